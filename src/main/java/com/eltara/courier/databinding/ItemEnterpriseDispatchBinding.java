/*
 * Holds typed references to the root LinearLayout and eleven child views of a dispatch list item:
 * a CheckBox, two ImageViews, three nested LinearLayouts and five TextViews. Inflation builds the
 * tree and hands its root to bind. bind resolves every child by id in a fixed order before the
 * private constructor runs, so each public field is non-null once a binding exists. Callers reach
 * the child views through the fields and add the whole item to a container through getRoot.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemEnterpriseDispatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox itemDispatchCbRecPay;

  @NonNull
  public final ImageView itemDispatchIvDelete;

  @NonNull
  public final ImageView itemDispatchIvLogo;

  @NonNull
  public final LinearLayout itemDispatchLlContent;

  @NonNull
  public final LinearLayout itemDispatchLlPkgCode;

  @NonNull
  public final LinearLayout itemDispatchLlPkgContent;

  @NonNull
  public final TextView itemDispatchTvEnterprise;

  @NonNull
  public final TextView itemDispatchTvError;

  @NonNull
  public final TextView itemDispatchTvNumber;

  @NonNull
  public final TextView itemDispatchTvPhone;

  @NonNull
  public final TextView itemDispatchTvPkgCode;

  /**
   * The constructor only stores references; bind is its only caller, so all checking happens
   * there.
   */
  private ItemEnterpriseDispatchBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox itemDispatchCbRecPay, @NonNull ImageView itemDispatchIvDelete,
      @NonNull ImageView itemDispatchIvLogo, @NonNull LinearLayout itemDispatchLlContent,
      @NonNull LinearLayout itemDispatchLlPkgCode, @NonNull LinearLayout itemDispatchLlPkgContent,
      @NonNull TextView itemDispatchTvEnterprise, @NonNull TextView itemDispatchTvError,
      @NonNull TextView itemDispatchTvNumber, @NonNull TextView itemDispatchTvPhone,
      @NonNull TextView itemDispatchTvPkgCode) {
    this.rootView = rootView;
    this.itemDispatchCbRecPay = itemDispatchCbRecPay;
    this.itemDispatchIvDelete = itemDispatchIvDelete;
    this.itemDispatchIvLogo = itemDispatchIvLogo;
    this.itemDispatchLlContent = itemDispatchLlContent;
    this.itemDispatchLlPkgCode = itemDispatchLlPkgCode;
    this.itemDispatchLlPkgContent = itemDispatchLlPkgContent;
    this.itemDispatchTvEnterprise = itemDispatchTvEnterprise;
    this.itemDispatchTvError = itemDispatchTvError;
    this.itemDispatchTvNumber = itemDispatchTvNumber;
    this.itemDispatchTvPhone = itemDispatchTvPhone;
    this.itemDispatchTvPkgCode = itemDispatchTvPkgCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the root for the caller to add to a
   * container.
   */
  @NonNull
  public static ItemEnterpriseDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnterpriseDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root take layout parameters from parent
    // without being added; the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_enterprise_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnterpriseDispatchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each break leaves this block and skips the return, reaching the resource lookup with id set
    // to the view that failed. Order matters only for reporting: if both item_dispatch_tv_error
    // and item_dispatch_tv_pkgCode are missing, the error view is checked first, so its id is the
    // one named.
    missingId: {
      id = R.id.item_dispatch_cb_recPay;
      // findChildViewById searches all descendants of the root, not just its direct children, so a
      // view nested inside one of the LinearLayouts is still found.
      CheckBox itemDispatchCbRecPay = ViewBindings.findChildViewById(rootView, id);
      if (itemDispatchCbRecPay == null) {
        break missingId;
      }

      id = R.id.item_dispatch_iv_delete;
      ImageView itemDispatchIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDispatchIvDelete == null) {
        break missingId;
      }

      id = R.id.item_dispatch_iv_logo;
      ImageView itemDispatchIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemDispatchIvLogo == null) {
        break missingId;
      }

      id = R.id.item_dispatch_ll_content;
      LinearLayout itemDispatchLlContent = ViewBindings.findChildViewById(rootView, id);
      if (itemDispatchLlContent == null) {
        break missingId;
      }

      id = R.id.item_dispatch_ll_pkgCode;
      LinearLayout itemDispatchLlPkgCode = ViewBindings.findChildViewById(rootView, id);
      if (itemDispatchLlPkgCode == null) {
        break missingId;
      }

      id = R.id.item_dispatch_ll_pkgContent;
      LinearLayout itemDispatchLlPkgContent = ViewBindings.findChildViewById(rootView, id);
      if (itemDispatchLlPkgContent == null) {
        break missingId;
      }

      id = R.id.item_dispatch_tv_enterprise;
      TextView itemDispatchTvEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (itemDispatchTvEnterprise == null) {
        break missingId;
      }

      id = R.id.item_dispatch_tv_error;
      TextView itemDispatchTvError = ViewBindings.findChildViewById(rootView, id);
      if (itemDispatchTvError == null) {
        break missingId;
      }

      id = R.id.item_dispatch_tv_number;
      TextView itemDispatchTvNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemDispatchTvNumber == null) {
        break missingId;
      }

      id = R.id.item_dispatch_tv_phone;
      TextView itemDispatchTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemDispatchTvPhone == null) {
        break missingId;
      }

      id = R.id.item_dispatch_tv_pkgCode;
      TextView itemDispatchTvPkgCode = ViewBindings.findChildViewById(rootView, id);
      if (itemDispatchTvPkgCode == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast needs the layout's root to be a
      // LinearLayout or it throws ClassCastException.
      return new ItemEnterpriseDispatchBinding((LinearLayout) rootView, itemDispatchCbRecPay,
          itemDispatchIvDelete, itemDispatchIvLogo, itemDispatchLlContent, itemDispatchLlPkgCode,
          itemDispatchLlPkgContent, itemDispatchTvEnterprise, itemDispatchTvError,
          itemDispatchTvNumber, itemDispatchTvPhone, itemDispatchTvPkgCode);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the
    // NullPointerException names the missing view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
