/*
 * Binds the common_market_info layout, a RelativeLayout with a logo, name, grade, distance, an
 * address inside a horizontal scroll view, three tip lines, and call and message images with a
 * separator. The inflate overloads and a direct bind call all produce the same fourteen-field
 * binding, with every lookup done once in bind. Callers keep the returned object and read its
 * final fields instead of searching the view tree again. bind succeeds only when all fourteen ids
 * are found beneath the root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class CommonMarketInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView civMarketCourierLogo;

  @NonNull
  public final HorizontalScrollView hsAddressContanier;

  @NonNull
  public final ImageView ivMarketCall;

  @NonNull
  public final ImageView ivMarketMessage;

  /**
   * Declared as plain View, so a view of any class under iv_market_sep satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View ivMarketSep;

  /**
   * Looked up by id as a child, so it is a distinct object from the root that getRoot returns,
   * even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout relayoutMarketInfo;

  /**
   * Typed LinearLayout; the assignment in bind throws ClassCastException if the view under
   * relayout_market_logo is of another class.
   */
  @NonNull
  public final LinearLayout relayoutMarketLogo;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvMarketAddress;

  @NonNull
  public final TextView tvMarketGrade;

  @NonNull
  public final TextView tvMarketName;

  @NonNull
  public final TextView tvMarketTips;

  @NonNull
  public final TextView tvMarketTips2;

  @NonNull
  public final TextView tvMarketTips3;

  private CommonMarketInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView civMarketCourierLogo,
      @NonNull HorizontalScrollView hsAddressContanier, @NonNull ImageView ivMarketCall,
      @NonNull ImageView ivMarketMessage, @NonNull View ivMarketSep,
      @NonNull RelativeLayout relayoutMarketInfo, @NonNull LinearLayout relayoutMarketLogo,
      @NonNull TextView tvDistance, @NonNull TextView tvMarketAddress,
      @NonNull TextView tvMarketGrade, @NonNull TextView tvMarketName,
      @NonNull TextView tvMarketTips, @NonNull TextView tvMarketTips2,
      @NonNull TextView tvMarketTips3) {
    this.rootView = rootView;
    this.civMarketCourierLogo = civMarketCourierLogo;
    this.hsAddressContanier = hsAddressContanier;
    this.ivMarketCall = ivMarketCall;
    this.ivMarketMessage = ivMarketMessage;
    this.ivMarketSep = ivMarketSep;
    this.relayoutMarketInfo = relayoutMarketInfo;
    this.relayoutMarketLogo = relayoutMarketLogo;
    this.tvDistance = tvDistance;
    this.tvMarketAddress = tvMarketAddress;
    this.tvMarketGrade = tvMarketGrade;
    this.tvMarketName = tvMarketName;
    this.tvMarketTips = tvMarketTips;
    this.tvMarketTips2 = tvMarketTips2;
    this.tvMarketTips3 = tvMarketTips3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMarketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMarketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent without adding it;
    // the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.common_market_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMarketInfoBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    // Fourteen lookups run in declaration order, with id reassigned before each so a break leaves
    // the failing one; for example, if tv_market_tips2 is absent, the first twelve pass, the
    // message names tv_market_tips2, and tv_market_tips3 is never checked.
    missingId: {
      id = R.id.civ_market_courier_logo;
      ImageView civMarketCourierLogo = ViewBindings.findChildViewById(rootView, id);
      if (civMarketCourierLogo == null) {
        break missingId;
      }

      id = R.id.hs_address_contanier;
      HorizontalScrollView hsAddressContanier = ViewBindings.findChildViewById(rootView, id);
      if (hsAddressContanier == null) {
        break missingId;
      }

      id = R.id.iv_market_call;
      ImageView ivMarketCall = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketCall == null) {
        break missingId;
      }

      id = R.id.iv_market_message;
      ImageView ivMarketMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketMessage == null) {
        break missingId;
      }

      id = R.id.iv_market_sep;
      View ivMarketSep = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketSep == null) {
        break missingId;
      }

      id = R.id.relayout_market_info;
      RelativeLayout relayoutMarketInfo = ViewBindings.findChildViewById(rootView, id);
      if (relayoutMarketInfo == null) {
        break missingId;
      }

      id = R.id.relayout_market_logo;
      LinearLayout relayoutMarketLogo = ViewBindings.findChildViewById(rootView, id);
      if (relayoutMarketLogo == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_market_address;
      TextView tvMarketAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketAddress == null) {
        break missingId;
      }

      id = R.id.tv_market_grade;
      TextView tvMarketGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketGrade == null) {
        break missingId;
      }

      id = R.id.tv_market_name;
      TextView tvMarketName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketName == null) {
        break missingId;
      }

      id = R.id.tv_market_tips;
      TextView tvMarketTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTips == null) {
        break missingId;
      }

      id = R.id.tv_market_tips2;
      TextView tvMarketTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTips2 == null) {
        break missingId;
      }

      id = R.id.tv_market_tips3;
      TextView tvMarketTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTips3 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; many are the same type, so a
      // swap would still compile but bind the wrong views.
      return new CommonMarketInfoBinding((RelativeLayout) rootView, civMarketCourierLogo,
          hsAddressContanier, ivMarketCall, ivMarketMessage, ivMarketSep, relayoutMarketInfo,
          relayoutMarketLogo, tvDistance, tvMarketAddress, tvMarketGrade, tvMarketName,
          tvMarketTips, tvMarketTips2, tvMarketTips3);
    }
    // Reached only through a break, so id here is the last one assigned, the first whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose text names the absent view, so a crash at bind
    // points straight at the layout entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
