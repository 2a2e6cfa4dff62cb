/*
 * Binds the menu_choose_type layout to typed references for its RelativeLayout root, a close
 * ImageView, a LinearLayout container and an ensure TextView. inflate builds the tree and passes
 * it to bind, which looks up the three children in that order. A binding is returned only when all
 * three are present, so its fields are non-null.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class MenuChooseTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView menuChooseTypeClose;

  @NonNull
  public final LinearLayout menuChooseTypeContainer;

  @NonNull
  public final TextView menuChooseTypeEnsure;

  private MenuChooseTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView menuChooseTypeClose, @NonNull LinearLayout menuChooseTypeContainer,
      @NonNull TextView menuChooseTypeEnsure) {
    this.rootView = rootView;
    this.menuChooseTypeClose = menuChooseTypeClose;
    this.menuChooseTypeContainer = menuChooseTypeContainer;
    this.menuChooseTypeEnsure = menuChooseTypeEnsure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static MenuChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a non-null parent only affects layout params, and the
    // addView below attaches it, which requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_choose_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuChooseTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is assigned before each lookup, so after a break it identifies the first missing
    // child; a layout lacking both the container and the ensure text reports the container.
    missingId: {
      id = R.id.menu_choose_type_close;
      ImageView menuChooseTypeClose = ViewBindings.findChildViewById(rootView, id);
      if (menuChooseTypeClose == null) {
        break missingId;
      }

      id = R.id.menu_choose_type_container;
      LinearLayout menuChooseTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuChooseTypeContainer == null) {
        break missingId;
      }

      id = R.id.menu_choose_type_ensure;
      TextView menuChooseTypeEnsure = ViewBindings.findChildViewById(rootView, id);
      if (menuChooseTypeEnsure == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree is not a RelativeLayout.
      return new MenuChooseTypeBinding((RelativeLayout) rootView, menuChooseTypeClose,
          menuChooseTypeContainer, menuChooseTypeEnsure);
    }
    // The numeric id becomes a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
