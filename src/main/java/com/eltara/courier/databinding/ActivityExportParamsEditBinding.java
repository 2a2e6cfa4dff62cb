/*
 * Binds the activity_export_params_edit layout, a LinearLayout root with twelve required children:
 * an export button, two tag layouts, three row containers, five text views and a top bar. inflate
 * builds the tree from that layout and passes the root to bind. bind resolves the twelve IDs one
 * after another in a fixed order and builds the holder only once all are found. A missing view
 * ends the lookup at once with a NullPointerException naming that ID, so no partly filled holder
 * is ever returned. All fields are final and set once in the private constructor.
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
import com.eltara.widget.flewboxlayout.FlexBoxTagLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityExportParamsEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are the layout IDs turned into camel case, so export_param_tv_date becomes
   * exportParamTvDate; bind fills them in the same order they are declared.
   */
  @NonNull
  public final QMUIRoundButton exportParamBtExport;

  @NonNull
  public final FlexBoxTagLayout exportParamFbPayWay;

  @NonNull
  public final FlexBoxTagLayout exportParamFbStatus;

  @NonNull
  public final LinearLayout exportParamLlDate;

  @NonNull
  public final LinearLayout exportParamLlEmployee;

  @NonNull
  public final LinearLayout exportParamLlProtocol;

  @NonNull
  public final TextView exportParamTvDate;

  @NonNull
  public final TextView exportParamTvEmployee;

  @NonNull
  public final TextView exportParamTvProtocol;

  @NonNull
  public final TextView exportParamTvSuggest;

  @NonNull
  public final TextView exportParamTvTip;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * Parameter order matches the field order and the order in which bind passes its locals.
   * Swapping two arguments of the same type, such as the five TextViews, would still compile but
   * wire the wrong views.
   */
  private ActivityExportParamsEditBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton exportParamBtExport,
      @NonNull FlexBoxTagLayout exportParamFbPayWay,
      @NonNull FlexBoxTagLayout exportParamFbStatus, @NonNull LinearLayout exportParamLlDate,
      @NonNull LinearLayout exportParamLlEmployee, @NonNull LinearLayout exportParamLlProtocol,
      @NonNull TextView exportParamTvDate, @NonNull TextView exportParamTvEmployee,
      @NonNull TextView exportParamTvProtocol, @NonNull TextView exportParamTvSuggest,
      @NonNull TextView exportParamTvTip, @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.exportParamBtExport = exportParamBtExport;
    this.exportParamFbPayWay = exportParamFbPayWay;
    this.exportParamFbStatus = exportParamFbStatus;
    this.exportParamLlDate = exportParamLlDate;
    this.exportParamLlEmployee = exportParamLlEmployee;
    this.exportParamLlProtocol = exportParamLlProtocol;
    this.exportParamTvDate = exportParamTvDate;
    this.exportParamTvEmployee = exportParamTvEmployee;
    this.exportParamTvProtocol = exportParamTvProtocol;
    this.exportParamTvSuggest = exportParamTvSuggest;
    this.exportParamTvTip = exportParamTvTip;
    this.topBar = topBar;
  }

  /**
   * Returns LinearLayout rather than View, so callers can use LinearLayout methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportParamsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent so layout attributes on the root resolve against it, but keeps
   * attachToRoot false so the returned view is the layout root rather than parent; attachToParent
   * then adds it explicitly.
   */
  @NonNull
  public static ActivityExportParamsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_export_params_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportParamsEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run top to bottom, and a break skips the constructor call. For example, if
    // export_param_ll_date is absent, the button and both tag layouts are found first, id is left
    // at export_param_ll_date, and the exception names it.
    missingId: {
      id = R.id.export_param_bt_export;
      QMUIRoundButton exportParamBtExport = ViewBindings.findChildViewById(rootView, id);
      if (exportParamBtExport == null) {
        break missingId;
      }

      id = R.id.export_param_fb_payWay;
      FlexBoxTagLayout exportParamFbPayWay = ViewBindings.findChildViewById(rootView, id);
      if (exportParamFbPayWay == null) {
        break missingId;
      }

      id = R.id.export_param_fb_status;
      FlexBoxTagLayout exportParamFbStatus = ViewBindings.findChildViewById(rootView, id);
      if (exportParamFbStatus == null) {
        break missingId;
      }

      id = R.id.export_param_ll_date;
      LinearLayout exportParamLlDate = ViewBindings.findChildViewById(rootView, id);
      if (exportParamLlDate == null) {
        break missingId;
      }

      id = R.id.export_param_ll_employee;
      LinearLayout exportParamLlEmployee = ViewBindings.findChildViewById(rootView, id);
      if (exportParamLlEmployee == null) {
        break missingId;
      }

      id = R.id.export_param_ll_protocol;
      LinearLayout exportParamLlProtocol = ViewBindings.findChildViewById(rootView, id);
      if (exportParamLlProtocol == null) {
        break missingId;
      }

      id = R.id.export_param_tv_date;
      TextView exportParamTvDate = ViewBindings.findChildViewById(rootView, id);
      if (exportParamTvDate == null) {
        break missingId;
      }

      id = R.id.export_param_tv_employee;
      TextView exportParamTvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (exportParamTvEmployee == null) {
        break missingId;
      }

      id = R.id.export_param_tv_protocol;
      TextView exportParamTvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (exportParamTvProtocol == null) {
        break missingId;
      }

      id = R.id.export_param_tv_suggest;
      TextView exportParamTvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (exportParamTvSuggest == null) {
        break missingId;
      }

      id = R.id.export_param_tv_tip;
      TextView exportParamTvTip = ViewBindings.findChildViewById(rootView, id);
      if (exportParamTvTip == null) {
        break missingId;
      }

      // top_bar is checked last, so a layout missing both a param view and the top bar reports
      // only the param view.
      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twelve lookups succeed; a root of another
      // type fails here with ClassCastException.
      return new ActivityExportParamsEditBinding((LinearLayout) rootView, exportParamBtExport,
          exportParamFbPayWay, exportParamFbStatus, exportParamLlDate, exportParamLlEmployee,
          exportParamLlProtocol, exportParamTvDate, exportParamTvEmployee, exportParamTvProtocol,
          exportParamTvSuggest, exportParamTvTip, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
