/*
 * Binds a filter bar laid out as a LinearLayout with four parallel rows labelled zero, first,
 * second and third. Each row is made of a LinearLayout container, a title TextView and an arrow
 * ImageView. inflate creates the tree from its layout and calls bind. bind resolves all twelve
 * views grouped by kind rather than by row: arrows, then containers, then titles. The first absent
 * id ends the lookup with a NullPointerException naming it, so a constructed instance always has
 * all twelve references.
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

public final class DispatchRecordFilterInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Within each kind, the order is first, second, third and then zero. The fields, constructor
   * parameters and lookups all share this order, so adding a row means inserting it at the
   * matching place in each.
   */
  @NonNull
  public final ImageView ivFilterFirstArrow;

  @NonNull
  public final ImageView ivFilterSecondArrow;

  @NonNull
  public final ImageView ivFilterThirdArrow;

  @NonNull
  public final ImageView ivFilterZeroArrow;

  /**
   * The container for each row. It is tied to the arrow and title of the same ordinal by name
   * only, because nothing in this class links them.
   */
  @NonNull
  public final LinearLayout layoutFilterFirst;

  @NonNull
  public final LinearLayout layoutFilterSecond;

  @NonNull
  public final LinearLayout layoutFilterThird;

  @NonNull
  public final LinearLayout layoutFilterZero;

  /**
   * Title views follow the same first, second, third, zero order as the arrows and containers.
   */
  @NonNull
  public final TextView tvFilterFirstTitle;

  @NonNull
  public final TextView tvFilterSecondTitle;

  @NonNull
  public final TextView tvFilterThirdTitle;

  @NonNull
  public final TextView tvFilterZeroTitle;

  /**
   * The twelve view parameters are in field order. The call in bind passes them by position, so
   * swapping two arguments of the same type there would still compile and silently cross the rows.
   */
  private DispatchRecordFilterInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFilterFirstArrow, @NonNull ImageView ivFilterSecondArrow,
      @NonNull ImageView ivFilterThirdArrow, @NonNull ImageView ivFilterZeroArrow,
      @NonNull LinearLayout layoutFilterFirst, @NonNull LinearLayout layoutFilterSecond,
      @NonNull LinearLayout layoutFilterThird, @NonNull LinearLayout layoutFilterZero,
      @NonNull TextView tvFilterFirstTitle, @NonNull TextView tvFilterSecondTitle,
      @NonNull TextView tvFilterThirdTitle, @NonNull TextView tvFilterZeroTitle) {
    this.rootView = rootView;
    this.ivFilterFirstArrow = ivFilterFirstArrow;
    this.ivFilterSecondArrow = ivFilterSecondArrow;
    this.ivFilterThirdArrow = ivFilterThirdArrow;
    this.ivFilterZeroArrow = ivFilterZeroArrow;
    this.layoutFilterFirst = layoutFilterFirst;
    this.layoutFilterSecond = layoutFilterSecond;
    this.layoutFilterThird = layoutFilterThird;
    this.layoutFilterZero = layoutFilterZero;
    this.tvFilterFirstTitle = tvFilterFirstTitle;
    this.tvFilterSecondTitle = tvFilterSecondTitle;
    this.tvFilterThirdTitle = tvFilterThirdTitle;
    this.tvFilterZeroTitle = tvFilterZeroTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchRecordFilterInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchRecordFilterInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only for layout params. Adding the view to
    // parent is left to the step below.
    View root = inflater.inflate(R.layout.dispatch_record_filter_input, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchRecordFilterInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Because lookups go arrows, then containers, then titles, a layout missing both
      // tv_filter_zero_title and iv_filter_zero_arrow reports iv_filter_zero_arrow, the earlier of
      // the two.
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

      id = R.id.iv_filter_zero_arrow;
      ImageView ivFilterZeroArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterZeroArrow == null) {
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

      id = R.id.layout_filter_zero;
      LinearLayout layoutFilterZero = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterZero == null) {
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

      id = R.id.tv_filter_zero_title;
      TextView tvFilterZeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterZeroTitle == null) {
        break missingId;
      }

      // This is reached only after all twelve lookups succeed. The cast requires the layout's root
      // to be a LinearLayout.
      return new DispatchRecordFilterInputBinding((LinearLayout) rootView, ivFilterFirstArrow,
          ivFilterSecondArrow, ivFilterThirdArrow, ivFilterZeroArrow, layoutFilterFirst,
          layoutFilterSecond, layoutFilterThird, layoutFilterZero, tvFilterFirstTitle,
          tvFilterSecondTitle, tvFilterThirdTitle, tvFilterZeroTitle);
    }
    // id is the last one assigned before the break. If only layout_filter_third is absent, the
    // four arrows and two containers resolve, and the message names layout_filter_third.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
