/*
 * Turns the fragment_print_stamp layout into a typed holder whose eight public fields point at
 * views inside a LinearLayout root. Inflation and binding are split: the inflate overloads create
 * the tree and pass its root to bind, and bind can also be called directly on a tree built from
 * the same layout. bind looks the children up in a fixed order and builds the holder only when all
 * of them exist; otherwise it throws, so a returned instance never has a null field.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class FragmentPrintStampBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a LinearLayout for the cast in bind to pass, and all eight
   * fields lie somewhere beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConvenientBanner bannerStamp;

  @NonNull
  public final CardView cardBuyStamp;

  @NonNull
  public final QMUIRoundLinearLayout pagePrintStampAfter;

  @NonNull
  public final QMUIRoundLinearLayout pagePrintStampBefore;

  @NonNull
  public final ImageView pagePrintStampVideoCha;

  @NonNull
  public final RelativeLayout pagePrintStampVideoItem;

  @NonNull
  public final ImageView pagePrintStampVideoPic;

  @NonNull
  public final TextView text;

  private FragmentPrintStampBinding(@NonNull LinearLayout rootView,
      @NonNull ConvenientBanner bannerStamp, @NonNull CardView cardBuyStamp,
      @NonNull QMUIRoundLinearLayout pagePrintStampAfter,
      @NonNull QMUIRoundLinearLayout pagePrintStampBefore,
      @NonNull ImageView pagePrintStampVideoCha,
      @NonNull RelativeLayout pagePrintStampVideoItem,
      @NonNull ImageView pagePrintStampVideoPic, @NonNull TextView text) {
    this.rootView = rootView;
    this.bannerStamp = bannerStamp;
    this.cardBuyStamp = cardBuyStamp;
    this.pagePrintStampAfter = pagePrintStampAfter;
    this.pagePrintStampBefore = pagePrintStampBefore;
    this.pagePrintStampVideoCha = pagePrintStampVideoCha;
    this.pagePrintStampVideoItem = pagePrintStampVideoItem;
    this.pagePrintStampVideoPic = pagePrintStampVideoPic;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrintStampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintStampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, which
    // bind needs for its cast. Layout params still come from the parent when one is given.
    View root = inflater.inflate(R.layout.fragment_print_stamp, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintStampBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight checks run in a row, and whichever view is absent first decides the id in the error.
    // For example, a layout lacking both card_buy_stamp and text reports card_buy_stamp, because
    // the break happens before text is ever searched for.
    missingId: {
      id = R.id.banner_stamp;
      ConvenientBanner bannerStamp = ViewBindings.findChildViewById(rootView, id);
      if (bannerStamp == null) {
        break missingId;
      }

      id = R.id.card_buy_stamp;
      CardView cardBuyStamp = ViewBindings.findChildViewById(rootView, id);
      if (cardBuyStamp == null) {
        break missingId;
      }

      id = R.id.page_print_stamp_after;
      QMUIRoundLinearLayout pagePrintStampAfter = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStampAfter == null) {
        break missingId;
      }

      id = R.id.page_print_stamp_before;
      QMUIRoundLinearLayout pagePrintStampBefore = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStampBefore == null) {
        break missingId;
      }

      id = R.id.page_print_stamp_video_cha;
      ImageView pagePrintStampVideoCha = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStampVideoCha == null) {
        break missingId;
      }

      id = R.id.page_print_stamp_video_item;
      RelativeLayout pagePrintStampVideoItem = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStampVideoItem == null) {
        break missingId;
      }

      id = R.id.page_print_stamp_video_pic;
      ImageView pagePrintStampVideoPic = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStampVideoPic == null) {
        break missingId;
      }

      // text is a broad id. When several descendants carry it, the lookup returns the first match
      // it finds, so this field is tied to that one view.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a wrong root
      // class is.
      return new FragmentPrintStampBinding((LinearLayout) rootView, bannerStamp, cardBuyStamp,
          pagePrintStampAfter, pagePrintStampBefore, pagePrintStampVideoCha,
          pagePrintStampVideoItem, pagePrintStampVideoPic, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message is a fixed prefix followed
    // by the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
