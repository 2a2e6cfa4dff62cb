/*
 * Pairs a Toolbar with a FrameLayout fragment container under a LinearLayout root. inflate builds
 * the tree and hands it to bind. bind finds fragment_container first and toolbar second by id, and
 * fails with the resource name of the first id that is missing. Unlike the container-only binding,
 * this container is a child found by lookup rather than the root itself.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;

/**
 * Binds a LinearLayout root holding a fragment container and a Toolbar from
 * com.eltara.courier.base.widget.
 */
public final class LayoutSingleFragmentWithTitileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  private LayoutSingleFragmentWithTitileBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleFragmentWithTitileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleFragmentWithTitileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false means LayoutParams come from the parent. The
    // inflater then returns the new root instead of the parent, and bind needs that root. The
    // manual addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_single_fragment_with_titile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleFragmentWithTitileBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup result is assigned to the project's Toolbar type. If the layout's toolbar
      // element is another class, this line throws ClassCastException instead of the missing-view
      // exception.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LayoutSingleFragmentWithTitileBinding((LinearLayout) rootView, fragmentContainer,
          toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, when fragment_container was found and toolbar was not, the message names the
    // toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
