/*
 * Holds typed references to the five required child views of the page_bind_bank_card_info_detail
 * layout and its LinearLayout root: one ImageView and four TextViews. The two inflate overloads
 * inflate that layout and hand the root to bind, which resolves the children by ID one after
 * another and constructs the holder only when every lookup succeeds. The fields are final and set
 * once in the private constructor, so a holder never points at a partially bound layout.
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

public final class PageBindBankCardInfoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageBindBankCardInfoDetailDelete;

  @NonNull
  public final ImageView pageBindBankCardInfoDetailIcon;

  @NonNull
  public final TextView pageBindBankCardInfoDetailName;

  @NonNull
  public final TextView pageBindBankCardInfoDetailNumber;

  @NonNull
  public final TextView pageBindBankCardInfoDetailType;

  /**
   * Private so every instance comes from bind and so has all five views present; each argument
   * must sit in the position of the field it feeds, since four of them share the TextView type and
   * a swap would still compile.
   */
  private PageBindBankCardInfoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageBindBankCardInfoDetailDelete,
      @NonNull ImageView pageBindBankCardInfoDetailIcon,
      @NonNull TextView pageBindBankCardInfoDetailName,
      @NonNull TextView pageBindBankCardInfoDetailNumber,
      @NonNull TextView pageBindBankCardInfoDetailType) {
    this.rootView = rootView;
    this.pageBindBankCardInfoDetailDelete = pageBindBankCardInfoDetailDelete;
    this.pageBindBankCardInfoDetailIcon = pageBindBankCardInfoDetailIcon;
    this.pageBindBankCardInfoDetailName = pageBindBankCardInfoDetailName;
    this.pageBindBankCardInfoDetailNumber = pageBindBankCardInfoDetailNumber;
    this.pageBindBankCardInfoDetailType = pageBindBankCardInfoDetailType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBindBankCardInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout attributes on the layout's root element are not turned into
    // layout parameters and the root is not attached anywhere; the caller adds it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBindBankCardInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_bind_bank_card_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBindBankCardInfoDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.page_bind_bank_card_info_detail_delete;
      TextView pageBindBankCardInfoDetailDelete = ViewBindings.findChildViewById(rootView, id);
      if (pageBindBankCardInfoDetailDelete == null) {
        break missingId;
      }

      id = R.id.page_bind_bank_card_info_detail_icon;
      // Declared as ImageView, so if the view found under this ID has another class, the
      // assignment throws ClassCastException rather than breaking out.
      ImageView pageBindBankCardInfoDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageBindBankCardInfoDetailIcon == null) {
        break missingId;
      }

      id = R.id.page_bind_bank_card_info_detail_name;
      TextView pageBindBankCardInfoDetailName = ViewBindings.findChildViewById(rootView, id);
      if (pageBindBankCardInfoDetailName == null) {
        break missingId;
      }

      id = R.id.page_bind_bank_card_info_detail_number;
      TextView pageBindBankCardInfoDetailNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageBindBankCardInfoDetailNumber == null) {
        break missingId;
      }

      id = R.id.page_bind_bank_card_info_detail_type;
      TextView pageBindBankCardInfoDetailType = ViewBindings.findChildViewById(rootView, id);
      if (pageBindBankCardInfoDetailType == null) {
        break missingId;
      }

      return new PageBindBankCardInfoDetailBinding((LinearLayout) rootView,
          pageBindBankCardInfoDetailDelete, pageBindBankCardInfoDetailIcon,
          pageBindBankCardInfoDetailName, pageBindBankCardInfoDetailNumber,
          pageBindBankCardInfoDetailType);
    }
    // Only reached through a break, so id still holds the ID of the first failed lookup; for
    // example, if both the name and the type views are missing, the message names
    // page_bind_bank_card_info_detail_name, since it is checked before type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
