/*
 * Holds typed references to the views of the layout_add_phones layout: a LinearLayout root with
 * one EditText, two ImageViews, three containers and two TextViews. Either inflate overload builds
 * the view tree and passes its root to bind, which looks up each child by id and hands them all to
 * the private constructor. Callers can also call bind directly on a tree they inflated themselves.
 * The object keeps no state beyond these final references.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class LayoutAddPhonesBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, as the ViewBinding interface requires; it is the
   * same object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final LinearLayout layoutEtPhone;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final RelativeLayout rvNumber;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRepeatLabel;

  private LayoutAddPhonesBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDelete,
      @NonNull EditText etPhone, @NonNull ImageView imageEdit,
      @NonNull LinearLayout layoutEtPhone, @NonNull LinearLayout layoutItem,
      @NonNull RelativeLayout rvNumber, @NonNull TextView tvNumber,
      @NonNull TextView tvRepeatLabel) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.etPhone = etPhone;
    this.imageEdit = imageEdit;
    this.layoutEtPhone = layoutEtPhone;
    this.layoutItem = layoutItem;
    this.rvNumber = rvNumber;
    this.tvNumber = tvNumber;
    this.tvRepeatLabel = tvRepeatLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddPhonesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container; use the three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddPhonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for that parent type
    // while still returning the layout's own root; with true it would return the parent, which
    // bind could not use as the root.
    View root = inflater.inflate(R.layout.layout_add_phones, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddPhonesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // A break jumps past the return to the throw below with id still holding the failed lookup.
    // Lookups run in this fixed order, so if both et_phone and tv_number were absent, only
    // et_phone would be reported.
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.image_edit;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.layout_et_phone;
      LinearLayout layoutEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutEtPhone == null) {
        break missingId;
      }

      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.rv_number;
      RelativeLayout rvNumber = ViewBindings.findChildViewById(rootView, id);
      if (rvNumber == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_repeat_label;
      TextView tvRepeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatLabel == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // fails here with a ClassCastException rather than a missing-view error.
      return new LayoutAddPhonesBinding((LinearLayout) rootView, btnDelete, etPhone, imageEdit,
          layoutEtPhone, layoutItem, rvNumber, tvNumber, tvRepeatLabel);
    }
    // getResourceName turns the numeric id into a name of the form package:id/tv_repeat_label for
    // the message; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
