/*
 * Holds typed references to the four required views of the dialog_complete_market_info layout.
 * Inflating goes through bind, which finds the three TextViews and one LinearLayout by id and then
 * wraps them, with the LinearLayout root, in a new binding. A binding exists only if all four
 * children were found, and its fields never change afterwards.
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

public final class DialogCompleteMarketInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCompleteMarketInfoButton;

  @NonNull
  public final TextView dialogCompleteMarketInfoPhone;

  /**
   * Unlike its sibling fields this is a LinearLayout, so the view with this id in the layout must
   * be of that class for the lookup to assign.
   */
  @NonNull
  public final LinearLayout dialogCompleteMarketInfoPhonePart;

  @NonNull
  public final TextView dialogCompleteMarketInfoTitle;

  private DialogCompleteMarketInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCompleteMarketInfoButton,
      @NonNull TextView dialogCompleteMarketInfoPhone,
      @NonNull LinearLayout dialogCompleteMarketInfoPhonePart,
      @NonNull TextView dialogCompleteMarketInfoTitle) {
    this.rootView = rootView;
    this.dialogCompleteMarketInfoButton = dialogCompleteMarketInfoButton;
    this.dialogCompleteMarketInfoPhone = dialogCompleteMarketInfoPhone;
    this.dialogCompleteMarketInfoPhonePart = dialogCompleteMarketInfoPhonePart;
    this.dialogCompleteMarketInfoTitle = dialogCompleteMarketInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompleteMarketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving placement of the returned root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompleteMarketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the root layout params from that
    // parent without adding it. The separate addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_complete_market_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompleteMarketInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, on a break, id names the view that failed;
      // if only the phone view is absent, id equals R.id.dialog_complete_market_info_phone.
      id = R.id.dialog_complete_market_info_button;
      TextView dialogCompleteMarketInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCompleteMarketInfoButton == null) {
        break missingId;
      }

      id = R.id.dialog_complete_market_info_phone;
      TextView dialogCompleteMarketInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (dialogCompleteMarketInfoPhone == null) {
        break missingId;
      }

      id = R.id.dialog_complete_market_info_phone_part;
      LinearLayout dialogCompleteMarketInfoPhonePart = ViewBindings.findChildViewById(rootView, id);
      if (dialogCompleteMarketInfoPhonePart == null) {
        break missingId;
      }

      id = R.id.dialog_complete_market_info_title;
      TextView dialogCompleteMarketInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCompleteMarketInfoTitle == null) {
        break missingId;
      }

      // The root cast happens last, after all children are found. A non-LinearLayout root is
      // therefore reported as ClassCastException rather than as a missing view.
      return new DialogCompleteMarketInfoBinding((LinearLayout) rootView,
          dialogCompleteMarketInfoButton, dialogCompleteMarketInfoPhone,
          dialogCompleteMarketInfoPhonePart, dialogCompleteMarketInfoTitle);
    }
    // The numeric id becomes its full resource name here, so the message identifies the absent
    // view by entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
