/*
 * Binds the detail screen layout under a LinearLayout root: a top bar, a name edit field, three
 * CommonItemView rows, two radio buttons and a radio group, three text views, a frame for a
 * setting area and an ExpressBrandListSwitch view. Both inflate overloads produce the tree and
 * hand it to bind. bind checks the thirteen children in alphabetical order of their ids and builds
 * the instance only after all of them are found. The first missing id stops the sequence and is
 * reported by name through a NullPointerException, so a layout edit that drops or renames any of
 * these ids breaks binding at runtime.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.CommonItemView;
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class CustCommDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpressBrandListSwitch autoGetNumberSwitchView;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final FrameLayout flAutoGetNumberSetting;

  @NonNull
  public final CommonItemView itemBlack;

  @NonNull
  public final CommonItemView itemMobile;

  @NonNull
  public final CommonItemView itemTag;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvCountDispatch;

  @NonNull
  public final TextView tvCountSent;

  @NonNull
  public final TextView tvNumberSetting;

  private CustCommDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ExpressBrandListSwitch autoGetNumberSwitchView, @NonNull EditText edtName,
      @NonNull FrameLayout flAutoGetNumberSetting, @NonNull CommonItemView itemBlack,
      @NonNull CommonItemView itemMobile, @NonNull CommonItemView itemTag,
      @NonNull RadioButton rbLeft, @NonNull RadioButton rbRight, @NonNull RadioGroup rgType,
      @NonNull QMUITopBar topBar, @NonNull TextView tvCountDispatch,
      @NonNull TextView tvCountSent, @NonNull TextView tvNumberSetting) {
    this.rootView = rootView;
    this.autoGetNumberSwitchView = autoGetNumberSwitchView;
    this.edtName = edtName;
    this.flAutoGetNumberSetting = flAutoGetNumberSetting;
    this.itemBlack = itemBlack;
    this.itemMobile = itemMobile;
    this.itemTag = itemTag;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.rgType = rgType;
    this.topBar = topBar;
    this.tvCountDispatch = tvCountDispatch;
    this.tvCountSent = tvCountSent;
    this.tvNumberSetting = tvNumberSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustCommDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must place getRoot() into a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustCommDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent, when given, only shapes the root's layout params;
    // attaching happens in the addView step.
    View root = inflater.inflate(R.layout.cust_comm_detail_activity, parent, false);
    // The attachToParent true path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustCommDetailActivityBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set.
    int id;
    // If edt_name and tv_number_setting are both absent, the edt_name check breaks first and the
    // message names only that id; once it is restored, the next run reports the other.
    missingId: {
      id = R.id.auto_get_number_switch_view;
      // findChildViewById is generic, so the declared type here decides the view class. A view of
      // another class under this id fails with a ClassCastException at this assignment, not with
      // the missing-view message.
      ExpressBrandListSwitch autoGetNumberSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (autoGetNumberSwitchView == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.fl_auto_get_number_setting;
      FrameLayout flAutoGetNumberSetting = ViewBindings.findChildViewById(rootView, id);
      if (flAutoGetNumberSetting == null) {
        break missingId;
      }

      id = R.id.item_black;
      CommonItemView itemBlack = ViewBindings.findChildViewById(rootView, id);
      if (itemBlack == null) {
        break missingId;
      }

      id = R.id.item_mobile;
      CommonItemView itemMobile = ViewBindings.findChildViewById(rootView, id);
      if (itemMobile == null) {
        break missingId;
      }

      id = R.id.item_tag;
      CommonItemView itemTag = ViewBindings.findChildViewById(rootView, id);
      if (itemTag == null) {
        break missingId;
      }

      id = R.id.rb_left;
      RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rb_right;
      RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_count_dispatch;
      TextView tvCountDispatch = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDispatch == null) {
        break missingId;
      }

      id = R.id.tv_count_sent;
      TextView tvCountSent = ViewBindings.findChildViewById(rootView, id);
      if (tvCountSent == null) {
        break missingId;
      }

      id = R.id.tv_number_setting;
      TextView tvNumberSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberSetting == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast requires a LinearLayout
      // root.
      return new CustCommDetailActivityBinding((LinearLayout) rootView, autoGetNumberSwitchView,
          edtName, flAutoGetNumberSetting, itemBlack, itemMobile, itemTag, rbLeft, rbRight, rgType,
          topBar, tvCountDispatch, tvCountSent, tvNumberSetting);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
