/*
 * Binds the item_group_order_list layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up each required child by ID and, only when every
 * one is found, passes them with the root to the private constructor. The object holds nothing but
 * these final references, and getRoot returns the ConstraintLayout at the top, which is also
 * stored as orderFlContent. bind stops at the first ID it cannot find and throws a
 * NullPointerException naming that resource, so the order of the lookups decides which missing
 * view is reported.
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
 * Implements ViewBinding so callers can use it generically through getRoot. The constructor is
 * private, so instances come only from the static inflate and bind methods.
 */
public final class ItemGroupOrderListBinding implements ViewBinding {
  /**
   * Same object as orderFlContent; kept private and exposed through getRoot, whose return type
   * narrows ViewBinding's View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First ID checked in bind, so when several required views are absent and this is one of them,
   * the exception names this one.
   */
  @NonNull
  public final RelativeLayout alreadyBeenRobView;

  @NonNull
  public final TextView beizhu;

  @NonNull
  public final QMUIRoundButton btReceiveSign;

  @NonNull
  public final CheckBox cbEye;

  /**
   * The three divider fields are typed as plain View, so any view class under these IDs passes;
   * the other fields need a matching class or subclass, or the assignment in bind throws
   * ClassCastException.
   */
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

  /**
   * Several fields use QMUI round widgets; the layout must declare those classes, or subclasses of
   * them, under these IDs for bind to succeed.
   */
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
  public final ImageView ivStateTime;

  @NonNull
  public final TextView leIdTvBumen;

  @NonNull
  public final TextView leIdTvCategory;

  @NonNull
  public final TextView leIdTvGotaddr;

  @NonNull
  public final TextView leIdTvReceiver;

  /**
   * Typed as the app's CountDownTimerView, so the view found under le_id_tv_time must be that
   * class or a subclass.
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
  public final QMUIRoundLinearLayout llTop;

  /**
   * Not found by ID: bind assigns the root itself here, so this field and getRoot return the same
   * instance.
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

  /**
   * Last lookup in bind, so it is reported missing only when every earlier ID was found.
   */
  @NonNull
  public final ConstraintLayout xxx02;

