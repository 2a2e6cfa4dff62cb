/*
 * Wraps the views of R.layout.cust_main_activity in one object so callers reach them through typed
 * final fields. Callers either inflate the layout through one of the inflate overloads, which both
 * end in bind, or call bind on a view tree they already hold. bind looks up seven views by ID in a
 * fixed order. It stops at the first one it cannot find and throws a NullPointerException naming
 * that ID, so a returned binding always has every field filled.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * Holds no state beyond the references the private constructor sets once, and instances come only
 * from bind.
 */
public final class CustMainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTabAgreement;

  @NonNull
  public final TextView tvTabCommon;

  @NonNull
  public final TextView tvTabKingdee;

  private CustMainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageButton ivBack,
      @NonNull LinearLayout layoutTabs, @NonNull TextView tvSearch,
      @NonNull TextView tvTabAgreement, @NonNull TextView tvTabCommon,
      @NonNull TextView tvTabKingdee) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.layoutTabs = layoutTabs;
    this.tvSearch = tvSearch;
    this.tvTabAgreement = tvTabAgreement;
    this.tvTabCommon = tvTabCommon;
    this.tvTabKingdee = tvTabKingdee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root tag's layout_ attributes are not turned into LayoutParams on
    // the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the layout's own root for bind to cast. With
    // true, inflate would return parent instead, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.cust_main_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustMainActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.fragment_container;
      // The lookup takes its type from the local variable, so a view with this ID but of another
      // class throws ClassCastException here instead of reaching the null check.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_tabs;
      LinearLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_tab_agreement;
      TextView tvTabAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvTabAgreement == null) {
        break missingId;
      }

      id = R.id.tv_tab_common;
      TextView tvTabCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCommon == null) {
        break missingId;
      }

      id = R.id.tv_tab_kingdee;
      TextView tvTabKingdee = ViewBindings.findChildViewById(rootView, id);
      if (tvTabKingdee == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException after all seven lookups have passed.
      return new CustMainActivityBinding((LinearLayout) rootView, fragmentContainer, ivBack,
          layoutTabs, tvSearch, tvTabAgreement, tvTabCommon, tvTabKingdee);
    }
    // getResourceName gives the package:type/entry form, so a missing back button yields a message
    // ending in :id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
