/*
 * Binds the activity_cancel_reason_page layout: a LinearLayout root holding a container, a scroll
 * view, an input field, an image, two text views and a second linear layout. Callers create it
 * with inflate, or with bind when the tree is already inflated. Both paths end in bind, which
 * checks all seven ids in a fixed order and only then calls the private constructor. Because of
 * that order a binding never exists with a null field. A layout lacking any id fails with an
 * exception that names the first absent one.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivityCancelReasonPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pageCancelReasonContainer;

  @NonNull
  public final TextView pageCancelReasonForPdoPass;

  @NonNull
  public final ScrollView pageCancelReasonForPdoScrollview;

  @NonNull
  public final TextView pageCancelReasonForPdoSubmit;

  /**
   * Typed as EditText, so the view under page_cancel_reason_input must be an EditText or subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText pageCancelReasonInput;

  @NonNull
  public final ImageView pageCancelReasonPicRecover;

  @NonNull
  public final LinearLayout pageCancelReasonRecoverNumber;

  private ActivityCancelReasonPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pageCancelReasonContainer,
      @NonNull TextView pageCancelReasonForPdoPass,
      @NonNull ScrollView pageCancelReasonForPdoScrollview,
      @NonNull TextView pageCancelReasonForPdoSubmit, @NonNull EditText pageCancelReasonInput,
      @NonNull ImageView pageCancelReasonPicRecover,
      @NonNull LinearLayout pageCancelReasonRecoverNumber) {
    this.rootView = rootView;
    this.pageCancelReasonContainer = pageCancelReasonContainer;
    this.pageCancelReasonForPdoPass = pageCancelReasonForPdoPass;
    this.pageCancelReasonForPdoScrollview = pageCancelReasonForPdoScrollview;
    this.pageCancelReasonForPdoSubmit = pageCancelReasonForPdoSubmit;
    this.pageCancelReasonInput = pageCancelReasonInput;
    this.pageCancelReasonPicRecover = pageCancelReasonPicRecover;
    this.pageCancelReasonRecoverNumber = pageCancelReasonRecoverNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelReasonPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes get no parent to produce layout parameters
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelReasonPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root that bind
    // expects; attaching is a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cancel_reason_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelReasonPageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so a break leaves the missing id in place for the
    // message below.
    int id;
    missingId: {
      id = R.id.page_cancel_reason_container;
      LinearLayout pageCancelReasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonContainer == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_for_pdo_pass;
      TextView pageCancelReasonForPdoPass = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonForPdoPass == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_for_pdo_scrollview;
      ScrollView pageCancelReasonForPdoScrollview = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonForPdoScrollview == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_for_pdo_submit;
      TextView pageCancelReasonForPdoSubmit = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonForPdoSubmit == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_input;
      EditText pageCancelReasonInput = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonInput == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_pic_recover;
      ImageView pageCancelReasonPicRecover = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonPicRecover == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_recover_number;
      LinearLayout pageCancelReasonRecoverNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelReasonRecoverNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCancelReasonPageBinding((LinearLayout) rootView,
          pageCancelReasonContainer, pageCancelReasonForPdoPass, pageCancelReasonForPdoScrollview,
          pageCancelReasonForPdoSubmit, pageCancelReasonInput, pageCancelReasonPicRecover,
          pageCancelReasonRecoverNumber);
    }
    // Runs only after a break; the message carries the resource name of the first id whose view
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
