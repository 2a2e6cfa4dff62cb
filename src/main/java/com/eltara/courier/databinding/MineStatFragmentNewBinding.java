/*
 * Wraps the mine_stat_fragment_new layout so callers reach its four stat items, their data,
 * description and tip text views, a red dot and two divider views through typed final fields
 * instead of repeated lookups. Both inflate overloads end in bind. bind resolves every child by id
 * under the root, stops at the first one that is absent, and otherwise passes all the views to the
 * private constructor. An instance only holds these references and keeps no other state, so the
 * inflated view hierarchy decides how long the views live.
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
import com.qmuiteam.qmui.widget.QMUIFontFitTextView;

public final class MineStatFragmentNewBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot; bind casts the incoming view
   * to LinearLayout, so a layout whose root is another class fails there rather than here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemFirst;

  @NonNull
  public final RelativeLayout itemForth;

  @NonNull
  public final LinearLayout itemSecond;

  @NonNull
  public final RelativeLayout itemThird;

  /**
   * line1 and line2 are typed as plain View, so callers get only View methods on them without a
   * cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ImageView redDotForth;

  /**
   * The four data fields are declared as QMUIFontFitTextView, so the views at those ids must be
   * that class; a different class fails with ClassCastException when bind assigns the lookup
   * result.
   */
  @NonNull
  public final QMUIFontFitTextView tvDataFirst;

  @NonNull
  public final QMUIFontFitTextView tvDataForth;

  @NonNull
  public final QMUIFontFitTextView tvDataSecond;

  @NonNull
  public final QMUIFontFitTextView tvDataThird;

  @NonNull
  public final TextView tvDescFirst;

  @NonNull
  public final TextView tvDescForth;

  @NonNull
  public final TextView tvDescSecond;

  @NonNull
  public final TextView tvDescThird;

  @NonNull
  public final TextView tvTipForth;

  @NonNull
  public final TextView tvTipThird;

  private MineStatFragmentNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemFirst,
      @NonNull RelativeLayout itemForth, @NonNull LinearLayout itemSecond,
      @NonNull RelativeLayout itemThird, @NonNull View line1, @NonNull View line2,
      @NonNull ImageView redDotForth, @NonNull QMUIFontFitTextView tvDataFirst,
      @NonNull QMUIFontFitTextView tvDataForth, @NonNull QMUIFontFitTextView tvDataSecond,
      @NonNull QMUIFontFitTextView tvDataThird, @NonNull TextView tvDescFirst,
      @NonNull TextView tvDescForth, @NonNull TextView tvDescSecond, @NonNull TextView tvDescThird,
      @NonNull TextView tvTipForth, @NonNull TextView tvTipThird) {
    this.rootView = rootView;
    this.itemFirst = itemFirst;
    this.itemForth = itemForth;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.line1 = line1;
    this.line2 = line2;
    this.redDotForth = redDotForth;
    this.tvDataFirst = tvDataFirst;
    this.tvDataForth = tvDataForth;
    this.tvDataSecond = tvDataSecond;
    this.tvDataThird = tvDataThird;
    this.tvDescFirst = tvDescFirst;
    this.tvDescForth = tvDescForth;
    this.tvDescSecond = tvDescSecond;
    this.tvDescThird = tvDescThird;
    this.tvTipForth = tvTipForth;
    this.tvTipThird = tvTipThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineStatFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, so callers that
    // place the view into a ViewGroup should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineStatFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false to the inflater and done separately below, while a
    // non-null parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.mine_stat_fragment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and detached paths run the same bind, so a missing child fails in the same
    // way either way.
    return bind(root);
  }

  @NonNull
  public static MineStatFragmentNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first null one ends the block; if item_first is
      // found but item_forth is not, id is left at R.id.item_forth and nothing after it is looked
      // up.
      id = R.id.item_first;
      // ViewBindings.findChildViewById searches the descendants of rootView, so an id set on the
      // root view itself is not matched here.
      LinearLayout itemFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemFirst == null) {
        break missingId;
      }

      id = R.id.item_forth;
      RelativeLayout itemForth = ViewBindings.findChildViewById(rootView, id);
      if (itemForth == null) {
        break missingId;
      }

      id = R.id.item_second;
      LinearLayout itemSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemSecond == null) {
        break missingId;
      }

      id = R.id.item_third;
      RelativeLayout itemThird = ViewBindings.findChildViewById(rootView, id);
      if (itemThird == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.red_dot_forth;
      ImageView redDotForth = ViewBindings.findChildViewById(rootView, id);
      if (redDotForth == null) {
        break missingId;
      }

      id = R.id.tv_data_first;
      QMUIFontFitTextView tvDataFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvDataFirst == null) {
        break missingId;
      }

      id = R.id.tv_data_forth;
      QMUIFontFitTextView tvDataForth = ViewBindings.findChildViewById(rootView, id);
      if (tvDataForth == null) {
        break missingId;
      }

      id = R.id.tv_data_second;
      QMUIFontFitTextView tvDataSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSecond == null) {
        break missingId;
      }

      id = R.id.tv_data_third;
      QMUIFontFitTextView tvDataThird = ViewBindings.findChildViewById(rootView, id);
      if (tvDataThird == null) {
        break missingId;
      }

      id = R.id.tv_desc_first;
      TextView tvDescFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvDescFirst == null) {
        break missingId;
      }

      id = R.id.tv_desc_forth;
      TextView tvDescForth = ViewBindings.findChildViewById(rootView, id);
      if (tvDescForth == null) {
        break missingId;
      }

      id = R.id.tv_desc_second;
      TextView tvDescSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSecond == null) {
        break missingId;
      }

      id = R.id.tv_desc_third;
      TextView tvDescThird = ViewBindings.findChildViewById(rootView, id);
      if (tvDescThird == null) {
        break missingId;
      }

      id = R.id.tv_tip_forth;
      TextView tvTipForth = ViewBindings.findChildViewById(rootView, id);
      if (tvTipForth == null) {
        break missingId;
      }

      id = R.id.tv_tip_third;
      TextView tvTipThird = ViewBindings.findChildViewById(rootView, id);
      if (tvTipThird == null) {
        break missingId;
      }

      // Reached only after all 17 lookups succeed; the cast throws ClassCastException if the bound
      // view is not a LinearLayout.
      return new MineStatFragmentNewBinding((LinearLayout) rootView, itemFirst, itemForth,
          itemSecond, itemThird, line1, line2, redDotForth, tvDataFirst, tvDataForth, tvDataSecond,
          tvDataThird, tvDescFirst, tvDescForth, tvDescSecond, tvDescThird, tvTipForth, tvTipThird);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // item_forth produces a message ending in that full name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null keeps the @NonNull contract of bind and
    // of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
