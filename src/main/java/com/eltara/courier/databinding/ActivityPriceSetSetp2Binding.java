/*
 * Binds the views of the activity_price_set_setp2 layout to typed final fields, either by
 * inflating the layout or by wrapping a root that is already inflated. Both inflate overloads end
 * in bind, which looks up four StandardItem rows and one TextView under a LinearLayout root. It
 * stops at the first id it cannot find and throws a NullPointerException naming that id. Once
 * built, the instance holds direct references, so callers read views from the fields instead of
 * searching by id again.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.StandardItem;

public final class ActivityPriceSetSetp2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StandardItem priceSetSetp2ItemName;

  @NonNull
  public final StandardItem priceSetSetp2ItemSevicetype;

  @NonNull
  public final StandardItem priceSetSetp2ItemWeightFirst;

  @NonNull
  public final StandardItem priceSetSetp2ItemWeightOver;

  @NonNull
  public final TextView priceSetSetp2NextStep;

  /**
   * Private, so instances only come from bind, which has already checked every reference for null
   * before calling it.
   */
  private ActivityPriceSetSetp2Binding(@NonNull LinearLayout rootView,
      @NonNull StandardItem priceSetSetp2ItemName,
      @NonNull StandardItem priceSetSetp2ItemSevicetype,
      @NonNull StandardItem priceSetSetp2ItemWeightFirst,
      @NonNull StandardItem priceSetSetp2ItemWeightOver, @NonNull TextView priceSetSetp2NextStep) {
    this.rootView = rootView;
    this.priceSetSetp2ItemName = priceSetSetp2ItemName;
    this.priceSetSetp2ItemSevicetype = priceSetSetp2ItemSevicetype;
    this.priceSetSetp2ItemWeightFirst = priceSetSetp2ItemWeightFirst;
    this.priceSetSetp2ItemWeightOver = priceSetSetp2ItemWeightOver;
    this.priceSetSetp2NextStep = priceSetSetp2NextStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceSetSetp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, goes to the inflater with attachToRoot false, so it only supplies
   * layout parameters, and attaching is done separately through addView. attachToParent true needs
   * a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityPriceSetSetp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_price_set_setp2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceSetSetp2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return and falling through to the
    // error path with id still holding the id that failed. For example, if the name and
    // service-type rows are found but the first-weight row is not, the message names
    // price_set_setp2_item_weight_first and the last two ids are never searched.
    missingId: {
      id = R.id.price_set_setp2_item_name;
      StandardItem priceSetSetp2ItemName = ViewBindings.findChildViewById(rootView, id);
      if (priceSetSetp2ItemName == null) {
        break missingId;
      }

      id = R.id.price_set_setp2_item_sevicetype;
      StandardItem priceSetSetp2ItemSevicetype = ViewBindings.findChildViewById(rootView, id);
      if (priceSetSetp2ItemSevicetype == null) {
        break missingId;
      }

      id = R.id.price_set_setp2_item_weight_first;
      StandardItem priceSetSetp2ItemWeightFirst = ViewBindings.findChildViewById(rootView, id);
      if (priceSetSetp2ItemWeightFirst == null) {
        break missingId;
      }

      id = R.id.price_set_setp2_item_weight_over;
      StandardItem priceSetSetp2ItemWeightOver = ViewBindings.findChildViewById(rootView, id);
      if (priceSetSetp2ItemWeightOver == null) {
        break missingId;
      }

      id = R.id.price_set_setp2_next_step;
      TextView priceSetSetp2NextStep = ViewBindings.findChildViewById(rootView, id);
      if (priceSetSetp2NextStep == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ActivityPriceSetSetp2Binding((LinearLayout) rootView, priceSetSetp2ItemName,
          priceSetSetp2ItemSevicetype, priceSetSetp2ItemWeightFirst, priceSetSetp2ItemWeightOver,
          priceSetSetp2NextStep);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in id/
    // followed by the layout's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
