/*
 * Binds the activity_mine_guide layout, whose RelativeLayout root holds one required ImageView,
 * mine_fragment_iv_guide. inflate builds the tree and passes it to bind, which finds that view and
 * wraps it and the root in an immutable holder.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivityMineGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mineFragmentIvGuide;

  private ActivityMineGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mineFragmentIvGuide) {
    this.rootView = rootView;
    this.mineFragmentIvGuide = mineFragmentIvGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params. The root is attached
    // separately below, and that step needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mine_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineGuideBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to leave this block early is a missing
    // mine_fragment_iv_guide. The cast after it needs the layout root to be a RelativeLayout.
    missingId: {
      id = R.id.mine_fragment_iv_guide;
      ImageView mineFragmentIvGuide = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentIvGuide == null) {
        break missingId;
      }

      return new ActivityMineGuideBinding((RelativeLayout) rootView, mineFragmentIvGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
