/*
 * Binds the my_fans_item layout, a RelativeLayout holding an image and two text views. inflate
 * creates the hierarchy and passes it to bind, which looks up each of the three children by id. If
 * all three are found, bind wraps them with the root; if one is missing, it throws naming that id.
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

public final class MyFansItemBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, and bind's cast enforces that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOrderTotal;

  private MyFansItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvNickName, @NonNull TextView tvOrderTotal) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvNickName = tvNickName;
    this.tvOrderTotal = tvOrderTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFansItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFansItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below; a given parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.my_fans_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFansItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked in this order; if iv_logo is present but tv_nick_name is not, the error names
      // tv_nick_name and tv_order_total is never looked up.
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_order_total;
      TextView tvOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotal == null) {
        break missingId;
      }

      // Reached only once all three children exist; a non-RelativeLayout root throws
      // ClassCastException here.
      return new MyFansItemBinding((RelativeLayout) rootView, ivLogo, tvNickName, tvOrderTotal);
    }
    // id holds the first lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
