/*
 * Binds the dispatch_record_input_detail_activity layout: a LinearLayout root holding the app's
 * own Toolbar, a QMUIRoundButton, and TextViews for the record fields and for the complete and
 * reject actions. The one-argument inflate delegates to the three-argument inflate, which inflates
 * the layout and passes the root to bind. bind resolves all eleven child views by id in a fixed
 * order and only then calls the private constructor, so every public field of a returned binding
 * is set. A missing view ends in a NullPointerException carrying that view's resource name.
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
import com.eltara.courier.base.widget.Toolbar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DispatchRecordInputDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final fields are assigned once in the constructor and never reassigned, so a binding
   * always refers to the same view objects.
   */
  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final TextView btnReject;

  /**
   * Typed as QMUIRoundButton, so the view with id dispatch_record_bt_endNumber must be that class
   * or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final QMUIRoundButton dispatchRecordBtEndNumber;

  @NonNull
  public final TextView dispatchRecordTvChange;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvExpressNumber;

  @NonNull
  public final TextView tvInputTime;

  @NonNull
  public final TextView tvInputor;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvPackageCode;

  /**
   * Private, so the only path to an instance is bind, after all eleven lookups have returned
   * views.
   */
  private DispatchRecordInputDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnComplete, @NonNull TextView btnReject,
      @NonNull QMUIRoundButton dispatchRecordBtEndNumber,
      @NonNull TextView dispatchRecordTvChange, @NonNull Toolbar toolbar,
      @NonNull TextView tvCompany, @NonNull TextView tvExpressNumber,
      @NonNull TextView tvInputTime, @NonNull TextView tvInputor, @NonNull TextView tvMobile,
      @NonNull TextView tvPackageCode) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnReject = btnReject;
    this.dispatchRecordBtEndNumber = dispatchRecordBtEndNumber;
    this.dispatchRecordTvChange = dispatchRecordTvChange;
    this.toolbar = toolbar;
    this.tvCompany = tvCompany;
    this.tvExpressNumber = tvExpressNumber;
    this.tvInputTime = tvInputTime;
    this.tvInputor = tvInputor;
    this.tvMobile = tvMobile;
    this.tvPackageCode = tvPackageCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchRecordInputDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when the caller attaches the root itself, for example through setContentView; no layout
    // params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchRecordInputDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout's own root. When requested, attaching
    // to parent happens in the next step.
    View root = inflater.inflate(R.layout.dispatch_record_input_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchRecordInputDetailActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The eleven lookups run in the order of the constructor's parameters. If btn_reject and
    // tv_mobile were both absent, id would hold btn_reject when the block is left, and the later
    // lookups would not run.
    missingId: {
      id = R.id.btn_complete;
      TextView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      TextView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.dispatch_record_bt_endNumber;
      QMUIRoundButton dispatchRecordBtEndNumber = ViewBindings.findChildViewById(rootView, id);
      if (dispatchRecordBtEndNumber == null) {
        break missingId;
      }

      id = R.id.dispatch_record_tv_change;
      TextView dispatchRecordTvChange = ViewBindings.findChildViewById(rootView, id);
      if (dispatchRecordTvChange == null) {
        break missingId;
      }

      // This is com.eltara.courier.base.widget.Toolbar, so the layout must use that class under
      // R.id.toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_express_number;
      TextView tvExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNumber == null) {
        break missingId;
      }

      id = R.id.tv_input_time;
      TextView tvInputTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTime == null) {
        break missingId;
      }

      id = R.id.tv_inputor;
      TextView tvInputor = ViewBindings.findChildViewById(rootView, id);
      if (tvInputor == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_package_code;
      TextView tvPackageCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageCode == null) {
        break missingId;
      }

      // Runs only after all eleven views were found; a root that is not a LinearLayout fails this
      // cast.
      return new DispatchRecordInputDetailActivityBinding((LinearLayout) rootView, btnComplete,
          btnReject, dispatchRecordBtEndNumber, dispatchRecordTvChange, toolbar, tvCompany,
          tvExpressNumber, tvInputTime, tvInputor, tvMobile, tvPackageCode);
    }
    // Converts the int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
