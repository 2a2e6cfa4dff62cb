/*
 * Binds the special customer activity layout to typed view references. inflate builds the tree
 * from R.layout.special_customer_activity and hands its root to bind. bind looks up 36 descendant
 * views by id, one after another, and passes them with the root to the private constructor. No
 * lookup is deferred, so once an instance exists every public field points at a view of that one
 * tree. The first view that cannot be found stops construction with an exception naming its id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.ActionArrowItem;
import com.eltara.courier.base.widget.AspectFrameLayout;
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch;

/**
 * Instances come only from bind, because the constructor is private, so no half-filled binding can
 * exist.
 */
public final class SpecialCustomerActivityBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot; it holds a FrameLayout only
   * because the cast in bind succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Two fields share the ExpressBrandListSwitch type, this one and settlementSwitchView, so only
   * their ids in bind tell them apart.
   */
  @NonNull
  public final ExpressBrandListSwitch autoGetNumberSwitchView;

  @NonNull
  public final CheckBox cbEyeMobile;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * itemAutoGet is a LinearLayout, unlike the ActionArrowItem rows that follow, so it has none of
   * their API.
   */
  @NonNull
  public final LinearLayout itemAutoGet;

  /**
   * The five ActionArrowItem fields from here on share one type, and each is found by its own id
   * in bind.
   */
  @NonNull
  public final ActionArrowItem itemAutoPrint;

  @NonNull
  public final ActionArrowItem itemBillType;

  @NonNull
  public final ActionArrowItem itemCode;

  @NonNull
  public final ActionArrowItem itemKuaidiCompanies;

  @NonNull
  public final ActionArrowItem itemSetPriceCom;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final ConstraintLayout layoutEditEleSharedInfo;

  /**
   * layoutPriceInfo and the left, middle and right layouts are four separate lookups; bind does
   * not check that the last three sit inside the first.
   */
  @NonNull
  public final LinearLayout layoutPriceInfo;

  @NonNull
  public final LinearLayout layoutPriceLeft;

  @NonNull
  public final LinearLayout layoutPriceMiddle;

  @NonNull
  public final LinearLayout layoutPriceRight;

  @NonNull
  public final LinearLayout layoutShowBill;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ExpressBrandListSwitch settlementSwitchView;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AspectFrameLayout topArea;

  /**
   * The TextView fields are looked up in bind in the same order as they are declared, so the first
   * missing one in this order is the one reported.
   */
  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvEleUsed;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpenedEleCom;

  @NonNull
  public final TextView tvPayedBill;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSentMonth;

  @NonNull
  public final TextView tvSentToday;

  @NonNull
  public final TextView tvSentTotal;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWaitBuild;

  @NonNull
  public final TextView tvWaitPay;

  /**
   * Only stores the references and does no checks of its own, relying on bind to reject every null
   * first. Many adjacent parameters share a type, so a swapped argument at the call in bind would
   * still compile and quietly bind the wrong view.
   */
  private SpecialCustomerActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ExpressBrandListSwitch autoGetNumberSwitchView, @NonNull CheckBox cbEyeMobile,
      @NonNull View divider, @NonNull LinearLayout itemAutoGet,
      @NonNull ActionArrowItem itemAutoPrint, @NonNull ActionArrowItem itemBillType,
      @NonNull ActionArrowItem itemCode, @NonNull ActionArrowItem itemKuaidiCompanies,
      @NonNull ActionArrowItem itemSetPriceCom, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull ConstraintLayout layoutEditEleSharedInfo,
      @NonNull LinearLayout layoutPriceInfo, @NonNull LinearLayout layoutPriceLeft,
      @NonNull LinearLayout layoutPriceMiddle, @NonNull LinearLayout layoutPriceRight,
      @NonNull LinearLayout layoutShowBill, @NonNull LinearLayout llPrice,
      @NonNull NestedScrollView scrollView,
      @NonNull ExpressBrandListSwitch settlementSwitchView, @NonNull LinearLayout titleBar,
      @NonNull RelativeLayout toolbar, @NonNull AspectFrameLayout topArea, @NonNull TextView tvBack,
      @NonNull TextView tvEleUsed, @NonNull TextView tvMobile, @NonNull TextView tvName,
      @NonNull TextView tvOpenedEleCom, @NonNull TextView tvPayedBill, @NonNull TextView tvRight,
      @NonNull TextView tvSentMonth, @NonNull TextView tvSentToday, @NonNull TextView tvSentTotal,
      @NonNull TextView tvTitle, @NonNull TextView tvWaitBuild, @NonNull TextView tvWaitPay) {
    this.rootView = rootView;
    this.autoGetNumberSwitchView = autoGetNumberSwitchView;
    this.cbEyeMobile = cbEyeMobile;
    this.divider = divider;
    this.itemAutoGet = itemAutoGet;
    this.itemAutoPrint = itemAutoPrint;
    this.itemBillType = itemBillType;
    this.itemCode = itemCode;
    this.itemKuaidiCompanies = itemKuaidiCompanies;
    this.itemSetPriceCom = itemSetPriceCom;
    this.label1 = label1;
    this.label2 = label2;
    this.layoutEditEleSharedInfo = layoutEditEleSharedInfo;
    this.layoutPriceInfo = layoutPriceInfo;
    this.layoutPriceLeft = layoutPriceLeft;
    this.layoutPriceMiddle = layoutPriceMiddle;
    this.layoutPriceRight = layoutPriceRight;
    this.layoutShowBill = layoutShowBill;
    this.llPrice = llPrice;
    this.scrollView = scrollView;
    this.settlementSwitchView = settlementSwitchView;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.topArea = topArea;
    this.tvBack = tvBack;
    this.tvEleUsed = tvEleUsed;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvOpenedEleCom = tvOpenedEleCom;
    this.tvPayedBill = tvPayedBill;
    this.tvRight = tvRight;
    this.tvSentMonth = tvSentMonth;
    this.tvSentToday = tvSentToday;
    this.tvSentTotal = tvSentTotal;
    this.tvTitle = tvTitle;
    this.tvWaitBuild = tvWaitBuild;
    this.tvWaitPay = tvWaitPay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root that bind received, not a copy or a new view.
    return rootView;
  }

  @NonNull
  public static SpecialCustomerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialCustomerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater build the root's layout params from the
    // parent while leaving the add to the next step. A true attachToParent therefore needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.special_customer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any add, so a missing view throws only after the root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static SpecialCustomerActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the reporting code below; only a run
    // with no misses reaches the return.
    missingId: {
      id = R.id.auto_get_number_switch_view;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches.
      ExpressBrandListSwitch autoGetNumberSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (autoGetNumberSwitchView == null) {
        break missingId;
      }

      id = R.id.cbEyeMobile;
      CheckBox cbEyeMobile = ViewBindings.findChildViewById(rootView, id);
      if (cbEyeMobile == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemAutoGet;
      LinearLayout itemAutoGet = ViewBindings.findChildViewById(rootView, id);
      if (itemAutoGet == null) {
        break missingId;
      }

      id = R.id.itemAutoPrint;
      ActionArrowItem itemAutoPrint = ViewBindings.findChildViewById(rootView, id);
      if (itemAutoPrint == null) {
        break missingId;
      }

      id = R.id.itemBillType;
      ActionArrowItem itemBillType = ViewBindings.findChildViewById(rootView, id);
      if (itemBillType == null) {
        break missingId;
      }

      id = R.id.itemCode;
      ActionArrowItem itemCode = ViewBindings.findChildViewById(rootView, id);
      if (itemCode == null) {
        break missingId;
      }

      id = R.id.itemKuaidiCompanies;
      ActionArrowItem itemKuaidiCompanies = ViewBindings.findChildViewById(rootView, id);
      if (itemKuaidiCompanies == null) {
        break missingId;
      }

      id = R.id.itemSetPriceCom;
      ActionArrowItem itemSetPriceCom = ViewBindings.findChildViewById(rootView, id);
      if (itemSetPriceCom == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.layoutEditEleSharedInfo;
      ConstraintLayout layoutEditEleSharedInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditEleSharedInfo == null) {
        break missingId;
      }

      id = R.id.layoutPriceInfo;
      LinearLayout layoutPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceInfo == null) {
        break missingId;
      }

      id = R.id.layoutPriceLeft;
      LinearLayout layoutPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceLeft == null) {
        break missingId;
      }

      id = R.id.layoutPriceMiddle;
      LinearLayout layoutPriceMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceMiddle == null) {
        break missingId;
      }

      id = R.id.layoutPriceRight;
      LinearLayout layoutPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceRight == null) {
        break missingId;
      }

      id = R.id.layoutShowBill;
      LinearLayout layoutShowBill = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowBill == null) {
        break missingId;
      }

      // The id name here differs in style from the field name, so searching the layout file by
      // field name will not find it.
      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Second ExpressBrandListSwitch, found by its own id; if both ids pointed at one view, both
      // fields would hold it.
      id = R.id.settlement_switch_view;
      ExpressBrandListSwitch settlementSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (settlementSwitchView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topArea;
      AspectFrameLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvEleUsed;
      TextView tvEleUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvEleUsed == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOpenedEleCom;
      TextView tvOpenedEleCom = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenedEleCom == null) {
        break missingId;
      }

      id = R.id.tvPayedBill;
      TextView tvPayedBill = ViewBindings.findChildViewById(rootView, id);
      if (tvPayedBill == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvSentMonth;
      TextView tvSentMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvSentMonth == null) {
        break missingId;
      }

      id = R.id.tvSentToday;
      TextView tvSentToday = ViewBindings.findChildViewById(rootView, id);
      if (tvSentToday == null) {
        break missingId;
      }

      id = R.id.tvSentTotal;
      TextView tvSentTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSentTotal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWaitBuild;
      TextView tvWaitBuild = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitBuild == null) {
        break missingId;
      }

      id = R.id.tvWaitPay;
      TextView tvWaitPay = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitPay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, for example a view
      // inflated from another layout.
      return new SpecialCustomerActivityBinding((FrameLayout) rootView, autoGetNumberSwitchView,
          cbEyeMobile, divider, itemAutoGet, itemAutoPrint, itemBillType, itemCode,
          itemKuaidiCompanies, itemSetPriceCom, label1, label2, layoutEditEleSharedInfo,
          layoutPriceInfo, layoutPriceLeft, layoutPriceMiddle, layoutPriceRight, layoutShowBill,
          llPrice, scrollView, settlementSwitchView, titleBar, toolbar, topArea, tvBack, tvEleUsed,
          tvMobile, tvName, tvOpenedEleCom, tvPayedBill, tvRight, tvSentMonth, tvSentToday,
          tvSentTotal, tvTitle, tvWaitBuild, tvWaitPay);
    }
    // id still holds the id of the lookup that failed. If tvMobile is the first null, id is
    // R.id.tvMobile and the message names that resource. Only the first missing view in order is
    // reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name lets a layout mismatch be traced to one id
    // rather than to a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
