/*
 * Wraps an inflated print_menu_dialog layout and holds its cancel icon, start button, TabLayout
 * and ViewPager as typed final fields. The inflate methods create the view tree and pass it to
 * bind, which finds the four children in a fixed order. An object is returned only when all four
 * exist, and a missing one stops binding with an exception naming its id.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltara.courier.print.R;

public final class PrintMenuDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView printMenuCancel;

  /**
   * Typed as Button here, while the print_menu layout binds a view under the same id as a
   * TextView, so the two bindings are not interchangeable for this field.
   */
  @NonNull
  public final Button printMenuStart;

  @NonNull
  public final TabLayout printMenuTab;

  @NonNull
  public final ViewPager printMenuViewpager;

  /**
   * The constructor is private, so bind is the only way to obtain an instance, and it passes only
   * checked, non-null views.
   */
  private PrintMenuDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView printMenuCancel, @NonNull Button printMenuStart,
      @NonNull TabLayout printMenuTab, @NonNull ViewPager printMenuViewpager) {
    this.rootView = rootView;
    this.printMenuCancel = printMenuCancel;
    this.printMenuStart = printMenuStart;
    this.printMenuTab = printMenuTab;
    this.printMenuViewpager = printMenuViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, addView below attaches the root and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.print_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintMenuDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each lookup runs only after the previous one succeeded, so id always names the first missing
    // view when control falls through to the throw.
    missingId: {
      id = R.id.print_menu_cancel;
      ImageView printMenuCancel = ViewBindings.findChildViewById(rootView, id);
      if (printMenuCancel == null) {
        break missingId;
      }

      id = R.id.print_menu_start;
      // A view under print_menu_start that is not a Button makes this assignment throw
      // ClassCastException rather than reach the missing-id message.
      Button printMenuStart = ViewBindings.findChildViewById(rootView, id);
      if (printMenuStart == null) {
        break missingId;
      }

      id = R.id.print_menu_tab;
      TabLayout printMenuTab = ViewBindings.findChildViewById(rootView, id);
      if (printMenuTab == null) {
        break missingId;
      }

      id = R.id.print_menu_viewpager;
      ViewPager printMenuViewpager = ViewBindings.findChildViewById(rootView, id);
      if (printMenuViewpager == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown
      // after every child was found.
      return new PrintMenuDialogBinding((LinearLayout) rootView, printMenuCancel, printMenuStart,
          printMenuTab, printMenuViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
