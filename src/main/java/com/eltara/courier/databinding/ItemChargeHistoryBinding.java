/*
 * Holds an inflated item_charge_history row made of a ConstraintLayout root and three text views.
 * Both inflate overloads create the tree and delegate to bind. bind resolves tv_money_title,
 * tv_pay_money and tv_pay_time in that order and constructs the object only after all three are
 * found. A missing one ends in a NullPointerException that names it.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemChargeHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMoneyTitle;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPayTime;

  /**
   * Private and reached only from bind, so every instance pairs a root with children found inside
   * that same root.
   */
  private ItemChargeHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMoneyTitle, @NonNull TextView tvPayMoney, @NonNull TextView tvPayTime) {
    this.rootView = rootView;
    this.tvMoneyTitle = tvMoneyTitle;
    this.tvPayMoney = tvPayMoney;
    this.tvPayTime = tvPayTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here. When attachToParent is true, addView does the attaching, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_charge_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargeHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed. For example, if only tv_pay_money is absent, id
    // holds R.id.tv_pay_money and the message names it.
    missingId: {
      id = R.id.tv_money_title;
      TextView tvMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemChargeHistoryBinding((ConstraintLayout) rootView, tvMoneyTitle, tvPayMoney,
          tvPayTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
