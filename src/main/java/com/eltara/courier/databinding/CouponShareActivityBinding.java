/*
 * Binds coupon_share_activity: a toolbar, a gallery pager, previous/next image buttons, save/share
 * buttons and a layout holding the image options. inflate builds the view tree and passes its root
 * to bind. bind finds each child by ID in declaration order and stops at the first one absent. The
 * result holds every child as a public final field for the activity to wire up.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;
import com.eltara.courier.base.widget.gallery.GalleryViewPager;

public final class CouponShareActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * All seven fields are set once in the constructor. bind only calls it after every lookup
   * succeeded, so none of them is ever null.
   */
  public final ImageButton btnNext;

  public final ImageButton btnPrevious;

  public final Button btnSave;

  public final Button btnShare;

  public final LinearLayout layoutImgOpt;

  public final Toolbar toolbar;

  public final GalleryViewPager viewPager;

  private CouponShareActivityBinding(LinearLayout rootView, ImageButton btnNext,
      ImageButton btnPrevious, Button btnSave, Button btnShare, LinearLayout layoutImgOpt,
      Toolbar toolbar, GalleryViewPager viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.layoutImgOpt = layoutImgOpt;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CouponShareActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponShareActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag makes inflate return the layout root itself; attaching, if wanted, is done by
    // addView next.
    View root = inflater.inflate(R.layout.coupon_share_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponShareActivityBinding bind(View rootView) {
    // Every required child must exist; the first missing ID is reported.
    int id;
    missingId: {
      // Lookups run in this order and each failure breaks out at once. For example, a layout
      // lacking both btn_save and toolbar reports btn_save.
      id = R.id.btn_next;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      ImageButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.layout_img_opt;
      LinearLayout layoutImgOpt = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgOpt == null) {
        break missingId;
      }

      // The lookup result is cast to the declared type. A view with this ID but another class
      // causes ClassCastException rather than being treated as missing.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      GalleryViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws otherwise, even though every child was
      // found.
      return new CouponShareActivityBinding((LinearLayout) rootView, btnNext, btnPrevious, btnSave,
          btnShare, layoutImgOpt, toolbar, viewPager);
    }
    // Only the break paths get here, so id names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
