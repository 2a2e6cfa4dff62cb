/*
 * Gives typed access to the views of the layout_express_list_child_item layout: a LinearLayout
 * root containing two ImageViews and two TextViews. inflate creates the tree and calls bind, which
 * looks up the four children by id and passes them with the root to the private constructor. The
 * same bind can wrap a row view inflated elsewhere, as long as it has these ids.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class LayoutExpressListChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView tvChildItemName;

  @NonNull
  public final TextView tvChildItemPhone;

  /**
   * All five references are fixed at construction; nothing here changes them later.
   */
  private LayoutExpressListChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgArrow, @NonNull ImageView logoView,
      @NonNull TextView tvChildItemName, @NonNull TextView tvChildItemPhone) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.logoView = logoView;
    this.tvChildItemName = tvChildItemName;
    this.tvChildItemPhone = tvChildItemPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpressListChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpressListChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the row's root is returned and its layout params match the
    // given parent's type.
    View root = inflater.inflate(R.layout.layout_express_list_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpressListChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Lookups run img_arrow, logo_view, tv_child_item_name, then tv_child_item_phone; the first
    // null one exits the block with its id kept for the message.
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.logo_view;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.tv_child_item_name;
      TextView tvChildItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildItemName == null) {
        break missingId;
      }

      id = R.id.tv_child_item_phone;
      TextView tvChildItemPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChildItemPhone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found, so a wrong root
      // type surfaces as ClassCastException here.
      return new LayoutExpressListChildItemBinding((LinearLayout) rootView, imgArrow, logoView,
          tvChildItemName, tvChildItemPhone);
    }
    // Reached only through a break, so id always holds an id that was just looked up and not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
