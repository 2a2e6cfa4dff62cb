/*
 * Inflates or wraps the dispatch_template_list_activity layout and resolves its seven required
 * child views into final fields, so callers reach them without repeated lookups. Both inflate
 * overloads end in bind, which does every lookup. The private constructor runs only once all seven
 * views are found, which is why each field can be marked non-null. The layout root must be a
 * LinearLayout, and getRoot hands back that root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * A view binding class for the layout associated to R.layout.dispatch_template_list_activity
 */
public final class DispatchTemplateListActivityBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; bind casts the passed view to LinearLayout,
   * so any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSort;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RadioButton rbTemplatePost;

  @NonNull
  public final RadioButton rbTemplateSms;

  @NonNull
  public final RadioGroup rgNabTab;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private DispatchTemplateListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnSort,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout header,
      @NonNull RadioButton rbTemplatePost, @NonNull RadioButton rbTemplateSms,
      @NonNull RadioGroup rgNabTab) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSort = btnSort;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
    this.rbTemplatePost = rbTemplatePost;
    this.rbTemplateSms = rbTemplateSms;
    this.rgNabTab = rgNabTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchTemplateListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchTemplateListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the parent's type
    // without adding the view; attaching is done just below instead, and a true attachToParent
    // with a null parent throws a NullPointerException in addView.
    View root = inflater.inflate(R.layout.dispatch_template_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchTemplateListActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so the first miss leaves id naming that
    // view; if btn_back is found but btn_sort is not, the message reports btn_sort and the later
    // lookups never run.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      TextView btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rb_template_post;
      RadioButton rbTemplatePost = ViewBindings.findChildViewById(rootView, id);
      if (rbTemplatePost == null) {
        break missingId;
      }

      id = R.id.rb_template_sms;
      RadioButton rbTemplateSms = ViewBindings.findChildViewById(rootView, id);
      if (rbTemplateSms == null) {
        break missingId;
      }

      id = R.id.rg_nab_tab;
      RadioGroup rgNabTab = ViewBindings.findChildViewById(rootView, id);
      if (rgNabTab == null) {
        break missingId;
      }

      return new DispatchTemplateListActivityBinding((LinearLayout) rootView, btnBack, btnSort,
          fragmentContainer, header, rbTemplatePost, rbTemplateSms, rgNabTab);
    }
    // getResourceName gives the full "package:type/entry" form of the ID, so the message points at
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
