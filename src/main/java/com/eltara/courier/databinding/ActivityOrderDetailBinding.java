/*
 * Gives typed access to the views of the activity_order_detail layout: an image view, a tab
 * layout, a ViewPager and a QMUI top bar under a LinearLayout root. inflate creates the tree from
 * that resource and passes its root to bind. bind resolves the four views by id in order and
 * throws, naming the first one it cannot find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAiDelivery;

  @NonNull
  public final TabLayout orderDetailTabLayout;

  @NonNull
  public final ViewPager orderDetailViewPager;

  @NonNull
  public final QMUITopBar topBar;

  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAiDelivery, @NonNull TabLayout orderDetailTabLayout,
      @NonNull ViewPager orderDetailViewPager, @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.ivAiDelivery = ivAiDelivery;
    this.orderDetailTabLayout = orderDetailTabLayout;
    this.orderDetailViewPager = orderDetailViewPager;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it still holds the id that came back
    // null, for example order_detail_viewPager if only that one is absent.
    missingId: {
      id = R.id.iv_ai_delivery;
      ImageView ivAiDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ivAiDelivery == null) {
        break missingId;
      }

      id = R.id.order_detail_tabLayout;
      TabLayout orderDetailTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailTabLayout == null) {
        break missingId;
      }

      id = R.id.order_detail_viewPager;
      ViewPager orderDetailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailViewPager == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException here, after all four views were found.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, ivAiDelivery, orderDetailTabLayout,
          orderDetailViewPager, topBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
