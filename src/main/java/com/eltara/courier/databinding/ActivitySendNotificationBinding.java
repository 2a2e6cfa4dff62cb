/*
 * Typed holder for the send-notification layout: a root LinearLayout, a notification edit view, a
 * package RecyclerView, a package count text and a top bar. inflate builds the layout and
 * delegates to bind, which looks up the four children by id and throws on the first one missing.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.newcourier.module.dispatch.NotificationEditView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivitySendNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NotificationEditView notificationEditView;

  @NonNull
  public final RecyclerView packageRvList;

  @NonNull
  public final TextView packageTvNum;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private ActivitySendNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull NotificationEditView notificationEditView, @NonNull RecyclerView packageRvList,
      @NonNull TextView packageTvNum, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.notificationEditView = notificationEditView;
    this.packageRvList = packageRvList;
    this.packageTvNum = packageTvNum;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so this method gets the layout root back; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_send_notification, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in the order below, and the first absent one ends the block with id still
    // set to that id.
    missingId: {
      id = R.id.notificationEditView;
      NotificationEditView notificationEditView = ViewBindings.findChildViewById(rootView, id);
      if (notificationEditView == null) {
        break missingId;
      }

      id = R.id.package_rv_list;
      RecyclerView packageRvList = ViewBindings.findChildViewById(rootView, id);
      if (packageRvList == null) {
        break missingId;
      }

      id = R.id.package_tv_num;
      TextView packageTvNum = ViewBindings.findChildViewById(rootView, id);
      if (packageTvNum == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySendNotificationBinding((LinearLayout) rootView, notificationEditView,
          packageRvList, packageTvNum, topBar);
    }
    // Only reached through a break; the error message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
