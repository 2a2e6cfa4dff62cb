/*
 * Gathers the fence editing screen's views: confirm, reset and undo buttons, three eraser buttons,
 * a move control, a TextureMapView map, a PolygonPaintingView, and two included sub-layouts
 * exposed as their own bindings. inflate builds the fence_edit_fragment tree and passes its root
 * to bind, which looks up each child by id in a fixed order. An included layout is first found as
 * a plain view and then bound through its own binding class's bind. A child missing inside an
 * include therefore raises that class's exception. The root is stored twice, privately for getRoot
 * and publicly as rootView, and both hold the same object.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.eltara.courier.R;
import com.eltara.widget.geometry.PolygonPaintingView;

public final class FenceEditFragmentBinding implements ViewBinding {
  /**
   * Private copy of the root that getRoot returns; the trailing underscore keeps it apart from the
   * public rootView field, which holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageButton btnEraserLarge;

  @NonNull
  public final ImageButton btnEraserMiddle;

  @NonNull
  public final ImageButton btnEraserSmall;

  @NonNull
  public final TextView btnMove;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnUndo;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final PolygonPaintingView paintView;

  /**
   * Same object as rootView_, because bind fills both from casts of its one argument.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A nested binding rather than a raw view, so the tip bar's children are reached as
   * tipBar.btnIntro.
   */
  @NonNull
  public final FenceEditTipBarBinding tipBar;

  @NonNull
  public final FenceEditTipLayerBinding tipLayer;

  private FenceEditFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageButton btnEraserLarge, @NonNull ImageButton btnEraserMiddle,
      @NonNull ImageButton btnEraserSmall, @NonNull TextView btnMove, @NonNull Button btnReset,
      @NonNull Button btnUndo, @NonNull LinearLayout layoutActions, @NonNull LinearLayout layoutTip,
      @NonNull TextureMapView mapView, @NonNull PolygonPaintingView paintView,
      @NonNull RelativeLayout rootView1, @NonNull FenceEditTipBarBinding tipBar,
      @NonNull FenceEditTipLayerBinding tipLayer) {
    this.rootView_ = rootView;
    this.btnConfirm = btnConfirm;
    this.btnEraserLarge = btnEraserLarge;
    this.btnEraserMiddle = btnEraserMiddle;
    this.btnEraserSmall = btnEraserSmall;
    this.btnMove = btnMove;
    this.btnReset = btnReset;
    this.btnUndo = btnUndo;
    this.layoutActions = layoutActions;
    this.layoutTip = layoutTip;
    this.mapView = mapView;
    this.paintView = paintView;
    // rootView1 comes from the same cast of the root as the first argument, so the two root fields
    // are always equal.
    this.rootView = rootView1;
    this.tipBar = tipBar;
    this.tipLayer = tipLayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FenceEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenceEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the screen's own root; attaching, if asked for, happens
    // below.
    View root = inflater.inflate(R.layout.fence_edit_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenceEditFragmentBinding bind(@NonNull View rootView) {
    // Leaving the block reports the first view id that could not be found.
    int id;
    // Ids are checked in this fixed order and id is set before each lookup, so only the earliest
    // missing view is reported. Example: if btnUndo and mapView are both absent, the message names
    // R.id.btnUndo.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnEraserLarge;
      ImageButton btnEraserLarge = ViewBindings.findChildViewById(rootView, id);
      if (btnEraserLarge == null) {
        break missingId;
      }

      id = R.id.btnEraserMiddle;
      ImageButton btnEraserMiddle = ViewBindings.findChildViewById(rootView, id);
      if (btnEraserMiddle == null) {
        break missingId;
      }

      id = R.id.btnEraserSmall;
      ImageButton btnEraserSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnEraserSmall == null) {
        break missingId;
      }

      id = R.id.btnMove;
      TextView btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      Button btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.mapView;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.paintView;
      PolygonPaintingView paintView = ViewBindings.findChildViewById(rootView, id);
      if (paintView == null) {
        break missingId;
      }

      // The root is cast before the includes are looked up, so a root that is not a RelativeLayout
      // throws ClassCastException before tipBar or tipLayer are checked.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.tipBar;
      // The include is fetched as a plain View; FenceEditTipBarBinding.bind below casts it to
      // LinearLayout, so the included root must have that type.
      View tipBar = ViewBindings.findChildViewById(rootView, id);
      if (tipBar == null) {
        break missingId;
      }
      // A NullPointerException from this nested bind leaves the method directly, naming an id
      // inside the tip bar layout, and never reaches the missingId exit.
      FenceEditTipBarBinding binding_tipBar = FenceEditTipBarBinding.bind(tipBar);

      id = R.id.tipLayer;
      View tipLayer = ViewBindings.findChildViewById(rootView, id);
      if (tipLayer == null) {
        break missingId;
      }
      // Same pattern for the tip layer, whose bind requires the included root to be a
      // RelativeLayout.
      FenceEditTipLayerBinding binding_tipLayer = FenceEditTipLayerBinding.bind(tipLayer);

      // At this point every lookup has succeeded, including both nested bindings.
      return new FenceEditFragmentBinding((RelativeLayout) rootView, btnConfirm, btnEraserLarge,
          btnEraserMiddle, btnEraserSmall, btnMove, btnReset, btnUndo, layoutActions, layoutTip,
          mapView, paintView, rootView1, binding_tipBar, binding_tipLayer);
    }
    // Reached only through a break, with id holding the first id not found directly under this
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
