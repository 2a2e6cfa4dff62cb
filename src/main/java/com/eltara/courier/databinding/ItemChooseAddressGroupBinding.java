/*
 * Binds an inflated item_choose_address_group row: a linear root holding one text view for the
 * group's first letter. inflate builds the tree and calls bind, which must find that text view
 * before it creates the instance. If the text view is absent, bind throws a NullPointerException
 * naming its resource.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemChooseAddressGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemChooseAddressGroupFirstLetter;

  /**
   * Private, so only bind creates instances, and it always passes a found child.
   */
  private ItemChooseAddressGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemChooseAddressGroupFirstLetter) {
    this.rootView = rootView;
    this.itemChooseAddressGroupFirstLetter = itemChooseAddressGroupFirstLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseAddressGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseAddressGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent supplies layout params only; addView needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_choose_address_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseAddressGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so a failure reports item_choose_address_group_first_letter by
    // name.
    missingId: {
      id = R.id.item_choose_address_group_first_letter;
      TextView itemChooseAddressGroupFirstLetter = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseAddressGroupFirstLetter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemChooseAddressGroupBinding((LinearLayout) rootView,
          itemChooseAddressGroupFirstLetter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
