/*
 * Binds the page_fake_express_number layout, a LinearLayout root with one RecyclerView. inflate
 * builds the tree and calls bind, which looks up the RecyclerView. bind either returns a binding
 * holding both views or throws a NullPointerException naming the missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * 虚假运单号
 */
public final class PageFakeExpressNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pageFakeExpressNumberRecyclerView;

  private PageFakeExpressNumberBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pageFakeExpressNumberRecyclerView) {
    this.rootView = rootView;
    this.pageFakeExpressNumberRecyclerView = pageFakeExpressNumberRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFakeExpressNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is not given parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageFakeExpressNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.page_fake_express_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFakeExpressNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.page_fake_express_number_recycler_view;
      // findChildViewById searches only below rootView, so the root itself cannot satisfy this id.
      RecyclerView pageFakeExpressNumberRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pageFakeExpressNumberRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PageFakeExpressNumberBinding((LinearLayout) rootView,
          pageFakeExpressNumberRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
