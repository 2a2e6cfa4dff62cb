/*
 * Binds the page_get_dark_opened layout, whose LinearLayout root holds a single SwitchButton. bind
 * looks it up once and either throws a NullPointerException with the id's resource name or wraps
 * the root and the switch in a new instance.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class PageGetDarkOpenedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton pageGetDarkGuideSwitch;

  private PageGetDarkOpenedBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton pageGetDarkGuideSwitch) {
    this.rootView = rootView;
    this.pageGetDarkGuideSwitch = pageGetDarkGuideSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGetDarkOpenedBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so no LayoutParams are set on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGetDarkOpenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_get_dark_opened, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGetDarkOpenedBinding bind(@NonNull View rootView) {
    // With one view there is no labeled block: the id is kept in a local so the failure branch can
    // still name it.
    int id = R.id.page_get_dark_guide_switch;
    SwitchButton pageGetDarkGuideSwitch = ViewBindings.findChildViewById(rootView, id);
    if (pageGetDarkGuideSwitch == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root passed in is not a LinearLayout.
    return new PageGetDarkOpenedBinding((LinearLayout) rootView, pageGetDarkGuideSwitch);
  }
}
