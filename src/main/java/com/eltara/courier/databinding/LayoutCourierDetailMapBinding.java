/*
 * Binds the views of the layout_courier_detail_map layout: a RelativeLayout root holding a header
 * RelativeLayout, two ImageViews, two TextViews and a MapView from the imported maps library. The
 * inflate overloads create the tree and call bind, which resolves all six children by id before
 * building the object. The binding only stores references and forwards no calls to the MapView.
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

import com.amap.api.maps.MapView;
import com.eltara.courier.R;

public final class LayoutCourierDetailMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final ImageView btnLocate;

  /**
   * Typed as the imported MapView, so whatever view carries gd_map is cast to that class when bind
   * assigns it; a view of another class there throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final MapView gdMap;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView tvToast;

  private LayoutCourierDetailMapBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnEdit, @NonNull ImageView btnLocate, @NonNull MapView gdMap,
      @NonNull RelativeLayout header, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.btnLocate = btnLocate;
    this.gdMap = gdMap;
    this.header = header;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourierDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourierDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the root receives layout params for that parent type, and
    // attaching happens below only if asked.
    View root = inflater.inflate(R.layout.layout_courier_detail_map, parent, false);
    // Attaching requires a non-null parent; with a null parent and true, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourierDetailMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Any missing child ends this block early, leaving id on that child so the message below can
    // name it; btn_back is checked first, tv_toast last.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_locate;
      ImageView btnLocate = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      id = R.id.gd_map;
      MapView gdMap = ViewBindings.findChildViewById(rootView, id);
      if (gdMap == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a root that is not a RelativeLayout fails
      // here with a ClassCastException.
      return new LayoutCourierDetailMapBinding((RelativeLayout) rootView, btnBack, btnEdit,
          btnLocate, gdMap, header, tvToast);
    }
    // Converts the numeric id into a resource name such as package:id/gd_map so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
