/*
 * Binds pop_input_money, a LinearLayout root holding an EditText and a Button. The inflate methods
 * build the tree first. bind looks up id_btn_pim_confirm, then id_et_pim_price, and either returns
 * the binding or throws, naming the first id not found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PopInputMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button idBtnPimConfirm;

  /**
   * Only the EditText is held; nothing here reads or parses its text.
   */
  @NonNull
  public final EditText idEtPimPrice;

  private PopInputMoneyBinding(@NonNull LinearLayout rootView, @NonNull Button idBtnPimConfirm,
      @NonNull EditText idEtPimPrice) {
    this.rootView = rootView;
    this.idBtnPimConfirm = idBtnPimConfirm;
    this.idEtPimPrice = idEtPimPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopInputMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopInputMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root rather than parent; attaching, if asked,
    // happens next and needs parent to be non-null.
    View root = inflater.inflate(R.layout.pop_input_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopInputMoneyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Checked first, so a tree missing both views reports id_btn_pim_confirm.
      id = R.id.id_btn_pim_confirm;
      Button idBtnPimConfirm = ViewBindings.findChildViewById(rootView, id);
      if (idBtnPimConfirm == null) {
        break missingId;
      }

      id = R.id.id_et_pim_price;
      EditText idEtPimPrice = ViewBindings.findChildViewById(rootView, id);
      if (idEtPimPrice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new PopInputMoneyBinding((LinearLayout) rootView, idBtnPimConfirm, idEtPimPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
