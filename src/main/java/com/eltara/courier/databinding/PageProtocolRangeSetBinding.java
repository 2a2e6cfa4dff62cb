/*
 * Gives typed access to the views of the page_protocol_range_set layout. Both inflate methods end
 * in bind, and callers may also call bind on a root they already have. bind looks up each required
 * child by ID and stops at the first one that is absent. Otherwise it builds a holder whose final
 * fields expose the LinearLayout root, the "all" row with its image, and the RecyclerView.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageProtocolRangeSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pageProtocolRangeSetAll;

  @NonNull
  public final ImageView pageProtocolRangeSetAllPic;

  @NonNull
  public final RecyclerView pageProtocolRangeSetList;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private PageProtocolRangeSetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pageProtocolRangeSetAll, @NonNull ImageView pageProtocolRangeSetAllPic,
      @NonNull RecyclerView pageProtocolRangeSetList) {
    this.rootView = rootView;
    this.pageProtocolRangeSetAll = pageProtocolRangeSetAll;
    this.pageProtocolRangeSetAllPic = pageProtocolRangeSetAllPic;
    this.pageProtocolRangeSetList = pageProtocolRangeSetList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageProtocolRangeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageProtocolRangeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to the
    // parent without adding the view. Attaching is then done by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_protocol_range_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageProtocolRangeSetBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.page_protocol_range_set_all;
      LinearLayout pageProtocolRangeSetAll = ViewBindings.findChildViewById(rootView, id);
      if (pageProtocolRangeSetAll == null) {
        break missingId;
      }

      id = R.id.page_protocol_range_set_all_pic;
      ImageView pageProtocolRangeSetAllPic = ViewBindings.findChildViewById(rootView, id);
      if (pageProtocolRangeSetAllPic == null) {
        break missingId;
      }

      id = R.id.page_protocol_range_set_list;
      RecyclerView pageProtocolRangeSetList = ViewBindings.findChildViewById(rootView, id);
      if (pageProtocolRangeSetList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a root of that class; any other
      // root throws ClassCastException here.
      return new PageProtocolRangeSetBinding((LinearLayout) rootView, pageProtocolRangeSetAll,
          pageProtocolRangeSetAllPic, pageProtocolRangeSetList);
    }
    // id still holds the lookup that failed. For example, if the row and its image are found but
    // the list is not, id is R.id.page_protocol_range_set_list and the message carries that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
