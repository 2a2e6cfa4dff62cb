/*
 * Binds the stamp buy options item layout. inflate builds the tree from
 * R.layout.stamp_buy_options_item and bind collects the card and the discount, count and price
 * text views by id. The content LinearLayout field is the root itself rather than a looked-up
 * child, so it and getRoot return the same object.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class StampBuyOptionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView stampOptionCvContent;

  @NonNull
  public final LinearLayout stampOptionLlContent;

  @NonNull
  public final TextView stampOptionTvDiscount;

  @NonNull
  public final TextView stampOptionTvExpressNum;

  @NonNull
  public final TextView stampOptionTvPaperNum;

  @NonNull
  public final TextView stampOptionTvPrice;

  @NonNull
  public final TextView stampOptionTvRollNum;

  /**
   * Stores the references only; bind has already rejected every null, and rootView and
   * stampOptionLlContent arrive as the same object.
   */
  private StampBuyOptionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView stampOptionCvContent, @NonNull LinearLayout stampOptionLlContent,
      @NonNull TextView stampOptionTvDiscount, @NonNull TextView stampOptionTvExpressNum,
      @NonNull TextView stampOptionTvPaperNum, @NonNull TextView stampOptionTvPrice,
      @NonNull TextView stampOptionTvRollNum) {
    this.rootView = rootView;
    this.stampOptionCvContent = stampOptionCvContent;
    this.stampOptionLlContent = stampOptionLlContent;
    this.stampOptionTvDiscount = stampOptionTvDiscount;
    this.stampOptionTvExpressNum = stampOptionTvExpressNum;
    this.stampOptionTvPaperNum = stampOptionTvPaperNum;
    this.stampOptionTvPrice = stampOptionTvPrice;
    this.stampOptionTvRollNum = stampOptionTvRollNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StampBuyOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StampBuyOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true; the parent only supplies layout
    // params, and the add follows when asked, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.stamp_buy_options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StampBuyOptionsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the reporting code; only a run with no misses
    // reaches the return.
    missingId: {
      id = R.id.stamp_option_cv_content;
      CardView stampOptionCvContent = ViewBindings.findChildViewById(rootView, id);
      if (stampOptionCvContent == null) {
        break missingId;
      }

      // No lookup here, because the content layout is the root; id keeps
      // R.id.stamp_option_cv_content until the next assignment. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout stampOptionLlContent = (LinearLayout) rootView;

      id = R.id.stamp_option_tv_discount;
      TextView stampOptionTvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (stampOptionTvDiscount == null) {
        break missingId;
      }

      id = R.id.stamp_option_tv_express_num;
      TextView stampOptionTvExpressNum = ViewBindings.findChildViewById(rootView, id);
      if (stampOptionTvExpressNum == null) {
        break missingId;
      }

      id = R.id.stamp_option_tv_paper_num;
      TextView stampOptionTvPaperNum = ViewBindings.findChildViewById(rootView, id);
      if (stampOptionTvPaperNum == null) {
        break missingId;
      }

      id = R.id.stamp_option_tv_price;
      TextView stampOptionTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (stampOptionTvPrice == null) {
        break missingId;
      }

      id = R.id.stamp_option_tv_roll_num;
      TextView stampOptionTvRollNum = ViewBindings.findChildViewById(rootView, id);
      if (stampOptionTvRollNum == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts target the same object and type, so this
      // one cannot fail where the one above passed.
      return new StampBuyOptionsItemBinding((LinearLayout) rootView, stampOptionCvContent,
          stampOptionLlContent, stampOptionTvDiscount, stampOptionTvExpressNum,
          stampOptionTvPaperNum, stampOptionTvPrice, stampOptionTvRollNum);
    }
    // id holds the id of the failed lookup. If the price text is missing, the message names
    // R.id.stamp_option_tv_price; later misses go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
