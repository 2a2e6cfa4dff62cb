/*
 * Gives typed access to an image, a text and two divider views in the item_logistics_info layout,
 * whose root is a LinearLayout. The inflate overloads build the tree and hand it to bind. bind
 * checks the four children in a fixed order and creates the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

public final class ItemLogisticsInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout only after the four lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flowStateImage;

  @NonNull
  public final TextView flowStateItemContent;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  private ItemLogisticsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView flowStateImage, @NonNull TextView flowStateItemContent,
      @NonNull View lineBottom, @NonNull View lineTop) {
    this.rootView = rootView;
    this.flowStateImage = flowStateImage;
    this.flowStateItemContent = flowStateItemContent;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving it to the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so the addView below is the only step that puts the row into
    // parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_logistics_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogisticsInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If line_bottom is missing, flowStateImage and flowStateItemContent are found first. id then
    // holds R.id.line_bottom, the block is left, and line_top is never searched.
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

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      return new ItemLogisticsInfoBinding((LinearLayout) rootView, flowStateImage,
          flowStateItemContent, lineBottom, lineTop);
    }
    // Resolves the saved id to its resource name, so the exception message identifies the view
    // that was absent rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
