/*
 * Binds the dialog_select_export_client layout. inflate builds the view tree without attaching it,
 * adds it to the parent when asked, and passes the root to bind. bind looks up five required
 * children in field-name order and returns a binding that holds them; otherwise it throws, naming
 * the first ID it could not find. The root must be a QMUIRoundLinearLayout, because bind casts it.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogSelectExportClientBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final ImageView dialogIvClose;

  @NonNull
  public final RelativeLayout dialogRlTitle;

  @NonNull
  public final QMUIRoundButton exportTargetBtConfirm;

  /**
   * This binding sets no adapter or layout manager on the RecyclerView, so it shows no items until
   * the caller provides both.
   */
  @NonNull
  public final RecyclerView exportTargetList;

  @NonNull
  public final TextView selectExportTargetTvTip;

  private DialogSelectExportClientBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull ImageView dialogIvClose, @NonNull RelativeLayout dialogRlTitle,
      @NonNull QMUIRoundButton exportTargetBtConfirm, @NonNull RecyclerView exportTargetList,
      @NonNull TextView selectExportTargetTvTip) {
    this.rootView = rootView;
    this.dialogIvClose = dialogIvClose;
    this.dialogRlTitle = dialogRlTitle;
    this.exportTargetBtConfirm = exportTargetBtConfirm;
    this.exportTargetList = exportTargetList;
    this.selectExportTargetTvTip = selectExportTargetTvTip;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    // Narrowed to QMUIRoundLinearLayout, so callers can use that class's methods on the root
    // without casting.
    return rootView;
  }

  @NonNull
  public static DialogSelectExportClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectExportClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below, so bind
    // receives the layout root; attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.dialog_select_export_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectExportClientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is recorded in id before its lookup, so the error path below can name the view
      // that failed.
      id = R.id.dialog_iv_close;
      ImageView dialogIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_rl_title;
      RelativeLayout dialogRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRlTitle == null) {
        break missingId;
      }

      id = R.id.export_target_bt_confirm;
      QMUIRoundButton exportTargetBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (exportTargetBtConfirm == null) {
        break missingId;
      }

      id = R.id.export_target_list;
      RecyclerView exportTargetList = ViewBindings.findChildViewById(rootView, id);
      if (exportTargetList == null) {
        break missingId;
      }

      id = R.id.select_export_target_tv_tip;
      TextView selectExportTargetTvTip = ViewBindings.findChildViewById(rootView, id);
      if (selectExportTargetTvTip == null) {
        break missingId;
      }

      // Runs only after all five lookups returned non-null; a root of another class throws
      // ClassCastException here.
      return new DialogSelectExportClientBinding((QMUIRoundLinearLayout) rootView, dialogIvClose,
          dialogRlTitle, exportTargetBtConfirm, exportTargetList, selectExportTargetTvTip);
    }
    // getResourceName turns the id left by the break into a readable package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
