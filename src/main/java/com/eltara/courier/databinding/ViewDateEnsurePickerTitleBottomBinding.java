/*
 * Holds typed references to the views of the view_date_ensure_picker_title_bottom layout, so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree from
 * that layout and hand it to bind. bind finds each required child by id and either builds an
 * instance or throws, naming the first view it could not find. The root is exposed through getRoot
 * and the children as public final fields, all set once in the private constructor.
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

import com.contrarywind.view.WheelView;
import com.eltara.courier.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ViewDateEnsurePickerTitleBottomBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnOk;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final ImageView ivChose;

  @NonNull
  public final QMUILinearLayout llTips;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View viewCover;

  @NonNull
  public final TextView viewPickerTvNext;

  @NonNull
  public final TextView viewPickerTvPrevious;

  @NonNull
  public final TextView viewPickerTvTitle;

  @NonNull
  public final WheelView year;

  private ViewDateEnsurePickerTitleBottomBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRoundButton btnOk, @NonNull WheelView day, @NonNull WheelView hour,
      @NonNull ImageView ivChose, @NonNull QMUILinearLayout llTips, @NonNull WheelView min,
      @NonNull WheelView month, @NonNull WheelView second, @NonNull LinearLayout timepicker,
      @NonNull TextView tvTips, @NonNull View viewCover, @NonNull TextView viewPickerTvNext,
      @NonNull TextView viewPickerTvPrevious, @NonNull TextView viewPickerTvTitle,
      @NonNull WheelView year) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.day = day;
    this.hour = hour;
    this.ivChose = ivChose;
    this.llTips = llTips;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.tvTips = tvTips;
    this.viewCover = viewCover;
    this.viewPickerTvNext = viewPickerTvNext;
    this.viewPickerTvPrevious = viewPickerTvPrevious;
    this.viewPickerTvTitle = viewPickerTvTitle;
    this.year = year;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateEnsurePickerTitleBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDateEnsurePickerTitleBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when attachToParent is true. The parent is still
    // passed so the root's layout params are generated from it, and attachment is done separately
    // by addView. When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_date_ensure_picker_title_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The detached path and the attached path both go through the same checks in bind.
    return bind(root);
  }

  @NonNull
  public static ViewDateEnsurePickerTitleBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, and at that
    // moment id still holds the id of the view that failed. Lookups run in field order, so if both
    // day and year were absent, the message would name day because it is checked second, after
    // btn_ok.
    missingId: {
      id = R.id.btn_ok;
      QMUIRoundButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.iv_chose;
      ImageView ivChose = ViewBindings.findChildViewById(rootView, id);
      if (ivChose == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      QMUILinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_cover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      id = R.id.view_picker_tv_next;
      TextView viewPickerTvNext = ViewBindings.findChildViewById(rootView, id);
      if (viewPickerTvNext == null) {
        break missingId;
      }

      id = R.id.view_picker_tv_previous;
      TextView viewPickerTvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (viewPickerTvPrevious == null) {
        break missingId;
      }

      id = R.id.view_picker_tv_title;
      TextView viewPickerTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPickerTvTitle == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups succeeded. The cast assumes the layout's root
      // is a QMUIRoundLinearLayout; any other root type ends in a ClassCastException rather than
      // the missing-view error.
      return new ViewDateEnsurePickerTitleBottomBinding((QMUIRoundLinearLayout) rootView, btnOk,
          day, hour, ivChose, llTips, min, month, second, timepicker, tvTips, viewCover,
          viewPickerTvNext, viewPickerTvPrevious, viewPickerTvTitle, year);
    }
    // Runs only after a lookup returned null. It turns the numeric id into its full
    // package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
