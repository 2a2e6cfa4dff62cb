/*
 * Binds R.layout.cust_potential_activity: a LinearLayout root with a Button, a RecyclerView and a
 * toolbar. inflate produces the tree and calls bind. bind checks btnBatchInvite, recycler and
 * toolbar in that order and throws a NullPointerException for the first one it does not find, so
 * every field of a returned binding is set.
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

/**
 * Binds R.layout.cust_potential_activity. Toolbar here is
 * com.eltara.courier.base.widget.Toolbar, so the layout's toolbar view must be that class, or
 * the lookup throws ClassCastException.
 */
public final class CustPotentialActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBatchInvite;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on the RecyclerView,
   * so the caller must.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  private CustPotentialActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBatchInvite, @NonNull RecyclerView recycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnBatchInvite = btnBatchInvite;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustPotentialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustPotentialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is this layout's LinearLayout, which bind
    // casts; a caller asking to attach gets it added to parent just after.
    View root = inflater.inflate(R.layout.cust_potential_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustPotentialActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.btnBatchInvite;
      // Typed as android.widget.Button, so any Button subclass under btnBatchInvite passes while
      // other classes throw ClassCastException.
      Button btnBatchInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchInvite == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so no field of the binding is null.
      return new CustPotentialActivityBinding((LinearLayout) rootView, btnBatchInvite, recycler,
          toolbar);
    }
    // A missing toolbar, for example, gives a message ending in :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
