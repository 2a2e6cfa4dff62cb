/*
 * Wraps the view_input_weight_waiting_empty layout, a LinearLayout root holding a round button, an
 * image and a text, and exposes each as a final field. Callers either inflate the layout through
 * one of the inflate overloads or pass an already inflated root to bind. Both paths end in bind,
 * which finds every child by id. It throws a NullPointerException naming the first id it cannot
 * find.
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

public final class ViewInputWeightWaitingEmptyBinding implements ViewBinding {
  @NonNull
  public final QMUIRoundButton btnViewEnterResult;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child lookup: bind stores the root view itself here, so this field and getRoot return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout emptyRetryView;

  @NonNull
  public final ImageView emptyViewIvImg;

  @NonNull
  public final TextView emptyViewTvText;

  private ViewInputWeightWaitingEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnViewEnterResult, @NonNull LinearLayout emptyRetryView,
      @NonNull ImageView emptyViewIvImg, @NonNull TextView emptyViewTvText) {
    this.rootView = rootView;
    this.btnViewEnterResult = btnViewEnterResult;
    this.emptyRetryView = emptyRetryView;
    this.emptyViewIvImg = emptyViewIvImg;
    this.emptyViewTvText = emptyViewTvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputWeightWaitingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputWeightWaitingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned view is the layout root rather than the
    // parent. The addView below does the attaching and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_input_weight_waiting_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputWeightWaitingEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_view_enter_result;
      QMUIRoundButton btnViewEnterResult = ViewBindings.findChildViewById(rootView, id);
      if (btnViewEnterResult == null) {
        break missingId;
      }

      // The lookup helper searches only below rootView, so the root is cast directly instead. A
      // root that is not a LinearLayout fails here with ClassCastException, not with the
      // missing-id error.
      LinearLayout emptyRetryView = (LinearLayout) rootView;

      id = R.id.empty_view_iv_img;
      ImageView emptyViewIvImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewIvImg == null) {
        break missingId;
      }

      id = R.id.empty_view_tv_text;
      TextView emptyViewTvText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTvText == null) {
        break missingId;
      }

      return new ViewInputWeightWaitingEmptyBinding((LinearLayout) rootView, btnViewEnterResult,
          emptyRetryView, emptyViewIvImg, emptyViewTvText);
    }
    // id still holds the last value assigned before the break, so the message names the child that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
