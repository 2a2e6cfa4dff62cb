/*
 * Gives typed access to the views of the activity_new_user_guide layout. inflate builds the view
 * tree from that resource and passes its root to bind, which finds the two image views by id and
 * throws if either is absent. Each instance keeps the root RelativeLayout and both views fixed
 * from construction.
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

public final class ActivityNewUserGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView newUserIvClose;

  @NonNull
  public final ImageView newUserIvGuide;

  private ActivityNewUserGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView newUserIvClose, @NonNull ImageView newUserIvGuide) {
    this.rootView = rootView;
    this.newUserIvClose = newUserIvClose;
    this.newUserIvGuide = newUserIvGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, so a non-null parent only supplies layout
    // params and the explicit addView does the attaching; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_new_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and id keeps the last one tried, so a break leaves the missing view's
    // id for the message below.
    missingId: {
      id = R.id.new_user_iv_close;
      ImageView newUserIvClose = ViewBindings.findChildViewById(rootView, id);
      if (newUserIvClose == null) {
        break missingId;
      }

      id = R.id.new_user_iv_guide;
      ImageView newUserIvGuide = ViewBindings.findChildViewById(rootView, id);
      if (newUserIvGuide == null) {
        break missingId;
      }

      return new ActivityNewUserGuideBinding((RelativeLayout) rootView, newUserIvClose,
          newUserIvGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
