/*
 * Wraps the view_tell_can_bind_bank_card layout so callers reach its four named children through
 * fields instead of repeated lookups. Callers get an instance either from inflate, which builds
 * the layout and hands the result to bind, or from bind on a view that is already inflated. bind
 * resolves every child by id before building the object, and the constructor is private, so each
 * instance has all four fields set. getRoot returns the layout's top view, which the caller places
 * in a window or parent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ViewTellCanBindBankCardBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot; bind casts to this type, so the layout's
   * root element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout viewTellCanBindBankCardCenterPart;

  @NonNull
  public final ImageView viewTellCanBindBankCardClose;

  @NonNull
  public final LinearLayout viewTellCanBindBankCardPointPart;

  @NonNull
  public final TextView viewTellCanBindBankCardToAdd;

  private ViewTellCanBindBankCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout viewTellCanBindBankCardCenterPart,
      @NonNull ImageView viewTellCanBindBankCardClose,
      @NonNull LinearLayout viewTellCanBindBankCardPointPart,
      @NonNull TextView viewTellCanBindBankCardToAdd) {
    this.rootView = rootView;
    this.viewTellCanBindBankCardCenterPart = viewTellCanBindBankCardCenterPart;
    this.viewTellCanBindBankCardClose = viewTellCanBindBankCardClose;
    this.viewTellCanBindBankCardPointPart = viewTellCanBindBankCardPointPart;
    this.viewTellCanBindBankCardToAdd = viewTellCanBindBankCardToAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTellCanBindBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing is attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTellCanBindBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root rather
    // than the parent; the parent still supplies layout params. Attaching, when asked, is done
    // afterwards with addView.
    View root = inflater.inflate(R.layout.view_tell_can_bind_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTellCanBindBankCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Labeled block: each step stores its id before searching below rootView, and a null result
    // jumps past the return with id still holding that step's value, so the first absent view in
    // this order is the one reported.
    missingId: {
      id = R.id.view_tell_can_bind_bank_card_center_part;
      RelativeLayout viewTellCanBindBankCardCenterPart = ViewBindings.findChildViewById(rootView, id);
      if (viewTellCanBindBankCardCenterPart == null) {
        break missingId;
      }

      id = R.id.view_tell_can_bind_bank_card_close;
      ImageView viewTellCanBindBankCardClose = ViewBindings.findChildViewById(rootView, id);
      if (viewTellCanBindBankCardClose == null) {
        break missingId;
      }

      id = R.id.view_tell_can_bind_bank_card_point_part;
      LinearLayout viewTellCanBindBankCardPointPart = ViewBindings.findChildViewById(rootView, id);
      if (viewTellCanBindBankCardPointPart == null) {
        break missingId;
      }

      id = R.id.view_tell_can_bind_bank_card_to_add;
      TextView viewTellCanBindBankCardToAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewTellCanBindBankCardToAdd == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new ViewTellCanBindBankCardBinding((RelativeLayout) rootView,
          viewTellCanBindBankCardCenterPart, viewTellCanBindBankCardClose,
          viewTellCanBindBankCardPointPart, viewTellCanBindBankCardToAdd);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
