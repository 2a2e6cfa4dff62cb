/*
 * Inflates or wraps the activity_work_land_map2 layout, whose root is a RelativeLayout containing
 * a MapView, a TitleBar, locate and marker images, tip texts, and the cancel and save-landmark
 * texts. bind checks twelve views in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that names its resource. Only when all twelve are present does it cast the
 * root and call the private constructor. The inflate overloads only create the view tree and then
 * hand it to bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.eltara.base.TitleBar;
import com.eltara.courier.R;

public final class ActivityWorkLandMap2Binding implements ViewBinding {
  /**
   * Root of the layout, typed RelativeLayout because bind casts to that type; exposed through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only a reference to the map view: this class calls none of its methods and just hands the view
   * over.
   */
  @NonNull
  public final MapView bmapsView;

  @NonNull
  public final ImageView btnLocate;

  @NonNull
  public final ImageView icoVideoPlayNor;

  @NonNull
  public final ImageView imgPoint;

  /**
   * Declared as TextView, matching the type requested for iv_1 in bind.
   */
  @NonNull
  public final TextView iv1;

  @NonNull
  public final TextView iv2;

  @NonNull
  public final TitleBar rlActivityTitle;

  @NonNull
  public final RelativeLayout rlOperationsTips;

  @NonNull
  public final RelativeLayout rvMap;

  @NonNull
  public final ImageView slLocation;

  @NonNull
  public final TextView tvCancelUp;

  @NonNull
  public final TextView tvSaveLandmark;

  /**
   * Private, so every instance comes from bind with twelve non-null children and the cast root.
   */
  private ActivityWorkLandMap2Binding(@NonNull RelativeLayout rootView,
      @NonNull MapView bmapsView, @NonNull ImageView btnLocate, @NonNull ImageView icoVideoPlayNor,
      @NonNull ImageView imgPoint, @NonNull TextView iv1, @NonNull TextView iv2,
      @NonNull TitleBar rlActivityTitle, @NonNull RelativeLayout rlOperationsTips,
      @NonNull RelativeLayout rvMap, @NonNull ImageView slLocation, @NonNull TextView tvCancelUp,
      @NonNull TextView tvSaveLandmark) {
    this.rootView = rootView;
    this.bmapsView = bmapsView;
    this.btnLocate = btnLocate;
    this.icoVideoPlayNor = icoVideoPlayNor;
    this.imgPoint = imgPoint;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.rlActivityTitle = rlActivityTitle;
    this.rlOperationsTips = rlOperationsTips;
    this.rvMap = rvMap;
    this.slLocation = slLocation;
    this.tvCancelUp = tvCancelUp;
    this.tvSaveLandmark = tvSaveLandmark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkLandMap2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates without a parent, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkLandMap2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added right
    // after, so a null parent combined with true fails at addView.
    View root = inflater.inflate(R.layout.activity_work_land_map2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkLandMap2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each id is stored before its lookup, so on a break id is the one that failed. With bmapsView
    // and btn_locate present but ico_video_play_nor absent, the thrown message names
    // ico_video_play_nor and the remaining nine lookups are skipped.
    missingId: {
      id = R.id.bmapsView;
      MapView bmapsView = ViewBindings.findChildViewById(rootView, id);
      if (bmapsView == null) {
        break missingId;
      }

      id = R.id.btn_locate;
      ImageView btnLocate = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      id = R.id.ico_video_play_nor;
      ImageView icoVideoPlayNor = ViewBindings.findChildViewById(rootView, id);
      if (icoVideoPlayNor == null) {
        break missingId;
      }

      id = R.id.img_point;
      ImageView imgPoint = ViewBindings.findChildViewById(rootView, id);
      if (imgPoint == null) {
        break missingId;
      }

      id = R.id.iv_1;
      TextView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      TextView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.rl_activity_title;
      TitleBar rlActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityTitle == null) {
        break missingId;
      }

      id = R.id.rl_operations_tips;
      RelativeLayout rlOperationsTips = ViewBindings.findChildViewById(rootView, id);
      if (rlOperationsTips == null) {
        break missingId;
      }

      id = R.id.rv_map;
      RelativeLayout rvMap = ViewBindings.findChildViewById(rootView, id);
      if (rvMap == null) {
        break missingId;
      }

      id = R.id.sl_location;
      ImageView slLocation = ViewBindings.findChildViewById(rootView, id);
      if (slLocation == null) {
        break missingId;
      }

      id = R.id.tv_cancel_up;
      TextView tvCancelUp = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelUp == null) {
        break missingId;
      }

      id = R.id.tv_save_landmark;
      TextView tvSaveLandmark = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLandmark == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast assumes the layout root is a
      // RelativeLayout.
      return new ActivityWorkLandMap2Binding((RelativeLayout) rootView, bmapsView, btnLocate,
          icoVideoPlayNor, imgPoint, iv1, iv2, rlActivityTitle, rlOperationsTips, rvMap, slLocation,
          tvCancelUp, tvSaveLandmark);
    }
    // Runs only after a break; getResourceName converts the stored numeric id to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
