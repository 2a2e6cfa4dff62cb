/*
 * Typed holder for the SMS-sending management layout. It exposes the root LinearLayout and nine
 * children: a scrolling content area, a tip row and its text, a status RecyclerView, a status
 * switcher view, recharge, remaining and suggestion texts, and a top bar. Both inflate overloads
 * end in bind, which either returns an instance with every field set or throws, naming the first
 * missing view. Apart from these final view references no state is kept, so an instance belongs to
 * exactly one inflated tree.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivitySendSmsManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView contentView;

  @NonNull
  public final LinearLayout sendSmsLlTip;

  @NonNull
  public final RecyclerView sendSmsRvStatus;

  @NonNull
  public final MultipleStatusView sendSmsStatusView;

  @NonNull
  public final TextView sendSmsTvRecharge;

  @NonNull
  public final TextView sendSmsTvRemaining;

  @NonNull
  public final TextView sendSmsTvSuggest;

  @NonNull
  public final TextView sendSmsTvTip;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * Private, which leaves bind as the single place that checks each view before construction.
   */
  private ActivitySendSmsManagerBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView contentView, @NonNull LinearLayout sendSmsLlTip,
      @NonNull RecyclerView sendSmsRvStatus, @NonNull MultipleStatusView sendSmsStatusView,
      @NonNull TextView sendSmsTvRecharge, @NonNull TextView sendSmsTvRemaining,
      @NonNull TextView sendSmsTvSuggest, @NonNull TextView sendSmsTvTip,
      @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.sendSmsLlTip = sendSmsLlTip;
    this.sendSmsRvStatus = sendSmsRvStatus;
    this.sendSmsStatusView = sendSmsStatusView;
    this.sendSmsTvRecharge = sendSmsTvRecharge;
    this.sendSmsTvRemaining = sendSmsTvRemaining;
    this.sendSmsTvSuggest = sendSmsTvSuggest;
    this.sendSmsTvTip = sendSmsTvTip;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendSmsManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root has no layout parameters
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendSmsManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root instead of the
    // parent, which bind needs; attaching is handled just below.
    View root = inflater.inflate(R.layout.activity_send_sms_manager, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendSmsManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below and set id first, so a break leaves id at the first view that
    // could not be found. For example, with content_view present but send_sms_ll_tip absent, the
    // message names send_sms_ll_tip.
    missingId: {
      id = R.id.content_view;
      NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.send_sms_ll_tip;
      LinearLayout sendSmsLlTip = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsLlTip == null) {
        break missingId;
      }

      id = R.id.send_sms_rv_status;
      RecyclerView sendSmsRvStatus = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsRvStatus == null) {
        break missingId;
      }

      id = R.id.send_sms_status_view;
      MultipleStatusView sendSmsStatusView = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsStatusView == null) {
        break missingId;
      }

      id = R.id.send_sms_tv_recharge;
      TextView sendSmsTvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsTvRecharge == null) {
        break missingId;
      }

      id = R.id.send_sms_tv_remaining;
      TextView sendSmsTvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsTvRemaining == null) {
        break missingId;
      }

      id = R.id.send_sms_tv_suggest;
      TextView sendSmsTvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsTvSuggest == null) {
        break missingId;
      }

      id = R.id.send_sms_tv_tip;
      TextView sendSmsTvTip = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsTvTip == null) {
        break missingId;
      }

      // The same id appears in other layouts, but the lookup searches only under this root, so it
      // resolves to this layout's top bar.
      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout, otherwise a
      // ClassCastException is thrown.
      return new ActivitySendSmsManagerBinding((LinearLayout) rootView, contentView, sendSmsLlTip,
          sendSmsRvStatus, sendSmsStatusView, sendSmsTvRecharge, sendSmsTvRemaining,
          sendSmsTvSuggest, sendSmsTvTip, topBar);
    }
    // Reached only after a break; getResourceName converts the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
