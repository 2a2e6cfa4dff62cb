/*
 * Binds the menu_ele_order_left_count layout to typed references for its RelativeLayout root and
 * ten descendants: a cancel ImageView, six TextViews, a QMUILoadingView and two LinearLayouts
 * named for the eleNum and loading views. inflate builds the tree and hands it to bind, which
 * checks the ten ids one after another and stops at the first one it cannot find. The private
 * constructor is called only after all ten lookups succeed, so every public field is non-null. The
 * binding only holds references; anything shown or hidden in these views is up to the caller.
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
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class MenuEleOrderLeftCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView eleOrderLeftCountMenuCancel;

  @NonNull
  public final TextView eleOrderLeftCountMenuChildOrderInfo;

  /**
   * The name is used as it stands; the field is a TextView found by
   * R.id.ele_order_left_count_menu_da_tou_bi.
   */
  @NonNull
  public final TextView eleOrderLeftCountMenuDaTouBi;

  @NonNull
  public final TextView eleOrderLeftCountMenuLeft;

  @NonNull
  public final TextView eleOrderLeftCountMenuNumber;

  @NonNull
  public final TextView eleOrderLeftCountMenuTextLeft;

  @NonNull
  public final TextView eleOrderLeftCountMenuToPrint;

  /**
   * Loading indicator from the QMUI library, found by its id like the other children.
   */
  @NonNull
  public final QMUILoadingView emptyViewLoading;

  /**
   * This LinearLayout and the one below are resolved independently by their own ids.
   */
  @NonNull
  public final LinearLayout llEleNumView;

  @NonNull
  public final LinearLayout llLoadingView;

  /**
   * Called only from bind, with arguments in the same order as the lookups.
   */
  private MenuEleOrderLeftCountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView eleOrderLeftCountMenuCancel,
      @NonNull TextView eleOrderLeftCountMenuChildOrderInfo,
      @NonNull TextView eleOrderLeftCountMenuDaTouBi, @NonNull TextView eleOrderLeftCountMenuLeft,
      @NonNull TextView eleOrderLeftCountMenuNumber, @NonNull TextView eleOrderLeftCountMenuTextLeft,
      @NonNull TextView eleOrderLeftCountMenuToPrint, @NonNull QMUILoadingView emptyViewLoading,
      @NonNull LinearLayout llEleNumView, @NonNull LinearLayout llLoadingView) {
    this.rootView = rootView;
    this.eleOrderLeftCountMenuCancel = eleOrderLeftCountMenuCancel;
    this.eleOrderLeftCountMenuChildOrderInfo = eleOrderLeftCountMenuChildOrderInfo;
    this.eleOrderLeftCountMenuDaTouBi = eleOrderLeftCountMenuDaTouBi;
    this.eleOrderLeftCountMenuLeft = eleOrderLeftCountMenuLeft;
    this.eleOrderLeftCountMenuNumber = eleOrderLeftCountMenuNumber;
    this.eleOrderLeftCountMenuTextLeft = eleOrderLeftCountMenuTextLeft;
    this.eleOrderLeftCountMenuToPrint = eleOrderLeftCountMenuToPrint;
    this.emptyViewLoading = emptyViewLoading;
    this.llEleNumView = llEleNumView;
    this.llLoadingView = llLoadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuEleOrderLeftCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuEleOrderLeftCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so any parent given only supplies layout params;
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.menu_ele_order_left_count, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuEleOrderLeftCountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from the cancel view to ll_loading_view, and each id is stored before its
    // search. If ll_loading_view alone were missing, the nine lookups before it would succeed, the
    // break would leave R.id.ll_loading_view in id, and the exception would name that view.
    missingId: {
      id = R.id.ele_order_left_count_menu_cancel;
      ImageView eleOrderLeftCountMenuCancel = ViewBindings.findChildViewById(rootView, id);
      if (eleOrderLeftCountMenuCancel == null) {
        break missingId;
      }

      id = R.id.ele_order_left_count_menu_child_order_info;
      TextView eleOrderLeftCountMenuChildOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (eleOrderLeftCountMenuChildOrderInfo == null) {
        break missingId;
      }

      id = R.id.ele_order_left_count_menu_da_tou_bi;
      TextView eleOrderLeftCountMenuDaTouBi = ViewBindings.findChildViewById(rootView, id);
      if (eleOrderLeftCountMenuDaTouBi == null) {
        break missingId;
      }

      id = R.id.ele_order_left_count_menu_left;
      TextView eleOrderLeftCountMenuLeft = ViewBindings.findChildViewById(rootView, id);
      if (eleOrderLeftCountMenuLeft == null) {
        break missingId;
      }

      id = R.id.ele_order_left_count_menu_number;
      TextView eleOrderLeftCountMenuNumber = ViewBindings.findChildViewById(rootView, id);
      if (eleOrderLeftCountMenuNumber == null) {
        break missingId;
      }

      id = R.id.ele_order_left_count_menu_text_left;
      TextView eleOrderLeftCountMenuTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (eleOrderLeftCountMenuTextLeft == null) {
        break missingId;
      }

      id = R.id.ele_order_left_count_menu_to_print;
      TextView eleOrderLeftCountMenuToPrint = ViewBindings.findChildViewById(rootView, id);
      if (eleOrderLeftCountMenuToPrint == null) {
        break missingId;
      }

      // This id does not start with the ele_order_left_count prefix, yet it is required exactly
      // like the others; a missing one stops the binding.
      id = R.id.empty_view_loading;
      QMUILoadingView emptyViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLoading == null) {
        break missingId;
      }

      id = R.id.ll_eleNum_view;
      LinearLayout llEleNumView = ViewBindings.findChildViewById(rootView, id);
      if (llEleNumView == null) {
        break missingId;
      }

      id = R.id.ll_loading_view;
      LinearLayout llLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingView == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs last, so a root of another type fails with
      // ClassCastException only after all ten children have been found.
      return new MenuEleOrderLeftCountBinding((RelativeLayout) rootView, eleOrderLeftCountMenuCancel,
          eleOrderLeftCountMenuChildOrderInfo, eleOrderLeftCountMenuDaTouBi,
          eleOrderLeftCountMenuLeft, eleOrderLeftCountMenuNumber, eleOrderLeftCountMenuTextLeft,
          eleOrderLeftCountMenuToPrint, emptyViewLoading, llEleNumView, llLoadingView);
    }
    // getResourceName gives the package:type/entry name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
