/*
 * Keeps direct references to the views of the print box info page, so callers can reach them
 * without repeated lookups. Callers get an instance in one of two ways: either inflate overload
 * inflates R.layout.page_show_print_box_info and hands the root to bind, or they call bind on a
 * root that is already inflated. bind resolves each child by ID and stops at the first absent one,
 * reporting its resource name. Only when every lookup succeeds does it run the private
 * constructor, so each public field of a returned binding is non-null. The root must be a
 * RelativeLayout, and that same object also fills the pageShowPrintBoxInfoSp field.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.zxing.client.android.QRCodeView;
import com.eltara.courier.R;
import com.eltara.widget.customswitch.SwitchView;

/**
 * All fields are final and set once by the private constructor, so a binding keeps pointing at the
 * views found when it was built. Inflating the layout again needs a new binding.
 */
public final class PageShowPrintBoxInfoBinding implements ViewBinding {
  /**
   * This is the layout root that getRoot returns. bind casts it to RelativeLayout without a type
   * check, so a root of another type raises ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView othersPrintBoxTip;

  @NonNull
  public final ImageView pageShowPrintBoxInfoArrow;

  @NonNull
  public final ImageView pageShowPrintBoxInfoArrowWifi;

  /**
   * This toggle comes from the app's own customswitch widget package. The layout must declare this
   * exact type at this ID, because the lookup result is assigned to SwitchView and a mismatch
   * fails with ClassCastException.
   */
  @NonNull
  public final SwitchView pageShowPrintBoxInfoAutoPrint;

  @NonNull
  public final ImageView pageShowPrintBoxInfoEdit;

  @NonNull
  public final RelativeLayout pageShowPrintBoxInfoItemPrintConcentration;

  @NonNull
  public final RelativeLayout pageShowPrintBoxInfoItemPrintModel;

  @NonNull
  public final RelativeLayout pageShowPrintBoxInfoItemPrintRange;

  @NonNull
  public final RelativeLayout pageShowPrintBoxInfoItemPrintSpeed;

  @NonNull
  public final RelativeLayout pageShowPrintBoxInfoItemWifi;

  @NonNull
  public final TextView pageShowPrintBoxInfoName;

  @NonNull
  public final TextView pageShowPrintBoxInfoOnlineAndWifiName;

  @NonNull
  public final ImageView pageShowPrintBoxInfoOnlineImg;

  @NonNull
  public final TextView pageShowPrintBoxInfoPrint;

  @NonNull
  public final TextView pageShowPrintBoxInfoPrintConcentrationAndOrientation;

  @NonNull
  public final ImageView pageShowPrintBoxInfoPrintConcentrationArrow;

  @NonNull
  public final TextView pageShowPrintBoxInfoPrintRange;

  @NonNull
  public final TextView pageShowPrintBoxInfoPrintSpeed;

  @NonNull
  public final ImageView pageShowPrintBoxInfoPrintSpeedArrow;

  @NonNull
  public final TextView pageShowPrintBoxInfoPrinterName;

  /**
   * This view comes from the zxing Android package. bind only finds and stores it, and whatever it
   * displays is set by callers.
   */
  @NonNull
  public final QRCodeView pageShowPrintBoxInfoQrcode;

  @NonNull
  public final ImageView pageShowPrintBoxInfoRecordPic;

  @NonNull
  public final TextView pageShowPrintBoxInfoRecordText;

  @NonNull
  public final FrameLayout pageShowPrintBoxInfoSavePart;

  @NonNull
  public final TextView pageShowPrintBoxInfoSaveToPhone;

  @NonNull
  public final TextView pageShowPrintBoxInfoSiid;

  /**
   * This is the same object as rootView and what getRoot returns, because bind casts the root
   * itself instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout pageShowPrintBoxInfoSp;

  @NonNull
  public final TextView pageShowPrintBoxInfoSystemVersion;

  @NonNull
  public final TextView pageShowPrintBoxInfoWifi;

  @NonNull
  public final LinearLayout pageShowPrintBoxInfoWifiTestShowData;

  /**
   * The ScrollView and the LinearLayout above are bound independently. bind does not check that
   * one sits inside the other.
   */
  @NonNull
  public final ScrollView pageShowPrintBoxInfoWifiTestShowDataContainer;

