/*
 * Holds typed references to the views of the dialog_commission_by_cost layout, so callers can
 * reach them without their own lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds the seven required children by id and hands them, with the root
 * cast to QMUIRoundLinearLayout, to the private constructor. Each field is final and set once
 * there, so a binding object exists only when every child was found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogCommissionByCostBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final QMUIRoundButton commissionByCostBtAdd;

  @NonNull
  public final QMUIRoundButton commissionByCostBtSave;

  @NonNull
  public final RecyclerView commissionByCostList;

  @NonNull
  public final MultipleStatusView commissionByCostStatusView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ImageView dialogIvClose;

  @NonNull
  public final RelativeLayout dialogRlTitle;

  private DialogCommissionByCostBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRoundButton commissionByCostBtAdd,
      @NonNull QMUIRoundButton commissionByCostBtSave, @NonNull RecyclerView commissionByCostList,
      @NonNull MultipleStatusView commissionByCostStatusView,
      @NonNull RelativeLayout contentView, @NonNull ImageView dialogIvClose,
      @NonNull RelativeLayout dialogRlTitle) {
    this.rootView = rootView;
    this.commissionByCostBtAdd = commissionByCostBtAdd;
    this.commissionByCostBtSave = commissionByCostBtSave;
    this.commissionByCostList = commissionByCostList;
    this.commissionByCostStatusView = commissionByCostStatusView;
    this.contentView = contentView;
    this.dialogIvClose = dialogIvClose;
    this.dialogRlTitle = dialogRlTitle;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommissionByCostBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and does not attach, so the returned root has no parent and the caller must
    // add it to a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommissionByCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so it is used only to build the
    // root's layout params. Attaching happens separately below, which means bind always receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_commission_by_cost, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommissionByCostBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The id is stored before each lookup so that, after a break, it still names the view that
      // was not found. For example, if the add button is found but the save button is not, id
      // holds R.id.commission_by_cost_bt_save when control leaves the block.
      id = R.id.commission_by_cost_bt_add;
      QMUIRoundButton commissionByCostBtAdd = ViewBindings.findChildViewById(rootView, id);
      if (commissionByCostBtAdd == null) {
        break missingId;
      }

      id = R.id.commission_by_cost_bt_save;
      QMUIRoundButton commissionByCostBtSave = ViewBindings.findChildViewById(rootView, id);
      if (commissionByCostBtSave == null) {
        break missingId;
      }

      id = R.id.commission_by_cost_list;
      RecyclerView commissionByCostList = ViewBindings.findChildViewById(rootView, id);
      if (commissionByCostList == null) {
        break missingId;
      }

      id = R.id.commission_by_cost_statusView;
      MultipleStatusView commissionByCostStatusView = ViewBindings.findChildViewById(rootView, id);
      if (commissionByCostStatusView == null) {
        break missingId;
      }

      id = R.id.content_view;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dialog_iv_close;
      ImageView dialogIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_rl_title;
      RelativeLayout dialogRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRlTitle == null) {
        break missingId;
      }

      return new DialogCommissionByCostBinding((QMUIRoundLinearLayout) rootView,
          commissionByCostBtAdd, commissionByCostBtSave, commissionByCostList,
          commissionByCostStatusView, contentView, dialogIvClose, dialogRlTitle);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name for the
    // message. Only the first absent view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
