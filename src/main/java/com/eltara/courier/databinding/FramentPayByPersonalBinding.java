/*
 * Provides typed access to the frament_pay_by_personal layout's radio group and its two buttons,
 * rbtnPayDaofu and rbtnPayJifu. inflate creates the layout, attaches it when asked, and delegates
 * to bind, which resolves the three views by id and fails on the first one that is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class FramentPayByPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroupPayMode;

  @NonNull
  public final RadioButton rbtnPayDaofu;

  @NonNull
  public final RadioButton rbtnPayJifu;

  private FramentPayByPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroupPayMode, @NonNull RadioButton rbtnPayDaofu,
      @NonNull RadioButton rbtnPayJifu) {
    this.rootView = rootView;
    this.radioGroupPayMode = radioGroupPayMode;
    this.rbtnPayDaofu = rbtnPayDaofu;
    this.rbtnPayJifu = rbtnPayJifu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same LinearLayout instance that bind was given.
    return rootView;
  }

  @NonNull
  public static FramentPayByPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramentPayByPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it on the next line when
    // requested.
    View root = inflater.inflate(R.layout.frament_pay_by_personal, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentPayByPersonalBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id set for the error message.
    int id;
    missingId: {
      // The group is checked before its buttons, so a layout missing all three views reports
      // radio_group_pay_mode.
      id = R.id.radio_group_pay_mode;
      RadioGroup radioGroupPayMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPayMode == null) {
        break missingId;
      }

      id = R.id.rbtn_pay_daofu;
      RadioButton rbtnPayDaofu = ViewBindings.findChildViewById(rootView, id);
      if (rbtnPayDaofu == null) {
        break missingId;
      }

      id = R.id.rbtn_pay_jifu;
      RadioButton rbtnPayJifu = ViewBindings.findChildViewById(rootView, id);
      if (rbtnPayJifu == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FramentPayByPersonalBinding((LinearLayout) rootView, radioGroupPayMode,
          rbtnPayDaofu, rbtnPayJifu);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
