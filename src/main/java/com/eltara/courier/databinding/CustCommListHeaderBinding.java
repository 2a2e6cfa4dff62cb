/*
 * Binds a list header layout with a title TextView and an advice TextView under a LinearLayout
 * root. bind resolves tv_header_advice before tv_header_title, so if both are missing the
 * exception names tv_header_advice. The inflate overloads build the tree and delegate to bind.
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

public final class CustCommListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeaderAdvice;

  @NonNull
  public final TextView tvHeaderTitle;

  private CustCommListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHeaderAdvice, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.tvHeaderAdvice = tvHeaderAdvice;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustCommListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustCommListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. When attachToParent is true, the addView below attaches
    // the root, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.cust_comm_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustCommListHeaderBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.tv_header_advice;
      TextView tvHeaderAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAdvice == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // Only reached when both text views exist; the cast requires the root to be a LinearLayout.
      return new CustCommListHeaderBinding((LinearLayout) rootView, tvHeaderAdvice, tvHeaderTitle);
    }
    // Maps the id that caused the break to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
