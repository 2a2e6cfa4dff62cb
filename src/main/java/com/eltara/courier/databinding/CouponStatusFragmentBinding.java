/*
 * Binds coupon_status_fragment: a toolbar, tab layout and view pager, a card with description and
 * three notice-count text views, three vertical guidelines and a create button. inflate inflates
 * the layout without attaching through the inflater, then defers to bind. bind requires all twelve
 * children, checking them in a fixed order and throwing on the first absent one. The returned
 * binding exposes them as final fields alongside the root LinearLayout.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;

public final class CouponStatusFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnCreate;

  public final CardView cardView;

  /**
   * Guidelines are looked up and held like any other child, so the layout must give each of the
   * three an ID, or bind fails.
   */
  public final Guideline guidelineV;

  public final Guideline guidelineV2;

  public final Guideline guidelineV3;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final TextView tvDesc;

  public final TextView tvNoticeNum;

  public final TextView tvNoticeNum2;

  public final TextView tvNoticeNum3;

  public final ViewPager viewPager;

  private CouponStatusFragmentBinding(LinearLayout rootView, Button btnCreate, CardView cardView,
      Guideline guidelineV, Guideline guidelineV2, Guideline guidelineV3, TabLayout tabLayout,
      Toolbar toolbar, TextView tvDesc, TextView tvNoticeNum, TextView tvNoticeNum2,
      TextView tvNoticeNum3, ViewPager viewPager) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.cardView = cardView;
    this.guidelineV = guidelineV;
    this.guidelineV2 = guidelineV2;
    this.guidelineV3 = guidelineV3;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvNoticeNum = tvNoticeNum;
    this.tvNoticeNum2 = tvNoticeNum2;
    this.tvNoticeNum3 = tvNoticeNum3;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CouponStatusFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponStatusFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the layout's own root; addView attaches it only when asked, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.coupon_status_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponStatusFragmentBinding bind(View rootView) {
    // Every required child must exist; the first missing ID is reported.
        int id;
    missingId: {
      // Order matters for error reporting: the first failing lookup in this sequence is the one
      // named, and later IDs are not checked.
      id = R.id.btnCreate;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.guideline_v;
      Guideline guidelineV = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV == null) {
        break missingId;
      }

      id = R.id.guideline_v2;
      Guideline guidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV2 == null) {
        break missingId;
      }

      id = R.id.guideline_v3;
      Guideline guidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV3 == null) {
        break missingId;
      }

      // The generic lookup casts to TabLayout. A view with this ID of another class throws
      // ClassCastException instead of reaching the missing-view branch.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_notice_num;
      TextView tvNoticeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNum == null) {
        break missingId;
      }

      id = R.id.tv_notice_num2;
      TextView tvNoticeNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNum2 == null) {
        break missingId;
      }

      id = R.id.tv_notice_num3;
      TextView tvNoticeNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNum3 == null) {
        break missingId;
      }

      // The last lookup; once it succeeds every field of the binding is known to be non-null.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all twelve children were found.
      return new CouponStatusFragmentBinding((LinearLayout) rootView, btnCreate, cardView,
          guidelineV, guidelineV2, guidelineV3, tabLayout, toolbar, tvDesc, tvNoticeNum,
          tvNoticeNum2, tvNoticeNum3, viewPager);
    }
    // id still holds the value set just before the failed lookup. For example, if tv_notice_num2
    // is absent, id is tv_notice_num2 and tv_notice_num3 and viewPager were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
