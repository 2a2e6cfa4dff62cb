/*
 * Gives typed access to the four views of the item_pdo_opened_data layout: a bottom line, a
 * condition text, a picture and a state text. inflate places the layout's views inside the
 * caller's parent and binds that parent, so getRoot returns the same ViewGroup the caller passed
 * in. bind checks the ids in declaration order and stops at the first one it cannot find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemPdoOpenedDataBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View itemPdoOpenedDataBottomLine;

  @NonNull
  public final TextView itemPdoOpenedDataCondition;

  @NonNull
  public final ImageView itemPdoOpenedDataPic;

  @NonNull
  public final TextView itemPdoOpenedDataState;

  private ItemPdoOpenedDataBinding(@NonNull View rootView,
      @NonNull View itemPdoOpenedDataBottomLine, @NonNull TextView itemPdoOpenedDataCondition,
      @NonNull ImageView itemPdoOpenedDataPic, @NonNull TextView itemPdoOpenedDataState) {
    this.rootView = rootView;
    this.itemPdoOpenedDataBottomLine = itemPdoOpenedDataBottomLine;
    this.itemPdoOpenedDataCondition = itemPdoOpenedDataCondition;
    this.itemPdoOpenedDataPic = itemPdoOpenedDataPic;
    this.itemPdoOpenedDataState = itemPdoOpenedDataState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdoOpenedDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, because the annotation alone does not stop a null argument at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent as part of inflation, so no separate addView step follows.
    inflater.inflate(R.layout.item_pdo_opened_data, parent);
    return bind(parent);
  }

  /**
   * rootView is stored without a cast, so any view whose subtree holds the four ids can be bound.
   */
  @NonNull
  public static ItemPdoOpenedDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Control leaves this block in one of two ways: by returning a complete binding, or by a break
    // that leaves id set to the missing view's id.
    missingId: {
      id = R.id.item_pdo_opened_data_bottom_line;
      View itemPdoOpenedDataBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (itemPdoOpenedDataBottomLine == null) {
        break missingId;
      }

      id = R.id.item_pdo_opened_data_condition;
      TextView itemPdoOpenedDataCondition = ViewBindings.findChildViewById(rootView, id);
      if (itemPdoOpenedDataCondition == null) {
        break missingId;
      }

      id = R.id.item_pdo_opened_data_pic;
      ImageView itemPdoOpenedDataPic = ViewBindings.findChildViewById(rootView, id);
      if (itemPdoOpenedDataPic == null) {
        break missingId;
      }

      id = R.id.item_pdo_opened_data_state;
      TextView itemPdoOpenedDataState = ViewBindings.findChildViewById(rootView, id);
      if (itemPdoOpenedDataState == null) {
        break missingId;
      }

      return new ItemPdoOpenedDataBinding(rootView, itemPdoOpenedDataBottomLine,
          itemPdoOpenedDataCondition, itemPdoOpenedDataPic, itemPdoOpenedDataState);
    }
    // getResourceName turns the numeric id into a readable "package:type/entry" name for the
    // exception. For example, a missing state view is reported as
    // "<package>:id/item_pdo_opened_data_state".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
