/*
 * Binds the pdo_company_select_dialog layout, a LinearLayout holding a recommended-item row, two
 * images, a RecyclerView for other companies and three text views. inflate creates the view tree
 * and defers to bind. bind resolves the seven ids in a fixed order and throws a
 * NullPointerException naming the first absent one, so a returned binding never has a null field.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PdoCompanySelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ConstraintLayout, so the view with id itemRecommend must be a ConstraintLayout or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout itemRecommend;

  @NonNull
  public final ImageView ivIconLeft;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RecyclerView recyclerOtherCompany;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private PdoCompanySelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout itemRecommend, @NonNull ImageView ivIconLeft,
      @NonNull ImageView ivSelected, @NonNull RecyclerView recyclerOtherCompany,
      @NonNull TextView tvCancel, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemRecommend = itemRecommend;
    this.ivIconLeft = ivIconLeft;
    this.ivSelected = ivSelected;
    this.recyclerOtherCompany = recyclerOtherCompany;
    this.tvCancel = tvCancel;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoCompanySelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoCompanySelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root even when the root is not attached. addView below
    // runs only if attachToParent is true, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.pdo_company_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoCompanySelectDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids in this layout mix camelCase (itemRecommend, tvCancel) and snake_case (tv_sub_title).
      // The R.id names must match the layout exactly, while the fields use camelCase in both
      // cases.
      id = R.id.itemRecommend;
      ConstraintLayout itemRecommend = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommend == null) {
        break missingId;
      }

      id = R.id.iv_icon_left;
      ImageView ivIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLeft == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.recycler_other_company;
      RecyclerView recyclerOtherCompany = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOtherCompany == null) {
        break missingId;
      }

      // If both tvCancel and tv_title are missing, this earlier lookup fails first, so tvCancel is
      // named in the exception.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a LinearLayout or the cast
      // fails.
      return new PdoCompanySelectDialogBinding((LinearLayout) rootView, itemRecommend, ivIconLeft,
          ivSelected, recyclerOtherCompany, tvCancel, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
