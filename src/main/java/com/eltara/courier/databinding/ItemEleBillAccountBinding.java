/*
 * Binds the item_ele_bill_account layout, whose root is a LinearLayout, to an inner LinearLayout
 * and two text views. Both inflate overloads produce the root and pass it to bind. bind finds the
 * three children in order and throws with the name of the first one missing.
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

public final class ItemEleBillAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemEleBillLlAccount;

  @NonNull
  public final TextView itemEleBillTvAccount;

  @NonNull
  public final TextView itemEleBillTvBalance;

  /**
   * Private; bind calls it only after every argument has been found.
   */
  private ItemEleBillAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemEleBillLlAccount, @NonNull TextView itemEleBillTvAccount,
      @NonNull TextView itemEleBillTvBalance) {
    this.rootView = rootView;
    this.itemEleBillLlAccount = itemEleBillLlAccount;
    this.itemEleBillTvAccount = itemEleBillTvAccount;
    this.itemEleBillTvBalance = itemEleBillTvBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEleBillAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEleBillAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is this layout's root, which bind needs; parent
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.item_ele_bill_account, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEleBillAccountBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and goes to the exception, with id still
    // set to the failed lookup.
    missingId: {
      id = R.id.item_eleBill_ll_account;
      // Unlike the root, this LinearLayout is a separate child looked up by its own ID, so it can
      // be missing like the text views.
      LinearLayout itemEleBillLlAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemEleBillLlAccount == null) {
        break missingId;
      }

      id = R.id.item_eleBill_tv_account;
      TextView itemEleBillTvAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemEleBillTvAccount == null) {
        break missingId;
      }

      id = R.id.item_eleBill_tv_balance;
      TextView itemEleBillTvBalance = ViewBindings.findChildViewById(rootView, id);
      if (itemEleBillTvBalance == null) {
        break missingId;
      }

      // Runs only after all three children are found. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new ItemEleBillAccountBinding((LinearLayout) rootView, itemEleBillLlAccount,
          itemEleBillTvAccount, itemEleBillTvBalance);
    }
    // getResourceName resolves the numeric ID to its full resource name, so the message shows
    // which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
