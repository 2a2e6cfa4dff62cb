/*
 * Binds the menu_choose_company_and_service_type layout to typed references for its RelativeLayout
 * root and the views inside it: two WheelView pickers, one for company and one for service type,
 * the cancel and ensure texts, a title and a DetailTipView. Either inflate overload builds the
 * tree and hands it to bind, which checks six children in a fixed order and reuses the root for
 * the super-parent field. The private constructor is reached only after every lookup succeeds, so
 * all public fields are non-null. A caller that reads both wheels from one binding is reading
 * views from the same inflated tree.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cncoderx.wheelview.WheelView;
import com.eltara.courier.R;
import com.eltara.courier.order_detail.widget.DetailTipView;

public final class MenuChooseCompanyAndServiceTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView menuChooseCompanyAndServiceTypeWheelCancel;

  /**
   * Picker from the com.cncoderx.wheelview library for the company column.
   */
  @NonNull
  public final WheelView menuChooseCompanyAndServiceTypeWheelCompany;

  @NonNull
  public final TextView menuChooseCompanyAndServiceTypeWheelEnsure;

  /**
   * Second picker from the same library, for the service-type column.
   */
  @NonNull
  public final WheelView menuChooseCompanyAndServiceTypeWheelServiceType;

  /**
   * The same object as rootView; bind assigns it from the cast root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout menuChooseCompanyAndServiceTypeWheelSuperParent;

  /**
   * Project view type, found like the other children by its id.
   */
  @NonNull
  public final DetailTipView menuChooseCompanyAndServiceTypeWheelTips;

  @NonNull
  public final TextView menuChooseCompanyAndServiceTypeWheelTitle;

  private MenuChooseCompanyAndServiceTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView menuChooseCompanyAndServiceTypeWheelCancel,
      @NonNull WheelView menuChooseCompanyAndServiceTypeWheelCompany,
      @NonNull TextView menuChooseCompanyAndServiceTypeWheelEnsure,
      @NonNull WheelView menuChooseCompanyAndServiceTypeWheelServiceType,
      @NonNull RelativeLayout menuChooseCompanyAndServiceTypeWheelSuperParent,
      @NonNull DetailTipView menuChooseCompanyAndServiceTypeWheelTips,
      @NonNull TextView menuChooseCompanyAndServiceTypeWheelTitle) {
    this.rootView = rootView;
    this.menuChooseCompanyAndServiceTypeWheelCancel = menuChooseCompanyAndServiceTypeWheelCancel;
    this.menuChooseCompanyAndServiceTypeWheelCompany = menuChooseCompanyAndServiceTypeWheelCompany;
    this.menuChooseCompanyAndServiceTypeWheelEnsure = menuChooseCompanyAndServiceTypeWheelEnsure;
    this.menuChooseCompanyAndServiceTypeWheelServiceType = menuChooseCompanyAndServiceTypeWheelServiceType;
    this.menuChooseCompanyAndServiceTypeWheelSuperParent = menuChooseCompanyAndServiceTypeWheelSuperParent;
    this.menuChooseCompanyAndServiceTypeWheelTips = menuChooseCompanyAndServiceTypeWheelTips;
    this.menuChooseCompanyAndServiceTypeWheelTitle = menuChooseCompanyAndServiceTypeWheelTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuChooseCompanyAndServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root stays detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuChooseCompanyAndServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; a supplied parent only contributes layout
    // params, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.menu_choose_company_and_service_type, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so the parent must not be null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuChooseCompanyAndServiceTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order cancel, company, ensure, service type, tips, title. Each one stores
    // its id first, so the break leaves the id of the first view missing in that order; with both
    // wheels absent, the message names the company wheel because it is checked first.
    missingId: {
      id = R.id.menu_choose_company_and_service_type_wheel_cancel;
      TextView menuChooseCompanyAndServiceTypeWheelCancel = ViewBindings.findChildViewById(rootView, id);
      if (menuChooseCompanyAndServiceTypeWheelCancel == null) {
        break missingId;
      }

      id = R.id.menu_choose_company_and_service_type_wheel_company;
      WheelView menuChooseCompanyAndServiceTypeWheelCompany = ViewBindings.findChildViewById(rootView, id);
      if (menuChooseCompanyAndServiceTypeWheelCompany == null) {
        break missingId;
      }

      id = R.id.menu_choose_company_and_service_type_wheel_ensure;
      TextView menuChooseCompanyAndServiceTypeWheelEnsure = ViewBindings.findChildViewById(rootView, id);
      if (menuChooseCompanyAndServiceTypeWheelEnsure == null) {
        break missingId;
      }

      id = R.id.menu_choose_company_and_service_type_wheel_service_type;
      WheelView menuChooseCompanyAndServiceTypeWheelServiceType = ViewBindings.findChildViewById(rootView, id);
      if (menuChooseCompanyAndServiceTypeWheelServiceType == null) {
        break missingId;
      }

      // No lookup is needed because ViewBindings.findChildViewById only searches below the root,
      // and the root is this view. The id still holds the service-type id here, but that lookup
      // already succeeded, so it cannot be reported by mistake.
      RelativeLayout menuChooseCompanyAndServiceTypeWheelSuperParent = (RelativeLayout) rootView;

      id = R.id.menu_choose_company_and_service_type_wheel_tips;
      DetailTipView menuChooseCompanyAndServiceTypeWheelTips = ViewBindings.findChildViewById(rootView, id);
      if (menuChooseCompanyAndServiceTypeWheelTips == null) {
        break missingId;
      }

      id = R.id.menu_choose_company_and_service_type_wheel_title;
      TextView menuChooseCompanyAndServiceTypeWheelTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuChooseCompanyAndServiceTypeWheelTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a RelativeLayout, after
      // all six children have been found.
      return new MenuChooseCompanyAndServiceTypeBinding((RelativeLayout) rootView,
          menuChooseCompanyAndServiceTypeWheelCancel, menuChooseCompanyAndServiceTypeWheelCompany,
          menuChooseCompanyAndServiceTypeWheelEnsure, menuChooseCompanyAndServiceTypeWheelServiceType,
          menuChooseCompanyAndServiceTypeWheelSuperParent, menuChooseCompanyAndServiceTypeWheelTips,
          menuChooseCompanyAndServiceTypeWheelTitle);
    }
    // getResourceName gives the package:type/entry name for the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
