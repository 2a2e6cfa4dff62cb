/*
 * Collects the views of the cust_ele_share_activity layout, a LinearLayout root with a Button, a
 * RecyclerView and the app's own Toolbar widget, into a binding with final public fields. inflate
 * creates the tree and passes its root to bind. bind resolves btnAddMoreCompany, recycler and
 * toolbar in that order and builds the instance only after all three are found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;

public final class CustEleShareActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddMoreCompany;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind creates instances, and only after every lookup has returned a view.
   */
  private CustEleShareActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddMoreCompany, @NonNull RecyclerView recycler,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnAddMoreCompany = btnAddMoreCompany;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustEleShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustEleShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params matching parent;
    // attachToParent true then adds it explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cust_ele_share_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustEleShareActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnAddMoreCompany;
      Button btnAddMoreCompany = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoreCompany == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar here is the app's own widget class, so the view with this id must be of that class
      // for the assignment to hold.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All three children were found, but the cast still fails with ClassCastException if the
      // layout root is not a LinearLayout.
      return new CustEleShareActivityBinding((LinearLayout) rootView, btnAddMoreCompany, recycler,
          toolbar);
    }
    // id was last assigned by the lookup that failed; if recycler and toolbar are both missing,
    // only recycler appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
