/*
 * Gives typed access to the views of the cust_comm_make_tag_activity layout, whose root is a
 * LinearLayout holding a ClearableEditText, a RecyclerView, a QMUITopBar and a TextView. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up every child by id
 * before creating an instance, so a returned binding never holds a null view reference.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.ClearableEditText;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class CustCommMakeTagActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearableEditText edtTag;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvLabelExist;

  /**
   * Private, so bind is the only caller, and bind reaches it only after all four lookups returned
   * non-null views.
   */
  private CustCommMakeTagActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText edtTag, @NonNull RecyclerView recycler,
      @NonNull QMUITopBar topBar, @NonNull TextView tvLabelExist) {
    this.rootView = rootView;
    this.edtTag = edtTag;
    this.recycler = recycler;
    this.topBar = topBar;
    this.tvLabelExist = tvLabelExist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustCommMakeTagActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustCommMakeTagActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params here and the
    // next step does the attaching; passing attachToParent true with a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.cust_comm_make_tag_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustCommMakeTagActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.edt_tag;
      ClearableEditText edtTag = ViewBindings.findChildViewById(rootView, id);
      if (edtTag == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_label_exist;
      TextView tvLabelExist = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelExist == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException even
      // after every child was found.
      return new CustCommMakeTagActivityBinding((LinearLayout) rootView, edtTag, recycler, topBar,
          tvLabelExist);
    }
    // Reached only through a break, so id holds the first missing view in lookup order: with
    // edt_tag and top_bar both absent, the message names edt_tag alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
