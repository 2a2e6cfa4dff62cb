/*
 * Builds a holder for the dialog_collection_status layout: a QMUIRoundLinearLayout root, one
 * QMUIRoundButton, two ImageViews and a TextView, all exposed as final fields. Both inflate
 * overloads finish in bind, and bind reaches the private constructor only after every child id
 * resolves. A missing one raises NullPointerException naming it.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogCollectionStatusBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final QMUIRoundButton statusBtClose;

  @NonNull
  public final ImageView statusIvClose;

  @NonNull
  public final ImageView statusIvTip;

  @NonNull
  public final TextView statusTvTip;

  private DialogCollectionStatusBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRoundButton statusBtClose, @NonNull ImageView statusIvClose,
      @NonNull ImageView statusIvTip, @NonNull TextView statusTvTip) {
    this.rootView = rootView;
    this.statusBtClose = statusBtClose;
    this.statusIvClose = statusIvClose;
    this.statusIvTip = statusIvTip;
    this.statusTvTip = statusTvTip;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout_* attributes are ignored and the result stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here and addView does the attach afterwards; with attachToParent true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.dialog_collection_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectionStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before searching, so the exception names the first gap: if
    // status_iv_close and status_tv_tip are both missing, only status_iv_close is reported.
    missingId: {
      id = R.id.status_bt_close;
      QMUIRoundButton statusBtClose = ViewBindings.findChildViewById(rootView, id);
      if (statusBtClose == null) {
        break missingId;
      }

      id = R.id.status_iv_close;
      ImageView statusIvClose = ViewBindings.findChildViewById(rootView, id);
      if (statusIvClose == null) {
        break missingId;
      }

      id = R.id.status_iv_tip;
      ImageView statusIvTip = ViewBindings.findChildViewById(rootView, id);
      if (statusIvTip == null) {
        break missingId;
      }

      id = R.id.status_tv_tip;
      TextView statusTvTip = ViewBindings.findChildViewById(rootView, id);
      if (statusTvTip == null) {
        break missingId;
      }

      // The cast needs the bound root to be a QMUIRoundLinearLayout; otherwise ClassCastException
      // is thrown here.
      return new DialogCollectionStatusBinding((QMUIRoundLinearLayout) rootView, statusBtClose,
          statusIvClose, statusIvTip, statusTvTip);
    }
    // getResourceName maps the failed id to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
