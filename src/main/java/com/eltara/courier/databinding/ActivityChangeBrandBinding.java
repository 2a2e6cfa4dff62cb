/*
 * Holds direct references to the views of the activity_change_brand layout, so callers can reach
 * them without their own lookups. Either inflate method builds the view tree from that layout and
 * hands it to bind, while bind alone wraps a tree that already exists. bind looks up twelve child
 * views by id in a fixed order and builds the binding only when every one is found; otherwise it
 * throws. All fields are final and set once in the private constructor, so the only way to get an
 * instance is through bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ActivityChangeBrandBinding implements ViewBinding {
  /**
   * The layout's top view, typed as LinearLayout because bind casts the root to that type; callers
   * reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnConfirm;

  @NonNull
  public final QMUIRoundLinearLayout llEleAccount;

  @NonNull
  public final QMUIRoundLinearLayout llExpressCompany;

  @NonNull
  public final RecyclerView rvPreview;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvChangeCompany;

  @NonNull
  public final TextView tvEleAccountValue;

  @NonNull
  public final TextView tvExpressCompanyValue;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvSwitchAccount;

  /**
   * Despite its tv prefix this field holds a QMUIRoundButton, which matches the type bind requests
   * for R.id.tv_tip.
   */
  @NonNull
  public final QMUIRoundButton tvTip;

  /**
   * Private so that every instance comes from bind, which has checked each argument for null
   * before it is stored here.
   */
  private ActivityChangeBrandBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnConfirm, @NonNull QMUIRoundLinearLayout llEleAccount,
      @NonNull QMUIRoundLinearLayout llExpressCompany, @NonNull RecyclerView rvPreview,
      @NonNull MultipleStatusView statusView, @NonNull QMUITopBar topBar,
      @NonNull TextView tvChangeCompany, @NonNull TextView tvEleAccountValue,
      @NonNull TextView tvExpressCompanyValue, @NonNull TextView tvSelectedCount,
      @NonNull TextView tvSwitchAccount, @NonNull QMUIRoundButton tvTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.llEleAccount = llEleAccount;
    this.llExpressCompany = llExpressCompany;
    this.rvPreview = rvPreview;
    this.statusView = statusView;
    this.topBar = topBar;
    this.tvChangeCompany = tvChangeCompany;
    this.tvEleAccountValue = tvEleAccountValue;
    this.tvExpressCompanyValue = tvExpressCompanyValue;
    this.tvSelectedCount = tvSelectedCount;
    this.tvSwitchAccount = tvSwitchAccount;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so the parent is used only to
    // build the root's layout params and the attach happens in the next step; bind then sees the
    // same tree either way.
    View root = inflater.inflate(R.layout.activity_change_brand, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeBrandBinding bind(@NonNull View rootView) {
    // Resolves each required view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id of the view that
      // failed; for example, if both btn_confirm and tv_tip are absent, the break happens here and
      // the error names btn_confirm because it is checked first.
      id = R.id.btn_confirm;
      QMUIRoundButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ll_ele_account;
      QMUIRoundLinearLayout llEleAccount = ViewBindings.findChildViewById(rootView, id);
      if (llEleAccount == null) {
        break missingId;
      }

      id = R.id.ll_express_company;
      QMUIRoundLinearLayout llExpressCompany = ViewBindings.findChildViewById(rootView, id);
      if (llExpressCompany == null) {
        break missingId;
      }

      id = R.id.rv_preview;
      RecyclerView rvPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvPreview == null) {
        break missingId;
      }

      id = R.id.status_view;
      MultipleStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_change_company;
      TextView tvChangeCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCompany == null) {
        break missingId;
      }

      id = R.id.tv_ele_account_value;
      TextView tvEleAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEleAccountValue == null) {
        break missingId;
      }

      id = R.id.tv_express_company_value;
      TextView tvExpressCompanyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressCompanyValue == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_switch_account;
      TextView tvSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchAccount == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      QMUIRoundButton tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityChangeBrandBinding((LinearLayout) rootView, btnConfirm, llEleAccount,
          llExpressCompany, rvPreview, statusView, topBar, tvChangeCompany, tvEleAccountValue,
          tvExpressCompanyValue, tvSelectedCount, tvSwitchAccount, tvTip);
    }
    // Reached only by a break; getResourceName turns the numeric id into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
