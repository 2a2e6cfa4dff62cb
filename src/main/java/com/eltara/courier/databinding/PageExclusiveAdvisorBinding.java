/*
 * Binds the page_exclusive_advisor layout: a LinearLayout root with six TextViews and one EditText
 * for an input code. inflate builds the tree and passes it to bind, and bind can also take a root
 * inflated elsewhere. bind resolves the seven ids in field order, keeping the current one in id.
 * It either builds the binding with all seven views or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageExclusiveAdvisorBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; not otherwise exposed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageExclusiveAdvisorAdd;

  @NonNull
  public final TextView pageExclusiveAdvisorCall;

  @NonNull
  public final EditText pageExclusiveAdvisorInputCode;

  @NonNull
  public final TextView pageExclusiveAdvisorIntroduce;

  @NonNull
  public final TextView pageExclusiveAdvisorTextAboutBind;

  @NonNull
  public final TextView pageExclusiveAdvisorTextAboutContact;

  @NonNull
  public final TextView pageExclusiveAdvisorTextAboutOnly;

  /**
   * Reached only from bind, which has already checked every argument for null; the constructor
   * just stores them.
   */
  private PageExclusiveAdvisorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageExclusiveAdvisorAdd, @NonNull TextView pageExclusiveAdvisorCall,
      @NonNull EditText pageExclusiveAdvisorInputCode,
      @NonNull TextView pageExclusiveAdvisorIntroduce,
      @NonNull TextView pageExclusiveAdvisorTextAboutBind,
      @NonNull TextView pageExclusiveAdvisorTextAboutContact,
      @NonNull TextView pageExclusiveAdvisorTextAboutOnly) {
    this.rootView = rootView;
    this.pageExclusiveAdvisorAdd = pageExclusiveAdvisorAdd;
    this.pageExclusiveAdvisorCall = pageExclusiveAdvisorCall;
    this.pageExclusiveAdvisorInputCode = pageExclusiveAdvisorInputCode;
    this.pageExclusiveAdvisorIntroduce = pageExclusiveAdvisorIntroduce;
    this.pageExclusiveAdvisorTextAboutBind = pageExclusiveAdvisorTextAboutBind;
    this.pageExclusiveAdvisorTextAboutContact = pageExclusiveAdvisorTextAboutContact;
    this.pageExclusiveAdvisorTextAboutOnly = pageExclusiveAdvisorTextAboutOnly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageExclusiveAdvisorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageExclusiveAdvisorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to build the root's layout parameters; attachToRoot stays false
    // so the returned view is the layout root.
    View root = inflater.inflate(R.layout.page_exclusive_advisor, parent, false);
    // Attaching is done here by hand; a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageExclusiveAdvisorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null leaves the labelled block with id set to that lookup's id.
    missingId: {
      id = R.id.page_exclusive_advisor_add;
      TextView pageExclusiveAdvisorAdd = ViewBindings.findChildViewById(rootView, id);
      if (pageExclusiveAdvisorAdd == null) {
        break missingId;
      }

      id = R.id.page_exclusive_advisor_call;
      TextView pageExclusiveAdvisorCall = ViewBindings.findChildViewById(rootView, id);
      if (pageExclusiveAdvisorCall == null) {
        break missingId;
      }

      id = R.id.page_exclusive_advisor_input_code;
      // Typed as EditText through the variable; a view of another class under this id throws
      // ClassCastException rather than reaching the break.
      EditText pageExclusiveAdvisorInputCode = ViewBindings.findChildViewById(rootView, id);
      if (pageExclusiveAdvisorInputCode == null) {
        break missingId;
      }

      id = R.id.page_exclusive_advisor_introduce;
      TextView pageExclusiveAdvisorIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (pageExclusiveAdvisorIntroduce == null) {
        break missingId;
      }

      id = R.id.page_exclusive_advisor_text_about_bind;
      TextView pageExclusiveAdvisorTextAboutBind = ViewBindings.findChildViewById(rootView, id);
      if (pageExclusiveAdvisorTextAboutBind == null) {
        break missingId;
      }

      id = R.id.page_exclusive_advisor_text_about_contact;
      TextView pageExclusiveAdvisorTextAboutContact = ViewBindings.findChildViewById(rootView, id);
      if (pageExclusiveAdvisorTextAboutContact == null) {
        break missingId;
      }

      id = R.id.page_exclusive_advisor_text_about_only;
      TextView pageExclusiveAdvisorTextAboutOnly = ViewBindings.findChildViewById(rootView, id);
      if (pageExclusiveAdvisorTextAboutOnly == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here even though
      // every child was found.
      return new PageExclusiveAdvisorBinding((LinearLayout) rootView, pageExclusiveAdvisorAdd,
          pageExclusiveAdvisorCall, pageExclusiveAdvisorInputCode, pageExclusiveAdvisorIntroduce,
          pageExclusiveAdvisorTextAboutBind, pageExclusiveAdvisorTextAboutContact,
          pageExclusiveAdvisorTextAboutOnly);
    }
    // Only reached by break. The message names the resource, e.g.
    // com.eltara.courier:id/page_exclusive_advisor_add if the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
