/*
 * Holds references to every view of the post-package output screen, whose root is a LinearLayout,
 * including two nested bindings for its camera and PDA sections. inflate builds the tree from the
 * layout resource and always ends in bind. bind resolves twelve children in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException with its resource name.
 * The camera and PDA sections are found as plain views and passed to their own bind methods, so a
 * view missing inside them is reported by those nested calls with the inner id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;
import com.kyleduo.switchbutton.SwitchButton;

public final class DispatchPostPackageOutputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnScanCapture;

  @NonNull
  public final Guideline guidelineH;

  @NonNull
  public final Guideline guidelineV;

  /**
   * Binding for the camera section, built in bind from the view with id layout_camera. Its own
   * fields reach the views inside that section.
   */
  @NonNull
  public final DispatchPostPackageOutputCameraBinding layoutCamera;

  /**
   * Binding for the PDA section, built in bind from the view with id layout_pda. Its root is cast
   * to LinearLayout inside its own bind.
   */
  @NonNull
  public final DispatchPostPackageOutputPdaBinding layoutPda;

  @NonNull
  public final LinearLayout layoutTakePic;

  @NonNull
  public final RadioButton rbScanBack;

  @NonNull
  public final RadioButton rbScanNormal;

  @NonNull
  public final RadioGroup rgBottomMenus;

  @NonNull
  public final SwitchButton swCameraPda;

  @NonNull
  public final SwitchButton swTakePic;

  @NonNull
  public final Toolbar toolbar;

  private DispatchPostPackageOutputBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnScanCapture, @NonNull Guideline guidelineH, @NonNull Guideline guidelineV,
      @NonNull DispatchPostPackageOutputCameraBinding layoutCamera,
      @NonNull DispatchPostPackageOutputPdaBinding layoutPda,
      @NonNull LinearLayout layoutTakePic, @NonNull RadioButton rbScanBack,
      @NonNull RadioButton rbScanNormal, @NonNull RadioGroup rgBottomMenus,
      @NonNull SwitchButton swCameraPda, @NonNull SwitchButton swTakePic,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnScanCapture = btnScanCapture;
    this.guidelineH = guidelineH;
    this.guidelineV = guidelineV;
    this.layoutCamera = layoutCamera;
    this.layoutPda = layoutPda;
    this.layoutTakePic = layoutTakePic;
    this.rbScanBack = rbScanBack;
    this.rbScanNormal = rbScanNormal;
    this.rgBottomMenus = rgBottomMenus;
    this.swCameraPda = swCameraPda;
    this.swTakePic = swTakePic;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchPostPackageOutputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchPostPackageOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for that
    // parent without adding the view yet. Attachment happens in the step below.
    View root = inflater.inflate(R.layout.dispatch_post_package_output, parent, false);
    // A true attachToParent with a null parent reaches addView on null and throws, so callers
    // passing true must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchPostPackageOutputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_scan_capture;
      Button btnScanCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnScanCapture == null) {
        break missingId;
      }

      id = R.id.guideline_h;
      Guideline guidelineH = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH == null) {
        break missingId;
      }

      id = R.id.guideline_v;
      Guideline guidelineV = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV == null) {
        break missingId;
      }

      id = R.id.layout_camera;
      // This is looked up only as a View because the nested bind does the typing. That bind casts
      // it to RelativeLayout, so the included section's root must be one.
      View layoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutCamera == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If the camera section lacks one of its
      // own views, the exception names that inner id even when later views of this layout are also
      // missing.
      DispatchPostPackageOutputCameraBinding binding_layoutCamera = DispatchPostPackageOutputCameraBinding.bind(layoutCamera);

      id = R.id.layout_pda;
      // Like the camera section, this is fetched untyped, and the nested bind below casts it to
      // LinearLayout.
      View layoutPda = ViewBindings.findChildViewById(rootView, id);
      if (layoutPda == null) {
        break missingId;
      }
      // A failure inside the PDA section's bind propagates out of this method unchanged, so the
      // remaining lookups here never run.
      DispatchPostPackageOutputPdaBinding binding_layoutPda = DispatchPostPackageOutputPdaBinding.bind(layoutPda);

      id = R.id.layout_take_pic;
      LinearLayout layoutTakePic = ViewBindings.findChildViewById(rootView, id);
      if (layoutTakePic == null) {
        break missingId;
      }

      id = R.id.rb_scan_back;
      RadioButton rbScanBack = ViewBindings.findChildViewById(rootView, id);
      if (rbScanBack == null) {
        break missingId;
      }

      id = R.id.rb_scan_normal;
      RadioButton rbScanNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbScanNormal == null) {
        break missingId;
      }

      id = R.id.rg_bottom_menus;
      RadioGroup rgBottomMenus = ViewBindings.findChildViewById(rootView, id);
      if (rgBottomMenus == null) {
        break missingId;
      }

      id = R.id.sw_camera_pda;
      SwitchButton swCameraPda = ViewBindings.findChildViewById(rootView, id);
      if (swCameraPda == null) {
        break missingId;
      }

      id = R.id.sw_take_pic;
      SwitchButton swTakePic = ViewBindings.findChildViewById(rootView, id);
      if (swTakePic == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is reached only once all twelve lookups succeed. The cast assumes the layout's root
      // element is a LinearLayout.
      return new DispatchPostPackageOutputBinding((LinearLayout) rootView, btnScanCapture,
          guidelineH, guidelineV, binding_layoutCamera, binding_layoutPda, layoutTakePic, rbScanBack,
          rbScanNormal, rgBottomMenus, swCameraPda, swTakePic, toolbar);
    }
    // id holds the last id assigned, which is the one whose lookup returned null. For example, if
    // rb_scan_back is absent, id was set to R.id.rb_scan_back just before the break, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
