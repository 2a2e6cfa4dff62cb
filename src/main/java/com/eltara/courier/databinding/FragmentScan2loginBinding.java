/*
 * Connects the fragment_scan2login layout, rooted in a RelativeLayout, to one ImageView and four
 * TextViews exposed as final fields. inflate produces the tree and forwards its root to bind. bind
 * resolves the five children one by one and creates the holder only when none is missing;
 * otherwise it throws with the name of the first absent id. Nothing in the holder changes after
 * construction.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class FragmentScan2loginBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so any root class other than RelativeLayout fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivComputer;

  @NonNull
  public final TextView tvCancel2login;

  @NonNull
  public final TextView tvCloseLogin;

  @NonNull
  public final TextView tvLoginTips;

  @NonNull
  public final TextView tvScan2loginWeb;

  private FragmentScan2loginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivComputer, @NonNull TextView tvCancel2login,
      @NonNull TextView tvCloseLogin, @NonNull TextView tvLoginTips,
      @NonNull TextView tvScan2loginWeb) {
    this.rootView = rootView;
    this.ivComputer = ivComputer;
    this.tvCancel2login = tvCancel2login;
    this.tvCloseLogin = tvCloseLogin;
    this.tvLoginTips = tvLoginTips;
    this.tvScan2loginWeb = tvScan2loginWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScan2loginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScan2loginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return the parent, and bind would then search and cast
    // the wrong view. Keeping it false hands bind the layout root.
    View root = inflater.inflate(R.layout.fragment_scan2login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScan2loginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five ids are checked in declaration order. For example, a tree holding iv_computer and
    // tv_cancel2login but not tv_close_login stops at the third check and reports tv_close_login.
    missingId: {
      id = R.id.iv_computer;
      ImageView ivComputer = ViewBindings.findChildViewById(rootView, id);
      if (ivComputer == null) {
        break missingId;
      }

      id = R.id.tv_cancel2login;
      TextView tvCancel2login = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel2login == null) {
        break missingId;
      }

      id = R.id.tv_close_login;
      TextView tvCloseLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_tips;
      TextView tvLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTips == null) {
        break missingId;
      }

      id = R.id.tv_scan2login_web;
      TextView tvScan2loginWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvScan2loginWeb == null) {
        break missingId;
      }

      // Only reached when all five lookups returned views, so no field of the new holder is null.
      return new FragmentScan2loginBinding((RelativeLayout) rootView, ivComputer, tvCancel2login,
          tvCloseLogin, tvLoginTips, tvScan2loginWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException although nothing was dereferenced; its message
    // carries the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
