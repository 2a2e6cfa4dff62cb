/*
 * Binds the special_cust_qrcode_tab_right layout. Under a LinearLayout root it holds a
 * QMUIRoundButton, a FrameLayout, an ImageView, three guidelines, a plain View, a Button and five
 * text views, thirteen children in all. bind checks them in field order and throws on the first
 * absent id. The activity binding calls bind with its included rightTab view, and the inflate
 * overloads inflate special_cust_qrcode_tab_right before calling the same bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class SpecialCustQrcodeTabRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnShowLeft;

  @NonNull
  public final FrameLayout cardView2;

  /**
   * Typed as an ImageView, unlike the QRCodeView that the left tab binding holds as codeView.
   */
  @NonNull
  public final ImageView codeView2;

  @NonNull
  public final Guideline gl4;

  @NonNull
  public final Guideline gl54;

  @NonNull
  public final Guideline guideline;

  /**
   * Typed only as View, so callers need a cast to use any subclass methods, and bind accepts a
   * view of any class that carries this id.
   */
  @NonNull
  public final View llWatermarkContainer;

  @NonNull
  public final Button shareToCustomer;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCourierName;

  @NonNull
  public final TextView tvTabRight;

  @NonNull
  public final TextView tvTips1;

  /**
   * Only bind calls this, once all thirteen lookups have returned non-null views.
   */
  private SpecialCustQrcodeTabRightBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnShowLeft, @NonNull FrameLayout cardView2,
      @NonNull ImageView codeView2, @NonNull Guideline gl4, @NonNull Guideline gl54,
      @NonNull Guideline guideline, @NonNull View llWatermarkContainer,
      @NonNull Button shareToCustomer, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvCourierName, @NonNull TextView tvTabRight, @NonNull TextView tvTips1) {
    this.rootView = rootView;
    this.btnShowLeft = btnShowLeft;
    this.cardView2 = cardView2;
    this.codeView2 = codeView2;
    this.gl4 = gl4;
    this.gl54 = gl54;
    this.guideline = guideline;
    this.llWatermarkContainer = llWatermarkContainer;
    this.shareToCustomer = shareToCustomer;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCourierName = tvCourierName;
    this.tvTabRight = tvTabRight;
    this.tvTips1 = tvTips1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialCustQrcodeTabRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialCustQrcodeTabRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done by hand below, and it throws a
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.special_cust_qrcode_tab_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialCustQrcodeTabRightBinding bind(@NonNull View rootView) {
    // A missing required child view leaves the block and ends in the exception below.
    int id;
    missingId: {
      id = R.id.btnShowLeft;
      // The search covers the views under rootView but not rootView itself. A view with this id of
      // another class fails with a ClassCastException on assignment.
      QMUIRoundButton btnShowLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnShowLeft == null) {
        break missingId;
      }

      id = R.id.cardView2;
      FrameLayout cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.codeView2;
      ImageView codeView2 = ViewBindings.findChildViewById(rootView, id);
      if (codeView2 == null) {
        break missingId;
      }

      // Layout ids keep underscores that the fields drop: gl_4, gl_54, ll_watermark_container,
      // tv_courier_name and tv_tips1 map to gl4, gl54, llWatermarkContainer, tvCourierName and
      // tvTips1.
      id = R.id.gl_4;
      Guideline gl4 = ViewBindings.findChildViewById(rootView, id);
      if (gl4 == null) {
        break missingId;
      }

      id = R.id.gl_54;
      Guideline gl54 = ViewBindings.findChildViewById(rootView, id);
      if (gl54 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ll_watermark_container;
      View llWatermarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWatermarkContainer == null) {
        break missingId;
      }

      id = R.id.shareToCustomer;
      Button shareToCustomer = ViewBindings.findChildViewById(rootView, id);
      if (shareToCustomer == null) {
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

      id = R.id.tvTabRight;
      TextView tvTabRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRight == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      // Casting the root assumes the layout's root element is a LinearLayout. This line runs only
      // after all thirteen children were found.
      return new SpecialCustQrcodeTabRightBinding((LinearLayout) rootView, btnShowLeft, cardView2,
          codeView2, gl4, gl54, guideline, llWatermarkContainer, shareToCustomer, tv1, tv2,
          tvCourierName, tvTabRight, tvTips1);
    }
    // If, say, tv2 is absent, id still holds R.id.tv2 here, so the exception names id/tv2, and
    // tvCourierName, tvTabRight and tvTips1 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
