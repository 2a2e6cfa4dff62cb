/*
 * Binds the market_qr_code_private layout by looking up each required child view once and keeping
 * it in a final field, so callers reach views without their own findViewById calls. The inflate
 * methods build the view tree from the layout and hand the root to bind. bind walks the IDs in a
 * fixed order, stops at the first one not found, and turns that ID into a resource name for the
 * exception message. The root FrameLayout is stored twice, as rootView and as mSp, and the binding
 * holds no other state after it is built.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.eltara.courier.mine.view.qrcode.MarketQRCodeShareView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

/**
 * A view binding class for the layout file {@code market_qr_code_private.xml}.<br>
 * <br>
 * Provides a direct reference to each required view that has an ID in the corresponding
 * layout file.
 *
 * To get an instance of a view binding, use {@link #inflate(LayoutInflater)} or {@link
 * #bind(View)}.<br>
 */
public final class MarketQrCodePrivateBinding implements ViewBinding {
  /**
   * The FrameLayout this binding was built on, returned by getRoot; bind reads the same object
   * into mSp.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * One of two ConvenientBanner fields; this one comes from ID banner_qr_code, the other from ID
   * mBanners.
   */
  @NonNull
  public final ConvenientBanner bannerQrCode;

  /**
   * The btnShowRight ID is also bound by MarketQrCodeYxBinding, where the view is a
   * QMUIRoundButton; each binding searches only its own root, so the two do not clash.
   */
  @NonNull
  public final QMUIRoundFrameLayout btnShowRight;

  @NonNull
  public final CheckBox cbPersonalPrinting;

  @NonNull
  public final CheckBox cbPrintingMaterials;

  @NonNull
  public final ImageView itemMineArrow;

  @NonNull
  public final ImageView ivPersonalPrintingArrow;

  @NonNull
  public final ImageView ivPrintingMaterialsArrow;

  @NonNull
  public final LinearLayout llCardContainer;

  @NonNull
  public final LinearLayout llNewCard;

  @NonNull
  public final LinearLayout llStampCardBanners;

  @NonNull
  public final ConvenientBanner mBanners;

  @NonNull
  public final TextView mMarketOnlineOrder;

  @NonNull
  public final LinearLayout mPartCard;

  @NonNull
  public final LinearLayout mPartCode;

  @NonNull
  public final LinearLayout mPartCodeTab;

  @NonNull
  public final LinearLayout mPartMore;

  @NonNull
  public final LinearLayout mPartPrintQRCode;

  @NonNull
  public final LinearLayout mPartSticker;

  @NonNull
  public final TextView mPrintSticker;

  @NonNull
  public final ImageView mQRCode;

  @NonNull
  public final MarketQRCodeShareView mShareQQ;

  @NonNull
  public final MarketQRCodeShareView mShareQQZone;

  @NonNull
  public final MarketQRCodeShareView mShareWeiXin;

  @NonNull
  public final MarketQRCodeShareView mShareWeiXinCircle;

  /**
   * Not looked up by ID: bind casts the root into it, so it is always the same object as rootView
   * and getRoot().
   */
  @NonNull
  public final FrameLayout mSp;

  @NonNull
  public final TextView mStickerExplain;

  @NonNull
  public final TextView mTextMore;

  @NonNull
  public final TextView mTextMyCard;

  @NonNull
  public final TextView mTextPrintQRCode;

  @NonNull
  public final TextView mTextSticker;

  @NonNull
  public final LinearLayout personalPrintingContent;

  @NonNull
  public final RelativeLayout personalPrintingRlTab;

  @NonNull
  public final TextView placeOrderTvConfig;

  /**
   * Typed as RecyclerView, so bind fails with ClassCastException if the view under
   * printing_materials_content is some other class.
   */
  @NonNull
  public final RecyclerView printingMaterialsContent;

  @NonNull
  public final RelativeLayout printingMaterialsRlTab;

  @NonNull
  public final MultipleStatusView printingMaterialsStatusView;

