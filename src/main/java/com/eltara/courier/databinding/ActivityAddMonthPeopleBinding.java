/*
 * Binds the add-month-people layout, a LinearLayout root with two QMUIRoundButtons, a QRCodeView
 * from the zxing package and a QMUITopBar. bind looks up the four ids in field order and calls the
 * private constructor only when all are found. Otherwise it throws a NullPointerException with the
 * name of the first id that was not found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.zxing.client.android.QRCodeView;
import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityAddMonthPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton addMonthPeopleBtManual;

  @NonNull
  public final QMUIRoundButton addMonthPeopleBtWx;

  /**
   * Typed as the imported zxing QRCodeView, so the view with id page_scan_bind_month_qrcode must
   * be of that class for the assignment in bind to succeed.
   */
  @NonNull
  public final QRCodeView pageScanBindMonthQrcode;

  @NonNull
  public final QMUITopBar topBar;

  private ActivityAddMonthPeopleBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton addMonthPeopleBtManual, @NonNull QMUIRoundButton addMonthPeopleBtWx,
      @NonNull QRCodeView pageScanBindMonthQrcode, @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.addMonthPeopleBtManual = addMonthPeopleBtManual;
    this.addMonthPeopleBtWx = addMonthPeopleBtWx;
    this.pageScanBindMonthQrcode = pageScanBindMonthQrcode;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMonthPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMonthPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params. attachToParent true needs a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_add_month_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMonthPeopleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error: if both buttons are absent, only add_month_people_bt_manual
      // is reported, because the first break exits before the second lookup.
      id = R.id.add_month_people_bt_manual;
      QMUIRoundButton addMonthPeopleBtManual = ViewBindings.findChildViewById(rootView, id);
      if (addMonthPeopleBtManual == null) {
        break missingId;
      }

      id = R.id.add_month_people_bt_wx;
      QMUIRoundButton addMonthPeopleBtWx = ViewBindings.findChildViewById(rootView, id);
      if (addMonthPeopleBtWx == null) {
        break missingId;
      }

      id = R.id.page_scan_bind_month_qrcode;
      QRCodeView pageScanBindMonthQrcode = ViewBindings.findChildViewById(rootView, id);
      if (pageScanBindMonthQrcode == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // All four locals are non-null here, so the cast of rootView to LinearLayout is the last
      // check that can fail.
      return new ActivityAddMonthPeopleBinding((LinearLayout) rootView, addMonthPeopleBtManual,
          addMonthPeopleBtWx, pageScanBindMonthQrcode, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
