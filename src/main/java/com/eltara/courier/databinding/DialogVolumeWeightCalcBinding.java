/*
 * Binds the dialog_volume_weight_calc layout, whose root is a QMUIRoundLinearLayout, to ten
 * required child views: four EditText fields and six TextViews. The inflate methods create the
 * view tree and pass its root to bind, which can also be called on a tree inflated elsewhere. bind
 * resolves the ids one at a time and either returns a fully populated, immutable binding or throws
 * a NullPointerException naming the first id it could not find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogVolumeWeightCalcBinding implements ViewBinding {
  /**
   * getRoot returns this field with its QMUIRoundLinearLayout type, the class that bind casts the
   * root to.
   */
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final EditText edtHeight;

  @NonNull
  public final EditText edtLength;

  @NonNull
  public final EditText edtRatio;

  @NonNull
  public final EditText edtWidth;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvCalculate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFormulaPrefix;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances; the four EditText parameters come first and share a
   * type, so their order must match the call at the end of bind.
   */
  private DialogVolumeWeightCalcBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull EditText edtHeight, @NonNull EditText edtLength, @NonNull EditText edtRatio,
      @NonNull EditText edtWidth, @NonNull TextView tvBottomTip, @NonNull TextView tvCalculate,
      @NonNull TextView tvCancel, @NonNull TextView tvFormulaPrefix, @NonNull TextView tvHelp,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edtHeight = edtHeight;
    this.edtLength = edtLength;
    this.edtRatio = edtRatio;
    this.edtWidth = edtWidth;
    this.tvBottomTip = tvBottomTip;
    this.tvCalculate = tvCalculate;
    this.tvCancel = tvCancel;
    this.tvFormulaPrefix = tvFormulaPrefix;
    this.tvHelp = tvHelp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached, so its layout_* attributes from the
   * XML take effect only once it is added to a container.
   */
  @NonNull
  public static DialogVolumeWeightCalcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVolumeWeightCalcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; with true, inflate would return
    // parent, and bind would then receive parent instead of this layout's root. When
    // attachToParent is true and parent is null, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_volume_weight_calc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup must succeed before the next one runs, so a call either yields all ten views or
   * none.
   */
  @NonNull
  public static DialogVolumeWeightCalcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The resource ids use underscores, such as edt_height, while the fields use camel case,
      // such as edtHeight. The lookup order height, length, ratio, width, then the TextViews,
      // decides which id is reported when several are missing.
      id = R.id.edt_height;
      EditText edtHeight = ViewBindings.findChildViewById(rootView, id);
      if (edtHeight == null) {
        break missingId;
      }

      id = R.id.edt_length;
      EditText edtLength = ViewBindings.findChildViewById(rootView, id);
      if (edtLength == null) {
        break missingId;
      }

      id = R.id.edt_ratio;
      EditText edtRatio = ViewBindings.findChildViewById(rootView, id);
      if (edtRatio == null) {
        break missingId;
      }

      id = R.id.edt_width;
      EditText edtWidth = ViewBindings.findChildViewById(rootView, id);
      if (edtWidth == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_calculate;
      TextView tvCalculate = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculate == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_formula_prefix;
      TextView tvFormulaPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvFormulaPrefix == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView to QMUIRoundLinearLayout throws ClassCastException if the layout root is
      // some other class, even when every child id is found.
      return new DialogVolumeWeightCalcBinding((QMUIRoundLinearLayout) rootView, edtHeight, edtLength,
          edtRatio, edtWidth, tvBottomTip, tvCalculate, tvCancel, tvFormulaPrefix, tvHelp,
          tvTitle);
    }
    // Reached only through a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
