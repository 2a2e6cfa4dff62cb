/*
 * Gives typed access to the page_steelyard_guide layout: a LinearLayout root holding two TextViews
 * and a SwitchView. inflate builds the view tree and hands it to bind. bind fetches each child by
 * id in field order, then either returns an immutable holder or throws for the first id not found.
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
import com.eltara.widget.customswitch.SwitchView;

public final class PageSteelyardGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageSteelyardGuideAdd;

  @NonNull
  public final TextView pageSteelyardGuideBuy;

  @NonNull
  public final SwitchView pageSteelyardGuideSwitch;

  private PageSteelyardGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageSteelyardGuideAdd, @NonNull TextView pageSteelyardGuideBuy,
      @NonNull SwitchView pageSteelyardGuideSwitch) {
    this.rootView = rootView;
    this.pageSteelyardGuideAdd = pageSteelyardGuideAdd;
    this.pageSteelyardGuideBuy = pageSteelyardGuideBuy;
    this.pageSteelyardGuideSwitch = pageSteelyardGuideSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSteelyardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSteelyardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only. Adding to it is done separately so bind still gets
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.page_steelyard_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSteelyardGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run add, buy, switch, and only the earliest absent one is reported; for example,
      // if buy and switch are both missing, the message names buy.
      id = R.id.page_steelyard_guide_add;
      TextView pageSteelyardGuideAdd = ViewBindings.findChildViewById(rootView, id);
      if (pageSteelyardGuideAdd == null) {
        break missingId;
      }

      id = R.id.page_steelyard_guide_buy;
      TextView pageSteelyardGuideBuy = ViewBindings.findChildViewById(rootView, id);
      if (pageSteelyardGuideBuy == null) {
        break missingId;
      }

      id = R.id.page_steelyard_guide_switch;
      // The found view is assigned as a SwitchView, so a view of another class under this id fails
      // with ClassCastException.
      SwitchView pageSteelyardGuideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pageSteelyardGuideSwitch == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new PageSteelyardGuideBinding((LinearLayout) rootView, pageSteelyardGuideAdd,
          pageSteelyardGuideBuy, pageSteelyardGuideSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
