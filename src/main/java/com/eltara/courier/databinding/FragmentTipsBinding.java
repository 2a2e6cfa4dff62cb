/*
 * Binds fragment_tips: a LinearLayout root whose only required child is the TextView
 * fragment_tips_des. Both inflate methods funnel into bind. bind throws an exception naming that
 * ID if the view is absent; otherwise it casts the root and keeps both references.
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

public final class FragmentTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentTipsDes;

  private FragmentTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentTipsDes) {
    this.rootView = rootView;
    this.fragmentTipsDes = fragmentTipsDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and false, so the returned root is unattached and has no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // There is a single lookup, so any break reports fragment_tips_des.
    missingId: {
      id = R.id.fragment_tips_des;
      TextView fragmentTipsDes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTipsDes == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentTipsBinding((LinearLayout) rootView, fragmentTipsDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
