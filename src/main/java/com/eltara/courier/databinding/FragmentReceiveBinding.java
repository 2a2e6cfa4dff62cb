/*
 * Holds typed references to the views of the receive screen layout, so the screen's code can reach
 * them as fields instead of searching by id each time. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or call bind on a view tree they already
 * hold. bind looks up each required id beneath the root in a fixed order, stops at the first id
 * that is absent and throws with that id's resource name, and otherwise passes every view it found
 * to the private constructor. Once built, the object does not change: every field is final and
 * non-null, and getRoot returns the outermost layout.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.client.android.QRCodeView;
import com.eltara.courier.R;
import com.eltara.courier.guide.widget.GiftFloatButton;
import com.eltara.courier.receive.widget.AlreadyGetTab;
import com.eltara.courier.receive.widget.OrderListFilterView;
import com.eltara.widget.FloatADButton;
import com.eltara.widget.customqmui.WindowInsetRelativeLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

/**
 * Only the static bind method can create an instance, so a reference to this type always means
 * that every listed view was found and has the declared class. Callers keep the instance for as
 * long as the view tree lives and read the public fields directly.
 */
public final class FragmentReceiveBinding implements ViewBinding {
  /**
   * Backs getRoot. It holds the same object as the public rootView field further down, because
   * bind passes the cast root for both.
   */
  @NonNull
  private final WindowInsetRelativeLayout rootView_;

  /**
   * Typed as the project widget AlreadyGetTab. bind casts whatever view has this id to that class,
   * so if the layout changes the widget class without changing this field, bind fails with a
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final AlreadyGetTab fragmentDeliveryBaseTab;

  @NonNull
  public final ImageView fragmentDeliveryNewArrowSendTogether;

  @NonNull
  public final RelativeLayout fragmentDeliveryNewBottomPartCount;

  @NonNull
  public final ImageView fragmentDeliveryNewCamera;

  @NonNull
  public final FrameLayout fragmentDeliveryNewCenterPic;

  @NonNull
  public final TextView fragmentDeliveryNewChooseAll;

  @NonNull
  public final TextView fragmentDeliveryNewComplete;

  @NonNull
  public final ImageView fragmentDeliveryNewCompleteBannerClose;

  @NonNull
  public final TextView fragmentDeliveryNewCompleteBannerDes;

  @NonNull
  public final LinearLayout fragmentDeliveryNewCompleteBannerPart;

  @NonNull
  public final RelativeLayout fragmentDeliveryNewCompleteEleOrderPart;

  @NonNull
  public final ImageView fragmentDeliveryNewCompleteEleOrderPartClose;

  @NonNull
  public final TextView fragmentDeliveryNewCompleteEleOrderPartDes;

  @NonNull
  public final TextView fragmentDeliveryNewCompleteEleOrderPartToSet;

  @NonNull
  public final TextView fragmentDeliveryNewEdit;

  @NonNull
  public final FrameLayout fragmentDeliveryNewEditPart;

  @NonNull
  public final FloatADButton fragmentDeliveryNewFloatButton;

  @NonNull
  public final TextView fragmentDeliveryNewGuideInvisible;

  @NonNull
  public final TextView fragmentDeliveryNewPrintHowMany;

  @NonNull
  public final LinearLayout fragmentDeliveryNewQrContainer;

  @NonNull
  public final ImageView fragmentDeliveryNewQrImage;

  /**
   * A QRCodeView from the zxing Android package. As with the other custom types, the layout must
   * declare exactly this class (or a subclass) under the id fragment_delivery_new_qr_qr.
   */
  @NonNull
  public final QRCodeView fragmentDeliveryNewQrQr;

  @NonNull
  public final TextView fragmentDeliveryNewQrTips;

  @NonNull
  public final TextView fragmentDeliveryNewQrTips2;

  @NonNull
  public final TextView fragmentDeliveryNewQrTipsCenter;

  /**
   * Typed as the QMUI rounded relative layout, not as a plain RelativeLayout, so callers can use
   * the rounded-layout API on it without casting.
   */
  @NonNull
  public final QMUIRoundRelativeLayout fragmentDeliveryNewRlSearch;

  @NonNull
  public final FrameLayout fragmentDeliveryNewSendTogetherPart;

  @NonNull
  public final RelativeLayout fragmentDeliveryNewSendTogetherPartClickZone;

  @NonNull
  public final TextView fragmentDeliveryNewSendTogetherPartCount;

