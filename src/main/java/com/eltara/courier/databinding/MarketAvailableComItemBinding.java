/*
 * Wraps the market_available_com_item layout, a RelativeLayout holding three ImageViews, a
 * LinearLayout and three TextViews that are exposed as final fields. The inflate overloads build
 * the view tree and pass it to bind, which resolves the seven children one by one. It constructs
 * the binding only when all of them are found. The constructor is private, so bind is the single
 * way in, and every binding instance carries non-null references in all its fields.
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

public final class MarketAvailableComItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeastPrice;

  @NonNull
  public final ImageView ivLeastTime;

  @NonNull
  public final ImageView ivMarketComLogo;

  @NonNull
  public final LinearLayout llExpCompanyInfo;

  @NonNull
  public final TextView tvMarketCompanyName;

  @NonNull
  public final TextView tvMarketGrade;

  @NonNull
  public final TextView tvPriceAndAvgtime;

  private MarketAvailableComItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLeastPrice, @NonNull ImageView ivLeastTime,
      @NonNull ImageView ivMarketComLogo, @NonNull LinearLayout llExpCompanyInfo,
      @NonNull TextView tvMarketCompanyName, @NonNull TextView tvMarketGrade,
      @NonNull TextView tvPriceAndAvgtime) {
    this.rootView = rootView;
    this.ivLeastPrice = ivLeastPrice;
    this.ivLeastTime = ivLeastTime;
    this.ivMarketComLogo = ivMarketComLogo;
    this.llExpCompanyInfo = llExpCompanyInfo;
    this.tvMarketCompanyName = tvMarketCompanyName;
    this.tvMarketGrade = tvMarketGrade;
    this.tvPriceAndAvgtime = tvPriceAndAvgtime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketAvailableComItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketAvailableComItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent is passed only so its layout params
    // apply. The addView below throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.market_available_com_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketAvailableComItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and the first null stops the scan. With the logo and grade views
    // both absent, the error names iv_market_com_logo, checked third, before tv_market_grade,
    // checked sixth.
    missingId: {
      id = R.id.iv_least_price;
      ImageView ivLeastPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivLeastPrice == null) {
        break missingId;
      }

      id = R.id.iv_least_time;
      ImageView ivLeastTime = ViewBindings.findChildViewById(rootView, id);
      if (ivLeastTime == null) {
        break missingId;
      }

      id = R.id.iv_market_com_logo;
      ImageView ivMarketComLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketComLogo == null) {
        break missingId;
      }

      id = R.id.ll_exp_company_info;
      LinearLayout llExpCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llExpCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_market_company_name;
      TextView tvMarketCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_market_grade;
      TextView tvMarketGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketGrade == null) {
        break missingId;
      }

      id = R.id.tv_price_and_avgtime;
      TextView tvPriceAndAvgtime = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceAndAvgtime == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new MarketAvailableComItemBinding((RelativeLayout) rootView, ivLeastPrice, ivLeastTime,
          ivMarketComLogo, llExpCompanyInfo, tvMarketCompanyName, tvMarketGrade, tvPriceAndAvgtime);
    }
    // The resource name of the first missing id, for example
    // "com.eltara.courier:id/iv_least_time", is appended to the message so the failure points at
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
