/*
 * Binds the view_order_desc_info layout when its views are added straight into a caller's parent
 * rather than under a root of their own. inflate adds the layout's content to the parent and then
 * binds that parent, so getRoot() returns the parent itself. bind looks up the seventeen required
 * children in a fixed order and builds the binding from all of them, or stops at the first absent
 * one and throws, naming it. The fields are final and set once in the constructor.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ViewOrderDescInfoBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind was given; after inflate it is the
   * caller's parent, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout llCargoContent;

  @NonNull
  public final QMUIRoundButton orderDescBtSetPlacement;

  @NonNull
  public final EditText orderDescEtName;

  @NonNull
  public final EditText orderDescEtRemark;

  @NonNull
  public final LinearLayout orderDescLlImage;

  @NonNull
  public final TextView orderDescNameTvBattery;

  @NonNull
  public final TextView orderDescNameTvLiquid;

  @NonNull
  public final TextView orderDescTvAddress;

  @NonNull
  public final TextView orderDescTvAddressLabel;

  @NonNull
  public final TextView orderDescTvCommentLabel;

  @NonNull
  public final TextView orderDescTvCopy;

  @NonNull
  public final TextView orderDescTvDate;

  @NonNull
  public final TextView orderDescTvPhotoRecord;

  @NonNull
  public final TextView orderDescTvPickupCode;

  @NonNull
  public final TextView orderDescTvSource;

  @NonNull
  public final TextView tvCargoImageLabel;

  @NonNull
  public final TextView tvCargoLabel;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ViewOrderDescInfoBinding(@NonNull View rootView,
      @NonNull RelativeLayout llCargoContent,
      @NonNull QMUIRoundButton orderDescBtSetPlacement, @NonNull EditText orderDescEtName,
      @NonNull EditText orderDescEtRemark, @NonNull LinearLayout orderDescLlImage,
      @NonNull TextView orderDescNameTvBattery, @NonNull TextView orderDescNameTvLiquid,
      @NonNull TextView orderDescTvAddress, @NonNull TextView orderDescTvAddressLabel,
      @NonNull TextView orderDescTvCommentLabel, @NonNull TextView orderDescTvCopy,
      @NonNull TextView orderDescTvDate, @NonNull TextView orderDescTvPhotoRecord,
      @NonNull TextView orderDescTvPickupCode, @NonNull TextView orderDescTvSource,
      @NonNull TextView tvCargoImageLabel, @NonNull TextView tvCargoLabel) {
    this.rootView = rootView;
    this.llCargoContent = llCargoContent;
    this.orderDescBtSetPlacement = orderDescBtSetPlacement;
    this.orderDescEtName = orderDescEtName;
    this.orderDescEtRemark = orderDescEtRemark;
    this.orderDescLlImage = orderDescLlImage;
    this.orderDescNameTvBattery = orderDescNameTvBattery;
    this.orderDescNameTvLiquid = orderDescNameTvLiquid;
    this.orderDescTvAddress = orderDescTvAddress;
    this.orderDescTvAddressLabel = orderDescTvAddressLabel;
    this.orderDescTvCommentLabel = orderDescTvCommentLabel;
    this.orderDescTvCopy = orderDescTvCopy;
    this.orderDescTvDate = orderDescTvDate;
    this.orderDescTvPhotoRecord = orderDescTvPhotoRecord;
    this.orderDescTvPickupCode = orderDescTvPickupCode;
    this.orderDescTvSource = orderDescTvSource;
    this.tvCargoImageLabel = tvCargoImageLabel;
    this.tvCargoLabel = tvCargoLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDescInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout content has nowhere else to go. This check fails early
    // with the argument's name instead of failing somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the inflated views become children
    // of parent and the call's return value is not needed.
    inflater.inflate(R.layout.view_order_desc_info, parent);
    // Binding the parent works because the lookups search its descendants, which now include the
    // views just added.
    return bind(parent);
  }

  @NonNull
  public static ViewOrderDescInfoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The lookup order decides which id the error names when several are absent. If both
      // order_desc_et_name and tv_cargo_label are missing, the break happens at order_desc_et_name
      // and the later id is never checked.
      id = R.id.ll_cargo_content;
      RelativeLayout llCargoContent = ViewBindings.findChildViewById(rootView, id);
      if (llCargoContent == null) {
        break missingId;
      }

      id = R.id.order_desc_bt_set_placement;
      // The returned view is cast to QMUIRoundButton at this assignment. A view with this id but a
      // different type throws ClassCastException instead of taking the missing-id path, and the
      // same holds for every typed lookup below.
      QMUIRoundButton orderDescBtSetPlacement = ViewBindings.findChildViewById(rootView, id);
      if (orderDescBtSetPlacement == null) {
        break missingId;
      }

      id = R.id.order_desc_et_name;
      EditText orderDescEtName = ViewBindings.findChildViewById(rootView, id);
      if (orderDescEtName == null) {
        break missingId;
      }

      id = R.id.order_desc_et_remark;
      EditText orderDescEtRemark = ViewBindings.findChildViewById(rootView, id);
      if (orderDescEtRemark == null) {
        break missingId;
      }

      id = R.id.order_desc_ll_image;
      LinearLayout orderDescLlImage = ViewBindings.findChildViewById(rootView, id);
      if (orderDescLlImage == null) {
        break missingId;
      }

      id = R.id.order_desc_name_tv_battery;
      TextView orderDescNameTvBattery = ViewBindings.findChildViewById(rootView, id);
      if (orderDescNameTvBattery == null) {
        break missingId;
      }

      id = R.id.order_desc_name_tv_liquid;
      TextView orderDescNameTvLiquid = ViewBindings.findChildViewById(rootView, id);
      if (orderDescNameTvLiquid == null) {
        break missingId;
      }

      id = R.id.order_desc_tv_address;
      TextView orderDescTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderDescTvAddress == null) {
        break missingId;
      }

      id = R.id.order_desc_tv_address_label;
      TextView orderDescTvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderDescTvAddressLabel == null) {
        break missingId;
      }

      id = R.id.order_desc_tv_comment_label;
      TextView orderDescTvCommentLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderDescTvCommentLabel == null) {
        break missingId;
      }

      id = R.id.order_desc_tv_copy;
      TextView orderDescTvCopy = ViewBindings.findChildViewById(rootView, id);
      if (orderDescTvCopy == null) {
        break missingId;
      }

      id = R.id.order_desc_tv_date;
      TextView orderDescTvDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDescTvDate == null) {
        break missingId;
      }

      id = R.id.order_desc_tv_photo_record;
      TextView orderDescTvPhotoRecord = ViewBindings.findChildViewById(rootView, id);
      if (orderDescTvPhotoRecord == null) {
        break missingId;
      }

      id = R.id.order_desc_tv_pickup_code;
      TextView orderDescTvPickupCode = ViewBindings.findChildViewById(rootView, id);
      if (orderDescTvPickupCode == null) {
        break missingId;
      }

      id = R.id.order_desc_tv_source;
      TextView orderDescTvSource = ViewBindings.findChildViewById(rootView, id);
      if (orderDescTvSource == null) {
        break missingId;
      }

      id = R.id.tv_cargo_image_label;
      TextView tvCargoImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoImageLabel == null) {
        break missingId;
      }

      id = R.id.tv_cargo_label;
      TextView tvCargoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoLabel == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; rootView is passed through unchanged as
      // the binding's root.
      return new ViewOrderDescInfoBinding(rootView, llCargoContent, orderDescBtSetPlacement,
          orderDescEtName, orderDescEtRemark, orderDescLlImage, orderDescNameTvBattery,
          orderDescNameTvLiquid, orderDescTvAddress, orderDescTvAddressLabel,
          orderDescTvCommentLabel, orderDescTvCopy, orderDescTvDate, orderDescTvPhotoRecord,
          orderDescTvPickupCode, orderDescTvSource, tvCargoImageLabel, tvCargoLabel);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a full
    // resource name such as package:id/order_desc_tv_date for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
