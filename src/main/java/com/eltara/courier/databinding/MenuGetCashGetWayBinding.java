/*
 * Binds the two views of the menu_get_cash_get_way layout, a close ImageView and a RecyclerView,
 * under a RelativeLayout root. Both inflate methods end in bind. bind looks the views up by id,
 * the close image first and the list second, and throws NullPointerException naming the first one
 * missing. Otherwise it casts the root to RelativeLayout and stores the views in final fields.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class MenuGetCashGetWayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView menuGetCashGetWayClose;

  @NonNull
  public final RecyclerView menuGetCashGetWayList;

  private MenuGetCashGetWayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView menuGetCashGetWayClose, @NonNull RecyclerView menuGetCashGetWayList) {
    this.rootView = rootView;
    this.menuGetCashGetWayClose = menuGetCashGetWayClose;
    this.menuGetCashGetWayList = menuGetCashGetWayList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuGetCashGetWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuGetCashGetWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but the inflater never attaches. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.menu_get_cash_get_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuGetCashGetWayBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.menu_get_cash_get_way_close;
      ImageView menuGetCashGetWayClose = ViewBindings.findChildViewById(rootView, id);
      if (menuGetCashGetWayClose == null) {
        break missingId;
      }

      id = R.id.menu_get_cash_get_way_list;
      RecyclerView menuGetCashGetWayList = ViewBindings.findChildViewById(rootView, id);
      if (menuGetCashGetWayList == null) {
        break missingId;
      }

      // The RecyclerView is stored as found; no adapter or layout manager is set here.
      return new MenuGetCashGetWayBinding((RelativeLayout) rootView, menuGetCashGetWayClose,
          menuGetCashGetWayList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
