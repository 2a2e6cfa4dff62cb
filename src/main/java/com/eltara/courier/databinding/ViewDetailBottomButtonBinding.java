/*
 * Binds the view_detail_bottom_button layout, giving typed access to its LinearLayout root and ten
 * children: seven TextViews, two RelativeLayout containers and one inner LinearLayout. inflate
 * creates the layout and passes it to bind, which finds the children by id one after another. The
 * first missing child stops the search and raises a NullPointerException carrying that id's
 * resource name. On success every public field references a view inside the root, set once by the
 * private constructor and never reassigned.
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

import com.eltara.courier.R;

public final class ViewDetailBottomButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewBottomButtonOff;

  @NonNull
  public final RelativeLayout viewBottomButtonOffPart;

  @NonNull
  public final TextView viewBottomButtonPrintOrGetNumber;

  @NonNull
  public final TextView viewBottomButtonPrintOrGetTips;

  @NonNull
  public final RelativeLayout viewBottomButtonRlGetMoney;

  @NonNull
  public final TextView viewBottomButtonTextMoneyTotal;

  @NonNull
  public final TextView viewBottomButtonTextPre;

  @NonNull
  public final TextView viewBottomLeftButtonTip;

  @NonNull
  public final LinearLayout viewBottomLlButtonTip;

  @NonNull
  public final TextView viewBottomRightButtonTip;

  /**
   * Only bind constructs instances, and it passes only views it has already checked for null.
   */
  private ViewDetailBottomButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewBottomButtonOff,
      @NonNull RelativeLayout viewBottomButtonOffPart,
      @NonNull TextView viewBottomButtonPrintOrGetNumber,
      @NonNull TextView viewBottomButtonPrintOrGetTips,
      @NonNull RelativeLayout viewBottomButtonRlGetMoney,
      @NonNull TextView viewBottomButtonTextMoneyTotal,
      @NonNull TextView viewBottomButtonTextPre, @NonNull TextView viewBottomLeftButtonTip,
      @NonNull LinearLayout viewBottomLlButtonTip,
      @NonNull TextView viewBottomRightButtonTip) {
    this.rootView = rootView;
    this.viewBottomButtonOff = viewBottomButtonOff;
    this.viewBottomButtonOffPart = viewBottomButtonOffPart;
    this.viewBottomButtonPrintOrGetNumber = viewBottomButtonPrintOrGetNumber;
    this.viewBottomButtonPrintOrGetTips = viewBottomButtonPrintOrGetTips;
    this.viewBottomButtonRlGetMoney = viewBottomButtonRlGetMoney;
    this.viewBottomButtonTextMoneyTotal = viewBottomButtonTextMoneyTotal;
    this.viewBottomButtonTextPre = viewBottomButtonTextPre;
    this.viewBottomLeftButtonTip = viewBottomLeftButtonTip;
    this.viewBottomLlButtonTip = viewBottomLlButtonTip;
    this.viewBottomRightButtonTip = viewBottomRightButtonTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params; the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than by the inflater. The parent is still
    // passed so layout params come from it. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_detail_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailBottomButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On a null result the break leaves id at the failing lookup's id. Example: if
    // view_bottom_button_rl_get_money and view_bottom_right_button_tip were both absent, the
    // rl_get_money id is reported. That lookup comes fifth and stops the search before the tenth
    // and last lookup is reached.
    missingId: {
      id = R.id.view_bottom_button_off;
      TextView viewBottomButtonOff = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomButtonOff == null) {
        break missingId;
      }

      id = R.id.view_bottom_button_off_part;
      RelativeLayout viewBottomButtonOffPart = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomButtonOffPart == null) {
        break missingId;
      }

      id = R.id.view_bottom_button_print_or_get_number;
      TextView viewBottomButtonPrintOrGetNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomButtonPrintOrGetNumber == null) {
        break missingId;
      }

      id = R.id.view_bottom_button_print_or_get_tips;
      TextView viewBottomButtonPrintOrGetTips = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomButtonPrintOrGetTips == null) {
        break missingId;
      }

      id = R.id.view_bottom_button_rl_get_money;
      RelativeLayout viewBottomButtonRlGetMoney = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomButtonRlGetMoney == null) {
        break missingId;
      }

      id = R.id.view_bottom_button_text_money_total;
      TextView viewBottomButtonTextMoneyTotal = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomButtonTextMoneyTotal == null) {
        break missingId;
      }

      id = R.id.view_bottom_button_text_pre;
      TextView viewBottomButtonTextPre = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomButtonTextPre == null) {
        break missingId;
      }

      id = R.id.view_bottom_left_button_tip;
      TextView viewBottomLeftButtonTip = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLeftButtonTip == null) {
        break missingId;
      }

      id = R.id.view_bottom_ll_button_tip;
      LinearLayout viewBottomLlButtonTip = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLlButtonTip == null) {
        break missingId;
      }

      id = R.id.view_bottom_right_button_tip;
      TextView viewBottomRightButtonTip = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomRightButtonTip == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views. The cast requires a LinearLayout root;
      // any other root type throws a ClassCastException here instead of the missing-view error.
      return new ViewDetailBottomButtonBinding((LinearLayout) rootView, viewBottomButtonOff,
          viewBottomButtonOffPart, viewBottomButtonPrintOrGetNumber, viewBottomButtonPrintOrGetTips,
          viewBottomButtonRlGetMoney, viewBottomButtonTextMoneyTotal, viewBottomButtonTextPre,
          viewBottomLeftButtonTip, viewBottomLlButtonTip, viewBottomRightButtonTip);
    }
    // Only the first missing id is reported, even if later views in the sequence are also absent,
    // because the search stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
