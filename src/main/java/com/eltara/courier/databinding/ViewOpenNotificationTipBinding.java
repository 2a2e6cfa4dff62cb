/*
 * Wraps the view_open_notification_tip layout, a LinearLayout root with an open button, a close
 * image and a tip text, exposed as final fields alongside the root. inflate creates the root
 * detached, optionally adds it to the parent and passes it to bind. bind resolves the children by
 * id and throws a NullPointerException naming the first missing one.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ViewOpenNotificationTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btNotifyOpen;

  @NonNull
  public final ImageView ivNotifyClose;

  /**
   * Set from the root itself in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llNotifyTipContent;

  @NonNull
  public final TextView tvNotifyTip;

  private ViewOpenNotificationTipBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btNotifyOpen, @NonNull ImageView ivNotifyClose,
      @NonNull LinearLayout llNotifyTipContent, @NonNull TextView tvNotifyTip) {
    this.rootView = rootView;
    this.btNotifyOpen = btNotifyOpen;
    this.ivNotifyClose = ivNotifyClose;
    this.llNotifyTipContent = llNotifyTipContent;
    this.tvNotifyTip = tvNotifyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpenNotificationTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpenNotificationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_open_notification_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpenNotificationTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bt_notify_open;
      QMUIRoundButton btNotifyOpen = ViewBindings.findChildViewById(rootView, id);
      if (btNotifyOpen == null) {
        break missingId;
      }

      id = R.id.iv_notify_close;
      ImageView ivNotifyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyClose == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by id, because the lookup helper only searches
      // beneath the root. This step cannot break out, so id keeps iv_notify_close's value until
      // the next assignment.
      LinearLayout llNotifyTipContent = (LinearLayout) rootView;

      id = R.id.tv_notify_tip;
      TextView tvNotifyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTip == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as llNotifyTipContent.
      return new ViewOpenNotificationTipBinding((LinearLayout) rootView, btNotifyOpen, ivNotifyClose,
          llNotifyTipContent, tvNotifyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
