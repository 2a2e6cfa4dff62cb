/*
 * Binds the pdo_deposit_mine_fragment layout, rooted at a LinearLayout, to five typed view fields:
 * btnBack, ivLogo, textView17, toolbar and tvTipAmount. Both inflate overloads inflate the root
 * detached and then call bind, which resolves each child by id and stops at the first one that is
 * absent.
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
import com.eltara.courier.base.widget.Toolbar;

public final class PdoDepositMineFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTipAmount;

  private PdoDepositMineFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull ImageView ivLogo, @NonNull TextView textView17, @NonNull Toolbar toolbar,
      @NonNull TextView tvTipAmount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivLogo = ivLogo;
    this.textView17 = textView17;
    this.toolbar = toolbar;
    this.tvTipAmount = tvTipAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoDepositMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoDepositMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attachToRoot stays false, and attaching, if asked
    // for, happens through addView below.
    View root = inflater.inflate(R.layout.pdo_deposit_mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoDepositMineFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Lookup order is btn_back, iv_logo, textView17, toolbar, tv_tip_amount. If btn_back exists
    // but iv_logo does not, the block is left with id equal to R.id.iv_logo, and that name ends up
    // in the exception.
    missingId: {
      // btnBack is typed as a TextView, so the view under btn_back must be a TextView or a
      // subclass, or the assignment throws ClassCastException instead of breaking out.
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_tip_amount;
      TextView tvTipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTipAmount == null) {
        break missingId;
      }

      return new PdoDepositMineFragmentBinding((LinearLayout) rootView, btnBack, ivLogo, textView17,
          toolbar, tvTipAmount);
    }
    // Converts the id left by the break into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
