/*
 * Binds the actionsheet_panel layout: a LinearLayout root holding a cancel button, a LinearLayout
 * for item views and a title TextView, all exposed as public final fields. inflate creates the
 * view tree and passes it to bind, which finds each child by id and builds the binding only when
 * all three exist.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActionsheetPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton actionSheetCancel;

  /**
   * Holds the item views; this class adds none itself.
   */
  @NonNull
  public final LinearLayout actionSheetItems;

  @NonNull
  public final TextView actionSheetTitle;

  private ActionsheetPanelBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton actionSheetCancel, @NonNull LinearLayout actionSheetItems,
      @NonNull TextView actionSheetTitle) {
    this.rootView = rootView;
    this.actionSheetCancel = actionSheetCancel;
    this.actionSheetItems = actionSheetItems;
    this.actionSheetTitle = actionSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionsheetPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionsheetPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed here only for layout params; it is added below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.actionsheet_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionsheetPanelBinding bind(@NonNull View rootView) {
    // id holds the view id that was not found when the block is left early
    int id;
    // Breaking out of the labeled block skips the return, so reaching the throw means the id last
    // assigned is the one not found. Lookups run cancel, items, title in that order, so if both
    // cancel and title are missing the error names action_sheet_cancel.
    missingId: {
      id = R.id.action_sheet_cancel;
      QMUIRoundButton actionSheetCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetCancel == null) {
        break missingId;
      }

      id = R.id.action_sheet_items;
      LinearLayout actionSheetItems = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetItems == null) {
        break missingId;
      }

      id = R.id.action_sheet_title;
      TextView actionSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActionsheetPanelBinding((LinearLayout) rootView, actionSheetCancel,
          actionSheetItems, actionSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
