/*
 * Gives typed access to the views of the dispatch_record_filter_output layout: three filter rows,
 * each with a LinearLayout, a title TextView and an arrow ImageView. inflate builds the view tree
 * from the layout resource and hands the root to bind. bind looks up every child by id and stores
 * the views in final fields through the private constructor. As bind is the only way to get an
 * instance, a caller receives either a binding with all nine views present or an exception naming
 * the first missing id; getRoot returns the LinearLayout that was passed to bind.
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

public final class DispatchRecordFilterOutputBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nine public views are final and set once by the constructor, so after bind succeeds
   * callers can read them without null checks.
   */
  @NonNull
  public final ImageView ivFilterFirstArrow;

  @NonNull
  public final ImageView ivFilterSecondArrow;

  @NonNull
  public final ImageView ivFilterThirdArrow;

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

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it only stores
   * references and performs no checks of its own.
   */
  private DispatchRecordFilterOutputBinding(@NonNull LinearLayout rootView,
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
  public static DispatchRecordFilterOutputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to apply to and
    // the caller must attach the root itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchRecordFilterOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent's type without attaching. With true, inflate would return the parent instead of the
    // layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.dispatch_record_filter_output, parent, false);
    if (attachToParent) {
      // This branch requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchRecordFilterOutputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in the order of the constructor's parameters. If both
    // iv_filter_second_arrow and tv_filter_third_title are absent, the message reports
    // iv_filter_second_arrow, and tv_filter_third_title is never searched.
    missingId: {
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

      // Reached only when all nine lookups returned views; the cast requires the layout root to be
      // a LinearLayout and fails with ClassCastException otherwise.
      return new DispatchRecordFilterOutputBinding((LinearLayout) rootView, ivFilterFirstArrow,
          ivFilterSecondArrow, ivFilterThirdArrow, layoutFilterFirst, layoutFilterSecond,
          layoutFilterThird, tvFilterFirstTitle, tvFilterSecondTitle, tvFilterThirdTitle);
    }
    // Turns the numeric id into its resource name so the message is readable. Throwing here means
    // bind never returns a binding with null fields, which keeps its NonNull contract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
