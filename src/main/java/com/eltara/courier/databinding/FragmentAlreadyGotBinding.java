/*
 * Binds the fragment_already_got layout, a LinearLayout containing the app's AlreadyGetTab and a
 * ViewPager2. Both inflate overloads end in bind, which resolves the tab first and the pager
 * second by id. A missing child aborts with a NullPointerException whose message carries that
 * child's resource name. A root of the wrong type fails at the LinearLayout cast.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.eltara.courier.R;
import com.eltara.courier.receive.widget.AlreadyGetTab;

public final class FragmentAlreadyGotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlreadyGetTab fragmentSecondaryTab;

  @NonNull
  public final ViewPager2 fragmentVpOrderList;

  private FragmentAlreadyGotBinding(@NonNull LinearLayout rootView,
      @NonNull AlreadyGetTab fragmentSecondaryTab, @NonNull ViewPager2 fragmentVpOrderList) {
    this.rootView = rootView;
    this.fragmentSecondaryTab = fragmentSecondaryTab;
    this.fragmentVpOrderList = fragmentVpOrderList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlreadyGotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlreadyGotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterward means bind always receives the
    // layout's own root, never parent, whether or not attaching is requested.
    View root = inflater.inflate(R.layout.fragment_already_got, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlreadyGotBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of this block and is reported by its resource name.
    int id;
    missingId: {
      // Order matters only for the message: if both children are missing, fragment_secondary_tab
      // is the one reported.
      id = R.id.fragment_secondary_tab;
      AlreadyGetTab fragmentSecondaryTab = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSecondaryTab == null) {
        break missingId;
      }

      id = R.id.fragment_vp_order_list;
      ViewPager2 fragmentVpOrderList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVpOrderList == null) {
        break missingId;
      }

      // Fields are final and set only here, so every binding holds all three views, none null.
      return new FragmentAlreadyGotBinding((LinearLayout) rootView, fragmentSecondaryTab,
          fragmentVpOrderList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
