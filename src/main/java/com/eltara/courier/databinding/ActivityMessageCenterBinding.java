/*
 * Binds the activity_message_center layout: a RecyclerView list, a status view and a title section
 * that gets its own nested ActivityTitleBinding. bind finds the three children in order and throws
 * naming the first missing id. It then hands the title view to ActivityTitleBinding.bind before
 * building this binding. inflate creates the tree from the layout and routes its root through
 * bind.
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

public final class ActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView messageCenterRvList;

  @NonNull
  public final MultipleStatusView messageCenterStatusView;

  /**
   * Holds the nested binding made from the view under view_title, so the title's own views are
   * reached through it rather than through fields here.
   */
  @NonNull
  public final ActivityTitleBinding viewTitle;

  private ActivityMessageCenterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView messageCenterRvList,
      @NonNull MultipleStatusView messageCenterStatusView,
      @NonNull ActivityTitleBinding viewTitle) {
    this.rootView = rootView;
    this.messageCenterRvList = messageCenterRvList;
    this.messageCenterStatusView = messageCenterStatusView;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root; attaching is then done
    // by hand with addView.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.message_center_rv_list;
      RecyclerView messageCenterRvList = ViewBindings.findChildViewById(rootView, id);
      if (messageCenterRvList == null) {
        break missingId;
      }

      id = R.id.message_center_statusView;
      MultipleStatusView messageCenterStatusView = ViewBindings.findChildViewById(rootView, id);
      if (messageCenterStatusView == null) {
        break missingId;
      }

      // The title is first found as a plain View, so its absence is reported under view_title
      // before any nested binding is attempted.
      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // Runs only after all three lookups succeed. Nothing here catches a failure inside
      // ActivityTitleBinding.bind, so any exception from it reaches the caller unchanged.
      ActivityTitleBinding binding_viewTitle = ActivityTitleBinding.bind(viewTitle);

      return new ActivityMessageCenterBinding((LinearLayout) rootView, messageCenterRvList,
          messageCenterStatusView, binding_viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
