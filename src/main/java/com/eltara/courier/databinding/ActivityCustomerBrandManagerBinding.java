/*
 * Inflates the customer brand manager layout and keeps typed references to its status view,
 * RecyclerView and top bar. inflate inflates the layout without attaching it, adds the root to the
 * parent itself when asked, and then hands the root to bind. bind looks up the three required
 * children in order and returns a binding only when all are present. The first absent view makes
 * it throw a NullPointerException that names that view's resource id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityCustomerBrandManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultipleStatusView customerBrandListStatusView;

  @NonNull
  public final RecyclerView customerBrandRvList;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * Private, so a binding exists only after bind has found every required view.
   */
  private ActivityCustomerBrandManagerBinding(@NonNull LinearLayout rootView,
      @NonNull MultipleStatusView customerBrandListStatusView,
      @NonNull RecyclerView customerBrandRvList, @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.customerBrandListStatusView = customerBrandListStatusView;
    this.customerBrandRvList = customerBrandRvList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached.
   */
  @NonNull
  public static ActivityCustomerBrandManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerBrandManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the addView below does the attaching, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_customer_brand_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerBrandManagerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming the view that was not found.
    missingId: {
      id = R.id.customer_brand_list_statusView;
      MultipleStatusView customerBrandListStatusView = ViewBindings.findChildViewById(rootView, id);
      if (customerBrandListStatusView == null) {
        break missingId;
      }

      id = R.id.customer_brand_rv_list;
      RecyclerView customerBrandRvList = ViewBindings.findChildViewById(rootView, id);
      if (customerBrandRvList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityCustomerBrandManagerBinding((LinearLayout) rootView,
          customerBrandListStatusView, customerBrandRvList, topBar);
    }
    // The resource name of the missing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
