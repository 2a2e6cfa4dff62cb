/*
 * Binds the pdo_service_question_activity layout: a LinearLayout root holding a dot container, a
 * FrameLayout fragment container and the app's own Toolbar widget. bind finds the three children
 * by id and builds the binding once all are present, otherwise throwing a NullPointerException
 * naming the first missing one.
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

public final class PdoServiceQuestionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dotContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  private PdoServiceQuestionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dotContainer, @NonNull FrameLayout fragmentContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.dotContainer = dotContainer;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoServiceQuestionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoServiceQuestionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params from it; a true attachToParent
    // with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.pdo_service_question_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoServiceQuestionActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Layout ids here are snake case (dot_container, fragment_container) while the fields are
      // camel case; a missing one is reported under its id name.
      id = R.id.dot_container;
      LinearLayout dotContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If the root is not a LinearLayout this cast throws ClassCastException, which can only
      // happen after all three lookups pass.
      return new PdoServiceQuestionActivityBinding((LinearLayout) rootView, dotContainer,
          fragmentContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