  /**
   * An androidx ViewPager. The binding only exposes it; the pages appear only after the caller
   * sets an adapter.
   */
  @NonNull
  public final ViewPager fragmentDeliveryNewViewpager;

  @NonNull
  public final ImageView fragmentDeliveryNewVoice;

  @NonNull
  public final GiftFloatButton fragmentGiftFloatButton;

  @NonNull
  public final LinearLayout fragmentNewWaitGotEmpty;

  @NonNull
  public final ImageView fragmentSearchIvTip;

  /**
   * A ViewSwitcher holds two children and shows one at a time. Switching between them is left to
   * the caller.
   */
  @NonNull
  public final ViewSwitcher fragmentSearchVsNews;

  /**
   * Declared only as View, so any widget class under this id satisfies bind; the same holds for
   * receiveGuideBgShadow and surface.
   */
  @NonNull
  public final View fragmentWaitGotLine;

  @NonNull
  public final TextView fragmentWaitGotTips;

  @NonNull
  public final TextView fragmentWaitGotTvOnlineOrder;

  @NonNull
  public final TextView fragmentWaitGotTvShowQrcode;

  @NonNull
  public final ImageView ivBatchEye;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final View receiveGuideBgShadow;

  @NonNull
  public final ImageView receiveGuideIvTitle;

  @NonNull
  public final LinearLayout receiveGuideLlContent;

  @NonNull
  public final RelativeLayout receiveGuideRlTitle;

  /**
   * A RecyclerView lays out no items until the caller gives it a layout manager and an adapter;
   * this binding sets neither.
   */
  @NonNull
  public final RecyclerView receiveGuideRvStep;

  @NonNull
  public final TextView receiveGuideTvTitle;

  /**
   * The same root instance as rootView_, exposed under its layout name. Code may use this field or
   * getRoot() and get the same object.
   */
  @NonNull
  public final WindowInsetRelativeLayout rootView;

  @NonNull
  public final View surface;

  @NonNull
  public final QMUITabSegment tabSegment;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final OrderListFilterView viewFilter;

