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
import com.eltara.widget.customswitch.SwitchButton;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPolicy;

  /**
   * errorView and loadingView are resolved like every other view, so both must exist in the layout
   * for bind to succeed; lookup by id does not depend on visibility.
   */
  @NonNull
  public final TextView errorView;

  @NonNull
  public final QMUILoadingView loadingView;

  /**
   * The six status fields are separate TextViews, each found by its own id. A layout missing any
   * one of them makes the whole bind fail, not just that field.
   */
  @NonNull
  public final TextView statusAlbumPerm;

  @NonNull
  public final TextView statusBluetoothPerm;

  @NonNull
  public final TextView statusCameraPerm;

  @NonNull
  public final TextView statusContactsPerm;

  @NonNull
  public final TextView statusLocationPerm;

  @NonNull
  public final TextView statusMicrophonePerm;

  /**
   * If the view under R.id.switch_button belongs to another class, the cast in bind throws
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvCopyright;

  /**
   * Takes the root and twelve views in field order, and bind passes them by position. Reordering
   * these parameters without changing that call would swap same-typed TextViews with no compile
   * error.
   */
  private ActivityPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPolicy, @NonNull TextView errorView,
      @NonNull QMUILoadingView loadingView, @NonNull TextView statusAlbumPerm,
      @NonNull TextView statusBluetoothPerm, @NonNull TextView statusCameraPerm,
      @NonNull TextView statusContactsPerm, @NonNull TextView statusLocationPerm,
      @NonNull TextView statusMicrophonePerm, @NonNull SwitchButton switchButton,
      @NonNull QMUITopBar topBar, @NonNull TextView tvCopyright) {
    this.rootView = rootView;
    this.btnPolicy = btnPolicy;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.statusAlbumPerm = statusAlbumPerm;
    this.statusBluetoothPerm = statusBluetoothPerm;
    this.statusCameraPerm = statusCameraPerm;
    this.statusContactsPerm = statusContactsPerm;
    this.statusLocationPerm = statusLocationPerm;
    this.statusMicrophonePerm = statusMicrophonePerm;
    this.switchButton = switchButton;
    this.topBar = topBar;
    this.tvCopyright = tvCopyright;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Twelve checks run in sequence, and the id reported is the first missing one in this order.
    // For example, if status_camera_perm and tv_copyright are both absent, only status_camera_perm
    // is named, because the search stops there and the later ids are never tried.
    missingId: {
      id = R.id.btn_policy;
      TextView btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      QMUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.status_album_perm;
      TextView statusAlbumPerm = ViewBindings.findChildViewById(rootView, id);
      if (statusAlbumPerm == null) {
        break missingId;
      }

      id = R.id.status_bluetooth_perm;
      TextView statusBluetoothPerm = ViewBindings.findChildViewById(rootView, id);
      if (statusBluetoothPerm == null) {
        break missingId;
      }

      id = R.id.status_camera_perm;
      TextView statusCameraPerm = ViewBindings.findChildViewById(rootView, id);
      if (statusCameraPerm == null) {
        break missingId;
      }

      id = R.id.status_contacts_perm;
      TextView statusContactsPerm = ViewBindings.findChildViewById(rootView, id);
      if (statusContactsPerm == null) {
        break missingId;
      }

      id = R.id.status_location_perm;
      TextView statusLocationPerm = ViewBindings.findChildViewById(rootView, id);
      if (statusLocationPerm == null) {
        break missingId;
      }

      id = R.id.status_microphone_perm;
      TextView statusMicrophonePerm = ViewBindings.findChildViewById(rootView, id);
      if (statusMicrophonePerm == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and the twelve views are passed in the constructor's
      // parameter order.
      return new ActivityPrivacySettingBinding((LinearLayout) rootView, btnPolicy, errorView,
          loadingView, statusAlbumPerm, statusBluetoothPerm, statusCameraPerm, statusContactsPerm,
          statusLocationPerm, statusMicrophonePerm, switchButton, topBar, tvCopyright);
    }
    // The name comes from the app's resources, so the message gives the id's entry name, such as
    // the one for status_camera_perm, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
