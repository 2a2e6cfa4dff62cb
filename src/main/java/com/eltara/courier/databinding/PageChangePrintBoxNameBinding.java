/*
 * Inflates or wraps the page_change_print_box_name layout, a LinearLayout root that must contain
 * one EditText, and exposes that field beside the root. inflate builds the tree and passes the
 * root to bind, which either returns the binding or throws naming the missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageChangePrintBoxNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText pageChangePrintBoxNameEt;

  private PageChangePrintBoxNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText pageChangePrintBoxNameEt) {
    this.rootView = rootView;
    this.pageChangePrintBoxNameEt = pageChangePrintBoxNameEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageChangePrintBoxNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageChangePrintBoxNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.page_change_print_box_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageChangePrintBoxNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // With one lookup, the error path can only ever report this id; a view of another class
      // under it throws ClassCastException instead.
      id = R.id.page_change_print_box_name_et;
      EditText pageChangePrintBoxNameEt = ViewBindings.findChildViewById(rootView, id);
      if (pageChangePrintBoxNameEt == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout's root is not a LinearLayout.
      return new PageChangePrintBoxNameBinding((LinearLayout) rootView, pageChangePrintBoxNameEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
