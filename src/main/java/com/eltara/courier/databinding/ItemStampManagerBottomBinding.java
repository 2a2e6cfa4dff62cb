/*
 * Holds typed references to six child views of the item_stamp_manager_bottom layout, two of them
 * QMUIRoundButton instances from the QMUI library, under a FrameLayout root. inflate builds the
 * tree and passes it to bind, which searches for each child in field order and constructs the
 * object only if all six exist. The first absent view stops the search and raises a
 * NullPointerException carrying its resource name.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemStampManagerBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton btCancel;

  @NonNull
  public final QMUIRoundButton btReprint;

  @NonNull
  public final ImageView ivChooseAll;

  @NonNull
  public final LinearLayout llChooseAll;

  @NonNull
  public final TextView tvChooseAll;

  @NonNull
  public final TextView tvChooseNum;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private ItemStampManagerBottomBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundButton btCancel, @NonNull QMUIRoundButton btReprint,
      @NonNull ImageView ivChooseAll, @NonNull LinearLayout llChooseAll,
      @NonNull TextView tvChooseAll, @NonNull TextView tvChooseNum) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btReprint = btReprint;
    this.ivChooseAll = ivChooseAll;
    this.llChooseAll = llChooseAll;
    this.tvChooseAll = tvChooseAll;
    this.tvChooseNum = tvChooseNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStampManagerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStampManagerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the view stays unattached; the addView call then
    // attaches it, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_stamp_manager_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStampManagerBottomBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the shared error path below, with id left on the ID that was
    // not found.
    missingId: {
      id = R.id.bt_cancel;
      // The typed assignment means a view of another class under bt_cancel throws
      // ClassCastException rather than reaching the missing-view error.
      QMUIRoundButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_reprint;
      QMUIRoundButton btReprint = ViewBindings.findChildViewById(rootView, id);
      if (btReprint == null) {
        break missingId;
      }

      id = R.id.iv_choose_all;
      ImageView ivChooseAll = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseAll == null) {
        break missingId;
      }

      id = R.id.ll_choose_all;
      LinearLayout llChooseAll = ViewBindings.findChildViewById(rootView, id);
      if (llChooseAll == null) {
        break missingId;
      }

      id = R.id.tv_choose_all;
      TextView tvChooseAll = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseAll == null) {
        break missingId;
      }

      id = R.id.tv_choose_num;
      TextView tvChooseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseNum == null) {
        break missingId;
      }

      return new ItemStampManagerBottomBinding((FrameLayout) rootView, btCancel, btReprint,
          ivChooseAll, llChooseAll, tvChooseAll, tvChooseNum);
    }
    // For example, if ll_choose_all is missing, bt_cancel, bt_reprint and iv_choose_all are found
    // first, the message names ll_choose_all, and tv_choose_all and tv_choose_num are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
