/*
 * Binds the LinearLayout-rooted input settings layout to typed fields. These are a QMUITopBar, a
 * RadioGroup with two RadioButtons, three numbered sets of TextView, QMUILoadingView and CheckBox,
 * and several LinearLayout and TextView views. inflate turns the layout resource into a view tree
 * and hands its root to bind. bind resolves every required child by id in field order, then either
 * builds the binding or throws, naming the first absent id. All fields are final and set once in
 * the private constructor, so the binding holds references into exactly one inflated tree.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class FragmentPackageInputSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot(). Unlike the other fields, it is not looked up: it is the bound view
   * itself, cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ErrorTip, LoadingView and QueryPhone fields are numbered 1 to 3 and are looked up one by
   * one. Adding a fourth therefore needs a field, a constructor parameter, a lookup and a
   * constructor argument, each in matching position.
   */
  @NonNull
  public final TextView inputSettingErrorTip1;

  @NonNull
  public final TextView inputSettingErrorTip2;

  @NonNull
  public final TextView inputSettingErrorTip3;

  @NonNull
  public final LinearLayout inputSettingLlPkgCode;

  @NonNull
  public final LinearLayout inputSettingLlPkgStyle;

  @NonNull
  public final LinearLayout inputSettingLlPrintCode;

  @NonNull
  public final LinearLayout inputSettingLlPrintType;

  @NonNull
  public final LinearLayout inputSettingLlPrinter;

  @NonNull
  public final LinearLayout inputSettingLlUseNewOCR;

  @NonNull
  public final QMUILoadingView inputSettingLoadingView1;

  @NonNull
  public final QMUILoadingView inputSettingLoadingView2;

  @NonNull
  public final QMUILoadingView inputSettingLoadingView3;

  @NonNull
  public final CheckBox inputSettingQueryPhone1;

  @NonNull
  public final CheckBox inputSettingQueryPhone2;

  @NonNull
  public final CheckBox inputSettingQueryPhone3;

  /**
   * inputSettingRbBatch and inputSettingRbSingle are bound separately from
   * inputSettingRgInputType; bind checks only that each id exists under the root, not that the
   * buttons sit inside that group.
   */
  @NonNull
  public final RadioButton inputSettingRbBatch;

  @NonNull
  public final RadioButton inputSettingRbSingle;

  @NonNull
  public final RadioGroup inputSettingRgInputType;

  @NonNull
  public final TextView inputSettingTvPkgCode;

  @NonNull
  public final TextView inputSettingTvPkgCodeStyle;

  @NonNull
  public final TextView inputSettingTvPrintType;

  @NonNull
  public final TextView inputSettingTvPrinter;

  @NonNull
  public final TextView inputSettingTvTip;

  @NonNull
  public final TextView inputSettingTvUseNewOCR;

  @NonNull
  public final LinearLayout packageInputLlPhoneParams;

  /**
   * Bound last, so a layout missing both this view and an earlier one reports the earlier id.
   */
  @NonNull
  public final QMUITopBar topBar;

  /**
   * Private and positional: bind passes its locals in the same order as these parameters. Many
   * parameters share a type, such as TextView, LinearLayout or CheckBox, so swapping two of them
   * still compiles but binds the wrong views.
   */
  private FragmentPackageInputSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView inputSettingErrorTip1, @NonNull TextView inputSettingErrorTip2,
      @NonNull TextView inputSettingErrorTip3, @NonNull LinearLayout inputSettingLlPkgCode,
      @NonNull LinearLayout inputSettingLlPkgStyle, @NonNull LinearLayout inputSettingLlPrintCode,
      @NonNull LinearLayout inputSettingLlPrintType, @NonNull LinearLayout inputSettingLlPrinter,
      @NonNull LinearLayout inputSettingLlUseNewOCR,
      @NonNull QMUILoadingView inputSettingLoadingView1,
      @NonNull QMUILoadingView inputSettingLoadingView2,
      @NonNull QMUILoadingView inputSettingLoadingView3, @NonNull CheckBox inputSettingQueryPhone1,
      @NonNull CheckBox inputSettingQueryPhone2, @NonNull CheckBox inputSettingQueryPhone3,
      @NonNull RadioButton inputSettingRbBatch, @NonNull RadioButton inputSettingRbSingle,
      @NonNull RadioGroup inputSettingRgInputType, @NonNull TextView inputSettingTvPkgCode,
      @NonNull TextView inputSettingTvPkgCodeStyle, @NonNull TextView inputSettingTvPrintType,
      @NonNull TextView inputSettingTvPrinter, @NonNull TextView inputSettingTvTip,
      @NonNull TextView inputSettingTvUseNewOCR,
      @NonNull LinearLayout packageInputLlPhoneParams, @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.inputSettingErrorTip1 = inputSettingErrorTip1;
    this.inputSettingErrorTip2 = inputSettingErrorTip2;
    this.inputSettingErrorTip3 = inputSettingErrorTip3;
    this.inputSettingLlPkgCode = inputSettingLlPkgCode;
    this.inputSettingLlPkgStyle = inputSettingLlPkgStyle;
    this.inputSettingLlPrintCode = inputSettingLlPrintCode;
    this.inputSettingLlPrintType = inputSettingLlPrintType;
    this.inputSettingLlPrinter = inputSettingLlPrinter;
    this.inputSettingLlUseNewOCR = inputSettingLlUseNewOCR;
    this.inputSettingLoadingView1 = inputSettingLoadingView1;
    this.inputSettingLoadingView2 = inputSettingLoadingView2;
    this.inputSettingLoadingView3 = inputSettingLoadingView3;
    this.inputSettingQueryPhone1 = inputSettingQueryPhone1;
    this.inputSettingQueryPhone2 = inputSettingQueryPhone2;
    this.inputSettingQueryPhone3 = inputSettingQueryPhone3;
    this.inputSettingRbBatch = inputSettingRbBatch;
    this.inputSettingRbSingle = inputSettingRbSingle;
    this.inputSettingRgInputType = inputSettingRgInputType;
    this.inputSettingTvPkgCode = inputSettingTvPkgCode;
    this.inputSettingTvPkgCodeStyle = inputSettingTvPkgCodeStyle;
    this.inputSettingTvPrintType = inputSettingTvPrintType;
    this.inputSettingTvPrinter = inputSettingTvPrinter;
    this.inputSettingTvTip = inputSettingTvTip;
    this.inputSettingTvUseNewOCR = inputSettingTvUseNewOCR;
    this.packageInputLlPhoneParams = packageInputLlPhoneParams;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageInputSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageInputSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters for the root, while attach is
    // forced to false so that the addView below is the only place the root joins the parent.
    View root = inflater.inflate(R.layout.fragment_package_input_setting, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException. The root is added before bind runs, so if bind then throws, the root
    // is left attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageInputSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Every lookup first writes its id into id and then breaks out on null, so after the block id
    // names the first view found absent in field order. The code after the block runs only through
    // a break, because the block always ends in a return.
    missingId: {
      id = R.id.input_setting_errorTip1;
      // The return type of findChildViewById follows the variable it is assigned to. A view with
      // this id but a different class therefore fails here with a ClassCastException and is not
      // reported as missing.
      TextView inputSettingErrorTip1 = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingErrorTip1 == null) {
        break missingId;
      }

      id = R.id.input_setting_errorTip2;
      TextView inputSettingErrorTip2 = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingErrorTip2 == null) {
        break missingId;
      }

      id = R.id.input_setting_errorTip3;
      TextView inputSettingErrorTip3 = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingErrorTip3 == null) {
        break missingId;
      }

      id = R.id.input_setting_ll_pkgCode;
      LinearLayout inputSettingLlPkgCode = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingLlPkgCode == null) {
        break missingId;
      }

      id = R.id.input_setting_ll_pkgStyle;
      LinearLayout inputSettingLlPkgStyle = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingLlPkgStyle == null) {
        break missingId;
      }

      id = R.id.input_setting_ll_print_code;
      LinearLayout inputSettingLlPrintCode = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingLlPrintCode == null) {
        break missingId;
      }

      id = R.id.input_setting_ll_printType;
      LinearLayout inputSettingLlPrintType = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingLlPrintType == null) {
        break missingId;
      }

      id = R.id.input_setting_ll_printer;
      LinearLayout inputSettingLlPrinter = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingLlPrinter == null) {
        break missingId;
      }

      id = R.id.input_setting_ll_use_newOCR;
      LinearLayout inputSettingLlUseNewOCR = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingLlUseNewOCR == null) {
        break missingId;
      }

      // The QMUILoadingView views are looked up like any other view; this class only stores them
      // and does not change their visibility or state.
      id = R.id.input_setting_loadingView1;
      QMUILoadingView inputSettingLoadingView1 = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingLoadingView1 == null) {
        break missingId;
      }

      id = R.id.input_setting_loadingView2;
      QMUILoadingView inputSettingLoadingView2 = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingLoadingView2 == null) {
        break missingId;
      }

      id = R.id.input_setting_loadingView3;
      QMUILoadingView inputSettingLoadingView3 = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingLoadingView3 == null) {
        break missingId;
      }

      // For example, if input_setting_queryPhone2 is absent while every id before it is present,
      // id holds R.id.input_setting_queryPhone2 at the break, and the lookups from queryPhone3
      // through top_bar never run.
      id = R.id.input_setting_queryPhone1;
      CheckBox inputSettingQueryPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingQueryPhone1 == null) {
        break missingId;
      }

      id = R.id.input_setting_queryPhone2;
      CheckBox inputSettingQueryPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingQueryPhone2 == null) {
        break missingId;
      }

      id = R.id.input_setting_queryPhone3;
      CheckBox inputSettingQueryPhone3 = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingQueryPhone3 == null) {
        break missingId;
      }

      id = R.id.input_setting_rb_batch;
      RadioButton inputSettingRbBatch = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingRbBatch == null) {
        break missingId;
      }

      id = R.id.input_setting_rb_single;
      RadioButton inputSettingRbSingle = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingRbSingle == null) {
        break missingId;
      }

      // The RadioGroup is looked up after its RadioButtons, so an absent button is reported before
      // an absent group.
      id = R.id.input_setting_rg_inputType;
      RadioGroup inputSettingRgInputType = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingRgInputType == null) {
        break missingId;
      }

      id = R.id.input_setting_tv_pkgCode;
      TextView inputSettingTvPkgCode = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingTvPkgCode == null) {
        break missingId;
      }

      id = R.id.input_setting_tv_pkgCode_style;
      TextView inputSettingTvPkgCodeStyle = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingTvPkgCodeStyle == null) {
        break missingId;
      }

      id = R.id.input_setting_tv_printType;
      TextView inputSettingTvPrintType = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingTvPrintType == null) {
        break missingId;
      }

      id = R.id.input_setting_tv_printer;
      TextView inputSettingTvPrinter = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingTvPrinter == null) {
        break missingId;
      }

      id = R.id.input_setting_tv_tip;
      TextView inputSettingTvTip = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingTvTip == null) {
        break missingId;
      }

      id = R.id.input_setting_tv_use_newOCR;
      TextView inputSettingTvUseNewOCR = ViewBindings.findChildViewById(rootView, id);
      if (inputSettingTvUseNewOCR == null) {
        break missingId;
      }

      // Only views under rootView are searched, so a view with this id elsewhere in the window
      // does not satisfy the lookup.
      id = R.id.package_input_ll_phone_params;
      LinearLayout packageInputLlPhoneParams = ViewBindings.findChildViewById(rootView, id);
      if (packageInputLlPhoneParams == null) {
        break missingId;
      }

      // top_bar is the last lookup; once it succeeds, every child field has a non-null view.
      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child lookup, so a root of another
      // type passes all the lookups and only then throws a ClassCastException.
      return new FragmentPackageInputSettingBinding((LinearLayout) rootView,
          inputSettingErrorTip1, inputSettingErrorTip2, inputSettingErrorTip3,
          inputSettingLlPkgCode, inputSettingLlPkgStyle, inputSettingLlPrintCode,
          inputSettingLlPrintType, inputSettingLlPrinter, inputSettingLlUseNewOCR,
          inputSettingLoadingView1, inputSettingLoadingView2, inputSettingLoadingView3,
          inputSettingQueryPhone1, inputSettingQueryPhone2, inputSettingQueryPhone3,
          inputSettingRbBatch, inputSettingRbSingle, inputSettingRgInputType,
          inputSettingTvPkgCode, inputSettingTvPkgCodeStyle, inputSettingTvPrintType,
          inputSettingTvPrinter, inputSettingTvTip, inputSettingTvUseNewOCR,
          packageInputLlPhoneParams, topBar);
    }
    // getResourceName returns the id's full package:type/entry name, so the message reads "Missing
    // required view with ID: " followed by that name and identifies the exact view that the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
