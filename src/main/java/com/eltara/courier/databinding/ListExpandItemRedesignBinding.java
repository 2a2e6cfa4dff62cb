/*
 * Holds typed references to the required views of the list_expand_item_redesign layout, so callers
 * need not repeat findViewById lookups. Callers get an instance from inflate, which inflates the
 * layout and can attach it to a parent, or from bind, when a view tree already exists. Both paths
 * end in bind, which looks up each child by id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. Once built, an instance holds no mutable state:
 * every reference is final and points into the one view tree passed to bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.CountDownTimerView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

/**
 * Implements ViewBinding so code that only knows that interface can still reach this layout's root
 * through getRoot.
 */
public final class ListExpandItemRedesignBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; the same object is also exposed publicly as
   * orderFlContent, so both names refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public reference below is assigned once in the constructor and is non-null, because bind
   * refuses to build an instance when any lookup returns null; code holding a binding can use any
   * field without a null check.
   */
  @NonNull
  public final RelativeLayout alreadyBeenRobView;

  @NonNull
  public final TextView beizhu;

  @NonNull
  public final QMUIRoundButton btReceiveSign;

  @NonNull
  public final QMUIRoundButton btSendSign;

  @NonNull
  public final CheckBox cbEye;

  @NonNull
  public final CheckBox cbEye2;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView dizhi;

  @NonNull
  public final FrameLayout flBrandLogo;

  @NonNull
  public final QMUIRoundButton isBack;

  @NonNull
  public final QMUIRoundButton isKid;

  @NonNull
  public final TextView isPrivacy;

  @NonNull
  public final QMUIRoundButton isValin;

  @NonNull
  public final QMUIRoundFrameLayout itemExpandItemCanNotSelect;

  @NonNull
  public final TextView itemListPayStatus;

  @NonNull
  public final ImageView itemLogo;

  @NonNull
  public final QMUIRoundButton itemUnreachable;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivEleType;

  @NonNull
  public final ImageView ivPayType;

  @NonNull
  public final ImageView ivResource;

  @NonNull
  public final ImageView ivSimpleSendSign;

  @NonNull
  public final ImageView ivStateTime;

  @NonNull
  public final ImageView leIdIvPhone;

  @NonNull
  public final TextView leIdTvBumen;

  @NonNull
  public final TextView leIdTvCategory;

  @NonNull
  public final TextView leIdTvGotaddr;

  @NonNull
  public final TextView leIdTvPhone;

  @NonNull
  public final TextView leIdTvReceiver;

  @NonNull
  public final TextView leIdTvSender;

  /**
   * Typed as CountDownTimerView rather than TextView, so if the layout declared another view class
   * under this id, the assignment in bind would throw ClassCastException instead of reporting a
   * missing id.
   */
  @NonNull
  public final CountDownTimerView leIdTvTime;

  @NonNull
  public final View lineMiddleBottom;

  @NonNull
  public final LinearLayout listChild;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final LinearLayout llMarkLeft;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final LinearLayout llOrderInfo;

  @NonNull
  public final LinearLayout llSenderInfo;

  @NonNull
  public final QMUIRoundLinearLayout llTop;

  /**
   * Not a child lookup: bind fills this from the root view itself, so it is always the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout orderFlContent;

  @NonNull
  public final RelativeLayout rlSourceAndExpand;

  @NonNull
  public final QMUIRoundRelativeLayout rob;

  @NonNull
  public final ImageView robImage;

  @NonNull
  public final ImageView robberIcon;

  @NonNull
  public final TextView robberName;

  @NonNull
  public final TextView robberName2;

  @NonNull
  public final LinearLayout robviewCenter;

  @NonNull
  public final TextView textPressMoney;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvEleType;

  @NonNull
  public final TextView tvNotSelectReason;

  @NonNull
  public final TextView tvSendAddress;

  @NonNull
  public final TextView tvSimpleReceiver;

  /**
   * Last in bind's lookup order, so its id is reported as missing only when every earlier lookup
   * has succeeded.
   */
  @NonNull
  public final ConstraintLayout xxx02;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null; the constructor stores its arguments without any checks of its own.
   */
  private ListExpandItemRedesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout alreadyBeenRobView, @NonNull TextView beizhu,
      @NonNull QMUIRoundButton btReceiveSign, @NonNull QMUIRoundButton btSendSign,
      @NonNull CheckBox cbEye, @NonNull CheckBox cbEye2, @NonNull View divider,
      @NonNull View divider0, @NonNull View divider2, @NonNull TextView dizhi,
      @NonNull FrameLayout flBrandLogo, @NonNull QMUIRoundButton isBack,
      @NonNull QMUIRoundButton isKid, @NonNull TextView isPrivacy,
      @NonNull QMUIRoundButton isValin, @NonNull QMUIRoundFrameLayout itemExpandItemCanNotSelect,
      @NonNull TextView itemListPayStatus, @NonNull ImageView itemLogo,
      @NonNull QMUIRoundButton itemUnreachable, @NonNull ImageView ivChoose,
      @NonNull ImageView ivContact, @NonNull ImageView ivEleType, @NonNull ImageView ivPayType,
      @NonNull ImageView ivResource, @NonNull ImageView ivSimpleSendSign,
      @NonNull ImageView ivStateTime, @NonNull ImageView leIdIvPhone, @NonNull TextView leIdTvBumen,
      @NonNull TextView leIdTvCategory, @NonNull TextView leIdTvGotaddr,
      @NonNull TextView leIdTvPhone, @NonNull TextView leIdTvReceiver,
      @NonNull TextView leIdTvSender, @NonNull CountDownTimerView leIdTvTime,
      @NonNull View lineMiddleBottom, @NonNull LinearLayout listChild,
      @NonNull LinearLayout llMainContent, @NonNull LinearLayout llMarkLeft,
      @NonNull LinearLayout llOpen, @NonNull LinearLayout llOrderInfo,
      @NonNull LinearLayout llSenderInfo, @NonNull QMUIRoundLinearLayout llTop,
      @NonNull ConstraintLayout orderFlContent, @NonNull RelativeLayout rlSourceAndExpand,
      @NonNull QMUIRoundRelativeLayout rob, @NonNull ImageView robImage,
      @NonNull ImageView robberIcon, @NonNull TextView robberName, @NonNull TextView robberName2,
      @NonNull LinearLayout robviewCenter, @NonNull TextView textPressMoney,
      @NonNull TextView tvBrand, @NonNull TextView tvCreateTime, @NonNull TextView tvEleType,
      @NonNull TextView tvNotSelectReason, @NonNull TextView tvSendAddress,
      @NonNull TextView tvSimpleReceiver, @NonNull ConstraintLayout xxx02) {
    // Nineteen parameters are TextView and eleven are ImageView, so the compiler cannot catch two
    // swapped arguments of the same type; keep the call in bind, this parameter list and these
    // assignments in the same order.
    this.rootView = rootView;
    this.alreadyBeenRobView = alreadyBeenRobView;
    this.beizhu = beizhu;
    this.btReceiveSign = btReceiveSign;
    this.btSendSign = btSendSign;
    this.cbEye = cbEye;
    this.cbEye2 = cbEye2;
    this.divider = divider;
    this.divider0 = divider0;
    this.divider2 = divider2;
    this.dizhi = dizhi;
    this.flBrandLogo = flBrandLogo;
    this.isBack = isBack;
    this.isKid = isKid;
    this.isPrivacy = isPrivacy;
    this.isValin = isValin;
    this.itemExpandItemCanNotSelect = itemExpandItemCanNotSelect;
    this.itemListPayStatus = itemListPayStatus;
    this.itemLogo = itemLogo;
    this.itemUnreachable = itemUnreachable;
    this.ivChoose = ivChoose;
    this.ivContact = ivContact;
    this.ivEleType = ivEleType;
    this.ivPayType = ivPayType;
    this.ivResource = ivResource;
    this.ivSimpleSendSign = ivSimpleSendSign;
    this.ivStateTime = ivStateTime;
    this.leIdIvPhone = leIdIvPhone;
    this.leIdTvBumen = leIdTvBumen;
    this.leIdTvCategory = leIdTvCategory;
    this.leIdTvGotaddr = leIdTvGotaddr;
    this.leIdTvPhone = leIdTvPhone;
    this.leIdTvReceiver = leIdTvReceiver;
    this.leIdTvSender = leIdTvSender;
    this.leIdTvTime = leIdTvTime;
    this.lineMiddleBottom = lineMiddleBottom;
    this.listChild = listChild;
    this.llMainContent = llMainContent;
    this.llMarkLeft = llMarkLeft;
    this.llOpen = llOpen;
    this.llOrderInfo = llOrderInfo;
    this.llSenderInfo = llSenderInfo;
    this.llTop = llTop;
    this.orderFlContent = orderFlContent;
    this.rlSourceAndExpand = rlSourceAndExpand;
    this.rob = rob;
    this.robImage = robImage;
    this.robberIcon = robberIcon;
    this.robberName = robberName;
    this.robberName2 = robberName2;
    this.robviewCenter = robviewCenter;
    this.textPressMoney = textPressMoney;
    this.tvBrand = tvBrand;
    this.tvCreateTime = tvCreateTime;
    this.tvEleType = tvEleType;
    this.tvNotSelectReason = tvNotSelectReason;
    this.tvSendAddress = tvSendAddress;
    this.tvSimpleReceiver = tvSimpleReceiver;
    this.xxx02 = xxx02;
  }

  /**
   * Returns the ConstraintLayout passed to bind; after inflate with attachToParent true, this is
   * the child that was added to the parent, not the parent itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; a view group that later adds it without explicit params falls back to its own
   * default params.
   */
  @NonNull
  public static ListExpandItemRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null because it is dereferenced
   * to add the root; when false, parent may be null and is used only while inflating.
   */
  @NonNull
  public static ListExpandItemRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so the inflater returns the layout's own root rather than the
    // parent; a non-null parent still lets the inflater give that root layout params of the
    // parent's type.
    View root = inflater.inflate(R.layout.list_expand_item_redesign, parent, false);
    // The root is added before bind runs, so if bind throws, the parent already holds the new
    // child.
    if (attachToParent) {
      // addView without explicit params keeps the layout params the inflater built from parent
      // during inflation.
      parent.addView(root);
    }
    // bind receives only the inflated root, never parent, so the child lookups cannot pick up
    // same-id views elsewhere in the parent's tree.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id and returns a binding, or throws
   * NullPointerException naming the first id not found. rootView must be a ConstraintLayout, or
   * the cast that fills orderFlContent throws ClassCastException.
   */
  @NonNull
  public static ListExpandItemRedesignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // throw below; id is declared outside the block, so after the jump it still holds the id whose
    // lookup failed.
    missingId: {
      id = R.id.already_been_rob_view;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches; the result is cast to the declared type
      // when it is assigned.
      RelativeLayout alreadyBeenRobView = ViewBindings.findChildViewById(rootView, id);
      if (alreadyBeenRobView == null) {
        break missingId;
      }

      id = R.id.beizhu;
      TextView beizhu = ViewBindings.findChildViewById(rootView, id);
      if (beizhu == null) {
        break missingId;
      }

      id = R.id.bt_receive_sign;
      QMUIRoundButton btReceiveSign = ViewBindings.findChildViewById(rootView, id);
      if (btReceiveSign == null) {
        break missingId;
      }

      id = R.id.bt_send_sign;
      QMUIRoundButton btSendSign = ViewBindings.findChildViewById(rootView, id);
      if (btSendSign == null) {
        break missingId;
      }

      id = R.id.cb_eye;
      CheckBox cbEye = ViewBindings.findChildViewById(rootView, id);
      if (cbEye == null) {
        break missingId;
      }

      // Worked case: if the layout lacks cb_eye2 but has every id before it, five lookups succeed,
      // id is left at R.id.cb_eye2, the break skips all later lookups, and the exception message
      // ends with that id's resource name.
      id = R.id.cb_eye2;
      CheckBox cbEye2 = ViewBindings.findChildViewById(rootView, id);
      if (cbEye2 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.dizhi;
      TextView dizhi = ViewBindings.findChildViewById(rootView, id);
      if (dizhi == null) {
        break missingId;
      }

      id = R.id.fl_brand_logo;
      FrameLayout flBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (flBrandLogo == null) {
        break missingId;
      }

      id = R.id.isBack;
      QMUIRoundButton isBack = ViewBindings.findChildViewById(rootView, id);
      if (isBack == null) {
        break missingId;
      }

      id = R.id.isKid;
      QMUIRoundButton isKid = ViewBindings.findChildViewById(rootView, id);
      if (isKid == null) {
        break missingId;
      }

      id = R.id.isPrivacy;
      TextView isPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (isPrivacy == null) {
        break missingId;
      }

      id = R.id.isValin;
      QMUIRoundButton isValin = ViewBindings.findChildViewById(rootView, id);
      if (isValin == null) {
        break missingId;
      }

      id = R.id.item_expand_item_can_not_select;
      QMUIRoundFrameLayout itemExpandItemCanNotSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemExpandItemCanNotSelect == null) {
        break missingId;
      }

      id = R.id.item_list_pay_status;
      TextView itemListPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemListPayStatus == null) {
        break missingId;
      }

      id = R.id.item_logo;
      ImageView itemLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLogo == null) {
        break missingId;
      }

      id = R.id.item_unreachable;
      QMUIRoundButton itemUnreachable = ViewBindings.findChildViewById(rootView, id);
      if (itemUnreachable == null) {
        break missingId;
      }

      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_contact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.iv_ele_type;
      ImageView ivEleType = ViewBindings.findChildViewById(rootView, id);
      if (ivEleType == null) {
        break missingId;
      }

      id = R.id.iv_pay_type;
      ImageView ivPayType = ViewBindings.findChildViewById(rootView, id);
      if (ivPayType == null) {
        break missingId;
      }

      id = R.id.iv_resource;
      ImageView ivResource = ViewBindings.findChildViewById(rootView, id);
      if (ivResource == null) {
        break missingId;
      }

      id = R.id.iv_simple_send_sign;
      ImageView ivSimpleSendSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSimpleSendSign == null) {
        break missingId;
      }

      id = R.id.iv_state_time;
      ImageView ivStateTime = ViewBindings.findChildViewById(rootView, id);
      if (ivStateTime == null) {
        break missingId;
      }

      id = R.id.le_id_iv_phone;
      ImageView leIdIvPhone = ViewBindings.findChildViewById(rootView, id);
      if (leIdIvPhone == null) {
        break missingId;
      }

      id = R.id.le_id_tv_bumen;
      TextView leIdTvBumen = ViewBindings.findChildViewById(rootView, id);
      if (leIdTvBumen == null) {
        break missingId;
      }

      id = R.id.le_id_tv_category;
      TextView leIdTvCategory = ViewBindings.findChildViewById(rootView, id);
      if (leIdTvCategory == null) {
        break missingId;
      }

      id = R.id.le_id_tv_gotaddr;
      TextView leIdTvGotaddr = ViewBindings.findChildViewById(rootView, id);
      if (leIdTvGotaddr == null) {
        break missingId;
      }

      id = R.id.le_id_tv_phone;
      TextView leIdTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (leIdTvPhone == null) {
        break missingId;
      }

      id = R.id.le_id_tv_receiver;
      TextView leIdTvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (leIdTvReceiver == null) {
        break missingId;
      }

      id = R.id.le_id_tv_sender;
      TextView leIdTvSender = ViewBindings.findChildViewById(rootView, id);
      if (leIdTvSender == null) {
        break missingId;
      }

      id = R.id.le_id_tv_time;
      CountDownTimerView leIdTvTime = ViewBindings.findChildViewById(rootView, id);
      if (leIdTvTime == null) {
        break missingId;
      }

      id = R.id.line_middle_bottom;
      View lineMiddleBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineMiddleBottom == null) {
        break missingId;
      }

      id = R.id.list_child;
      LinearLayout listChild = ViewBindings.findChildViewById(rootView, id);
      if (listChild == null) {
        break missingId;
      }

      id = R.id.ll_main_content;
      LinearLayout llMainContent = ViewBindings.findChildViewById(rootView, id);
      if (llMainContent == null) {
        break missingId;
      }

      id = R.id.ll_mark_left;
      LinearLayout llMarkLeft = ViewBindings.findChildViewById(rootView, id);
      if (llMarkLeft == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayout llOpen = ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.ll_order_info;
      LinearLayout llOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOrderInfo == null) {
        break missingId;
      }

      id = R.id.ll_sender_info;
      LinearLayout llSenderInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSenderInfo == null) {
        break missingId;
      }

      id = R.id.ll_top;
      QMUIRoundLinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // No lookup and no null check here: the root view itself is reused as orderFlContent, so
      // this reference needs no search and cannot be missing. The cast throws ClassCastException
      // if rootView is not a ConstraintLayout, before any later lookup runs.
      ConstraintLayout orderFlContent = (ConstraintLayout) rootView;

      id = R.id.rl_source_and_expand;
      RelativeLayout rlSourceAndExpand = ViewBindings.findChildViewById(rootView, id);
      if (rlSourceAndExpand == null) {
        break missingId;
      }

      id = R.id.rob;
      QMUIRoundRelativeLayout rob = ViewBindings.findChildViewById(rootView, id);
      if (rob == null) {
        break missingId;
      }

      id = R.id.rob_image;
      ImageView robImage = ViewBindings.findChildViewById(rootView, id);
      if (robImage == null) {
        break missingId;
      }

      id = R.id.robberIcon;
      ImageView robberIcon = ViewBindings.findChildViewById(rootView, id);
      if (robberIcon == null) {
        break missingId;
      }

      id = R.id.robberName;
      TextView robberName = ViewBindings.findChildViewById(rootView, id);
      if (robberName == null) {
        break missingId;
      }

      id = R.id.robberName2;
      TextView robberName2 = ViewBindings.findChildViewById(rootView, id);
      if (robberName2 == null) {
        break missingId;
      }

      id = R.id.robview_center;
      LinearLayout robviewCenter = ViewBindings.findChildViewById(rootView, id);
      if (robviewCenter == null) {
        break missingId;
      }

      id = R.id.text_press_money;
      TextView textPressMoney = ViewBindings.findChildViewById(rootView, id);
      if (textPressMoney == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_ele_type;
      TextView tvEleType = ViewBindings.findChildViewById(rootView, id);
      if (tvEleType == null) {
        break missingId;
      }

      id = R.id.tv_not_select_reason;
      TextView tvNotSelectReason = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSelectReason == null) {
        break missingId;
      }

      id = R.id.tv_send_address;
      TextView tvSendAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAddress == null) {
        break missingId;
      }

      id = R.id.tv_simple_receiver;
      TextView tvSimpleReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleReceiver == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means every lookup in this block found its view.
      id = R.id.xxx02;
      ConstraintLayout xxx02 = ViewBindings.findChildViewById(rootView, id);
      if (xxx02 == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, and the local orderFlContent is passed
      // separately, so the binding's private root and its public orderFlContent are the same
      // object.
      return new ListExpandItemRedesignBinding((ConstraintLayout) rootView, alreadyBeenRobView,
          beizhu, btReceiveSign, btSendSign, cbEye, cbEye2, divider, divider0, divider2, dizhi,
          flBrandLogo, isBack, isKid, isPrivacy, isValin, itemExpandItemCanNotSelect,
          itemListPayStatus, itemLogo, itemUnreachable, ivChoose, ivContact, ivEleType, ivPayType,
          ivResource, ivSimpleSendSign, ivStateTime, leIdIvPhone, leIdTvBumen, leIdTvCategory,
          leIdTvGotaddr, leIdTvPhone, leIdTvReceiver, leIdTvSender, leIdTvTime, lineMiddleBottom,
          listChild, llMainContent, llMarkLeft, llOpen, llOrderInfo, llSenderInfo, llTop,
          orderFlContent, rlSourceAndExpand, rob, robImage, robberIcon, robberName, robberName2,
          robviewCenter, textPressMoney, tvBrand, tvCreateTime, tvEleType, tvNotSelectReason,
          tvSendAddress, tvSimpleReceiver, xxx02);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // which is easier to trace in a crash report than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate are not forced to catch
    // it; it means the inflated layout lacks a view that this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
