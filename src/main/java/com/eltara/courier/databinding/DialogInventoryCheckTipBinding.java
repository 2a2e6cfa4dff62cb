/*
 * Binds the dialog_inventory_check_tip layout: a CardView root holding a QMUIRoundButton, a
 * CheckBox and an ImageView. inflate creates the tree and calls bind, which finds the three
 * children in order, throws on the first missing id, and otherwise builds an instance whose public
 * final fields are all non-null.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogInventoryCheckTipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final QMUIRoundButton dialogBtFinish;

  @NonNull
  public final CheckBox dialogCbShowTip;

  @NonNull
  public final ImageView dialogIvClose;

  /**
   * Private; bind is the only caller, and only after all three lookups succeed.
   */
  private DialogInventoryCheckTipBinding(@NonNull CardView rootView,
      @NonNull QMUIRoundButton dialogBtFinish, @NonNull CheckBox dialogCbShowTip,
      @NonNull ImageView dialogIvClose) {
    this.rootView = rootView;
    this.dialogBtFinish = dialogBtFinish;
    this.dialogCbShowTip = dialogCbShowTip;
    this.dialogIvClose = dialogIvClose;
  }

  /**
   * Returns the root typed as CardView rather than plain View.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInventoryCheckTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInventoryCheckTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater returns the CardView root itself, not parent.
    View root = inflater.inflate(R.layout.dialog_inventory_check_tip, parent, false);
    if (attachToParent) {
      // Adds the root to parent only on request; a true flag with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInventoryCheckTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_bt_finish;
      // If the button is missing, bind stops at once with id = R.id.dialog_bt_finish, and the
      // CheckBox and ImageView are never searched.
      QMUIRoundButton dialogBtFinish = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtFinish == null) {
        break missingId;
      }

      id = R.id.dialog_cb_show_tip;
      CheckBox dialogCbShowTip = ViewBindings.findChildViewById(rootView, id);
      if (dialogCbShowTip == null) {
        break missingId;
      }

      id = R.id.dialog_iv_close;
      ImageView dialogIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvClose == null) {
        break missingId;
      }

      // The cast expects a CardView root; binding any other root type throws ClassCastException.
      return new DialogInventoryCheckTipBinding((CardView) rootView, dialogBtFinish, dialogCbShowTip,
          dialogIvClose);
    }
    // Turns the first missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
