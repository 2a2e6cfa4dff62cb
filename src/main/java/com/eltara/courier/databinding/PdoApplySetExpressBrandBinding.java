/*
 * Holds direct references to a LinearLayout root and its two required children, a TextView and a
 * RecyclerView. inflate builds and optionally attaches the tree, and bind looks up both ids in
 * order, returning the binding or throwing for the first id it cannot find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * A view binding for the layout {@code pdo_apply_set_express_brand.xml}. Provides access to the
 * view hierarchy without reflection. Use the {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} method to create the binding.
 */
public final class PdoApplySetExpressBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pagePdoSetExpressBrandCommit;

  /**
   * A RecyclerView shows nothing until a LayoutManager and an adapter are set. Nothing here sets
   * them, so the code holding this binding must.
   */
  @NonNull
  public final RecyclerView pagePdoSetExpressBrandRecyclerView;

  private PdoApplySetExpressBrandBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pagePdoSetExpressBrandCommit,
      @NonNull RecyclerView pagePdoSetExpressBrandRecyclerView) {
    this.rootView = rootView;
    this.pagePdoSetExpressBrandCommit = pagePdoSetExpressBrandCommit;
    this.pagePdoSetExpressBrandRecyclerView = pagePdoSetExpressBrandRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoApplySetExpressBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the LinearLayout itself comes back, then attaches by hand;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static PdoApplySetExpressBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdo_apply_set_express_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the commit TextView is absent, the RecyclerView lookup is skipped and the error names
   * page_pdo_set_express_brand_commit. A view of the wrong class under either id throws
   * ClassCastException instead.
   */
  @NonNull
  public static PdoApplySetExpressBrandBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.page_pdo_set_express_brand_commit;
      TextView pagePdoSetExpressBrandCommit = ViewBindings.findChildViewById(rootView, id);
      if (pagePdoSetExpressBrandCommit == null) {
        break missingId;
      }

      id = R.id.page_pdo_set_express_brand_recycler_view;
      RecyclerView pagePdoSetExpressBrandRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pagePdoSetExpressBrandRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new PdoApplySetExpressBrandBinding((LinearLayout) rootView,
          pagePdoSetExpressBrandCommit, pagePdoSetExpressBrandRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
