/*
 * Gives typed access to the no-data error layout: a LinearLayout holding a logo, a title and a
 * refresh control declared as a TextView. inflate builds the tree unattached, optionally adds it
 * to the parent, and passes the layout's own root to bind. bind finds each child by ID and throws,
 * naming the first one missing.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ErrorNoDataBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnRefresh;

  public final ImageView imgLogo;

  public final TextView tvTitle;

  private ErrorNoDataBinding(LinearLayout rootView, TextView btnRefresh, ImageView imgLogo,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.imgLogo = imgLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ErrorNoDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ErrorNoDataBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is added afterwards so that bind receives it rather than the parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.error_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ErrorNoDataBinding bind(View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_refresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Because the cast comes last, a root that is not a LinearLayout fails with
      // ClassCastException only after all three children have been found.
      return new ErrorNoDataBinding((LinearLayout) rootView, btnRefresh, imgLogo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
