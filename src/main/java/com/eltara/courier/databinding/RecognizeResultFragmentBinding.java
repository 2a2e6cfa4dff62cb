/*
 * Gives typed access to every view in the recognize_result_fragment layout whose root is a
 * LinearLayout. Both inflate methods end in bind, and callers may also call bind directly on a
 * root they already have. bind looks up each required child by id and throws as soon as one is
 * absent, so an instance never exists with a missing view. All fields are final and set once in
 * the private constructor, which only bind calls.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class RecognizeResultFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final QMUIRoundButton recognizeBtFinish;

  @NonNull
  public final QMUIRoundButton recognizeBtReDo;

  @NonNull
  public final RecyclerView recognizeResultList;

  @NonNull
  public final LinearLayout recognizeResultLlBottom;

  @NonNull
  public final LinearLayout recognizeResultLlSource;

  @NonNull
  public final TextView recognizeResultTvSource;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final QMUITopBar topBar;

  private RecognizeResultFragmentBinding(@NonNull LinearLayout rootView_,
      @NonNull QMUIRoundButton recognizeBtFinish, @NonNull QMUIRoundButton recognizeBtReDo,
      @NonNull RecyclerView recognizeResultList, @NonNull LinearLayout recognizeResultLlBottom,
      @NonNull LinearLayout recognizeResultLlSource, @NonNull TextView recognizeResultTvSource,
      @NonNull LinearLayout rootView, @NonNull QMUITopBar topBar) {
    this.rootView_ = rootView_;
    this.recognizeBtFinish = recognizeBtFinish;
    this.recognizeBtReDo = recognizeBtReDo;
    this.recognizeResultList = recognizeResultList;
    this.recognizeResultLlBottom = recognizeResultLlBottom;
    this.recognizeResultLlSource = recognizeResultLlSource;
    this.recognizeResultTvSource = recognizeResultTvSource;
    this.rootView = rootView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static RecognizeResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until whoever
    // adds it supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecognizeResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent without attaching. The view returned is then always the layout root, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.recognize_result_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecognizeResultFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first missing
    // view in this order: finish button, redo button, list, bottom row, source row, source text,
    // top bar. A successful run returns from inside the block and never reaches the throw below.
    missingId: {
      id = R.id.recognize_bt_finish;
      QMUIRoundButton recognizeBtFinish = ViewBindings.findChildViewById(rootView, id);
      if (recognizeBtFinish == null) {
        break missingId;
      }

      id = R.id.recognize_bt_reDo;
      QMUIRoundButton recognizeBtReDo = ViewBindings.findChildViewById(rootView, id);
      if (recognizeBtReDo == null) {
        break missingId;
      }

      id = R.id.recognize_result_list;
      RecyclerView recognizeResultList = ViewBindings.findChildViewById(rootView, id);
      if (recognizeResultList == null) {
        break missingId;
      }

      id = R.id.recognize_result_ll_bottom;
      LinearLayout recognizeResultLlBottom = ViewBindings.findChildViewById(rootView, id);
      if (recognizeResultLlBottom == null) {
        break missingId;
      }

      id = R.id.recognize_result_ll_source;
      LinearLayout recognizeResultLlSource = ViewBindings.findChildViewById(rootView, id);
      if (recognizeResultLlSource == null) {
        break missingId;
      }

      id = R.id.recognize_result_tv_source;
      TextView recognizeResultTvSource = ViewBindings.findChildViewById(rootView, id);
      if (recognizeResultTvSource == null) {
        break missingId;
      }

      // This cast does no lookup and leaves id unchanged, but it throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new RecognizeResultFragmentBinding((LinearLayout) rootView, recognizeBtFinish,
          recognizeBtReDo, recognizeResultList, recognizeResultLlBottom, recognizeResultLlSource,
          recognizeResultTvSource, rootView2, topBar);
    }
    // getResourceName returns the full package:type/entry name, so a missing top bar gives a
    // message ending in ":id/top_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
