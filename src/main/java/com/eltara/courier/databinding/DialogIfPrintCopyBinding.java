/*
 * Resolves eleven named views inside a dialog layout rooted in a RelativeLayout and holds them,
 * with the root, as final fields. The fields include two custom widget types, a CircleIndicator
 * and a FitHeightViewPager, next to standard views and QMUI buttons. inflate makes the tree with
 * the parent used only for layout parameters, attaches it on request, then calls bind. bind walks
 * the IDs in a fixed sequence and returns an instance only if every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.FitHeightViewPager;
import com.eltara.widget.CircleIndicator;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogIfPrintCopyBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout; every other field is a descendant of this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogIfPrintCopyClose;

  @NonNull
  public final CircleIndicator dialogIfPrintCopyIndicator;

  @NonNull
  public final QMUIRoundButton dialogIfPrintCopyPrintCopy;

  @NonNull
  public final QMUIRoundButton dialogIfPrintCopyPrintNormal;

  @NonNull
  public final LinearLayout dialogIfPrintCopyPrintPart;

  @NonNull
  public final TextView dialogIfPrintCopyTextSize;

  @NonNull
  public final TextView dialogIfPrintCopyTextToKnow;

  @NonNull
  public final LinearLayout dialogIfPrintCopyTipPart;

  @NonNull
  public final TextView dialogIfPrintCopyTitle;

  @NonNull
  public final FitHeightViewPager dialogIfPrintCopyViewpager;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only non-null views found
   * under the root.
   */
  private DialogIfPrintCopyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogIfPrintCopyClose,
      @NonNull CircleIndicator dialogIfPrintCopyIndicator,
      @NonNull QMUIRoundButton dialogIfPrintCopyPrintCopy,
      @NonNull QMUIRoundButton dialogIfPrintCopyPrintNormal,
      @NonNull LinearLayout dialogIfPrintCopyPrintPart,
      @NonNull TextView dialogIfPrintCopyTextSize, @NonNull TextView dialogIfPrintCopyTextToKnow,
      @NonNull LinearLayout dialogIfPrintCopyTipPart, @NonNull TextView dialogIfPrintCopyTitle,
      @NonNull FitHeightViewPager dialogIfPrintCopyViewpager, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.dialogIfPrintCopyClose = dialogIfPrintCopyClose;
    this.dialogIfPrintCopyIndicator = dialogIfPrintCopyIndicator;
    this.dialogIfPrintCopyPrintCopy = dialogIfPrintCopyPrintCopy;
    this.dialogIfPrintCopyPrintNormal = dialogIfPrintCopyPrintNormal;
    this.dialogIfPrintCopyPrintPart = dialogIfPrintCopyPrintPart;
    this.dialogIfPrintCopyTextSize = dialogIfPrintCopyTextSize;
    this.dialogIfPrintCopyTextToKnow = dialogIfPrintCopyTextToKnow;
    this.dialogIfPrintCopyTipPart = dialogIfPrintCopyTipPart;
    this.dialogIfPrintCopyTitle = dialogIfPrintCopyTitle;
    this.dialogIfPrintCopyViewpager = dialogIfPrintCopyViewpager;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIfPrintCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation: no parent supplies layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIfPrintCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent. attachToParent
    // true then needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_if_print_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIfPrintCopyBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and breaks on null, so the error path below always knows which ID
    // failed. Example: if dialog_if_print_copy_title and fl_content are both missing, the title
    // check breaks first and fl_content is never checked.
    missingId: {
      id = R.id.dialog_if_print_copy_close;
      ImageView dialogIfPrintCopyClose = ViewBindings.findChildViewById(rootView, R.id.dialog_if_print_copy_close);
      if (dialogIfPrintCopyClose == null) {
        break missingId;
      }

      id = R.id.dialog_if_print_copy_indicator;
      // findChildViewById returns a generic type, so the cast happens at this assignment. A view
      // with this ID that is not a CircleIndicator fails with ClassCastException, not the
      // missing-view exception.
      CircleIndicator dialogIfPrintCopyIndicator = ViewBindings.findChildViewById(rootView, R.id.dialog_if_print_copy_indicator);
      if (dialogIfPrintCopyIndicator == null) {
        break missingId;
      }

      id = R.id.dialog_if_print_copy_print_copy;
      QMUIRoundButton dialogIfPrintCopyPrintCopy = ViewBindings.findChildViewById(rootView, R.id.dialog_if_print_copy_print_copy);
      if (dialogIfPrintCopyPrintCopy == null) {
        break missingId;
      }

      id = R.id.dialog_if_print_copy_print_normal;
      QMUIRoundButton dialogIfPrintCopyPrintNormal = ViewBindings.findChildViewById(rootView, R.id.dialog_if_print_copy_print_normal);
      if (dialogIfPrintCopyPrintNormal == null) {
        break missingId;
      }

      id = R.id.dialog_if_print_copy_print_part;
      LinearLayout dialogIfPrintCopyPrintPart = ViewBindings.findChildViewById(rootView, R.id.dialog_if_print_copy_print_part);
      if (dialogIfPrintCopyPrintPart == null) {
        break missingId;
      }

      id = R.id.dialog_if_print_copy_text_size;
      TextView dialogIfPrintCopyTextSize = ViewBindings.findChildViewById(rootView, R.id.dialog_if_print_copy_text_size);
      if (dialogIfPrintCopyTextSize == null) {
        break missingId;
      }

      id = R.id.dialog_if_print_copy_text_to_know;
      TextView dialogIfPrintCopyTextToKnow = ViewBindings.findChildViewById(rootView, R.id.dialog_if_print_copy_text_to_know);
      if (dialogIfPrintCopyTextToKnow == null) {
        break missingId;
      }

      id = R.id.dialog_if_print_copy_tip_part;
      LinearLayout dialogIfPrintCopyTipPart = ViewBindings.findChildViewById(rootView, R.id.dialog_if_print_copy_tip_part);
      if (dialogIfPrintCopyTipPart == null) {
        break missingId;
      }

      id = R.id.dialog_if_print_copy_title;
      TextView dialogIfPrintCopyTitle = ViewBindings.findChildViewById(rootView, R.id.dialog_if_print_copy_title);
      if (dialogIfPrintCopyTitle == null) {
        break missingId;
      }

      id = R.id.dialog_if_print_copy_viewpager;
      // The same assignment-time cast applies to this custom pager type: the view under this ID
      // must be a FitHeightViewPager.
      FitHeightViewPager dialogIfPrintCopyViewpager = ViewBindings.findChildViewById(rootView, R.id.dialog_if_print_copy_viewpager);
      if (dialogIfPrintCopyViewpager == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, R.id.fl_content);
      if (flContent == null) {
        break missingId;
      }

      // The root cast expects a RelativeLayout; a different root class throws ClassCastException
      // even when all eleven children exist.
      return new DialogIfPrintCopyBinding((RelativeLayout) rootView, dialogIfPrintCopyClose,
          dialogIfPrintCopyIndicator, dialogIfPrintCopyPrintCopy, dialogIfPrintCopyPrintNormal,
          dialogIfPrintCopyPrintPart, dialogIfPrintCopyTextSize, dialogIfPrintCopyTextToKnow,
          dialogIfPrintCopyTipPart, dialogIfPrintCopyTitle, dialogIfPrintCopyViewpager, flContent);
    }
    // The resource name is looked up only on failure, so successful binds do no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
