/*
 * Binds pre_pay_info_fragment, a LinearLayout root with five required children: a TextView, a
 * QMUIRoundButton, two ActionArrowItem views and another TextView. The inflate methods create the
 * tree from the layout and pass its root to bind. bind resolves each id once and either returns a
 * binding whose fields are all non-null or throws, naming the first id absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.ActionArrowItem;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class PrePayInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain TextView, so only TextView methods are available on it through this field.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final QMUIRoundButton btnFeedback;

  /**
   * itemScope and itemSupportCom use the app's ActionArrowItem widget; an id bound to another
   * class fails in bind with ClassCastException.
   */
  @NonNull
  public final ActionArrowItem itemScope;

  @NonNull
  public final ActionArrowItem itemSupportCom;

  @NonNull
  public final TextView tvSendInfo;

  private PrePayInfoFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose,
      @NonNull QMUIRoundButton btnFeedback, @NonNull ActionArrowItem itemScope,
      @NonNull ActionArrowItem itemSupportCom, @NonNull TextView tvSendInfo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFeedback = btnFeedback;
    this.itemScope = itemScope;
    this.itemSupportCom = itemSupportCom;
    this.tvSendInfo = tvSendInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrePayInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrePayInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root. parent, if given, supplies layout params;
    // when attachToParent is true it also receives the root below and must then not be null.
    View root = inflater.inflate(R.layout.pre_pay_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrePayInfoFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Checked in the order btnClose, btnFeedback, itemScope, itemSupportCom, tvSendInfo. For
    // example, a missing itemScope gives a message ending in "com.eltara.courier:id/itemScope",
    // and the last two ids are not checked.
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      QMUIRoundButton btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.itemScope;
      ActionArrowItem itemScope = ViewBindings.findChildViewById(rootView, id);
      if (itemScope == null) {
        break missingId;
      }

      id = R.id.itemSupportCom;
      ActionArrowItem itemSupportCom = ViewBindings.findChildViewById(rootView, id);
      if (itemSupportCom == null) {
        break missingId;
      }

      id = R.id.tvSendInfo;
      TextView tvSendInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendInfo == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast still throws ClassCastException if the root is not a
      // LinearLayout.
      return new PrePayInfoFragmentBinding((LinearLayout) rootView, btnClose, btnFeedback,
          itemScope, itemSupportCom, tvSendInfo);
    }
    // getResourceName gives the full resource name of the id left set at the break, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
