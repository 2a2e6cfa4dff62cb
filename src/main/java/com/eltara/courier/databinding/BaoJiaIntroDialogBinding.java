/*
 * Binds bao_jia_intro_dialog, a LinearLayout root with an OK Button and three TextViews, into
 * final fields that the private constructor sets once. bind checks btnOK, then tv_tip_2, tv_tip_3
 * and tv_tip_7, stopping at the first missing one and reporting it by resource name.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.eltara.courier.R;

/**
 * View binding of layout bao_jia_intro_dialog.xml.
 */
public final class BaoJiaIntroDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTip7;

  /**
   * Three TextView parameters come in a row, so an order mismatch between this signature and the
   * call in bind would still compile and bind the tip texts to the wrong fields.
   */
  private BaoJiaIntroDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK, @NonNull TextView tvTip2, @NonNull TextView tvTip3, @NonNull TextView tvTip7) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip7 = tvTip7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaoJiaIntroDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaoJiaIntroDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false the parent may be null. When it is true the parent must be
    // non-null, since the root is added with addView right after inflating.
    View root = inflater.inflate(R.layout.bao_jia_intro_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaoJiaIntroDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_tip_7;
      TextView tvTip7 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip7 == null) {
        break missingId;
      }

      return new BaoJiaIntroDialogBinding((LinearLayout) rootView, btnOK, tvTip2, tvTip3, tvTip7);
    }
    // id still holds the last id tried, which is the missing one, because every step assigns it
    // before the lookup and a full success returns before reaching here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
