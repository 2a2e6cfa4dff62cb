/*
 * Binds a rounded LinearLayout dialog with a content container, a close image, a title container,
 * a confirm button and a RecyclerView list to typed final fields. Both inflate overloads produce
 * the root from the layout and pass it to bind. bind finds the five children by id in the order
 * content, close, title, confirm, list. The private constructor is reached only once every lookup
 * has returned a view; otherwise the first missing id is turned into its resource name and thrown
 * in a NullPointerException.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogChooseNotificationTypeBinding implements ViewBinding {
  /**
   * Typed as the QMUI rounded layout so getRoot returns it without a cast.
   */
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageView dialogIvClose;

  @NonNull
  public final RelativeLayout dialogRlTitle;

  @NonNull
  public final QMUIRoundButton notificationTypeBtConfirm;

  @NonNull
  public final RecyclerView notificationTypeList;

  private DialogChooseNotificationTypeBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull ImageView dialogIvClose,
      @NonNull RelativeLayout dialogRlTitle, @NonNull QMUIRoundButton notificationTypeBtConfirm,
      @NonNull RecyclerView notificationTypeList) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.dialogIvClose = dialogIvClose;
    this.dialogRlTitle = dialogRlTitle;
    this.notificationTypeBtConfirm = notificationTypeBtConfirm;
    this.notificationTypeList = notificationTypeList;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseNotificationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseNotificationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_notification_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseNotificationTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If only the confirm button is absent, the content, close and title checks pass and the
    // exception names notification_type_bt_confirm.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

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

      id = R.id.notification_type_bt_confirm;
      QMUIRoundButton notificationTypeBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (notificationTypeBtConfirm == null) {
        break missingId;
      }

      id = R.id.notification_type_list;
      RecyclerView notificationTypeList = ViewBindings.findChildViewById(rootView, id);
      if (notificationTypeList == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a QMUIRoundLinearLayout, after all five
      // children were found.
      return new DialogChooseNotificationTypeBinding((QMUIRoundLinearLayout) rootView, contentView,
          dialogIvClose, dialogRlTitle, notificationTypeBtConfirm, notificationTypeList);
    }
    // getResourceName gives the full package:id/name form, so the message carries the readable id
    // rather than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
