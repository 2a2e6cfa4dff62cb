/*
 * Binds the view_date_picker_titlebar layout: a LinearLayout root whose children include six
 * WheelView fields (year through second), a timepicker LinearLayout and three title-bar TextViews.
 * inflate builds the layout and defers to bind. bind looks up each child by id in a fixed order
 * and either returns a fully populated instance or throws a NullPointerException naming the first
 * id it did not find.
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

import com.contrarywind.view.WheelView;
import com.eltara.courier.R;

public final class ViewDatePickerTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final TextView viewPickerTvNext;

  @NonNull
  public final TextView viewPickerTvPrevious;

  @NonNull
  public final TextView viewPickerTvTitle;

  @NonNull
  public final WheelView year;

  /**
   * Private, and bind is the only caller. bind calls it only after all ten children were found, so
   * no field is ever null.
   */
  private ViewDatePickerTitlebarBinding(@NonNull LinearLayout rootView, @NonNull WheelView day,
      @NonNull WheelView hour, @NonNull WheelView min, @NonNull WheelView month,
      @NonNull WheelView second, @NonNull LinearLayout timepicker,
      @NonNull TextView viewPickerTvNext, @NonNull TextView viewPickerTvPrevious,
      @NonNull TextView viewPickerTvTitle, @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.viewPickerTvNext = viewPickerTvNext;
    this.viewPickerTvPrevious = viewPickerTvPrevious;
    this.viewPickerTvTitle = viewPickerTvTitle;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDatePickerTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDatePickerTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. attachToParent only controls the addView call, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_date_picker_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDatePickerTitlebarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out with id set to the failing view's id. The wheels are checked in
    // the order day, hour, min, month, second, then the other views, with year last. So a layout
    // missing both month and year reports month.
    missingId: {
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

      // The root is cast to LinearLayout; a layout with another root type fails here with a
      // ClassCastException instead.
      return new ViewDatePickerTitlebarBinding((LinearLayout) rootView, day, hour, min, month,
          second, timepicker, viewPickerTvNext, viewPickerTvPrevious, viewPickerTvTitle, year);
    }
    // The id is converted only on failure, giving a readable resource name in the exception
    // message instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
