/*
 * Wraps an inflated item and exposes six required descendants as typed final fields. The only
 * inflate overload inflates the layout straight into a caller-supplied parent and then binds that
 * parent, so the root of this binding is the parent itself rather than a new view. bind resolves
 * each child by ID in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names that ID. A successful bind returns an object whose fields never
 * change afterwards.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class CommonItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout commonItemAccessoryView;

  @NonNull
  public final TextView commonItemDescTextView;

  @NonNull
  public final AppCompatImageView commonItemImageView;

  @NonNull
  public final TextView commonItemRightTextView;

  @NonNull
  public final LinearLayout commonItemTextContainer;

  @NonNull
  public final TextView commonItemTextView;

  private CommonItemBinding(@NonNull View rootView,
      @NonNull FrameLayout commonItemAccessoryView, @NonNull TextView commonItemDescTextView,
      @NonNull AppCompatImageView commonItemImageView, @NonNull TextView commonItemRightTextView,
      @NonNull LinearLayout commonItemTextContainer, @NonNull TextView commonItemTextView) {
    this.rootView = rootView;
    this.commonItemAccessoryView = commonItemAccessoryView;
    this.commonItemDescTextView = commonItemDescTextView;
    this.commonItemImageView = commonItemImageView;
    this.commonItemRightTextView = commonItemRightTextView;
    this.commonItemTextContainer = commonItemTextContainer;
    this.commonItemTextView = commonItemTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is attached into it and it becomes the root, so a
    // null parent is rejected up front.
    if (parent == null) throw new NullPointerException("parent");
    // With a non-null parent, LayoutInflater.inflate(int, ViewGroup) attaches the inflated views
    // to parent, so bind on the next line can find them under parent.
    inflater.inflate(R.layout.common_item, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, and a null result breaks out of this labelled block
    // to the throw below, so the message names the first missing view in lookup order.
    missingId: {
      id = R.id.common_item_accessoryView;
      FrameLayout commonItemAccessoryView = ViewBindings.findChildViewById(rootView, id);
      if (commonItemAccessoryView == null) {
        break missingId;
      }

      id = R.id.common_item_desc_textView;
      TextView commonItemDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (commonItemDescTextView == null) {
        break missingId;
      }

      id = R.id.common_item_imageView;
      AppCompatImageView commonItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (commonItemImageView == null) {
        break missingId;
      }

      id = R.id.common_item_right_textView;
      TextView commonItemRightTextView = ViewBindings.findChildViewById(rootView, id);
      if (commonItemRightTextView == null) {
        break missingId;
      }

      id = R.id.common_item_text_container;
      LinearLayout commonItemTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonItemTextContainer == null) {
        break missingId;
      }

      id = R.id.common_item_textView;
      TextView commonItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (commonItemTextView == null) {
        break missingId;
      }

      return new CommonItemBinding(rootView, commonItemAccessoryView, commonItemDescTextView,
          commonItemImageView, commonItemRightTextView, commonItemTextContainer, commonItemTextView);
    }
    // getResourceName gives the package:type/entry form, so a missing text view yields a name
    // ending in id/common_item_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
