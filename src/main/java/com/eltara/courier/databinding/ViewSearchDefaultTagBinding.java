/*
 * Binds R.layout.view_search_default_tag, a FrameLayout root holding an ImageView, a
 * QMUIRoundLinearLayout and a TextView. Both inflate overloads end in bind, which finds the three
 * children in order and constructs the binding only if all of them exist; otherwise it throws,
 * naming the first one missing.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ViewSearchDefaultTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView searchTagIvTip;

  @NonNull
  public final QMUIRoundLinearLayout searchTagLlContent;

  @NonNull
  public final TextView searchTagTvContent;

  private ViewSearchDefaultTagBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView searchTagIvTip, @NonNull QMUIRoundLinearLayout searchTagLlContent,
      @NonNull TextView searchTagTvContent) {
    this.rootView = rootView;
    this.searchTagIvTip = searchTagIvTip;
    this.searchTagLlContent = searchTagLlContent;
    this.searchTagTvContent = searchTagTvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchDefaultTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchDefaultTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_search_default_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchDefaultTagBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here with id still set to that view's id, so the exception below
    // names it. For example, a layout lacking search_tag_ll_content fails after search_tag_iv_tip
    // is found and before search_tag_tv_content is tried.
    missingId: {
      id = R.id.search_tag_iv_tip;
      ImageView searchTagIvTip = ViewBindings.findChildViewById(rootView, id);
      if (searchTagIvTip == null) {
        break missingId;
      }

      id = R.id.search_tag_ll_content;
      QMUIRoundLinearLayout searchTagLlContent = ViewBindings.findChildViewById(rootView, id);
      if (searchTagLlContent == null) {
        break missingId;
      }

      id = R.id.search_tag_tv_content;
      TextView searchTagTvContent = ViewBindings.findChildViewById(rootView, id);
      if (searchTagTvContent == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewSearchDefaultTagBinding((FrameLayout) rootView, searchTagIvTip,
          searchTagLlContent, searchTagTvContent);
    }
    // The failing id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
