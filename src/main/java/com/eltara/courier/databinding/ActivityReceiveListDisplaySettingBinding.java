/*
 * Inflates or wraps the activity_receive_list_display_setting layout and binds seventeen
 * descendant views under a LinearLayout root: a save button, seven check boxes, a custom-fields
 * container, three mode rows with three image views, a top bar and a tip text. Both inflate
 * overloads produce the view tree and pass it to bind. bind resolves every ID in declaration
 * order, and only a complete set reaches the constructor. The binding holds references only;
 * reading or changing check states, the selected mode or the save action happens elsewhere.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * The rootView field stays private and is reachable only through getRoot, typed as LinearLayout.
 */
public final class ActivityReceiveListDisplaySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnSave;

  /**
   * Seven CheckBox fields are bound here, and their checked state is neither read nor set by this
   * class.
   */
  @NonNull
  public final CheckBox cbCargoName;

  @NonNull
  public final CheckBox cbReceiverAddress;

  @NonNull
  public final CheckBox cbReceiverName;

  @NonNull
  public final CheckBox cbRemark;

  @NonNull
  public final CheckBox cbSenderAddress;

  @NonNull
  public final CheckBox cbSenderMobile;

  @NonNull
  public final CheckBox cbSenderName;

  @NonNull
  public final LinearLayout layoutCustomFields;

  /**
   * The three RelativeLayout rows and the three ImageView fields share the Custom, Highlight and
   * Simple suffixes. This class binds each one independently and creates no link between a row and
   * its image.
   */
  @NonNull
  public final RelativeLayout layoutModeCustom;

  @NonNull
  public final RelativeLayout layoutModeHighlight;

  @NonNull
  public final RelativeLayout layoutModeSimple;

  @NonNull
  public final ImageView rbModeCustom;

  @NonNull
  public final ImageView rbModeHighlight;

  @NonNull
  public final ImageView rbModeSimple;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvCustomTip;

  /**
   * The constructor only assigns fields; bind reaches it only after all seventeen lookups returned
   * non-null, so no field is ever null.
   */
  private ActivityReceiveListDisplaySettingBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnSave, @NonNull CheckBox cbCargoName,
      @NonNull CheckBox cbReceiverAddress, @NonNull CheckBox cbReceiverName,
      @NonNull CheckBox cbRemark, @NonNull CheckBox cbSenderAddress,
      @NonNull CheckBox cbSenderMobile, @NonNull CheckBox cbSenderName,
      @NonNull LinearLayout layoutCustomFields, @NonNull RelativeLayout layoutModeCustom,
      @NonNull RelativeLayout layoutModeHighlight, @NonNull RelativeLayout layoutModeSimple,
      @NonNull ImageView rbModeCustom, @NonNull ImageView rbModeHighlight,
      @NonNull ImageView rbModeSimple, @NonNull QMUITopBar topBar, @NonNull TextView tvCustomTip) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbCargoName = cbCargoName;
    this.cbReceiverAddress = cbReceiverAddress;
    this.cbReceiverName = cbReceiverName;
    this.cbRemark = cbRemark;
    this.cbSenderAddress = cbSenderAddress;
    this.cbSenderMobile = cbSenderMobile;
    this.cbSenderName = cbSenderName;
    this.layoutCustomFields = layoutCustomFields;
    this.layoutModeCustom = layoutModeCustom;
    this.layoutModeHighlight = layoutModeHighlight;
    this.layoutModeSimple = layoutModeSimple;
    this.rbModeCustom = rbModeCustom;
    this.rbModeHighlight = rbModeHighlight;
    this.rbModeSimple = rbModeSimple;
    this.topBar = topBar;
    this.tvCustomTip = tvCustomTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form inflates with no parent, so the root gets no layout params from a
   * container and stays detached.
   */
  @NonNull
  public static ActivityReceiveListDisplaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveListDisplaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false so that inflate returns the layout root rather
    // than parent. A supplied parent still guides the root's layout params.
    View root = inflater.inflate(R.layout.activity_receive_list_display_setting, parent, false);
    // attachToParent true requires a non-null parent, because addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveListDisplaySettingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    // Lookups run from btn_save to tv_custom_tip. If both cb_remark and top_bar were absent, the
    // checks stop at cb_remark, so only that ID reaches the message and top_bar is never looked
    // up.
    missingId: {
      id = R.id.btn_save;
      QMUIRoundButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cb_cargo_name;
      CheckBox cbCargoName = ViewBindings.findChildViewById(rootView, id);
      if (cbCargoName == null) {
        break missingId;
      }

      id = R.id.cb_receiver_address;
      CheckBox cbReceiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (cbReceiverAddress == null) {
        break missingId;
      }

      id = R.id.cb_receiver_name;
      CheckBox cbReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (cbReceiverName == null) {
        break missingId;
      }

      id = R.id.cb_remark;
      CheckBox cbRemark = ViewBindings.findChildViewById(rootView, id);
      if (cbRemark == null) {
        break missingId;
      }

      id = R.id.cb_sender_address;
      CheckBox cbSenderAddress = ViewBindings.findChildViewById(rootView, id);
      if (cbSenderAddress == null) {
        break missingId;
      }

      id = R.id.cb_sender_mobile;
      CheckBox cbSenderMobile = ViewBindings.findChildViewById(rootView, id);
      if (cbSenderMobile == null) {
        break missingId;
      }

      id = R.id.cb_sender_name;
      CheckBox cbSenderName = ViewBindings.findChildViewById(rootView, id);
      if (cbSenderName == null) {
        break missingId;
      }

      id = R.id.layout_custom_fields;
      LinearLayout layoutCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomFields == null) {
        break missingId;
      }

      id = R.id.layout_mode_custom;
      RelativeLayout layoutModeCustom = ViewBindings.findChildViewById(rootView, id);
      if (layoutModeCustom == null) {
        break missingId;
      }

      id = R.id.layout_mode_highlight;
      RelativeLayout layoutModeHighlight = ViewBindings.findChildViewById(rootView, id);
      if (layoutModeHighlight == null) {
        break missingId;
      }

      id = R.id.layout_mode_simple;
      RelativeLayout layoutModeSimple = ViewBindings.findChildViewById(rootView, id);
      if (layoutModeSimple == null) {
        break missingId;
      }

      id = R.id.rb_mode_custom;
      ImageView rbModeCustom = ViewBindings.findChildViewById(rootView, id);
      if (rbModeCustom == null) {
        break missingId;
      }

      id = R.id.rb_mode_highlight;
      ImageView rbModeHighlight = ViewBindings.findChildViewById(rootView, id);
      if (rbModeHighlight == null) {
        break missingId;
      }

      id = R.id.rb_mode_simple;
      ImageView rbModeSimple = ViewBindings.findChildViewById(rootView, id);
      if (rbModeSimple == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_custom_tip;
      TextView tvCustomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTip == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, matching the type that getRoot
      // returns.
      return new ActivityReceiveListDisplaySettingBinding((LinearLayout) rootView, btnSave,
          cbCargoName, cbReceiverAddress, cbReceiverName, cbRemark, cbSenderAddress, cbSenderMobile,
          cbSenderName, layoutCustomFields, layoutModeCustom, layoutModeHighlight, layoutModeSimple,
          rbModeCustom, rbModeHighlight, rbModeSimple, topBar, tvCustomTip);
    }
    // The ID is resolved against rootView's resources into package:type/entry form, so the message
    // names the view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though nothing is dereferenced, so code
    // catching failures by type must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
