/*
 * Gives typed access to the eight required child views of the layout_message_history_success
 * layout: a CheckBox, two LinearLayout containers and five TextView fields. Callers obtain an
 * instance from inflate, which builds the view tree and then delegates, or from bind when the tree
 * already exists; bind checks every id and either returns a complete binding or throws.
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

/**
 * Unlike LayoutMessageHistoryFailedBinding it has no btnDelete or btnResend field, although its
 * other eight fields match that class by name and type.
 */
public final class LayoutMessageHistorySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private LayoutMessageHistorySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCheck, @NonNull LinearLayout itemLeft, @NonNull LinearLayout itemRight,
      @NonNull TextView tvContent, @NonNull TextView tvPhone, @NonNull TextView tvResult,
      @NonNull TextView tvSeq, @NonNull TextView tvTime) {
    this.rootView = rootView;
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
  public static LayoutMessageHistorySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container, and
    // attachment is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageHistorySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call so that inflate returns the root and not the parent; attaching,
    // when requested, happens through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_message_history_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageHistorySuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null breaks out with id unchanged; if only tv_seq
    // were absent, cb_check through tv_result would be found, the message would name tv_seq, and
    // tv_time would not be looked up.
    missingId: {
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

      return new LayoutMessageHistorySuccessBinding((LinearLayout) rootView, cbCheck, itemLeft,
          itemRight, tvContent, tvPhone, tvResult, tvSeq, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
