/*
 * Exposes the search bar layout's root LinearLayout and two of its children as typed fields.
 * Either inflate overload builds the view tree and passes it to bind. bind can also be called on a
 * tree that was inflated elsewhere. It looks up each required child by id and only builds the
 * binding when all of them are found. The fields are set once in the private constructor and never
 * change after that.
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

public final class LayoutSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final TextView tvTip;

  private LayoutSearchBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutSearch,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.layoutSearch = layoutSearch;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent but attachToParent false. That way the parent supplies
   * LayoutParams, and the call returns the new root rather than the parent. The root is then added
   * by hand, so a non-null parent is required whenever attachToParent is true.
   */
  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // id always holds the last id tried, so after a break it names the child that was not found.
    missingId: {
      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutSearchBarBinding((LinearLayout) rootView, layoutSearch, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
