/*
 * Binds the received-order bottom layout, whose root is a LinearLayout holding one required
 * TextView. inflate builds the view tree and hands it to bind, which looks up that single child
 * and throws NullPointerException naming it if it is absent.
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

public final class ItemBusinessReceivedOrderBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomTvTop;

  private ItemBusinessReceivedOrderBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomTvTop) {
    this.rootView = rootView;
    this.bottomTvTop = bottomTvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessReceivedOrderBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessReceivedOrderBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attaching; attachToParent true needs a non-null parent
    // for the addView call below.
    View root = inflater.inflate(R.layout.item_business_received_order_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessReceivedOrderBottomBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means bottom_tv_top was missing, and id still
    // holds that ID for the message.
    missingId: {
      id = R.id.bottom_tv_top;
      TextView bottomTvTop = ViewBindings.findChildViewById(rootView, id);
      if (bottomTvTop == null) {
        break missingId;
      }

      // Cast after the lookup; a root that is not a LinearLayout throws ClassCastException here.
      return new ItemBusinessReceivedOrderBottomBinding((LinearLayout) rootView, bottomTvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
