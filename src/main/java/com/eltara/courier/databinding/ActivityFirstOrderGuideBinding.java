/*
 * Holds typed references to the views of the first-order guide layout so callers avoid repeated id
 * lookups. Either inflate overload inflates the layout, optionally adds it to a parent, and hands
 * the root to bind. bind looks up each required child by id and throws an exception naming the
 * first id it cannot find. On success every field points into one view tree, whose LinearLayout
 * root getRoot returns. Fields are final, so a binding always reflects the tree it was built from,
 * and a new tree needs a fresh inflate or bind.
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
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ActivityFirstOrderGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btPlaceOrder;

  @NonNull
  public final QMUIRoundButton btShowCode;

  /**
   * Not found by id: bind sets it to the root view itself, so contentView and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView stepFirstTitle;

  @NonNull
  public final QMUIRoundButton stepForthButton;

  @NonNull
  public final QMUIRoundLinearLayout stepForthContent;

  @NonNull
  public final TextView stepForthDesc;

  @NonNull
  public final TextView stepForthTip;

  @NonNull
  public final TextView stepForthTitle;

  @NonNull
  public final QMUIRoundButton stepSecondButton;

  @NonNull
  public final QMUIRoundLinearLayout stepSecondContent;

  @NonNull
  public final TextView stepSecondDesc;

  @NonNull
  public final TextView stepSecondTip;

  @NonNull
  public final TextView stepSecondTitle;

  @NonNull
  public final QMUIRoundButton stepThirdButton;

  @NonNull
  public final QMUIRoundLinearLayout stepThirdContent;

  @NonNull
  public final TextView stepThirdDesc;

  @NonNull
  public final TextView stepThirdTip;

  @NonNull
  public final TextView stepThirdTitle;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * Private so that instances come only from bind, which has already checked that every view is
   * present. It stores each argument as given.
   */
  private ActivityFirstOrderGuideBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btPlaceOrder, @NonNull QMUIRoundButton btShowCode,
      @NonNull LinearLayout contentView, @NonNull TextView stepFirstTitle,
      @NonNull QMUIRoundButton stepForthButton, @NonNull QMUIRoundLinearLayout stepForthContent,
      @NonNull TextView stepForthDesc, @NonNull TextView stepForthTip,
      @NonNull TextView stepForthTitle, @NonNull QMUIRoundButton stepSecondButton,
      @NonNull QMUIRoundLinearLayout stepSecondContent, @NonNull TextView stepSecondDesc,
      @NonNull TextView stepSecondTip, @NonNull TextView stepSecondTitle,
      @NonNull QMUIRoundButton stepThirdButton, @NonNull QMUIRoundLinearLayout stepThirdContent,
      @NonNull TextView stepThirdDesc, @NonNull TextView stepThirdTip,
      @NonNull TextView stepThirdTitle, @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.btPlaceOrder = btPlaceOrder;
    this.btShowCode = btShowCode;
    this.contentView = contentView;
    this.stepFirstTitle = stepFirstTitle;
    this.stepForthButton = stepForthButton;
    this.stepForthContent = stepForthContent;
    this.stepForthDesc = stepForthDesc;
    this.stepForthTip = stepForthTip;
    this.stepForthTitle = stepForthTitle;
    this.stepSecondButton = stepSecondButton;
    this.stepSecondContent = stepSecondContent;
    this.stepSecondDesc = stepSecondDesc;
    this.stepSecondTip = stepSecondTip;
    this.stepSecondTitle = stepSecondTitle;
    this.stepThirdButton = stepThirdButton;
    this.stepThirdContent = stepThirdContent;
    this.stepThirdDesc = stepThirdDesc;
    this.stepThirdTip = stepThirdTip;
    this.stepThirdTitle = stepThirdTitle;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstOrderGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstOrderGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // bind needs. A given parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_first_order_guide, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation. If attachToParent is true and parent is null, this
      // throws NullPointerException, so that combination requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstOrderGuideBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup it still holds the id of the missing view
    // for the error below.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the constructor and
    // reaches the throw; the return runs only when every lookup succeeds. Lookups run in field
    // order, so if several views are missing only the first is reported, for example
    // bt_place_order before bt_show_code.
    missingId: {
      id = R.id.bt_place_order;
      // findChildViewById searches the views under rootView for this id and returns null when none
      // matches; that null is the only failure the check handles.
      QMUIRoundButton btPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btPlaceOrder == null) {
        break missingId;
      }

      id = R.id.bt_show_code;
      QMUIRoundButton btShowCode = ViewBindings.findChildViewById(rootView, id);
      if (btShowCode == null) {
        break missingId;
      }

      // The root doubles as contentView. This cast throws ClassCastException if the root is not a
      // LinearLayout, before the remaining ids are checked.
      LinearLayout contentView = (LinearLayout) rootView;

      id = R.id.step_first_title;
      TextView stepFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepFirstTitle == null) {
        break missingId;
      }

      id = R.id.step_forth_button;
      // The generic lookup result is cast to the declared type. A view of another class under this
      // id therefore throws ClassCastException instead of reaching the null check.
      QMUIRoundButton stepForthButton = ViewBindings.findChildViewById(rootView, id);
      if (stepForthButton == null) {
        break missingId;
      }

      id = R.id.step_forth_content;
      QMUIRoundLinearLayout stepForthContent = ViewBindings.findChildViewById(rootView, id);
      if (stepForthContent == null) {
        break missingId;
      }

      id = R.id.step_forth_desc;
      TextView stepForthDesc = ViewBindings.findChildViewById(rootView, id);
      if (stepForthDesc == null) {
        break missingId;
      }

      id = R.id.step_forth_tip;
      TextView stepForthTip = ViewBindings.findChildViewById(rootView, id);
      if (stepForthTip == null) {
        break missingId;
      }

      id = R.id.step_forth_title;
      TextView stepForthTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepForthTitle == null) {
        break missingId;
      }

      id = R.id.step_second_button;
      QMUIRoundButton stepSecondButton = ViewBindings.findChildViewById(rootView, id);
      if (stepSecondButton == null) {
        break missingId;
      }

      id = R.id.step_second_content;
      QMUIRoundLinearLayout stepSecondContent = ViewBindings.findChildViewById(rootView, id);
      if (stepSecondContent == null) {
        break missingId;
      }

      id = R.id.step_second_desc;
      TextView stepSecondDesc = ViewBindings.findChildViewById(rootView, id);
      if (stepSecondDesc == null) {
        break missingId;
      }

      id = R.id.step_second_tip;
      TextView stepSecondTip = ViewBindings.findChildViewById(rootView, id);
      if (stepSecondTip == null) {
        break missingId;
      }

      id = R.id.step_second_title;
      TextView stepSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepSecondTitle == null) {
        break missingId;
      }

      id = R.id.step_third_button;
      QMUIRoundButton stepThirdButton = ViewBindings.findChildViewById(rootView, id);
      if (stepThirdButton == null) {
        break missingId;
      }

      id = R.id.step_third_content;
      QMUIRoundLinearLayout stepThirdContent = ViewBindings.findChildViewById(rootView, id);
      if (stepThirdContent == null) {
        break missingId;
      }

      id = R.id.step_third_desc;
      TextView stepThirdDesc = ViewBindings.findChildViewById(rootView, id);
      if (stepThirdDesc == null) {
        break missingId;
      }

      id = R.id.step_third_tip;
      TextView stepThirdTip = ViewBindings.findChildViewById(rootView, id);
      if (stepThirdTip == null) {
        break missingId;
      }

      id = R.id.step_third_title;
      TextView stepThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepThirdTitle == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all nineteen child lookups returned non-null. rootView is cast again for
      // the private root field, so that field holds the same object as contentView.
      return new ActivityFirstOrderGuideBinding((LinearLayout) rootView, btPlaceOrder, btShowCode,
          contentView, stepFirstTitle, stepForthButton, stepForthContent, stepForthDesc, stepForthTip,
          stepForthTitle, stepSecondButton, stepSecondContent, stepSecondDesc, stepSecondTip,
          stepSecondTitle, stepThirdButton, stepThirdContent, stepThirdDesc, stepThirdTip,
          stepThirdTitle, topBar);
    }
    // getResourceName gives the full name in package:type/entry form; for example, a missing
    // top_bar yields com.eltara.courier:id/top_bar. If the id is unknown to these resources, it
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No @NonNull field may hold null, so construction is refused outright rather than leaving a
    // field empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
