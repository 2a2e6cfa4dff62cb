/*
 * Gives typed access to the child views of the item_group_order layout, whose root must be a
 * ConstraintLayout. The inflate methods build the view tree from that layout resource, optionally
 * attach it to a parent, and then hand the root to bind. bind looks up each required child by id
 * in a fixed order and passes all of them to the private constructor, which stores them in final
 * fields. If any child is missing, no binding is made and bind throws an exception naming the
 * first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.customqmui.roundwidget.QMUIRoundConstraintLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

/**
 * Instances are made only through bind, directly or through inflate, because the constructor is
 * private; every public field is then a non-null view that stays fixed for the binding's life.
 */
public final class ItemGroupOrderBinding implements ViewBinding {
  /**
   * The outer view that was inflated or handed to bind, kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and groupOrderRoot use the project's own QMUIRoundConstraintLayout from the
   * customqmui package, while the round buttons and the frame layout come from the qmuiteam
   * library package, so the layout tags must use the matching classes.
   */
  @NonNull
  public final QMUIRoundConstraintLayout alreadyBeenRobView;

  @NonNull
  public final QMUIRoundButton groupOrderBtRob;

  @NonNull
  public final QMUIRoundButton groupOrderBtSign;

  @NonNull
  public final View groupOrderDividerMark;

  @NonNull
  public final ImageView groupOrderIvLogo;

  @NonNull
  public final ImageView groupOrderIvResource;

  @NonNull
  public final View groupOrderLine;

  @NonNull
  public final LinearLayout groupOrderLlBrand;

  @NonNull
  public final LinearLayout groupOrderLlMark;

  /**
   * This is a child found by id under the root, separate from rootView itself; the two are not the
   * same view.
   */
  @NonNull
  public final QMUIRoundConstraintLayout groupOrderRoot;

  @NonNull
  public final QMUIRoundButton groupOrderTagBack;

  @NonNull
  public final QMUIRoundButton groupOrderTagKid;

  @NonNull
  public final QMUIRoundButton groupOrderTagValin;

  @NonNull
  public final TextView groupOrderTvBrand;

  @NonNull
  public final TextView groupOrderTvCargo;

  @NonNull
  public final TextView groupOrderTvPay;

  @NonNull
  public final TextView groupOrderTvProtocol;

  @NonNull
  public final TextView groupOrderTvReceiver;

  @NonNull
  public final TextView groupOrderTvRemark;

  @NonNull
  public final QMUIRoundFrameLayout itemExpandItemCanNotSelect;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivSimpleSendSign;

  @NonNull
  public final ImageView robberIcon;

  @NonNull
  public final QMUIRoundButton robberName;

  @NonNull
  public final TextView tvNotSelectReason;

  @NonNull
  public final TextView tvSimpleReceiver;

