/*
 * Binds a layout whose root is a LinearLayout holding an image view, a RadioGroup and four
 * RadioButtons, and exposes each of them as a typed field alongside the root. The inflate
 * overloads inflate the layout and pass its root to bind. bind takes the bar field from the root
 * directly, then looks up the other six by ID in order, throwing a NullPointerException that names
 * the first one not found. Each radio button is searched from the root, not from the RadioGroup
 * field, so bind does not depend on how deep the buttons sit in the tree.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class CommonLayoutWeightListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root in bind rather than looked up.
   */
  @NonNull
  public final LinearLayout commonLayoutBottomBar;

  @NonNull
  public final ImageView commonLayoutBottomIvStartPause;

  @NonNull
  public final RadioGroup commonLayoutBottomKgRadiogroup;

  @NonNull
  public final RadioButton commonLayoutBottomRbtnKg05;

  @NonNull
  public final RadioButton commonLayoutBottomRbtnKg10;

  @NonNull
  public final RadioButton commonLayoutBottomRbtnKg15;

  @NonNull
  public final RadioButton commonLayoutBottomRbtnKgAdd;

  private CommonLayoutWeightListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commonLayoutBottomBar,
      @NonNull ImageView commonLayoutBottomIvStartPause,
      @NonNull RadioGroup commonLayoutBottomKgRadiogroup,
      @NonNull RadioButton commonLayoutBottomRbtnKg05,
      @NonNull RadioButton commonLayoutBottomRbtnKg10,
      @NonNull RadioButton commonLayoutBottomRbtnKg15,
      @NonNull RadioButton commonLayoutBottomRbtnKgAdd) {
    this.rootView = rootView;
    this.commonLayoutBottomBar = commonLayoutBottomBar;
    this.commonLayoutBottomIvStartPause = commonLayoutBottomIvStartPause;
    this.commonLayoutBottomKgRadiogroup = commonLayoutBottomKgRadiogroup;
    this.commonLayoutBottomRbtnKg05 = commonLayoutBottomRbtnKg05;
    this.commonLayoutBottomRbtnKg10 = commonLayoutBottomRbtnKg10;
    this.commonLayoutBottomRbtnKg15 = commonLayoutBottomRbtnKg15;
    this.commonLayoutBottomRbtnKgAdd = commonLayoutBottomRbtnKgAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutWeightListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutWeightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Since attachToRoot is false, parent only supplies layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.common_layout_weight_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutWeightListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before id is first assigned and cannot take the missing-ID path; a root that is not a
      // LinearLayout throws ClassCastException instead.
      LinearLayout commonLayoutBottomBar = (LinearLayout) rootView;

      id = R.id.common_layout_bottom_iv_start_pause;
      ImageView commonLayoutBottomIvStartPause = ViewBindings.findChildViewById(rootView, id);
      if (commonLayoutBottomIvStartPause == null) {
        break missingId;
      }

      id = R.id.common_layout_bottom_kg_radiogroup;
      RadioGroup commonLayoutBottomKgRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (commonLayoutBottomKgRadiogroup == null) {
        break missingId;
      }

      // The four button lookups run in field order, so when several buttons are absent the error
      // reports the earliest, the 0_5 ID before the 1_0 ID.
      id = R.id.common_layout_bottom_rbtn_kg_0_5;
      RadioButton commonLayoutBottomRbtnKg05 = ViewBindings.findChildViewById(rootView, id);
      if (commonLayoutBottomRbtnKg05 == null) {
        break missingId;
      }

      id = R.id.common_layout_bottom_rbtn_kg_1_0;
      RadioButton commonLayoutBottomRbtnKg10 = ViewBindings.findChildViewById(rootView, id);
      if (commonLayoutBottomRbtnKg10 == null) {
        break missingId;
      }

      id = R.id.common_layout_bottom_rbtn_kg_1_5;
      RadioButton commonLayoutBottomRbtnKg15 = ViewBindings.findChildViewById(rootView, id);
      if (commonLayoutBottomRbtnKg15 == null) {
        break missingId;
      }

      id = R.id.common_layout_bottom_rbtn_kg_add;
      RadioButton commonLayoutBottomRbtnKgAdd = ViewBindings.findChildViewById(rootView, id);
      if (commonLayoutBottomRbtnKgAdd == null) {
        break missingId;
      }

      return new CommonLayoutWeightListBinding((LinearLayout) rootView, commonLayoutBottomBar,
          commonLayoutBottomIvStartPause, commonLayoutBottomKgRadiogroup,
          commonLayoutBottomRbtnKg05, commonLayoutBottomRbtnKg10, commonLayoutBottomRbtnKg15,
          commonLayoutBottomRbtnKgAdd);
    }
    // Example: if only the kg_1_5 button is absent, the lookups up to kg_1_0 succeed, the kg_1_5
    // lookup returns null and breaks, and the message ends in id/common_layout_bottom_rbtn_kg_1_5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
