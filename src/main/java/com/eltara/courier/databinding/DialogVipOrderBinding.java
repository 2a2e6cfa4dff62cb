/*
 * Binds the views of the dialog_vip_order layout, whose top element is a plain LinearLayout, to
 * typed fields. inflate builds the view tree and passes its root to bind. bind resolves each
 * required child by id and returns a filled binding, or throws a NullPointerException naming the
 * first id not found. Nothing is cached or shared between instances: each call to inflate or bind
 * produces a fresh set of references, and getRoot returns the top view for a dialog to show.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogVipOrderBinding implements ViewBinding {
    /**
     * Typed as LinearLayout to match the cast in bind, so a root that is not a LinearLayout makes
     * bind throw a ClassCastException.
     */
    private final LinearLayout rootView;
    @NonNull
    public final QMUIRoundButton btnPay;
    @NonNull
    public final ImageView ivClose;
    /**
     * llMonthlyTip and llWechat are round QMUI layouts, while llUpgradeInfo is a plain
     * LinearLayout. Each declared type has to agree with the layout file for the assignment in
     * bind to succeed.
     */
    @NonNull
    public final QMUIRoundLinearLayout llMonthlyTip;
    @NonNull
    public final LinearLayout llUpgradeInfo;
    @NonNull
    public final QMUIRoundLinearLayout llWechat;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvLastPrice;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView tvOriginalTip;
    /**
     * Declared as a QMUIRoundButton despite its tv prefix. The layout must declare this view as
     * that class or a subclass, or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final QMUIRoundButton tvPriceTag;
    @NonNull
    public final TextView tvService;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTotalPrice;
    @NonNull
    public final TextView tvUpgradePrice;

    /**
     * Private so that only bind constructs instances, after every lookup has succeeded.
     */
    private DialogVipOrderBinding(@NonNull LinearLayout rootView, @NonNull QMUIRoundButton btnPay,
            @NonNull ImageView ivClose, @NonNull QMUIRoundLinearLayout llMonthlyTip,
            @NonNull LinearLayout llUpgradeInfo, @NonNull QMUIRoundLinearLayout llWechat,
            @NonNull TextView tvAccount, @NonNull TextView tvLastPrice,
            @NonNull TextView tvOriginalPrice, @NonNull TextView tvOriginalTip,
            @NonNull QMUIRoundButton tvPriceTag, @NonNull TextView tvService,
            @NonNull TextView tvTip, @NonNull TextView tvTotalPrice,
            @NonNull TextView tvUpgradePrice) {
      this.rootView = rootView;
      this.btnPay = btnPay;
      this.ivClose = ivClose;
      this.llMonthlyTip = llMonthlyTip;
      this.llUpgradeInfo = llUpgradeInfo;
      this.llWechat = llWechat;
      this.tvAccount = tvAccount;
      this.tvLastPrice = tvLastPrice;
      this.tvOriginalPrice = tvOriginalPrice;
      this.tvOriginalTip = tvOriginalTip;
      this.tvPriceTag = tvPriceTag;
      this.tvService = tvService;
      this.tvTip = tvTip;
      this.tvTotalPrice = tvTotalPrice;
      this.tvUpgradePrice = tvUpgradePrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static DialogVipOrderBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent and no attaching, the returned root is detached, and the caller must
      // place it, for example as dialog content.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVipOrderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout params here. Attaching happens separately below, which
      // requires a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.dialog_vip_order, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static DialogVipOrderBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first view that is not found.
      int id;
      // The order of lookups decides which id is reported. For example, if btnPay is present and
      // ivClose is missing, id is R.id.ivClose when the block is left, and no later view is
      // checked.
      missingId: {
        id = R.id.btnPay;
        QMUIRoundButton btnPay = ViewBindings.findChildViewById(rootView, id);
        if (btnPay == null) {
          break missingId;
        }

        id = R.id.ivClose;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
          break missingId;
        }

        // Ids in this layout mix styles. ll_monthly_tip, tv_last_price, tv_original_price,
        // tv_original_tip, tv_tip and tv_upgrade_price sit beside camel-case ids, so each lookup
        // must use the exact layout id even though every field is camel-case.
        id = R.id.ll_monthly_tip;
        QMUIRoundLinearLayout llMonthlyTip = ViewBindings.findChildViewById(rootView, id);
        if (llMonthlyTip == null) {
          break missingId;
        }

        id = R.id.llUpgradeInfo;
        LinearLayout llUpgradeInfo = ViewBindings.findChildViewById(rootView, id);
        if (llUpgradeInfo == null) {
          break missingId;
        }

        id = R.id.llWechat;
        QMUIRoundLinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
        if (llWechat == null) {
          break missingId;
        }

        id = R.id.tvAccount;
        TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
        if (tvAccount == null) {
          break missingId;
        }

        id = R.id.tv_last_price;
        TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvLastPrice == null) {
          break missingId;
        }

        id = R.id.tv_original_price;
        TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvOriginalPrice == null) {
          break missingId;
        }

        id = R.id.tv_original_tip;
        TextView tvOriginalTip = ViewBindings.findChildViewById(rootView, id);
        if (tvOriginalTip == null) {
          break missingId;
        }

        id = R.id.tvPriceTag;
        QMUIRoundButton tvPriceTag = ViewBindings.findChildViewById(rootView, id);
        if (tvPriceTag == null) {
          break missingId;
        }

        id = R.id.tvService;
        TextView tvService = ViewBindings.findChildViewById(rootView, id);
        if (tvService == null) {
          break missingId;
        }

        id = R.id.tv_tip;
        TextView tvTip = ViewBindings.findChildViewById(rootView, id);
        if (tvTip == null) {
          break missingId;
        }

        id = R.id.tvTotalPrice;
        TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvTotalPrice == null) {
          break missingId;
        }

        id = R.id.tv_upgrade_price;
        TextView tvUpgradePrice = ViewBindings.findChildViewById(rootView, id);
        if (tvUpgradePrice == null) {
          break missingId;
        }

        // Reached only when every lookup above returned a view.
        return new DialogVipOrderBinding((LinearLayout) rootView, btnPay, ivClose, llMonthlyTip,
            llUpgradeInfo, llWechat, tvAccount, tvLastPrice, tvOriginalPrice, tvOriginalTip,
            tvPriceTag, tvService, tvTip, tvTotalPrice, tvUpgradePrice);
      }
      // id still holds the value set just before the failing lookup, and getResourceName gives its
      // package:type/entry name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
