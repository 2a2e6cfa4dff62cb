package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * Binds activity_courier_certify. All nine views are required, and the root must be a LinearLayout
 * for the cast in bind.
 */
public final class ActivityCourierCertifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etExpressNumber;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout rlChooseCompany;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvCertifyCourier;

  @NonNull
  public final TextView tvCertifyError;

  @NonNull
  public final TextView tvCompanyLabel;

  @NonNull
  public final TextView tvExpressCom;

  @NonNull
  public final TextView tvExpressNumberLabel;

  private ActivityCourierCertifyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etExpressNumber, @NonNull ImageView imageView,
      @NonNull RelativeLayout rlChooseCompany, @NonNull ScrollView scrollview,
      @NonNull TextView tvCertifyCourier, @NonNull TextView tvCertifyError,
      @NonNull TextView tvCompanyLabel, @NonNull TextView tvExpressCom,
      @NonNull TextView tvExpressNumberLabel) {
    this.rootView = rootView;
    this.etExpressNumber = etExpressNumber;
    this.imageView = imageView;
    this.rlChooseCompany = rlChooseCompany;
    this.scrollview = scrollview;
    this.tvCertifyCourier = tvCertifyCourier;
    this.tvCertifyError = tvCertifyError;
    this.tvCompanyLabel = tvCompanyLabel;
    this.tvExpressCom = tvExpressCom;
    this.tvExpressNumberLabel = tvExpressNumberLabel;
  }

  /**
   * Covariant return lets callers use the root as a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourierCertifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourierCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent still provides layout params. attachToParent true with a null
    // parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.activity_courier_certify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourierCertifyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it runs, so a break leaves id on the failing view. Example:
    // if et_express_number is found but imageView is not, the message names imageView and the
    // seven later views are never looked up.
    missingId: {
      id = R.id.et_express_number;
      EditText etExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (etExpressNumber == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rl_choose_company;
      RelativeLayout rlChooseCompany = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseCompany == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_certify_courier;
      TextView tvCertifyCourier = ViewBindings.findChildViewById(rootView, id);
      if (tvCertifyCourier == null) {
        break missingId;
      }

      id = R.id.tv_certify_error;
      TextView tvCertifyError = ViewBindings.findChildViewById(rootView, id);
      if (tvCertifyError == null) {
        break missingId;
      }

      id = R.id.tv_company_label;
      TextView tvCompanyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyLabel == null) {
        break missingId;
      }

      id = R.id.tv_express_com;
      TextView tvExpressCom = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressCom == null) {
        break missingId;
      }

      id = R.id.tv_express_number_label;
      TextView tvExpressNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNumberLabel == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new ActivityCourierCertifyBinding((LinearLayout) rootView, etExpressNumber, imageView,
          rlChooseCompany, scrollview, tvCertifyCourier, tvCertifyError, tvCompanyLabel,
          tvExpressCom, tvExpressNumberLabel);
    }
    // Reports only the first missing id; further missing views surface after that one is added.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
