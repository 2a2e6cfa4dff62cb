/*
 * Binds the page_not_receive_undo_condition_sorry layout: eight descendant views under a
 * LinearLayout root, among them an InfoShowView from the mine.view.undo package. Both inflate
 * overloads end in bind. bind searches the ids in a fixed order and exits at the first one not
 * found, throwing with that id's resource name. A returned binding therefore always has all eight
 * fields set. Fields are final and assigned only in the private constructor, so a binding always
 * refers to the single view tree it was bound from.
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
import com.eltara.courier.mine.view.undo.InfoShowView;

public final class PageNotReceiveUndoConditionSorryBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public fields are all descendants of this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageNotReceiveUndoConditionKnowAndContinue;

  @NonNull
  public final LinearLayout pageNotReceiveUndoConditionPartAboutApp;

  @NonNull
  public final LinearLayout pageNotReceiveUndoConditionPartAboutAppReasons;

  @NonNull
  public final LinearLayout pageNotReceiveUndoConditionPartAboutGuanjiaAccount;

  /**
   * A custom view type. bind checks only that the id exists and casts the result on assignment, so
   * a layout that declares a different class for this id fails with a ClassCastException.
   */
  @NonNull
  public final InfoShowView pageNotReceiveUndoConditionPartAboutGuanjiaInfos;

  @NonNull
  public final TextView pageNotReceiveUndoConditionPartAboutGuanjiaTitle;

  @NonNull
  public final TextView pageNotReceiveUndoConditionPhone;

  @NonNull
  public final TextView pageNotReceiveUndoConditionTitle;

  /**
   * Private. Instances come only from bind, which passes references it has already checked for
   * null.
   */
  private PageNotReceiveUndoConditionSorryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageNotReceiveUndoConditionKnowAndContinue,
      @NonNull LinearLayout pageNotReceiveUndoConditionPartAboutApp,
      @NonNull LinearLayout pageNotReceiveUndoConditionPartAboutAppReasons,
      @NonNull LinearLayout pageNotReceiveUndoConditionPartAboutGuanjiaAccount,
      @NonNull InfoShowView pageNotReceiveUndoConditionPartAboutGuanjiaInfos,
      @NonNull TextView pageNotReceiveUndoConditionPartAboutGuanjiaTitle,
      @NonNull TextView pageNotReceiveUndoConditionPhone,
      @NonNull TextView pageNotReceiveUndoConditionTitle) {
    this.rootView = rootView;
    this.pageNotReceiveUndoConditionKnowAndContinue = pageNotReceiveUndoConditionKnowAndContinue;
    this.pageNotReceiveUndoConditionPartAboutApp = pageNotReceiveUndoConditionPartAboutApp;
    this.pageNotReceiveUndoConditionPartAboutAppReasons = pageNotReceiveUndoConditionPartAboutAppReasons;
    this.pageNotReceiveUndoConditionPartAboutGuanjiaAccount = pageNotReceiveUndoConditionPartAboutGuanjiaAccount;
    this.pageNotReceiveUndoConditionPartAboutGuanjiaInfos = pageNotReceiveUndoConditionPartAboutGuanjiaInfos;
    this.pageNotReceiveUndoConditionPartAboutGuanjiaTitle = pageNotReceiveUndoConditionPartAboutGuanjiaTitle;
    this.pageNotReceiveUndoConditionPhone = pageNotReceiveUndoConditionPhone;
    this.pageNotReceiveUndoConditionTitle = pageNotReceiveUndoConditionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageNotReceiveUndoConditionSorryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageNotReceiveUndoConditionSorryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only for layout parameters. attachToRoot stays false so the
    // inflated root, not the parent, is what bind searches and casts.
    View root = inflater.inflate(R.layout.page_not_receive_undo_condition_sorry, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById to search rootView's descendants. rootView must be this
   * layout's LinearLayout root or the final cast fails.
   */
  @NonNull
  public static PageNotReceiveUndoConditionSorryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first miss. For example, if know_and_continue and part_about_app are
    // present but part_about_app_reasons is absent, id holds
    // R.id.page_not_receive_undo_condition_part_about_app_reasons at the break, and the five later
    // ids are never searched.
    missingId: {
      id = R.id.page_not_receive_undo_condition_know_and_continue;
      TextView pageNotReceiveUndoConditionKnowAndContinue = ViewBindings.findChildViewById(rootView, id);
      if (pageNotReceiveUndoConditionKnowAndContinue == null) {
        break missingId;
      }

      id = R.id.page_not_receive_undo_condition_part_about_app;
      LinearLayout pageNotReceiveUndoConditionPartAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (pageNotReceiveUndoConditionPartAboutApp == null) {
        break missingId;
      }

      id = R.id.page_not_receive_undo_condition_part_about_app_reasons;
      LinearLayout pageNotReceiveUndoConditionPartAboutAppReasons = ViewBindings.findChildViewById(rootView, id);
      if (pageNotReceiveUndoConditionPartAboutAppReasons == null) {
        break missingId;
      }

      id = R.id.page_not_receive_undo_condition_part_about_guanjia_account;
      LinearLayout pageNotReceiveUndoConditionPartAboutGuanjiaAccount = ViewBindings.findChildViewById(rootView, id);
      if (pageNotReceiveUndoConditionPartAboutGuanjiaAccount == null) {
        break missingId;
      }

      id = R.id.page_not_receive_undo_condition_part_about_guanjia_infos;
      InfoShowView pageNotReceiveUndoConditionPartAboutGuanjiaInfos = ViewBindings.findChildViewById(rootView, id);
      if (pageNotReceiveUndoConditionPartAboutGuanjiaInfos == null) {
        break missingId;
      }

      id = R.id.page_not_receive_undo_condition_part_about_guanjia_title;
      TextView pageNotReceiveUndoConditionPartAboutGuanjiaTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageNotReceiveUndoConditionPartAboutGuanjiaTitle == null) {
        break missingId;
      }

      id = R.id.page_not_receive_undo_condition_phone;
      TextView pageNotReceiveUndoConditionPhone = ViewBindings.findChildViewById(rootView, id);
      if (pageNotReceiveUndoConditionPhone == null) {
        break missingId;
      }

      id = R.id.page_not_receive_undo_condition_title;
      TextView pageNotReceiveUndoConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageNotReceiveUndoConditionTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new PageNotReceiveUndoConditionSorryBinding((LinearLayout) rootView,
          pageNotReceiveUndoConditionKnowAndContinue, pageNotReceiveUndoConditionPartAboutApp,
          pageNotReceiveUndoConditionPartAboutAppReasons,
          pageNotReceiveUndoConditionPartAboutGuanjiaAccount,
          pageNotReceiveUndoConditionPartAboutGuanjiaInfos,
          pageNotReceiveUndoConditionPartAboutGuanjiaTitle, pageNotReceiveUndoConditionPhone,
          pageNotReceiveUndoConditionTitle);
    }
    // getResourceName gives the package:type/entry form, so the message for the example above ends
    // in id/page_not_receive_undo_condition_part_about_app_reasons.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
