/*
 * Inflates the good_info_confirm_dialog layout and keeps typed references to twenty-seven views
 * inside it. inflate builds the view tree and hands its root to bind, which looks up each child by
 * id and passes them all to the private constructor. Callers reach the whole tree through getRoot
 * and each widget through its public final field, so they never search by id themselves. bind
 * either returns a binding with every field set or throws before any binding exists, and the root
 * must be a LinearLayout because bind casts it to one.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.receive.order.AddAndSubtractEditView;

/**
 * Holds view references and nothing else: it adds no listeners and keeps no other state, so any
 * behaviour for these widgets is set up by the caller through the fields.
 */
public final class GoodInfoConfirmDialogBinding implements ViewBinding {
  /**
   * The same object bind received, kept typed as LinearLayout so getRoot can return it without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of three fields of the app's AddAndSubtractEditView class; the layout must declare that
   * class for add_and_sub, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AddAndSubtractEditView addAndSub;

  @NonNull
  public final AddAndSubtractEditView addAndSubForPkg;

  @NonNull
  public final AddAndSubtractEditView addAndSubForWeight;

  @NonNull
  public final TextView btCargoLast;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView checkBatchCargo;

  @NonNull
  public final TextView checkBatchInsure;

  @NonNull
  public final TextView checkBatchPayWay;

  @NonNull
  public final EditText edtCargo;

  @NonNull
  public final EditText edtCompanyName;

  @NonNull
  public final EditText edtDepartment;

  @NonNull
  public final EditText edtFreight;

  @NonNull
  public final EditText edtInsureFee;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutCargoOther;

  @NonNull
  public final LinearLayout llPkgNum;

  @NonNull
  public final LinearLayout llWeightNum;

  @NonNull
  public final LinearLayout payWayMonthOptions;

  /**
   * Bound as a bare RecyclerView: this class attaches no adapter, so the caller supplies one
   * before any rows can appear.
   */
  @NonNull
  public final RecyclerView rvCargo;

  @NonNull
  public final RecyclerView rvPayWay;

  @NonNull
  public final TextView tvCargoLast;

  @NonNull
  public final TextView tvSearching;

  @NonNull
  public final TextView tvTitleCargo;

  @NonNull
  public final TextView tvTitleFreight;

  @NonNull
  public final TextView tvTitleInsure;

  @NonNull
  public final TextView tvTitlePayWay;

  @NonNull
  public final TextView tvVolumeWeightSetting;

