/*
 * Wraps the view_tell_can_real_name layout and exposes its five named children as fields. inflate
 * builds the layout, optionally attaches it to a parent, and passes the root to bind. bind looks
 * up each child in a fixed order and throws a NullPointerException naming the first one that is
 * absent. Because the constructor is private and only bind calls it, an instance exists only when
 * every child was found, so callers can use the fields without null checks.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ViewTellCanRealNameBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to RelativeLayout,
   * so a different root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout viewTellCanRealNameCenterPart;

  @NonNull
  public final ImageView viewTellCanRealNameClose;

  @NonNull
  public final TextView viewTellCanRealNameInfo;

  @NonNull
  public final TextView viewTellCanRealNameKnow;

  @NonNull
  public final LinearLayout viewTellCanRealNamePointPart;

  private ViewTellCanRealNameBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout viewTellCanRealNameCenterPart,
      @NonNull ImageView viewTellCanRealNameClose, @NonNull TextView viewTellCanRealNameInfo,
      @NonNull TextView viewTellCanRealNameKnow,
      @NonNull LinearLayout viewTellCanRealNamePointPart) {
    this.rootView = rootView;
    this.viewTellCanRealNameCenterPart = viewTellCanRealNameCenterPart;
    this.viewTellCanRealNameClose = viewTellCanRealNameClose;
    this.viewTellCanRealNameInfo = viewTellCanRealNameInfo;
    this.viewTellCanRealNameKnow = viewTellCanRealNameKnow;
    this.viewTellCanRealNamePointPart = viewTellCanRealNamePointPart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTellCanRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; use the three-argument
    // form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTellCanRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root instead of parent;
    // parent is still used to size the root's layout params, and addView below performs the attach
    // on request.
    View root = inflater.inflate(R.layout.view_tell_can_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTellCanRealNameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each block assigns id first and then searches the views under rootView; on a miss, break
    // leaves the labeled block with id naming the view that failed, skipping the constructor call.
    missingId: {
      id = R.id.view_tell_can_real_name_center_part;
      RelativeLayout viewTellCanRealNameCenterPart = ViewBindings.findChildViewById(rootView, id);
      if (viewTellCanRealNameCenterPart == null) {
        break missingId;
      }

      id = R.id.view_tell_can_real_name_close;
      ImageView viewTellCanRealNameClose = ViewBindings.findChildViewById(rootView, id);
      if (viewTellCanRealNameClose == null) {
        break missingId;
      }

      id = R.id.view_tell_can_real_name_info;
      TextView viewTellCanRealNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewTellCanRealNameInfo == null) {
        break missingId;
      }

      id = R.id.view_tell_can_real_name_know;
      TextView viewTellCanRealNameKnow = ViewBindings.findChildViewById(rootView, id);
      if (viewTellCanRealNameKnow == null) {
        break missingId;
      }

      // Last of the five lookups; if the earlier four succeed and this one fails, the message
      // names view_tell_can_real_name_point_part.
      id = R.id.view_tell_can_real_name_point_part;
      LinearLayout viewTellCanRealNamePointPart = ViewBindings.findChildViewById(rootView, id);
      if (viewTellCanRealNamePointPart == null) {
        break missingId;
      }

      // Only reached once every lookup returned a non-null view, which keeps the @NonNull fields
      // true.
      return new ViewTellCanRealNameBinding((RelativeLayout) rootView,
          viewTellCanRealNameCenterPart, viewTellCanRealNameClose, viewTellCanRealNameInfo,
          viewTellCanRealNameKnow, viewTellCanRealNamePointPart);
    }
    // The id is converted to its resource name so the error shows a readable name rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
