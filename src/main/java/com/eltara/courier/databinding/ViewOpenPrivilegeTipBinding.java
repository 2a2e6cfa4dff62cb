/*
 * Binds the view_open_privilege_tip layout to typed fields. Both inflate overloads build the view
 * tree from the layout resource and pass its root to bind. bind looks up each required child by id
 * and either builds the binding or throws, naming the first absent id. The root must be a
 * RelativeLayout, and that same root object also fills privilegeRlContent. Callers then reach the
 * button, icons and tip text through public final fields that never change after construction.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ViewOpenPrivilegeTipBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(); bind casts it to RelativeLayout, so any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton privilegeBtOpen;

  @NonNull
  public final ImageView privilegeIvClose;

  @NonNull
  public final ImageView privilegeIvSign;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final RelativeLayout privilegeRlContent;

  @NonNull
  public final TextView privilegeTvTip;

  private ViewOpenPrivilegeTipBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton privilegeBtOpen, @NonNull ImageView privilegeIvClose,
      @NonNull ImageView privilegeIvSign, @NonNull RelativeLayout privilegeRlContent,
      @NonNull TextView privilegeTvTip) {
    this.rootView = rootView;
    this.privilegeBtOpen = privilegeBtOpen;
    this.privilegeIvClose = privilegeIvClose;
    this.privilegeIvSign = privilegeIvSign;
    this.privilegeRlContent = privilegeRlContent;
    this.privilegeTvTip = privilegeTvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpenPrivilegeTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflater has nothing to build layout params from, so the layout
    // root's own layout attributes go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpenPrivilegeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent reaches the inflater only so it can supply layout params for the root. Attachment
    // is always false here and is done by hand below, so root is the layout's own root and never
    // the parent.
    View root = inflater.inflate(R.layout.view_open_privilege_tip, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpenPrivilegeTipBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.privilege_bt_open;
      QMUIRoundButton privilegeBtOpen = ViewBindings.findChildViewById(rootView, id);
      if (privilegeBtOpen == null) {
        break missingId;
      }

      id = R.id.privilege_iv_close;
      ImageView privilegeIvClose = ViewBindings.findChildViewById(rootView, id);
      if (privilegeIvClose == null) {
        break missingId;
      }

      id = R.id.privilege_iv_sign;
      ImageView privilegeIvSign = ViewBindings.findChildViewById(rootView, id);
      if (privilegeIvSign == null) {
        break missingId;
      }

      // The content layout is the root itself. The cast therefore runs here, before the tip text
      // lookup, so a root that is not a RelativeLayout fails before the remaining id is checked.
      RelativeLayout privilegeRlContent = (RelativeLayout) rootView;

      id = R.id.privilege_tv_tip;
      TextView privilegeTvTip = ViewBindings.findChildViewById(rootView, id);
      if (privilegeTvTip == null) {
        break missingId;
      }

      return new ViewOpenPrivilegeTipBinding((RelativeLayout) rootView, privilegeBtOpen,
          privilegeIvClose, privilegeIvSign, privilegeRlContent, privilegeTvTip);
    }
    // If privilege_iv_close is absent, id is still R.id.privilege_iv_close at this point, so the
    // message ends in a name of the form package:id/privilege_iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
