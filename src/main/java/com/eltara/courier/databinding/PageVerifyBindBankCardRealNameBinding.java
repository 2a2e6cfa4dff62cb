/*
 * Holds the six required views of the page_verify_bind_bank_card_real_name layout under a
 * LinearLayout root: three TextViews, two ImageViews and an EditText. The inflate overloads
 * produce the tree and delegate to bind. bind resolves the ids in a fixed order and either returns
 * the finished holder or throws, naming the first id it could not find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageVerifyBindBankCardRealNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageVerifyBindBankCardName;

  @NonNull
  public final TextView pageVerifyBindBankCardNameChange;

  @NonNull
  public final ImageView pageVerifyBindBankCardNameTip;

  @NonNull
  public final TextView pageVerifyBindBankCardNext;

  @NonNull
  public final EditText pageVerifyBindBankCardNumber;

  @NonNull
  public final ImageView pageVerifyBindBankCardScan;

  /**
   * Private; bind is the only caller and has already rejected any null view.
   */
  private PageVerifyBindBankCardRealNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageVerifyBindBankCardName,
      @NonNull TextView pageVerifyBindBankCardNameChange,
      @NonNull ImageView pageVerifyBindBankCardNameTip,
      @NonNull TextView pageVerifyBindBankCardNext, @NonNull EditText pageVerifyBindBankCardNumber,
      @NonNull ImageView pageVerifyBindBankCardScan) {
    this.rootView = rootView;
    this.pageVerifyBindBankCardName = pageVerifyBindBankCardName;
    this.pageVerifyBindBankCardNameChange = pageVerifyBindBankCardNameChange;
    this.pageVerifyBindBankCardNameTip = pageVerifyBindBankCardNameTip;
    this.pageVerifyBindBankCardNext = pageVerifyBindBankCardNext;
    this.pageVerifyBindBankCardNumber = pageVerifyBindBankCardNumber;
    this.pageVerifyBindBankCardScan = pageVerifyBindBankCardScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageVerifyBindBankCardRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller is responsible for placing getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageVerifyBindBankCardRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The real parent is given only for layout params; attach stays false so the returned view is
    // the layout root that bind casts.
    View root = inflater.inflate(R.layout.page_verify_bind_bank_card_real_name, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageVerifyBindBankCardRealNameBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each view is checked straight after its lookup. For example, if
    // page_verify_bind_bank_card_name_tip is missing, the break comes on the third lookup and
    // next, number and scan are skipped.
    missingId: {
      id = R.id.page_verify_bind_bank_card_name;
      TextView pageVerifyBindBankCardName = ViewBindings.findChildViewById(rootView, id);
      if (pageVerifyBindBankCardName == null) {
        break missingId;
      }

      id = R.id.page_verify_bind_bank_card_name_change;
      TextView pageVerifyBindBankCardNameChange = ViewBindings.findChildViewById(rootView, id);
      if (pageVerifyBindBankCardNameChange == null) {
        break missingId;
      }

      id = R.id.page_verify_bind_bank_card_name_tip;
      ImageView pageVerifyBindBankCardNameTip = ViewBindings.findChildViewById(rootView, id);
      if (pageVerifyBindBankCardNameTip == null) {
        break missingId;
      }

      id = R.id.page_verify_bind_bank_card_next;
      TextView pageVerifyBindBankCardNext = ViewBindings.findChildViewById(rootView, id);
      if (pageVerifyBindBankCardNext == null) {
        break missingId;
      }

      id = R.id.page_verify_bind_bank_card_number;
      EditText pageVerifyBindBankCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageVerifyBindBankCardNumber == null) {
        break missingId;
      }

      id = R.id.page_verify_bind_bank_card_scan;
      ImageView pageVerifyBindBankCardScan = ViewBindings.findChildViewById(rootView, id);
      if (pageVerifyBindBankCardScan == null) {
        break missingId;
      }

      // The cast happens last, so a root that is not a LinearLayout yields ClassCastException only
      // after all six children were found.
      return new PageVerifyBindBankCardRealNameBinding((LinearLayout) rootView,
          pageVerifyBindBankCardName, pageVerifyBindBankCardNameChange, pageVerifyBindBankCardNameTip,
          pageVerifyBindBankCardNext, pageVerifyBindBankCardNumber, pageVerifyBindBankCardScan);
    }
    // The name is looked up only on the failure path, from the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, ending for example in
    // id/page_verify_bind_bank_card_scan when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
