/*
 * Wraps the dialog_express_company_choose layout, whose RelativeLayout root is itself the content
 * container, so the holder needs no id lookups.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class DialogExpressCompanyChooseBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, not a child, so getRoot() and this field return one view.
   */
  public final RelativeLayout expressCompanyChooseRlContent;

  private DialogExpressCompanyChooseBinding(RelativeLayout rootView,
      RelativeLayout expressCompanyChooseRlContent) {
    this.rootView = rootView;
    this.expressCompanyChooseRlContent = expressCompanyChooseRlContent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogExpressCompanyChooseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogExpressCompanyChooseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_express_company_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogExpressCompanyChooseBinding bind(View rootView) {
    // This null check stands in for the missing-id path, because there are no children whose
    // absence could be reported.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the content field, so no child search happens, and a root of any other
    // type fails here with ClassCastException.
    RelativeLayout expressCompanyChooseRlContent = (RelativeLayout) rootView;

    return new DialogExpressCompanyChooseBinding((RelativeLayout) rootView,
        expressCompanyChooseRlContent);
  }
}
