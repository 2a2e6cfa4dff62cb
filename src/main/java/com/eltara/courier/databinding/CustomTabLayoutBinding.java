/*
 * Binds R.layout.custom_tab_layout, whose root is a RelativeLayout rather than a LinearLayout,
 * with two TextViews under it. inflate builds the tree and calls bind. bind finds
 * custom_tab_tv_tips_number and then custom_tab_tv_title, and throws a NullPointerException naming
 * the first one missing.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class CustomTabLayoutBinding implements ViewBinding {
  /**
   * getRoot is declared to return RelativeLayout, so callers get the root already typed without a
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView customTabTvTipsNumber;

  @NonNull
  public final TextView customTabTvTitle;

  private CustomTabLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView customTabTvTipsNumber, @NonNull TextView customTabTvTitle) {
    this.rootView = rootView;
    this.customTabTvTipsNumber = customTabTvTipsNumber;
    this.customTabTvTitle = customTabTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's own root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.custom_tab_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.custom_tab_tv_tips_number;
      TextView customTabTvTipsNumber = ViewBindings.findChildViewById(rootView, id);
      if (customTabTvTipsNumber == null) {
        break missingId;
      }

      id = R.id.custom_tab_tv_title;
      TextView customTabTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTabTvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a layout whose root is another class throws
      // ClassCastException here after both lookups pass.
      return new CustomTabLayoutBinding((RelativeLayout) rootView, customTabTvTipsNumber,
          customTabTvTitle);
    }
    // For a missing title view, the message ends in :id/custom_tab_tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
