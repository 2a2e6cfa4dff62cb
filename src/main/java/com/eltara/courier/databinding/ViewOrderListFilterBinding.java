/*
 * Binds the view_order_list_filter layout, whose root is a FrameLayout, to typed fields for its
 * search field, buttons, tag layouts and labels. Both inflate overloads build the tree from the
 * layout resource and pass its root to bind. bind looks up the twenty-one required children in a
 * fixed order and stops at the first absent one, throwing with its name. Otherwise it casts the
 * root and builds the binding. The fields are final and set once, so a binding always reflects the
 * tree it was made from.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.flewboxlayout.FlexBoxTagLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class ViewOrderListFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot(). Holds the layout's root, which bind casts to FrameLayout only after
   * every child has been found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton btClear;

  @NonNull
  public final QMUIRoundButton btFinish;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FlexBoxTagLayout fbAcceptStatus;

  @NonNull
  public final FlexBoxTagLayout fbExpressStatus;

  @NonNull
  public final FlexBoxTagLayout fbPayWay;

  @NonNull
  public final FlexBoxTagLayout fbPrintStatus;

  @NonNull
  public final LinearLayout llDateFilter;

  @NonNull
  public final LinearLayout llWorkerTitle;

  @NonNull
  public final QMUIRoundRelativeLayout rlFilter;

  @NonNull
  public final QMUIRoundLinearLayout rlSearch;

  @NonNull
  public final TextView tvAcceptStatusTitle;

  @NonNull
  public final TextView tvDateTip;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvExpressStatusTitle;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final TextView tvPayWayTitle;

  @NonNull
  public final TextView tvPrintTitle;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvWorker;

  @NonNull
  public final TextView tvYesterday;

  private ViewOrderListFilterBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundButton btClear, @NonNull QMUIRoundButton btFinish,
      @NonNull EditText etSearch, @NonNull FlexBoxTagLayout fbAcceptStatus,
      @NonNull FlexBoxTagLayout fbExpressStatus, @NonNull FlexBoxTagLayout fbPayWay,
      @NonNull FlexBoxTagLayout fbPrintStatus, @NonNull LinearLayout llDateFilter,
      @NonNull LinearLayout llWorkerTitle, @NonNull QMUIRoundRelativeLayout rlFilter,
      @NonNull QMUIRoundLinearLayout rlSearch, @NonNull TextView tvAcceptStatusTitle,
      @NonNull TextView tvDateTip, @NonNull TextView tvDateTitle,
      @NonNull TextView tvExpressStatusTitle, @NonNull TextView tvInterval,
      @NonNull TextView tvPayWayTitle, @NonNull TextView tvPrintTitle, @NonNull TextView tvToday,
      @NonNull TextView tvWorker, @NonNull TextView tvYesterday) {
    this.rootView = rootView;
    this.btClear = btClear;
    this.btFinish = btFinish;
    this.etSearch = etSearch;
    this.fbAcceptStatus = fbAcceptStatus;
    this.fbExpressStatus = fbExpressStatus;
    this.fbPayWay = fbPayWay;
    this.fbPrintStatus = fbPrintStatus;
    this.llDateFilter = llDateFilter;
    this.llWorkerTitle = llWorkerTitle;
    this.rlFilter = rlFilter;
    this.rlSearch = rlSearch;
    this.tvAcceptStatusTitle = tvAcceptStatusTitle;
    this.tvDateTip = tvDateTip;
    this.tvDateTitle = tvDateTitle;
    this.tvExpressStatusTitle = tvExpressStatusTitle;
    this.tvInterval = tvInterval;
    this.tvPayWayTitle = tvPayWayTitle;
    this.tvPrintTitle = tvPrintTitle;
    this.tvToday = tvToday;
    this.tvWorker = tvWorker;
    this.tvYesterday = tvYesterday;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflater has no parent to build layout
    // params from and the root's layout attributes go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so it returns the layout's own root even when a parent
    // is given. The parent only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.view_order_list_filter, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true; with (inflater, null, true) this
      // call throws NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id still throws even though root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewOrderListFilterBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Each step stores the id before its lookup, so a break leaves id at the failing view. If
    // tv_today is absent, every lookup through tv_print_title succeeds, the break happens with id
    // equal to R.id.tv_today, and tv_worker and tv_yesterday are never looked up.
    missingId: {
      id = R.id.bt_clear;
      // The result is cast to QMUIRoundButton at this assignment. A view with this id but a
      // different type throws ClassCastException instead of breaking out, and the same holds for
      // every typed lookup below.
      QMUIRoundButton btClear = ViewBindings.findChildViewById(rootView, id);
      if (btClear == null) {
        break missingId;
      }

      id = R.id.bt_finish;
      QMUIRoundButton btFinish = ViewBindings.findChildViewById(rootView, id);
      if (btFinish == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fb_accept_status;
      FlexBoxTagLayout fbAcceptStatus = ViewBindings.findChildViewById(rootView, id);
      if (fbAcceptStatus == null) {
        break missingId;
      }

      id = R.id.fb_express_status;
      FlexBoxTagLayout fbExpressStatus = ViewBindings.findChildViewById(rootView, id);
      if (fbExpressStatus == null) {
        break missingId;
      }

      // The R ids keep the layout's spelling, including the mixed case in fb_payWay and
      // tv_payWay_title. Renaming an id in the layout changes the R field this code refers to.
      id = R.id.fb_payWay;
      FlexBoxTagLayout fbPayWay = ViewBindings.findChildViewById(rootView, id);
      if (fbPayWay == null) {
        break missingId;
      }

      id = R.id.fb_print_status;
      FlexBoxTagLayout fbPrintStatus = ViewBindings.findChildViewById(rootView, id);
      if (fbPrintStatus == null) {
        break missingId;
      }

      id = R.id.ll_date_filter;
      LinearLayout llDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (llDateFilter == null) {
        break missingId;
      }

      id = R.id.ll_worker_title;
      LinearLayout llWorkerTitle = ViewBindings.findChildViewById(rootView, id);
      if (llWorkerTitle == null) {
        break missingId;
      }

      id = R.id.rl_filter;
      QMUIRoundRelativeLayout rlFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlFilter == null) {
        break missingId;
      }

      id = R.id.rl_search;
      QMUIRoundLinearLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tv_accept_status_title;
      TextView tvAcceptStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_date_tip;
      TextView tvDateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTip == null) {
        break missingId;
      }

      id = R.id.tv_date_title;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_express_status_title;
      TextView tvExpressStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      TextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_payWay_title;
      TextView tvPayWayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWayTitle == null) {
        break missingId;
      }

      id = R.id.tv_print_title;
      TextView tvPrintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintTitle == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_worker;
      TextView tvWorker = ViewBindings.findChildViewById(rootView, id);
      if (tvWorker == null) {
        break missingId;
      }

      id = R.id.tv_yesterday;
      TextView tvYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterday == null) {
        break missingId;
      }

      // rootView is cast only after all lookups succeed. A root of the wrong type that has all its
      // children therefore throws ClassCastException here rather than the missing-id error.
      return new ViewOrderListFilterBinding((FrameLayout) rootView, btClear, btFinish, etSearch,
          fbAcceptStatus, fbExpressStatus, fbPayWay, fbPrintStatus, llDateFilter, llWorkerTitle,
          rlFilter, rlSearch, tvAcceptStatusTitle, tvDateTip, tvDateTitle, tvExpressStatusTitle,
          tvInterval, tvPayWayTitle, tvPrintTitle, tvToday, tvWorker, tvYesterday);
    }
    // getResourceName yields the full name, such as package:id/tv_today, which is appended to the
    // message. Callers see a NullPointerException for any absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
