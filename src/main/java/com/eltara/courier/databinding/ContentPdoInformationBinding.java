/*
 * Gives typed access to the views of the content_pdo_information layout, so callers can use them
 * without looking each one up again. An instance is always built through inflate, then bind, then
 * the private constructor. Inflate creates the view tree, bind finds each required id under the
 * root, and the constructor stores what bind found in public final fields. When a required id is
 * absent, bind throws a NullPointerException that names the first missing resource and no partial
 * object is returned. The root must be a ConstraintLayout, and
 * fragmentPdoInformationShowInformationPart refers to that same root object.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

/**
 * Meets the ViewBinding contract through getRoot. The constructor is private, so the static bind
 * method is the only way to get an instance, and every field is therefore checked non-null first.
 */
public final class ContentPdoInformationBinding implements ViewBinding {
  /**
   * The root of the inflated tree, fixed to the ConstraintLayout type. getRoot returns it as is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fragmentPdoInformationShowDivider;

  @NonNull
  public final TextView fragmentPdoInformationShowInformationAlreadyGetCount;

  @NonNull
  public final TextView fragmentPdoInformationShowInformationComplainCount;

  @NonNull
  public final TextView fragmentPdoInformationShowInformationGetMoney;

  /**
   * Not a child view: bind assigns it the root itself, so it is the same object as getRoot() and
   * rootView.
   */
  @NonNull
  public final ConstraintLayout fragmentPdoInformationShowInformationPart;

  @NonNull
  public final TextView fragmentPdoInformationShowInformationPercentComplete;

  @NonNull
  public final TextView fragmentPdoInformationShowInformationPercentContactInTime;

  @NonNull
  public final TextView fragmentPdoInformationShowInformationPercentGetInTime;

  @NonNull
  public final View fragmentPdoInformationShowLineAfterLastMonth;

  @NonNull
  public final View fragmentPdoInformationShowLineAfterToday;

  @NonNull
  public final TextView fragmentPdoInformationShowLineInformationCancelCount;

  @NonNull
  public final TextView fragmentPdoInformationShowLineInformationOutOfTimeCount;

  @NonNull
  public final TextView fragmentPdoInformationShowLineInformationRejectCount;

  @NonNull
  public final TextView fragmentPdoInformationShowLineTextCancelCount;

  @NonNull
  public final TextView fragmentPdoInformationShowLineTextOutOfTimeCount;

  @NonNull
  public final TextView fragmentPdoInformationShowLineTextRejectCount;

  /**
   * A QMUILoadingView and not a plain TextView or View, so a view with this id of another type
   * fails at bind time.
   */
  @NonNull
  public final QMUILoadingView fragmentPdoInformationShowLoading;

  @NonNull
  public final TextView fragmentPdoInformationShowPushCount;

  @NonNull
  public final TextView fragmentPdoInformationShowTextAlreadyGet;

  @NonNull
  public final TextView fragmentPdoInformationShowTextComplainCount;

  @NonNull
  public final TextView fragmentPdoInformationShowTextGetMoney;

  @NonNull
  public final TextView fragmentPdoInformationShowTextLastMonth;

  @NonNull
  public final TextView fragmentPdoInformationShowTextPercentComplete;

  @NonNull
  public final TextView fragmentPdoInformationShowTextPercentContactInTime;

  @NonNull
  public final TextView fragmentPdoInformationShowTextPercentGetInTime;

  @NonNull
  public final TextView fragmentPdoInformationShowTextPushCount;

  @NonNull
  public final TextView fragmentPdoInformationShowTextTell;

  @NonNull
  public final TextView fragmentPdoInformationShowTextToday;

  @NonNull
  public final TextView fragmentPdoInformationShowTextYesterday;

