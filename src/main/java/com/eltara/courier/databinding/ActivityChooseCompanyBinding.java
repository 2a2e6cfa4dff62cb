/*
 * Binds the activity_choose_company layout and exposes its RecyclerView and EditText as fields.
 * Both inflate overloads build the tree and pass it to bind, which finds the two child views by id
 * and throws if either is missing.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivityChooseCompanyBinding implements ViewBinding {
  /**
   * The root as a LinearLayout, set only from bind after its cast; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chooseCompaniesList;

  @NonNull
  public final EditText chooseCompaniesSearch;

  private ActivityChooseCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chooseCompaniesList, @NonNull EditText chooseCompaniesSearch) {
    this.rootView = rootView;
    this.chooseCompaniesList = chooseCompaniesList;
    this.chooseCompaniesSearch = chooseCompaniesSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and the explicit
    // addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCompanyBinding bind(@NonNull View rootView) {
    // Resolves each required view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // The list is looked up before the search field, so when both are missing the message names
      // choose_companies_list.
      id = R.id.choose_companies_list;
      RecyclerView chooseCompaniesList = ViewBindings.findChildViewById(rootView, id);
      if (chooseCompaniesList == null) {
        break missingId;
      }

      id = R.id.choose_companies_search;
      EditText chooseCompaniesSearch = ViewBindings.findChildViewById(rootView, id);
      if (chooseCompaniesSearch == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root throws a ClassCastException here
      // instead of the missing-view error.
      return new ActivityChooseCompanyBinding((LinearLayout) rootView, chooseCompaniesList,
          chooseCompaniesSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
