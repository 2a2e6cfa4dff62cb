/*
 * Holds typed references into the item_recognize_excel_result layout, whose root is a
 * QMUIRoundRelativeLayout. inflate creates the tree and passes it to bind. bind resolves ten
 * children by id in a fixed order, stopping at the first that is absent and throwing a
 * NullPointerException that names it. The eleventh reference, recognizeResultRlContent, is not
 * looked up: it is the root itself, so rootView and that field point at the same object. All
 * fields are final, so a holder keeps the views it was built with.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class ItemRecognizeExcelResultBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundRelativeLayout rootView;

  @NonNull
  public final EditText etGoodName;

  @NonNull
  public final FrameLayout recognizeResultFlShowSource;

  @NonNull
  public final ImageView recognizeResultIvDelete;

  @NonNull
  public final LinearLayout recognizeResultLlInfo;

  /**
   * This is the same object as rootView. It is taken from the root in bind, not from a child
   * lookup, so it has no separate id.
   */
  @NonNull
  public final QMUIRoundRelativeLayout recognizeResultRlContent;

  @NonNull
  public final TextView recognizeResultTvAddress;

  @NonNull
  public final TextView recognizeResultTvError;

  @NonNull
  public final TextView recognizeResultTvName;

  @NonNull
  public final TextView recognizeResultTvPhone;

  @NonNull
  public final TextView recognizeResultTvRepeat;

  /**
   * Typed as QMUIRoundButton, so the view with id recognize_result_tv_showSource must be of that
   * class, or the assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final QMUIRoundButton recognizeResultTvShowSource;

  private ItemRecognizeExcelResultBinding(@NonNull QMUIRoundRelativeLayout rootView,
      @NonNull EditText etGoodName, @NonNull FrameLayout recognizeResultFlShowSource,
      @NonNull ImageView recognizeResultIvDelete, @NonNull LinearLayout recognizeResultLlInfo,
      @NonNull QMUIRoundRelativeLayout recognizeResultRlContent,
      @NonNull TextView recognizeResultTvAddress, @NonNull TextView recognizeResultTvError,
      @NonNull TextView recognizeResultTvName, @NonNull TextView recognizeResultTvPhone,
      @NonNull TextView recognizeResultTvRepeat,
      @NonNull QMUIRoundButton recognizeResultTvShowSource) {
    this.rootView = rootView;
    this.etGoodName = etGoodName;
    this.recognizeResultFlShowSource = recognizeResultFlShowSource;
    this.recognizeResultIvDelete = recognizeResultIvDelete;
    this.recognizeResultLlInfo = recognizeResultLlInfo;
    this.recognizeResultRlContent = recognizeResultRlContent;
    this.recognizeResultTvAddress = recognizeResultTvAddress;
    this.recognizeResultTvError = recognizeResultTvError;
    this.recognizeResultTvName = recognizeResultTvName;
    this.recognizeResultTvPhone = recognizeResultTvPhone;
    this.recognizeResultTvRepeat = recognizeResultTvRepeat;
    this.recognizeResultTvShowSource = recognizeResultTvShowSource;
  }

  @Override
  @NonNull
  public QMUIRoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecognizeExcelResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and its layout params are not derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecognizeExcelResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params, and attaching is done explicitly below.
    // That requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_recognize_excel_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecognizeExcelResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves this labeled block with id still set to the failed lookup and skips the
    // constructor call.
    missingId: {
      id = R.id.et_good_name;
      // findChildViewById searches below the root and returns null rather than throwing when no
      // view carries the id.
      EditText etGoodName = ViewBindings.findChildViewById(rootView, id);
      if (etGoodName == null) {
        break missingId;
      }

      id = R.id.recognize_result_fl_showSource;
      FrameLayout recognizeResultFlShowSource = ViewBindings.findChildViewById(rootView, id);
      if (recognizeResultFlShowSource == null) {
        break missingId;
      }

      id = R.id.recognize_result_iv_delete;
      ImageView recognizeResultIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (recognizeResultIvDelete == null) {
        break missingId;
      }

      id = R.id.recognize_result_ll_info;
      LinearLayout recognizeResultLlInfo = ViewBindings.findChildViewById(rootView, id);
      if (recognizeResultLlInfo == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, because it doubles as the content container.
      // Since id is not updated, a root of another type fails with ClassCastException, not with
      // the missing-view message.
      QMUIRoundRelativeLayout recognizeResultRlContent = (QMUIRoundRelativeLayout) rootView;

      id = R.id.recognize_result_tv_address;
      TextView recognizeResultTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (recognizeResultTvAddress == null) {
        break missingId;
      }

      id = R.id.recognize_result_tv_error;
      TextView recognizeResultTvError = ViewBindings.findChildViewById(rootView, id);
      if (recognizeResultTvError == null) {
        break missingId;
      }

      id = R.id.recognize_result_tv_name;
      TextView recognizeResultTvName = ViewBindings.findChildViewById(rootView, id);
      if (recognizeResultTvName == null) {
        break missingId;
      }

      id = R.id.recognize_result_tv_phone;
      TextView recognizeResultTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (recognizeResultTvPhone == null) {
        break missingId;
      }

      id = R.id.recognize_result_tv_repeat;
      TextView recognizeResultTvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (recognizeResultTvRepeat == null) {
        break missingId;
      }

      id = R.id.recognize_result_tv_showSource;
      QMUIRoundButton recognizeResultTvShowSource = ViewBindings.findChildViewById(rootView, id);
      if (recognizeResultTvShowSource == null) {
        break missingId;
      }

      // The root is passed twice in effect, once as rootView and once as recognizeResultRlContent,
      // so getRoot and that field return the same view.
      return new ItemRecognizeExcelResultBinding((QMUIRoundRelativeLayout) rootView, etGoodName,
          recognizeResultFlShowSource, recognizeResultIvDelete, recognizeResultLlInfo,
          recognizeResultRlContent, recognizeResultTvAddress, recognizeResultTvError,
          recognizeResultTvName, recognizeResultTvPhone, recognizeResultTvRepeat,
          recognizeResultTvShowSource);
    }
    // For example, if recognize_result_tv_phone is absent, the seven earlier lookups pass, id is
    // that phone id, and the message ends with its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
