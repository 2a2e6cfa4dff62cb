/*
 * Adds the diaolg_update_progress views directly into a container the caller supplies, then binds
 * that container itself, exposing an ArcProgress and a tips TextView. There is no parentless
 * overload, and the binding's root is the parent that was passed in.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.ArcProgress;

public final class DiaolgUpdateProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ArcProgress arcProgress;

  @NonNull
  public final TextView tvUpdateTips;

  private DiaolgUpdateProgressBinding(@NonNull View rootView, @NonNull ArcProgress arcProgress,
      @NonNull TextView tvUpdateTips) {
    this.rootView = rootView;
    this.arcProgress = arcProgress;
    this.tvUpdateTips = tvUpdateTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaolgUpdateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with a named
    // exception before the inflater uses it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind then
    // runs against parent.
    inflater.inflate(R.layout.diaolg_update_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static DiaolgUpdateProgressBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.arc_progress;
      ArcProgress arcProgress = ViewBindings.findChildViewById(rootView, id);
      if (arcProgress == null) {
        break missingId;
      }

      id = R.id.tv_update_tips;
      TextView tvUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTips == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new DiaolgUpdateProgressBinding(rootView, arcProgress, tvUpdateTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
