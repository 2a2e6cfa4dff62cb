/*
 * Binds item_pdo_base_condition, which is inflated straight into a caller-supplied parent, so the
 * binding's root is that parent rather than a view of its own. inflate attaches the layout's
 * children to the parent and then runs bind on the parent. bind finds six views by id and throws a
 * NullPointerException naming the first one that is missing. There is only one inflate overload,
 * and it needs a parent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemPdoBaseConditionBinding implements ViewBinding {
  /**
   * Typed as a plain View and never cast, because it is simply whatever view bind received; after
   * inflate, it is the parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView itemPdoBaseConditionContainerCondition;

  @NonNull
  public final TextView itemPdoBaseConditionContainerMakeBetter;

  @NonNull
  public final TextView itemPdoBaseConditionContainerState;

  @NonNull
  public final TextView itemPdoBaseConditionContainerYourData;

  /**
   * Looked up like the text views, but those are found by searching from the root, not from inside
   * this layout, so the holder does not check that they are nested in it.
   */
  @NonNull
  public final LinearLayout itemPdoBaseConditionContainerYourDataAndState;

  @NonNull
  public final ImageView itemPdoBaseConditionPic;

  /**
   * Private; instances come only from bind once all six views are found.
   */
  private ItemPdoBaseConditionBinding(@NonNull View rootView,
      @NonNull TextView itemPdoBaseConditionContainerCondition,
      @NonNull TextView itemPdoBaseConditionContainerMakeBetter,
      @NonNull TextView itemPdoBaseConditionContainerState,
      @NonNull TextView itemPdoBaseConditionContainerYourData,
      @NonNull LinearLayout itemPdoBaseConditionContainerYourDataAndState,
      @NonNull ImageView itemPdoBaseConditionPic) {
    this.rootView = rootView;
    this.itemPdoBaseConditionContainerCondition = itemPdoBaseConditionContainerCondition;
    this.itemPdoBaseConditionContainerMakeBetter = itemPdoBaseConditionContainerMakeBetter;
    this.itemPdoBaseConditionContainerState = itemPdoBaseConditionContainerState;
    this.itemPdoBaseConditionContainerYourData = itemPdoBaseConditionContainerYourData;
    this.itemPdoBaseConditionContainerYourDataAndState = itemPdoBaseConditionContainerYourDataAndState;
    this.itemPdoBaseConditionPic = itemPdoBaseConditionPic;
  }

  /**
   * Returns the parent passed to inflate, not a view from the layout. Adding, removing or hiding
   * it affects the whole parent, including any children it already had.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdoBaseConditionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always attached to parent, so a null parent is rejected here with the message
    // "parent" rather than failing later.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's views as children of
    // the parent. Its return value is not kept, because bind searches from the parent.
    inflater.inflate(R.layout.item_pdo_base_condition, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPdoBaseConditionBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Lookups run from the parent, so a matching id anywhere under it satisfies a lookup,
    // including one on a view that was there before inflate. When several ids are missing, the
    // first in this order is the one reported.
    missingId: {
      id = R.id.item_pdo_base_condition_container_condition;
      TextView itemPdoBaseConditionContainerCondition = ViewBindings.findChildViewById(rootView, id);
      if (itemPdoBaseConditionContainerCondition == null) {
        break missingId;
      }

      id = R.id.item_pdo_base_condition_container_make_better;
      TextView itemPdoBaseConditionContainerMakeBetter = ViewBindings.findChildViewById(rootView, id);
      if (itemPdoBaseConditionContainerMakeBetter == null) {
        break missingId;
      }

      id = R.id.item_pdo_base_condition_container_state;
      TextView itemPdoBaseConditionContainerState = ViewBindings.findChildViewById(rootView, id);
      if (itemPdoBaseConditionContainerState == null) {
        break missingId;
      }

      id = R.id.item_pdo_base_condition_container_your_data;
      TextView itemPdoBaseConditionContainerYourData = ViewBindings.findChildViewById(rootView, id);
      if (itemPdoBaseConditionContainerYourData == null) {
        break missingId;
      }

      id = R.id.item_pdo_base_condition_container_your_data_and_state;
      LinearLayout itemPdoBaseConditionContainerYourDataAndState = ViewBindings.findChildViewById(rootView, id);
      if (itemPdoBaseConditionContainerYourDataAndState == null) {
        break missingId;
      }

      id = R.id.item_pdo_base_condition_pic;
      ImageView itemPdoBaseConditionPic = ViewBindings.findChildViewById(rootView, id);
      if (itemPdoBaseConditionPic == null) {
        break missingId;
      }

      // No cast is applied, so bind accepts any View as the root, and getRoot returns exactly that
      // view.
      return new ItemPdoBaseConditionBinding(rootView, itemPdoBaseConditionContainerCondition,
          itemPdoBaseConditionContainerMakeBetter, itemPdoBaseConditionContainerState,
          itemPdoBaseConditionContainerYourData, itemPdoBaseConditionContainerYourDataAndState,
          itemPdoBaseConditionPic);
    }
    // Converts the numeric id that caused the break into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
