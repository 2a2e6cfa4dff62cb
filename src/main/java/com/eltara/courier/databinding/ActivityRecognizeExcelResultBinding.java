/*
 * Gives an activity typed fields for every view in the Excel-recognition result layout, so it does
 * not have to look each view up by id. Both inflate overloads build the view tree and pass it to
 * bind. bind finds each required child in a fixed order and hands them all to the private
 * constructor. If a view is absent, bind throws a NullPointerException that names the first
 * missing id. The object only stores the references it is given and does not change any view.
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
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Instances can only be created through bind, because the constructor is private, so every field
 * is non-null once an instance exists.
 */
public final class ActivityRecognizeExcelResultBinding implements ViewBinding {
  /**
   * Holds the same object as the public rootView field, since bind passes the same root view for
   * both; getRoot returns this copy.
   */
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
  public final MultipleStatusView recognizeStatusView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * The first and ninth arguments always receive the same root from bind; the constructor stores
   * what it is given without checking it.
   */
  private ActivityRecognizeExcelResultBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton recognizeBtFinish, @NonNull QMUIRoundButton recognizeBtReDo,
      @NonNull RecyclerView recognizeResultList, @NonNull LinearLayout recognizeResultLlBottom,
      @NonNull LinearLayout recognizeResultLlSource, @NonNull TextView recognizeResultTvSource,
      @NonNull MultipleStatusView recognizeStatusView, @NonNull LinearLayout rootView2,
      @NonNull QMUITopBar topBar) {
    this.rootView_ = rootView;
    this.recognizeBtFinish = recognizeBtFinish;
    this.recognizeBtReDo = recognizeBtReDo;
    this.recognizeResultList = recognizeResultList;
    this.recognizeResultLlBottom = recognizeResultLlBottom;
    this.recognizeResultLlSource = recognizeResultLlSource;
    this.recognizeResultTvSource = recognizeResultTvSource;
    this.recognizeStatusView = recognizeStatusView;
    this.rootView = rootView2;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityRecognizeExcelResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecognizeExcelResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent, if given, only supplies layout params;
    // the attach step is done by hand below.
    View root = inflater.inflate(R.layout.activity_recognize_excel_result, parent, false);
    // When attachToParent is true the parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecognizeExcelResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names exactly the view that was
      // not found. Because the checks run in this order, the first absent view is the one
      // reported.
      id = R.id.recognize_bt_finish;
      // findChildViewById is generic and casts its result to the declared type, so a view with
      // this id but a different class throws ClassCastException instead of breaking out.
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

      id = R.id.recognize_status_view;
      MultipleStatusView recognizeStatusView = ViewBindings.findChildViewById(rootView, id);
      if (recognizeStatusView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById only searches below the
      // root. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityRecognizeExcelResultBinding((LinearLayout) rootView, recognizeBtFinish,
          recognizeBtReDo, recognizeResultList, recognizeResultLlBottom, recognizeResultLlSource,
          recognizeResultTvSource, recognizeStatusView, rootView2, topBar);
    }
    // Only a break reaches this line. getResourceName turns the numeric id into its full resource
    // name; for example, a missing top bar produces a message ending in id/top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
