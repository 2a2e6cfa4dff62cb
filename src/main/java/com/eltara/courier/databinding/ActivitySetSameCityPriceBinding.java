/*
 * Binds the activity_set_same_city_price layout: inflate inflates it and hands the root to bind,
 * which resolves six required child views by ID in a fixed order and passes them with the root to
 * the private constructor. A missing view stops bind with a NullPointerException naming that ID,
 * so a returned binding has every field set and callers read the public fields directly.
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

public final class ActivitySetSameCityPriceBinding implements ViewBinding {
  /**
   * Root kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StandardItem setSameCityName;

  @NonNull
  public final TextView setSameCityNextStep;

  @NonNull
  public final StandardItem setSameCityPriceFirst;

  @NonNull
  public final TextView setSameCityPriceFirstTextYuan;

  @NonNull
  public final StandardItem setSameCityPriceOver;

  @NonNull
  public final TextView setSameCityPriceOverTextYuan;

  /**
   * The parameters alternate between StandardItem and TextView with repeated types, so arguments
   * swapped within a type in bind would still compile and bind the wrong views; keep both orders
   * in step.
   */
  private ActivitySetSameCityPriceBinding(@NonNull LinearLayout rootView,
      @NonNull StandardItem setSameCityName, @NonNull TextView setSameCityNextStep,
      @NonNull StandardItem setSameCityPriceFirst,
      @NonNull TextView setSameCityPriceFirstTextYuan,
      @NonNull StandardItem setSameCityPriceOver,
      @NonNull TextView setSameCityPriceOverTextYuan) {
    this.rootView = rootView;
    this.setSameCityName = setSameCityName;
    this.setSameCityNextStep = setSameCityNextStep;
    this.setSameCityPriceFirst = setSameCityPriceFirst;
    this.setSameCityPriceFirstTextYuan = setSameCityPriceFirstTextYuan;
    this.setSameCityPriceOver = setSameCityPriceOver;
    this.setSameCityPriceOverTextYuan = setSameCityPriceOverTextYuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetSameCityPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetSameCityPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand, so parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_set_same_city_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetSameCityPriceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup so that, once a lookup breaks out, it names the view that was
    // missing; later views are not searched.
    missingId: {
      id = R.id.set_same_city_name;
      StandardItem setSameCityName = ViewBindings.findChildViewById(rootView, id);
      if (setSameCityName == null) {
        break missingId;
      }

      id = R.id.set_same_city_next_step;
      TextView setSameCityNextStep = ViewBindings.findChildViewById(rootView, id);
      if (setSameCityNextStep == null) {
        break missingId;
      }

      id = R.id.set_same_city_price_first;
      StandardItem setSameCityPriceFirst = ViewBindings.findChildViewById(rootView, id);
      if (setSameCityPriceFirst == null) {
        break missingId;
      }

      // R.id constants are app-wide, and the province price layout uses this same ID; the lookup
      // only searches under this root, so it finds this layout's view.
      id = R.id.set_same_city_price_first_text_yuan;
      TextView setSameCityPriceFirstTextYuan = ViewBindings.findChildViewById(rootView, id);
      if (setSameCityPriceFirstTextYuan == null) {
        break missingId;
      }

      id = R.id.set_same_city_price_over;
      StandardItem setSameCityPriceOver = ViewBindings.findChildViewById(rootView, id);
      if (setSameCityPriceOver == null) {
        break missingId;
      }

      id = R.id.set_same_city_price_over_text_yuan;
      TextView setSameCityPriceOverTextYuan = ViewBindings.findChildViewById(rootView, id);
      if (setSameCityPriceOverTextYuan == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed, so a root of another
      // type fails here with ClassCastException.
      return new ActivitySetSameCityPriceBinding((LinearLayout) rootView, setSameCityName,
          setSameCityNextStep, setSameCityPriceFirst, setSameCityPriceFirstTextYuan,
          setSameCityPriceOver, setSameCityPriceOverTextYuan);
    }
    // Example: if set_same_city_name is found but set_same_city_next_step is missing, id still
    // holds R.id.set_same_city_next_step and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
