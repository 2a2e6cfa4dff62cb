/*
 * Holds typed references to the dialog_notification_edit layout: a rounded QMUI linear root
 * containing a close icon, a title bar, a save button and a NotificationEditView. Either inflate
 * overload ends in bind, which checks the four children in declaration order and builds the
 * binding only when all of them are found. Otherwise it throws a NullPointerException naming the
 * first missing ID. The fields are final, so a binding stays tied to one view tree.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.newcourier.module.dispatch.NotificationEditView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogNotificationEditBinding implements ViewBinding {
  /**
   * Kept as the QMUI type so that getRoot hands callers the rounded layout without a cast.
   */
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final ImageView dialogIvClose;

  @NonNull
  public final RelativeLayout dialogRlTitle;

  @NonNull
  public final QMUIRoundButton notificationEditSave;

  @NonNull
  public final NotificationEditView notificationEditView;

  private DialogNotificationEditBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull ImageView dialogIvClose, @NonNull RelativeLayout dialogRlTitle,
      @NonNull QMUIRoundButton notificationEditSave,
      @NonNull NotificationEditView notificationEditView) {
    this.rootView = rootView;
    this.dialogIvClose = dialogIvClose;
    this.dialogRlTitle = dialogRlTitle;
    this.notificationEditSave = notificationEditSave;
    this.notificationEditView = notificationEditView;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no LayoutParams from a container here, so callers that add it to one later
    // must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, not parent, while parent still shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_notification_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationEditBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error. If dialog_rl_title is missing, that ID is reported even
    // when notificationEditView is also absent, because id still holds the title ID when the break
    // jumps out.
    missingId: {
      id = R.id.dialog_iv_close;
      ImageView dialogIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_rl_title;
      RelativeLayout dialogRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRlTitle == null) {
        break missingId;
      }

      id = R.id.notification_edit_save;
      QMUIRoundButton notificationEditSave = ViewBindings.findChildViewById(rootView, id);
      if (notificationEditSave == null) {
        break missingId;
      }

      // The generic lookup casts to the variable's type, so a view with this ID but of another
      // class throws ClassCastException rather than breaking.
      id = R.id.notificationEditView;
      NotificationEditView notificationEditView = ViewBindings.findChildViewById(rootView, id);
      if (notificationEditView == null) {
        break missingId;
      }

      // rootView must be a QMUIRoundLinearLayout for this cast to succeed.
      return new DialogNotificationEditBinding((QMUIRoundLinearLayout) rootView, dialogIvClose,
          dialogRlTitle, notificationEditSave, notificationEditView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
