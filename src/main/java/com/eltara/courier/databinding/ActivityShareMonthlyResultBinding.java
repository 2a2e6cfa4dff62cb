/*
 * Binds R.layout.activity_share_monthly_result, whose only required child is the top bar. inflate
 * builds the layout and calls bind, which finds the QMUITopBar and wraps it with the root
 * LinearLayout.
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

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityShareMonthlyResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUITopBar topBar;

  private ActivityShareMonthlyResultBinding(@NonNull LinearLayout rootView,
      @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareMonthlyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareMonthlyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false, because addView is then never
    // called.
    View root = inflater.inflate(R.layout.activity_share_monthly_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareMonthlyResultBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when the top bar was found. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityShareMonthlyResultBinding((LinearLayout) rootView, topBar);
    }
    // With a single lookup, a failure here always names R.id.top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
