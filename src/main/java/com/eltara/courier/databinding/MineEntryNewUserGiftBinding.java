/*
 * Binds a layout whose root is a NewUserGiftView and which has no child fields, so getRoot is the
 * only way in. Either inflate overload inflates the layout, optionally adds it to a parent, and
 * passes the root to bind for a null check and cast.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;
import com.eltara.courier.guide.widget.NewUserGiftView;

public final class MineEntryNewUserGiftBinding implements ViewBinding {
  @NonNull
  private final NewUserGiftView rootView;

  private MineEntryNewUserGiftBinding(@NonNull NewUserGiftView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NewUserGiftView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineEntryNewUserGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineEntryNewUserGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.mine_entry_new_user_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineEntryNewUserGiftBinding bind(@NonNull View rootView) {
    // An explicit check, since with no child lookups a null root would otherwise pass through the
    // cast unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with a ClassCastException when the root is not a NewUserGiftView.
    return new MineEntryNewUserGiftBinding((NewUserGiftView) rootView);
  }
}
