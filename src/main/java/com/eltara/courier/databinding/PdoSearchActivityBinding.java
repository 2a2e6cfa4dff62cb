/*
 * Binds the pdo_search_activity layout: a LinearLayout root holding a ClearableEditText search
 * field, scan and search icons, a QMUI tab segment, a back text view and a ViewPager. bind
 * resolves the six children by id and returns a binding only when every one is found; otherwise it
 * throws naming the first missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.ClearableEditText;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public final class PdoSearchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearableEditText etSearch;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final QMUITabSegment tabLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final ViewPager viewPager;

  private PdoSearchActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText etSearch, @NonNull ImageView ivScan, @NonNull ImageView searchIcon,
      @NonNull QMUITabSegment tabLayout, @NonNull TextView tvBack, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivScan = ivScan;
    this.searchIcon = searchIcon;
    this.tabLayout = tabLayout;
    this.tvBack = tvBack;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout params come from it; a true
    // attachToParent requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.pdo_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoSearchActivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order etSearch, ivScan, search_icon, tabLayout, tv_back, viewPager fixes which id
    // is reported when several are absent.
    missingId: {
      id = R.id.etSearch;
      ClearableEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      // A missing icon is reported as "com.eltara.courier:id/search_icon", the id name rather
      // than the field name.
      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      QMUITabSegment tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Like search_icon, this id is snake case in the layout while the field is camel case, so
      // the layout must be searched for tv_back, not tvBack.
      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens last, so missing children are reported before a wrong root type
      // would surface as ClassCastException.
      return new PdoSearchActivityBinding((LinearLayout) rootView, etSearch, ivScan, searchIcon,
          tabLayout, tvBack, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
