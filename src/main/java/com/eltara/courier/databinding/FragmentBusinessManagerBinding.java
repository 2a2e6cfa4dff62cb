/*
 * Holds typed references to the fragment_business_manager layout. The root is a LinearLayout
 * holding a back layer view, a call icon, and the businessShareEle error text, loading view and
 * switch. Both inflate overloads end in bind, which looks up the five children in field order and
 * stops at the first one not found. On success the views are kept in final public fields for
 * callers to read. On failure a NullPointerException carries the resource name of the missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class FragmentBusinessManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View backLayer;

  @NonNull
  public final ImageView businessIvCall;

  @NonNull
  public final TextView businessShareEleError;

  @NonNull
  public final QMUILoadingView businessShareEleLoading;

  @NonNull
  public final SwitchButton businessShareEleSwitch;

  private FragmentBusinessManagerBinding(@NonNull LinearLayout rootView, @NonNull View backLayer,
      @NonNull ImageView businessIvCall, @NonNull TextView businessShareEleError,
      @NonNull QMUILoadingView businessShareEleLoading,
      @NonNull SwitchButton businessShareEleSwitch) {
    this.rootView = rootView;
    this.backLayer = backLayer;
    this.businessIvCall = businessIvCall;
    this.businessShareEleError = businessShareEleError;
    this.businessShareEleLoading = businessShareEleLoading;
    this.businessShareEleSwitch = businessShareEleSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_business_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_layer;
      // backLayer is typed as plain View, so any view class with this id satisfies the lookup. The
      // other children must match their declared types, or the assignment fails with
      // ClassCastException.
      View backLayer = ViewBindings.findChildViewById(rootView, id);
      if (backLayer == null) {
        break missingId;
      }

      id = R.id.business_iv_call;
      ImageView businessIvCall = ViewBindings.findChildViewById(rootView, id);
      if (businessIvCall == null) {
        break missingId;
      }

      id = R.id.business_share_ele_error;
      TextView businessShareEleError = ViewBindings.findChildViewById(rootView, id);
      if (businessShareEleError == null) {
        break missingId;
      }

      id = R.id.business_share_ele_loading;
      QMUILoadingView businessShareEleLoading = ViewBindings.findChildViewById(rootView, id);
      if (businessShareEleLoading == null) {
        break missingId;
      }

      id = R.id.business_share_ele_switch;
      SwitchButton businessShareEleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (businessShareEleSwitch == null) {
        break missingId;
      }

      return new FragmentBusinessManagerBinding((LinearLayout) rootView, backLayer, businessIvCall,
          businessShareEleError, businessShareEleLoading, businessShareEleSwitch);
    }
    // id here is the first unmatched id in lookup order. For example, if the call icon is found
    // but the error text is not, the message names business_share_ele_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
