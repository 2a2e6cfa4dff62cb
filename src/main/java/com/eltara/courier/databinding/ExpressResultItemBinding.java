/*
 * Binds the express_result_item layout to typed final fields: a LinearLayout root holding an
 * image, three text views, two plain View lines and a nested LinearLayout. inflate creates the
 * tree and passes its root to bind, and bind can also wrap a root inflated elsewhere. bind checks
 * seven ids in a fixed order and throws NullPointerException naming the first one absent, so a
 * binding is built only when every field can be filled.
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

public final class ExpressResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flowStateImage;

  @NonNull
  public final TextView flowStateItemContent;

  @NonNull
  public final TextView flowStateItemData;

  @NonNull
  public final TextView flowStateItemTime;

  /**
   * lineBottom and lineTop are typed as plain View, so without a cast callers can use only View
   * methods on them, such as visibility.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final LinearLayout lvTime;

  private ExpressResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView flowStateImage, @NonNull TextView flowStateItemContent,
      @NonNull TextView flowStateItemData, @NonNull TextView flowStateItemTime,
      @NonNull View lineBottom, @NonNull View lineTop, @NonNull LinearLayout lvTime) {
    this.rootView = rootView;
    this.flowStateImage = flowStateImage;
    this.flowStateItemContent = flowStateItemContent;
    this.flowStateItemData = flowStateItemData;
    this.flowStateItemTime = flowStateItemTime;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.lvTime = lvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container LayoutParams are built and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the item's own root; a given parent only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.express_result_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressResultItemBinding bind(@NonNull View rootView) {
    // Leaving the block reports the first view id that could not be found.
    int id;
    // Lookups run in declaration order, and id is updated before each one, so the exception always
    // names the earliest missing view. Example: if only line_top is absent, id is R.id.line_top at
    // the break.
    missingId: {
      id = R.id.flow_state_image;
      ImageView flowStateImage = ViewBindings.findChildViewById(rootView, id);
      if (flowStateImage == null) {
        break missingId;
      }

      id = R.id.flow_state_item_content;
      TextView flowStateItemContent = ViewBindings.findChildViewById(rootView, id);
      if (flowStateItemContent == null) {
        break missingId;
      }

      id = R.id.flow_state_item_data;
      TextView flowStateItemData = ViewBindings.findChildViewById(rootView, id);
      if (flowStateItemData == null) {
        break missingId;
      }

      id = R.id.flow_state_item_time;
      TextView flowStateItemTime = ViewBindings.findChildViewById(rootView, id);
      if (flowStateItemTime == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      // The target type here is View, so a view of any class with this id is accepted.
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.lv_time;
      LinearLayout lvTime = ViewBindings.findChildViewById(rootView, id);
      if (lvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ExpressResultItemBinding((LinearLayout) rootView, flowStateImage,
          flowStateItemContent, flowStateItemData, flowStateItemTime, lineBottom, lineTop, lvTime);
    }
    // Resolves the failing id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