  /**
   * Declared as plain View, so any view class in the layout satisfies the lookup; the typed fields
   * above need their layout tags to match, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Only stores references and does no null checks, because bind has already rejected every null
   * lookup before it calls here.
   */
  private ItemGroupOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundConstraintLayout alreadyBeenRobView,
      @NonNull QMUIRoundButton groupOrderBtRob, @NonNull QMUIRoundButton groupOrderBtSign,
      @NonNull View groupOrderDividerMark, @NonNull ImageView groupOrderIvLogo,
      @NonNull ImageView groupOrderIvResource, @NonNull View groupOrderLine,
      @NonNull LinearLayout groupOrderLlBrand, @NonNull LinearLayout groupOrderLlMark,
      @NonNull QMUIRoundConstraintLayout groupOrderRoot,
      @NonNull QMUIRoundButton groupOrderTagBack, @NonNull QMUIRoundButton groupOrderTagKid,
      @NonNull QMUIRoundButton groupOrderTagValin, @NonNull TextView groupOrderTvBrand,
      @NonNull TextView groupOrderTvCargo, @NonNull TextView groupOrderTvPay,
      @NonNull TextView groupOrderTvProtocol, @NonNull TextView groupOrderTvReceiver,
      @NonNull TextView groupOrderTvRemark,
      @NonNull QMUIRoundFrameLayout itemExpandItemCanNotSelect, @NonNull ImageView ivChoose,
      @NonNull ImageView ivSimpleSendSign, @NonNull ImageView robberIcon,
      @NonNull QMUIRoundButton robberName, @NonNull TextView tvNotSelectReason,
      @NonNull TextView tvSimpleReceiver, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.alreadyBeenRobView = alreadyBeenRobView;
    this.groupOrderBtRob = groupOrderBtRob;
    this.groupOrderBtSign = groupOrderBtSign;
    this.groupOrderDividerMark = groupOrderDividerMark;
    this.groupOrderIvLogo = groupOrderIvLogo;
    this.groupOrderIvResource = groupOrderIvResource;
    this.groupOrderLine = groupOrderLine;
    this.groupOrderLlBrand = groupOrderLlBrand;
    this.groupOrderLlMark = groupOrderLlMark;
    this.groupOrderRoot = groupOrderRoot;
    this.groupOrderTagBack = groupOrderTagBack;
    this.groupOrderTagKid = groupOrderTagKid;
    this.groupOrderTagValin = groupOrderTagValin;
    this.groupOrderTvBrand = groupOrderTvBrand;
    this.groupOrderTvCargo = groupOrderTvCargo;
    this.groupOrderTvPay = groupOrderTvPay;
    this.groupOrderTvProtocol = groupOrderTvProtocol;
    this.groupOrderTvReceiver = groupOrderTvReceiver;
    this.groupOrderTvRemark = groupOrderTvRemark;
    this.itemExpandItemCanNotSelect = itemExpandItemCanNotSelect;
    this.ivChoose = ivChoose;
    this.ivSimpleSendSign = ivSimpleSendSign;
    this.robberIcon = robberIcon;
    this.robberName = robberName;
    this.tvNotSelectReason = tvNotSelectReason;
    this.tvSimpleReceiver = tvSimpleReceiver;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  /**
   * Returns the same view that was passed to bind, cast to ConstraintLayout, as required by the
   * ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot resolve the root's layout_ attributes against a
   * container, so those XML params are dropped; use the three-argument form when a parent is
   * known.
   */
  @NonNull
  public static ItemGroupOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the parent
    // without attaching; attaching with true would make inflate return the parent, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.item_group_order, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first required child that cannot be found; views that are all present but of
   * the wrong class fail later, at their assignment or at the root cast.
   */
  @NonNull
  public static ItemGroupOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its id.
    int id;
    // Each failed lookup breaks out of this labeled block past the return, so control reaches the
    // throw below with id still set to the view that was missing.
    missingId: {
      // id is updated before every lookup, so the order of these steps decides which name is
      // reported: if both group_order_tv_pay and view_line2 are absent, the message names
      // group_order_tv_pay, because it is checked first.
      id = R.id.already_been_rob_view;
      // ViewBindings.findChildViewById searches below rootView and not rootView itself, and
      // returns null when the id is not found there.
      QMUIRoundConstraintLayout alreadyBeenRobView = ViewBindings.findChildViewById(rootView, id);
      if (alreadyBeenRobView == null) {
        break missingId;
      }

      id = R.id.group_order_bt_rob;
      QMUIRoundButton groupOrderBtRob = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderBtRob == null) {
        break missingId;
      }

