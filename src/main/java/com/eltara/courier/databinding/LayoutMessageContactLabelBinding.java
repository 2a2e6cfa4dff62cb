/*
 * Exposes the contact-label input layout as fourteen typed, non-null fields beside a LinearLayout
 * root. These are text labels, a stop image, a VolumeWaveView, several Relative and Linear
 * containers and two plain separator Views. inflate loads R.layout.layout_message_contact_label,
 * attaches it on request and hands the tree to bind. bind resolves thirteen children by ID in a
 * fixed order and reuses the root itself for the remaining field. The first missing ID ends the
 * search in a NullPointerException naming it, so a returned binding always carries every view.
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
import com.eltara.widget.VolumeWaveView;

public final class LayoutMessageContactLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMineCenterTips;

  @NonNull
  public final ImageView ivStopRecognize;

  /**
   * Not looked up by ID: bind fills it with the root, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout layoutLae;

  /**
   * Kept as VolumeWaveView rather than View so callers can use that widget's own methods without a
   * cast.
   */
  @NonNull
  public final VolumeWaveView lineWaveVoice;

  @NonNull
  public final LinearLayout llVoiceInput;

  @NonNull
  public final RelativeLayout rlInputType;

  @NonNull
  public final RelativeLayout rlRecognize;

  @NonNull
  public final RelativeLayout rlScanPhone;

  @NonNull
  public final TextView tvChildItemPhone;

  @NonNull
  public final TextView tvInputByScan;

  @NonNull
  public final TextView tvInputByVoice;

  @NonNull
  public final TextView tvRecognizeState;

  /**
   * Declared as plain View, so only View methods are reachable here without a cast.
   */
  @NonNull
  public final View viewInputSep;

  /**
   * Also a plain View, resolved from R.id.view_input_sep_line after every other lookup.
   */
  @NonNull
  public final View viewInputSepLine;

  private LayoutMessageContactLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemMineCenterTips, @NonNull ImageView ivStopRecognize,
      @NonNull LinearLayout layoutLae, @NonNull VolumeWaveView lineWaveVoice,
      @NonNull LinearLayout llVoiceInput, @NonNull RelativeLayout rlInputType,
      @NonNull RelativeLayout rlRecognize, @NonNull RelativeLayout rlScanPhone,
      @NonNull TextView tvChildItemPhone, @NonNull TextView tvInputByScan,
      @NonNull TextView tvInputByVoice, @NonNull TextView tvRecognizeState,
      @NonNull View viewInputSep, @NonNull View viewInputSepLine) {
    this.rootView = rootView;
    this.itemMineCenterTips = itemMineCenterTips;
    this.ivStopRecognize = ivStopRecognize;
    this.layoutLae = layoutLae;
    this.lineWaveVoice = lineWaveVoice;
    this.llVoiceInput = llVoiceInput;
    this.rlInputType = rlInputType;
    this.rlRecognize = rlRecognize;
    this.rlScanPhone = rlScanPhone;
    this.tvChildItemPhone = tvChildItemPhone;
    this.tvInputByScan = tvInputByScan;
    this.tvInputByVoice = tvInputByVoice;
    this.tvRecognizeState = tvRecognizeState;
    this.viewInputSep = viewInputSep;
    this.viewInputSepLine = viewInputSepLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageContactLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageContactLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the attach is done below, and
    // attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_message_contact_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageContactLabelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // The thirteen lookups run top to bottom and id is set before each one, so the first absent
    // view is the one reported. If rl_recognize and tv_input_by_voice are both missing, the block
    // is left at rl_recognize and the later lookups never run.
    missingId: {
      id = R.id.item_mine_center_tips;
      TextView itemMineCenterTips = ViewBindings.findChildViewById(rootView, id);
      if (itemMineCenterTips == null) {
        break missingId;
      }

      id = R.id.iv_stop_recognize;
      ImageView ivStopRecognize = ViewBindings.findChildViewById(rootView, id);
      if (ivStopRecognize == null) {
        break missingId;
      }

      // The root is taken as this field directly instead of being searched for. This cast runs
      // after the first two lookups, so a missing item_mine_center_tips or iv_stop_recognize is
      // reported as a NullPointerException before a root that is not a LinearLayout raises
      // ClassCastException.
      LinearLayout layoutLae = (LinearLayout) rootView;

      id = R.id.line_wave_voice;
      VolumeWaveView lineWaveVoice = ViewBindings.findChildViewById(rootView, id);
      if (lineWaveVoice == null) {
        break missingId;
      }

      id = R.id.ll_voice_input;
      LinearLayout llVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceInput == null) {
        break missingId;
      }

      id = R.id.rl_input_type;
      RelativeLayout rlInputType = ViewBindings.findChildViewById(rootView, id);
      if (rlInputType == null) {
        break missingId;
      }

      id = R.id.rl_recognize;
      RelativeLayout rlRecognize = ViewBindings.findChildViewById(rootView, id);
      if (rlRecognize == null) {
        break missingId;
      }

      id = R.id.rl_scan_phone;
      RelativeLayout rlScanPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlScanPhone == null) {
        break missingId;
      }

      id = R.id.tv_child_item_phone;
      TextView tvChildItemPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChildItemPhone == null) {
        break missingId;
      }

      id = R.id.tv_input_by_scan;
      TextView tvInputByScan = ViewBindings.findChildViewById(rootView, id);
      if (tvInputByScan == null) {
        break missingId;
      }

      id = R.id.tv_input_by_voice;
      TextView tvInputByVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvInputByVoice == null) {
        break missingId;
      }

      id = R.id.tv_recognize_state;
      TextView tvRecognizeState = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognizeState == null) {
        break missingId;
      }

      id = R.id.view_input_sep;
      View viewInputSep = ViewBindings.findChildViewById(rootView, id);
      if (viewInputSep == null) {
        break missingId;
      }

      id = R.id.view_input_sep_line;
      View viewInputSepLine = ViewBindings.findChildViewById(rootView, id);
      if (viewInputSepLine == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as layoutLae, so both fields point at
      // the same LinearLayout.
      return new LayoutMessageContactLabelBinding((LinearLayout) rootView, itemMineCenterTips,
          ivStopRecognize, layoutLae, lineWaveVoice, llVoiceInput, rlInputType, rlRecognize,
          rlScanPhone, tvChildItemPhone, tvInputByScan, tvInputByVoice, tvRecognizeState,
          viewInputSep, viewInputSepLine);
    }
    // getResourceName converts the numeric ID kept in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
