/*
 * Binds the item_bind_bank_card layout: bind finds an icon image view and three text views for
 * name, number and type under a LinearLayout root, then stores them in final public fields.
 * inflate builds the tree from the layout and passes it to bind, so either entry point returns a
 * binding whose fields all point into the tree returned by getRoot. If any of the four views is
 * absent, bind throws instead of returning a partial binding. The lookups run in a fixed order, so
 * the error names the first absent view.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemBindBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemBindBankCardIcon;

  @NonNull
  public final TextView itemBindBankCardName;

  @NonNull
  public final TextView itemBindBankCardNum;

  @NonNull
  public final TextView itemBindBankCardType;

  private ItemBindBankCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemBindBankCardIcon, @NonNull TextView itemBindBankCardName,
      @NonNull TextView itemBindBankCardNum, @NonNull TextView itemBindBankCardType) {
    this.rootView = rootView;
    this.itemBindBankCardIcon = itemBindBankCardIcon;
    this.itemBindBankCardName = itemBindBankCardName;
    this.itemBindBankCardNum = itemBindBankCardNum;
    this.itemBindBankCardType = itemBindBankCardType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBindBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root element are not turned into layout params;
    // the caller supplies params when adding the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBindBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The addView below does the attaching, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_bind_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBindBankCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in field order, and each sets id before searching. A break therefore
    // leaves id naming the first view not found, and the throw below reports that one.
    missingId: {
      id = R.id.item_bind_bank_card_icon;
      ImageView itemBindBankCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemBindBankCardIcon == null) {
        break missingId;
      }

      id = R.id.item_bind_bank_card_name;
      TextView itemBindBankCardName = ViewBindings.findChildViewById(rootView, id);
      if (itemBindBankCardName == null) {
        break missingId;
      }

      id = R.id.item_bind_bank_card_num;
      TextView itemBindBankCardNum = ViewBindings.findChildViewById(rootView, id);
      if (itemBindBankCardNum == null) {
        break missingId;
      }

      id = R.id.item_bind_bank_card_type;
      TextView itemBindBankCardType = ViewBindings.findChildViewById(rootView, id);
      if (itemBindBankCardType == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ItemBindBankCardBinding((LinearLayout) rootView, itemBindBankCardIcon,
          itemBindBankCardName, itemBindBankCardNum, itemBindBankCardType);
    }
    // Example: if item_bind_bank_card_num is absent, id still holds that constant, so the message
    // shows its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
