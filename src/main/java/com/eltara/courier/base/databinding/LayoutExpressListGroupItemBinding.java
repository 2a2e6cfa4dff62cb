/*
 * Holds typed references to the views of the layout_express_list_group_item layout: a LinearLayout
 * root and its one TextView. Both inflate overloads end in bind, which looks up the text view by
 * id and builds the holder. Callers therefore get a fully populated object or an exception, never
 * a partly filled one.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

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
    // Inflating with attach set to false still lets parent supply layout parameters. Attaching is
    // done separately below, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_express_list_group_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with a null parent this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpressListGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_group_item_content;
      TextView tvGroupItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupItemContent == null) {
        break missingId;
      }

      return new LayoutExpressListGroupItemBinding((LinearLayout) rootView, tvGroupItemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
