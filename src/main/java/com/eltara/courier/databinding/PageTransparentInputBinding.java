/*
 * Gives typed access to the page_transparent_input layout, whose root is a
 * KeyboardListenRelativeLayout holding an EditText, a FrameLayout and a TextView. bind resolves
 * the three children by id and reuses the root as a fourth field. It returns the holder, or throws
 * naming the first child it could not find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.KeyboardListenRelativeLayout;

public final class PageTransparentInputBinding implements ViewBinding {
  @NonNull
  private final KeyboardListenRelativeLayout rootView;

  @NonNull
  public final EditText pageTransparentInputInput;

  /**
   * Same object as rootView; this field and getRoot are the two ways to reach it.
   */
  @NonNull
  public final KeyboardListenRelativeLayout pageTransparentInputKeyboardListenLayout;

  @NonNull
  public final FrameLayout pageTransparentInputMovePart;

  @NonNull
  public final TextView pageTransparentInputPublish;

  private PageTransparentInputBinding(@NonNull KeyboardListenRelativeLayout rootView,
      @NonNull EditText pageTransparentInputInput,
      @NonNull KeyboardListenRelativeLayout pageTransparentInputKeyboardListenLayout,
      @NonNull FrameLayout pageTransparentInputMovePart,
      @NonNull TextView pageTransparentInputPublish) {
    this.rootView = rootView;
    this.pageTransparentInputInput = pageTransparentInputInput;
    this.pageTransparentInputKeyboardListenLayout = pageTransparentInputKeyboardListenLayout;
    this.pageTransparentInputMovePart = pageTransparentInputMovePart;
    this.pageTransparentInputPublish = pageTransparentInputPublish;
  }

  @Override
  @NonNull
  public KeyboardListenRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageTransparentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageTransparentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout parameters only; attaching it afterwards keeps the view handed to
    // bind the layout root.
    View root = inflater.inflate(R.layout.page_transparent_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTransparentInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Children are searched in field order: input, move part, publish; the first absent one
      // decides the error message.
      id = R.id.page_transparent_input_input;
      EditText pageTransparentInputInput = ViewBindings.findChildViewById(rootView, id);
      if (pageTransparentInputInput == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView and never matches the root itself, so this
      // field is taken by casting rather than by lookup. A root of another type throws
      // ClassCastException here, before the remaining lookups run.
      KeyboardListenRelativeLayout pageTransparentInputKeyboardListenLayout = (KeyboardListenRelativeLayout) rootView;

      id = R.id.page_transparent_input_move_part;
      FrameLayout pageTransparentInputMovePart = ViewBindings.findChildViewById(rootView, id);
      if (pageTransparentInputMovePart == null) {
        break missingId;
      }

      id = R.id.page_transparent_input_publish;
      TextView pageTransparentInputPublish = ViewBindings.findChildViewById(rootView, id);
      if (pageTransparentInputPublish == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the keyboard-listening layout
      // field.
      return new PageTransparentInputBinding((KeyboardListenRelativeLayout) rootView,
          pageTransparentInputInput, pageTransparentInputKeyboardListenLayout,
          pageTransparentInputMovePart, pageTransparentInputPublish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only when a break left id on a lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
