/*
 * Inflates the page_printer_params layout and holds its LinearLayout root with a ConvenientBanner
 * and four TextView children, whose field names match their resource ids directly. bind resolves
 * all five in a fixed order and builds the holder through the private constructor. The first id
 * that cannot be found ends binding with a NullPointerException carrying that id's resource name.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.eltara.courier.R;

public final class PagePrinterParamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ConvenientBanner; a different view class under R.id.ivBanner fails the implicit cast
   * in bind with ClassCastException.
   */
  @NonNull
  public final ConvenientBanner ivBanner;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvCanNotFind;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvModel;

  private PagePrinterParamsBinding(@NonNull LinearLayout rootView,
      @NonNull ConvenientBanner ivBanner, @NonNull TextView tvBrand,
      @NonNull TextView tvCanNotFind, @NonNull TextView tvConfirm, @NonNull TextView tvModel) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.tvBrand = tvBrand;
    this.tvCanNotFind = tvCanNotFind;
    this.tvConfirm = tvConfirm;
    this.tvModel = tvModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePrinterParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePrinterParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the root is added to it afterwards and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.page_printer_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePrinterParamsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBanner;
      ConvenientBanner ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tvBrand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      // tvCanNotFind is as mandatory as the other views: if it cannot be found, binding throws
      // even though tvBrand and ivBanner were already found.
      id = R.id.tvCanNotFind;
      TextView tvCanNotFind = ViewBindings.findChildViewById(rootView, id);
      if (tvCanNotFind == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed.
      return new PagePrinterParamsBinding((LinearLayout) rootView, ivBanner, tvBrand, tvCanNotFind,
          tvConfirm, tvModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
