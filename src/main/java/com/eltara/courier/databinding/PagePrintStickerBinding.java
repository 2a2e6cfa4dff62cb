/*
 * Inflates the page_print_sticker layout and holds its RelativeLayout root together with seventeen
 * child views, including UnderLineTextView, DashView and QRCodeView widgets, two EditText fields
 * and plain View references for the two rect entries. inflate produces a detached root, optionally
 * adds it to a parent, then hands it to bind. bind looks up each child by id in declaration order
 * and builds the holder through the private constructor only when all seventeen resolve. The first
 * id that fails to resolve aborts binding with a NullPointerException carrying that id's resource
 * name, and no partial holder is returned.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.zxing.client.android.QRCodeView;
import com.eltara.courier.R;
import com.eltara.courier.mine.view.getcash.DashView;
import com.eltara.widget.UnderLineTextView;

public final class PagePrintStickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as UnderLineTextView; bind assigns the lookup result to this type, so a different view
   * class under page_print_sticker_buy_blue throws ClassCastException during binding.
   */
  @NonNull
  public final UnderLineTextView pagePrintStickerBuyBlue;

  @NonNull
  public final UnderLineTextView pagePrintStickerBuyCloud;

  @NonNull
  public final LinearLayout pagePrintStickerContainerBuyBlue;

  @NonNull
  public final LinearLayout pagePrintStickerContainerBuyCloud;

  /**
   * Count and title are EditText rather than TextView, so callers can read text the user typed
   * into them through getText.
   */
  @NonNull
  public final EditText pagePrintStickerCount;

  @NonNull
  public final DashView pagePrintStickerDash;

  @NonNull
  public final RelativeLayout pagePrintStickerDashContainer;

  @NonNull
  public final ImageView pagePrintStickerIncrease;

  @NonNull
  public final TextView pagePrintStickerName;

  @NonNull
  public final TextView pagePrintStickerPhone;

  @NonNull
  public final TextView pagePrintStickerPrint;

  @NonNull
  public final RelativeLayout pagePrintStickerPrintContainer;

  @NonNull
  public final QRCodeView pagePrintStickerQrcode;

  /**
   * Declared as plain View, so any view class under these ids satisfies the lookup because no
   * narrower type is asserted.
   */
  @NonNull
  public final View pagePrintStickerRectLeft;

  @NonNull
  public final View pagePrintStickerRectRight;

  @NonNull
  public final ImageView pagePrintStickerReduce;

  @NonNull
  public final EditText pagePrintStickerTitle;

  /**
   * Private so that bind, which checks every child first, is the only path to an instance; each
   * argument is stored unchanged.
   */
  private PagePrintStickerBinding(@NonNull RelativeLayout rootView,
      @NonNull UnderLineTextView pagePrintStickerBuyBlue,
      @NonNull UnderLineTextView pagePrintStickerBuyCloud,
      @NonNull LinearLayout pagePrintStickerContainerBuyBlue,
      @NonNull LinearLayout pagePrintStickerContainerBuyCloud,
      @NonNull EditText pagePrintStickerCount, @NonNull DashView pagePrintStickerDash,
      @NonNull RelativeLayout pagePrintStickerDashContainer,
      @NonNull ImageView pagePrintStickerIncrease, @NonNull TextView pagePrintStickerName,
      @NonNull TextView pagePrintStickerPhone, @NonNull TextView pagePrintStickerPrint,
      @NonNull RelativeLayout pagePrintStickerPrintContainer,
      @NonNull QRCodeView pagePrintStickerQrcode, @NonNull View pagePrintStickerRectLeft,
      @NonNull View pagePrintStickerRectRight, @NonNull ImageView pagePrintStickerReduce,
      @NonNull EditText pagePrintStickerTitle) {
    this.rootView = rootView;
    this.pagePrintStickerBuyBlue = pagePrintStickerBuyBlue;
    this.pagePrintStickerBuyCloud = pagePrintStickerBuyCloud;
    this.pagePrintStickerContainerBuyBlue = pagePrintStickerContainerBuyBlue;
    this.pagePrintStickerContainerBuyCloud = pagePrintStickerContainerBuyCloud;
    this.pagePrintStickerCount = pagePrintStickerCount;
    this.pagePrintStickerDash = pagePrintStickerDash;
    this.pagePrintStickerDashContainer = pagePrintStickerDashContainer;
    this.pagePrintStickerIncrease = pagePrintStickerIncrease;
    this.pagePrintStickerName = pagePrintStickerName;
    this.pagePrintStickerPhone = pagePrintStickerPhone;
    this.pagePrintStickerPrint = pagePrintStickerPrint;
    this.pagePrintStickerPrintContainer = pagePrintStickerPrintContainer;
    this.pagePrintStickerQrcode = pagePrintStickerQrcode;
    this.pagePrintStickerRectLeft = pagePrintStickerRectLeft;
    this.pagePrintStickerRectRight = pagePrintStickerRectRight;
    this.pagePrintStickerReduce = pagePrintStickerReduce;
    this.pagePrintStickerTitle = pagePrintStickerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePrintStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePrintStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachToRoot true it would return the
    // parent instead of the inflated root and bind would search for children in the wrong view.
    View root = inflater.inflate(R.layout.page_print_sticker, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePrintStickerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit: a null lookup breaks to the error path below with id
    // left at the failing resource, while full success returns from inside the block, so the code
    // after it runs only on failure.
    missingId: {
      id = R.id.page_print_sticker_buy_blue;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view of an unrelated class under this id throws ClassCastException instead of reaching the
      // null check.
      UnderLineTextView pagePrintStickerBuyBlue = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStickerBuyBlue == null) {
        break missingId;
      }

      id = R.id.page_print_sticker_buy_cloud;
      UnderLineTextView pagePrintStickerBuyCloud = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStickerBuyCloud == null) {
        break missingId;
      }

      id = R.id.page_print_sticker_container_buy_blue;
      LinearLayout pagePrintStickerContainerBuyBlue = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStickerContainerBuyBlue == null) {
        break missingId;
      }

      id = R.id.page_print_sticker_container_buy_cloud;
      LinearLayout pagePrintStickerContainerBuyCloud = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStickerContainerBuyCloud == null) {
        break missingId;
      }

      // Lookups run in declaration order and stop at the first miss; if buy_blue through
      // container_buy_cloud resolve but page_print_sticker_count does not, the message names count
      // and the lookups from dash onward never run.
      id = R.id.page_print_sticker_count;
      EditText pagePrintStickerCount = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStickerCount == null) {
        break missingId;
      }

      id = R.id.page_print_sticker_dash;
      DashView pagePrintStickerDash = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStickerDash == null) {
        break missingId;
      }

      id = R.id.page_print_sticker_dash_container;
      RelativeLayout pagePrintStickerDashContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStickerDashContainer == null) {
        break missingId;
      }

      id = R.id.page_print_sticker_increase;
      ImageView pagePrintStickerIncrease = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStickerIncrease == null) {
        break missingId;
      }

      id = R.id.page_print_sticker_name;
      TextView pagePrintStickerName = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStickerName == null) {
        break missingId;
      }

      id = R.id.page_print_sticker_phone;
      TextView pagePrintStickerPhone = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStickerPhone == null) {
        break missingId;
      }

      id = R.id.page_print_sticker_print;
      TextView pagePrintStickerPrint = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStickerPrint == null) {
        break missingId;
      }

      id = R.id.page_print_sticker_print_container;
      RelativeLayout pagePrintStickerPrintContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStickerPrintContainer == null) {
        break missingId;
      }

      id = R.id.page_print_sticker_qrcode;
      QRCodeView pagePrintStickerQrcode = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStickerQrcode == null) {
        break missingId;
      }

      id = R.id.page_print_sticker_rect_left;
      View pagePrintStickerRectLeft = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStickerRectLeft == null) {
        break missingId;
      }

      id = R.id.page_print_sticker_rect_right;
      View pagePrintStickerRectRight = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStickerRectRight == null) {
        break missingId;
      }

      id = R.id.page_print_sticker_reduce;
      ImageView pagePrintStickerReduce = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStickerReduce == null) {
        break missingId;
      }

      id = R.id.page_print_sticker_title;
      EditText pagePrintStickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pagePrintStickerTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the root cast to RelativeLayout
      // happens last, so a wrong root class shows up only after every child was found.
      return new PagePrintStickerBinding((RelativeLayout) rootView, pagePrintStickerBuyBlue,
          pagePrintStickerBuyCloud, pagePrintStickerContainerBuyBlue,
          pagePrintStickerContainerBuyCloud, pagePrintStickerCount, pagePrintStickerDash,
          pagePrintStickerDashContainer, pagePrintStickerIncrease, pagePrintStickerName,
          pagePrintStickerPhone, pagePrintStickerPrint, pagePrintStickerPrintContainer,
          pagePrintStickerQrcode, pagePrintStickerRectLeft, pagePrintStickerRectRight,
          pagePrintStickerReduce, pagePrintStickerTitle);
    }
    // The resource name includes package, type and entry, for example ending in
    // id/page_print_sticker_title when the title lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch a different exception type for a
    // broken layout will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
