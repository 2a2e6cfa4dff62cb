/*
 * Binds the employee-choice layout, which has a LinearLayout root, an inner LinearLayout, a
 * QMUIRoundButton, a RecyclerView, a MultipleStatusView and an included title. inflate builds the
 * tree and hands it to bind. bind looks up the four direct children in a fixed order, then the
 * title, which it wraps in ActivityTitleBinding. If any required view is missing, bind throws a
 * NullPointerException that names the first absent id.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Only bind creates instances, through the private constructor, so each field is non-null.
 */
public final class ActivityRulesEmployeeChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A layout in the rules screen uses the same id name for a RecyclerView; each binding casts
   * according to its own layout, so the two fields have different types.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final QMUIRoundButton rulesEmployeeChooseConfirm;

  @NonNull
  public final RecyclerView rulesEmployeeChooseList;

  @NonNull
  public final MultipleStatusView rulesEmployeeListStatusView;

  @NonNull
  public final ActivityTitleBinding viewTitle;

  private ActivityRulesEmployeeChooseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull QMUIRoundButton rulesEmployeeChooseConfirm,
      @NonNull RecyclerView rulesEmployeeChooseList,
      @NonNull MultipleStatusView rulesEmployeeListStatusView,
      @NonNull ActivityTitleBinding viewTitle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.rulesEmployeeChooseConfirm = rulesEmployeeChooseConfirm;
    this.rulesEmployeeChooseList = rulesEmployeeChooseList;
    this.rulesEmployeeListStatusView = rulesEmployeeListStatusView;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRulesEmployeeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRulesEmployeeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only shapes the layout params. When
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_rules_employee_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRulesEmployeeChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves the missing view's id for the message.
      // A view with this id that is not a LinearLayout throws ClassCastException, because
      // findChildViewById casts to the declared type.
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.rules_employee_choose_confirm;
      QMUIRoundButton rulesEmployeeChooseConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rulesEmployeeChooseConfirm == null) {
        break missingId;
      }

      id = R.id.rules_employee_choose_list;
      RecyclerView rulesEmployeeChooseList = ViewBindings.findChildViewById(rootView, id);
      if (rulesEmployeeChooseList == null) {
        break missingId;
      }

      id = R.id.rules_employee_list_statusView;
      MultipleStatusView rulesEmployeeListStatusView = ViewBindings.findChildViewById(rootView, id);
      if (rulesEmployeeListStatusView == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // The nested title binding is created last; anything it throws propagates directly instead
      // of through the missingId path.
      ActivityTitleBinding binding_viewTitle = ActivityTitleBinding.bind(viewTitle);

      // The root is cast after all the lookups succeed, so a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ActivityRulesEmployeeChooseBinding((LinearLayout) rootView, contentView,
          rulesEmployeeChooseConfirm, rulesEmployeeChooseList, rulesEmployeeListStatusView,
          binding_viewTitle);
    }
    // Only a break reaches this line; the message carries the full resource name of the first
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
