/*
 * Wraps the view_wallet_balance layout, whose root is a QMUIRoundLinearLayout from the QMUI
 * library, and exposes thirteen children as fields: two round buttons, an image, a LinearLayout,
 * three RelativeLayouts and six text views. inflate builds the layout and passes the root to bind,
 * which can also wrap a tree inflated elsewhere. bind resolves the thirteen ids in a fixed order
 * and throws a NullPointerException naming the first one it cannot find. Only bind calls the
 * private constructor, so every instance has all thirteen fields set, and getRoot returns the view
 * bind was given.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ViewWalletBalanceBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the incoming view to QMUIRoundLinearLayout, so the layout's top
   * element must be that type or a subclass.
   */
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  /**
   * Both buttons are QMUIRoundButton, so the layout must declare these ids on that type or a
   * subclass for the typed lookup result to fit.
   */
  @NonNull
  public final QMUIRoundButton walletBtOpen;

  @NonNull
  public final QMUIRoundButton walletBtWithdraw;

  @NonNull
  public final ImageView walletIvType;

  @NonNull
  public final LinearLayout walletLlDetail;

  /**
   * Three RelativeLayout containers: wallet_rl_open, wallet_rl_settlement and wallet_rl_withdraw.
   */
  @NonNull
  public final RelativeLayout walletRlOpen;

  @NonNull
  public final RelativeLayout walletRlSettlement;

  @NonNull
  public final RelativeLayout walletRlWithdraw;

  /**
   * The six TextView fields below are filled in the same order in which bind looks them up.
   */
  @NonNull
  public final TextView walletTvOpen;

  @NonNull
  public final TextView walletTvSettlementBalance;

  @NonNull
  public final TextView walletTvSettlementTitle;

  @NonNull
  public final TextView walletTvType;

  @NonNull
  public final TextView walletTvWithdrawBalance;

  @NonNull
  public final TextView walletTvWithdrawTitle;

  /**
   * Stores each view once; every field is final, so an instance keeps the references it was built
   * with and never re-reads the tree.
   */
  private ViewWalletBalanceBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRoundButton walletBtOpen, @NonNull QMUIRoundButton walletBtWithdraw,
      @NonNull ImageView walletIvType, @NonNull LinearLayout walletLlDetail,
      @NonNull RelativeLayout walletRlOpen, @NonNull RelativeLayout walletRlSettlement,
      @NonNull RelativeLayout walletRlWithdraw, @NonNull TextView walletTvOpen,
      @NonNull TextView walletTvSettlementBalance, @NonNull TextView walletTvSettlementTitle,
      @NonNull TextView walletTvType, @NonNull TextView walletTvWithdrawBalance,
      @NonNull TextView walletTvWithdrawTitle) {
    this.rootView = rootView;
    this.walletBtOpen = walletBtOpen;
    this.walletBtWithdraw = walletBtWithdraw;
    this.walletIvType = walletIvType;
    this.walletLlDetail = walletLlDetail;
    this.walletRlOpen = walletRlOpen;
    this.walletRlSettlement = walletRlSettlement;
    this.walletRlWithdraw = walletRlWithdraw;
    this.walletTvOpen = walletTvOpen;
    this.walletTvSettlementBalance = walletTvSettlementBalance;
    this.walletTvSettlementTitle = walletTvSettlementTitle;
    this.walletTvType = walletTvType;
    this.walletTvWithdrawBalance = walletTvWithdrawBalance;
    this.walletTvWithdrawTitle = walletTvWithdrawTitle;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWalletBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached and without layout params from a container; the caller must add it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWalletBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent; parent
    // still determines layout params, and addView below attaches on request.
    View root = inflater.inflate(R.layout.view_wallet_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation and wrapping are the same whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static ViewWalletBalanceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Labeled block for the thirteen lookups: id is stored before each search under rootView, and
    // the first null result breaks out with id still naming that view.
    missingId: {
      id = R.id.wallet_bt_open;
      QMUIRoundButton walletBtOpen = ViewBindings.findChildViewById(rootView, id);
      if (walletBtOpen == null) {
        break missingId;
      }

      id = R.id.wallet_bt_withdraw;
      QMUIRoundButton walletBtWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (walletBtWithdraw == null) {
        break missingId;
      }

      id = R.id.wallet_iv_type;
      ImageView walletIvType = ViewBindings.findChildViewById(rootView, id);
      if (walletIvType == null) {
        break missingId;
      }

      id = R.id.wallet_ll_detail;
      LinearLayout walletLlDetail = ViewBindings.findChildViewById(rootView, id);
      if (walletLlDetail == null) {
        break missingId;
      }

      // Fifth lookup; for example, if wallet_rl_open and wallet_tv_type are both absent, the first
      // four succeed, the search stops here, and only wallet_rl_open is named.
      id = R.id.wallet_rl_open;
      RelativeLayout walletRlOpen = ViewBindings.findChildViewById(rootView, id);
      if (walletRlOpen == null) {
        break missingId;
      }

      id = R.id.wallet_rl_settlement;
      RelativeLayout walletRlSettlement = ViewBindings.findChildViewById(rootView, id);
      if (walletRlSettlement == null) {
        break missingId;
      }

      id = R.id.wallet_rl_withdraw;
      RelativeLayout walletRlWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (walletRlWithdraw == null) {
        break missingId;
      }

      id = R.id.wallet_tv_open;
      TextView walletTvOpen = ViewBindings.findChildViewById(rootView, id);
      if (walletTvOpen == null) {
        break missingId;
      }

      id = R.id.wallet_tv_settlement_balance;
      TextView walletTvSettlementBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletTvSettlementBalance == null) {
        break missingId;
      }

      id = R.id.wallet_tv_settlement_title;
      TextView walletTvSettlementTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletTvSettlementTitle == null) {
        break missingId;
      }

      id = R.id.wallet_tv_type;
      TextView walletTvType = ViewBindings.findChildViewById(rootView, id);
      if (walletTvType == null) {
        break missingId;
      }

      id = R.id.wallet_tv_withdraw_balance;
      TextView walletTvWithdrawBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletTvWithdrawBalance == null) {
        break missingId;
      }

      // Thirteenth and last lookup; passing it means every field the constructor needs has been
      // found.
      id = R.id.wallet_tv_withdraw_title;
      TextView walletTvWithdrawTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletTvWithdrawTitle == null) {
        break missingId;
      }

      // The cast here is where a root of another type fails with ClassCastException, after all
      // lookups have already run.
      return new ViewWalletBalanceBinding((QMUIRoundLinearLayout) rootView, walletBtOpen,
          walletBtWithdraw, walletIvType, walletLlDetail, walletRlOpen, walletRlSettlement,
          walletRlWithdraw, walletTvOpen, walletTvSettlementBalance, walletTvSettlementTitle,
          walletTvType, walletTvWithdrawBalance, walletTvWithdrawTitle);
    }
    // getResourceName converts the id to its package:type/name form so the message names the
    // missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
