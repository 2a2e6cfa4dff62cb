/*
 * Binds the dialog layout that holds two round buttons, three check boxes each with its own
 * LinearLayout row, and a close image, and gives callers typed references to them. Both inflate
 * overloads build the view tree and end in bind. bind resolves every required child in a fixed
 * order and either returns a fully populated instance or throws, naming the first id it could not
 * find. All fields are final and are set once in the private constructor, so an instance never
 * holds a partly bound layout.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class CustCommAutoAddDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is typed as LinearLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnNegative;

  @NonNull
  public final QMUIRoundButton btnPositive;

  @NonNull
  public final CheckBox cbDispatch;

  @NonNull
  public final CheckBox cbOrder;

  @NonNull
  public final CheckBox cbOrderOnline;

  @NonNull
  public final LinearLayout itemWayDispatch;

  @NonNull
  public final LinearLayout itemWayOrder;

  @NonNull
  public final LinearLayout itemWayOrderOnline;

  @NonNull
  public final ImageView ivClose;

  private CustCommAutoAddDialogBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnNegative, @NonNull QMUIRoundButton btnPositive,
      @NonNull CheckBox cbDispatch, @NonNull CheckBox cbOrder, @NonNull CheckBox cbOrderOnline,
      @NonNull LinearLayout itemWayDispatch, @NonNull LinearLayout itemWayOrder,
      @NonNull LinearLayout itemWayOrderOnline, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.cbDispatch = cbDispatch;
    this.cbOrder = cbOrder;
    this.cbOrderOnline = cbOrderOnline;
    this.itemWayDispatch = itemWayDispatch;
    this.itemWayOrder = itemWayOrder;
    this.itemWayOrderOnline = itemWayOrderOnline;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustCommAutoAddDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustCommAutoAddDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout params here
    // and the explicit addView below does the attaching; bind therefore receives the root itself,
    // not the parent.
    View root = inflater.inflate(R.layout.cust_comm_auto_add_dialog, parent, false);
    // When attachToParent is true, parent must be non-null for this call to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustCommAutoAddDialogBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set.
    int id;
    // Lookups run in field order. If both btn_positive and iv_close are absent, the break at
    // btn_positive fires first, so the error names only that id.
    missingId: {
      id = R.id.btn_negative;
      QMUIRoundButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      QMUIRoundButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.cb_dispatch;
      CheckBox cbDispatch = ViewBindings.findChildViewById(rootView, id);
      if (cbDispatch == null) {
        break missingId;
      }

      id = R.id.cb_order;
      CheckBox cbOrder = ViewBindings.findChildViewById(rootView, id);
      if (cbOrder == null) {
        break missingId;
      }

      id = R.id.cb_order_online;
      CheckBox cbOrderOnline = ViewBindings.findChildViewById(rootView, id);
      if (cbOrderOnline == null) {
        break missingId;
      }

      id = R.id.item_way_dispatch;
      LinearLayout itemWayDispatch = ViewBindings.findChildViewById(rootView, id);
      if (itemWayDispatch == null) {
        break missingId;
      }

      id = R.id.item_way_order;
      LinearLayout itemWayOrder = ViewBindings.findChildViewById(rootView, id);
      if (itemWayOrder == null) {
        break missingId;
      }

      id = R.id.item_way_order_online;
      LinearLayout itemWayOrderOnline = ViewBindings.findChildViewById(rootView, id);
      if (itemWayOrderOnline == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only when all nine children were found. The cast requires the layout's root to be
      // a LinearLayout; any other root class raises a ClassCastException here instead of the
      // missing-view error.
      return new CustCommAutoAddDialogBinding((LinearLayout) rootView, btnNegative, btnPositive,
          cbDispatch, cbOrder, cbOrderOnline, itemWayDispatch, itemWayOrder, itemWayOrderOnline,
          ivClose);
    }
    // Turns the numeric id left by the break into its full resource name, in the
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is reported as a NullPointerException, so callers that want to handle it
    // must catch that type rather than a resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
