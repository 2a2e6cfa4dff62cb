/*
 * Binds the pending-order fragment layout to typed fields. The announcement bar is wrapped in its
 * own binding, and the error-type bar, tab segment, top bar and pager are referenced directly.
 * inflate produces the root and passes it to bind. bind looks up the ids in order, binding the
 * included announcement bar first. A holder is returned only when every view is present.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.eltara.courier.R;
import com.eltara.courier.pdo.list.view.ErrorTypeTopBar;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binding for pdo_order_fragment: the top bar, the announcement bar (an included layout, held as
 * its own binding), the error-type bar, and the tab row over its pager.
 */
public final class PdoOrderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included layout is held as a nested binding, so its inner views are reached through this
   * field and are not looked up here.
   */
  @NonNull
  public final PdoPlatOrderPendingStatusAnnounceBarBinding announceBar;

  @NonNull
  public final ErrorTypeTopBar errorTypeBar;

  @NonNull
  public final QMUITabSegment tabSegment;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final ViewPager viewPager;

  private PdoOrderFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PdoPlatOrderPendingStatusAnnounceBarBinding announceBar,
      @NonNull ErrorTypeTopBar errorTypeBar, @NonNull QMUITabSegment tabSegment,
      @NonNull QMUITopBarLayout topBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.announceBar = announceBar;
    this.errorTypeBar = errorTypeBar;
    this.tabSegment = tabSegment;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not applied until the caller adds getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back rather than the parent.
    View root = inflater.inflate(R.layout.pdo_order_fragment, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoOrderFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // The announcement bar is checked first. If it is missing, the error names announce_bar even
      // when later views are missing too.
      id = R.id.announce_bar;
      View announceBar = ViewBindings.findChildViewById(rootView, id);
      if (announceBar == null) {
        break missingId;
      }
      // The nested bind runs before any other lookup, so an exception it throws escapes before
      // error_type_bar and the rest are checked.
      PdoPlatOrderPendingStatusAnnounceBarBinding binding_announceBar =
          PdoPlatOrderPendingStatusAnnounceBarBinding.bind(announceBar);

      id = R.id.error_type_bar;
      ErrorTypeTopBar errorTypeBar = ViewBindings.findChildViewById(rootView, id);
      if (errorTypeBar == null) {
        break missingId;
      }

      id = R.id.tab_segment;
      QMUITabSegment tabSegment = ViewBindings.findChildViewById(rootView, id);
      if (tabSegment == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The pager is checked last. The holder pairs it with the tab segment found above, but this
      // class does not link the two itself.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only with all five found. The root must be a LinearLayout, or the cast throws a
      // ClassCastException.
      return new PdoOrderFragmentBinding((LinearLayout) rootView, binding_announceBar,
          errorTypeBar, tabSegment, topBar, viewPager);
    }
    // The resource name has the form package:id/name, so for a missing top_bar the message ends
    // with :id/top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
