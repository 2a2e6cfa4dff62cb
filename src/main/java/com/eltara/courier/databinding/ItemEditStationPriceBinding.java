/*
 * Binds the item_edit_station_price layout, whose root is a FrameLayout, to two
 * AddAndSubtractEditView controls and five text labels. inflate builds the tree and hands its root
 * to bind. bind checks the seven children in a fixed order and returns a filled holder only if
 * every one exists. Otherwise it throws a NullPointerException carrying the resource name of the
 * first missing ID.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.receive.order.AddAndSubtractEditView;

public final class ItemEditStationPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddAndSubtractEditView addAndSubForFirst;

  @NonNull
  public final AddAndSubtractEditView addAndSubForNext;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final TextView tvTarget;

  /**
   * Private, so every instance has passed bind's checks and none of its view fields is null.
   */
  private ItemEditStationPriceBinding(@NonNull FrameLayout rootView,
      @NonNull AddAndSubtractEditView addAndSubForFirst,
      @NonNull AddAndSubtractEditView addAndSubForNext, @NonNull TextView tvFirst,
      @NonNull TextView tvIndex, @NonNull TextView tvNext, @NonNull TextView tvSuggest,
      @NonNull TextView tvTarget) {
    this.rootView = rootView;
    this.addAndSubForFirst = addAndSubForFirst;
    this.addAndSubForNext = addAndSubForNext;
    this.tvFirst = tvFirst;
    this.tvIndex = tvIndex;
    this.tvNext = tvNext;
    this.tvSuggest = tvSuggest;
    this.tvTarget = tvTarget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditStationPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditStationPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused here, so the return value is the FrameLayout root rather than
    // parent; attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.item_edit_station_price, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditStationPriceBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on failure, it still names the view being sought.
    int id;
    missingId: {
      id = R.id.add_and_sub_for_first;
      // The target type is inferred from the variable. If the view found under this ID is not an
      // AddAndSubtractEditView, the assignment throws ClassCastException rather than reporting a
      // missing view.
      AddAndSubtractEditView addAndSubForFirst = ViewBindings.findChildViewById(rootView, id);
      if (addAndSubForFirst == null) {
        break missingId;
      }

      id = R.id.add_and_sub_for_next;
      AddAndSubtractEditView addAndSubForNext = ViewBindings.findChildViewById(rootView, id);
      if (addAndSubForNext == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_suggest;
      TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all seven children are found, so a missing
      // child is reported before a wrong root type would be.
      return new ItemEditStationPriceBinding((FrameLayout) rootView, addAndSubForFirst,
          addAndSubForNext, tvFirst, tvIndex, tvNext, tvSuggest, tvTarget);
    }
    // Builds the message from the ID that failed. For example, if only tv_suggest is absent, id
    // was last set to R.id.tv_suggest, and that name is what appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
