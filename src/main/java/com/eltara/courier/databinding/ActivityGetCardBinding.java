/*
 * Gives typed access to the get-card screen's views: a ScrollView root holding two images, four
 * StandardItem rows and a text view. inflate inflates the layout without attaching it, optionally
 * adds it to a parent, and passes the root to bind. bind looks up the seven children by id in a
 * fixed order. It either returns a binding with every field set or throws naming the first id it
 * did not find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.StandardItem;

public final class ActivityGetCardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView activityGetCardLocate;

  @NonNull
  public final StandardItem cardGotAddress;

  @NonNull
  public final StandardItem cardGotAddressDetail;

  @NonNull
  public final StandardItem cardGotName;

  @NonNull
  public final StandardItem cardGotPhone;

  @NonNull
  public final ImageView ivCardIcon;

  @NonNull
  public final TextView tvApplayNow;

  private ActivityGetCardBinding(@NonNull ScrollView rootView,
      @NonNull ImageView activityGetCardLocate, @NonNull StandardItem cardGotAddress,
      @NonNull StandardItem cardGotAddressDetail, @NonNull StandardItem cardGotName,
      @NonNull StandardItem cardGotPhone, @NonNull ImageView ivCardIcon,
      @NonNull TextView tvApplayNow) {
    this.rootView = rootView;
    this.activityGetCardLocate = activityGetCardLocate;
    this.cardGotAddress = cardGotAddress;
    this.cardGotAddressDetail = cardGotAddressDetail;
    this.cardGotName = cardGotName;
    this.cardGotPhone = cardGotPhone;
    this.ivCardIcon = ivCardIcon;
    this.tvApplayNow = tvApplayNow;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root instead of parent, which bind requires. If
    // attachToParent is true and parent is null, the call throws at addView.
    View root = inflater.inflate(R.layout.activity_get_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetCardBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup so the error path can name the missing view.
    int id;
    // Every break leaves this block and skips the return, so falling out of it always means a
    // lookup returned null. If several ids are absent, activity_get_card_locate is checked first
    // and would be the one reported.
    missingId: {
      id = R.id.activity_get_card_locate;
      ImageView activityGetCardLocate = ViewBindings.findChildViewById(rootView, id);
      if (activityGetCardLocate == null) {
        break missingId;
      }

      id = R.id.card_got_address;
      // The generic lookup result is cast to StandardItem. A view of another class under this id
      // therefore throws ClassCastException instead of reaching the null check.
      StandardItem cardGotAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardGotAddress == null) {
        break missingId;
      }

      id = R.id.card_got_address_detail;
      StandardItem cardGotAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardGotAddressDetail == null) {
        break missingId;
      }

      id = R.id.card_got_name;
      StandardItem cardGotName = ViewBindings.findChildViewById(rootView, id);
      if (cardGotName == null) {
        break missingId;
      }

      id = R.id.card_got_phone;
      StandardItem cardGotPhone = ViewBindings.findChildViewById(rootView, id);
      if (cardGotPhone == null) {
        break missingId;
      }

      id = R.id.iv_card_icon;
      ImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      id = R.id.tv_applay_now;
      TextView tvApplayNow = ViewBindings.findChildViewById(rootView, id);
      if (tvApplayNow == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ScrollView throws ClassCastException
      // after all lookups pass.
      return new ActivityGetCardBinding((ScrollView) rootView, activityGetCardLocate, cardGotAddress,
          cardGotAddressDetail, cardGotName, cardGotPhone, ivCardIcon, tvApplayNow);
    }
    // Resolves the numeric id to its package:id/entry name for the message. An id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
