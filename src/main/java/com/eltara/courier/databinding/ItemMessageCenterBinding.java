/*
 * Gives typed access to the views of the item_message_center layout, whose root is a
 * RelativeLayout. The inflate overloads build the tree and hand it to bind. bind looks up five
 * children by id and takes itemMessageCenterRlContent from the root itself, then builds the
 * binding. If a child is missing, bind throws a NullPointerException naming the first one not
 * found. All references are final and set once in the private constructor, so a binding always
 * refers to the same views.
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

public final class ItemMessageCenterBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as itemMessageCenterRlContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMessageCenterIvImg;

  @NonNull
  public final ImageView itemMessageCenterIvSkip;

  /**
   * Declared as a plain View, so the lookup accepts any view type at this id, but callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View itemMessageCenterIvTip;

  /**
   * Filled from the root by a cast rather than a child lookup, so it is never null once bind
   * returns.
   */
  @NonNull
  public final RelativeLayout itemMessageCenterRlContent;

  @NonNull
  public final TextView itemMessageCenterTvContent;

  @NonNull
  public final TextView itemMessageCenterTvTitle;

  private ItemMessageCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemMessageCenterIvImg, @NonNull ImageView itemMessageCenterIvSkip,
      @NonNull View itemMessageCenterIvTip,
      @NonNull RelativeLayout itemMessageCenterRlContent,
      @NonNull TextView itemMessageCenterTvContent, @NonNull TextView itemMessageCenterTvTitle) {
    this.rootView = rootView;
    this.itemMessageCenterIvImg = itemMessageCenterIvImg;
    this.itemMessageCenterIvSkip = itemMessageCenterIvSkip;
    this.itemMessageCenterIvTip = itemMessageCenterIvTip;
    this.itemMessageCenterRlContent = itemMessageCenterRlContent;
    this.itemMessageCenterTvContent = itemMessageCenterTvContent;
    this.itemMessageCenterTvTitle = itemMessageCenterTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller is responsible for adding getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the explicit addView below is the only attach step. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCenterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id first, so a break names the right view. For example, if
    // item_message_center_iv_tip is missing, the two image lookups succeed, id holds
    // R.id.item_message_center_iv_tip, and the content and title views are never searched.
    missingId: {
      id = R.id.item_message_center_iv_img;
      ImageView itemMessageCenterIvImg = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageCenterIvImg == null) {
        break missingId;
      }

      id = R.id.item_message_center_iv_skip;
      ImageView itemMessageCenterIvSkip = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageCenterIvSkip == null) {
        break missingId;
      }

      id = R.id.item_message_center_iv_tip;
      View itemMessageCenterIvTip = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageCenterIvTip == null) {
        break missingId;
      }

      // The root stands in for this view: no lookup and no null check are done here. id still
      // holds R.id.item_message_center_iv_tip, but this step cannot break out; it either succeeds
      // or throws ClassCastException.
      RelativeLayout itemMessageCenterRlContent = (RelativeLayout) rootView;

      id = R.id.item_message_center_tv_content;
      TextView itemMessageCenterTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageCenterTvContent == null) {
        break missingId;
      }

      id = R.id.item_message_center_tv_title;
      TextView itemMessageCenterTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageCenterTvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null. The same cast root is passed as
      // rootView and as itemMessageCenterRlContent.
      return new ItemMessageCenterBinding((RelativeLayout) rootView, itemMessageCenterIvImg,
          itemMessageCenterIvSkip, itemMessageCenterIvTip, itemMessageCenterRlContent,
          itemMessageCenterTvContent, itemMessageCenterTvTitle);
    }
    // Converts the saved id into its package:id/entry name, so the message names the layout entry
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
