/*
 * Gives typed access to the ten required child views of the layout_message_history_failed layout:
 * seven TextView fields, a CheckBox and two LinearLayout containers. Both inflate methods funnel
 * into bind, which searches for each id in a fixed order, stops at the first one it cannot find,
 * and otherwise builds the instance through the private constructor. The fields are public and
 * final, so holders read them directly and cannot replace them after binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class LayoutMessageHistoryFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final LinearLayout itemLeft;

  @NonNull
  public final LinearLayout itemRight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvSeq;

  @NonNull
  public final TextView tvTime;

  private LayoutMessageHistoryFailedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDelete, @NonNull TextView btnResend, @NonNull CheckBox cbCheck,
      @NonNull LinearLayout itemLeft, @NonNull LinearLayout itemRight,
      @NonNull TextView tvContent, @NonNull TextView tvPhone, @NonNull TextView tvResult,
      @NonNull TextView tvSeq, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnResend = btnResend;
    this.cbCheck = cbCheck;
    this.itemLeft = itemLeft;
    this.itemRight = itemRight;
    this.tvContent = tvContent;
    this.tvPhone = tvPhone;
    this.tvResult = tvResult;
    this.tvSeq = tvSeq;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageHistoryFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageHistoryFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout parameters from that
    // container; attaching is left to the check below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_message_history_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageHistoryFailedBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to the id just tried,
    // so only the first missing view is reported and later ids are not searched.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      TextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.item_left;
      LinearLayout itemLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemLeft == null) {
        break missingId;
      }

      id = R.id.item_right;
      LinearLayout itemRight = ViewBindings.findChildViewById(rootView, id);
      if (itemRight == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_seq;
      TextView tvSeq = ViewBindings.findChildViewById(rootView, id);
      if (tvSeq == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast happens only after all ten views are found, so a root that is not a LinearLayout
      // fails here with a ClassCastException instead of the missing-view error.
      return new LayoutMessageHistoryFailedBinding((LinearLayout) rootView, btnDelete, btnResend,
          cbCheck, itemLeft, itemRight, tvContent, tvPhone, tvResult, tvSeq, tvTime);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, so a
    // layout lacking btn_resend produces a message ending in id/btn_resend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
