/*
 * Gives typed access to the views of the activity_package_code_edit layout under a LinearLayout
 * root: two edit texts, two plain views, text labels, layouts, a flexbox of tags, a round button,
 * a status view and a QMUI top bar. inflate creates the tree and passes its root to bind. bind
 * looks up thirteen child views by id, in the same order as the fields, and throws, naming the
 * first one missing. Every view is held in a final field set once by the private constructor.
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

import com.google.android.flexbox.FlexboxLayout;
import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityPackageCodeEditBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot; the constructor stores it without any lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText pkgCodeEtFirst;

  @NonNull
  public final EditText pkgCodeEtSecond;

  @NonNull
  public final QMUIRoundButton pkgCodeHistoryBtSave;

  @NonNull
  public final FlexboxLayout pkgCodeHistoryFbTag;

  @NonNull
  public final TextView pkgCodeHistoryTvTitle;

  /**
   * Typed only as View, so the lookup accepts any view class with this id, and callers get no
   * widget methods without a cast.
   */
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
   * Parameters follow the same order as the fields and the lookups in bind; the constructor call
   * at the end of bind must match this order.
   */
  private ActivityPackageCodeEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText pkgCodeEtFirst, @NonNull EditText pkgCodeEtSecond,
      @NonNull QMUIRoundButton pkgCodeHistoryBtSave, @NonNull FlexboxLayout pkgCodeHistoryFbTag,
      @NonNull TextView pkgCodeHistoryTvTitle, @NonNull View pkgCodeLineFirst,
      @NonNull View pkgCodeLineSecond, @NonNull LinearLayout pkgCodeLlInput,
      @NonNull LinearLayout pkgCodeLlRule, @NonNull MultipleStatusView pkgCodeStatusView,
      @NonNull TextView pkgCodeTvEnd, @NonNull TextView pkgCodeTvRule,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.pkgCodeEtFirst = pkgCodeEtFirst;
    this.pkgCodeEtSecond = pkgCodeEtSecond;
    this.pkgCodeHistoryBtSave = pkgCodeHistoryBtSave;
    this.pkgCodeHistoryFbTag = pkgCodeHistoryFbTag;
    this.pkgCodeHistoryTvTitle = pkgCodeHistoryTvTitle;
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
  public static ActivityPackageCodeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackageCodeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, if any, only supplies layout params,
    // and addView below attaches, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_package_code_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackageCodeEditBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each search, so when a lookup returns null and breaks out, id is
    // exactly the missing view's id; with pkgCode_ll_input absent, the first seven views are found
    // and the message names pkgCode_ll_input.
    missingId: {
      id = R.id.pkgCode_et_first;
      EditText pkgCodeEtFirst = ViewBindings.findChildViewById(rootView, id);
      if (pkgCodeEtFirst == null) {
        break missingId;
      }

      id = R.id.pkgCode_et_second;
      EditText pkgCodeEtSecond = ViewBindings.findChildViewById(rootView, id);
      if (pkgCodeEtSecond == null) {
        break missingId;
      }

      id = R.id.pkgCode_history_bt_save;
      QMUIRoundButton pkgCodeHistoryBtSave = ViewBindings.findChildViewById(rootView, id);
      if (pkgCodeHistoryBtSave == null) {
        break missingId;
      }

      id = R.id.pkgCode_history_fb_tag;
      FlexboxLayout pkgCodeHistoryFbTag = ViewBindings.findChildViewById(rootView, id);
      if (pkgCodeHistoryFbTag == null) {
        break missingId;
      }

      id = R.id.pkgCode_history_tv_title;
      TextView pkgCodeHistoryTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (pkgCodeHistoryTvTitle == null) {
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

      // top_bar is matched only below this root, so the same id name in other layouts does not
      // interfere.
      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityPackageCodeEditBinding((LinearLayout) rootView, pkgCodeEtFirst,
          pkgCodeEtSecond, pkgCodeHistoryBtSave, pkgCodeHistoryFbTag, pkgCodeHistoryTvTitle,
          pkgCodeLineFirst, pkgCodeLineSecond, pkgCodeLlInput, pkgCodeLlRule, pkgCodeStatusView,
          pkgCodeTvEnd, pkgCodeTvRule, topBar);
    }
    // getResourceName yields the package:type/entry name, so the exception text names the exact id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
