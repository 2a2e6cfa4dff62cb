/*
 * Gives typed access to the views of the page_settle_accounts layout: a count-and-price label, a
 * MyRecyclerView list, action labels, a search EditText, a modify menu with three entries and a
 * surface view, all under a RelativeLayout root. inflate creates the layout and calls bind on its
 * root. bind requires all ten children, checked in a fixed order, and throws NullPointerException
 * naming the first one missing. On success the holder exposes each child through a non-null final
 * field and keeps the root for getRoot.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.mine.view.month.MyRecyclerView;

public final class PageSettleAccountsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pageSettleAccountsCountAndPrice;

  /**
   * Typed as the app's MyRecyclerView, so the view under this ID must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyRecyclerView pageSettleAccountsList;

  @NonNull
  public final TextView pageSettleAccountsMake;

  @NonNull
  public final TextView pageSettleAccountsModifyPrice;

  @NonNull
  public final EditText pageSettleAccountsSearch;

  /**
   * The three menu entries below are separate fields from this container. bind looks each up from
   * the root, so it does not require them to be children of the menu.
   */
  @NonNull
  public final LinearLayout settleAccountsModifyMenu;

  @NonNull
  public final LinearLayout settleAccountsModifyMenuSamePrice;

  @NonNull
  public final LinearLayout settleAccountsModifyMenuSameWeight;

  @NonNull
  public final LinearLayout settleAccountsModifyMenuTotalPrice;

  /**
   * Declared as a plain View, so any view class under settle_accounts_surface is accepted; only
   * its presence is checked.
   */
  @NonNull
  public final View settleAccountsSurface;

  private PageSettleAccountsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pageSettleAccountsCountAndPrice,
      @NonNull MyRecyclerView pageSettleAccountsList,
      @NonNull TextView pageSettleAccountsMake,
      @NonNull TextView pageSettleAccountsModifyPrice,
      @NonNull EditText pageSettleAccountsSearch,
      @NonNull LinearLayout settleAccountsModifyMenu,
      @NonNull LinearLayout settleAccountsModifyMenuSamePrice,
      @NonNull LinearLayout settleAccountsModifyMenuSameWeight,
      @NonNull LinearLayout settleAccountsModifyMenuTotalPrice,
      @NonNull View settleAccountsSurface) {
    this.rootView = rootView;
    this.pageSettleAccountsCountAndPrice = pageSettleAccountsCountAndPrice;
    this.pageSettleAccountsList = pageSettleAccountsList;
    this.pageSettleAccountsMake = pageSettleAccountsMake;
    this.pageSettleAccountsModifyPrice = pageSettleAccountsModifyPrice;
    this.pageSettleAccountsSearch = pageSettleAccountsSearch;
    this.settleAccountsModifyMenu = settleAccountsModifyMenu;
    this.settleAccountsModifyMenuSamePrice = settleAccountsModifyMenuSamePrice;
    this.settleAccountsModifyMenuSameWeight = settleAccountsModifyMenuSameWeight;
    this.settleAccountsModifyMenuTotalPrice = settleAccountsModifyMenuTotalPrice;
    this.settleAccountsSurface = settleAccountsSurface;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSettleAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSettleAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params matching the parent
    // without adding it. The manual addView below then needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.page_settle_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSettleAccountsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.page_settle_accounts_count_and_price;
      TextView pageSettleAccountsCountAndPrice = ViewBindings.findChildViewById(rootView, id);
      if (pageSettleAccountsCountAndPrice == null) {
        break missingId;
      }

      id = R.id.page_settle_accounts_list;
      MyRecyclerView pageSettleAccountsList = ViewBindings.findChildViewById(rootView, id);
      if (pageSettleAccountsList == null) {
        break missingId;
      }

      id = R.id.page_settle_accounts_make;
      TextView pageSettleAccountsMake = ViewBindings.findChildViewById(rootView, id);
      if (pageSettleAccountsMake == null) {
        break missingId;
      }

      id = R.id.page_settle_accounts_modify_price;
      TextView pageSettleAccountsModifyPrice = ViewBindings.findChildViewById(rootView, id);
      if (pageSettleAccountsModifyPrice == null) {
        break missingId;
      }

      id = R.id.page_settle_accounts_search;
      EditText pageSettleAccountsSearch = ViewBindings.findChildViewById(rootView, id);
      if (pageSettleAccountsSearch == null) {
        break missingId;
      }

      // From here the IDs lack the page_ prefix, but they are still searched under the same root,
      // and a missing one is reported by its own resource name.
      id = R.id.settle_accounts_modify_menu;
      LinearLayout settleAccountsModifyMenu = ViewBindings.findChildViewById(rootView, id);
      if (settleAccountsModifyMenu == null) {
        break missingId;
      }

      id = R.id.settle_accounts_modify_menu_same_price;
      LinearLayout settleAccountsModifyMenuSamePrice = ViewBindings.findChildViewById(rootView, id);
      if (settleAccountsModifyMenuSamePrice == null) {
        break missingId;
      }

      id = R.id.settle_accounts_modify_menu_same_weight;
      LinearLayout settleAccountsModifyMenuSameWeight = ViewBindings.findChildViewById(rootView, id);
      if (settleAccountsModifyMenuSameWeight == null) {
        break missingId;
      }

      id = R.id.settle_accounts_modify_menu_total_price;
      LinearLayout settleAccountsModifyMenuTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (settleAccountsModifyMenuTotalPrice == null) {
        break missingId;
      }

      id = R.id.settle_accounts_surface;
      View settleAccountsSurface = ViewBindings.findChildViewById(rootView, id);
      if (settleAccountsSurface == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new PageSettleAccountsBinding((RelativeLayout) rootView, pageSettleAccountsCountAndPrice,
          pageSettleAccountsList, pageSettleAccountsMake, pageSettleAccountsModifyPrice,
          pageSettleAccountsSearch, settleAccountsModifyMenu, settleAccountsModifyMenuSamePrice,
          settleAccountsModifyMenuSameWeight, settleAccountsModifyMenuTotalPrice,
          settleAccountsSurface);
    }
    // Ten views are checked in order. If the first nine are found and only the surface is missing,
    // id is R.id.settle_accounts_surface and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
