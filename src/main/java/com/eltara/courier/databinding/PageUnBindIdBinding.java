/*
 * Turns the page_un_bind_id layout into a typed holder. Both inflate overloads build the view tree
 * and pass its root to bind, which finds five required child views by id and keeps them, with the
 * root, in final fields. bind also accepts a tree inflated elsewhere, as long as its root is a
 * RelativeLayout and every id is present.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class PageUnBindIdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btAuth;

  @NonNull
  public final QMUIRoundButton btUnbind;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView unbindIdInfo;

  /**
   * Private, so each instance comes from bind after every view has been found non-null.
   */
  private PageUnBindIdBinding(@NonNull RelativeLayout rootView, @NonNull QMUIRoundButton btAuth,
      @NonNull QMUIRoundButton btUnbind, @NonNull LinearLayout llOperation,
      @NonNull TextView tvStatus, @NonNull TextView unbindIdInfo) {
    this.rootView = rootView;
    this.btAuth = btAuth;
    this.btUnbind = btUnbind;
    this.llOperation = llOperation;
    this.tvStatus = tvStatus;
    this.unbindIdInfo = unbindIdInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageUnBindIdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageUnBindIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so inflate returns the layout's own
    // root for bind instead of the parent; parent still supplies layout params.
    View root = inflater.inflate(R.layout.page_un_bind_id, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageUnBindIdBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // The first null lookup leaves the block with id still holding that view's id, so later views
    // are never checked.
    missingId: {
      id = R.id.bt_auth;
      QMUIRoundButton btAuth = ViewBindings.findChildViewById(rootView, id);
      if (btAuth == null) {
        break missingId;
      }

      id = R.id.bt_unbind;
      QMUIRoundButton btUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btUnbind == null) {
        break missingId;
      }

      id = R.id.ll_operation;
      LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.unbind_id_info;
      TextView unbindIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (unbindIdInfo == null) {
        break missingId;
      }

      return new PageUnBindIdBinding((RelativeLayout) rootView, btAuth, btUnbind, llOperation,
          tvStatus, unbindIdInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
