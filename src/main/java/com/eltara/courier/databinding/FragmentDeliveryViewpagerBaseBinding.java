/*
 * Binds the fragment_delivery_viewpager_base layout, a RelativeLayout root with eight required
 * descendants: a LinearLayout, two TextViews, a RelativeLayout, a RecyclerView, a
 * SmartRefreshLayout, an AppBarLayout and a ViewPager2. Inflation and direct binding both end in
 * bind, which checks each id in a fixed order before the private constructor stores the views. A
 * returned object therefore never holds a null field, and the static factories are the only way to
 * obtain one.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.eltara.courier.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDeliveryViewpagerBaseBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout because bind casts the given root to that type; getRoot returns it
   * with no further cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fragmentDeliveryBaseLoading;

  @NonNull
  public final TextView fragmentDeliveryBaseSameTypeCount;

  @NonNull
  public final RelativeLayout fragmentDeliveryBaseSameTypeCountPart;

  @NonNull
  public final TextView fragmentDeliveryBaseSameTypeSelectAll;

  @NonNull
  public final RecyclerView fragmentDeliveryViewpagerBaseShower;

  @NonNull
  public final SmartRefreshLayout fragmentDeliveryViewpagerBaseSwiperefresh;

  @NonNull
  public final AppBarLayout orderListAppBarLayout;

  @NonNull
  public final ViewPager2 vpPromotion;

  private FragmentDeliveryViewpagerBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fragmentDeliveryBaseLoading,
      @NonNull TextView fragmentDeliveryBaseSameTypeCount,
      @NonNull RelativeLayout fragmentDeliveryBaseSameTypeCountPart,
      @NonNull TextView fragmentDeliveryBaseSameTypeSelectAll,
      @NonNull RecyclerView fragmentDeliveryViewpagerBaseShower,
      @NonNull SmartRefreshLayout fragmentDeliveryViewpagerBaseSwiperefresh,
      @NonNull AppBarLayout orderListAppBarLayout, @NonNull ViewPager2 vpPromotion) {
    this.rootView = rootView;
    this.fragmentDeliveryBaseLoading = fragmentDeliveryBaseLoading;
    this.fragmentDeliveryBaseSameTypeCount = fragmentDeliveryBaseSameTypeCount;
    this.fragmentDeliveryBaseSameTypeCountPart = fragmentDeliveryBaseSameTypeCountPart;
    this.fragmentDeliveryBaseSameTypeSelectAll = fragmentDeliveryBaseSameTypeSelectAll;
    this.fragmentDeliveryViewpagerBaseShower = fragmentDeliveryViewpagerBaseShower;
    this.fragmentDeliveryViewpagerBaseSwiperefresh = fragmentDeliveryViewpagerBaseSwiperefresh;
    this.orderListAppBarLayout = orderListAppBarLayout;
    this.vpPromotion = vpPromotion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryViewpagerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryViewpagerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching manually keeps a single path into bind. A
    // null parent with attachToParent true fails at addView with a NullPointerException, after
    // inflation has already happened.
    View root = inflater.inflate(R.layout.fragment_delivery_viewpager_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryViewpagerBaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The eight lookups below all follow the same pattern, and their order decides which id is
      // reported when several are missing.
      id = R.id.fragment_delivery_base_loading;
      LinearLayout fragmentDeliveryBaseLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryBaseLoading == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_base_same_type_count;
      TextView fragmentDeliveryBaseSameTypeCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryBaseSameTypeCount == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_base_same_type_count_part;
      RelativeLayout fragmentDeliveryBaseSameTypeCountPart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryBaseSameTypeCountPart == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_base_same_type_select_all;
      TextView fragmentDeliveryBaseSameTypeSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryBaseSameTypeSelectAll == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_viewpager_base_shower;
      RecyclerView fragmentDeliveryViewpagerBaseShower = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryViewpagerBaseShower == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_viewpager_base_swiperefresh;
      SmartRefreshLayout fragmentDeliveryViewpagerBaseSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryViewpagerBaseSwiperefresh == null) {
        break missingId;
      }

      // The resource name order_list_appBarLayout keeps its mixed case, so R.id must be referenced
      // exactly as written here.
      id = R.id.order_list_appBarLayout;
      AppBarLayout orderListAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderListAppBarLayout == null) {
        break missingId;
      }

      id = R.id.vp_promotion;
      ViewPager2 vpPromotion = ViewBindings.findChildViewById(rootView, id);
      if (vpPromotion == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a view that is not a RelativeLayout,
      // even after all eight children were found.
      return new FragmentDeliveryViewpagerBaseBinding((RelativeLayout) rootView,
          fragmentDeliveryBaseLoading, fragmentDeliveryBaseSameTypeCount,
          fragmentDeliveryBaseSameTypeCountPart, fragmentDeliveryBaseSameTypeSelectAll,
          fragmentDeliveryViewpagerBaseShower, fragmentDeliveryViewpagerBaseSwiperefresh,
          orderListAppBarLayout, vpPromotion);
    }
    // For example, if the layout lacks vp_promotion, the seven earlier lookups succeed and id
    // stays R.id.vp_promotion. The thrown message is "Missing required view with ID: " followed by
    // the resource name in package:id/vp_promotion form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
