/*
 * Holds typed references to the views of the fragment_blue_tooth_printer layout. That layout is a
 * FrameLayout root with a banner, two LinearLayout panels, and the name, address, disconnect and
 * picture views of a printer. Both inflate overloads end in bind, and callers may also call bind
 * directly on a root that is already inflated. bind looks up each child once, in field order, and
 * the constructor stores them in final fields, so the references never change afterwards. If any
 * child is absent, no object is created and a NullPointerException names the first id that was not
 * found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.eltara.courier.R;

public final class FragmentBlueToothPrinterBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot. bind casts the incoming view to FrameLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConvenientBanner fragmentBlueToothPrinterBanner;

  @NonNull
  public final LinearLayout fragmentBlueToothPrinterConnectInfo;

  @NonNull
  public final LinearLayout fragmentBlueToothPrinterDidNotConnect;

  @NonNull
  public final TextView showConnectingPrinterAddress;

  @NonNull
  public final TextView showConnectingPrinterDisconnect;

  @NonNull
  public final TextView showConnectingPrinterName;

  @NonNull
  public final ImageView showConnectingPrinterPic;

  /**
   * Private, so each instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private FragmentBlueToothPrinterBinding(@NonNull FrameLayout rootView,
      @NonNull ConvenientBanner fragmentBlueToothPrinterBanner,
      @NonNull LinearLayout fragmentBlueToothPrinterConnectInfo,
      @NonNull LinearLayout fragmentBlueToothPrinterDidNotConnect,
      @NonNull TextView showConnectingPrinterAddress,
      @NonNull TextView showConnectingPrinterDisconnect,
      @NonNull TextView showConnectingPrinterName, @NonNull ImageView showConnectingPrinterPic) {
    this.rootView = rootView;
    this.fragmentBlueToothPrinterBanner = fragmentBlueToothPrinterBanner;
    this.fragmentBlueToothPrinterConnectInfo = fragmentBlueToothPrinterConnectInfo;
    this.fragmentBlueToothPrinterDidNotConnect = fragmentBlueToothPrinterDidNotConnect;
    this.showConnectingPrinterAddress = showConnectingPrinterAddress;
    this.showConnectingPrinterDisconnect = showConnectingPrinterDisconnect;
    this.showConnectingPrinterName = showConnectingPrinterName;
    this.showConnectingPrinterPic = showConnectingPrinterPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlueToothPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the root gets no layout parameters
    // from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlueToothPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that LayoutInflater returns the inflated view itself rather
    // than the parent. parent only supplies layout parameters, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_blue_tooth_printer, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlueToothPrinterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that was not
      // found. For example, if the banner exists but the connect-info panel does not, id is
      // fragment_blue_tooth_printer_connect_info when the block exits.
      id = R.id.fragment_blue_tooth_printer_banner;
      ConvenientBanner fragmentBlueToothPrinterBanner = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBlueToothPrinterBanner == null) {
        break missingId;
      }

      id = R.id.fragment_blue_tooth_printer_connect_info;
      LinearLayout fragmentBlueToothPrinterConnectInfo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBlueToothPrinterConnectInfo == null) {
        break missingId;
      }

      id = R.id.fragment_blue_tooth_printer_did_not_connect;
      LinearLayout fragmentBlueToothPrinterDidNotConnect = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBlueToothPrinterDidNotConnect == null) {
        break missingId;
      }

      id = R.id.show_connecting_printer_address;
      TextView showConnectingPrinterAddress = ViewBindings.findChildViewById(rootView, id);
      if (showConnectingPrinterAddress == null) {
        break missingId;
      }

      id = R.id.show_connecting_printer_disconnect;
      TextView showConnectingPrinterDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (showConnectingPrinterDisconnect == null) {
        break missingId;
      }

      id = R.id.show_connecting_printer_name;
      TextView showConnectingPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (showConnectingPrinterName == null) {
        break missingId;
      }

      id = R.id.show_connecting_printer_pic;
      ImageView showConnectingPrinterPic = ViewBindings.findChildViewById(rootView, id);
      if (showConnectingPrinterPic == null) {
        break missingId;
      }

      return new FragmentBlueToothPrinterBinding((FrameLayout) rootView,
          fragmentBlueToothPrinterBanner, fragmentBlueToothPrinterConnectInfo,
          fragmentBlueToothPrinterDidNotConnect, showConnectingPrinterAddress,
          showConnectingPrinterDisconnect, showConnectingPrinterName, showConnectingPrinterPic);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and it throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
