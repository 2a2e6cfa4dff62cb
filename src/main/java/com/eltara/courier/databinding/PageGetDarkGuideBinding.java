/*
 * Binds the page_get_dark_guide layout, a LinearLayout root with a TextView and a
 * GetDarkGuideItemView. inflate calls bind on the inflated root. bind finds both views, the open
 * view first, before creating the instance, and throws a NullPointerException naming the first id
 * it cannot find.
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
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.GetDarkGuideItemView;

public final class PageGetDarkGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageGetDarkGuideOpen;

  /**
   * Typed as GetDarkGuideItemView, so the view under this id must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final GetDarkGuideItemView pageGetDarkGuideSecondItem;

  private PageGetDarkGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageGetDarkGuideOpen,
      @NonNull GetDarkGuideItemView pageGetDarkGuideSecondItem) {
    this.rootView = rootView;
    this.pageGetDarkGuideOpen = pageGetDarkGuideOpen;
    this.pageGetDarkGuideSecondItem = pageGetDarkGuideSecondItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGetDarkGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGetDarkGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; attaching happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_get_dark_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGetDarkGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.page_get_dark_guide_open;
      TextView pageGetDarkGuideOpen = ViewBindings.findChildViewById(rootView, id);
      if (pageGetDarkGuideOpen == null) {
        break missingId;
      }

      id = R.id.page_get_dark_guide_second_item;
      GetDarkGuideItemView pageGetDarkGuideSecondItem = ViewBindings.findChildViewById(rootView, id);
      if (pageGetDarkGuideSecondItem == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after both lookups succeed; a root of another type
      // fails here.
      return new PageGetDarkGuideBinding((LinearLayout) rootView, pageGetDarkGuideOpen,
          pageGetDarkGuideSecondItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
