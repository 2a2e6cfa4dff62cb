/*
 * Binds the page_apply_account_input_info layout: a LinearLayout root, five StandardItem rows and
 * one commit TextView. inflate builds the tree and passes it to bind, which checks the ids one
 * after another and returns a binding only when all six are present. A failed lookup turns into a
 * NullPointerException that names the first id it could not find.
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
import com.eltara.widget.StandardItem;

public final class PageApplyAccountInputInfoBinding implements ViewBinding {
  /**
   * This is the layout root, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StandardItem pageApplyAccountInputInfoArea;

  @NonNull
  public final TextView pageApplyAccountInputInfoCommit;

  @NonNull
  public final StandardItem pageApplyAccountInputInfoContact;

  @NonNull
  public final StandardItem pageApplyAccountInputInfoDetailAddress;

  @NonNull
  public final StandardItem pageApplyAccountInputInfoNetPoint;

  @NonNull
  public final StandardItem pageApplyAccountInputInfoPhone;

  /**
   * The constructor is private, so a binding exists only after bind has found every view.
   */
  private PageApplyAccountInputInfoBinding(@NonNull LinearLayout rootView,
      @NonNull StandardItem pageApplyAccountInputInfoArea,
      @NonNull TextView pageApplyAccountInputInfoCommit,
      @NonNull StandardItem pageApplyAccountInputInfoContact,
      @NonNull StandardItem pageApplyAccountInputInfoDetailAddress,
      @NonNull StandardItem pageApplyAccountInputInfoNetPoint,
      @NonNull StandardItem pageApplyAccountInputInfoPhone) {
    this.rootView = rootView;
    this.pageApplyAccountInputInfoArea = pageApplyAccountInputInfoArea;
    this.pageApplyAccountInputInfoCommit = pageApplyAccountInputInfoCommit;
    this.pageApplyAccountInputInfoContact = pageApplyAccountInputInfoContact;
    this.pageApplyAccountInputInfoDetailAddress = pageApplyAccountInputInfoDetailAddress;
    this.pageApplyAccountInputInfoNetPoint = pageApplyAccountInputInfoNetPoint;
    this.pageApplyAccountInputInfoPhone = pageApplyAccountInputInfoPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageApplyAccountInputInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given parent layout params. The
    // caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageApplyAccountInputInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root is returned, while parent, if given, still
    // supplies layout params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.page_apply_account_input_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after attaching. A missing id therefore throws while the view already sits in
    // parent.
    return bind(root);
  }

  @NonNull
  public static PageApplyAccountInputInfoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Success returns from inside the labelled block. Falling out of it happens only through a
    // break on a null lookup.
    missingId: {
      // Lookups follow this order, so the first gap is the one reported. For example, with area
      // present and commit absent, the message names the commit id.
      id = R.id.page_apply_account_input_info_area;
      StandardItem pageApplyAccountInputInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (pageApplyAccountInputInfoArea == null) {
        break missingId;
      }

      id = R.id.page_apply_account_input_info_commit;
      TextView pageApplyAccountInputInfoCommit = ViewBindings.findChildViewById(rootView, id);
      if (pageApplyAccountInputInfoCommit == null) {
        break missingId;
      }

      id = R.id.page_apply_account_input_info_contact;
      StandardItem pageApplyAccountInputInfoContact = ViewBindings.findChildViewById(rootView, id);
      if (pageApplyAccountInputInfoContact == null) {
        break missingId;
      }

      // A view with the right id but not a StandardItem fails the assignment with
      // ClassCastException, not with the missing-id error.
      id = R.id.page_apply_account_input_info_detail_address;
      StandardItem pageApplyAccountInputInfoDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (pageApplyAccountInputInfoDetailAddress == null) {
        break missingId;
      }

      id = R.id.page_apply_account_input_info_net_point;
      StandardItem pageApplyAccountInputInfoNetPoint = ViewBindings.findChildViewById(rootView, id);
      if (pageApplyAccountInputInfoNetPoint == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all six children were found.
      id = R.id.page_apply_account_input_info_phone;
      StandardItem pageApplyAccountInputInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (pageApplyAccountInputInfoPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a LinearLayout.
      return new PageApplyAccountInputInfoBinding((LinearLayout) rootView,
          pageApplyAccountInputInfoArea, pageApplyAccountInputInfoCommit,
          pageApplyAccountInputInfoContact, pageApplyAccountInputInfoDetailAddress,
          pageApplyAccountInputInfoNetPoint, pageApplyAccountInputInfoPhone);
    }
    // getResourceName turns the id into package:type/entry text, giving a message like "Missing
    // required view with ID: <package>:id/page_apply_account_input_info_phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
