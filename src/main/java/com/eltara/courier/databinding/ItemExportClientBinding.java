/*
 * Binds the item_export_client layout, a LinearLayout row holding a RadioButton and a TextView, to
 * typed fields. inflate builds the tree and hands the root to bind, which fills
 * itemClientLlContent by casting the root and finds the two children by id. The first missing
 * child ends bind with a NullPointerException naming its id; otherwise the private constructor
 * stores all four references.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemExportClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemClientLlContent;

  @NonNull
  public final RadioButton itemClientRbCheck;

  @NonNull
  public final TextView itemClientTvContent;

  private ItemExportClientBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemClientLlContent, @NonNull RadioButton itemClientRbCheck,
      @NonNull TextView itemClientTvContent) {
    this.rootView = rootView;
    this.itemClientLlContent = itemClientLlContent;
    this.itemClientRbCheck = itemClientRbCheck;
    this.itemClientTvContent = itemClientTvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExportClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExportClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_export_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExportClientBinding bind(@NonNull View rootView) {
    // Cast before the labelled block, so a root that is not a LinearLayout fails with
    // ClassCastException before any child is checked; this field is the same object as rootView.
    LinearLayout itemClientLlContent = (LinearLayout) rootView;

    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters for the error: with both children missing, the message names
      // item_client_rb_check, the first one tried.
      id = R.id.item_client_rb_check;
      RadioButton itemClientRbCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemClientRbCheck == null) {
        break missingId;
      }

      id = R.id.item_client_tv_content;
      TextView itemClientTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemClientTvContent == null) {
        break missingId;
      }

      return new ItemExportClientBinding((LinearLayout) rootView, itemClientLlContent,
          itemClientRbCheck, itemClientTvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
