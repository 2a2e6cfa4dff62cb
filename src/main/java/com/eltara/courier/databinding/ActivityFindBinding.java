/*
 * Binds the activity_find layout, whose RelativeLayout root contains a ViewPager2, the
 * LinearLayout layout_circles and two text views. inflate produces the tree and hands the root to
 * bind. bind resolves the four IDs in order and builds the holder only if all are present;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.eltara.courier.R;

public final class ActivityFindBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the LinearLayout roots in the other bindings, so getRoot
   * returns a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutCircles;

  /**
   * The mViewPager ID is already camel case, so the field keeps it unchanged as its name.
   */
  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final TextView tvLoginGet;

  @NonNull
  public final TextView tvOnlyVerifyGet;

  private ActivityFindBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutCircles, @NonNull ViewPager2 mViewPager,
      @NonNull TextView tvLoginGet, @NonNull TextView tvOnlyVerifyGet) {
    this.rootView = rootView;
    this.layoutCircles = layoutCircles;
    this.mViewPager = mViewPager;
    this.tvLoginGet = tvLoginGet;
    this.tvOnlyVerifyGet = tvOnlyVerifyGet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the inflater does not attach to it, so root is the
    // layout's own root view even when a parent is given.
    View root = inflater.inflate(R.layout.activity_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.layout_circles;
      LinearLayout layoutCircles = ViewBindings.findChildViewById(rootView, id);
      if (layoutCircles == null) {
        break missingId;
      }

      // mViewPager is checked second, so a layout missing both it and a text view reports
      // mViewPager.
      id = R.id.mViewPager;
      ViewPager2 mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.tv_login_get;
      TextView tvLoginGet = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginGet == null) {
        break missingId;
      }

      id = R.id.tv_only_verify_get;
      TextView tvOnlyVerifyGet = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyVerifyGet == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all four views are found.
      return new ActivityFindBinding((RelativeLayout) rootView, layoutCircles, mViewPager,
          tvLoginGet, tvOnlyVerifyGet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
