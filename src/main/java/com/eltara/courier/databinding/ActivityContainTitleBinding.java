package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * Binds activity_contain_title. The root RelativeLayout is also exposed as rlActivitySp.
 */
public final class ActivityContainTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityContainTitleContent;

  @NonNull
  public final LinearLayout activityContainTitleProgress;

  @NonNull
  public final RelativeLayout rlActivitySp;

  @NonNull
  public final ActivityTitleBinding titlePart;

  private ActivityContainTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityContainTitleContent,
      @NonNull LinearLayout activityContainTitleProgress, @NonNull RelativeLayout rlActivitySp,
      @NonNull ActivityTitleBinding titlePart) {
    this.rootView = rootView;
    this.activityContainTitleContent = activityContainTitleContent;
    this.activityContainTitleProgress = activityContainTitleProgress;
    this.rlActivitySp = rlActivitySp;
    this.titlePart = titlePart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent still supplies layout params. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_contain_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainTitleBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break reports the first view not found, in the order
    // checked.
    missingId: {
      id = R.id.activity_contain_title_content;
      FrameLayout activityContainTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (activityContainTitleContent == null) {
        break missingId;
      }

      id = R.id.activity_contain_title_progress;
      LinearLayout activityContainTitleProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityContainTitleProgress == null) {
        break missingId;
      }

      // This is the root itself, not a lookup, so it cannot be missing. A root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout rlActivitySp = (RelativeLayout) rootView;

      id = R.id.title_part;
      View titlePart = ViewBindings.findChildViewById(rootView, id);
      if (titlePart == null) {
        break missingId;
      }
      // title_part is an included layout; its own missing views fail inside
      // ActivityTitleBinding.bind.
      ActivityTitleBinding binding_titlePart = ActivityTitleBinding.bind(titlePart);

      return new ActivityContainTitleBinding((RelativeLayout) rootView,
          activityContainTitleContent, activityContainTitleProgress, rlActivitySp,
          binding_titlePart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
