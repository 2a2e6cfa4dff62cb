/*
 * Binds the activity_bind_weixin_guide layout: an included title layout, a RelativeLayout and two
 * TextViews. bind finds the title view first and wraps it with ActivityTitleBinding.bind, so the
 * activityTitle field exposes that nested holder rather than a bare View. It then finds the
 * remaining three children in order. The first one that is missing ends the bind with a
 * NullPointerException naming its id.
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

import com.eltara.courier.R;

public final class ActivityBindWeixinGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds a nested binding object built from the included title view, so callers reach
   * the title's children through it.
   */
  @NonNull
  public final ActivityTitleBinding activityTitle;

  @NonNull
  public final RelativeLayout bindWeixinGuideBind;

  @NonNull
  public final TextView bindWeixinGuideName;

  @NonNull
  public final TextView tvReauth;

  private ActivityBindWeixinGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityTitleBinding activityTitle, @NonNull RelativeLayout bindWeixinGuideBind,
      @NonNull TextView bindWeixinGuideName, @NonNull TextView tvReauth) {
    this.rootView = rootView;
    this.activityTitle = activityTitle;
    this.bindWeixinGuideBind = bindWeixinGuideBind;
    this.bindWeixinGuideName = bindWeixinGuideName;
    this.tvReauth = tvReauth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindWeixinGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindWeixinGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated LinearLayout itself. The parent, if any, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_bind_weixin_guide, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindWeixinGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.activity_title;
      // The title is looked up as a plain View because only its id is checked here. Its inner
      // structure is handed off on the next step.
      View activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Anything it throws propagates out of
      // this method instead of going through the missingId path.
      ActivityTitleBinding binding_activityTitle = ActivityTitleBinding.bind(activityTitle);

      // If the title is found but bind_weixin_guide_bind is missing, the nested title binding is
      // dropped and this id is the one reported.
      id = R.id.bind_weixin_guide_bind;
      RelativeLayout bindWeixinGuideBind = ViewBindings.findChildViewById(rootView, id);
      if (bindWeixinGuideBind == null) {
        break missingId;
      }

      id = R.id.bind_weixin_guide_name;
      TextView bindWeixinGuideName = ViewBindings.findChildViewById(rootView, id);
      if (bindWeixinGuideName == null) {
        break missingId;
      }

      id = R.id.tv_reauth;
      TextView tvReauth = ViewBindings.findChildViewById(rootView, id);
      if (tvReauth == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, so a root of the wrong type is detected only after
      // all four children are found.
      return new ActivityBindWeixinGuideBinding((LinearLayout) rootView, binding_activityTitle,
          bindWeixinGuideBind, bindWeixinGuideName, tvReauth);
    }
    // Reached only by a break. It reports the id that was being looked up when that lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