  @NonNull
  public final RelativeLayout rlGetMoreStore;

  @NonNull
  public final TextView tvActTip;

  @NonNull
  public final TextView tvPrintPrivateQr;

  @NonNull
  public final TextView tvShippingStickers;

  @NonNull
  public final TextView tvStamp;

  /**
   * Declared as plain View, so any view class under view_get_now is accepted with no cast failure.
   */
  @NonNull
  public final View viewGetNow;

  /**
   * Private and called only from bind, and only after every lookup has returned non-null, so each
   * field of a built binding is non-null.
   */
  private MarketQrCodePrivateBinding(@NonNull FrameLayout rootView,
      @NonNull ConvenientBanner bannerQrCode, @NonNull QMUIRoundFrameLayout btnShowRight,
      @NonNull CheckBox cbPersonalPrinting, @NonNull CheckBox cbPrintingMaterials,
      @NonNull ImageView itemMineArrow, @NonNull ImageView ivPersonalPrintingArrow,
      @NonNull ImageView ivPrintingMaterialsArrow, @NonNull LinearLayout llCardContainer,
      @NonNull LinearLayout llNewCard, @NonNull LinearLayout llStampCardBanners,
      @NonNull ConvenientBanner mBanners, @NonNull TextView mMarketOnlineOrder,
      @NonNull LinearLayout mPartCard, @NonNull LinearLayout mPartCode,
      @NonNull LinearLayout mPartCodeTab, @NonNull LinearLayout mPartMore,
      @NonNull LinearLayout mPartPrintQRCode, @NonNull LinearLayout mPartSticker,
      @NonNull TextView mPrintSticker, @NonNull ImageView mQRCode,
      @NonNull MarketQRCodeShareView mShareQQ, @NonNull MarketQRCodeShareView mShareQQZone,
      @NonNull MarketQRCodeShareView mShareWeiXin,
      @NonNull MarketQRCodeShareView mShareWeiXinCircle, @NonNull FrameLayout mSp,
      @NonNull TextView mStickerExplain, @NonNull TextView mTextMore,
      @NonNull TextView mTextMyCard, @NonNull TextView mTextPrintQRCode,
      @NonNull TextView mTextSticker, @NonNull LinearLayout personalPrintingContent,
      @NonNull RelativeLayout personalPrintingRlTab, @NonNull TextView placeOrderTvConfig,
      @NonNull RecyclerView printingMaterialsContent,
      @NonNull RelativeLayout printingMaterialsRlTab,
      @NonNull MultipleStatusView printingMaterialsStatusView,
      @NonNull RelativeLayout rlGetMoreStore, @NonNull TextView tvActTip,
      @NonNull TextView tvPrintPrivateQr, @NonNull TextView tvShippingStickers,
      @NonNull TextView tvStamp, @NonNull View viewGetNow) {
    this.rootView = rootView;
    this.bannerQrCode = bannerQrCode;
    this.btnShowRight = btnShowRight;
    this.cbPersonalPrinting = cbPersonalPrinting;
    this.cbPrintingMaterials = cbPrintingMaterials;
    this.itemMineArrow = itemMineArrow;
    this.ivPersonalPrintingArrow = ivPersonalPrintingArrow;
    this.ivPrintingMaterialsArrow = ivPrintingMaterialsArrow;
    this.llCardContainer = llCardContainer;
    this.llNewCard = llNewCard;
    this.llStampCardBanners = llStampCardBanners;
    this.mBanners = mBanners;
    this.mMarketOnlineOrder = mMarketOnlineOrder;
    this.mPartCard = mPartCard;
    this.mPartCode = mPartCode;
    this.mPartCodeTab = mPartCodeTab;
    this.mPartMore = mPartMore;
    this.mPartPrintQRCode = mPartPrintQRCode;
    this.mPartSticker = mPartSticker;
    this.mPrintSticker = mPrintSticker;
    this.mQRCode = mQRCode;
    this.mShareQQ = mShareQQ;
    this.mShareQQZone = mShareQQZone;
    this.mShareWeiXin = mShareWeiXin;
    this.mShareWeiXinCircle = mShareWeiXinCircle;
    this.mSp = mSp;
    this.mStickerExplain = mStickerExplain;
    this.mTextMore = mTextMore;
    this.mTextMyCard = mTextMyCard;
    this.mTextPrintQRCode = mTextPrintQRCode;
    this.mTextSticker = mTextSticker;
    this.personalPrintingContent = personalPrintingContent;
    this.personalPrintingRlTab = personalPrintingRlTab;
    this.placeOrderTvConfig = placeOrderTvConfig;
    this.printingMaterialsContent = printingMaterialsContent;
    this.printingMaterialsRlTab = printingMaterialsRlTab;
    this.printingMaterialsStatusView = printingMaterialsStatusView;
    this.rlGetMoreStore = rlGetMoreStore;
    this.tvActTip = tvActTip;
    this.tvPrintPrivateQr = tvPrintPrivateQr;
    this.tvShippingStickers = tvShippingStickers;
    this.tvStamp = tvStamp;
    this.viewGetNow = viewGetNow;
  }

