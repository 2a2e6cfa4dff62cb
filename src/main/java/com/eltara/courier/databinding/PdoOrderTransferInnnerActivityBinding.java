/*
 * Binds the inner order transfer screen, holding its transfer button, three arrow rows, a radio
 * group with four reason buttons, and the Toolbar. Both inflate overloads feed bind, which checks
 * all ten children in declaration order. The instance is created only when every lookup succeeds;
 * otherwise a NullPointerException names the first absent id. Callers that change the layout's ids
 * or view types must keep them matching the lookups and casts here.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.ActionArrowItem;
import com.eltara.courier.base.widget.Toolbar;

public final class PdoOrderTransferInnnerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTransferOrder;

  @NonNull
  public final ActionArrowItem itemAddress;

  @NonNull
  public final ActionArrowItem itemBrand;

  @NonNull
  public final ActionArrowItem itemLimit;

  @NonNull
  public final RadioButton rbReason1;

  @NonNull
  public final RadioButton rbReason2;

  @NonNull
  public final RadioButton rbReason3;

  @NonNull
  public final RadioButton rbReason4;

  /**
   * The group and its four buttons are found independently by id; nothing here checks that the
   * buttons sit inside rgReason.
   */
  @NonNull
  public final RadioGroup rgReason;

  @NonNull
  public final Toolbar toolbar;

  private PdoOrderTransferInnnerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTransferOrder, @NonNull ActionArrowItem itemAddress,
      @NonNull ActionArrowItem itemBrand, @NonNull ActionArrowItem itemLimit,
      @NonNull RadioButton rbReason1, @NonNull RadioButton rbReason2, @NonNull RadioButton rbReason3,
      @NonNull RadioButton rbReason4, @NonNull RadioGroup rgReason, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnTransferOrder = btnTransferOrder;
    this.itemAddress = itemAddress;
    this.itemBrand = itemBrand;
    this.itemLimit = itemLimit;
    this.rbReason1 = rbReason1;
    this.rbReason2 = rbReason2;
    this.rbReason3 = rbReason3;
    this.rbReason4 = rbReason4;
    this.rgReason = rgReason;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoOrderTransferInnnerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoOrderTransferInnnerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; attaching happens below and only when
    // attachToParent is true, which requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.pdo_order_transfer_innner_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoOrderTransferInnnerActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten lookups share one id variable, so a break always leaves it on the failing view. For
    // example, with the first three rows present but rb_reason1 missing, id equals R.id.rb_reason1
    // and the remaining six lookups never run.
    missingId: {
      id = R.id.btnTransferOrder;
      Button btnTransferOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferOrder == null) {
        break missingId;
      }

      // The arrow rows here use snake_case ids such as item_address, while the transfer button
      // keeps btnTransferOrder, so an id renamed in the layout must be renamed here too.
      id = R.id.item_address;
      ActionArrowItem itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.item_brand;
      ActionArrowItem itemBrand = ViewBindings.findChildViewById(rootView, id);
      if (itemBrand == null) {
        break missingId;
      }

      id = R.id.item_limit;
      ActionArrowItem itemLimit = ViewBindings.findChildViewById(rootView, id);
      if (itemLimit == null) {
        break missingId;
      }

      id = R.id.rb_reason1;
      RadioButton rbReason1 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason1 == null) {
        break missingId;
      }

      id = R.id.rb_reason2;
      RadioButton rbReason2 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason2 == null) {
        break missingId;
      }

      id = R.id.rb_reason3;
      RadioButton rbReason3 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason3 == null) {
        break missingId;
      }

      id = R.id.rb_reason4;
      RadioButton rbReason4 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason4 == null) {
        break missingId;
      }

      id = R.id.rg_reason;
      RadioGroup rgReason = ViewBindings.findChildViewById(rootView, id);
      if (rgReason == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new PdoOrderTransferInnnerActivityBinding((LinearLayout) rootView, btnTransferOrder,
          itemAddress, itemBrand, itemLimit, rbReason1, rbReason2, rbReason3, rbReason4, rgReason,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
