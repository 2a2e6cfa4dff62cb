/*
 * Binds the bottom_single_button_with_icon_orange layout: a LinearLayout root, exposed both
 * through getRoot() and as actionView, that holds a TextView found by id. inflate builds the views
 * and passes them to bind, which fails with the id's resource name when the text view is absent.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class BottomSingleButtonWithIconOrangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionView;

  @NonNull
  public final TextView text;

  private BottomSingleButtonWithIconOrangeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionView, @NonNull TextView text) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSingleButtonWithIconOrangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSingleButtonWithIconOrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent supplies only layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bottom_single_button_with_icon_orange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSingleButtonWithIconOrangeBinding bind(@NonNull View rootView) {
    // The root itself serves as actionView, so actionView and getRoot() return the same
    // LinearLayout; a root of another type throws ClassCastException here, before any lookup.
    LinearLayout actionView = (LinearLayout) rootView;
    // id holds the view id that was not found when the block is left early
    int id;
    missingId: {
      // This is the only lookup; if R.id.text is missing, the break leads to a
      // NullPointerException naming that id.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new BottomSingleButtonWithIconOrangeBinding((LinearLayout) rootView, actionView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
