/*
 * Binds a layout whose root is itself a TextView with no looked-up children. bind only checks the
 * root for null and casts it, and getRoot returns that same TextView.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class PreWarningSettingNotSignItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PreWarningSettingNotSignItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreWarningSettingNotSignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreWarningSettingNotSignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pre_warning_setting_not_sign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreWarningSettingNotSignItemBinding bind(@NonNull View rootView) {
    // The @NonNull on the parameter is only an annotation, so this explicit check makes a null
    // root fail with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView raises ClassCastException here.
    return new PreWarningSettingNotSignItemBinding((TextView) rootView);
  }
}
