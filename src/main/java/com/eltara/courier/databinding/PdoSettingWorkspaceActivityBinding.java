/*
 * Gives callers typed, non-null references to nine views of the pdo_setting_workspace_activity
 * layout under a WindowInsetLinearLayout root: a top bar, business and personal tab views with
 * their labels and status buttons, a tab container and a view pager. Either inflate method builds
 * the tree and passes its root to bind. bind can also be called alone on a tree inflated
 * elsewhere. bind resolves every child before calling the private constructor, so a returned
 * binding never has a null field, and its final fields never change afterwards.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.UnScrollableViewPager;
import com.eltara.widget.customqmui.WindowInsetLinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class PdoSettingWorkspaceActivityBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reached through getRoot, which narrows the ViewBinding
   * return type from View to WindowInsetLinearLayout.
   */
  @NonNull
  private final WindowInsetLinearLayout rootView;

  @NonNull
  public final LinearLayout tabBusiness;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final LinearLayout tabPersonal;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvLabelBusiness;

  @NonNull
  public final TextView tvLabelPersonal;

  @NonNull
  public final QMUIRoundButton tvStatusBusiness;

  @NonNull
  public final QMUIRoundButton tvStatusPersonal;

  /**
   * findChildViewById is generic, so a view_pager id on some other view class fails in bind with
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final UnScrollableViewPager viewPager;

  private PdoSettingWorkspaceActivityBinding(@NonNull WindowInsetLinearLayout rootView,
      @NonNull LinearLayout tabBusiness, @NonNull FrameLayout tabContainer,
      @NonNull LinearLayout tabPersonal, @NonNull QMUITopBarLayout topBar,
      @NonNull TextView tvLabelBusiness, @NonNull TextView tvLabelPersonal,
      @NonNull QMUIRoundButton tvStatusBusiness, @NonNull QMUIRoundButton tvStatusPersonal,
      @NonNull UnScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.tabBusiness = tabBusiness;
    this.tabContainer = tabContainer;
    this.tabPersonal = tabPersonal;
    this.topBar = topBar;
    this.tvLabelBusiness = tvLabelBusiness;
    this.tvLabelPersonal = tvLabelPersonal;
    this.tvStatusBusiness = tvStatusBusiness;
    this.tvStatusPersonal = tvStatusPersonal;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public WindowInsetLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root, so whoever later adds
   * getRoot() to a container must supply them.
   */
  @NonNull
  public static PdoSettingWorkspaceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoSettingWorkspaceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return
    // parent instead of the layout root. A non-null parent still lets the inflater build matching
    // layout params for root.
    View root = inflater.inflate(R.layout.pdo_setting_workspace_activity, parent, false);
    // Attaching needs a non-null parent; addView appends root after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoSettingWorkspaceActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The id is written before each lookup, so after a break it still names the view that was not
    // found. For example, a layout lacking top_bar gives a message ending in
    // "com.eltara.courier:id/top_bar", and the ids after it are not checked.
    missingId: {
      id = R.id.tab_business;
      LinearLayout tabBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tabBusiness == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_personal;
      LinearLayout tabPersonal = ViewBindings.findChildViewById(rootView, id);
      if (tabPersonal == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_label_business;
      TextView tvLabelBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelBusiness == null) {
        break missingId;
      }

      id = R.id.tv_label_personal;
      TextView tvLabelPersonal = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPersonal == null) {
        break missingId;
      }

      id = R.id.tv_status_business;
      QMUIRoundButton tvStatusBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBusiness == null) {
        break missingId;
      }

      id = R.id.tv_status_personal;
      QMUIRoundButton tvStatusPersonal = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusPersonal == null) {
        break missingId;
      }

      id = R.id.view_pager;
      UnScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree passed in does not start with a
      // WindowInsetLinearLayout.
      return new PdoSettingWorkspaceActivityBinding((WindowInsetLinearLayout) rootView, tabBusiness,
          tabContainer, tabPersonal, topBar, tvLabelBusiness, tvLabelPersonal, tvStatusBusiness,
          tvStatusPersonal, viewPager);
    }
    // Reached only by a break, so id still holds the first id whose lookup returned null;
    // getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException here reports a tree that lacks a required view, not a null
    // argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
