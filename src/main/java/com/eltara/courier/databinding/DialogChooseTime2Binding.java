/*
 * Builds a typed holder for the dialog_choose_time2 layout: its root LinearLayout, three TextViews
 * and three WheelView instances. Both inflate overloads end in bind, which can also be used on an
 * already inflated view and is the only caller of the private constructor. Every field is final
 * and set once. A layout that lacks any of the six ids makes bind throw rather than return a
 * partly filled holder.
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

import com.eltara.courier.R;
import com.eltara.widget.wheel.WheelView;

public final class DialogChooseTime2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogChooseTimeCancel;

  @NonNull
  public final WheelView dialogChooseTimeDay;

  @NonNull
  public final TextView dialogChooseTimeEnsure;

  @NonNull
  public final WheelView dialogChooseTimeMonth;

  @NonNull
  public final TextView dialogChooseTimeTitle;

  @NonNull
  public final WheelView dialogChooseTimeYear;

  private DialogChooseTime2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogChooseTimeCancel, @NonNull WheelView dialogChooseTimeDay,
      @NonNull TextView dialogChooseTimeEnsure, @NonNull WheelView dialogChooseTimeMonth,
      @NonNull TextView dialogChooseTimeTitle, @NonNull WheelView dialogChooseTimeYear) {
    this.rootView = rootView;
    this.dialogChooseTimeCancel = dialogChooseTimeCancel;
    this.dialogChooseTimeDay = dialogChooseTimeDay;
    this.dialogChooseTimeEnsure = dialogChooseTimeEnsure;
    this.dialogChooseTimeMonth = dialogChooseTimeMonth;
    this.dialogChooseTimeTitle = dialogChooseTimeTitle;
    this.dialogChooseTimeYear = dialogChooseTimeYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseTime2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_width and layout_height are not applied, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseTime2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView lets a parent supply layout
    // params while the attach stays explicit; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_choose_time2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseTime2Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so the first missing view in this fixed order is the
    // one reported. A layout with the cancel TextView but no day wheel breaks at
    // dialog_choose_time_day, and any later missing ids go unreported.
    missingId: {
      id = R.id.dialog_choose_time_cancel;
      TextView dialogChooseTimeCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseTimeCancel == null) {
        break missingId;
      }

      id = R.id.dialog_choose_time_day;
      WheelView dialogChooseTimeDay = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseTimeDay == null) {
        break missingId;
      }

      id = R.id.dialog_choose_time_ensure;
      TextView dialogChooseTimeEnsure = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseTimeEnsure == null) {
        break missingId;
      }

      id = R.id.dialog_choose_time_month;
      WheelView dialogChooseTimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseTimeMonth == null) {
        break missingId;
      }

      id = R.id.dialog_choose_time_title;
      TextView dialogChooseTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseTimeTitle == null) {
        break missingId;
      }

      id = R.id.dialog_choose_time_year;
      WheelView dialogChooseTimeYear = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseTimeYear == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException even though all six
      // children were found.
      return new DialogChooseTime2Binding((LinearLayout) rootView, dialogChooseTimeCancel,
          dialogChooseTimeDay, dialogChooseTimeEnsure, dialogChooseTimeMonth, dialogChooseTimeTitle,
          dialogChooseTimeYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
