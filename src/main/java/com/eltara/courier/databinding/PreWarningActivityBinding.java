/*
 * Gives typed, final access to the eleven children of the R.layout.pre_warning_activity tree: a
 * ScrollView, an EmptyView, eight CommonItemView rows and a QMUITopBar, all under a LinearLayout
 * root. inflate builds the tree and delegates to bind. bind looks each child up by id in a fixed
 * order and either returns a fully populated instance or throws, naming the first id it could not
 * find. Every field is final, so a caller that rebuilds the view tree needs a new binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.CommonItemView;
import com.eltara.courier.base.widget.EmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class PreWarningActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView contentView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final CommonItemView itemCheckTimeout;

  @NonNull
  public final CommonItemView itemForgotPrint;

  @NonNull
  public final CommonItemView itemNotGot;

  @NonNull
  public final CommonItemView itemNotSign;

  @NonNull
  public final CommonItemView itemNotTrans;

  @NonNull
  public final CommonItemView itemRet;

  @NonNull
  public final CommonItemView itemUnpaid;

  @NonNull
  public final CommonItemView itemWarningSetting;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * Private, so bind is the only path to an instance, and bind passes only views it has checked
   * for null.
   */
  private PreWarningActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView contentView, @NonNull EmptyView emptyView,
      @NonNull CommonItemView itemCheckTimeout, @NonNull CommonItemView itemForgotPrint,
      @NonNull CommonItemView itemNotGot, @NonNull CommonItemView itemNotSign,
      @NonNull CommonItemView itemNotTrans, @NonNull CommonItemView itemRet,
      @NonNull CommonItemView itemUnpaid, @NonNull CommonItemView itemWarningSetting,
      @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.emptyView = emptyView;
    this.itemCheckTimeout = itemCheckTimeout;
    this.itemForgotPrint = itemForgotPrint;
    this.itemNotGot = itemNotGot;
    this.itemNotSign = itemNotSign;
    this.itemNotTrans = itemNotTrans;
    this.itemRet = itemRet;
    this.itemUnpaid = itemUnpaid;
    this.itemWarningSetting = itemWarningSetting;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreWarningActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without a container's layout params and is left
    // detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreWarningActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params for that parent without adding it; adding happens only in the branch below.
    View root = inflater.inflate(R.layout.pre_warning_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreWarningActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches beneath rootView, so each id here must belong to a
      // descendant of the root, not to the root itself.
      id = R.id.content_view;
      ScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.item_check_timeout;
      CommonItemView itemCheckTimeout = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckTimeout == null) {
        break missingId;
      }

      id = R.id.item_forgot_print;
      CommonItemView itemForgotPrint = ViewBindings.findChildViewById(rootView, id);
      if (itemForgotPrint == null) {
        break missingId;
      }

      id = R.id.item_not_got;
      CommonItemView itemNotGot = ViewBindings.findChildViewById(rootView, id);
      if (itemNotGot == null) {
        break missingId;
      }

      // A layout lacking item_not_sign leaves the block here after the five earlier views were
      // found. Those views are discarded, and id still holds R.id.item_not_sign.
      id = R.id.item_not_sign;
      CommonItemView itemNotSign = ViewBindings.findChildViewById(rootView, id);
      if (itemNotSign == null) {
        break missingId;
      }

      id = R.id.item_not_trans;
      CommonItemView itemNotTrans = ViewBindings.findChildViewById(rootView, id);
      if (itemNotTrans == null) {
        break missingId;
      }

      id = R.id.item_ret;
      CommonItemView itemRet = ViewBindings.findChildViewById(rootView, id);
      if (itemRet == null) {
        break missingId;
      }

      id = R.id.item_unpaid;
      CommonItemView itemUnpaid = ViewBindings.findChildViewById(rootView, id);
      if (itemUnpaid == null) {
        break missingId;
      }

      id = R.id.item_warning_setting;
      CommonItemView itemWarningSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemWarningSetting == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root element; any other root type raises ClassCastException
      // instead of the missing-view error.
      return new PreWarningActivityBinding((LinearLayout) rootView, contentView, emptyView,
          itemCheckTimeout, itemForgotPrint, itemNotGot, itemNotSign, itemNotTrans, itemRet,
          itemUnpaid, itemWarningSetting, topBar);
    }
    // getResourceName converts the failing id to a package:id/name string, so the message names
    // the view, for example one ending in id/item_not_sign, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
