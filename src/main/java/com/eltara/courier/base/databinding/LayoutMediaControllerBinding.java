/*
 * Binds the layout_media_controller layout, which, unlike a standalone layout, is inflated
 * straight into a caller-supplied parent. inflate adds the inflated views to parent and then binds
 * parent itself, so getRoot returns that parent. bind looks up the play button, the
 * MediaProgressView and the time text in that order and stops at the first one missing.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;
import com.eltara.courier.base.widget.MediaProgressView;

public final class LayoutMediaControllerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final MediaProgressView progressBar;

  @NonNull
  public final TextView tvTime;

  private LayoutMediaControllerBinding(@NonNull View rootView, @NonNull ImageButton btnPlay,
      @NonNull MediaProgressView progressBar, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.progressBar = progressBar;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is handed
    // parent rather than the inflate result.
    inflater.inflate(R.layout.layout_media_controller, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMediaControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if btn_play is found but progress_bar is not, id holds R.id.progress_bar at the
      // break and the exception names that resource. In that case tv_time is never searched.
      id = R.id.btn_play;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MediaProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutMediaControllerBinding(rootView, btnPlay, progressBar, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
