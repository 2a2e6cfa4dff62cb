/*
 * Binds the item_batch_place_order_header layout. bind finds fifteen child views under a
 * FrameLayout root by id, covering sender details, express, tip and certification views, and
 * stores them with the root in final fields that callers read directly. The root is stored twice:
 * in the private rootView_, which getRoot returns, and in the public field rootView. Both always
 * refer to the same object. Both inflate overloads build the tree and pass it to bind, so the same
 * lookups and failure rules apply whichever entry point is used.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemBatchPlaceOrderHeaderBinding implements ViewBinding {
  /**
   * getRoot returns this field. The public rootView further down holds the same FrameLayout,
   * because bind passes one cast root for both.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final View itemCenterLine;

  @NonNull
  public final TextView itemSenderTvAddress;

  @NonNull
  public final TextView itemSenderTvNameAndPhone;

  @NonNull
  public final TextView itemSenderTvNoInfo;

  @NonNull
  public final ImageView placeOrderIvExpress;

  @NonNull
  public final ImageView placeOrderIvSendSign;

  @NonNull
  public final ImageView placeOrderIvTip;

  @NonNull
  public final LinearLayout placeOrderLlTip;

  @NonNull
  public final RelativeLayout placeOrderRlExpress;

  /**
   * The declared type is what bind's assignment checks. The view with this id must be a
   * ConstraintLayout, or the lookup throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout placeOrderRlUserInfo;

  @NonNull
  public final TextView placeOrderTvAddressBook;

  @NonNull
  public final TextView placeOrderTvCertification;

  @NonNull
  public final TextView placeOrderTvCertificationTitle;

  @NonNull
  public final TextView placeOrderTvExpress;

  @NonNull
  public final TextView placeOrderTvTip;

  /**
   * Same instance as rootView_. Code holding this field or calling getRoot sees one view, and
   * changes made through either appear in the same view.
   */
  @NonNull
  public final FrameLayout rootView;

  private ItemBatchPlaceOrderHeaderBinding(@NonNull FrameLayout rootView_,
      @NonNull View itemCenterLine, @NonNull TextView itemSenderTvAddress,
      @NonNull TextView itemSenderTvNameAndPhone, @NonNull TextView itemSenderTvNoInfo,
      @NonNull ImageView placeOrderIvExpress, @NonNull ImageView placeOrderIvSendSign,
      @NonNull ImageView placeOrderIvTip, @NonNull LinearLayout placeOrderLlTip,
      @NonNull RelativeLayout placeOrderRlExpress, @NonNull ConstraintLayout placeOrderRlUserInfo,
      @NonNull TextView placeOrderTvAddressBook, @NonNull TextView placeOrderTvCertification,
      @NonNull TextView placeOrderTvCertificationTitle, @NonNull TextView placeOrderTvExpress,
      @NonNull TextView placeOrderTvTip, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.itemCenterLine = itemCenterLine;
    this.itemSenderTvAddress = itemSenderTvAddress;
    this.itemSenderTvNameAndPhone = itemSenderTvNameAndPhone;
    this.itemSenderTvNoInfo = itemSenderTvNoInfo;
    this.placeOrderIvExpress = placeOrderIvExpress;
    this.placeOrderIvSendSign = placeOrderIvSendSign;
    this.placeOrderIvTip = placeOrderIvTip;
    this.placeOrderLlTip = placeOrderLlTip;
    this.placeOrderRlExpress = placeOrderRlExpress;
    this.placeOrderRlUserInfo = placeOrderRlUserInfo;
    this.placeOrderTvAddressBook = placeOrderTvAddressBook;
    this.placeOrderTvCertification = placeOrderTvCertification;
    this.placeOrderTvCertificationTitle = placeOrderTvCertificationTitle;
    this.placeOrderTvExpress = placeOrderTvExpress;
    this.placeOrderTvTip = placeOrderTvTip;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemBatchPlaceOrderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchPlaceOrderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is done by the addView
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_batch_place_order_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchPlaceOrderHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Fifteen lookups run in field order, and each assigns id before searching, so a break leaves
    // id on the first absent view. Only a pass in which every view is found reaches the
    // constructor.
    missingId: {
      id = R.id.item_center_line;
      View itemCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (itemCenterLine == null) {
        break missingId;
      }

      id = R.id.item_sender_tv_address;
      TextView itemSenderTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderTvAddress == null) {
        break missingId;
      }

      id = R.id.item_sender_tv_name_and_phone;
      TextView itemSenderTvNameAndPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderTvNameAndPhone == null) {
        break missingId;
      }

      // Several id names here mix cases (noInfo, sendSign, userInfo, addressBook). Each R.id
      // constant must match the spelling used in the layout exactly, or the constant will not
      // resolve.
      id = R.id.item_sender_tv_noInfo;
      TextView itemSenderTvNoInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderTvNoInfo == null) {
        break missingId;
      }

      id = R.id.place_order_iv_express;
      ImageView placeOrderIvExpress = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderIvExpress == null) {
        break missingId;
      }

      id = R.id.place_order_iv_sendSign;
      ImageView placeOrderIvSendSign = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderIvSendSign == null) {
        break missingId;
      }

      id = R.id.place_order_iv_tip;
      ImageView placeOrderIvTip = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderIvTip == null) {
        break missingId;
      }

      id = R.id.place_order_ll_tip;
      LinearLayout placeOrderLlTip = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderLlTip == null) {
        break missingId;
      }

      id = R.id.place_order_rl_express;
      RelativeLayout placeOrderRlExpress = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderRlExpress == null) {
        break missingId;
      }

      id = R.id.place_order_rl_userInfo;
      ConstraintLayout placeOrderRlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderRlUserInfo == null) {
        break missingId;
      }

      id = R.id.place_order_tv_addressBook;
      TextView placeOrderTvAddressBook = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderTvAddressBook == null) {
        break missingId;
      }

      id = R.id.place_order_tv_certification;
      TextView placeOrderTvCertification = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderTvCertification == null) {
        break missingId;
      }

      id = R.id.place_order_tv_certification_title;
      TextView placeOrderTvCertificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderTvCertificationTitle == null) {
        break missingId;
      }

      id = R.id.place_order_tv_express;
      TextView placeOrderTvExpress = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderTvExpress == null) {
        break missingId;
      }

      id = R.id.place_order_tv_tip;
      TextView placeOrderTvTip = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderTvTip == null) {
        break missingId;
      }

      // Casting once and passing the same local for both root parameters keeps getRoot and the
      // public rootView identical. A root that is not a FrameLayout throws ClassCastException
      // here.
      FrameLayout rootView_ = (FrameLayout) rootView;
      return new ItemBatchPlaceOrderHeaderBinding(rootView_, itemCenterLine, itemSenderTvAddress,
          itemSenderTvNameAndPhone, itemSenderTvNoInfo, placeOrderIvExpress, placeOrderIvSendSign,
          placeOrderIvTip, placeOrderLlTip, placeOrderRlExpress, placeOrderRlUserInfo,
          placeOrderTvAddressBook, placeOrderTvCertification, placeOrderTvCertificationTitle,
          placeOrderTvExpress, placeOrderTvTip, rootView_);
    }
    // Example: if only place_order_tv_tip is absent, all fourteen earlier lookups pass and the
    // message names that resource in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
