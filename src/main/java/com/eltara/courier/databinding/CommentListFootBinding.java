/*
 * Holds the RelativeLayout root of the comment_list_foot layout and the single tips TextView
 * inside it. The inflate methods create the layout and pass its root to bind, which requires that
 * TextView under the root and throws with its resource name otherwise.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class CommentListFootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentListFootTips;

  private CommentListFootBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentListFootTips) {
    this.rootView = rootView;
    this.commentListFootTips = commentListFootTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentListFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_list_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListFootBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    // With only one required view the labeled block has a single exit: the lookup either succeeds
    // and returns, or breaks to the exception.
    missingId: {
      id = R.id.comment_list_foot_tips;
      TextView commentListFootTips = ViewBindings.findChildViewById(rootView, id);
      if (commentListFootTips == null) {
        break missingId;
      }

      return new CommentListFootBinding((RelativeLayout) rootView, commentListFootTips);
    }
    // The message carries the resource name from getResourceName rather than the raw integer,
    // which makes a layout mismatch readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
