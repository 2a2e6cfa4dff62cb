/*
 * Wraps the view_net_ele_empower layout, a LinearLayout root holding a status text and a QMUI
 * loading view, each exposed as a final field. Both inflate overloads produce a detached root and
 * add it to the parent only when asked. Both finish in bind, which looks up the two children by id
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class ViewNetEleEmpowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAuthStatus;

  @NonNull
  public final QMUILoadingView viewLoading;

  private ViewNetEleEmpowerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAuthStatus,
      @NonNull QMUILoadingView viewLoading) {
    this.rootView = rootView;
    this.tvAuthStatus = tvAuthStatus;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetEleEmpowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetEleEmpowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_net_ele_empower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetEleEmpowerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_auth_status;
      TextView tvAuthStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthStatus == null) {
        break missingId;
      }

      // Reached only after tv_auth_status was found. If view_loading is absent, id now holds its
      // value for the error message.
      id = R.id.view_loading;
      QMUILoadingView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      return new ViewNetEleEmpowerBinding((LinearLayout) rootView, tvAuthStatus, viewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
