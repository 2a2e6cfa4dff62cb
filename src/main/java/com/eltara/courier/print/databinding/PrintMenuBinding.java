/*
 * Wraps an inflated print_menu layout and exposes eight child views as typed final fields, among
 * them a TabLayout and a ViewPager for the menu's pages and text views for start, tip and
 * protocol. Both inflate methods end in bind, which finds every child in a fixed order and builds
 * the object only when all eight are present. The root is stored separately and cast to
 * RelativeLayout.
 */
package com.eltara.courier.print.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltara.courier.print.R;

public final class PrintMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivProtocol;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final ImageView printMenuCancel;

  /**
   * printMenuStart is typed as TextView here, while the dialog layout's view under the same id is
   * bound as a Button, so code shared between the two layouts can rely only on TextView methods.
   */
  @NonNull
  public final TextView printMenuStart;

  @NonNull
  public final TabLayout printMenuTab;

  @NonNull
  public final TextView printMenuTip;

  @NonNull
  public final ViewPager printMenuViewpager;

  @NonNull
  public final TextView tvProtocol;

  /**
   * The constructor is private and only bind calls it, always with views it has checked for null.
   */
  private PrintMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivProtocol,
      @NonNull LinearLayout llProtocol, @NonNull ImageView printMenuCancel,
      @NonNull TextView printMenuStart, @NonNull TabLayout printMenuTab,
      @NonNull TextView printMenuTip, @NonNull ViewPager printMenuViewpager,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.ivProtocol = ivProtocol;
    this.llProtocol = llProtocol;
    this.printMenuCancel = printMenuCancel;
    this.printMenuStart = printMenuStart;
    this.printMenuTab = printMenuTab;
    this.printMenuTip = printMenuTip;
    this.printMenuViewpager = printMenuViewpager;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached, with layout parameters not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the view is added by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.print_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The first lookup that returns null breaks out with id set to that view's id. For example, if
    // ll_protocol is missing, id is R.id.ll_protocol and the later six lookups are skipped.
    missingId: {
      id = R.id.iv_protocol;
      ImageView ivProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocol == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.print_menu_cancel;
      ImageView printMenuCancel = ViewBindings.findChildViewById(rootView, id);
      if (printMenuCancel == null) {
        break missingId;
      }

      id = R.id.print_menu_start;
      TextView printMenuStart = ViewBindings.findChildViewById(rootView, id);
      if (printMenuStart == null) {
        break missingId;
      }

      id = R.id.print_menu_tab;
      // If the view with this id is not a TabLayout, the assignment throws ClassCastException
      // instead of reaching the missing-id path.
      TabLayout printMenuTab = ViewBindings.findChildViewById(rootView, id);
      if (printMenuTab == null) {
        break missingId;
      }

      id = R.id.print_menu_tip;
      TextView printMenuTip = ViewBindings.findChildViewById(rootView, id);
      if (printMenuTip == null) {
        break missingId;
      }

      id = R.id.print_menu_viewpager;
      ViewPager printMenuViewpager = ViewBindings.findChildViewById(rootView, id);
      if (printMenuViewpager == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups succeed. The cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      return new PrintMenuBinding((RelativeLayout) rootView, ivProtocol, llProtocol, printMenuCancel,
          printMenuStart, printMenuTab, printMenuTip, printMenuViewpager, tvProtocol);
    }
    // getResourceName gives a name of the form package:id/entry, so the message names the missing
    // view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
