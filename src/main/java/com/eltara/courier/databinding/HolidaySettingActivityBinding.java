/*
 * Inflates holiday_setting_activity and binds four views under its LinearLayout root, among them a
 * RecyclerView and the app's own Toolbar. inflate builds the tree and bind looks each view up by
 * id, storing them in final fields. Callers then take the tree from getRoot and each widget from
 * its field. bind fails with NullPointerException naming the first id it cannot find, so a partly
 * filled binding never exists.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;

public final class HolidaySettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSetting;

  /**
   * Bound as a bare RecyclerView; the adapter is the caller's to set.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Toolbar is the app's com.eltara.courier.base.widget class, not the platform or androidx
   * one, so the layout's toolbar view must be of that class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvStatus;

  private HolidaySettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSetting, @NonNull RecyclerView recycler, @NonNull Toolbar toolbar,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.layoutSetting = layoutSetting;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidaySettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolidaySettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is done by addView, so the view passed to
    // bind is this layout's root and not parent.
    View root = inflater.inflate(R.layout.holiday_setting_activity, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolidaySettingActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The ids are checked in this order: layout_setting, recycler, toolbar, tv_status; only the
      // first absent one is reported.
      id = R.id.layout_setting;
      LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // A view with this id that is not the app's Toolbar class fails the typed assignment with
      // ClassCastException, not the null path.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast to LinearLayout is checked only after all four lookups succeed.
      return new HolidaySettingActivityBinding((LinearLayout) rootView, layoutSetting, recycler,
          toolbar, tvStatus);
    }
    // Reports the full resource name of the id that failed, of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
