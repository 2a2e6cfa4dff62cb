/*
 * Binds the layout_share layout: a LinearLayout root holding three TextViews under the ids
 * tv_cancel, tv_share_wechat and tv_share_wechat_circle. Both inflate overloads end in bind, which
 * resolves the three views in that order. It either returns a binding with every field set or
 * throws for the first id it cannot find.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class LayoutShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvShareWechat;

  @NonNull
  public final TextView tvShareWechatCircle;

  private LayoutShareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvShareWechat, @NonNull TextView tvShareWechatCircle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvShareWechat = tvShareWechat;
    this.tvShareWechatCircle = tvShareWechatCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here. The view joins parent on
    // the next line, and only if attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored in the shared variable before its lookup, so the code after the labeled
      // block knows which view was missing.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_share_wechat;
      TextView tvShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWechat == null) {
        break missingId;
      }

      id = R.id.tv_share_wechat_circle;
      TextView tvShareWechatCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWechatCircle == null) {
        break missingId;
      }

      return new LayoutShareBinding((LinearLayout) rootView, tvCancel, tvShareWechat,
          tvShareWechatCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
