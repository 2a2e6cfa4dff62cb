/*
 * Wraps the view_push_order_jump layout, whose root is a LinearLayout, in typed fields: two
 * TextViews and an ImageView. inflate creates the view tree and optionally attaches it. bind then
 * looks up the three children in a fixed order and returns a holder only when all are present. If
 * a child is missing it throws instead. Callers read the views through the public final fields,
 * and getRoot gives the LinearLayout to add to a screen.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ViewPushOrderJumpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewPushOrderJumpExtra;

  @NonNull
  public final ImageView viewPushOrderJumpPic;

  @NonNull
  public final TextView viewPushOrderJumpTitle;

  private ViewPushOrderJumpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewPushOrderJumpExtra, @NonNull ImageView viewPushOrderJumpPic,
      @NonNull TextView viewPushOrderJumpTitle) {
    this.rootView = rootView;
    this.viewPushOrderJumpExtra = viewPushOrderJumpExtra;
    this.viewPushOrderJumpPic = viewPushOrderJumpPic;
    this.viewPushOrderJumpTitle = viewPushOrderJumpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPushOrderJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPushOrderJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout parameters from that parent
    // without adding it. addView below attaches it only when asked, so bind sees the same tree
    // either way.
    View root = inflater.inflate(R.layout.view_push_order_jump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPushOrderJumpBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run extra, pic, then title. If both pic and title are missing, only pic is
    // reported, because the first failure breaks out of the block.
    missingId: {
      TextView viewPushOrderJumpExtra = ViewBindings.findChildViewById(rootView, R.id.view_push_order_jump_extra);
      if (viewPushOrderJumpExtra == null) {
        id = R.id.view_push_order_jump_extra;
        break missingId;
      }
      ImageView viewPushOrderJumpPic = ViewBindings.findChildViewById(rootView, R.id.view_push_order_jump_pic);
      if (viewPushOrderJumpPic == null) {
        id = R.id.view_push_order_jump_pic;
        break missingId;
      }
      TextView viewPushOrderJumpTitle = ViewBindings.findChildViewById(rootView, R.id.view_push_order_jump_title);
      if (viewPushOrderJumpTitle == null) {
        id = R.id.view_push_order_jump_title;
        break missingId;
      }
      // The cast throws ClassCastException if bind is handed a view whose root is not a
      // LinearLayout, even when all three children are found.
      return new ViewPushOrderJumpBinding((LinearLayout) rootView, viewPushOrderJumpExtra,
          viewPushOrderJumpPic, viewPushOrderJumpTitle);
    }
    // getResourceName turns the numeric ID into a readable name for the message. Example: a layout
    // lacking view_push_order_jump_title yields a message ending in id/view_push_order_jump_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
