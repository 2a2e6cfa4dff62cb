/*
 * Inflates the page_unpay_order_detail layout and holds a typed, final reference to each required
 * view in it, so screen code reads fields instead of looking up ids itself. Either inflate
 * overload builds the view tree and hands its root to bind; a caller can also pass an already
 * inflated root straight to bind. bind looks up every id in a fixed order inside a labelled block,
 * and the first lookup that returns null leaves the block, so the shared id variable names the
 * absent view in the exception thrown after it. The private constructor runs only when every
 * lookup succeeded, so a built instance never holds a null field.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.order_detail.widget.CompanyItem;
import com.eltara.courier.order_detail.widget.DetailBottomButtonView;
import com.eltara.courier.order_detail.widget.DetailItem;
import com.eltara.courier.order_detail.widget.DetailTipView;
import com.eltara.courier.order_detail.widget.GetOrderInfoView;
import com.eltara.courier.order_detail.widget.GifLoader;
import com.eltara.courier.order_detail.widget.MyScrollView;
import com.eltara.courier.order_detail.widget.PeopleInfoView;

/**
 * Each instance is tied to one inflated view tree and keeps references to its views for as long as
 * the instance itself is held; all fields are final and set once, in the constructor.
 */
public final class PageUnpayOrderDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts whatever view it receives to
   * RelativeLayout, so the layout's top-level element must be one for binding to succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First view bind checks. Its id, head_get_dark, is the only one here without the
   * page_unpay_order_detail_ prefix, so search for that exact name when editing the layout.
   */
  @NonNull
  public final TextView headGetDark;

  @NonNull
  public final ImageView pageUnpayOrderDetailArrowMoreFee;

  @NonNull
  public final DetailItem pageUnpayOrderDetailBetterSendFee;

  @NonNull
  public final DetailBottomButtonView pageUnpayOrderDetailBottomButton;

  @NonNull
  public final FrameLayout pageUnpayOrderDetailBottomPart;

  @NonNull
  public final DetailItem pageUnpayOrderDetailCollection;

  @NonNull
  public final CompanyItem pageUnpayOrderDetailCompany;

  @NonNull
  public final ImageView pageUnpayOrderDetailContainerValinsCamera;

  /**
   * Container views like this one are bound with their layout type, so the layout element at this
   * id must stay a RelativeLayout or bind fails on the cast.
   */
  @NonNull
  public final RelativeLayout pageUnpayOrderDetailContainerValinsTell;

  /**
   * Declared with the custom scroll type. bind assigns the found view straight to this type, so if
   * the element at this id is some other class, the failure is a ClassCastException rather than
   * the missing-view exception.
   */
  @NonNull
  public final MyScrollView pageUnpayOrderDetailContent;

  @NonNull
  public final DetailItem pageUnpayOrderDetailDarkOrderFee;

  @NonNull
  public final DetailItem pageUnpayOrderDetailDelivery;

  @NonNull
  public final DetailItem pageUnpayOrderDetailDepartment;

  @NonNull
  public final DetailItem pageUnpayOrderDetailElecAccount;

  @NonNull
  public final ImageView pageUnpayOrderDetailExchange;

  @NonNull
  public final DetailItem pageUnpayOrderDetailFeeAccount;

  @NonNull
  public final DetailItem pageUnpayOrderDetailFreight;

  @NonNull
  public final GetOrderInfoView pageUnpayOrderDetailGetOrderInfo;

  @NonNull
  public final RelativeLayout pageUnpayOrderDetailInputGetCodePart;

  @NonNull
  public final ImageView pageUnpayOrderDetailInputGetCodeScan;

  @NonNull
  public final TextView pageUnpayOrderDetailInputGetCodeText;

  @NonNull
  public final DetailItem pageUnpayOrderDetailKuaidiNumber;

  /**
   * Typed only as View, so bind asks nothing of this element beyond being a view; the two exchange
   * line fields below are typed the same way.
   */
  @NonNull
  public final View pageUnpayOrderDetailLineBetweenSenderReceiver;

  @NonNull
  public final View pageUnpayOrderDetailLineExchangeBottom;

  @NonNull
  public final View pageUnpayOrderDetailLineExchangeTop;

  @NonNull
  public final LinearLayout pageUnpayOrderDetailLlExchange;

  @NonNull
  public final LinearLayout pageUnpayOrderDetailLlMoreFee;

  @NonNull
  public final LinearLayout pageUnpayOrderDetailLlValins;

  @NonNull
  public final DetailItem pageUnpayOrderDetailOtherFee;

  @NonNull
  public final DetailItem pageUnpayOrderDetailPackageFee;

  @NonNull
  public final ImageView pageUnpayOrderDetailPayWayArrow;

  @NonNull
  public final TextView pageUnpayOrderDetailPayWayTitle;

  @NonNull
  public final TextView pageUnpayOrderDetailPayWayTv;

  @NonNull
  public final RelativeLayout pageUnpayOrderDetailPayer;

  @NonNull
  public final ImageView pageUnpayOrderDetailPicLoadFail;

  @NonNull
  public final GifLoader pageUnpayOrderDetailPicLoading;

  /**
   * Sender and receiver share the PeopleInfoView type but are separate views under separate ids,
   * so the type alone will not catch the two being swapped.
   */
  @NonNull
  public final PeopleInfoView pageUnpayOrderDetailReceiverInfo;

  @NonNull
  public final RelativeLayout pageUnpayOrderDetailRlMoreFee;

  @NonNull
  public final PeopleInfoView pageUnpayOrderDetailSenderInfo;

  @NonNull
  public final DetailItem pageUnpayOrderDetailStamp;

  /**
   * Always the same object as rootView. bind puts the root itself into this slot without any id
   * lookup, so changes made through this field also apply to the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout pageUnpayOrderDetailSuperParent;

  /**
   * One of three DetailTipView fields (auth, more fee, stamp); each is found under its own id.
   */
  @NonNull
  public final DetailTipView pageUnpayOrderDetailTipAuth;

  @NonNull
  public final DetailTipView pageUnpayOrderDetailTipMoreFee;

  @NonNull
  public final DetailTipView pageUnpayOrderDetailTipStamp;

  @NonNull
  public final DetailItem pageUnpayOrderDetailTransFee;

  @NonNull
  public final TextView pageUnpayOrderDetailTvMoreFee;

  @NonNull
  public final DetailItem pageUnpayOrderDetailValins;

  @NonNull
  public final DetailItem pageUnpayOrderDetailValinsPay;

  @NonNull
  public final DetailItem pageUnpayOrderDetailVisitFee;

  @NonNull
  public final DetailItem pageUnpayOrderDetailVolume;

  @NonNull
  public final DetailItem pageUnpayOrderDetailWeight;

  @NonNull
  public final DetailItem pageUnpayOrderDetailWeightPackageCount;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores them.
   */
  private PageUnpayOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headGetDark, @NonNull ImageView pageUnpayOrderDetailArrowMoreFee,
      @NonNull DetailItem pageUnpayOrderDetailBetterSendFee,
      @NonNull DetailBottomButtonView pageUnpayOrderDetailBottomButton,
      @NonNull FrameLayout pageUnpayOrderDetailBottomPart,
      @NonNull DetailItem pageUnpayOrderDetailCollection,
      @NonNull CompanyItem pageUnpayOrderDetailCompany,
      @NonNull ImageView pageUnpayOrderDetailContainerValinsCamera,
      @NonNull RelativeLayout pageUnpayOrderDetailContainerValinsTell,
      @NonNull MyScrollView pageUnpayOrderDetailContent,
      @NonNull DetailItem pageUnpayOrderDetailDarkOrderFee,
      @NonNull DetailItem pageUnpayOrderDetailDelivery,
      @NonNull DetailItem pageUnpayOrderDetailDepartment,
      @NonNull DetailItem pageUnpayOrderDetailElecAccount,
      @NonNull ImageView pageUnpayOrderDetailExchange,
      @NonNull DetailItem pageUnpayOrderDetailFeeAccount,
      @NonNull DetailItem pageUnpayOrderDetailFreight,
      @NonNull GetOrderInfoView pageUnpayOrderDetailGetOrderInfo,
      @NonNull RelativeLayout pageUnpayOrderDetailInputGetCodePart,
      @NonNull ImageView pageUnpayOrderDetailInputGetCodeScan,
      @NonNull TextView pageUnpayOrderDetailInputGetCodeText,
      @NonNull DetailItem pageUnpayOrderDetailKuaidiNumber,
      @NonNull View pageUnpayOrderDetailLineBetweenSenderReceiver,
      @NonNull View pageUnpayOrderDetailLineExchangeBottom,
      @NonNull View pageUnpayOrderDetailLineExchangeTop,
      @NonNull LinearLayout pageUnpayOrderDetailLlExchange,
      @NonNull LinearLayout pageUnpayOrderDetailLlMoreFee,
      @NonNull LinearLayout pageUnpayOrderDetailLlValins,
      @NonNull DetailItem pageUnpayOrderDetailOtherFee,
      @NonNull DetailItem pageUnpayOrderDetailPackageFee,
      @NonNull ImageView pageUnpayOrderDetailPayWayArrow,
      @NonNull TextView pageUnpayOrderDetailPayWayTitle,
      @NonNull TextView pageUnpayOrderDetailPayWayTv,
      @NonNull RelativeLayout pageUnpayOrderDetailPayer,
      @NonNull ImageView pageUnpayOrderDetailPicLoadFail,
      @NonNull GifLoader pageUnpayOrderDetailPicLoading,
      @NonNull PeopleInfoView pageUnpayOrderDetailReceiverInfo,
      @NonNull RelativeLayout pageUnpayOrderDetailRlMoreFee,
      @NonNull PeopleInfoView pageUnpayOrderDetailSenderInfo,
      @NonNull DetailItem pageUnpayOrderDetailStamp,
      @NonNull RelativeLayout pageUnpayOrderDetailSuperParent,
      @NonNull DetailTipView pageUnpayOrderDetailTipAuth,
      @NonNull DetailTipView pageUnpayOrderDetailTipMoreFee,
      @NonNull DetailTipView pageUnpayOrderDetailTipStamp,
      @NonNull DetailItem pageUnpayOrderDetailTransFee, @NonNull TextView pageUnpayOrderDetailTvMoreFee,
      @NonNull DetailItem pageUnpayOrderDetailValins, @NonNull DetailItem pageUnpayOrderDetailValinsPay,
      @NonNull DetailItem pageUnpayOrderDetailVisitFee, @NonNull DetailItem pageUnpayOrderDetailVolume,
      @NonNull DetailItem pageUnpayOrderDetailWeight,
      @NonNull DetailItem pageUnpayOrderDetailWeightPackageCount) {
    // Assignments follow parameter order. Many parameters share a type (DetailItem above all), so
    // swapping two arguments in bind's call would still compile. Keep the field list, the
    // parameter list and bind's argument list aligned when adding or removing a view.
    this.rootView = rootView;
    this.headGetDark = headGetDark;
    this.pageUnpayOrderDetailArrowMoreFee = pageUnpayOrderDetailArrowMoreFee;
    this.pageUnpayOrderDetailBetterSendFee = pageUnpayOrderDetailBetterSendFee;
    this.pageUnpayOrderDetailBottomButton = pageUnpayOrderDetailBottomButton;
    this.pageUnpayOrderDetailBottomPart = pageUnpayOrderDetailBottomPart;
    this.pageUnpayOrderDetailCollection = pageUnpayOrderDetailCollection;
    this.pageUnpayOrderDetailCompany = pageUnpayOrderDetailCompany;
    this.pageUnpayOrderDetailContainerValinsCamera = pageUnpayOrderDetailContainerValinsCamera;
    this.pageUnpayOrderDetailContainerValinsTell = pageUnpayOrderDetailContainerValinsTell;
    this.pageUnpayOrderDetailContent = pageUnpayOrderDetailContent;
    this.pageUnpayOrderDetailDarkOrderFee = pageUnpayOrderDetailDarkOrderFee;
    this.pageUnpayOrderDetailDelivery = pageUnpayOrderDetailDelivery;
    this.pageUnpayOrderDetailDepartment = pageUnpayOrderDetailDepartment;
    this.pageUnpayOrderDetailElecAccount = pageUnpayOrderDetailElecAccount;
    this.pageUnpayOrderDetailExchange = pageUnpayOrderDetailExchange;
    this.pageUnpayOrderDetailFeeAccount = pageUnpayOrderDetailFeeAccount;
    this.pageUnpayOrderDetailFreight = pageUnpayOrderDetailFreight;
    this.pageUnpayOrderDetailGetOrderInfo = pageUnpayOrderDetailGetOrderInfo;
    this.pageUnpayOrderDetailInputGetCodePart = pageUnpayOrderDetailInputGetCodePart;
    this.pageUnpayOrderDetailInputGetCodeScan = pageUnpayOrderDetailInputGetCodeScan;
    this.pageUnpayOrderDetailInputGetCodeText = pageUnpayOrderDetailInputGetCodeText;
    this.pageUnpayOrderDetailKuaidiNumber = pageUnpayOrderDetailKuaidiNumber;
    this.pageUnpayOrderDetailLineBetweenSenderReceiver = pageUnpayOrderDetailLineBetweenSenderReceiver;
    this.pageUnpayOrderDetailLineExchangeBottom = pageUnpayOrderDetailLineExchangeBottom;
    this.pageUnpayOrderDetailLineExchangeTop = pageUnpayOrderDetailLineExchangeTop;
    this.pageUnpayOrderDetailLlExchange = pageUnpayOrderDetailLlExchange;
    this.pageUnpayOrderDetailLlMoreFee = pageUnpayOrderDetailLlMoreFee;
    this.pageUnpayOrderDetailLlValins = pageUnpayOrderDetailLlValins;
    this.pageUnpayOrderDetailOtherFee = pageUnpayOrderDetailOtherFee;
    this.pageUnpayOrderDetailPackageFee = pageUnpayOrderDetailPackageFee;
    this.pageUnpayOrderDetailPayWayArrow = pageUnpayOrderDetailPayWayArrow;
    this.pageUnpayOrderDetailPayWayTitle = pageUnpayOrderDetailPayWayTitle;
    this.pageUnpayOrderDetailPayWayTv = pageUnpayOrderDetailPayWayTv;
    this.pageUnpayOrderDetailPayer = pageUnpayOrderDetailPayer;
    this.pageUnpayOrderDetailPicLoadFail = pageUnpayOrderDetailPicLoadFail;
    this.pageUnpayOrderDetailPicLoading = pageUnpayOrderDetailPicLoading;
    this.pageUnpayOrderDetailReceiverInfo = pageUnpayOrderDetailReceiverInfo;
    this.pageUnpayOrderDetailRlMoreFee = pageUnpayOrderDetailRlMoreFee;
    this.pageUnpayOrderDetailSenderInfo = pageUnpayOrderDetailSenderInfo;
    this.pageUnpayOrderDetailStamp = pageUnpayOrderDetailStamp;
    this.pageUnpayOrderDetailSuperParent = pageUnpayOrderDetailSuperParent;
    this.pageUnpayOrderDetailTipAuth = pageUnpayOrderDetailTipAuth;
    this.pageUnpayOrderDetailTipMoreFee = pageUnpayOrderDetailTipMoreFee;
    this.pageUnpayOrderDetailTipStamp = pageUnpayOrderDetailTipStamp;
    this.pageUnpayOrderDetailTransFee = pageUnpayOrderDetailTransFee;
    this.pageUnpayOrderDetailTvMoreFee = pageUnpayOrderDetailTvMoreFee;
    this.pageUnpayOrderDetailValins = pageUnpayOrderDetailValins;
    this.pageUnpayOrderDetailValinsPay = pageUnpayOrderDetailValinsPay;
    this.pageUnpayOrderDetailVisitFee = pageUnpayOrderDetailVisitFee;
    this.pageUnpayOrderDetailVolume = pageUnpayOrderDetailVolume;
    this.pageUnpayOrderDetailWeight = pageUnpayOrderDetailWeight;
    this.pageUnpayOrderDetailWeightPackageCount = pageUnpayOrderDetailWeightPackageCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageUnpayOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageUnpayOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root. With true it would return parent
    // instead, and bind would cast and search the wrong tree.
    View root = inflater.inflate(R.layout.page_unpay_order_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so the same tree is searched whether or not it was added. If
    // bind throws here, root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static PageUnpayOrderDetailBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when the labelled block is left early it still holds the
    // id that came back null. The code after the block depends on this to name the absent view.
    int id;
    // Labelled block used as a forward jump: any break missingId skips the constructor call and
    // lands at the exception. Example: if page_unpay_order_detail_company is absent, the lookups
    // run through collection, the company lookup returns null, id keeps
    // R.id.page_unpay_order_detail_company, and no later id is searched.
    missingId: {
      // Ids are checked in alphabetical order of their names, and that order decides which one is
      // reported when several are absent. The root cast further down sits between stamp and
      // tip_auth for the same reason.
      id = R.id.head_get_dark;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself, and returns null when no view carries the id. The result is assigned to the
      // declared type of the local, so a view of the wrong class fails at this assignment.
      TextView headGetDark = ViewBindings.findChildViewById(rootView, id);
      // Each null check leads to the same exit. A null here also arises if rootView is not a
      // ViewGroup, since such a view has no children to search.
      if (headGetDark == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_arrow_more_fee;
      ImageView pageUnpayOrderDetailArrowMoreFee = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailArrowMoreFee == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_better_send_fee;
      DetailItem pageUnpayOrderDetailBetterSendFee = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailBetterSendFee == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_bottom_button;
      DetailBottomButtonView pageUnpayOrderDetailBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailBottomButton == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_bottom_part;
      FrameLayout pageUnpayOrderDetailBottomPart = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailBottomPart == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_collection;
      DetailItem pageUnpayOrderDetailCollection = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailCollection == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_company;
      CompanyItem pageUnpayOrderDetailCompany = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailCompany == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_container_valins_camera;
      ImageView pageUnpayOrderDetailContainerValinsCamera = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailContainerValinsCamera == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_container_valins_tell;
      RelativeLayout pageUnpayOrderDetailContainerValinsTell = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailContainerValinsTell == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_content;
      // The found view must be this custom scroll class. A plain ScrollView with the same id would
      // pass the null check and then fail the cast.
      MyScrollView pageUnpayOrderDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailContent == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_dark_order_fee;
      DetailItem pageUnpayOrderDetailDarkOrderFee = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailDarkOrderFee == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_delivery;
      DetailItem pageUnpayOrderDetailDelivery = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailDelivery == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_department;
      DetailItem pageUnpayOrderDetailDepartment = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailDepartment == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_elec_account;
      DetailItem pageUnpayOrderDetailElecAccount = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailElecAccount == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_exchange;
      ImageView pageUnpayOrderDetailExchange = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailExchange == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_fee_account;
      DetailItem pageUnpayOrderDetailFeeAccount = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailFeeAccount == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_freight;
      DetailItem pageUnpayOrderDetailFreight = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailFreight == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_get_order_info;
      GetOrderInfoView pageUnpayOrderDetailGetOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailGetOrderInfo == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_input_get_code_part;
      RelativeLayout pageUnpayOrderDetailInputGetCodePart = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailInputGetCodePart == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_input_get_code_scan;
      ImageView pageUnpayOrderDetailInputGetCodeScan = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailInputGetCodeScan == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_input_get_code_text;
      TextView pageUnpayOrderDetailInputGetCodeText = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailInputGetCodeText == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_kuaidi_number;
      DetailItem pageUnpayOrderDetailKuaidiNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailKuaidiNumber == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_line_between_sender_receiver;
      // Plain View local, so any kind of element with this id satisfies the lookup.
      View pageUnpayOrderDetailLineBetweenSenderReceiver = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailLineBetweenSenderReceiver == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_line_exchange_bottom;
      View pageUnpayOrderDetailLineExchangeBottom = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailLineExchangeBottom == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_line_exchange_top;
      View pageUnpayOrderDetailLineExchangeTop = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailLineExchangeTop == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_ll_exchange;
      LinearLayout pageUnpayOrderDetailLlExchange = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailLlExchange == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_ll_more_fee;
      LinearLayout pageUnpayOrderDetailLlMoreFee = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailLlMoreFee == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_ll_valins;
      LinearLayout pageUnpayOrderDetailLlValins = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailLlValins == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_other_fee;
      DetailItem pageUnpayOrderDetailOtherFee = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailOtherFee == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_package_fee;
      DetailItem pageUnpayOrderDetailPackageFee = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailPackageFee == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_pay_way_arrow;
      ImageView pageUnpayOrderDetailPayWayArrow = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailPayWayArrow == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_pay_way_title;
      TextView pageUnpayOrderDetailPayWayTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailPayWayTitle == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_pay_way_tv;
      TextView pageUnpayOrderDetailPayWayTv = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailPayWayTv == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_payer;
      RelativeLayout pageUnpayOrderDetailPayer = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailPayer == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_pic_load_fail;
      ImageView pageUnpayOrderDetailPicLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailPicLoadFail == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_pic_loading;
      GifLoader pageUnpayOrderDetailPicLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailPicLoading == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_receiver_info;
      PeopleInfoView pageUnpayOrderDetailReceiverInfo = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailReceiverInfo == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_rl_more_fee;
      RelativeLayout pageUnpayOrderDetailRlMoreFee = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailRlMoreFee == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_sender_info;
      PeopleInfoView pageUnpayOrderDetailSenderInfo = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailSenderInfo == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_stamp;
      DetailItem pageUnpayOrderDetailStamp = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailStamp == null) {
        break missingId;
      }

      // Not looked up, because the child search never matches rootView; the root itself fills this
      // slot. The cast throws ClassCastException for a root that is not a RelativeLayout. Because
      // it comes after the stamp lookup, an absent earlier id is still reported as missing first.
      RelativeLayout pageUnpayOrderDetailSuperParent = (RelativeLayout) rootView;

      // Lookups resume after the root cast. A missing id from here on is reported only if the root
      // already passed the cast above.
      id = R.id.page_unpay_order_detail_tip_auth;
      DetailTipView pageUnpayOrderDetailTipAuth = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailTipAuth == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_tip_more_fee;
      DetailTipView pageUnpayOrderDetailTipMoreFee = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailTipMoreFee == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_tip_stamp;
      DetailTipView pageUnpayOrderDetailTipStamp = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailTipStamp == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_trans_fee;
      DetailItem pageUnpayOrderDetailTransFee = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailTransFee == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_tv_more_fee;
      TextView pageUnpayOrderDetailTvMoreFee = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailTvMoreFee == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_valins;
      DetailItem pageUnpayOrderDetailValins = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailValins == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_valins_pay;
      DetailItem pageUnpayOrderDetailValinsPay = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailValinsPay == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_visit_fee;
      DetailItem pageUnpayOrderDetailVisitFee = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailVisitFee == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_volume;
      DetailItem pageUnpayOrderDetailVolume = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailVolume == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_weight;
      DetailItem pageUnpayOrderDetailWeight = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailWeight == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every lookup in the block gave a non-null
      // view of its declared type.
      id = R.id.page_unpay_order_detail_weight_package_count;
      DetailItem pageUnpayOrderDetailWeightPackageCount = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailWeightPackageCount == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. rootView goes in twice in
      // effect: once cast as the root and once, through pageUnpayOrderDetailSuperParent, as the
      // same object.
      return new PageUnpayOrderDetailBinding((RelativeLayout) rootView, headGetDark,
          pageUnpayOrderDetailArrowMoreFee, pageUnpayOrderDetailBetterSendFee,
          pageUnpayOrderDetailBottomButton, pageUnpayOrderDetailBottomPart,
          pageUnpayOrderDetailCollection, pageUnpayOrderDetailCompany,
          pageUnpayOrderDetailContainerValinsCamera, pageUnpayOrderDetailContainerValinsTell,
          pageUnpayOrderDetailContent, pageUnpayOrderDetailDarkOrderFee,
          pageUnpayOrderDetailDelivery, pageUnpayOrderDetailDepartment,
          pageUnpayOrderDetailElecAccount, pageUnpayOrderDetailExchange,
          pageUnpayOrderDetailFeeAccount, pageUnpayOrderDetailFreight,
          pageUnpayOrderDetailGetOrderInfo, pageUnpayOrderDetailInputGetCodePart,
          pageUnpayOrderDetailInputGetCodeScan, pageUnpayOrderDetailInputGetCodeText,
          pageUnpayOrderDetailKuaidiNumber, pageUnpayOrderDetailLineBetweenSenderReceiver,
          pageUnpayOrderDetailLineExchangeBottom, pageUnpayOrderDetailLineExchangeTop,
          pageUnpayOrderDetailLlExchange, pageUnpayOrderDetailLlMoreFee,
          pageUnpayOrderDetailLlValins, pageUnpayOrderDetailOtherFee,
          pageUnpayOrderDetailPackageFee, pageUnpayOrderDetailPayWayArrow,
          pageUnpayOrderDetailPayWayTitle, pageUnpayOrderDetailPayWayTv,
          pageUnpayOrderDetailPayer, pageUnpayOrderDetailPicLoadFail,
          pageUnpayOrderDetailPicLoading, pageUnpayOrderDetailReceiverInfo,
          pageUnpayOrderDetailRlMoreFee, pageUnpayOrderDetailSenderInfo,
          pageUnpayOrderDetailStamp, pageUnpayOrderDetailSuperParent,
          pageUnpayOrderDetailTipAuth, pageUnpayOrderDetailTipMoreFee,
          pageUnpayOrderDetailTipStamp, pageUnpayOrderDetailTransFee,
          pageUnpayOrderDetailTvMoreFee, pageUnpayOrderDetailValins,
          pageUnpayOrderDetailValinsPay, pageUnpayOrderDetailVisitFee,
          pageUnpayOrderDetailVolume, pageUnpayOrderDetailWeight,
          pageUnpayOrderDetailWeightPackageCount);
    }
    // Reached only through a break. getResourceName turns the saved id into its full name in
    // package:type/entry form, so a missing head_get_dark gives a name ending in
    // :id/head_get_dark.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it. A layout lacking any required view fails
    // here on the first bind, before any field could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
