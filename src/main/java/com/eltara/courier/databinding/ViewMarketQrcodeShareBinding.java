/*
 * Wraps the view_market_qrcode_share layout, a RelativeLayout root with a tip text, a content
 * LinearLayout, an image and a text, each exposed as a final field. The inflate overloads create
 * the root detached, optionally add it to a parent and pass it to bind. bind resolves the four
 * children in the order the fields are declared. It either returns a binding holding all of them
 * or throws a NullPointerException naming the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ViewMarketQrcodeShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView viewMarketQrCodeShareTip;

  @NonNull
  public final LinearLayout viewMarketQrcodeShareContent;

  @NonNull
  public final ImageView viewMarketQrcodeSharePic;

  @NonNull
  public final TextView viewMarketQrcodeShareText;

  private ViewMarketQrcodeShareBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView viewMarketQrCodeShareTip,
      @NonNull LinearLayout viewMarketQrcodeShareContent,
      @NonNull ImageView viewMarketQrcodeSharePic, @NonNull TextView viewMarketQrcodeShareText) {
    this.rootView = rootView;
    this.viewMarketQrCodeShareTip = viewMarketQrCodeShareTip;
    this.viewMarketQrcodeShareContent = viewMarketQrcodeShareContent;
    this.viewMarketQrcodeSharePic = viewMarketQrcodeSharePic;
    this.viewMarketQrcodeShareText = viewMarketQrcodeShareText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketQrcodeShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root's layout_ attributes
    // produce no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketQrcodeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater build LayoutParams for the root
    // from the parent type without adding it. Calling with attachToParent true and a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.view_market_qrcode_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketQrcodeShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This id keeps its mixed-case spelling, and the R field name must match the layout's id
      // exactly.
      id = R.id.view_market_qrCode_share_tip;
      TextView viewMarketQrCodeShareTip = ViewBindings.findChildViewById(rootView, id);
      if (viewMarketQrCodeShareTip == null) {
        break missingId;
      }

      id = R.id.view_market_qrcode_share_content;
      LinearLayout viewMarketQrcodeShareContent = ViewBindings.findChildViewById(rootView, id);
      if (viewMarketQrcodeShareContent == null) {
        break missingId;
      }

      id = R.id.view_market_qrcode_share_pic;
      ImageView viewMarketQrcodeSharePic = ViewBindings.findChildViewById(rootView, id);
      if (viewMarketQrcodeSharePic == null) {
        break missingId;
      }

      id = R.id.view_market_qrcode_share_text;
      TextView viewMarketQrcodeShareText = ViewBindings.findChildViewById(rootView, id);
      if (viewMarketQrcodeShareText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups succeed, so a wrong root
      // type surfaces as ClassCastException, not as a missing-id error.
      return new ViewMarketQrcodeShareBinding((RelativeLayout) rootView, viewMarketQrCodeShareTip,
          viewMarketQrcodeShareContent, viewMarketQrcodeSharePic, viewMarketQrcodeShareText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
