/*
 * Gives typed access to the seven views of the order operation layout: two round buttons, four
 * text views and one image view. inflate adds the layout's views straight into a required parent
 * and then binds against that parent, so the parent itself becomes the root. bind searches the
 * root for each id in a fixed order. It either returns a binding holding every view or throws
 * naming the first id it could not find. Fields are set once in the private constructor, so a
 * binding does not change after bind returns.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ViewOrderOperationBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent, not a separate root
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final QMUIRoundButton orderOperationTvLeftButton;

  @NonNull
  public final TextView orderOperationTvLeftTip;

  @NonNull
  public final QMUIRoundButton orderOperationTvRightButton;

  @NonNull
  public final TextView orderOperationTvRightSuperscript;

  @NonNull
  public final ImageView orderOperationTvRightSuperscriptBg;

  @NonNull
  public final TextView orderOperationTvRightTip;

  @NonNull
  public final TextView orderOperationTvTip;

  private ViewOrderOperationBinding(@NonNull View rootView,
      @NonNull QMUIRoundButton orderOperationTvLeftButton,
      @NonNull TextView orderOperationTvLeftTip,
      @NonNull QMUIRoundButton orderOperationTvRightButton,
      @NonNull TextView orderOperationTvRightSuperscript,
      @NonNull ImageView orderOperationTvRightSuperscriptBg,
      @NonNull TextView orderOperationTvRightTip, @NonNull TextView orderOperationTvTip) {
    this.rootView = rootView;
    this.orderOperationTvLeftButton = orderOperationTvLeftButton;
    this.orderOperationTvLeftTip = orderOperationTvLeftTip;
    this.orderOperationTvRightButton = orderOperationTvRightButton;
    this.orderOperationTvRightSuperscript = orderOperationTvRightSuperscript;
    this.orderOperationTvRightSuperscriptBg = orderOperationTvRightSuperscriptBg;
    this.orderOperationTvRightTip = orderOperationTvRightTip;
    this.orderOperationTvTip = orderOperationTvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderOperationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views are added to parent and looked up there, so without it there is nothing
    // to bind; the check fails at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so the view it returns is not needed here.
    inflater.inflate(R.layout.view_order_operation, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderOperationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.order_operation_tv_left_button;
      // Each lookup returns null when no descendant of rootView has the id, and the first null
      // leaves the labelled block, skipping the remaining lookups.
      QMUIRoundButton orderOperationTvLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (orderOperationTvLeftButton == null) {
        break missingId;
      }

      id = R.id.order_operation_tv_left_tip;
      TextView orderOperationTvLeftTip = ViewBindings.findChildViewById(rootView, id);
      if (orderOperationTvLeftTip == null) {
        break missingId;
      }

      id = R.id.order_operation_tv_right_button;
      QMUIRoundButton orderOperationTvRightButton = ViewBindings.findChildViewById(rootView, id);
      if (orderOperationTvRightButton == null) {
        break missingId;
      }

      id = R.id.order_operation_tv_right_superscript;
      TextView orderOperationTvRightSuperscript = ViewBindings.findChildViewById(rootView, id);
      if (orderOperationTvRightSuperscript == null) {
        break missingId;
      }

      id = R.id.order_operation_tv_right_superscript_bg;
      ImageView orderOperationTvRightSuperscriptBg = ViewBindings.findChildViewById(rootView, id);
      if (orderOperationTvRightSuperscriptBg == null) {
        break missingId;
      }

      id = R.id.order_operation_tv_right_tip;
      TextView orderOperationTvRightTip = ViewBindings.findChildViewById(rootView, id);
      if (orderOperationTvRightTip == null) {
        break missingId;
      }

      id = R.id.order_operation_tv_tip;
      TextView orderOperationTvTip = ViewBindings.findChildViewById(rootView, id);
      if (orderOperationTvTip == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new ViewOrderOperationBinding(rootView, orderOperationTvLeftButton,
          orderOperationTvLeftTip, orderOperationTvRightButton, orderOperationTvRightSuperscript,
          orderOperationTvRightSuperscriptBg, orderOperationTvRightTip, orderOperationTvTip);
    }
    // getResourceName turns the numeric id into its package:type/name form; if only the left tip
    // is absent, the message ends with id/order_operation_tv_left_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
