/*
 * Binds the view_detail_tip layout, whose LinearLayout root holds a content TextView and an inner
 * LinearLayout. bind checks both children by id and throws a NullPointerException naming the first
 * missing one. inflate builds the layout and then calls bind.
 */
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

public final class ViewDetailTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewDetailTipContent;

  @NonNull
  public final LinearLayout viewDetailTipLl;

  @NonNull
  public final LinearLayout viewDetailTipParentInside;

  private ViewDetailTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewDetailTipContent, @NonNull LinearLayout viewDetailTipLl,
      @NonNull LinearLayout viewDetailTipParentInside) {
    this.rootView = rootView;
    this.viewDetailTipContent = viewDetailTipContent;
    this.viewDetailTipLl = viewDetailTipLl;
    this.viewDetailTipParentInside = viewDetailTipParentInside;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. A true attachToParent requires a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.view_detail_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.view_detail_tip_content;
      TextView viewDetailTipContent = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailTipContent == null) {
        break missingId;
      }

      // viewDetailTipLl is the root view itself, taken by cast instead of an id lookup, so it
      // needs no null check. As a result, rootView and viewDetailTipLl hold the same object.
      LinearLayout viewDetailTipLl = (LinearLayout) rootView;

      id = R.id.view_detail_tip_parent_inside;
      LinearLayout viewDetailTipParentInside = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailTipParentInside == null) {
        break missingId;
      }

      // Reached only after both id lookups succeeded. The root is passed twice, once as rootView
      // and once as viewDetailTipLl.
      return new ViewDetailTipBinding((LinearLayout) rootView, viewDetailTipContent, viewDetailTipLl,
          viewDetailTipParentInside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
