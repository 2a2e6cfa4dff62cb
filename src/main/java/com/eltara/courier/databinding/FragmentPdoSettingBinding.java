/*
 * Binds the views of the fragment_pdo_setting layout to typed final fields, so callers can use
 * them without doing their own lookups. Both inflate methods end in bind; a caller that already
 * has an inflated root can pass it straight to bind instead. bind looks up each required child by
 * id in a fixed order and stops at the first one that is absent, throwing with that id's resource
 * name. The private constructor runs only when every lookup succeeds, and the object then just
 * holds the references.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * Instances come only from bind, so once one exists every public view field is non-null.
 */
public final class FragmentPdoSettingBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, narrowed to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View backLayer;

  @NonNull
  public final ImageView fragmentPdoSettingArrowPriceTable;

  @NonNull
  public final LinearLayout itemPreSign;

  @NonNull
  public final FrameLayout itemPriceTable;

  @NonNull
  public final TextView itemPriceTableName;

  @NonNull
  public final TextView itemSetting;

  @NonNull
  public final FrameLayout itemStatusPersonal;

  @NonNull
  public final QMUILoadingView loadingView;

  @NonNull
  public final TextView preSignNew;

  @NonNull
  public final SwitchButton switchStatusPersonal;

  @NonNull
  public final TextView tvPreSignStatus;

  private FragmentPdoSettingBinding(@NonNull LinearLayout rootView, @NonNull View backLayer,
      @NonNull ImageView fragmentPdoSettingArrowPriceTable, @NonNull LinearLayout itemPreSign,
      @NonNull FrameLayout itemPriceTable, @NonNull TextView itemPriceTableName,
      @NonNull TextView itemSetting, @NonNull FrameLayout itemStatusPersonal,
      @NonNull QMUILoadingView loadingView, @NonNull TextView preSignNew,
      @NonNull SwitchButton switchStatusPersonal, @NonNull TextView tvPreSignStatus) {
    this.rootView = rootView;
    this.backLayer = backLayer;
    this.fragmentPdoSettingArrowPriceTable = fragmentPdoSettingArrowPriceTable;
    this.itemPreSign = itemPreSign;
    this.itemPriceTable = itemPriceTable;
    this.itemPriceTableName = itemPriceTableName;
    this.itemSetting = itemSetting;
    this.itemStatusPersonal = itemStatusPersonal;
    this.loadingView = loadingView;
    this.preSignNew = preSignNew;
    this.switchStatusPersonal = switchStatusPersonal;
    this.tvPreSignStatus = tvPreSignStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. attachToRoot
    // stays false because with true, inflate would return the parent instead of the layout root,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_pdo_setting, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdoSettingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found. If several views are absent, the first one in this order is the one reported.
      id = R.id.back_layer;
      View backLayer = ViewBindings.findChildViewById(rootView, id);
      if (backLayer == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_setting_arrow_price_table;
      ImageView fragmentPdoSettingArrowPriceTable = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoSettingArrowPriceTable == null) {
        break missingId;
      }

      id = R.id.item_pre_sign;
      LinearLayout itemPreSign = ViewBindings.findChildViewById(rootView, id);
      if (itemPreSign == null) {
        break missingId;
      }

      id = R.id.item_price_table;
      FrameLayout itemPriceTable = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTable == null) {
        break missingId;
      }

      id = R.id.item_price_table_name;
      TextView itemPriceTableName = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTableName == null) {
        break missingId;
      }

      id = R.id.item_setting;
      TextView itemSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemSetting == null) {
        break missingId;
      }

      id = R.id.item_status_personal;
      FrameLayout itemStatusPersonal = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusPersonal == null) {
        break missingId;
      }

      id = R.id.loading_view;
      QMUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pre_sign_new;
      TextView preSignNew = ViewBindings.findChildViewById(rootView, id);
      if (preSignNew == null) {
        break missingId;
      }

      id = R.id.switch_status_personal;
      SwitchButton switchStatusPersonal = ViewBindings.findChildViewById(rootView, id);
      if (switchStatusPersonal == null) {
        break missingId;
      }

      id = R.id.tv_pre_sign_status;
      TextView tvPreSignStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPreSignStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new FragmentPdoSettingBinding((LinearLayout) rootView, backLayer,
          fragmentPdoSettingArrowPriceTable, itemPreSign, itemPriceTable, itemPriceTableName,
          itemSetting, itemStatusPersonal, loadingView, preSignNew, switchStatusPersonal,
          tvPreSignStatus);
    }
    // getResourceName gives the full name, for example package:id/item_setting when item_setting
    // was the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
