/*
 * Wraps the fragment_input_weight_entered layout: a LinearLayout root holding a QMUI round button,
 * a MultipleStatusView, a RecyclerView and a total-amount TextView. Both inflate overloads end in
 * bind. bind checks the four ids in turn and either builds the binding with all of them or reports
 * the first missing id by its resource name. The fields are final and set only by the private
 * constructor, so every instance comes from bind.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentInputWeightEnteredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnMergePushPay;

  @NonNull
  public final MultipleStatusView enteredStatusView;

  @NonNull
  public final RecyclerView rvEnteredList;

  @NonNull
  public final TextView tvTotalAmount;

  private FragmentInputWeightEnteredBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnMergePushPay, @NonNull MultipleStatusView enteredStatusView,
      @NonNull RecyclerView rvEnteredList, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnMergePushPay = btnMergePushPay;
    this.enteredStatusView = enteredStatusView;
    this.rvEnteredList = rvEnteredList;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputWeightEnteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true adds the root to parent through addView after inflation; with
   * false the parent only shapes layout params.
   */
  @NonNull
  public static FragmentInputWeightEnteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_weight_entered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputWeightEnteredBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which id is reported: with both the list and the total view
    // absent, the error names rv_entered_list because it is tried first.
    missingId: {
      id = R.id.btn_merge_push_pay;
      QMUIRoundButton btnMergePushPay = ViewBindings.findChildViewById(rootView, id);
      if (btnMergePushPay == null) {
        break missingId;
      }

      id = R.id.entered_status_view;
      MultipleStatusView enteredStatusView = ViewBindings.findChildViewById(rootView, id);
      if (enteredStatusView == null) {
        break missingId;
      }

      id = R.id.rv_entered_list;
      RecyclerView rvEnteredList = ViewBindings.findChildViewById(rootView, id);
      if (rvEnteredList == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four children are found, so a root of the wrong
      // type that is also missing a child reports the missing id, not a ClassCastException.
      return new FragmentInputWeightEnteredBinding((LinearLayout) rootView, btnMergePushPay,
          enteredStatusView, rvEnteredList, tvTotalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
