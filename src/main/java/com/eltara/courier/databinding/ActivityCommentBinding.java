/*
 * Binds the activity_comment layout, whose root is itself a MultipleStatusView, to a RecyclerView,
 * a SmartRefreshLayout and that status view. inflate builds the tree and delegates to bind. bind
 * returns only when both looked-up children exist and otherwise throws a NullPointerException
 * naming the absent one.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCommentBinding implements ViewBinding {
  /**
   * Because the root is the status view, rootView and commentStatusView refer to the same object.
   */
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final MultipleStatusView commentStatusView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityCommentBinding(@NonNull MultipleStatusView rootView,
      @NonNull RecyclerView commentList, @NonNull MultipleStatusView commentStatusView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.commentList = commentList;
    this.commentStatusView = commentStatusView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root, the MultipleStatusView, because attachToRoot is false;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.comment_list;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      // Taken by cast rather than looked up, since the status view is the root and
      // findChildViewById searches only below it; this step cannot fail on a missing ID but throws
      // ClassCastException for a different root type.
      MultipleStatusView commentStatusView = (MultipleStatusView) rootView;

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new ActivityCommentBinding((MultipleStatusView) rootView, commentList,
          commentStatusView, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
