/*
 * Wraps an inflated item_choose_province row: a linear root with a name text view and a selection
 * check box. inflate builds the tree and hands it to bind. bind finds the name view, then the
 * check box, and builds the instance only when both exist. A missing view produces a
 * NullPointerException with its resource name.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemChooseProvinceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemChooseProvinceName;

  @NonNull
  public final CheckBox itemChooseProvinceSelect;

  /**
   * Private; instances come only from bind, and the fields are fixed once assigned.
   */
  private ItemChooseProvinceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemChooseProvinceName, @NonNull CheckBox itemChooseProvinceSelect) {
    this.rootView = rootView;
    this.itemChooseProvinceName = itemChooseProvinceName;
    this.itemChooseProvinceSelect = itemChooseProvinceSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is done by addView when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_choose_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseProvinceBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so if the check box alone is missing, the message names
    // item_choose_province_select.
    missingId: {
      id = R.id.item_choose_province_name;
      TextView itemChooseProvinceName = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseProvinceName == null) {
        break missingId;
      }

      id = R.id.item_choose_province_select;
      CheckBox itemChooseProvinceSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseProvinceSelect == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new ItemChooseProvinceBinding((LinearLayout) rootView, itemChooseProvinceName,
          itemChooseProvinceSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
