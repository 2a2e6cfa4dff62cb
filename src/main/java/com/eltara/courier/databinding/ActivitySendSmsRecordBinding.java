/*
 * Typed holder for the SMS send-record layout, whose root is a RelativeLayout holding a record
 * RecyclerView, a fragment overlay container, filter and total texts, a status switcher view and a
 * top bar. inflate builds the tree and hands it to bind, which checks the six children by id in
 * order and throws on the first absent one, so a returned instance never has a null field.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivitySendSmsRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final FrameLayout fragmentOverlay;

  @NonNull
  public final TextView sendRecordTvFilter;

  @NonNull
  public final TextView sendRecordTvTotal;

  @NonNull
  public final MultipleStatusView sendSmsRecordStatusView;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Reached only from bind, once all six lookups have returned non-null views.
   */
  private ActivitySendSmsRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView contentView, @NonNull FrameLayout fragmentOverlay,
      @NonNull TextView sendRecordTvFilter, @NonNull TextView sendRecordTvTotal,
      @NonNull MultipleStatusView sendSmsRecordStatusView, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.fragmentOverlay = fragmentOverlay;
    this.sendRecordTvFilter = sendRecordTvFilter;
    this.sendRecordTvTotal = sendRecordTvTotal;
    this.sendSmsRecordStatusView = sendSmsRecordStatusView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendSmsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is inflated on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendSmsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root while still using the parent,
    // when one is given, for layout parameters.
    View root = inflater.inflate(R.layout.activity_send_sms_record, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendSmsRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on a break it holds the id that was not found.
    missingId: {
      id = R.id.content_view;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.fragment_overlay;
      FrameLayout fragmentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOverlay == null) {
        break missingId;
      }

      id = R.id.send_record_tv_filter;
      TextView sendRecordTvFilter = ViewBindings.findChildViewById(rootView, id);
      if (sendRecordTvFilter == null) {
        break missingId;
      }

      id = R.id.send_record_tv_total;
      TextView sendRecordTvTotal = ViewBindings.findChildViewById(rootView, id);
      if (sendRecordTvTotal == null) {
        break missingId;
      }

      id = R.id.send_sms_record_statusView;
      MultipleStatusView sendSmsRecordStatusView = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsRecordStatusView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a RelativeLayout.
      return new ActivitySendSmsRecordBinding((RelativeLayout) rootView, contentView,
          fragmentOverlay, sendRecordTvFilter, sendRecordTvTotal, sendSmsRecordStatusView, topBar);
    }
    // Runs only after a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
