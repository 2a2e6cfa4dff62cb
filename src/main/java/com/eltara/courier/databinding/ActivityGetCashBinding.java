/*
 * Gives typed access to the get-cash layout: a LinearLayout root and six TextViews. Both inflate
 * overloads lead to bind, which resolves the six ids in order and returns a binding only when
 * every one is found. Otherwise it throws a NullPointerException naming the first missing id. The
 * private constructor sets each final field once.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivityGetCashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityGetCashDetail;

  @NonNull
  public final TextView activityGetCashMyReward;

  @NonNull
  public final TextView activityGetCashProtocol;

  @NonNull
  public final TextView activityGetCashTotal;

  @NonNull
  public final TextView pageGetCashGetRightNow;

  @NonNull
  public final TextView tvDepositRefund;

  private ActivityGetCashBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityGetCashDetail, @NonNull TextView activityGetCashMyReward,
      @NonNull TextView activityGetCashProtocol, @NonNull TextView activityGetCashTotal,
      @NonNull TextView pageGetCashGetRightNow, @NonNull TextView tvDepositRefund) {
    this.rootView = rootView;
    this.activityGetCashDetail = activityGetCashDetail;
    this.activityGetCashMyReward = activityGetCashMyReward;
    this.activityGetCashProtocol = activityGetCashProtocol;
    this.activityGetCashTotal = activityGetCashTotal;
    this.pageGetCashGetRightNow = pageGetCashGetRightNow;
    this.tvDepositRefund = tvDepositRefund;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attachToRoot is always false, so the returned view is this layout's root. The
    // attachToParent flag is applied by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_get_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetCashBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here and drops to the throw with id still set. For example, if only
    // tv_deposit_refund is absent, the first five lookups pass, id holds R.id.tv_deposit_refund at
    // the break, and the message names that entry.
    missingId: {
      id = R.id.activity_get_cash_detail;
      // Each lookup searches under rootView and returns null for an absent id, the only case the
      // following check handles.
      TextView activityGetCashDetail = ViewBindings.findChildViewById(rootView, id);
      if (activityGetCashDetail == null) {
        break missingId;
      }

      id = R.id.activity_get_cash_my_reward;
      TextView activityGetCashMyReward = ViewBindings.findChildViewById(rootView, id);
      if (activityGetCashMyReward == null) {
        break missingId;
      }

      id = R.id.activity_get_cash_protocol;
      TextView activityGetCashProtocol = ViewBindings.findChildViewById(rootView, id);
      if (activityGetCashProtocol == null) {
        break missingId;
      }

      id = R.id.activity_get_cash_total;
      TextView activityGetCashTotal = ViewBindings.findChildViewById(rootView, id);
      if (activityGetCashTotal == null) {
        break missingId;
      }

      id = R.id.page_get_cash_get_right_now;
      TextView pageGetCashGetRightNow = ViewBindings.findChildViewById(rootView, id);
      if (pageGetCashGetRightNow == null) {
        break missingId;
      }

      id = R.id.tv_deposit_refund;
      TextView tvDepositRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositRefund == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a LinearLayout throws ClassCastException only
      // after all six lookups succeed.
      return new ActivityGetCashBinding((LinearLayout) rootView, activityGetCashDetail,
          activityGetCashMyReward, activityGetCashProtocol, activityGetCashTotal,
          pageGetCashGetRightNow, tvDepositRefund);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
