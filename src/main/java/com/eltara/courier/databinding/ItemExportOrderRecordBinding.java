/*
 * Binds the item_export_order_record layout, whose root is a CardView, to typed fields for its
 * status row, loading view, date, detail and status texts and order-detail container. Callers use
 * one of the inflate overloads, or bind directly on an existing view; bind does all lookups and
 * the private constructor only stores the results. bind stops at the first missing id and throws a
 * NullPointerException carrying that id's resource name, so a returned binding has no null field.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class ItemExportOrderRecordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root CardView itself, the same object as rootView, since bind fills it by a cast
   * and not by a lookup.
   */
  @NonNull
  public final CardView exportOrderCvContent;

  @NonNull
  public final LinearLayout exportOrderLlStatus;

  /**
   * A QMUI library loading indicator; bind requires a view of this class at export_order_loading,
   * or the assignment fails with ClassCastException.
   */
  @NonNull
  public final QMUILoadingView exportOrderLoading;

  @NonNull
  public final TextView exportOrderTvDate;

  @NonNull
  public final TextView exportOrderTvDetail;

  @NonNull
  public final TextView exportOrderTvStatus;

  @NonNull
  public final LinearLayout exportRecordLlOrderDetail;

  private ItemExportOrderRecordBinding(@NonNull CardView rootView,
      @NonNull CardView exportOrderCvContent, @NonNull LinearLayout exportOrderLlStatus,
      @NonNull QMUILoadingView exportOrderLoading, @NonNull TextView exportOrderTvDate,
      @NonNull TextView exportOrderTvDetail, @NonNull TextView exportOrderTvStatus,
      @NonNull LinearLayout exportRecordLlOrderDetail) {
    this.rootView = rootView;
    this.exportOrderCvContent = exportOrderCvContent;
    this.exportOrderLlStatus = exportOrderLlStatus;
    this.exportOrderLoading = exportOrderLoading;
    this.exportOrderTvDate = exportOrderTvDate;
    this.exportOrderTvDetail = exportOrderTvDetail;
    this.exportOrderTvStatus = exportOrderTvStatus;
    this.exportRecordLlOrderDetail = exportRecordLlOrderDetail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExportOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExportOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches; attaching, if asked,
    // is done next with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_export_order_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExportOrderRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any id is stored, so a wrong root type throws ClassCastException
      // rather than reaching the missing-id path.
      CardView exportOrderCvContent = (CardView) rootView;

      id = R.id.export_order_ll_status;
      LinearLayout exportOrderLlStatus = ViewBindings.findChildViewById(rootView, id);
      if (exportOrderLlStatus == null) {
        break missingId;
      }

      id = R.id.export_order_loading;
      QMUILoadingView exportOrderLoading = ViewBindings.findChildViewById(rootView, id);
      if (exportOrderLoading == null) {
        break missingId;
      }

      id = R.id.export_order_tv_date;
      TextView exportOrderTvDate = ViewBindings.findChildViewById(rootView, id);
      if (exportOrderTvDate == null) {
        break missingId;
      }

      id = R.id.export_order_tv_detail;
      TextView exportOrderTvDetail = ViewBindings.findChildViewById(rootView, id);
      if (exportOrderTvDetail == null) {
        break missingId;
      }

      id = R.id.export_order_tv_status;
      TextView exportOrderTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (exportOrderTvStatus == null) {
        break missingId;
      }

      id = R.id.export_record_ll_order_detail;
      LinearLayout exportRecordLlOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (exportRecordLlOrderDetail == null) {
        break missingId;
      }

      return new ItemExportOrderRecordBinding((CardView) rootView, exportOrderCvContent,
          exportOrderLlStatus, exportOrderLoading, exportOrderTvDate, exportOrderTvDetail,
          exportOrderTvStatus, exportRecordLlOrderDetail);
    }
    // Runs only after a break; id then holds the lookup that failed, for example
    // R.id.export_order_tv_date when the status row and loading view were found but the date was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
