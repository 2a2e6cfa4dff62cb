/*
 * Binds the R.layout.switch_express_brand_list layout. inflate creates the tree and bind fills the
 * circle image, the text and its container from the root's descendants. The background field is
 * the root view itself, cast to RelativeLayout, so getRoot and switchExpressBrandListBackground
 * return the same object.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class SwitchExpressBrandListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout switchExpressBrandListBackground;

  @NonNull
  public final ImageView switchExpressBrandListCircle;

  @NonNull
  public final TextView switchExpressBrandListText;

  @NonNull
  public final RelativeLayout switchExpressBrandListTextContainer;

  /**
   * Stores the references only; rootView and switchExpressBrandListBackground arrive as the same
   * object.
   */
  private SwitchExpressBrandListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout switchExpressBrandListBackground,
      @NonNull ImageView switchExpressBrandListCircle,
      @NonNull TextView switchExpressBrandListText,
      @NonNull RelativeLayout switchExpressBrandListTextContainer) {
    this.rootView = rootView;
    this.switchExpressBrandListBackground = switchExpressBrandListBackground;
    this.switchExpressBrandListCircle = switchExpressBrandListCircle;
    this.switchExpressBrandListText = switchExpressBrandListText;
    this.switchExpressBrandListTextContainer = switchExpressBrandListTextContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchExpressBrandListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchExpressBrandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it is added to explicitly when attachToParent is
    // true, which then requires it to be non-null.
    View root = inflater.inflate(R.layout.switch_express_brand_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchExpressBrandListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before id is first assigned; being the root, the background needs no null check.
      RelativeLayout switchExpressBrandListBackground = (RelativeLayout) rootView;

      id = R.id.switch_express_brand_list_circle;
      // findChildViewById looks only below the root, so a matching id on the root itself would not
      // be found.
      ImageView switchExpressBrandListCircle = ViewBindings.findChildViewById(rootView, id);
      if (switchExpressBrandListCircle == null) {
        break missingId;
      }

      id = R.id.switch_express_brand_list_text;
      TextView switchExpressBrandListText = ViewBindings.findChildViewById(rootView, id);
      if (switchExpressBrandListText == null) {
        break missingId;
      }

      id = R.id.switch_express_brand_list_text_container;
      RelativeLayout switchExpressBrandListTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchExpressBrandListTextContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new SwitchExpressBrandListBinding((RelativeLayout) rootView,
          switchExpressBrandListBackground, switchExpressBrandListCircle,
          switchExpressBrandListText, switchExpressBrandListTextContainer);
    }
    // id names the first failed lookup, for example R.id.switch_express_brand_list_text when the
    // circle exists but the text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
