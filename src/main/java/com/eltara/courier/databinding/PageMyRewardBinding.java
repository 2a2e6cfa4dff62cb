/*
 * Ties the page_my_reward layout to typed references for twelve of its descendant views plus its
 * LinearLayout root. Callers either inflate the layout through one of the two inflate overloads,
 * both of which end in bind, or pass an already inflated view straight to bind. bind looks each id
 * up in a fixed order and constructs the holder only once every lookup succeeds, so a returned
 * binding never has a null field. All fields are final and set once in the private constructor, so
 * a binding stays tied to the view tree it was built from.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PageMyRewardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; every
   * public field below is a descendant of this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final TextView pageMyRewardFilter;

  @NonNull
  public final TextView pageMyRewardGetMoney;

  @NonNull
  public final View pageMyRewardLineCenter;

  @NonNull
  public final TextView pageMyRewardMoneyCanGet;

  @NonNull
  public final TextView pageMyRewardMoneyTotal;

  @NonNull
  public final LinearLayout pageMyRewardPartMoneyCanGet;

  @NonNull
  public final LinearLayout pageMyRewardPartMoneyTotal;

  /**
   * This class sets no adapter, layout manager or listener on the RecyclerView or the
   * SmartRefreshLayout; that is left to code holding the binding.
   */
  @NonNull
  public final RecyclerView pageMyRewardRecyclerView;

  @NonNull
  public final SmartRefreshLayout pageMyRewardRefreshLayout;

  @NonNull
  public final TextView pageMyRewardTextDetail;

  @NonNull
  public final TextView pageMyRewardTextMoneyCanGet;

  /**
   * Only stores references. Because it is private, bind is the only path that creates an instance,
   * and that is what upholds the non-null guarantee on every field.
   */
  private PageMyRewardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutFilter,
      @NonNull TextView pageMyRewardFilter, @NonNull TextView pageMyRewardGetMoney,
      @NonNull View pageMyRewardLineCenter, @NonNull TextView pageMyRewardMoneyCanGet,
      @NonNull TextView pageMyRewardMoneyTotal, @NonNull LinearLayout pageMyRewardPartMoneyCanGet,
      @NonNull LinearLayout pageMyRewardPartMoneyTotal,
      @NonNull RecyclerView pageMyRewardRecyclerView,
      @NonNull SmartRefreshLayout pageMyRewardRefreshLayout,
      @NonNull TextView pageMyRewardTextDetail, @NonNull TextView pageMyRewardTextMoneyCanGet) {
    this.rootView = rootView;
    this.layoutFilter = layoutFilter;
    this.pageMyRewardFilter = pageMyRewardFilter;
    this.pageMyRewardGetMoney = pageMyRewardGetMoney;
    this.pageMyRewardLineCenter = pageMyRewardLineCenter;
    this.pageMyRewardMoneyCanGet = pageMyRewardMoneyCanGet;
    this.pageMyRewardMoneyTotal = pageMyRewardMoneyTotal;
    this.pageMyRewardPartMoneyCanGet = pageMyRewardPartMoneyCanGet;
    this.pageMyRewardPartMoneyTotal = pageMyRewardPartMoneyTotal;
    this.pageMyRewardRecyclerView = pageMyRewardRecyclerView;
    this.pageMyRewardRefreshLayout = pageMyRewardRefreshLayout;
    this.pageMyRewardTextDetail = pageMyRewardTextDetail;
    this.pageMyRewardTextMoneyCanGet = pageMyRewardTextMoneyCanGet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout parameters for the root from, so
   * the root's own layout attributes are not turned into LayoutParams and the result is left
   * detached.
   */
  @NonNull
  public static PageMyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMyRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but
    // attachToRoot stays false. With true, inflate would return the parent instead of the inflated
    // root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.page_my_reward, parent, false);
    // A true flag requires a non-null parent; otherwise addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each id through ViewBindings.findChildViewById, then casts
   * rootView to LinearLayout. The passed view must therefore be the root of this layout or one of
   * the same shape; a root of another type fails with a ClassCastException.
   */
  @NonNull
  public static PageMyRewardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, if layout_filter
    // is found but page_my_reward_filter is not, id holds R.id.page_my_reward_filter at the break
    // and the ten later ids are never searched.
    missingId: {
      id = R.id.layout_filter;
      LinearLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.page_my_reward_filter;
      TextView pageMyRewardFilter = ViewBindings.findChildViewById(rootView, id);
      if (pageMyRewardFilter == null) {
        break missingId;
      }

      id = R.id.page_my_reward_get_money;
      TextView pageMyRewardGetMoney = ViewBindings.findChildViewById(rootView, id);
      if (pageMyRewardGetMoney == null) {
        break missingId;
      }

      id = R.id.page_my_reward_line_center;
      View pageMyRewardLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (pageMyRewardLineCenter == null) {
        break missingId;
      }

      id = R.id.page_my_reward_money_can_get;
      TextView pageMyRewardMoneyCanGet = ViewBindings.findChildViewById(rootView, id);
      if (pageMyRewardMoneyCanGet == null) {
        break missingId;
      }

      id = R.id.page_my_reward_money_total;
      TextView pageMyRewardMoneyTotal = ViewBindings.findChildViewById(rootView, id);
      if (pageMyRewardMoneyTotal == null) {
        break missingId;
      }

      id = R.id.page_my_reward_part_money_can_get;
      LinearLayout pageMyRewardPartMoneyCanGet = ViewBindings.findChildViewById(rootView, id);
      if (pageMyRewardPartMoneyCanGet == null) {
        break missingId;
      }

      id = R.id.page_my_reward_part_money_total;
      LinearLayout pageMyRewardPartMoneyTotal = ViewBindings.findChildViewById(rootView, id);
      if (pageMyRewardPartMoneyTotal == null) {
        break missingId;
      }

      id = R.id.page_my_reward_recycler_view;
      RecyclerView pageMyRewardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pageMyRewardRecyclerView == null) {
        break missingId;
      }

      id = R.id.page_my_reward_refresh_layout;
      SmartRefreshLayout pageMyRewardRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageMyRewardRefreshLayout == null) {
        break missingId;
      }

      id = R.id.page_my_reward_text_detail;
      TextView pageMyRewardTextDetail = ViewBindings.findChildViewById(rootView, id);
      if (pageMyRewardTextDetail == null) {
        break missingId;
      }

      id = R.id.page_my_reward_text_money_can_get;
      TextView pageMyRewardTextMoneyCanGet = ViewBindings.findChildViewById(rootView, id);
      if (pageMyRewardTextMoneyCanGet == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new PageMyRewardBinding((LinearLayout) rootView, layoutFilter, pageMyRewardFilter,
          pageMyRewardGetMoney, pageMyRewardLineCenter, pageMyRewardMoneyCanGet,
          pageMyRewardMoneyTotal, pageMyRewardPartMoneyCanGet, pageMyRewardPartMoneyTotal,
          pageMyRewardRecyclerView, pageMyRewardRefreshLayout, pageMyRewardTextDetail,
          pageMyRewardTextMoneyCanGet);
    }
    // getResourceName turns the numeric id into its package:type/entry form, ending in
    // id/page_my_reward_filter for the case traced above, so the message names the view readably
    // rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
