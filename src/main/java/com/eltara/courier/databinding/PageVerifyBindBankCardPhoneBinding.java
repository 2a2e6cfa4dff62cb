/*
 * Gives typed access to eight required views of the page_verify_bind_bank_card_phone layout: four
 * TextViews, two ImageViews, a RelativeLayout and an EditText. Either inflate overload builds the
 * tree and hands its root to bind. bind looks each id up in turn, and only when all eight are
 * present does it cast the root to LinearLayout and build the immutable holder. bind can also be
 * used on a view tree inflated by other code, under the same conditions.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageVerifyBindBankCardPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageVerifyBindBankPhoneAddress;

  @NonNull
  public final ImageView pageVerifyBindBankPhoneBankArrow;

  @NonNull
  public final TextView pageVerifyBindBankPhoneCardType;

  @NonNull
  public final RelativeLayout pageVerifyBindBankPhoneItemChooseAddress;

  @NonNull
  public final TextView pageVerifyBindBankPhoneNext;

  @NonNull
  public final EditText pageVerifyBindBankPhonePhone;

  @NonNull
  public final TextView pageVerifyBindBankPhoneTextPhone;

  @NonNull
  public final ImageView pageVerifyBindBankPhoneTip;

  /**
   * Reached only from bind, which guarantees each of the eight arguments is non-null.
   */
  private PageVerifyBindBankCardPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageVerifyBindBankPhoneAddress,
      @NonNull ImageView pageVerifyBindBankPhoneBankArrow,
      @NonNull TextView pageVerifyBindBankPhoneCardType,
      @NonNull RelativeLayout pageVerifyBindBankPhoneItemChooseAddress,
      @NonNull TextView pageVerifyBindBankPhoneNext, @NonNull EditText pageVerifyBindBankPhonePhone,
      @NonNull TextView pageVerifyBindBankPhoneTextPhone,
      @NonNull ImageView pageVerifyBindBankPhoneTip) {
    this.rootView = rootView;
    this.pageVerifyBindBankPhoneAddress = pageVerifyBindBankPhoneAddress;
    this.pageVerifyBindBankPhoneBankArrow = pageVerifyBindBankPhoneBankArrow;
    this.pageVerifyBindBankPhoneCardType = pageVerifyBindBankPhoneCardType;
    this.pageVerifyBindBankPhoneItemChooseAddress = pageVerifyBindBankPhoneItemChooseAddress;
    this.pageVerifyBindBankPhoneNext = pageVerifyBindBankPhoneNext;
    this.pageVerifyBindBankPhonePhone = pageVerifyBindBankPhonePhone;
    this.pageVerifyBindBankPhoneTextPhone = pageVerifyBindBankPhoneTextPhone;
    this.pageVerifyBindBankPhoneTip = pageVerifyBindBankPhoneTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageVerifyBindBankCardPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageVerifyBindBankCardPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true: the inflater then returns the layout root
    // rather than parent, and bind must see that root to find its children and cast it.
    View root = inflater.inflate(R.layout.page_verify_bind_bank_card_phone, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageVerifyBindBankCardPhoneBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Trace: if the first three ids resolve but page_verify_bind_bank_phone_item_choose_address
    // does not, id holds that value at the break and the error names it, while next, phone,
    // text_phone and tip are never searched.
    missingId: {
      id = R.id.page_verify_bind_bank_phone_address;
      TextView pageVerifyBindBankPhoneAddress = ViewBindings.findChildViewById(rootView, id);
      if (pageVerifyBindBankPhoneAddress == null) {
        break missingId;
      }

      id = R.id.page_verify_bind_bank_phone_bank_arrow;
      ImageView pageVerifyBindBankPhoneBankArrow = ViewBindings.findChildViewById(rootView, id);
      if (pageVerifyBindBankPhoneBankArrow == null) {
        break missingId;
      }

      id = R.id.page_verify_bind_bank_phone_card_type;
      TextView pageVerifyBindBankPhoneCardType = ViewBindings.findChildViewById(rootView, id);
      if (pageVerifyBindBankPhoneCardType == null) {
        break missingId;
      }

      id = R.id.page_verify_bind_bank_phone_item_choose_address;
      RelativeLayout pageVerifyBindBankPhoneItemChooseAddress = ViewBindings.findChildViewById(rootView, id);
      if (pageVerifyBindBankPhoneItemChooseAddress == null) {
        break missingId;
      }

      id = R.id.page_verify_bind_bank_phone_next;
      TextView pageVerifyBindBankPhoneNext = ViewBindings.findChildViewById(rootView, id);
      if (pageVerifyBindBankPhoneNext == null) {
        break missingId;
      }

      id = R.id.page_verify_bind_bank_phone_phone;
      EditText pageVerifyBindBankPhonePhone = ViewBindings.findChildViewById(rootView, id);
      if (pageVerifyBindBankPhonePhone == null) {
        break missingId;
      }

      id = R.id.page_verify_bind_bank_phone_text_phone;
      TextView pageVerifyBindBankPhoneTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (pageVerifyBindBankPhoneTextPhone == null) {
        break missingId;
      }

      id = R.id.page_verify_bind_bank_phone_tip;
      ImageView pageVerifyBindBankPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (pageVerifyBindBankPhoneTip == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, even after all eight
      // lookups succeeded.
      return new PageVerifyBindBankCardPhoneBinding((LinearLayout) rootView,
          pageVerifyBindBankPhoneAddress, pageVerifyBindBankPhoneBankArrow,
          pageVerifyBindBankPhoneCardType, pageVerifyBindBankPhoneItemChooseAddress,
          pageVerifyBindBankPhoneNext, pageVerifyBindBankPhonePhone, pageVerifyBindBankPhoneTextPhone,
          pageVerifyBindBankPhoneTip);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Every public field is set or no object is returned, so callers need no null checks on them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
