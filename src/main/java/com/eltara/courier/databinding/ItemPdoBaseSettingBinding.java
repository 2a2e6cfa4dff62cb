/*
 * Binds the five views of the item_pdo_base_setting layout to typed fields, so callers reach them
 * without looking ids up again. inflate adds the layout's views directly into the given parent and
 * then passes that parent to bind, so the parent becomes the binding's root. bind looks up the
 * five ids in a fixed order and builds the binding only when all of them are found. Otherwise it
 * throws a NullPointerException that names the first id it could not find.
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

public final class ItemPdoBaseSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View itemPdoSettingBottomLine;

  @NonNull
  public final TextView itemPdoSettingContainerState;

  @NonNull
  public final ImageView itemPdoSettingPic;

  @NonNull
  public final TextView itemPdoSettingToDo;

  @NonNull
  public final TextView itemPdoSettingToDoDesc;

  private ItemPdoBaseSettingBinding(@NonNull View rootView,
      @NonNull View itemPdoSettingBottomLine, @NonNull TextView itemPdoSettingContainerState,
      @NonNull ImageView itemPdoSettingPic, @NonNull TextView itemPdoSettingToDo,
      @NonNull TextView itemPdoSettingToDoDesc) {
    // The constructor is private, so every instance comes from bind, which has already checked
    // each view for null.
    this.rootView = rootView;
    this.itemPdoSettingBottomLine = itemPdoSettingBottomLine;
    this.itemPdoSettingContainerState = itemPdoSettingContainerState;
    this.itemPdoSettingPic = itemPdoSettingPic;
    this.itemPdoSettingToDo = itemPdoSettingToDo;
    this.itemPdoSettingToDoDesc = itemPdoSettingToDoDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdoBaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here, with
    // the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to parent. Its
    // return value is ignored because bind searches parent itself.
    inflater.inflate(R.layout.item_pdo_base_setting, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPdoBaseSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A successful run returns from inside this labelled block. Each break jumps past it with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.item_pdo_setting_bottom_line;
      View itemPdoSettingBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (itemPdoSettingBottomLine == null) {
        break missingId;
      }

      id = R.id.item_pdo_setting_container_state;
      TextView itemPdoSettingContainerState = ViewBindings.findChildViewById(rootView, id);
      if (itemPdoSettingContainerState == null) {
        break missingId;
      }

      id = R.id.item_pdo_setting_pic;
      ImageView itemPdoSettingPic = ViewBindings.findChildViewById(rootView, id);
      if (itemPdoSettingPic == null) {
        break missingId;
      }

      id = R.id.item_pdo_setting_to_do;
      TextView itemPdoSettingToDo = ViewBindings.findChildViewById(rootView, id);
      if (itemPdoSettingToDo == null) {
        break missingId;
      }

      id = R.id.item_pdo_setting_to_do_desc;
      TextView itemPdoSettingToDoDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemPdoSettingToDoDesc == null) {
        break missingId;
      }

      return new ItemPdoBaseSettingBinding(rootView, itemPdoSettingBottomLine,
          itemPdoSettingContainerState, itemPdoSettingPic, itemPdoSettingToDo,
          itemPdoSettingToDoDesc);
    }
    // Example: if item_pdo_setting_pic is absent, the message reads "Missing required view with
    // ID: <package>:id/item_pdo_setting_pic", and to_do and to_do_desc are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
