/*
 * Inflates or wraps the page_did_not_generate_bill layout and holds ten views from its
 * LinearLayout root as final fields: text views, a filter EditText, a FrameLayout, a nested
 * LinearLayout and an ImageView. The three-argument inflate builds the tree, attaches it to a
 * parent only when asked, and passes the root to bind. bind resolves the ten children in a fixed
 * order, stopping at the first that is absent. A complete set goes to the private constructor;
 * otherwise the absent id's resource name is thrown in a NullPointerException.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageDidNotGenerateBillBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the inflated root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageDidNotGenerateBillCount;

  @NonNull
  public final EditText pageDidNotGenerateBillFilterContent;

  @NonNull
  public final TextView pageDidNotGenerateBillFilterDate;

  @NonNull
  public final TextView pageDidNotGenerateBillFilterType;

  /**
   * Exposed only as a FrameLayout, so any content placed inside it is not reached through this
   * binding.
   */
  @NonNull
  public final FrameLayout pageDidNotGenerateBillList;

  /**
   * A LinearLayout child distinct from the root; bind resolves it by id under the root, so it is
   * never the root itself.
   */
  @NonNull
  public final LinearLayout pageDidNotGenerateBillLlSelectAll;

  @NonNull
  public final TextView pageDidNotGenerateBillSearch;

  @NonNull
  public final ImageView pageDidNotGenerateBillSelectAll;

  @NonNull
  public final TextView pageDidNotGenerateBillSettleAccounts;

  @NonNull
  public final TextView pageDidNotGenerateBillTotalCountAndPrice;

  /**
   * Ten child views plus the root; only bind calls this, after each one has been found.
   */
  private PageDidNotGenerateBillBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageDidNotGenerateBillCount,
      @NonNull EditText pageDidNotGenerateBillFilterContent,
      @NonNull TextView pageDidNotGenerateBillFilterDate,
      @NonNull TextView pageDidNotGenerateBillFilterType,
      @NonNull FrameLayout pageDidNotGenerateBillList,
      @NonNull LinearLayout pageDidNotGenerateBillLlSelectAll,
      @NonNull TextView pageDidNotGenerateBillSearch,
      @NonNull ImageView pageDidNotGenerateBillSelectAll,
      @NonNull TextView pageDidNotGenerateBillSettleAccounts,
      @NonNull TextView pageDidNotGenerateBillTotalCountAndPrice) {
    this.rootView = rootView;
    this.pageDidNotGenerateBillCount = pageDidNotGenerateBillCount;
    this.pageDidNotGenerateBillFilterContent = pageDidNotGenerateBillFilterContent;
    this.pageDidNotGenerateBillFilterDate = pageDidNotGenerateBillFilterDate;
    this.pageDidNotGenerateBillFilterType = pageDidNotGenerateBillFilterType;
    this.pageDidNotGenerateBillList = pageDidNotGenerateBillList;
    this.pageDidNotGenerateBillLlSelectAll = pageDidNotGenerateBillLlSelectAll;
    this.pageDidNotGenerateBillSearch = pageDidNotGenerateBillSearch;
    this.pageDidNotGenerateBillSelectAll = pageDidNotGenerateBillSelectAll;
    this.pageDidNotGenerateBillSettleAccounts = pageDidNotGenerateBillSettleAccounts;
    this.pageDidNotGenerateBillTotalCountAndPrice = pageDidNotGenerateBillTotalCountAndPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageDidNotGenerateBillBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageDidNotGenerateBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept false here and done by hand below, because attaching during inflation
    // would return the parent and bind would then look in the wrong tree.
    View root = inflater.inflate(R.layout.page_did_not_generate_bill, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageDidNotGenerateBillBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow this order and stop at the first null, so if both the count and the search
      // button are missing, only the count's id is reported.
      id = R.id.page_did_not_generate_bill_count;
      TextView pageDidNotGenerateBillCount = ViewBindings.findChildViewById(rootView, id);
      if (pageDidNotGenerateBillCount == null) {
        break missingId;
      }

      id = R.id.page_did_not_generate_bill_filter_content;
      // The assignment casts the found view to EditText; a view of another class under this id
      // throws ClassCastException instead of being reported as missing.
      EditText pageDidNotGenerateBillFilterContent = ViewBindings.findChildViewById(rootView, id);
      if (pageDidNotGenerateBillFilterContent == null) {
        break missingId;
      }

      id = R.id.page_did_not_generate_bill_filter_date;
      TextView pageDidNotGenerateBillFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (pageDidNotGenerateBillFilterDate == null) {
        break missingId;
      }

      id = R.id.page_did_not_generate_bill_filter_type;
      TextView pageDidNotGenerateBillFilterType = ViewBindings.findChildViewById(rootView, id);
      if (pageDidNotGenerateBillFilterType == null) {
        break missingId;
      }

      id = R.id.page_did_not_generate_bill_list;
      FrameLayout pageDidNotGenerateBillList = ViewBindings.findChildViewById(rootView, id);
      if (pageDidNotGenerateBillList == null) {
        break missingId;
      }

      id = R.id.page_did_not_generate_bill_ll_select_all;
      // Found by id under the root like the other children, even though it has the same class as
      // the root.
      LinearLayout pageDidNotGenerateBillLlSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (pageDidNotGenerateBillLlSelectAll == null) {
        break missingId;
      }

      id = R.id.page_did_not_generate_bill_search;
      TextView pageDidNotGenerateBillSearch = ViewBindings.findChildViewById(rootView, id);
      if (pageDidNotGenerateBillSearch == null) {
        break missingId;
      }

      id = R.id.page_did_not_generate_bill_select_all;
      // The ImageView and the LinearLayout above have separate ids, so each is looked up and
      // checked on its own.
      ImageView pageDidNotGenerateBillSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (pageDidNotGenerateBillSelectAll == null) {
        break missingId;
      }

      id = R.id.page_did_not_generate_bill_settle_accounts;
      TextView pageDidNotGenerateBillSettleAccounts = ViewBindings.findChildViewById(rootView, id);
      if (pageDidNotGenerateBillSettleAccounts == null) {
        break missingId;
      }

      // Checked last, so its id reaches the error only when all nine earlier lookups succeeded.
      id = R.id.page_did_not_generate_bill_total_count_and_price;
      TextView pageDidNotGenerateBillTotalCountAndPrice = ViewBindings.findChildViewById(rootView, id);
      if (pageDidNotGenerateBillTotalCountAndPrice == null) {
        break missingId;
      }

      // All ten children are non-null at this point; the root must still be a LinearLayout, or the
      // cast throws ClassCastException.
      return new PageDidNotGenerateBillBinding((LinearLayout) rootView,
          pageDidNotGenerateBillCount, pageDidNotGenerateBillFilterContent,
          pageDidNotGenerateBillFilterDate, pageDidNotGenerateBillFilterType,
          pageDidNotGenerateBillList, pageDidNotGenerateBillLlSelectAll,
          pageDidNotGenerateBillSearch, pageDidNotGenerateBillSelectAll,
          pageDidNotGenerateBillSettleAccounts, pageDidNotGenerateBillTotalCountAndPrice);
    }
    // id keeps the value from the lookup that broke out; for example, with only the
    // settle-accounts view missing, the message names page_did_not_generate_bill_settle_accounts.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so the failure names the
    // exact absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
