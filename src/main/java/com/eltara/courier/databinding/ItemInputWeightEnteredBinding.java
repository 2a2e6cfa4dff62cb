/*
 * Gives typed access to the views of the item_input_weight_entered layout, whose root is a
 * QMUIRoundLinearLayout. Both inflate overloads create the tree and pass it to bind. bind looks up
 * seven required children by id in declaration order and fails on the first one absent. The public
 * fields then point straight into that tree.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ItemInputWeightEnteredBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvOtherFeeValue;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvWeightValue;

  /**
   * The constructor is private, so every instance comes from bind, which ensures all seven views
   * were found.
   */
  private ItemInputWeightEnteredBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull ImageView ivLogo, @NonNull TextView tvEdit, @NonNull TextView tvOtherFeeValue,
      @NonNull TextView tvReceiver, @NonNull TextView tvSender, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvWeightValue) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvEdit = tvEdit;
    this.tvOtherFeeValue = tvOtherFeeValue;
    this.tvReceiver = tvReceiver;
    this.tvSender = tvSender;
    this.tvTotalPrice = tvTotalPrice;
    this.tvWeightValue = tvWeightValue;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputWeightEnteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputWeightEnteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives layout params that suit that parent.
    // Attachment is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_input_weight_entered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputWeightEnteredBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // findChildViewById searches only beneath rootView, so an id such as iv_logo that other
    // layouts also declare resolves to this layout's own view.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_other_fee_value;
      TextView tvOtherFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherFeeValue == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      TextView tvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_weight_value;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root of another class throws ClassCastException
      // instead of the missing-view error.
      return new ItemInputWeightEnteredBinding((QMUIRoundLinearLayout) rootView, ivLogo, tvEdit,
          tvOtherFeeValue, tvReceiver, tvSender, tvTotalPrice, tvWeightValue);
    }
    // Reached only through a break, with id set to the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