  /**
   * Returns the FrameLayout passed to bind, which is also the object in mSp.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so the result is detached
   * and inflated without parent layout params.
   */
  @NonNull
  public static MarketQrCodePrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketQrCodePrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to LayoutInflater even when attachToParent is true, because with true the
    // inflater returns the parent instead of the new root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.market_qr_code_private, parent, false);
    // Attaching is done by hand here; a true attachToParent with a null parent fails at addView
    // with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 41 lookups inside rootView in a fixed order and builds the binding only when all succeed.
   * The root itself must be a FrameLayout, since it is cast for mSp and again for the constructor.
   */
  @NonNull
  public static MarketQrCodePrivateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // A break out of this block skips the constructor call and falls through to the exception code
    // below it.
    missingId: {
      // Each step sets id before the lookup, so a failure leaves id pointing at the view that was
      // not found; for example, a missing banner_qr_code stops bind here, and none of the later
      // IDs are checked.
      id = R.id.banner_qr_code;
      // findChildViewById is generic, so the cast to ConvenientBanner happens at this assignment;
      // a view of another class under this ID throws ClassCastException rather than breaking out.
      ConvenientBanner bannerQrCode = ViewBindings.findChildViewById(rootView, id);
      if (bannerQrCode == null) {
        break missingId;
      }

      id = R.id.btnShowRight;
      QMUIRoundFrameLayout btnShowRight = ViewBindings.findChildViewById(rootView, id);
      if (btnShowRight == null) {
        break missingId;
      }

      id = R.id.cb_personal_printing;
      CheckBox cbPersonalPrinting = ViewBindings.findChildViewById(rootView, id);
      if (cbPersonalPrinting == null) {
        break missingId;
      }

      id = R.id.cb_printing_materials;
      CheckBox cbPrintingMaterials = ViewBindings.findChildViewById(rootView, id);
      if (cbPrintingMaterials == null) {
        break missingId;
      }

      id = R.id.item_mine_arrow;
      ImageView itemMineArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemMineArrow == null) {
        break missingId;
      }

