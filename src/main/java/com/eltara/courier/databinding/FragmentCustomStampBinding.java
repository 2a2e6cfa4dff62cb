/*
 * Wraps the fragment_custom_stamp layout, whose root is a NestedScrollView, and exposes sixteen
 * child views as public final fields: two CardViews, an ImageView, three LinearLayouts, three
 * QMUIRoundLinearLayouts and seven TextViews. Both inflate overloads funnel into bind, which
 * resolves the ids one after another and builds the instance only when all sixteen are found;
 * otherwise it throws, naming the first missing id. The constructor is private, so bind is the
 * only place instances are made, and holders can rely on every field being non-null.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class FragmentCustomStampBinding implements ViewBinding {
  /**
   * The root is kept private and handed out only through getRoot, typed as the concrete
   * NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cardBindingStamp;

  @NonNull
  public final CardView cardBuyStamp;

  @NonNull
  public final ImageView ivBindingResult;

  @NonNull
  public final LinearLayout llBindingEnsureWindow;

  @NonNull
  public final LinearLayout llBindingResultWindow;

  @NonNull
  public final QMUIRoundLinearLayout llBindingStamp;

  @NonNull
  public final LinearLayout llBindingWindow;

  @NonNull
  public final QMUIRoundLinearLayout llBuyStamp;

  @NonNull
  public final QMUIRoundLinearLayout llUseStamp;

  @NonNull
  public final TextView tvBindingEnsureCourierName;

  @NonNull
  public final TextView tvBindingEnsureStampCode;

  @NonNull
  public final TextView tvBindingEnsureTips;

  @NonNull
  public final TextView tvBindingResult;

  @NonNull
  public final TextView tvBindingResultInfo;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final TextView tvRightBtn;

  private FragmentCustomStampBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView cardBindingStamp, @NonNull CardView cardBuyStamp,
      @NonNull ImageView ivBindingResult, @NonNull LinearLayout llBindingEnsureWindow,
      @NonNull LinearLayout llBindingResultWindow,
      @NonNull QMUIRoundLinearLayout llBindingStamp, @NonNull LinearLayout llBindingWindow,
      @NonNull QMUIRoundLinearLayout llBuyStamp, @NonNull QMUIRoundLinearLayout llUseStamp,
      @NonNull TextView tvBindingEnsureCourierName, @NonNull TextView tvBindingEnsureStampCode,
      @NonNull TextView tvBindingEnsureTips, @NonNull TextView tvBindingResult,
      @NonNull TextView tvBindingResultInfo, @NonNull TextView tvLeftBtn,
      @NonNull TextView tvRightBtn) {
    this.rootView = rootView;
    this.cardBindingStamp = cardBindingStamp;
    this.cardBuyStamp = cardBuyStamp;
    this.ivBindingResult = ivBindingResult;
    this.llBindingEnsureWindow = llBindingEnsureWindow;
    this.llBindingResultWindow = llBindingResultWindow;
    this.llBindingStamp = llBindingStamp;
    this.llBindingWindow = llBindingWindow;
    this.llBuyStamp = llBuyStamp;
    this.llUseStamp = llUseStamp;
    this.tvBindingEnsureCourierName = tvBindingEnsureCourierName;
    this.tvBindingEnsureStampCode = tvBindingEnsureStampCode;
    this.tvBindingEnsureTips = tvBindingEnsureTips;
    this.tvBindingResult = tvBindingResult;
    this.tvBindingResultInfo = tvBindingResultInfo;
    this.tvLeftBtn = tvLeftBtn;
    this.tvRightBtn = tvRightBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomStampBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomStampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater generate layout params for the root
    // from parent without adding it. Attachment is done by hand just below, which is why parent
    // must not be null when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_custom_stamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so a layout missing any
    // required id fails here even after the root was added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCustomStampBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.card_binding_stamp;
      // findChildViewById is generic, so the result is cast to CardView at this assignment; a view
      // with this id but another class throws ClassCastException instead of reaching the null
      // check.
      CardView cardBindingStamp = ViewBindings.findChildViewById(rootView, id);
      if (cardBindingStamp == null) {
        break missingId;
      }

      id = R.id.card_buy_stamp;
      CardView cardBuyStamp = ViewBindings.findChildViewById(rootView, id);
      if (cardBuyStamp == null) {
        break missingId;
      }

      id = R.id.iv_binding_result;
      ImageView ivBindingResult = ViewBindings.findChildViewById(rootView, id);
      if (ivBindingResult == null) {
        break missingId;
      }

      id = R.id.ll_binding_ensure_window;
      LinearLayout llBindingEnsureWindow = ViewBindings.findChildViewById(rootView, id);
      if (llBindingEnsureWindow == null) {
        break missingId;
      }

      id = R.id.ll_binding_result_window;
      LinearLayout llBindingResultWindow = ViewBindings.findChildViewById(rootView, id);
      if (llBindingResultWindow == null) {
        break missingId;
      }

      id = R.id.ll_binding_stamp;
      // This and the next two QMUIRoundLinearLayout lookups are cast to that library class at
      // assignment, so the layout must declare that class or a subclass for these ids.
      QMUIRoundLinearLayout llBindingStamp = ViewBindings.findChildViewById(rootView, id);
      if (llBindingStamp == null) {
        break missingId;
      }

      id = R.id.ll_binding_window;
      LinearLayout llBindingWindow = ViewBindings.findChildViewById(rootView, id);
      if (llBindingWindow == null) {
        break missingId;
      }

      id = R.id.ll_buy_stamp;
      QMUIRoundLinearLayout llBuyStamp = ViewBindings.findChildViewById(rootView, id);
      if (llBuyStamp == null) {
        break missingId;
      }

      id = R.id.ll_use_stamp;
      QMUIRoundLinearLayout llUseStamp = ViewBindings.findChildViewById(rootView, id);
      if (llUseStamp == null) {
        break missingId;
      }

      id = R.id.tv_binding_ensure_courier_name;
      TextView tvBindingEnsureCourierName = ViewBindings.findChildViewById(rootView, id);
      if (tvBindingEnsureCourierName == null) {
        break missingId;
      }

      id = R.id.tv_binding_ensure_stamp_code;
      TextView tvBindingEnsureStampCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBindingEnsureStampCode == null) {
        break missingId;
      }

      id = R.id.tv_binding_ensure_tips;
      TextView tvBindingEnsureTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBindingEnsureTips == null) {
        break missingId;
      }

      id = R.id.tv_binding_result;
      TextView tvBindingResult = ViewBindings.findChildViewById(rootView, id);
      if (tvBindingResult == null) {
        break missingId;
      }

      id = R.id.tv_binding_result_info;
      TextView tvBindingResultInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBindingResultInfo == null) {
        break missingId;
      }

      id = R.id.tv_left_btn;
      TextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast assumes the root itself is a
      // NestedScrollView and throws ClassCastException if bind is given some other view.
      return new FragmentCustomStampBinding((NestedScrollView) rootView, cardBindingStamp,
          cardBuyStamp, ivBindingResult, llBindingEnsureWindow, llBindingResultWindow,
          llBindingStamp, llBindingWindow, llBuyStamp, llUseStamp, tvBindingEnsureCourierName,
          tvBindingEnsureStampCode, tvBindingEnsureTips, tvBindingResult, tvBindingResultInfo,
          tvLeftBtn, tvRightBtn);
    }
    // Only reachable through a break, so id still holds the last id tried. For example, if
    // ll_buy_stamp is absent, the lookups from card_binding_stamp through ll_binding_window
    // succeed and id is left as R.id.ll_buy_stamp. The message then reads "Missing required view
    // with ID: " followed by that resource name in package:id/ll_buy_stamp form. Later ids are
    // never checked, so only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
