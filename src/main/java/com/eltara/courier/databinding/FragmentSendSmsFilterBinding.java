/*
 * Binds the fragment_send_sms_filter layout: a LinearLayout root holding a plain View, four
 * TextViews and two FlexBoxTagLayouts. The inflate overloads create the tree and pass it to bind.
 * bind resolves all seven children in a fixed order, returning a holder with every field set or
 * throwing when one is absent. A holder never changes after the private constructor runs.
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
import com.eltara.widget.flewboxlayout.FlexBoxTagLayout;

public final class FragmentSendSmsFilterBinding implements ViewBinding {
  /**
   * Root of the layout, cast from bind's argument; it must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so whatever view class carries back_layer in the layout is accepted
   * without any cast check.
   */
  @NonNull
  public final View backLayer;

  @NonNull
  public final TextView smsDateFilterTitle;

  @NonNull
  public final FlexBoxTagLayout smsDateTagLayout;

  @NonNull
  public final TextView smsTypeFilterTitle;

  @NonNull
  public final FlexBoxTagLayout smsTypeTagLayout;

  @NonNull
  public final TextView smsTypeTvConfirm;

  @NonNull
  public final TextView smsTypeTvReset;

  private FragmentSendSmsFilterBinding(@NonNull LinearLayout rootView, @NonNull View backLayer,
      @NonNull TextView smsDateFilterTitle, @NonNull FlexBoxTagLayout smsDateTagLayout,
      @NonNull TextView smsTypeFilterTitle, @NonNull FlexBoxTagLayout smsTypeTagLayout,
      @NonNull TextView smsTypeTvConfirm, @NonNull TextView smsTypeTvReset) {
    this.rootView = rootView;
    this.backLayer = backLayer;
    this.smsDateFilterTitle = smsDateFilterTitle;
    this.smsDateTagLayout = smsDateTagLayout;
    this.smsTypeFilterTitle = smsTypeFilterTitle;
    this.smsTypeTagLayout = smsTypeTagLayout;
    this.smsTypeTvConfirm = smsTypeTvConfirm;
    this.smsTypeTvReset = smsTypeTvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendSmsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendSmsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than the parent keeps bind's root cast valid. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_send_sms_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendSmsFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are seven lookups, and the first to come back null ends the block with id still set to
    // it. For example, a layout missing both sms_type_tv_confirm and sms_type_tv_reset reports
    // sms_type_tv_confirm.
    missingId: {
      id = R.id.back_layer;
      View backLayer = ViewBindings.findChildViewById(rootView, id);
      if (backLayer == null) {
        break missingId;
      }

      id = R.id.sms_date_filter_title;
      TextView smsDateFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (smsDateFilterTitle == null) {
        break missingId;
      }

      id = R.id.sms_date_tag_layout;
      // The date and type tag layouts share a class, so swapping their ids in the layout would not
      // fail here; each field simply gets whichever view holds its id.
      FlexBoxTagLayout smsDateTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsDateTagLayout == null) {
        break missingId;
      }

      id = R.id.sms_type_filter_title;
      TextView smsTypeFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (smsTypeFilterTitle == null) {
        break missingId;
      }

      id = R.id.sms_type_tag_layout;
      FlexBoxTagLayout smsTypeTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsTypeTagLayout == null) {
        break missingId;
      }

      id = R.id.sms_type_tv_confirm;
      TextView smsTypeTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (smsTypeTvConfirm == null) {
        break missingId;
      }

      id = R.id.sms_type_tv_reset;
      TextView smsTypeTvReset = ViewBindings.findChildViewById(rootView, id);
      if (smsTypeTvReset == null) {
        break missingId;
      }

      // Construction happens only after every lookup has succeeded, so a partial holder is never
      // built.
      return new FragmentSendSmsFilterBinding((LinearLayout) rootView, backLayer, smsDateFilterTitle,
          smsDateTagLayout, smsTypeFilterTitle, smsTypeTagLayout, smsTypeTvConfirm,
          smsTypeTvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with the name from getResourceName appended, pointing at the view that stopped the
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
