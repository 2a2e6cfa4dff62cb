/*
 * Binds the item_company_brand layout: a QMUIRoundRelativeLayout root holding a logo image, a
 * selection-status image and a name text. inflate builds the tree and calls bind. bind finds the
 * three children by id and throws with the name of the first one missing.
 */
package com.eltara.courier.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.user.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class ItemCompanyBrandBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundRelativeLayout rootView;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final ImageView ivBrandSelectStatus;

  @NonNull
  public final TextView tvBrandName;

  private ItemCompanyBrandBinding(@NonNull QMUIRoundRelativeLayout rootView,
      @NonNull ImageView ivBrandLogo, @NonNull ImageView ivBrandSelectStatus,
      @NonNull TextView tvBrandName) {
    this.rootView = rootView;
    this.ivBrandLogo = ivBrandLogo;
    this.ivBrandSelectStatus = ivBrandSelectStatus;
    this.tvBrandName = tvBrandName;
  }

  @Override
  @NonNull
  public QMUIRoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanyBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the row layout params from it without adding it. The caller chooses
    // attachment through attachToParent.
    View root = inflater.inflate(R.layout.item_company_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyBrandBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // The checks run in the order logo, select status, name. If the logo is absent, the error
    // names iv_brand_logo and the other two lookups are skipped.
    missingId: {
      id = R.id.iv_brand_logo;
      ImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.iv_brand_select_status;
      ImageView ivBrandSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandSelectStatus == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      // The root has to be a QMUIRoundRelativeLayout, otherwise this cast throws
      // ClassCastException.
      return new ItemCompanyBrandBinding((QMUIRoundRelativeLayout) rootView, ivBrandLogo,
          ivBrandSelectStatus, tvBrandName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
