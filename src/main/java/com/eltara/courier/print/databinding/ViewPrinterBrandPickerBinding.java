/*
 * Gives typed access to the view_printer_brand_picker layout, whose root is a
 * QMUIRoundLinearLayout. The layout holds a title, three text actions, and three WheelView
 * instances inside a LinearLayout. Inflation goes through inflate into bind. bind checks eight
 * child ids in a fixed order and builds the object only if every one resolves; otherwise it throws
 * and names the first missing id.
 */
package com.eltara.courier.print.databinding;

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
import com.eltara.courier.print.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ViewPrinterBrandPickerBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final TextView dialogTvCancel;

  @NonNull
  public final TextView dialogTvConfirm;

  @NonNull
  public final TextView dialogTvNotFind;

  /**
   * options1, options2 and options3 are three separate WheelView lookups, and each one is
   * required.
   */
  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  @NonNull
  public final LinearLayout optionspicker;

  @NonNull
  public final TextView viewPickerTvTitle;

  /**
   * Private, so every instance has passed the eight lookups in bind; it stores the arguments
   * unchanged.
   */
  private ViewPrinterBrandPickerBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull TextView dialogTvCancel, @NonNull TextView dialogTvConfirm,
      @NonNull TextView dialogTvNotFind, @NonNull WheelView options1, @NonNull WheelView options2,
      @NonNull WheelView options3, @NonNull LinearLayout optionspicker,
      @NonNull TextView viewPickerTvTitle) {
    this.rootView = rootView;
    this.dialogTvCancel = dialogTvCancel;
    this.dialogTvConfirm = dialogTvConfirm;
    this.dialogTvNotFind = dialogTvNotFind;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionspicker = optionspicker;
    this.viewPickerTvTitle = viewPickerTvTitle;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrinterBrandPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which returns an unattached root with unresolved layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrinterBrandPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the returned view is the picker's own root; attaching to parent is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_printer_brand_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrinterBrandPickerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being looked up, so a break carries the failing id to the error
    // path below.
    missingId: {
      id = R.id.dialog_tv_cancel;
      TextView dialogTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_tv_confirm;
      TextView dialogTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_tv_not_find;
      TextView dialogTvNotFind = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvNotFind == null) {
        break missingId;
      }

      // The three wheel lookups follow the text views, so a missing wheel is reported only if all
      // three text views were found.
      id = R.id.options1;
      WheelView options1 = ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = ViewBindings.findChildViewById(rootView, id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3 = ViewBindings.findChildViewById(rootView, id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = ViewBindings.findChildViewById(rootView, id);
      if (optionspicker == null) {
        break missingId;
      }

      id = R.id.view_picker_tv_title;
      TextView viewPickerTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPickerTvTitle == null) {
        break missingId;
      }

      // The root must be a QMUIRoundLinearLayout, or this cast throws ClassCastException.
      return new ViewPrinterBrandPickerBinding((QMUIRoundLinearLayout) rootView, dialogTvCancel,
          dialogTvConfirm, dialogTvNotFind, options1, options2, options3, optionspicker,
          viewPickerTvTitle);
    }
    // Builds a readable package:id/entry name for the missing view and throws NullPointerException
    // with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
