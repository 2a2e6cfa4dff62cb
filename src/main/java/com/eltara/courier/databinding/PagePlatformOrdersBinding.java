/*
 * Binds the page_platform_orders layout to typed fields: one root LinearLayout and nineteen
 * required children across ConditionItem, PushOrderJumpView, PushOrderParamsShowView,
 * LinearLayout, ImageView and TextView. Callers use inflate to create the view tree or bind to
 * wrap one that already exists. Both paths run the same bind routine. It looks up every id in
 * turn, aborts at the first absent one, and only then calls the private constructor. An instance
 * therefore exists only when all nineteen views were found, and its fields never change after
 * construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.mine.view.platformorders.ConditionItem;
import com.eltara.courier.mine.view.platformorders.PushOrderJumpView;
import com.eltara.courier.mine.view.platformorders.PushOrderParamsShowView;

public final class PagePlatformOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four ConditionItem fields (this one, CompleteWeifan, Counts and Verify) are each looked up
   * by id and stored with no further setup; what they show is decided by the caller.
   */
  @NonNull
  public final ConditionItem pagePlatformOrdersCompleteRate;

  @NonNull
  public final ConditionItem pagePlatformOrdersCompleteWeifan;

  /**
   * Three plain LinearLayout children are bound as well as the root: this one, OpenPart and
   * OpenPart2. Being distinct ids, each is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout pagePlatformOrdersConditionPart;

  @NonNull
  public final ConditionItem pagePlatformOrdersCounts;

  @NonNull
  public final ImageView pagePlatformOrdersHead;

  /**
   * The four PushOrderJumpView fields are bound in the order EleOrder, GetTime, PriceTable, Range,
   * matching their lookup order in bind.
   */
  @NonNull
  public final PushOrderJumpView pagePlatformOrdersJumpEleOrder;

  @NonNull
  public final PushOrderJumpView pagePlatformOrdersJumpGetTime;

  @NonNull
  public final PushOrderJumpView pagePlatformOrdersJumpPriceTable;

  @NonNull
  public final PushOrderJumpView pagePlatformOrdersJumpRange;

  @NonNull
  public final TextView pagePlatformOrdersOpen;

  @NonNull
  public final LinearLayout pagePlatformOrdersOpenPart;

  @NonNull
  public final LinearLayout pagePlatformOrdersOpenPart2;

  /**
   * The four PushOrderParamsShowView fields follow the same pattern: required, found by id, final
   * once set.
   */
  @NonNull
  public final PushOrderParamsShowView pagePlatformOrdersParamsCustomerCount;

  @NonNull
  public final PushOrderParamsShowView pagePlatformOrdersParamsGetCount;

  @NonNull
  public final PushOrderParamsShowView pagePlatformOrdersParamsGetRate;

  @NonNull
  public final PushOrderParamsShowView pagePlatformOrdersParamsInRule;

  @NonNull
  public final ImageView pagePlatformOrdersPicNotOpen;

  @NonNull
  public final TextView pagePlatformOrdersRules;

  @NonNull
  public final ConditionItem pagePlatformOrdersVerify;

  /**
   * Private, so bind is the only way to get an instance. Every argument has already been checked
   * non-null by bind, and the order of parameters must match the call at the end of bind exactly,
   * since several share a type and a swap would still compile.
   */
  private PagePlatformOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull ConditionItem pagePlatformOrdersCompleteRate,
      @NonNull ConditionItem pagePlatformOrdersCompleteWeifan,
      @NonNull LinearLayout pagePlatformOrdersConditionPart,
      @NonNull ConditionItem pagePlatformOrdersCounts, @NonNull ImageView pagePlatformOrdersHead,
      @NonNull PushOrderJumpView pagePlatformOrdersJumpEleOrder,
      @NonNull PushOrderJumpView pagePlatformOrdersJumpGetTime,
      @NonNull PushOrderJumpView pagePlatformOrdersJumpPriceTable,
      @NonNull PushOrderJumpView pagePlatformOrdersJumpRange,
      @NonNull TextView pagePlatformOrdersOpen, @NonNull LinearLayout pagePlatformOrdersOpenPart,
      @NonNull LinearLayout pagePlatformOrdersOpenPart2,
      @NonNull PushOrderParamsShowView pagePlatformOrdersParamsCustomerCount,
      @NonNull PushOrderParamsShowView pagePlatformOrdersParamsGetCount,
      @NonNull PushOrderParamsShowView pagePlatformOrdersParamsGetRate,
      @NonNull PushOrderParamsShowView pagePlatformOrdersParamsInRule,
      @NonNull ImageView pagePlatformOrdersPicNotOpen, @NonNull TextView pagePlatformOrdersRules,
      @NonNull ConditionItem pagePlatformOrdersVerify) {
    this.rootView = rootView;
    this.pagePlatformOrdersCompleteRate = pagePlatformOrdersCompleteRate;
    this.pagePlatformOrdersCompleteWeifan = pagePlatformOrdersCompleteWeifan;
    this.pagePlatformOrdersConditionPart = pagePlatformOrdersConditionPart;
    this.pagePlatformOrdersCounts = pagePlatformOrdersCounts;
    this.pagePlatformOrdersHead = pagePlatformOrdersHead;
    this.pagePlatformOrdersJumpEleOrder = pagePlatformOrdersJumpEleOrder;
    this.pagePlatformOrdersJumpGetTime = pagePlatformOrdersJumpGetTime;
    this.pagePlatformOrdersJumpPriceTable = pagePlatformOrdersJumpPriceTable;
    this.pagePlatformOrdersJumpRange = pagePlatformOrdersJumpRange;
    this.pagePlatformOrdersOpen = pagePlatformOrdersOpen;
    this.pagePlatformOrdersOpenPart = pagePlatformOrdersOpenPart;
    this.pagePlatformOrdersOpenPart2 = pagePlatformOrdersOpenPart2;
    this.pagePlatformOrdersParamsCustomerCount = pagePlatformOrdersParamsCustomerCount;
    this.pagePlatformOrdersParamsGetCount = pagePlatformOrdersParamsGetCount;
    this.pagePlatformOrdersParamsGetRate = pagePlatformOrdersParamsGetRate;
    this.pagePlatformOrdersParamsInRule = pagePlatformOrdersParamsInRule;
    this.pagePlatformOrdersPicNotOpen = pagePlatformOrdersPicNotOpen;
    this.pagePlatformOrdersRules = pagePlatformOrdersRules;
    this.pagePlatformOrdersVerify = pagePlatformOrdersVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePlatformOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the inflated root gets no layout parameters from a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePlatformOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView only when asked, keeps root pointing at
    // the layout's top view in both cases. Passing attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.page_platform_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePlatformOrdersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block acts as a single failure exit. Each lookup stores its id in id before
    // searching, so when a break happens id names exactly the view that was absent and later
    // lookups are never attempted.
    missingId: {
      // Lookups run in alphabetical order of id. If two views are missing, the exception names the
      // one that comes first here. With both complete_rate and verify absent, the message reports
      // complete_rate.
      id = R.id.page_platform_orders_complete_rate;
      ConditionItem pagePlatformOrdersCompleteRate = ViewBindings.findChildViewById(rootView, id);
      if (pagePlatformOrdersCompleteRate == null) {
        break missingId;
      }

      id = R.id.page_platform_orders_complete_weifan;
      ConditionItem pagePlatformOrdersCompleteWeifan = ViewBindings.findChildViewById(rootView, id);
      if (pagePlatformOrdersCompleteWeifan == null) {
        break missingId;
      }

      // The expected type comes from the local variable's declared type. A view with this id but
      // of another class fails at the assignment rather than being reported as missing.
      id = R.id.page_platform_orders_condition_part;
      LinearLayout pagePlatformOrdersConditionPart = ViewBindings.findChildViewById(rootView, id);
      if (pagePlatformOrdersConditionPart == null) {
        break missingId;
      }

      id = R.id.page_platform_orders_counts;
      ConditionItem pagePlatformOrdersCounts = ViewBindings.findChildViewById(rootView, id);
      if (pagePlatformOrdersCounts == null) {
        break missingId;
      }

      id = R.id.page_platform_orders_head;
      ImageView pagePlatformOrdersHead = ViewBindings.findChildViewById(rootView, id);
      if (pagePlatformOrdersHead == null) {
        break missingId;
      }

      // The same check repeats for each remaining id; any null return sends control straight to
      // the error code after the block.
      id = R.id.page_platform_orders_jump_ele_order;
      PushOrderJumpView pagePlatformOrdersJumpEleOrder = ViewBindings.findChildViewById(rootView, id);
      if (pagePlatformOrdersJumpEleOrder == null) {
        break missingId;
      }

      id = R.id.page_platform_orders_jump_get_time;
      PushOrderJumpView pagePlatformOrdersJumpGetTime = ViewBindings.findChildViewById(rootView, id);
      if (pagePlatformOrdersJumpGetTime == null) {
        break missingId;
      }

      id = R.id.page_platform_orders_jump_price_table;
      PushOrderJumpView pagePlatformOrdersJumpPriceTable = ViewBindings.findChildViewById(rootView, id);
      if (pagePlatformOrdersJumpPriceTable == null) {
        break missingId;
      }

      id = R.id.page_platform_orders_jump_range;
      PushOrderJumpView pagePlatformOrdersJumpRange = ViewBindings.findChildViewById(rootView, id);
      if (pagePlatformOrdersJumpRange == null) {
        break missingId;
      }

      id = R.id.page_platform_orders_open;
      TextView pagePlatformOrdersOpen = ViewBindings.findChildViewById(rootView, id);
      if (pagePlatformOrdersOpen == null) {
        break missingId;
      }

      id = R.id.page_platform_orders_open_part;
      LinearLayout pagePlatformOrdersOpenPart = ViewBindings.findChildViewById(rootView, id);
      if (pagePlatformOrdersOpenPart == null) {
        break missingId;
      }

      id = R.id.page_platform_orders_open_part2;
      LinearLayout pagePlatformOrdersOpenPart2 = ViewBindings.findChildViewById(rootView, id);
      if (pagePlatformOrdersOpenPart2 == null) {
        break missingId;
      }

      // The four params views are resolved consecutively, from customer_count to in_rule.
      id = R.id.page_platform_orders_params_customer_count;
      PushOrderParamsShowView pagePlatformOrdersParamsCustomerCount = ViewBindings.findChildViewById(rootView, id);
      if (pagePlatformOrdersParamsCustomerCount == null) {
        break missingId;
      }

      id = R.id.page_platform_orders_params_get_count;
      PushOrderParamsShowView pagePlatformOrdersParamsGetCount = ViewBindings.findChildViewById(rootView, id);
      if (pagePlatformOrdersParamsGetCount == null) {
        break missingId;
      }

      id = R.id.page_platform_orders_params_get_rate;
      PushOrderParamsShowView pagePlatformOrdersParamsGetRate = ViewBindings.findChildViewById(rootView, id);
      if (pagePlatformOrdersParamsGetRate == null) {
        break missingId;
      }

      id = R.id.page_platform_orders_params_in_rule;
      PushOrderParamsShowView pagePlatformOrdersParamsInRule = ViewBindings.findChildViewById(rootView, id);
      if (pagePlatformOrdersParamsInRule == null) {
        break missingId;
      }

      id = R.id.page_platform_orders_pic_not_open;
      ImageView pagePlatformOrdersPicNotOpen = ViewBindings.findChildViewById(rootView, id);
      if (pagePlatformOrdersPicNotOpen == null) {
        break missingId;
      }

      id = R.id.page_platform_orders_rules;
      TextView pagePlatformOrdersRules = ViewBindings.findChildViewById(rootView, id);
      if (pagePlatformOrdersRules == null) {
        break missingId;
      }

      // This is the last of nineteen lookups; reaching the return means every required view was
      // found.
      id = R.id.page_platform_orders_verify;
      ConditionItem pagePlatformOrdersVerify = ViewBindings.findChildViewById(rootView, id);
      if (pagePlatformOrdersVerify == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // LinearLayout fails here with ClassCastException even when every child exists.
      return new PagePlatformOrdersBinding((LinearLayout) rootView, pagePlatformOrdersCompleteRate,
          pagePlatformOrdersCompleteWeifan, pagePlatformOrdersConditionPart,
          pagePlatformOrdersCounts, pagePlatformOrdersHead, pagePlatformOrdersJumpEleOrder,
          pagePlatformOrdersJumpGetTime, pagePlatformOrdersJumpPriceTable,
          pagePlatformOrdersJumpRange, pagePlatformOrdersOpen, pagePlatformOrdersOpenPart,
          pagePlatformOrdersOpenPart2, pagePlatformOrdersParamsCustomerCount,
          pagePlatformOrdersParamsGetCount, pagePlatformOrdersParamsGetRate,
          pagePlatformOrdersParamsInRule, pagePlatformOrdersPicNotOpen, pagePlatformOrdersRules,
          pagePlatformOrdersVerify);
    }
    // Only reachable through a break. The numeric id is turned into its resource name so the
    // message identifies the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
