/*
 * Inflates or wraps the page_certain_code_print_box_add layout, whose root is a LinearLayout, and
 * holds seven of its child views as final fields so callers need no repeated findViewById calls.
 * The three-argument inflate builds the view tree, attaches it to a parent only on request, and
 * passes the root to bind. bind resolves each child in a fixed order and either returns a fully
 * populated binding or throws a NullPointerException naming the first id it could not find. The
 * constructor is private and only bind calls it, so every instance has passed through those
 * checks.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageCertainCodePrintBoxAddBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is typed LinearLayout because bind casts the root to that type before
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText pageCertainCodePrintBoxAddCode;

  @NonNull
  public final ImageView pageCertainCodePrintBoxAddScan;

  @NonNull
  public final LinearLayout pageCertainCodePrintBoxSearchPart;

  @NonNull
  public final TextView pageSearchPrintBoxBuy;

  @NonNull
  public final TextView pageSearchPrintBoxHowToGetCode;

  @NonNull
  public final RecyclerView pageSearchPrintBoxList;

  @NonNull
  public final ImageView pageSearchPrintBoxLoading;

  private PageCertainCodePrintBoxAddBinding(@NonNull LinearLayout rootView,
      @NonNull EditText pageCertainCodePrintBoxAddCode,
      @NonNull ImageView pageCertainCodePrintBoxAddScan,
      @NonNull LinearLayout pageCertainCodePrintBoxSearchPart,
      @NonNull TextView pageSearchPrintBoxBuy, @NonNull TextView pageSearchPrintBoxHowToGetCode,
      @NonNull RecyclerView pageSearchPrintBoxList, @NonNull ImageView pageSearchPrintBoxLoading) {
    this.rootView = rootView;
    this.pageCertainCodePrintBoxAddCode = pageCertainCodePrintBoxAddCode;
    this.pageCertainCodePrintBoxAddScan = pageCertainCodePrintBoxAddScan;
    this.pageCertainCodePrintBoxSearchPart = pageCertainCodePrintBoxSearchPart;
    this.pageSearchPrintBoxBuy = pageSearchPrintBoxBuy;
    this.pageSearchPrintBoxHowToGetCode = pageSearchPrintBoxHowToGetCode;
    this.pageSearchPrintBoxList = pageSearchPrintBoxList;
    this.pageSearchPrintBoxLoading = pageSearchPrintBoxLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCertainCodePrintBoxAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no container to be resolved
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCertainCodePrintBoxAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout parameters are created for the root, but attachment is left
    // false and done by hand below, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.page_certain_code_print_box_add, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCertainCodePrintBoxAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so if both the code field and the
      // scan icon are missing, only the code field's id is reported.
      id = R.id.page_certain_code_print_box_add_code;
      // The result type is inferred from the variable, so a view that has this id but is of
      // another class fails here with ClassCastException instead of returning null.
      EditText pageCertainCodePrintBoxAddCode = ViewBindings.findChildViewById(rootView, id);
      if (pageCertainCodePrintBoxAddCode == null) {
        break missingId;
      }

      id = R.id.page_certain_code_print_box_add_scan;
      ImageView pageCertainCodePrintBoxAddScan = ViewBindings.findChildViewById(rootView, id);
      if (pageCertainCodePrintBoxAddScan == null) {
        break missingId;
      }

      id = R.id.page_certain_code_print_box_search_part;
      LinearLayout pageCertainCodePrintBoxSearchPart = ViewBindings.findChildViewById(rootView, id);
      if (pageCertainCodePrintBoxSearchPart == null) {
        break missingId;
      }

      id = R.id.page_search_print_box_buy;
      TextView pageSearchPrintBoxBuy = ViewBindings.findChildViewById(rootView, id);
      if (pageSearchPrintBoxBuy == null) {
        break missingId;
      }

      id = R.id.page_search_print_box_how_to_get_code;
      TextView pageSearchPrintBoxHowToGetCode = ViewBindings.findChildViewById(rootView, id);
      if (pageSearchPrintBoxHowToGetCode == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException even after all seven children were found.
      return new PageCertainCodePrintBoxAddBinding((LinearLayout) rootView,
          pageCertainCodePrintBoxAddCode, pageCertainCodePrintBoxAddScan,
          pageCertainCodePrintBoxSearchPart, pageSearchPrintBoxBuy, pageSearchPrintBoxHowToGetCode,
          pageSearchPrintBoxList, pageSearchPrintBoxLoading);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null;
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
