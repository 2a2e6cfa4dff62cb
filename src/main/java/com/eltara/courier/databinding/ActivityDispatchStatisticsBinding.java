/*
 * Binds the activity_dispatch_statistics layout, whose root is a DrawerLayout, to fourteen typed
 * final fields. These cover the title, total and back controls, plus a filter panel with brand and
 * employee lists and cancel and confirm texts. The inflate overloads build the tree and pass its
 * root to bind. bind resolves thirteen children by id in a fixed order and casts the root for the
 * remaining field. The first id not found stops binding with a NullPointerException naming it, so
 * bind never returns a partly bound instance. The drawerLayout field and getRoot hold the same
 * object.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public final class ActivityDispatchStatisticsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView brandFilterTitle;

  /**
   * Same instance as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView employeeFilterTitle;

  /**
   * Typed as the QMUI rounded frame layout, so the fl_content view in the layout must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final QMUIRoundFrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llFilterButton;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final RecyclerView rvBrandFilter;

  @NonNull
  public final RecyclerView rvEmployeeFilter;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvFilterCancel;

  @NonNull
  public final TextView tvFilterConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private; bind calls it only after all thirteen lookups succeed, so none of the stored
   * references is null.
   */
  private ActivityDispatchStatisticsBinding(@NonNull DrawerLayout rootView,
      @NonNull TextView brandFilterTitle, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView employeeFilterTitle, @NonNull QMUIRoundFrameLayout flContent,
      @NonNull ImageView ivBack, @NonNull LinearLayout llFilterButton,
      @NonNull RelativeLayout rlFilter, @NonNull RecyclerView rvBrandFilter,
      @NonNull RecyclerView rvEmployeeFilter, @NonNull TextView tvFilter,
      @NonNull TextView tvFilterCancel, @NonNull TextView tvFilterConfirm,
      @NonNull TextView tvTitle, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.brandFilterTitle = brandFilterTitle;
    this.drawerLayout = drawerLayout;
    this.employeeFilterTitle = employeeFilterTitle;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.llFilterButton = llFilterButton;
    this.rlFilter = rlFilter;
    this.rvBrandFilter = rvBrandFilter;
    this.rvEmployeeFilter = rvEmployeeFilter;
    this.tvFilter = tvFilter;
    this.tvFilterCancel = tvFilterCancel;
    this.tvFilterConfirm = tvFilterConfirm;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDispatchStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDispatchStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that a given parent still supplies layout parameters.
    // Attaching is done by hand below, which is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dispatch_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDispatchStatisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.brand_filter_title;
      // Each lookup sets id before searching, so at any break id names the view just missed. The
      // assignment also casts, so a view of another class under this id throws ClassCastException.
      TextView brandFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandFilterTitle == null) {
        break missingId;
      }

      // The cast sits between two lookups in field order. If brand_filter_title is present but the
      // root is not a DrawerLayout, ClassCastException is thrown before any later id is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.employee_filter_title;
      TextView employeeFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (employeeFilterTitle == null) {
        break missingId;
      }

      id = R.id.fl_content;
      QMUIRoundFrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_filter_button;
      LinearLayout llFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (llFilterButton == null) {
        break missingId;
      }

      id = R.id.rl_filter;
      RelativeLayout rlFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlFilter == null) {
        break missingId;
      }

      // The two RecyclerViews are told apart only by id, so rv_brand_filter and rv_employee_filter
      // must each sit on the intended list in the layout.
      id = R.id.rv_brand_filter;
      RecyclerView rvBrandFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvBrandFilter == null) {
        break missingId;
      }

      id = R.id.rv_employee_filter;
      RecyclerView rvEmployeeFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvEmployeeFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter_cancel;
      TextView tvFilterCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCancel == null) {
        break missingId;
      }

      id = R.id.tv_filter_confirm;
      TextView tvFilterConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving the same object as drawerLayout, so both
      // fields and getRoot refer to one DrawerLayout.
      return new ActivityDispatchStatisticsBinding((DrawerLayout) rootView, brandFilterTitle,
          drawerLayout, employeeFilterTitle, flContent, ivBack, llFilterButton, rlFilter,
          rvBrandFilter, rvEmployeeFilter, tvFilter, tvFilterCancel, tvFilterConfirm, tvTitle,
          tvTotal);
    }
    // getResourceName returns the "package:type/name" form. For example, it gives
    // "com.eltara.courier:id/tv_total" when only tv_total is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names one id only. When several views are absent, each later one surfaces only
    // after the earlier ones are present, following the lookup order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
