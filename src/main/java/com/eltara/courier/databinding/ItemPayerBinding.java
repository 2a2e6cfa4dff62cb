/*
 * Holds the radio group, three radio buttons and a MyTextContainer of one payer row under a
 * LinearLayout root. Creation goes through inflate to bind. bind looks up the five children by id
 * and either constructs the holder or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.MyTextContainer;

public final class ItemPayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The buttons are found by searching from the root, not from this group, so the holder does not
   * check that they actually sit inside it.
   */
  @NonNull
  public final RadioGroup groupPayer;

  @NonNull
  public final MyTextContainer itemPayerText;

  @NonNull
  public final RadioButton payerGetGive;

  @NonNull
  public final RadioButton payerMonthGive;

  @NonNull
  public final RadioButton payerNowGive;

  /**
   * Private; only bind creates instances, after all five lookups have returned non-null views.
   */
  private ItemPayerBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup groupPayer,
      @NonNull MyTextContainer itemPayerText, @NonNull RadioButton payerGetGive,
      @NonNull RadioButton payerMonthGive, @NonNull RadioButton payerNowGive) {
    this.rootView = rootView;
    this.groupPayer = groupPayer;
    this.itemPayerText = itemPayerText;
    this.payerGetGive = payerGetGive;
    this.payerMonthGive = payerMonthGive;
    this.payerNowGive = payerNowGive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so root is the row itself; the parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.item_payer, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayerBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Order matters for error reporting. If payer_month_give and payer_now_give were both missing,
    // the break would happen with id set to payer_month_give, and only that view would be named.
    missingId: {
      id = R.id.group_payer;
      RadioGroup groupPayer = ViewBindings.findChildViewById(rootView, id);
      if (groupPayer == null) {
        break missingId;
      }

      id = R.id.item_payer_text;
      MyTextContainer itemPayerText = ViewBindings.findChildViewById(rootView, id);
      if (itemPayerText == null) {
        break missingId;
      }

      id = R.id.payer_get_give;
      RadioButton payerGetGive = ViewBindings.findChildViewById(rootView, id);
      if (payerGetGive == null) {
        break missingId;
      }

      id = R.id.payer_month_give;
      RadioButton payerMonthGive = ViewBindings.findChildViewById(rootView, id);
      if (payerMonthGive == null) {
        break missingId;
      }

      id = R.id.payer_now_give;
      RadioButton payerNowGive = ViewBindings.findChildViewById(rootView, id);
      if (payerNowGive == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is the LinearLayout at the top of
      // item_payer.
      return new ItemPayerBinding((LinearLayout) rootView, groupPayer, itemPayerText, payerGetGive,
          payerMonthGive, payerNowGive);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
