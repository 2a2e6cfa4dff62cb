/*
 * Binds a scanned-item row rooted at a RelativeLayout with two images and four text views. inflate
 * creates the row and always passes it to bind, which resolves each of the six children by ID in
 * declaration order. bind assembles the binding only when all six are present. The first ID that
 * cannot be found is turned into its resource name and thrown as a NullPointerException, so a
 * caller gets either every field set or no binding at all.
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

public final class ItemScanInventoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemInventoryIvDelete;

  @NonNull
  public final ImageView itemInventoryIvExpress;

  @NonNull
  public final TextView itemInventoryTvCode;

  @NonNull
  public final TextView itemInventoryTvKuaidiNum;

  @NonNull
  public final TextView itemInventoryTvPhone;

  @NonNull
  public final TextView itemInventoryTvSmsStatus;

  /**
   * Private, so instances come only from bind, which supplies views already checked for null.
   */
  private ItemScanInventoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemInventoryIvDelete, @NonNull ImageView itemInventoryIvExpress,
      @NonNull TextView itemInventoryTvCode, @NonNull TextView itemInventoryTvKuaidiNum,
      @NonNull TextView itemInventoryTvPhone, @NonNull TextView itemInventoryTvSmsStatus) {
    this.rootView = rootView;
    this.itemInventoryIvDelete = itemInventoryIvDelete;
    this.itemInventoryIvExpress = itemInventoryIvExpress;
    this.itemInventoryTvCode = itemInventoryTvCode;
    this.itemInventoryTvKuaidiNum = itemInventoryTvKuaidiNum;
    this.itemInventoryTvPhone = itemInventoryTvPhone;
    this.itemInventoryTvSmsStatus = itemInventoryTvSmsStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout params. The
    // explicit addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scan_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanInventoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup so that, on a break, it names the view just missed. For
    // example, a row missing only the phone text leaves id at R.id.item_inventory_tv_phone after
    // four lookups succeeded.
    missingId: {
      id = R.id.item_inventory_iv_delete;
      // The search covers descendants of rootView, not rootView itself.
      ImageView itemInventoryIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemInventoryIvDelete == null) {
        break missingId;
      }

      id = R.id.item_inventory_iv_express;
      ImageView itemInventoryIvExpress = ViewBindings.findChildViewById(rootView, id);
      if (itemInventoryIvExpress == null) {
        break missingId;
      }

      id = R.id.item_inventory_tv_code;
      TextView itemInventoryTvCode = ViewBindings.findChildViewById(rootView, id);
      if (itemInventoryTvCode == null) {
        break missingId;
      }

      id = R.id.item_inventory_tv_kuaidiNum;
      TextView itemInventoryTvKuaidiNum = ViewBindings.findChildViewById(rootView, id);
      if (itemInventoryTvKuaidiNum == null) {
        break missingId;
      }

      id = R.id.item_inventory_tv_phone;
      TextView itemInventoryTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemInventoryTvPhone == null) {
        break missingId;
      }

      id = R.id.item_inventory_tv_smsStatus;
      TextView itemInventoryTvSmsStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemInventoryTvSmsStatus == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong type throws ClassCastException only after
      // all six lookups pass.
      return new ItemScanInventoryBinding((RelativeLayout) rootView, itemInventoryIvDelete,
          itemInventoryIvExpress, itemInventoryTvCode, itemInventoryTvKuaidiNum,
          itemInventoryTvPhone, itemInventoryTvSmsStatus);
    }
    // Reached only by a break from the block above. The message carries the full
    // package:type/entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
