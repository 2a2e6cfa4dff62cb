/*
 * Wraps the item_price_share_title layout, whose root is a single TextView, so the binding's only
 * child field and its root are the same object. inflate creates the view and hands it to bind,
 * which does no id lookup at all.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class ItemPriceShareTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemPriceShareTitleTitle;

  private ItemPriceShareTitleBinding(@NonNull TextView rootView,
      @NonNull TextView itemPriceShareTitleTitle) {
    this.rootView = rootView;
    this.itemPriceShareTitleTitle = itemPriceShareTitleTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceShareTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceShareTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_price_share_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceShareTitleBinding bind(@NonNull View rootView) {
    // Guards against a null root explicitly, since no child lookup exists here to fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root view itself. A root that is not a TextView throws ClassCastException
    // here.
    TextView itemPriceShareTitleTitle = (TextView) rootView;

    return new ItemPriceShareTitleBinding((TextView) rootView, itemPriceShareTitleTitle);
  }
}
