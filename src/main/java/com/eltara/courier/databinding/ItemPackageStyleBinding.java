/*
 * Holds the views of one package-style card whose root is a CardView. bind looks up five children
 * by id and takes the sixth reference, itemPkgStyleCvContent, straight from the root. That field
 * and getRoot therefore return the same object. inflate creates the card without letting the
 * inflater attach it, then passes it to bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemPackageStyleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView itemPkgStyleContent;

  /**
   * Not a separate child: bind fills it from the root cast, so it is the same object as rootView.
   */
  @NonNull
  public final CardView itemPkgStyleCvContent;

  @NonNull
  public final ImageView itemPkgStyleImg;

  @NonNull
  public final LinearLayout itemPkgStyleLlSign;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View itemPkgStyleSelectedFlag;

  @NonNull
  public final QMUIRoundButton itemPkgStyleSign;

  /**
   * Private; only bind calls it, after every id lookup has succeeded.
   */
  private ItemPackageStyleBinding(@NonNull CardView rootView,
      @NonNull TextView itemPkgStyleContent, @NonNull CardView itemPkgStyleCvContent,
      @NonNull ImageView itemPkgStyleImg, @NonNull LinearLayout itemPkgStyleLlSign,
      @NonNull View itemPkgStyleSelectedFlag, @NonNull QMUIRoundButton itemPkgStyleSign) {
    this.rootView = rootView;
    this.itemPkgStyleContent = itemPkgStyleContent;
    this.itemPkgStyleCvContent = itemPkgStyleCvContent;
    this.itemPkgStyleImg = itemPkgStyleImg;
    this.itemPkgStyleLlSign = itemPkgStyleLlSign;
    this.itemPkgStyleSelectedFlag = itemPkgStyleSelectedFlag;
    this.itemPkgStyleSign = itemPkgStyleSign;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. The inflater never attaches here, so the card itself is
    // returned, not the parent.
    View root = inflater.inflate(R.layout.item_package_style, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageStyleBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order and the first one that fails decides which id is reported. For
    // example, if both item_pkg_style_img and item_pkg_style_sign are absent, only
    // item_pkg_style_img appears in the message.
    missingId: {
      id = R.id.item_pkg_style_content;
      TextView itemPkgStyleContent = ViewBindings.findChildViewById(rootView, id);
      if (itemPkgStyleContent == null) {
        break missingId;
      }

      // No lookup happens here and id is not changed, because the root itself serves as the
      // content card. A wrong root type fails at this cast with ClassCastException, not with the
      // missing-view error.
      CardView itemPkgStyleCvContent = (CardView) rootView;

      id = R.id.item_pkg_style_img;
      ImageView itemPkgStyleImg = ViewBindings.findChildViewById(rootView, id);
      if (itemPkgStyleImg == null) {
        break missingId;
      }

      id = R.id.item_pkg_style_ll_sign;
      LinearLayout itemPkgStyleLlSign = ViewBindings.findChildViewById(rootView, id);
      if (itemPkgStyleLlSign == null) {
        break missingId;
      }

      id = R.id.item_pkg_style_selected_flag;
      View itemPkgStyleSelectedFlag = ViewBindings.findChildViewById(rootView, id);
      if (itemPkgStyleSelectedFlag == null) {
        break missingId;
      }

      id = R.id.item_pkg_style_sign;
      QMUIRoundButton itemPkgStyleSign = ViewBindings.findChildViewById(rootView, id);
      if (itemPkgStyleSign == null) {
        break missingId;
      }

      // rootView is cast to CardView a second time, so rootView and itemPkgStyleCvContent end up
      // holding the same reference.
      return new ItemPackageStyleBinding((CardView) rootView, itemPkgStyleContent,
          itemPkgStyleCvContent, itemPkgStyleImg, itemPkgStyleLlSign, itemPkgStyleSelectedFlag,
          itemPkgStyleSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
