/*
 * Holds typed references to the five TextViews of the fragment_get_point_order_info layout, whose
 * root is a FrameLayout. Both inflate overloads inflate the layout and end in bind, and callers
 * with an already inflated root can call bind directly. bind resolves every child by id before it
 * constructs the object, so a returned instance never has a null field. The first id it cannot
 * find becomes a NullPointerException that names the resource.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class FragmentGetPointOrderInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fragmentGetPointOrderInfoCount;

  @NonNull
  public final TextView fragmentGetPointOrderInfoIndex;

  @NonNull
  public final TextView fragmentGetPointOrderInfoOffCount;

  @NonNull
  public final TextView fragmentGetPointOrderInfoSignName;

  @NonNull
  public final TextView fragmentGetPointOrderInfoTime;

  private FragmentGetPointOrderInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fragmentGetPointOrderInfoCount,
      @NonNull TextView fragmentGetPointOrderInfoIndex,
      @NonNull TextView fragmentGetPointOrderInfoOffCount,
      @NonNull TextView fragmentGetPointOrderInfoSignName,
      @NonNull TextView fragmentGetPointOrderInfoTime) {
    this.rootView = rootView;
    this.fragmentGetPointOrderInfoCount = fragmentGetPointOrderInfoCount;
    this.fragmentGetPointOrderInfoIndex = fragmentGetPointOrderInfoIndex;
    this.fragmentGetPointOrderInfoOffCount = fragmentGetPointOrderInfoOffCount;
    this.fragmentGetPointOrderInfoSignName = fragmentGetPointOrderInfoSignName;
    this.fragmentGetPointOrderInfoTime = fragmentGetPointOrderInfoTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller adds getRoot() itself.
   */
  @NonNull
  public static FragmentGetPointOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetPointOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are generated for it; attaching happens only
    // through addView below, and attachToParent true with a null parent fails with a
    // NullPointerException at that call.
    View root = inflater.inflate(R.layout.fragment_get_point_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetPointOrderInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed; e.g. if
    // the count view is found but the index view is not, id equals
    // R.id.fragment_get_point_order_info_index and the message names that resource.
    missingId: {
      id = R.id.fragment_get_point_order_info_count;
      TextView fragmentGetPointOrderInfoCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGetPointOrderInfoCount == null) {
        break missingId;
      }

      id = R.id.fragment_get_point_order_info_index;
      TextView fragmentGetPointOrderInfoIndex = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGetPointOrderInfoIndex == null) {
        break missingId;
      }

      id = R.id.fragment_get_point_order_info_off_count;
      TextView fragmentGetPointOrderInfoOffCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGetPointOrderInfoOffCount == null) {
        break missingId;
      }

      id = R.id.fragment_get_point_order_info_sign_name;
      TextView fragmentGetPointOrderInfoSignName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGetPointOrderInfoSignName == null) {
        break missingId;
      }

      id = R.id.fragment_get_point_order_info_time;
      TextView fragmentGetPointOrderInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGetPointOrderInfoTime == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five children are found, so a root of
      // another type throws ClassCastException here rather than the missing-view error.
      return new FragmentGetPointOrderInfoBinding((FrameLayout) rootView,
          fragmentGetPointOrderInfoCount, fragmentGetPointOrderInfoIndex,
          fragmentGetPointOrderInfoOffCount, fragmentGetPointOrderInfoSignName,
          fragmentGetPointOrderInfoTime);
    }
    // getResourceName yields the full package, type and entry name of the failed id, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
