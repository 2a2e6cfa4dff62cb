/*
 * Binds the activity_modify_card layout to typed fields: four StandardItem views, a TitleBar, two
 * TextViews and two layout containers, all under a LinearLayout root. inflate creates the tree and
 * hands its root to bind. bind finds the nine children by ID, stopping at the first one that is
 * absent, and only then builds the holder through the private constructor.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.base.TitleBar;
import com.eltara.courier.R;
import com.eltara.widget.StandardItem;

public final class ActivityModifyCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StandardItem cardModifyCurrentAddress;

  @NonNull
  public final StandardItem cardModifyName;

  @NonNull
  public final StandardItem cardModifyNetName;

  @NonNull
  public final StandardItem cardModifyPhone;

  @NonNull
  public final TextView itemStandardTextLeft;

  @NonNull
  public final LinearLayout llSupportCompany;

  @NonNull
  public final TitleBar rlActivityTitle;

  @NonNull
  public final RelativeLayout rlSupportCompany;

  @NonNull
  public final TextView tvSureModify;

  private ActivityModifyCardBinding(@NonNull LinearLayout rootView,
      @NonNull StandardItem cardModifyCurrentAddress, @NonNull StandardItem cardModifyName,
      @NonNull StandardItem cardModifyNetName, @NonNull StandardItem cardModifyPhone,
      @NonNull TextView itemStandardTextLeft, @NonNull LinearLayout llSupportCompany,
      @NonNull TitleBar rlActivityTitle, @NonNull RelativeLayout rlSupportCompany,
      @NonNull TextView tvSureModify) {
    this.rootView = rootView;
    this.cardModifyCurrentAddress = cardModifyCurrentAddress;
    this.cardModifyName = cardModifyName;
    this.cardModifyNetName = cardModifyNetName;
    this.cardModifyPhone = cardModifyPhone;
    this.itemStandardTextLeft = itemStandardTextLeft;
    this.llSupportCompany = llSupportCompany;
    this.rlActivityTitle = rlActivityTitle;
    this.rlSupportCompany = rlSupportCompany;
    this.tvSureModify = tvSureModify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without layout params made by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout's own root. If it
    // attached, it would return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_modify_card, parent, false);
    // Attaching by hand needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order of the fields, and id is updated before each one. A tree that lacks
    // only rl_support_company leaves the block with id equal to R.id.rl_support_company after
    // seven successful lookups, and tv_sure_modify is never searched.
    missingId: {
      id = R.id.card_modify_current_address;
      StandardItem cardModifyCurrentAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardModifyCurrentAddress == null) {
        break missingId;
      }

      id = R.id.card_modify_name;
      StandardItem cardModifyName = ViewBindings.findChildViewById(rootView, id);
      if (cardModifyName == null) {
        break missingId;
      }

      id = R.id.card_modify_net_name;
      StandardItem cardModifyNetName = ViewBindings.findChildViewById(rootView, id);
      if (cardModifyNetName == null) {
        break missingId;
      }

      id = R.id.card_modify_phone;
      StandardItem cardModifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (cardModifyPhone == null) {
        break missingId;
      }

      id = R.id.item_standard_text_left;
      TextView itemStandardTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemStandardTextLeft == null) {
        break missingId;
      }

      id = R.id.ll_support_company;
      LinearLayout llSupportCompany = ViewBindings.findChildViewById(rootView, id);
      if (llSupportCompany == null) {
        break missingId;
      }

      id = R.id.rl_activity_title;
      // The result is assigned to TitleBar, so a view with this ID of another type throws
      // ClassCastException instead of breaking out.
      TitleBar rlActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityTitle == null) {
        break missingId;
      }

      id = R.id.rl_support_company;
      RelativeLayout rlSupportCompany = ViewBindings.findChildViewById(rootView, id);
      if (rlSupportCompany == null) {
        break missingId;
      }

      id = R.id.tv_sure_modify;
      TextView tvSureModify = ViewBindings.findChildViewById(rootView, id);
      if (tvSureModify == null) {
        break missingId;
      }

      return new ActivityModifyCardBinding((LinearLayout) rootView, cardModifyCurrentAddress,
          cardModifyName, cardModifyNetName, cardModifyPhone, itemStandardTextLeft,
          llSupportCompany, rlActivityTitle, rlSupportCompany, tvSureModify);
    }
    // Reached only after a break, so id always names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
