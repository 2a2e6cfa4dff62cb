/*
 * Binds the page_fill_info layout: a LinearLayout root holding four TextViews, two EditTexts and
 * an ImageView, each kept in a public final field. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks up all seven ids in declared order and builds the instance
 * only after every lookup has returned a view. The first missing id aborts binding with a
 * NullPointerException carrying its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageFillInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageFillInfoComplete;

  /**
   * pageFillInfoEtNumber and pageFillInfoEtPrice are both EditText, so mixing up their ids in bind
   * would compile and bind without error, leaving each field on the other input.
   */
  @NonNull
  public final EditText pageFillInfoEtNumber;

  @NonNull
  public final EditText pageFillInfoEtPrice;

  @NonNull
  public final ImageView pageFillInfoScan;

  @NonNull
  public final TextView pageFillInfoTextNumber;

  @NonNull
  public final TextView pageFillInfoTextPrice;

  @NonNull
  public final TextView pageFillInfoTextYuan;

  private PageFillInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageFillInfoComplete, @NonNull EditText pageFillInfoEtNumber,
      @NonNull EditText pageFillInfoEtPrice, @NonNull ImageView pageFillInfoScan,
      @NonNull TextView pageFillInfoTextNumber, @NonNull TextView pageFillInfoTextPrice,
      @NonNull TextView pageFillInfoTextYuan) {
    this.rootView = rootView;
    this.pageFillInfoComplete = pageFillInfoComplete;
    this.pageFillInfoEtNumber = pageFillInfoEtNumber;
    this.pageFillInfoEtPrice = pageFillInfoEtPrice;
    this.pageFillInfoScan = pageFillInfoScan;
    this.pageFillInfoTextNumber = pageFillInfoTextNumber;
    this.pageFillInfoTextPrice = pageFillInfoTextPrice;
    this.pageFillInfoTextYuan = pageFillInfoTextYuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFillInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller adds getRoot to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageFillInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater would return
    // the parent rather than the layout root that bind expects. addView then attaches that same
    // root, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.page_fill_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFillInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in this order and the first null breaks out with id still naming it, so when
    // several views are missing the message reports only the earliest one in this list.
    missingId: {
      id = R.id.page_fill_info_complete;
      TextView pageFillInfoComplete = ViewBindings.findChildViewById(rootView, id);
      if (pageFillInfoComplete == null) {
        break missingId;
      }

      id = R.id.page_fill_info_et_number;
      EditText pageFillInfoEtNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageFillInfoEtNumber == null) {
        break missingId;
      }

      id = R.id.page_fill_info_et_price;
      EditText pageFillInfoEtPrice = ViewBindings.findChildViewById(rootView, id);
      if (pageFillInfoEtPrice == null) {
        break missingId;
      }

      id = R.id.page_fill_info_scan;
      ImageView pageFillInfoScan = ViewBindings.findChildViewById(rootView, id);
      if (pageFillInfoScan == null) {
        break missingId;
      }

      id = R.id.page_fill_info_text_number;
      TextView pageFillInfoTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageFillInfoTextNumber == null) {
        break missingId;
      }

      id = R.id.page_fill_info_text_price;
      TextView pageFillInfoTextPrice = ViewBindings.findChildViewById(rootView, id);
      if (pageFillInfoTextPrice == null) {
        break missingId;
      }

      id = R.id.page_fill_info_text_yuan;
      TextView pageFillInfoTextYuan = ViewBindings.findChildViewById(rootView, id);
      if (pageFillInfoTextYuan == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new PageFillInfoBinding((LinearLayout) rootView, pageFillInfoComplete,
          pageFillInfoEtNumber, pageFillInfoEtPrice, pageFillInfoScan, pageFillInfoTextNumber,
          pageFillInfoTextPrice, pageFillInfoTextYuan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
