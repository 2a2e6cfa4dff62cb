/*
 * Binds the page_employee_list layout, a LinearLayout root with one RecyclerView child. inflate
 * builds the tree and calls bind, which looks up the RecyclerView. If it is absent, bind throws a
 * NullPointerException naming its id, so a returned binding always holds both views.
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

/**
 * 员工列表
 */
public final class PageEmployeeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pageEmployeeListContainer;

  private PageEmployeeListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pageEmployeeListContainer) {
    this.rootView = rootView;
    this.pageEmployeeListContainer = pageEmployeeListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEmployeeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with null and false: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below rather than by the inflater, so root is always the layout root; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.page_employee_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEmployeeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.page_employee_list_container;
      RecyclerView pageEmployeeListContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageEmployeeListContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new PageEmployeeListBinding((LinearLayout) rootView, pageEmployeeListContainer);
    }
    // id can only be the container's id at this point, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
