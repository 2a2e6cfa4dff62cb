/*
 * Holds typed references to the twenty-one named child views of the page_show_print_esp_detail
 * layout, whose outermost view is a LinearLayout. Both inflate overloads turn the layout resource
 * into a view tree and pass it to bind. Bind looks up every child by id, stops at the first one
 * that is absent, and only then builds an instance through the private constructor. Callers reach
 * the views through the public final fields and the tree through getRoot, and no reference changes
 * once the object exists.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.zxing.client.android.QRCodeView;
import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;
import com.eltara.widget.customswitch.SwitchView;

public final class PageShowPrintEspDetailBinding implements ViewBinding {
  /**
   * The view that bind received, kept private so callers go through getRoot; every child lookup
   * searched beneath this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemConcentration;

  @NonNull
  public final RelativeLayout itemPrintRange;

  @NonNull
  public final RelativeLayout itemScanWifi;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ImageView pageShowPrintBoxInfoArrow;

  @NonNull
  public final ImageView pageShowPrintBoxInfoArrowWifi;

  @NonNull
  public final ImageView pageShowPrintBoxInfoPrintConcentrationArrow;

  @NonNull
  public final FrameLayout pageShowPrintBoxInfoSavePart;

  @NonNull
  public final QRCodeView qrCodeView;

  @NonNull
  public final SwitchView swAutoPrint;

  /**
   * Toolbar here is the class from com.eltara.courier.base.widget, not the platform or androidx
   * toolbar, so the layout's title_bar must be that class.
   */
  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final TextView tvBoxName;

  @NonNull
  public final TextView tvBoxRecord;

  @NonNull
  public final TextView tvConcentration;

  @NonNull
  public final TextView tvInfoWifi;

  @NonNull
  public final TextView tvIsOnlineWifiName;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvPrintRange;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSiid;

  @NonNull
  public final TextView tvSystemVersion;

  /**
   * Private, so every instance comes from bind after each view has been found; the arguments are
   * stored as given, in the same order as the fields.
   */
  private PageShowPrintEspDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemConcentration, @NonNull RelativeLayout itemPrintRange,
      @NonNull RelativeLayout itemScanWifi, @NonNull ImageView ivOnlineStatus,
      @NonNull ImageView pageShowPrintBoxInfoArrow,
      @NonNull ImageView pageShowPrintBoxInfoArrowWifi,
      @NonNull ImageView pageShowPrintBoxInfoPrintConcentrationArrow,
      @NonNull FrameLayout pageShowPrintBoxInfoSavePart, @NonNull QRCodeView qrCodeView,
      @NonNull SwitchView swAutoPrint, @NonNull Toolbar titleBar, @NonNull TextView tvBoxName,
      @NonNull TextView tvBoxRecord, @NonNull TextView tvConcentration,
      @NonNull TextView tvInfoWifi, @NonNull TextView tvIsOnlineWifiName,
      @NonNull TextView tvPrint, @NonNull TextView tvPrintRange, @NonNull TextView tvSave,
      @NonNull TextView tvSiid, @NonNull TextView tvSystemVersion) {
    this.rootView = rootView;
    this.itemConcentration = itemConcentration;
    this.itemPrintRange = itemPrintRange;
    this.itemScanWifi = itemScanWifi;
    this.ivOnlineStatus = ivOnlineStatus;
    this.pageShowPrintBoxInfoArrow = pageShowPrintBoxInfoArrow;
    this.pageShowPrintBoxInfoArrowWifi = pageShowPrintBoxInfoArrowWifi;
    this.pageShowPrintBoxInfoPrintConcentrationArrow = pageShowPrintBoxInfoPrintConcentrationArrow;
    this.pageShowPrintBoxInfoSavePart = pageShowPrintBoxInfoSavePart;
    this.qrCodeView = qrCodeView;
    this.swAutoPrint = swAutoPrint;
    this.titleBar = titleBar;
    this.tvBoxName = tvBoxName;
    this.tvBoxRecord = tvBoxRecord;
    this.tvConcentration = tvConcentration;
    this.tvInfoWifi = tvInfoWifi;
    this.tvIsOnlineWifiName = tvIsOnlineWifiName;
    this.tvPrint = tvPrint;
    this.tvPrintRange = tvPrintRange;
    this.tvSave = tvSave;
    this.tvSiid = tvSiid;
    this.tvSystemVersion = tvSystemVersion;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout type, returning the exact view that bind
   * was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the XML root's layout attributes are not turned into LayoutParams until
   * the caller places the view in a container.
   */
  @NonNull
  public static PageShowPrintEspDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageShowPrintEspDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false, so the root gets LayoutParams of the
    // parent's type but is not yet added. Attaching is done separately below, which means parent
    // must be non-null whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.page_show_print_esp_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Returns a binding only when every required id resolves. The lookups run in field order, so the
   * error names the first missing id; for example, if item_concentration exists but
   * item_print_range does not, the break leaves id at R.id.item_print_range and that name goes
   * into the message.
   */
  @NonNull
  public static PageShowPrintEspDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id for the error below.
    int id;
    // Each step assigns id before searching, so at any break id holds exactly the view that was
    // last tried.
    missingId: {
      id = R.id.item_concentration;
      // findChildViewById searches below rootView, not rootView itself, and its result is cast to
      // the declared type; a view with this id but another class fails with ClassCastException
      // rather than the missing-view error.
      RelativeLayout itemConcentration = ViewBindings.findChildViewById(rootView, id);
      if (itemConcentration == null) {
        break missingId;
      }

      id = R.id.item_print_range;
      RelativeLayout itemPrintRange = ViewBindings.findChildViewById(rootView, id);
      if (itemPrintRange == null) {
        break missingId;
      }

      id = R.id.item_scan_wifi;
      RelativeLayout itemScanWifi = ViewBindings.findChildViewById(rootView, id);
      if (itemScanWifi == null) {
        break missingId;
      }

      id = R.id.iv_online_status;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_arrow;
      ImageView pageShowPrintBoxInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoArrow == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_arrow_wifi;
      ImageView pageShowPrintBoxInfoArrowWifi = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoArrowWifi == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_print_concentration_arrow;
      ImageView pageShowPrintBoxInfoPrintConcentrationArrow = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoPrintConcentrationArrow == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_save_part;
      FrameLayout pageShowPrintBoxInfoSavePart = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoSavePart == null) {
        break missingId;
      }

      id = R.id.qr_code_view;
      QRCodeView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.sw_auto_print;
      SwitchView swAutoPrint = ViewBindings.findChildViewById(rootView, id);
      if (swAutoPrint == null) {
        break missingId;
      }

      id = R.id.title_bar;
      Toolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_box_name;
      TextView tvBoxName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxName == null) {
        break missingId;
      }

      id = R.id.tv_box_record;
      TextView tvBoxRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxRecord == null) {
        break missingId;
      }

      id = R.id.tv_concentration;
      TextView tvConcentration = ViewBindings.findChildViewById(rootView, id);
      if (tvConcentration == null) {
        break missingId;
      }

      id = R.id.tv_info_wifi;
      TextView tvInfoWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoWifi == null) {
        break missingId;
      }

      id = R.id.tv_isOnline_wifiName;
      TextView tvIsOnlineWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvIsOnlineWifiName == null) {
        break missingId;
      }

      id = R.id.tv_print;
      TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_print_range;
      TextView tvPrintRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintRange == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_siid;
      TextView tvSiid = ViewBindings.findChildViewById(rootView, id);
      if (tvSiid == null) {
        break missingId;
      }

      id = R.id.tv_system_version;
      TextView tvSystemVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemVersion == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast assumes the layout's
      // outermost view is a LinearLayout and throws ClassCastException otherwise.
      return new PageShowPrintEspDetailBinding((LinearLayout) rootView, itemConcentration,
          itemPrintRange, itemScanWifi, ivOnlineStatus, pageShowPrintBoxInfoArrow,
          pageShowPrintBoxInfoArrowWifi, pageShowPrintBoxInfoPrintConcentrationArrow,
          pageShowPrintBoxInfoSavePart, qrCodeView, swAutoPrint, titleBar, tvBoxName, tvBoxRecord,
          tvConcentration, tvInfoWifi, tvIsOnlineWifiName, tvPrint, tvPrintRange, tvSave, tvSiid,
          tvSystemVersion);
    }
    // Runs only after a break. getResourceName gives the qualified package:id/name form, and
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the view's name, instead of leaving a null field to surface at some
    // later access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
