/*
 * Binds the dialog_clipboard_order layout, whose root is a QMUIRoundLinearLayout, to fifteen final
 * fields: an EditText, three OrderParamsItemView rows, three ImageViews, two QMUIRoundLinearLayout
 * groups, five TextViews and a QMUIRoundButton. Either inflate overload leads to bind, which looks
 * the children up one by one. It builds the holder through the private constructor only after all
 * fifteen are found. Fields never change after construction, and getRoot returns the same root
 * that bind received. Any absent id stops binding with an exception that names it.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.order.widget.OrderParamsItemView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * 剪切板下单弹窗
 */
public final class DialogClipboardOrderBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  /**
   * Public and final, so callers may change the view's state but never replace the reference; the
   * same holds for every view field below.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final OrderParamsItemView itemName;

  @NonNull
  public final OrderParamsItemView itemPhone;

  @NonNull
  public final OrderParamsItemView itemXzq;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIconReceiver;

  @NonNull
  public final ImageView ivIconSender;

  @NonNull
  public final QMUIRoundLinearLayout llRoleReceiver;

  @NonNull
  public final QMUIRoundLinearLayout llRoleSender;

  @NonNull
  public final TextView tvDialogSubtitle;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final QMUIRoundButton tvPlaceOrder;

  @NonNull
  public final TextView tvRoleReceiver;

  @NonNull
  public final TextView tvRoleSender;

  private DialogClipboardOrderBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull EditText etAddress, @NonNull OrderParamsItemView itemName,
      @NonNull OrderParamsItemView itemPhone, @NonNull OrderParamsItemView itemXzq,
      @NonNull ImageView ivClose, @NonNull ImageView ivIconReceiver, @NonNull ImageView ivIconSender,
      @NonNull QMUIRoundLinearLayout llRoleReceiver, @NonNull QMUIRoundLinearLayout llRoleSender,
      @NonNull TextView tvDialogSubtitle, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvDismiss, @NonNull QMUIRoundButton tvPlaceOrder,
      @NonNull TextView tvRoleReceiver, @NonNull TextView tvRoleSender) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.itemName = itemName;
    this.itemPhone = itemPhone;
    this.itemXzq = itemXzq;
    this.ivClose = ivClose;
    this.ivIconReceiver = ivIconReceiver;
    this.ivIconSender = ivIconSender;
    this.llRoleReceiver = llRoleReceiver;
    this.llRoleSender = llRoleSender;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDismiss = tvDismiss;
    this.tvPlaceOrder = tvPlaceOrder;
    this.tvRoleReceiver = tvRoleReceiver;
    this.tvRoleSender = tvRoleSender;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClipboardOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout_* attributes are ignored and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClipboardOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater; calling with true
    // and a null parent ends in NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_clipboard_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClipboardOrderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow the field order, and id is overwritten before each one, so after a break
    // it identifies the first absent view. For example, if every view up to item_phone exists but
    // item_xzq does not, the fourth lookup returns null and item_xzq is the id reported.
    missingId: {
      id = R.id.et_address;
      // findChildViewById searches the children of rootView and their descendants. Its generic
      // result is cast to the variable's type, so an id placed on a view of another class throws
      // ClassCastException here instead of reaching the null check.
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.item_name;
      OrderParamsItemView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_phone;
      OrderParamsItemView itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.item_xzq;
      OrderParamsItemView itemXzq = ViewBindings.findChildViewById(rootView, id);
      if (itemXzq == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon_receiver;
      ImageView ivIconReceiver = ViewBindings.findChildViewById(rootView, id);
      if (ivIconReceiver == null) {
        break missingId;
      }

      id = R.id.iv_icon_sender;
      ImageView ivIconSender = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSender == null) {
        break missingId;
      }

      id = R.id.ll_role_receiver;
      QMUIRoundLinearLayout llRoleReceiver = ViewBindings.findChildViewById(rootView, id);
      if (llRoleReceiver == null) {
        break missingId;
      }

      id = R.id.ll_role_sender;
      QMUIRoundLinearLayout llRoleSender = ViewBindings.findChildViewById(rootView, id);
      if (llRoleSender == null) {
        break missingId;
      }

      id = R.id.tv_dialog_subtitle;
      TextView tvDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_place_order;
      // Declared as QMUIRoundButton despite its prefix, so the element with id tv_place_order has
      // to be that class or a subclass.
      QMUIRoundButton tvPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceOrder == null) {
        break missingId;
      }

      id = R.id.tv_role_receiver;
      TextView tvRoleReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleReceiver == null) {
        break missingId;
      }

      id = R.id.tv_role_sender;
      TextView tvRoleSender = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleSender == null) {
        break missingId;
      }

      // The root is cast to QMUIRoundLinearLayout, so a view with a different root class fails
      // here after all fifteen lookups succeed.
      return new DialogClipboardOrderBinding((QMUIRoundLinearLayout) rootView, etAddress, itemName,
          itemPhone, itemXzq, ivClose, ivIconReceiver, ivIconSender, llRoleReceiver, llRoleSender,
          tvDialogSubtitle, tvDialogTitle, tvDismiss, tvPlaceOrder, tvRoleReceiver, tvRoleSender);
    }
    // Reached only via break; getResourceName converts id into package:type/entry form, and the
    // NullPointerException message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
