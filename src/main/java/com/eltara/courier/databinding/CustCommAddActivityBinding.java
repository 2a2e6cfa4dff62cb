/*
 * Binds cust_comm_add_activity: a top bar, name and mobile edit fields, and a tag item row.
 * inflate passes the inflated root to bind, which finds the four children by ID in a fixed order.
 * It builds the binding only when all are present and otherwise throws naming the first absent ID.
 * The fields then give the activity direct access to these views.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.CommonItemView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class CustCommAddActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText edtMobile;

  public final EditText edtName;

  /**
   * Typed as the app's CommonItemView. The lookup casts to it, so a view of another class under
   * item_tag throws ClassCastException.
   */
  public final CommonItemView itemTag;

  public final QMUITopBar topBar;

  private CustCommAddActivityBinding(LinearLayout rootView, EditText edtMobile, EditText edtName,
      CommonItemView itemTag, QMUITopBar topBar) {
    this.rootView = rootView;
    this.edtMobile = edtMobile;
    this.edtName = edtName;
    this.itemTag = itemTag;
    this.topBar = topBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CustCommAddActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustCommAddActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts; addView below
    // attaches it when requested.
    View root = inflater.inflate(R.layout.cust_comm_add_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustCommAddActivityBinding bind(View rootView) {
    // Every required child must exist; the first missing ID is reported.
    int id;
    missingId: {
      // Fields are searched in this order; edt_mobile is reported first if several are absent.
      id = R.id.edt_mobile;
      EditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.item_tag;
      CommonItemView itemTag = ViewBindings.findChildViewById(rootView, id);
      if (itemTag == null) {
        break missingId;
      }

      // Last of the four lookups; passing it means every constructor argument is non-null.
      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new CustCommAddActivityBinding((LinearLayout) rootView, edtMobile, edtName, itemTag,
          topBar);
    }
    // id holds the ID whose lookup failed, so the message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