  /**
   * Private, so every instance comes from bind, after all lookups have succeeded; arguments arrive
   * in the order bind passes them.
   */
  private GoodInfoConfirmDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AddAndSubtractEditView addAndSub, @NonNull AddAndSubtractEditView addAndSubForPkg,
      @NonNull AddAndSubtractEditView addAndSubForWeight, @NonNull TextView btCargoLast,
      @NonNull Button btnSave, @NonNull TextView checkBatchCargo,
      @NonNull TextView checkBatchInsure, @NonNull TextView checkBatchPayWay,
      @NonNull EditText edtCargo, @NonNull EditText edtCompanyName,
      @NonNull EditText edtDepartment, @NonNull EditText edtFreight, @NonNull EditText edtInsureFee,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutCargoOther,
      @NonNull LinearLayout llPkgNum, @NonNull LinearLayout llWeightNum,
      @NonNull LinearLayout payWayMonthOptions, @NonNull RecyclerView rvCargo,
      @NonNull RecyclerView rvPayWay, @NonNull TextView tvCargoLast, @NonNull TextView tvSearching,
      @NonNull TextView tvTitleCargo, @NonNull TextView tvTitleFreight,
      @NonNull TextView tvTitleInsure, @NonNull TextView tvTitlePayWay,
      @NonNull TextView tvVolumeWeightSetting) {
    // Plain assignments with no checks, because bind has already rejected every null before
    // calling here.
    this.rootView = rootView;
    this.addAndSub = addAndSub;
    this.addAndSubForPkg = addAndSubForPkg;
    this.addAndSubForWeight = addAndSubForWeight;
    this.btCargoLast = btCargoLast;
    this.btnSave = btnSave;
    this.checkBatchCargo = checkBatchCargo;
    this.checkBatchInsure = checkBatchInsure;
    this.checkBatchPayWay = checkBatchPayWay;
    this.edtCargo = edtCargo;
    this.edtCompanyName = edtCompanyName;
    this.edtDepartment = edtDepartment;
    this.edtFreight = edtFreight;
    this.edtInsureFee = edtInsureFee;
    this.ivClose = ivClose;
    this.layoutCargoOther = layoutCargoOther;
    this.llPkgNum = llPkgNum;
    this.llWeightNum = llWeightNum;
    this.payWayMonthOptions = payWayMonthOptions;
    this.rvCargo = rvCargo;
    this.rvPayWay = rvPayWay;
    this.tvCargoLast = tvCargoLast;
    this.tvSearching = tvSearching;
    this.tvTitleCargo = tvTitleCargo;
    this.tvTitleFreight = tvTitleFreight;
    this.tvTitleInsure = tvTitleInsure;
    this.tvTitlePayWay = tvTitlePayWay;
    this.tvVolumeWeightSetting = tvVolumeWeightSetting;
  }

  /**
   * The covariant return type narrows ViewBinding's View to LinearLayout, so callers can use the
   * root as a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes produce no LayoutParams and the caller
   * must attach the returned root itself.
   */
  @NonNull
  public static GoodInfoConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static GoodInfoConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent build LayoutParams from the
    // root's layout_* attributes without adding it; with true, inflate would return parent
    // instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.good_info_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root may already be in parent when bind runs, so a layout that lacks a required id
    // throws here with that root left attached.
    return bind(root);
  }

  /**
   * Also works on a tree of this layout that was inflated elsewhere; it checks ids in field order
   * and reports only the first one that is absent.
   */
  @NonNull
  public static GoodInfoConfirmDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The block ends in a return, so control reaches the lines after it only through a break.
    missingId: {
      // id is set before each lookup so the error path names the view that failed; for example, if
      // edt_freight is absent, id holds R.id.edt_freight when the break runs.
      id = R.id.add_and_sub;
      // findChildViewById gives null when no view under rootView carries this id; the result is
      // assigned to the declared type, so a view of another class throws ClassCastException here
      // rather than taking the null path.
      AddAndSubtractEditView addAndSub = ViewBindings.findChildViewById(rootView, id);
      if (addAndSub == null) {
        break missingId;
      }

      id = R.id.add_and_sub_for_pkg;
      AddAndSubtractEditView addAndSubForPkg = ViewBindings.findChildViewById(rootView, id);
      if (addAndSubForPkg == null) {
        break missingId;
      }

      id = R.id.add_and_sub_for_weight;
      AddAndSubtractEditView addAndSubForWeight = ViewBindings.findChildViewById(rootView, id);
      if (addAndSubForWeight == null) {
        break missingId;
      }

      id = R.id.bt_cargo_last;
      TextView btCargoLast = ViewBindings.findChildViewById(rootView, id);
      if (btCargoLast == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.check_batch_cargo;
      TextView checkBatchCargo = ViewBindings.findChildViewById(rootView, id);
      if (checkBatchCargo == null) {
        break missingId;
      }

      id = R.id.check_batch_insure;
      TextView checkBatchInsure = ViewBindings.findChildViewById(rootView, id);
      if (checkBatchInsure == null) {
        break missingId;
      }

      id = R.id.check_batch_pay_way;
      TextView checkBatchPayWay = ViewBindings.findChildViewById(rootView, id);
      if (checkBatchPayWay == null) {
        break missingId;
      }

      id = R.id.edt_cargo;
      EditText edtCargo = ViewBindings.findChildViewById(rootView, id);
      if (edtCargo == null) {
        break missingId;
      }

      id = R.id.edt_company_name;
      EditText edtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (edtCompanyName == null) {
        break missingId;
      }

      id = R.id.edt_department;
      EditText edtDepartment = ViewBindings.findChildViewById(rootView, id);
      if (edtDepartment == null) {
        break missingId;
      }

      id = R.id.edt_freight;
      EditText edtFreight = ViewBindings.findChildViewById(rootView, id);
      if (edtFreight == null) {
        break missingId;
      }

      id = R.id.edt_insure_fee;
      EditText edtInsureFee = ViewBindings.findChildViewById(rootView, id);
      if (edtInsureFee == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_cargo_other;
      LinearLayout layoutCargoOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutCargoOther == null) {
        break missingId;
      }

      id = R.id.ll_pkg_num;
      LinearLayout llPkgNum = ViewBindings.findChildViewById(rootView, id);
      if (llPkgNum == null) {
        break missingId;
      }

      id = R.id.ll_weight_num;
      LinearLayout llWeightNum = ViewBindings.findChildViewById(rootView, id);
      if (llWeightNum == null) {
        break missingId;
      }

      id = R.id.pay_way_month_options;
      LinearLayout payWayMonthOptions = ViewBindings.findChildViewById(rootView, id);
      if (payWayMonthOptions == null) {
        break missingId;
      }

      id = R.id.rv_cargo;
      RecyclerView rvCargo = ViewBindings.findChildViewById(rootView, id);
      if (rvCargo == null) {
        break missingId;
      }

      id = R.id.rv_pay_way;
      RecyclerView rvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (rvPayWay == null) {
        break missingId;
      }

      id = R.id.tv_cargo_last;
      TextView tvCargoLast = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoLast == null) {
        break missingId;
      }

      id = R.id.tv_searching;
      TextView tvSearching = ViewBindings.findChildViewById(rootView, id);
      if (tvSearching == null) {
        break missingId;
      }

      id = R.id.tv_title_cargo;
      TextView tvTitleCargo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCargo == null) {
        break missingId;
      }

      id = R.id.tv_title_freight;
      TextView tvTitleFreight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFreight == null) {
        break missingId;
      }

      id = R.id.tv_title_insure;
      TextView tvTitleInsure = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInsure == null) {
        break missingId;
      }

      id = R.id.tv_title_pay_way;
      TextView tvTitlePayWay = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePayWay == null) {
        break missingId;
      }

      id = R.id.tv_volume_weight_setting;
      TextView tvVolumeWeightSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeWeightSetting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it is reached
      // only after every child lookup has succeeded.
      return new GoodInfoConfirmDialogBinding((LinearLayout) rootView, addAndSub, addAndSubForPkg,
          addAndSubForWeight, btCargoLast, btnSave, checkBatchCargo, checkBatchInsure,
          checkBatchPayWay, edtCargo, edtCompanyName, edtDepartment, edtFreight, edtInsureFee,
          ivClose, layoutCargoOther, llPkgNum, llWeightNum, payWayMonthOptions, rvCargo, rvPayWay,
          tvCargoLast, tvSearching, tvTitleCargo, tvTitleFreight, tvTitleInsure, tvTitlePayWay,
          tvVolumeWeightSetting);
    }
    // getResourceName turns the int id into its full name, of the form package:id/entry, so the
    // message names the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with NullPointerException means a layout without a required view is caught when
    // the binding is made, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
