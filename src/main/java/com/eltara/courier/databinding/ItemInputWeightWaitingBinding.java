/*
 * Binds the item_input_weight_waiting layout, whose root is a QMUIRoundLinearLayout. The root
 * holds an AddAndSubtractEditView, two EditTexts, a QMUIRoundButton, an ImageView, a nested
 * QMUIRoundLinearLayout and three TextViews. inflate creates the tree and defers to bind, which
 * resolves all nine children by id and builds the binding only when every one is present. The
 * fields are public and final, so callers read and wire the views directly, but the references
 * cannot be reassigned after bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.order.widget.AddAndSubtractEditView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ItemInputWeightWaitingBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final AddAndSubtractEditView asvWeight;

  @NonNull
  public final QMUIRoundButton btnConfirm;

  @NonNull
  public final EditText etFreight;

  @NonNull
  public final EditText etOtherFee;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final QMUIRoundLinearLayout llFreight;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * The constructor is private so bind is the only entry point, and it passes a non-null view for
   * every argument.
   */
  private ItemInputWeightWaitingBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull AddAndSubtractEditView asvWeight, @NonNull QMUIRoundButton btnConfirm,
      @NonNull EditText etFreight, @NonNull EditText etOtherFee, @NonNull ImageView ivLogo,
      @NonNull QMUIRoundLinearLayout llFreight, @NonNull TextView tvReceiver,
      @NonNull TextView tvSender, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.asvWeight = asvWeight;
    this.btnConfirm = btnConfirm;
    this.etFreight = etFreight;
    this.etOtherFee = etOtherFee;
    this.ivLogo = ivLogo;
    this.llFreight = llFreight;
    this.tvReceiver = tvReceiver;
    this.tvSender = tvSender;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputWeightWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are generated from a container, and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputWeightWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false attaches nothing yet; addView below does that only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_input_weight_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputWeightWaitingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups run in declaration order, so the error names the earliest missing view. For example,
    // if both et_freight and tv_sender are absent, the break happens at et_freight, the third
    // check, and tv_sender is never searched.
    missingId: {
      id = R.id.asv_weight;
      AddAndSubtractEditView asvWeight = ViewBindings.findChildViewById(rootView, id);
      if (asvWeight == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      QMUIRoundButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_freight;
      EditText etFreight = ViewBindings.findChildViewById(rootView, id);
      if (etFreight == null) {
        break missingId;
      }

      id = R.id.et_other_fee;
      EditText etOtherFee = ViewBindings.findChildViewById(rootView, id);
      if (etOtherFee == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_freight;
      // This is a second QMUIRoundLinearLayout found by id inside the root, so it is a different
      // object from rootView even though the class is the same.
      QMUIRoundLinearLayout llFreight = ViewBindings.findChildViewById(rootView, id);
      if (llFreight == null) {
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

      // The root is reused by cast rather than looked up. A root that is not a
      // QMUIRoundLinearLayout throws ClassCastException here.
      return new ItemInputWeightWaitingBinding((QMUIRoundLinearLayout) rootView, asvWeight,
          btnConfirm, etFreight, etOtherFee, ivLogo, llFreight, tvReceiver, tvSender, tvTotalPrice);
    }
    // The numeric id is turned into its resource name so the NullPointerException says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
