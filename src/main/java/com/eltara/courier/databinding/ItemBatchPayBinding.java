/*
 * Wraps the item_batch_pay layout: it inflates the layout or takes a root inflated elsewhere,
 * finds the skip button and the name and phone text views by id, and keeps them with the
 * RelativeLayout root in final fields. Callers read the views through the public fields and place
 * the row through getRoot. Both inflate overloads end in bind, so a missing view is always
 * reported from bind, however the binding was obtained.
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

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemBatchPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton itemBatchPayBtSkip;

  @NonNull
  public final TextView itemBatchPayTvName;

  @NonNull
  public final TextView itemBatchPayTvPhone;

  private ItemBatchPayBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton itemBatchPayBtSkip, @NonNull TextView itemBatchPayTvName,
      @NonNull TextView itemBatchPayTvPhone) {
    this.rootView = rootView;
    this.itemBatchPayBtSkip = itemBatchPayBtSkip;
    this.itemBatchPayTvName = itemBatchPayTvName;
    this.itemBatchPayTvPhone = itemBatchPayTvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; with false
    // it is not attached here, and the addView below attaches it when asked. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_batch_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was not
    // found. Lookups run in field order, so when several views are absent only the first is
    // reported.
    missingId: {
      id = R.id.item_batch_pay_bt_skip;
      QMUIRoundButton itemBatchPayBtSkip = ViewBindings.findChildViewById(rootView, id);
      if (itemBatchPayBtSkip == null) {
        break missingId;
      }

      id = R.id.item_batch_pay_tv_name;
      TextView itemBatchPayTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemBatchPayTvName == null) {
        break missingId;
      }

      id = R.id.item_batch_pay_tv_phone;
      TextView itemBatchPayTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemBatchPayTvPhone == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new ItemBatchPayBinding((RelativeLayout) rootView, itemBatchPayBtSkip,
          itemBatchPayTvName, itemBatchPayTvPhone);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
