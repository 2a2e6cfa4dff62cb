/*
 * Binds the status_view layout, whose views are added straight into a caller-supplied container
 * instead of under a root of their own. inflate adds the layout's children to the parent and then
 * binds the parent itself, so getRoot returns that container rather than a view created by the
 * layout. bind collects six views by id: a round button, a content LinearLayout, two TextViews, an
 * ImageView and a loading view. It fails on the first one it does not find. There is no inflate
 * overload without a parent, so a container is needed to build this binding through inflate.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class StatusViewBinding implements ViewBinding {
  /**
   * Holds the container passed to inflate or bind; it is typed as a plain View, so bind never
   * casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final QMUIRoundButton emptyViewButton;

  @NonNull
  public final LinearLayout emptyViewContent;

  @NonNull
  public final TextView emptyViewDetail;

  @NonNull
  public final ImageView emptyViewIcon;

  @NonNull
  public final QMUILoadingView emptyViewLoading;

  @NonNull
  public final TextView emptyViewTitle;

  private StatusViewBinding(@NonNull View rootView, @NonNull QMUIRoundButton emptyViewButton,
      @NonNull LinearLayout emptyViewContent, @NonNull TextView emptyViewDetail,
      @NonNull ImageView emptyViewIcon, @NonNull QMUILoadingView emptyViewLoading,
      @NonNull TextView emptyViewTitle) {
    this.rootView = rootView;
    this.emptyViewButton = emptyViewButton;
    this.emptyViewContent = emptyViewContent;
    this.emptyViewDetail = emptyViewDetail;
    this.emptyViewIcon = emptyViewIcon;
    this.emptyViewLoading = emptyViewLoading;
    this.emptyViewTitle = emptyViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The run-time check backs up the annotation, which on its own does not stop a null parent.
    // The layout cannot be inflated into a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to the parent, so the layout's children become children of
    // parent and the returned view is ignored.
    inflater.inflate(R.layout.status_view, parent);
    // Binds the parent, which now contains the views added by the line above, so the id lookups in
    // bind search inside that container.
    return bind(parent);
  }

  @NonNull
  public static StatusViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked in the order listed, and the first missing one stays in id for the message
    // below. For example, if all six views are absent, only empty_view_button is reported.
    missingId: {
      id = R.id.empty_view_button;
      QMUIRoundButton emptyViewButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewButton == null) {
        break missingId;
      }

      id = R.id.empty_view_content;
      LinearLayout emptyViewContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewContent == null) {
        break missingId;
      }

      id = R.id.empty_view_detail;
      TextView emptyViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewDetail == null) {
        break missingId;
      }

      id = R.id.empty_view_icon;
      ImageView emptyViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewIcon == null) {
        break missingId;
      }

      id = R.id.empty_view_loading;
      QMUILoadingView emptyViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLoading == null) {
        break missingId;
      }

      id = R.id.empty_view_title;
      TextView emptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTitle == null) {
        break missingId;
      }

      // rootView is passed without a cast, unlike the other bindings, so any View can serve as the
      // root.
      return new StatusViewBinding(rootView, emptyViewButton, emptyViewContent, emptyViewDetail,
          emptyViewIcon, emptyViewLoading, emptyViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
