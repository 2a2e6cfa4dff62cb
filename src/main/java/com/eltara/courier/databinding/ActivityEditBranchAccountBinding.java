/*
 * Binds the activity_edit_branch_account layout to typed final fields: a LinearLayout root with a
 * QMUI top bar, guide text, content area and finish button. Both inflate overloads funnel into
 * bind. bind finds the four required children in order and builds the holder, or throws
 * NullPointerException naming the first id it cannot find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityEditBranchAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton editBtFinish;

  /**
   * A nested LinearLayout found by id, a separate object from the root LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout editLlContent;

  @NonNull
  public final TextView editTvGuide;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * Private; only bind constructs an instance, after all four lookups have succeeded.
   */
  private ActivityEditBranchAccountBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton editBtFinish, @NonNull LinearLayout editLlContent,
      @NonNull TextView editTvGuide, @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.editBtFinish = editBtFinish;
    this.editLlContent = editLlContent;
    this.editTvGuide = editTvGuide;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBranchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBranchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the flag false, a given parent only supplies layout parameters. attachToParent true
    // adds the root to the parent just below, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_branch_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBranchAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.edit_bt_finish;
      QMUIRoundButton editBtFinish = ViewBindings.findChildViewById(rootView, id);
      if (editBtFinish == null) {
        break missingId;
      }

      id = R.id.edit_ll_content;
      LinearLayout editLlContent = ViewBindings.findChildViewById(rootView, id);
      if (editLlContent == null) {
        break missingId;
      }

      id = R.id.edit_tv_guide;
      TextView editTvGuide = ViewBindings.findChildViewById(rootView, id);
      if (editTvGuide == null) {
        break missingId;
      }

      // R.id constants are app-wide, so top_bar can appear in several layouts; this lookup
      // searches only the tree under this root.
      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; another root type throws ClassCastException even though
      // every child was found.
      return new ActivityEditBranchAccountBinding((LinearLayout) rootView, editBtFinish,
          editLlContent, editTvGuide, topBar);
    }
    // Reached only by a break, so id is the last constant assigned above: the first of the four
    // that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
