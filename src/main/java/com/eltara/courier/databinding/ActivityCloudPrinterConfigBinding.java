/*
 * Binds the activity_cloud_printer_config layout and exposes a share button, a FrameLayout
 * container and the top bar. inflate creates the tree and hands it to bind; bind finds the three
 * children by id and either returns a fully populated binding or throws, naming the first absent
 * view.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityCloudPrinterConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnShare;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * Private, so fields are set only from bind, after its null checks.
   */
  private ActivityCloudPrinterConfigBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnShare, @NonNull FrameLayout flContainer,
      @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.flContainer = flContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPrinterConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPrinterConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if any, supplies layout params, and the attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_cloud_printer_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPrinterConfigBinding bind(@NonNull View rootView) {
    // Resolves each required view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_share;
      QMUIRoundButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.fl_container;
      // The view under fl_container must be a FrameLayout or a subclass; any other class fails
      // with ClassCastException at this assignment.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityCloudPrinterConfigBinding((LinearLayout) rootView, btnShare, flContainer,
          topBar);
    }
    // Reached only after a break, where id still holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
