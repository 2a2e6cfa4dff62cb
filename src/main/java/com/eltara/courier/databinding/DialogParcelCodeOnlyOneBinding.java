/*
 * Holds direct references to the named child views of the dialog_parcel_code_only_one layout,
 * whose root is a RelativeLayout. DialogParcelCodeCustomBinding.bind reaches it by passing in the
 * included root it has already found, and inflate can also create it on its own. Either way,
 * construction goes through bind, which looks up each child by id in a fixed order. It takes the
 * root itself as the onlyOneCodeRlContent view and builds the binding only when every lookup
 * succeeds. Otherwise it throws and names the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * Every field is final and assigned once, so an instance describes exactly one inflated copy of
 * the layout. Two includes of this layout would need two separate bindings.
 */
public final class DialogParcelCodeOnlyOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView exampleExpressNumberArrow;

  @NonNull
  public final View exampleExpressNumberLine;

  @NonNull
  public final TextView exampleExpressNumberNumType;

  @NonNull
  public final TextView exampleExpressNumberText;

  @NonNull
  public final LinearLayout exampleLlSequence;

  @NonNull
  public final ImageView examplePhoneArrow;

  @NonNull
  public final View examplePhoneLine;

  @NonNull
  public final TextView examplePhoneNumType;

  @NonNull
  public final TextView examplePhoneText;

  @NonNull
  public final RelativeLayout exampleRlExpressNumber;

  @NonNull
  public final RelativeLayout exampleRlPhone;

  @NonNull
  public final ImageView exampleSequenceArrowEnd;

  @NonNull
  public final ImageView exampleSequenceArrowFirst;

  @NonNull
  public final ImageView exampleSequenceArrowSecond;

  @NonNull
  public final View exampleSequenceLineEnd;

  @NonNull
  public final View exampleSequenceLineFirst;

  @NonNull
  public final View exampleSequenceLineSecond;

  @NonNull
  public final TextView exampleSequenceNumTypeEnd;

  @NonNull
  public final TextView exampleSequenceNumTypeFirst;

  @NonNull
  public final TextView exampleSequenceNumTypeSecond;

  @NonNull
  public final TextView exampleSequenceTextEnd;

  @NonNull
  public final TextView exampleSequenceTextFirst;

  @NonNull
  public final TextView exampleSequenceTextSecond;

  /**
   * This refers to the same object as rootView. The layout's root carries this id, so bind takes
   * it by casting the root rather than by a child lookup, and both fields always point at one
   * view.
   */
  @NonNull
  public final RelativeLayout onlyOneCodeRlContent;

  /**
   * The constructor is private, so only bind creates instances, after every lookup has returned
   * non-null. Several parameters share a type, especially the TextView and View groups, so the
   * argument order in bind's call must follow this list exactly; a swap would compile silently.
   */
  private DialogParcelCodeOnlyOneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView exampleExpressNumberArrow, @NonNull View exampleExpressNumberLine,
      @NonNull TextView exampleExpressNumberNumType, @NonNull TextView exampleExpressNumberText,
      @NonNull LinearLayout exampleLlSequence, @NonNull ImageView examplePhoneArrow,
      @NonNull View examplePhoneLine, @NonNull TextView examplePhoneNumType,
      @NonNull TextView examplePhoneText, @NonNull RelativeLayout exampleRlExpressNumber,
      @NonNull RelativeLayout exampleRlPhone, @NonNull ImageView exampleSequenceArrowEnd,
      @NonNull ImageView exampleSequenceArrowFirst, @NonNull ImageView exampleSequenceArrowSecond,
      @NonNull View exampleSequenceLineEnd, @NonNull View exampleSequenceLineFirst,
      @NonNull View exampleSequenceLineSecond, @NonNull TextView exampleSequenceNumTypeEnd,
      @NonNull TextView exampleSequenceNumTypeFirst, @NonNull TextView exampleSequenceNumTypeSecond,
      @NonNull TextView exampleSequenceTextEnd, @NonNull TextView exampleSequenceTextFirst,
      @NonNull TextView exampleSequenceTextSecond, @NonNull RelativeLayout onlyOneCodeRlContent) {
    this.rootView = rootView;
    this.exampleExpressNumberArrow = exampleExpressNumberArrow;
    this.exampleExpressNumberLine = exampleExpressNumberLine;
    this.exampleExpressNumberNumType = exampleExpressNumberNumType;
    this.exampleExpressNumberText = exampleExpressNumberText;
    this.exampleLlSequence = exampleLlSequence;
    this.examplePhoneArrow = examplePhoneArrow;
    this.examplePhoneLine = examplePhoneLine;
    this.examplePhoneNumType = examplePhoneNumType;
    this.examplePhoneText = examplePhoneText;
    this.exampleRlExpressNumber = exampleRlExpressNumber;
    this.exampleRlPhone = exampleRlPhone;
    this.exampleSequenceArrowEnd = exampleSequenceArrowEnd;
    this.exampleSequenceArrowFirst = exampleSequenceArrowFirst;
    this.exampleSequenceArrowSecond = exampleSequenceArrowSecond;
    this.exampleSequenceLineEnd = exampleSequenceLineEnd;
    this.exampleSequenceLineFirst = exampleSequenceLineFirst;
    this.exampleSequenceLineSecond = exampleSequenceLineSecond;
    this.exampleSequenceNumTypeEnd = exampleSequenceNumTypeEnd;
    this.exampleSequenceNumTypeFirst = exampleSequenceNumTypeFirst;
    this.exampleSequenceNumTypeSecond = exampleSequenceNumTypeSecond;
    this.exampleSequenceTextEnd = exampleSequenceTextEnd;
    this.exampleSequenceTextFirst = exampleSequenceTextFirst;
    this.exampleSequenceTextSecond = exampleSequenceTextSecond;
    this.onlyOneCodeRlContent = onlyOneCodeRlContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParcelCodeOnlyOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParcelCodeOnlyOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own RelativeLayout root rather than
    // the parent, and that root is what bind expects. Passing the parent still lets the inflater
    // create layout params for the root.
    View root = inflater.inflate(R.layout.dialog_parcel_code_only_one, parent, false);
    if (attachToParent) {
      // The root is added to the parent only after inflation, so bind receives the same root on
      // both paths.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogParcelCodeOnlyOneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    // A break jumps past the return to the error path, and id keeps the last value assigned, which
    // identifies the view that was not found. Lookups run top to bottom, so when several views are
    // missing only the first is reported.
    missingId: {
      id = R.id.example_expressNumber_arrow;
      ImageView exampleExpressNumberArrow = ViewBindings.findChildViewById(rootView, id);
      if (exampleExpressNumberArrow == null) {
        break missingId;
      }

      id = R.id.example_expressNumber_line;
      View exampleExpressNumberLine = ViewBindings.findChildViewById(rootView, id);
      if (exampleExpressNumberLine == null) {
        break missingId;
      }

      id = R.id.example_expressNumber_numType;
      TextView exampleExpressNumberNumType = ViewBindings.findChildViewById(rootView, id);
      if (exampleExpressNumberNumType == null) {
        break missingId;
      }

      id = R.id.example_expressNumber_text;
      TextView exampleExpressNumberText = ViewBindings.findChildViewById(rootView, id);
      if (exampleExpressNumberText == null) {
        break missingId;
      }

      id = R.id.example_ll_sequence;
      LinearLayout exampleLlSequence = ViewBindings.findChildViewById(rootView, id);
      if (exampleLlSequence == null) {
        break missingId;
      }

      id = R.id.example_phone_arrow;
      ImageView examplePhoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (examplePhoneArrow == null) {
        break missingId;
      }

      id = R.id.example_phone_line;
      View examplePhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (examplePhoneLine == null) {
        break missingId;
      }

      id = R.id.example_phone_numType;
      TextView examplePhoneNumType = ViewBindings.findChildViewById(rootView, id);
      if (examplePhoneNumType == null) {
        break missingId;
      }

      id = R.id.example_phone_text;
      TextView examplePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (examplePhoneText == null) {
        break missingId;
      }

      id = R.id.example_rl_expressNumber;
      RelativeLayout exampleRlExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (exampleRlExpressNumber == null) {
        break missingId;
      }

      id = R.id.example_rl_phone;
      RelativeLayout exampleRlPhone = ViewBindings.findChildViewById(rootView, id);
      if (exampleRlPhone == null) {
        break missingId;
      }

      id = R.id.example_sequence_arrow_end;
      ImageView exampleSequenceArrowEnd = ViewBindings.findChildViewById(rootView, id);
      if (exampleSequenceArrowEnd == null) {
        break missingId;
      }

      id = R.id.example_sequence_arrow_first;
      ImageView exampleSequenceArrowFirst = ViewBindings.findChildViewById(rootView, id);
      if (exampleSequenceArrowFirst == null) {
        break missingId;
      }

      id = R.id.example_sequence_arrow_second;
      ImageView exampleSequenceArrowSecond = ViewBindings.findChildViewById(rootView, id);
      if (exampleSequenceArrowSecond == null) {
        break missingId;
      }

      id = R.id.example_sequence_line_end;
      View exampleSequenceLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (exampleSequenceLineEnd == null) {
        break missingId;
      }

      id = R.id.example_sequence_line_first;
      View exampleSequenceLineFirst = ViewBindings.findChildViewById(rootView, id);
      if (exampleSequenceLineFirst == null) {
        break missingId;
      }

      id = R.id.example_sequence_line_second;
      View exampleSequenceLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (exampleSequenceLineSecond == null) {
        break missingId;
      }

      id = R.id.example_sequence_numType_end;
      TextView exampleSequenceNumTypeEnd = ViewBindings.findChildViewById(rootView, id);
      if (exampleSequenceNumTypeEnd == null) {
        break missingId;
      }

      id = R.id.example_sequence_numType_first;
      TextView exampleSequenceNumTypeFirst = ViewBindings.findChildViewById(rootView, id);
      if (exampleSequenceNumTypeFirst == null) {
        break missingId;
      }

      id = R.id.example_sequence_numType_second;
      TextView exampleSequenceNumTypeSecond = ViewBindings.findChildViewById(rootView, id);
      if (exampleSequenceNumTypeSecond == null) {
        break missingId;
      }

      id = R.id.example_sequence_text_end;
      TextView exampleSequenceTextEnd = ViewBindings.findChildViewById(rootView, id);
      if (exampleSequenceTextEnd == null) {
        break missingId;
      }

      id = R.id.example_sequence_text_first;
      TextView exampleSequenceTextFirst = ViewBindings.findChildViewById(rootView, id);
      if (exampleSequenceTextFirst == null) {
        break missingId;
      }

      id = R.id.example_sequence_text_second;
      TextView exampleSequenceTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (exampleSequenceTextSecond == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only beneath
      // rootView and would never return the root itself. If rootView is not a RelativeLayout, this
      // line throws ClassCastException before any binding is built.
      RelativeLayout onlyOneCodeRlContent = (RelativeLayout) rootView;

      // The same root object is passed twice, as rootView and as onlyOneCodeRlContent.
      return new DialogParcelCodeOnlyOneBinding((RelativeLayout) rootView, exampleExpressNumberArrow,
          exampleExpressNumberLine, exampleExpressNumberNumType, exampleExpressNumberText,
          exampleLlSequence, examplePhoneArrow, examplePhoneLine, examplePhoneNumType,
          examplePhoneText, exampleRlExpressNumber, exampleRlPhone, exampleSequenceArrowEnd,
          exampleSequenceArrowFirst, exampleSequenceArrowSecond, exampleSequenceLineEnd,
          exampleSequenceLineFirst, exampleSequenceLineSecond, exampleSequenceNumTypeEnd,
          exampleSequenceNumTypeFirst, exampleSequenceNumTypeSecond, exampleSequenceTextEnd,
          exampleSequenceTextFirst, exampleSequenceTextSecond, onlyOneCodeRlContent);
    }
    // For example, a missing phone text gives "Missing required view with ID:
    // com.eltara.courier:id/example_phone_text".
    String missingId = rootView.getResources().getResourceName(id);
    // This throws an unchecked NullPointerException. When the call comes from
    // DialogParcelCodeCustomBinding.bind, it propagates out through that method unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
