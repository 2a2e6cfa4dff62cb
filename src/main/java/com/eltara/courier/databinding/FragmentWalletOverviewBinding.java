/*
 * Binds the fragment_wallet_overview layout, rooted in a LinearLayout, to eleven typed fields.
 * Three of them are WalletBalanceItemView rows; the rest are the balance texts, tip views, top
 * bar, content layout and status container. Both inflate overloads feed the inflated tree to bind.
 * bind checks each child by ID in a fixed order and builds the binding only if none is absent;
 * otherwise it throws with the resource name of the first missing ID. Callers can also bind an
 * existing tree, but its top view must be a LinearLayout.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.eltara.courier.mine.view.getcash.WalletBalanceItemView;
import com.qmuiteam.qmui.widget.QMUIFontFitTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class FragmentWalletOverviewBinding implements ViewBinding {

  /**
   * The view that bind received, cast to LinearLayout. getRoot hands it back to whoever obtained
   * the binding.
   */
  @NonNull
  private final LinearLayout rootView;

    /**
     *  内容布局
     */
  @NonNull
  public final LinearLayout contentView;

    /**
     *  页面顶部导航栏
     */
  @NonNull
  public final QMUITopBar topBar;

  /**
   * Resolved from R.id.wallet_100_type and has the same WalletBalanceItemView type as walletWxType
   * and walletZfbType. bind requires it just as it requires every other field.
   */
  @NonNull
  public final WalletBalanceItemView wallet100Type;

    /**
     *  提示布局
     */
  @NonNull
  public final FrameLayout walletFlTip;

    /**
     *  异常页面容器控件
     */
  @NonNull
  public final MultipleStatusView walletStatusView;

  /**
   * A plain TextView found by R.id.wallet_tv_balance_type. Like every field here, it is final and
   * non-null once bind returns.
   */
  @NonNull
  public final TextView walletTvBalanceType;

    /**
     *  结算钱包余额
     */
  @NonNull
  public final QMUIFontFitTextView walletTvSettlementBalance;

  /**
   * Looked up after walletTvSettlementBalance and before walletTvWithdrawBalance, so if it is
   * absent, the error names it rather than any later missing view.
   */
  @NonNull
  public final TextView walletTvTip;

    /**
     *  提现钱包余额
     */
  @NonNull
  public final QMUIFontFitTextView walletTvWithdrawBalance;

    /**
     *  微信余额项
     */
  @NonNull
  public final WalletBalanceItemView walletWxType;

    /**
     *  支付宝余额项
     */
  @NonNull
  public final WalletBalanceItemView walletZfbType;

  private FragmentWalletOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull QMUITopBar topBar,
      @NonNull WalletBalanceItemView wallet100Type, @NonNull FrameLayout walletFlTip,
      @NonNull MultipleStatusView walletStatusView, @NonNull TextView walletTvBalanceType,
      @NonNull QMUIFontFitTextView walletTvSettlementBalance, @NonNull TextView walletTvTip,
      @NonNull QMUIFontFitTextView walletTvWithdrawBalance,
      @NonNull WalletBalanceItemView walletWxType, @NonNull WalletBalanceItemView walletZfbType) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.topBar = topBar;
    this.wallet100Type = wallet100Type;
    this.walletFlTip = walletFlTip;
    this.walletStatusView = walletStatusView;
    this.walletTvBalanceType = walletTvBalanceType;
    this.walletTvSettlementBalance = walletTvSettlementBalance;
    this.walletTvTip = walletTvTip;
    this.walletTvWithdrawBalance = walletTvWithdrawBalance;
    this.walletWxType = walletWxType;
    this.walletZfbType = walletZfbType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params of the inflated LinearLayout. Attaching separately
    // keeps root pointing at that LinearLayout rather than at the parent, and requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wallet_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so a break leaves id on the view that was not found,
    // and the code after the block can name it.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.wallet_100_type;
      WalletBalanceItemView wallet100Type = ViewBindings.findChildViewById(rootView, id);
      if (wallet100Type == null) {
        break missingId;
      }

      id = R.id.wallet_fl_tip;
      FrameLayout walletFlTip = ViewBindings.findChildViewById(rootView, id);
      if (walletFlTip == null) {
        break missingId;
      }

      id = R.id.wallet_status_view;
      MultipleStatusView walletStatusView = ViewBindings.findChildViewById(rootView, id);
      if (walletStatusView == null) {
        break missingId;
      }

      id = R.id.wallet_tv_balance_type;
      TextView walletTvBalanceType = ViewBindings.findChildViewById(rootView, id);
      if (walletTvBalanceType == null) {
        break missingId;
      }

      id = R.id.wallet_tv_settlement_balance;
      QMUIFontFitTextView walletTvSettlementBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletTvSettlementBalance == null) {
        break missingId;
      }

      id = R.id.wallet_tv_tip;
      TextView walletTvTip = ViewBindings.findChildViewById(rootView, id);
      if (walletTvTip == null) {
        break missingId;
      }

      id = R.id.wallet_tv_withdraw_balance;
      QMUIFontFitTextView walletTvWithdrawBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletTvWithdrawBalance == null) {
        break missingId;
      }

      // The last two WalletBalanceItemView rows are checked at the end, so a layout missing only
      // wallet_zfb_type still fails after ten successful lookups.
      id = R.id.wallet_wx_type;
      WalletBalanceItemView walletWxType = ViewBindings.findChildViewById(rootView, id);
      if (walletWxType == null) {
        break missingId;
      }

      id = R.id.wallet_zfb_type;
      WalletBalanceItemView walletZfbType = ViewBindings.findChildViewById(rootView, id);
      if (walletZfbType == null) {
        break missingId;
      }

      // All eleven views exist here. They are passed in the constructor's parameter order, which
      // matches the order of the lookups above.
      return new FragmentWalletOverviewBinding((LinearLayout) rootView, contentView, topBar,
          wallet100Type, walletFlTip, walletStatusView, walletTvBalanceType,
          walletTvSettlementBalance, walletTvTip, walletTvWithdrawBalance, walletWxType,
          walletZfbType);
    }
    // If, say, only wallet_wx_type is absent, id still holds that ID and the thrown message ends
    // in package:id/wallet_wx_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
