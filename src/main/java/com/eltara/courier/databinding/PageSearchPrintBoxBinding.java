/*
 * Gives typed access to the views of the page_search_print_box layout: a code TextView, a
 * RecyclerView and a loading ImageView inside a LinearLayout root. The inflate methods create the
 * layout and pass its root to bind. bind fetches each view by ID in turn and throws
 * NullPointerException naming the first one it cannot find. Otherwise it returns a holder whose
 * public final fields are all non-null.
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

public final class PageSearchPrintBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageSearchPrintBoxCertainCode;

  @NonNull
  public final RecyclerView pageSearchPrintBoxList;

  @NonNull
  public final ImageView pageSearchPrintBoxLoading;

  /**
   * Reached only from bind after every lookup succeeded; the fields are set once and never
   * reassigned.
   */
  private PageSearchPrintBoxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageSearchPrintBoxCertainCode,
      @NonNull RecyclerView pageSearchPrintBoxList,
      @NonNull ImageView pageSearchPrintBoxLoading) {
    this.rootView = rootView;
    this.pageSearchPrintBoxCertainCode = pageSearchPrintBoxCertainCode;
    this.pageSearchPrintBoxList = pageSearchPrintBoxList;
    this.pageSearchPrintBoxLoading = pageSearchPrintBoxLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSearchPrintBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSearchPrintBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_search_print_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSearchPrintBoxBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.page_search_print_box_certain_code;
      // findChildViewById is generic, so the cast to TextView happens in this assignment. A view
      // of another class under this ID throws ClassCastException instead of breaking out.
      TextView pageSearchPrintBoxCertainCode = ViewBindings.findChildViewById(rootView, id);
      if (pageSearchPrintBoxCertainCode == null) {
        break missingId;
      }

      id = R.id.page_search_print_box_list;
      RecyclerView pageSearchPrintBoxList = ViewBindings.findChildViewById(rootView, id);
      if (pageSearchPrintBoxList == null) {
        break missingId;
      }

      id = R.id.page_search_print_box_loading;
      ImageView pageSearchPrintBoxLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageSearchPrintBoxLoading == null) {
        break missingId;
      }

      return new PageSearchPrintBoxBinding((LinearLayout) rootView, pageSearchPrintBoxCertainCode,
          pageSearchPrintBoxList, pageSearchPrintBoxLoading);
    }
    // The name comes from whichever ID was assigned last. If the code view and list exist but the
    // loading image does not, the message names page_search_print_box_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