  /**
   * Private so that instances come only from bind, which checks each argument for null first. The
   * parameters are positional and many of them share a type (there are over a dozen TextView
   * arguments), so reordering them here or in the call inside bind compiles without error but
   * silently connects fields to the wrong views.
   */
  private FragmentReceiveBinding(@NonNull WindowInsetRelativeLayout rootView_,
      @NonNull AlreadyGetTab fragmentDeliveryBaseTab,
      @NonNull ImageView fragmentDeliveryNewArrowSendTogether,
      @NonNull RelativeLayout fragmentDeliveryNewBottomPartCount,
      @NonNull ImageView fragmentDeliveryNewCamera,
      @NonNull FrameLayout fragmentDeliveryNewCenterPic,
      @NonNull TextView fragmentDeliveryNewChooseAll, @NonNull TextView fragmentDeliveryNewComplete,
      @NonNull ImageView fragmentDeliveryNewCompleteBannerClose,
      @NonNull TextView fragmentDeliveryNewCompleteBannerDes,
      @NonNull LinearLayout fragmentDeliveryNewCompleteBannerPart,
      @NonNull RelativeLayout fragmentDeliveryNewCompleteEleOrderPart,
      @NonNull ImageView fragmentDeliveryNewCompleteEleOrderPartClose,
      @NonNull TextView fragmentDeliveryNewCompleteEleOrderPartDes,
      @NonNull TextView fragmentDeliveryNewCompleteEleOrderPartToSet,
      @NonNull TextView fragmentDeliveryNewEdit, @NonNull FrameLayout fragmentDeliveryNewEditPart,
      @NonNull FloatADButton fragmentDeliveryNewFloatButton,
      @NonNull TextView fragmentDeliveryNewGuideInvisible,
      @NonNull TextView fragmentDeliveryNewPrintHowMany,
      @NonNull LinearLayout fragmentDeliveryNewQrContainer,
      @NonNull ImageView fragmentDeliveryNewQrImage, @NonNull QRCodeView fragmentDeliveryNewQrQr,
      @NonNull TextView fragmentDeliveryNewQrTips, @NonNull TextView fragmentDeliveryNewQrTips2,
      @NonNull TextView fragmentDeliveryNewQrTipsCenter,
      @NonNull QMUIRoundRelativeLayout fragmentDeliveryNewRlSearch,
      @NonNull FrameLayout fragmentDeliveryNewSendTogetherPart,
      @NonNull RelativeLayout fragmentDeliveryNewSendTogetherPartClickZone,
      @NonNull TextView fragmentDeliveryNewSendTogetherPartCount,
      @NonNull ViewPager fragmentDeliveryNewViewpager, @NonNull ImageView fragmentDeliveryNewVoice,
      @NonNull GiftFloatButton fragmentGiftFloatButton,
      @NonNull LinearLayout fragmentNewWaitGotEmpty, @NonNull ImageView fragmentSearchIvTip,
      @NonNull ViewSwitcher fragmentSearchVsNews, @NonNull View fragmentWaitGotLine,
      @NonNull TextView fragmentWaitGotTips, @NonNull TextView fragmentWaitGotTvOnlineOrder,
      @NonNull TextView fragmentWaitGotTvShowQrcode, @NonNull ImageView ivBatchEye,
      @NonNull ImageView ivFilter, @NonNull View receiveGuideBgShadow,
      @NonNull ImageView receiveGuideIvTitle, @NonNull LinearLayout receiveGuideLlContent,
      @NonNull RelativeLayout receiveGuideRlTitle, @NonNull RecyclerView receiveGuideRvStep,
      @NonNull TextView receiveGuideTvTitle, @NonNull WindowInsetRelativeLayout rootView,
      @NonNull View surface, @NonNull QMUITabSegment tabSegment, @NonNull FrameLayout topBar,
      @NonNull OrderListFilterView viewFilter) {
    // Each assignment copies one argument into the field of the same name. Adding a view means
    // changing four places together: the field, this parameter list and assignment, the lookup in
    // bind, and the constructor call at the end of bind.
    this.rootView_ = rootView_;
    this.fragmentDeliveryBaseTab = fragmentDeliveryBaseTab;
    this.fragmentDeliveryNewArrowSendTogether = fragmentDeliveryNewArrowSendTogether;
    this.fragmentDeliveryNewBottomPartCount = fragmentDeliveryNewBottomPartCount;
    this.fragmentDeliveryNewCamera = fragmentDeliveryNewCamera;
    this.fragmentDeliveryNewCenterPic = fragmentDeliveryNewCenterPic;
    this.fragmentDeliveryNewChooseAll = fragmentDeliveryNewChooseAll;
    this.fragmentDeliveryNewComplete = fragmentDeliveryNewComplete;
    this.fragmentDeliveryNewCompleteBannerClose = fragmentDeliveryNewCompleteBannerClose;
    this.fragmentDeliveryNewCompleteBannerDes = fragmentDeliveryNewCompleteBannerDes;
    this.fragmentDeliveryNewCompleteBannerPart = fragmentDeliveryNewCompleteBannerPart;
    this.fragmentDeliveryNewCompleteEleOrderPart = fragmentDeliveryNewCompleteEleOrderPart;
    this.fragmentDeliveryNewCompleteEleOrderPartClose = fragmentDeliveryNewCompleteEleOrderPartClose;
    this.fragmentDeliveryNewCompleteEleOrderPartDes = fragmentDeliveryNewCompleteEleOrderPartDes;
    this.fragmentDeliveryNewCompleteEleOrderPartToSet = fragmentDeliveryNewCompleteEleOrderPartToSet;
    this.fragmentDeliveryNewEdit = fragmentDeliveryNewEdit;
    this.fragmentDeliveryNewEditPart = fragmentDeliveryNewEditPart;
    this.fragmentDeliveryNewFloatButton = fragmentDeliveryNewFloatButton;
    this.fragmentDeliveryNewGuideInvisible = fragmentDeliveryNewGuideInvisible;
    this.fragmentDeliveryNewPrintHowMany = fragmentDeliveryNewPrintHowMany;
    this.fragmentDeliveryNewQrContainer = fragmentDeliveryNewQrContainer;
    this.fragmentDeliveryNewQrImage = fragmentDeliveryNewQrImage;
    this.fragmentDeliveryNewQrQr = fragmentDeliveryNewQrQr;
    this.fragmentDeliveryNewQrTips = fragmentDeliveryNewQrTips;
    this.fragmentDeliveryNewQrTips2 = fragmentDeliveryNewQrTips2;
    this.fragmentDeliveryNewQrTipsCenter = fragmentDeliveryNewQrTipsCenter;
    this.fragmentDeliveryNewRlSearch = fragmentDeliveryNewRlSearch;
    this.fragmentDeliveryNewSendTogetherPart = fragmentDeliveryNewSendTogetherPart;
    this.fragmentDeliveryNewSendTogetherPartClickZone = fragmentDeliveryNewSendTogetherPartClickZone;
    this.fragmentDeliveryNewSendTogetherPartCount = fragmentDeliveryNewSendTogetherPartCount;
    this.fragmentDeliveryNewViewpager = fragmentDeliveryNewViewpager;
    this.fragmentDeliveryNewVoice = fragmentDeliveryNewVoice;
    this.fragmentGiftFloatButton = fragmentGiftFloatButton;
    this.fragmentNewWaitGotEmpty = fragmentNewWaitGotEmpty;
    this.fragmentSearchIvTip = fragmentSearchIvTip;
    this.fragmentSearchVsNews = fragmentSearchVsNews;
    this.fragmentWaitGotLine = fragmentWaitGotLine;
    this.fragmentWaitGotTips = fragmentWaitGotTips;
    this.fragmentWaitGotTvOnlineOrder = fragmentWaitGotTvOnlineOrder;
    this.fragmentWaitGotTvShowQrcode = fragmentWaitGotTvShowQrcode;
    this.ivBatchEye = ivBatchEye;
    this.ivFilter = ivFilter;
    this.receiveGuideBgShadow = receiveGuideBgShadow;
    this.receiveGuideIvTitle = receiveGuideIvTitle;
    this.receiveGuideLlContent = receiveGuideLlContent;
    this.receiveGuideRlTitle = receiveGuideRlTitle;
    this.receiveGuideRvStep = receiveGuideRvStep;
    this.receiveGuideTvTitle = receiveGuideTvTitle;
    this.rootView = rootView;
    this.surface = surface;
    this.tabSegment = tabSegment;
    this.topBar = topBar;
    this.viewFilter = viewFilter;
  }

