/*
 * Binds fragment_value_added_service: a LinearLayout root holding an EditText, a LinearLayout, a
 * RadioGroup and two RadioButtons. bind looks up the five children by ID in declaration order and
 * throws NullPointerException naming the first one missing. Callers that inflate get the same
 * check. The binding only holds references; it adds no listeners and sets no checked or enabled
 * state on any view.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class FragmentValueAddedServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final LinearLayout llSetMoney;

  /**
   * The radio buttons are found by searching the whole tree below the root, so bind does not check
   * that they sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroupPayMode;

  @NonNull
  public final RadioButton rbtnBaojia;

  @NonNull
  public final RadioButton rbtnBubaojia;

  private FragmentValueAddedServiceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMoney, @NonNull LinearLayout llSetMoney,
      @NonNull RadioGroup radioGroupPayMode, @NonNull RadioButton rbtnBaojia,
      @NonNull RadioButton rbtnBubaojia) {
    this.rootView = rootView;
    this.etMoney = etMoney;
    this.llSetMoney = llSetMoney;
    this.radioGroupPayMode = radioGroupPayMode;
    this.rbtnBaojia = rbtnBaojia;
    this.rbtnBubaojia = rbtnBubaojia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValueAddedServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValueAddedServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then attached by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_value_added_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValueAddedServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in the order et_money, ll_set_money, radio_group_pay_mode, rbtn_baojia,
    // rbtn_bubaojia. For example, if only the two radio buttons are missing, the message names
    // rbtn_baojia.
    missingId: {
      id = R.id.et_money;
      // If a view is found under this ID but is not an EditText, this assignment fails with
      // ClassCastException rather than the view being reported as missing.
      EditText etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.ll_set_money;
      LinearLayout llSetMoney = ViewBindings.findChildViewById(rootView, id);
      if (llSetMoney == null) {
        break missingId;
      }

      id = R.id.radio_group_pay_mode;
      RadioGroup radioGroupPayMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPayMode == null) {
        break missingId;
      }

      id = R.id.rbtn_baojia;
      RadioButton rbtnBaojia = ViewBindings.findChildViewById(rootView, id);
      if (rbtnBaojia == null) {
        break missingId;
      }

      id = R.id.rbtn_bubaojia;
      RadioButton rbtnBubaojia = ViewBindings.findChildViewById(rootView, id);
      if (rbtnBubaojia == null) {
        break missingId;
      }

      // The root cast runs after all five lookups and throws ClassCastException if the root is not
      // a LinearLayout.
      return new FragmentValueAddedServiceBinding((LinearLayout) rootView, etMoney, llSetMoney,
          radioGroupPayMode, rbtnBaojia, rbtnBubaojia);
    }
    // id holds the first ID whose lookup returned null, and it becomes the readable resource name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
