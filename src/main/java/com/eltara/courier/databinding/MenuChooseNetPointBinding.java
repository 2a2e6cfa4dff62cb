/*
 * Binds the menu_choose_net_point layout to typed references for its RelativeLayout root and five
 * descendants: the complete and other-area texts, a search EditText, the RelativeLayout that
 * contains it, and a WheelView. Both inflate overloads end in bind, which looks up all five once
 * and fails with a named exception when one is absent. Because the constructor is private and
 * called only after all lookups succeed, every public field of a returned binding is non-null.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cncoderx.wheelview.WheelView;
import com.eltara.courier.R;

public final class MenuChooseNetPointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView menuChooseNetPointComplete;

  @NonNull
  public final TextView menuChooseNetPointOtherArea;

  /**
   * The EditText and its container below are found separately by id; neither is derived from the
   * other.
   */
  @NonNull
  public final EditText menuChooseNetPointSearchInput;

  @NonNull
  public final RelativeLayout menuChooseNetPointSearchInputContainer;

  /**
   * WheelView from the com.cncoderx.wheelview library.
   */
  @NonNull
  public final WheelView menuChooseNetPointWheel;

  private MenuChooseNetPointBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView menuChooseNetPointComplete, @NonNull TextView menuChooseNetPointOtherArea,
      @NonNull EditText menuChooseNetPointSearchInput,
      @NonNull RelativeLayout menuChooseNetPointSearchInputContainer,
      @NonNull WheelView menuChooseNetPointWheel) {
    this.rootView = rootView;
    this.menuChooseNetPointComplete = menuChooseNetPointComplete;
    this.menuChooseNetPointOtherArea = menuChooseNetPointOtherArea;
    this.menuChooseNetPointSearchInput = menuChooseNetPointSearchInput;
    this.menuChooseNetPointSearchInputContainer = menuChooseNetPointSearchInputContainer;
    this.menuChooseNetPointWheel = menuChooseNetPointWheel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuChooseNetPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false leave the root detached without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuChooseNetPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always given to the inflater, so a parent passed in only supplies layout params;
    // addView below does the attaching and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.menu_choose_net_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuChooseNetPointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id before searching, so the break carries the first missing one out
    // of the block. For example, if only the wheel is missing, the four earlier lookups succeed
    // and R.id.menu_choose_net_point_wheel reaches the message.
    missingId: {
      id = R.id.menu_choose_net_point_complete;
      TextView menuChooseNetPointComplete = ViewBindings.findChildViewById(rootView, id);
      if (menuChooseNetPointComplete == null) {
        break missingId;
      }

      id = R.id.menu_choose_net_point_other_area;
      TextView menuChooseNetPointOtherArea = ViewBindings.findChildViewById(rootView, id);
      if (menuChooseNetPointOtherArea == null) {
        break missingId;
      }

      id = R.id.menu_choose_net_point_search_input;
      EditText menuChooseNetPointSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (menuChooseNetPointSearchInput == null) {
        break missingId;
      }

      id = R.id.menu_choose_net_point_search_input_container;
      RelativeLayout menuChooseNetPointSearchInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuChooseNetPointSearchInputContainer == null) {
        break missingId;
      }

      id = R.id.menu_choose_net_point_wheel;
      WheelView menuChooseNetPointWheel = ViewBindings.findChildViewById(rootView, id);
      if (menuChooseNetPointWheel == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, otherwise this cast throws ClassCastException
      // even though every child was found.
      return new MenuChooseNetPointBinding((RelativeLayout) rootView, menuChooseNetPointComplete,
          menuChooseNetPointOtherArea, menuChooseNetPointSearchInput,
          menuChooseNetPointSearchInputContainer, menuChooseNetPointWheel);
    }
    // Converts the recorded id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
