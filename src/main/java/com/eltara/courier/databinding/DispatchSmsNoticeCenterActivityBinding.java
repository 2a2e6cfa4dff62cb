/*
 * Binds the dispatch_sms_notice_center_activity layout: a LinearLayout root with a search
 * ImageButton, a Toolbar and an option TextView. Both inflate paths end in bind. bind resolves the
 * three children in the order btn_search, toolbar, tv_opt and throws for the first one absent, so
 * a successful binding has all three non-null.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;

public final class DispatchSmsNoticeCenterActivityBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed LinearLayout so no cast is needed to use it as a content
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvOpt;

  private DispatchSmsNoticeCenterActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnSearch, @NonNull Toolbar toolbar, @NonNull TextView tvOpt) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.toolbar = toolbar;
    this.tvOpt = tvOpt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchSmsNoticeCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchSmsNoticeCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below; a true attachToParent needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dispatch_sms_notice_center_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchSmsNoticeCenterActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btn_search;
      // Returns null when no view below rootView carries btn_search, which exits the block with id
      // still set to btn_search.
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_opt;
      TextView tvOpt = ViewBindings.findChildViewById(rootView, id);
      if (tvOpt == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view whose root is not a
      // LinearLayout.
      return new DispatchSmsNoticeCenterActivityBinding((LinearLayout) rootView, btnSearch, toolbar,
          tvOpt);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
