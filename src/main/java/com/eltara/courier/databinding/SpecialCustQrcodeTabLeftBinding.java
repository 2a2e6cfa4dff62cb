/*
 * Binds the special_cust_qrcode_tab_left layout. Under a LinearLayout root it holds three
 * QMUIRoundButtons, a FrameLayout, a QRCodeView, a CompaniesContainer, three guidelines and four
 * text views. bind walks the thirteen required ids in field order and stops at the first one that
 * is absent. Only when all thirteen are found does it build the binding through the private
 * constructor. The activity binding reaches this class by calling bind on its included leftTab
 * view, and the inflate overloads inflate special_cust_qrcode_tab_left and then call the same
 * bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.zxing.client.android.QRCodeView;
import com.eltara.courier.R;
import com.eltara.courier.mine.view.month.CompaniesContainer;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class SpecialCustQrcodeTabLeftBinding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot(), which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnPrintCode;

  @NonNull
  public final QMUIRoundButton btnSaveCode;

  @NonNull
  public final QMUIRoundButton btnShowRight;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final QRCodeView codeView;

  @NonNull
  public final CompaniesContainer companiesContainer;

  /**
   * The guidelines are required just like the other children, so removing one from the layout
   * makes bind throw even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline gl46;

  @NonNull
  public final Guideline gl50;

  @NonNull
  public final Guideline gl96;

  @NonNull
  public final TextView tvCompaniesLabel;

  @NonNull
  public final TextView tvQRCodeName;

  @NonNull
  public final TextView tvQRCodeNumber;

  @NonNull
  public final TextView tvTabLeft;

  private SpecialCustQrcodeTabLeftBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnPrintCode, @NonNull QMUIRoundButton btnSaveCode,
      @NonNull QMUIRoundButton btnShowRight, @NonNull FrameLayout cardView,
      @NonNull QRCodeView codeView, @NonNull CompaniesContainer companiesContainer,
      @NonNull Guideline gl46, @NonNull Guideline gl50, @NonNull Guideline gl96,
      @NonNull TextView tvCompaniesLabel, @NonNull TextView tvQRCodeName,
      @NonNull TextView tvQRCodeNumber, @NonNull TextView tvTabLeft) {
    this.rootView = rootView;
    this.btnPrintCode = btnPrintCode;
    this.btnSaveCode = btnSaveCode;
    this.btnShowRight = btnShowRight;
    this.cardView = cardView;
    this.codeView = codeView;
    this.companiesContainer = companiesContainer;
    this.gl46 = gl46;
    this.gl50 = gl50;
    this.gl96 = gl96;
    this.tvCompaniesLabel = tvCompaniesLabel;
    this.tvQRCodeName = tvQRCodeName;
    this.tvQRCodeNumber = tvQRCodeNumber;
    this.tvTabLeft = tvTabLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialCustQrcodeTabLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialCustQrcodeTabLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this step the parent only supplies layout params. Attaching happens below, so
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.special_cust_qrcode_tab_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialCustQrcodeTabLeftBinding bind(@NonNull View rootView) {
    // A missing required child view leaves the block and ends in the exception below.
    int id;
    missingId: {
      id = R.id.btnPrintCode;
      // findChildViewById searches the views under rootView, not rootView itself. If a view with
      // this id has another class, the assignment fails with a ClassCastException.
      QMUIRoundButton btnPrintCode = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintCode == null) {
        break missingId;
      }

      id = R.id.btnSaveCode;
      QMUIRoundButton btnSaveCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCode == null) {
        break missingId;
      }

      id = R.id.btnShowRight;
      QMUIRoundButton btnShowRight = ViewBindings.findChildViewById(rootView, id);
      if (btnShowRight == null) {
        break missingId;
      }

      id = R.id.cardView;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.codeView;
      QRCodeView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.companiesContainer;
      CompaniesContainer companiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (companiesContainer == null) {
        break missingId;
      }

      // The layout ids gl_46, gl_50 and gl_96 contain underscores, while the fields drop them, as
      // gl46, gl50 and gl96.
      id = R.id.gl_46;
      Guideline gl46 = ViewBindings.findChildViewById(rootView, id);
      if (gl46 == null) {
        break missingId;
      }

      id = R.id.gl_50;
      Guideline gl50 = ViewBindings.findChildViewById(rootView, id);
      if (gl50 == null) {
        break missingId;
      }

      id = R.id.gl_96;
      Guideline gl96 = ViewBindings.findChildViewById(rootView, id);
      if (gl96 == null) {
        break missingId;
      }

      id = R.id.tvCompaniesLabel;
      TextView tvCompaniesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCompaniesLabel == null) {
        break missingId;
      }

      id = R.id.tvQRCodeName;
      TextView tvQRCodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvQRCodeName == null) {
        break missingId;
      }

      id = R.id.tvQRCodeNumber;
      TextView tvQRCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQRCodeNumber == null) {
        break missingId;
      }

      id = R.id.tvTabLeft;
      TextView tvTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLeft == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a LinearLayout fails here with
      // a ClassCastException, but only after all thirteen lookups have passed.
      return new SpecialCustQrcodeTabLeftBinding((LinearLayout) rootView, btnPrintCode, btnSaveCode,
          btnShowRight, cardView, codeView, companiesContainer, gl46, gl50, gl96, tvCompaniesLabel,
          tvQRCodeName, tvQRCodeNumber, tvTabLeft);
    }
    // This is reached only through a break, and id holds the id that failed. For example, if
    // tvQRCodeName is absent, the message names id/tvQRCodeName, and tvQRCodeNumber and tvTabLeft
    // are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
