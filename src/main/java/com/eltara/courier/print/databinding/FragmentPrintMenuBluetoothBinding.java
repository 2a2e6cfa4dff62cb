/*
 * Gives typed access to the 21 views of the fragment_print_menu_bluetooth layout beneath its
 * FrameLayout root. Callers either inflate the layout, which then runs bind, or pass an existing
 * root straight to bind. bind fetches each view by id in a fixed sequence. At the first lookup
 * that returns null, it abandons the rest and throws a NullPointerException naming the missing id.
 * The resulting object holds only final references into that one view tree.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.eltara.courier.print.R;
import com.qmuiteam.qmui.widget.QMUIFontFitTextView;

public final class FragmentPrintMenuBluetoothBinding implements ViewBinding {
  /**
   * Root of the tree: bind casts the passed view to FrameLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * RadioGroup and RadioButton fields are each looked up from the root independently; the binding
   * itself records no link between a button and its group.
   */
  @NonNull
  public final RadioGroup itemFreight;

  @NonNull
  public final RadioGroup itemOrientation;

  @NonNull
  public final LinearLayout itemPaper;

  @NonNull
  public final LinearLayout itemPrinter;

  @NonNull
  public final LinearLayout itemTemplate;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final RadioButton rbFreightNo;

  @NonNull
  public final RadioButton rbFreightYes;

  @NonNull
  public final RadioButton rbOrientationBack;

  @NonNull
  public final RadioButton rbOrientationFront;

  /**
   * Found like any other view; bind only locates this CountdownView and calls nothing on it.
   */
  @NonNull
  public final CountdownView templateCountDown;

  @NonNull
  public final TextView tvBuyPaper;

  @NonNull
  public final TextView tvBuyPrinter;

  @NonNull
  public final TextView tvCountDownTip;

  /**
   * The field type must match the widget declared in the layout. findChildViewById returns the
   * view through a generic type parameter, so a mismatch surfaces as a ClassCastException in bind.
   */
  @NonNull
  public final QMUIFontFitTextView tvPaperName;

  @NonNull
  public final QMUIFontFitTextView tvPrinterName;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvProtocolTitle;

  @NonNull
  public final TextView tvTemplateModify;

  @NonNull
  public final QMUIFontFitTextView tvTemplateName;

  /**
   * Private, with the root followed by 21 views in the same order as the fields. bind is the only
   * caller, so every reference passed here has already been checked for null.
   */
  private FragmentPrintMenuBluetoothBinding(@NonNull FrameLayout rootView,
      @NonNull RadioGroup itemFreight, @NonNull RadioGroup itemOrientation,
      @NonNull LinearLayout itemPaper, @NonNull LinearLayout itemPrinter,
      @NonNull LinearLayout itemTemplate, @NonNull LinearLayout llCountDown,
      @NonNull LinearLayout llProtocol, @NonNull RadioButton rbFreightNo,
      @NonNull RadioButton rbFreightYes, @NonNull RadioButton rbOrientationBack,
      @NonNull RadioButton rbOrientationFront, @NonNull CountdownView templateCountDown,
      @NonNull TextView tvBuyPaper, @NonNull TextView tvBuyPrinter, @NonNull TextView tvCountDownTip,
      @NonNull QMUIFontFitTextView tvPaperName, @NonNull QMUIFontFitTextView tvPrinterName,
      @NonNull TextView tvProtocol, @NonNull TextView tvProtocolTitle,
      @NonNull TextView tvTemplateModify, @NonNull QMUIFontFitTextView tvTemplateName) {
    this.rootView = rootView;
    this.itemFreight = itemFreight;
    this.itemOrientation = itemOrientation;
    this.itemPaper = itemPaper;
    this.itemPrinter = itemPrinter;
    this.itemTemplate = itemTemplate;
    this.llCountDown = llCountDown;
    this.llProtocol = llProtocol;
    this.rbFreightNo = rbFreightNo;
    this.rbFreightYes = rbFreightYes;
    this.rbOrientationBack = rbOrientationBack;
    this.rbOrientationFront = rbOrientationFront;
    this.templateCountDown = templateCountDown;
    this.tvBuyPaper = tvBuyPaper;
    this.tvBuyPrinter = tvBuyPrinter;
    this.tvCountDownTip = tvCountDownTip;
    this.tvPaperName = tvPaperName;
    this.tvPrinterName = tvPrinterName;
    this.tvProtocol = tvProtocol;
    this.tvProtocolTitle = tvProtocolTitle;
    this.tvTemplateModify = tvTemplateModify;
    this.tvTemplateName = tvTemplateName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrintMenuBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintMenuBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so that parent contributes only layout params. The addView
    // below performs the attach and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_print_menu_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintMenuBluetoothBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup follows one pattern: record the id, fetch the view, break out on null. Lookups
    // run in alphabetical order of id name, so a layout lacking both tv_buy_paper and tv_protocol
    // reports only tv_buy_paper.
    missingId: {
      id = R.id.item_freight;
      RadioGroup itemFreight = ViewBindings.findChildViewById(rootView, id);
      if (itemFreight == null) {
        break missingId;
      }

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

      // Ids keep the mixed casing used in the layout, such as ll_countDown, and each R.id
      // reference must match it exactly.
      id = R.id.ll_countDown;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.rb_freight_no;
      RadioButton rbFreightNo = ViewBindings.findChildViewById(rootView, id);
      if (rbFreightNo == null) {
        break missingId;
      }

      id = R.id.rb_freight_yes;
      RadioButton rbFreightYes = ViewBindings.findChildViewById(rootView, id);
      if (rbFreightYes == null) {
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

      id = R.id.template_countDown;
      CountdownView templateCountDown = ViewBindings.findChildViewById(rootView, id);
      if (templateCountDown == null) {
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

      id = R.id.tv_countDown_tip;
      TextView tvCountDownTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTip == null) {
        break missingId;
      }

      id = R.id.tv_paper_name;
      QMUIFontFitTextView tvPaperName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperName == null) {
        break missingId;
      }

      id = R.id.tv_printer_name;
      QMUIFontFitTextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterName == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_protocol_title;
      TextView tvProtocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolTitle == null) {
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

      // Reached only when all 21 lookups succeeded. The FrameLayout cast is the last point at
      // which bind can fail.
      return new FragmentPrintMenuBluetoothBinding((FrameLayout) rootView, itemFreight,
          itemOrientation, itemPaper, itemPrinter, itemTemplate, llCountDown, llProtocol,
          rbFreightNo, rbFreightYes, rbOrientationBack, rbOrientationFront, templateCountDown,
          tvBuyPaper, tvBuyPrinter, tvCountDownTip, tvPaperName, tvPrinterName, tvProtocol,
          tvProtocolTitle, tvTemplateModify, tvTemplateName);
    }
    // Only the id that caused the break is named. getResourceName itself throws
    // Resources.NotFoundException if that id has no entry in the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
