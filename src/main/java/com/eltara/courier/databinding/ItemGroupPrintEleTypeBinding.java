/*
 * Binds the item_group_print_ele_type layout, a LinearLayout root with three required children, to
 * typed fields. inflate builds the tree and passes its root to bind. bind checks iv_radio,
 * tv_count and tv_type_name in that order and throws a NullPointerException naming the first
 * missing ID. Otherwise it builds the binding, whose getRoot returns that root.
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

public final class ItemGroupPrintEleTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRadio;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTypeName;

  private ItemGroupPrintEleTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRadio,
      @NonNull TextView tvCount, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.ivRadio = ivRadio;
    this.tvCount = tvCount;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupPrintEleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupPrintEleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching is a separate step so that bind
    // receives the layout root, not parent.
    View root = inflater.inflate(R.layout.item_group_print_ele_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupPrintEleTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the current lookup, so a break reports exactly the view that was
    // not found.
    missingId: {
      id = R.id.iv_radio;
      ImageView ivRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemGroupPrintEleTypeBinding((LinearLayout) rootView, ivRadio, tvCount,
          tvTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
