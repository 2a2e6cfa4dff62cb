/*
 * Binds the activity_express_brand_manager layout, a LinearLayout root holding an add button, a
 * container for add content, a rounded recharge frame, a status view, a list and a top bar. Both
 * inflate overloads end in bind, which looks up the six IDs in order and builds the holder only
 * when every one is present. The first missing ID aborts bind with a NullPointerException carrying
 * its resource name, so callers never see a holder with null fields.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public final class ActivityExpressBrandManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton expressBrandBtAdd;

  /**
   * Declared as FrameLayout, so the view behind express_brand_fl_add_content may be any
   * FrameLayout subclass.
   */
  @NonNull
  public final FrameLayout expressBrandFlAddContent;

  @NonNull
  public final QMUIRoundFrameLayout expressBrandFlRecharge;

  @NonNull
  public final MultipleStatusView expressBrandListStatusView;

  @NonNull
  public final RecyclerView expressBrandRvList;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private ActivityExpressBrandManagerBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton expressBrandBtAdd,
      @NonNull FrameLayout expressBrandFlAddContent,
      @NonNull QMUIRoundFrameLayout expressBrandFlRecharge,
      @NonNull MultipleStatusView expressBrandListStatusView,
      @NonNull RecyclerView expressBrandRvList, @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.expressBrandBtAdd = expressBrandBtAdd;
    this.expressBrandFlAddContent = expressBrandFlAddContent;
    this.expressBrandFlRecharge = expressBrandFlRecharge;
    this.expressBrandListStatusView = expressBrandListStatusView;
    this.expressBrandRvList = expressBrandRvList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpressBrandManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpressBrandManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_express_brand_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpressBrandManagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching, so when a break leaves the block id still holds the ID
    // that failed. For instance, a missing express_brand_rv_list is reported after the first four
    // views were found.
    missingId: {
      id = R.id.express_brand_bt_add;
      QMUIRoundButton expressBrandBtAdd = ViewBindings.findChildViewById(rootView, id);
      if (expressBrandBtAdd == null) {
        break missingId;
      }

      id = R.id.express_brand_fl_add_content;
      FrameLayout expressBrandFlAddContent = ViewBindings.findChildViewById(rootView, id);
      if (expressBrandFlAddContent == null) {
        break missingId;
      }

      id = R.id.express_brand_fl_recharge;
      // The result is cast to QMUIRoundFrameLayout on assignment, so a plain FrameLayout under
      // this ID would fail with ClassCastException instead of taking the break.
      QMUIRoundFrameLayout expressBrandFlRecharge = ViewBindings.findChildViewById(rootView, id);
      if (expressBrandFlRecharge == null) {
        break missingId;
      }

      id = R.id.express_brand_list_statusView;
      MultipleStatusView expressBrandListStatusView = ViewBindings.findChildViewById(rootView, id);
      if (expressBrandListStatusView == null) {
        break missingId;
      }

      id = R.id.express_brand_rv_list;
      RecyclerView expressBrandRvList = ViewBindings.findChildViewById(rootView, id);
      if (expressBrandRvList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityExpressBrandManagerBinding((LinearLayout) rootView, expressBrandBtAdd,
          expressBrandFlAddContent, expressBrandFlRecharge, expressBrandListStatusView,
          expressBrandRvList, topBar);
    }
    // getResourceName gives the full package:type/name string for the message, and it is looked up
    // only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
