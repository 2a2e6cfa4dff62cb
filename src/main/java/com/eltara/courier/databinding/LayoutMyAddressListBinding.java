/*
 * Binds the views of the layout_my_address_list layout to six typed fields under a RelativeLayout
 * root. inflate builds the tree from the layout resource, attaches it to parent only when asked,
 * and hands it to bind. bind resolves each id in field order, throws naming the first one missing,
 * and otherwise builds the binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.base.TitleBar;
import com.eltara.courier.R;

public final class LayoutMyAddressListBinding implements ViewBinding {
  /**
   * The root passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText djeSearch;

  @NonNull
  public final ImageView ivClearAll;

  @NonNull
  public final RelativeLayout pageMyAddressListSearchPart;

  @NonNull
  public final TitleBar rlActivityTitle;

  /**
   * Only located here. This binding sets no adapter or layout manager, so the caller must attach
   * them before any rows appear.
   */
  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final TextView tvSaveContact;

  private LayoutMyAddressListBinding(@NonNull RelativeLayout rootView, @NonNull EditText djeSearch,
      @NonNull ImageView ivClearAll, @NonNull RelativeLayout pageMyAddressListSearchPart,
      @NonNull TitleBar rlActivityTitle, @NonNull RecyclerView rvAddressList,
      @NonNull TextView tvSaveContact) {
    this.rootView = rootView;
    this.djeSearch = djeSearch;
    this.ivClearAll = ivClearAll;
    this.pageMyAddressListSearchPart = pageMyAddressListSearchPart;
    this.rlActivityTitle = rlActivityTitle;
    this.rvAddressList = rvAddressList;
    this.tvSaveContact = tvSaveContact;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so bind receives the layout's own root rather than parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_my_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyAddressListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Breaking out leaves id holding the lookup that failed. If all six are found, the method
    // returns inside the block.
    missingId: {
      id = R.id.dje_search;
      EditText djeSearch = ViewBindings.findChildViewById(rootView, id);
      if (djeSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_all;
      ImageView ivClearAll = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAll == null) {
        break missingId;
      }

      id = R.id.page_my_address_list_search_part;
      RelativeLayout pageMyAddressListSearchPart = ViewBindings.findChildViewById(rootView, id);
      if (pageMyAddressListSearchPart == null) {
        break missingId;
      }

      id = R.id.rl_activity_title;
      TitleBar rlActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityTitle == null) {
        break missingId;
      }

      id = R.id.rv_address_list;
      // The generic result is cast to RecyclerView, so a view of another class with this id throws
      // ClassCastException.
      RecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      id = R.id.tv_save_contact;
      TextView tvSaveContact = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveContact == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. rootView must be a RelativeLayout for this cast
      // to pass.
      return new LayoutMyAddressListBinding((RelativeLayout) rootView, djeSearch, ivClearAll,
          pageMyAddressListSearchPart, rlActivityTitle, rvAddressList, tvSaveContact);
    }
    // Builds the message from the failing id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