  /**
   * Private so that every instance passes through bind's checks. bind passes all arguments by
   * position, and many share a type (TextView, ImageView, LinearLayout), so swapping two of them
   * still compiles but binds the wrong views to fields.
   */
  private ItemGroupOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout alreadyBeenRobView, @NonNull TextView beizhu,
      @NonNull QMUIRoundButton btReceiveSign, @NonNull CheckBox cbEye, @NonNull View divider,
      @NonNull View divider0, @NonNull View divider2, @NonNull TextView dizhi,
      @NonNull FrameLayout flBrandLogo, @NonNull QMUIRoundButton isBack,
      @NonNull QMUIRoundButton isKid, @NonNull TextView isPrivacy,
      @NonNull QMUIRoundButton isValin, @NonNull QMUIRoundFrameLayout itemExpandItemCanNotSelect,
      @NonNull TextView itemListPayStatus, @NonNull ImageView itemLogo,
      @NonNull QMUIRoundButton itemUnreachable, @NonNull ImageView ivChoose,
      @NonNull ImageView ivContact, @NonNull ImageView ivEleType, @NonNull ImageView ivPayType,
      @NonNull ImageView ivResource, @NonNull ImageView ivStateTime, @NonNull TextView leIdTvBumen,
      @NonNull TextView leIdTvCategory, @NonNull TextView leIdTvGotaddr,
      @NonNull TextView leIdTvReceiver, @NonNull CountDownTimerView leIdTvTime,
      @NonNull View lineMiddleBottom, @NonNull LinearLayout listChild,
      @NonNull LinearLayout llMainContent, @NonNull LinearLayout llMarkLeft,
      @NonNull LinearLayout llOpen, @NonNull LinearLayout llOrderInfo,
      @NonNull QMUIRoundLinearLayout llTop, @NonNull ConstraintLayout orderFlContent,
      @NonNull RelativeLayout rlSourceAndExpand, @NonNull QMUIRoundRelativeLayout rob,
      @NonNull ImageView robImage, @NonNull ImageView robberIcon, @NonNull TextView robberName,
      @NonNull TextView robberName2, @NonNull LinearLayout robviewCenter,
      @NonNull TextView textPressMoney, @NonNull TextView tvBrand, @NonNull TextView tvCreateTime,
      @NonNull TextView tvEleType, @NonNull TextView tvNotSelectReason,
      @NonNull ConstraintLayout xxx02) {
    this.rootView = rootView;
    this.alreadyBeenRobView = alreadyBeenRobView;
    this.beizhu = beizhu;
    this.btReceiveSign = btReceiveSign;
    this.cbEye = cbEye;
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
    this.ivStateTime = ivStateTime;
    this.leIdTvBumen = leIdTvBumen;
    this.leIdTvCategory = leIdTvCategory;
    this.leIdTvGotaddr = leIdTvGotaddr;
    this.leIdTvReceiver = leIdTvReceiver;
    this.leIdTvTime = leIdTvTime;
    this.lineMiddleBottom = lineMiddleBottom;
    this.listChild = listChild;
    this.llMainContent = llMainContent;
    this.llMarkLeft = llMarkLeft;
    this.llOpen = llOpen;
    this.llOrderInfo = llOrderInfo;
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
    this.xxx02 = xxx02;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root without any lookup; this is the view to add to a container or hand
    // to whatever displays the item.
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes are not applied as layout params.
   */
  @NonNull
  public static ItemGroupOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from it without adding it. With true, inflate would return parent itself, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.item_group_order_list, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree that was inflated elsewhere; the root must be a ConstraintLayout, or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static ItemGroupOrderListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the ID of the missing
    // view. Leaving this block by falling out therefore always means a failed lookup, while
    // success returns from inside it.
    missingId: {
      id = R.id.already_been_rob_view;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches; the generic result is cast to the declared type at this assignment.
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

      id = R.id.cb_eye;
      CheckBox cbEye = ViewBindings.findChildViewById(rootView, id);
      if (cbEye == null) {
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

      // The view under this ID must be a QMUIRoundFrameLayout; a plain FrameLayout would fail the
      // cast here.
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

      id = R.id.iv_state_time;
      ImageView ivStateTime = ViewBindings.findChildViewById(rootView, id);
      if (ivStateTime == null) {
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

      id = R.id.le_id_tv_receiver;
      TextView leIdTvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (leIdTvReceiver == null) {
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

      id = R.id.ll_top;
      QMUIRoundLinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The root is not searched for by ID, because the child search would not find it; it is cast
      // directly, and that throws ClassCastException if the root is another type.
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

      // robberName and robberName2 are separate required IDs; either one missing fails the whole
      // bind.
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

      id = R.id.xxx02;
      ConstraintLayout xxx02 = ViewBindings.findChildViewById(rootView, id);
      if (xxx02 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again here and passed alongside
      // orderFlContent, which is the same object.
      return new ItemGroupOrderListBinding((ConstraintLayout) rootView, alreadyBeenRobView, beizhu,
          btReceiveSign, cbEye, divider, divider0, divider2, dizhi, flBrandLogo, isBack, isKid,
          isPrivacy, isValin, itemExpandItemCanNotSelect, itemListPayStatus, itemLogo,
          itemUnreachable, ivChoose, ivContact, ivEleType, ivPayType, ivResource, ivStateTime,
          leIdTvBumen, leIdTvCategory, leIdTvGotaddr, leIdTvReceiver, leIdTvTime, lineMiddleBottom,
          listChild, llMainContent, llMarkLeft, llOpen, llOrderInfo, llTop, orderFlContent,
          rlSourceAndExpand, rob, robImage, robberIcon, robberName, robberName2, robviewCenter,
          textPressMoney, tvBrand, tvCreateTime, tvEleType, tvNotSelectReason, xxx02);
    }
    // getResourceName turns the int left in id by the break into a readable name; for example, a
    // missing rob view gives a name of the form package:id/rob.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull contract on every field, because no binding is ever built
    // with a view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