  @NonNull
  public final RelativeLayout printBoxSystemVersion;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   * Arguments follow the field declaration order and are stored as given.
   */
  private PageShowPrintBoxInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView othersPrintBoxTip, @NonNull ImageView pageShowPrintBoxInfoArrow,
      @NonNull ImageView pageShowPrintBoxInfoArrowWifi,
      @NonNull SwitchView pageShowPrintBoxInfoAutoPrint, @NonNull ImageView pageShowPrintBoxInfoEdit,
      @NonNull RelativeLayout pageShowPrintBoxInfoItemPrintConcentration,
      @NonNull RelativeLayout pageShowPrintBoxInfoItemPrintModel,
      @NonNull RelativeLayout pageShowPrintBoxInfoItemPrintRange,
      @NonNull RelativeLayout pageShowPrintBoxInfoItemPrintSpeed,
      @NonNull RelativeLayout pageShowPrintBoxInfoItemWifi, @NonNull TextView pageShowPrintBoxInfoName,
      @NonNull TextView pageShowPrintBoxInfoOnlineAndWifiName,
      @NonNull ImageView pageShowPrintBoxInfoOnlineImg, @NonNull TextView pageShowPrintBoxInfoPrint,
      @NonNull TextView pageShowPrintBoxInfoPrintConcentrationAndOrientation,
      @NonNull ImageView pageShowPrintBoxInfoPrintConcentrationArrow,
      @NonNull TextView pageShowPrintBoxInfoPrintRange, @NonNull TextView pageShowPrintBoxInfoPrintSpeed,
      @NonNull ImageView pageShowPrintBoxInfoPrintSpeedArrow,
      @NonNull TextView pageShowPrintBoxInfoPrinterName, @NonNull QRCodeView pageShowPrintBoxInfoQrcode,
      @NonNull ImageView pageShowPrintBoxInfoRecordPic,
      @NonNull TextView pageShowPrintBoxInfoRecordText,
      @NonNull FrameLayout pageShowPrintBoxInfoSavePart,
      @NonNull TextView pageShowPrintBoxInfoSaveToPhone, @NonNull TextView pageShowPrintBoxInfoSiid,
      @NonNull RelativeLayout pageShowPrintBoxInfoSp,
      @NonNull TextView pageShowPrintBoxInfoSystemVersion, @NonNull TextView pageShowPrintBoxInfoWifi,
      @NonNull LinearLayout pageShowPrintBoxInfoWifiTestShowData,
      @NonNull ScrollView pageShowPrintBoxInfoWifiTestShowDataContainer,
      @NonNull RelativeLayout printBoxSystemVersion) {
    this.rootView = rootView;
    this.othersPrintBoxTip = othersPrintBoxTip;
    this.pageShowPrintBoxInfoArrow = pageShowPrintBoxInfoArrow;
    this.pageShowPrintBoxInfoArrowWifi = pageShowPrintBoxInfoArrowWifi;
    this.pageShowPrintBoxInfoAutoPrint = pageShowPrintBoxInfoAutoPrint;
    this.pageShowPrintBoxInfoEdit = pageShowPrintBoxInfoEdit;
    this.pageShowPrintBoxInfoItemPrintConcentration = pageShowPrintBoxInfoItemPrintConcentration;
    this.pageShowPrintBoxInfoItemPrintModel = pageShowPrintBoxInfoItemPrintModel;
    this.pageShowPrintBoxInfoItemPrintRange = pageShowPrintBoxInfoItemPrintRange;
    this.pageShowPrintBoxInfoItemPrintSpeed = pageShowPrintBoxInfoItemPrintSpeed;
    this.pageShowPrintBoxInfoItemWifi = pageShowPrintBoxInfoItemWifi;
    this.pageShowPrintBoxInfoName = pageShowPrintBoxInfoName;
    this.pageShowPrintBoxInfoOnlineAndWifiName = pageShowPrintBoxInfoOnlineAndWifiName;
    this.pageShowPrintBoxInfoOnlineImg = pageShowPrintBoxInfoOnlineImg;
    this.pageShowPrintBoxInfoPrint = pageShowPrintBoxInfoPrint;
    this.pageShowPrintBoxInfoPrintConcentrationAndOrientation = pageShowPrintBoxInfoPrintConcentrationAndOrientation;
    this.pageShowPrintBoxInfoPrintConcentrationArrow = pageShowPrintBoxInfoPrintConcentrationArrow;
    this.pageShowPrintBoxInfoPrintRange = pageShowPrintBoxInfoPrintRange;
    this.pageShowPrintBoxInfoPrintSpeed = pageShowPrintBoxInfoPrintSpeed;
    this.pageShowPrintBoxInfoPrintSpeedArrow = pageShowPrintBoxInfoPrintSpeedArrow;
    this.pageShowPrintBoxInfoPrinterName = pageShowPrintBoxInfoPrinterName;
    this.pageShowPrintBoxInfoQrcode = pageShowPrintBoxInfoQrcode;
    this.pageShowPrintBoxInfoRecordPic = pageShowPrintBoxInfoRecordPic;
    this.pageShowPrintBoxInfoRecordText = pageShowPrintBoxInfoRecordText;
    this.pageShowPrintBoxInfoSavePart = pageShowPrintBoxInfoSavePart;
    this.pageShowPrintBoxInfoSaveToPhone = pageShowPrintBoxInfoSaveToPhone;
    this.pageShowPrintBoxInfoSiid = pageShowPrintBoxInfoSiid;
    this.pageShowPrintBoxInfoSp = pageShowPrintBoxInfoSp;
    this.pageShowPrintBoxInfoSystemVersion = pageShowPrintBoxInfoSystemVersion;
    this.pageShowPrintBoxInfoWifi = pageShowPrintBoxInfoWifi;
    this.pageShowPrintBoxInfoWifiTestShowData = pageShowPrintBoxInfoWifiTestShowData;
    this.pageShowPrintBoxInfoWifiTestShowDataContainer = pageShowPrintBoxInfoWifiTestShowDataContainer;
    this.printBoxSystemVersion = printBoxSystemVersion;
  }

  /**
   * Returns the RelativeLayout passed to bind, typed narrowly so callers need no cast. For
   * inflated bindings it is the layout's top-level view, never the parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root receives no LayoutParams from a container, so its
   * layout_width and layout_height attributes are not applied.
   */
  @NonNull
  public static PageShowPrintBoxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageShowPrintBoxInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, so it returns the layout's own root
    // rather than parent, which is what bind needs. A non-null parent still supplies LayoutParams
    // built from the root's layout attributes.
    View root = inflater.inflate(R.layout.page_show_print_box_info, parent, false);
    // Attaching happens by hand after inflation. When attachToParent is true the caller must pass
    // a non-null parent, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws because a required ID is absent, the root has already been added to parent
    // whenever attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any already inflated root that contains all the required IDs and is itself a
   * RelativeLayout. It inflates nothing.
   */
  @NonNull
  public static PageShowPrintBoxInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // Only a full run reaches the return inside the block, so the statements after it run only on
    // failure.
    missingId: {
      // id is assigned before each search so that a break leaves it naming the failed lookup.
      // Assigning it after the search would make the error report the previous ID.
      id = R.id.others_print_box_tip;
      // findChildViewById searches beneath rootView and returns null when no view has the ID. The
      // view type is inferred from the assignment, so a view of the wrong class fails with
      // ClassCastException here rather than yielding null.
      TextView othersPrintBoxTip = ViewBindings.findChildViewById(rootView, id);
      if (othersPrintBoxTip == null) {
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

      id = R.id.page_show_print_box_info_auto_print;
      SwitchView pageShowPrintBoxInfoAutoPrint = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoAutoPrint == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_edit;
      ImageView pageShowPrintBoxInfoEdit = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoEdit == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_item_print_concentration;
      RelativeLayout pageShowPrintBoxInfoItemPrintConcentration = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoItemPrintConcentration == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_item_print_model;
      RelativeLayout pageShowPrintBoxInfoItemPrintModel = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoItemPrintModel == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_item_print_range;
      RelativeLayout pageShowPrintBoxInfoItemPrintRange = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoItemPrintRange == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_item_print_speed;
      RelativeLayout pageShowPrintBoxInfoItemPrintSpeed = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoItemPrintSpeed == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_item_wifi;
      RelativeLayout pageShowPrintBoxInfoItemWifi = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoItemWifi == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_name;
      TextView pageShowPrintBoxInfoName = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoName == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_online_and_wifi_name;
      TextView pageShowPrintBoxInfoOnlineAndWifiName = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoOnlineAndWifiName == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_online_img;
      ImageView pageShowPrintBoxInfoOnlineImg = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoOnlineImg == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_print;
      TextView pageShowPrintBoxInfoPrint = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoPrint == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_print_concentration_and_orientation;
      TextView pageShowPrintBoxInfoPrintConcentrationAndOrientation = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoPrintConcentrationAndOrientation == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_print_concentration_arrow;
      ImageView pageShowPrintBoxInfoPrintConcentrationArrow = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoPrintConcentrationArrow == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_print_range;
      TextView pageShowPrintBoxInfoPrintRange = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoPrintRange == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_print_speed;
      TextView pageShowPrintBoxInfoPrintSpeed = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoPrintSpeed == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_print_speed_arrow;
      ImageView pageShowPrintBoxInfoPrintSpeedArrow = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoPrintSpeedArrow == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_printer_name;
      TextView pageShowPrintBoxInfoPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoPrinterName == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_qrcode;
      QRCodeView pageShowPrintBoxInfoQrcode = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoQrcode == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_record_pic;
      ImageView pageShowPrintBoxInfoRecordPic = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoRecordPic == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_record_text;
      TextView pageShowPrintBoxInfoRecordText = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoRecordText == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_save_part;
      FrameLayout pageShowPrintBoxInfoSavePart = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoSavePart == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_save_to_phone;
      TextView pageShowPrintBoxInfoSaveToPhone = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoSaveToPhone == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_siid;
      TextView pageShowPrintBoxInfoSiid = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoSiid == null) {
        break missingId;
      }

      // This step does no lookup, because the root itself is cast. It cannot take the missing-ID
      // path, and id keeps the value R.id.page_show_print_box_info_siid from the step before.
      RelativeLayout pageShowPrintBoxInfoSp = (RelativeLayout) rootView;

      id = R.id.page_show_print_box_info_system_version;
      TextView pageShowPrintBoxInfoSystemVersion = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoSystemVersion == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_wifi;
      TextView pageShowPrintBoxInfoWifi = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoWifi == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_wifi_test_show_data;
      LinearLayout pageShowPrintBoxInfoWifiTestShowData = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoWifiTestShowData == null) {
        break missingId;
      }

      id = R.id.page_show_print_box_info_wifi_test_show_data_container;
      ScrollView pageShowPrintBoxInfoWifiTestShowDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageShowPrintBoxInfoWifiTestShowDataContainer == null) {
        break missingId;
      }

      // The final lookup. If several views are absent, only the earliest in this sequence is
      // reported, since checking stops at the first null.
      id = R.id.print_box_system_version;
      RelativeLayout printBoxSystemVersion = ViewBindings.findChildViewById(rootView, id);
      if (printBoxSystemVersion == null) {
        break missingId;
      }

      // Reached only after all 31 lookups return non-null. rootView is cast again for the private
      // root field, and the same object fills the pageShowPrintBoxInfoSp slot.
      return new PageShowPrintBoxInfoBinding((RelativeLayout) rootView, othersPrintBoxTip,
          pageShowPrintBoxInfoArrow, pageShowPrintBoxInfoArrowWifi, pageShowPrintBoxInfoAutoPrint,
          pageShowPrintBoxInfoEdit, pageShowPrintBoxInfoItemPrintConcentration,
          pageShowPrintBoxInfoItemPrintModel, pageShowPrintBoxInfoItemPrintRange,
          pageShowPrintBoxInfoItemPrintSpeed, pageShowPrintBoxInfoItemWifi,
          pageShowPrintBoxInfoName, pageShowPrintBoxInfoOnlineAndWifiName, pageShowPrintBoxInfoOnlineImg,
          pageShowPrintBoxInfoPrint, pageShowPrintBoxInfoPrintConcentrationAndOrientation,
          pageShowPrintBoxInfoPrintConcentrationArrow, pageShowPrintBoxInfoPrintRange,
          pageShowPrintBoxInfoPrintSpeed, pageShowPrintBoxInfoPrintSpeedArrow,
          pageShowPrintBoxInfoPrinterName, pageShowPrintBoxInfoQrcode, pageShowPrintBoxInfoRecordPic,
          pageShowPrintBoxInfoRecordText, pageShowPrintBoxInfoSavePart, pageShowPrintBoxInfoSaveToPhone,
          pageShowPrintBoxInfoSiid, pageShowPrintBoxInfoSp, pageShowPrintBoxInfoSystemVersion,
          pageShowPrintBoxInfoWifi, pageShowPrintBoxInfoWifiTestShowData,
          pageShowPrintBoxInfoWifiTestShowDataContainer, printBoxSystemVersion);
    }
    // getResourceName gives the qualified form package:type/entry. For example, if
    // page_show_print_box_info_name is absent, the message ends with the app package followed by
    // :id/page_show_print_box_info_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never hold a partly filled binding.
    // Nothing here catches the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
