/*
 * Wraps the item_textview_option layout, whose root is itself a TextView, so the binding has no
 * child fields. Either inflate overload creates the view and passes it to bind, which only wraps
 * it; bind can also be called on a view made elsewhere.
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

public final class ItemTextviewOptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTextviewOptionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextviewOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextviewOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params; attaching happens below
    // by hand, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_textview_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextviewOptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView fails this cast with ClassCastException.
    return new ItemTextviewOptionBinding((TextView) rootView);
  }
}
