/*
 * Collects the views of the station protocol layout into one object with typed fields. inflate
 * builds the layout and always hands its root to bind, and bind can also take a root inflated
 * elsewhere. bind looks up the four required children by id in a fixed order. It builds the object
 * only when all four are found, and otherwise throws with the name of the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityStationProtocolBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given view to LinearLayout, so a
   * different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton stationProtocolBtConfirm;

  @NonNull
  public final MultipleStatusView stationProtocolStatusView;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final WebView webView;

  private ActivityStationProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton stationProtocolBtConfirm,
      @NonNull MultipleStatusView stationProtocolStatusView, @NonNull QMUITopBar topBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.stationProtocolBtConfirm = stationProtocolBtConfirm;
    this.stationProtocolStatusView = stationProtocolStatusView;
    this.topBar = topBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is what bind needs; parent is still passed so the root gets layout params from it, and
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_station_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStationProtocolBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // id keeps the last id tried, so after a break it names exactly the view that was not found.
    missingId: {
      id = R.id.station_protocol_bt_confirm;
      QMUIRoundButton stationProtocolBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (stationProtocolBtConfirm == null) {
        break missingId;
      }

      id = R.id.station_protocol_status_view;
      MultipleStatusView stationProtocolStatusView = ViewBindings.findChildViewById(rootView, id);
      if (stationProtocolStatusView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityStationProtocolBinding((LinearLayout) rootView, stationProtocolBtConfirm,
          stationProtocolStatusView, topBar, webView);
    }
    // For example, if only the WebView is absent, the first three lookups pass and id is left at
    // R.id.webView, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
