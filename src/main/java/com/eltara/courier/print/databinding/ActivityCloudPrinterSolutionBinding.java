/*
 * Gives typed access to the top bar and tip text of the cloud printer solution layout. Callers use
 * inflate to build the layout or bind to wrap a root already inflated; both end in bind, which
 * looks up each required child by id and fails at the first one absent.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityCloudPrinterSolutionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final QMUITopBar topBar;

  public final TextView tvSolution2Tip;

  private ActivityCloudPrinterSolutionBinding(LinearLayout rootView, QMUITopBar topBar,
      TextView tvSolution2Tip) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.tvSolution2Tip = tvSolution2Tip;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCloudPrinterSolutionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCloudPrinterSolutionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the layout root itself; when
    // attachToParent is true, parent must be non-null and the root is added afterwards.
    View root = inflater.inflate(R.layout.activity_cloud_printer_solution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCloudPrinterSolutionBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before checking, so a break leaves id on the first missing child
    // and the exception below names that resource.
    missingId: {
      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_solution_2_tip;
      TextView tvSolution2Tip = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution2Tip == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityCloudPrinterSolutionBinding((LinearLayout) rootView, topBar,
          tvSolution2Tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
