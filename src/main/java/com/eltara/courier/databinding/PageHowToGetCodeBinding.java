/*
 * Binds the page_how_to_get_code layout, a LinearLayout root holding one TextView. Both inflate
 * overloads end in bind, which resolves that single id and throws a NullPointerException naming it
 * when the view is absent.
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

public final class PageHowToGetCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageHowToGetCodeToAdd;

  private PageHowToGetCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageHowToGetCodeToAdd) {
    this.rootView = rootView;
    this.pageHowToGetCodeToAdd = pageHowToGetCodeToAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHowToGetCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHowToGetCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs; addView
    // attaches it afterwards.
    View root = inflater.inflate(R.layout.page_how_to_get_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHowToGetCodeBinding bind(@NonNull View rootView) {
    int id = R.id.page_how_to_get_code_to_add;
    TextView pageHowToGetCodeToAdd = ViewBindings.findChildViewById(rootView, id);
    if (pageHowToGetCodeToAdd == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast expects the layout's root to be a LinearLayout and throws ClassCastException
    // otherwise.
    return new PageHowToGetCodeBinding((LinearLayout) rootView, pageHowToGetCodeToAdd);
  }
}
