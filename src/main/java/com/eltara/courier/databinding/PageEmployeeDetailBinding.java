/*
 * Gives typed access to the views of the page_employee_detail layout. Its root is a ScrollView
 * holding an ImageView, five TextViews, a QRCodeView and a RelativeLayout. Both inflate overloads
 * build the view tree and then defer to bind, and bind can also take a tree inflated elsewhere.
 * bind resolves the eight child ids in a fixed order and passes the results to the private
 * constructor, so every binding that exists has all its fields set. The first id that cannot be
 * found ends the call with a NullPointerException naming it.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.zxing.client.android.QRCodeView;
import com.eltara.courier.R;

/**
 * 员工详情
 */
public final class PageEmployeeDetailBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as a ScrollView so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView pageEmployeeDetailHead;

  @NonNull
  public final TextView pageEmployeeDetailMarketName;

  @NonNull
  public final TextView pageEmployeeDetailModify;

  @NonNull
  public final TextView pageEmployeeDetailName;

  @NonNull
  public final TextView pageEmployeeDetailPhone;

  @NonNull
  public final QRCodeView pageEmployeeDetailQrcode;

  @NonNull
  public final TextView pageEmployeeDetailSave;

  @NonNull
  public final RelativeLayout pageEmployeeDetailSavePart;

  /**
   * Private, so bind is the only way to create an instance; it stores the views as passed and
   * checks nothing itself.
   */
  private PageEmployeeDetailBinding(@NonNull ScrollView rootView,
      @NonNull ImageView pageEmployeeDetailHead, @NonNull TextView pageEmployeeDetailMarketName,
      @NonNull TextView pageEmployeeDetailModify, @NonNull TextView pageEmployeeDetailName,
      @NonNull TextView pageEmployeeDetailPhone, @NonNull QRCodeView pageEmployeeDetailQrcode,
      @NonNull TextView pageEmployeeDetailSave, @NonNull RelativeLayout pageEmployeeDetailSavePart) {
    this.rootView = rootView;
    this.pageEmployeeDetailHead = pageEmployeeDetailHead;
    this.pageEmployeeDetailMarketName = pageEmployeeDetailMarketName;
    this.pageEmployeeDetailModify = pageEmployeeDetailModify;
    this.pageEmployeeDetailName = pageEmployeeDetailName;
    this.pageEmployeeDetailPhone = pageEmployeeDetailPhone;
    this.pageEmployeeDetailQrcode = pageEmployeeDetailQrcode;
    this.pageEmployeeDetailSave = pageEmployeeDetailSave;
    this.pageEmployeeDetailSavePart = pageEmployeeDetailSavePart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater returns the layout's own
    // root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.page_employee_detail, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException
    // before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEmployeeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing id, so the
    // code after it can report which view was missing. Only the first missing id is reported,
    // because later ones are never looked up.
    missingId: {
      id = R.id.page_employee_detail_head;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches. The type comes from the declared variable, so a view of another
      // class under this id fails with ClassCastException, not null.
      ImageView pageEmployeeDetailHead = ViewBindings.findChildViewById(rootView, id);
      if (pageEmployeeDetailHead == null) {
        break missingId;
      }

      id = R.id.page_employee_detail_market_name;
      TextView pageEmployeeDetailMarketName = ViewBindings.findChildViewById(rootView, id);
      if (pageEmployeeDetailMarketName == null) {
        break missingId;
      }

      id = R.id.page_employee_detail_modify;
      TextView pageEmployeeDetailModify = ViewBindings.findChildViewById(rootView, id);
      if (pageEmployeeDetailModify == null) {
        break missingId;
      }

      id = R.id.page_employee_detail_name;
      TextView pageEmployeeDetailName = ViewBindings.findChildViewById(rootView, id);
      if (pageEmployeeDetailName == null) {
        break missingId;
      }

      id = R.id.page_employee_detail_phone;
      TextView pageEmployeeDetailPhone = ViewBindings.findChildViewById(rootView, id);
      if (pageEmployeeDetailPhone == null) {
        break missingId;
      }

      id = R.id.page_employee_detail_qrcode;
      QRCodeView pageEmployeeDetailQrcode = ViewBindings.findChildViewById(rootView, id);
      if (pageEmployeeDetailQrcode == null) {
        break missingId;
      }

      id = R.id.page_employee_detail_save;
      TextView pageEmployeeDetailSave = ViewBindings.findChildViewById(rootView, id);
      if (pageEmployeeDetailSave == null) {
        break missingId;
      }

      id = R.id.page_employee_detail_save_part;
      RelativeLayout pageEmployeeDetailSavePart = ViewBindings.findChildViewById(rootView, id);
      if (pageEmployeeDetailSavePart == null) {
        break missingId;
      }

      // The cast assumes rootView is a ScrollView; a root of another type throws
      // ClassCastException here, after all eight lookups have passed.
      return new PageEmployeeDetailBinding((ScrollView) rootView, pageEmployeeDetailHead,
          pageEmployeeDetailMarketName, pageEmployeeDetailModify, pageEmployeeDetailName,
          pageEmployeeDetailPhone, pageEmployeeDetailQrcode, pageEmployeeDetailSave,
          pageEmployeeDetailSavePart);
    }
    // Example: if the head image is found but page_employee_detail_market_name is not, id still
    // holds that second id, and the message ends with its package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
