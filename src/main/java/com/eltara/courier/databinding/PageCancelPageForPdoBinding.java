/*
 * Holds typed references to the sixteen required child views of the page_cancel_page_for_pdo
 * layout under its LinearLayout root. They are five CancelReasonItem entries, an EditText input,
 * paired yes and no containers, images and labels, a ScrollView, a submit TextView and a tips
 * TextView. Both inflate overloads inflate that layout and pass the root to bind, which looks the
 * sixteen IDs up one by one and constructs the holder only after every lookup succeeds. The first
 * absent ID stops the bind with a NullPointerException naming it, so every public field is
 * non-null once an instance exists.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.eltara.widget.CancelReasonItem;

public final class PageCancelPageForPdoBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pageCancelReasonForPdoContainer;

  /**
   * The No and Yes containers, pictures and labels come in matching pairs, each view resolved by
   * its own ID; nothing here links the members of a pair beyond their names.
   */
  @NonNull
  public final RelativeLayout pageCancelReasonForPdoContainerNo;

  @NonNull
  public final RelativeLayout pageCancelReasonForPdoContainerYes;

  @NonNull
  public final EditText pageCancelReasonForPdoInput;

  @NonNull
  public final ImageView pageCancelReasonForPdoPicNo;

  @NonNull
  public final ImageView pageCancelReasonForPdoPicYes;

  /**
   * Five reason entries share the CancelReasonItem type, so they are distinguished only by the ID
   * each was found under.
   */
  @NonNull
  public final CancelReasonItem pageCancelReasonForPdoReasonCanNotSend;

  @NonNull
  public final CancelReasonItem pageCancelReasonForPdoReasonNotGoodTime;

  @NonNull
  public final CancelReasonItem pageCancelReasonForPdoReasonOther;

  @NonNull
  public final CancelReasonItem pageCancelReasonForPdoReasonOutOfRange;

  @NonNull
  public final CancelReasonItem pageCancelReasonForPdoReasonTooBusy;

  /**
   * A ScrollView that lies somewhere below the LinearLayout root rather than being the root
   * itself; it is found by ID like the other children.
   */
  @NonNull
  public final ScrollView pageCancelReasonForPdoScrollview;

  @NonNull
  public final TextView pageCancelReasonForPdoSubmit;

  @NonNull
  public final TextView pageCancelReasonForPdoTextNo;

  @NonNull
  public final TextView pageCancelReasonForPdoTextYes;

  @NonNull
  public final TextView pageCancelReasonForPdoTips;

  /**
   * Private so instances only come from bind. Parameters are positional and many share a type,
   * such as the five CancelReasonItem and four TextView ones, so reordering arguments at the call
   * in bind still compiles but wires views to the wrong fields.
   */
  private PageCancelPageForPdoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pageCancelReasonForPdoContainer,
      @NonNull RelativeLayout pageCancelReasonForPdoContainerNo,
      @NonNull RelativeLayout pageCancelReasonForPdoContainerYes,
      @NonNull EditText pageCancelReasonForPdoInput,
      @NonNull ImageView pageCancelReasonForPdoPicNo,
      @NonNull ImageView pageCancelReasonForPdoPicYes,
      @NonNull CancelReasonItem pageCancelReasonForPdoReasonCanNotSend,
      @NonNull CancelReasonItem pageCancelReasonForPdoReasonNotGoodTime,
      @NonNull CancelReasonItem pageCancelReasonForPdoReasonOther,
      @NonNull CancelReasonItem pageCancelReasonForPdoReasonOutOfRange,
      @NonNull CancelReasonItem pageCancelReasonForPdoReasonTooBusy,
      @NonNull ScrollView pageCancelReasonForPdoScrollview,
      @NonNull TextView pageCancelReasonForPdoSubmit,
      @NonNull TextView pageCancelReasonForPdoTextNo, @NonNull TextView pageCancelReasonForPdoTextYes,
      @NonNull TextView pageCancelReasonForPdoTips) {
    this.rootView = rootView;
    this.pageCancelReasonForPdoContainer = pageCancelReasonForPdoContainer;
    this.pageCancelReasonForPdoContainerNo = pageCancelReasonForPdoContainerNo;
    this.pageCancelReasonForPdoContainerYes = pageCancelReasonForPdoContainerYes;
    this.pageCancelReasonForPdoInput = pageCancelReasonForPdoInput;
    this.pageCancelReasonForPdoPicNo = pageCancelReasonForPdoPicNo;
    this.pageCancelReasonForPdoPicYes = pageCancelReasonForPdoPicYes;
    this.pageCancelReasonForPdoReasonCanNotSend = pageCancelReasonForPdoReasonCanNotSend;
    this.pageCancelReasonForPdoReasonNotGoodTime = pageCancelReasonForPdoReasonNotGoodTime;
    this.pageCancelReasonForPdoReasonOther = pageCancelReasonForPdoReasonOther;
    this.pageCancelReasonForPdoReasonOutOfRange = pageCancelReasonForPdoReasonOutOfRange;
    this.pageCancelReasonForPdoReasonTooBusy = pageCancelReasonForPdoReasonTooBusy;
    this.pageCancelReasonForPdoScrollview = pageCancelReasonForPdoScrollview;
    this.pageCancelReasonForPdoSubmit = pageCancelReasonForPdoSubmit;
    this.pageCancelReasonForPdoTextNo = pageCancelReasonForPdoTextNo;
    this.pageCancelReasonForPdoTextYes = pageCancelReasonForPdoTextYes;
    this.pageCancelReasonForPdoTips = pageCancelReasonForPdoTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCancelPageForPdoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; layout attributes on the root element are then
    // not applied as layout parameters, so the caller supplies them when adding the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCancelPageForPdoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here so the inflater returns the layout's own root instead
    // of the parent, which bind requires.
    View root = inflater.inflate(R.layout.page_cancel_page_for_pdo, parent, false);
    // A true attachToParent with a null parent throws at addView, after inflation has already
    // happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCancelPageForPdoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, so the error reports
      // whichever missing view comes first in this list, not first in the layout.
      id = R.id.page_cancel_reason_for_pdo_container;
      LinearLayout pageCancelReasonForPdoContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonForPdoContainer == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_for_pdo_container_no;
      RelativeLayout pageCancelReasonForPdoContainerNo = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonForPdoContainerNo == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_for_pdo_container_yes;
      RelativeLayout pageCancelReasonForPdoContainerYes = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonForPdoContainerYes == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_for_pdo_input;
      // Declared as EditText; if the view under this ID is of another class, the generic lookup's
      // implicit cast throws ClassCastException instead of breaking out.
      EditText pageCancelReasonForPdoInput = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonForPdoInput == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_for_pdo_pic_no;
      ImageView pageCancelReasonForPdoPicNo = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonForPdoPicNo == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_for_pdo_pic_yes;
      ImageView pageCancelReasonForPdoPicYes = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonForPdoPicYes == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_for_pdo_reason_can_not_send;
      CancelReasonItem pageCancelReasonForPdoReasonCanNotSend = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonForPdoReasonCanNotSend == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_for_pdo_reason_not_good_time;
      CancelReasonItem pageCancelReasonForPdoReasonNotGoodTime = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonForPdoReasonNotGoodTime == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_for_pdo_reason_other;
      CancelReasonItem pageCancelReasonForPdoReasonOther = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonForPdoReasonOther == null) {
        break missingId;
      }

      // Example: if only this item is absent, the nine lookups above succeed and the block breaks
      // with id set to page_cancel_reason_for_pdo_reason_out_of_range, which then appears in the
      // exception message.
      id = R.id.page_cancel_reason_for_pdo_reason_out_of_range;
      CancelReasonItem pageCancelReasonForPdoReasonOutOfRange = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonForPdoReasonOutOfRange == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_for_pdo_reason_too_busy;
      CancelReasonItem pageCancelReasonForPdoReasonTooBusy = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonForPdoReasonTooBusy == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_for_pdo_scrollview;
      // Found by searching from the root like every other child, so its place in the hierarchy
      // does not matter as long as it lies below the root.
      ScrollView pageCancelReasonForPdoScrollview = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonForPdoScrollview == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_for_pdo_submit;
      TextView pageCancelReasonForPdoSubmit = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonForPdoSubmit == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_for_pdo_text_no;
      TextView pageCancelReasonForPdoTextNo = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonForPdoTextNo == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_for_pdo_text_yes;
      TextView pageCancelReasonForPdoTextYes = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonForPdoTextYes == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_for_pdo_tips;
      TextView pageCancelReasonForPdoTips = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonForPdoTips == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the cast assumes the root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new PageCancelPageForPdoBinding((LinearLayout) rootView,
          pageCancelReasonForPdoContainer, pageCancelReasonForPdoContainerNo,
          pageCancelReasonForPdoContainerYes, pageCancelReasonForPdoInput,
          pageCancelReasonForPdoPicNo, pageCancelReasonForPdoPicYes,
          pageCancelReasonForPdoReasonCanNotSend, pageCancelReasonForPdoReasonNotGoodTime,
          pageCancelReasonForPdoReasonOther, pageCancelReasonForPdoReasonOutOfRange,
          pageCancelReasonForPdoReasonTooBusy, pageCancelReasonForPdoScrollview,
          pageCancelReasonForPdoSubmit, pageCancelReasonForPdoTextNo, pageCancelReasonForPdoTextYes,
          pageCancelReasonForPdoTips);
    }
    // id still holds the last ID assigned before the break, which is the one whose lookup failed;
    // getResourceName turns it into a package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
