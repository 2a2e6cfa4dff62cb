/*
 * Inflates or wraps the ele_acc_type layout, which has a LinearLayout root and three required
 * children, one text view and two image views, and resolves those into final fields. bind does the
 * lookups and builds the binding only when all three are present. Both inflate overloads end in
 * bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * A view binding class for the layout associated to R.layout.ele_acc_type
 */
public final class EleAccTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eleTypeTextBottom;

  @NonNull
  public final ImageView eleTypeTopPic;

  @NonNull
  public final ImageView eleTypeTopTip;

  /**
   * Only bind calls this, after each lookup has returned a view.
   */
  private EleAccTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView eleTypeTextBottom,
      @NonNull ImageView eleTypeTopPic, @NonNull ImageView eleTypeTopTip) {
    this.rootView = rootView;
    this.eleTypeTextBottom = eleTypeTextBottom;
    this.eleTypeTopPic = eleTypeTopPic;
    this.eleTypeTopTip = eleTypeTopTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EleAccTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EleAccTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only shapes the layout params; when attachToParent is
    // true the root is added below, and a null parent then throws.
    View root = inflater.inflate(R.layout.ele_acc_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EleAccTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order and break at the first null, leaving id on that view; with
    // ele_type_top_pic missing, the message names it and ele_type_top_tip is never searched.
    missingId: {
      id = R.id.ele_type_text_bottom;
      TextView eleTypeTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (eleTypeTextBottom == null) {
        break missingId;
      }

      id = R.id.ele_type_top_pic;
      ImageView eleTypeTopPic = ViewBindings.findChildViewById(rootView, id);
      if (eleTypeTopPic == null) {
        break missingId;
      }

      id = R.id.ele_type_top_tip;
      ImageView eleTypeTopTip = ViewBindings.findChildViewById(rootView, id);
      if (eleTypeTopTip == null) {
        break missingId;
      }

      return new EleAccTypeBinding((LinearLayout) rootView, eleTypeTextBottom, eleTypeTopPic,
          eleTypeTopTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
