/*
 * Holds typed references to the views of the fragment_print_menu_normal layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind. bind searches the tree for fourteen views by
 * ID in a fixed order and throws on the first one it cannot find, so a returned binding has every
 * looked-up field set. The private constructor is reached from bind alone, and getRoot hands back
 * the root for callers to place or return.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;
import com.qmuiteam.qmui.widget.QMUIFontFitTextView;

public final class FragmentPrintMenuNormalBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower LinearLayout type; bind obtains it
   * by casting the passed view, so a root of any other class fails at that cast with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup itemOrientation;

  @NonNull
  public final LinearLayout itemPaper;

  @NonNull
  public final LinearLayout itemPrinter;

  @NonNull
  public final LinearLayout itemTemplate;

  @NonNull
  public final ImageView ivNewDeviceFound;

  /**
   * Both orientation buttons are found by their own IDs rather than through itemOrientation, so
   * the binding does not depend on how the layout nests them.
   */
  @NonNull
  public final RadioButton rbOrientationBack;

  @NonNull
  public final RadioButton rbOrientationFront;

  @NonNull
  public final TextView tvBuyPaper;

  @NonNull
  public final TextView tvBuyPrinter;

  @NonNull
  public final QMUIFontFitTextView tvPaperName;

  @NonNull
  public final QMUIFontFitTextView tvPrinterName;

  @NonNull
  public final TextView tvTemplateLabel;

  @NonNull
  public final TextView tvTemplateModify;

  @NonNull
  public final QMUIFontFitTextView tvTemplateName;

  /**
   * Private so that instances come only out of bind, after each view argument has passed its null
   * check.
   */
  private FragmentPrintMenuNormalBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup itemOrientation, @NonNull LinearLayout itemPaper,
      @NonNull LinearLayout itemPrinter, @NonNull LinearLayout itemTemplate,
      @NonNull ImageView ivNewDeviceFound, @NonNull RadioButton rbOrientationBack,
      @NonNull RadioButton rbOrientationFront, @NonNull TextView tvBuyPaper,
      @NonNull TextView tvBuyPrinter, @NonNull QMUIFontFitTextView tvPaperName,
      @NonNull QMUIFontFitTextView tvPrinterName, @NonNull TextView tvTemplateLabel,
      @NonNull TextView tvTemplateModify, @NonNull QMUIFontFitTextView tvTemplateName) {
    this.rootView = rootView;
    this.itemOrientation = itemOrientation;
    this.itemPaper = itemPaper;
    this.itemPrinter = itemPrinter;
    this.itemTemplate = itemTemplate;
    this.ivNewDeviceFound = ivNewDeviceFound;
    this.rbOrientationBack = rbOrientationBack;
    this.rbOrientationFront = rbOrientationFront;
    this.tvBuyPaper = tvBuyPaper;
    this.tvBuyPrinter = tvBuyPrinter;
    this.tvPaperName = tvPaperName;
    this.tvPrinterName = tvPrinterName;
    this.tvTemplateLabel = tvTemplateLabel;
    this.tvTemplateModify = tvTemplateModify;
    this.tvTemplateName = tvTemplateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrintMenuNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container to build LayoutParams for the root
    // from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintMenuNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams of the parent's type, while false keeps
    // the returned view as the layout root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_print_menu_normal, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintMenuNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID to id before searching, so a break leaves id holding the first
    // missing view; if item_paper is absent, id equals R.id.item_paper and the views after it are
    // never searched.
    missingId: {
      id = R.id.item_orientation;
      RadioGroup itemOrientation = ViewBindings.findChildViewById(rootView, id);
      if (itemOrientation == null) {
        break missingId;
      }

      id = R.id.item_paper;
      LinearLayout itemPaper = ViewBindings.findChildViewById(rootView, id);
      if (itemPaper == null) {
        break missingId;
      }

      id = R.id.item_printer;
      LinearLayout itemPrinter = ViewBindings.findChildViewById(rootView, id);
      if (itemPrinter == null) {
        break missingId;
      }

      id = R.id.item_template;
      LinearLayout itemTemplate = ViewBindings.findChildViewById(rootView, id);
      if (itemTemplate == null) {
        break missingId;
      }

      id = R.id.iv_new_device_found;
      ImageView ivNewDeviceFound = ViewBindings.findChildViewById(rootView, id);
      if (ivNewDeviceFound == null) {
        break missingId;
      }

      id = R.id.rb_orientation_back;
      RadioButton rbOrientationBack = ViewBindings.findChildViewById(rootView, id);
      if (rbOrientationBack == null) {
        break missingId;
      }

      id = R.id.rb_orientation_front;
      RadioButton rbOrientationFront = ViewBindings.findChildViewById(rootView, id);
      if (rbOrientationFront == null) {
        break missingId;
      }

      id = R.id.tv_buy_paper;
      TextView tvBuyPaper = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPaper == null) {
        break missingId;
      }

      id = R.id.tv_buy_printer;
      TextView tvBuyPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrinter == null) {
        break missingId;
      }

      id = R.id.tv_paper_name;
      // findChildViewById is generic and takes its type from the assignment, so a view with this
      // ID but another class fails with ClassCastException here rather than taking the missing-ID
      // path.
      QMUIFontFitTextView tvPaperName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperName == null) {
        break missingId;
      }

      id = R.id.tv_printer_name;
      QMUIFontFitTextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterName == null) {
        break missingId;
      }

      id = R.id.tv_template_label;
      TextView tvTemplateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateLabel == null) {
        break missingId;
      }

      id = R.id.tv_template_modify;
      TextView tvTemplateModify = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateModify == null) {
        break missingId;
      }

      id = R.id.tv_template_name;
      QMUIFontFitTextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      return new FragmentPrintMenuNormalBinding((LinearLayout) rootView, itemOrientation, itemPaper,
          itemPrinter, itemTemplate, ivNewDeviceFound, rbOrientationBack, rbOrientationFront,
          tvBuyPaper, tvBuyPrinter, tvPaperName, tvPrinterName, tvTemplateLabel, tvTemplateModify,
          tvTemplateName);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its package:id/entry
    // form, ending for example in id/item_paper, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never get a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
