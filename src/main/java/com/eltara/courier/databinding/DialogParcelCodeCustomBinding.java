/*
 * Holds direct references to the named child views of the inflated dialog_parcel_code_custom
 * layout, so callers can reach them without repeated lookups. Control enters through either
 * inflate overload, which inflates the layout, optionally adds it to a parent, and passes the root
 * to bind. bind can also be called on its own with a view already inflated from this layout. bind
 * finds each child by id and hands the included sub-layout to DialogParcelCodeOnlyOneBinding.bind,
 * so the nested views are reached through includeOnlyOne. It builds the binding only when every
 * view is present; otherwise it throws and names the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.flewboxlayout.FlexBoxTagLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * All fields are final and set once in the private constructor, so a binding stays tied to one
 * inflated view tree. A freshly inflated tree needs a new binding from inflate or bind.
 */
public final class DialogParcelCodeCustomBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final ImageView arrowDownFirst;

  @NonNull
  public final ImageView arrowDownSecond;

  @NonNull
  public final ImageView arrowDownThird;

  @NonNull
  public final QMUIRoundButton codingBtSave;

  @NonNull
  public final RelativeLayout codingRlFirst;

  @NonNull
  public final RelativeLayout codingRlSecond;

  @NonNull
  public final RelativeLayout codingRlThird;

  @NonNull
  public final TextView codingTvTip;

  @NonNull
  public final ImageView dialogIvClose;

  @NonNull
  public final RelativeLayout dialogRlTitle;

  @NonNull
  public final FlexBoxTagLayout firstFbControl;

  @NonNull
  public final View horizontalLineFirst;

  @NonNull
  public final View horizontalLineSecond;

  @NonNull
  public final View horizontalLineThird;

  /**
   * This field holds a binding object rather than a View. bind first finds the include's root by
   * id and then binds that root's own children, so those views are reached as includeOnlyOne
   * followed by the inner field name.
   */
  @NonNull
  public final DialogParcelCodeOnlyOneBinding includeOnlyOne;

  @NonNull
  public final TextView numTypeFirst;

  @NonNull
  public final TextView numTypeSecond;

  @NonNull
  public final TextView numTypeThird;

  @NonNull
  public final LinearLayout packageCodeLlContent;

  @NonNull
  public final FlexBoxTagLayout secondFbControl;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final FlexBoxTagLayout thirdFbControl;

  @NonNull
  public final TextView titleFirst;

  @NonNull
  public final TextView titleSecond;

  @NonNull
  public final TextView titleThird;

  @NonNull
  public final View viewFirstInterval;

  @NonNull
  public final View viewSecondInterval;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. Many parameters share a type, so the argument order in bind's single call
   * must match this list exactly; a swapped pair would compile without error and wire the wrong
   * views.
   */
  private DialogParcelCodeCustomBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull ImageView arrowDownFirst, @NonNull ImageView arrowDownSecond,
      @NonNull ImageView arrowDownThird, @NonNull QMUIRoundButton codingBtSave,
      @NonNull RelativeLayout codingRlFirst, @NonNull RelativeLayout codingRlSecond,
      @NonNull RelativeLayout codingRlThird, @NonNull TextView codingTvTip,
      @NonNull ImageView dialogIvClose, @NonNull RelativeLayout dialogRlTitle,
      @NonNull FlexBoxTagLayout firstFbControl, @NonNull View horizontalLineFirst,
      @NonNull View horizontalLineSecond, @NonNull View horizontalLineThird,
      @NonNull DialogParcelCodeOnlyOneBinding includeOnlyOne, @NonNull TextView numTypeFirst,
      @NonNull TextView numTypeSecond, @NonNull TextView numTypeThird,
      @NonNull LinearLayout packageCodeLlContent, @NonNull FlexBoxTagLayout secondFbControl,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull FlexBoxTagLayout thirdFbControl, @NonNull TextView titleFirst,
      @NonNull TextView titleSecond, @NonNull TextView titleThird,
      @NonNull View viewFirstInterval, @NonNull View viewSecondInterval) {
    this.rootView = rootView;
    this.arrowDownFirst = arrowDownFirst;
    this.arrowDownSecond = arrowDownSecond;
    this.arrowDownThird = arrowDownThird;
    this.codingBtSave = codingBtSave;
    this.codingRlFirst = codingRlFirst;
    this.codingRlSecond = codingRlSecond;
    this.codingRlThird = codingRlThird;
    this.codingTvTip = codingTvTip;
    this.dialogIvClose = dialogIvClose;
    this.dialogRlTitle = dialogRlTitle;
    this.firstFbControl = firstFbControl;
    this.horizontalLineFirst = horizontalLineFirst;
    this.horizontalLineSecond = horizontalLineSecond;
    this.horizontalLineThird = horizontalLineThird;
    this.includeOnlyOne = includeOnlyOne;
    this.numTypeFirst = numTypeFirst;
    this.numTypeSecond = numTypeSecond;
    this.numTypeThird = numTypeThird;
    this.packageCodeLlContent = packageCodeLlContent;
    this.secondFbControl = secondFbControl;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.thirdFbControl = thirdFbControl;
    this.titleFirst = titleFirst;
    this.titleSecond = titleSecond;
    this.titleThird = titleThird;
    this.viewFirstInterval = viewFirstInterval;
    this.viewSecondInterval = viewSecondInterval;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParcelCodeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParcelCodeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot is false, so LayoutInflater still builds layout
    // params for the root from the parent. The call also returns the layout's own root rather than
    // the parent, and that layout root is what bind needs.
    View root = inflater.inflate(R.layout.dialog_parcel_code_custom, parent, false);
    if (attachToParent) {
      // The root is added here, after inflation, instead of inside the inflate call, which keeps
      // the return value above equal to the layout root in both branches.
      parent.addView(root);
    }
    // Both inflate paths end in the same bind checks, so a layout that is missing a view fails
    // here as well.
    return bind(root);
  }

  @NonNull
  public static DialogParcelCodeCustomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    // A break from this labelled block skips the return and falls through to the error path. By
    // then id still holds the value just tried, which is the one that was not found.
    missingId: {
      id = R.id.arrow_down_first;
      ImageView arrowDownFirst = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownFirst == null) {
        break missingId;
      }

      id = R.id.arrow_down_second;
      ImageView arrowDownSecond = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownSecond == null) {
        break missingId;
      }

      id = R.id.arrow_down_third;
      ImageView arrowDownThird = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownThird == null) {
        break missingId;
      }

      id = R.id.coding_bt_save;
      QMUIRoundButton codingBtSave = ViewBindings.findChildViewById(rootView, id);
      if (codingBtSave == null) {
        break missingId;
      }

      id = R.id.coding_rl_first;
      RelativeLayout codingRlFirst = ViewBindings.findChildViewById(rootView, id);
      if (codingRlFirst == null) {
        break missingId;
      }

      id = R.id.coding_rl_second;
      RelativeLayout codingRlSecond = ViewBindings.findChildViewById(rootView, id);
      if (codingRlSecond == null) {
        break missingId;
      }

      id = R.id.coding_rl_third;
      RelativeLayout codingRlThird = ViewBindings.findChildViewById(rootView, id);
      if (codingRlThird == null) {
        break missingId;
      }

      id = R.id.coding_tv_tip;
      TextView codingTvTip = ViewBindings.findChildViewById(rootView, id);
      if (codingTvTip == null) {
        break missingId;
      }

      id = R.id.dialog_iv_close;
      ImageView dialogIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_rl_title;
      RelativeLayout dialogRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRlTitle == null) {
        break missingId;
      }

      id = R.id.first_fb_control;
      FlexBoxTagLayout firstFbControl = ViewBindings.findChildViewById(rootView, id);
      if (firstFbControl == null) {
        break missingId;
      }

      id = R.id.horizontal_line_first;
      View horizontalLineFirst = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineFirst == null) {
        break missingId;
      }

      id = R.id.horizontal_line_second;
      View horizontalLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineSecond == null) {
        break missingId;
      }

      id = R.id.horizontal_line_third;
      View horizontalLineThird = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineThird == null) {
        break missingId;
      }

      id = R.id.include_only_one;
      View includeOnlyOne = ViewBindings.findChildViewById(rootView, id);
      if (includeOnlyOne == null) {
        break missingId;
      }
      // The nested bind runs only after the include root has been found. If a view inside the
      // include is missing, the nested bind throws its own NullPointerException naming the inner
      // id, such as example_phone_text, rather than an id from this layout.
      DialogParcelCodeOnlyOneBinding binding_includeOnlyOne = DialogParcelCodeOnlyOneBinding.bind(includeOnlyOne);

      id = R.id.num_type_first;
      TextView numTypeFirst = ViewBindings.findChildViewById(rootView, id);
      if (numTypeFirst == null) {
        break missingId;
      }

      id = R.id.num_type_second;
      TextView numTypeSecond = ViewBindings.findChildViewById(rootView, id);
      if (numTypeSecond == null) {
        break missingId;
      }

      id = R.id.num_type_third;
      TextView numTypeThird = ViewBindings.findChildViewById(rootView, id);
      if (numTypeThird == null) {
        break missingId;
      }

      id = R.id.package_code_ll_content;
      LinearLayout packageCodeLlContent = ViewBindings.findChildViewById(rootView, id);
      if (packageCodeLlContent == null) {
        break missingId;
      }

      id = R.id.second_fb_control;
      FlexBoxTagLayout secondFbControl = ViewBindings.findChildViewById(rootView, id);
      if (secondFbControl == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.third_fb_control;
      FlexBoxTagLayout thirdFbControl = ViewBindings.findChildViewById(rootView, id);
      if (thirdFbControl == null) {
        break missingId;
      }

      id = R.id.title_first;
      TextView titleFirst = ViewBindings.findChildViewById(rootView, id);
      if (titleFirst == null) {
        break missingId;
      }

      id = R.id.title_second;
      TextView titleSecond = ViewBindings.findChildViewById(rootView, id);
      if (titleSecond == null) {
        break missingId;
      }

      id = R.id.title_third;
      TextView titleThird = ViewBindings.findChildViewById(rootView, id);
      if (titleThird == null) {
        break missingId;
      }

      id = R.id.view_first_interval;
      View viewFirstInterval = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstInterval == null) {
        break missingId;
      }

      id = R.id.view_second_interval;
      View viewSecondInterval = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondInterval == null) {
        break missingId;
      }

      // The cast assumes the root of this layout is a QMUIRoundLinearLayout. Passing any other
      // root to bind throws ClassCastException here, after all the lookups have succeeded.
      return new DialogParcelCodeCustomBinding((QMUIRoundLinearLayout) rootView, arrowDownFirst,
          arrowDownSecond, arrowDownThird, codingBtSave, codingRlFirst, codingRlSecond,
          codingRlThird, codingTvTip, dialogIvClose, dialogRlTitle, firstFbControl,
          horizontalLineFirst, horizontalLineSecond, horizontalLineThird, binding_includeOnlyOne,
          numTypeFirst, numTypeSecond, numTypeThird, packageCodeLlContent, secondFbControl,
          textFirst, textSecond, textThird, thirdFbControl, titleFirst, titleSecond, titleThird,
          viewFirstInterval, viewSecondInterval);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "com.eltara.courier:id/arrow_down_first", so the message pins down the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so a mismatch between the layout and this
    // binding shows up at inflate or bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
