/*
 * Gives typed access to the views of the item_reconciliation_rules_edit_header layout: a
 * LinearLayout root plus 29 child views held in public final fields. Control runs from either
 * inflate overload, which inflates the layout and may add it to a parent, into bind, which looks
 * up every child by id and passes them all to the private constructor. bind is the only path that
 * builds an instance, so a binding exists only when all 29 views were found. Otherwise bind throws
 * a NullPointerException naming the first id it could not find. The fields are set once and never
 * reassigned, so a binding keeps the same view objects for its whole life.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through getRoot;
 * the typed fields are for callers that know this concrete class.
 */
public final class ItemReconciliationRulesEditHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type keeps it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The commission views come in a by-cost set and a by-order set, each a LinearLayout, a
   * RadioButton and a TextView. Nothing in this class links the two radio buttons, so any mutual
   * exclusion between them comes from the layout or from callers.
   */
  @NonNull
  public final LinearLayout commissionLlByCost;

  @NonNull
  public final LinearLayout commissionLlByOrder;

  @NonNull
  public final RadioButton commissionRbByCost;

  @NonNull
  public final RadioButton commissionRbByOrder;

  @NonNull
  public final TextView commissionTvByCost;

  @NonNull
  public final TextView commissionTvByOrder;

  /**
   * The only editable input among the fields; the others are layouts, labels, radio buttons and a
   * single ImageView.
   */
  @NonNull
  public final EditText editRulesEtName;

  @NonNull
  public final ImageView editRulesIvCommissionDetailSkip;

  /**
   * Cash and freight each have an able and an unable set of LinearLayout, RadioButton and
   * TextView, mirroring the two commission sets above.
   */
  @NonNull
  public final LinearLayout editRulesLlCashAble;

  @NonNull
  public final LinearLayout editRulesLlCashUnable;

  @NonNull
  public final LinearLayout editRulesLlFreightAble;

  @NonNull
  public final LinearLayout editRulesLlFreightUnable;

  @NonNull
  public final RadioButton editRulesRbCashAble;

  @NonNull
  public final RadioButton editRulesRbCashUnable;

  @NonNull
  public final RadioButton editRulesRbFreightAble;

  @NonNull
  public final RadioButton editRulesRbFreightUnable;

  /**
   * The two RelativeLayouts are looked up like the rest; bind attaches no listeners, so any click
   * handling on them is set up by whoever holds the binding.
   */
  @NonNull
  public final RelativeLayout editRulesRlCommissionDetail;

  @NonNull
  public final RelativeLayout editRulesRlModel;

  @NonNull
  public final TextView editRulesTvCashAble;

  @NonNull
  public final TextView editRulesTvCashTitle;

  @NonNull
  public final TextView editRulesTvCashUnable;

  @NonNull
  public final TextView editRulesTvCommissionDetail;

  @NonNull
  public final TextView editRulesTvCommissionTitle;

  @NonNull
  public final TextView editRulesTvEmployeeAdd;

  @NonNull
  public final TextView editRulesTvFreightAble;

  @NonNull
  public final TextView editRulesTvFreightTitle;

  @NonNull
  public final TextView editRulesTvFreightUnable;

  @NonNull
  public final TextView editRulesTvModel;

  @NonNull
  public final TextView editRulesTvNameTitle;

  /**
   * Private, so bind is the only way to get an instance. It stores each argument without checking,
   * relying on bind to have rejected null lookups. Argument order must match the call in bind
   * exactly: many parameters share a type, so a swap would still compile but wire a field to the
   * wrong view.
   */
  private ItemReconciliationRulesEditHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commissionLlByCost, @NonNull LinearLayout commissionLlByOrder,
      @NonNull RadioButton commissionRbByCost, @NonNull RadioButton commissionRbByOrder,
      @NonNull TextView commissionTvByCost, @NonNull TextView commissionTvByOrder,
      @NonNull EditText editRulesEtName, @NonNull ImageView editRulesIvCommissionDetailSkip,
      @NonNull LinearLayout editRulesLlCashAble, @NonNull LinearLayout editRulesLlCashUnable,
      @NonNull LinearLayout editRulesLlFreightAble, @NonNull LinearLayout editRulesLlFreightUnable,
      @NonNull RadioButton editRulesRbCashAble, @NonNull RadioButton editRulesRbCashUnable,
      @NonNull RadioButton editRulesRbFreightAble, @NonNull RadioButton editRulesRbFreightUnable,
      @NonNull RelativeLayout editRulesRlCommissionDetail,
      @NonNull RelativeLayout editRulesRlModel, @NonNull TextView editRulesTvCashAble,
      @NonNull TextView editRulesTvCashTitle, @NonNull TextView editRulesTvCashUnable,
      @NonNull TextView editRulesTvCommissionDetail, @NonNull TextView editRulesTvCommissionTitle,
      @NonNull TextView editRulesTvEmployeeAdd, @NonNull TextView editRulesTvFreightAble,
      @NonNull TextView editRulesTvFreightTitle, @NonNull TextView editRulesTvFreightUnable,
      @NonNull TextView editRulesTvModel, @NonNull TextView editRulesTvNameTitle) {
    this.rootView = rootView;
    this.commissionLlByCost = commissionLlByCost;
    this.commissionLlByOrder = commissionLlByOrder;
    this.commissionRbByCost = commissionRbByCost;
    this.commissionRbByOrder = commissionRbByOrder;
    this.commissionTvByCost = commissionTvByCost;
    this.commissionTvByOrder = commissionTvByOrder;
    this.editRulesEtName = editRulesEtName;
    this.editRulesIvCommissionDetailSkip = editRulesIvCommissionDetailSkip;
    this.editRulesLlCashAble = editRulesLlCashAble;
    this.editRulesLlCashUnable = editRulesLlCashUnable;
    this.editRulesLlFreightAble = editRulesLlFreightAble;
    this.editRulesLlFreightUnable = editRulesLlFreightUnable;
    this.editRulesRbCashAble = editRulesRbCashAble;
    this.editRulesRbCashUnable = editRulesRbCashUnable;
    this.editRulesRbFreightAble = editRulesRbFreightAble;
    this.editRulesRbFreightUnable = editRulesRbFreightUnable;
    this.editRulesRlCommissionDetail = editRulesRlCommissionDetail;
    this.editRulesRlModel = editRulesRlModel;
    this.editRulesTvCashAble = editRulesTvCashAble;
    this.editRulesTvCashTitle = editRulesTvCashTitle;
    this.editRulesTvCashUnable = editRulesTvCashUnable;
    this.editRulesTvCommissionDetail = editRulesTvCommissionDetail;
    this.editRulesTvCommissionTitle = editRulesTvCommissionTitle;
    this.editRulesTvEmployeeAdd = editRulesTvEmployeeAdd;
    this.editRulesTvFreightAble = editRulesTvFreightAble;
    this.editRulesTvFreightTitle = editRulesTvFreightTitle;
    this.editRulesTvFreightUnable = editRulesTvFreightUnable;
    this.editRulesTvModel = editRulesTvModel;
    this.editRulesTvNameTitle = editRulesTvNameTitle;
  }

  /**
   * Returns the root the binding was built on; the LinearLayout return type spares callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout params declared on the root in XML are
   * not applied until the caller adds the view to a container.
   */
  @NonNull
  public static ItemReconciliationRulesEditHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null, since
   * addView is called on it.
   */
  @NonNull
  public static ItemReconciliationRulesEditHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with false, even when parent is given. parent still supplies
    // layout params for the root, but the inflater returns the layout's own root rather than
    // parent. Attachment then happens only in the explicit addView below.
    View root = inflater.inflate(R.layout.item_reconciliation_rules_edit_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call, so a layout missing any required id fails here
    // as well.
    return bind(root);
  }

  /**
   * Binds a view tree inflated elsewhere. rootView must be a LinearLayout, or the cast in the
   * final return throws ClassCastException, and that cast is reached only after all 29 lookups
   * succeed.
   */
  @NonNull
  public static ItemReconciliationRulesEditHeaderBinding bind(@NonNull View rootView) {
    // Each step stores its id here before the lookup, so when a lookup fails and control leaves
    // the block, this variable still names the absent view.
    int id;
    // Labelled block: any break skips the constructor call and falls through to the error path
    // after the block, so the only successful exit is the return at its end.
    missingId: {
      // Lookups run in alphabetical order of id name, and the first missing one stops the search.
      // For example, if edit_rules_et_name and edit_rules_tv_model are both absent, the break
      // happens at edit_rules_et_name, and only that name is reported.
      id = R.id.commission_ll_by_cost;
      // findChildViewById is generic, so its result is assigned to LinearLayout without an
      // explicit cast. If the view with this id has another class, the implied cast throws
      // ClassCastException instead of the missing-view error.
      LinearLayout commissionLlByCost = ViewBindings.findChildViewById(rootView, id);
      // A null result means the lookup under rootView found nothing for this id; breaking here
      // leaves every later lookup undone.
      if (commissionLlByCost == null) {
        break missingId;
      }

      id = R.id.commission_ll_by_order;
      LinearLayout commissionLlByOrder = ViewBindings.findChildViewById(rootView, id);
      if (commissionLlByOrder == null) {
        break missingId;
      }

      id = R.id.commission_rb_by_cost;
      RadioButton commissionRbByCost = ViewBindings.findChildViewById(rootView, id);
      if (commissionRbByCost == null) {
        break missingId;
      }

      id = R.id.commission_rb_by_order;
      RadioButton commissionRbByOrder = ViewBindings.findChildViewById(rootView, id);
      if (commissionRbByOrder == null) {
        break missingId;
      }

      id = R.id.commission_tv_by_cost;
      TextView commissionTvByCost = ViewBindings.findChildViewById(rootView, id);
      if (commissionTvByCost == null) {
        break missingId;
      }

      id = R.id.commission_tv_by_order;
      TextView commissionTvByOrder = ViewBindings.findChildViewById(rootView, id);
      if (commissionTvByOrder == null) {
        break missingId;
      }

      // Like every other view, this one is only located: bind neither reads nor sets text or
      // checked state, so initial values come from the layout itself.
      id = R.id.edit_rules_et_name;
      EditText editRulesEtName = ViewBindings.findChildViewById(rootView, id);
      if (editRulesEtName == null) {
        break missingId;
      }

      id = R.id.edit_rules_iv_commission_detail_skip;
      ImageView editRulesIvCommissionDetailSkip = ViewBindings.findChildViewById(rootView, id);
      if (editRulesIvCommissionDetailSkip == null) {
        break missingId;
      }

      id = R.id.edit_rules_ll_cash_able;
      LinearLayout editRulesLlCashAble = ViewBindings.findChildViewById(rootView, id);
      if (editRulesLlCashAble == null) {
        break missingId;
      }

      id = R.id.edit_rules_ll_cash_unable;
      LinearLayout editRulesLlCashUnable = ViewBindings.findChildViewById(rootView, id);
      if (editRulesLlCashUnable == null) {
        break missingId;
      }

      id = R.id.edit_rules_ll_freight_able;
      LinearLayout editRulesLlFreightAble = ViewBindings.findChildViewById(rootView, id);
      if (editRulesLlFreightAble == null) {
        break missingId;
      }

      id = R.id.edit_rules_ll_freight_unable;
      LinearLayout editRulesLlFreightUnable = ViewBindings.findChildViewById(rootView, id);
      if (editRulesLlFreightUnable == null) {
        break missingId;
      }

      id = R.id.edit_rules_rb_cash_able;
      RadioButton editRulesRbCashAble = ViewBindings.findChildViewById(rootView, id);
      if (editRulesRbCashAble == null) {
        break missingId;
      }

      id = R.id.edit_rules_rb_cash_unable;
      RadioButton editRulesRbCashUnable = ViewBindings.findChildViewById(rootView, id);
      if (editRulesRbCashUnable == null) {
        break missingId;
      }

      id = R.id.edit_rules_rb_freight_able;
      RadioButton editRulesRbFreightAble = ViewBindings.findChildViewById(rootView, id);
      if (editRulesRbFreightAble == null) {
        break missingId;
      }

      id = R.id.edit_rules_rb_freight_unable;
      RadioButton editRulesRbFreightUnable = ViewBindings.findChildViewById(rootView, id);
      if (editRulesRbFreightUnable == null) {
        break missingId;
      }

      id = R.id.edit_rules_rl_commission_detail;
      RelativeLayout editRulesRlCommissionDetail = ViewBindings.findChildViewById(rootView, id);
      if (editRulesRlCommissionDetail == null) {
        break missingId;
      }

      id = R.id.edit_rules_rl_model;
      RelativeLayout editRulesRlModel = ViewBindings.findChildViewById(rootView, id);
      if (editRulesRlModel == null) {
        break missingId;
      }

      id = R.id.edit_rules_tv_cash_able;
      TextView editRulesTvCashAble = ViewBindings.findChildViewById(rootView, id);
      if (editRulesTvCashAble == null) {
        break missingId;
      }

      id = R.id.edit_rules_tv_cash_title;
      TextView editRulesTvCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (editRulesTvCashTitle == null) {
        break missingId;
      }

      id = R.id.edit_rules_tv_cash_unable;
      TextView editRulesTvCashUnable = ViewBindings.findChildViewById(rootView, id);
      if (editRulesTvCashUnable == null) {
        break missingId;
      }

      id = R.id.edit_rules_tv_commission_detail;
      TextView editRulesTvCommissionDetail = ViewBindings.findChildViewById(rootView, id);
      if (editRulesTvCommissionDetail == null) {
        break missingId;
      }

      id = R.id.edit_rules_tv_commission_title;
      TextView editRulesTvCommissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (editRulesTvCommissionTitle == null) {
        break missingId;
      }

      id = R.id.edit_rules_tv_employee_add;
      TextView editRulesTvEmployeeAdd = ViewBindings.findChildViewById(rootView, id);
      if (editRulesTvEmployeeAdd == null) {
        break missingId;
      }

      id = R.id.edit_rules_tv_freight_able;
      TextView editRulesTvFreightAble = ViewBindings.findChildViewById(rootView, id);
      if (editRulesTvFreightAble == null) {
        break missingId;
      }

      id = R.id.edit_rules_tv_freight_title;
      TextView editRulesTvFreightTitle = ViewBindings.findChildViewById(rootView, id);
      if (editRulesTvFreightTitle == null) {
        break missingId;
      }

      id = R.id.edit_rules_tv_freight_unable;
      TextView editRulesTvFreightUnable = ViewBindings.findChildViewById(rootView, id);
      if (editRulesTvFreightUnable == null) {
        break missingId;
      }

      id = R.id.edit_rules_tv_model;
      TextView editRulesTvModel = ViewBindings.findChildViewById(rootView, id);
      if (editRulesTvModel == null) {
        break missingId;
      }

      // This is the last required lookup; getting past this check means all 29 views are non-null.
      id = R.id.edit_rules_tv_name_title;
      TextView editRulesTvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (editRulesTvNameTitle == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup, so a root of the wrong type shows up as
      // ClassCastException rather than as a missing-view error.
      return new ItemReconciliationRulesEditHeaderBinding((LinearLayout) rootView,
          commissionLlByCost, commissionLlByOrder, commissionRbByCost, commissionRbByOrder,
          commissionTvByCost, commissionTvByOrder, editRulesEtName, editRulesIvCommissionDetailSkip,
          editRulesLlCashAble, editRulesLlCashUnable, editRulesLlFreightAble,
          editRulesLlFreightUnable, editRulesRbCashAble, editRulesRbCashUnable,
          editRulesRbFreightAble, editRulesRbFreightUnable, editRulesRlCommissionDetail,
          editRulesRlModel, editRulesTvCashAble, editRulesTvCashTitle, editRulesTvCashUnable,
          editRulesTvCommissionDetail, editRulesTvCommissionTitle, editRulesTvEmployeeAdd,
          editRulesTvFreightAble, editRulesTvFreightTitle, editRulesTvFreightUnable,
          editRulesTvModel, editRulesTvNameTitle);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/entry name, so the message names the view readably instead of giving a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never get a partly filled binding. The
    // exception type is NullPointerException even though the cause is a layout that lacks an id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
