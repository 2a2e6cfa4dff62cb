/*
 * Inflates the page_print_range_show layout and exposes its root LinearLayout plus six child views
 * as public final fields. Both inflate overloads lead into bind. bind resolves each child by
 * resource id in a fixed order and builds the holder only when all six are present. A child that
 * cannot be found aborts binding with an exception naming the first id that was not found, and the
 * private constructor leaves bind as the only way to build an instance.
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

public final class PagePrintRangeShowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pagePrintRangeShowCount;

  @NonNull
  public final LinearLayout pagePrintRangeShowItemPersonal;

  @NonNull
  public final LinearLayout pagePrintRangeShowItemProtocol;

  @NonNull
  public final ImageView pagePrintRangeShowPicPersonal;

  @NonNull
  public final ImageView pagePrintRangeShowPicProtocol;

  @NonNull
  public final TextView pagePrintRangeShowTextProtocol;

  private PagePrintRangeShowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pagePrintRangeShowCount,
      @NonNull LinearLayout pagePrintRangeShowItemPersonal,
      @NonNull LinearLayout pagePrintRangeShowItemProtocol,
      @NonNull ImageView pagePrintRangeShowPicPersonal,
      @NonNull ImageView pagePrintRangeShowPicProtocol,
      @NonNull TextView pagePrintRangeShowTextProtocol) {
    this.rootView = rootView;
    this.pagePrintRangeShowCount = pagePrintRangeShowCount;
    this.pagePrintRangeShowItemPersonal = pagePrintRangeShowItemPersonal;
    this.pagePrintRangeShowItemProtocol = pagePrintRangeShowItemProtocol;
    this.pagePrintRangeShowPicPersonal = pagePrintRangeShowPicPersonal;
    this.pagePrintRangeShowPicProtocol = pagePrintRangeShowPicProtocol;
    this.pagePrintRangeShowTextProtocol = pagePrintRangeShowTextProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePrintRangeShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the inflater has no container to derive layout
    // params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePrintRangeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because the inflater would otherwise return the parent
    // instead of the new root; the parent, when given, only supplies layout params, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.page_print_range_show, parent, false);
    // Passing attachToParent as true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePrintRangeShowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a null result that breaks out of this labeled
    // block leaves id naming the missing view; if page_print_range_show_count is found but
    // page_print_range_show_item_personal is not, the message reports the latter and the later ids
    // are never checked.
    missingId: {
      id = R.id.page_print_range_show_count;
      TextView pagePrintRangeShowCount = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintRangeShowCount == null) {
        break missingId;
      }

      id = R.id.page_print_range_show_item_personal;
      LinearLayout pagePrintRangeShowItemPersonal = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintRangeShowItemPersonal == null) {
        break missingId;
      }

      id = R.id.page_print_range_show_item_protocol;
      LinearLayout pagePrintRangeShowItemProtocol = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintRangeShowItemProtocol == null) {
        break missingId;
      }

      id = R.id.page_print_range_show_pic_personal;
      ImageView pagePrintRangeShowPicPersonal = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintRangeShowPicPersonal == null) {
        break missingId;
      }

      id = R.id.page_print_range_show_pic_protocol;
      ImageView pagePrintRangeShowPicProtocol = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintRangeShowPicProtocol == null) {
        break missingId;
      }

      id = R.id.page_print_range_show_text_protocol;
      TextView pagePrintRangeShowTextProtocol = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintRangeShowTextProtocol == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root of another view class throws
      // ClassCastException here rather than the missing-id error.
      return new PagePrintRangeShowBinding((LinearLayout) rootView, pagePrintRangeShowCount,
          pagePrintRangeShowItemPersonal, pagePrintRangeShowItemProtocol,
          pagePrintRangeShowPicPersonal, pagePrintRangeShowPicProtocol,
          pagePrintRangeShowTextProtocol);
    }
    // getResourceName returns the full package:type/entry name, which identifies the exact id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
