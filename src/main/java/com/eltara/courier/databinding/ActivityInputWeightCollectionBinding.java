/*
 * Wraps the inflated activity_input_weight_collection layout and holds direct references to its
 * tab strip, top bar and view pager. Callers get an instance either from inflate, which builds the
 * view tree and hands it to bind, or from bind on a tree they already have. bind resolves every
 * required child once and throws if one is absent. After that the fields never change.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.eltara.courier.R;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * View binding of layout activity_input_weight_collection.xml.
 */
public final class ActivityInputWeightCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabInputWeight;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final ViewPager vpInputWeight;

  /**
   * Only bind calls this, and only after it has found every argument, so none of the fields is
   * ever null.
   */
  private ActivityInputWeightCollectionBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabInputWeight, @NonNull QMUITopBarLayout topBar, @NonNull ViewPager vpInputWeight) {
    this.rootView = rootView;
    this.tabInputWeight = tabInputWeight;
    this.topBar = topBar;
    this.vpInputWeight = vpInputWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputWeightCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputWeightCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are read from it, but attaching is left to
    // the next step. When attachToParent is true the parent must not be null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_input_weight_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputWeightCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_input_weight;
      TabLayout tabInputWeight = ViewBindings.findChildViewById(rootView, id);
      if (tabInputWeight == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.vp_input_weight;
      ViewPager vpInputWeight = ViewBindings.findChildViewById(rootView, id);
      if (vpInputWeight == null) {
        break missingId;
      }

      return new ActivityInputWeightCollectionBinding((LinearLayout) rootView, tabInputWeight, topBar, vpInputWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
