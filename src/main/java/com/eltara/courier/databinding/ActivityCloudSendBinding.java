/*
 * Gives typed access to the four required child views of the activity_cloud_send layout, whose
 * root must be a LinearLayout. Both inflate overloads build the view tree and pass its root to
 * bind, which looks up each child by ID and only then constructs the instance, so an object exists
 * only when every field is non-null. A missing child stops construction with a
 * NullPointerException naming that view's resource.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityCloudSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnAddPrinter;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvTotalPrinter;

  private ActivityCloudSendBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnAddPrinter, @NonNull FrameLayout flContainer,
      @NonNull QMUITopBar topBar, @NonNull TextView tvTotalPrinter) {
    this.rootView = rootView;
    this.btnAddPrinter = btnAddPrinter;
    this.flContainer = flContainer;
    this.topBar = topBar;
    this.tvTotalPrinter = tvTotalPrinter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, because with true LayoutInflater returns the parent
    // instead of the inflated root that bind needs; a non-null parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.activity_cloud_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudSendBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks to the throw below with id still set to that view, so only the first
    // missing ID is reported and later ones are never looked up.
    missingId: {
      id = R.id.btn_add_printer;
      QMUIRoundButton btnAddPrinter = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPrinter == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_total_printer;
      TextView tvTotalPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrinter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityCloudSendBinding((LinearLayout) rootView, btnAddPrinter, flContainer,
          topBar, tvTotalPrinter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
