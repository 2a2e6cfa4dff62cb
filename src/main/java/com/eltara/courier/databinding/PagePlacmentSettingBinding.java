/*
 * Gives typed access to the list, status view and nested title binding of the
 * page_placment_setting layout. Both inflate overloads end in bind, which resolves the three
 * children in a fixed order and either builds the holder or throws for the first id it could not
 * find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;

public final class PagePlacmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView placementRvList;

  @NonNull
  public final MultipleStatusView placementSettingStatusView;

  /**
   * Holds the binding that ActivityTitleBinding.bind returns for the included title view, not the
   * view itself, so the title's own children are reached through this object.
   */
  @NonNull
  public final ActivityTitleBinding viewTitle;

  private PagePlacmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView placementRvList,
      @NonNull MultipleStatusView placementSettingStatusView,
      @NonNull ActivityTitleBinding viewTitle) {
    this.rootView = rootView;
    this.placementRvList = placementRvList;
    this.placementSettingStatusView = placementSettingStatusView;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePlacmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePlacmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout parameters; attaching
    // happens below, which keeps root as the layout's own view. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.page_placment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePlacmentSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this block and skips the constructor, leaving id on the view
    // that was missing. If the list is found but the status view is not, id still holds
    // placement_setting_statusView at the break.
    missingId: {
      id = R.id.placement_rv_list;
      RecyclerView placementRvList = ViewBindings.findChildViewById(rootView, id);
      if (placementRvList == null) {
        break missingId;
      }

      id = R.id.placement_setting_statusView;
      MultipleStatusView placementSettingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (placementSettingStatusView == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      ActivityTitleBinding binding_viewTitle = ActivityTitleBinding.bind(viewTitle);

      // Assumes the layout root is a LinearLayout; another root type throws ClassCastException
      // here.
      return new PagePlacmentSettingBinding((LinearLayout) rootView, placementRvList,
          placementSettingStatusView, binding_viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
