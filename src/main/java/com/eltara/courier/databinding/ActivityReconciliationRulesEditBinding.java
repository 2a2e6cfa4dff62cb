/*
 * Binds the reconciliation rules editing layout, which has a LinearLayout root, a RecyclerView, a
 * QMUIRoundButton and an included title. Both inflate overloads end in bind. bind fetches each
 * required child in order, wraps the title in ActivityTitleBinding, and either builds the object
 * through the private constructor or throws a NullPointerException naming the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Every instance comes from bind, because the constructor is private, so no field is ever null.
 */
public final class ActivityReconciliationRulesEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView reconciliationRulesList;

  @NonNull
  public final QMUIRoundButton reconciliationRulesSave;

  @NonNull
  public final ActivityTitleBinding viewTitle;

  private ActivityReconciliationRulesEditBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView reconciliationRulesList,
      @NonNull QMUIRoundButton reconciliationRulesSave, @NonNull ActivityTitleBinding viewTitle) {
    this.rootView = rootView;
    this.reconciliationRulesList = reconciliationRulesList;
    this.reconciliationRulesSave = reconciliationRulesSave;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReconciliationRulesEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReconciliationRulesEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params at this point; the attach, which needs a non-null
    // parent, happens in the branch below.
    View root = inflater.inflate(R.layout.activity_reconciliation_rules_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReconciliationRulesEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Assigning id first means that after a break it holds the id of whichever view was missing,
      // and checks run in this order.
      id = R.id.reconciliation_rules_list;
      RecyclerView reconciliationRulesList = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationRulesList == null) {
        break missingId;
      }

      id = R.id.reconciliation_rules_save;
      QMUIRoundButton reconciliationRulesSave = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationRulesSave == null) {
        break missingId;
      }

      id = R.id.view_title;
      // The included title is found as a plain View and bound as its own layout on the next step;
      // exceptions thrown there bypass the missingId path.
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      ActivityTitleBinding binding_viewTitle = ActivityTitleBinding.bind(viewTitle);

      // The root is cast only after all the lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new ActivityReconciliationRulesEditBinding((LinearLayout) rootView,
          reconciliationRulesList, reconciliationRulesSave, binding_viewTitle);
    }
    // Only a break reaches this line; getResourceName turns the numeric id into a readable full
    // name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
