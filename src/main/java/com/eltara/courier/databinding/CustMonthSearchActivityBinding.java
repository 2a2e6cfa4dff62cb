/*
 * Binds R.layout.cust_month_search_activity, a LinearLayout root holding a ClearableEditText, a
 * FrameLayout container, an ImageView and a TextView. Either inflate overload inflates the layout
 * and passes its root to bind. bind looks up the four IDs in order and throws a
 * NullPointerException naming the first absent one, so a returned binding never has a null field.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.ClearableEditText;

public final class CustMonthSearchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under et_search must be a ClearableEditText or a subclass; a plain EditText there
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final ClearableEditText etSearch;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tvBack;

  private CustMonthSearchActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText etSearch, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView searchIcon, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.fragmentContainer = fragmentContainer;
    this.searchIcon = searchIcon;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustMonthSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustMonthSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root for bind's cast; attaching,
    // if asked, happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.cust_month_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustMonthSearchActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.et_search;
      ClearableEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      // fragment_container is also looked up by CustMainActivityBinding. R.id holds one value per
      // name, so the same int finds each layout's own container because the search starts from
      // that layout's root.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // All four lookups passed; the cast still needs the layout's root to be a LinearLayout.
      return new CustMonthSearchActivityBinding((LinearLayout) rootView, etSearch, fragmentContainer,
          searchIcon, tvBack);
    }
    // A missing back text, for example, gives a message ending in :id/tv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
