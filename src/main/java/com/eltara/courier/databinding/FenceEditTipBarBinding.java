/*
 * Binds the fence_edit_tip_bar layout, a LinearLayout holding a single text view btnIntro. It
 * either inflates the layout itself or wraps an existing root, such as the tipBar include that
 * FenceEditFragmentBinding.bind passes in.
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

public final class FenceEditTipBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnIntro;

  private FenceEditTipBarBinding(@NonNull LinearLayout rootView, @NonNull TextView btnIntro) {
    this.rootView = rootView;
    this.btnIntro = btnIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenceEditTipBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenceEditTipBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the bar's own root, while a given parent still supplies its
    // LayoutParams.
    View root = inflater.inflate(R.layout.fence_edit_tip_bar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenceEditTipBarBinding bind(@NonNull View rootView) {
    // Leaving the block reports the first view id that could not be found.
    int id;
    // There is only one lookup, so a break can only mean btnIntro is missing, and the message
    // names R.id.btnIntro.
    missingId: {
      id = R.id.btnIntro;
      TextView btnIntro = ViewBindings.findChildViewById(rootView, id);
      if (btnIntro == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException, including when
      // the root comes from an include.
      return new FenceEditTipBarBinding((LinearLayout) rootView, btnIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
