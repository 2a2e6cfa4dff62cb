/*
 * Binds fragment_market_order, a RelativeLayout root holding an included header and a
 * phone-history image view. Both inflate overloads end in bind. bind finds the header container by
 * id and passes it to ActivityTitleBinding.bind, so the header's own children are resolved by that
 * class and exposed here as a nested binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class FragmentMarketOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActivityTitleBinding header;

  @NonNull
  public final ImageView ivPhoneHistory;

  private FragmentMarketOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityTitleBinding header, @NonNull ImageView ivPhoneHistory) {
    this.rootView = rootView;
    this.header = header;
    this.ivPhoneHistory = ivPhoneHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_market_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // Taken as a plain View, since only ActivityTitleBinding.bind needs it.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built before iv_phone_history is checked, so any exception from
      // ActivityTitleBinding.bind comes first. If header and image are both missing, the message
      // names header.
      ActivityTitleBinding binding_header = ActivityTitleBinding.bind(header);

      id = R.id.iv_phone_history;
      ImageView ivPhoneHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneHistory == null) {
        break missingId;
      }

      return new FragmentMarketOrderBinding((RelativeLayout) rootView, binding_header,
          ivPhoneHistory);
    }
    // id is header or iv_phone_history, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
