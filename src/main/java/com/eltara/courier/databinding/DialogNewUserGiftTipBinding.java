/*
 * Binds the dialog_new_user_gift_tip layout, a LinearLayout root with one ImageView. inflate
 * builds the tree and passes it to bind, which returns an instance only if that ImageView is found
 * and otherwise throws naming its id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DialogNewUserGiftTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogGiftTipIvImg;

  /**
   * Private; reached only from bind once the ImageView has been found.
   */
  private DialogNewUserGiftTipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogGiftTipIvImg) {
    this.rootView = rootView;
    this.dialogGiftTipIvImg = dialogGiftTipIvImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserGiftTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserGiftTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater returns the LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.dialog_new_user_gift_tip, parent, false);
    if (attachToParent) {
      // Manual attach; a true flag with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserGiftTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_gift_tip_iv_img;
      ImageView dialogGiftTipIvImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiftTipIvImg == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new DialogNewUserGiftTipBinding((LinearLayout) rootView, dialogGiftTipIvImg);
    }
    // Reached only when the single lookup fails, so id is always the ImageView's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
