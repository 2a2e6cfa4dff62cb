/*
 * Gives typed access to the activity_base_webveiw layout: a LinearLayout root with a
 * ConstraintLayout title area, four ImageViews, two TextViews and a WebView. inflate builds the
 * tree and hands it to bind, which finds seven children by ID and takes one more field directly
 * from the root. Because of that, activityBasewebviewSp and getRoot() return the same object. A
 * missing child ends binding with a NullPointerException naming its ID.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * Immutable binding; its private constructor runs only from bind after every lookup has succeeded.
 */
public final class ActivityBaseWebveiwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the same object as rootView, so changes made through this field also affect the view
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout activityBasewebviewSp;

  @NonNull
  public final ConstraintLayout activityBasewebviewTitlePart;

  @NonNull
  public final ImageView basewebviewBack;

  @NonNull
  public final ImageView basewebviewClose;

  @NonNull
  public final ImageView basewebviewRefresh;

  @NonNull
  public final ImageView basewebviewSearch;

  @NonNull
  public final TextView basewebviewTitle;

  @NonNull
  public final WebView basewebviewWebview;

  @NonNull
  public final TextView webViewTopRightText;

  /**
   * Receives the root twice, once as rootView and once as activityBasewebviewSp, and stores both
   * without copying.
   */
  private ActivityBaseWebveiwBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityBasewebviewSp,
      @NonNull ConstraintLayout activityBasewebviewTitlePart, @NonNull ImageView basewebviewBack,
      @NonNull ImageView basewebviewClose, @NonNull ImageView basewebviewRefresh,
      @NonNull ImageView basewebviewSearch, @NonNull TextView basewebviewTitle,
      @NonNull WebView basewebviewWebview, @NonNull TextView webViewTopRightText) {
    this.rootView = rootView;
    this.activityBasewebviewSp = activityBasewebviewSp;
    this.activityBasewebviewTitlePart = activityBasewebviewTitlePart;
    this.basewebviewBack = basewebviewBack;
    this.basewebviewClose = basewebviewClose;
    this.basewebviewRefresh = basewebviewRefresh;
    this.basewebviewSearch = basewebviewSearch;
    this.basewebviewTitle = basewebviewTitle;
    this.basewebviewWebview = basewebviewWebview;
    this.webViewTopRightText = webViewTopRightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseWebveiwBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseWebveiwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; the inflater never attaches here, and attaching is
    // handled next.
    View root = inflater.inflate(R.layout.activity_base_webveiw, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseWebveiwBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each break, so the error path always reports the lookup that actually
    // failed, even though the block's first statement is not a lookup.
    missingId: {
      // The root view itself is the activity_basewebview_sp layout
      LinearLayout activityBasewebviewSp = (LinearLayout) rootView;

      id = R.id.activity_basewebview_title_part;
      // findChildViewById searches only below the root, so the root itself could never be found
      // this way; that is why activityBasewebviewSp is taken by cast above instead.
      ConstraintLayout activityBasewebviewTitlePart = ViewBindings.findChildViewById(rootView, id);
      if (activityBasewebviewTitlePart == null) {
        break missingId;
      }

      id = R.id.basewebview_back;
      ImageView basewebviewBack = ViewBindings.findChildViewById(rootView, id);
      if (basewebviewBack == null) {
        break missingId;
      }

      id = R.id.basewebview_close;
      ImageView basewebviewClose = ViewBindings.findChildViewById(rootView, id);
      if (basewebviewClose == null) {
        break missingId;
      }

      id = R.id.basewebview_refresh;
      ImageView basewebviewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (basewebviewRefresh == null) {
        break missingId;
      }

      id = R.id.basewebview_search;
      ImageView basewebviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (basewebviewSearch == null) {
        break missingId;
      }

      id = R.id.basewebview_title;
      TextView basewebviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (basewebviewTitle == null) {
        break missingId;
      }

      id = R.id.basewebview_webview;
      WebView basewebviewWebview = ViewBindings.findChildViewById(rootView, id);
      if (basewebviewWebview == null) {
        break missingId;
      }

      id = R.id.webView_top_right_text;
      TextView webViewTopRightText = ViewBindings.findChildViewById(rootView, id);
      if (webViewTopRightText == null) {
        break missingId;
      }

      // Both the first and second arguments are the root view, matching the constructor's rootView
      // and activityBasewebviewSp parameters.
      return new ActivityBaseWebveiwBinding((LinearLayout) rootView, activityBasewebviewSp,
          activityBasewebviewTitlePart, basewebviewBack, basewebviewClose, basewebviewRefresh,
          basewebviewSearch, basewebviewTitle, basewebviewWebview, webViewTopRightText);
    }
    // getResourceName converts the missing ID into a package:id/entry name for the message, for
    // example one ending in id/basewebview_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
