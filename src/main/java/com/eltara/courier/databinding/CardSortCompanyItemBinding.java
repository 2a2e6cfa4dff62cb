/*
 * Binds the card_sort_company_item layout, a RelativeLayout holding a drag image and a
 * company-name text, to typed fields. The inflate methods create the tree and pass its root to
 * bind. bind looks up both children and throws with the missing ID's name if either is absent.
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

public final class CardSortCompanyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dragCompany;

  @NonNull
  public final TextView tvCompanyName;

  private CardSortCompanyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dragCompany, @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.dragCompany = dragCompany;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSortCompanyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSortCompanyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that root is this item's own layout root. If attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.card_sort_company_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSortCompanyItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // drag_company is checked first, so if both children are missing, drag_company is the ID
    // reported.
    missingId: {
      id = R.id.drag_company;
      ImageView dragCompany = ViewBindings.findChildViewById(rootView, id);
      if (dragCompany == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after both lookups succeed; another root type throws
      // ClassCastException here.
      return new CardSortCompanyItemBinding((RelativeLayout) rootView, dragCompany, tvCompanyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
