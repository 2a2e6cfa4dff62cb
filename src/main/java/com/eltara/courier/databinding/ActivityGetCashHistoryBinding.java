/*
 * Binds the cash-history layout: a LinearLayout root and one FrameLayout, getCashHistoryContent,
 * found by id. inflate inflates the layout and optionally attaches it, then bind looks the frame
 * up. bind throws an exception naming the id when the frame is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivityGetCashHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout getCashHistoryContent;

  private ActivityGetCashHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout getCashHistoryContent) {
    this.rootView = rootView;
    this.getCashHistoryContent = getCashHistoryContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetCashHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetCashHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. Attaching is done by addView
    // below and needs a parent.
    View root = inflater.inflate(R.layout.activity_get_cash_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetCashHistoryBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id this block can report as missing is
    // get_cash_history_content.
    missingId: {
      id = R.id.get_cash_history_content;
      FrameLayout getCashHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (getCashHistoryContent == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new ActivityGetCashHistoryBinding((LinearLayout) rootView, getCashHistoryContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
