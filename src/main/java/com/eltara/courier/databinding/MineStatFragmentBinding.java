/*
 * Holds typed references to the views of the mine_stat_fragment layout. The inflate overloads
 * create the layout and pass its root to bind, which looks up each required child by id in a fixed
 * order and builds the binding only when all are present. The root is cast to LinearLayout and
 * kept privately for getRoot, and any missing child ends binding with a NullPointerException
 * naming its resource.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUIFontFitTextView;

public final class MineStatFragmentBinding implements ViewBinding {
  /**
   * The cast root passed in by bind and returned by getRoot; unlike the children, it is not looked
   * up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemFirst;

  @NonNull
  public final LinearLayout itemSecond;

  @NonNull
  public final RelativeLayout itemThird;

  @NonNull
  public final View line1;

  @NonNull
  public final QMUIFontFitTextView tvDataFirst;

  @NonNull
  public final QMUIFontFitTextView tvDataSecond;

  @NonNull
  public final QMUIFontFitTextView tvDataThird;

  @NonNull
  public final TextView tvDescFirst;

  @NonNull
  public final TextView tvDescSecond;

  @NonNull
  public final TextView tvDescThird;

  @NonNull
  public final TextView tvTipThird;

  /**
   * Private, so only bind creates instances, and only after all eleven children were found.
   */
  private MineStatFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemFirst,
      @NonNull LinearLayout itemSecond, @NonNull RelativeLayout itemThird, @NonNull View line1,
      @NonNull QMUIFontFitTextView tvDataFirst, @NonNull QMUIFontFitTextView tvDataSecond,
      @NonNull QMUIFontFitTextView tvDataThird, @NonNull TextView tvDescFirst,
      @NonNull TextView tvDescSecond, @NonNull TextView tvDescThird, @NonNull TextView tvTipThird) {
    this.rootView = rootView;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.line1 = line1;
    this.tvDataFirst = tvDataFirst;
    this.tvDataSecond = tvDataSecond;
    this.tvDataThird = tvDataThird;
    this.tvDescFirst = tvDescFirst;
    this.tvDescSecond = tvDescSecond;
    this.tvDescThird = tvDescThird;
    this.tvTipThird = tvTipThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineStatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineStatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params; attaching
    // happens by hand below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.mine_stat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout holding every id below; each call returns a new binding.
   */
  @NonNull
  public static MineStatFragmentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_first;
      // findChildViewById searches the children of rootView, and the assignment relies on the id
      // belonging to a view of this class.
      LinearLayout itemFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemFirst == null) {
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

      id = R.id.tv_data_first;
      QMUIFontFitTextView tvDataFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvDataFirst == null) {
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

      id = R.id.tv_tip_third;
      TextView tvTipThird = ViewBindings.findChildViewById(rootView, id);
      if (tvTipThird == null) {
        break missingId;
      }

      // The cast comes after all the lookups, so a root of another type passes the missing-view
      // checks and then fails here with ClassCastException.
      return new MineStatFragmentBinding((LinearLayout) rootView, itemFirst, itemSecond, itemThird,
          line1, tvDataFirst, tvDataSecond, tvDataThird, tvDescFirst, tvDescSecond, tvDescThird,
          tvTipThird);
    }
    // Reached only through a break, so id names the first absent view; if only tv_tip_third is
    // missing, the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
