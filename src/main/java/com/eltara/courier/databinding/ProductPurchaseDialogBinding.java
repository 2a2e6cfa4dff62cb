/*
 * Binds the product_purchase_dialog layout, whose seventeen required children include a
 * MultipleStatusView, a ViewSwitcher, an image, many TextViews, the EditText etCount and two
 * Buttons. inflate creates the view tree and passes its root to bind. bind looks up each child by
 * id in the same order as the fields are declared, and builds the binding only when all are
 * present. A missing child aborts with an exception naming its resource id, so the layout and this
 * class must keep the same ids and view types.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.eltara.courier.base.widget.MultipleStatusView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.eltara.courier.R;

/**
 * View binding of layout product_purchase_dialog.xml.
 */
public final class ProductPurchaseDialogBinding implements ViewBinding {
  /**
   * The root of the layout; getRoot returns it typed as LinearLayout rather than as plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own MultipleStatusView, so the view with this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MultipleStatusView multiStatusView;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSub;

  /**
   * Declared as EditText, so the view under et_count must be an EditText; a plain TextView there
   * would make bind throw ClassCastException.
   */
  @NonNull
  public final EditText etCount;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final LinearLayout layoutRecInfo;

  @NonNull
  public final TextView tvRecInfo;

  @NonNull
  public final TextView tvAddress;

  /**
   * btnBuy and btnOk are Buttons, unlike the TextView tvCancel, so the layout must declare them as
   * Button or as a subclass of it.
   */
  @NonNull
  public final Button btnBuy;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvCancel;

  /**
   * Takes the views in field order; only bind calls it, after all seventeen lookups have returned
   * non-null.
   */
  private ProductPurchaseDialogBinding(@NonNull LinearLayout rootView, @NonNull MultipleStatusView multiStatusView, @NonNull ViewSwitcher switcher, @NonNull ImageView ivProduct, @NonNull TextView tvName, @NonNull TextView tvDesc, @NonNull TextView tvMore, @NonNull TextView tvSub, @NonNull EditText etCount, @NonNull TextView tvAdd, @NonNull TextView tvDiscount, @NonNull TextView tvTotalPrice, @NonNull LinearLayout layoutRecInfo, @NonNull TextView tvRecInfo, @NonNull TextView tvAddress, @NonNull Button btnBuy, @NonNull Button btnOk, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.multiStatusView = multiStatusView;
    this.switcher = switcher;
    this.ivProduct = ivProduct;
    this.tvName = tvName;
    this.tvDesc = tvDesc;
    this.tvMore = tvMore;
    this.tvSub = tvSub;
    this.etCount = etCount;
    this.tvAdd = tvAdd;
    this.tvDiscount = tvDiscount;
    this.tvTotalPrice = tvTotalPrice;
    this.layoutRecInfo = layoutRecInfo;
    this.tvRecInfo = tvRecInfo;
    this.tvAddress = tvAddress;
    this.btnBuy = btnBuy;
    this.btnOk = btnOk;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root; the caller adds it to a dialog or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root; with true it would return
    // parent, and bind would receive the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.product_purchase_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPurchaseDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the code after the block knows which id failed.
    int id;
    missingId: {
      id = R.id.multi_status_view;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has this id, which sends control to the error path.
      MultipleStatusView multiStatusView = ViewBindings.findChildViewById(rootView, id);
      if (multiStatusView == null) {
        break missingId;
      }

      id = R.id.switcher;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.et_count;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.layout_rec_info;
      LinearLayout layoutRecInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecInfo == null) {
        break missingId;
      }

      id = R.id.tv_rec_info;
      TextView tvRecInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRecInfo == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only if every lookup above succeeded; the cast requires a LinearLayout root.
      return new ProductPurchaseDialogBinding((LinearLayout) rootView, multiStatusView, switcher, ivProduct, tvName, tvDesc, tvMore, tvSub, etCount, tvAdd, tvDiscount, tvTotalPrice, layoutRecInfo, tvRecInfo, tvAddress, btnBuy, btnOk, tvCancel);
    }
    // For the message, the numeric id is mapped back to its resource name, such as one ending in
    // id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound dialog.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
