/*
 * Collects the views of the steelyard setting layout into typed fields: an add button, a loading
 * view, a skip image, connection and disconnection containers, a RelativeLayout for the default
 * weight, six text views, and an included title layout that gets its own binding. inflate builds
 * the root and forwards it to bind. bind looks up all thirteen children in order and builds the
 * binding only when every one exists; otherwise it throws with the first missing id. The title
 * child is found as a plain View and then passed to ActivityTitleBinding.bind, so this binding
 * exposes a nested binding rather than the raw view.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivitySteelyardSettingBinding implements ViewBinding {
  /**
   * Outer layout view returned by getRoot; bind casts the given root to LinearLayout, so a layout
   * with another root type cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton steelyardBtAdd;

  @NonNull
  public final QMUILoadingView steelyardDefaultLoading;

  @NonNull
  public final ImageView steelyardIvSkip;

  /**
   * The connection and disconnection containers are both required at bind time; lookup by id finds
   * a view whatever its visibility, so a hidden container still satisfies the check.
   */
  @NonNull
  public final LinearLayout steelyardLlConnection;

  @NonNull
  public final LinearLayout steelyardLlDisconnection;

  @NonNull
  public final RelativeLayout steelyardRlWeightDefault;

  @NonNull
  public final TextView steelyardTvAddress;

  @NonNull
  public final TextView steelyardTvDisconnect;

  @NonNull
  public final TextView steelyardTvName;

  @NonNull
  public final TextView steelyardTvSuggest;

  @NonNull
  public final TextView steelyardTvWeightDefault;

  @NonNull
  public final TextView steelyardTvWeightDefaultTip;

  /**
   * Holds the binding of the included title layout, not a View; the title's own views are reached
   * through this binding's fields.
   */
  @NonNull
  public final ActivityTitleBinding viewTitle;

  private ActivitySteelyardSettingBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton steelyardBtAdd, @NonNull QMUILoadingView steelyardDefaultLoading,
      @NonNull ImageView steelyardIvSkip, @NonNull LinearLayout steelyardLlConnection,
      @NonNull LinearLayout steelyardLlDisconnection,
      @NonNull RelativeLayout steelyardRlWeightDefault, @NonNull TextView steelyardTvAddress,
      @NonNull TextView steelyardTvDisconnect, @NonNull TextView steelyardTvName,
      @NonNull TextView steelyardTvSuggest, @NonNull TextView steelyardTvWeightDefault,
      @NonNull TextView steelyardTvWeightDefaultTip, @NonNull ActivityTitleBinding viewTitle) {
    this.rootView = rootView;
    this.steelyardBtAdd = steelyardBtAdd;
    this.steelyardDefaultLoading = steelyardDefaultLoading;
    this.steelyardIvSkip = steelyardIvSkip;
    this.steelyardLlConnection = steelyardLlConnection;
    this.steelyardLlDisconnection = steelyardLlDisconnection;
    this.steelyardRlWeightDefault = steelyardRlWeightDefault;
    this.steelyardTvAddress = steelyardTvAddress;
    this.steelyardTvDisconnect = steelyardTvDisconnect;
    this.steelyardTvName = steelyardTvName;
    this.steelyardTvSuggest = steelyardTvSuggest;
    this.steelyardTvWeightDefault = steelyardTvWeightDefault;
    this.steelyardTvWeightDefaultTip = steelyardTvWeightDefaultTip;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySteelyardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySteelyardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind needs, rather than
    // parent; parent still gives the root its layout params.
    View root = inflater.inflate(R.layout.activity_steelyard_setting, parent, false);
    // Attaching is done by hand here, so attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySteelyardSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // id is updated before each lookup and read only after a break, so the error always names the
    // view whose lookup failed and not any later one.
    missingId: {
      id = R.id.steelyard_bt_add;
      QMUIRoundButton steelyardBtAdd = ViewBindings.findChildViewById(rootView, id);
      if (steelyardBtAdd == null) {
        break missingId;
      }

      id = R.id.steelyard_default_loading;
      QMUILoadingView steelyardDefaultLoading = ViewBindings.findChildViewById(rootView, id);
      if (steelyardDefaultLoading == null) {
        break missingId;
      }

      id = R.id.steelyard_iv_skip;
      ImageView steelyardIvSkip = ViewBindings.findChildViewById(rootView, id);
      if (steelyardIvSkip == null) {
        break missingId;
      }

      id = R.id.steelyard_ll_connection;
      LinearLayout steelyardLlConnection = ViewBindings.findChildViewById(rootView, id);
      if (steelyardLlConnection == null) {
        break missingId;
      }

      id = R.id.steelyard_ll_disconnection;
      LinearLayout steelyardLlDisconnection = ViewBindings.findChildViewById(rootView, id);
      if (steelyardLlDisconnection == null) {
        break missingId;
      }

      id = R.id.steelyard_rl_weight_default;
      RelativeLayout steelyardRlWeightDefault = ViewBindings.findChildViewById(rootView, id);
      if (steelyardRlWeightDefault == null) {
        break missingId;
      }

      id = R.id.steelyard_tv_address;
      TextView steelyardTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (steelyardTvAddress == null) {
        break missingId;
      }

      id = R.id.steelyard_tv_disconnect;
      TextView steelyardTvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (steelyardTvDisconnect == null) {
        break missingId;
      }

      id = R.id.steelyard_tv_name;
      TextView steelyardTvName = ViewBindings.findChildViewById(rootView, id);
      if (steelyardTvName == null) {
        break missingId;
      }

      id = R.id.steelyard_tv_suggest;
      TextView steelyardTvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (steelyardTvSuggest == null) {
        break missingId;
      }

      id = R.id.steelyard_tv_weight_default;
      TextView steelyardTvWeightDefault = ViewBindings.findChildViewById(rootView, id);
      if (steelyardTvWeightDefault == null) {
        break missingId;
      }

      id = R.id.steelyard_tv_weight_default_tip;
      TextView steelyardTvWeightDefaultTip = ViewBindings.findChildViewById(rootView, id);
      if (steelyardTvWeightDefaultTip == null) {
        break missingId;
      }

      id = R.id.view_title;
      // Typed as View because only the included layout's root is needed here; the null check below
      // means ActivityTitleBinding.bind is only called with a view that exists.
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // This nested bind runs only after all twelve outer lookups and the title lookup have
      // succeeded, and its result takes the place of the raw view in the constructor call.
      ActivityTitleBinding binding_viewTitle = ActivityTitleBinding.bind(viewTitle);

      // The cast needs the layout root to be a LinearLayout; any other root throws
      // ClassCastException instead of the missing-view error.
      return new ActivitySteelyardSettingBinding((LinearLayout) rootView, steelyardBtAdd,
          steelyardDefaultLoading, steelyardIvSkip, steelyardLlConnection, steelyardLlDisconnection,
          steelyardRlWeightDefault, steelyardTvAddress, steelyardTvDisconnect, steelyardTvName,
          steelyardTvSuggest, steelyardTvWeightDefault, steelyardTvWeightDefaultTip,
          binding_viewTitle);
    }
    // For example, if only the title include is missing, the first twelve lookups pass and id
    // stays R.id.view_title, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
