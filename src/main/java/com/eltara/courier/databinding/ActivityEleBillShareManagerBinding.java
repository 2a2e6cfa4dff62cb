/*
 * Binds the activity_ele_bill_share_manager layout, exposing its RecyclerView, its
 * MultipleStatusView and the included title part as an ActivityTitleBinding. inflate creates the
 * tree from that layout and passes the root to bind. bind checks the three ids in order and throws
 * a NullPointerException naming the first one not found. The private constructor is called only
 * when all three are present.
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

public final class ActivityEleBillShareManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView eleBillShareManagerRvList;

  @NonNull
  public final MultipleStatusView eleBillShareManagerStatusView;

  /**
   * A nested binding built from the view found under view_title, not that view itself.
   */
  @NonNull
  public final ActivityTitleBinding viewTitle;

  private ActivityEleBillShareManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView eleBillShareManagerRvList,
      @NonNull MultipleStatusView eleBillShareManagerStatusView,
      @NonNull ActivityTitleBinding viewTitle) {
    this.rootView = rootView;
    this.eleBillShareManagerRvList = eleBillShareManagerRvList;
    this.eleBillShareManagerStatusView = eleBillShareManagerStatusView;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEleBillShareManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no parent-derived LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEleBillShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view, not the parent, is returned and bound;
    // attaching is done below instead.
    View root = inflater.inflate(R.layout.activity_ele_bill_share_manager, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEleBillShareManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.eleBill_share_manager_rv_list;
      RecyclerView eleBillShareManagerRvList = ViewBindings.findChildViewById(rootView, id);
      if (eleBillShareManagerRvList == null) {
        break missingId;
      }

      id = R.id.eleBill_share_manager_statusView;
      MultipleStatusView eleBillShareManagerStatusView = ViewBindings.findChildViewById(rootView, id);
      if (eleBillShareManagerStatusView == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // Called only after view_title was found, so the nested bind never receives null.
      ActivityTitleBinding binding_viewTitle = ActivityTitleBinding.bind(viewTitle);

      // The cast fails with a ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityEleBillShareManagerBinding((LinearLayout) rootView,
          eleBillShareManagerRvList, eleBillShareManagerStatusView, binding_viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
