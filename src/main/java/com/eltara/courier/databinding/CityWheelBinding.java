/*
 * Gives typed access to the views of the city_wheel layout: cancel and OK text views, a title,
 * three WheelView pickers, and the data and loading containers. Callers get an instance from one
 * of the inflate methods or from bind on a view inflated elsewhere. Every path ends in bind, which
 * looks up each child by id and either returns a fully populated binding or throws naming the
 * first id it could not find. All fields are final and set once in the private constructor.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.wheel.WheelView;

public final class CityWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final WheelView city;

  @NonNull
  public final LinearLayout dataView;

  /**
   * Not a child lookup: bind sets this to the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout layoutAddressPick;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final WheelView province;

  @NonNull
  public final WheelView quote;

  @NonNull
  public final TextView title;

  private CityWheelBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull WheelView city, @NonNull LinearLayout dataView,
      @NonNull LinearLayout layoutAddressPick, @NonNull LinearLayout loadingView,
      @NonNull WheelView province, @NonNull WheelView quote, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.city = city;
    this.dataView = dataView;
    this.layoutAddressPick = layoutAddressPick;
    this.loadingView = loadingView;
    this.province = province;
    this.quote = quote;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params without adding the view;
    // the addView below attaches only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.city_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityWheelBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    // Lookups run in a fixed order, so when several views are missing the exception names the
    // first one in that order; for example, without both btn_ok and title the message names
    // btn_ok.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.city;
      WheelView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.data_view;
      LinearLayout dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      LinearLayout layoutAddressPick = (LinearLayout) rootView;

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.province;
      WheelView province = ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }

      id = R.id.quote;
      WheelView quote = ViewBindings.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CityWheelBinding((LinearLayout) rootView, btnCancel, btnOk, city, dataView,
          layoutAddressPick, loadingView, province, quote, title);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
