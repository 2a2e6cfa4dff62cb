/*
 * Inflates or wraps the print_cp_select_header layout and exposes its scanning image and title
 * text. inflate passes the root to bind, which looks up both ids and builds the binding only if
 * both are found.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;

/**
 * 打印设备选择框上方简单描述
 */
public final class PrintCpSelectHeaderBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScanning;

  @NonNull
  public final TextView tvTitle;

  private PrintCpSelectHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivScanning,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivScanning = ivScanning;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintCpSelectHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant: the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintCpSelectHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.print_cp_select_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintCpSelectHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a null lookup, id still holds the missing view's id when control leaves the block.
    missingId: {
      id = R.id.iv_scanning;
      ImageView ivScanning = ViewBindings.findChildViewById(rootView, id);
      if (ivScanning == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not searched, so a non-LinearLayout root throws ClassCastException.
      return new PrintCpSelectHeaderBinding((LinearLayout) rootView, ivScanning, tvTitle);
    }
    // Reports the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
