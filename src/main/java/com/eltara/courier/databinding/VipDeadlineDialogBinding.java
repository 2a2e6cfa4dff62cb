/*
 * Binds the vip_deadline_dialog layout, whose root is a QMUI rounded LinearLayout, to ten typed
 * view fields: an OK button, five LinearLayout sections and four deadline TextViews. The static
 * inflate overloads build the view tree and pass it to bind, which resolves every child by ID in a
 * fixed order. It either constructs the binding through the private constructor or throws, naming
 * the first missing ID. All fields are final and set once, so a binding always refers to the view
 * tree it was created from.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class VipDeadlineDialogBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnOk;

  @NonNull
  public final LinearLayout layoutPaid;

  @NonNull
  public final LinearLayout layoutPaidApp;

  @NonNull
  public final LinearLayout layoutPaidWeb;

  @NonNull
  public final LinearLayout layoutSuperVip;

  @NonNull
  public final LinearLayout layoutVip;

  /**
   * Each deadline TextView matches by name one of the section layouts; the binding only exposes
   * them and sets no text itself.
   */
  @NonNull
  public final TextView tvDeadlinePaidApp;

  @NonNull
  public final TextView tvDeadlinePaidWeb;

  @NonNull
  public final TextView tvDeadlineSuperVip;

  @NonNull
  public final TextView tvDeadlineVip;

  /**
   * Private so that bind, which has already checked every argument for null, is the only route to
   * an instance.
   */
  private VipDeadlineDialogBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRoundButton btnOk, @NonNull LinearLayout layoutPaid,
      @NonNull LinearLayout layoutPaidApp, @NonNull LinearLayout layoutPaidWeb,
      @NonNull LinearLayout layoutSuperVip, @NonNull LinearLayout layoutVip,
      @NonNull TextView tvDeadlinePaidApp, @NonNull TextView tvDeadlinePaidWeb,
      @NonNull TextView tvDeadlineSuperVip, @NonNull TextView tvDeadlineVip) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.layoutPaid = layoutPaid;
    this.layoutPaidApp = layoutPaidApp;
    this.layoutPaidWeb = layoutPaidWeb;
    this.layoutSuperVip = layoutSuperVip;
    this.layoutVip = layoutVip;
    this.tvDeadlinePaidApp = tvDeadlinePaidApp;
    this.tvDeadlinePaidWeb = tvDeadlinePaidWeb;
    this.tvDeadlineSuperVip = tvDeadlineSuperVip;
    this.tvDeadlineVip = tvDeadlineVip;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipDeadlineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipDeadlineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards when attachToParent is true; with a
    // null parent the root gets no parent layout params.
    View root = inflater.inflate(R.layout.vip_deadline_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipDeadlineDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order; the first null breaks out with id holding that view's ID, so
    // with a layout missing only layout_vip the error names layout_vip and the four TextView
    // lookups never run.
    missingId: {
      id = R.id.btn_ok;
      // findChildViewById takes its target type from the variable, so a view with this ID that is
      // not a QMUIRoundButton fails with ClassCastException rather than the missing-view error.
      QMUIRoundButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layout_paid;
      LinearLayout layoutPaid = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaid == null) {
        break missingId;
      }

      id = R.id.layout_paid_app;
      LinearLayout layoutPaidApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaidApp == null) {
        break missingId;
      }

      id = R.id.layout_paid_web;
      LinearLayout layoutPaidWeb = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaidWeb == null) {
        break missingId;
      }

      id = R.id.layout_super_vip;
      LinearLayout layoutSuperVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuperVip == null) {
        break missingId;
      }

      id = R.id.layout_vip;
      LinearLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.tv_deadline_paid_app;
      TextView tvDeadlinePaidApp = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadlinePaidApp == null) {
        break missingId;
      }

      id = R.id.tv_deadline_paid_web;
      TextView tvDeadlinePaidWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadlinePaidWeb == null) {
        break missingId;
      }

      id = R.id.tv_deadline_super_vip;
      TextView tvDeadlineSuperVip = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadlineSuperVip == null) {
        break missingId;
      }

      id = R.id.tv_deadline_vip;
      TextView tvDeadlineVip = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadlineVip == null) {
        break missingId;
      }

      // The root cast requires the inflated layout's top element to be a QMUIRoundLinearLayout.
      return new VipDeadlineDialogBinding((QMUIRoundLinearLayout) rootView, btnOk, layoutPaid,
          layoutPaidApp, layoutPaidWeb, layoutSuperVip, layoutVip, tvDeadlinePaidApp,
          tvDeadlinePaidWeb, tvDeadlineSuperVip, tvDeadlineVip);
    }
    // Reached only through a break; the resource name makes the message readable instead of a bare
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
