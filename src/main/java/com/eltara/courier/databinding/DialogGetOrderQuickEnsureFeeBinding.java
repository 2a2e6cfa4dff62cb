/*
 * Holds typed references to the views of the dialog_get_order_quick_ensure_fee layout, so callers
 * do not have to look each one up by id. Callers get an instance from one of the inflate methods,
 * which inflate the layout and pass its root to bind, or by calling bind directly on a view tree
 * they already have. bind looks up fifteen child views by id in a fixed order. It then either
 * hands them all to the private constructor or throws on the first one that is absent. Every
 * reference is final, so views placed into the tree after bind returns are not picked up.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.scan.widget.GetOrderQuickItem;

public final class DialogGetOrderQuickEnsureFeeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogGetOrderQuickEnsureFeeButtonEnsure;

  @NonNull
  public final ImageView dialogGetOrderQuickEnsureFeeClose;

  @NonNull
  public final TextView dialogGetOrderQuickEnsureFeeDetail;

  @NonNull
  public final TextView dialogGetOrderQuickEnsureFeeExpressNumber;

  /**
   * Four fields (freight, other fee, valinspay and weight) use the app's own GetOrderQuickItem
   * view type rather than a platform widget. bind assigns whatever view it finds under those ids
   * to this type, so a different view class under one of them fails with a ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final GetOrderQuickItem dialogGetOrderQuickEnsureFeeFreight;

  @NonNull
  public final TextView dialogGetOrderQuickEnsureFeeHalf;

  @NonNull
  public final GetOrderQuickItem dialogGetOrderQuickEnsureFeeItemOtherFee;

  @NonNull
  public final GetOrderQuickItem dialogGetOrderQuickEnsureFeeItemValinspay;

  @NonNull
  public final GetOrderQuickItem dialogGetOrderQuickEnsureFeeItemWeight;

  @NonNull
  public final TextView dialogGetOrderQuickEnsureFeeLast;

  @NonNull
  public final TextView dialogGetOrderQuickEnsureFeeOne;

  @NonNull
  public final TextView dialogGetOrderQuickEnsureFeePayWayCash;

  @NonNull
  public final TextView dialogGetOrderQuickEnsureFeePayWayMonth;

  @NonNull
  public final TextView dialogGetOrderQuickEnsureFeePayWayWeiXin;

  /**
   * This id lacks the dialog_get_order_quick_ensure_fee prefix, but it is looked up the same way
   * and is just as required as the others.
   */
  @NonNull
  public final TextView itemPayWayTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that no
   * argument is null before calling it.
   */
  private DialogGetOrderQuickEnsureFeeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogGetOrderQuickEnsureFeeButtonEnsure,
      @NonNull ImageView dialogGetOrderQuickEnsureFeeClose,
      @NonNull TextView dialogGetOrderQuickEnsureFeeDetail,
      @NonNull TextView dialogGetOrderQuickEnsureFeeExpressNumber,
      @NonNull GetOrderQuickItem dialogGetOrderQuickEnsureFeeFreight,
      @NonNull TextView dialogGetOrderQuickEnsureFeeHalf,
      @NonNull GetOrderQuickItem dialogGetOrderQuickEnsureFeeItemOtherFee,
      @NonNull GetOrderQuickItem dialogGetOrderQuickEnsureFeeItemValinspay,
      @NonNull GetOrderQuickItem dialogGetOrderQuickEnsureFeeItemWeight,
      @NonNull TextView dialogGetOrderQuickEnsureFeeLast,
      @NonNull TextView dialogGetOrderQuickEnsureFeeOne,
      @NonNull TextView dialogGetOrderQuickEnsureFeePayWayCash,
      @NonNull TextView dialogGetOrderQuickEnsureFeePayWayMonth,
      @NonNull TextView dialogGetOrderQuickEnsureFeePayWayWeiXin, @NonNull TextView itemPayWayTitle) {
    this.rootView = rootView;
    this.dialogGetOrderQuickEnsureFeeButtonEnsure = dialogGetOrderQuickEnsureFeeButtonEnsure;
    this.dialogGetOrderQuickEnsureFeeClose = dialogGetOrderQuickEnsureFeeClose;
    this.dialogGetOrderQuickEnsureFeeDetail = dialogGetOrderQuickEnsureFeeDetail;
    this.dialogGetOrderQuickEnsureFeeExpressNumber = dialogGetOrderQuickEnsureFeeExpressNumber;
    this.dialogGetOrderQuickEnsureFeeFreight = dialogGetOrderQuickEnsureFeeFreight;
    this.dialogGetOrderQuickEnsureFeeHalf = dialogGetOrderQuickEnsureFeeHalf;
    this.dialogGetOrderQuickEnsureFeeItemOtherFee = dialogGetOrderQuickEnsureFeeItemOtherFee;
    this.dialogGetOrderQuickEnsureFeeItemValinspay = dialogGetOrderQuickEnsureFeeItemValinspay;
    this.dialogGetOrderQuickEnsureFeeItemWeight = dialogGetOrderQuickEnsureFeeItemWeight;
    this.dialogGetOrderQuickEnsureFeeLast = dialogGetOrderQuickEnsureFeeLast;
    this.dialogGetOrderQuickEnsureFeeOne = dialogGetOrderQuickEnsureFeeOne;
    this.dialogGetOrderQuickEnsureFeePayWayCash = dialogGetOrderQuickEnsureFeePayWayCash;
    this.dialogGetOrderQuickEnsureFeePayWayMonth = dialogGetOrderQuickEnsureFeePayWayMonth;
    this.dialogGetOrderQuickEnsureFeePayWayWeiXin = dialogGetOrderQuickEnsureFeePayWayWeiXin;
    this.itemPayWayTitle = itemPayWayTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, or the freshly inflated root when an inflate
    // method was used; this is the view a dialog or container should display.
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root has no parent to resolve its layout_ attributes
   * against and is left detached; the caller must add getRoot() to a window or container itself.
   */
  @NonNull
  public static DialogGetOrderQuickEnsureFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetOrderQuickEnsureFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that layout parameters for the root can be built
    // from it. Attaching is always deferred (false here) and done by the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_get_order_quick_ensure_fee, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView would otherwise throw a
    // NullPointerException; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all fifteen ids, whether it was inflated here or obtained
   * elsewhere. The root itself must still be a RelativeLayout, because it is cast to that type
   * after every lookup succeeds.
   */
  @NonNull
  public static DialogGetOrderQuickEnsureFeeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a check breaks out of this labeled
    // block, id still names the view that was not found and all later lookups are skipped. For
    // example, if both close and detail are absent, the break happens at the close check and the
    // message names close, because close is checked before detail.
    missingId: {
      id = R.id.dialog_get_order_quick_ensure_fee_button_ensure;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // never rootView itself. It returns null when rootView is not a ViewGroup, which makes this
      // first check fail.
      TextView dialogGetOrderQuickEnsureFeeButtonEnsure = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetOrderQuickEnsureFeeButtonEnsure == null) {
        break missingId;
      }

      id = R.id.dialog_get_order_quick_ensure_fee_close;
      ImageView dialogGetOrderQuickEnsureFeeClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetOrderQuickEnsureFeeClose == null) {
        break missingId;
      }

      id = R.id.dialog_get_order_quick_ensure_fee_detail;
      TextView dialogGetOrderQuickEnsureFeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetOrderQuickEnsureFeeDetail == null) {
        break missingId;
      }

      id = R.id.dialog_get_order_quick_ensure_fee_express_number;
      TextView dialogGetOrderQuickEnsureFeeExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetOrderQuickEnsureFeeExpressNumber == null) {
        break missingId;
      }

      id = R.id.dialog_get_order_quick_ensure_fee_freight;
      GetOrderQuickItem dialogGetOrderQuickEnsureFeeFreight = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetOrderQuickEnsureFeeFreight == null) {
        break missingId;
      }

      id = R.id.dialog_get_order_quick_ensure_fee_half;
      TextView dialogGetOrderQuickEnsureFeeHalf = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetOrderQuickEnsureFeeHalf == null) {
        break missingId;
      }

      id = R.id.dialog_get_order_quick_ensure_fee_item_other_fee;
      GetOrderQuickItem dialogGetOrderQuickEnsureFeeItemOtherFee = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetOrderQuickEnsureFeeItemOtherFee == null) {
        break missingId;
      }

      id = R.id.dialog_get_order_quick_ensure_fee_item_valinspay;
      GetOrderQuickItem dialogGetOrderQuickEnsureFeeItemValinspay = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetOrderQuickEnsureFeeItemValinspay == null) {
        break missingId;
      }

      id = R.id.dialog_get_order_quick_ensure_fee_item_weight;
      GetOrderQuickItem dialogGetOrderQuickEnsureFeeItemWeight = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetOrderQuickEnsureFeeItemWeight == null) {
        break missingId;
      }

      id = R.id.dialog_get_order_quick_ensure_fee_last;
      TextView dialogGetOrderQuickEnsureFeeLast = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetOrderQuickEnsureFeeLast == null) {
        break missingId;
      }

      id = R.id.dialog_get_order_quick_ensure_fee_one;
      TextView dialogGetOrderQuickEnsureFeeOne = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetOrderQuickEnsureFeeOne == null) {
        break missingId;
      }

      id = R.id.dialog_get_order_quick_ensure_fee_pay_way_cash;
      TextView dialogGetOrderQuickEnsureFeePayWayCash = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetOrderQuickEnsureFeePayWayCash == null) {
        break missingId;
      }

      id = R.id.dialog_get_order_quick_ensure_fee_pay_way_month;
      TextView dialogGetOrderQuickEnsureFeePayWayMonth = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetOrderQuickEnsureFeePayWayMonth == null) {
        break missingId;
      }

      id = R.id.dialog_get_order_quick_ensure_fee_pay_way_wei_xin;
      TextView dialogGetOrderQuickEnsureFeePayWayWeiXin = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetOrderQuickEnsureFeePayWayWeiXin == null) {
        break missingId;
      }

      id = R.id.item_pay_way_title;
      TextView itemPayWayTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPayWayTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found; the RelativeLayout cast here is the last
      // step that can fail, with a ClassCastException instead of the missing-view exception.
      return new DialogGetOrderQuickEnsureFeeBinding((RelativeLayout) rootView,
          dialogGetOrderQuickEnsureFeeButtonEnsure, dialogGetOrderQuickEnsureFeeClose,
          dialogGetOrderQuickEnsureFeeDetail, dialogGetOrderQuickEnsureFeeExpressNumber,
          dialogGetOrderQuickEnsureFeeFreight, dialogGetOrderQuickEnsureFeeHalf,
          dialogGetOrderQuickEnsureFeeItemOtherFee, dialogGetOrderQuickEnsureFeeItemValinspay,
          dialogGetOrderQuickEnsureFeeItemWeight, dialogGetOrderQuickEnsureFeeLast,
          dialogGetOrderQuickEnsureFeeOne, dialogGetOrderQuickEnsureFeePayWayCash,
          dialogGetOrderQuickEnsureFeePayWayMonth, dialogGetOrderQuickEnsureFeePayWayWeiXin,
          itemPayWayTitle);
    }
    // The numeric id becomes its resource name for the message, in the form
    // com.eltara.courier:id/item_pay_way_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException although no null was dereferenced, so code
    // that wants to catch a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