  /**
   * Returns the outermost layout of the inflated tree, the view a fragment hands back from its
   * view-creation callback. The return type is narrowed from View to WindowInsetRelativeLayout,
   * which bind's cast guarantees.
   */
  @Override
  @NonNull
  public WindowInsetRelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent. LayoutInflater then ignores the layout_* attributes on the layout's
   * root element, because there is no parent to build layout params from. Use the three-argument
   * form when the result will be placed in a known container.
   */
  @NonNull
  public static FragmentReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
   * non-null, because the method calls parent.addView on it directly. A null parent with
   * attachToParent false is accepted and behaves like the one-argument form.
   */
  @NonNull
  public static FragmentReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when the caller asked for it, so that inflate
    // returns the layout's own root rather than the parent. Passing parent still lets
    // LayoutInflater build layout params for the root from the parent's type.
    View root = inflater.inflate(R.layout.fragment_receive, parent, false);
    // Attaching happens here instead of inside LayoutInflater. The root's layout params have
    // already been built from parent, so addView keeps them.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment. If a lookup then fails, the view has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Fails with a NullPointerException if any required id is absent, or with a ClassCastException
   * if a view's class does not match its field or if the root is not a WindowInsetRelativeLayout.
   * The lookups do not check the root view itself against the ids, only what lies beneath it.
   */
  @NonNull
  public static FragmentReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Every failed check breaks out of this labeled block, skipping the return and landing on the
    // error code below it. At that point id still holds the id of the lookup that failed.
    missingId: {
      // This is the first lookup, so if rootView is not a ViewGroup it has no children to search
      // and bind reports fragment_delivery_base_tab as missing.
      id = R.id.fragment_delivery_base_tab;
      // findChildViewById is generic. The result is cast to the declared type at this assignment,
      // so a view with the right id but an unrelated class throws ClassCastException here, not the
      // missing-view exception.
      AlreadyGetTab fragmentDeliveryBaseTab = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryBaseTab == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_arrow_send_together;
      ImageView fragmentDeliveryNewArrowSendTogether = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewArrowSendTogether == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_bottom_part_count;
      RelativeLayout fragmentDeliveryNewBottomPartCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewBottomPartCount == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_camera;
      ImageView fragmentDeliveryNewCamera = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewCamera == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_center_pic;
      FrameLayout fragmentDeliveryNewCenterPic = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewCenterPic == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_choose_all;
      TextView fragmentDeliveryNewChooseAll = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewChooseAll == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_complete;
      TextView fragmentDeliveryNewComplete = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewComplete == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_complete_banner_close;
      ImageView fragmentDeliveryNewCompleteBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewCompleteBannerClose == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_complete_banner_des;
      TextView fragmentDeliveryNewCompleteBannerDes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewCompleteBannerDes == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_complete_banner_part;
      LinearLayout fragmentDeliveryNewCompleteBannerPart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewCompleteBannerPart == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_complete_ele_order_part;
      RelativeLayout fragmentDeliveryNewCompleteEleOrderPart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewCompleteEleOrderPart == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_complete_ele_order_part_close;
      ImageView fragmentDeliveryNewCompleteEleOrderPartClose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewCompleteEleOrderPartClose == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_complete_ele_order_part_des;
      TextView fragmentDeliveryNewCompleteEleOrderPartDes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewCompleteEleOrderPartDes == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_complete_ele_order_part_to_set;
      TextView fragmentDeliveryNewCompleteEleOrderPartToSet = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewCompleteEleOrderPartToSet == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_edit;
      TextView fragmentDeliveryNewEdit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewEdit == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_edit_part;
      FrameLayout fragmentDeliveryNewEditPart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewEditPart == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_float_button;
      FloatADButton fragmentDeliveryNewFloatButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewFloatButton == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_guide_invisible;
      TextView fragmentDeliveryNewGuideInvisible = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewGuideInvisible == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_print_how_many;
      TextView fragmentDeliveryNewPrintHowMany = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewPrintHowMany == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_qr_container;
      LinearLayout fragmentDeliveryNewQrContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewQrContainer == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_qr_image;
      ImageView fragmentDeliveryNewQrImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewQrImage == null) {
        break missingId;
      }

