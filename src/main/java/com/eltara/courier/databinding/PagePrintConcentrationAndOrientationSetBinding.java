/*
 * Binds the page_print_concentration_and_orientation_set layout: a PrintConcentrationSetView, two
 * orientation LinearLayouts and two selector ImageViews under a LinearLayout root. inflate builds
 * the view tree and bind resolves the five children by id in a fixed order. Construction happens
 * only after all five are found; otherwise bind throws a NullPointerException naming the first
 * absent id. The fields are final, so a binding stays tied to the views found at bind time.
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
import com.eltara.courier.mine.view.printer.PrintConcentrationSetView;

public final class PagePrintConcentrationAndOrientationSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one custom view in this layout. The binding only stores it; its behaviour lives in
   * PrintConcentrationSetView.
   */
  @NonNull
  public final PrintConcentrationSetView pagePrintConcentrationAndOrientationSetConcentrationView;

  /**
   * Forward and backward each have a LinearLayout and a matching selector ImageView. These are
   * four independent lookups, and nothing in the binding ties a container to its selector.
   */
  @NonNull
  public final LinearLayout pagePrintConcentrationAndOrientationSetOrientationBackward;

  @NonNull
  public final LinearLayout pagePrintConcentrationAndOrientationSetOrientationForward;

  @NonNull
  public final ImageView pagePrintConcentrationAndOrientationSetSelectorOrientationBackward;

  @NonNull
  public final ImageView pagePrintConcentrationAndOrientationSetSelectorOrientationForward;

  private PagePrintConcentrationAndOrientationSetBinding(@NonNull LinearLayout rootView,
      @NonNull PrintConcentrationSetView pagePrintConcentrationAndOrientationSetConcentrationView,
      @NonNull LinearLayout pagePrintConcentrationAndOrientationSetOrientationBackward,
      @NonNull LinearLayout pagePrintConcentrationAndOrientationSetOrientationForward,
      @NonNull ImageView pagePrintConcentrationAndOrientationSetSelectorOrientationBackward,
      @NonNull ImageView pagePrintConcentrationAndOrientationSetSelectorOrientationForward) {
    this.rootView = rootView;
    this.pagePrintConcentrationAndOrientationSetConcentrationView = pagePrintConcentrationAndOrientationSetConcentrationView;
    this.pagePrintConcentrationAndOrientationSetOrientationBackward = pagePrintConcentrationAndOrientationSetOrientationBackward;
    this.pagePrintConcentrationAndOrientationSetOrientationForward = pagePrintConcentrationAndOrientationSetOrientationForward;
    this.pagePrintConcentrationAndOrientationSetSelectorOrientationBackward = pagePrintConcentrationAndOrientationSetSelectorOrientationBackward;
    this.pagePrintConcentrationAndOrientationSetSelectorOrientationForward = pagePrintConcentrationAndOrientationSetSelectorOrientationForward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static PagePrintConcentrationAndOrientationSetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePrintConcentrationAndOrientationSetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is always the layout's top view. When attachToParent
    // is true, the addView below needs a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.page_print_concentration_and_orientation_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePrintConcentrationAndOrientationSetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Breaking out of this block jumps past the return to the error code, with id still set to the
    // lookup that failed. If only the forward selector is missing, all four earlier lookups
    // succeed and id ends as the forward selector id.
    missingId: {
      id = R.id.page_print_concentration_and_orientation_set_concentration_view;
      PrintConcentrationSetView pagePrintConcentrationAndOrientationSetConcentrationView = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintConcentrationAndOrientationSetConcentrationView == null) {
        break missingId;
      }

      // The backward container is resolved before the forward one, so if both are missing the
      // error names the backward id.
      id = R.id.page_print_concentration_and_orientation_set_orientation_backward;
      LinearLayout pagePrintConcentrationAndOrientationSetOrientationBackward = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintConcentrationAndOrientationSetOrientationBackward == null) {
        break missingId;
      }

      id = R.id.page_print_concentration_and_orientation_set_orientation_forward;
      LinearLayout pagePrintConcentrationAndOrientationSetOrientationForward = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintConcentrationAndOrientationSetOrientationForward == null) {
        break missingId;
      }

      id = R.id.page_print_concentration_and_orientation_set_selector_orientation_backward;
      ImageView pagePrintConcentrationAndOrientationSetSelectorOrientationBackward = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintConcentrationAndOrientationSetSelectorOrientationBackward == null) {
        break missingId;
      }

      // This is the fifth and final lookup; passing it means the constructor receives no nulls.
      id = R.id.page_print_concentration_and_orientation_set_selector_orientation_forward;
      ImageView pagePrintConcentrationAndOrientationSetSelectorOrientationForward = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintConcentrationAndOrientationSetSelectorOrientationForward == null) {
        break missingId;
      }

      // Argument order must match the constructor. The two LinearLayouts and the two ImageViews
      // share types, so a swap would compile but bind the wrong views. The root cast needs a
      // LinearLayout root.
      return new PagePrintConcentrationAndOrientationSetBinding((LinearLayout) rootView,
          pagePrintConcentrationAndOrientationSetConcentrationView,
          pagePrintConcentrationAndOrientationSetOrientationBackward,
          pagePrintConcentrationAndOrientationSetOrientationForward,
          pagePrintConcentrationAndOrientationSetSelectorOrientationBackward,
          pagePrintConcentrationAndOrientationSetSelectorOrientationForward);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
