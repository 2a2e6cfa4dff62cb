/*
 * Holds typed references to the views of the business order list item layout, so callers can fill
 * an order card without repeated lookups. A binding comes either from one of the two inflate
 * methods, both of which end in bind, or from calling bind on a view already inflated from that
 * layout. bind resolves every required child by resource ID and passes them all to the private
 * constructor, so an instance exists only when each view was found; otherwise it throws. The
 * fields are final and set once, so the binding keeps the views that were present when bind ran.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.eltara.courier.R;

public final class ItemBusinessOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView itemOrderCvContent;

  @NonNull
  public final FlexboxLayout itemOrderFlTags;

  @NonNull
  public final ImageView itemOrderIvReceive;

  @NonNull
  public final ImageView itemOrderIvSelect;

  @NonNull
  public final ImageView itemOrderIvSend;

  @NonNull
  public final ImageView itemOrderIvSendPhone;

  @NonNull
  public final LinearLayout itemOrderLlInfo;

  @NonNull
  public final LinearLayout itemOrderLlRemarks;

  @NonNull
  public final View itemOrderShadowView;

  @NonNull
  public final TextView itemOrderTvPrice;

  @NonNull
  public final TextView itemOrderTvProgress;

  @NonNull
  public final TextView itemOrderTvReceiveAddress;

  @NonNull
  public final TextView itemOrderTvRemarks;

  @NonNull
  public final TextView itemOrderTvSendAddress;

  @NonNull
  public final TextView itemOrderTvSendName;

  @NonNull
  public final TextView itemOrderTvSendPhone;

  @NonNull
  public final TextView itemOrderTvSendTime;

  @NonNull
  public final TextView itemOrderTvStatus;

  @NonNull
  public final TextView itemOrderTvType;

  @NonNull
  public final TextView itemOrderTvTypeTag;

  @NonNull
  public final TextView itemOrderTvWeightTag;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * before this runs.
   */
  private ItemBusinessOrderBinding(@NonNull CardView rootView, @NonNull CardView itemOrderCvContent,
      @NonNull FlexboxLayout itemOrderFlTags, @NonNull ImageView itemOrderIvReceive,
      @NonNull ImageView itemOrderIvSelect, @NonNull ImageView itemOrderIvSend,
      @NonNull ImageView itemOrderIvSendPhone, @NonNull LinearLayout itemOrderLlInfo,
      @NonNull LinearLayout itemOrderLlRemarks, @NonNull View itemOrderShadowView,
      @NonNull TextView itemOrderTvPrice, @NonNull TextView itemOrderTvProgress,
      @NonNull TextView itemOrderTvReceiveAddress, @NonNull TextView itemOrderTvRemarks,
      @NonNull TextView itemOrderTvSendAddress, @NonNull TextView itemOrderTvSendName,
      @NonNull TextView itemOrderTvSendPhone, @NonNull TextView itemOrderTvSendTime,
      @NonNull TextView itemOrderTvStatus, @NonNull TextView itemOrderTvType,
      @NonNull TextView itemOrderTvTypeTag, @NonNull TextView itemOrderTvWeightTag) {
    this.rootView = rootView;
    this.itemOrderCvContent = itemOrderCvContent;
    this.itemOrderFlTags = itemOrderFlTags;
    this.itemOrderIvReceive = itemOrderIvReceive;
    this.itemOrderIvSelect = itemOrderIvSelect;
    this.itemOrderIvSend = itemOrderIvSend;
    this.itemOrderIvSendPhone = itemOrderIvSendPhone;
    this.itemOrderLlInfo = itemOrderLlInfo;
    this.itemOrderLlRemarks = itemOrderLlRemarks;
    this.itemOrderShadowView = itemOrderShadowView;
    this.itemOrderTvPrice = itemOrderTvPrice;
    this.itemOrderTvProgress = itemOrderTvProgress;
    this.itemOrderTvReceiveAddress = itemOrderTvReceiveAddress;
    this.itemOrderTvRemarks = itemOrderTvRemarks;
    this.itemOrderTvSendAddress = itemOrderTvSendAddress;
    this.itemOrderTvSendName = itemOrderTvSendName;
    this.itemOrderTvSendPhone = itemOrderTvSendPhone;
    this.itemOrderTvSendTime = itemOrderTvSendTime;
    this.itemOrderTvStatus = itemOrderTvStatus;
    this.itemOrderTvType = itemOrderTvType;
    this.itemOrderTvTypeTag = itemOrderTvTypeTag;
    this.itemOrderTvWeightTag = itemOrderTvWeightTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent while leaving the view detached; attaching is done separately below, so inflate
    // returns the new root and not the parent.
    View root = inflater.inflate(R.layout.item_business_order, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it with no
    // check; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessOrderBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; reaching the
    // return inside means every lookup succeeded.
    missingId: {
      // The root cast comes first, before any lookup, so a root of the wrong type fails with
      // ClassCastException rather than a missing-ID error.
      CardView itemOrderCvContent = (CardView) rootView;

      id = R.id.item_order_fl_tags;
      // findChildViewById searches the children of rootView, not rootView itself, which is why the
      // root CardView is taken by cast instead of by ID. Lookups run in a fixed order and the
      // first failure decides the reported ID: if both the tags layout and the status text were
      // absent, the error would name item_order_fl_tags.
      FlexboxLayout itemOrderFlTags = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderFlTags == null) {
        break missingId;
      }

      id = R.id.item_order_iv_receive;
      ImageView itemOrderIvReceive = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderIvReceive == null) {
        break missingId;
      }

      id = R.id.item_order_iv_select;
      ImageView itemOrderIvSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderIvSelect == null) {
        break missingId;
      }

      id = R.id.item_order_iv_send;
      ImageView itemOrderIvSend = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderIvSend == null) {
        break missingId;
      }

      id = R.id.item_order_iv_send_phone;
      ImageView itemOrderIvSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderIvSendPhone == null) {
        break missingId;
      }

      id = R.id.item_order_ll_info;
      LinearLayout itemOrderLlInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderLlInfo == null) {
        break missingId;
      }

      id = R.id.item_order_ll_remarks;
      LinearLayout itemOrderLlRemarks = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderLlRemarks == null) {
        break missingId;
      }

      id = R.id.item_order_shadowView;
      // Typed as plain View, so this lookup accepts any view class with this ID, whereas the other
      // results are cast to their declared types on assignment and throw ClassCastException if the
      // class differs.
      View itemOrderShadowView = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderShadowView == null) {
        break missingId;
      }

      id = R.id.item_order_tv_price;
      TextView itemOrderTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvPrice == null) {
        break missingId;
      }

      id = R.id.item_order_tv_progress;
      TextView itemOrderTvProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvProgress == null) {
        break missingId;
      }

      id = R.id.item_order_tv_receive_address;
      TextView itemOrderTvReceiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvReceiveAddress == null) {
        break missingId;
      }

      id = R.id.item_order_tv_remarks;
      TextView itemOrderTvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvRemarks == null) {
        break missingId;
      }

      id = R.id.item_order_tv_send_address;
      TextView itemOrderTvSendAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvSendAddress == null) {
        break missingId;
      }

      id = R.id.item_order_tv_send_name;
      TextView itemOrderTvSendName = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvSendName == null) {
        break missingId;
      }

      id = R.id.item_order_tv_send_phone;
      TextView itemOrderTvSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvSendPhone == null) {
        break missingId;
      }

      id = R.id.item_order_tv_send_time;
      TextView itemOrderTvSendTime = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvSendTime == null) {
        break missingId;
      }

      id = R.id.item_order_tv_status;
      TextView itemOrderTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvStatus == null) {
        break missingId;
      }

      id = R.id.item_order_tv_type;
      TextView itemOrderTvType = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvType == null) {
        break missingId;
      }

      id = R.id.item_order_tv_type_tag;
      TextView itemOrderTvTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvTypeTag == null) {
        break missingId;
      }

      id = R.id.item_order_tv_weight_tag;
      TextView itemOrderTvWeightTag = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvWeightTag == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as itemOrderCvContent, matching the
      // single cast at the top of the block.
      return new ItemBusinessOrderBinding((CardView) rootView, itemOrderCvContent, itemOrderFlTags,
          itemOrderIvReceive, itemOrderIvSelect, itemOrderIvSend, itemOrderIvSendPhone,
          itemOrderLlInfo, itemOrderLlRemarks, itemOrderShadowView, itemOrderTvPrice,
          itemOrderTvProgress, itemOrderTvReceiveAddress, itemOrderTvRemarks, itemOrderTvSendAddress,
          itemOrderTvSendName, itemOrderTvSendPhone, itemOrderTvSendTime, itemOrderTvStatus,
          itemOrderTvType, itemOrderTvTypeTag, itemOrderTvWeightTag);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message, and throws Resources.NotFoundException if these resources do not know
    // the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks any required child fail at bind time, rather than
    // later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
