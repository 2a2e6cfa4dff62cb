/*
 * Binds the empty-state layout for pending orders: a LinearLayout root holding a divider view and
 * three text views. Both inflate paths build the view tree without attaching it, optionally add it
 * to the parent, and then pass it to bind. bind resolves each child by ID and throws, naming the
 * first one missing. The root LinearLayout is exposed twice, through getRoot and as
 * fragmentNewWaitGotEmpty.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class EmptyViewPendingOrderBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind assigns it from the cast root, not from an ID lookup.
   */
  public final LinearLayout fragmentNewWaitGotEmpty;

  public final View fragmentWaitGotLine;

  public final TextView fragmentWaitGotTips;

  public final TextView fragmentWaitGotTvOnlineOrder;

  public final TextView fragmentWaitGotTvShowQrcode;

  private EmptyViewPendingOrderBinding(LinearLayout rootView,
      LinearLayout fragmentNewWaitGotEmpty, View fragmentWaitGotLine, TextView fragmentWaitGotTips,
      TextView fragmentWaitGotTvOnlineOrder, TextView fragmentWaitGotTvShowQrcode) {
    this.rootView = rootView;
    this.fragmentNewWaitGotEmpty = fragmentNewWaitGotEmpty;
    this.fragmentWaitGotLine = fragmentWaitGotLine;
    this.fragmentWaitGotTips = fragmentWaitGotTips;
    this.fragmentWaitGotTvOnlineOrder = fragmentWaitGotTvOnlineOrder;
    this.fragmentWaitGotTvShowQrcode = fragmentWaitGotTvShowQrcode;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a tree with no parent, so the layout root's layout parameters are not resolved against
   * any container.
   */
  public static EmptyViewPendingOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmptyViewPendingOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets bind receive the
    // layout's own root instead of the parent. When attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.empty_view_pending_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmptyViewPendingOrderBinding bind(View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any child is
      // looked up.
      LinearLayout fragmentNewWaitGotEmpty = (LinearLayout) rootView;

      id = R.id.fragment_wait_got_line;
      View fragmentWaitGotLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWaitGotLine == null) {
        break missingId;
      }

      id = R.id.fragment_wait_got_tips;
      TextView fragmentWaitGotTips = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWaitGotTips == null) {
        break missingId;
      }

      id = R.id.fragment_wait_got_tv_online_order;
      TextView fragmentWaitGotTvOnlineOrder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWaitGotTvOnlineOrder == null) {
        break missingId;
      }

      id = R.id.fragment_wait_got_tv_show_qrcode;
      TextView fragmentWaitGotTvShowQrcode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWaitGotTvShowQrcode == null) {
        break missingId;
      }

      return new EmptyViewPendingOrderBinding((LinearLayout) rootView, fragmentNewWaitGotEmpty,
          fragmentWaitGotLine, fragmentWaitGotTips, fragmentWaitGotTvOnlineOrder,
          fragmentWaitGotTvShowQrcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
