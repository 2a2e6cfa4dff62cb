/*
 * Binds a RelativeLayout list row with a company logo, a company name and an
 * ExpressBrandListSwitch. inflate builds the tree, optionally attaches it, and passes the root to
 * bind. bind resolves the three ids in order and throws with the resource name of the first that
 * is missing. A successful bind guarantees all three fields are non-null.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch;

public final class ItemMonthExpressListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMonthExpressListCompanyLogo;

  @NonNull
  public final TextView itemMonthExpressListCompanyName;

  /**
   * Looked up by id like the others, so the layout must declare a view of this exact class under
   * item_month_express_list_switch. A different class there fails at the assignment's cast.
   */
  @NonNull
  public final ExpressBrandListSwitch itemMonthExpressListSwitch;

  private ItemMonthExpressListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemMonthExpressListCompanyLogo,
      @NonNull TextView itemMonthExpressListCompanyName,
      @NonNull ExpressBrandListSwitch itemMonthExpressListSwitch) {
    this.rootView = rootView;
    this.itemMonthExpressListCompanyLogo = itemMonthExpressListCompanyLogo;
    this.itemMonthExpressListCompanyName = itemMonthExpressListCompanyName;
    this.itemMonthExpressListSwitch = itemMonthExpressListSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthExpressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthExpressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only contributes layout params. Adding happens below,
    // and with attachToParent true a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_month_express_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthExpressListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // With logo and name present but the switch absent, id is left at
    // R.id.item_month_express_list_switch when the break exits.
    missingId: {
      id = R.id.item_month_express_list_company_logo;
      ImageView itemMonthExpressListCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthExpressListCompanyLogo == null) {
        break missingId;
      }

      id = R.id.item_month_express_list_company_name;
      TextView itemMonthExpressListCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthExpressListCompanyName == null) {
        break missingId;
      }

      id = R.id.item_month_express_list_switch;
      ExpressBrandListSwitch itemMonthExpressListSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthExpressListSwitch == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; the three children are already confirmed
      // non-null.
      return new ItemMonthExpressListBinding((RelativeLayout) rootView,
          itemMonthExpressListCompanyLogo, itemMonthExpressListCompanyName,
          itemMonthExpressListSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
