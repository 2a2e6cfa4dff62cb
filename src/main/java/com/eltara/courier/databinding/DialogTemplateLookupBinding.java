/*
 * Binds the dialog_template_lookup layout to an object with typed references to seventeen required
 * child views: seven LinearLayouts and ten TextViews, under a LinearLayout root. Either inflate
 * overload inflates the layout and hands the root to bind, which looks up each child in
 * declaration order and builds the binding only when every one is present. A missing child stops
 * the lookup at that point and raises a NullPointerException naming the resource, so a returned
 * binding never carries a null field. The fields are final and public, so callers reach the views
 * directly and cannot rebind them to another tree.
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

/**
 * 查找模板
 */
public final class DialogTemplateLookupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its LinearLayout type follows from the cast in bind,
   * so the layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutExpressCompany;

  @NonNull
  public final LinearLayout layoutExpressNumber;

  @NonNull
  public final LinearLayout layoutPackageCode;

  @NonNull
  public final LinearLayout layoutSendLink;

  @NonNull
  public final LinearLayout layoutSmsCode;

  @NonNull
  public final LinearLayout lookUpLlAddress;

  @NonNull
  public final LinearLayout lookUpLlPhone;

  @NonNull
  public final TextView lookUpTvAddress;

  @NonNull
  public final TextView lookUpTvPhone;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvExpressCompany;

  @NonNull
  public final TextView tvExpressNumber;

  @NonNull
  public final TextView tvPackageCode;

  @NonNull
  public final TextView tvSendLink;

  @NonNull
  public final TextView tvSmsCode;

  @NonNull
  public final TextView tvTip;

  /**
   * Private so bind is the only way to create an instance, and only after all seventeen lookups
   * have returned non-null views.
   */
  private DialogTemplateLookupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutExpressCompany, @NonNull LinearLayout layoutExpressNumber,
      @NonNull LinearLayout layoutPackageCode, @NonNull LinearLayout layoutSendLink,
      @NonNull LinearLayout layoutSmsCode, @NonNull LinearLayout lookUpLlAddress,
      @NonNull LinearLayout lookUpLlPhone, @NonNull TextView lookUpTvAddress,
      @NonNull TextView lookUpTvPhone, @NonNull TextView submit, @NonNull TextView title,
      @NonNull TextView tvExpressCompany, @NonNull TextView tvExpressNumber,
      @NonNull TextView tvPackageCode, @NonNull TextView tvSendLink,
      @NonNull TextView tvSmsCode, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.layoutExpressCompany = layoutExpressCompany;
    this.layoutExpressNumber = layoutExpressNumber;
    this.layoutPackageCode = layoutPackageCode;
    this.layoutSendLink = layoutSendLink;
    this.layoutSmsCode = layoutSmsCode;
    this.lookUpLlAddress = lookUpLlAddress;
    this.lookUpLlPhone = lookUpLlPhone;
    this.lookUpTvAddress = lookUpTvAddress;
    this.lookUpTvPhone = lookUpTvPhone;
    this.submit = submit;
    this.title = title;
    this.tvExpressCompany = tvExpressCompany;
    this.tvExpressNumber = tvExpressNumber;
    this.tvPackageCode = tvPackageCode;
    this.tvSendLink = tvSendLink;
    this.tvSmsCode = tvSmsCode;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateLookupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false; the
    // root then gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateLookupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent is used only to build layout parameters; attaching
    // is done separately by addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_template_lookup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateLookupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this labelled block early with id set to the failing resource id, so
    // the code after the block can name it; the order of the lookups decides which id is reported
    // when more than one is missing.
    missingId: {
      id = R.id.layout_express_company;
      LinearLayout layoutExpressCompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpressCompany == null) {
        break missingId;
      }

      id = R.id.layout_express_number;
      LinearLayout layoutExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpressNumber == null) {
        break missingId;
      }

      id = R.id.layout_package_code;
      LinearLayout layoutPackageCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackageCode == null) {
        break missingId;
      }

      id = R.id.layout_send_link;
      LinearLayout layoutSendLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendLink == null) {
        break missingId;
      }

      id = R.id.layout_sms_code;
      LinearLayout layoutSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmsCode == null) {
        break missingId;
      }

      id = R.id.lookUp_ll_address;
      LinearLayout lookUpLlAddress = ViewBindings.findChildViewById(rootView, id);
      if (lookUpLlAddress == null) {
        break missingId;
      }

      id = R.id.lookUp_ll_phone;
      LinearLayout lookUpLlPhone = ViewBindings.findChildViewById(rootView, id);
      if (lookUpLlPhone == null) {
        break missingId;
      }

      id = R.id.lookUp_tv_address;
      TextView lookUpTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (lookUpTvAddress == null) {
        break missingId;
      }

      id = R.id.lookUp_tv_phone;
      TextView lookUpTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (lookUpTvPhone == null) {
        break missingId;
      }

      // submit and title use short ids, so they resolve to whichever views inside rootView carry
      // those ids.
      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_express_company;
      TextView tvExpressCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressCompany == null) {
        break missingId;
      }

      id = R.id.tv_express_number;
      TextView tvExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNumber == null) {
        break missingId;
      }

      id = R.id.tv_package_code;
      TextView tvPackageCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageCode == null) {
        break missingId;
      }

      id = R.id.tv_send_link;
      TextView tvSendLink = ViewBindings.findChildViewById(rootView, id);
      if (tvSendLink == null) {
        break missingId;
      }

      id = R.id.tv_sms_code;
      TextView tvSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast throws ClassCastException if
      // the root is some other view type.
      return new DialogTemplateLookupBinding((LinearLayout) rootView, layoutExpressCompany,
          layoutExpressNumber, layoutPackageCode, layoutSendLink, layoutSmsCode, lookUpLlAddress,
          lookUpLlPhone, lookUpTvAddress, lookUpTvPhone, submit, title, tvExpressCompany,
          tvExpressNumber, tvPackageCode, tvSendLink, tvSmsCode, tvTip);
    }
    // Example: if the five layout_ containers are found but lookUp_ll_address is not, id holds
    // R.id.lookUp_ll_address and the message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
