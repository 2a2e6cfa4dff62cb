/*
 * Inflates or wraps the print_cp_connect_error_dialog layout and exposes its two buttons, two
 * guide containers with their tip texts, title and close area as typed, non-null fields. Both
 * inflate overloads pass the inflated root to bind, which looks up all eight ids in order and
 * throws on the first absent one before any object is built. Callers hold the binding and use
 * getRoot as the dialog's content view.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * 连接打印机异常时的弹窗
 */
public final class PrintCpConnectErrorDialogBinding implements ViewBinding {

  /**
   * Private. getRoot returns it as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnNegative;

  @NonNull
  public final QMUIRoundButton btnPositive;

  @NonNull
  public final LinearLayout guideView1;

  @NonNull
  public final LinearLayout guideView2;

  @NonNull
  public final TextView tvGuideTip1;

  @NonNull
  public final TextView tvGuideTip2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewClose;

  private PrintCpConnectErrorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnNegative, @NonNull QMUIRoundButton btnPositive,
      @NonNull LinearLayout guideView1, @NonNull LinearLayout guideView2,
      @NonNull TextView tvGuideTip1, @NonNull TextView tvGuideTip2, @NonNull TextView tvTitle,
      @NonNull LinearLayout viewClose) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.guideView1 = guideView1;
    this.guideView2 = guideView2;
    this.tvGuideTip1 = tvGuideTip1;
    this.tvGuideTip2 = tvGuideTip2;
    this.tvTitle = tvTitle;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintCpConnectErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root carries no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintCpConnectErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root with params fit for parent.
    // The manual addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.print_cp_connect_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintCpConnectErrorDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so a break carries out the id of the first view not
    // found.
    missingId: {
      id = R.id.btn_negative;
      QMUIRoundButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }
      id = R.id.btn_positive;
      QMUIRoundButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }
      id = R.id.guide_view_1;
      LinearLayout guideView1 = ViewBindings.findChildViewById(rootView, id);
      if (guideView1 == null) {
        break missingId;
      }
      id = R.id.guide_view_2;
      LinearLayout guideView2 = ViewBindings.findChildViewById(rootView, id);
      if (guideView2 == null) {
        break missingId;
      }
      id = R.id.tv_guide_tip1;
      TextView tvGuideTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTip1 == null) {
        break missingId;
      }
      id = R.id.tv_guide_tip2;
      TextView tvGuideTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTip2 == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.view_close;
      LinearLayout viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The root is never looked up; the cast throws ClassCastException unless it is a
      // LinearLayout.
      return new PrintCpConnectErrorDialogBinding((LinearLayout) rootView, btnNegative, btnPositive,
          guideView1, guideView2, tvGuideTip1, tvGuideTip2, tvTitle, viewClose);
    }
    // Only reachable through a break. The numeric id becomes a readable resource name in the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
