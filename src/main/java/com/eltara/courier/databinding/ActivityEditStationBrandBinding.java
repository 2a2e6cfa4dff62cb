/*
 * Binds the activity_edit_station_brand layout to typed final fields: a RelativeLayout root with a
 * top bar, tip text, brand list, status view, and add and submit buttons. The inflate overloads
 * build the tree and pass its root to bind. bind looks up six required children in a fixed order
 * and builds the holder only when every one is present; otherwise it throws NullPointerException
 * naming the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityEditStationBrandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btAdd;

  @NonNull
  public final QMUIRoundButton btSubmit;

  @NonNull
  public final RecyclerView rvBrand;

  /**
   * Found under the mixed-case id station_statusView, the same constant the station price binding
   * looks up in its own layout.
   */
  @NonNull
  public final MultipleStatusView stationStatusView;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvTip;

  /**
   * Private; only bind calls it, and only once all six lookups returned non-null views.
   */
  private ActivityEditStationBrandBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton btAdd, @NonNull QMUIRoundButton btSubmit,
      @NonNull RecyclerView rvBrand, @NonNull MultipleStatusView stationStatusView,
      @NonNull QMUITopBar topBar, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.btSubmit = btSubmit;
    this.rvBrand = rvBrand;
    this.stationStatusView = stationStatusView;
    this.topBar = topBar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditStationBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditStationBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False defers attaching while letting a non-null parent provide layout parameters. The add
    // below runs only when attachToParent is true, which therefore needs a parent.
    View root = inflater.inflate(R.layout.activity_edit_station_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditStationBrandBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.bt_add;
      // Lookup order decides which id is reported: a layout missing both bt_add and bt_submit
      // names bt_add, because the break happens before id is reassigned.
      QMUIRoundButton btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.bt_submit;
      QMUIRoundButton btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.rv_brand;
      RecyclerView rvBrand = ViewBindings.findChildViewById(rootView, id);
      if (rvBrand == null) {
        break missingId;
      }

      id = R.id.station_statusView;
      MultipleStatusView stationStatusView = ViewBindings.findChildViewById(rootView, id);
      if (stationStatusView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException even
      // though all six children were found.
      return new ActivityEditStationBrandBinding((RelativeLayout) rootView, btAdd, btSubmit,
          rvBrand, stationStatusView, topBar, tvTip);
    }
    // id here is always the constant of the lookup that broke out, because every break follows the
    // assignment that preceded it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
