/*
 * Binds the item_commission_by_cost layout, whose RelativeLayout root holds two image views and
 * two text views. bind resolves the images and texts by id and uses the root itself as the content
 * layout. It returns a binding with every field set, or throws with the resource name of the first
 * id not found. The inflate overloads produce the root and pass it to bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemCommissionByCostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commissionByCostIvEdit;

  @NonNull
  public final ImageView commissionByCostIvExpress;

  /**
   * Same object as rootView, set in bind; a change made through this field changes the view
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout commissionByCostRlContent;

  @NonNull
  public final TextView commissionByCostTvDesc;

  @NonNull
  public final TextView commissionByCostTvName;

  private ItemCommissionByCostBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView commissionByCostIvEdit, @NonNull ImageView commissionByCostIvExpress,
      @NonNull RelativeLayout commissionByCostRlContent, @NonNull TextView commissionByCostTvDesc,
      @NonNull TextView commissionByCostTvName) {
    this.rootView = rootView;
    this.commissionByCostIvEdit = commissionByCostIvEdit;
    this.commissionByCostIvExpress = commissionByCostIvExpress;
    this.commissionByCostRlContent = commissionByCostRlContent;
    this.commissionByCostTvDesc = commissionByCostTvDesc;
    this.commissionByCostTvName = commissionByCostTvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommissionByCostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommissionByCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the RelativeLayout root. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_commission_by_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommissionByCostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commission_by_cost_iv_edit;
      ImageView commissionByCostIvEdit = ViewBindings.findChildViewById(rootView, id);
      if (commissionByCostIvEdit == null) {
        break missingId;
      }

      id = R.id.commission_by_cost_iv_express;
      ImageView commissionByCostIvExpress = ViewBindings.findChildViewById(rootView, id);
      if (commissionByCostIvExpress == null) {
        break missingId;
      }

      // The content layout is the root view itself.
      RelativeLayout commissionByCostRlContent = (RelativeLayout) rootView;

      // The content layout is taken without a lookup, so it cannot reach the error path; only the
      // four ids that are searched for can be reported.
      id = R.id.commission_by_cost_tv_desc;
      TextView commissionByCostTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (commissionByCostTvDesc == null) {
        break missingId;
      }

      id = R.id.commission_by_cost_tv_name;
      TextView commissionByCostTvName = ViewBindings.findChildViewById(rootView, id);
      if (commissionByCostTvName == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once for the content field, and both casts
      // need the layout root to be a RelativeLayout.
      return new ItemCommissionByCostBinding((RelativeLayout) rootView, commissionByCostIvEdit,
          commissionByCostIvExpress, commissionByCostRlContent, commissionByCostTvDesc,
          commissionByCostTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
