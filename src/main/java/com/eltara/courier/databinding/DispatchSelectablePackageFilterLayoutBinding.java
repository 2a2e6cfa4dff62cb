/*
 * Binds the dispatch_selectable_package_filter_layout, which repeats one pattern three times: a
 * LinearLayout container, a title TextView and an arrow ImageView for the first, second and third
 * filter. bind looks up all nine children grouped by kind (arrows, then containers, then titles)
 * rather than by filter. It builds the binding only when every child exists; otherwise it throws
 * for the first absent id. Nothing in the binding links a container to its title and arrow, so
 * callers pair the fields by their First, Second and Third prefixes.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DispatchSelectablePackageFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three filter slots are separate fields rather than an array, so there is no index-based
   * access; per-slot code picks the matching field by name.
   */
  @NonNull
  public final ImageView ivFilterFirstArrow;

  @NonNull
  public final ImageView ivFilterSecondArrow;

  @NonNull
  public final ImageView ivFilterThirdArrow;

  /**
   * Container for the first filter slot; its title and arrow are the tvFilterFirstTitle and
   * ivFilterFirstArrow fields.
   */
  @NonNull
  public final LinearLayout layoutFilterFirst;

  @NonNull
  public final LinearLayout layoutFilterSecond;

  @NonNull
  public final LinearLayout layoutFilterThird;

  @NonNull
  public final TextView tvFilterFirstTitle;

  @NonNull
  public final TextView tvFilterSecondTitle;

  @NonNull
  public final TextView tvFilterThirdTitle;

  private DispatchSelectablePackageFilterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFilterFirstArrow, @NonNull ImageView ivFilterSecondArrow,
      @NonNull ImageView ivFilterThirdArrow, @NonNull LinearLayout layoutFilterFirst,
      @NonNull LinearLayout layoutFilterSecond, @NonNull LinearLayout layoutFilterThird,
      @NonNull TextView tvFilterFirstTitle, @NonNull TextView tvFilterSecondTitle,
      @NonNull TextView tvFilterThirdTitle) {
    this.rootView = rootView;
    this.ivFilterFirstArrow = ivFilterFirstArrow;
    this.ivFilterSecondArrow = ivFilterSecondArrow;
    this.ivFilterThirdArrow = ivFilterThirdArrow;
    this.layoutFilterFirst = layoutFilterFirst;
    this.layoutFilterSecond = layoutFilterSecond;
    this.layoutFilterThird = layoutFilterThird;
    this.tvFilterFirstTitle = tvFilterFirstTitle;
    this.tvFilterSecondTitle = tvFilterSecondTitle;
    this.tvFilterThirdTitle = tvFilterThirdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchSelectablePackageFilterLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes receive no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchSelectablePackageFilterLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens below and needs a
    // non-null parent when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dispatch_selectable_package_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchSelectablePackageFilterLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Arrows are checked before containers, so a layout missing both iv_filter_third_arrow and
      // layout_filter_first reports the arrow.
      id = R.id.iv_filter_first_arrow;
      ImageView ivFilterFirstArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterFirstArrow == null) {
        break missingId;
      }

      id = R.id.iv_filter_second_arrow;
      ImageView ivFilterSecondArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterSecondArrow == null) {
        break missingId;
      }

      id = R.id.iv_filter_third_arrow;
      ImageView ivFilterThirdArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterThirdArrow == null) {
        break missingId;
      }

      id = R.id.layout_filter_first;
      LinearLayout layoutFilterFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterFirst == null) {
        break missingId;
      }

      id = R.id.layout_filter_second;
      LinearLayout layoutFilterSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterSecond == null) {
        break missingId;
      }

      id = R.id.layout_filter_third;
      LinearLayout layoutFilterThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterThird == null) {
        break missingId;
      }

      id = R.id.tv_filter_first_title;
      TextView tvFilterFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterFirstTitle == null) {
        break missingId;
      }

      id = R.id.tv_filter_second_title;
      TextView tvFilterSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterSecondTitle == null) {
        break missingId;
      }

      id = R.id.tv_filter_third_title;
      TextView tvFilterThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterThirdTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, so no field is ever null; the root must be a
      // LinearLayout or the cast throws ClassCastException.
      return new DispatchSelectablePackageFilterLayoutBinding((LinearLayout) rootView,
          ivFilterFirstArrow, ivFilterSecondArrow, ivFilterThirdArrow, layoutFilterFirst,
          layoutFilterSecond, layoutFilterThird, tvFilterFirstTitle, tvFilterSecondTitle,
          tvFilterThirdTitle);
    }
    // Converts the failing id to its full resource name, of the form package:id/name, so the
    // message points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
