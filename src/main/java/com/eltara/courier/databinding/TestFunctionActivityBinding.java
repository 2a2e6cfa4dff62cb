/*
 * Binds the test_function_activity layout. inflate builds the view tree and hands it to bind,
 * which looks up the list and the top bar and wraps them with the root in an immutable holder. The
 * root FrameLayout is stored twice, once for getRoot and once as the public rootView field, and
 * both hold the same instance. A missing child stops binding with a NullPointerException naming
 * that id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class TestFunctionActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final RecyclerView recyclerEntry;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * bind passes the same object as rootView and rootView2, so getRoot and the public rootView
   * field always agree.
   */
  private TestFunctionActivityBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerEntry, @NonNull FrameLayout rootView2,
      @NonNull QMUITopBar topBar) {
    this.rootView_ = rootView;
    this.recyclerEntry = recyclerEntry;
    this.rootView = rootView2;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static TestFunctionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestFunctionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for that parent; the
    // add is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.test_function_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestFunctionActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_entry;
      RecyclerView recyclerEntry = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEntry == null) {
        break missingId;
      }

      // No lookup is needed here because the root itself is the view exposed as rootView; a root
      // that is not a FrameLayout fails this cast with ClassCastException.
      FrameLayout rootView2 = (FrameLayout) rootView;

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new TestFunctionActivityBinding((FrameLayout) rootView, recyclerEntry, rootView2,
          topBar);
    }
    // id still holds the last id tried, so with both children absent the message names
    // recycler_entry, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
