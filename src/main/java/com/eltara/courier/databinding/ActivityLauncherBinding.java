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
import com.qmuiteam.qmui.widget.QMUILoadingView;

/**
 * Binds the single required view of activity_launcher.
 */
public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A reference to the field named {@code progressBar} in the XML layout.
   * You should prefer using this field when it is possible to reference Views rather than
   * using {@link Activity#findViewById} or {@link View#findViewById}
   * since these field references are type-safe.
   */
  @NonNull
  public final QMUILoadingView progressBar;

  private ActivityLauncherBinding(@NonNull LinearLayout rootView,
      @NonNull QMUILoadingView progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent may be null; when given, it only supplies layout params. Attaching to a null parent
    // throws NullPointerException below.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // With only one lookup, the failure is raised inline instead of through a labeled block, using
    // the same message as the other bindings.
    int id= R.id.progressBar;
    QMUILoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: "
              .concat(missingId));
    }
    // A root that is not a LinearLayout throws ClassCastException.
    return new ActivityLauncherBinding((LinearLayout) rootView, progressBar);
    }
  }
