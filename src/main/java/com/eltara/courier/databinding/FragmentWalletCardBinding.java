/*
 * Binds the fragment_wallet_card layout, whose top view is a CardView, to nine final typed child
 * fields. Either inflate overload produces the tree and delegates to bind, which can also be
 * called on an existing tree. bind looks each child up by ID in a fixed order and stops at the
 * first one that is absent, reporting it by resource name; if none is absent, it hands all of them
 * to the private constructor. The fields are set only in that constructor, so a binding always
 * refers to the tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUIFontFitTextView;

public final class FragmentWalletCardBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot, which returns it typed as CardView so that
   * callers can add or inspect the whole card.
   */
  @NonNull
  private final CardView rootView;

    /**
     *  钱包类型图标
     */
  @NonNull
  public final ImageView walletCardIvType;

    /**
     *  余额布局
     */
  @NonNull
  public final LinearLayout walletCardLlBalance;

    /**
     *  钱包卡片
     */
  @NonNull
  public final RelativeLayout walletCardRlContent;

    /**
     *  未开通提示语
     */
  @NonNull
  public final TextView walletCardTvNoOpenTip;

    /**
     *  操作入口
     */
  @NonNull
  public final TextView walletCardTvOperation;

    /**
     *  结算钱包布局
     */
  @NonNull
  public final LinearLayout walletLlSettlementBalance;

    /**
     *  提现钱包布局
     */
  @NonNull
  public final LinearLayout walletLlWithdrawBalance;

    /**
     *  结算钱包余额
     */
  @NonNull
  public final QMUIFontFitTextView walletTvSettlementBalance;

    /**
     *  提现钱包余额
     */
  @NonNull
  public final QMUIFontFitTextView walletTvWithdrawBalance;

  /**
   * Receives every view already resolved by bind, which is the only caller, so the non-null fields
   * rest on bind's null checks.
   */
  private FragmentWalletCardBinding(@NonNull CardView rootView, @NonNull ImageView walletCardIvType,
      @NonNull LinearLayout walletCardLlBalance, @NonNull RelativeLayout walletCardRlContent,
      @NonNull TextView walletCardTvNoOpenTip, @NonNull TextView walletCardTvOperation,
      @NonNull LinearLayout walletLlSettlementBalance, @NonNull LinearLayout walletLlWithdrawBalance,
      @NonNull QMUIFontFitTextView walletTvSettlementBalance,
      @NonNull QMUIFontFitTextView walletTvWithdrawBalance) {
    this.rootView = rootView;
    this.walletCardIvType = walletCardIvType;
    this.walletCardLlBalance = walletCardLlBalance;
    this.walletCardRlContent = walletCardRlContent;
    this.walletCardTvNoOpenTip = walletCardTvNoOpenTip;
    this.walletCardTvOperation = walletCardTvOperation;
    this.walletLlSettlementBalance = walletLlSettlementBalance;
    this.walletLlWithdrawBalance = walletLlWithdrawBalance;
    this.walletTvSettlementBalance = walletTvSettlementBalance;
    this.walletTvWithdrawBalance = walletTvWithdrawBalance;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes of the card's top element are not turned into
    // layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept off so that the result is the card itself and not the parent, which the
    // CardView cast in bind depends on. When attachToParent is true, parent must be non-null
    // because it is used directly.
    View root = inflater.inflate(R.layout.fragment_wallet_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup and breaks out on null, so after a break id
    // names the first absent view. The nine checks run top to bottom: if both wallet_card_iv_type
    // and wallet_card_tv_operation are missing, only the first is reported.
    missingId: {
      id = R.id.wallet_card_iv_type;
      ImageView walletCardIvType = ViewBindings.findChildViewById(rootView, id);
      if (walletCardIvType == null) {
        break missingId;
      }

      id = R.id.wallet_card_ll_balance;
      LinearLayout walletCardLlBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletCardLlBalance == null) {
        break missingId;
      }

      id = R.id.wallet_card_rl_content;
      RelativeLayout walletCardRlContent = ViewBindings.findChildViewById(rootView, id);
      if (walletCardRlContent == null) {
        break missingId;
      }

      id = R.id.wallet_card_tv_noOpen_tip;
      TextView walletCardTvNoOpenTip = ViewBindings.findChildViewById(rootView, id);
      if (walletCardTvNoOpenTip == null) {
        break missingId;
      }

      id = R.id.wallet_card_tv_operation;
      TextView walletCardTvOperation = ViewBindings.findChildViewById(rootView, id);
      if (walletCardTvOperation == null) {
        break missingId;
      }

      id = R.id.wallet_ll_settlement_balance;
      LinearLayout walletLlSettlementBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletLlSettlementBalance == null) {
        break missingId;
      }

      id = R.id.wallet_ll_withdraw_balance;
      LinearLayout walletLlWithdrawBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletLlWithdrawBalance == null) {
        break missingId;
      }

      id = R.id.wallet_tv_settlement_balance;
      QMUIFontFitTextView walletTvSettlementBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletTvSettlementBalance == null) {
        break missingId;
      }

      id = R.id.wallet_tv_withdraw_balance;
      QMUIFontFitTextView walletTvWithdrawBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletTvWithdrawBalance == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // layout's top element is not a CardView.
      return new FragmentWalletCardBinding((CardView) rootView, walletCardIvType,
          walletCardLlBalance, walletCardRlContent, walletCardTvNoOpenTip, walletCardTvOperation,
          walletLlSettlementBalance, walletLlWithdrawBalance, walletTvSettlementBalance,
          walletTvWithdrawBalance);
    }
    // Converts the numeric ID into a name of the form package:id/wallet_card_iv_type, so the
    // NullPointerException message identifies the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
