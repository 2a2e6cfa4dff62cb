/*
 * Gives typed access to the page_standard_message_show layout: its ScrollView root and one
 * LinearLayout child. Both inflate overloads end in bind, which looks the child up and either
 * builds the holder or throws naming the absent id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageStandardMessageShowBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout pageStandardMessageShowRoot;

  private PageStandardMessageShowBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout pageStandardMessageShowRoot) {
    this.rootView = rootView;
    this.pageStandardMessageShowRoot = pageStandardMessageShowRoot;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageStandardMessageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageStandardMessageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so its layout parameters apply. Attaching happens below, because
    // inflating with attach would return the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.page_standard_message_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageStandardMessageShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.page_standard_message_show_root;
      LinearLayout pageStandardMessageShowRoot = ViewBindings.findChildViewById(rootView, id);
      if (pageStandardMessageShowRoot == null) {
        break missingId;
      }

      // Succeeds only when the layout's top element is a ScrollView; another root type fails with
      // ClassCastException.
      return new PageStandardMessageShowBinding((ScrollView) rootView,
          pageStandardMessageShowRoot);
    }
    // Reached only through break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
