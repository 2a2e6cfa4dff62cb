/*
 * Gives typed access to the page_take_things_pic_for_valins layout: a LinearLayout root with a
 * UseInScrollViewRecyclerView list, a LinearLayout and a TextView. inflate produces the tree, and
 * bind resolves the three children by id. bind then returns a holder whose fields stay fixed for
 * its life, or throws with the resource name of the first child it could not find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.mine_new.widget.UseInScrollViewRecyclerView;

public final class PageTakeThingsPicForValinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a RecyclerView subclass from the app, so the layout element with this id must be that
   * class or bind fails with ClassCastException.
   */
  @NonNull
  public final UseInScrollViewRecyclerView pageTakeThingsPicForValinsPicList;

  @NonNull
  public final LinearLayout pageTakeThingsPicForValinsTips;

  @NonNull
  public final TextView pageTakeThingsPicForValinsToCamera;

  private PageTakeThingsPicForValinsBinding(@NonNull LinearLayout rootView,
      @NonNull UseInScrollViewRecyclerView pageTakeThingsPicForValinsPicList,
      @NonNull LinearLayout pageTakeThingsPicForValinsTips,
      @NonNull TextView pageTakeThingsPicForValinsToCamera) {
    this.rootView = rootView;
    this.pageTakeThingsPicForValinsPicList = pageTakeThingsPicForValinsPicList;
    this.pageTakeThingsPicForValinsTips = pageTakeThingsPicForValinsTips;
    this.pageTakeThingsPicForValinsToCamera = pageTakeThingsPicForValinsToCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageTakeThingsPicForValinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageTakeThingsPicForValinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout parameters; attaching separately keeps the returned view the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.page_take_things_pic_for_valins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTakeThingsPicForValinsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for error reporting: pic list, tips, then camera, and the first null
      // stops the search.
      id = R.id.page_take_things_pic_for_valins_pic_list;
      UseInScrollViewRecyclerView pageTakeThingsPicForValinsPicList = ViewBindings.findChildViewById(rootView, id);
      if (pageTakeThingsPicForValinsPicList == null) {
        break missingId;
      }

      id = R.id.page_take_things_pic_for_valins_tips;
      LinearLayout pageTakeThingsPicForValinsTips = ViewBindings.findChildViewById(rootView, id);
      if (pageTakeThingsPicForValinsTips == null) {
        break missingId;
      }

      id = R.id.page_take_things_pic_for_valins_to_camera;
      TextView pageTakeThingsPicForValinsToCamera = ViewBindings.findChildViewById(rootView, id);
      if (pageTakeThingsPicForValinsToCamera == null) {
        break missingId;
      }

      // All three children were found; the root must still be a LinearLayout for this cast to
      // succeed.
      return new PageTakeThingsPicForValinsBinding((LinearLayout) rootView,
          pageTakeThingsPicForValinsPicList, pageTakeThingsPicForValinsTips,
          pageTakeThingsPicForValinsToCamera);
    }
    // id is the one lookup that returned null, because every break happens right after its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
