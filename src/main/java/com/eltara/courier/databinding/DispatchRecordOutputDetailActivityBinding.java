/*
 * Binds the dispatch_record_output_detail_activity layout: a LinearLayout root holding a Toolbar,
 * a QMUIRoundButton, an image row with its ImageView, an output-device row, and TextViews for the
 * record's input and output details. inflate inflates the layout without attaching, optionally
 * adds it to the given parent, and passes the root to bind. bind looks up all fifteen child views
 * by id in one fixed sequence. It either builds the binding through the private constructor or
 * throws a NullPointerException that names the first id not found, and getRoot then exposes the
 * same LinearLayout that bind received.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DispatchRecordOutputDetailActivityBinding implements ViewBinding {
  /**
   * Kept private; the ViewBinding contract exposes it through getRoot, narrowed here to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton dispatchRecordBtEndNumber;

  @NonNull
  public final TextView dispatchRecordTvChange;

  /**
   * bind looks up ivImage and layoutImage independently, and likewise layoutOutputDevice and
   * tvOutputDevice, so it does not check that a container actually holds the view paired with it
   * by name.
   */
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final LinearLayout layoutOutputDevice;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvExpressNumber;

  @NonNull
  public final TextView tvInputTime;

  @NonNull
  public final TextView tvInputor;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvOutputDevice;

  @NonNull
  public final TextView tvOutputTime;

  @NonNull
  public final TextView tvOutputor;

  @NonNull
  public final TextView tvPackageCode;

  /**
   * Private and reached only from bind once all fifteen views are found; it stores references and
   * does no checks of its own.
   */
  private DispatchRecordOutputDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton dispatchRecordBtEndNumber,
      @NonNull TextView dispatchRecordTvChange, @NonNull ImageView ivImage,
      @NonNull LinearLayout layoutImage, @NonNull LinearLayout layoutOutputDevice,
      @NonNull Toolbar toolbar, @NonNull TextView tvCompany, @NonNull TextView tvExpressNumber,
      @NonNull TextView tvInputTime, @NonNull TextView tvInputor, @NonNull TextView tvMobile,
      @NonNull TextView tvOutputDevice, @NonNull TextView tvOutputTime,
      @NonNull TextView tvOutputor, @NonNull TextView tvPackageCode) {
    this.rootView = rootView;
    this.dispatchRecordBtEndNumber = dispatchRecordBtEndNumber;
    this.dispatchRecordTvChange = dispatchRecordTvChange;
    this.ivImage = ivImage;
    this.layoutImage = layoutImage;
    this.layoutOutputDevice = layoutOutputDevice;
    this.toolbar = toolbar;
    this.tvCompany = tvCompany;
    this.tvExpressNumber = tvExpressNumber;
    this.tvInputTime = tvInputTime;
    this.tvInputor = tvInputor;
    this.tvMobile = tvMobile;
    this.tvOutputDevice = tvOutputDevice;
    this.tvOutputTime = tvOutputTime;
    this.tvOutputor = tvOutputor;
    this.tvPackageCode = tvPackageCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchRecordOutputDetailActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): there is no parent to attach to and none to
    // derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchRecordOutputDetailActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned View is this layout's root; with
    // true it would be parent.
    View root = inflater.inflate(R.layout.dispatch_record_output_detail_activity, parent, false);
    if (attachToParent) {
      // Adding after inflation attaches the view just as inflating with true would, while bind
      // still receives the layout root. A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchRecordOutputDetailActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The fifteen lookups follow the constructor's parameter order. With iv_image and
    // tv_output_time both missing, the first break happens at iv_image and tv_output_time is never
    // searched.
    missingId: {
      id = R.id.dispatch_record_bt_endNumber;
      QMUIRoundButton dispatchRecordBtEndNumber = ViewBindings.findChildViewById(rootView, id);
      if (dispatchRecordBtEndNumber == null) {
        break missingId;
      }

      id = R.id.dispatch_record_tv_change;
      TextView dispatchRecordTvChange = ViewBindings.findChildViewById(rootView, id);
      if (dispatchRecordTvChange == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_output_device;
      LinearLayout layoutOutputDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutputDevice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The input detail and modify bindings use the same R.id.toolbar id. Each binding searches
      // only under its own root, so the id can repeat across layouts.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_express_number;
      TextView tvExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNumber == null) {
        break missingId;
      }

      id = R.id.tv_input_time;
      TextView tvInputTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTime == null) {
        break missingId;
      }

      id = R.id.tv_inputor;
      TextView tvInputor = ViewBindings.findChildViewById(rootView, id);
      if (tvInputor == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_output_device;
      TextView tvOutputDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvOutputDevice == null) {
        break missingId;
      }

      id = R.id.tv_output_time;
      TextView tvOutputTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOutputTime == null) {
        break missingId;
      }

      id = R.id.tv_outputor;
      TextView tvOutputor = ViewBindings.findChildViewById(rootView, id);
      if (tvOutputor == null) {
        break missingId;
      }

      id = R.id.tv_package_code;
      TextView tvPackageCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageCode == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout, even
      // after all children were found.
      return new DispatchRecordOutputDetailActivityBinding((LinearLayout) rootView,
          dispatchRecordBtEndNumber, dispatchRecordTvChange, ivImage, layoutImage, layoutOutputDevice,
          toolbar, tvCompany, tvExpressNumber, tvInputTime, tvInputor, tvMobile, tvOutputDevice,
          tvOutputTime, tvOutputor, tvPackageCode);
    }
    // getResourceName returns the package:type/name form, so a missing tv_outputor is reported as
    // com.eltara.courier:id/tv_outputor.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws rather than returning, so bind never hands out a partial binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
