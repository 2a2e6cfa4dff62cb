/*
 * Binds the activity_edit_station_price layout to typed final fields: a RelativeLayout root with a
 * top bar, a rounded content container, price title and tip texts, a price list, a status view and
 * a submit button. The inflate overloads build the tree and hand its root to bind. bind resolves
 * seven required children by id in a fixed order and builds the holder, or throws
 * NullPointerException for the first id it cannot find.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ActivityEditStationPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btSubmit;

  /**
   * Declared as the QMUI rounded linear layout, so the content_view view must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final QMUIRoundLinearLayout contentView;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final MultipleStatusView stationStatusView;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvPriceTip;

  @NonNull
  public final TextView tvPriceTitle;

  /**
   * Private; bind constructs the holder only after all seven lookups succeed, so every stored
   * reference is non-null.
   */
  private ActivityEditStationPriceBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton btSubmit, @NonNull QMUIRoundLinearLayout contentView,
      @NonNull RecyclerView rvPrice, @NonNull MultipleStatusView stationStatusView,
      @NonNull QMUITopBar topBar, @NonNull TextView tvPriceTip, @NonNull TextView tvPriceTitle) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.contentView = contentView;
    this.rvPrice = rvPrice;
    this.stationStatusView = stationStatusView;
    this.topBar = topBar;
    this.tvPriceTip = tvPriceTip;
    this.tvPriceTitle = tvPriceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, which holds all seven bound children beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityEditStationPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditStationPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a given parent supply layout parameters without attaching; the add below
    // happens only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_station_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditStationPriceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // bt_submit, station_statusView and top_bar are also looked up by the station brand binding,
      // but each search covers only this root's tree.
      id = R.id.bt_submit;
      QMUIRoundButton btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.content_view;
      QMUIRoundLinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.rv_price;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      // If bt_submit, content_view and rv_price are found but station_statusView is not, the break
      // leaves id at R.id.station_statusView for the message below.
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

      id = R.id.tv_price_tip;
      TextView tvPriceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTip == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after
      // every child was found.
      return new ActivityEditStationPriceBinding((RelativeLayout) rootView, btSubmit, contentView,
          rvPrice, stationStatusView, topBar, tvPriceTip, tvPriceTitle);
    }
    // Control arrives here only through a break, so id is the first of the seven constants whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
