/*
 * Binds the page_stamp_print_before layout, whose outermost view is a RelativeLayout, to twenty
 * public fields. The inflate overloads build the view tree and call bind, which looks up nineteen
 * children by id in field order. Bind fills the twentieth field, pageStampPrintBeforeSuperParent,
 * with the root itself, because the child search never matches the root. Any absent id ends bind
 * with a NullPointerException naming it, so an instance exists only when every view is present,
 * and its references never change after construction.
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

import com.eltara.courier.R;
import com.eltara.widget.UnderLineTextView;

public final class PageStampPrintBeforeBinding implements ViewBinding {
  /**
   * Same object as pageStampPrintBeforeSuperParent, since bind stores the root view in both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pageStampChoosePrinter;

  @NonNull
  public final ImageView pageStampPic;

  @NonNull
  public final ImageView pageStampPic2;

  @NonNull
  public final ImageView pageStampPrintBeforeArrow;

  @NonNull
  public final ImageView pageStampPrintBeforeArrow2;

  @NonNull
  public final TextView pageStampPrintBeforeBindAccount;

  @NonNull
  public final LinearLayout pageStampPrintBeforeBuyPaper;

  /**
   * Typed as EditText, so the view at page_stamp_print_before_count must be an EditText or the
   * cast inside bind fails.
   */
  @NonNull
  public final EditText pageStampPrintBeforeCount;

  @NonNull
  public final TextView pageStampPrintBeforeCourierOrCustomer;

  /**
   * UnderLineTextView comes from the com.eltara.widget package; three fields here share this type,
   * and each layout view behind them must be of that class.
   */
  @NonNull
  public final UnderLineTextView pageStampPrintBeforeDouble;

  @NonNull
  public final TextView pageStampPrintBeforePrint;

  @NonNull
  public final RelativeLayout pageStampPrintBeforeRlBindAccount;

  @NonNull
  public final RelativeLayout pageStampPrintBeforeRlCourierOrCustomer;

  @NonNull
  public final RelativeLayout pageStampPrintBeforeRlLineAboveCourierOrCustomer;

  @NonNull
  public final UnderLineTextView pageStampPrintBeforeSingle;

  @NonNull
  public final UnderLineTextView pageStampPrintBeforeSingleQrcode;

  @NonNull
  public final TextView pageStampPrintBeforeStopPrint;

  /**
   * Refers to the root view rather than a child; bind assigns it without any id lookup.
   */
  @NonNull
  public final RelativeLayout pageStampPrintBeforeSuperParent;

  @NonNull
  public final TextView pageStampPrintBeforeTextCourierOrCustomer;

  @NonNull
  public final TextView pageStampPrintBeforeTextPrintCount;

  /**
   * Private, with bind as its only caller here; bind passes the root twice, once as rootView and
   * once as pageStampPrintBeforeSuperParent.
   */
  private PageStampPrintBeforeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pageStampChoosePrinter, @NonNull ImageView pageStampPic,
      @NonNull ImageView pageStampPic2, @NonNull ImageView pageStampPrintBeforeArrow,
      @NonNull ImageView pageStampPrintBeforeArrow2,
      @NonNull TextView pageStampPrintBeforeBindAccount,
      @NonNull LinearLayout pageStampPrintBeforeBuyPaper, @NonNull EditText pageStampPrintBeforeCount,
      @NonNull TextView pageStampPrintBeforeCourierOrCustomer,
      @NonNull UnderLineTextView pageStampPrintBeforeDouble,
      @NonNull TextView pageStampPrintBeforePrint,
      @NonNull RelativeLayout pageStampPrintBeforeRlBindAccount,
      @NonNull RelativeLayout pageStampPrintBeforeRlCourierOrCustomer,
      @NonNull RelativeLayout pageStampPrintBeforeRlLineAboveCourierOrCustomer,
      @NonNull UnderLineTextView pageStampPrintBeforeSingle,
      @NonNull UnderLineTextView pageStampPrintBeforeSingleQrcode,
      @NonNull TextView pageStampPrintBeforeStopPrint,
      @NonNull RelativeLayout pageStampPrintBeforeSuperParent,
      @NonNull TextView pageStampPrintBeforeTextCourierOrCustomer,
      @NonNull TextView pageStampPrintBeforeTextPrintCount) {
    this.rootView = rootView;
    this.pageStampChoosePrinter = pageStampChoosePrinter;
    this.pageStampPic = pageStampPic;
    this.pageStampPic2 = pageStampPic2;
    this.pageStampPrintBeforeArrow = pageStampPrintBeforeArrow;
    this.pageStampPrintBeforeArrow2 = pageStampPrintBeforeArrow2;
    this.pageStampPrintBeforeBindAccount = pageStampPrintBeforeBindAccount;
    this.pageStampPrintBeforeBuyPaper = pageStampPrintBeforeBuyPaper;
    this.pageStampPrintBeforeCount = pageStampPrintBeforeCount;
    this.pageStampPrintBeforeCourierOrCustomer = pageStampPrintBeforeCourierOrCustomer;
    this.pageStampPrintBeforeDouble = pageStampPrintBeforeDouble;
    this.pageStampPrintBeforePrint = pageStampPrintBeforePrint;
    this.pageStampPrintBeforeRlBindAccount = pageStampPrintBeforeRlBindAccount;
    this.pageStampPrintBeforeRlCourierOrCustomer = pageStampPrintBeforeRlCourierOrCustomer;
    this.pageStampPrintBeforeRlLineAboveCourierOrCustomer = pageStampPrintBeforeRlLineAboveCourierOrCustomer;
    this.pageStampPrintBeforeSingle = pageStampPrintBeforeSingle;
    this.pageStampPrintBeforeSingleQrcode = pageStampPrintBeforeSingleQrcode;
    this.pageStampPrintBeforeStopPrint = pageStampPrintBeforeStopPrint;
    this.pageStampPrintBeforeSuperParent = pageStampPrintBeforeSuperParent;
    this.pageStampPrintBeforeTextCourierOrCustomer = pageStampPrintBeforeTextCourierOrCustomer;
    this.pageStampPrintBeforeTextPrintCount = pageStampPrintBeforeTextPrintCount;
  }

  /**
   * Returns the RelativeLayout that bind received, the same reference held in
   * pageStampPrintBeforeSuperParent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the XML root's layout attributes stay unresolved until the caller adds
   * the view to a container.
   */
  @NonNull
  public static PageStampPrintBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageStampPrintBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the root gets the parent's LayoutParams type without
    // being added. Attaching happens only through addView below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.page_stamp_print_before, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attach, so a missing-view error leaves the root already inside parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout whose children include the nineteen ids looked
   * up below. Lookups run in field order, so only the first absent id is reported even if several
   * are missing.
   */
  @NonNull
  public static PageStampPrintBeforeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.page_stamp_choose_printer;
      // findChildViewById searches only below rootView and casts its result to the variable's
      // type, so a view of the wrong class gives ClassCastException, not the missing-view error.
      TextView pageStampChoosePrinter = ViewBindings.findChildViewById(rootView, id);
      if (pageStampChoosePrinter == null) {
        break missingId;
      }

      id = R.id.page_stamp_pic;
      ImageView pageStampPic = ViewBindings.findChildViewById(rootView, id);
      if (pageStampPic == null) {
        break missingId;
      }

      id = R.id.page_stamp_pic2;
      ImageView pageStampPic2 = ViewBindings.findChildViewById(rootView, id);
      if (pageStampPic2 == null) {
        break missingId;
      }

      id = R.id.page_stamp_print_before_arrow;
      ImageView pageStampPrintBeforeArrow = ViewBindings.findChildViewById(rootView, id);
      if (pageStampPrintBeforeArrow == null) {
        break missingId;
      }

      id = R.id.page_stamp_print_before_arrow2;
      ImageView pageStampPrintBeforeArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (pageStampPrintBeforeArrow2 == null) {
        break missingId;
      }

      id = R.id.page_stamp_print_before_bind_account;
      TextView pageStampPrintBeforeBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (pageStampPrintBeforeBindAccount == null) {
        break missingId;
      }

      id = R.id.page_stamp_print_before_buy_paper;
      LinearLayout pageStampPrintBeforeBuyPaper = ViewBindings.findChildViewById(rootView, id);
      if (pageStampPrintBeforeBuyPaper == null) {
        break missingId;
      }

      id = R.id.page_stamp_print_before_count;
      EditText pageStampPrintBeforeCount = ViewBindings.findChildViewById(rootView, id);
      if (pageStampPrintBeforeCount == null) {
        break missingId;
      }

      id = R.id.page_stamp_print_before_courier_or_customer;
      TextView pageStampPrintBeforeCourierOrCustomer = ViewBindings.findChildViewById(rootView, id);
      if (pageStampPrintBeforeCourierOrCustomer == null) {
        break missingId;
      }

      id = R.id.page_stamp_print_before_double;
      UnderLineTextView pageStampPrintBeforeDouble = ViewBindings.findChildViewById(rootView, id);
      if (pageStampPrintBeforeDouble == null) {
        break missingId;
      }

      id = R.id.page_stamp_print_before_print;
      TextView pageStampPrintBeforePrint = ViewBindings.findChildViewById(rootView, id);
      if (pageStampPrintBeforePrint == null) {
        break missingId;
      }

      id = R.id.page_stamp_print_before_rl_bind_account;
      RelativeLayout pageStampPrintBeforeRlBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (pageStampPrintBeforeRlBindAccount == null) {
        break missingId;
      }

      id = R.id.page_stamp_print_before_rl_courier_or_customer;
      RelativeLayout pageStampPrintBeforeRlCourierOrCustomer = ViewBindings.findChildViewById(rootView, id);
      if (pageStampPrintBeforeRlCourierOrCustomer == null) {
        break missingId;
      }

      id = R.id.page_stamp_print_before_rl_line_above_courier_or_customer;
      RelativeLayout pageStampPrintBeforeRlLineAboveCourierOrCustomer = ViewBindings.findChildViewById(rootView, id);
      if (pageStampPrintBeforeRlLineAboveCourierOrCustomer == null) {
        break missingId;
      }

      id = R.id.page_stamp_print_before_single;
      UnderLineTextView pageStampPrintBeforeSingle = ViewBindings.findChildViewById(rootView, id);
      if (pageStampPrintBeforeSingle == null) {
        break missingId;
      }

      id = R.id.page_stamp_print_before_single_qrcode;
      UnderLineTextView pageStampPrintBeforeSingleQrcode = ViewBindings.findChildViewById(rootView, id);
      if (pageStampPrintBeforeSingleQrcode == null) {
        break missingId;
      }

      id = R.id.page_stamp_print_before_stop_print;
      TextView pageStampPrintBeforeStopPrint = ViewBindings.findChildViewById(rootView, id);
      if (pageStampPrintBeforeStopPrint == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, because findChildViewById cannot return
      // the root itself. If the root is not a RelativeLayout, this cast throws ClassCastException
      // after seventeen lookups have passed, ahead of any missing-view error from the last two.
      RelativeLayout pageStampPrintBeforeSuperParent = (RelativeLayout) rootView;

      // Lookups resume after the root assignment; id is set again before the search, so a failure
      // here still reports this id rather than the previous one.
      id = R.id.page_stamp_print_before_text_courier_or_customer;
      TextView pageStampPrintBeforeTextCourierOrCustomer = ViewBindings.findChildViewById(rootView, id);
      if (pageStampPrintBeforeTextCourierOrCustomer == null) {
        break missingId;
      }

      id = R.id.page_stamp_print_before_text_print_count;
      TextView pageStampPrintBeforeTextPrintCount = ViewBindings.findChildViewById(rootView, id);
      if (pageStampPrintBeforeTextPrintCount == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The same RelativeLayout goes in as both
      // the first and the nineteenth argument.
      return new PageStampPrintBeforeBinding((RelativeLayout) rootView, pageStampChoosePrinter,
          pageStampPic, pageStampPic2, pageStampPrintBeforeArrow, pageStampPrintBeforeArrow2,
          pageStampPrintBeforeBindAccount, pageStampPrintBeforeBuyPaper, pageStampPrintBeforeCount,
          pageStampPrintBeforeCourierOrCustomer, pageStampPrintBeforeDouble,
          pageStampPrintBeforePrint, pageStampPrintBeforeRlBindAccount,
          pageStampPrintBeforeRlCourierOrCustomer, pageStampPrintBeforeRlLineAboveCourierOrCustomer,
          pageStampPrintBeforeSingle, pageStampPrintBeforeSingleQrcode,
          pageStampPrintBeforeStopPrint, pageStampPrintBeforeSuperParent,
          pageStampPrintBeforeTextCourierOrCustomer, pageStampPrintBeforeTextPrintCount);
    }
    // Runs only after a break. For example, if page_stamp_pic2 is absent, id is left at
    // R.id.page_stamp_pic2, and getResourceName returns its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind on the first absent view, so no instance is ever built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