      // The lookup order follows the field order and does not depend on the layout. When several
      // ids are absent, only the first one in this sequence is reported; after fixing it, the next
      // run may report another.
      id = R.id.fragment_delivery_new_qr_qr;
      QRCodeView fragmentDeliveryNewQrQr = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewQrQr == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_qr_tips;
      TextView fragmentDeliveryNewQrTips = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewQrTips == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_qr_tips2;
      TextView fragmentDeliveryNewQrTips2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewQrTips2 == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_qr_tips_center;
      TextView fragmentDeliveryNewQrTipsCenter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewQrTipsCenter == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_rl_search;
      QMUIRoundRelativeLayout fragmentDeliveryNewRlSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewRlSearch == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_send_together_part;
      FrameLayout fragmentDeliveryNewSendTogetherPart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewSendTogetherPart == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_send_together_part_click_zone;
      RelativeLayout fragmentDeliveryNewSendTogetherPartClickZone = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewSendTogetherPartClickZone == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_send_together_part_count;
      TextView fragmentDeliveryNewSendTogetherPartCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewSendTogetherPartCount == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_viewpager;
      ViewPager fragmentDeliveryNewViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewViewpager == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_voice;
      ImageView fragmentDeliveryNewVoice = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewVoice == null) {
        break missingId;
      }

      id = R.id.fragment_gift_float_button;
      GiftFloatButton fragmentGiftFloatButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGiftFloatButton == null) {
        break missingId;
      }

      id = R.id.fragment_new_wait_got_empty;
      LinearLayout fragmentNewWaitGotEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewWaitGotEmpty == null) {
        break missingId;
      }

      id = R.id.fragment_search_iv_tip;
      ImageView fragmentSearchIvTip = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearchIvTip == null) {
        break missingId;
      }

      id = R.id.fragment_search_vs_news;
      ViewSwitcher fragmentSearchVsNews = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearchVsNews == null) {
        break missingId;
      }

      // The declared type here is View, so the implicit cast always succeeds once the id is found.
      id = R.id.fragment_wait_got_line;
      View fragmentWaitGotLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWaitGotLine == null) {
        break missingId;
      }

      id = R.id.fragment_wait_got_tips;
      TextView fragmentWaitGotTips = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWaitGotTips == null) {
        break missingId;
      }

      id = R.id.fragment_wait_got_tv_online_order;
      TextView fragmentWaitGotTvOnlineOrder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWaitGotTvOnlineOrder == null) {
        break missingId;
      }

      id = R.id.fragment_wait_got_tv_show_qrcode;
      TextView fragmentWaitGotTvShowQrcode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWaitGotTvShowQrcode == null) {
        break missingId;
      }

      id = R.id.iv_batch_eye;
      ImageView ivBatchEye = ViewBindings.findChildViewById(rootView, id);
      if (ivBatchEye == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.receive_guide_bg_shadow;
      View receiveGuideBgShadow = ViewBindings.findChildViewById(rootView, id);
      if (receiveGuideBgShadow == null) {
        break missingId;
      }

      id = R.id.receive_guide_iv_title;
      ImageView receiveGuideIvTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiveGuideIvTitle == null) {
        break missingId;
      }

      id = R.id.receive_guide_ll_content;
      LinearLayout receiveGuideLlContent = ViewBindings.findChildViewById(rootView, id);
      if (receiveGuideLlContent == null) {
        break missingId;
      }

      id = R.id.receive_guide_rl_title;
      RelativeLayout receiveGuideRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiveGuideRlTitle == null) {
        break missingId;
      }

      id = R.id.receive_guide_rv_step;
      RecyclerView receiveGuideRvStep = ViewBindings.findChildViewById(rootView, id);
      if (receiveGuideRvStep == null) {
        break missingId;
      }

      id = R.id.receive_guide_tv_title;
      TextView receiveGuideTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiveGuideTvTitle == null) {
        break missingId;
      }

      // This cast is not an id lookup and runs after all the receive_guide lookups. A root of the
      // wrong type therefore fails here only once every earlier id has been found, and it throws
      // ClassCastException, not the missing-view message.
      WindowInsetRelativeLayout rootView2 = (WindowInsetRelativeLayout) rootView;

      // The lookups after the cast follow the same pattern and can still break to the error path,
      // but the cast result is kept only for the constructor call.
      id = R.id.surface;
      View surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.tabSegment;
      QMUITabSegment tabSegment = ViewBindings.findChildViewById(rootView, id);
      if (tabSegment == null) {
        break missingId;
      }

      // Bound from the id top_bar and exposed as topBar; the field names change the id's
      // underscores into camel case, as in the other lookups.
      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // This is the last required id. Passing this check means that all lookups succeeded and the
      // constructor receives no nulls.
      id = R.id.view_filter;
      OrderListFilterView viewFilter = ViewBindings.findChildViewById(rootView, id);
      if (viewFilter == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order. The root is passed twice:
      // once cast inline for rootView_, and once as rootView2 for the public rootView field.
      return new FragmentReceiveBinding((WindowInsetRelativeLayout) rootView,
          fragmentDeliveryBaseTab, fragmentDeliveryNewArrowSendTogether,
          fragmentDeliveryNewBottomPartCount, fragmentDeliveryNewCamera,
          fragmentDeliveryNewCenterPic, fragmentDeliveryNewChooseAll, fragmentDeliveryNewComplete,
          fragmentDeliveryNewCompleteBannerClose, fragmentDeliveryNewCompleteBannerDes,
          fragmentDeliveryNewCompleteBannerPart, fragmentDeliveryNewCompleteEleOrderPart,
          fragmentDeliveryNewCompleteEleOrderPartClose, fragmentDeliveryNewCompleteEleOrderPartDes,
          fragmentDeliveryNewCompleteEleOrderPartToSet, fragmentDeliveryNewEdit,
          fragmentDeliveryNewEditPart, fragmentDeliveryNewFloatButton,
          fragmentDeliveryNewGuideInvisible, fragmentDeliveryNewPrintHowMany,
          fragmentDeliveryNewQrContainer, fragmentDeliveryNewQrImage, fragmentDeliveryNewQrQr,
          fragmentDeliveryNewQrTips, fragmentDeliveryNewQrTips2, fragmentDeliveryNewQrTipsCenter,
          fragmentDeliveryNewRlSearch, fragmentDeliveryNewSendTogetherPart,
          fragmentDeliveryNewSendTogetherPartClickZone, fragmentDeliveryNewSendTogetherPartCount,
          fragmentDeliveryNewViewpager, fragmentDeliveryNewVoice, fragmentGiftFloatButton,
          fragmentNewWaitGotEmpty, fragmentSearchIvTip, fragmentSearchVsNews, fragmentWaitGotLine,
          fragmentWaitGotTips, fragmentWaitGotTvOnlineOrder, fragmentWaitGotTvShowQrcode, ivBatchEye,
          ivFilter, receiveGuideBgShadow, receiveGuideIvTitle, receiveGuideLlContent,
          receiveGuideRlTitle, receiveGuideRvStep, receiveGuideTvTitle, rootView2, surface,
          tabSegment, topBar, viewFilter);
    }
    // Reached only through a break, so id is the resource id of the first view not found.
    // getResourceName returns the full package:type/entry form. For example, a missing iv_filter
    // yields "com.eltara.courier:id/iv_filter".
    String missingId = rootView.getResources().getResourceName(id);
    // The message becomes "Missing required view with ID: " followed by that name, so a crash log
    // names the absent view directly. No partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
