/*
 * Binds the menu_blue_rect_type_choose layout to typed references for its root RelativeLayout and
 * four child views: the close image, the container, the ensure text and the title. Either inflate
 * overload builds the view tree and passes it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind looks each child up once, and the private constructor is called only
 * from bind after all four lookups succeed, so every public field is non-null for the life of the
 * binding.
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

public final class MenuBlueRectTypeChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView menuBlueRectTypeChooseClose;

  @NonNull
  public final LinearLayout menuBlueRectTypeChooseContainer;

  @NonNull
  public final TextView menuBlueRectTypeChooseEnsure;

  @NonNull
  public final TextView menuBlueRectTypeChooseTitle;

  private MenuBlueRectTypeChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView menuBlueRectTypeChooseClose,
      @NonNull LinearLayout menuBlueRectTypeChooseContainer,
      @NonNull TextView menuBlueRectTypeChooseEnsure, @NonNull TextView menuBlueRectTypeChooseTitle) {
    this.rootView = rootView;
    this.menuBlueRectTypeChooseClose = menuBlueRectTypeChooseClose;
    this.menuBlueRectTypeChooseContainer = menuBlueRectTypeChooseContainer;
    this.menuBlueRectTypeChooseEnsure = menuBlueRectTypeChooseEnsure;
    this.menuBlueRectTypeChooseTitle = menuBlueRectTypeChooseTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBlueRectTypeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBlueRectTypeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false here, so a non-null parent only supplies layout params;
    // attaching is done by the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.menu_blue_rect_type_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBlueRectTypeChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so after a break the id still names the first
    // view that was not found. For example, with the close view present but no container, the
    // block exits holding R.id.menu_blue_rect_type_choose_container.
    missingId: {
      id = R.id.menu_blue_rect_type_choose_close;
      ImageView menuBlueRectTypeChooseClose = ViewBindings.findChildViewById(rootView, id);
      if (menuBlueRectTypeChooseClose == null) {
        break missingId;
      }

      id = R.id.menu_blue_rect_type_choose_container;
      LinearLayout menuBlueRectTypeChooseContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuBlueRectTypeChooseContainer == null) {
        break missingId;
      }

      id = R.id.menu_blue_rect_type_choose_ensure;
      TextView menuBlueRectTypeChooseEnsure = ViewBindings.findChildViewById(rootView, id);
      if (menuBlueRectTypeChooseEnsure == null) {
        break missingId;
      }

      id = R.id.menu_blue_rect_type_choose_title;
      TextView menuBlueRectTypeChooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuBlueRectTypeChooseTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root of the given tree is not a RelativeLayout,
      // even when all four children were found.
      return new MenuBlueRectTypeChooseBinding((RelativeLayout) rootView,
          menuBlueRectTypeChooseClose, menuBlueRectTypeChooseContainer, menuBlueRectTypeChooseEnsure,
          menuBlueRectTypeChooseTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
