/*
 * Binds the place-order settings layout, which repeats one pattern four times (privacy, reachable,
 * realName, scanAuto): a description TextView, a title LinearLayout and a SwitchButton, plus a top
 * bar. bind looks up the thirteen child ids group by group and returns a binding only when all are
 * present, so every public field is non-null. Reading or reacting to the switch states is left to
 * the class that holds the binding.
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
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityPlaceOrderConfigBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot; it is the same view bind was given, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView placeOrderPrivacyDesc;

  @NonNull
  public final LinearLayout placeOrderPrivacyLlTitle;

  @NonNull
  public final SwitchButton placeOrderPrivacySwitch;

  @NonNull
  public final TextView placeOrderReachableDesc;

  @NonNull
  public final LinearLayout placeOrderReachableLlTitle;

  @NonNull
  public final SwitchButton placeOrderReachableSwitch;

  @NonNull
  public final TextView placeOrderRealNameDesc;

  @NonNull
  public final LinearLayout placeOrderRealNameLlTitle;

  @NonNull
  public final SwitchButton placeOrderRealNameSwitch;

  @NonNull
  public final TextView scanAutoDesc;

  @NonNull
  public final LinearLayout scanAutoLlTitle;

  @NonNull
  public final SwitchButton scanAutoSwitch;

  /**
   * Typed as QMUITopBar, while other screens bind top_bar as QMUITopBarLayout, so the layout must
   * place that exact class under this id.
   */
  @NonNull
  public final QMUITopBar topBar;

  private ActivityPlaceOrderConfigBinding(@NonNull LinearLayout rootView,
      @NonNull TextView placeOrderPrivacyDesc,
      @NonNull LinearLayout placeOrderPrivacyLlTitle,
      @NonNull SwitchButton placeOrderPrivacySwitch,
      @NonNull TextView placeOrderReachableDesc,
      @NonNull LinearLayout placeOrderReachableLlTitle,
      @NonNull SwitchButton placeOrderReachableSwitch,
      @NonNull TextView placeOrderRealNameDesc,
      @NonNull LinearLayout placeOrderRealNameLlTitle,
      @NonNull SwitchButton placeOrderRealNameSwitch,
      @NonNull TextView scanAutoDesc,
      @NonNull LinearLayout scanAutoLlTitle,
      @NonNull SwitchButton scanAutoSwitch,
      @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.placeOrderPrivacyDesc = placeOrderPrivacyDesc;
    this.placeOrderPrivacyLlTitle = placeOrderPrivacyLlTitle;
    this.placeOrderPrivacySwitch = placeOrderPrivacySwitch;
    this.placeOrderReachableDesc = placeOrderReachableDesc;
    this.placeOrderReachableLlTitle = placeOrderReachableLlTitle;
    this.placeOrderReachableSwitch = placeOrderReachableSwitch;
    this.placeOrderRealNameDesc = placeOrderRealNameDesc;
    this.placeOrderRealNameLlTitle = placeOrderRealNameLlTitle;
    this.placeOrderRealNameSwitch = placeOrderRealNameSwitch;
    this.scanAutoDesc = scanAutoDesc;
    this.scanAutoLlTitle = scanAutoLlTitle;
    this.scanAutoSwitch = scanAutoSwitch;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaceOrderConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, leaving the tree detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceOrderConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachment is requested, so the returned view is this layout's
    // own root and bind can search beneath it.
    View root = inflater.inflate(R.layout.activity_place_order_config, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaceOrderConfigBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path reports whichever id failed.
    int id;
    missingId: {
      // Lookups run in group order (desc, title, switch), so a whole missing privacy group is
      // reported as place_order_privacy_desc.
      id = R.id.place_order_privacy_desc;
      TextView placeOrderPrivacyDesc = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderPrivacyDesc == null) {
        break missingId;
      }

      id = R.id.place_order_privacy_ll_title;
      LinearLayout placeOrderPrivacyLlTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderPrivacyLlTitle == null) {
        break missingId;
      }

      id = R.id.place_order_privacy_switch;
      // A view of another class under this id throws ClassCastException at this assignment rather
      // than breaking out with a missing-id message.
      SwitchButton placeOrderPrivacySwitch = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderPrivacySwitch == null) {
        break missingId;
      }

      id = R.id.place_order_reachable_desc;
      TextView placeOrderReachableDesc = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderReachableDesc == null) {
        break missingId;
      }

      id = R.id.place_order_reachable_ll_title;
      LinearLayout placeOrderReachableLlTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderReachableLlTitle == null) {
        break missingId;
      }

      id = R.id.place_order_reachable_switch;
      SwitchButton placeOrderReachableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderReachableSwitch == null) {
        break missingId;
      }

      // Ids in this group use the mixed-case realName form, so the lookups reference those exact
      // names.
      id = R.id.place_order_realName_desc;
      TextView placeOrderRealNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderRealNameDesc == null) {
        break missingId;
      }

      id = R.id.place_order_realName_ll_title;
      LinearLayout placeOrderRealNameLlTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderRealNameLlTitle == null) {
        break missingId;
      }

      id = R.id.place_order_realName_switch;
      SwitchButton placeOrderRealNameSwitch = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderRealNameSwitch == null) {
        break missingId;
      }

      id = R.id.scan_auto_desc;
      TextView scanAutoDesc = ViewBindings.findChildViewById(rootView, id);
      if (scanAutoDesc == null) {
        break missingId;
      }

      id = R.id.scan_auto_ll_title;
      LinearLayout scanAutoLlTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanAutoLlTitle == null) {
        break missingId;
      }

      id = R.id.scan_auto_switch;
      // If a layout lacks both the scanAuto switch and the top bar, only scan_auto_switch appears
      // in the message, because the break happens here.
      SwitchButton scanAutoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scanAutoSwitch == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // A view under top_bar that is a QMUITopBarLayout rather than a QMUITopBar would fail the
      // cast here.
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all thirteen lookups have succeeded; a root of
      // another type throws ClassCastException.
      return new ActivityPlaceOrderConfigBinding((LinearLayout) rootView, placeOrderPrivacyDesc,
          placeOrderPrivacyLlTitle, placeOrderPrivacySwitch, placeOrderReachableDesc,
          placeOrderReachableLlTitle, placeOrderReachableSwitch, placeOrderRealNameDesc,
          placeOrderRealNameLlTitle, placeOrderRealNameSwitch, scanAutoDesc, scanAutoLlTitle,
          scanAutoSwitch, topBar);
    }
    // getResourceName converts the numeric id into its package:type/entry name, for example one
    // ending in id/scan_auto_desc, so the exception names the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an unchecked NullPointerException rather than a partial binding, so no
    // half-filled instance exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
