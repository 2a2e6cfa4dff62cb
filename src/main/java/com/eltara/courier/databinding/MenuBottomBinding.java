/*
 * Binds the menu_bottom layout to typed references for its RelativeLayout root, the animated part,
 * the cancel text, the item container and a separator view. inflate builds the tree and hands it
 * to bind, which looks up four children and reuses the root itself for the dark-back field. If any
 * lookup fails, no binding is returned, so every field is non-null once a binding exists.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class MenuBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout menuBottomAnimPart;

  @NonNull
  public final TextView menuBottomCancel;

  /**
   * This is the same object as rootView, because bind assigns the cast root here instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout menuBottomDarkBack;

  @NonNull
  public final LinearLayout menuBottomItemContainer;

  /**
   * Declared as a plain View, so any view type carrying that id satisfies the lookup.
   */
  @NonNull
  public final View menuMoreOperationLineAboveCancelOrder;

  private MenuBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout menuBottomAnimPart, @NonNull TextView menuBottomCancel,
      @NonNull RelativeLayout menuBottomDarkBack,
      @NonNull LinearLayout menuBottomItemContainer,
      @NonNull View menuMoreOperationLineAboveCancelOrder) {
    this.rootView = rootView;
    this.menuBottomAnimPart = menuBottomAnimPart;
    this.menuBottomCancel = menuBottomCancel;
    this.menuBottomDarkBack = menuBottomDarkBack;
    this.menuBottomItemContainer = menuBottomItemContainer;
    this.menuMoreOperationLineAboveCancelOrder = menuMoreOperationLineAboveCancelOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so a given parent only shapes layout params; a true attachToParent
    // then relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.menu_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is set before each lookup, so after a break it names the first missing view; if only
    // menu_more_operation_line_above_cancel_order is absent, the three lookups before it succeed
    // and that id reaches the message.
    missingId: {
      id = R.id.menu_bottom_anim_part;
      LinearLayout menuBottomAnimPart = ViewBindings.findChildViewById(rootView, id);
      if (menuBottomAnimPart == null) {
        break missingId;
      }

      id = R.id.menu_bottom_cancel;
      TextView menuBottomCancel = ViewBindings.findChildViewById(rootView, id);
      if (menuBottomCancel == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root, so the root's own view is
      // taken by casting instead, and no id is recorded for it.
      RelativeLayout menuBottomDarkBack = (RelativeLayout) rootView;

      id = R.id.menu_bottom_item_container;
      LinearLayout menuBottomItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuBottomItemContainer == null) {
        break missingId;
      }

      id = R.id.menu_more_operation_line_above_cancel_order;
      View menuMoreOperationLineAboveCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (menuMoreOperationLineAboveCancelOrder == null) {
        break missingId;
      }

      return new MenuBottomBinding((RelativeLayout) rootView, menuBottomAnimPart, menuBottomCancel,
          menuBottomDarkBack, menuBottomItemContainer, menuMoreOperationLineAboveCancelOrder);
    }
    // Builds the package:type/entry name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
