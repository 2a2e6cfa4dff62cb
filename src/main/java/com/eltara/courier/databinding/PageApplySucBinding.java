/*
 * Holds typed references to the three required child views of the page_apply_suc layout, together
 * with its ScrollView root, so callers reach them without findViewById. Both inflate overloads
 * lead into bind, which looks each child up by ID in a fixed order and builds the holder only once
 * all three are found. A missing child aborts the whole bind with a NullPointerException naming
 * that ID, so a layout edit that drops or renames one of these IDs fails at the first bind instead
 * of at a later use.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageApplySucBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout pageApplySucHowToOpen;

  @NonNull
  public final TextView pageApplySucShareCheckTutorial;

  @NonNull
  public final TextView pageApplySucWatchTutorial;

  private PageApplySucBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout pageApplySucHowToOpen,
      @NonNull TextView pageApplySucShareCheckTutorial,
      @NonNull TextView pageApplySucWatchTutorial) {
    this.rootView = rootView;
    this.pageApplySucHowToOpen = pageApplySucHowToOpen;
    this.pageApplySucShareCheckTutorial = pageApplySucShareCheckTutorial;
    this.pageApplySucWatchTutorial = pageApplySucWatchTutorial;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageApplySucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageApplySucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout parameters while the
    // inflater still returns the layout's own root, which is what bind needs; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.page_apply_suc, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageApplySucBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.page_apply_suc_how_to_open;
      LinearLayout pageApplySucHowToOpen = ViewBindings.findChildViewById(rootView, id);
      if (pageApplySucHowToOpen == null) {
        break missingId;
      }

      id = R.id.page_apply_suc_share_check_tutorial;
      TextView pageApplySucShareCheckTutorial = ViewBindings.findChildViewById(rootView, id);
      if (pageApplySucShareCheckTutorial == null) {
        break missingId;
      }

      id = R.id.page_apply_suc_watch_tutorial;
      TextView pageApplySucWatchTutorial = ViewBindings.findChildViewById(rootView, id);
      if (pageApplySucWatchTutorial == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ScrollView; any other root type throws
      // ClassCastException here even after all three lookups succeeded.
      return new PageApplySucBinding((ScrollView) rootView, pageApplySucHowToOpen,
          pageApplySucShareCheckTutorial, pageApplySucWatchTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
