/*
 * Binds the fragment_information_show layout, whose FrameLayout root holds a ScrollView, a plain
 * View and a LinearLayout, into one object with final typed fields. Both inflate overloads inflate
 * the layout unattached, optionally add it to the parent, then hand the root to bind. bind looks
 * up the three children in the order of the fields and throws on the first one that is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class FragmentInformationShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView fragmentPdoInformationShowBack;

  @NonNull
  public final View fragmentPdoInformationShowClickPart;

  @NonNull
  public final LinearLayout fragmentPdoInformationShowLoadingBeforeAddPage;

  private FragmentInformationShowBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView fragmentPdoInformationShowBack,
      @NonNull View fragmentPdoInformationShowClickPart,
      @NonNull LinearLayout fragmentPdoInformationShowLoadingBeforeAddPage) {
    this.rootView = rootView;
    this.fragmentPdoInformationShowBack = fragmentPdoInformationShowBack;
    this.fragmentPdoInformationShowClickPart = fragmentPdoInformationShowClickPart;
    this.fragmentPdoInformationShowLoadingBeforeAddPage = fragmentPdoInformationShowLoadingBeforeAddPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent, and attaching happens only through addView when attachToParent
   * is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentInformationShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_information_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationShowBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block early skips construction, so no instance with a missing child is ever
    // returned.
    missingId: {
      id = R.id.fragment_pdo_information_show_back;
      ScrollView fragmentPdoInformationShowBack = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowBack == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_click_part;
      // This child is taken as a plain View, so any widget with this id is accepted; the other two
      // results are assigned to ScrollView and LinearLayout, and a widget of another type fails
      // there with ClassCastException.
      View fragmentPdoInformationShowClickPart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowClickPart == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_loading_before_add_page;
      LinearLayout fragmentPdoInformationShowLoadingBeforeAddPage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowLoadingBeforeAddPage == null) {
        break missingId;
      }

      return new FragmentInformationShowBinding((FrameLayout) rootView,
          fragmentPdoInformationShowBack, fragmentPdoInformationShowClickPart,
          fragmentPdoInformationShowLoadingBeforeAddPage);
    }
    // Reached only through a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
