/*
 * Binds the dispatch_selectable_output_layout: a LinearLayout root with complete and reject
 * TextViews, a select CheckBox, a LinearLayout select container and a count TextView. inflate
 * always goes through bind, which resolves the five ids in a fixed order and throws, naming the
 * first one that is absent. The binding only hands out these references and holds no state of its
 * own.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DispatchSelectableOutputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The complete and reject controls are typed as TextView, so click handling attaches to plain
   * text views rather than Button instances.
   */
  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final TextView tvCount;

  private DispatchSelectableOutputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnComplete, @NonNull TextView btnReject, @NonNull CheckBox cbSelect,
      @NonNull LinearLayout layoutSelect, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnReject = btnReject;
    this.cbSelect = cbSelect;
    this.layoutSelect = layoutSelect;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchSelectableOutputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchSelectableOutputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dispatch_selectable_output_layout, parent, false);
    // attachToParent requires a non-null parent; the root was inflated unattached, so it is added
    // here exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchSelectableOutputLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Lookups run btn_complete, btn_reject, cb_select, layout_select, tv_count; this order
      // decides which id is reported when several are missing.
      id = R.id.btn_complete;
      TextView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      TextView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.layout_select;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Built only after all five views are found, so each public field is non-null; the root cast
      // fails with ClassCastException for a non-LinearLayout root.
      return new DispatchSelectableOutputLayoutBinding((LinearLayout) rootView, btnComplete,
          btnReject, cbSelect, layoutSelect, tvCount);
    }
    // If btn_reject and tv_count are both absent, only btn_reject is named because its lookup runs
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
