/*
 * Binds the recyclerview_item1 layout: a LinearLayout root with an ImageView under
 * recyclerview_item_logo and a TextView under recyclerview_item_number. inflate(inflater) inflates
 * without a parent, while the three-argument form lets a parent supply layout parameters and
 * optionally attaches. Both hand the root to bind, which resolves the two children or throws.
 */
package com.eltara.courier.base.databinding;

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

import com.eltara.courier.base.R;

public final class RecyclerviewItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recyclerviewItemLogo;

  @NonNull
  public final TextView recyclerviewItemNumber;

  private RecyclerviewItem1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView recyclerviewItemLogo, @NonNull TextView recyclerviewItemNumber) {
    this.rootView = rootView;
    this.recyclerviewItemLogo = recyclerviewItemLogo;
    this.recyclerviewItemNumber = recyclerviewItemNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_item1, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItem1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if the logo is present but recyclerview_item_number is missing, id holds that
      // number id at the break and the message names it.
      id = R.id.recyclerview_item_logo;
      ImageView recyclerviewItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewItemLogo == null) {
        break missingId;
      }

      id = R.id.recyclerview_item_number;
      TextView recyclerviewItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewItemNumber == null) {
        break missingId;
      }

      return new RecyclerviewItem1Binding((LinearLayout) rootView, recyclerviewItemLogo,
          recyclerviewItemNumber);
    }
    // Reached only through a break; getResourceName maps the failed id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
