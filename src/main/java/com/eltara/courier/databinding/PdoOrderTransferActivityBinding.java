/*
 * Binds the order transfer screen's layout, holding references to its transfer button, three arrow
 * rows, call and question icons, an inner container, the app's Toolbar and the reward text. The
 * one-argument inflate passes a null parent and no attach, and the three-argument one inflates
 * against the given parent. Both finish in bind, which resolves all nine children in declaration
 * order before building the binding. A missing child aborts construction with a
 * NullPointerException carrying the resource name of the first id not found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.ActionArrowItem;
import com.eltara.courier.base.widget.Toolbar;

public final class PdoOrderTransferActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTransferOrder;

  @NonNull
  public final ActionArrowItem itemAddress;

  @NonNull
  public final ActionArrowItem itemBrand;

  @NonNull
  public final ActionArrowItem itemSpecialGood;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivQuestion;

  /**
   * Found through a child lookup by the id layout, so it is a descendant view and never the root
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvReward;

  private PdoOrderTransferActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTransferOrder, @NonNull ActionArrowItem itemAddress,
      @NonNull ActionArrowItem itemBrand, @NonNull ActionArrowItem itemSpecialGood,
      @NonNull ImageView ivCall, @NonNull ImageView ivQuestion, @NonNull LinearLayout layout,
      @NonNull Toolbar toolbar, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.btnTransferOrder = btnTransferOrder;
    this.itemAddress = itemAddress;
    this.itemBrand = itemBrand;
    this.itemSpecialGood = itemSpecialGood;
    this.ivCall = ivCall;
    this.ivQuestion = ivQuestion;
    this.layout = layout;
    this.toolbar = toolbar;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoOrderTransferActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoOrderTransferActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout params for that parent. The
    // explicit addView below then attaches only on request, and it throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.pdo_order_transfer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoOrderTransferActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup. If, say, itemBrand is missing, the break lands after
    // this block with id equal to R.id.itemBrand, the six later lookups are skipped, and the
    // message names itemBrand.
    missingId: {
      id = R.id.btnTransferOrder;
      Button btnTransferOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferOrder == null) {
        break missingId;
      }

      id = R.id.itemAddress;
      ActionArrowItem itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.itemBrand;
      ActionArrowItem itemBrand = ViewBindings.findChildViewById(rootView, id);
      if (itemBrand == null) {
        break missingId;
      }

      id = R.id.itemSpecialGood;
      ActionArrowItem itemSpecialGood = ViewBindings.findChildViewById(rootView, id);
      if (itemSpecialGood == null) {
        break missingId;
      }

      id = R.id.ivCall;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the inflated root to be a
      // LinearLayout.
      return new PdoOrderTransferActivityBinding((LinearLayout) rootView, btnTransferOrder,
          itemAddress, itemBrand, itemSpecialGood, ivCall, ivQuestion, layout, toolbar, tvReward);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable; this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
