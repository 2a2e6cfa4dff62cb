/*
 * Binds the activity_set_province_price layout to typed fields: the inflate overloads inflate it
 * and delegate to bind, which resolves thirteen required child views by ID in a fixed order before
 * building the instance. If a lookup returns null, bind stops there and throws with that view's
 * resource name, so a returned binding has every field set. The root stays private behind getRoot,
 * while the child views are public final fields that callers read directly. The object keeps no
 * other state and does nothing after construction.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.mine_new.widget.NoScrollRecyclerView;
import com.eltara.widget.StandardItem;

public final class ActivitySetProvincePriceBinding implements ViewBinding {
  /**
   * Root of the inflated layout; unlike the child views it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StandardItem setProvinceItemCan;

  @NonNull
  public final StandardItem setProvinceItemFirst;

  @NonNull
  public final StandardItem setProvinceItemOver;

  @NonNull
  public final StandardItem setProvinceItemProvince;

  @NonNull
  public final RelativeLayout setProvinceItemRlFirst;

  @NonNull
  public final RelativeLayout setProvinceItemRlOver;

  @NonNull
  public final TextView setProvinceNextStep;

  @NonNull
  public final TextView setProvinceOtherAbandon;

  @NonNull
  public final NoScrollRecyclerView setProvincePriceShow;

  @NonNull
  public final TextView setProvinceTips;

  @NonNull
  public final TextView setSameCityPriceFirstTextYuan;

  @NonNull
  public final TextView setSameCityPriceOverTextYuan;

  @NonNull
  public final TextView tvSetPriceStepLabel;

  /**
   * Stores the views exactly as bind resolved them. The parameter order must match the argument
   * order in bind: several neighbouring parameters share a type (four StandardItem, two
   * RelativeLayout, several TextView), so swapped arguments would still compile and silently bind
   * the wrong views.
   */
  private ActivitySetProvincePriceBinding(@NonNull LinearLayout rootView,
      @NonNull StandardItem setProvinceItemCan, @NonNull StandardItem setProvinceItemFirst,
      @NonNull StandardItem setProvinceItemOver, @NonNull StandardItem setProvinceItemProvince,
      @NonNull RelativeLayout setProvinceItemRlFirst,
      @NonNull RelativeLayout setProvinceItemRlOver, @NonNull TextView setProvinceNextStep,
      @NonNull TextView setProvinceOtherAbandon,
      @NonNull NoScrollRecyclerView setProvincePriceShow, @NonNull TextView setProvinceTips,
      @NonNull TextView setSameCityPriceFirstTextYuan,
      @NonNull TextView setSameCityPriceOverTextYuan, @NonNull TextView tvSetPriceStepLabel) {
    this.rootView = rootView;
    this.setProvinceItemCan = setProvinceItemCan;
    this.setProvinceItemFirst = setProvinceItemFirst;
    this.setProvinceItemOver = setProvinceItemOver;
    this.setProvinceItemProvince = setProvinceItemProvince;
    this.setProvinceItemRlFirst = setProvinceItemRlFirst;
    this.setProvinceItemRlOver = setProvinceItemRlOver;
    this.setProvinceNextStep = setProvinceNextStep;
    this.setProvinceOtherAbandon = setProvinceOtherAbandon;
    this.setProvincePriceShow = setProvincePriceShow;
    this.setProvinceTips = setProvinceTips;
    this.setSameCityPriceFirstTextYuan = setSameCityPriceFirstTextYuan;
    this.setSameCityPriceOverTextYuan = setSameCityPriceOverTextYuan;
    this.tvSetPriceStepLabel = tvSetPriceStepLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, LayoutInflater cannot build layout params for the root from its XML
   * attributes.
   */
  @NonNull
  public static ActivitySetProvincePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetProvincePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand afterwards, so the returned binding wraps
    // the layout root; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_set_province_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetProvincePriceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so breaking out of this block leaves id holding the
    // failing view's ID; views after the first missing one are never searched.
    missingId: {
      id = R.id.set_province_item_can;
      StandardItem setProvinceItemCan = ViewBindings.findChildViewById(rootView, id);
      if (setProvinceItemCan == null) {
        break missingId;
      }

      id = R.id.set_province_item_first;
      StandardItem setProvinceItemFirst = ViewBindings.findChildViewById(rootView, id);
      if (setProvinceItemFirst == null) {
        break missingId;
      }

      id = R.id.set_province_item_over;
      StandardItem setProvinceItemOver = ViewBindings.findChildViewById(rootView, id);
      if (setProvinceItemOver == null) {
        break missingId;
      }

      id = R.id.set_province_item_province;
      StandardItem setProvinceItemProvince = ViewBindings.findChildViewById(rootView, id);
      if (setProvinceItemProvince == null) {
        break missingId;
      }

      id = R.id.set_province_item_rl_first;
      RelativeLayout setProvinceItemRlFirst = ViewBindings.findChildViewById(rootView, id);
      if (setProvinceItemRlFirst == null) {
        break missingId;
      }

      id = R.id.set_province_item_rl_over;
      RelativeLayout setProvinceItemRlOver = ViewBindings.findChildViewById(rootView, id);
      if (setProvinceItemRlOver == null) {
        break missingId;
      }

      id = R.id.set_province_next_step;
      TextView setProvinceNextStep = ViewBindings.findChildViewById(rootView, id);
      if (setProvinceNextStep == null) {
        break missingId;
      }

      id = R.id.set_province_other_abandon;
      TextView setProvinceOtherAbandon = ViewBindings.findChildViewById(rootView, id);
      if (setProvinceOtherAbandon == null) {
        break missingId;
      }

      id = R.id.set_province_price_show;
      NoScrollRecyclerView setProvincePriceShow = ViewBindings.findChildViewById(rootView, id);
      if (setProvincePriceShow == null) {
        break missingId;
      }

      id = R.id.set_province_tips;
      TextView setProvinceTips = ViewBindings.findChildViewById(rootView, id);
      if (setProvinceTips == null) {
        break missingId;
      }

      // R.id constants are shared across the whole app, so this layout can use the same ID as the
      // same-city price layout; the lookup only searches under this root, so the match comes from
      // this layout.
      id = R.id.set_same_city_price_first_text_yuan;
      TextView setSameCityPriceFirstTextYuan = ViewBindings.findChildViewById(rootView, id);
      if (setSameCityPriceFirstTextYuan == null) {
        break missingId;
      }

      id = R.id.set_same_city_price_over_text_yuan;
      TextView setSameCityPriceOverTextYuan = ViewBindings.findChildViewById(rootView, id);
      if (setSameCityPriceOverTextYuan == null) {
        break missingId;
      }

      id = R.id.tv_set_price_step_label;
      TextView tvSetPriceStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPriceStepLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all thirteen lookups, so a root of
      // another type surfaces as ClassCastException only once every child was found.
      return new ActivitySetProvincePriceBinding((LinearLayout) rootView, setProvinceItemCan,
          setProvinceItemFirst, setProvinceItemOver, setProvinceItemProvince, setProvinceItemRlFirst,
          setProvinceItemRlOver, setProvinceNextStep, setProvinceOtherAbandon, setProvincePriceShow,
          setProvinceTips, setSameCityPriceFirstTextYuan, setSameCityPriceOverTextYuan,
          tvSetPriceStepLabel);
    }
    // Example: with set_province_item_can present but set_province_item_first missing, the block
    // exits after the second lookup, id is R.id.set_province_item_first, and its full resource
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
