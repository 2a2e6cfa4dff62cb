/*
 * Binds the item_notification_template layout, whose RelativeLayout root is exposed twice:
 * privately as rootView behind getRoot and publicly as itemRlTemplate. Both inflate overloads
 * finish in bind, which finds a bottom view and three text views among the root's children. It
 * returns the binding only if all four exist; any missing one makes bind throw a
 * NullPointerException naming its id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemNotificationTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View itemBottomView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout itemRlTemplate;

  @NonNull
  public final TextView itemTvTemplateAdd;

  @NonNull
  public final TextView itemTvTemplateContent;

  @NonNull
  public final TextView itemTvTemplateTitle;

  private ItemNotificationTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull View itemBottomView, @NonNull RelativeLayout itemRlTemplate,
      @NonNull TextView itemTvTemplateAdd, @NonNull TextView itemTvTemplateContent,
      @NonNull TextView itemTvTemplateTitle) {
    this.rootView = rootView;
    this.itemBottomView = itemBottomView;
    this.itemRlTemplate = itemRlTemplate;
    this.itemTvTemplateAdd = itemTvTemplateAdd;
    this.itemTvTemplateContent = itemTvTemplateContent;
    this.itemTvTemplateTitle = itemTvTemplateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root; addView attaches it when
    // asked.
    View root = inflater.inflate(R.layout.item_notification_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Typed as a plain View, so a view of any class with this id satisfies the lookup.
      id = R.id.item_bottom_view;
      View itemBottomView = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomView == null) {
        break missingId;
      }

      // This field's view is the root itself, and findChildViewById searches only beneath the
      // root. So the root is cast instead, and this step can never break to the throw.
      RelativeLayout itemRlTemplate = (RelativeLayout) rootView;

      id = R.id.item_tv_template_add;
      TextView itemTvTemplateAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTemplateAdd == null) {
        break missingId;
      }

      id = R.id.item_tv_template_content;
      TextView itemTvTemplateContent = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTemplateContent == null) {
        break missingId;
      }

      id = R.id.item_tv_template_title;
      TextView itemTvTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTemplateTitle == null) {
        break missingId;
      }

      return new ItemNotificationTemplateBinding((RelativeLayout) rootView, itemBottomView,
          itemRlTemplate, itemTvTemplateAdd, itemTvTemplateContent, itemTvTemplateTitle);
    }
    // Reached only through a break, with id set to the first absent child. For example, it is
    // item_tv_template_add if the bottom view was found but that text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
