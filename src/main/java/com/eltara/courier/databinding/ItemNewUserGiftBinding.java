/*
 * Binds the item_new_user_gift layout: a LinearLayout root with one image view and one text view
 * exposed as public fields. Both inflate overloads build the view tree and end in bind, which
 * requires both children and throws naming the first one that is absent.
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

public final class ItemNewUserGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView newUserGiftIvImg;

  @NonNull
  public final TextView newUserGiftTvContent;

  private ItemNewUserGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView newUserGiftIvImg,
      @NonNull TextView newUserGiftTvContent) {
    this.rootView = rootView;
    this.newUserGiftIvImg = newUserGiftIvImg;
    this.newUserGiftTvContent = newUserGiftTvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewUserGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewUserGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation rather than by the inflater, so the
    // value handed to bind is the item root itself and not the parent.
    View root = inflater.inflate(R.layout.item_new_user_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewUserGiftBinding bind(@NonNull View rootView) {
    int id;
    // Looks up the image first, then the text; the first null jumps to the throw with id set to
    // that view's id.
    missingId: {
      id = R.id.new_user_gift_iv_img;
      ImageView newUserGiftIvImg = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftIvImg == null) {
        break missingId;
      }

      id = R.id.new_user_gift_tv_content;
      TextView newUserGiftTvContent = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftTvContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ItemNewUserGiftBinding((LinearLayout) rootView, newUserGiftIvImg,
          newUserGiftTvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
