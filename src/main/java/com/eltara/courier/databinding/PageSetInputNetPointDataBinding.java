/*
 * Gives typed access to the views of the page_set_input_net_point_data layout: an apply row
 * (container, image, text), a completion TextView, a content container and a guide TextView under
 * a RelativeLayout root. Each inflate method creates the layout and hands its root to bind. bind
 * searches for the six children in a fixed sequence and throws on the first one absent, so a
 * partly matching layout never yields a binding. The returned holder exposes every child as a
 * non-null final field, and getRoot returns the root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageSetInputNetPointDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout pageSetInputNetPointDataApplyContainer;

  @NonNull
  public final ImageView pageSetInputNetPointDataApplyPic;

  @NonNull
  public final TextView pageSetInputNetPointDataApplyText;

  @NonNull
  public final TextView pageSetInputNetPointDataComplete;

  @NonNull
  public final LinearLayout pageSetInputNetPointDataContainer;

  @NonNull
  public final TextView pageSetInputNetPointDataGuide;

  /**
   * Private, so every instance comes from bind with all six views already found.
   */
  private PageSetInputNetPointDataBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout pageSetInputNetPointDataApplyContainer,
      @NonNull ImageView pageSetInputNetPointDataApplyPic,
      @NonNull TextView pageSetInputNetPointDataApplyText,
      @NonNull TextView pageSetInputNetPointDataComplete,
      @NonNull LinearLayout pageSetInputNetPointDataContainer,
      @NonNull TextView pageSetInputNetPointDataGuide) {
    this.rootView = rootView;
    this.pageSetInputNetPointDataApplyContainer = pageSetInputNetPointDataApplyContainer;
    this.pageSetInputNetPointDataApplyPic = pageSetInputNetPointDataApplyPic;
    this.pageSetInputNetPointDataApplyText = pageSetInputNetPointDataApplyText;
    this.pageSetInputNetPointDataComplete = pageSetInputNetPointDataComplete;
    this.pageSetInputNetPointDataContainer = pageSetInputNetPointDataContainer;
    this.pageSetInputNetPointDataGuide = pageSetInputNetPointDataGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSetInputNetPointDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSetInputNetPointDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The root is added to it by hand
    // afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_set_input_net_point_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSetInputNetPointDataBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported. For example, with both the apply text and the guide absent, bind breaks at the
      // apply text and never searches for the guide.
      id = R.id.page_set_input_net_point_data_apply_container;
      LinearLayout pageSetInputNetPointDataApplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageSetInputNetPointDataApplyContainer == null) {
        break missingId;
      }

      id = R.id.page_set_input_net_point_data_apply_pic;
      ImageView pageSetInputNetPointDataApplyPic = ViewBindings.findChildViewById(rootView, id);
      if (pageSetInputNetPointDataApplyPic == null) {
        break missingId;
      }

      id = R.id.page_set_input_net_point_data_apply_text;
      TextView pageSetInputNetPointDataApplyText = ViewBindings.findChildViewById(rootView, id);
      if (pageSetInputNetPointDataApplyText == null) {
        break missingId;
      }

      id = R.id.page_set_input_net_point_data_complete;
      TextView pageSetInputNetPointDataComplete = ViewBindings.findChildViewById(rootView, id);
      if (pageSetInputNetPointDataComplete == null) {
        break missingId;
      }

      id = R.id.page_set_input_net_point_data_container;
      LinearLayout pageSetInputNetPointDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageSetInputNetPointDataContainer == null) {
        break missingId;
      }

      id = R.id.page_set_input_net_point_data_guide;
      TextView pageSetInputNetPointDataGuide = ViewBindings.findChildViewById(rootView, id);
      if (pageSetInputNetPointDataGuide == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all six
      // lookups have succeeded.
      return new PageSetInputNetPointDataBinding((RelativeLayout) rootView,
          pageSetInputNetPointDataApplyContainer, pageSetInputNetPointDataApplyPic,
          pageSetInputNetPointDataApplyText, pageSetInputNetPointDataComplete,
          pageSetInputNetPointDataContainer, pageSetInputNetPointDataGuide);
    }
    // The exception message is built from the last ID assigned before the break, turned into its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
