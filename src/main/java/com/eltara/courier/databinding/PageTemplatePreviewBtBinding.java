/*
 * Gives typed access to the page_template_preview_bt layout: a RelativeLayout root and twenty-two
 * children. They are an ImageButton, a QMUIRoundLinearLayout, a CountdownView, two ImageViews,
 * four LinearLayouts, seven SwitchViews, five TextViews and a ViewPager. The inflate overloads
 * create the tree and pass it to bind, which fetches each child by id in the order the fields are
 * declared. Either every child is found and one immutable holder is built, or bind throws at the
 * first absent id, so callers never receive a partly filled binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.countdownview.CountdownView;

import com.eltara.courier.R;
import com.eltara.widget.customswitch.SwitchView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * Holds direct references into the inflated tree and keeps no other state.
 */
public final class PageTemplatePreviewBtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final QMUIRoundLinearLayout btnEnsure;

  /**
   * Typed as the third-party CountdownView, so the element with id countDown_view must be that
   * class for bind to succeed.
   */
  @NonNull
  public final CountdownView countDownView;

  @NonNull
  public final ImageView ivArrowLeft;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final LinearLayout llNameSwitch;

  @NonNull
  public final LinearLayout llRecSwitch;

  @NonNull
  public final LinearLayout llSentSwitch;

  /**
   * First of seven SwitchView fields, each bound from its own id and each required; a view of
   * another class under any of those ids makes bind fail with ClassCastException.
   */
  @NonNull
  public final SwitchView switchLog;

  @NonNull
  public final SwitchView switchRecMobile;

  @NonNull
  public final SwitchView switchRecName;

  @NonNull
  public final SwitchView switchRecTel;

  @NonNull
  public final SwitchView switchSentMobile;

  @NonNull
  public final SwitchView switchSentName;

  @NonNull
  public final SwitchView switchSentTel;

  @NonNull
  public final TextView tvCountDownTip;

  @NonNull
  public final TextView tvEnsureText;

  @NonNull
  public final TextView tvTemplateDisableTip;

  @NonNull
  public final TextView tvTemplateName;

  @NonNull
  public final TextView tvTemplateSize;

  /**
   * Last in the lookup order, so a missing view pager is reported only when every other child is
   * present.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes every view already resolved by bind; it is private, so bind, directly or through
   * inflate, is the only way to obtain an instance.
   */
  private PageTemplatePreviewBtBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnBack, @NonNull QMUIRoundLinearLayout btnEnsure,
      @NonNull CountdownView countDownView, @NonNull ImageView ivArrowLeft,
      @NonNull ImageView ivArrowRight, @NonNull LinearLayout llCountDown,
      @NonNull LinearLayout llNameSwitch, @NonNull LinearLayout llRecSwitch,
      @NonNull LinearLayout llSentSwitch, @NonNull SwitchView switchLog,
      @NonNull SwitchView switchRecMobile, @NonNull SwitchView switchRecName,
      @NonNull SwitchView switchRecTel, @NonNull SwitchView switchSentMobile,
      @NonNull SwitchView switchSentName, @NonNull SwitchView switchSentTel,
      @NonNull TextView tvCountDownTip, @NonNull TextView tvEnsureText,
      @NonNull TextView tvTemplateDisableTip, @NonNull TextView tvTemplateName,
      @NonNull TextView tvTemplateSize, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEnsure = btnEnsure;
    this.countDownView = countDownView;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowRight = ivArrowRight;
    this.llCountDown = llCountDown;
    this.llNameSwitch = llNameSwitch;
    this.llRecSwitch = llRecSwitch;
    this.llSentSwitch = llSentSwitch;
    this.switchLog = switchLog;
    this.switchRecMobile = switchRecMobile;
    this.switchRecName = switchRecName;
    this.switchRecTel = switchRecTel;
    this.switchSentMobile = switchSentMobile;
    this.switchSentName = switchSentName;
    this.switchSentTel = switchSentTel;
    this.tvCountDownTip = tvCountDownTip;
    this.tvEnsureText = tvEnsureText;
    this.tvTemplateDisableTip = tvTemplateDisableTip;
    this.tvTemplateName = tvTemplateName;
    this.tvTemplateSize = tvTemplateSize;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageTemplatePreviewBtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageTemplatePreviewBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout parameters only; the view is attached separately so bind receives
    // this layout's RelativeLayout root rather than the parent.
    View root = inflater.inflate(R.layout.page_template_preview_bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTemplatePreviewBtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so when a search returns null the labelled break
    // leaves id pointing at exactly that view.
    missingId: {
      // Example: if btn_back is present but btn_ensure is absent, the second check breaks out, and
      // the exception names btn_ensure whatever else is missing later.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ensure;
      QMUIRoundLinearLayout btnEnsure = ViewBindings.findChildViewById(rootView, id);
      if (btnEnsure == null) {
        break missingId;
      }

      // The resource id is countDown_view while the field is countDownView; the layout must
      // declare exactly this mixed-case id.
      id = R.id.countDown_view;
      CountdownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.iv_arrow_left;
      ImageView ivArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLeft == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      // Same mixed-case pattern: the layout must declare ll_countDown exactly.
      id = R.id.ll_countDown;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.ll_name_switch;
      LinearLayout llNameSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llNameSwitch == null) {
        break missingId;
      }

      id = R.id.ll_rec_switch;
      LinearLayout llRecSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llRecSwitch == null) {
        break missingId;
      }

      id = R.id.ll_sent_switch;
      LinearLayout llSentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSentSwitch == null) {
        break missingId;
      }

      // Seven consecutive SwitchView lookups follow; all are required, so removing any switch from
      // the layout makes bind throw for the whole page.
      id = R.id.switch_log;
      SwitchView switchLog = ViewBindings.findChildViewById(rootView, id);
      if (switchLog == null) {
        break missingId;
      }

      id = R.id.switch_rec_mobile;
      SwitchView switchRecMobile = ViewBindings.findChildViewById(rootView, id);
      if (switchRecMobile == null) {
        break missingId;
      }

      id = R.id.switch_rec_name;
      SwitchView switchRecName = ViewBindings.findChildViewById(rootView, id);
      if (switchRecName == null) {
        break missingId;
      }

      id = R.id.switch_rec_tel;
      SwitchView switchRecTel = ViewBindings.findChildViewById(rootView, id);
      if (switchRecTel == null) {
        break missingId;
      }

      id = R.id.switch_sent_mobile;
      SwitchView switchSentMobile = ViewBindings.findChildViewById(rootView, id);
      if (switchSentMobile == null) {
        break missingId;
      }

      id = R.id.switch_sent_name;
      SwitchView switchSentName = ViewBindings.findChildViewById(rootView, id);
      if (switchSentName == null) {
        break missingId;
      }

      id = R.id.switch_sent_tel;
      SwitchView switchSentTel = ViewBindings.findChildViewById(rootView, id);
      if (switchSentTel == null) {
        break missingId;
      }

      // Another mixed-case id, tv_countDown_tip, must match the layout exactly.
      id = R.id.tv_countDown_tip;
      TextView tvCountDownTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTip == null) {
        break missingId;
      }

      id = R.id.tv_ensure_text;
      TextView tvEnsureText = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsureText == null) {
        break missingId;
      }

      id = R.id.tv_template_disable_tip;
      TextView tvTemplateDisableTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateDisableTip == null) {
        break missingId;
      }

      id = R.id.tv_template_name;
      TextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      id = R.id.tv_template_size;
      TextView tvTemplateSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateSize == null) {
        break missingId;
      }

      // The id here is viewPager itself, not a snake_case name like most of the others.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; the root must be a RelativeLayout or
      // this cast throws ClassCastException.
      return new PageTemplatePreviewBtBinding((RelativeLayout) rootView, btnBack, btnEnsure,
          countDownView, ivArrowLeft, ivArrowRight, llCountDown, llNameSwitch, llRecSwitch,
          llSentSwitch, switchLog, switchRecMobile, switchRecName, switchRecTel, switchSentMobile,
          switchSentName, switchSentTel, tvCountDownTip, tvEnsureText, tvTemplateDisableTip,
          tvTemplateName, tvTemplateSize, viewPager);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller catching that type also catches
    // a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
