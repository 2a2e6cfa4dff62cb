/*
 * Binds the fragment_flow_state layout, whose root is a FrameLayout, to seven typed child views: a
 * QMUI round button, a NoScrollRecyclerView, a LinearLayout, a RelativeLayout and three TextViews.
 * The two inflate methods create the view tree and hand it to bind, which can also be called on a
 * root inflated elsewhere. bind resolves the children by id in a fixed order. It either returns a
 * fully populated binding or throws a NullPointerException naming the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.mine_new.widget.NoScrollRecyclerView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentFlowStateBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts the given root to FrameLayout, so a root of
   * another type fails with a ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton flowStateBtOpenWarning;

  @NonNull
  public final NoScrollRecyclerView flowStateListview;

  @NonNull
  public final LinearLayout flowStateLoading;

  @NonNull
  public final TextView flowStateNothing;

  @NonNull
  public final RelativeLayout flowStateRlTip;

  @NonNull
  public final TextView flowStateTvSign;

  @NonNull
  public final TextView flowStateTvTip;

  private FragmentFlowStateBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundButton flowStateBtOpenWarning,
      @NonNull NoScrollRecyclerView flowStateListview, @NonNull LinearLayout flowStateLoading,
      @NonNull TextView flowStateNothing, @NonNull RelativeLayout flowStateRlTip,
      @NonNull TextView flowStateTvSign, @NonNull TextView flowStateTvTip) {
    this.rootView = rootView;
    this.flowStateBtOpenWarning = flowStateBtOpenWarning;
    this.flowStateListview = flowStateListview;
    this.flowStateLoading = flowStateLoading;
    this.flowStateNothing = flowStateNothing;
    this.flowStateRlTip = flowStateRlTip;
    this.flowStateTvSign = flowStateTvSign;
    this.flowStateTvTip = flowStateTvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the root is added with
    // addView afterwards, and bind then runs on that same root.
    View root = inflater.inflate(R.layout.fragment_flow_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // Every break out of this labelled block skips the return and lands on the error path, with id
    // left at the lookup that failed.
    missingId: {
      id = R.id.flow_state_bt_open_warning;
      QMUIRoundButton flowStateBtOpenWarning = ViewBindings.findChildViewById(rootView, id);
      if (flowStateBtOpenWarning == null) {
        break missingId;
      }

      id = R.id.flow_state_listview;
      NoScrollRecyclerView flowStateListview = ViewBindings.findChildViewById(rootView, id);
      if (flowStateListview == null) {
        break missingId;
      }

      id = R.id.flow_state_loading;
      LinearLayout flowStateLoading = ViewBindings.findChildViewById(rootView, id);
      if (flowStateLoading == null) {
        break missingId;
      }

      id = R.id.flow_state_nothing;
      TextView flowStateNothing = ViewBindings.findChildViewById(rootView, id);
      if (flowStateNothing == null) {
        break missingId;
      }

      id = R.id.flow_state_rl_tip;
      RelativeLayout flowStateRlTip = ViewBindings.findChildViewById(rootView, id);
      if (flowStateRlTip == null) {
        break missingId;
      }

      id = R.id.flow_state_tv_sign;
      TextView flowStateTvSign = ViewBindings.findChildViewById(rootView, id);
      if (flowStateTvSign == null) {
        break missingId;
      }

      // Checked last, so if only this view is absent, the six views above are found and then
      // discarded by the throw.
      id = R.id.flow_state_tv_tip;
      TextView flowStateTvTip = ViewBindings.findChildViewById(rootView, id);
      if (flowStateTvTip == null) {
        break missingId;
      }

      return new FragmentFlowStateBinding((FrameLayout) rootView, flowStateBtOpenWarning,
          flowStateListview, flowStateLoading, flowStateNothing, flowStateRlTip, flowStateTvSign,
          flowStateTvTip);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing tip row
    // is reported with a name ending in id/flow_state_rl_tip instead of as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
