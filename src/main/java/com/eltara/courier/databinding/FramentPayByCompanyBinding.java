/*
 * Wraps the frament_pay_by_company layout in a holder with fields for two text inputs, a radio
 * group with two buttons, and a text view. inflate creates the layout detached, optionally adds it
 * to a parent, then calls bind. bind resolves the six children by id in declaration order and
 * either builds the holder or throws, naming the first id it could not find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class FramentPayByCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etYourCompany;

  @NonNull
  public final EditText etYourDepartment;

  @NonNull
  public final RadioGroup radioGroupPayMode;

  @NonNull
  public final RadioButton rbtnMonthly;

  @NonNull
  public final RadioButton rbtnPayDaofu;

  @NonNull
  public final TextView tvSearching;

  private FramentPayByCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etYourCompany, @NonNull EditText etYourDepartment,
      @NonNull RadioGroup radioGroupPayMode, @NonNull RadioButton rbtnMonthly,
      @NonNull RadioButton rbtnPayDaofu, @NonNull TextView tvSearching) {
    this.rootView = rootView;
    this.etYourCompany = etYourCompany;
    this.etYourDepartment = etYourDepartment;
    this.radioGroupPayMode = radioGroupPayMode;
    this.rbtnMonthly = rbtnMonthly;
    this.rbtnPayDaofu = rbtnPayDaofu;
    this.tvSearching = tvSearching;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramentPayByCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramentPayByCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; attaching is done by hand below, so the returned view is
    // always the layout root that bind expects.
    View root = inflater.inflate(R.layout.frament_pay_by_company, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentPayByCompanyBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id set for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first is reported,
      // here et_your_company before the rest.
      id = R.id.et_your_company;
      EditText etYourCompany = ViewBindings.findChildViewById(rootView, id);
      if (etYourCompany == null) {
        break missingId;
      }

      id = R.id.et_your_department;
      EditText etYourDepartment = ViewBindings.findChildViewById(rootView, id);
      if (etYourDepartment == null) {
        break missingId;
      }

      id = R.id.radio_group_pay_mode;
      RadioGroup radioGroupPayMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPayMode == null) {
        break missingId;
      }

      id = R.id.rbtn_monthly;
      RadioButton rbtnMonthly = ViewBindings.findChildViewById(rootView, id);
      if (rbtnMonthly == null) {
        break missingId;
      }

      id = R.id.rbtn_pay_daofu;
      RadioButton rbtnPayDaofu = ViewBindings.findChildViewById(rootView, id);
      if (rbtnPayDaofu == null) {
        break missingId;
      }

      id = R.id.tv_searching;
      TextView tvSearching = ViewBindings.findChildViewById(rootView, id);
      if (tvSearching == null) {
        break missingId;
      }

      // Every lookup has succeeded here, so each @NonNull field really holds a view.
      return new FramentPayByCompanyBinding((LinearLayout) rootView, etYourCompany, etYourDepartment,
          radioGroupPayMode, rbtnMonthly, rbtnPayDaofu, tvSearching);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
