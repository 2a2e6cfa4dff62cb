/*
 * Holds typed references to the views of the item_brand_share_control_lv0 layout: its root
 * ConstraintLayout, a brand-list switch, a logo image and a name text. Both inflate overloads end
 * in bind. bind looks up each child by id and either builds the holder with all of them or throws,
 * naming the first absent id. getRoot returns the top view for placement in a parent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch;

public final class ItemBrandShareControlLv0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ExpressBrandListSwitch esShareSwitch;

  @NonNull
  public final ImageView ivCompanyLogo;

  @NonNull
  public final TextView tvCompanyName;

  /**
   * Private so that an instance exists only after bind has found every child, which is what lets
   * each public field be final and non-null.
   */
  private ItemBrandShareControlLv0Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ExpressBrandListSwitch esShareSwitch,
      @NonNull ImageView ivCompanyLogo, @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.esShareSwitch = esShareSwitch;
    this.ivCompanyLogo = ivCompanyLogo;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandShareControlLv0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandShareControlLv0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach off so the root still gets layout params made for that
    // parent; adding happens below instead, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_brand_share_control_lv0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandShareControlLv0Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is the ConstraintLayout itself, so it is cast, before any lookup, rather than
      // searched by id; the same object later fills both rootView and clRoot.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.es_share_switch;
      ExpressBrandListSwitch esShareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (esShareSwitch == null) {
        break missingId;
      }

      id = R.id.iv_company_logo;
      ImageView ivCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyLogo == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      return new ItemBrandShareControlLv0Binding((ConstraintLayout) rootView, clRoot,
          esShareSwitch, ivCompanyLogo, tvCompanyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
