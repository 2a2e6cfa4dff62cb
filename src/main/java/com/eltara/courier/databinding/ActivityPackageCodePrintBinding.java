/*
 * Wraps the package-code print screen's inflated layout and holds direct references to its
 * thirteen child views: buttons, text inputs, divider views, containers, labels, a status view and
 * a top bar. Both inflate methods route into bind. bind looks up each child by id in a fixed order
 * and builds the instance only when every lookup succeeds; the first missing id becomes the
 * exception message. Fields are final and set once in the private constructor, so a binding never
 * changes which views it points to.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityPackageCodePrintBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton pkgCodeBtEndPrint;

  @NonNull
  public final QMUIRoundButton pkgCodeBtStartPrint;

  @NonNull
  public final EditText pkgCodeEtFirst;

  @NonNull
  public final EditText pkgCodeEtPrintNum;

  @NonNull
  public final EditText pkgCodeEtSecond;

  @NonNull
  public final View pkgCodeLineFirst;

  @NonNull
  public final View pkgCodeLineSecond;

  @NonNull
  public final LinearLayout pkgCodeLlInput;

  @NonNull
  public final LinearLayout pkgCodeLlRule;

  @NonNull
  public final MultipleStatusView pkgCodeStatusView;

  @NonNull
  public final TextView pkgCodeTvEnd;

  @NonNull
  public final TextView pkgCodeTvRule;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already confirmed
   * that every argument is non-null.
   */
  private ActivityPackageCodePrintBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton pkgCodeBtEndPrint, @NonNull QMUIRoundButton pkgCodeBtStartPrint,
      @NonNull EditText pkgCodeEtFirst, @NonNull EditText pkgCodeEtPrintNum,
      @NonNull EditText pkgCodeEtSecond, @NonNull View pkgCodeLineFirst,
      @NonNull View pkgCodeLineSecond, @NonNull LinearLayout pkgCodeLlInput,
      @NonNull LinearLayout pkgCodeLlRule, @NonNull MultipleStatusView pkgCodeStatusView,
      @NonNull TextView pkgCodeTvEnd, @NonNull TextView pkgCodeTvRule,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.pkgCodeBtEndPrint = pkgCodeBtEndPrint;
    this.pkgCodeBtStartPrint = pkgCodeBtStartPrint;
    this.pkgCodeEtFirst = pkgCodeEtFirst;
    this.pkgCodeEtPrintNum = pkgCodeEtPrintNum;
    this.pkgCodeEtSecond = pkgCodeEtSecond;
    this.pkgCodeLineFirst = pkgCodeLineFirst;
    this.pkgCodeLineSecond = pkgCodeLineSecond;
    this.pkgCodeLlInput = pkgCodeLlInput;
    this.pkgCodeLlRule = pkgCodeLlRule;
    this.pkgCodeStatusView = pkgCodeStatusView;
    this.pkgCodeTvEnd = pkgCodeTvEnd;
    this.pkgCodeTvRule = pkgCodeTvRule;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackageCodePrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is inflated without layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackageCodePrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, so the parent only supplies layout parameters;
    // attachment is handled below, which keeps root as the layout's own top view rather than the
    // parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_package_code_print, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackageCodePrintBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this block to the error path; the block can only end
    // normally through its return.
    missingId: {
      id = R.id.pkgCode_bt_end_print;
      // findChildViewById searches beneath rootView and yields null when no view has this id. The
      // result is cast to the local's declared type, so a view of a different class under this id
      // throws ClassCastException instead of reaching the null check.
      QMUIRoundButton pkgCodeBtEndPrint = ViewBindings.findChildViewById(rootView, id);
      if (pkgCodeBtEndPrint == null) {
        break missingId;
      }

      id = R.id.pkgCode_bt_start_print;
      QMUIRoundButton pkgCodeBtStartPrint = ViewBindings.findChildViewById(rootView, id);
      if (pkgCodeBtStartPrint == null) {
        break missingId;
      }

      id = R.id.pkgCode_et_first;
      EditText pkgCodeEtFirst = ViewBindings.findChildViewById(rootView, id);
      if (pkgCodeEtFirst == null) {
        break missingId;
      }

      id = R.id.pkgCode_et_print_num;
      EditText pkgCodeEtPrintNum = ViewBindings.findChildViewById(rootView, id);
      if (pkgCodeEtPrintNum == null) {
        break missingId;
      }

      id = R.id.pkgCode_et_second;
      EditText pkgCodeEtSecond = ViewBindings.findChildViewById(rootView, id);
      if (pkgCodeEtSecond == null) {
        break missingId;
      }

      id = R.id.pkgCode_line_first;
      View pkgCodeLineFirst = ViewBindings.findChildViewById(rootView, id);
      if (pkgCodeLineFirst == null) {
        break missingId;
      }

      id = R.id.pkgCode_line_second;
      View pkgCodeLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (pkgCodeLineSecond == null) {
        break missingId;
      }

      id = R.id.pkgCode_ll_input;
      LinearLayout pkgCodeLlInput = ViewBindings.findChildViewById(rootView, id);
      if (pkgCodeLlInput == null) {
        break missingId;
      }

      id = R.id.pkgCode_ll_rule;
      LinearLayout pkgCodeLlRule = ViewBindings.findChildViewById(rootView, id);
      if (pkgCodeLlRule == null) {
        break missingId;
      }

      id = R.id.pkgCode_statusView;
      MultipleStatusView pkgCodeStatusView = ViewBindings.findChildViewById(rootView, id);
      if (pkgCodeStatusView == null) {
        break missingId;
      }

      id = R.id.pkgCode_tv_end;
      TextView pkgCodeTvEnd = ViewBindings.findChildViewById(rootView, id);
      if (pkgCodeTvEnd == null) {
        break missingId;
      }

      id = R.id.pkgCode_tv_rule;
      TextView pkgCodeTvRule = ViewBindings.findChildViewById(rootView, id);
      if (pkgCodeTvRule == null) {
        break missingId;
      }

      // Checked last, so when several views are absent the message names the earliest one in this
      // order. For example, a missing pkgCode_bt_end_print is reported even if top_bar is also
      // gone.
      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all thirteen lookups succeed, and throws
      // ClassCastException if bind was given a root of another type.
      return new ActivityPackageCodePrintBinding((LinearLayout) rootView, pkgCodeBtEndPrint,
          pkgCodeBtStartPrint, pkgCodeEtFirst, pkgCodeEtPrintNum, pkgCodeEtSecond, pkgCodeLineFirst,
          pkgCodeLineSecond, pkgCodeLlInput, pkgCodeLlRule, pkgCodeStatusView, pkgCodeTvEnd,
          pkgCodeTvRule, topBar);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, ending for
    // example in id/pkgCode_tv_end, so the message names the layout element rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
