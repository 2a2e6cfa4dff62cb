/*
 * Gives typed access to the views of the order list's bottom bar layout, which mixes round buttons
 * and layouts from the QMUI widget library with standard views. Callers get an instance from
 * inflate, which inflates the layout and hands its root to bind, or call bind directly on a root
 * inflated elsewhere. bind looks up thirteen children by ID in a fixed order and constructs the
 * binding only once all of them are found, so every public field is non-null for the life of the
 * binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ItemBusinessOrderBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton bottomBtCancel;

  @NonNull
  public final QMUIRoundButton bottomBtPrint;

  @NonNull
  public final ImageView bottomIvAll;

  @NonNull
  public final ImageView bottomIvLeftButton;

  @NonNull
  public final ImageView bottomIvRightButton;

  @NonNull
  public final LinearLayout bottomLlAll;

  @NonNull
  public final LinearLayout bottomLlBatchContent;

  @NonNull
  public final QMUIRoundLinearLayout bottomLlLeftButton;

  @NonNull
  public final LinearLayout bottomLlPrintContent;

  @NonNull
  public final QMUIRoundLinearLayout bottomLlRightButton;

  @NonNull
  public final TextView bottomTvAll;

  @NonNull
  public final TextView bottomTvLeftButton;

  @NonNull
  public final TextView bottomTvRightButton;

  /**
   * Private so construction goes through bind, which passes only views it has found.
   */
  private ItemBusinessOrderBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton bottomBtCancel, @NonNull QMUIRoundButton bottomBtPrint,
      @NonNull ImageView bottomIvAll, @NonNull ImageView bottomIvLeftButton,
      @NonNull ImageView bottomIvRightButton, @NonNull LinearLayout bottomLlAll,
      @NonNull LinearLayout bottomLlBatchContent,
      @NonNull QMUIRoundLinearLayout bottomLlLeftButton,
      @NonNull LinearLayout bottomLlPrintContent,
      @NonNull QMUIRoundLinearLayout bottomLlRightButton, @NonNull TextView bottomTvAll,
      @NonNull TextView bottomTvLeftButton, @NonNull TextView bottomTvRightButton) {
    this.rootView = rootView;
    this.bottomBtCancel = bottomBtCancel;
    this.bottomBtPrint = bottomBtPrint;
    this.bottomIvAll = bottomIvAll;
    this.bottomIvLeftButton = bottomIvLeftButton;
    this.bottomIvRightButton = bottomIvRightButton;
    this.bottomLlAll = bottomLlAll;
    this.bottomLlBatchContent = bottomLlBatchContent;
    this.bottomLlLeftButton = bottomLlLeftButton;
    this.bottomLlPrintContent = bottomLlPrintContent;
    this.bottomLlRightButton = bottomLlRightButton;
    this.bottomTvAll = bottomTvAll;
    this.bottomTvLeftButton = bottomTvLeftButton;
    this.bottomTvRightButton = bottomTvRightButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessOrderBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessOrderBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the root gets layout params that suit that
    // container while inflate still returns the root itself; attaching, when asked for, is done by
    // addView below.
    View root = inflater.inflate(R.layout.item_business_order_bottom, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessOrderBottomBinding bind(@NonNull View rootView) {
    // Set before every lookup so the error path can report which ID was not found.
    int id;
    missingId: {
      id = R.id.bottom_bt_cancel;
      // Children are searched beneath rootView only, and order decides the error message: with
      // both buttons absent, the report names bottom_bt_cancel, because it is checked first.
      QMUIRoundButton bottomBtCancel = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtCancel == null) {
        break missingId;
      }

      id = R.id.bottom_bt_print;
      QMUIRoundButton bottomBtPrint = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtPrint == null) {
        break missingId;
      }

      id = R.id.bottom_iv_all;
      ImageView bottomIvAll = ViewBindings.findChildViewById(rootView, id);
      if (bottomIvAll == null) {
        break missingId;
      }

      id = R.id.bottom_iv_left_button;
      ImageView bottomIvLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomIvLeftButton == null) {
        break missingId;
      }

      id = R.id.bottom_iv_right_button;
      ImageView bottomIvRightButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomIvRightButton == null) {
        break missingId;
      }

      id = R.id.bottom_ll_all;
      LinearLayout bottomLlAll = ViewBindings.findChildViewById(rootView, id);
      if (bottomLlAll == null) {
        break missingId;
      }

      id = R.id.bottom_ll_batch_content;
      LinearLayout bottomLlBatchContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomLlBatchContent == null) {
        break missingId;
      }

      id = R.id.bottom_ll_left_button;
      QMUIRoundLinearLayout bottomLlLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomLlLeftButton == null) {
        break missingId;
      }

      id = R.id.bottom_ll_print_content;
      LinearLayout bottomLlPrintContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomLlPrintContent == null) {
        break missingId;
      }

      id = R.id.bottom_ll_right_button;
      QMUIRoundLinearLayout bottomLlRightButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomLlRightButton == null) {
        break missingId;
      }

      id = R.id.bottom_tv_all;
      TextView bottomTvAll = ViewBindings.findChildViewById(rootView, id);
      if (bottomTvAll == null) {
        break missingId;
      }

      id = R.id.bottom_tv_left_button;
      TextView bottomTvLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomTvLeftButton == null) {
        break missingId;
      }

      id = R.id.bottom_tv_right_button;
      TextView bottomTvRightButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomTvRightButton == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all lookups, so when a child is missing its
      // NullPointerException is raised before a root of the wrong type can cause
      // ClassCastException.
      return new ItemBusinessOrderBottomBinding((RelativeLayout) rootView, bottomBtCancel,
          bottomBtPrint, bottomIvAll, bottomIvLeftButton, bottomIvRightButton, bottomLlAll,
          bottomLlBatchContent, bottomLlLeftButton, bottomLlPrintContent, bottomLlRightButton,
          bottomTvAll, bottomTvLeftButton, bottomTvRightButton);
    }
    // Reached only via break; the numeric ID becomes a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
