/*
 * Binds the reconciliation rules layout, which has a LinearLayout root, a RecyclerView, a
 * MultipleStatusView and an included title. inflate builds the tree and passes it to bind. bind
 * finds the three required children in order, wraps the title in ActivityTitleBinding, and throws
 * a NullPointerException naming the first id it cannot find.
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
import com.eltara.courier.base.widget.MultipleStatusView;

/**
 * The private constructor means instances exist only through bind, so all fields are non-null.
 */
public final class ActivityReconciliationRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final MultipleStatusView reconciliationRulesStatusView;

  @NonNull
  public final ActivityTitleBinding viewTitle;

  private ActivityReconciliationRulesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentView,
      @NonNull MultipleStatusView reconciliationRulesStatusView,
      @NonNull ActivityTitleBinding viewTitle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.reconciliationRulesStatusView = reconciliationRulesStatusView;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReconciliationRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReconciliationRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params, and attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_reconciliation_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReconciliationRulesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the missing view. A view found
      // under this id that is not a RecyclerView throws ClassCastException instead.
      id = R.id.content_view;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.reconciliation_rules_statusView;
      MultipleStatusView reconciliationRulesStatusView = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationRulesStatusView == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates directly rather than through the missingId
      // path.
      ActivityTitleBinding binding_viewTitle = ActivityTitleBinding.bind(viewTitle);

      // The root is cast to LinearLayout here, so a root of another type throws ClassCastException
      // only after every child has been found.
      return new ActivityReconciliationRulesBinding((LinearLayout) rootView, contentView,
          reconciliationRulesStatusView, binding_viewTitle);
    }
    // Only a break reaches this line, and the numeric id becomes its full resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
