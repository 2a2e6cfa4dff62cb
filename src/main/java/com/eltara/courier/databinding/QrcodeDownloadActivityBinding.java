/*
 * Binds the qrcode_download_activity layout: a LinearLayout root with a Toolbar, a
 * GalleryViewPager, previous and next ImageButtons, and save and set Buttons inside an options
 * LinearLayout. inflate builds the tree and bind resolves the seven children by id, throwing a
 * NullPointerException that names the first one absent. All references are final and assigned once
 * by the private constructor, which only bind calls.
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

public final class QrcodeDownloadActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; the constructor receives it already cast to LinearLayout.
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
  public final Button btnSet;

  @NonNull
  public final LinearLayout layoutImgOpt;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as the app's GalleryViewPager, so the view found under R.id.view_pager must be of that
   * class.
   */
  @NonNull
  public final GalleryViewPager viewPager;

  private QrcodeDownloadActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnNext, @NonNull ImageButton btnPrevious, @NonNull Button btnSave,
      @NonNull Button btnSet, @NonNull LinearLayout layoutImgOpt, @NonNull Toolbar toolbar,
      @NonNull GalleryViewPager viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnSave = btnSave;
    this.btnSet = btnSet;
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
  public static QrcodeDownloadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeDownloadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is this layout's own top view; attaching happens only via addView
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.qrcode_download_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeDownloadActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the throw,
    // with id still set to the lookup that failed.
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

      id = R.id.btn_set;
      Button btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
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

      // Last lookup; reaching the return below means all seven ids resolved.
      id = R.id.view_pager;
      GalleryViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // bind demands a LinearLayout root; a different root type fails here with ClassCastException
      // even if all ids were found.
      return new QrcodeDownloadActivityBinding((LinearLayout) rootView, btnNext, btnPrevious,
          btnSave, btnSet, layoutImgOpt, toolbar, viewPager);
    }
    // getResourceName turns the failing id into its full name, for example package:id/btn_save
    // when the save button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
