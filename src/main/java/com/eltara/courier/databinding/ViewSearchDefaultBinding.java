/*
 * Wraps the view tree inflated from R.layout.view_search_default, whose root must be a
 * LinearLayout, and exposes nine of its descendants as final fields. Control runs one way: either
 * inflate overload inflates the layout and hands the root to bind. bind looks up every required
 * child and only then builds the object through the private constructor, so a binding exists only
 * once all nine views were found. Each call builds a new binding object, and instances share no
 * state.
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

import com.google.android.flexbox.FlexboxLayout;
import com.eltara.courier.R;

public final class ViewSearchDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds a descendant that bind found under its matching R.id; none can be
   * null, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final FlexboxLayout hotRecommendFbTag;

  @NonNull
  public final TextView hotRecommendTvTitle;

  @NonNull
  public final LinearLayout searchDefaultLlHotRecommend;

  @NonNull
  public final RelativeLayout searchDefaultRlSearchHistory;

  @NonNull
  public final LinearLayout searchFeaturesLlExport;

  @NonNull
  public final RelativeLayout searchFeaturesRlWarning;

  @NonNull
  public final TextView searchFeaturesTvWarning;

  @NonNull
  public final FlexboxLayout searchHistoryFbTag;

  @NonNull
  public final ImageView searchHistoryIvDelete;

  /**
   * Private, so only bind creates instances, after it has checked every argument for null; it
   * stores the references without further checks.
   */
  private ViewSearchDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout hotRecommendFbTag, @NonNull TextView hotRecommendTvTitle,
      @NonNull LinearLayout searchDefaultLlHotRecommend,
      @NonNull RelativeLayout searchDefaultRlSearchHistory,
      @NonNull LinearLayout searchFeaturesLlExport,
      @NonNull RelativeLayout searchFeaturesRlWarning, @NonNull TextView searchFeaturesTvWarning,
      @NonNull FlexboxLayout searchHistoryFbTag, @NonNull ImageView searchHistoryIvDelete) {
    this.rootView = rootView;
    this.hotRecommendFbTag = hotRecommendFbTag;
    this.hotRecommendTvTitle = hotRecommendTvTitle;
    this.searchDefaultLlHotRecommend = searchDefaultLlHotRecommend;
    this.searchDefaultRlSearchHistory = searchDefaultRlSearchHistory;
    this.searchFeaturesLlExport = searchFeaturesLlExport;
    this.searchFeaturesRlWarning = searchFeaturesRlWarning;
    this.searchFeaturesTvWarning = searchFeaturesTvWarning;
    this.searchHistoryFbTag = searchHistoryFbTag;
    this.searchHistoryIvDelete = searchHistoryIvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens below; passing parent still
    // lets the inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.view_search_default, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewSearchDefaultBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was missing,
    // which the message below reports.
    int id;
    // Labeled block: every failed lookup breaks out to the error path, and only a complete set of
    // views reaches the return inside it.
    missingId: {
      id = R.id.hot_recommend_fb_tag;
      // findChildViewById searches the views beneath rootView in this fixed order, so only the
      // first missing id is reported; if hot_recommend_fb_tag is found but hot_recommend_tv_title
      // is not, id still holds R.id.hot_recommend_tv_title when the block exits.
      FlexboxLayout hotRecommendFbTag = ViewBindings.findChildViewById(rootView, id);
      if (hotRecommendFbTag == null) {
        break missingId;
      }

      id = R.id.hot_recommend_tv_title;
      TextView hotRecommendTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotRecommendTvTitle == null) {
        break missingId;
      }

      id = R.id.search_default_ll_hot_recommend;
      LinearLayout searchDefaultLlHotRecommend = ViewBindings.findChildViewById(rootView, id);
      if (searchDefaultLlHotRecommend == null) {
        break missingId;
      }

      id = R.id.search_default_rl_search_history;
      RelativeLayout searchDefaultRlSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchDefaultRlSearchHistory == null) {
        break missingId;
      }

      id = R.id.search_features_ll_export;
      LinearLayout searchFeaturesLlExport = ViewBindings.findChildViewById(rootView, id);
      if (searchFeaturesLlExport == null) {
        break missingId;
      }

      id = R.id.search_features_rl_warning;
      RelativeLayout searchFeaturesRlWarning = ViewBindings.findChildViewById(rootView, id);
      if (searchFeaturesRlWarning == null) {
        break missingId;
      }

      id = R.id.search_features_tv_warning;
      TextView searchFeaturesTvWarning = ViewBindings.findChildViewById(rootView, id);
      if (searchFeaturesTvWarning == null) {
        break missingId;
      }

      id = R.id.search_history_fb_tag;
      FlexboxLayout searchHistoryFbTag = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryFbTag == null) {
        break missingId;
      }

      id = R.id.search_history_iv_delete;
      ImageView searchHistoryIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryIvDelete == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new ViewSearchDefaultBinding((LinearLayout) rootView, hotRecommendFbTag,
          hotRecommendTvTitle, searchDefaultLlHotRecommend, searchDefaultRlSearchHistory,
          searchFeaturesLlExport, searchFeaturesRlWarning, searchFeaturesTvWarning,
          searchHistoryFbTag, searchHistoryIvDelete);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding or this exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
