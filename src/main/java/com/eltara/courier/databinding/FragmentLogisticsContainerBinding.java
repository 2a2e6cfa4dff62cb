/*
 * Binds fragment_logistics_container, a MultipleStatusView root around a FrameLayout child. The
 * inflate overloads inflate unattached, optionally add the root to the parent, then call bind.
 * bind resolves the single child by id and reuses the root for the status view field.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;

public final class FragmentLogisticsContainerBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final FrameLayout flLogisticsContainer;

  /**
   * Always the same object as the root returned by getRoot().
   */
  @NonNull
  public final MultipleStatusView multipleStatusView;

  private FragmentLogisticsContainerBinding(@NonNull MultipleStatusView rootView,
      @NonNull FrameLayout flLogisticsContainer, @NonNull MultipleStatusView multipleStatusView) {
    this.rootView = rootView;
    this.flLogisticsContainer = flLogisticsContainer;
    this.multipleStatusView = multipleStatusView;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogisticsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent only shapes layout params, and the caller must add the
   * root itself.
   */
  @NonNull
  public static FragmentLogisticsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_logistics_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogisticsContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_logistics_container;
      FrameLayout flLogisticsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLogisticsContainer == null) {
        break missingId;
      }

      // The root is the status view itself; it is not looked up by id because child lookup does
      // not include the root.
      MultipleStatusView multipleStatusView = (MultipleStatusView) rootView;

      return new FragmentLogisticsContainerBinding((MultipleStatusView) rootView,
          flLogisticsContainer, multipleStatusView);
    }
    // The only id that can be missing is fl_logistics_container, the one lookup that can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
