/*
 * Gives the add-new-employee page typed access to its RelativeLayout root and eighteen child
 * views: switches, text views, image views, linear layouts and StandardItem rows. An instance
 * comes from inflate, which builds the tree from R.layout.page_add_new_employee, or from bind on a
 * tree the caller already holds. Both paths end in bind, which looks up every child by id in a
 * fixed order. The binding is constructed only when all of those lookups succeed, so every public
 * field is non-null for its whole life. Otherwise bind throws, naming the first id it could not
 * find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.StandardItem;
import com.eltara.widget.customswitch.SwitchView;

public final class PageAddNewEmployeeBinding implements ViewBinding {
  /**
   * This is the layout root. It is reached only through getRoot, which returns it typed as
   * RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three SwitchView fields are resolved in bind like the rest. A view that has the right id
   * but a different class fails the implicit cast there with ClassCastException, not with the
   * missing-id error.
   */
  @NonNull
  public final SwitchView createOrModifyMonthPeopleInfoCancel;

  @NonNull
  public final SwitchView createOrModifyMonthPeopleInfoOrderFilter;

  @NonNull
  public final SwitchView createOrModifyMonthPeopleInfoShare;

  @NonNull
  public final TextView createOrModifyMonthPeopleInfoTipsAboutOrderFilterClose;

  @NonNull
  public final LinearLayout employeeExpressBrandShare;

  @NonNull
  public final LinearLayout employeeExpressBrandShareLlContent;

  @NonNull
  public final TextView employeeExpressBrandShareLoadFailure;

  @NonNull
  public final ImageView employeePermissionsIvSkip;

  @NonNull
  public final LinearLayout employeePermissionsLlContent;

  @NonNull
  public final TextView employeePermissionsTvContent;

  @NonNull
  public final SwitchView employeeUpgradeSwitch;

  @NonNull
  public final TextView itemEmployeeTvIdentity;

  @NonNull
  public final TextView pageAddNewEmployeeEnsure;

  @NonNull
  public final ImageView pageAddNewEmployeeHead;

  @NonNull
  public final TextView pageAddNewEmployeeIdentity;

  @NonNull
  public final StandardItem pageAddNewEmployeeName;

  @NonNull
  public final StandardItem pageAddNewEmployeePhone;

  @NonNull
  public final ImageView skipIvIcon;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked against null. It stores the references without checking them again.
   */
  private PageAddNewEmployeeBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchView createOrModifyMonthPeopleInfoCancel,
      @NonNull SwitchView createOrModifyMonthPeopleInfoOrderFilter,
      @NonNull SwitchView createOrModifyMonthPeopleInfoShare,
      @NonNull TextView createOrModifyMonthPeopleInfoTipsAboutOrderFilterClose,
      @NonNull LinearLayout employeeExpressBrandShare,
      @NonNull LinearLayout employeeExpressBrandShareLlContent,
      @NonNull TextView employeeExpressBrandShareLoadFailure,
      @NonNull ImageView employeePermissionsIvSkip,
      @NonNull LinearLayout employeePermissionsLlContent,
      @NonNull TextView employeePermissionsTvContent, @NonNull SwitchView employeeUpgradeSwitch,
      @NonNull TextView itemEmployeeTvIdentity, @NonNull TextView pageAddNewEmployeeEnsure,
      @NonNull ImageView pageAddNewEmployeeHead, @NonNull TextView pageAddNewEmployeeIdentity,
      @NonNull StandardItem pageAddNewEmployeeName, @NonNull StandardItem pageAddNewEmployeePhone,
      @NonNull ImageView skipIvIcon) {
    this.rootView = rootView;
    this.createOrModifyMonthPeopleInfoCancel = createOrModifyMonthPeopleInfoCancel;
    this.createOrModifyMonthPeopleInfoOrderFilter = createOrModifyMonthPeopleInfoOrderFilter;
    this.createOrModifyMonthPeopleInfoShare = createOrModifyMonthPeopleInfoShare;
    this.createOrModifyMonthPeopleInfoTipsAboutOrderFilterClose = createOrModifyMonthPeopleInfoTipsAboutOrderFilterClose;
    this.employeeExpressBrandShare = employeeExpressBrandShare;
    this.employeeExpressBrandShareLlContent = employeeExpressBrandShareLlContent;
    this.employeeExpressBrandShareLoadFailure = employeeExpressBrandShareLoadFailure;
    this.employeePermissionsIvSkip = employeePermissionsIvSkip;
    this.employeePermissionsLlContent = employeePermissionsLlContent;
    this.employeePermissionsTvContent = employeePermissionsTvContent;
    this.employeeUpgradeSwitch = employeeUpgradeSwitch;
    this.itemEmployeeTvIdentity = itemEmployeeTvIdentity;
    this.pageAddNewEmployeeEnsure = pageAddNewEmployeeEnsure;
    this.pageAddNewEmployeeHead = pageAddNewEmployeeHead;
    this.pageAddNewEmployeeIdentity = pageAddNewEmployeeIdentity;
    this.pageAddNewEmployeeName = pageAddNewEmployeeName;
    this.pageAddNewEmployeePhone = pageAddNewEmployeePhone;
    this.skipIvIcon = skipIvIcon;
  }

  /**
   * This narrows the ViewBinding return type, so callers get the RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAddNewEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAddNewEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because true would make the inflater return parent
    // instead of the layout root. Attaching is therefore done by hand on the next lines.
    View root = inflater.inflate(R.layout.page_add_new_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. A missing view therefore throws when the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static PageAddNewEmployeeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Full success returns from inside the block. The only way out of it is a break, so the code
    // after the block runs only when a view is missing.
    missingId: {
      // Lookups run in this order and stop at the first null. For example, if both the cancel
      // switch and the phone item are absent, only the cancel id is reported.
      id = R.id.create_or_modify_month_people_info_cancel;
      SwitchView createOrModifyMonthPeopleInfoCancel = ViewBindings.findChildViewById(rootView, id);
      if (createOrModifyMonthPeopleInfoCancel == null) {
        break missingId;
      }

      id = R.id.create_or_modify_month_people_info_order_filter;
      SwitchView createOrModifyMonthPeopleInfoOrderFilter = ViewBindings.findChildViewById(rootView, id);
      if (createOrModifyMonthPeopleInfoOrderFilter == null) {
        break missingId;
      }

      id = R.id.create_or_modify_month_people_info_share;
      SwitchView createOrModifyMonthPeopleInfoShare = ViewBindings.findChildViewById(rootView, id);
      if (createOrModifyMonthPeopleInfoShare == null) {
        break missingId;
      }

      id = R.id.create_or_modify_month_people_info_tips_about_order_filter_close;
      TextView createOrModifyMonthPeopleInfoTipsAboutOrderFilterClose = ViewBindings.findChildViewById(rootView, id);
      if (createOrModifyMonthPeopleInfoTipsAboutOrderFilterClose == null) {
        break missingId;
      }

      id = R.id.employee_expressBrand_share;
      LinearLayout employeeExpressBrandShare = ViewBindings.findChildViewById(rootView, id);
      if (employeeExpressBrandShare == null) {
        break missingId;
      }

      id = R.id.employee_expressBrand_share_ll_content;
      LinearLayout employeeExpressBrandShareLlContent = ViewBindings.findChildViewById(rootView, id);
      if (employeeExpressBrandShareLlContent == null) {
        break missingId;
      }

      id = R.id.employee_expressBrand_share_load_failure;
      TextView employeeExpressBrandShareLoadFailure = ViewBindings.findChildViewById(rootView, id);
      if (employeeExpressBrandShareLoadFailure == null) {
        break missingId;
      }

      id = R.id.employee_permissions_iv_skip;
      ImageView employeePermissionsIvSkip = ViewBindings.findChildViewById(rootView, id);
      if (employeePermissionsIvSkip == null) {
        break missingId;
      }

      id = R.id.employee_permissions_ll_content;
      LinearLayout employeePermissionsLlContent = ViewBindings.findChildViewById(rootView, id);
      if (employeePermissionsLlContent == null) {
        break missingId;
      }

      id = R.id.employee_permissions_tv_content;
      TextView employeePermissionsTvContent = ViewBindings.findChildViewById(rootView, id);
      if (employeePermissionsTvContent == null) {
        break missingId;
      }

      // A view that the page may hide at run time still has to exist in the layout, since any null
      // is treated as a missing id.
      id = R.id.employee_upgrade_switch;
      SwitchView employeeUpgradeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (employeeUpgradeSwitch == null) {
        break missingId;
      }

      id = R.id.item_employee_tv_identity;
      TextView itemEmployeeTvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (itemEmployeeTvIdentity == null) {
        break missingId;
      }

      id = R.id.page_add_new_employee_ensure;
      TextView pageAddNewEmployeeEnsure = ViewBindings.findChildViewById(rootView, id);
      if (pageAddNewEmployeeEnsure == null) {
        break missingId;
      }

      id = R.id.page_add_new_employee_head;
      ImageView pageAddNewEmployeeHead = ViewBindings.findChildViewById(rootView, id);
      if (pageAddNewEmployeeHead == null) {
        break missingId;
      }

      id = R.id.page_add_new_employee_identity;
      TextView pageAddNewEmployeeIdentity = ViewBindings.findChildViewById(rootView, id);
      if (pageAddNewEmployeeIdentity == null) {
        break missingId;
      }

      // The name and phone rows must be StandardItem views, or a subclass of it, in the layout.
      // Any other class makes this assignment throw ClassCastException.
      id = R.id.page_add_new_employee_name;
      StandardItem pageAddNewEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (pageAddNewEmployeeName == null) {
        break missingId;
      }

      id = R.id.page_add_new_employee_phone;
      StandardItem pageAddNewEmployeePhone = ViewBindings.findChildViewById(rootView, id);
      if (pageAddNewEmployeePhone == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all eighteen ids resolved.
      id = R.id.skip_iv_icon;
      ImageView skipIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (skipIvIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout. It runs
      // only after every child has been found.
      return new PageAddNewEmployeeBinding((RelativeLayout) rootView,
          createOrModifyMonthPeopleInfoCancel, createOrModifyMonthPeopleInfoOrderFilter,
          createOrModifyMonthPeopleInfoShare, createOrModifyMonthPeopleInfoTipsAboutOrderFilterClose,
          employeeExpressBrandShare, employeeExpressBrandShareLlContent,
          employeeExpressBrandShareLoadFailure, employeePermissionsIvSkip,
          employeePermissionsLlContent, employeePermissionsTvContent, employeeUpgradeSwitch,
          itemEmployeeTvIdentity, pageAddNewEmployeeEnsure, pageAddNewEmployeeHead,
          pageAddNewEmployeeIdentity, pageAddNewEmployeeName, pageAddNewEmployeePhone, skipIvIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name. The message then
    // reads like "Missing required view with ID: <package>:id/skip_iv_icon".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise of bind, so callers never have to null-check the result
    // or its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
