/*
 * Maps the dialog_platform_orders_tip layout onto typed fields: a LinearLayout root, two
 * TextViews, two ImageViews and two more LinearLayouts. inflate builds the tree and hands its root
 * to bind. bind finds all six children by id in a fixed order and constructs the binding only if
 * none is missing. findChildViewById searches the whole tree below the root, so how deeply a view
 * is nested does not matter. The references stay unchanged for the binding's lifetime.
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

import com.eltara.courier.R;

public final class DialogPlatformOrdersTipBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot with its LinearLayout type; the two LinearLayout fields
   * below are separate views, not this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogPlatformOrdersTipAction;

  @NonNull
  public final ImageView dialogPlatformOrdersTipClose;

  @NonNull
  public final TextView dialogPlatformOrdersTipCloseReason;

  @NonNull
  public final LinearLayout dialogPlatformOrdersTipHappyPart;

  @NonNull
  public final ImageView dialogPlatformOrdersTipImg;

  @NonNull
  public final LinearLayout dialogPlatformOrdersTipSadPart;

  /**
   * Takes six child views plus the root; the argument order matches the field order, and bind
   * passes them in that same sequence.
   */
  private DialogPlatformOrdersTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogPlatformOrdersTipAction,
      @NonNull ImageView dialogPlatformOrdersTipClose,
      @NonNull TextView dialogPlatformOrdersTipCloseReason,
      @NonNull LinearLayout dialogPlatformOrdersTipHappyPart,
      @NonNull ImageView dialogPlatformOrdersTipImg,
      @NonNull LinearLayout dialogPlatformOrdersTipSadPart) {
    this.rootView = rootView;
    this.dialogPlatformOrdersTipAction = dialogPlatformOrdersTipAction;
    this.dialogPlatformOrdersTipClose = dialogPlatformOrdersTipClose;
    this.dialogPlatformOrdersTipCloseReason = dialogPlatformOrdersTipCloseReason;
    this.dialogPlatformOrdersTipHappyPart = dialogPlatformOrdersTipHappyPart;
    this.dialogPlatformOrdersTipImg = dialogPlatformOrdersTipImg;
    this.dialogPlatformOrdersTipSadPart = dialogPlatformOrdersTipSadPart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlatformOrdersTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlatformOrdersTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when a parent is given, the root only takes the parent's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_platform_orders_tip, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlatformOrdersTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups go action, close, close_reason, happy_part, img, sad_part; with close_reason and img
    // both missing, only close_reason is reported.
    missingId: {
      id = R.id.dialog_platform_orders_tip_action;
      TextView dialogPlatformOrdersTipAction = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlatformOrdersTipAction == null) {
        break missingId;
      }

      id = R.id.dialog_platform_orders_tip_close;
      ImageView dialogPlatformOrdersTipClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlatformOrdersTipClose == null) {
        break missingId;
      }

      id = R.id.dialog_platform_orders_tip_close_reason;
      TextView dialogPlatformOrdersTipCloseReason = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlatformOrdersTipCloseReason == null) {
        break missingId;
      }

      id = R.id.dialog_platform_orders_tip_happy_part;
      // Typed as LinearLayout, so a different view class under this id fails the assignment with
      // ClassCastException.
      LinearLayout dialogPlatformOrdersTipHappyPart = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlatformOrdersTipHappyPart == null) {
        break missingId;
      }

      id = R.id.dialog_platform_orders_tip_img;
      ImageView dialogPlatformOrdersTipImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlatformOrdersTipImg == null) {
        break missingId;
      }

      id = R.id.dialog_platform_orders_tip_sad_part;
      LinearLayout dialogPlatformOrdersTipSadPart = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlatformOrdersTipSadPart == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new DialogPlatformOrdersTipBinding((LinearLayout) rootView,
          dialogPlatformOrdersTipAction, dialogPlatformOrdersTipClose,
          dialogPlatformOrdersTipCloseReason, dialogPlatformOrdersTipHappyPart,
          dialogPlatformOrdersTipImg, dialogPlatformOrdersTipSadPart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a break, with id still set to the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
