/*
 * Holds typed references to the page_cancel_tips layout's LinearLayout root and its three required
 * children, two TextViews and one ImageView. Both inflate overloads inflate that layout and pass
 * its root to bind. Bind resolves the children by ID in a fixed order and either returns a fully
 * populated holder or throws a NullPointerException naming the first missing ID.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageCancelTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageCancelTipsAction;

  @NonNull
  public final ImageView pageCancelTipsPic;

  @NonNull
  public final TextView pageCancelTipsTell;

  /**
   * Private so an instance can only come from bind with all three views present; the two TextView
   * parameters are positional, so swapping them at the call site would still compile.
   */
  private PageCancelTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageCancelTipsAction, @NonNull ImageView pageCancelTipsPic,
      @NonNull TextView pageCancelTipsTell) {
    this.rootView = rootView;
    this.pageCancelTipsAction = pageCancelTipsAction;
    this.pageCancelTipsPic = pageCancelTipsPic;
    this.pageCancelTipsTell = pageCancelTipsTell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCancelTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCancelTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's own root even when a parent is given;
    // the parent then only supplies layout parameters.
    View root = inflater.inflate(R.layout.page_cancel_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCancelTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.page_cancel_tips_action;
      TextView pageCancelTipsAction = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelTipsAction == null) {
        break missingId;
      }

      id = R.id.page_cancel_tips_pic;
      ImageView pageCancelTipsPic = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelTipsPic == null) {
        break missingId;
      }

      id = R.id.page_cancel_tips_tell;
      TextView pageCancelTipsTell = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelTipsTell == null) {
        break missingId;
      }

      return new PageCancelTipsBinding((LinearLayout) rootView, pageCancelTipsAction,
          pageCancelTipsPic, pageCancelTipsTell);
    }
    // If both the action and tell views are missing, the message names page_cancel_tips_action,
    // the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
