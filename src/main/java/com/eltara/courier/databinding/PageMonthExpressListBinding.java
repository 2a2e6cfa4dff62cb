/*
 * Inflates the page_month_express_list layout and binds its LinearLayout root to the RecyclerView
 * it contains. Callers can inflate the layout fresh or pass an existing view to bind, and the
 * binding is built only after the RecyclerView is found by id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageMonthExpressListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pageMonthExpressListList;

  private PageMonthExpressListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pageMonthExpressListList) {
    this.rootView = rootView;
    this.pageMonthExpressListList = pageMonthExpressListList;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMonthExpressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMonthExpressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the new view detached even when parent is given, so root refers to
    // the inflated view rather than to parent.
    View root = inflater.inflate(R.layout.page_month_express_list, parent, false);
    if (attachToParent) {
      // This call requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMonthExpressListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The only lookup is page_month_express_list_list, so a break from this block always reports
    // that id.
    missingId: {
      id = R.id.page_month_express_list_list;
      RecyclerView pageMonthExpressListList = ViewBindings.findChildViewById(rootView, id);
      if (pageMonthExpressListList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PageMonthExpressListBinding((LinearLayout) rootView,
          pageMonthExpressListList);
    }
    // The id left by the failed lookup is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
