/*
 * Gives typed access to eighteen child views of the view_get_order_info layout under a
 * LinearLayout root, including two MyTextContainer views and a QMUIRoundButton alongside standard
 * widgets. The inflate overloads create the layout and delegate to bind, which walks the ids in a
 * fixed order, keeps each view it finds in a local, and passes all of them to the private
 * constructor only once none is missing. The first id that cannot be found ends the walk with a
 * NullPointerException naming it. Callers read the public final fields directly and get the root
 * through getRoot.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.MyTextContainer;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ViewGetOrderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOrderSource;

  @NonNull
  public final TextView orderTvPhotoRecord;

  @NonNull
  public final TextView tvOrderSource;

  @NonNull
  public final TextView viewGetOrderInfoAddChild;

  @NonNull
  public final EditText viewGetOrderInfoCargoName;

  @NonNull
  public final EditText viewGetOrderInfoComment;

  @NonNull
  public final TextView viewGetOrderInfoGetCode;

  @NonNull
  public final ImageView viewGetOrderInfoGoodsImg;

  @NonNull
  public final TextView viewGetOrderInfoGotAddress;

  @NonNull
  public final LinearLayout viewGetOrderInfoItemGetCode;

  @NonNull
  public final TextView viewGetOrderInfoLabelBattery;

  @NonNull
  public final TextView viewGetOrderInfoLabelLiquid;

  @NonNull
  public final ImageView viewGetOrderInfoNoTouchImg;

  @NonNull
  public final QMUIRoundButton viewGetOrderInfoSetPlacement;

  @NonNull
  public final MyTextContainer viewGetOrderInfoTextComment;

  @NonNull
  public final MyTextContainer viewGetOrderInfoTextGetCode;

  @NonNull
  public final LinearLayout viewGetOrderInfoThingPic;

  @NonNull
  public final TextView viewGetOrderInfoTime;

  /**
   * Arguments are positional and many share a type, so the order here must match the call in bind
   * exactly; swapping two TextView arguments still compiles but binds each field to the other's
   * view.
   */
  private ViewGetOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOrderSource, @NonNull TextView orderTvPhotoRecord,
      @NonNull TextView tvOrderSource, @NonNull TextView viewGetOrderInfoAddChild,
      @NonNull EditText viewGetOrderInfoCargoName, @NonNull EditText viewGetOrderInfoComment,
      @NonNull TextView viewGetOrderInfoGetCode, @NonNull ImageView viewGetOrderInfoGoodsImg,
      @NonNull TextView viewGetOrderInfoGotAddress,
      @NonNull LinearLayout viewGetOrderInfoItemGetCode,
      @NonNull TextView viewGetOrderInfoLabelBattery,
      @NonNull TextView viewGetOrderInfoLabelLiquid,
      @NonNull ImageView viewGetOrderInfoNoTouchImg,
      @NonNull QMUIRoundButton viewGetOrderInfoSetPlacement,
      @NonNull MyTextContainer viewGetOrderInfoTextComment,
      @NonNull MyTextContainer viewGetOrderInfoTextGetCode,
      @NonNull LinearLayout viewGetOrderInfoThingPic, @NonNull TextView viewGetOrderInfoTime) {
    this.rootView = rootView;
    this.llOrderSource = llOrderSource;
    this.orderTvPhotoRecord = orderTvPhotoRecord;
    this.tvOrderSource = tvOrderSource;
    this.viewGetOrderInfoAddChild = viewGetOrderInfoAddChild;
    this.viewGetOrderInfoCargoName = viewGetOrderInfoCargoName;
    this.viewGetOrderInfoComment = viewGetOrderInfoComment;
    this.viewGetOrderInfoGetCode = viewGetOrderInfoGetCode;
    this.viewGetOrderInfoGoodsImg = viewGetOrderInfoGoodsImg;
    this.viewGetOrderInfoGotAddress = viewGetOrderInfoGotAddress;
    this.viewGetOrderInfoItemGetCode = viewGetOrderInfoItemGetCode;
    this.viewGetOrderInfoLabelBattery = viewGetOrderInfoLabelBattery;
    this.viewGetOrderInfoLabelLiquid = viewGetOrderInfoLabelLiquid;
    this.viewGetOrderInfoNoTouchImg = viewGetOrderInfoNoTouchImg;
    this.viewGetOrderInfoSetPlacement = viewGetOrderInfoSetPlacement;
    this.viewGetOrderInfoTextComment = viewGetOrderInfoTextComment;
    this.viewGetOrderInfoTextGetCode = viewGetOrderInfoTextGetCode;
    this.viewGetOrderInfoThingPic = viewGetOrderInfoThingPic;
    this.viewGetOrderInfoTime = viewGetOrderInfoTime;
  }

  /**
   * Returns the root as LinearLayout, the same instance whose children the fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the root detached and without container
   * layout params.
   */
  @NonNull
  public static ViewGetOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGetOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only informs the root's layout
    // params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.view_get_order_info, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a missing child still leaves the root added to parent
      // when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGetOrderInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from here skips the return and lands on the throw, with id holding the last id
    // tried, which is the one that was not found.
    missingId: {
      // The order of these lookups decides which missing view is reported: if both ll_order_source
      // and view_get_order_info_time are absent, the message names ll_order_source.
      id = R.id.ll_order_source;
      LinearLayout llOrderSource = ViewBindings.findChildViewById(rootView, id);
      if (llOrderSource == null) {
        break missingId;
      }

      id = R.id.order_tv_photo_record;
      TextView orderTvPhotoRecord = ViewBindings.findChildViewById(rootView, id);
      if (orderTvPhotoRecord == null) {
        break missingId;
      }

      id = R.id.tv_order_source;
      TextView tvOrderSource = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSource == null) {
        break missingId;
      }

      id = R.id.view_get_order_info_add_child;
      TextView viewGetOrderInfoAddChild = ViewBindings.findChildViewById(rootView, id);
      if (viewGetOrderInfoAddChild == null) {
        break missingId;
      }

      id = R.id.view_get_order_info_cargo_name;
      EditText viewGetOrderInfoCargoName = ViewBindings.findChildViewById(rootView, id);
      if (viewGetOrderInfoCargoName == null) {
        break missingId;
      }

      id = R.id.view_get_order_info_comment;
      EditText viewGetOrderInfoComment = ViewBindings.findChildViewById(rootView, id);
      if (viewGetOrderInfoComment == null) {
        break missingId;
      }

      id = R.id.view_get_order_info_get_code;
      TextView viewGetOrderInfoGetCode = ViewBindings.findChildViewById(rootView, id);
      if (viewGetOrderInfoGetCode == null) {
        break missingId;
      }

      id = R.id.view_get_order_info_goods_img;
      ImageView viewGetOrderInfoGoodsImg = ViewBindings.findChildViewById(rootView, id);
      if (viewGetOrderInfoGoodsImg == null) {
        break missingId;
      }

      id = R.id.view_get_order_info_got_address;
      TextView viewGetOrderInfoGotAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewGetOrderInfoGotAddress == null) {
        break missingId;
      }

      id = R.id.view_get_order_info_item_get_code;
      LinearLayout viewGetOrderInfoItemGetCode = ViewBindings.findChildViewById(rootView, id);
      if (viewGetOrderInfoItemGetCode == null) {
        break missingId;
      }

      id = R.id.view_get_order_info_label_battery;
      TextView viewGetOrderInfoLabelBattery = ViewBindings.findChildViewById(rootView, id);
      if (viewGetOrderInfoLabelBattery == null) {
        break missingId;
      }

      id = R.id.view_get_order_info_label_liquid;
      TextView viewGetOrderInfoLabelLiquid = ViewBindings.findChildViewById(rootView, id);
      if (viewGetOrderInfoLabelLiquid == null) {
        break missingId;
      }

      // Resource names must match exactly, including mixed-case parts such as noTouch here and
      // getCode below; a layout id spelled differently makes this lookup return null.
      id = R.id.view_get_order_info_noTouch_img;
      ImageView viewGetOrderInfoNoTouchImg = ViewBindings.findChildViewById(rootView, id);
      if (viewGetOrderInfoNoTouchImg == null) {
        break missingId;
      }

      id = R.id.view_get_order_info_set_placement;
      // The view's type comes from this assignment: findChildViewById returns whatever view
      // carries the id, and if it is not a QMUIRoundButton the assignment throws
      // ClassCastException rather than reaching the missing-id path.
      QMUIRoundButton viewGetOrderInfoSetPlacement = ViewBindings.findChildViewById(rootView, id);
      if (viewGetOrderInfoSetPlacement == null) {
        break missingId;
      }

      id = R.id.view_get_order_info_text_comment;
      // The same rule holds for MyTextContainer: a view of another type under this id fails with
      // ClassCastException, not with the missing-view message.
      MyTextContainer viewGetOrderInfoTextComment = ViewBindings.findChildViewById(rootView, id);
      if (viewGetOrderInfoTextComment == null) {
        break missingId;
      }

      id = R.id.view_get_order_info_text_getCode;
      MyTextContainer viewGetOrderInfoTextGetCode = ViewBindings.findChildViewById(rootView, id);
      if (viewGetOrderInfoTextGetCode == null) {
        break missingId;
      }

      id = R.id.view_get_order_info_thing_pic;
      LinearLayout viewGetOrderInfoThingPic = ViewBindings.findChildViewById(rootView, id);
      if (viewGetOrderInfoThingPic == null) {
        break missingId;
      }

      id = R.id.view_get_order_info_time;
      TextView viewGetOrderInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (viewGetOrderInfoTime == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root must be a LinearLayout or this
      // cast throws.
      return new ViewGetOrderInfoBinding((LinearLayout) rootView, llOrderSource, orderTvPhotoRecord,
          tvOrderSource, viewGetOrderInfoAddChild, viewGetOrderInfoCargoName, viewGetOrderInfoComment,
          viewGetOrderInfoGetCode, viewGetOrderInfoGoodsImg, viewGetOrderInfoGotAddress,
          viewGetOrderInfoItemGetCode, viewGetOrderInfoLabelBattery, viewGetOrderInfoLabelLiquid,
          viewGetOrderInfoNoTouchImg, viewGetOrderInfoSetPlacement, viewGetOrderInfoTextComment,
          viewGetOrderInfoTextGetCode, viewGetOrderInfoThingPic, viewGetOrderInfoTime);
    }
    // getResourceName turns the failing int id into a package:type/entry name so the message shows
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
