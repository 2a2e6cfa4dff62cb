/*
 * Binds the fragment_export_params_edit layout, rooted at a NestedScrollView, to thirty typed
 * child views: one QMUI round relative layout, a CheckBox, an EditText, four FlexBoxTagLayouts,
 * five LinearLayouts, four RelativeLayouts and fourteen TextViews. Both inflate methods end in
 * bind, which can also wrap a root inflated elsewhere. bind looks up every child by id in the same
 * order as the constructor's parameters and stops at the first id it cannot find with a
 * NullPointerException naming it. Otherwise it passes all thirty views plus the cast root to the
 * private constructor, so every public field is non-null once an instance exists.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.flewboxlayout.FlexBoxTagLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class FragmentExportParamsEditBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with the narrower NestedScrollView type; bind casts the root
   * it receives, so the layout's root must be a NestedScrollView or binding fails with a
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as the QMUI round relative layout rather than a button class, so a caller wiring it up
   * has only what that layout type and View offer, such as setOnClickListener.
   */
  @NonNull
  public final QMUIRoundRelativeLayout exportParamBtExport;

  /**
   * The only CheckBox among the bound views; this class neither reads nor sets its checked state.
   */
  @NonNull
  public final CheckBox exportParamCbFilter;

  /**
   * The only text-entry field among the bound views; this class reads nothing from it.
   */
  @NonNull
  public final EditText exportParamEtTarget;

  /**
   * First of four FlexBoxTagLayout fields. Its id, export_param_fb_payWay, is mixed case, and
   * resource names are case-sensitive, so the layout must use exactly that spelling for bind to
   * find it.
   */
  @NonNull
  public final FlexBoxTagLayout exportParamFbPayWay;

  @NonNull
  public final FlexBoxTagLayout exportParamFbStatus;

  @NonNull
  public final FlexBoxTagLayout exportParamFbTargetRange;

  @NonNull
  public final FlexBoxTagLayout exportParamFbTargetType;

  /**
   * Five LinearLayout fields follow, bound from ids beginning export_param_ll_ in the same order
   * bind checks them.
   */
  @NonNull
  public final LinearLayout exportParamLlDate;

  @NonNull
  public final LinearLayout exportParamLlEmployee;

  @NonNull
  public final LinearLayout exportParamLlExpressBrand;

  @NonNull
  public final LinearLayout exportParamLlProtocol;

  @NonNull
  public final LinearLayout exportParamLlTarget;

  /**
   * Four RelativeLayout fields whose names pair one-to-one with the four FlexBoxTagLayout fields
   * above: payWay, status, target range and target type.
   */
  @NonNull
  public final RelativeLayout exportParamRlPayWay;

  @NonNull
  public final RelativeLayout exportParamRlStatus;

  @NonNull
  public final RelativeLayout exportParamRlTargetRange;

  @NonNull
  public final RelativeLayout exportParamRlTargetType;

  /**
   * Fourteen TextView fields run from here to exportParamTvTip, in alphabetical order of their
   * ids, which is also the order of the constructor parameters and of the lookups in bind.
   */
  @NonNull
  public final TextView exportParamTvDate;

  @NonNull
  public final TextView exportParamTvEmployee;

  @NonNull
  public final TextView exportParamTvExport;

  @NonNull
  public final TextView exportParamTvExpressBrand;

  @NonNull
  public final TextView exportParamTvNum;

  @NonNull
  public final TextView exportParamTvPayWay;

  @NonNull
  public final TextView exportParamTvPreview;

  @NonNull
  public final TextView exportParamTvProtocol;

  @NonNull
  public final TextView exportParamTvProtocolTitle;

  @NonNull
  public final TextView exportParamTvStatus;

  @NonNull
  public final TextView exportParamTvSuggest;

  @NonNull
  public final TextView exportParamTvTargetRange;

  @NonNull
  public final TextView exportParamTvTargetType;

  @NonNull
  public final TextView exportParamTvTip;

  /**
   * Private, so instances come only from bind, which null-checks every argument before passing it;
   * the constructor only stores them.
   */
  private FragmentExportParamsEditBinding(@NonNull NestedScrollView rootView,
      @NonNull QMUIRoundRelativeLayout exportParamBtExport, @NonNull CheckBox exportParamCbFilter,
      @NonNull EditText exportParamEtTarget, @NonNull FlexBoxTagLayout exportParamFbPayWay,
      @NonNull FlexBoxTagLayout exportParamFbStatus,
      @NonNull FlexBoxTagLayout exportParamFbTargetRange,
      @NonNull FlexBoxTagLayout exportParamFbTargetType, @NonNull LinearLayout exportParamLlDate,
      @NonNull LinearLayout exportParamLlEmployee,
      @NonNull LinearLayout exportParamLlExpressBrand, @NonNull LinearLayout exportParamLlProtocol,
      @NonNull LinearLayout exportParamLlTarget, @NonNull RelativeLayout exportParamRlPayWay,
      @NonNull RelativeLayout exportParamRlStatus,
      @NonNull RelativeLayout exportParamRlTargetRange,
      @NonNull RelativeLayout exportParamRlTargetType, @NonNull TextView exportParamTvDate,
      @NonNull TextView exportParamTvEmployee, @NonNull TextView exportParamTvExport,
      @NonNull TextView exportParamTvExpressBrand, @NonNull TextView exportParamTvNum,
      @NonNull TextView exportParamTvPayWay, @NonNull TextView exportParamTvPreview,
      @NonNull TextView exportParamTvProtocol, @NonNull TextView exportParamTvProtocolTitle,
      @NonNull TextView exportParamTvStatus, @NonNull TextView exportParamTvSuggest,
      @NonNull TextView exportParamTvTargetRange, @NonNull TextView exportParamTvTargetType,
      @NonNull TextView exportParamTvTip) {
    // Each final field is assigned exactly once. The parameter order must match the argument order
    // of the new call in bind, because many parameters share a type and a swap would still
    // compile.
    this.rootView = rootView;
    this.exportParamBtExport = exportParamBtExport;
    this.exportParamCbFilter = exportParamCbFilter;
    this.exportParamEtTarget = exportParamEtTarget;
    this.exportParamFbPayWay = exportParamFbPayWay;
    this.exportParamFbStatus = exportParamFbStatus;
    this.exportParamFbTargetRange = exportParamFbTargetRange;
    this.exportParamFbTargetType = exportParamFbTargetType;
    this.exportParamLlDate = exportParamLlDate;
    this.exportParamLlEmployee = exportParamLlEmployee;
    this.exportParamLlExpressBrand = exportParamLlExpressBrand;
    this.exportParamLlProtocol = exportParamLlProtocol;
    this.exportParamLlTarget = exportParamLlTarget;
    this.exportParamRlPayWay = exportParamRlPayWay;
    this.exportParamRlStatus = exportParamRlStatus;
    this.exportParamRlTargetRange = exportParamRlTargetRange;
    this.exportParamRlTargetType = exportParamRlTargetType;
    this.exportParamTvDate = exportParamTvDate;
    this.exportParamTvEmployee = exportParamTvEmployee;
    this.exportParamTvExport = exportParamTvExport;
    this.exportParamTvExpressBrand = exportParamTvExpressBrand;
    this.exportParamTvNum = exportParamTvNum;
    this.exportParamTvPayWay = exportParamTvPayWay;
    this.exportParamTvPreview = exportParamTvPreview;
    this.exportParamTvProtocol = exportParamTvProtocol;
    this.exportParamTvProtocolTitle = exportParamTvProtocolTitle;
    this.exportParamTvStatus = exportParamTvStatus;
    this.exportParamTvSuggest = exportParamTvSuggest;
    this.exportParamTvTargetRange = exportParamTvTargetRange;
    this.exportParamTvTargetType = exportParamTvTargetType;
    this.exportParamTvTip = exportParamTvTip;
  }

  /**
   * Satisfies ViewBinding with a covariant return type, so callers get the NestedScrollView
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportParamsEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the inflated root detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportParamsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent only supplies
    // layout params; attaching, if asked, is done by the addView call that follows, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_export_params_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root whether or not it was attached, so the same checks apply
    // to both paths.
    return bind(root);
  }

  @NonNull
  public static FragmentExportParamsEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // Each break exits this labelled block with id holding the failed lookup; the return at its
    // end is reached only when all thirty lookups succeeded.
    missingId: {
      // The R field compiles as long as the id exists anywhere in the app's resources, so a layout
      // that lacks this view still fails only here, at run time.
      id = R.id.export_param_bt_export;
      QMUIRoundRelativeLayout exportParamBtExport = ViewBindings.findChildViewById(rootView, id);
      if (exportParamBtExport == null) {
        break missingId;
      }

      id = R.id.export_param_cb_filter;
      CheckBox exportParamCbFilter = ViewBindings.findChildViewById(rootView, id);
      if (exportParamCbFilter == null) {
        break missingId;
      }

      // findChildViewById searches below the root, never the root itself, so the view may sit
      // inside any nested container of the layout.
      id = R.id.export_param_et_target;
      EditText exportParamEtTarget = ViewBindings.findChildViewById(rootView, id);
      if (exportParamEtTarget == null) {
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

      id = R.id.export_param_fb_target_range;
      FlexBoxTagLayout exportParamFbTargetRange = ViewBindings.findChildViewById(rootView, id);
      if (exportParamFbTargetRange == null) {
        break missingId;
      }

      id = R.id.export_param_fb_target_type;
      FlexBoxTagLayout exportParamFbTargetType = ViewBindings.findChildViewById(rootView, id);
      if (exportParamFbTargetType == null) {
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

      id = R.id.export_param_ll_express_brand;
      LinearLayout exportParamLlExpressBrand = ViewBindings.findChildViewById(rootView, id);
      if (exportParamLlExpressBrand == null) {
        break missingId;
      }

      id = R.id.export_param_ll_protocol;
      LinearLayout exportParamLlProtocol = ViewBindings.findChildViewById(rootView, id);
      if (exportParamLlProtocol == null) {
        break missingId;
      }

      id = R.id.export_param_ll_target;
      LinearLayout exportParamLlTarget = ViewBindings.findChildViewById(rootView, id);
      if (exportParamLlTarget == null) {
        break missingId;
      }

      id = R.id.export_param_rl_payWay;
      RelativeLayout exportParamRlPayWay = ViewBindings.findChildViewById(rootView, id);
      if (exportParamRlPayWay == null) {
        break missingId;
      }

      id = R.id.export_param_rl_status;
      RelativeLayout exportParamRlStatus = ViewBindings.findChildViewById(rootView, id);
      if (exportParamRlStatus == null) {
        break missingId;
      }

      id = R.id.export_param_rl_target_range;
      RelativeLayout exportParamRlTargetRange = ViewBindings.findChildViewById(rootView, id);
      if (exportParamRlTargetRange == null) {
        break missingId;
      }

      id = R.id.export_param_rl_target_type;
      RelativeLayout exportParamRlTargetType = ViewBindings.findChildViewById(rootView, id);
      if (exportParamRlTargetType == null) {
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

      id = R.id.export_param_tv_export;
      TextView exportParamTvExport = ViewBindings.findChildViewById(rootView, id);
      if (exportParamTvExport == null) {
        break missingId;
      }

      id = R.id.export_param_tv_express_brand;
      TextView exportParamTvExpressBrand = ViewBindings.findChildViewById(rootView, id);
      if (exportParamTvExpressBrand == null) {
        break missingId;
      }

      id = R.id.export_param_tv_num;
      TextView exportParamTvNum = ViewBindings.findChildViewById(rootView, id);
      if (exportParamTvNum == null) {
        break missingId;
      }

      id = R.id.export_param_tv_payWay;
      TextView exportParamTvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (exportParamTvPayWay == null) {
        break missingId;
      }

      id = R.id.export_param_tv_preview;
      TextView exportParamTvPreview = ViewBindings.findChildViewById(rootView, id);
      if (exportParamTvPreview == null) {
        break missingId;
      }

      id = R.id.export_param_tv_protocol;
      TextView exportParamTvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (exportParamTvProtocol == null) {
        break missingId;
      }

      id = R.id.export_param_tv_protocol_title;
      TextView exportParamTvProtocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (exportParamTvProtocolTitle == null) {
        break missingId;
      }

      id = R.id.export_param_tv_status;
      TextView exportParamTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (exportParamTvStatus == null) {
        break missingId;
      }

      id = R.id.export_param_tv_suggest;
      TextView exportParamTvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (exportParamTvSuggest == null) {
        break missingId;
      }

      id = R.id.export_param_tv_target_range;
      TextView exportParamTvTargetRange = ViewBindings.findChildViewById(rootView, id);
      if (exportParamTvTargetRange == null) {
        break missingId;
      }

      id = R.id.export_param_tv_target_type;
      TextView exportParamTvTargetType = ViewBindings.findChildViewById(rootView, id);
      if (exportParamTvTargetType == null) {
        break missingId;
      }

      // Last lookup; if it fails, the message names export_param_tv_tip even though the
      // twenty-nine earlier views were found.
      id = R.id.export_param_tv_tip;
      TextView exportParamTvTip = ViewBindings.findChildViewById(rootView, id);
      if (exportParamTvTip == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only here, after every child was found, so a wrong
      // root type shows up as a ClassCastException only for layouts that contain all thirty
      // children.
      return new FragmentExportParamsEditBinding((NestedScrollView) rootView, exportParamBtExport,
          exportParamCbFilter, exportParamEtTarget, exportParamFbPayWay, exportParamFbStatus,
          exportParamFbTargetRange, exportParamFbTargetType, exportParamLlDate, exportParamLlEmployee,
          exportParamLlExpressBrand, exportParamLlProtocol, exportParamLlTarget, exportParamRlPayWay,
          exportParamRlStatus, exportParamRlTargetRange, exportParamRlTargetType, exportParamTvDate,
          exportParamTvEmployee, exportParamTvExport, exportParamTvExpressBrand, exportParamTvNum,
          exportParamTvPayWay, exportParamTvPreview, exportParamTvProtocol, exportParamTvProtocolTitle,
          exportParamTvStatus, exportParamTvSuggest, exportParamTvTargetRange, exportParamTvTargetType,
          exportParamTvTip);
    }
    // Worked example: if export_param_tv_num and export_param_tv_tip are both absent, id stops at
    // export_param_tv_num. The message is "Missing required view with ID: " followed by its
    // package:type/entry name, ending in id/export_param_tv_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
