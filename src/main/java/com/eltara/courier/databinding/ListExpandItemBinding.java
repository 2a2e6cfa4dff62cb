/*
 * Builds typed references to the views of one expandable list item whose root is a FrameLayout.
 * inflate creates the view tree and passes it to bind. bind performs 42 id lookups in field order
 * and takes the root itself as orderFlContent. It then either returns a binding holding all 43
 * child references or throws for the first id that is absent. The references are final and set
 * once, so a binding stays tied to the single view tree it was built from. Callers read the public
 * fields directly, and no method changes them.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ListExpandItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind also publishes the same object as
   * orderFlContent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout alreadyBeenRobView;

  @NonNull
  public final TextView beizhu;

  /**
   * Declared as plain View, so callers get only View methods on it. lineMiddleBottom is declared
   * the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView dizhi;

  @NonNull
  public final TextView isBack;

  @NonNull
  public final TextView isKid;

  @NonNull
  public final TextView isPrivacy;

  @NonNull
  public final TextView isValin;

  @NonNull
  public final FrameLayout itemExpandItemCanNotSelect;

  @NonNull
  public final TextView itemListPayStatus;

  @NonNull
  public final ImageView itemLogo;

  /**
   * Typed as a QMUI round button, so that library's round-button calls are available without a
   * cast.
   */
  @NonNull
  public final QMUIRoundButton itemUnreachable;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivEleType;

  @NonNull
  public final ImageView ivResource;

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
   * Typed as CountDownTimerView from com.eltara.widget, unlike the neighbouring le_id text fields,
   * which are TextViews.
   */
  @NonNull
  public final CountDownTimerView leIdTvTime;

  @NonNull
  public final View lineMiddleBottom;

  @NonNull
  public final LinearLayout listChild;

  @NonNull
  public final LinearLayout llEleType;

  @NonNull
  public final LinearLayout llOpen;

  /**
   * Not a child view: bind stores the root here, so this is the same object that getRoot returns.
   * Changing it changes the whole item view.
   */
  @NonNull
  public final FrameLayout orderFlContent;

  @NonNull
  public final RelativeLayout rlSourceAndExpand;

  @NonNull
  public final RelativeLayout rob;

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
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvEleType;

  @NonNull
  public final TextView tvNotSelectReason;

  @NonNull
  public final LinearLayout xxx01;

  @NonNull
  public final LinearLayout xxx02;

  /**
   * Only bind calls this, and only after every lookup succeeded, so all 44 references stored here
   * are non-null. The parameter order must match the argument list in bind exactly. Many
   * parameters share a type, so swapping two of them would still compile but wire the wrong views.
   */
  private ListExpandItemBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout alreadyBeenRobView, @NonNull TextView beizhu, @NonNull View divider,
      @NonNull TextView dizhi, @NonNull TextView isBack, @NonNull TextView isKid,
      @NonNull TextView isPrivacy, @NonNull TextView isValin,
      @NonNull FrameLayout itemExpandItemCanNotSelect, @NonNull TextView itemListPayStatus,
      @NonNull ImageView itemLogo, @NonNull QMUIRoundButton itemUnreachable,
      @NonNull ImageView ivChoose, @NonNull ImageView ivContact, @NonNull ImageView ivEleType,
      @NonNull ImageView ivResource, @NonNull ImageView ivStateTime, @NonNull ImageView leIdIvPhone,
      @NonNull TextView leIdTvBumen, @NonNull TextView leIdTvCategory,
      @NonNull TextView leIdTvGotaddr, @NonNull TextView leIdTvPhone,
      @NonNull TextView leIdTvReceiver, @NonNull TextView leIdTvSender,
      @NonNull CountDownTimerView leIdTvTime, @NonNull View lineMiddleBottom,
      @NonNull LinearLayout listChild, @NonNull LinearLayout llEleType,
      @NonNull LinearLayout llOpen, @NonNull FrameLayout orderFlContent,
      @NonNull RelativeLayout rlSourceAndExpand, @NonNull RelativeLayout rob,
      @NonNull ImageView robImage, @NonNull ImageView robberIcon, @NonNull TextView robberName,
      @NonNull TextView robberName2, @NonNull LinearLayout robviewCenter,
      @NonNull TextView textPressMoney, @NonNull TextView tvCreateTime,
      @NonNull TextView tvEleType, @NonNull TextView tvNotSelectReason,
      @NonNull LinearLayout xxx01, @NonNull LinearLayout xxx02) {
    this.rootView = rootView;
    this.alreadyBeenRobView = alreadyBeenRobView;
    this.beizhu = beizhu;
    this.divider = divider;
    this.dizhi = dizhi;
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
    this.ivResource = ivResource;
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
    this.llEleType = llEleType;
    this.llOpen = llOpen;
    this.orderFlContent = orderFlContent;
    this.rlSourceAndExpand = rlSourceAndExpand;
    this.rob = rob;
    this.robImage = robImage;
    this.robberIcon = robberIcon;
    this.robberName = robberName;
    this.robberName2 = robberName2;
    this.robviewCenter = robviewCenter;
    this.textPressMoney = textPressMoney;
    this.tvCreateTime = tvCreateTime;
    this.tvEleType = tvEleType;
    this.tvNotSelectReason = tvNotSelectReason;
    this.xxx01 = xxx01;
    this.xxx02 = xxx02;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes get no parent LayoutParams until the view is
   * added somewhere.
   */
  @NonNull
  public static ListExpandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent without attaching, so LayoutParams come from the parent and the
   * inflater returns the item root. The root is then attached by hand when asked. attachToParent
   * true therefore needs a non-null parent.
   */
  @NonNull
  public static ListExpandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_expand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in the same order as the fields are declared, and stops at the first absent
   * id, so at most one missing view is reported per call.
   */
  @NonNull
  public static ListExpandItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out past the return with id still set to the id that failed. For
    // example, if beizhu is absent, id equals R.id.beizhu and the remaining 40 lookups are
    // skipped.
    missingId: {
      id = R.id.already_been_rob_view;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none of them has the id. That null is what each check tests.
      RelativeLayout alreadyBeenRobView = ViewBindings.findChildViewById(rootView, id);
      if (alreadyBeenRobView == null) {
        break missingId;
      }

      id = R.id.beizhu;
      TextView beizhu = ViewBindings.findChildViewById(rootView, id);
      if (beizhu == null) {
        break missingId;
      }

      id = R.id.divider;
      // Any view type is accepted for divider because it is assigned to plain View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dizhi;
      TextView dizhi = ViewBindings.findChildViewById(rootView, id);
      if (dizhi == null) {
        break missingId;
      }

      id = R.id.isBack;
      TextView isBack = ViewBindings.findChildViewById(rootView, id);
      if (isBack == null) {
        break missingId;
      }

      id = R.id.isKid;
      TextView isKid = ViewBindings.findChildViewById(rootView, id);
      if (isKid == null) {
        break missingId;
      }

      id = R.id.isPrivacy;
      TextView isPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (isPrivacy == null) {
        break missingId;
      }

      id = R.id.isValin;
      TextView isValin = ViewBindings.findChildViewById(rootView, id);
      if (isValin == null) {
        break missingId;
      }

      id = R.id.item_expand_item_can_not_select;
      FrameLayout itemExpandItemCanNotSelect = ViewBindings.findChildViewById(rootView, id);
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
      // The result is cast to QMUIRoundButton at this assignment. A view of another class with
      // this id throws ClassCastException here rather than being reported as missing.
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

      // If two descendants share one of these ids, the lookup returns whichever one the search
      // reaches first. Ids therefore need to be unique within the item for each field to get the
      // intended view.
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
      // The same cast rule applies here: the le_id_tv_time element must be a CountDownTimerView or
      // this assignment throws ClassCastException.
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

      id = R.id.ll_ele_type;
      LinearLayout llEleType = ViewBindings.findChildViewById(rootView, id);
      if (llEleType == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayout llOpen = ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      // orderFlContent is the root itself, so there is no id to record and no null check. The cast
      // runs in the middle of the sequence, so a root that is not a FrameLayout throws
      // ClassCastException before any of the later lookups run.
      FrameLayout orderFlContent = (FrameLayout) rootView;

      id = R.id.rl_source_and_expand;
      RelativeLayout rlSourceAndExpand = ViewBindings.findChildViewById(rootView, id);
      if (rlSourceAndExpand == null) {
        break missingId;
      }

      id = R.id.rob;
      RelativeLayout rob = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.xxx01;
      LinearLayout xxx01 = ViewBindings.findChildViewById(rootView, id);
      if (xxx01 == null) {
        break missingId;
      }

      id = R.id.xxx02;
      LinearLayout xxx02 = ViewBindings.findChildViewById(rootView, id);
      if (xxx02 == null) {
        break missingId;
      }

      // Reached only when all 42 lookups found a view. The arguments follow the constructor's
      // parameter order, with orderFlContent and the cast root being the same object.
      return new ListExpandItemBinding((FrameLayout) rootView, alreadyBeenRobView, beizhu, divider,
          dizhi, isBack, isKid, isPrivacy, isValin, itemExpandItemCanNotSelect, itemListPayStatus,
          itemLogo, itemUnreachable, ivChoose, ivContact, ivEleType, ivResource, ivStateTime,
          leIdIvPhone, leIdTvBumen, leIdTvCategory, leIdTvGotaddr, leIdTvPhone, leIdTvReceiver,
          leIdTvSender, leIdTvTime, lineMiddleBottom, listChild, llEleType, llOpen, orderFlContent,
          rlSourceAndExpand, rob, robImage, robberIcon, robberName, robberName2, robviewCenter,
          textPressMoney, tvCreateTime, tvEleType, tvNotSelectReason, xxx01, xxx02);
    }
    // Runs only after a break. getResourceName maps the recorded id to its package:type/entry
    // name, and throws Resources.NotFoundException instead if that id cannot be resolved through
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException whose message ends with the resource name,
    // so the failing id shows in the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
