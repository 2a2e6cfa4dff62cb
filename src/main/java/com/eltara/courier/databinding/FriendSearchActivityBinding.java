/*
 * Binds the friend search screen: a search bar made of an input field, search and clear icons and
 * a cancel label inside a RelativeLayout, plus a content frame, a result list and an included
 * loading layout. bind walks eight ids in declaration order. The loading view is wrapped by
 * LayoutLoadingViewBinding.bind, so callers get a nested binding, while every other field is the
 * view itself. An instance exists only if every lookup succeeded, so callers can use all fields
 * without null checks.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.databinding.LayoutLoadingViewBinding;

public final class FriendSearchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final RelativeLayout fragmentDeliveryNewRlSearch;

  @NonNull
  public final ImageView ivSearchDelete;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final LayoutLoadingViewBinding loadingView;

  @NonNull
  public final RecyclerView recyclerResult;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tvCancel;

  private FriendSearchActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtSearch, @NonNull RelativeLayout fragmentDeliveryNewRlSearch,
      @NonNull ImageView ivSearchDelete, @NonNull FrameLayout layoutContent,
      @NonNull LayoutLoadingViewBinding loadingView, @NonNull RecyclerView recyclerResult,
      @NonNull ImageView searchIcon, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.fragmentDeliveryNewRlSearch = fragmentDeliveryNewRlSearch;
    this.ivSearchDelete = ivSearchDelete;
    this.layoutContent = layoutContent;
    this.loadingView = loadingView;
    this.recyclerResult = recyclerResult;
    this.searchIcon = searchIcon;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; when attachToParent is true the root is added after
    // inflation, so parent must not be null then.
    View root = inflater.inflate(R.layout.friend_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendSearchActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edt_search;
      // This order decides which id an error reports: with edt_search present and both
      // iv_search_delete and tv_cancel absent, the message names iv_search_delete.
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_rl_search;
      RelativeLayout fragmentDeliveryNewRlSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewRlSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_delete;
      ImageView ivSearchDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchDelete == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Fetched as a plain View, because the field holds a LayoutLoadingViewBinding built from it
      // rather than the view.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // This nested bind runs before recycler_result, search_icon and tv_cancel are checked, so an
      // exception from it propagates out ahead of any report about those ids.
      LayoutLoadingViewBinding binding_loadingView = LayoutLoadingViewBinding.bind(loadingView);

      id = R.id.recycler_result;
      RecyclerView recyclerResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerResult == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter order; several
      // parameters share a type, such as the two ImageViews, and a swap would still compile.
      return new FriendSearchActivityBinding((LinearLayout) rootView, edtSearch,
          fragmentDeliveryNewRlSearch, ivSearchDelete, layoutContent, binding_loadingView,
          recyclerResult, searchIcon, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
