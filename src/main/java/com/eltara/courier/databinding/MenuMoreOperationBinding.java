/*
 * Wraps the inflated more-operations menu layout, whose root is a RelativeLayout, and holds direct
 * references to its thirteen required children: seven TextViews, five plain Views and one
 * LinearLayout. Both inflate overloads end in bind, and bind can also be called on a root that was
 * inflated elsewhere. bind looks up each child by id in a fixed order and constructs the binding
 * only when every lookup succeeds, so every public field is non-null once an instance exists. All
 * fields are final, so a binding always refers to the one view tree it was created from.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class MenuMoreOperationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout
   * instead of a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView menuMoreOperationCancel;

  @NonNull
  public final TextView menuMoreOperationCancelOrder;

  @NonNull
  public final TextView menuMoreOperationEleSave;

  @NonNull
  public final TextView menuMoreOperationExceptionTell;

  /**
   * The five divider fields are typed as plain View, so their lookups accept any view class under
   * those ids; the TextView and LinearLayout lookups instead fail with a ClassCastException at
   * their assignment in bind if the child has another class.
   */
  @NonNull
  public final View menuMoreOperationLineAboveCancelOrder;

  @NonNull
  public final View menuMoreOperationLineAboveEleSave;

  @NonNull
  public final View menuMoreOperationLineAboveExceptionTell;

  @NonNull
  public final View menuMoreOperationLineAbovePackagePic;

  @NonNull
  public final View menuMoreOperationLineAboveRecoverExpressNumber;

  @NonNull
  public final LinearLayout menuMoreOperationMenuPart;

  @NonNull
  public final TextView menuMoreOperationPackagePic;

  @NonNull
  public final TextView menuMoreOperationPassOrder;

  @NonNull
  public final TextView menuMoreOperationRecoverExpressNumber;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null; the constructor stores them without any checks of its own.
   */
  private MenuMoreOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView menuMoreOperationCancel, @NonNull TextView menuMoreOperationCancelOrder,
      @NonNull TextView menuMoreOperationEleSave, @NonNull TextView menuMoreOperationExceptionTell,
      @NonNull View menuMoreOperationLineAboveCancelOrder,
      @NonNull View menuMoreOperationLineAboveEleSave,
      @NonNull View menuMoreOperationLineAboveExceptionTell,
      @NonNull View menuMoreOperationLineAbovePackagePic,
      @NonNull View menuMoreOperationLineAboveRecoverExpressNumber,
      @NonNull LinearLayout menuMoreOperationMenuPart, @NonNull TextView menuMoreOperationPackagePic,
      @NonNull TextView menuMoreOperationPassOrder,
      @NonNull TextView menuMoreOperationRecoverExpressNumber) {
    this.rootView = rootView;
    this.menuMoreOperationCancel = menuMoreOperationCancel;
    this.menuMoreOperationCancelOrder = menuMoreOperationCancelOrder;
    this.menuMoreOperationEleSave = menuMoreOperationEleSave;
    this.menuMoreOperationExceptionTell = menuMoreOperationExceptionTell;
    this.menuMoreOperationLineAboveCancelOrder = menuMoreOperationLineAboveCancelOrder;
    this.menuMoreOperationLineAboveEleSave = menuMoreOperationLineAboveEleSave;
    this.menuMoreOperationLineAboveExceptionTell = menuMoreOperationLineAboveExceptionTell;
    this.menuMoreOperationLineAbovePackagePic = menuMoreOperationLineAbovePackagePic;
    this.menuMoreOperationLineAboveRecoverExpressNumber = menuMoreOperationLineAboveRecoverExpressNumber;
    this.menuMoreOperationMenuPart = menuMoreOperationMenuPart;
    this.menuMoreOperationPackagePic = menuMoreOperationPackagePic;
    this.menuMoreOperationPassOrder = menuMoreOperationPassOrder;
    this.menuMoreOperationRecoverExpressNumber = menuMoreOperationRecoverExpressNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout parameters are not resolved against any container, and
   * the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static MenuMoreOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMoreOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root; with true it
    // would return the parent, and bind would then search and cast the wrong view. The parent is
    // still passed so that the root gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.menu_more_operation, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, otherwise the cast at the end throws a ClassCastException,
   * and that only happens after all thirteen lookups have passed.
   */
  @NonNull
  public static MenuMoreOperationBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first absent child, so only one id is ever
    // reported; for example, if the cancel-order child is absent, id still holds
    // R.id.menu_more_operation_cancel_order when control reaches the message below, and the later
    // lookups never run.
    missingId: {
      id = R.id.menu_more_operation_cancel;
      TextView menuMoreOperationCancel = ViewBindings.findChildViewById(rootView, id);
      if (menuMoreOperationCancel == null) {
        break missingId;
      }

      id = R.id.menu_more_operation_cancel_order;
      TextView menuMoreOperationCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (menuMoreOperationCancelOrder == null) {
        break missingId;
      }

      id = R.id.menu_more_operation_ele_save;
      TextView menuMoreOperationEleSave = ViewBindings.findChildViewById(rootView, id);
      if (menuMoreOperationEleSave == null) {
        break missingId;
      }

      id = R.id.menu_more_operation_exception_tell;
      TextView menuMoreOperationExceptionTell = ViewBindings.findChildViewById(rootView, id);
      if (menuMoreOperationExceptionTell == null) {
        break missingId;
      }

      id = R.id.menu_more_operation_line_above_cancel_order;
      View menuMoreOperationLineAboveCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (menuMoreOperationLineAboveCancelOrder == null) {
        break missingId;
      }

      id = R.id.menu_more_operation_line_above_ele_save;
      View menuMoreOperationLineAboveEleSave = ViewBindings.findChildViewById(rootView, id);
      if (menuMoreOperationLineAboveEleSave == null) {
        break missingId;
      }

      id = R.id.menu_more_operation_line_above_exception_tell;
      View menuMoreOperationLineAboveExceptionTell = ViewBindings.findChildViewById(rootView, id);
      if (menuMoreOperationLineAboveExceptionTell == null) {
        break missingId;
      }

      id = R.id.menu_more_operation_line_above_package_pic;
      View menuMoreOperationLineAbovePackagePic = ViewBindings.findChildViewById(rootView, id);
      if (menuMoreOperationLineAbovePackagePic == null) {
        break missingId;
      }

      id = R.id.menu_more_operation_line_above_recover_express_number;
      View menuMoreOperationLineAboveRecoverExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (menuMoreOperationLineAboveRecoverExpressNumber == null) {
        break missingId;
      }

      id = R.id.menu_more_operation_menu_part;
      LinearLayout menuMoreOperationMenuPart = ViewBindings.findChildViewById(rootView, id);
      if (menuMoreOperationMenuPart == null) {
        break missingId;
      }

      id = R.id.menu_more_operation_package_pic;
      TextView menuMoreOperationPackagePic = ViewBindings.findChildViewById(rootView, id);
      if (menuMoreOperationPackagePic == null) {
        break missingId;
      }

      id = R.id.menu_more_operation_pass_order;
      TextView menuMoreOperationPassOrder = ViewBindings.findChildViewById(rootView, id);
      if (menuMoreOperationPassOrder == null) {
        break missingId;
      }

      id = R.id.menu_more_operation_recover_express_number;
      TextView menuMoreOperationRecoverExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (menuMoreOperationRecoverExpressNumber == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the argument order must match
      // the constructor's parameter order exactly.
      return new MenuMoreOperationBinding((RelativeLayout) rootView, menuMoreOperationCancel,
          menuMoreOperationCancelOrder, menuMoreOperationEleSave, menuMoreOperationExceptionTell,
          menuMoreOperationLineAboveCancelOrder, menuMoreOperationLineAboveEleSave,
          menuMoreOperationLineAboveExceptionTell, menuMoreOperationLineAbovePackagePic,
          menuMoreOperationLineAboveRecoverExpressNumber, menuMoreOperationMenuPart,
          menuMoreOperationPackagePic, menuMoreOperationPassOrder,
          menuMoreOperationRecoverExpressNumber);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names the absent child instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception passes through both inflate overloads unchanged, because neither of them
    // catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
