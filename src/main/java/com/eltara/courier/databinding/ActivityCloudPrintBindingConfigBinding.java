/*
 * Binds the activity_cloud_print_binding_config layout: a save button, a RecyclerView, a
 * MultipleStatusView and a top bar. Callers get an instance from inflate, which builds the tree
 * and calls bind, or from bind directly on an existing tree. bind resolves the four children in
 * declaration order and throws on the first one missing, so a returned binding has every field
 * set.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityCloudPrintBindingConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnSave;

  @NonNull
  public final RecyclerView rvCloudPrinterBrandList;

  @NonNull
  public final MultipleStatusView statusViewCloudPrinterBrandList;

  @NonNull
  public final QMUITopBar topBar;

  private ActivityCloudPrintBindingConfigBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnSave, @NonNull RecyclerView rvCloudPrinterBrandList,
      @NonNull MultipleStatusView statusViewCloudPrinterBrandList, @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rvCloudPrinterBrandList = rvCloudPrinterBrandList;
    this.statusViewCloudPrinterBrandList = statusViewCloudPrinterBrandList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPrintBindingConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPrintBindingConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the attach is done below and dereferences parent, so
    // passing null with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_cloud_print_binding_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPrintBindingConfigBinding bind(@NonNull View rootView) {
    // Resolves each required view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // Lookup order decides the error: with btn_save and top_bar both absent, the break happens
      // at btn_save and its name is reported.
      id = R.id.btn_save;
      QMUIRoundButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rv_cloud_printer_brand_list;
      RecyclerView rvCloudPrinterBrandList = ViewBindings.findChildViewById(rootView, id);
      if (rvCloudPrinterBrandList == null) {
        break missingId;
      }

      id = R.id.statusView_cloud_printer_brand_list;
      MultipleStatusView statusViewCloudPrinterBrandList = ViewBindings.findChildViewById(rootView, id);
      if (statusViewCloudPrinterBrandList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes that root type, and it runs only after every child was
      // found.
      return new ActivityCloudPrintBindingConfigBinding((LinearLayout) rootView, btnSave,
          rvCloudPrinterBrandList, statusViewCloudPrinterBrandList, topBar);
    }
    // getResourceName maps the numeric id back to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
