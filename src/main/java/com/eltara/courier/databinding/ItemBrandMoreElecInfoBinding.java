/*
 * Binds the item_brand_more_elec_info layout: bind finds one image view and one count text view
 * under a ConstraintLayout root and keeps them in final public fields. inflate builds the tree and
 * passes it to bind, so either path throws if one of the two views is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemBrandMoreElecInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView civElcLogo;

  @NonNull
  public final TextView tvElcCount;

  private ItemBrandMoreElecInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView civElcLogo, @NonNull TextView tvElcCount) {
    this.rootView = rootView;
    this.civElcLogo = civElcLogo;
    this.tvElcCount = tvElcCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandMoreElecInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandMoreElecInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; attaching is left to addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_brand_more_elec_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandMoreElecInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break leaves it on the view that was missing. If
    // civ_elc_logo is absent, tv_elc_count is never searched.
    missingId: {
      id = R.id.civ_elc_logo;
      ImageView civElcLogo = ViewBindings.findChildViewById(rootView, id);
      if (civElcLogo == null) {
        break missingId;
      }

      id = R.id.tv_elc_count;
      TextView tvElcCount = ViewBindings.findChildViewById(rootView, id);
      if (tvElcCount == null) {
        break missingId;
      }

      // Both views were found. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemBrandMoreElecInfoBinding((ConstraintLayout) rootView, civElcLogo, tvElcCount);
    }
    // The numeric id is turned into its full resource name so the exception message identifies
    // which of the two views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
