/*
 * Holds typed references to the root LinearLayout and thirteen child views of the select-location
 * layout, among them a map view, a location list, a search area, and empty and progress
 * containers. Callers either inflate the layout through one of the two inflate overloads, both of
 * which end in bind, or call bind on an existing view. bind resolves every id in a fixed order and
 * either returns a fully populated instance or throws, so no field of a returned object is null.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.eltara.base.TitleBar;
import com.eltara.courier.R;

public final class ActivitySelectLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView bmapsView;

  @NonNull
  public final ImageView btnLocate;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final ImageView imgPoint;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final ListView listLocation;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout lvPb;

  @NonNull
  public final TitleBar rlActivityTitle;

  @NonNull
  public final RelativeLayout rvMap;

  @NonNull
  public final ImageView slLocation;

  @NonNull
  public final TextView tvOpenGps;

  @NonNull
  public final View viewNothing;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private ActivitySelectLocationBinding(@NonNull LinearLayout rootView, @NonNull MapView bmapsView,
      @NonNull ImageView btnLocate, @NonNull TextView btnSearch, @NonNull ImageView imgPoint,
      @NonNull LinearLayout layoutSearch, @NonNull ListView listLocation,
      @NonNull LinearLayout llEmptyView, @NonNull LinearLayout lvPb,
      @NonNull TitleBar rlActivityTitle, @NonNull RelativeLayout rvMap,
      @NonNull ImageView slLocation, @NonNull TextView tvOpenGps, @NonNull View viewNothing) {
    this.rootView = rootView;
    this.bmapsView = bmapsView;
    this.btnLocate = btnLocate;
    this.btnSearch = btnSearch;
    this.imgPoint = imgPoint;
    this.layoutSearch = layoutSearch;
    this.listLocation = listLocation;
    this.llEmptyView = llEmptyView;
    this.lvPb = lvPb;
    this.rlActivityTitle = rlActivityTitle;
    this.rvMap = rvMap;
    this.slLocation = slLocation;
    this.tvOpenGps = tvOpenGps;
    this.viewNothing = viewNothing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater build layout parameters
    // from it without adding the view. Attaching is then done explicitly below, so the returned
    // view is always the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_select_location, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves this block, id
    // names the first view that was not found. The order of the lookups therefore decides which
    // missing view gets reported.
    missingId: {
      id = R.id.bmapsView;
      MapView bmapsView = ViewBindings.findChildViewById(rootView, id);
      if (bmapsView == null) {
        break missingId;
      }

      id = R.id.btn_locate;
      ImageView btnLocate = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.img_point;
      ImageView imgPoint = ViewBindings.findChildViewById(rootView, id);
      if (imgPoint == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.list_location;
      ListView listLocation = ViewBindings.findChildViewById(rootView, id);
      if (listLocation == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.lv_pb;
      LinearLayout lvPb = ViewBindings.findChildViewById(rootView, id);
      if (lvPb == null) {
        break missingId;
      }

      id = R.id.rl_activity_title;
      TitleBar rlActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityTitle == null) {
        break missingId;
      }

      id = R.id.rv_map;
      RelativeLayout rvMap = ViewBindings.findChildViewById(rootView, id);
      if (rvMap == null) {
        break missingId;
      }

      id = R.id.sl_location;
      ImageView slLocation = ViewBindings.findChildViewById(rootView, id);
      if (slLocation == null) {
        break missingId;
      }

      id = R.id.tv_open_gps;
      TextView tvOpenGps = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenGps == null) {
        break missingId;
      }

      id = R.id.view_nothing;
      View viewNothing = ViewBindings.findChildViewById(rootView, id);
      if (viewNothing == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other root type
      // causes a ClassCastException.
      return new ActivitySelectLocationBinding((LinearLayout) rootView, bmapsView, btnLocate,
          btnSearch, imgPoint, layoutSearch, listLocation, llEmptyView, lvPb, rlActivityTitle,
          rvMap, slLocation, tvOpenGps, viewNothing);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException and never returned as a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
