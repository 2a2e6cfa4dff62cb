/*
 * Wraps the user_reset_pwd_suc_fragment layout, exposing its topBar and tvOk children as typed
 * fields on a WindowInsetLinearLayout root. inflate builds the tree and passes the root to bind,
 * which looks up both children by id and throws if either is absent.
 */
package com.eltara.courier.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.user.R;
import com.eltara.widget.customqmui.WindowInsetLinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class UserResetPwdSucFragmentBinding implements ViewBinding {
  /**
   * bind casts the given root to WindowInsetLinearLayout, so the layout's root must be of that
   * class.
   */
  @NonNull
  private final WindowInsetLinearLayout rootView;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvOk;

  private UserResetPwdSucFragmentBinding(@NonNull WindowInsetLinearLayout rootView,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public WindowInsetLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserResetPwdSucFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserResetPwdSucFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; if attachToParent is true, parent must be non-null because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.user_reset_pwd_suc_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserResetPwdSucFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // top_bar is checked first, so when both children are missing the exception names top_bar, not
    // tv_ok.
    missingId: {
      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new UserResetPwdSucFragmentBinding((WindowInsetLinearLayout) rootView, topBar, tvOk);
    }
    // Resolves the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
