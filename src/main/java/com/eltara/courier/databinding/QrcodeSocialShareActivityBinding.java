/*
 * Binds the qrcode_social_share_activity layout: a LinearLayout root with a Toolbar, a
 * GalleryViewPager, previous and next ImageButtons, and save, share and shop Buttons inside an
 * options LinearLayout. inflate builds the tree and passes its root to bind, which resolves the
 * eight children in a fixed order and throws on the first id it cannot find. The private
 * constructor only runs after every lookup succeeds, so each public field refers to a found view.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;
import com.eltara.courier.base.widget.gallery.GalleryViewPager;

public final class QrcodeSocialShareActivityBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPrevious;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnShop;

  @NonNull
  public final LinearLayout layoutImgOpt;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Must be the app's GalleryViewPager; the view under R.id.view_pager is assigned to this type
   * directly.
   */
  @NonNull
  public final GalleryViewPager viewPager;

  private QrcodeSocialShareActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnNext, @NonNull ImageButton btnPrevious, @NonNull Button btnSave,
      @NonNull Button btnShare, @NonNull Button btnShop, @NonNull LinearLayout layoutImgOpt,
      @NonNull Toolbar toolbar, @NonNull GalleryViewPager viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.btnShop = btnShop;
    this.layoutImgOpt = layoutImgOpt;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeSocialShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeSocialShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned View is this layout's root; attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.qrcode_social_share_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeSocialShareActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check writes its id first, so a break from any step reaches the throw with id naming
    // the view absent at that step.
    missingId: {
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

      // btnShare and btnShop are checked in sequence; if both are absent, only btn_share is
      // reported because the block is left at the first failure.
      id = R.id.btn_shop;
      Button btnShop = ViewBindings.findChildViewById(rootView, id);
      if (btnShop == null) {
        break missingId;
      }

      id = R.id.layout_img_opt;
      LinearLayout layoutImgOpt = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgOpt == null) {
        break missingId;
      }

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

      // bind requires a LinearLayout root; other root types throw ClassCastException here even
      // after every id resolved.
      return new QrcodeSocialShareActivityBinding((LinearLayout) rootView, btnNext, btnPrevious,
          btnSave, btnShare, btnShop, layoutImgOpt, toolbar, viewPager);
    }
    // Example: with every view present except layout_img_opt, id stays R.id.layout_img_opt and its
    // full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
