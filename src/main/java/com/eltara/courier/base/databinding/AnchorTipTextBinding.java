/*
 * Binds the anchor_tip_text layout, whose root is itself the TextView exposed as anchorTipText.
 * inflate builds the view and passes it to bind, which rejects null and casts it.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.base.R;

public final class AnchorTipTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView anchorTipText;

  private AnchorTipTextBinding(@NonNull TextView rootView, @NonNull TextView anchorTipText) {
    this.rootView = rootView;
    this.anchorTipText = anchorTipText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorTipTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorTipTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent supplies only layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.anchor_tip_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorTipTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the root is the text view, so anchorTipText and getRoot()
    // return the same object; a non-TextView root throws ClassCastException.
    TextView anchorTipText = (TextView) rootView;

    return new AnchorTipTextBinding((TextView) rootView, anchorTipText);
  }
}
