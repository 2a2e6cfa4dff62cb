/*
 * Holds typed references to the views of the pdo_deposit_back_fragment layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods or hand
 * an already inflated root to bind. Both paths end in bind, which looks up the ten child views by
 * id and passes them to the private constructor. The binding keeps no other state, so each call
 * gives a separate binding over the view tree it was handed.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;

public final class PdoDepositBackFragmentBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the given view to LinearLayout, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvSource;

  private PdoDepositBackFragmentBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull Guideline guideline, @NonNull ImageView icon, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull Toolbar toolbar, @NonNull TextView tvAmount,
      @NonNull TextView tvLabel, @NonNull TextView tvLabel2, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.divider = divider;
    this.guideline = guideline;
    this.icon = icon;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvLabel = tvLabel;
    this.tvLabel2 = tvLabel2;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoDepositBackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached anywhere and its layout_ attributes are
    // not turned into LayoutParams by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoDepositBackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root and not parent;
    // parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.pdo_deposit_back_fragment, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoDepositBackFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Views are checked in this fixed order, so when several are absent only the first is
    // reported. For example, if divider and guideline are found but icon is not, id still holds
    // R.id.icon when the block is left, and the exception names that resource.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new PdoDepositBackFragmentBinding((LinearLayout) rootView, divider, guideline, icon,
          icon2, icon3, toolbar, tvAmount, tvLabel, tvLabel2, tvSource);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, which
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
