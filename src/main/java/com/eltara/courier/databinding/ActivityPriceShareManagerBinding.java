/*
 * Binds the activity_price_share_manager layout: a RecyclerView, a MultipleStatusView and an
 * included title section under a LinearLayout root. bind looks them up in that order and wraps the
 * title view in its own ActivityTitleBinding. Callers therefore reach the title's views through
 * viewTitle rather than through a plain View.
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

public final class ActivityPriceShareManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView priceShareManagerRvList;

  @NonNull
  public final MultipleStatusView priceShareManagerStatusView;

  /**
   * Holds the nested binding for the included title layout, not the included view itself; that
   * binding is built from the view found under R.id.view_title.
   */
  @NonNull
  public final ActivityTitleBinding viewTitle;

  private ActivityPriceShareManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView priceShareManagerRvList,
      @NonNull MultipleStatusView priceShareManagerStatusView,
      @NonNull ActivityTitleBinding viewTitle) {
    this.rootView = rootView;
    this.priceShareManagerRvList = priceShareManagerRvList;
    this.priceShareManagerStatusView = priceShareManagerStatusView;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceShareManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent before bind runs, so a missing id
    // throws after the view is already attached.
    View root = inflater.inflate(R.layout.activity_price_share_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceShareManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.price_share_manager_rv_list;
      RecyclerView priceShareManagerRvList = ViewBindings.findChildViewById(rootView, id);
      if (priceShareManagerRvList == null) {
        break missingId;
      }

      id = R.id.price_share_manager_statusView;
      MultipleStatusView priceShareManagerStatusView = ViewBindings.findChildViewById(rootView, id);
      if (priceShareManagerStatusView == null) {
        break missingId;
      }

      // The included title is first found as a plain View and only then passed to
      // ActivityTitleBinding.bind. A missing title is therefore reported with this layout's id
      // before the nested bind is ever reached.
      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      ActivityTitleBinding binding_viewTitle = ActivityTitleBinding.bind(viewTitle);

      // The root must be a LinearLayout for this cast; the nested title binding is stored in place
      // of the raw title view.
      return new ActivityPriceShareManagerBinding((LinearLayout) rootView, priceShareManagerRvList,
          priceShareManagerStatusView, binding_viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
