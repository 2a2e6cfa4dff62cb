/*
 * Binds the pdo_apply_type_fragment layout and exposes its RecyclerView and top bar as typed final
 * fields. inflate always routes through bind, which checks the two views in order and throws,
 * naming the first one absent. The private constructor therefore receives only non-null views.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.customqmui.WindowInsetLinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class PdoApplyTypeFragmentBinding implements ViewBinding {
  /**
   * Typed as WindowInsetLinearLayout so getRoot can return the root with its concrete type.
   */
  @NonNull
  private final WindowInsetLinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerType;

  @NonNull
  public final QMUITopBarLayout topBar;

  private PdoApplyTypeFragmentBinding(@NonNull WindowInsetLinearLayout rootView,
      @NonNull RecyclerView recyclerType, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.recyclerType = recyclerType;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public WindowInsetLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoApplyTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoApplyTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdo_apply_type_fragment, parent, false);
    // addView is called on parent here, so a null parent with attachToParent true fails; pass a
    // parent whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoApplyTypeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if both the list and the top bar are missing, only recycler_type is
      // named in the exception.
      id = R.id.recycler_type;
      RecyclerView recyclerType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerType == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new PdoApplyTypeFragmentBinding((WindowInsetLinearLayout) rootView, recyclerType,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
