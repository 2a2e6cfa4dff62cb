/*
 * Binds the page_undo_should_know layout. inflate creates the view tree, and bind resolves five
 * children under a RelativeLayout root: a RelativeLayout, an ImageView, two TextViews and a
 * ScrollView. If every lookup succeeds the references are frozen into final fields; otherwise bind
 * throws before any holder exists, so a partly filled binding cannot be obtained.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageUndoShouldKnowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout pageUndoShouldKnowIfKnow;

  @NonNull
  public final ImageView pageUndoShouldKnowIfKnowCircle;

  @NonNull
  public final TextView pageUndoShouldKnowNext;

  @NonNull
  public final ScrollView pageUndoShouldKnowScrollview;

  @NonNull
  public final TextView pageUndoShouldKnowTellPhone;

  /**
   * Assigns references only; all checking happens in bind beforehand.
   */
  private PageUndoShouldKnowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout pageUndoShouldKnowIfKnow,
      @NonNull ImageView pageUndoShouldKnowIfKnowCircle, @NonNull TextView pageUndoShouldKnowNext,
      @NonNull ScrollView pageUndoShouldKnowScrollview, @NonNull TextView pageUndoShouldKnowTellPhone) {
    this.rootView = rootView;
    this.pageUndoShouldKnowIfKnow = pageUndoShouldKnowIfKnow;
    this.pageUndoShouldKnowIfKnowCircle = pageUndoShouldKnowIfKnowCircle;
    this.pageUndoShouldKnowNext = pageUndoShouldKnowNext;
    this.pageUndoShouldKnowScrollview = pageUndoShouldKnowScrollview;
    this.pageUndoShouldKnowTellPhone = pageUndoShouldKnowTellPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageUndoShouldKnowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageUndoShouldKnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call so that the returned view is the layout's root;
    // attaching, when asked for, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.page_undo_should_know, parent, false);
    if (attachToParent) {
      // Throws if parent is null here, so pass a container whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageUndoShouldKnowBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null. The search covers every
    // descendant of rootView, not only its direct children, but never rootView itself.
    missingId: {
      id = R.id.page_undo_should_know_if_know;
      RelativeLayout pageUndoShouldKnowIfKnow = ViewBindings.findChildViewById(rootView, id);
      if (pageUndoShouldKnowIfKnow == null) {
        break missingId;
      }

      id = R.id.page_undo_should_know_if_know_circle;
      ImageView pageUndoShouldKnowIfKnowCircle = ViewBindings.findChildViewById(rootView, id);
      if (pageUndoShouldKnowIfKnowCircle == null) {
        break missingId;
      }

      id = R.id.page_undo_should_know_next;
      TextView pageUndoShouldKnowNext = ViewBindings.findChildViewById(rootView, id);
      if (pageUndoShouldKnowNext == null) {
        break missingId;
      }

      id = R.id.page_undo_should_know_scrollview;
      ScrollView pageUndoShouldKnowScrollview = ViewBindings.findChildViewById(rootView, id);
      if (pageUndoShouldKnowScrollview == null) {
        break missingId;
      }

      id = R.id.page_undo_should_know_tell_phone;
      TextView pageUndoShouldKnowTellPhone = ViewBindings.findChildViewById(rootView, id);
      if (pageUndoShouldKnowTellPhone == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new PageUndoShouldKnowBinding((RelativeLayout) rootView, pageUndoShouldKnowIfKnow,
          pageUndoShouldKnowIfKnowCircle, pageUndoShouldKnowNext, pageUndoShouldKnowScrollview,
          pageUndoShouldKnowTellPhone);
    }
    // Resolved only on failure, turning the int id held at the break into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
