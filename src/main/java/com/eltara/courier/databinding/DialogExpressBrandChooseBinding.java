/*
 * Holds typed references into the express-brand choosing dialog: a QMUIRoundLinearLayout root
 * containing a header with a close image, a RelativeLayout content area, a brand list, a status
 * view and a confirm button. bind checks six ids in turn and builds the holder only if every one
 * resolves. The inflate overloads create the root and leave the lookups to bind. Fields are public
 * and final, so callers read them directly after construction.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogExpressBrandChooseBinding implements ViewBinding {
  private final QMUIRoundLinearLayout rootView;

  public final RelativeLayout contentView;

  public final ImageView dialogIvClose;

  public final RelativeLayout dialogRlTitle;

  public final QMUIRoundButton expressBrandBtConfirm;

  public final RecyclerView expressBrandList;

  /**
   * A project widget resolved by R.id.express_brand_statusView; this holder only finds it and sets
   * no state on it.
   */
  public final MultipleStatusView expressBrandStatusView;

  private DialogExpressBrandChooseBinding(QMUIRoundLinearLayout rootView,
      RelativeLayout contentView, ImageView dialogIvClose, RelativeLayout dialogRlTitle,
      QMUIRoundButton expressBrandBtConfirm, RecyclerView expressBrandList,
      MultipleStatusView expressBrandStatusView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.dialogIvClose = dialogIvClose;
    this.dialogRlTitle = dialogRlTitle;
    this.expressBrandBtConfirm = expressBrandBtConfirm;
    this.expressBrandList = expressBrandList;
    this.expressBrandStatusView = expressBrandStatusView;
  }

  @Override
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  public static DialogExpressBrandChooseBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent layout parameters and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static DialogExpressBrandChooseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_express_brand_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogExpressBrandChooseBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content_view;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // dialog_iv_close and dialog_rl_title are the same ids the settlement-price dialog uses;
      // each lookup is scoped to this rootView, so the shared names do not clash.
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

      id = R.id.express_brand_bt_confirm;
      QMUIRoundButton expressBrandBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (expressBrandBtConfirm == null) {
        break missingId;
      }

      id = R.id.express_brand_list;
      RecyclerView expressBrandList = ViewBindings.findChildViewById(rootView, id);
      if (expressBrandList == null) {
        break missingId;
      }

      // This is the last lookup; if it fails after the five before it succeeded, id stays
      // R.id.express_brand_statusView and the exception names that entry.
      id = R.id.express_brand_statusView;
      MultipleStatusView expressBrandStatusView = ViewBindings.findChildViewById(rootView, id);
      if (expressBrandStatusView == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameters, because several of
      // them share a type and a swap would still compile.
      return new DialogExpressBrandChooseBinding((QMUIRoundLinearLayout) rootView, contentView,
          dialogIvClose, dialogRlTitle, expressBrandBtConfirm, expressBrandList,
          expressBrandStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
