/*
 * Binds the activity_price_show layout's six views to final fields under a LinearLayout root: an
 * ImageView, a LinearLayout tip container, three TextViews and a RecyclerView. The inflate
 * overloads build the view tree and hand it to bind. bind resolves each id in field order and
 * creates the instance only when all six resolve. A missing id ends the search at that point and
 * is reported by resource name in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivityPriceShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView priceShareIvSkip;

  /**
   * Looked up under its own id, separate from priceShareTvTip, so both the container and the text
   * view are available as fields.
   */
  @NonNull
  public final LinearLayout priceShareLlTip;

  @NonNull
  public final TextView priceShareTvTip;

  @NonNull
  public final TextView priceShowChangeStatus;

  @NonNull
  public final TextView priceShowCompanyAndServicetype;

  @NonNull
  public final RecyclerView priceShowList;

  private ActivityPriceShowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView priceShareIvSkip, @NonNull LinearLayout priceShareLlTip,
      @NonNull TextView priceShareTvTip, @NonNull TextView priceShowChangeStatus,
      @NonNull TextView priceShowCompanyAndServicetype, @NonNull RecyclerView priceShowList) {
    this.rootView = rootView;
    this.priceShareIvSkip = priceShareIvSkip;
    this.priceShareLlTip = priceShareLlTip;
    this.priceShareTvTip = priceShareTvTip;
    this.priceShowChangeStatus = priceShowChangeStatus;
    this.priceShowCompanyAndServicetype = priceShowCompanyAndServicetype;
    this.priceShowList = priceShowList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the XML root's
    // layout attributes take effect only once the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_price_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If the first five lookups succeed and price_show_list is absent, id still holds
    // R.id.price_show_list when control leaves this block, so that name is reported. If the first
    // view is missing, the search stops before any other id is tried.
    missingId: {
      id = R.id.price_share_iv_skip;
      ImageView priceShareIvSkip = ViewBindings.findChildViewById(rootView, id);
      if (priceShareIvSkip == null) {
        break missingId;
      }

      id = R.id.price_share_ll_tip;
      LinearLayout priceShareLlTip = ViewBindings.findChildViewById(rootView, id);
      if (priceShareLlTip == null) {
        break missingId;
      }

      id = R.id.price_share_tv_tip;
      TextView priceShareTvTip = ViewBindings.findChildViewById(rootView, id);
      if (priceShareTvTip == null) {
        break missingId;
      }

      id = R.id.price_show_change_status;
      TextView priceShowChangeStatus = ViewBindings.findChildViewById(rootView, id);
      if (priceShowChangeStatus == null) {
        break missingId;
      }

      id = R.id.price_show_company_and_servicetype;
      TextView priceShowCompanyAndServicetype = ViewBindings.findChildViewById(rootView, id);
      if (priceShowCompanyAndServicetype == null) {
        break missingId;
      }

      id = R.id.price_show_list;
      RecyclerView priceShowList = ViewBindings.findChildViewById(rootView, id);
      if (priceShowList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the six views are passed in the same order as the
      // constructor's parameters.
      return new ActivityPriceShowBinding((LinearLayout) rootView, priceShareIvSkip,
          priceShareLlTip, priceShareTvTip, priceShowChangeStatus, priceShowCompanyAndServicetype,
          priceShowList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
