/*
 * Binds the recyclerview_item2 layout, whose root is a LinearLayout, to typed fields for its two
 * TextViews. Callers can inflate the layout through either inflate overload, or pass an already
 * inflated view to bind. Both routes end in bind, which looks up each required child by id and
 * hands the views to the private constructor. The fields are final, so one binding stays tied to
 * the view tree it was built from.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class RecyclerviewItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recyclerviewItem2TvWeight;

  @NonNull
  public final TextView recyclerviewItem2WeightTotal;

  /**
   * Private, so instances only come from bind, which has already checked that every view is
   * non-null.
   */
  private RecyclerviewItem2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView recyclerviewItem2TvWeight, @NonNull TextView recyclerviewItem2WeightTotal) {
    this.rootView = rootView;
    this.recyclerviewItem2TvWeight = recyclerviewItem2TvWeight;
    this.recyclerviewItem2WeightTotal = recyclerviewItem2WeightTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root rather than the parent.
    // The parent, when given, only supplies layout params, and attaching is done separately below.
    // Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.recyclerview_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItem2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id first, so on a break the id still names the missing view. For
    // example, if the weight view is found but the total view is not, id holds
    // recyclerview_item2_weight_total when the block exits.
    missingId: {
      id = R.id.recyclerview_item2_tv_weight;
      TextView recyclerviewItem2TvWeight = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewItem2TvWeight == null) {
        break missingId;
      }

      id = R.id.recyclerview_item2_weight_total;
      TextView recyclerviewItem2WeightTotal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewItem2WeightTotal == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RecyclerviewItem2Binding((LinearLayout) rootView, recyclerviewItem2TvWeight,
          recyclerviewItem2WeightTotal);
    }
    // Turns the numeric id into its resource name so the exception message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
