/*
 * Gives typed access to the views of the activity_more_express_brand_manager layout, whose root is
 * a ConstraintLayout. Both inflate overloads produce the layout's own root and pass it to bind,
 * which resolves twenty-two child ids one after another with ViewBindings.findChildViewById. bind
 * calls the private constructor only when every id resolves, and the constructor stores each view
 * in a final field. The first id that does not resolve instead ends in a NullPointerException
 * naming it.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMoreExpressBrandManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBrandInfo;

  @NonNull
  public final ConstraintLayout clElcInfo;

  @NonNull
  public final ConstraintLayout clOtherSetting;

  @NonNull
  public final ConstraintLayout clPrintTemplate;

  @NonNull
  public final ImageView ivBrandBackground;

  /**
   * CircleImageView from the de.hdodenhof circleimageview library extends ImageView, so ImageView
   * calls work on it too.
   */
  @NonNull
  public final CircleImageView ivBrandLogo;

  @NonNull
  public final RecyclerView rvListElc;

  /**
   * Despite the rv prefix this field holds a NestedScrollView, not a RecyclerView; bind asks for
   * that type under rv_list_more_setting.
   */
  @NonNull
  public final NestedScrollView rvListMoreSetting;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvAddOrLookElc;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvEleDesc;

  @NonNull
  public final TextView tvEleLabel;

  @NonNull
  public final TextView tvOtherSettingLabel;

  @NonNull
  public final TextView tvPriceSetting;

  @NonNull
  public final TextView tvPrintTemplateDesc;

  @NonNull
  public final TextView tvPrintTemplateLabel;

  @NonNull
  public final TextView tvPrintTemplateState;

  /**
   * The four fields from here down are typed as plain View, so only View methods such as
   * visibility apply without a cast.
   */
  @NonNull
  public final View viewOtherSettingLine;

  @NonNull
  public final View viewPrintSepLine;

  @NonNull
  public final View viewSepLine;

  @NonNull
  public final View viewSepLine2;

  /**
   * Twenty-two positional views follow the root, with runs of one type: four ConstraintLayouts,
   * nine TextViews and four Views. Swapping two views in a run compiles but binds the wrong view,
   * so keep this order, the field order and bind's call in step.
   */
  private ActivityMoreExpressBrandManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBrandInfo, @NonNull ConstraintLayout clElcInfo,
      @NonNull ConstraintLayout clOtherSetting, @NonNull ConstraintLayout clPrintTemplate,
      @NonNull ImageView ivBrandBackground, @NonNull CircleImageView ivBrandLogo,
      @NonNull RecyclerView rvListElc, @NonNull NestedScrollView rvListMoreSetting,
      @NonNull QMUITopBar topBar, @NonNull TextView tvAddOrLookElc, @NonNull TextView tvBrandName,
      @NonNull TextView tvEleDesc, @NonNull TextView tvEleLabel,
      @NonNull TextView tvOtherSettingLabel, @NonNull TextView tvPriceSetting,
      @NonNull TextView tvPrintTemplateDesc, @NonNull TextView tvPrintTemplateLabel,
      @NonNull TextView tvPrintTemplateState, @NonNull View viewOtherSettingLine,
      @NonNull View viewPrintSepLine, @NonNull View viewSepLine, @NonNull View viewSepLine2) {
    this.rootView = rootView;
    this.clBrandInfo = clBrandInfo;
    this.clElcInfo = clElcInfo;
    this.clOtherSetting = clOtherSetting;
    this.clPrintTemplate = clPrintTemplate;
    this.ivBrandBackground = ivBrandBackground;
    this.ivBrandLogo = ivBrandLogo;
    this.rvListElc = rvListElc;
    this.rvListMoreSetting = rvListMoreSetting;
    this.topBar = topBar;
    this.tvAddOrLookElc = tvAddOrLookElc;
    this.tvBrandName = tvBrandName;
    this.tvEleDesc = tvEleDesc;
    this.tvEleLabel = tvEleLabel;
    this.tvOtherSettingLabel = tvOtherSettingLabel;
    this.tvPriceSetting = tvPriceSetting;
    this.tvPrintTemplateDesc = tvPrintTemplateDesc;
    this.tvPrintTemplateLabel = tvPrintTemplateLabel;
    this.tvPrintTemplateState = tvPrintTemplateState;
    this.viewOtherSettingLine = viewOtherSettingLine;
    this.viewPrintSepLine = viewPrintSepLine;
    this.viewSepLine = viewSepLine;
    this.viewSepLine2 = viewSepLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreExpressBrandManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so root layout params that depend on a parent are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreExpressBrandManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the ConstraintLayout root rather than the parent, which bind's
    // cast relies on; attaching happens just below.
    View root = inflater.inflate(R.layout.activity_more_express_brand_manager, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must be non-null or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreExpressBrandManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed check breaks to the end of this block, past the return, so control reaches the
    // throw with id set to the lookup that failed.
    missingId: {
      // findChildViewById searches the descendants of rootView; a null result is what triggers
      // each break.
      id = R.id.cl_brand_info;
      ConstraintLayout clBrandInfo = ViewBindings.findChildViewById(rootView, id);
      if (clBrandInfo == null) {
        break missingId;
      }

      id = R.id.cl_elc_info;
      ConstraintLayout clElcInfo = ViewBindings.findChildViewById(rootView, id);
      if (clElcInfo == null) {
        break missingId;
      }

      id = R.id.cl_other_setting;
      ConstraintLayout clOtherSetting = ViewBindings.findChildViewById(rootView, id);
      if (clOtherSetting == null) {
        break missingId;
      }

      id = R.id.cl_print_template;
      ConstraintLayout clPrintTemplate = ViewBindings.findChildViewById(rootView, id);
      if (clPrintTemplate == null) {
        break missingId;
      }

      id = R.id.iv_brand_background;
      ImageView ivBrandBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandBackground == null) {
        break missingId;
      }

      id = R.id.iv_brand_logo;
      CircleImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.rv_list_elc;
      RecyclerView rvListElc = ViewBindings.findChildViewById(rootView, id);
      if (rvListElc == null) {
        break missingId;
      }

      // The requested type follows the local variable, so this lookup expects a NestedScrollView
      // under rv_list_more_setting; if the view under that id has another type, the assignment
      // throws ClassCastException rather than breaking.
      id = R.id.rv_list_more_setting;
      NestedScrollView rvListMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvListMoreSetting == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_add_or_look_elc;
      TextView tvAddOrLookElc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOrLookElc == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_ele_desc;
      TextView tvEleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEleDesc == null) {
        break missingId;
      }

      id = R.id.tv_ele_label;
      TextView tvEleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEleLabel == null) {
        break missingId;
      }

      id = R.id.tv_other_setting_label;
      TextView tvOtherSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherSettingLabel == null) {
        break missingId;
      }

      id = R.id.tv_price_setting;
      TextView tvPriceSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSetting == null) {
        break missingId;
      }

      id = R.id.tv_print_template_desc;
      TextView tvPrintTemplateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintTemplateDesc == null) {
        break missingId;
      }

      id = R.id.tv_print_template_label;
      TextView tvPrintTemplateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintTemplateLabel == null) {
        break missingId;
      }

      id = R.id.tv_print_template_state;
      TextView tvPrintTemplateState = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintTemplateState == null) {
        break missingId;
      }

      id = R.id.view_other_setting_line;
      View viewOtherSettingLine = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherSettingLine == null) {
        break missingId;
      }

      id = R.id.view_print_sep_line;
      View viewPrintSepLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPrintSepLine == null) {
        break missingId;
      }

      id = R.id.view_sep_line;
      View viewSepLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSepLine == null) {
        break missingId;
      }

      // Last of the twenty-two lookups; once it passes, every view the constructor needs is
      // non-null.
      id = R.id.view_sep_line2;
      View viewSepLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSepLine2 == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new ActivityMoreExpressBrandManagerBinding((ConstraintLayout) rootView, clBrandInfo,
          clElcInfo, clOtherSetting, clPrintTemplate, ivBrandBackground, ivBrandLogo, rvListElc,
          rvListMoreSetting, topBar, tvAddOrLookElc, tvBrandName, tvEleDesc, tvEleLabel,
          tvOtherSettingLabel, tvPriceSetting, tvPrintTemplateDesc, tvPrintTemplateLabel,
          tvPrintTemplateState, viewOtherSettingLine, viewPrintSepLine, viewSepLine, viewSepLine2);
    }
    // For example, without view_sep_line2 in the layout, id still equals R.id.view_sep_line2 and
    // getResourceName gives a package:type/entry name ending in id/view_sep_line2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
