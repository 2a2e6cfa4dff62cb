/*
 * Binds the eleven required child views of the activity_collection_protocol layout to final typed
 * fields under a LinearLayout root: two round buttons, a CheckBox, three LinearLayouts, a
 * ScrollView, three TextViews and a QMUITopBarLayout. Both inflate overloads inflate the layout
 * resource and hand the root to bind, and bind can also take a root inflated elsewhere. bind looks
 * up every child before calling the private constructor, so a returned instance always has all
 * eleven fields set. The first absent view aborts with a NullPointerException naming its resource.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityCollectionProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton protocolBtConfirm;

  @NonNull
  public final CheckBox protocolCbRead;

  @NonNull
  public final LinearLayout protocolLlConfirm;

  @NonNull
  public final LinearLayout protocolLlContent;

  @NonNull
  public final LinearLayout protocolLlOpenSuccess;

  @NonNull
  public final QMUIRoundButton protocolOpenBtBack;

  @NonNull
  public final TextView protocolOpenTvWxName;

  @NonNull
  public final ScrollView protocolSlContent;

  @NonNull
  public final TextView protocolTvSkip;

  @NonNull
  public final TextView protocolTvTip;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Private so instances come only from bind; several parameters share a type (three
   * LinearLayouts, three TextViews), so a swapped argument in bind's call would still compile and
   * would bind the wrong view.
   */
  private ActivityCollectionProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton protocolBtConfirm, @NonNull CheckBox protocolCbRead,
      @NonNull LinearLayout protocolLlConfirm, @NonNull LinearLayout protocolLlContent,
      @NonNull LinearLayout protocolLlOpenSuccess, @NonNull QMUIRoundButton protocolOpenBtBack,
      @NonNull TextView protocolOpenTvWxName, @NonNull ScrollView protocolSlContent,
      @NonNull TextView protocolTvSkip, @NonNull TextView protocolTvTip,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.protocolBtConfirm = protocolBtConfirm;
    this.protocolCbRead = protocolCbRead;
    this.protocolLlConfirm = protocolLlConfirm;
    this.protocolLlContent = protocolLlContent;
    this.protocolLlOpenSuccess = protocolLlOpenSuccess;
    this.protocolOpenBtBack = protocolOpenBtBack;
    this.protocolOpenTvWxName = protocolOpenTvWxName;
    this.protocolSlContent = protocolSlContent;
    this.protocolTvSkip = protocolTvSkip;
    this.protocolTvTip = protocolTvTip;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params, so the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true LayoutInflater would return the parent, so false is passed and the
    // root is added by hand below when attachToParent is set; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_collection_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionProtocolBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Eleven lookups follow, each breaking out on null; e.g. if protocol_ll_open_success is
    // absent, the first four succeed, id is left at R.id.protocol_ll_open_success, and the six
    // later IDs are never checked.
    missingId: {
      id = R.id.protocol_bt_confirm;
      QMUIRoundButton protocolBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (protocolBtConfirm == null) {
        break missingId;
      }

      id = R.id.protocol_cb_read;
      CheckBox protocolCbRead = ViewBindings.findChildViewById(rootView, id);
      if (protocolCbRead == null) {
        break missingId;
      }

      id = R.id.protocol_ll_confirm;
      LinearLayout protocolLlConfirm = ViewBindings.findChildViewById(rootView, id);
      if (protocolLlConfirm == null) {
        break missingId;
      }

      id = R.id.protocol_ll_content;
      LinearLayout protocolLlContent = ViewBindings.findChildViewById(rootView, id);
      if (protocolLlContent == null) {
        break missingId;
      }

      id = R.id.protocol_ll_open_success;
      LinearLayout protocolLlOpenSuccess = ViewBindings.findChildViewById(rootView, id);
      if (protocolLlOpenSuccess == null) {
        break missingId;
      }

      id = R.id.protocol_open_bt_back;
      QMUIRoundButton protocolOpenBtBack = ViewBindings.findChildViewById(rootView, id);
      if (protocolOpenBtBack == null) {
        break missingId;
      }

      id = R.id.protocol_open_tv_wxName;
      TextView protocolOpenTvWxName = ViewBindings.findChildViewById(rootView, id);
      if (protocolOpenTvWxName == null) {
        break missingId;
      }

      id = R.id.protocol_sl_content;
      ScrollView protocolSlContent = ViewBindings.findChildViewById(rootView, id);
      if (protocolSlContent == null) {
        break missingId;
      }

      id = R.id.protocol_tv_skip;
      TextView protocolTvSkip = ViewBindings.findChildViewById(rootView, id);
      if (protocolTvSkip == null) {
        break missingId;
      }

      id = R.id.protocol_tv_tip;
      TextView protocolTvTip = ViewBindings.findChildViewById(rootView, id);
      if (protocolTvTip == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Only reached once all eleven views were found; the root cast throws ClassCastException
      // unless the layout's root is a LinearLayout.
      return new ActivityCollectionProtocolBinding((LinearLayout) rootView, protocolBtConfirm,
          protocolCbRead, protocolLlConfirm, protocolLlContent, protocolLlOpenSuccess,
          protocolOpenBtBack, protocolOpenTvWxName, protocolSlContent, protocolTvSkip, protocolTvTip,
          topBar);
    }
    // getResourceName yields the package:type/entry form, so the exception names, for example, the
    // protocol_ll_open_success entry from the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
