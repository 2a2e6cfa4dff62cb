/*
 * Connects the app update dialog layout to typed references for its ten child views: an update
 * button, a close image, a progress area with a bar and two texts, a scrollable content area and
 * several labels. inflate builds the tree from the layout and always ends in bind. bind finds each
 * child in a fixed order and creates an instance only after all ten are present, so callers can
 * use any field without a null check. The first child that cannot be found stops binding with a
 * NullPointerException carrying that id's resource name.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogAppUpdateBinding implements ViewBinding {
  /**
   * Top LinearLayout of the dialog, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnUpdate;

  @NonNull
  public final ImageView ivCloseUpdateDialog;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView svUpdateContent;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvMustUpdate;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvProgressTips;

  @NonNull
  public final TextView tvUpdateDescription;

  /**
   * Private, so the only way to get an instance is through bind, which passes in ten views already
   * checked for null. The fields are final and keep those views for the binding's lifetime.
   */
  private DialogAppUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnUpdate, @NonNull ImageView ivCloseUpdateDialog,
      @NonNull LinearLayout layoutProgress, @NonNull ProgressBar progressBar,
      @NonNull ScrollView svUpdateContent, @NonNull TextView tvDetail,
      @NonNull TextView tvMustUpdate, @NonNull TextView tvProgressPercent,
      @NonNull TextView tvProgressTips, @NonNull TextView tvUpdateDescription) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.ivCloseUpdateDialog = ivCloseUpdateDialog;
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
    this.svUpdateContent = svUpdateContent;
    this.tvDetail = tvDetail;
    this.tvMustUpdate = tvMustUpdate;
    this.tvProgressPercent = tvProgressPercent;
    this.tvProgressTips = tvProgressTips;
    this.tvUpdateDescription = tvUpdateDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: with no parent, the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the parent is used only for layout params. A
    // separate addView attaches it when asked, which needs a non-null parent or it throws.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every lookup sets id before searching, and a null result breaks out of this labeled block
    // past the return. Example: if btn_update, iv_close_update_dialog and layout_progress are
    // found but progress_bar is not, id still holds progress_bar, and that is the name reported
    // even if later views are also absent.
    missingId: {
      id = R.id.btn_update;
      QMUIRoundButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.iv_close_update_dialog;
      ImageView ivCloseUpdateDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseUpdateDialog == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sv_update_content;
      ScrollView svUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (svUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_must_update;
      TextView tvMustUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvMustUpdate == null) {
        break missingId;
      }

      id = R.id.tv_progress_percent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tv_progress_tips;
      TextView tvProgressTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTips == null) {
        break missingId;
      }

      id = R.id.tv_update_description;
      TextView tvUpdateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDescription == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new DialogAppUpdateBinding((LinearLayout) rootView, btnUpdate, ivCloseUpdateDialog,
          layoutProgress, progressBar, svUpdateContent, tvDetail, tvMustUpdate, tvProgressPercent,
          tvProgressTips, tvUpdateDescription);
    }
    // Only reached through a break. getResourceName gives a package:type/entry string, for
    // instance one ending in id/progress_bar, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
