/*
 * Binds the view_weight_adjust layout, a LinearLayout holding a decrease and an increase
 * ImageView, to typed fields. Both inflate overloads create the view tree and pass it to bind,
 * which looks up each child by ID and either builds the binding or throws when a child is absent.
 * The constructor is private, so bind is the only way an instance is made.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ViewWeightAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewWeightAdjustDecrease;

  @NonNull
  public final ImageView viewWeightAdjustIncrease;

  private ViewWeightAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewWeightAdjustDecrease, @NonNull ImageView viewWeightAdjustIncrease) {
    this.rootView = rootView;
    this.viewWeightAdjustDecrease = viewWeightAdjustDecrease;
    this.viewWeightAdjustIncrease = viewWeightAdjustIncrease;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeightAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeightAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; when attachToParent is true the
    // root is added by addView below, so it is added at most once.
    View root = inflater.inflate(R.layout.view_weight_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeightAdjustBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that was not found, e.g. a missing increase icon leaves id at
    // view_weight_adjust_increase.
    missingId: {
      id = R.id.view_weight_adjust_decrease;
      ImageView viewWeightAdjustDecrease = ViewBindings.findChildViewById(rootView, id);
      if (viewWeightAdjustDecrease == null) {
        break missingId;
      }

      id = R.id.view_weight_adjust_increase;
      ImageView viewWeightAdjustIncrease = ViewBindings.findChildViewById(rootView, id);
      if (viewWeightAdjustIncrease == null) {
        break missingId;
      }

      // Both children are known non-null here; the cast requires the layout's top element to be a
      // LinearLayout.
      return new ViewWeightAdjustBinding((LinearLayout) rootView, viewWeightAdjustDecrease,
          viewWeightAdjustIncrease);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
