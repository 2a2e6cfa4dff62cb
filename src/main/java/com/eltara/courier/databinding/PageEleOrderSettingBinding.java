/*
 * Binds the views of the page_ele_order_setting layout to typed final fields, so callers reach
 * each child without their own lookups. Both inflate overloads inflate the layout and hand the new
 * root to bind. bind looks up every child by its R.id and passes them all to the private
 * constructor. If a child has no match, bind throws a NullPointerException naming the first
 * missing id in lookup order, so a returned binding never holds a null field. The layout's top
 * view must be a LinearLayout, since bind casts the root to one.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.ele.CarrierAcctView;
import com.eltara.courier.ele.NetPointAcctView;
import com.eltara.courier.ele.PlatformAcctView;
import com.eltara.courier.ele.ShareAcctView;
import com.eltara.courier.mine.view.ele.EleOrderTemplateView;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Holds one reference per required child view; the fields are final and the constructor is
 * private, so instances come only from bind.
 */
public final class PageEleOrderSettingBinding implements ViewBinding {
  /**
   * The view given to bind, kept as a LinearLayout and handed out by getRoot; it is the layout's
   * top view, not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CarrierAcctView acctViewCarrier;

  @NonNull
  public final NetPointAcctView acctViewNetPoint;

  @NonNull
  public final PlatformAcctView acctViewPlatform;

  @NonNull
  public final ShareAcctView acctViewShare;

  @NonNull
  public final FrameLayout containerEleBillFlNormal;

  @NonNull
  public final LinearLayout containerEleBillSelf;

  @NonNull
  public final LinearLayout containerShareStatus;

  @NonNull
  public final ImageView elePriorityIvTip;

  @NonNull
  public final LinearLayout elePriorityLlContent;

  @NonNull
  public final RadioButton elePriorityRbSetting;

  /**
   * Both template fields share the EleOrderTemplateView type and differ only by id,
   * ele_template_bt here and ele_template_cloud below, so exchanging those ids in the layout would
   * exchange the fields with no error.
   */
  @NonNull
  public final EleOrderTemplateView eleTemplateBt;

  @NonNull
  public final EleOrderTemplateView eleTemplateCloud;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvApplyGuide;

  @NonNull
  public final TextView tvChangeAccount;

