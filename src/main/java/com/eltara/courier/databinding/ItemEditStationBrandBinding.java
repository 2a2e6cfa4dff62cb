/*
 * Binds the item_edit_station_brand layout to two images, a name label and the root LinearLayout,
 * which is also exposed as llContent. inflate produces the root and bind resolves the children,
 * throwing with the missing ID's name if any is absent.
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

public final class ItemEditStationBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChooseSign;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ItemEditStationBrandBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChooseSign, @NonNull ImageView ivLogo, @NonNull LinearLayout llContent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChooseSign = ivChooseSign;
    this.ivLogo = ivLogo;
    this.llContent = llContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditStationBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditStationBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root, which bind expects.
    View root = inflater.inflate(R.layout.item_edit_station_brand, parent, false);
    // parent must be non-null here, since it is dereferenced directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditStationBrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_choose_sign;
      ImageView ivChooseSign = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseSign == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // llContent is the root itself, not a child, so it is never missing. The cast fails with
      // ClassCastException if the root is some other view type.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemEditStationBrandBinding((LinearLayout) rootView, ivChooseSign, ivLogo,
          llContent, tvName);
    }
    // Reached only by a break, with id holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
