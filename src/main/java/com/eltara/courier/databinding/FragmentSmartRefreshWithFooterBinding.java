/*
 * Wraps the inflated fragment_smart_refresh_with_footer layout, exposing its root LinearLayout
 * with a RecyclerView, a SmartRefreshLayout and a TextView as typed final fields. inflate builds
 * the tree and always goes through bind, which checks the three ids in field order and stops at
 * the first one not found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSmartRefreshWithFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvChargeHistory;

  private FragmentSmartRefreshWithFooterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvChargeHistory) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvChargeHistory = tvChargeHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartRefreshWithFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartRefreshWithFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the caller's attachToParent flag alone decides whether
    // the root is added to parent.
    View root = inflater.inflate(R.layout.fragment_smart_refresh_with_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartRefreshWithFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before it searches. If tv_charge_history alone is missing, the two
    // earlier views are found and the break leaves id at tv_charge_history for the message.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_charge_history;
      TextView tvChargeHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeHistory == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root makes this cast throw ClassCastException
      // instead of the missing-view exception.
      return new FragmentSmartRefreshWithFooterBinding((LinearLayout) rootView, rvList,
          smartRefreshLayout, tvChargeHistory);
    }
    // getResourceName turns the int id back into its resource name, so the exception text names
    // the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
