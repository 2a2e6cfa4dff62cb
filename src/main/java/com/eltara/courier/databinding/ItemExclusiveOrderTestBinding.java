/*
 * Gives code typed, non-null references to the views of the item_exclusive_order_test layout so it
 * does not repeat id lookups. Both inflate overloads build the view tree and pass its root to
 * bind, the single place that looks up the children and calls the private constructor. bind checks
 * the children in a fixed order and stops at the first absent one, throwing with that id's
 * resource name, so any binding it returns has every field set. The root ConstraintLayout is held
 * twice, as rootView and as orderFlContent, because bind fills orderFlContent by casting the root
 * instead of looking it up.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.CountDownTimerView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Instances come only from bind, since the constructor is private, and all fields are final, so a
 * binding points at the same views for its whole life.
 */
public final class ItemExclusiveOrderTestBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as orderFlContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class under this id; the same holds for
   * orderShadowView, viewAlreadyBeenRobBg and viewDividerFlag.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivLeftLogo;

  @NonNull
  public final ImageView ivPlaneToCompressed;

  @NonNull
  public final ImageView ivRightLogo;

  /**
   * Not found by id: bind assigns the root view itself here, so changes made through this field
   * also apply to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout orderFlContent;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so those views
   * can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group orderGpAlreadyBeenRob;

  @NonNull
  public final ImageView orderIvChat;

  @NonNull
  public final ImageView orderIvChoose;

  @NonNull
  public final ImageView orderIvExpend;

  @NonNull
  public final ImageView orderIvLogo;

  @NonNull
  public final ImageView orderIvPhone;

  @NonNull
  public final ImageView orderIvRobView;

  @NonNull
  public final ImageView orderIvSource;

  @NonNull
  public final ImageView orderIvStateTime;

  @NonNull
  public final LinearLayout orderLlAlreadyBeenRob;

  @NonNull
  public final LinearLayout orderLlChildContent;

  @NonNull
  public final LinearLayout orderLlContent;

  @NonNull
  public final View orderShadowView;

  @NonNull
  public final TextView orderTvBackFlag;

  @NonNull
  public final TextView orderTvCategory;

  @NonNull
  public final TextView orderTvCreateTime;

  @NonNull
  public final TextView orderTvDepartment;

  @NonNull
  public final TextView orderTvKidFlag;

  /**
   * Typed as CountDownTimerView; the view at order_tv_last_time must be of that class, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CountDownTimerView orderTvLastTime;

  @NonNull
  public final TextView orderTvReceiveAddress;

  @NonNull
  public final TextView orderTvReceiver;

  @NonNull
  public final TextView orderTvRemark;

  @NonNull
  public final ImageView orderTvRobberImg;

  @NonNull
  public final TextView orderTvRobberName;

  @NonNull
  public final TextView orderTvSender;

  @NonNull
  public final TextView orderTvStatus;

  @NonNull
  public final TextView orderTvValinFlag;

  @NonNull
  public final QMUIRoundButton orderUnreachableSign;

  @NonNull
  public final View viewAlreadyBeenRobBg;

  @NonNull
  public final View viewDividerFlag;

  /**
   * Only stores references; bind has already ensured that none of them is null, so no checks are
   * repeated here.
   */
  private ItemExclusiveOrderTestBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivLeftLogo, @NonNull ImageView ivPlaneToCompressed,
      @NonNull ImageView ivRightLogo, @NonNull ConstraintLayout orderFlContent,
      @NonNull Group orderGpAlreadyBeenRob, @NonNull ImageView orderIvChat,
      @NonNull ImageView orderIvChoose, @NonNull ImageView orderIvExpend,
      @NonNull ImageView orderIvLogo, @NonNull ImageView orderIvPhone,
      @NonNull ImageView orderIvRobView, @NonNull ImageView orderIvSource,
      @NonNull ImageView orderIvStateTime, @NonNull LinearLayout orderLlAlreadyBeenRob,
      @NonNull LinearLayout orderLlChildContent, @NonNull LinearLayout orderLlContent,
      @NonNull View orderShadowView, @NonNull TextView orderTvBackFlag,
      @NonNull TextView orderTvCategory, @NonNull TextView orderTvCreateTime,
      @NonNull TextView orderTvDepartment, @NonNull TextView orderTvKidFlag,
      @NonNull CountDownTimerView orderTvLastTime, @NonNull TextView orderTvReceiveAddress,
      @NonNull TextView orderTvReceiver, @NonNull TextView orderTvRemark,
      @NonNull ImageView orderTvRobberImg, @NonNull TextView orderTvRobberName,
      @NonNull TextView orderTvSender, @NonNull TextView orderTvStatus,
      @NonNull TextView orderTvValinFlag, @NonNull QMUIRoundButton orderUnreachableSign,
      @NonNull View viewAlreadyBeenRobBg, @NonNull View viewDividerFlag) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivLeftLogo = ivLeftLogo;
    this.ivPlaneToCompressed = ivPlaneToCompressed;
    this.ivRightLogo = ivRightLogo;
    this.orderFlContent = orderFlContent;
    this.orderGpAlreadyBeenRob = orderGpAlreadyBeenRob;
    this.orderIvChat = orderIvChat;
    this.orderIvChoose = orderIvChoose;
    this.orderIvExpend = orderIvExpend;
    this.orderIvLogo = orderIvLogo;
    this.orderIvPhone = orderIvPhone;
    this.orderIvRobView = orderIvRobView;
    this.orderIvSource = orderIvSource;
    this.orderIvStateTime = orderIvStateTime;
    this.orderLlAlreadyBeenRob = orderLlAlreadyBeenRob;
    this.orderLlChildContent = orderLlChildContent;
    this.orderLlContent = orderLlContent;
    this.orderShadowView = orderShadowView;
    this.orderTvBackFlag = orderTvBackFlag;
    this.orderTvCategory = orderTvCategory;
    this.orderTvCreateTime = orderTvCreateTime;
    this.orderTvDepartment = orderTvDepartment;
    this.orderTvKidFlag = orderTvKidFlag;
    this.orderTvLastTime = orderTvLastTime;
    this.orderTvReceiveAddress = orderTvReceiveAddress;
    this.orderTvReceiver = orderTvReceiver;
    this.orderTvRemark = orderTvRemark;
    this.orderTvRobberImg = orderTvRobberImg;
    this.orderTvRobberName = orderTvRobberName;
    this.orderTvSender = orderTvSender;
    this.orderTvStatus = orderTvStatus;
    this.orderTvValinFlag = orderTvValinFlag;
    this.orderUnreachableSign = orderUnreachableSign;
    this.viewAlreadyBeenRobBg = viewAlreadyBeenRobBg;
    this.viewDividerFlag = viewDividerFlag;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use
   * layout-specific methods on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout_ attributes produce no layout params; the
   * caller must add the returned root to a container itself.
   */
  @NonNull
  public static ItemExclusiveOrderTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExclusiveOrderTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, when given, only supplies layout params, and
    // any adding is done separately below.
    View root = inflater.inflate(R.layout.item_exclusive_order_test, parent, false);
    // Adding uses parent.addView, so passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind search under root, so the result is the same whether or not the root was
    // added to parent.
    return bind(root);
  }

  /**
   * Returns a binding only when every required child exists; otherwise it throws
   * NullPointerException naming the first missing id, and a root or child of the wrong class
   * throws ClassCastException.
   */
  @NonNull
  public static ItemExclusiveOrderTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and leaving id set
    // to the view that was not found; the code after the block turns that id into the message.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Example: if divider is found but iv_left_logo is not, the break leaves id at
      // R.id.iv_left_logo and the message names that entry, not any later one that might also be
      // absent.
      id = R.id.iv_left_logo;
      ImageView ivLeftLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftLogo == null) {
        break missingId;
      }

      id = R.id.iv_plane_to_compressed;
      ImageView ivPlaneToCompressed = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaneToCompressed == null) {
        break missingId;
      }

      id = R.id.iv_right_logo;
      ImageView ivRightLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLogo == null) {
        break missingId;
      }

      // The root is cast rather than searched for as a child, so this field is the root itself; if
      // the inflated root is not a ConstraintLayout this throws ClassCastException before the
      // remaining lookups run.
      ConstraintLayout orderFlContent = (ConstraintLayout) rootView;

      id = R.id.order_gp_already_been_rob;
      // The generic lookup takes the variable's type, so a view of another class under this id
      // would throw ClassCastException here instead of taking the missing-id path.
      Group orderGpAlreadyBeenRob = ViewBindings.findChildViewById(rootView, id);
      if (orderGpAlreadyBeenRob == null) {
        break missingId;
      }

      id = R.id.order_iv_chat;
      ImageView orderIvChat = ViewBindings.findChildViewById(rootView, id);
      if (orderIvChat == null) {
        break missingId;
      }

      id = R.id.order_iv_choose;
      ImageView orderIvChoose = ViewBindings.findChildViewById(rootView, id);
      if (orderIvChoose == null) {
        break missingId;
      }

      id = R.id.order_iv_expend;
      ImageView orderIvExpend = ViewBindings.findChildViewById(rootView, id);
      if (orderIvExpend == null) {
        break missingId;
      }

      id = R.id.order_iv_logo;
      ImageView orderIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (orderIvLogo == null) {
        break missingId;
      }

      id = R.id.order_iv_phone;
      ImageView orderIvPhone = ViewBindings.findChildViewById(rootView, id);
      if (orderIvPhone == null) {
        break missingId;
      }

      id = R.id.order_iv_robView;
      ImageView orderIvRobView = ViewBindings.findChildViewById(rootView, id);
      if (orderIvRobView == null) {
        break missingId;
      }

      id = R.id.order_iv_source;
      ImageView orderIvSource = ViewBindings.findChildViewById(rootView, id);
      if (orderIvSource == null) {
        break missingId;
      }

      id = R.id.order_iv_state_time;
      ImageView orderIvStateTime = ViewBindings.findChildViewById(rootView, id);
      if (orderIvStateTime == null) {
        break missingId;
      }

      id = R.id.order_ll_already_been_rob;
      LinearLayout orderLlAlreadyBeenRob = ViewBindings.findChildViewById(rootView, id);
      if (orderLlAlreadyBeenRob == null) {
        break missingId;
      }

      id = R.id.order_ll_child_content;
      LinearLayout orderLlChildContent = ViewBindings.findChildViewById(rootView, id);
      if (orderLlChildContent == null) {
        break missingId;
      }

      id = R.id.order_ll_content;
      LinearLayout orderLlContent = ViewBindings.findChildViewById(rootView, id);
      if (orderLlContent == null) {
        break missingId;
      }

      id = R.id.order_shadowView;
      View orderShadowView = ViewBindings.findChildViewById(rootView, id);
      if (orderShadowView == null) {
        break missingId;
      }

      id = R.id.order_tv_back_flag;
      TextView orderTvBackFlag = ViewBindings.findChildViewById(rootView, id);
      if (orderTvBackFlag == null) {
        break missingId;
      }

      id = R.id.order_tv_category;
      TextView orderTvCategory = ViewBindings.findChildViewById(rootView, id);
      if (orderTvCategory == null) {
        break missingId;
      }

      id = R.id.order_tv_create_time;
      TextView orderTvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTvCreateTime == null) {
        break missingId;
      }

      id = R.id.order_tv_department;
      TextView orderTvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (orderTvDepartment == null) {
        break missingId;
      }

      id = R.id.order_tv_kid_flag;
      TextView orderTvKidFlag = ViewBindings.findChildViewById(rootView, id);
      if (orderTvKidFlag == null) {
        break missingId;
      }

      id = R.id.order_tv_last_time;
      CountDownTimerView orderTvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTvLastTime == null) {
        break missingId;
      }

      id = R.id.order_tv_receive_address;
      TextView orderTvReceiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderTvReceiveAddress == null) {
        break missingId;
      }

      id = R.id.order_tv_receiver;
      TextView orderTvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (orderTvReceiver == null) {
        break missingId;
      }

      id = R.id.order_tv_remark;
      TextView orderTvRemark = ViewBindings.findChildViewById(rootView, id);
      if (orderTvRemark == null) {
        break missingId;
      }

      id = R.id.order_tv_robberImg;
      // Declared as an ImageView, so the view under order_tv_robberImg must be an image view for
      // this assignment to succeed.
      ImageView orderTvRobberImg = ViewBindings.findChildViewById(rootView, id);
      if (orderTvRobberImg == null) {
        break missingId;
      }

      id = R.id.order_tv_robberName;
      TextView orderTvRobberName = ViewBindings.findChildViewById(rootView, id);
      if (orderTvRobberName == null) {
        break missingId;
      }

      id = R.id.order_tv_sender;
      TextView orderTvSender = ViewBindings.findChildViewById(rootView, id);
      if (orderTvSender == null) {
        break missingId;
      }

      id = R.id.order_tv_status;
      TextView orderTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderTvStatus == null) {
        break missingId;
      }

      id = R.id.order_tv_valin_flag;
      TextView orderTvValinFlag = ViewBindings.findChildViewById(rootView, id);
      if (orderTvValinFlag == null) {
        break missingId;
      }

      id = R.id.order_unreachable_sign;
      // QMUIRoundButton comes from the QMUI library; the view under order_unreachable_sign must be
      // of that class.
      QMUIRoundButton orderUnreachableSign = ViewBindings.findChildViewById(rootView, id);
      if (orderUnreachableSign == null) {
        break missingId;
      }

      id = R.id.view_already_been_rob_bg;
      View viewAlreadyBeenRobBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlreadyBeenRobBg == null) {
        break missingId;
      }

      // The last check; passing it means all 34 looked-up children are present.
      id = R.id.view_divider_flag;
      View viewDividerFlag = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerFlag == null) {
        break missingId;
      }

      // Reached only when no break occurred; rootView is cast again for the root field, giving the
      // same object already stored in orderFlContent.
      return new ItemExclusiveOrderTestBinding((ConstraintLayout) rootView, divider, ivLeftLogo,
          ivPlaneToCompressed, ivRightLogo, orderFlContent, orderGpAlreadyBeenRob, orderIvChat,
          orderIvChoose, orderIvExpend, orderIvLogo, orderIvPhone, orderIvRobView, orderIvSource,
          orderIvStateTime, orderLlAlreadyBeenRob, orderLlChildContent, orderLlContent,
          orderShadowView, orderTvBackFlag, orderTvCategory, orderTvCreateTime, orderTvDepartment,
          orderTvKidFlag, orderTvLastTime, orderTvReceiveAddress, orderTvReceiver, orderTvRemark,
          orderTvRobberImg, orderTvRobberName, orderTvSender, orderTvStatus, orderTvValinFlag,
          orderUnreachableSign, viewAlreadyBeenRobBg, viewDividerFlag);
    }
    // getResourceName gives the full name in package:type/entry form for the message; it throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no caller ever reads a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
