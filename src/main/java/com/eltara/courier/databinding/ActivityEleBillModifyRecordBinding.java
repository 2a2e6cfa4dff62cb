/*
 * Binds the activity_ele_bill_modify_record layout. inflate builds the tree, and bind looks up a
 * RecyclerView, a MultipleStatusView and two included parts, wrapping each included root in its
 * own binding class. Lookups run in a fixed order, and the first null ends bind with a
 * NullPointerException naming that id. A returned instance therefore holds a reference in all four
 * fields.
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

public final class ActivityEleBillModifyRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView eleBillModifyRecordRvList;

  @NonNull
  public final MultipleStatusView eleBillModifyRecordStatusView;

  /**
   * Holds the binding built for the view found under view_tip, not the raw view, so callers reach
   * it through ItemRvTipContentBinding's typed members.
   */
  @NonNull
  public final ItemRvTipContentBinding viewTip;

  @NonNull
  public final ActivityTitleBinding viewTitle;

  /**
   * Private, so instances come only from bind after all four lookups have succeeded.
   */
  private ActivityEleBillModifyRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView eleBillModifyRecordRvList,
      @NonNull MultipleStatusView eleBillModifyRecordStatusView,
      @NonNull ItemRvTipContentBinding viewTip, @NonNull ActivityTitleBinding viewTitle) {
    this.rootView = rootView;
    this.eleBillModifyRecordRvList = eleBillModifyRecordRvList;
    this.eleBillModifyRecordStatusView = eleBillModifyRecordStatusView;
    this.viewTip = viewTip;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEleBillModifyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEleBillModifyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps the inflated root, not
    // the parent, as what bind receives.
    View root = inflater.inflate(R.layout.activity_ele_bill_modify_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEleBillModifyRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.eleBill_modify_record_rv_list;
      RecyclerView eleBillModifyRecordRvList = ViewBindings.findChildViewById(rootView, id);
      if (eleBillModifyRecordRvList == null) {
        break missingId;
      }

      id = R.id.eleBill_modify_record_statusView;
      MultipleStatusView eleBillModifyRecordStatusView = ViewBindings.findChildViewById(rootView, id);
      if (eleBillModifyRecordStatusView == null) {
        break missingId;
      }

      id = R.id.view_tip;
      // Looked up as a plain View because only its presence is checked here; the nested binding
      // class is then applied to it.
      View viewTip = ViewBindings.findChildViewById(rootView, id);
      if (viewTip == null) {
        break missingId;
      }
      // Runs before view_title is looked up, so whatever this nested bind does with the included
      // view happens first, and a missing view_title is reported only after it returns.
      ItemRvTipContentBinding binding_viewTip = ItemRvTipContentBinding.bind(viewTip);

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      ActivityTitleBinding binding_viewTitle = ActivityTitleBinding.bind(viewTitle);

      // Stores the two nested bindings rather than the included views themselves.
      return new ActivityEleBillModifyRecordBinding((LinearLayout) rootView,
          eleBillModifyRecordRvList, eleBillModifyRecordStatusView, binding_viewTip,
          binding_viewTitle);
    }
    // Reached only through a break, so id holds one of the four looked-up ids, for example
    // R.id.view_title when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
