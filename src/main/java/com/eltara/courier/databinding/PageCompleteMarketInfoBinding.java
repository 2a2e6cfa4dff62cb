/*
 * Inflates or wraps the page_complete_market_info layout: a LinearLayout root holding five
 * StandardItem rows, a TextView and an ImageView, each held as a final field. inflate creates the
 * view tree, attaches it to the parent only on request, and hands the root to bind. bind looks up
 * the seven children one after another, and only when all are present does it reach the private
 * constructor. The first absent id stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.StandardItem;

public final class PageCompleteMarketInfoBinding implements ViewBinding {
  /**
   * This is the layout's own root, never the parent given to inflate, because inflate does not
   * attach during inflation.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StandardItem pageCompleteMarketInfoArea;

  @NonNull
  public final StandardItem pageCompleteMarketInfoCompany;

  @NonNull
  public final TextView pageCompleteMarketInfoComplete;

  @NonNull
  public final StandardItem pageCompleteMarketInfoDetailAddress;

  @NonNull
  public final StandardItem pageCompleteMarketInfoIfVisit;

  @NonNull
  public final ImageView pageCompleteMarketInfoLocate;

  @NonNull
  public final StandardItem pageCompleteMarketInfoName;

  /**
   * Only bind calls this, after each lookup has returned a view, so no field is ever null.
   */
  private PageCompleteMarketInfoBinding(@NonNull LinearLayout rootView,
      @NonNull StandardItem pageCompleteMarketInfoArea,
      @NonNull StandardItem pageCompleteMarketInfoCompany,
      @NonNull TextView pageCompleteMarketInfoComplete,
      @NonNull StandardItem pageCompleteMarketInfoDetailAddress,
      @NonNull StandardItem pageCompleteMarketInfoIfVisit,
      @NonNull ImageView pageCompleteMarketInfoLocate,
      @NonNull StandardItem pageCompleteMarketInfoName) {
    this.rootView = rootView;
    this.pageCompleteMarketInfoArea = pageCompleteMarketInfoArea;
    this.pageCompleteMarketInfoCompany = pageCompleteMarketInfoCompany;
    this.pageCompleteMarketInfoComplete = pageCompleteMarketInfoComplete;
    this.pageCompleteMarketInfoDetailAddress = pageCompleteMarketInfoDetailAddress;
    this.pageCompleteMarketInfoIfVisit = pageCompleteMarketInfoIfVisit;
    this.pageCompleteMarketInfoLocate = pageCompleteMarketInfoLocate;
    this.pageCompleteMarketInfoName = pageCompleteMarketInfoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCompleteMarketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ width and height attributes are not turned into layout
    // parameters on the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCompleteMarketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root; passing true would return
    // the parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.page_complete_market_info, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCompleteMarketInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id appears in the error: with both area and name missing, area
      // is checked first and is the one reported.
      id = R.id.page_complete_market_info_area;
      // StandardItem is found like any platform view; the assignment casts the result, so a view
      // of a different class under this id throws ClassCastException.
      StandardItem pageCompleteMarketInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (pageCompleteMarketInfoArea == null) {
        break missingId;
      }

      id = R.id.page_complete_market_info_company;
      StandardItem pageCompleteMarketInfoCompany = ViewBindings.findChildViewById(rootView, id);
      if (pageCompleteMarketInfoCompany == null) {
        break missingId;
      }

      id = R.id.page_complete_market_info_complete;
      TextView pageCompleteMarketInfoComplete = ViewBindings.findChildViewById(rootView, id);
      if (pageCompleteMarketInfoComplete == null) {
        break missingId;
      }

      id = R.id.page_complete_market_info_detail_address;
      StandardItem pageCompleteMarketInfoDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (pageCompleteMarketInfoDetailAddress == null) {
        break missingId;
      }

      id = R.id.page_complete_market_info_if_visit;
      StandardItem pageCompleteMarketInfoIfVisit = ViewBindings.findChildViewById(rootView, id);
      if (pageCompleteMarketInfoIfVisit == null) {
        break missingId;
      }

      id = R.id.page_complete_market_info_locate;
      ImageView pageCompleteMarketInfoLocate = ViewBindings.findChildViewById(rootView, id);
      if (pageCompleteMarketInfoLocate == null) {
        break missingId;
      }

      id = R.id.page_complete_market_info_name;
      StandardItem pageCompleteMarketInfoName = ViewBindings.findChildViewById(rootView, id);
      if (pageCompleteMarketInfoName == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null; a root that is not a LinearLayout
      // still fails here on the cast.
      return new PageCompleteMarketInfoBinding((LinearLayout) rootView,
          pageCompleteMarketInfoArea, pageCompleteMarketInfoCompany, pageCompleteMarketInfoComplete,
          pageCompleteMarketInfoDetailAddress, pageCompleteMarketInfoIfVisit,
          pageCompleteMarketInfoLocate, pageCompleteMarketInfoName);
    }
    // id keeps the last value assigned, which is the failed lookup; for example, if only the
    // locate icon is missing, the message names page_complete_market_info_locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
