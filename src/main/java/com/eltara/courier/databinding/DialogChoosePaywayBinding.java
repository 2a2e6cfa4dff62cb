/*
 * Gives typed, non-null handles to the thirteen child views of the dialog_choose_payway layout, so
 * callers need no repeated id lookups. A caller either inflates the layout through one of the two
 * inflate overloads or passes an already inflated tree to bind. Both paths end in bind, which
 * resolves every child by id and only then builds the binding through the private constructor. If
 * any required view is absent, bind throws instead of returning a partly filled binding, so each
 * public field can be used without a null check.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.MyTextContainer;

public final class DialogChoosePaywayBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot; bind stores the view it was given here
   * after casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogChoosePaywayCancel;

  @NonNull
  public final RadioButton dialogChoosePaywayCash;

  @NonNull
  public final RadioGroup dialogChoosePaywayPayerGroup;

  @NonNull
  public final RadioButton dialogChoosePaywayPayerNowGive;

  @NonNull
  public final LinearLayout dialogChoosePaywayPlatform;

  @NonNull
  public final RadioGroup dialogChoosePaywayPlatformRg;

  @NonNull
  public final TextView dialogChoosePaywayPrice;

  @NonNull
  public final TextView dialogChoosePaywaySave;

  @NonNull
  public final MyTextContainer dialogChoosePaywayTextPayer;

  @NonNull
  public final TextView dialogChoosePaywayTextPlatform;

  @NonNull
  public final MyTextContainer dialogChoosePaywayTextPrice;

  @NonNull
  public final RadioButton dialogChoosePaywayWeixin;

  @NonNull
  public final RadioButton dialogChoosePaywayZhifubao;

  private DialogChoosePaywayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogChoosePaywayCancel, @NonNull RadioButton dialogChoosePaywayCash,
      @NonNull RadioGroup dialogChoosePaywayPayerGroup,
      @NonNull RadioButton dialogChoosePaywayPayerNowGive,
      @NonNull LinearLayout dialogChoosePaywayPlatform,
      @NonNull RadioGroup dialogChoosePaywayPlatformRg, @NonNull TextView dialogChoosePaywayPrice,
      @NonNull TextView dialogChoosePaywaySave,
      @NonNull MyTextContainer dialogChoosePaywayTextPayer,
      @NonNull TextView dialogChoosePaywayTextPlatform,
      @NonNull MyTextContainer dialogChoosePaywayTextPrice,
      @NonNull RadioButton dialogChoosePaywayWeixin,
      @NonNull RadioButton dialogChoosePaywayZhifubao) {
    this.rootView = rootView;
    this.dialogChoosePaywayCancel = dialogChoosePaywayCancel;
    this.dialogChoosePaywayCash = dialogChoosePaywayCash;
    this.dialogChoosePaywayPayerGroup = dialogChoosePaywayPayerGroup;
    this.dialogChoosePaywayPayerNowGive = dialogChoosePaywayPayerNowGive;
    this.dialogChoosePaywayPlatform = dialogChoosePaywayPlatform;
    this.dialogChoosePaywayPlatformRg = dialogChoosePaywayPlatformRg;
    this.dialogChoosePaywayPrice = dialogChoosePaywayPrice;
    this.dialogChoosePaywaySave = dialogChoosePaywaySave;
    this.dialogChoosePaywayTextPayer = dialogChoosePaywayTextPayer;
    this.dialogChoosePaywayTextPlatform = dialogChoosePaywayTextPlatform;
    this.dialogChoosePaywayTextPrice = dialogChoosePaywayTextPrice;
    this.dialogChoosePaywayWeixin = dialogChoosePaywayWeixin;
    this.dialogChoosePaywayZhifubao = dialogChoosePaywayZhifubao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePaywayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must attach it or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePaywayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Parent only lets it build layout params for the root,
    // and attaching is done below by hand, so bind receives the layout's own top view rather than
    // parent.
    View root = inflater.inflate(R.layout.dialog_choose_payway, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePaywayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, and the first null result breaks out with id still
    // naming that view. The lookups run in a fixed order, so if several views are absent, only the
    // first is reported.
    missingId: {
      id = R.id.dialog_choose_payway_cancel;
      // The result is assigned to a TextView without a check, so a view of another type under this
      // id throws ClassCastException rather than the missing-view error.
      TextView dialogChoosePaywayCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePaywayCancel == null) {
        break missingId;
      }

      id = R.id.dialog_choose_payway_cash;
      RadioButton dialogChoosePaywayCash = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePaywayCash == null) {
        break missingId;
      }

      id = R.id.dialog_choose_payway_payer_group;
      RadioGroup dialogChoosePaywayPayerGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePaywayPayerGroup == null) {
        break missingId;
      }

      id = R.id.dialog_choose_payway_payer_now_give;
      RadioButton dialogChoosePaywayPayerNowGive = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePaywayPayerNowGive == null) {
        break missingId;
      }

      id = R.id.dialog_choose_payway_platform;
      LinearLayout dialogChoosePaywayPlatform = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePaywayPlatform == null) {
        break missingId;
      }

      id = R.id.dialog_choose_payway_platform_rg;
      RadioGroup dialogChoosePaywayPlatformRg = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePaywayPlatformRg == null) {
        break missingId;
      }

      id = R.id.dialog_choose_payway_price;
      TextView dialogChoosePaywayPrice = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePaywayPrice == null) {
        break missingId;
      }

      id = R.id.dialog_choose_payway_save;
      TextView dialogChoosePaywaySave = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePaywaySave == null) {
        break missingId;
      }

      id = R.id.dialog_choose_payway_text_payer;
      MyTextContainer dialogChoosePaywayTextPayer = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePaywayTextPayer == null) {
        break missingId;
      }

      id = R.id.dialog_choose_payway_text_platform;
      TextView dialogChoosePaywayTextPlatform = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePaywayTextPlatform == null) {
        break missingId;
      }

      id = R.id.dialog_choose_payway_text_price;
      MyTextContainer dialogChoosePaywayTextPrice = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePaywayTextPrice == null) {
        break missingId;
      }

      id = R.id.dialog_choose_payway_weixin;
      RadioButton dialogChoosePaywayWeixin = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePaywayWeixin == null) {
        break missingId;
      }

      id = R.id.dialog_choose_payway_zhifubao;
      RadioButton dialogChoosePaywayZhifubao = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePaywayZhifubao == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogChoosePaywayBinding((LinearLayout) rootView, dialogChoosePaywayCancel,
          dialogChoosePaywayCash, dialogChoosePaywayPayerGroup, dialogChoosePaywayPayerNowGive,
          dialogChoosePaywayPlatform, dialogChoosePaywayPlatformRg, dialogChoosePaywayPrice,
          dialogChoosePaywaySave, dialogChoosePaywayTextPayer, dialogChoosePaywayTextPlatform,
          dialogChoosePaywayTextPrice, dialogChoosePaywayWeixin, dialogChoosePaywayZhifubao);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form, so a
    // missing save view yields a name ending in id/dialog_choose_payway_save.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and inflate never hand back a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
