/*
 * Connects the views of the market_qr_code_content_yx layout to typed final fields, so callers can
 * use each one without their own lookups. Both inflate overloads end in bind, which can also be
 * called directly on a view inflated elsewhere. bind looks up each required id in a fixed order
 * and builds the object only when every lookup succeeds. On the first miss it throws instead,
 * naming that id's resource name. The private constructor is the only place the fields are set, so
 * an instance always holds the views found when bind ran.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.mine.view.qrcode.MarketQRCodeShareView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class MarketQrCodeContentYxBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to LinearLayout before it is stored
   * here, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final QMUIRoundButton btnOpenDispatch;

  @NonNull
  public final RelativeLayout itemBenefit;

  @NonNull
  public final RelativeLayout itemCardStatus;

  @NonNull
  public final QMUIRoundLinearLayout itemContainer;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final FrameLayout layoutClosed;

  @NonNull
  public final LinearLayout layoutCodeDesc;

  @NonNull
  public final FrameLayout layoutNotOpen;

  @NonNull
  public final LinearLayout layoutOpened;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final AppCompatImageView qrCodeView;

  @NonNull
  public final MarketQRCodeShareView shareDownload;

  @NonNull
  public final MarketQRCodeShareView shareWX;

  @NonNull
  public final MarketQRCodeShareView shareWXCircle;

  @NonNull
  public final TextView tvBenefit;

  @NonNull
  public final TextView tvCardStatus;

  /**
   * Private so that instances come only from bind, after every child has been found; it stores its
   * arguments without checking them.
   */
  private MarketQrCodeContentYxBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGetCode,
      @NonNull QMUIRoundButton btnOpenDispatch, @NonNull RelativeLayout itemBenefit,
      @NonNull RelativeLayout itemCardStatus, @NonNull QMUIRoundLinearLayout itemContainer,
      @NonNull View itemDivider, @NonNull FrameLayout layoutClosed,
      @NonNull LinearLayout layoutCodeDesc, @NonNull FrameLayout layoutNotOpen,
      @NonNull LinearLayout layoutOpened, @NonNull LinearLayout layoutShare,
      @NonNull AppCompatImageView qrCodeView, @NonNull MarketQRCodeShareView shareDownload,
      @NonNull MarketQRCodeShareView shareWX, @NonNull MarketQRCodeShareView shareWXCircle,
      @NonNull TextView tvBenefit, @NonNull TextView tvCardStatus) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnOpenDispatch = btnOpenDispatch;
    this.itemBenefit = itemBenefit;
    this.itemCardStatus = itemCardStatus;
    this.itemContainer = itemContainer;
    this.itemDivider = itemDivider;
    this.layoutClosed = layoutClosed;
    this.layoutCodeDesc = layoutCodeDesc;
    this.layoutNotOpen = layoutNotOpen;
    this.layoutOpened = layoutOpened;
    this.layoutShare = layoutShare;
    this.qrCodeView = qrCodeView;
    this.shareDownload = shareDownload;
    this.shareWX = shareWX;
    this.shareWXCircle = shareWXCircle;
    this.tvBenefit = tvBenefit;
    this.tvCardStatus = tvCardStatus;
  }

  /**
   * Meets the ViewBinding contract, so callers can hand this root to code that accepts any
   * binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflated view is left detached for the caller to add.
   */
  @NonNull
  public static MarketQrCodeContentYxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketQrCodeContentYxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching, when asked, is done separately with
    // addView, so bind still receives the layout's own root rather than the parent the inflater
    // would return on attach.
    View root = inflater.inflate(R.layout.market_qr_code_content_yx, parent, false);
    // With attachToParent true, the parent supplies layout parameters during inflation and then
    // also becomes the container the root is added to.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookups happen only in bind, so both inflate paths and direct callers fail the same
    // way when the layout lacks a view.
    return bind(root);
  }

  /**
   * Expects rootView to be this layout's root, a LinearLayout, holding all seventeen required
   * child ids.
   */
  @NonNull
  public static MarketQrCodeContentYxBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this labelled block while id still holds the id that failed. The
    // return inside the block runs only when all lookups pass, so code after the block is reached
    // only on failure. For example, if itemDivider is missing, the five lookups before it succeed,
    // id is left as R.id.itemDivider, and the later lookups never run.
    missingId: {
      id = R.id.btnGetCode;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btnOpenDispatch;
      QMUIRoundButton btnOpenDispatch = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenDispatch == null) {
        break missingId;
      }

      id = R.id.itemBenefit;
      RelativeLayout itemBenefit = ViewBindings.findChildViewById(rootView, id);
      if (itemBenefit == null) {
        break missingId;
      }

      id = R.id.itemCardStatus;
      RelativeLayout itemCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemCardStatus == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      QMUIRoundLinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.itemDivider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.layoutClosed;
      FrameLayout layoutClosed = ViewBindings.findChildViewById(rootView, id);
      if (layoutClosed == null) {
        break missingId;
      }

      id = R.id.layoutCodeDesc;
      LinearLayout layoutCodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodeDesc == null) {
        break missingId;
      }

      id = R.id.layoutNotOpen;
      FrameLayout layoutNotOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotOpen == null) {
        break missingId;
      }

      id = R.id.layoutOpened;
      LinearLayout layoutOpened = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpened == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.qrCodeView;
      AppCompatImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.shareDownload;
      MarketQRCodeShareView shareDownload = ViewBindings.findChildViewById(rootView, id);
      if (shareDownload == null) {
        break missingId;
      }

      id = R.id.shareWX;
      MarketQRCodeShareView shareWX = ViewBindings.findChildViewById(rootView, id);
      if (shareWX == null) {
        break missingId;
      }

      id = R.id.shareWXCircle;
      MarketQRCodeShareView shareWXCircle = ViewBindings.findChildViewById(rootView, id);
      if (shareWXCircle == null) {
        break missingId;
      }

      id = R.id.tvBenefit;
      TextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      id = R.id.tvCardStatus;
      TextView tvCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCardStatus == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout, matching the rootView field type.
      return new MarketQrCodeContentYxBinding((LinearLayout) rootView, btnGetCode, btnOpenDispatch,
          itemBenefit, itemCardStatus, itemContainer, itemDivider, layoutClosed, layoutCodeDesc,
          layoutNotOpen, layoutOpened, layoutShare, qrCodeView, shareDownload, shareWX,
          shareWXCircle, tvBenefit, tvCardStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever returned with a missing view, keeping every field
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
