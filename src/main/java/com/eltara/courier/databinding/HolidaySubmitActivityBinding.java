/*
 * Inflates holiday_submit_activity and binds five views under its LinearLayout root: a
 * CalendarView from the com.haibin.calendarview library, a QMUIRoundButton, the app's Toolbar and
 * two TextViews. inflate builds the tree first and then calls bind. bind sets every field or
 * throws NullPointerException naming the first missing id, and callers reach the widgets through
 * the fields and the tree through getRoot.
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

import com.haibin.calendarview.CalendarView;
import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class HolidaySubmitActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as QMUIRoundButton, so btn_save in this layout must be that class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final QMUIRoundButton btnSave;

  /**
   * Only the reference is kept; this class sets no listener or date range on the calendar.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvYearMonth;

  private HolidaySubmitActivityBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnSave, @NonNull CalendarView calendarView,
      @NonNull Toolbar toolbar, @NonNull TextView tvSelected, @NonNull TextView tvYearMonth) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.calendarView = calendarView;
    this.toolbar = toolbar;
    this.tvSelected = tvSelected;
    this.tvYearMonth = tvYearMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidaySubmitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolidaySubmitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching is left to addView so the inflated root itself
    // is what bind receives.
    View root = inflater.inflate(R.layout.holiday_submit_activity, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolidaySubmitActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_save;
      QMUIRoundButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The id is read as calendarView, exactly as declared in the layout; a view of another class
      // under it throws ClassCastException.
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tv_year_month;
      TextView tvYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvYearMonth == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout fails only after all five
      // lookups succeed.
      return new HolidaySubmitActivityBinding((LinearLayout) rootView, btnSave, calendarView,
          toolbar, tvSelected, tvYearMonth);
    }
    // getResourceName gives the full name of the failed id, so the exception names the view that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
