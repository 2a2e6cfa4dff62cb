/*
 * Binds the page_anyidi_auth layout to typed fields: a LinearLayout root, six StandardItem rows
 * and two TextViews. inflate creates the tree from that layout and defers to bind, which resolves
 * each child id in turn. The binding is built only when every id is found. A missing id ends bind
 * with a NullPointerException naming that id, so a constructed binding never holds a null field.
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

public final class PageAnyidiAuthBinding implements ViewBinding {
  /**
   * This is the layout root, returned by getRoot and typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StandardItem pageAnyidiAuthCompany;

  @NonNull
  public final StandardItem pageAnyidiAuthIdNumber;

  @NonNull
  public final StandardItem pageAnyidiAuthName;

  @NonNull
  public final StandardItem pageAnyidiAuthNetPointCode;

  @NonNull
  public final StandardItem pageAnyidiAuthNetPointName;

  @NonNull
  public final StandardItem pageAnyidiAuthPhone;

  @NonNull
  public final TextView pageAnyidiAuthTextAboutRegisterAnyidi;

  @NonNull
  public final TextView pageAnyidiAuthToAuthAndOpen;

  /**
   * Only bind calls this constructor, and only with references it has already checked for null.
   */
  private PageAnyidiAuthBinding(@NonNull LinearLayout rootView,
      @NonNull StandardItem pageAnyidiAuthCompany,
      @NonNull StandardItem pageAnyidiAuthIdNumber, @NonNull StandardItem pageAnyidiAuthName,
      @NonNull StandardItem pageAnyidiAuthNetPointCode,
      @NonNull StandardItem pageAnyidiAuthNetPointName,
      @NonNull StandardItem pageAnyidiAuthPhone,
      @NonNull TextView pageAnyidiAuthTextAboutRegisterAnyidi,
      @NonNull TextView pageAnyidiAuthToAuthAndOpen) {
    this.rootView = rootView;
    this.pageAnyidiAuthCompany = pageAnyidiAuthCompany;
    this.pageAnyidiAuthIdNumber = pageAnyidiAuthIdNumber;
    this.pageAnyidiAuthName = pageAnyidiAuthName;
    this.pageAnyidiAuthNetPointCode = pageAnyidiAuthNetPointCode;
    this.pageAnyidiAuthNetPointName = pageAnyidiAuthNetPointName;
    this.pageAnyidiAuthPhone = pageAnyidiAuthPhone;
    this.pageAnyidiAuthTextAboutRegisterAnyidi = pageAnyidiAuthTextAboutRegisterAnyidi;
    this.pageAnyidiAuthToAuthAndOpen = pageAnyidiAuthToAuthAndOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAnyidiAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view comes back unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAnyidiAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root and not parent.
    // Attachment, when asked for, is done by the next lines.
    View root = inflater.inflate(R.layout.page_anyidi_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAnyidiAuthBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Leaving this block early by break is the only route to the throw below. Completing it always
    // returns a binding.
    missingId: {
      // The order decides which id is reported. If page_anyidi_auth_name is absent, id holds that
      // value at the break, even though company and id_number were found before it.
      id = R.id.page_anyidi_auth_company;
      StandardItem pageAnyidiAuthCompany = ViewBindings.findChildViewById(rootView, id);
      if (pageAnyidiAuthCompany == null) {
        break missingId;
      }

      id = R.id.page_anyidi_auth_id_number;
      StandardItem pageAnyidiAuthIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageAnyidiAuthIdNumber == null) {
        break missingId;
      }

      id = R.id.page_anyidi_auth_name;
      StandardItem pageAnyidiAuthName = ViewBindings.findChildViewById(rootView, id);
      if (pageAnyidiAuthName == null) {
        break missingId;
      }

      id = R.id.page_anyidi_auth_net_point_code;
      StandardItem pageAnyidiAuthNetPointCode = ViewBindings.findChildViewById(rootView, id);
      if (pageAnyidiAuthNetPointCode == null) {
        break missingId;
      }

      id = R.id.page_anyidi_auth_net_point_name;
      StandardItem pageAnyidiAuthNetPointName = ViewBindings.findChildViewById(rootView, id);
      if (pageAnyidiAuthNetPointName == null) {
        break missingId;
      }

      id = R.id.page_anyidi_auth_phone;
      StandardItem pageAnyidiAuthPhone = ViewBindings.findChildViewById(rootView, id);
      if (pageAnyidiAuthPhone == null) {
        break missingId;
      }

      // The two TextViews are looked up last. A view of another class at either id fails the
      // implicit cast with ClassCastException.
      id = R.id.page_anyidi_auth_text_about_register_anyidi;
      TextView pageAnyidiAuthTextAboutRegisterAnyidi = ViewBindings.findChildViewById(rootView, id);
      if (pageAnyidiAuthTextAboutRegisterAnyidi == null) {
        break missingId;
      }

      id = R.id.page_anyidi_auth_to_auth_and_open;
      TextView pageAnyidiAuthToAuthAndOpen = ViewBindings.findChildViewById(rootView, id);
      if (pageAnyidiAuthToAuthAndOpen == null) {
        break missingId;
      }

      // The cast to LinearLayout throws if the layout root is some other type.
      return new PageAnyidiAuthBinding((LinearLayout) rootView, pageAnyidiAuthCompany,
          pageAnyidiAuthIdNumber, pageAnyidiAuthName, pageAnyidiAuthNetPointCode,
          pageAnyidiAuthNetPointName, pageAnyidiAuthPhone, pageAnyidiAuthTextAboutRegisterAnyidi,
          pageAnyidiAuthToAuthAndOpen);
    }
    // id still holds the last id tried, which is the missing one. getResourceName gives it in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
