/*
 * Wraps the view_tell_phone_alread_bind layout, whose root is a ConstraintLayout, and exposes its
 * three image views and three text views as fields. inflate produces the view tree and hands its
 * root to bind; bind can also be called directly on a tree that was inflated elsewhere. bind
 * resolves the six children in order and throws a NullPointerException naming the first missing
 * one. The private constructor is called only from bind, so any instance has all six references
 * set and getRoot returns the same view bind was given.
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

public final class ViewTellPhoneAlreadBindBinding implements ViewBinding {
  /**
   * Top of the layout; bind casts the view it receives to ConstraintLayout, so the layout's root
   * element must be that type or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewTellPhoneAlreadyBindClose;

  @NonNull
  public final ImageView viewTellPhoneAlreadyBindEdit;

  @NonNull
  public final ImageView viewTellPhoneAlreadyBindIcon;

  @NonNull
  public final TextView viewTellPhoneAlreadyBindKnow;

  @NonNull
  public final TextView viewTellPhoneAlreadyBindPhone;

  @NonNull
  public final TextView viewTellPhoneAlreadyBindTextBind;

  private ViewTellPhoneAlreadBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewTellPhoneAlreadyBindClose,
      @NonNull ImageView viewTellPhoneAlreadyBindEdit,
      @NonNull ImageView viewTellPhoneAlreadyBindIcon, @NonNull TextView viewTellPhoneAlreadyBindKnow,
      @NonNull TextView viewTellPhoneAlreadyBindPhone,
      @NonNull TextView viewTellPhoneAlreadyBindTextBind) {
    this.rootView = rootView;
    this.viewTellPhoneAlreadyBindClose = viewTellPhoneAlreadyBindClose;
    this.viewTellPhoneAlreadyBindEdit = viewTellPhoneAlreadyBindEdit;
    this.viewTellPhoneAlreadyBindIcon = viewTellPhoneAlreadyBindIcon;
    this.viewTellPhoneAlreadyBindKnow = viewTellPhoneAlreadyBindKnow;
    this.viewTellPhoneAlreadyBindPhone = viewTellPhoneAlreadyBindPhone;
    this.viewTellPhoneAlreadyBindTextBind = viewTellPhoneAlreadyBindTextBind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTellPhoneAlreadBindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without layout params from a
    // container; the caller adds it to a hierarchy afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTellPhoneAlreadBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the call returns the layout root rather
    // than parent; parent only supplies layout params here, and attaching happens in the next step
    // when requested.
    View root = inflater.inflate(R.layout.view_tell_phone_alread_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is validated and wrapped the same way whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ViewTellPhoneAlreadBindBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Labeled block holding all six lookups: id is set before each search under rootView, and the
    // first null result breaks out with id still naming that view.
    missingId: {
      // Searched first; for example, if this id and view_tell_phone_already_bind_know are both
      // absent, only this one appears in the message because the search stops here.
      id = R.id.view_tell_phone_already_bind_close;
      ImageView viewTellPhoneAlreadyBindClose = ViewBindings.findChildViewById(rootView, id);
      if (viewTellPhoneAlreadyBindClose == null) {
        break missingId;
      }

      id = R.id.view_tell_phone_already_bind_edit;
      ImageView viewTellPhoneAlreadyBindEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewTellPhoneAlreadyBindEdit == null) {
        break missingId;
      }

      id = R.id.view_tell_phone_already_bind_icon;
      ImageView viewTellPhoneAlreadyBindIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewTellPhoneAlreadyBindIcon == null) {
        break missingId;
      }

      id = R.id.view_tell_phone_already_bind_know;
      TextView viewTellPhoneAlreadyBindKnow = ViewBindings.findChildViewById(rootView, id);
      if (viewTellPhoneAlreadyBindKnow == null) {
        break missingId;
      }

      id = R.id.view_tell_phone_already_bind_phone;
      TextView viewTellPhoneAlreadyBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewTellPhoneAlreadyBindPhone == null) {
        break missingId;
      }

      id = R.id.view_tell_phone_already_bind_text_bind;
      TextView viewTellPhoneAlreadyBindTextBind = ViewBindings.findChildViewById(rootView, id);
      if (viewTellPhoneAlreadyBindTextBind == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast is where a root of another type
      // would fail with ClassCastException.
      return new ViewTellPhoneAlreadBindBinding((ConstraintLayout) rootView,
          viewTellPhoneAlreadyBindClose, viewTellPhoneAlreadyBindEdit, viewTellPhoneAlreadyBindIcon,
          viewTellPhoneAlreadyBindKnow, viewTellPhoneAlreadyBindPhone,
          viewTellPhoneAlreadyBindTextBind);
    }
    // getResourceName maps the numeric id to its package:type/name form so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
