/*
 * Gives typed access to the fragment_ensure_change_phone layout: a ConstraintLayout root, one
 * ImageView and six TextViews. Both inflate overloads end in bind, which finds the seven views in
 * declaration order, stops at the first absent id and throws a NullPointerException naming it. The
 * private constructor runs only once all seven are present, so the public fields are never null.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class FragmentEnsureChangePhoneBinding implements ViewBinding {
  /**
   * getRoot returns this field directly, typed as ConstraintLayout, so every call returns the same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentEnsureChangePhoneClose;

  @NonNull
  public final TextView fragmentEnsureChangePhoneEnsure;

  @NonNull
  public final TextView fragmentEnsureChangePhoneTextBinding;

  @NonNull
  public final TextView fragmentEnsureChangePhoneTextFail;

  @NonNull
  public final TextView fragmentEnsureChangePhoneTextTip1;

  @NonNull
  public final TextView fragmentEnsureChangePhoneTextTip2;

  @NonNull
  public final TextView fragmentEnsureChangePhoneThisPhone;

  private FragmentEnsureChangePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentEnsureChangePhoneClose,
      @NonNull TextView fragmentEnsureChangePhoneEnsure,
      @NonNull TextView fragmentEnsureChangePhoneTextBinding,
      @NonNull TextView fragmentEnsureChangePhoneTextFail,
      @NonNull TextView fragmentEnsureChangePhoneTextTip1,
      @NonNull TextView fragmentEnsureChangePhoneTextTip2,
      @NonNull TextView fragmentEnsureChangePhoneThisPhone) {
    this.rootView = rootView;
    this.fragmentEnsureChangePhoneClose = fragmentEnsureChangePhoneClose;
    this.fragmentEnsureChangePhoneEnsure = fragmentEnsureChangePhoneEnsure;
    this.fragmentEnsureChangePhoneTextBinding = fragmentEnsureChangePhoneTextBinding;
    this.fragmentEnsureChangePhoneTextFail = fragmentEnsureChangePhoneTextFail;
    this.fragmentEnsureChangePhoneTextTip1 = fragmentEnsureChangePhoneTextTip1;
    this.fragmentEnsureChangePhoneTextTip2 = fragmentEnsureChangePhoneTextTip2;
    this.fragmentEnsureChangePhoneThisPhone = fragmentEnsureChangePhoneThisPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnsureChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the inflater has no container from which
    // to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnsureChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false: parent is used only to generate layout params, and the
    // separate addView call below attaches when requested. That call dereferences parent, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ensure_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnsureChangePhoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.fragment_ensure_change_phone_close;
      // The generic lookup casts to ImageView at this assignment; a view with this id that is not
      // an ImageView throws ClassCastException here rather than yielding null.
      ImageView fragmentEnsureChangePhoneClose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEnsureChangePhoneClose == null) {
        break missingId;
      }

      id = R.id.fragment_ensure_change_phone_ensure;
      TextView fragmentEnsureChangePhoneEnsure = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEnsureChangePhoneEnsure == null) {
        break missingId;
      }

      id = R.id.fragment_ensure_change_phone_text_binding;
      TextView fragmentEnsureChangePhoneTextBinding = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEnsureChangePhoneTextBinding == null) {
        break missingId;
      }

      id = R.id.fragment_ensure_change_phone_text_fail;
      TextView fragmentEnsureChangePhoneTextFail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEnsureChangePhoneTextFail == null) {
        break missingId;
      }

      // The tip1 and tip2 lookups are separate steps. If both views are missing, only tip1 is
      // named, because the break at the first stops the block.
      id = R.id.fragment_ensure_change_phone_text_tip1;
      TextView fragmentEnsureChangePhoneTextTip1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEnsureChangePhoneTextTip1 == null) {
        break missingId;
      }

      id = R.id.fragment_ensure_change_phone_text_tip2;
      TextView fragmentEnsureChangePhoneTextTip2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEnsureChangePhoneTextTip2 == null) {
        break missingId;
      }

      id = R.id.fragment_ensure_change_phone_this_phone;
      TextView fragmentEnsureChangePhoneThisPhone = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEnsureChangePhoneThisPhone == null) {
        break missingId;
      }

      // The cast assumes bind was given a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentEnsureChangePhoneBinding((ConstraintLayout) rootView,
          fragmentEnsureChangePhoneClose, fragmentEnsureChangePhoneEnsure,
          fragmentEnsureChangePhoneTextBinding, fragmentEnsureChangePhoneTextFail,
          fragmentEnsureChangePhoneTextTip1, fragmentEnsureChangePhoneTextTip2,
          fragmentEnsureChangePhoneThisPhone);
    }
    // For example, with only the this_phone view missing, the first six lookups pass and id is
    // left as R.id.fragment_ensure_change_phone_this_phone. The message ends with that name in the
    // package:id/entry form returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
