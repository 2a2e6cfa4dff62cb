/*
 * Holds typed references to the views of the express_list layout, so callers do not repeat id
 * lookups. inflate builds the layout and hands its new root to bind. Callers can also pass an
 * already inflated root straight to bind. bind looks up nine child views by id in a fixed order
 * and builds the binding only when every one is found; otherwise it throws a NullPointerException
 * naming the missing id. All fields are final and set once in the private constructor, so a
 * binding always refers to one view tree.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ExpressListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final LinearLayout includeGroupItem;

  @NonNull
  public final LinearLayout layoutIndexList;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final ExpandableListView lvExpress;

  @NonNull
  public final RelativeLayout relativeLayoutTitle;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView tvGroupItemContent;

  private ExpressListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnSearch, @NonNull LinearLayout includeGroupItem,
      @NonNull LinearLayout layoutIndexList, @NonNull LinearLayout layoutSearch,
      @NonNull ExpandableListView lvExpress, @NonNull RelativeLayout relativeLayoutTitle,
      @NonNull TextView tipsText, @NonNull TextView tvGroupItemContent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.includeGroupItem = includeGroupItem;
    this.layoutIndexList = layoutIndexList;
    this.layoutSearch = layoutSearch;
    this.lvExpress = lvExpress;
    this.relativeLayoutTitle = relativeLayoutTitle;
    this.tipsText = tipsText;
    this.tvGroupItemContent = tvGroupItemContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container LayoutParams are built for the root view, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout's own root rather than the parent,
    // while still using a given parent to build matching LayoutParams; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.express_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressListBinding bind(@NonNull View rootView) {
    // Leaving the block reports the first view id that could not be found.
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding the id that
    // failed. Example: btn_back is found and btn_search is not, so id is R.id.btn_search and the
    // message names it.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.include_group_item;
      LinearLayout includeGroupItem = ViewBindings.findChildViewById(rootView, id);
      if (includeGroupItem == null) {
        break missingId;
      }

      id = R.id.layout_index_list;
      LinearLayout layoutIndexList = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndexList == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.lv_express;
      ExpandableListView lvExpress = ViewBindings.findChildViewById(rootView, id);
      if (lvExpress == null) {
        break missingId;
      }

      id = R.id.relative_layout_title;
      RelativeLayout relativeLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTitle == null) {
        break missingId;
      }

      id = R.id.tipsText;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_group_item_content;
      TextView tvGroupItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupItemContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a root of another type throws
      // ClassCastException here even after every child was found.
      return new ExpressListBinding((RelativeLayout) rootView, btnBack, btnSearch, includeGroupItem,
          layoutIndexList, layoutSearch, lvExpress, relativeLayoutTitle, tipsText,
          tvGroupItemContent);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
