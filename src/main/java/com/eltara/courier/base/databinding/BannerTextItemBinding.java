/*
 * Binds the banner_text_item layout: a RelativeLayout root with one TextView exposed as
 * textBannerPageText. inflate builds the views and passes them to bind, which looks up the text
 * view by id and throws if it is absent.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class BannerTextItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textBannerPageText;

  private BannerTextItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textBannerPageText) {
    this.rootView = rootView;
    this.textBannerPageText = textBannerPageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; the addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.banner_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerTextItemBinding bind(@NonNull View rootView) {
    // id holds the view id that was not found when the block is left early
    int id;
    // With a single lookup, breaking out can only mean text_banner_page_text is missing, and the
    // NullPointerException below carries that resource name.
    missingId: {
      id = R.id.text_banner_page_text;
      TextView textBannerPageText = ViewBindings.findChildViewById(rootView, id);
      if (textBannerPageText == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException.
      return new BannerTextItemBinding((RelativeLayout) rootView, textBannerPageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
