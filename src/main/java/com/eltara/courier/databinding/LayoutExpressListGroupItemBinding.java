/*
 * Binds the single TextView of the layout_express_list_group_item layout together with its
 * LinearLayout root. The inflate overloads create the tree and pass it to bind, which needs only
 * one lookup before building the object.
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

public final class LayoutExpressListGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGroupItemContent;

  private LayoutExpressListGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGroupItemContent) {
    this.rootView = rootView;
    this.tvGroupItemContent = tvGroupItemContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpressListGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpressListGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params but is not attached here, so the layout's own
    // root is what bind receives.
    View root = inflater.inflate(R.layout.layout_express_list_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpressListGroupItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // With only one child to find, a break here always means tv_group_item_content was not found.
    missingId: {
      id = R.id.tv_group_item_content;
      TextView tvGroupItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupItemContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new LayoutExpressListGroupItemBinding((LinearLayout) rootView, tvGroupItemContent);
    }
    // The resource name of the missing id is put into the exception message, for example
    // package:id/tv_group_item_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
