/*
 * Binds the discover_snackbar_layout, whose root is a QMUIRoundFrameLayout holding one
 * AppCompatTextView title. With only a single child to resolve, bind needs no labeled block. It
 * looks the title up once and throws right there if it is absent.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public final class DiscoverSnackbarLayoutBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundFrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvSnackBarTitle;

  private DiscoverSnackbarLayoutBinding(@NonNull QMUIRoundFrameLayout rootView,
      @NonNull AppCompatTextView tvSnackBarTitle) {
    this.rootView = rootView;
    this.tvSnackBarTitle = tvSnackBarTitle;
  }

  @Override
  @NonNull
  public QMUIRoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The inflated root is returned and attached by hand
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.discover_snackbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverSnackbarLayoutBinding bind(@NonNull View rootView) {
    // findChildViewById searches below the root, so the title must be a descendant of the rounded
    // frame rather than the root itself.
    int id = R.id.tv_snackBar_title;
    AppCompatTextView tvSnackBarTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvSnackBarTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root element to be a QMUIRoundFrameLayout.
    return new DiscoverSnackbarLayoutBinding((QMUIRoundFrameLayout) rootView, tvSnackBarTitle);
  }
}
