/*
 * Connects the activity_import_order layout to typed fields. inflate builds the view tree, and
 * bind looks up each required child by id in field order; the binding is constructed only if every
 * lookup succeeds. The fields are final and set once in the private constructor, so a binding
 * always points into a single inflated tree.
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
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * View binding of layout activity_import_order.xml.
 */
public final class ActivityImportOrderBinding implements ViewBinding {
  /**
   * The view given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnSelectFile;

  @NonNull
  public final LinearLayout layoutUploading;

  @NonNull
  public final LinearLayout llFileInfo;

  @NonNull
  public final LinearLayout llOrderBy;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvOrderBy;

  @NonNull
  public final TextView tvUploading;

  @NonNull
  public final TextView tvUploadingTip;

  private ActivityImportOrderBinding(@NonNull LinearLayout rootView, @NonNull QMUIRoundButton btnSelectFile, @NonNull LinearLayout layoutUploading, @NonNull LinearLayout llFileInfo, @NonNull LinearLayout llOrderBy, @NonNull QMUITopBarLayout topBar, @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvOrderBy, @NonNull TextView tvUploading, @NonNull TextView tvUploadingTip) {
    this.rootView = rootView;
    this.btnSelectFile = btnSelectFile;
    this.layoutUploading = layoutUploading;
    this.llFileInfo = llFileInfo;
    this.llOrderBy = llOrderBy;
    this.topBar = topBar;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvOrderBy = tvOrderBy;
    this.tvUploading = tvUploading;
    this.tvUploadingTip = tvUploadingTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and isn't attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the parent supplies the layout
    // params and addView happens below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_import_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportOrderBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Labelled block: any failed lookup breaks past the return to the error below; the block ends
    // normally only through that return.
    missingId: {
      id = R.id.btn_select_file;
      // Looks the id up among the root's descendants; null means the inflated tree lacks that
      // view.
      QMUIRoundButton btnSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFile == null) {
        break missingId;
      }

      id = R.id.layout_uploading;
      LinearLayout layoutUploading = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploading == null) {
        break missingId;
      }

      id = R.id.ll_file_info;
      LinearLayout llFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (llFileInfo == null) {
        break missingId;
      }

      id = R.id.ll_order_by;
      LinearLayout llOrderBy = ViewBindings.findChildViewById(rootView, id);
      if (llOrderBy == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_order_by;
      TextView tvOrderBy = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBy == null) {
        break missingId;
      }

      id = R.id.tv_uploading;
      TextView tvUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvUploading == null) {
        break missingId;
      }

      id = R.id.tv_uploading_tip;
      TextView tvUploadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadingTip == null) {
        break missingId;
      }

      // The cast makes a LinearLayout root a precondition; any other root type fails with
      // ClassCastException only after every lookup succeeded.
      return new ActivityImportOrderBinding((LinearLayout) rootView, btnSelectFile, layoutUploading, llFileInfo, llOrderBy, topBar, tvFileName, tvFileSize, tvOrderBy, tvUploading, tvUploadingTip);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_order_by is reported with
    // id/tv_order_by in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