      id = R.id.iv_personal_printing_arrow;
      ImageView ivPersonalPrintingArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalPrintingArrow == null) {
        break missingId;
      }

      id = R.id.iv_printing_materials_arrow;
      ImageView ivPrintingMaterialsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPrintingMaterialsArrow == null) {
        break missingId;
      }

      id = R.id.ll_card_container;
      LinearLayout llCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCardContainer == null) {
        break missingId;
      }

      id = R.id.ll_new_card;
      LinearLayout llNewCard = ViewBindings.findChildViewById(rootView, id);
      if (llNewCard == null) {
        break missingId;
      }

      id = R.id.ll_stamp_card_banners;
      LinearLayout llStampCardBanners = ViewBindings.findChildViewById(rootView, id);
      if (llStampCardBanners == null) {
        break missingId;
      }

      // Second ConvenientBanner lookup, under ID mBanners; it is separate from bannerQrCode and
      // both must be present.
      id = R.id.mBanners;
      ConvenientBanner mBanners = ViewBindings.findChildViewById(rootView, id);
      if (mBanners == null) {
        break missingId;
      }

      id = R.id.mMarketOnlineOrder;
      TextView mMarketOnlineOrder = ViewBindings.findChildViewById(rootView, id);
      if (mMarketOnlineOrder == null) {
        break missingId;
      }

      id = R.id.mPartCard;
      LinearLayout mPartCard = ViewBindings.findChildViewById(rootView, id);
      if (mPartCard == null) {
        break missingId;
      }

      id = R.id.mPartCode;
      LinearLayout mPartCode = ViewBindings.findChildViewById(rootView, id);
      if (mPartCode == null) {
        break missingId;
      }

      id = R.id.mPartCodeTab;
      LinearLayout mPartCodeTab = ViewBindings.findChildViewById(rootView, id);
      if (mPartCodeTab == null) {
        break missingId;
      }

      id = R.id.mPartMore;
      LinearLayout mPartMore = ViewBindings.findChildViewById(rootView, id);
      if (mPartMore == null) {
        break missingId;
      }

      id = R.id.mPartPrintQRCode;
      LinearLayout mPartPrintQRCode = ViewBindings.findChildViewById(rootView, id);
      if (mPartPrintQRCode == null) {
        break missingId;
      }

      id = R.id.mPartSticker;
      LinearLayout mPartSticker = ViewBindings.findChildViewById(rootView, id);
      if (mPartSticker == null) {
        break missingId;
      }

      id = R.id.mPrintSticker;
      TextView mPrintSticker = ViewBindings.findChildViewById(rootView, id);
      if (mPrintSticker == null) {
        break missingId;
      }

      id = R.id.mQRCode;
      ImageView mQRCode = ViewBindings.findChildViewById(rootView, id);
      if (mQRCode == null) {
        break missingId;
      }

      id = R.id.mShareQQ;
      MarketQRCodeShareView mShareQQ = ViewBindings.findChildViewById(rootView, id);
      if (mShareQQ == null) {
        break missingId;
      }

      id = R.id.mShareQQZone;
      MarketQRCodeShareView mShareQQZone = ViewBindings.findChildViewById(rootView, id);
      if (mShareQQZone == null) {
        break missingId;
      }

      id = R.id.mShareWeiXin;
      MarketQRCodeShareView mShareWeiXin = ViewBindings.findChildViewById(rootView, id);
      if (mShareWeiXin == null) {
        break missingId;
      }

      id = R.id.mShareWeiXinCircle;
      MarketQRCodeShareView mShareWeiXinCircle = ViewBindings.findChildViewById(rootView, id);
      if (mShareWeiXinCircle == null) {
        break missingId;
      }

      // mSp is the root view itself
      FrameLayout mSp = (FrameLayout) rootView;

      // The root cast just above comes before this lookup, so a root that is not a FrameLayout
      // fails with ClassCastException there and the missing-ID check never runs for the IDs from
      // here on.
      id = R.id.mStickerExplain;
      TextView mStickerExplain = ViewBindings.findChildViewById(rootView, id);
      if (mStickerExplain == null) {
        break missingId;
      }

      id = R.id.mTextMore;
      TextView mTextMore = ViewBindings.findChildViewById(rootView, id);
      if (mTextMore == null) {
        break missingId;
      }

      id = R.id.mTextMyCard;
      TextView mTextMyCard = ViewBindings.findChildViewById(rootView, id);
      if (mTextMyCard == null) {
        break missingId;
      }

      id = R.id.mTextPrintQRCode;
      TextView mTextPrintQRCode = ViewBindings.findChildViewById(rootView, id);
      if (mTextPrintQRCode == null) {
        break missingId;
      }

      id = R.id.mTextSticker;
      TextView mTextSticker = ViewBindings.findChildViewById(rootView, id);
      if (mTextSticker == null) {
        break missingId;
      }

      id = R.id.personal_printing_content;
      LinearLayout personalPrintingContent = ViewBindings.findChildViewById(rootView, id);
      if (personalPrintingContent == null) {
        break missingId;
      }

      id = R.id.personal_printing_rl_tab;
      RelativeLayout personalPrintingRlTab = ViewBindings.findChildViewById(rootView, id);
      if (personalPrintingRlTab == null) {
        break missingId;
      }

      id = R.id.place_order_tv_config;
      TextView placeOrderTvConfig = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderTvConfig == null) {
        break missingId;
      }

      id = R.id.printing_materials_content;
      RecyclerView printingMaterialsContent = ViewBindings.findChildViewById(rootView, id);
      if (printingMaterialsContent == null) {
        break missingId;
      }

      id = R.id.printing_materials_rl_tab;
      RelativeLayout printingMaterialsRlTab = ViewBindings.findChildViewById(rootView, id);
      if (printingMaterialsRlTab == null) {
        break missingId;
      }

      id = R.id.printing_materials_statusView;
      MultipleStatusView printingMaterialsStatusView = ViewBindings.findChildViewById(rootView, id);
      if (printingMaterialsStatusView == null) {
        break missingId;
      }

      id = R.id.rlGetMoreStore;
      RelativeLayout rlGetMoreStore = ViewBindings.findChildViewById(rootView, id);
      if (rlGetMoreStore == null) {
        break missingId;
      }

      id = R.id.tvActTip;
      TextView tvActTip = ViewBindings.findChildViewById(rootView, id);
      if (tvActTip == null) {
        break missingId;
      }

      id = R.id.tv_print_private_qr;
      TextView tvPrintPrivateQr = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintPrivateQr == null) {
        break missingId;
      }

      id = R.id.tv_shipping_stickers;
      TextView tvShippingStickers = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingStickers == null) {
        break missingId;
      }

      id = R.id.tv_stamp;
      TextView tvStamp = ViewBindings.findChildViewById(rootView, id);
      if (tvStamp == null) {
        break missingId;
      }

      // The last check; reaching the next statement means all 41 lookups returned non-null.
      id = R.id.view_get_now;
      View viewGetNow = ViewBindings.findChildViewById(rootView, id);
      if (viewGetNow == null) {
        break missingId;
      }

      // Casts the root again for the rootView field; this cannot fail once the earlier cast for
      // mSp has succeeded.
      return new MarketQrCodePrivateBinding((FrameLayout) rootView, bannerQrCode, btnShowRight,
          cbPersonalPrinting, cbPrintingMaterials, itemMineArrow, ivPersonalPrintingArrow,
          ivPrintingMaterialsArrow, llCardContainer, llNewCard, llStampCardBanners, mBanners,
          mMarketOnlineOrder, mPartCard, mPartCode, mPartCodeTab, mPartMore, mPartPrintQRCode,
          mPartSticker, mPrintSticker, mQRCode, mShareQQ, mShareQQZone, mShareWeiXin,
          mShareWeiXinCircle, mSp, mStickerExplain, mTextMore, mTextMyCard, mTextPrintQRCode,
          mTextSticker, personalPrintingContent, personalPrintingRlTab, placeOrderTvConfig,
          printingMaterialsContent, printingMaterialsRlTab, printingMaterialsStatusView,
          rlGetMoreStore, tvActTip, tvPrintPrivateQr, tvShippingStickers, tvStamp, viewGetNow);
    }
    // getResourceName gives the package:type/entry form; for example, a missing tv_stamp yields a
    // name ending in :id/tv_stamp, which is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind and both inflate methods declare no checked
    // exception and callers see the failure only at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
