/*
 * Inflates the page_my_bind_bank_card_list layout and binds its LinearLayout root to the
 * RecyclerView inside it. bind finds that RecyclerView by id, and if it is missing it throws a
 * NullPointerException carrying the id's resource name.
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

public final class PageMyBindBankCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pageMyBindBankCardList;

  private PageMyBindBankCardListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pageMyBindBankCardList) {
    this.rootView = rootView;
    this.pageMyBindBankCardList = pageMyBindBankCardList;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMyBindBankCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMyBindBankCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new view detached so that root is that view, while a non-null parent still
    // supplies suitable layout params.
    View root = inflater.inflate(R.layout.page_my_bind_bank_card_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent causes a failure on this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMyBindBankCardListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only page_my_bind_bank_card_list is looked up, so any break from this block refers to it.
    missingId: {
      id = R.id.page_my_bind_bank_card_list;
      RecyclerView pageMyBindBankCardList = ViewBindings.findChildViewById(rootView, id);
      if (pageMyBindBankCardList == null) {
        break missingId;
      }

      // The root of the layout must be a LinearLayout, otherwise this cast throws.
      return new PageMyBindBankCardListBinding((LinearLayout) rootView,
          pageMyBindBankCardList);
    }
    // The failing id is converted to its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
