/*
 * Holds typed references to the 10 child views of the dispatch_item_record_output layout, whose
 * root must be a LinearLayout. Callers get an instance from one of the inflate methods or from
 * bind on an existing view. bind checks each id in order and builds the binding only when all of
 * them are present, so every public field is non-null afterwards. The first missing id ends
 * binding with a NullPointerException that carries that id's resource name.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 *  输出的item
 */
public final class DispatchItemRecordOutputBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot already narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton dispatchRecordBtEndNumber;

  @NonNull
  public final ImageView ivOutputPic;

  @NonNull
  public final TextView tvCourierName;

  @NonNull
  public final TextView tvCourierNumber;

  @NonNull
  public final TextView tvOutputor;

  @NonNull
  public final TextView tvParcelCoding;

  @NonNull
  public final TextView tvParcelName;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so bind is the only caller and every argument it passes has been null-checked.
   */
  private DispatchItemRecordOutputBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton dispatchRecordBtEndNumber, @NonNull ImageView ivOutputPic,
      @NonNull TextView tvCourierName, @NonNull TextView tvCourierNumber,
      @NonNull TextView tvOutputor, @NonNull TextView tvParcelCoding, @NonNull TextView tvParcelName,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.dispatchRecordBtEndNumber = dispatchRecordBtEndNumber;
    this.ivOutputPic = ivOutputPic;
    this.tvCourierName = tvCourierName;
    this.tvCourierNumber = tvCourierNumber;
    this.tvOutputor = tvOutputor;
    this.tvParcelCoding = tvParcelCoding;
    this.tvParcelName = tvParcelName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  /**
   * The return type is LinearLayout, matching the cast that bind applies before calling the
   * constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchItemRecordOutputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root free for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchItemRecordOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's root. Attachment, if requested,
    // happens afterwards through addView.
    View root = inflater.inflate(R.layout.dispatch_item_record_output, parent, false);
    // attachToParent set to true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must carry all 10 ids below under a LinearLayout root.
   */
  @NonNull
  public static DispatchItemRecordOutputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks out of this block, and the line after it reports whichever id was
    // set last.
    missingId: {
      id = R.id.dispatch_record_bt_endNumber;
      QMUIRoundButton dispatchRecordBtEndNumber = ViewBindings.findChildViewById(rootView, id);
      if (dispatchRecordBtEndNumber == null) {
        break missingId;
      }

      id = R.id.iv_output_pic;
      ImageView ivOutputPic = ViewBindings.findChildViewById(rootView, id);
      if (ivOutputPic == null) {
        break missingId;
      }

      id = R.id.tv_courier_name;
      TextView tvCourierName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierName == null) {
        break missingId;
      }

      id = R.id.tv_courier_number;
      TextView tvCourierNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierNumber == null) {
        break missingId;
      }

      // Trace: with every earlier view present but tv_outputor missing, id is left at
      // R.id.tv_outputor and the exception names it.
      id = R.id.tv_outputor;
      TextView tvOutputor = ViewBindings.findChildViewById(rootView, id);
      if (tvOutputor == null) {
        break missingId;
      }

      id = R.id.tv_parcel_coding;
      TextView tvParcelCoding = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelCoding == null) {
        break missingId;
      }

      id = R.id.tv_parcel_name;
      TextView tvParcelName = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Runs only when all 10 lookups succeed. A root of another type fails the LinearLayout cast
      // with ClassCastException.
      return new DispatchItemRecordOutputBinding((LinearLayout) rootView,
          dispatchRecordBtEndNumber, ivOutputPic, tvCourierName, tvCourierNumber, tvOutputor,
          tvParcelCoding, tvParcelName, tvPhoneNumber, tvTime, tvType);
    }
    // Looks up the package:type/entry name of the failing id so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
