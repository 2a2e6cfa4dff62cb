/*
 * Holds direct references to the views of one inflated layout: a QMUIWindowInsetLayout root with a
 * Button, an AspectImageView, an ImageView, a ConstraintLayout, a TextView and a QMUITopBarLayout.
 * inflate builds the tree and passes its root to bind. bind looks up the six ids in order and
 * either builds the binding or throws for the first id that is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.AspectImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

/**
 * A view binding for the layout {@code pdo_apply_step_deposit_fragment.xml}. Provides access to the
 * view hierarchy without reflection. Use the {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} method to create the binding.
 */
public final class PdoApplyStepDepositFragmentBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final Button btnOpen;

  /**
   * AspectImageView is matched only by id; if the view under iv_banner is not an AspectImageView,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AspectImageView ivBanner;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Typed as ConstraintLayout, so the view under layout_pay_deposit must be a ConstraintLayout or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout layoutPayDeposit;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final QMUITopBarLayout topBar;

  private PdoApplyStepDepositFragmentBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull Button btnOpen, @NonNull AspectImageView ivBanner, @NonNull ImageView ivPlay,
      @NonNull ConstraintLayout layoutPayDeposit, @NonNull TextView statusView,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.ivBanner = ivBanner;
    this.ivPlay = ivPlay;
    this.layoutPayDeposit = layoutPayDeposit;
    this.statusView = statusView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoApplyStepDepositFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the layout root, not the parent, reaches bind;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static PdoApplyStepDepositFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdo_apply_step_deposit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If btn_open is found but iv_banner is not, id stays R.id.iv_banner, the last four lookups
   * never run, and the error names only iv_banner.
   */
  @NonNull
  public static PdoApplyStepDepositFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      AspectImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_pay_deposit;
      ConstraintLayout layoutPayDeposit = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayDeposit == null) {
        break missingId;
      }

      // This id is camelCase, R.id.statusView, unlike the snake_case ids around it, so the layout
      // must use exactly that spelling.
      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast needs the root to be a
      // QMUIWindowInsetLayout.
      return new PdoApplyStepDepositFragmentBinding((QMUIWindowInsetLayout) rootView, btnOpen,
          ivBanner, ivPlay, layoutPayDeposit, statusView, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
