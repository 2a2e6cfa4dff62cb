/*
 * Gives typed access to the activity_base_sort layout: a RelativeLayout root holding a TitleBar, a
 * RecyclerView and two TextViews. inflate builds the tree and passes it to bind, which finds all
 * four children by ID and throws a NullPointerException naming the first one missing.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.base.TitleBar;
import com.eltara.courier.R;

/**
 * Immutable binding whose instances come only from bind, so each field is non-null.
 */
public final class ActivityBaseSortBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the received view to RelativeLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBar llTitle;

  @NonNull
  public final RecyclerView rvSort;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tvSureModify;

  private ActivityBaseSortBinding(@NonNull RelativeLayout rootView, @NonNull TitleBar llTitle,
      @NonNull RecyclerView rvSort, @NonNull TextView tips, @NonNull TextView tvSureModify) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.rvSort = rvSort;
    this.tips = tips;
    this.tvSureModify = tvSureModify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attaching is done by the following step.
    View root = inflater.inflate(R.layout.activity_base_sort, parent, false);
    // attachToParent as true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseSortBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id left on the missing view's ID, which the error path
    // reports.
    missingId: {
      id = R.id.ll_title;
      TitleBar llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_sort;
      RecyclerView rvSort = ViewBindings.findChildViewById(rootView, id);
      if (rvSort == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_sure_modify;
      TextView tvSureModify = ViewBindings.findChildViewById(rootView, id);
      if (tvSureModify == null) {
        break missingId;
      }

      return new ActivityBaseSortBinding((RelativeLayout) rootView, llTitle, rvSort, tips,
          tvSureModify);
    }
    // getResourceName maps the ID to a package:id/entry name, such as one ending in id/rv_sort,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
