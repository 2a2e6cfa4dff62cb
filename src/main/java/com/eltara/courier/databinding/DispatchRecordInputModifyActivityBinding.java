/*
 * Binds the dispatch_record_input_modify_activity layout, a LinearLayout root holding a Toolbar,
 * an EditText for the mobile number, a CheckBox, a save Button and four TextViews. inflate
 * produces the view tree, and bind looks up the eight children by id. bind either returns a
 * binding whose public fields hold those views or throws when one is absent. The fields are final
 * and are set only through the private constructor called from bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;

public final class DispatchRecordInputModifyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox cbSendSms;

  /**
   * Declared as EditText, so the view with id et_mobile must be an EditText or a subclass. The
   * widget type of each field is fixed by these declarations, and a layout view of another type
   * fails in bind.
   */
  @NonNull
  public final EditText etMobile;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvExpressNumber;

  @NonNull
  public final TextView tvMobileTip;

  @NonNull
  public final TextView tvPackageCode;

  /**
   * Called only from bind once all eight views are found; it stores the references without further
   * checks.
   */
  private DispatchRecordInputModifyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull CheckBox cbSendSms, @NonNull EditText etMobile,
      @NonNull Toolbar toolbar, @NonNull TextView tvCompany, @NonNull TextView tvExpressNumber,
      @NonNull TextView tvMobileTip, @NonNull TextView tvPackageCode) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbSendSms = cbSendSms;
    this.etMobile = etMobile;
    this.toolbar = toolbar;
    this.tvCompany = tvCompany;
    this.tvExpressNumber = tvExpressNumber;
    this.tvMobileTip = tvMobileTip;
    this.tvPackageCode = tvPackageCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchRecordInputModifyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and carries no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchRecordInputModifyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false. Attaching here instead would make inflate return
    // parent, and bind would then search from and cast the parent rather than the layout root.
    View root = inflater.inflate(R.layout.dispatch_record_input_modify_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchRecordInputModifyActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is btn_save, cb_send_sms, et_mobile, toolbar, then the four TextViews. The
    // first absent view ends the search, so the views after it are not looked up.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cb_send_sms;
      CheckBox cbSendSms = ViewBindings.findChildViewById(rootView, id);
      if (cbSendSms == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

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

      id = R.id.tv_mobile_tip;
      TextView tvMobileTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileTip == null) {
        break missingId;
      }

      id = R.id.tv_package_code;
      TextView tvPackageCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageCode == null) {
        break missingId;
      }

      // All eight children exist at this point; the cast still needs the layout root to be a
      // LinearLayout.
      return new DispatchRecordInputModifyActivityBinding((LinearLayout) rootView, btnSave,
          cbSendSms, etMobile, toolbar, tvCompany, tvExpressNumber, tvMobileTip, tvPackageCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
