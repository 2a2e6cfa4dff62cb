/*
 * Wraps the view_transfer_cause_option layout, a LinearLayout holding a RecyclerView, a confirm
 * button, a MultipleStatusView and two text views. inflate builds the layout and passes the root
 * to bind, which can also be called on an existing tree. bind looks the five children up in a
 * fixed order and throws a NullPointerException naming the first one it cannot find. Only bind
 * calls the private constructor, so every instance has all five fields set.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;

public final class ViewTransferCauseOptionBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts to LinearLayout, so the layout must start
   * with one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.content_view, an id that does not carry this layout's prefix, unlike the other
   * four children.
   */
  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final Button viewTransferCauseBtConfirm;

  /**
   * Project-local MultipleStatusView found under the root like the other children.
   */
  @NonNull
  public final MultipleStatusView viewTransferCauseStatusView;

  @NonNull
  public final TextView viewTransferCauseTvCancel;

  @NonNull
  public final TextView viewTransferCauseTvTip;

  private ViewTransferCauseOptionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentView, @NonNull Button viewTransferCauseBtConfirm,
      @NonNull MultipleStatusView viewTransferCauseStatusView,
      @NonNull TextView viewTransferCauseTvCancel, @NonNull TextView viewTransferCauseTvTip) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.viewTransferCauseBtConfirm = viewTransferCauseBtConfirm;
    this.viewTransferCauseStatusView = viewTransferCauseStatusView;
    this.viewTransferCauseTvCancel = viewTransferCauseTvCancel;
    this.viewTransferCauseTvTip = viewTransferCauseTvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransferCauseOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransferCauseOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so it returns this layout's root rather than parent;
    // parent only supplies layout params, and attaching is done afterwards by addView when
    // requested.
    View root = inflater.inflate(R.layout.view_transfer_cause_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransferCauseOptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // id is set before each search under rootView; a null result breaks out of the labeled block
    // with id still holding that view's id, so the exception names the first absent view in this
    // order.
    missingId: {
      id = R.id.content_view;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.view_transfer_cause_bt_confirm;
      Button viewTransferCauseBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (viewTransferCauseBtConfirm == null) {
        break missingId;
      }

      id = R.id.view_transfer_cause_status_view;
      MultipleStatusView viewTransferCauseStatusView = ViewBindings.findChildViewById(rootView, id);
      if (viewTransferCauseStatusView == null) {
        break missingId;
      }

      id = R.id.view_transfer_cause_tv_cancel;
      TextView viewTransferCauseTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewTransferCauseTvCancel == null) {
        break missingId;
      }

      id = R.id.view_transfer_cause_tv_tip;
      TextView viewTransferCauseTvTip = ViewBindings.findChildViewById(rootView, id);
      if (viewTransferCauseTvTip == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view, which upholds the @NonNull fields.
      return new ViewTransferCauseOptionBinding((LinearLayout) rootView, contentView,
          viewTransferCauseBtConfirm, viewTransferCauseStatusView, viewTransferCauseTvCancel,
          viewTransferCauseTvTip);
    }
    // The resource name gives a readable id in the message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
