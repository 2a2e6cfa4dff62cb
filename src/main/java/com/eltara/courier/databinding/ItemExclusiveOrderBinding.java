/*
 * Binds the views of the item_exclusive_order layout to typed, non-null fields so callers can
 * reach each child without repeated lookups. A layout is either inflated through one of the
 * inflate overloads, which then hand off to bind, or an existing view tree is passed straight to
 * bind. bind looks up every required child by its id in a fixed order and builds the instance only
 * when all are found. If any child is absent, it fails with the resource name of the first missing
 * id. The root view is also exposed as orderFlContent, so both fields point to one object.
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
import com.eltara.widget.CountDownTimerView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

/**
 * Holds one reference per bound child; every field is final and set once in the private
 * constructor, so an instance is never partly bound.
 */
public final class ItemExclusiveOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also published as orderFlContent.
   */
  @NonNull
  private final QMUIRoundFrameLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it is the same instance
   * as rootView.
   */
  @NonNull
  public final QMUIRoundFrameLayout orderFlContent;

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
  public final RelativeLayout orderRlAlreadyBeenRob;

  @NonNull
  public final RelativeLayout orderRlStatus;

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
   * Typed as the custom CountDownTimerView, so the layout must declare that class for this id, or
   * the assignment in bind fails its cast.
   */
  @NonNull
  public final CountDownTimerView orderTvLastTime;

  @NonNull
  public final TextView orderTvReceiveAddress;

  @NonNull
  public final TextView orderTvReceiver;

  @NonNull
  public final TextView orderTvRemark;

  /**
   * Declared as an ImageView despite the Tv prefix in its name, so callers must treat it as an
   * image view.
   */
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

  /**
   * Typed as QMUIRoundButton, so the view behind this id in the layout must be of that class.
   */
  @NonNull
  public final QMUIRoundButton orderUnreachableSign;

  /**
   * Reached only from bind, after every lookup has passed, so each argument is non-null. The
   * arguments are positional and many share a type, so swapping two ImageView or TextView
   * arguments here or in bind would still compile but bind the wrong views.
   */
  private ItemExclusiveOrderBinding(@NonNull QMUIRoundFrameLayout rootView, @NonNull View divider,
      @NonNull QMUIRoundFrameLayout orderFlContent, @NonNull ImageView orderIvChat,
      @NonNull ImageView orderIvChoose, @NonNull ImageView orderIvExpend,
      @NonNull ImageView orderIvLogo, @NonNull ImageView orderIvPhone,
      @NonNull ImageView orderIvRobView, @NonNull ImageView orderIvSource,
      @NonNull ImageView orderIvStateTime, @NonNull LinearLayout orderLlAlreadyBeenRob,
      @NonNull LinearLayout orderLlChildContent, @NonNull LinearLayout orderLlContent,
      @NonNull RelativeLayout orderRlAlreadyBeenRob, @NonNull RelativeLayout orderRlStatus,
      @NonNull View orderShadowView, @NonNull TextView orderTvBackFlag,
      @NonNull TextView orderTvCategory, @NonNull TextView orderTvCreateTime,
      @NonNull TextView orderTvDepartment, @NonNull TextView orderTvKidFlag,
      @NonNull CountDownTimerView orderTvLastTime, @NonNull TextView orderTvReceiveAddress,
      @NonNull TextView orderTvReceiver, @NonNull TextView orderTvRemark,
      @NonNull ImageView orderTvRobberImg, @NonNull TextView orderTvRobberName,
      @NonNull TextView orderTvSender, @NonNull TextView orderTvStatus,
      @NonNull TextView orderTvValinFlag, @NonNull QMUIRoundButton orderUnreachableSign) {
    this.rootView = rootView;
    this.divider = divider;
    this.orderFlContent = orderFlContent;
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
    this.orderRlAlreadyBeenRob = orderRlAlreadyBeenRob;
    this.orderRlStatus = orderRlStatus;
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
  }

  /**
   * Satisfies ViewBinding by returning the root captured in bind; its type is narrowed to
   * QMUIRoundFrameLayout because bind casts the root to that class.
   */
  @Override
  @NonNull
  public QMUIRoundFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the view is left unattached.
   */
  @NonNull
  public static ItemExclusiveOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the view is added to it directly.
   */
  @NonNull
  public static ItemExclusiveOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so the root gets layout params suited to it, and passes false so
    // inflation never attaches the view; attaching, when asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.item_exclusive_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Either way the freshly inflated root goes through the same lookups as a view supplied from
    // elsewhere.
    return bind(root);
  }

  /**
   * Works on any view tree holding the required ids, such as one already inflated or one being
   * reused. Throws ClassCastException if the root is not a QMUIRoundFrameLayout or a found child
   * has another class, and NullPointerException if any id is absent.
   */
  @NonNull
  public static ItemExclusiveOrderBinding bind(@NonNull View rootView) {
    // Written only on the failure path, just before a break; the successful path returns from
    // inside the block without reading it.
    int id;
    // The labeled block lets each failed lookup record its id and jump straight to the error code
    // below, without nesting or repeating the throw.
    missingId: {
      // findChildViewById searches the descendants of rootView for the id and returns null when no
      // view carries it, which is what each check below tests.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      // Taken from the root rather than found by id, so it needs no null check and can never be
      // the reported missing view.
      QMUIRoundFrameLayout orderFlContent = (QMUIRoundFrameLayout) rootView;

      // The checks run in declaration order and stop at the first failure. For example, if both
      // order_iv_chat and order_tv_status are absent, only order_iv_chat is reported, because its
      // check comes earlier.
      ImageView orderIvChat = ViewBindings.findChildViewById(rootView, R.id.order_iv_chat);
      if (orderIvChat == null) {
        id = R.id.order_iv_chat;
        break missingId;
      }

      ImageView orderIvChoose = ViewBindings.findChildViewById(rootView, R.id.order_iv_choose);
      if (orderIvChoose == null) {
        id = R.id.order_iv_choose;
        break missingId;
      }

      ImageView orderIvExpend = ViewBindings.findChildViewById(rootView, R.id.order_iv_expend);
      if (orderIvExpend == null) {
        id = R.id.order_iv_expend;
        break missingId;
      }

      ImageView orderIvLogo = ViewBindings.findChildViewById(rootView, R.id.order_iv_logo);
      if (orderIvLogo == null) {
        id = R.id.order_iv_logo;
        break missingId;
      }

      ImageView orderIvPhone = ViewBindings.findChildViewById(rootView, R.id.order_iv_phone);
      if (orderIvPhone == null) {
        id = R.id.order_iv_phone;
        break missingId;
      }

      ImageView orderIvRobView = ViewBindings.findChildViewById(rootView, R.id.order_iv_robView);
      if (orderIvRobView == null) {
        id = R.id.order_iv_robView;
        break missingId;
      }

      ImageView orderIvSource = ViewBindings.findChildViewById(rootView, R.id.order_iv_source);
      if (orderIvSource == null) {
        id = R.id.order_iv_source;
        break missingId;
      }

      ImageView orderIvStateTime = ViewBindings.findChildViewById(rootView, R.id.order_iv_state_time);
      if (orderIvStateTime == null) {
        id = R.id.order_iv_state_time;
        break missingId;
      }

      LinearLayout orderLlAlreadyBeenRob = ViewBindings.findChildViewById(rootView, R.id.order_ll_already_been_rob);
      if (orderLlAlreadyBeenRob == null) {
        id = R.id.order_ll_already_been_rob;
        break missingId;
      }

      LinearLayout orderLlChildContent = ViewBindings.findChildViewById(rootView, R.id.order_ll_child_content);
      if (orderLlChildContent == null) {
        id = R.id.order_ll_child_content;
        break missingId;
      }

      LinearLayout orderLlContent = ViewBindings.findChildViewById(rootView, R.id.order_ll_content);
      if (orderLlContent == null) {
        id = R.id.order_ll_content;
        break missingId;
      }

      RelativeLayout orderRlAlreadyBeenRob = ViewBindings.findChildViewById(rootView, R.id.order_rl_already_been_rob);
      if (orderRlAlreadyBeenRob == null) {
        id = R.id.order_rl_already_been_rob;
        break missingId;
      }

      RelativeLayout orderRlStatus = ViewBindings.findChildViewById(rootView, R.id.order_rl_status);
      if (orderRlStatus == null) {
        id = R.id.order_rl_status;
        break missingId;
      }

      View orderShadowView = ViewBindings.findChildViewById(rootView, R.id.order_shadowView);
      if (orderShadowView == null) {
        id = R.id.order_shadowView;
        break missingId;
      }

      TextView orderTvBackFlag = ViewBindings.findChildViewById(rootView, R.id.order_tv_back_flag);
      if (orderTvBackFlag == null) {
        id = R.id.order_tv_back_flag;
        break missingId;
      }

      TextView orderTvCategory = ViewBindings.findChildViewById(rootView, R.id.order_tv_category);
      if (orderTvCategory == null) {
        id = R.id.order_tv_category;
        break missingId;
      }

      TextView orderTvCreateTime = ViewBindings.findChildViewById(rootView, R.id.order_tv_create_time);
      if (orderTvCreateTime == null) {
        id = R.id.order_tv_create_time;
        break missingId;
      }

      TextView orderTvDepartment = ViewBindings.findChildViewById(rootView, R.id.order_tv_department);
      if (orderTvDepartment == null) {
        id = R.id.order_tv_department;
        break missingId;
      }

      TextView orderTvKidFlag = ViewBindings.findChildViewById(rootView, R.id.order_tv_kid_flag);
      if (orderTvKidFlag == null) {
        id = R.id.order_tv_kid_flag;
        break missingId;
      }

      // The generic lookup infers CountDownTimerView from the variable type, so a view of another
      // class under this id fails here with a ClassCastException rather than as a missing view.
      CountDownTimerView orderTvLastTime = ViewBindings.findChildViewById(rootView, R.id.order_tv_last_time);
      if (orderTvLastTime == null) {
        id = R.id.order_tv_last_time;
        break missingId;
      }

      TextView orderTvReceiveAddress = ViewBindings.findChildViewById(rootView, R.id.order_tv_receive_address);
      if (orderTvReceiveAddress == null) {
        id = R.id.order_tv_receive_address;
        break missingId;
      }

      TextView orderTvReceiver = ViewBindings.findChildViewById(rootView, R.id.order_tv_receiver);
      if (orderTvReceiver == null) {
        id = R.id.order_tv_receiver;
        break missingId;
      }

      TextView orderTvRemark = ViewBindings.findChildViewById(rootView, R.id.order_tv_remark);
      if (orderTvRemark == null) {
        id = R.id.order_tv_remark;
        break missingId;
      }

      // Like the field it fills, this lookup expects an ImageView even though the id names it as
      // text.
      ImageView orderTvRobberImg = ViewBindings.findChildViewById(rootView, R.id.order_tv_robberImg);
      if (orderTvRobberImg == null) {
        id = R.id.order_tv_robberImg;
        break missingId;
      }

      TextView orderTvRobberName = ViewBindings.findChildViewById(rootView, R.id.order_tv_robberName);
      if (orderTvRobberName == null) {
        id = R.id.order_tv_robberName;
        break missingId;
      }

      TextView orderTvSender = ViewBindings.findChildViewById(rootView, R.id.order_tv_sender);
      if (orderTvSender == null) {
        id = R.id.order_tv_sender;
        break missingId;
      }

      TextView orderTvStatus = ViewBindings.findChildViewById(rootView, R.id.order_tv_status);
      if (orderTvStatus == null) {
        id = R.id.order_tv_status;
        break missingId;
      }

      TextView orderTvValinFlag = ViewBindings.findChildViewById(rootView, R.id.order_tv_valin_flag);
      if (orderTvValinFlag == null) {
        id = R.id.order_tv_valin_flag;
        break missingId;
      }

      QMUIRoundButton orderUnreachableSign = ViewBindings.findChildViewById(rootView, R.id.order_unreachable_sign);
      if (orderUnreachableSign == null) {
        id = R.id.order_unreachable_sign;
        break missingId;
      }

      // Reached only when all lookups have succeeded. The root is cast again here, and it is the
      // same object already held as orderFlContent.
      return new ItemExclusiveOrderBinding((QMUIRoundFrameLayout) rootView, divider,
          orderFlContent, orderIvChat, orderIvChoose, orderIvExpend, orderIvLogo, orderIvPhone,
          orderIvRobView, orderIvSource, orderIvStateTime, orderLlAlreadyBeenRob,
          orderLlChildContent, orderLlContent, orderRlAlreadyBeenRob, orderRlStatus, orderShadowView,
          orderTvBackFlag, orderTvCategory, orderTvCreateTime, orderTvDepartment, orderTvKidFlag,
          orderTvLastTime, orderTvReceiveAddress, orderTvReceiver, orderTvRemark, orderTvRobberImg,
          orderTvRobberName, orderTvSender, orderTvStatus, orderTvValinFlag, orderUnreachableSign);
    }
    // Turns the numeric id recorded at the failed check back into its full resource name, in
    // package:type/entry form, so the error names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException that carries the resource name, so a
    // layout edit that drops or renames one of these ids fails at bind time, not later when the
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
