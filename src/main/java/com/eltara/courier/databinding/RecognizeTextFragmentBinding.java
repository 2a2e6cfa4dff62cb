/*
 * Gives typed access to the views of the recognize_text_fragment layout, with a LinearLayout root.
 * Callers reach bind either directly or through one of the two inflate methods. bind resolves the
 * start button, edit text, clear text, error tip and top bar by id and refuses to build the object
 * if any is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class RecognizeTextFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final QMUIRoundButton recognizeBtStart;

  @NonNull
  public final EditText recognizeEtText;

  @NonNull
  public final TextView recognizeTvClear;

  @NonNull
  public final TextView recognizeTvErrorTip;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final QMUITopBar topBar;

  private RecognizeTextFragmentBinding(@NonNull LinearLayout rootView_,
      @NonNull QMUIRoundButton recognizeBtStart, @NonNull EditText recognizeEtText,
      @NonNull TextView recognizeTvClear, @NonNull TextView recognizeTvErrorTip,
      @NonNull LinearLayout rootView, @NonNull QMUITopBar topBar) {
    this.rootView_ = rootView_;
    this.recognizeBtStart = recognizeBtStart;
    this.recognizeEtText = recognizeEtText;
    this.recognizeTvClear = recognizeTvClear;
    this.recognizeTvErrorTip = recognizeTvErrorTip;
    this.rootView = rootView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static RecognizeTextFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so parent is never touched on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecognizeTextFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so that bind receives the layout root rather than the
    // parent, and attaching is done by hand just after.
    View root = inflater.inflate(R.layout.recognize_text_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecognizeTextFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order, and id holds the id of the step that failed, which is the
    // only value the error message below needs.
    missingId: {
      id = R.id.recognize_bt_start;
      QMUIRoundButton recognizeBtStart = ViewBindings.findChildViewById(rootView, id);
      if (recognizeBtStart == null) {
        break missingId;
      }

      id = R.id.recognize_et_text;
      EditText recognizeEtText = ViewBindings.findChildViewById(rootView, id);
      if (recognizeEtText == null) {
        break missingId;
      }

      id = R.id.recognize_tv_clear;
      TextView recognizeTvClear = ViewBindings.findChildViewById(rootView, id);
      if (recognizeTvClear == null) {
        break missingId;
      }

      id = R.id.recognize_tv_error_tip;
      TextView recognizeTvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (recognizeTvErrorTip == null) {
        break missingId;
      }

      // The root is reused as the public rootView field without a lookup, so only its class is
      // checked, through this cast.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new RecognizeTextFragmentBinding((LinearLayout) rootView, recognizeBtStart,
          recognizeEtText, recognizeTvClear, recognizeTvErrorTip, rootView2, topBar);
    }
    // Reports the first missing view by its full resource name, for example one ending in
    // ":id/recognize_tv_clear" when the clear text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