  /**
   * Performs no checks of its own and relies on bind to pass only non-null views. The many
   * same-typed TextView parameters make argument order the only thing that links each view to its
   * field.
   */
  private ContentPdoInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fragmentPdoInformationShowDivider,
      @NonNull TextView fragmentPdoInformationShowInformationAlreadyGetCount,
      @NonNull TextView fragmentPdoInformationShowInformationComplainCount,
      @NonNull TextView fragmentPdoInformationShowInformationGetMoney,
      @NonNull ConstraintLayout fragmentPdoInformationShowInformationPart,
      @NonNull TextView fragmentPdoInformationShowInformationPercentComplete,
      @NonNull TextView fragmentPdoInformationShowInformationPercentContactInTime,
      @NonNull TextView fragmentPdoInformationShowInformationPercentGetInTime,
      @NonNull View fragmentPdoInformationShowLineAfterLastMonth,
      @NonNull View fragmentPdoInformationShowLineAfterToday,
      @NonNull TextView fragmentPdoInformationShowLineInformationCancelCount,
      @NonNull TextView fragmentPdoInformationShowLineInformationOutOfTimeCount,
      @NonNull TextView fragmentPdoInformationShowLineInformationRejectCount,
      @NonNull TextView fragmentPdoInformationShowLineTextCancelCount,
      @NonNull TextView fragmentPdoInformationShowLineTextOutOfTimeCount,
      @NonNull TextView fragmentPdoInformationShowLineTextRejectCount,
      @NonNull QMUILoadingView fragmentPdoInformationShowLoading,
      @NonNull TextView fragmentPdoInformationShowPushCount,
      @NonNull TextView fragmentPdoInformationShowTextAlreadyGet,
      @NonNull TextView fragmentPdoInformationShowTextComplainCount,
      @NonNull TextView fragmentPdoInformationShowTextGetMoney,
      @NonNull TextView fragmentPdoInformationShowTextLastMonth,
      @NonNull TextView fragmentPdoInformationShowTextPercentComplete,
      @NonNull TextView fragmentPdoInformationShowTextPercentContactInTime,
      @NonNull TextView fragmentPdoInformationShowTextPercentGetInTime,
      @NonNull TextView fragmentPdoInformationShowTextPushCount,
      @NonNull TextView fragmentPdoInformationShowTextTell,
      @NonNull TextView fragmentPdoInformationShowTextToday,
      @NonNull TextView fragmentPdoInformationShowTextYesterday) {
    // Plain reference copies. The fields are final, so a binding stays tied to one view tree for
    // its whole life.
    this.rootView = rootView;
    this.fragmentPdoInformationShowDivider = fragmentPdoInformationShowDivider;
    this.fragmentPdoInformationShowInformationAlreadyGetCount = fragmentPdoInformationShowInformationAlreadyGetCount;
    this.fragmentPdoInformationShowInformationComplainCount = fragmentPdoInformationShowInformationComplainCount;
    this.fragmentPdoInformationShowInformationGetMoney = fragmentPdoInformationShowInformationGetMoney;
    this.fragmentPdoInformationShowInformationPart = fragmentPdoInformationShowInformationPart;
    this.fragmentPdoInformationShowInformationPercentComplete = fragmentPdoInformationShowInformationPercentComplete;
    this.fragmentPdoInformationShowInformationPercentContactInTime = fragmentPdoInformationShowInformationPercentContactInTime;
    this.fragmentPdoInformationShowInformationPercentGetInTime = fragmentPdoInformationShowInformationPercentGetInTime;
    this.fragmentPdoInformationShowLineAfterLastMonth = fragmentPdoInformationShowLineAfterLastMonth;
    this.fragmentPdoInformationShowLineAfterToday = fragmentPdoInformationShowLineAfterToday;
    this.fragmentPdoInformationShowLineInformationCancelCount = fragmentPdoInformationShowLineInformationCancelCount;
    this.fragmentPdoInformationShowLineInformationOutOfTimeCount = fragmentPdoInformationShowLineInformationOutOfTimeCount;
    this.fragmentPdoInformationShowLineInformationRejectCount = fragmentPdoInformationShowLineInformationRejectCount;
    this.fragmentPdoInformationShowLineTextCancelCount = fragmentPdoInformationShowLineTextCancelCount;
    this.fragmentPdoInformationShowLineTextOutOfTimeCount = fragmentPdoInformationShowLineTextOutOfTimeCount;
    this.fragmentPdoInformationShowLineTextRejectCount = fragmentPdoInformationShowLineTextRejectCount;
    this.fragmentPdoInformationShowLoading = fragmentPdoInformationShowLoading;
    this.fragmentPdoInformationShowPushCount = fragmentPdoInformationShowPushCount;
    this.fragmentPdoInformationShowTextAlreadyGet = fragmentPdoInformationShowTextAlreadyGet;
    this.fragmentPdoInformationShowTextComplainCount = fragmentPdoInformationShowTextComplainCount;
    this.fragmentPdoInformationShowTextGetMoney = fragmentPdoInformationShowTextGetMoney;
    this.fragmentPdoInformationShowTextLastMonth = fragmentPdoInformationShowTextLastMonth;
    this.fragmentPdoInformationShowTextPercentComplete = fragmentPdoInformationShowTextPercentComplete;
    this.fragmentPdoInformationShowTextPercentContactInTime = fragmentPdoInformationShowTextPercentContactInTime;
    this.fragmentPdoInformationShowTextPercentGetInTime = fragmentPdoInformationShowTextPercentGetInTime;
    this.fragmentPdoInformationShowTextPushCount = fragmentPdoInformationShowTextPushCount;
    this.fragmentPdoInformationShowTextTell = fragmentPdoInformationShowTextTell;
    this.fragmentPdoInformationShowTextToday = fragmentPdoInformationShowTextToday;
    this.fragmentPdoInformationShowTextYesterday = fragmentPdoInformationShowTextYesterday;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is identical to
   * fragmentPdoInformationShowInformationPart.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and the caller must
   * add it somewhere itself.
   */
  @NonNull
  public static ContentPdoInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPdoInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach so the inflater only uses parent to build LayoutParams. Attaching is
    // done separately below, which lets bind run on the bare root either way.
    View root = inflater.inflate(R.layout.content_pdo_information, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a ConstraintLayout that contains every required id. Failing any
   * lookup throws a NullPointerException, and a root of the wrong type throws a
   * ClassCastException.
   */
  @NonNull
  public static ContentPdoInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: each break missingId leaves it with id still holding the lookup that failed,
    // and control jumps to the error path after the block. A normal run returns from inside it.
    missingId: {
      // Worked case: if the divider is found but the already-get-count view is not, id holds the
      // already_get_count id at the break, and the message names that resource.
      id = R.id.fragment_pdo_information_show_divider;
      // findChildViewById is generic, so the result is cast to the declared variable type. A view
      // that has this id but a different type fails with a ClassCastException here, not with the
      // missing-view message.
      View fragmentPdoInformationShowDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowDivider == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_information_already_get_count;
      TextView fragmentPdoInformationShowInformationAlreadyGetCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowInformationAlreadyGetCount == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_information_complain_count;
      TextView fragmentPdoInformationShowInformationComplainCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowInformationComplainCount == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_information_get_money;
      TextView fragmentPdoInformationShowInformationGetMoney = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowInformationGetMoney == null) {
        break missingId;
      }

      // No lookup here, just a cast of the root. It runs after the first four lookups, so a
      // non-ConstraintLayout root whose first four ids are present fails with a ClassCastException
      // at this line.
      ConstraintLayout fragmentPdoInformationShowInformationPart = (ConstraintLayout) rootView;

      id = R.id.fragment_pdo_information_show_information_percent_complete;
      TextView fragmentPdoInformationShowInformationPercentComplete = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowInformationPercentComplete == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_information_percent_contact_in_time;
      TextView fragmentPdoInformationShowInformationPercentContactInTime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowInformationPercentContactInTime == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_information_percent_get_in_time;
      TextView fragmentPdoInformationShowInformationPercentGetInTime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowInformationPercentGetInTime == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_line_after_last_month;
      View fragmentPdoInformationShowLineAfterLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowLineAfterLastMonth == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_line_after_today;
      View fragmentPdoInformationShowLineAfterToday = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowLineAfterToday == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_line_information_cancel_count;
      TextView fragmentPdoInformationShowLineInformationCancelCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowLineInformationCancelCount == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_line_information_out_of_time_count;
      TextView fragmentPdoInformationShowLineInformationOutOfTimeCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowLineInformationOutOfTimeCount == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_line_information_reject_count;
      TextView fragmentPdoInformationShowLineInformationRejectCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowLineInformationRejectCount == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_line_text_cancel_count;
      TextView fragmentPdoInformationShowLineTextCancelCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowLineTextCancelCount == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_line_text_out_of_time_count;
      TextView fragmentPdoInformationShowLineTextOutOfTimeCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowLineTextOutOfTimeCount == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_line_text_reject_count;
      TextView fragmentPdoInformationShowLineTextRejectCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowLineTextRejectCount == null) {
        break missingId;
      }

      // The cast to QMUILoadingView happens on assignment. This means the layout must use that
      // class, or a subclass of it, for this id.
      id = R.id.fragment_pdo_information_show_loading;
      QMUILoadingView fragmentPdoInformationShowLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowLoading == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_push_count;
      TextView fragmentPdoInformationShowPushCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowPushCount == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_text_already_get;
      TextView fragmentPdoInformationShowTextAlreadyGet = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowTextAlreadyGet == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_text_complain_count;
      TextView fragmentPdoInformationShowTextComplainCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowTextComplainCount == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_text_get_money;
      TextView fragmentPdoInformationShowTextGetMoney = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowTextGetMoney == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_text_last_month;
      TextView fragmentPdoInformationShowTextLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowTextLastMonth == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_text_percent_complete;
      TextView fragmentPdoInformationShowTextPercentComplete = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowTextPercentComplete == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_text_percent_contact_in_time;
      TextView fragmentPdoInformationShowTextPercentContactInTime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowTextPercentContactInTime == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_text_percent_get_in_time;
      TextView fragmentPdoInformationShowTextPercentGetInTime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowTextPercentGetInTime == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_text_push_count;
      TextView fragmentPdoInformationShowTextPushCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowTextPushCount == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_text_tell;
      TextView fragmentPdoInformationShowTextTell = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowTextTell == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_text_today;
      TextView fragmentPdoInformationShowTextToday = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowTextToday == null) {
        break missingId;
      }

      id = R.id.fragment_pdo_information_show_text_yesterday;
      TextView fragmentPdoInformationShowTextYesterday = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdoInformationShowTextYesterday == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The arguments must follow the constructor's
      // parameter order exactly, because swapping two TextViews still compiles but binds each
      // field to the wrong view.
      return new ContentPdoInformationBinding((ConstraintLayout) rootView,
          fragmentPdoInformationShowDivider, fragmentPdoInformationShowInformationAlreadyGetCount,
          fragmentPdoInformationShowInformationComplainCount,
          fragmentPdoInformationShowInformationGetMoney,
          fragmentPdoInformationShowInformationPart,
          fragmentPdoInformationShowInformationPercentComplete,
          fragmentPdoInformationShowInformationPercentContactInTime,
          fragmentPdoInformationShowInformationPercentGetInTime,
          fragmentPdoInformationShowLineAfterLastMonth, fragmentPdoInformationShowLineAfterToday,
          fragmentPdoInformationShowLineInformationCancelCount,
          fragmentPdoInformationShowLineInformationOutOfTimeCount,
          fragmentPdoInformationShowLineInformationRejectCount,
          fragmentPdoInformationShowLineTextCancelCount,
          fragmentPdoInformationShowLineTextOutOfTimeCount,
          fragmentPdoInformationShowLineTextRejectCount, fragmentPdoInformationShowLoading,
          fragmentPdoInformationShowPushCount, fragmentPdoInformationShowTextAlreadyGet,
          fragmentPdoInformationShowTextComplainCount, fragmentPdoInformationShowTextGetMoney,
          fragmentPdoInformationShowTextLastMonth, fragmentPdoInformationShowTextPercentComplete,
          fragmentPdoInformationShowTextPercentContactInTime,
          fragmentPdoInformationShowTextPercentGetInTime, fragmentPdoInformationShowTextPushCount,
          fragmentPdoInformationShowTextTell, fragmentPdoInformationShowTextToday,
          fragmentPdoInformationShowTextYesterday);
    }
    // Reached only through a break, so id is the first required id, in lookup order, that was not
    // found. getResourceName gives the full package:type/entry name, which is clearer in a crash
    // log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the resource name appended, so the failure points at
    // the layout instead of at some later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
