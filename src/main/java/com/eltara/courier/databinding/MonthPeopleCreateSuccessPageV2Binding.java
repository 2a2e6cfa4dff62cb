/*
 * Gives typed access to the month_people_create_success_page_v2 layout: a card container, an image
 * view, two LinearLayout rows, a watermark container, a QMUI top bar and four text views. inflate
 * builds the hierarchy and hands it to bind. bind looks up each child by id in a fixed order and
 * builds the binding only when all ten are present, otherwise it throws and names the first id it
 * could not find. The binding stores the references and nothing else.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class MonthPeopleCreateSuccessPageV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final ImageView codeView2;

  @NonNull
  public final LinearLayout llSavePic;

  @NonNull
  public final LinearLayout llShareWeixin;

  /**
   * Typed as plain View, so any view class at ll_watermark_container satisfies the lookup, but
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View llWatermarkContainer;

  /**
   * Must be a QMUITopBar at top_bar; another class there fails with ClassCastException during
   * bind.
   */
  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCourierName;

  @NonNull
  public final TextView tvTips1;

  /**
   * Private; instances come only from bind, after every argument has been checked for null.
   */
  private MonthPeopleCreateSuccessPageV2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cardView, @NonNull ImageView codeView2, @NonNull LinearLayout llSavePic,
      @NonNull LinearLayout llShareWeixin, @NonNull View llWatermarkContainer,
      @NonNull QMUITopBar topBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvCourierName, @NonNull TextView tvTips1) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.codeView2 = codeView2;
    this.llSavePic = llSavePic;
    this.llShareWeixin = llShareWeixin;
    this.llWatermarkContainer = llWatermarkContainer;
    this.topBar = topBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCourierName = tvCourierName;
    this.tvTips1 = tvTips1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthPeopleCreateSuccessPageV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthPeopleCreateSuccessPageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root is added to the parent by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.month_people_create_success_page_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthPeopleCreateSuccessPageV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order matters only for the error: the first absent id, starting with cardView, is the one
      // reported.
      id = R.id.cardView;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.codeView2;
      ImageView codeView2 = ViewBindings.findChildViewById(rootView, id);
      if (codeView2 == null) {
        break missingId;
      }

      id = R.id.ll_save_pic;
      LinearLayout llSavePic = ViewBindings.findChildViewById(rootView, id);
      if (llSavePic == null) {
        break missingId;
      }

      id = R.id.ll_share_weixin;
      LinearLayout llShareWeixin = ViewBindings.findChildViewById(rootView, id);
      if (llShareWeixin == null) {
        break missingId;
      }

      id = R.id.ll_watermark_container;
      View llWatermarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWatermarkContainer == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_courier_name;
      TextView tvCourierName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierName == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      // Runs only when all ten lookups returned views; the cast requires the layout root to be a
      // LinearLayout.
      return new MonthPeopleCreateSuccessPageV2Binding((LinearLayout) rootView, cardView, codeView2,
          llSavePic, llShareWeixin, llWatermarkContainer, topBar, tv1, tv2, tvCourierName, tvTips1);
    }
    // For example, if cardView is found but codeView2 is missing, id still holds R.id.codeView2,
    // and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
