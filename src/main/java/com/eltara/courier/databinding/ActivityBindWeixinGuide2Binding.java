/*
 * Binds the seven children of the activity_bind_weixin_guide2 layout: three TextViews and four
 * StandardItem rows. inflate builds the layout from a LayoutInflater and hands the root to bind.
 * bind finds each child in declaration order and builds the immutable holder only when every
 * lookup succeeds. The first id that is missing is turned into its resource name and thrown as a
 * NullPointerException. getRoot returns the LinearLayout that bind cast the root to.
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
import com.eltara.widget.StandardItem;

public final class ActivityBindWeixinGuide2Binding implements ViewBinding {
  /**
   * This is set from the view passed to bind, cast to LinearLayout, so that layout must have a
   * LinearLayout at the top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindWeixinGuide2Ensure;

  @NonNull
  public final TextView bindWeixinGuide2GetValidCode;

  @NonNull
  public final StandardItem bindWeixinGuide2Name;

  @NonNull
  public final StandardItem bindWeixinGuide2Phone;

  @NonNull
  public final StandardItem bindWeixinGuide2ValidCode;

  @NonNull
  public final StandardItem bindWeixinGuide2WeixinName;

  @NonNull
  public final TextView tvGetVoiceMessage;

  private ActivityBindWeixinGuide2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView bindWeixinGuide2Ensure, @NonNull TextView bindWeixinGuide2GetValidCode,
      @NonNull StandardItem bindWeixinGuide2Name, @NonNull StandardItem bindWeixinGuide2Phone,
      @NonNull StandardItem bindWeixinGuide2ValidCode,
      @NonNull StandardItem bindWeixinGuide2WeixinName, @NonNull TextView tvGetVoiceMessage) {
    this.rootView = rootView;
    this.bindWeixinGuide2Ensure = bindWeixinGuide2Ensure;
    this.bindWeixinGuide2GetValidCode = bindWeixinGuide2GetValidCode;
    this.bindWeixinGuide2Name = bindWeixinGuide2Name;
    this.bindWeixinGuide2Phone = bindWeixinGuide2Phone;
    this.bindWeixinGuide2ValidCode = bindWeixinGuide2ValidCode;
    this.bindWeixinGuide2WeixinName = bindWeixinGuide2WeixinName;
    this.tvGetVoiceMessage = tvGetVoiceMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindWeixinGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindWeixinGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so root is the layout's own top view rather than the parent.
    // The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_bind_weixin_guide2, parent, false);
    // attachToParent true with a null parent makes addView throw. The view is added before bind
    // checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindWeixinGuide2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // A break leaves this block with id naming the lookup that failed. The return inside the block
    // is reached only when all seven views are found.
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if both the ensure and
      // phone views are absent, the message names only bind_weixin_guide2_ensure.
      id = R.id.bind_weixin_guide2_ensure;
      TextView bindWeixinGuide2Ensure = ViewBindings.findChildViewById(rootView, id);
      if (bindWeixinGuide2Ensure == null) {
        break missingId;
      }

      id = R.id.bind_weixin_guide2_get_valid_code;
      TextView bindWeixinGuide2GetValidCode = ViewBindings.findChildViewById(rootView, id);
      if (bindWeixinGuide2GetValidCode == null) {
        break missingId;
      }

      id = R.id.bind_weixin_guide2_name;
      StandardItem bindWeixinGuide2Name = ViewBindings.findChildViewById(rootView, id);
      if (bindWeixinGuide2Name == null) {
        break missingId;
      }

      id = R.id.bind_weixin_guide2_phone;
      StandardItem bindWeixinGuide2Phone = ViewBindings.findChildViewById(rootView, id);
      if (bindWeixinGuide2Phone == null) {
        break missingId;
      }

      id = R.id.bind_weixin_guide2_valid_code;
      StandardItem bindWeixinGuide2ValidCode = ViewBindings.findChildViewById(rootView, id);
      if (bindWeixinGuide2ValidCode == null) {
        break missingId;
      }

      id = R.id.bind_weixin_guide2_weixin_name;
      StandardItem bindWeixinGuide2WeixinName = ViewBindings.findChildViewById(rootView, id);
      if (bindWeixinGuide2WeixinName == null) {
        break missingId;
      }

      // This last lookup can still abort the bind after the six before it have succeeded. In that
      // case nothing found so far is kept.
      id = R.id.tv_get_voice_message;
      TextView tvGetVoiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVoiceMessage == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all children are found. A root of another
      // type throws ClassCastException at this point.
      return new ActivityBindWeixinGuide2Binding((LinearLayout) rootView, bindWeixinGuide2Ensure,
          bindWeixinGuide2GetValidCode, bindWeixinGuide2Name, bindWeixinGuide2Phone,
          bindWeixinGuide2ValidCode, bindWeixinGuide2WeixinName, tvGetVoiceMessage);
    }
    // Runs only after a break. The integer id is resolved to its resource name so the exception
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