  @NonNull
  public final TextView tvShareCount;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check
   * there.
   */
  private PageEleOrderSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CarrierAcctView acctViewCarrier, @NonNull NetPointAcctView acctViewNetPoint,
      @NonNull PlatformAcctView acctViewPlatform, @NonNull ShareAcctView acctViewShare,
      @NonNull FrameLayout containerEleBillFlNormal,
      @NonNull LinearLayout containerEleBillSelf, @NonNull LinearLayout containerShareStatus,
      @NonNull ImageView elePriorityIvTip, @NonNull LinearLayout elePriorityLlContent,
      @NonNull RadioButton elePriorityRbSetting, @NonNull EleOrderTemplateView eleTemplateBt,
      @NonNull EleOrderTemplateView eleTemplateCloud, @NonNull QMUITopBar topBar,
      @NonNull TextView tvApplyGuide, @NonNull TextView tvChangeAccount,
      @NonNull TextView tvShareCount) {
    this.rootView = rootView;
    this.acctViewCarrier = acctViewCarrier;
    this.acctViewNetPoint = acctViewNetPoint;
    this.acctViewPlatform = acctViewPlatform;
    this.acctViewShare = acctViewShare;
    this.containerEleBillFlNormal = containerEleBillFlNormal;
    this.containerEleBillSelf = containerEleBillSelf;
    this.containerShareStatus = containerShareStatus;
    this.elePriorityIvTip = elePriorityIvTip;
    this.elePriorityLlContent = elePriorityLlContent;
    this.elePriorityRbSetting = elePriorityRbSetting;
    this.eleTemplateBt = eleTemplateBt;
    this.eleTemplateCloud = eleTemplateCloud;
    this.topBar = topBar;
    this.tvApplyGuide = tvApplyGuide;
    this.tvChangeAccount = tvChangeAccount;
    this.tvShareCount = tvShareCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not turned into LayoutParams
   * and nothing is attached; the caller adds getRoot() to a view tree itself.
   */
  @NonNull
  public static PageEleOrderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEleOrderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only supplies LayoutParams for the root
    // and inflate returns the layout's own root; attaching is done by the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_ele_order_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEleOrderSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the exception code after it; the
    // block only completes through the return at its end, once all sixteen children are found.
    missingId: {
      id = R.id.acct_view_carrier;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // generic result is cast to the declared local type, so a view with this id but another
      // class throws ClassCastException instead of reaching the null check.
      CarrierAcctView acctViewCarrier = ViewBindings.findChildViewById(rootView, id);
      if (acctViewCarrier == null) {
        break missingId;
      }

      id = R.id.acct_view_net_point;
      NetPointAcctView acctViewNetPoint = ViewBindings.findChildViewById(rootView, id);
      if (acctViewNetPoint == null) {
        break missingId;
      }

      id = R.id.acct_view_platform;
      PlatformAcctView acctViewPlatform = ViewBindings.findChildViewById(rootView, id);
      if (acctViewPlatform == null) {
        break missingId;
      }

      id = R.id.acct_view_share;
      ShareAcctView acctViewShare = ViewBindings.findChildViewById(rootView, id);
      if (acctViewShare == null) {
        break missingId;
      }

      id = R.id.container_eleBill_fl_normal;
      FrameLayout containerEleBillFlNormal = ViewBindings.findChildViewById(rootView, id);
      if (containerEleBillFlNormal == null) {
        break missingId;
      }

      id = R.id.container_eleBill_self;
      LinearLayout containerEleBillSelf = ViewBindings.findChildViewById(rootView, id);
      if (containerEleBillSelf == null) {
        break missingId;
      }

      id = R.id.container_share_status;
      LinearLayout containerShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerShareStatus == null) {
        break missingId;
      }

      id = R.id.ele_priority_iv_tip;
      ImageView elePriorityIvTip = ViewBindings.findChildViewById(rootView, id);
      if (elePriorityIvTip == null) {
        break missingId;
      }

      id = R.id.ele_priority_ll_content;
      LinearLayout elePriorityLlContent = ViewBindings.findChildViewById(rootView, id);
      if (elePriorityLlContent == null) {
        break missingId;
      }

      id = R.id.ele_priority_rb_setting;
      RadioButton elePriorityRbSetting = ViewBindings.findChildViewById(rootView, id);
      if (elePriorityRbSetting == null) {
        break missingId;
      }

      id = R.id.ele_template_bt;
      EleOrderTemplateView eleTemplateBt = ViewBindings.findChildViewById(rootView, id);
      if (eleTemplateBt == null) {
        break missingId;
      }

      id = R.id.ele_template_cloud;
      EleOrderTemplateView eleTemplateCloud = ViewBindings.findChildViewById(rootView, id);
      if (eleTemplateCloud == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_apply_guide;
      TextView tvApplyGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyGuide == null) {
        break missingId;
      }

      id = R.id.tv_change_account;
      TextView tvChangeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAccount == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      TextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here even after every lookup has succeeded.
      return new PageEleOrderSettingBinding((LinearLayout) rootView, acctViewCarrier,
          acctViewNetPoint, acctViewPlatform, acctViewShare, containerEleBillFlNormal,
          containerEleBillSelf, containerShareStatus, elePriorityIvTip, elePriorityLlContent,
          elePriorityRbSetting, eleTemplateBt, eleTemplateCloud, topBar, tvApplyGuide,
          tvChangeAccount, tvShareCount);
    }
    // id still holds the value set just before the failed lookup; for example, if only
    // tv_apply_guide is absent, the thirteen earlier checks pass, the fourteenth breaks, and the
    // message carries tv_apply_guide's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