      id = R.id.group_order_bt_sign;
      QMUIRoundButton groupOrderBtSign = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderBtSign == null) {
        break missingId;
      }

      id = R.id.group_order_divider_mark;
      View groupOrderDividerMark = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderDividerMark == null) {
        break missingId;
      }

      id = R.id.group_order_iv_logo;
      ImageView groupOrderIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderIvLogo == null) {
        break missingId;
      }

      id = R.id.group_order_iv_resource;
      ImageView groupOrderIvResource = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderIvResource == null) {
        break missingId;
      }

      id = R.id.group_order_line;
      View groupOrderLine = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderLine == null) {
        break missingId;
      }

      id = R.id.group_order_ll_brand;
      LinearLayout groupOrderLlBrand = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderLlBrand == null) {
        break missingId;
      }

      id = R.id.group_order_ll_mark;
      LinearLayout groupOrderLlMark = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderLlMark == null) {
        break missingId;
      }

      // Looked up like the other children, so the layout must hold a descendant with this id in
      // addition to the outer root.
      id = R.id.group_order_root;
      QMUIRoundConstraintLayout groupOrderRoot = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderRoot == null) {
        break missingId;
      }

      id = R.id.group_order_tag_back;
      QMUIRoundButton groupOrderTagBack = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderTagBack == null) {
        break missingId;
      }

      id = R.id.group_order_tag_kid;
      QMUIRoundButton groupOrderTagKid = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderTagKid == null) {
        break missingId;
      }

      id = R.id.group_order_tag_valin;
      QMUIRoundButton groupOrderTagValin = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderTagValin == null) {
        break missingId;
      }

      id = R.id.group_order_tv_brand;
      TextView groupOrderTvBrand = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderTvBrand == null) {
        break missingId;
      }

      id = R.id.group_order_tv_cargo;
      TextView groupOrderTvCargo = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderTvCargo == null) {
        break missingId;
      }

      id = R.id.group_order_tv_pay;
      TextView groupOrderTvPay = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderTvPay == null) {
        break missingId;
      }

      id = R.id.group_order_tv_protocol;
      TextView groupOrderTvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderTvProtocol == null) {
        break missingId;
      }

      id = R.id.group_order_tv_receiver;
      TextView groupOrderTvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderTvReceiver == null) {
        break missingId;
      }

      id = R.id.group_order_tv_remark;
      TextView groupOrderTvRemark = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderTvRemark == null) {
        break missingId;
      }

      id = R.id.item_expand_item_can_not_select;
      QMUIRoundFrameLayout itemExpandItemCanNotSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemExpandItemCanNotSelect == null) {
        break missingId;
      }

      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_simple_send_sign;
      ImageView ivSimpleSendSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSimpleSendSign == null) {
        break missingId;
      }

      // These two ids are spelled in camelCase in the layout, unlike the rest, and the R.id fields
      // keep that spelling, so renaming either in XML means changing the lookups here.
      id = R.id.robberIcon;
      ImageView robberIcon = ViewBindings.findChildViewById(rootView, id);
      if (robberIcon == null) {
        break missingId;
      }

      id = R.id.robberName;
      QMUIRoundButton robberName = ViewBindings.findChildViewById(rootView, id);
      if (robberName == null) {
        break missingId;
      }

      id = R.id.tv_not_select_reason;
      TextView tvNotSelectReason = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSelectReason == null) {
        break missingId;
      }

      id = R.id.tv_simple_receiver;
      TextView tvSimpleReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleReceiver == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only after all the lookups succeed; the cast throws ClassCastException if the view
      // passed in is not a ConstraintLayout, even though every child was found.
      return new ItemGroupOrderBinding((ConstraintLayout) rootView, alreadyBeenRobView,
          groupOrderBtRob, groupOrderBtSign, groupOrderDividerMark, groupOrderIvLogo,
          groupOrderIvResource, groupOrderLine, groupOrderLlBrand, groupOrderLlMark,
          groupOrderRoot, groupOrderTagBack, groupOrderTagKid, groupOrderTagValin, groupOrderTvBrand,
          groupOrderTvCargo, groupOrderTvPay, groupOrderTvProtocol, groupOrderTvReceiver,
          groupOrderTvRemark, itemExpandItemCanNotSelect, ivChoose, ivSimpleSendSign, robberIcon,
          robberName, tvNotSelectReason, tvSimpleReceiver, viewLine1, viewLine2);
    }
    // getResourceName turns the numeric id into its full resource name, for example
    // <package>:id/view_line2, and throws Resources.NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate do not declare it, and it carries
    // the readable name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
