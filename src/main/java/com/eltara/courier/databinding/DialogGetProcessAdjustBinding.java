/*
 * Gives typed access to the six required views of the dialog_get_process_adjust layout, whose root
 * must be a RelativeLayout. inflate loads the layout, optionally adds it to a parent and passes
 * the root to bind. bind finds each view by id in a fixed order and builds the binding, or throws
 * an exception naming the first id it could not find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DialogGetProcessAdjustBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both the close control and the title are ImageViews in this layout, so the title field holds
   * an image view, not text.
   */
  @NonNull
  public final ImageView dialogGetProcessAdjustClose;

  /**
   * Typed as ScrollView, so scroll methods such as scrollTo and fullScroll can be called without a
   * cast; the LinearLayout container below is a separate required reference.
   */
  @NonNull
  public final ScrollView dialogGetProcessAdjustContent;

  @NonNull
  public final LinearLayout dialogGetProcessAdjustContentContainer;

  @NonNull
  public final TextView dialogGetProcessAdjustFirst;

  @NonNull
  public final TextView dialogGetProcessAdjustIKnow;

  @NonNull
  public final ImageView dialogGetProcessAdjustTitle;

  private DialogGetProcessAdjustBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogGetProcessAdjustClose,
      @NonNull ScrollView dialogGetProcessAdjustContent,
      @NonNull LinearLayout dialogGetProcessAdjustContentContainer,
      @NonNull TextView dialogGetProcessAdjustFirst, @NonNull TextView dialogGetProcessAdjustIKnow,
      @NonNull ImageView dialogGetProcessAdjustTitle) {
    this.rootView = rootView;
    this.dialogGetProcessAdjustClose = dialogGetProcessAdjustClose;
    this.dialogGetProcessAdjustContent = dialogGetProcessAdjustContent;
    this.dialogGetProcessAdjustContentContainer = dialogGetProcessAdjustContentContainer;
    this.dialogGetProcessAdjustFirst = dialogGetProcessAdjustFirst;
    this.dialogGetProcessAdjustIKnow = dialogGetProcessAdjustIKnow;
    this.dialogGetProcessAdjustTitle = dialogGetProcessAdjustTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetProcessAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root is detached and must be added to a
    // dialog or container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetProcessAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_get_process_adjust, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView. Because
    // the layout is inflated before this point, that failure happens after inflation and before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetProcessAdjustBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed check breaks out with id still holding the id it looked for, so only the first
    // missing view in this order is reported. If close and title were both absent, the message
    // would name close.
    missingId: {
      id = R.id.dialog_get_process_adjust_close;
      ImageView dialogGetProcessAdjustClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetProcessAdjustClose == null) {
        break missingId;
      }

      id = R.id.dialog_get_process_adjust_content;
      ScrollView dialogGetProcessAdjustContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetProcessAdjustContent == null) {
        break missingId;
      }

      id = R.id.dialog_get_process_adjust_content_container;
      LinearLayout dialogGetProcessAdjustContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetProcessAdjustContentContainer == null) {
        break missingId;
      }

      id = R.id.dialog_get_process_adjust_first;
      TextView dialogGetProcessAdjustFirst = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetProcessAdjustFirst == null) {
        break missingId;
      }

      id = R.id.dialog_get_process_adjust_i_know;
      TextView dialogGetProcessAdjustIKnow = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetProcessAdjustIKnow == null) {
        break missingId;
      }

      id = R.id.dialog_get_process_adjust_title;
      ImageView dialogGetProcessAdjustTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetProcessAdjustTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after every lookup succeeds, so a root of another type
      // gives a ClassCastException, not the missing-view exception.
      return new DialogGetProcessAdjustBinding((RelativeLayout) rootView, dialogGetProcessAdjustClose,
          dialogGetProcessAdjustContent, dialogGetProcessAdjustContentContainer,
          dialogGetProcessAdjustFirst, dialogGetProcessAdjustIKnow, dialogGetProcessAdjustTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException although nothing null was dereferenced, which
    // is the type a caller must catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
