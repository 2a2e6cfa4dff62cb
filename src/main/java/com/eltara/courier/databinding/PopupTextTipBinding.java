/*
 * Binds popup_text_tip, whose LinearLayout root also serves as popupTipLlContent, with title,
 * content and tip text views found under it. bind takes that field from the root without a lookup.
 * It then resolves the three text ids in order and either builds the binding or throws, naming the
 * first id not found.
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

public final class PopupTextTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as the private root, not to a separate child.
   */
  @NonNull
  public final LinearLayout popupTipLlContent;

  @NonNull
  public final TextView popupTipTvContent;

  @NonNull
  public final TextView popupTipTvTip;

  @NonNull
  public final TextView popupTipTvTitle;

  private PopupTextTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popupTipLlContent, @NonNull TextView popupTipTvContent,
      @NonNull TextView popupTipTvTip, @NonNull TextView popupTipTvTitle) {
    this.rootView = rootView;
    this.popupTipLlContent = popupTipLlContent;
    this.popupTipTvContent = popupTipTvContent;
    this.popupTipTvTip = popupTipTvTip;
    this.popupTipTvTitle = popupTipTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTextTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTextTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_text_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTextTipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // No lookup and no id are used for this view, so it can never be the one named in the error.
      // A root that is not a LinearLayout throws ClassCastException here, before any text view is
      // checked.
      LinearLayout popupTipLlContent = (LinearLayout) rootView;

      // Order: popup_tip_tv_content, popup_tip_tv_tip, popup_tip_tv_title; a tree missing the last
      // two reports only popup_tip_tv_tip.
      id = R.id.popup_tip_tv_content;
      TextView popupTipTvContent = ViewBindings.findChildViewById(rootView, id);
      if (popupTipTvContent == null) {
        break missingId;
      }

      id = R.id.popup_tip_tv_tip;
      TextView popupTipTvTip = ViewBindings.findChildViewById(rootView, id);
      if (popupTipTvTip == null) {
        break missingId;
      }

      id = R.id.popup_tip_tv_title;
      TextView popupTipTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTipTvTitle == null) {
        break missingId;
      }

      return new PopupTextTipBinding((LinearLayout) rootView, popupTipLlContent, popupTipTvContent,
          popupTipTvTip, popupTipTvTitle);
    }
    // id was set before every break, so it names the text view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
