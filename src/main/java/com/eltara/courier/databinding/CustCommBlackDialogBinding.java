/*
 * Binds a dialog layout with negative and positive round buttons, two check boxes each paired with
 * a LinearLayout row, and a close image. Callers either inflate a new tree or bind an existing
 * root; both routes end in bind. bind resolves all seven children in declaration order and returns
 * an instance only when every one exists; otherwise it throws with the name of the first absent
 * id. Fields are final and assigned once, so the binding stays fixed to the view tree it was built
 * from.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class CustCommBlackDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnNegative;

  @NonNull
  public final QMUIRoundButton btnPositive;

  @NonNull
  public final CheckBox cbDispatch;

  @NonNull
  public final CheckBox cbSent;

  @NonNull
  public final LinearLayout itemDispatch;

  @NonNull
  public final LinearLayout itemSent;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private CustCommBlackDialogBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnNegative, @NonNull QMUIRoundButton btnPositive,
      @NonNull CheckBox cbDispatch, @NonNull CheckBox cbSent, @NonNull LinearLayout itemDispatch,
      @NonNull LinearLayout itemSent, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.cbDispatch = cbDispatch;
    this.cbSent = cbSent;
    this.itemDispatch = itemDispatch;
    this.itemSent = itemSent;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustCommBlackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustCommBlackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot
    // stays false, so bind receives the root itself.
    View root = inflater.inflate(R.layout.cust_comm_black_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustCommBlackDialogBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set.
    int id;
    // Seven lookups run in sequence. If cb_sent and item_sent are both missing, the message names
    // cb_sent, the earlier of the two.
    missingId: {
      id = R.id.btn_negative;
      QMUIRoundButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      QMUIRoundButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.cb_dispatch;
      CheckBox cbDispatch = ViewBindings.findChildViewById(rootView, id);
      if (cbDispatch == null) {
        break missingId;
      }

      id = R.id.cb_sent;
      CheckBox cbSent = ViewBindings.findChildViewById(rootView, id);
      if (cbSent == null) {
        break missingId;
      }

      id = R.id.item_dispatch;
      LinearLayout itemDispatch = ViewBindings.findChildViewById(rootView, id);
      if (itemDispatch == null) {
        break missingId;
      }

      id = R.id.item_sent;
      LinearLayout itemSent = ViewBindings.findChildViewById(rootView, id);
      if (itemSent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new CustCommBlackDialogBinding((LinearLayout) rootView, btnNegative, btnPositive,
          cbDispatch, cbSent, itemDispatch, itemSent, ivClose);
    }
    // Converts the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
