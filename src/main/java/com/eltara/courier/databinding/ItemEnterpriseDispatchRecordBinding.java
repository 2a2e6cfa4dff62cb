/*
 * Binds a list item whose LinearLayout root holds two TextViews, a content view and a title view.
 * The inflate overloads produce the view tree, and bind resolves both children by id before the
 * private constructor stores them, throwing if either one is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemEnterpriseDispatchRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recordDetailTvContent;

  @NonNull
  public final TextView recordDetailTvTitle;

  private ItemEnterpriseDispatchRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recordDetailTvContent, @NonNull TextView recordDetailTvTitle) {
    this.rootView = rootView;
    this.recordDetailTvContent = recordDetailTvContent;
    this.recordDetailTvTitle = recordDetailTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnterpriseDispatchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnterpriseDispatchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_enterprise_dispatch_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnterpriseDispatchRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // If the content view is missing, the title is never looked up and the message names
    // record_detail_tv_content; if only the title is missing, id has moved on to
    // R.id.record_detail_tv_title, which is named instead.
    missingId: {
      id = R.id.record_detail_tv_content;
      TextView recordDetailTvContent = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailTvContent == null) {
        break missingId;
      }

      id = R.id.record_detail_tv_title;
      TextView recordDetailTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailTvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemEnterpriseDispatchRecordBinding((LinearLayout) rootView,
          recordDetailTvContent, recordDetailTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
