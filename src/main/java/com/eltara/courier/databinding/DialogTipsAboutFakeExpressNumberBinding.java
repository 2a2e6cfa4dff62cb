/*
 * Binds the dialog_tips_about_fake_express_number layout to an object holding its ConstraintLayout
 * root and three required TextViews. The inflate overloads inflate the layout and pass the root to
 * bind, which looks up each TextView in order and either returns a complete binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DialogTipsAboutFakeExpressNumberBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class, so the layout's root
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogTipAboutFakeExpressNumberDes;

  @NonNull
  public final TextView dialogTipAboutFakeExpressNumberKnow;

  @NonNull
  public final TextView dialogTipAboutFakeExpressNumberUsed;

  private DialogTipsAboutFakeExpressNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogTipAboutFakeExpressNumberDes,
      @NonNull TextView dialogTipAboutFakeExpressNumberKnow,
      @NonNull TextView dialogTipAboutFakeExpressNumberUsed) {
    this.rootView = rootView;
    this.dialogTipAboutFakeExpressNumberDes = dialogTipAboutFakeExpressNumberDes;
    this.dialogTipAboutFakeExpressNumberKnow = dialogTipAboutFakeExpressNumberKnow;
    this.dialogTipAboutFakeExpressNumberUsed = dialogTipAboutFakeExpressNumberUsed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsAboutFakeExpressNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsAboutFakeExpressNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching, when requested, is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_tips_about_fake_express_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsAboutFakeExpressNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor, with id left at the failed lookup; with
    // des, know and used checked in that order, a layout missing both know and used reports only
    // know.
    missingId: {
      id = R.id.dialog_tip_about_fake_express_number_des;
      TextView dialogTipAboutFakeExpressNumberDes = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipAboutFakeExpressNumberDes == null) {
        break missingId;
      }

      id = R.id.dialog_tip_about_fake_express_number_know;
      TextView dialogTipAboutFakeExpressNumberKnow = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipAboutFakeExpressNumberKnow == null) {
        break missingId;
      }

      id = R.id.dialog_tip_about_fake_express_number_used;
      TextView dialogTipAboutFakeExpressNumberUsed = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipAboutFakeExpressNumberUsed == null) {
        break missingId;
      }

      // Reached only when all three TextViews were found; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new DialogTipsAboutFakeExpressNumberBinding((ConstraintLayout) rootView,
          dialogTipAboutFakeExpressNumberDes, dialogTipAboutFakeExpressNumberKnow,
          dialogTipAboutFakeExpressNumberUsed);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the error
    // message can identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
