/*
 * Gives typed access to the activity_apply_station_step layout: a LinearLayout root with thirteen
 * required children, among them two CardViews with status ImageViews, QMUI round buttons and
 * several TextViews. inflate builds the view tree and passes it to bind, which resolves each child
 * by ID in a fixed order and returns a binding only when all are found. Otherwise binding ends
 * with a NullPointerException carrying the resource name of the first absent view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Final, immutable container; its private constructor is reached only from bind, after every view
 * has been checked.
 */
public final class ActivityApplyStationStepBinding implements ViewBinding {
  /**
   * Returned by getRoot; the view handed to bind must be a LinearLayout, since bind casts it and a
   * different type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btOpen;

  @NonNull
  public final CardView cvStep1;

  @NonNull
  public final CardView cvStep2;

  @NonNull
  public final ImageView ivStep1Status;

  @NonNull
  public final ImageView ivStep2Status;

  @NonNull
  public final TextView ivStep2Title;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final QMUIRoundButton tvFloatTip1;

  @NonNull
  public final QMUIRoundButton tvFloatTip2;

  @NonNull
  public final TextView tvStep2Tip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTop;

  /**
   * Stores the views unchanged; several parameters share a type, so the order must match the call
   * in bind.
   */
  private ActivityApplyStationStepBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btOpen, @NonNull CardView cvStep1, @NonNull CardView cvStep2,
      @NonNull ImageView ivStep1Status, @NonNull ImageView ivStep2Status,
      @NonNull TextView ivStep2Title, @NonNull ImageView ivTop, @NonNull QMUITopBar topBar,
      @NonNull QMUIRoundButton tvFloatTip1, @NonNull QMUIRoundButton tvFloatTip2,
      @NonNull TextView tvStep2Tip, @NonNull TextView tvTip, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.btOpen = btOpen;
    this.cvStep1 = cvStep1;
    this.cvStep2 = cvStep2;
    this.ivStep1Status = ivStep1Status;
    this.ivStep2Status = ivStep2Status;
    this.ivStep2Title = ivStep2Title;
    this.ivTop = ivTop;
    this.topBar = topBar;
    this.tvFloatTip1 = tvFloatTip1;
    this.tvFloatTip2 = tvFloatTip2;
    this.tvStep2Tip = tvStep2Tip;
    this.tvTip = tvTip;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyStationStepBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyStationStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent, if any, is used only to resolve layout
    // params.
    View root = inflater.inflate(R.layout.activity_apply_station_step, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyStationStepBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for failed lookups: each break arrives with id
    // naming the view that was not found.
    missingId: {
      id = R.id.bt_open;
      QMUIRoundButton btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.cv_step1;
      CardView cvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (cvStep1 == null) {
        break missingId;
      }

      id = R.id.cv_step2;
      CardView cvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (cvStep2 == null) {
        break missingId;
      }

      id = R.id.iv_step1_status;
      ImageView ivStep1Status = ViewBindings.findChildViewById(rootView, id);
      if (ivStep1Status == null) {
        break missingId;
      }

      id = R.id.iv_step2_status;
      ImageView ivStep2Status = ViewBindings.findChildViewById(rootView, id);
      if (ivStep2Status == null) {
        break missingId;
      }

      id = R.id.iv_step2_title;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // if the layout's view with this ID is of another type, ClassCastException is thrown here
      // rather than a missing-view error.
      TextView ivStep2Title = ViewBindings.findChildViewById(rootView, id);
      if (ivStep2Title == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_float_tip1;
      QMUIRoundButton tvFloatTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatTip1 == null) {
        break missingId;
      }

      id = R.id.tv_float_tip2;
      QMUIRoundButton tvFloatTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatTip2 == null) {
        break missingId;
      }

      id = R.id.tv_step2_tip;
      TextView tvStep2Tip = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Tip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Each view goes to the constructor parameter of the same name; with three QMUIRoundButton
      // and four TextView fields, a swapped argument would compile silently.
      return new ActivityApplyStationStepBinding((LinearLayout) rootView, btOpen, cvStep1, cvStep2,
          ivStep1Status, ivStep2Status, ivStep2Title, ivTop, topBar, tvFloatTip1, tvFloatTip2,
          tvStep2Tip, tvTip, tvTop);
    }
    // Converts the failing numeric ID into its package:id/entry name so the thrown message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
