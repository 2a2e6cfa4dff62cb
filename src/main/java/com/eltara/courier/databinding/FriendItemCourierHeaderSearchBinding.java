/*
 * Wraps the list-header search layout, whose only required child is the search field. inflate
 * delegates to bind, which finds that one id and wraps it together with the LinearLayout root, or
 * throws if it is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.eltara.courier.R;

/**
 * Binding of R.layout.friend_item_courier_header_search: the search field over the friend list.
 */
public final class FriendItemCourierHeaderSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearch;

  private FriendItemCourierHeaderSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearch) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendItemCourierHeaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller is responsible for placing getRoot into its
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendItemCourierHeaderSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent without attaching still applies the parent's layout params, which matters
    // when this header is inflated for a list.
    View root = inflater.inflate(R.layout.friend_item_courier_header_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendItemCourierHeaderSearchBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a failure here always reports edt_search.
    missingId: {
      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      // The cast requires the header's root to be a LinearLayout; anything else throws before a
      // holder is returned.
      return new FriendItemCourierHeaderSearchBinding((LinearLayout) rootView, edtSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
