/*
 * Binds the activity_certify_result layout: a RelativeLayout root with three CertifyItem views, an
 * included title layout and a text view. bind resolves each id in order, wraps the included title
 * in its own ActivityTitleBinding, and throws naming the first missing id. inflate only inflates
 * the layout and delegates to bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.CertifyItem;

public final class ActivityCertifyResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CertifyItem itemCertifyReason;

  @NonNull
  public final CertifyItem itemCertifyState;

  @NonNull
  public final CertifyItem itemCertifyTime;

  /**
   * The binding of an included layout rather than a view; the title's children are reached through
   * it.
   */
  @NonNull
  public final ActivityTitleBinding title;

  @NonNull
  public final TextView tvRecertify;

  private ActivityCertifyResultBinding(@NonNull RelativeLayout rootView,
      @NonNull CertifyItem itemCertifyReason, @NonNull CertifyItem itemCertifyState,
      @NonNull CertifyItem itemCertifyTime, @NonNull ActivityTitleBinding title,
      @NonNull TextView tvRecertify) {
    this.rootView = rootView;
    this.itemCertifyReason = itemCertifyReason;
    this.itemCertifyState = itemCertifyState;
    this.itemCertifyTime = itemCertifyTime;
    this.title = title;
    this.tvRecertify = tvRecertify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertifyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertifyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_certify_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertifyResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_certify_reason;
      // The view under item_certify_reason must be a CertifyItem or subclass, or this assignment
      // throws ClassCastException.
      CertifyItem itemCertifyReason = ViewBindings.findChildViewById(rootView, id);
      if (itemCertifyReason == null) {
        break missingId;
      }

      id = R.id.item_certify_state;
      CertifyItem itemCertifyState = ViewBindings.findChildViewById(rootView, id);
      if (itemCertifyState == null) {
        break missingId;
      }

      id = R.id.item_certify_time;
      CertifyItem itemCertifyTime = ViewBindings.findChildViewById(rootView, id);
      if (itemCertifyTime == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // ActivityTitleBinding.bind can throw its own missing-view exception, naming an id inside
      // the title layout, before tv_recertify is checked.
      ActivityTitleBinding binding_title = ActivityTitleBinding.bind(title);

      id = R.id.tv_recertify;
      TextView tvRecertify = ViewBindings.findChildViewById(rootView, id);
      if (tvRecertify == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other type throws ClassCastException.
      return new ActivityCertifyResultBinding((RelativeLayout) rootView, itemCertifyReason,
          itemCertifyState, itemCertifyTime, binding_title, tvRecertify);
    }
    // Only a break reaches this; the message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
