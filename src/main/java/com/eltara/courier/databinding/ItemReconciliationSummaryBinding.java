/*
 * Gives typed access to the views of the item_reconciliation_summary layout, whose root is a
 * CardView. Either inflate overload inflates that layout and hands it to bind. bind fetches nine
 * child views by id and builds the binding through the private constructor. The root is exposed
 * twice: through getRoot and through the public field itemReconciliationCvContent, both the same
 * CardView object. An instance is built only when all nine lookups succeed; otherwise bind throws
 * a NullPointerException naming the first absent id.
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

import com.eltara.courier.R;

public final class ItemReconciliationSummaryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root itself, not to a child. bind fills it by casting rootView instead of
   * looking up an id, so this field and getRoot return the same object.
   */
  @NonNull
  public final CardView itemReconciliationCvContent;

  @NonNull
  public final LinearLayout itemReconciliationDetailLlContent;

  @NonNull
  public final LinearLayout itemReconciliationLlContent;

  @NonNull
  public final TextView reconciliationDetailTvCommissionTotal;

  @NonNull
  public final TextView reconciliationDetailTvOrderNum;

  @NonNull
  public final TextView reconciliationDetailTvPriceTotal;

  @NonNull
  public final ImageView reconciliationIvOperation;

  @NonNull
  public final LinearLayout reconciliationLlTitleNum;

  @NonNull
  public final TextView reconciliationTvTitle;

  @NonNull
  public final TextView reconciliationTvTitleNum;

  /**
   * Stores the arguments without checks. Six parameters are TextView or LinearLayout, so the call
   * in bind must keep this exact order, or fields would silently point at the wrong views.
   */
  private ItemReconciliationSummaryBinding(@NonNull CardView rootView,
      @NonNull CardView itemReconciliationCvContent,
      @NonNull LinearLayout itemReconciliationDetailLlContent,
      @NonNull LinearLayout itemReconciliationLlContent,
      @NonNull TextView reconciliationDetailTvCommissionTotal,
      @NonNull TextView reconciliationDetailTvOrderNum,
      @NonNull TextView reconciliationDetailTvPriceTotal,
      @NonNull ImageView reconciliationIvOperation, @NonNull LinearLayout reconciliationLlTitleNum,
      @NonNull TextView reconciliationTvTitle, @NonNull TextView reconciliationTvTitleNum) {
    this.rootView = rootView;
    this.itemReconciliationCvContent = itemReconciliationCvContent;
    this.itemReconciliationDetailLlContent = itemReconciliationDetailLlContent;
    this.itemReconciliationLlContent = itemReconciliationLlContent;
    this.reconciliationDetailTvCommissionTotal = reconciliationDetailTvCommissionTotal;
    this.reconciliationDetailTvOrderNum = reconciliationDetailTvOrderNum;
    this.reconciliationDetailTvPriceTotal = reconciliationDetailTvPriceTotal;
    this.reconciliationIvOperation = reconciliationIvOperation;
    this.reconciliationLlTitleNum = reconciliationLlTitleNum;
    this.reconciliationTvTitle = reconciliationTvTitle;
    this.reconciliationTvTitleNum = reconciliationTvTitleNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root layout params from XML are not applied until the card is
   * added to a container.
   */
  @NonNull
  public static ItemReconciliationSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReconciliationSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that the inflater returns the card itself rather than parent.
    // parent still supplies layout params, and attachment happens only through the addView below.
    View root = inflater.inflate(R.layout.item_reconciliation_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReconciliationSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup happens for this field: the root is cast directly, so a non-CardView root throws
      // ClassCastException here, before any id is checked. id is still unassigned at this point,
      // which compiles only because no break comes before the next assignment.
      CardView itemReconciliationCvContent = (CardView) rootView;

      // From here on, each id is stored before its lookup, so the error path after the block
      // reports the view that failed.
      id = R.id.item_reconciliation_detail_ll_content;
      LinearLayout itemReconciliationDetailLlContent = ViewBindings.findChildViewById(rootView, id);
      if (itemReconciliationDetailLlContent == null) {
        break missingId;
      }

      id = R.id.item_reconciliation_ll_content;
      LinearLayout itemReconciliationLlContent = ViewBindings.findChildViewById(rootView, id);
      if (itemReconciliationLlContent == null) {
        break missingId;
      }

      // These resource names mix underscores with camelCase parts such as commissionTotal. The
      // R.id constants must match the layout's ids exactly, including case, or the lookup returns
      // null.
      id = R.id.reconciliation_detail_tv_commissionTotal;
      TextView reconciliationDetailTvCommissionTotal = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationDetailTvCommissionTotal == null) {
        break missingId;
      }

      id = R.id.reconciliation_detail_tv_orderNum;
      TextView reconciliationDetailTvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationDetailTvOrderNum == null) {
        break missingId;
      }

      id = R.id.reconciliation_detail_tv_priceTotal;
      TextView reconciliationDetailTvPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationDetailTvPriceTotal == null) {
        break missingId;
      }

      id = R.id.reconciliation_iv_operation;
      ImageView reconciliationIvOperation = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationIvOperation == null) {
        break missingId;
      }

      id = R.id.reconciliation_ll_titleNum;
      LinearLayout reconciliationLlTitleNum = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationLlTitleNum == null) {
        break missingId;
      }

      id = R.id.reconciliation_tv_title;
      TextView reconciliationTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationTvTitle == null) {
        break missingId;
      }

      // This is the last required lookup; if every check passes, all nine children are non-null.
      id = R.id.reconciliation_tv_titleNum;
      TextView reconciliationTvTitleNum = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationTvTitleNum == null) {
        break missingId;
      }

      // rootView is cast to CardView a second time for the private root field; both casts yield
      // the same object that the field above already holds.
      return new ItemReconciliationSummaryBinding((CardView) rootView, itemReconciliationCvContent,
          itemReconciliationDetailLlContent, itemReconciliationLlContent,
          reconciliationDetailTvCommissionTotal, reconciliationDetailTvOrderNum,
          reconciliationDetailTvPriceTotal, reconciliationIvOperation, reconciliationLlTitleNum,
          reconciliationTvTitle, reconciliationTvTitleNum);
    }
    // Reached only through a break. getResourceName turns id into its package:type/entry name for
    // the message, and the throw means callers never receive a partly bound instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
