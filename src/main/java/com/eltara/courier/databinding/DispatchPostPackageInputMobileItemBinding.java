/*
 * Holds direct references to the three TextViews of a mobile-number item whose root is a
 * LinearLayout. Callers get an instance in one of two ways: through inflate, which builds the view
 * tree from the layout resource and then hands it to bind, or through bind on a tree that already
 * exists. bind looks up each view once and throws a NullPointerException naming the first id it
 * cannot find, so no field is null after construction.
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

public final class DispatchPostPackageInputMobileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMobileLabel;

  @NonNull
  public final TextView tvSelect;

  private DispatchPostPackageInputMobileItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMobile, @NonNull TextView tvMobileLabel, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.tvMobile = tvMobile;
    this.tvMobileLabel = tvMobileLabel;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchPostPackageInputMobileItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchPostPackageInputMobileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent without adding the view. Attaching is done separately below.
    View root = inflater.inflate(R.layout.dispatch_post_package_input_mobile_item, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchPostPackageInputMobileItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_mobile_label;
      TextView tvMobileLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileLabel == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // This is reached only after all three lookups succeed. The cast requires the layout's root
      // to be a LinearLayout; a different root type fails here with a ClassCastException rather
      // than the missing-view message.
      return new DispatchPostPackageInputMobileItemBinding((LinearLayout) rootView, tvMobile,
          tvMobileLabel, tvSelect);
    }
    // id still holds the last value assigned before the break. For example, if tv_select is
    // absent, the two earlier lookups passed and id was set to R.id.tv_select, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
