package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivitySplashAdThirdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a FrameLayout so callers can add child views to it; this class adds none itself.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final QMUIRoundButton adFreeButton;

  @NonNull
  public final TextView tvCopyright;

  private ActivitySplashAdThirdBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull QMUIRoundButton adFreeButton,
      @NonNull TextView tvCopyright) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adFreeButton = adFreeButton;
    this.tvCopyright = tvCopyright;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAdThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAdThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with the other inflate methods, attachToParent true with a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash_ad_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashAdThirdBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_free_button;
      QMUIRoundButton adFreeButton = ViewBindings.findChildViewById(rootView, id);
      if (adFreeButton == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivitySplashAdThirdBinding((LinearLayout) rootView, adContainer, adFreeButton,
          tvCopyright);
    }
    // The ID reported is the first one in the order ad_container, ad_free_button, tv_copyright
    // that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
