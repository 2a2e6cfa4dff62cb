/*
 * Binds one row of R.layout.cust_potential_item with two QMUIRoundButton views and three
 * TextViews. inflate builds the row and calls bind, and bind can also be applied to a row view
 * that already exists. bind checks the five IDs in order and throws a NullPointerException naming
 * the first missing one, so the row's fields are either all set or no binding is returned.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class CustPotentialItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The views under btnSmsInvite and btnWechatInvite must be the QMUI library's QMUIRoundButton or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final QMUIRoundButton btnSmsInvite;

  @NonNull
  public final QMUIRoundButton btnWechatInvite;

  @NonNull
  public final TextView tvExpCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  private CustPotentialItemBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnSmsInvite, @NonNull QMUIRoundButton btnWechatInvite,
      @NonNull TextView tvExpCount, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnSmsInvite = btnSmsInvite;
    this.btnWechatInvite = btnWechatInvite;
    this.tvExpCount = tvExpCount;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustPotentialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustPotentialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Pass the list as parent with attachToParent false when building rows for a list, so the row
    // keeps its declared layout_ size without being added to a parent here.
    View root = inflater.inflate(R.layout.cust_potential_item, parent, false);
    if (attachToParent) {
      // Once added here the row has a parent, so it cannot also be handed to another ViewGroup
      // unless removed first.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustPotentialItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.btnSmsInvite;
      QMUIRoundButton btnSmsInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsInvite == null) {
        break missingId;
      }

      id = R.id.btnWechatInvite;
      QMUIRoundButton btnWechatInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnWechatInvite == null) {
        break missingId;
      }

      // This class only holds the reference and writes no text to this or any other field.
      id = R.id.tvExpCount;
      TextView tvExpCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExpCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Argument order matches the constructor. tvExpCount, tvName and tvPhone are all TextViews,
      // so reordering them would compile yet bind the wrong views.
      return new CustPotentialItemBinding((LinearLayout) rootView, btnSmsInvite, btnWechatInvite,
          tvExpCount, tvName, tvPhone);
    }
    // The IDs here are camelCase, so the message for a missing phone view ends in :id/tvPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
