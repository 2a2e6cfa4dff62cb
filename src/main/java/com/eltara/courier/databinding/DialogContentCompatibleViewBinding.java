/*
 * Wraps the dialog_content_compatible_view layout, whose root is a RelativeLayout. bind stores
 * that root twice, once as the root and once as dialogRlContent, so both fields and getRoot refer
 * to the same object.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class DialogContentCompatibleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogRlContent;

  private DialogContentCompatibleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogRlContent) {
    this.rootView = rootView;
    this.dialogRlContent = dialogRlContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentCompatibleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentCompatibleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_content_compatible_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentCompatibleViewBinding bind(@NonNull View rootView) {
    // Rejects a null root before casting, since casting null would not fail and would leave both
    // fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; dialogRlContent is the root view itself.
    RelativeLayout dialogRlContent = (RelativeLayout) rootView;

    return new DialogContentCompatibleViewBinding((RelativeLayout) rootView, dialogRlContent);
  }
}
