/*
 * Wraps the item_list_month_people_banner layout, whose whole tree is a single ImageView, so
 * binding needs no child lookups and both references point to that one view.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class ItemListMonthPeopleBannerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView itemListMonthPeopleBannerIv;

  private ItemListMonthPeopleBannerBinding(@NonNull ImageView rootView,
      @NonNull ImageView itemListMonthPeopleBannerIv) {
    this.rootView = rootView;
    this.itemListMonthPeopleBannerIv = itemListMonthPeopleBannerIv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMonthPeopleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMonthPeopleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_month_people_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMonthPeopleBannerBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the missing-view path used elsewhere, since there are
    // no ids to search. A null root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The banner field and the root are the same object. A root of any other class throws
    // ClassCastException.
    ImageView itemListMonthPeopleBannerIv = (ImageView) rootView;

    return new ItemListMonthPeopleBannerBinding((ImageView) rootView, itemListMonthPeopleBannerIv);
  }
}
