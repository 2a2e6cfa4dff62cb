/*
 * Inflates the page_month_pay_online_suc layout and binds its LinearLayout root to a single back
 * TextView. bind finds that TextView by id and throws a NullPointerException naming the id if it
 * is missing.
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

public final class PageMonthPayOnlineSucBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageMonthPayOnlineSucBack;

  private PageMonthPayOnlineSucBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageMonthPayOnlineSucBack) {
    this.rootView = rootView;
    this.pageMonthPayOnlineSucBack = pageMonthPayOnlineSucBack;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMonthPayOnlineSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMonthPayOnlineSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params. Because the view stays detached, root
    // is the inflated view and never parent.
    View root = inflater.inflate(R.layout.page_month_pay_online_suc, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMonthPayOnlineSucBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from this block happens only when page_month_pay_online_suc_back is not found
    // beneath rootView.
    missingId: {
      id = R.id.page_month_pay_online_suc_back;
      TextView pageMonthPayOnlineSucBack = ViewBindings.findChildViewById(rootView, id);
      if (pageMonthPayOnlineSucBack == null) {
        break missingId;
      }

      // This cast assumes the root of the layout is a LinearLayout.
      return new PageMonthPayOnlineSucBinding((LinearLayout) rootView,
          pageMonthPayOnlineSucBack);
    }
    // The numeric id is turned into its package:id/name form so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
