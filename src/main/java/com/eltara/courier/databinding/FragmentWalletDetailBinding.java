/*
 * Binds the fragment_wallet_detail layout, rooted in a LinearLayout, to typed fields for its top
 * bar, MagicIndicator, ViewPager, status container, tip views and text entries. Either inflate
 * overload passes the new tree to bind, or a caller can bind an existing tree. bind resolves ten
 * children by ID in the order the fields are declared. It then either builds the binding or throws
 * with the first absent ID. The only state is the set of final references, tied to the one tree
 * they were resolved from.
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
import androidx.viewpager.widget.ViewPager;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentWalletDetailBinding implements ViewBinding {

  /**
   * The top view that bind was given, returned by getRoot. Unlike the public fields, it is not
   * found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up among the root's descendants by R.id.content_view, so it is a different LinearLayout
   * from rootView even though both have the same type.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final MagicIndicator indicator;

    /**
     *  页面顶部导航栏
     */
  @NonNull
  public final QMUITopBar topBar;

    /**
     *  用于左右切换页面 viewPager
     */
  @NonNull
  public final ViewPager viewPager;

    /**
     *  顶部提示视图
     */
  @NonNull
  public final FrameLayout walletFlTopTip;

    /**
     *  异常页面容器控件
     */
  @NonNull
  public final MultipleStatusView walletStatusView;

    /**
     *  押金退款
     */
  @NonNull
  public final TextView walletTvDepositRefund;

    /**
     *  奖励
     */
  @NonNull
  public final TextView walletTvReward;

    /**
     *  提示语
     */
  @NonNull
  public final TextView walletTvTip;

    /**
     *  顶部提示语
     */
  @NonNull
  public final TextView walletTvTopTip;

  private FragmentWalletDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull MagicIndicator indicator,
      @NonNull QMUITopBar topBar, @NonNull ViewPager viewPager,
      @NonNull FrameLayout walletFlTopTip, @NonNull MultipleStatusView walletStatusView,
      @NonNull TextView walletTvDepositRefund, @NonNull TextView walletTvReward,
      @NonNull TextView walletTvTip, @NonNull TextView walletTvTopTip) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.indicator = indicator;
    this.topBar = topBar;
    this.viewPager = viewPager;
    this.walletFlTopTip = walletFlTopTip;
    this.walletStatusView = walletStatusView;
    this.walletTvDepositRefund = walletTvDepositRefund;
    this.walletTvReward = walletTvReward;
    this.walletTvTip = walletTvTip;
    this.walletTvTopTip = walletTvTopTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off, the returned view is the layout's own LinearLayout, which bind casts.
    // When attachToParent is true, parent must be non-null because it is then used directly to add
    // the view.
    View root = inflater.inflate(R.layout.fragment_wallet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that lookup's ID. For instance, a layout lacking both top_bar and viewPager reports
    // top_bar, because it is checked first.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wallet_fl_top_tip;
      FrameLayout walletFlTopTip = ViewBindings.findChildViewById(rootView, id);
      if (walletFlTopTip == null) {
        break missingId;
      }

      id = R.id.wallet_status_view;
      MultipleStatusView walletStatusView = ViewBindings.findChildViewById(rootView, id);
      if (walletStatusView == null) {
        break missingId;
      }

      id = R.id.wallet_tv_deposit_refund;
      TextView walletTvDepositRefund = ViewBindings.findChildViewById(rootView, id);
      if (walletTvDepositRefund == null) {
        break missingId;
      }

      id = R.id.wallet_tv_reward;
      TextView walletTvReward = ViewBindings.findChildViewById(rootView, id);
      if (walletTvReward == null) {
        break missingId;
      }

      id = R.id.wallet_tv_tip;
      TextView walletTvTip = ViewBindings.findChildViewById(rootView, id);
      if (walletTvTip == null) {
        break missingId;
      }

      id = R.id.wallet_tv_top_tip;
      TextView walletTvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (walletTvTopTip == null) {
        break missingId;
      }

      // All ten lookups have succeeded by this point. The LinearLayout cast throws
      // ClassCastException if the top element has a different type.
      return new FragmentWalletDetailBinding((LinearLayout) rootView, contentView, indicator, topBar,
          viewPager, walletFlTopTip, walletStatusView, walletTvDepositRefund, walletTvReward,
          walletTvTip, walletTvTopTip);
    }
    // Reached only through a break, where id is the lookup that failed. The message then ends with
    // a name such as package:id/wallet_tv_reward.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
