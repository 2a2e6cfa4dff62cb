/*
 * Gives typed access to a layout whose FrameLayout root holds a loading view from the QMUI
 * library, two TextViews, two FrameLayouts and a LinearLayout. inflate builds the tree and passes
 * it to bind. bind looks up all six children in a fixed order and either returns a fully populated
 * binding or throws naming the first absent id. The binding sets no visibility or text, so which
 * container shows is decided by the code that uses it.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class ViewDefaultLoadMoreBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to FrameLayout only after every child lookup
   * has succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUILoadingView loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final FrameLayout viewLoadMoreLoadEnd;

  @NonNull
  public final FrameLayout viewLoadMoreLoadFail;

  @NonNull
  public final LinearLayout viewLoadMoreLoading;

  /**
   * Called only from bind, with every reference already checked for null.
   */
  private ViewDefaultLoadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull QMUILoadingView loadingProgress, @NonNull TextView loadingText,
      @NonNull TextView tvPrompt, @NonNull FrameLayout viewLoadMoreLoadEnd,
      @NonNull FrameLayout viewLoadMoreLoadFail, @NonNull LinearLayout viewLoadMoreLoading) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.tvPrompt = tvPrompt;
    this.viewLoadMoreLoadEnd = viewLoadMoreLoadEnd;
    this.viewLoadMoreLoadFail = viewLoadMoreLoadFail;
    this.viewLoadMoreLoading = viewLoadMoreLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDefaultLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attaching is done below, and only when asked.
    View root = inflater.inflate(R.layout.view_default_load_more, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDefaultLoadMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // If loading_progress and loading_text are found but tv_prompt is not, id equals
    // R.id.tv_prompt at the break, and the two container lookups after it never run.
    missingId: {
      id = R.id.loading_progress;
      // findChildViewById's result is typed by this assignment, so a view with this id but another
      // class fails here with ClassCastException instead of the missing-view error.
      QMUILoadingView loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.view_load_more_load_end;
      FrameLayout viewLoadMoreLoadEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadMoreLoadEnd == null) {
        break missingId;
      }

      id = R.id.view_load_more_load_fail;
      FrameLayout viewLoadMoreLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadMoreLoadFail == null) {
        break missingId;
      }

      id = R.id.view_load_more_loading;
      LinearLayout viewLoadMoreLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadMoreLoading == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException even after all
      // six children were found.
      return new ViewDefaultLoadMoreBinding((FrameLayout) rootView, loadingProgress, loadingText,
          tvPrompt, viewLoadMoreLoadEnd, viewLoadMoreLoadFail, viewLoadMoreLoading);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
