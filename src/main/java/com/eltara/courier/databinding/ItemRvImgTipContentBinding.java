/*
 * Binds a tip row whose LinearLayout root holds an image, an inner LinearLayout and a text view.
 * inflate builds the tree and passes it to bind, which finds the three children by ID in order,
 * image first. bind throws a NullPointerException naming the first absent child, and on success
 * all three fields are non-null.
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

public final class ItemRvImgTipContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemTipIvImg;

  @NonNull
  public final LinearLayout itemTipLlContent;

  @NonNull
  public final TextView itemTipTvText;

  private ItemRvImgTipContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemTipIvImg, @NonNull LinearLayout itemTipLlContent,
      @NonNull TextView itemTipTvText) {
    this.rootView = rootView;
    this.itemTipIvImg = itemTipIvImg;
    this.itemTipLlContent = itemTipLlContent;
    this.itemTipTvText = itemTipTvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvImgTipContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvImgTipContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout params without
    // adding it. The explicit addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_img_tip_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvImgTipContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of lookups sets which ID is reported when several are missing: a layout lacking
    // both the image and the text names item_tip_iv_img.
    missingId: {
      id = R.id.item_tip_iv_img;
      ImageView itemTipIvImg = ViewBindings.findChildViewById(rootView, id);
      if (itemTipIvImg == null) {
        break missingId;
      }

      id = R.id.item_tip_ll_content;
      LinearLayout itemTipLlContent = ViewBindings.findChildViewById(rootView, id);
      if (itemTipLlContent == null) {
        break missingId;
      }

      id = R.id.item_tip_tv_text;
      TextView itemTipTvText = ViewBindings.findChildViewById(rootView, id);
      if (itemTipTvText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, and only after
      // every child was found.
      return new ItemRvImgTipContentBinding((LinearLayout) rootView, itemTipIvImg, itemTipLlContent,
          itemTipTvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
