/*
 * Binds the activity_message_list layout: a status view, a RecyclerView list and a title section
 * wrapped in its own ActivityTitleBinding. bind checks the three ids in order, throws naming the
 * first that is missing, and otherwise binds the title view before building this object. inflate
 * creates the tree from the layout and routes its root through bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultipleStatusView messageListStatusView;

  @NonNull
  public final RecyclerView messageRvList;

  /**
   * Nested binding built from the view found under view_title, not a view itself.
   */
  @NonNull
  public final ActivityTitleBinding viewTitle;

  private ActivityMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull MultipleStatusView messageListStatusView, @NonNull RecyclerView messageRvList,
      @NonNull ActivityTitleBinding viewTitle) {
    this.rootView = rootView;
    this.messageListStatusView = messageListStatusView;
    this.messageRvList = messageRvList;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind runs on it. When attachToParent is true it is
    // added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The status view is checked before the list, so with both missing the message names
      // message_list_statusView.
      id = R.id.message_list_statusView;
      MultipleStatusView messageListStatusView = ViewBindings.findChildViewById(rootView, id);
      if (messageListStatusView == null) {
        break missingId;
      }

      id = R.id.message_rv_list;
      RecyclerView messageRvList = ViewBindings.findChildViewById(rootView, id);
      if (messageRvList == null) {
        break missingId;
      }

      id = R.id.view_title;
      // Looked up as a plain View so that a missing title is reported under view_title by this
      // method.
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // Called only once all three lookups pass. Any exception from the nested bind is not caught
      // and reaches the caller.
      ActivityTitleBinding binding_viewTitle = ActivityTitleBinding.bind(viewTitle);

      return new ActivityMessageListBinding((LinearLayout) rootView, messageListStatusView,
          messageRvList, binding_viewTitle);
    }
    // Turns the first failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
