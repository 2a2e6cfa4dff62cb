/*
 * Binds coupon_verify_mobile_fragment: a mobile-number text, a code-entry field, a get-code text,
 * a commit view and one more text view. inflate creates the layout and calls bind. bind finds each
 * child by ID in a fixed order and builds the binding only when all five exist, and otherwise
 * throws naming the first absent one.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class CouponVerifyMobileFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, not a Button. bind casts the found view to TextView, and Button is
   * itself a TextView subclass.
   */
  public final TextView btnCommit;

  public final EditText etValidCode;

  public final TextView pageValidCodeAndUndoCanNotUse;

  public final TextView tvGetCode;

  public final TextView tvMobile;

  private CouponVerifyMobileFragmentBinding(LinearLayout rootView, TextView btnCommit,
      EditText etValidCode, TextView pageValidCodeAndUndoCanNotUse, TextView tvGetCode,
      TextView tvMobile) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etValidCode = etValidCode;
    this.pageValidCodeAndUndoCanNotUse = pageValidCodeAndUndoCanNotUse;
    this.tvGetCode = tvGetCode;
    this.tvMobile = tvMobile;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CouponVerifyMobileFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponVerifyMobileFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the returned view as the layout root; attaching to parent is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.coupon_verify_mobile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponVerifyMobileFragmentBinding bind(View rootView) {
    // Every required child must exist; the first missing ID is reported.
    int id;
    missingId: {
      // btnCommit is checked first, so it is reported even if other children are missing too.
      id = R.id.btnCommit;
      TextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.etValidCode;
      EditText etValidCode = ViewBindings.findChildViewById(rootView, id);
      if (etValidCode == null) {
        break missingId;
      }

      // Like the other lookups, this one fails fast. Its ID is checked third, after the commit
      // view and the code field.
      id = R.id.page_valid_code_and_undo_can_not_use;
      TextView pageValidCodeAndUndoCanNotUse = ViewBindings.findChildViewById(rootView, id);
      if (pageValidCodeAndUndoCanNotUse == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all five lookups succeed.
      return new CouponVerifyMobileFragmentBinding((LinearLayout) rootView, btnCommit, etValidCode,
          pageValidCodeAndUndoCanNotUse, tvGetCode, tvMobile);
    }
    // Only reached by a break, so id is the first child not found; the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
