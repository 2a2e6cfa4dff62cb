/*
 * Holds the two TextViews of the cust_comm_tag_list_item layout under its LinearLayout root.
 * inflate creates a new copy of the layout and passes it to bind, which looks up tv_tag_detail and
 * then tv_tag_name. bind throws if either one is absent.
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

public final class CustCommTagListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTagDetail;

  @NonNull
  public final TextView tvTagName;

  /**
   * Private; bind calls it only once both TextViews have been found.
   */
  private CustCommTagListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTagDetail, @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.tvTagDetail = tvTagDetail;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustCommTagListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustCommTagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so parent only supplies
    // layout params and attachment happens in the next step.
    View root = inflater.inflate(R.layout.cust_comm_tag_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustCommTagListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_tag_detail;
      TextView tvTagDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTagDetail == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CustCommTagListItemBinding((LinearLayout) rootView, tvTagDetail, tvTagName);
    }
    // Only a break from the block above gets here, and id then holds the failed lookup; with both
    // views missing, tv_tag_detail is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
