/*
 * Gives typed access to eighteen views of the dialog_get_quickly layout. These include four
 * LinearLayout containers and four ImageViews whose ids share the cash, default, get_give and
 * month_give suffixes, two EditText inputs, several text views, a divider typed only as View, and
 * a cancel image. inflate loads the layout with a RelativeLayout root, optionally attaches it to a
 * parent and passes the root to bind. bind resolves every id in a fixed order and either builds
 * the binding through the private constructor or throws naming the first id that is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DialogGetQuicklyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The container fields and the radio image fields share id suffixes, but nothing in this class
   * links them. Keeping a container and its image in step is left to the code that uses the
   * binding.
   */
  @NonNull
  public final LinearLayout dialogGetQuicklyContainerCash;

  @NonNull
  public final LinearLayout dialogGetQuicklyContainerDefault;

  @NonNull
  public final LinearLayout dialogGetQuicklyContainerGetGive;

  @NonNull
  public final LinearLayout dialogGetQuicklyContainerMonthGive;

  /**
   * The freight and weight inputs are EditText, so their getText() returns an Editable that
   * callers can read or change in place.
   */
  @NonNull
  public final EditText dialogGetQuicklyFreight;

  @NonNull
  public final TextView dialogGetQuicklyGetMoney;

  @NonNull
  public final TextView dialogGetQuicklyOff;

  /**
   * A RelativeLayout found among the root's descendants; it is a separate reference from rootView
   * and from the dialogGetQuicklyOff text view.
   */
  @NonNull
  public final RelativeLayout dialogGetQuicklyOffPart;

  @NonNull
  public final TextView dialogGetQuicklyOther;

  @NonNull
  public final ImageView dialogGetQuicklyRadioCash;

  @NonNull
  public final ImageView dialogGetQuicklyRadioDefault;

  @NonNull
  public final ImageView dialogGetQuicklyRadioGetGive;

  @NonNull
  public final ImageView dialogGetQuicklyRadioMonthGive;

  @NonNull
  public final TextView dialogGetQuicklySendSms;

  @NonNull
  public final EditText dialogGetQuicklyWeight;

  @NonNull
  public final ImageView getQuicklyMenuCancel;

  /**
   * Typed only as View, so only general View methods such as setVisibility are available without a
   * cast, and any view class placed under this id satisfies bind.
   */
  @NonNull
  public final View getQuicklyMenuFirstRowLine;

  /**
   * layout_edit_freight lacks the dialog_get_quickly prefix but is required like the rest.
   */
  @NonNull
  public final LinearLayout layoutEditFreight;

  /**
   * Private, so instances come only from bind, which has checked each of the eighteen references
   * for null before calling it.
   */
  private DialogGetQuicklyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogGetQuicklyContainerCash,
      @NonNull LinearLayout dialogGetQuicklyContainerDefault,
      @NonNull LinearLayout dialogGetQuicklyContainerGetGive,
      @NonNull LinearLayout dialogGetQuicklyContainerMonthGive,
      @NonNull EditText dialogGetQuicklyFreight, @NonNull TextView dialogGetQuicklyGetMoney,
      @NonNull TextView dialogGetQuicklyOff, @NonNull RelativeLayout dialogGetQuicklyOffPart,
      @NonNull TextView dialogGetQuicklyOther, @NonNull ImageView dialogGetQuicklyRadioCash,
      @NonNull ImageView dialogGetQuicklyRadioDefault,
      @NonNull ImageView dialogGetQuicklyRadioGetGive,
      @NonNull ImageView dialogGetQuicklyRadioMonthGive,
      @NonNull TextView dialogGetQuicklySendSms, @NonNull EditText dialogGetQuicklyWeight,
      @NonNull ImageView getQuicklyMenuCancel, @NonNull View getQuicklyMenuFirstRowLine,
      @NonNull LinearLayout layoutEditFreight) {
    this.rootView = rootView;
    this.dialogGetQuicklyContainerCash = dialogGetQuicklyContainerCash;
    this.dialogGetQuicklyContainerDefault = dialogGetQuicklyContainerDefault;
    this.dialogGetQuicklyContainerGetGive = dialogGetQuicklyContainerGetGive;
    this.dialogGetQuicklyContainerMonthGive = dialogGetQuicklyContainerMonthGive;
    this.dialogGetQuicklyFreight = dialogGetQuicklyFreight;
    this.dialogGetQuicklyGetMoney = dialogGetQuicklyGetMoney;
    this.dialogGetQuicklyOff = dialogGetQuicklyOff;
    this.dialogGetQuicklyOffPart = dialogGetQuicklyOffPart;
    this.dialogGetQuicklyOther = dialogGetQuicklyOther;
    this.dialogGetQuicklyRadioCash = dialogGetQuicklyRadioCash;
    this.dialogGetQuicklyRadioDefault = dialogGetQuicklyRadioDefault;
    this.dialogGetQuicklyRadioGetGive = dialogGetQuicklyRadioGetGive;
    this.dialogGetQuicklyRadioMonthGive = dialogGetQuicklyRadioMonthGive;
    this.dialogGetQuicklySendSms = dialogGetQuicklySendSms;
    this.dialogGetQuicklyWeight = dialogGetQuicklyWeight;
    this.getQuicklyMenuCancel = getQuicklyMenuCancel;
    this.getQuicklyMenuFirstRowLine = getQuicklyMenuFirstRowLine;
    this.layoutEditFreight = layoutEditFreight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetQuicklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetQuicklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters from it;
    // attachment is always deferred to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_get_quickly, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    // Because bind runs afterwards, a missing view still throws after the root was already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetQuicklyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was missing and
    // later lookups never run. For example, if both weight and layout_edit_freight were absent,
    // the message names weight, since it is checked earlier.
    missingId: {
      id = R.id.dialog_get_quickly_container_cash;
      LinearLayout dialogGetQuicklyContainerCash = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetQuicklyContainerCash == null) {
        break missingId;
      }

      id = R.id.dialog_get_quickly_container_default;
      LinearLayout dialogGetQuicklyContainerDefault = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetQuicklyContainerDefault == null) {
        break missingId;
      }

      id = R.id.dialog_get_quickly_container_get_give;
      LinearLayout dialogGetQuicklyContainerGetGive = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetQuicklyContainerGetGive == null) {
        break missingId;
      }

      id = R.id.dialog_get_quickly_container_month_give;
      LinearLayout dialogGetQuicklyContainerMonthGive = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetQuicklyContainerMonthGive == null) {
        break missingId;
      }

      id = R.id.dialog_get_quickly_freight;
      // The generic result is cast to EditText on assignment, so a view of another class under
      // this id fails with a ClassCastException rather than the missing-view exception.
      EditText dialogGetQuicklyFreight = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetQuicklyFreight == null) {
        break missingId;
      }

      id = R.id.dialog_get_quickly_get_money;
      TextView dialogGetQuicklyGetMoney = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetQuicklyGetMoney == null) {
        break missingId;
      }

      id = R.id.dialog_get_quickly_off;
      TextView dialogGetQuicklyOff = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetQuicklyOff == null) {
        break missingId;
      }

      id = R.id.dialog_get_quickly_off_part;
      RelativeLayout dialogGetQuicklyOffPart = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetQuicklyOffPart == null) {
        break missingId;
      }

      id = R.id.dialog_get_quickly_other;
      TextView dialogGetQuicklyOther = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetQuicklyOther == null) {
        break missingId;
      }

      id = R.id.dialog_get_quickly_radio_cash;
      ImageView dialogGetQuicklyRadioCash = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetQuicklyRadioCash == null) {
        break missingId;
      }

      id = R.id.dialog_get_quickly_radio_default;
      ImageView dialogGetQuicklyRadioDefault = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetQuicklyRadioDefault == null) {
        break missingId;
      }

      id = R.id.dialog_get_quickly_radio_get_give;
      ImageView dialogGetQuicklyRadioGetGive = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetQuicklyRadioGetGive == null) {
        break missingId;
      }

      id = R.id.dialog_get_quickly_radio_month_give;
      ImageView dialogGetQuicklyRadioMonthGive = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetQuicklyRadioMonthGive == null) {
        break missingId;
      }

      id = R.id.dialog_get_quickly_send_sms;
      TextView dialogGetQuicklySendSms = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetQuicklySendSms == null) {
        break missingId;
      }

      id = R.id.dialog_get_quickly_weight;
      EditText dialogGetQuicklyWeight = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetQuicklyWeight == null) {
        break missingId;
      }

      id = R.id.get_quickly_menu_cancel;
      ImageView getQuicklyMenuCancel = ViewBindings.findChildViewById(rootView, id);
      if (getQuicklyMenuCancel == null) {
        break missingId;
      }

      id = R.id.get_quickly_menu_first_row_line;
      // Because this reference is typed only as View, any view class passes here, and only an
      // absent id can fail this step.
      View getQuicklyMenuFirstRowLine = ViewBindings.findChildViewById(rootView, id);
      if (getQuicklyMenuFirstRowLine == null) {
        break missingId;
      }

      id = R.id.layout_edit_freight;
      LinearLayout layoutEditFreight = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditFreight == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups succeed; a root that is not a RelativeLayout fails at
      // this cast with a ClassCastException.
      return new DialogGetQuicklyBinding((RelativeLayout) rootView, dialogGetQuicklyContainerCash,
          dialogGetQuicklyContainerDefault, dialogGetQuicklyContainerGetGive,
          dialogGetQuicklyContainerMonthGive, dialogGetQuicklyFreight, dialogGetQuicklyGetMoney,
          dialogGetQuicklyOff, dialogGetQuicklyOffPart, dialogGetQuicklyOther,
          dialogGetQuicklyRadioCash, dialogGetQuicklyRadioDefault, dialogGetQuicklyRadioGetGive,
          dialogGetQuicklyRadioMonthGive, dialogGetQuicklySendSms, dialogGetQuicklyWeight,
          getQuicklyMenuCancel, getQuicklyMenuFirstRowLine, layoutEditFreight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException even though nothing null was dereferenced, so callers
    // wanting to handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
