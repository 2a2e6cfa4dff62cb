/*
 * Gives typed, final access to the three children of the view tree inflated from
 * R.layout.pre_pay_open_fragment: one Button and two TextViews under a LinearLayout root. inflate
 * builds that tree and passes its root to bind, or a caller runs bind on a tree that already
 * exists. bind resolves every child or throws, so a returned instance never holds a null view.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PrePayOpenFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final TextView tvCostDesc;

  @NonNull
  public final TextView tvServiceIntro;

  private PrePayOpenFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpen,
      @NonNull TextView tvCostDesc, @NonNull TextView tvServiceIntro) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.tvCostDesc = tvCostDesc;
    this.tvServiceIntro = tvServiceIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrePayOpenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrePayOpenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens by hand below. The parent
    // here only supplies layout params, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.pre_pay_open_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrePayOpenFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so a layout lacking both
      // tvCostDesc and tvServiceIntro reports only tvCostDesc.
      id = R.id.btnOpen;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.tvCostDesc;
      TextView tvCostDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCostDesc == null) {
        break missingId;
      }

      id = R.id.tvServiceIntro;
      TextView tvServiceIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceIntro == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; another root type raises
      // ClassCastException here instead of the missing-view error.
      return new PrePayOpenFragmentBinding((LinearLayout) rootView, btnOpen, tvCostDesc,
          tvServiceIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
