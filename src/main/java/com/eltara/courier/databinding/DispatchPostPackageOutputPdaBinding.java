/*
 * Binds the PDA section of the post-package output screen: a LinearLayout root with an
 * AspectLinearLayout tip container and one TextView. DispatchPostPackageOutputBinding calls bind
 * on the view found under layout_pda, and inflate gives the same result starting from the layout
 * resource. bind throws a NullPointerException naming the first of its two ids it cannot find.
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
import com.eltara.courier.base.widget.AspectLinearLayout;

public final class DispatchPostPackageOutputPdaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AspectLinearLayout layoutTipPda;

  @NonNull
  public final TextView tvSearchManual;

  private DispatchPostPackageOutputPdaBinding(@NonNull LinearLayout rootView,
      @NonNull AspectLinearLayout layoutTipPda, @NonNull TextView tvSearchManual) {
    this.rootView = rootView;
    this.layoutTipPda = layoutTipPda;
    this.tvSearchManual = tvSearchManual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchPostPackageOutputPdaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchPostPackageOutputPdaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dispatch_post_package_output_pda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchPostPackageOutputPdaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_tip_pda;
      AspectLinearLayout layoutTipPda = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipPda == null) {
        break missingId;
      }

      id = R.id.tv_search_manual;
      TextView tvSearchManual = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchManual == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and this holds for the included view that the output
      // screen's bind passes in.
      return new DispatchPostPackageOutputPdaBinding((LinearLayout) rootView, layoutTipPda,
          tvSearchManual);
    }
    // With only two lookups, id names layout_tip_pda when that view is missing, and
    // tv_search_manual otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
