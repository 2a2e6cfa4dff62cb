/*
 * Holds typed references to the views of the fragment_withdraw_result layout. inflate builds the
 * layout and hands its root to bind, which looks up six child views by id in a fixed order. bind
 * constructs the holder only when every view is found; otherwise it throws with the missing id's
 * resource name. Callers then reach the views through the public fields and the root through
 * getRoot.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentWithdrawResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnBack2wallet;

  @NonNull
  public final ImageView ivSucProcess;

  @NonNull
  public final ImageView ivWithdrawResult;

  @NonNull
  public final LinearLayout llSucProcess;

  @NonNull
  public final TextView tvWithdrawResult;

  @NonNull
  public final TextView tvWithdrawTips;

  private FragmentWithdrawResultBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnBack2wallet, @NonNull ImageView ivSucProcess,
      @NonNull ImageView ivWithdrawResult, @NonNull LinearLayout llSucProcess,
      @NonNull TextView tvWithdrawResult, @NonNull TextView tvWithdrawTips) {
    this.rootView = rootView;
    this.btnBack2wallet = btnBack2wallet;
    this.ivSucProcess = ivSucProcess;
    this.ivWithdrawResult = ivWithdrawResult;
    this.llSucProcess = llSucProcess;
    this.tvWithdrawResult = tvWithdrawResult;
    this.tvWithdrawTips = tvWithdrawTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, so bind
    // gets the right view; parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_withdraw_result, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawResultBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btn_back2wallet;
      QMUIRoundButton btnBack2wallet = ViewBindings.findChildViewById(rootView, id);
      if (btnBack2wallet == null) {
        break missingId;
      }

      id = R.id.iv_suc_process;
      ImageView ivSucProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivSucProcess == null) {
        break missingId;
      }

      id = R.id.iv_withdraw_result;
      ImageView ivWithdrawResult = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawResult == null) {
        break missingId;
      }

      id = R.id.ll_suc_process;
      LinearLayout llSucProcess = ViewBindings.findChildViewById(rootView, id);
      if (llSucProcess == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_result;
      TextView tvWithdrawResult = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawResult == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_tips;
      TextView tvWithdrawTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTips == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every field is non-null.
      return new FragmentWithdrawResultBinding((LinearLayout) rootView, btnBack2wallet,
          ivSucProcess, ivWithdrawResult, llSucProcess, tvWithdrawResult, tvWithdrawTips);
    }
    // id still holds the first id that was not found, for example R.id.iv_suc_process when the
    // button exists but that image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
