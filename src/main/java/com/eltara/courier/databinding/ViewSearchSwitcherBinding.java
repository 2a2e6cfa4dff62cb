/*
 * Binds R.layout.view_search_switcher, whose LinearLayout root must contain a TextView with id
 * switcher_text. inflate hands the inflated root to bind, which either wraps both views or throws
 * a NullPointerException naming the missing id.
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

public final class ViewSearchSwitcherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView switcherText;

  private ViewSearchSwitcherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView switcherText) {
    this.rootView = rootView;
    this.switcherText = switcherText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, parent must be non-null because
    // addView is called on it next.
    View root = inflater.inflate(R.layout.view_search_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchSwitcherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a failure always reports switcher_text.
      id = R.id.switcher_text;
      TextView switcherText = ViewBindings.findChildViewById(rootView, id);
      if (switcherText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise it throws ClassCastException.
      return new ViewSearchSwitcherBinding((LinearLayout) rootView, switcherText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
