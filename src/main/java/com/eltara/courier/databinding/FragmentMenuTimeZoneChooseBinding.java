/*
 * Holds typed references to the views of the fragment_menu_time_zone_choose layout, so callers
 * avoid repeated lookups. Either inflate method builds the view tree from that layout and passes
 * its root to bind. bind looks up seven required child views by ID in a fixed order and stores
 * them, together with the root, in final fields. A missing child stops binding with an exception
 * naming its ID, so a binding that is returned has every field set.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltara.courier.R;

public final class FragmentMenuTimeZoneChooseBinding implements ViewBinding {
  /**
   * Top view of the layout and the value of getRoot; bind fills it by casting its own argument, so
   * it is the same object the caller passed in.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbBatch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout layoutAddress;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMenuTimeZoneChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull CheckBox cbBatch, @NonNull ImageView ivClose,
      @NonNull RelativeLayout layoutAddress, @NonNull TabLayout tabLayout,
      @NonNull TextView tvAddress, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbBatch = cbBatch;
    this.ivClose = ivClose;
    this.layoutAddress = layoutAddress;
    this.tabLayout = tabLayout;
    this.tvAddress = tvAddress;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentMenuTimeZoneChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params for the root during inflation. The root is
   * still inflated detached and is only added afterwards when attachToParent is true. Passing true
   * with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static FragmentMenuTimeZoneChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu_time_zone_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuTimeZoneChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so after a break id still holds the first ID that was
    // not found. Example: if btn_submit is found but cb_batch is not, the second check breaks with
    // id equal to R.id.cb_batch, and the last five views are never looked up.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_batch;
      CheckBox cbBatch = ViewBindings.findChildViewById(rootView, id);
      if (cbBatch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_address;
      RelativeLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the layout's top element
      // to be a RelativeLayout; any other type throws ClassCastException here rather than the
      // missing-view exception.
      return new FragmentMenuTimeZoneChooseBinding((RelativeLayout) rootView, btnSubmit, cbBatch,
          ivClose, layoutAddress, tabLayout, tvAddress, viewPager);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view, for example ending in id/cb_batch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
