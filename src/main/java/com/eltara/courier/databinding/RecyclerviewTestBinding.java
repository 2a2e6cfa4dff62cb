/*
 * Binds the recyclerview_test layout, a LinearLayout root holding a single TextView. The inflate
 * methods produce the root and hand it to bind. bind requires that text view and throws a
 * NullPointerException naming its id when it is absent.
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

public final class RecyclerviewTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recyclerviewText;

  private RecyclerviewTestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recyclerviewText) {
    this.rootView = rootView;
    this.recyclerviewText = recyclerviewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.recyclerview_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a failure here always leaves id equal to R.id.recyclerview_text.
    missingId: {
      id = R.id.recyclerview_text;
      TextView recyclerviewText = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RecyclerviewTestBinding((LinearLayout) rootView, recyclerviewText);
    }
    // The message ends with the entry's full name, ":id/recyclerview_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
