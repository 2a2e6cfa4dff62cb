/*
 * Inflates or wraps the add_and_sub_editview layout: a LinearLayout with an EditText and two
 * QMUIAlphaImageButton controls, add and sub. bind finds the three children in the order add, edit
 * text, sub, and throws a NullPointerException naming the first one absent, so a binding always
 * carries all three.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public final class AddAndSubEditviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIAlphaImageButton addButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final QMUIAlphaImageButton subButton;

  /**
   * Private; bind is the only caller and passes the root after casting it to LinearLayout.
   */
  private AddAndSubEditviewBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIAlphaImageButton addButton, @NonNull EditText editText,
      @NonNull QMUIAlphaImageButton subButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.editText = editText;
    this.subButton = subButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAndSubEditviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAndSubEditviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflating, so calling with true and a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.add_and_sub_editview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAndSubEditviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id at the failing lookup. For example, a layout without sub_button passes the
    // first two lookups and reports sub_button.
    missingId: {
      id = R.id.add_button;
      QMUIAlphaImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.sub_button;
      QMUIAlphaImageButton subButton = ViewBindings.findChildViewById(rootView, id);
      if (subButton == null) {
        break missingId;
      }

      return new AddAndSubEditviewBinding((LinearLayout) rootView, addButton, editText, subButton);
    }
    // Converts the stored id to a readable name; it runs only when a lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
