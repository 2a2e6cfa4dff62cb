/*
 * Binds the dispatch_template_edit_activity layout to nineteen child references, among them text
 * inputs, a RecyclerView, a custom Toolbar and a nested AuthTipFloatBarBinding for the float_bar
 * sub-layout. Both inflate overloads lead into bind, which looks up each ID in alphabetical order.
 * It wraps the float_bar view in its own binding as soon as that view is found, and constructs
 * this binding only after every lookup succeeds. The first absent view ends bind with a
 * NullPointerException naming it, and any exception from the nested bind propagates out unchanged.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;

public final class DispatchTemplateEditActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTips;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final EditText etTitle;

  /**
   * Holds a nested binding, not a View, so the included layout's own views are reached through its
   * fields.
   */
  @NonNull
  public final AuthTipFloatBarBinding floatBar;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final LinearLayout layoutTemplateSuffix;

  @NonNull
  public final LinearLayout llLookUp;

  @NonNull
  public final LinearLayout templateShopLlContent;

  @NonNull
  public final TextView templateShopTvAddress;

  @NonNull
  public final TextView templateShopTvPhone;

  @NonNull
  public final LinearLayout templateTagLlContent;

  /**
   * Only found and stored; no adapter or layout manager is set here, so the caller must supply
   * both before the list shows anything.
   */
  @NonNull
  public final RecyclerView templateTagRvList;

  @NonNull
  public final TextView templateTvTip;

  /**
   * This is the project's own Toolbar class, not the platform or AndroidX one; the view with ID
   * toolbar must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMessageTips;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSignLength;

  private DispatchTemplateEditActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnTips, @NonNull EditText etMessage, @NonNull EditText etTitle,
      @NonNull AuthTipFloatBarBinding floatBar, @NonNull LinearLayout layoutMessage,
      @NonNull LinearLayout layoutTemplateSuffix, @NonNull LinearLayout llLookUp,
      @NonNull LinearLayout templateShopLlContent, @NonNull TextView templateShopTvAddress,
      @NonNull TextView templateShopTvPhone, @NonNull LinearLayout templateTagLlContent,
      @NonNull RecyclerView templateTagRvList, @NonNull TextView templateTvTip,
      @NonNull Toolbar toolbar, @NonNull TextView tvConfirm, @NonNull TextView tvMessageTips,
      @NonNull TextView tvNum, @NonNull TextView tvSign, @NonNull TextView tvSignLength) {
    this.rootView = rootView;
    this.btnTips = btnTips;
    this.etMessage = etMessage;
    this.etTitle = etTitle;
    this.floatBar = floatBar;
    this.layoutMessage = layoutMessage;
    this.layoutTemplateSuffix = layoutTemplateSuffix;
    this.llLookUp = llLookUp;
    this.templateShopLlContent = templateShopLlContent;
    this.templateShopTvAddress = templateShopTvAddress;
    this.templateShopTvPhone = templateShopTvPhone;
    this.templateTagLlContent = templateTagLlContent;
    this.templateTagRvList = templateTagRvList;
    this.templateTvTip = templateTvTip;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
    this.tvMessageTips = tvMessageTips;
    this.tvNum = tvNum;
    this.tvSign = tvSign;
    this.tvSignLength = tvSignLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchTemplateEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchTemplateEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the explicit addView decides attachment; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dispatch_template_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchTemplateEditActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // All nineteen lookups share one exit: any break carries the failing ID in id to the exception
    // below and skips construction; e.g. a missing ll_look_up leaves id equal to R.id.ll_look_up
    // and the twelve later IDs unchecked.
    missingId: {
      id = R.id.btn_tips;
      TextView btnTips = ViewBindings.findChildViewById(rootView, id);
      if (btnTips == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.float_bar;
      // Typed as a plain View, since it is only handed to the nested binding's bind.
      View floatBar = ViewBindings.findChildViewById(rootView, id);
      if (floatBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the included layout's bind is
      // raised even when later IDs such as tv_sign are also missing, and no binding for this
      // layout is produced.
      AuthTipFloatBarBinding binding_floatBar = AuthTipFloatBarBinding.bind(floatBar);

      id = R.id.layout_message;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layout_template_suffix;
      LinearLayout layoutTemplateSuffix = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemplateSuffix == null) {
        break missingId;
      }

      id = R.id.ll_look_up;
      LinearLayout llLookUp = ViewBindings.findChildViewById(rootView, id);
      if (llLookUp == null) {
        break missingId;
      }

      id = R.id.template_shop_ll_content;
      LinearLayout templateShopLlContent = ViewBindings.findChildViewById(rootView, id);
      if (templateShopLlContent == null) {
        break missingId;
      }

      id = R.id.template_shop_tv_address;
      TextView templateShopTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (templateShopTvAddress == null) {
        break missingId;
      }

      id = R.id.template_shop_tv_phone;
      TextView templateShopTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (templateShopTvPhone == null) {
        break missingId;
      }

      id = R.id.template_tag_ll_content;
      LinearLayout templateTagLlContent = ViewBindings.findChildViewById(rootView, id);
      if (templateTagLlContent == null) {
        break missingId;
      }

      id = R.id.template_tag_rv_list;
      RecyclerView templateTagRvList = ViewBindings.findChildViewById(rootView, id);
      if (templateTagRvList == null) {
        break missingId;
      }

      id = R.id.template_tv_tip;
      TextView templateTvTip = ViewBindings.findChildViewById(rootView, id);
      if (templateTvTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_message_tips;
      TextView tvMessageTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTips == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_sign_length;
      TextView tvSignLength = ViewBindings.findChildViewById(rootView, id);
      if (tvSignLength == null) {
        break missingId;
      }

      // The constructor stores the nested binding, not the raw float_bar view; the cast of the
      // root to LinearLayout is the last check performed.
      return new DispatchTemplateEditActivityBinding((LinearLayout) rootView, btnTips, etMessage,
          etTitle, binding_floatBar, layoutMessage, layoutTemplateSuffix, llLookUp,
          templateShopLlContent, templateShopTvAddress, templateShopTvPhone, templateTagLlContent,
          templateTagRvList, templateTvTip, toolbar, tvConfirm, tvMessageTips, tvNum, tvSign,
          tvSignLength);
    }
    // Reached only through a break, so id always names a lookup in this method that returned null,
    // never one from the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
