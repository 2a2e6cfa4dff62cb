/*
 * Binds the page_fake_express_number_order_info layout to typed fields. The layout is a
 * LinearLayout root with three TextViews, a GetOrderInfoView, two PeopleInfoView instances and a
 * FrameLayout. Both inflate overloads end in bind, and bind also accepts a root inflated
 * elsewhere. bind finds all seven views in a fixed order before it calls the private constructor,
 * so a built instance holds no null view. A missing id ends binding with a NullPointerException
 * that names it, and a root that is not a LinearLayout fails the cast with a ClassCastException.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.order_detail.widget.GetOrderInfoView;
import com.eltara.courier.order_detail.widget.PeopleInfoView;

public final class PageFakeExpressNumberOrderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageFakeExpressNumberOrderInfoAppeal;

  @NonNull
  public final TextView pageFakeExpressNumberOrderInfoExpressNumber;

  @NonNull
  public final GetOrderInfoView pageFakeExpressNumberOrderInfoGetOrderInfo;

  @NonNull
  public final TextView pageFakeExpressNumberOrderInfoReason;

  /**
   * Receiver and sender share the PeopleInfoView type, so if their ids were swapped in bind both
   * lookups would still succeed and each field would simply hold the other's view.
   */
  @NonNull
  public final PeopleInfoView pageFakeExpressNumberOrderInfoReceiverInfo;

  @NonNull
  public final PeopleInfoView pageFakeExpressNumberOrderInfoSenderInfo;

  @NonNull
  public final FrameLayout pageFakeExpressNumberOrderInfoTransInfo;

  private PageFakeExpressNumberOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageFakeExpressNumberOrderInfoAppeal,
      @NonNull TextView pageFakeExpressNumberOrderInfoExpressNumber,
      @NonNull GetOrderInfoView pageFakeExpressNumberOrderInfoGetOrderInfo,
      @NonNull TextView pageFakeExpressNumberOrderInfoReason,
      @NonNull PeopleInfoView pageFakeExpressNumberOrderInfoReceiverInfo,
      @NonNull PeopleInfoView pageFakeExpressNumberOrderInfoSenderInfo,
      @NonNull FrameLayout pageFakeExpressNumberOrderInfoTransInfo) {
    this.rootView = rootView;
    this.pageFakeExpressNumberOrderInfoAppeal = pageFakeExpressNumberOrderInfoAppeal;
    this.pageFakeExpressNumberOrderInfoExpressNumber = pageFakeExpressNumberOrderInfoExpressNumber;
    this.pageFakeExpressNumberOrderInfoGetOrderInfo = pageFakeExpressNumberOrderInfoGetOrderInfo;
    this.pageFakeExpressNumberOrderInfoReason = pageFakeExpressNumberOrderInfoReason;
    this.pageFakeExpressNumberOrderInfoReceiverInfo = pageFakeExpressNumberOrderInfoReceiverInfo;
    this.pageFakeExpressNumberOrderInfoSenderInfo = pageFakeExpressNumberOrderInfoSenderInfo;
    this.pageFakeExpressNumberOrderInfoTransInfo = pageFakeExpressNumberOrderInfoTransInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no LayoutParams and the caller has to attach
   * it to a container itself.
   */
  @NonNull
  public static PageFakeExpressNumberOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives the parent to the inflater so the root's layout attributes become LayoutParams for it,
   * but attaches by hand. With attachToRoot true, LayoutInflater returns the parent, and bind
   * would then search the parent instead of the layout root. If attachToParent is true, parent
   * must not be null, or addView throws.
   */
  @NonNull
  public static PageFakeExpressNumberOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_fake_express_number_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets each null lookup break out with id still set to the failing value. If
   * both the appeal and reason views are absent, only the appeal id is reported, since it is
   * checked first.
   */
  @NonNull
  public static PageFakeExpressNumberOrderInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.page_fake_express_number_order_info_appeal;
      // findChildViewById is generic, so the TextView type comes from this assignment; a view with
      // this id but another class throws ClassCastException here.
      TextView pageFakeExpressNumberOrderInfoAppeal = ViewBindings.findChildViewById(rootView, id);
      if (pageFakeExpressNumberOrderInfoAppeal == null) {
        break missingId;
      }

      id = R.id.page_fake_express_number_order_info_express_number;
      TextView pageFakeExpressNumberOrderInfoExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageFakeExpressNumberOrderInfoExpressNumber == null) {
        break missingId;
      }

      id = R.id.page_fake_express_number_order_info_get_order_info;
      GetOrderInfoView pageFakeExpressNumberOrderInfoGetOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (pageFakeExpressNumberOrderInfoGetOrderInfo == null) {
        break missingId;
      }

      id = R.id.page_fake_express_number_order_info_reason;
      TextView pageFakeExpressNumberOrderInfoReason = ViewBindings.findChildViewById(rootView, id);
      if (pageFakeExpressNumberOrderInfoReason == null) {
        break missingId;
      }

      id = R.id.page_fake_express_number_order_info_receiver_info;
      PeopleInfoView pageFakeExpressNumberOrderInfoReceiverInfo = ViewBindings.findChildViewById(rootView, id);
      if (pageFakeExpressNumberOrderInfoReceiverInfo == null) {
        break missingId;
      }

      id = R.id.page_fake_express_number_order_info_sender_info;
      PeopleInfoView pageFakeExpressNumberOrderInfoSenderInfo = ViewBindings.findChildViewById(rootView, id);
      if (pageFakeExpressNumberOrderInfoSenderInfo == null) {
        break missingId;
      }

      id = R.id.page_fake_express_number_order_info_trans_info;
      FrameLayout pageFakeExpressNumberOrderInfoTransInfo = ViewBindings.findChildViewById(rootView, id);
      if (pageFakeExpressNumberOrderInfoTransInfo == null) {
        break missingId;
      }

      return new PageFakeExpressNumberOrderInfoBinding((LinearLayout) rootView,
          pageFakeExpressNumberOrderInfoAppeal, pageFakeExpressNumberOrderInfoExpressNumber,
          pageFakeExpressNumberOrderInfoGetOrderInfo, pageFakeExpressNumberOrderInfoReason,
          pageFakeExpressNumberOrderInfoReceiverInfo, pageFakeExpressNumberOrderInfoSenderInfo,
          pageFakeExpressNumberOrderInfoTransInfo);
    }
    // Reached only through a break; getResourceName gives the id in package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
