/*
 * Holds typed references to the five views of the activity_version_history layout under a
 * LinearLayout root: a RecyclerView, a WebView with a ProgressBar, a top bar and a
 * MultipleStatusView. All five are required, so a layout variant that drops either the list or the
 * web view makes bind throw. The inflate methods build the view tree and hand it to bind, which
 * resolves the ids in order and reports the first one it cannot find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityVersionHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvVersionList;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final MultipleStatusView versionHistoryStatusView;

  @NonNull
  public final ProgressBar webProgressBar;

  @NonNull
  public final WebView webView;

  /**
   * Private; bind is the only caller and passes each view in the order it was looked up.
   */
  private ActivityVersionHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvVersionList, @NonNull QMUITopBar topBar,
      @NonNull MultipleStatusView versionHistoryStatusView, @NonNull ProgressBar webProgressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.rvVersionList = rvVersionList;
    this.topBar = topBar;
    this.versionHistoryStatusView = versionHistoryStatusView;
    this.webProgressBar = webProgressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return this layout's own root, which is
    // what bind expects; attaching, if requested, is done just after.
    View root = inflater.inflate(R.layout.activity_version_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out with id still set to it. For example, a root lacking
    // web_progress_bar exits after four lookups with id equal to R.id.web_progress_bar, and
    // web_view is never searched.
    missingId: {
      id = R.id.rv_version_list;
      RecyclerView rvVersionList = ViewBindings.findChildViewById(rootView, id);
      if (rvVersionList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.version_history_status_view;
      MultipleStatusView versionHistoryStatusView = ViewBindings.findChildViewById(rootView, id);
      if (versionHistoryStatusView == null) {
        break missingId;
      }

      id = R.id.web_progress_bar;
      ProgressBar webProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webProgressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityVersionHistoryBinding((LinearLayout) rootView, rvVersionList, topBar,
          versionHistoryStatusView, webProgressBar, webView);
    }
    // The exception is a NullPointerException carrying the resource name, so the stack trace names
    // the absent view; callers can receive it from inflate as well as from bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
