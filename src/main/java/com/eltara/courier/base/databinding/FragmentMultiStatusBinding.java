/*
 * Binds the fragment_multi_status layout: a LinearLayout root holding a Toolbar, an EmptyView and
 * a ViewStub, with the first two taken from this module's widget package. bind resolves the three
 * by id and fails on the first one absent, so every field is set once inflate or bind returns.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;
import com.eltara.courier.base.widget.EmptyView;
import com.eltara.courier.base.widget.Toolbar;

public final class FragmentMultiStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewStub contentStub;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMultiStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub contentStub, @NonNull EmptyView emptyView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentStub = contentStub;
    this.emptyView = emptyView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives its LinearLayout root; addView below
    // attaches it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_multi_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentStub;
      // A ViewStub removes itself from its parent when it is inflated, so contentStub keeps
      // referring to the stub object, not to the content it later produces.
      ViewStub contentStub = ViewBindings.findChildViewById(rootView, id);
      if (contentStub == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMultiStatusBinding((LinearLayout) rootView, contentStub, emptyView,
          toolbar);
    }
    // id holds the failed lookup, so the message names contentStub, emptyView or toolbar according
    // to which search returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
