/*
 * Inflates the page_market_setting_new layout and binds its LinearLayout root to the one
 * MarketSettingContainer child it needs. Both inflate overloads pass the inflated view to bind,
 * which fails with a NullPointerException naming the id if that child is not found.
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

import com.eltara.courier.R;
import com.eltara.courier.mine.view.marketsetting.MarketSettingContainer;

public final class PageMarketSettingNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarketSettingContainer pageMarketSettingNewItems;

  private PageMarketSettingNewBinding(@NonNull LinearLayout rootView,
      @NonNull MarketSettingContainer pageMarketSettingNewItems) {
    this.rootView = rootView;
    this.pageMarketSettingNewItems = pageMarketSettingNewItems;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMarketSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMarketSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached with parent only supplies matching layout params, so root is the inflated
    // view and not the container.
    View root = inflater.inflate(R.layout.page_market_setting_new, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails on this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMarketSettingNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, a break here can only mean page_market_setting_new_items was not found
    // under rootView.
    missingId: {
      id = R.id.page_market_setting_new_items;
      MarketSettingContainer pageMarketSettingNewItems = ViewBindings.findChildViewById(rootView, id);
      if (pageMarketSettingNewItems == null) {
        break missingId;
      }

      // The LinearLayout cast depends on the root element of the layout being of that type.
      return new PageMarketSettingNewBinding((LinearLayout) rootView,
          pageMarketSettingNewItems);
    }
    // getResourceName turns the numeric id into a package:type/name string, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
