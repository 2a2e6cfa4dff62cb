/*
 * Inflates the page_input_brand_and_type layout and keeps typed references to its LinearLayout
 * root, its two EditText inputs and its page_input_ensure TextView. Both inflate overloads end in
 * bind, which looks the three views up by id and builds the binding only if every one of them is
 * found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageInputBrandAndTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText pageInputBrand;

  @NonNull
  public final TextView pageInputEnsure;

  @NonNull
  public final EditText pageInputType;

  private PageInputBrandAndTypeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText pageInputBrand, @NonNull TextView pageInputEnsure,
      @NonNull EditText pageInputType) {
    this.rootView = rootView;
    this.pageInputBrand = pageInputBrand;
    this.pageInputEnsure = pageInputEnsure;
    this.pageInputType = pageInputType;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageInputBrandAndTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageInputBrandAndTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the layout params for that container, while false
    // keeps the view detached so that root is the inflated view itself and not parent.
    View root = inflater.inflate(R.layout.page_input_brand_and_type, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageInputBrandAndTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block with id still holding the view that was being
    // sought, so the single throw below can name it.
    missingId: {
      id = R.id.page_input_brand;
      EditText pageInputBrand = ViewBindings.findChildViewById(rootView, id);
      if (pageInputBrand == null) {
        break missingId;
      }

      id = R.id.page_input_ensure;
      TextView pageInputEnsure = ViewBindings.findChildViewById(rootView, id);
      if (pageInputEnsure == null) {
        break missingId;
      }

      id = R.id.page_input_type;
      EditText pageInputType = ViewBindings.findChildViewById(rootView, id);
      if (pageInputType == null) {
        break missingId;
      }

      return new PageInputBrandAndTypeBinding((LinearLayout) rootView, pageInputBrand,
          pageInputEnsure, pageInputType);
    }
    // For example, if page_input_ensure is absent, id is R.id.page_input_ensure and the message
    // ends with its full resource name in package:id/page_input_ensure form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
