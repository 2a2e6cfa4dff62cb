/*
 * Binds the dispatch_post_entry layout, a RelativeLayout holding an icon, a title and a tips text.
 * inflate builds it and bind finds the three children by id, throwing if any is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DispatchPostEntryBinding implements ViewBinding {
  /**
   * The RelativeLayout root; getRoot returns it, and it is not checked by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEntryIcon;

  @NonNull
  public final TextView tvEntryTips;

  @NonNull
  public final TextView tvEntryTitle;

  private DispatchPostEntryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEntryIcon,
      @NonNull TextView tvEntryTips, @NonNull TextView tvEntryTitle) {
    this.rootView = rootView;
    this.ivEntryIcon = ivEntryIcon;
    this.tvEntryTips = tvEntryTips;
    this.tvEntryTitle = tvEntryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchPostEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchPostEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflated root is returned. The view is added to parent
    // separately, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dispatch_post_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchPostEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups run in order. With tv_entry_tips missing, id stays at R.id.tv_entry_tips
    // and tv_entry_title is never searched.
    missingId: {
      id = R.id.iv_entry_icon;
      ImageView ivEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEntryIcon == null) {
        break missingId;
      }

      id = R.id.tv_entry_tips;
      TextView tvEntryTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryTips == null) {
        break missingId;
      }

      id = R.id.tv_entry_title;
      TextView tvEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, and only once all
      // three children have been found.
      return new DispatchPostEntryBinding((RelativeLayout) rootView, ivEntryIcon, tvEntryTips,
          tvEntryTitle);
    }
    // Reports only the first missing id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
