/*
 * Binds the activity_cloud_net_config_confirm layout and holds its button, two containers and top
 * bar. The inflate overloads create the tree and defer to bind, which looks up four children by id
 * in a fixed order and constructs the binding only when all of them are present. The root must be
 * a LinearLayout, and so must the child under ll_guide_view.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ActivityCloudNetConfigConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnNext;

  @NonNull
  public final QMUIRoundLinearLayout guideContainer;

  @NonNull
  public final LinearLayout llGuideView;

  @NonNull
  public final QMUITopBar topBar;

  private ActivityCloudNetConfigConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnNext, @NonNull QMUIRoundLinearLayout guideContainer,
      @NonNull LinearLayout llGuideView, @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.guideContainer = guideContainer;
    this.llGuideView = llGuideView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudNetConfigConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudNetConfigConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the attach is done by hand below, so bind runs on the same root
    // either way, and parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_cloud_net_config_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudNetConfigConfirmBinding bind(@NonNull View rootView) {
    // Resolves each required view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_next;
      QMUIRoundButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.guide_container;
      QMUIRoundLinearLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      // Requests a plain LinearLayout; if the view with this id is of an unrelated class, the
      // assignment fails with ClassCastException rather than the missing-view error.
      id = R.id.ll_guide_view;
      LinearLayout llGuideView = ViewBindings.findChildViewById(rootView, id);
      if (llGuideView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityCloudNetConfigConfirmBinding((LinearLayout) rootView, btnNext,
          guideContainer, llGuideView, topBar);
    }
    // The exception names the first of btn_next, guide_container, ll_guide_view and top_bar that
    // was not found, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
