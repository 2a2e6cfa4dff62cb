/*
 * Collects the views of the express_list layout under a RelativeLayout root: three LinearLayout
 * containers, an ExpandableListView and three TextViews, one of them btnSearch. inflate creates
 * the tree and passes it to bind. bind resolves the seven children by id in the order the fields
 * are declared and stops at the first one missing. A returned binding therefore always holds all
 * seven views plus the root.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class ExpressListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final TextView tipsText;

  @NonNull
  public final TextView tvGroupItemContent;

  private ExpressListBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSearch,
      @NonNull LinearLayout includeGroupItem, @NonNull LinearLayout layoutIndexList,
      @NonNull LinearLayout layoutSearch, @NonNull ExpandableListView lvExpress,
      @NonNull TextView tipsText, @NonNull TextView tvGroupItemContent) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.includeGroupItem = includeGroupItem;
    this.layoutIndexList = layoutIndexList;
    this.layoutSearch = layoutSearch;
    this.lvExpress = lvExpress;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so root is always the RelativeLayout from the
    // layout. With attachToParent true and a null parent, addView below has no target.
    View root = inflater.inflate(R.layout.express_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressListBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one error exit, and id is updated before each lookup, so after a break
    // it still holds the failed id. For example, if lv_express is missing, five lookups run and
    // the exception reports lv_express, leaving tipsText and tv_group_item_content unchecked.
    missingId: {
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

      id = R.id.tipsText;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // tv_group_item_content is searched from the root, not from includeGroupItem, so it is found
      // wherever it sits in the tree below the root.
      id = R.id.tv_group_item_content;
      TextView tvGroupItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupItemContent == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different top-level element in the layout throws
      // ClassCastException.
      return new ExpressListBinding((RelativeLayout) rootView, btnSearch, includeGroupItem, layoutIndexList, layoutSearch, lvExpress, tipsText, tvGroupItemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
