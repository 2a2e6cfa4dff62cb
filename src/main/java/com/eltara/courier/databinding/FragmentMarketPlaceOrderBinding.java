/*
 * Gives typed access to the views of the layout R.layout.fragment_market_place_order, for a screen
 * whose one shared comment is "快递超市下单". The inflate overloads build the view tree from that layout
 * and hand its root to bind. bind looks up each required child by id, in a fixed order, and passes
 * the views it finds to the private constructor, which stores them in public final fields. Once
 * the binding exists, callers read those fields or call getRoot(), and they never need to look a
 * view up by id again. If any required id is absent, bind creates no binding and throws an
 * exception that names the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * 快递超市下单
 */
public final class FragmentMarketPlaceOrderBinding implements ViewBinding {
  /**
   * Holds the inflated layout root, the same object that bind received. It stays private and is
   * exposed only through getRoot(), so callers cannot replace it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the only EditText in the binding, so any text the user types on this screen must be
   * read from this field.
   */
  @NonNull
  public final EditText etCargoName;

  @NonNull
  public final TextView fragmentMarketPlaceOrderFailReason;

  @NonNull
  public final TextView fragmentMarketPlaceOrderIdCardNumber;

  @NonNull
  public final RelativeLayout fragmentMarketPlaceOrderIdInfoContainer;

  @NonNull
  public final TextView fragmentMarketPlaceOrderIdName;

  @NonNull
  public final CheckBox fragmentMarketPlaceOrderProtocolCb;

  @NonNull
  public final LinearLayout fragmentMarketPlaceOrderProtocolContainer;

  @NonNull
  public final TextView fragmentMarketPlaceOrderTextIdInfo;

  @NonNull
  public final ImageView ivDestination;

  @NonNull
  public final ImageView ivExpCompanyLogo;

  @NonNull
  public final ImageView ivGo2RecAddressbook;

  @NonNull
  public final ImageView ivGo2SendAddressbook;

  @NonNull
  public final ImageView ivGotoOrderRunning;

  @NonNull
  public final ImageView ivMktSepRec;

  @NonNull
  public final ImageView ivMktSepSend;

  @NonNull
  public final ImageView ivQuickGetCargo;

  @NonNull
  public final ImageView ivSelectCompany;

  @NonNull
  public final ImageView ivShippingOrderBg;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llChoosePaymode;

  @NonNull
  public final LinearLayout llChooseValueAddedServices;

  @NonNull
  public final LinearLayout llCompanyList;

  @NonNull
  public final LinearLayout llDynamic;

  @NonNull
  public final LinearLayout llMarketSpecialService;

  /**
   * Refers to the same RelativeLayout object as rootView, because bind casts the root rather than
   * looking it up by id. Changing this view's visibility or layout params therefore changes the
   * whole screen.
   */
  @NonNull
  public final RelativeLayout llParent;

  @NonNull
  public final RelativeLayout rlCargoInput;

  /**
   * 进行中订单
   */
  @NonNull
  public final RelativeLayout rlOrderRunning;

  @NonNull
  public final RelativeLayout rlayoutChooseExpCompany;

  @NonNull
  public final RelativeLayout rlayoutReceivePeopleDetailInfo;

  @NonNull
  public final RelativeLayout rlayoutSendPeopleDetailInfo;

  @NonNull
  public final ScrollView scrollviewMarketOrder;

  @NonNull
  public final TextView tvCargoNameLabel;

  /**
   * 选择快递公司
   */
  @NonNull
  public final TextView tvChooseCompany;

  @NonNull
  public final TextView tvMarketCompanyInfo;

  @NonNull
  public final TextView tvMarketPaymode;

  @NonNull
  public final TextView tvMarketStateTips;

  /**
   * 增值服务入口
   */
  @NonNull
  public final TextView tvMarketValueAddedServices;

  /**
   * 进行中订单
   */
  @NonNull
  public final TextView tvOrderRunning;

  /**
   * 拍单下单
   */
  @NonNull
  public final TextView tvPlaceOrderByPic;

  @NonNull
  public final TextView tvReceiveName;

  @NonNull
  public final TextView tvReceivePhone;

  @NonNull
  public final TextView tvReciveAddress;

  @NonNull
  public final TextView tvSendName;

  @NonNull
  public final TextView tvSendPhone;

  @NonNull
  public final TextView tvSentAddress;

  @NonNull
  public final TextView tvShippingOrderCount;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Performs no null checks and no lookups of its own. It relies on bind having already found
   * every view, and it is private, so bind is the only way to create a binding. The argument order
   * must match the field order that bind passes at its return statement.
   */
  private FragmentMarketPlaceOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etCargoName, @NonNull TextView fragmentMarketPlaceOrderFailReason,
      @NonNull TextView fragmentMarketPlaceOrderIdCardNumber,
      @NonNull RelativeLayout fragmentMarketPlaceOrderIdInfoContainer,
      @NonNull TextView fragmentMarketPlaceOrderIdName,
      @NonNull CheckBox fragmentMarketPlaceOrderProtocolCb,
      @NonNull LinearLayout fragmentMarketPlaceOrderProtocolContainer,
      @NonNull TextView fragmentMarketPlaceOrderTextIdInfo, @NonNull ImageView ivDestination,
      @NonNull ImageView ivExpCompanyLogo, @NonNull ImageView ivGo2RecAddressbook,
      @NonNull ImageView ivGo2SendAddressbook, @NonNull ImageView ivGotoOrderRunning,
      @NonNull ImageView ivMktSepRec, @NonNull ImageView ivMktSepSend,
      @NonNull ImageView ivQuickGetCargo, @NonNull ImageView ivSelectCompany,
      @NonNull ImageView ivShippingOrderBg, @NonNull ImageView ivStart,
      @NonNull LinearLayout llChoosePaymode, @NonNull LinearLayout llChooseValueAddedServices,
      @NonNull LinearLayout llCompanyList, @NonNull LinearLayout llDynamic,
      @NonNull LinearLayout llMarketSpecialService, @NonNull RelativeLayout llParent,
      @NonNull RelativeLayout rlCargoInput, @NonNull RelativeLayout rlOrderRunning,
      @NonNull RelativeLayout rlayoutChooseExpCompany,
      @NonNull RelativeLayout rlayoutReceivePeopleDetailInfo,
      @NonNull RelativeLayout rlayoutSendPeopleDetailInfo,
      @NonNull ScrollView scrollviewMarketOrder, @NonNull TextView tvCargoNameLabel,
      @NonNull TextView tvChooseCompany, @NonNull TextView tvMarketCompanyInfo,
      @NonNull TextView tvMarketPaymode, @NonNull TextView tvMarketStateTips,
      @NonNull TextView tvMarketValueAddedServices, @NonNull TextView tvOrderRunning,
      @NonNull TextView tvPlaceOrderByPic, @NonNull TextView tvReceiveName,
      @NonNull TextView tvReceivePhone, @NonNull TextView tvReciveAddress,
      @NonNull TextView tvSendName, @NonNull TextView tvSendPhone,
      @NonNull TextView tvSentAddress, @NonNull TextView tvShippingOrderCount,
      @NonNull View viewDivider) {
    // Each assignment copies one constructor argument into the field of the same name, with no
    // copying or wrapping of the views.
    this.rootView = rootView;
    this.etCargoName = etCargoName;
    this.fragmentMarketPlaceOrderFailReason = fragmentMarketPlaceOrderFailReason;
    this.fragmentMarketPlaceOrderIdCardNumber = fragmentMarketPlaceOrderIdCardNumber;
    this.fragmentMarketPlaceOrderIdInfoContainer = fragmentMarketPlaceOrderIdInfoContainer;
    this.fragmentMarketPlaceOrderIdName = fragmentMarketPlaceOrderIdName;
    this.fragmentMarketPlaceOrderProtocolCb = fragmentMarketPlaceOrderProtocolCb;
    this.fragmentMarketPlaceOrderProtocolContainer = fragmentMarketPlaceOrderProtocolContainer;
    this.fragmentMarketPlaceOrderTextIdInfo = fragmentMarketPlaceOrderTextIdInfo;
    this.ivDestination = ivDestination;
    this.ivExpCompanyLogo = ivExpCompanyLogo;
    this.ivGo2RecAddressbook = ivGo2RecAddressbook;
    this.ivGo2SendAddressbook = ivGo2SendAddressbook;
    this.ivGotoOrderRunning = ivGotoOrderRunning;
    this.ivMktSepRec = ivMktSepRec;
    this.ivMktSepSend = ivMktSepSend;
    this.ivQuickGetCargo = ivQuickGetCargo;
    this.ivSelectCompany = ivSelectCompany;
    this.ivShippingOrderBg = ivShippingOrderBg;
    this.ivStart = ivStart;
    this.llChoosePaymode = llChoosePaymode;
    this.llChooseValueAddedServices = llChooseValueAddedServices;
    this.llCompanyList = llCompanyList;
    this.llDynamic = llDynamic;
    this.llMarketSpecialService = llMarketSpecialService;
    this.llParent = llParent;
    this.rlCargoInput = rlCargoInput;
    this.rlOrderRunning = rlOrderRunning;
    this.rlayoutChooseExpCompany = rlayoutChooseExpCompany;
    this.rlayoutReceivePeopleDetailInfo = rlayoutReceivePeopleDetailInfo;
    this.rlayoutSendPeopleDetailInfo = rlayoutSendPeopleDetailInfo;
    this.scrollviewMarketOrder = scrollviewMarketOrder;
    this.tvCargoNameLabel = tvCargoNameLabel;
    this.tvChooseCompany = tvChooseCompany;
    this.tvMarketCompanyInfo = tvMarketCompanyInfo;
    this.tvMarketPaymode = tvMarketPaymode;
    this.tvMarketStateTips = tvMarketStateTips;
    this.tvMarketValueAddedServices = tvMarketValueAddedServices;
    this.tvOrderRunning = tvOrderRunning;
    this.tvPlaceOrderByPic = tvPlaceOrderByPic;
    this.tvReceiveName = tvReceiveName;
    this.tvReceivePhone = tvReceivePhone;
    this.tvReciveAddress = tvReciveAddress;
    this.tvSendName = tvSendName;
    this.tvSendPhone = tvSendPhone;
    this.tvSentAddress = tvSentAddress;
    this.tvShippingOrderCount = tvShippingOrderCount;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the RelativeLayout root that bind received. Callers usually hand this view to the
   * framework as the screen's content view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Because no parent is supplied, the root's layout
   * params are not generated from any container. Use the three-argument form when the parent's
   * layout params matter.
   */
  @NonNull
  public static FragmentMarketPlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or the addView call throws a
   * NullPointerException. If attachToParent is false, parent may be null.
   */
  @NonNull
  public static FragmentMarketPlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when the caller asked to attach. The inflater then
    // returns the layout's own root, not the parent, and that root is what bind needs. A non-null
    // parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.fragment_market_place_order, parent, false);
    // The root is attached by hand after inflation, because inflation ran with attachToRoot false.
    // Doing it this way adds the root to parent as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view returned here is the inflated root, so bind always starts its search from the
    // layout's top-level view.
    return bind(root);
  }

  /**
   * Works both on freshly inflated views and on a root view created elsewhere. In the second case,
   * rootView must be a RelativeLayout containing every required id. It returns a binding only if
   * all lookups succeed. If an id is missing, it throws a NullPointerException. If the root or a
   * found view has an unexpected class, a ClassCastException is thrown instead.
   */
  @NonNull
  public static FragmentMarketPlaceOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block contains every lookup and ends in the return. A break jumps to the code
    // after the block. That code runs only when a lookup fails, and by then id still holds the id
    // that failed.
    missingId: {
      // Lookups run in a fixed order and stop at the first failure, so later ids are never
      // checked. For example, if et_cargo_name is found but
      // fragment_market_place_order_fail_reason is not, id holds the second id when the block
      // exits. The message then names only that id, even if other ids are also missing.
      id = R.id.et_cargo_name;
      // findChildViewById searches the descendants of rootView. The result is cast to the declared
      // type on assignment, so a view with this id but a different class fails here with a
      // ClassCastException, not a null.
      EditText etCargoName = ViewBindings.findChildViewById(rootView, id);
      // A null result is the only signal of a missing view. Each check is placed before the next
      // id is assigned, so the failing id is preserved for the message.
      if (etCargoName == null) {
        break missingId;
      }

      id = R.id.fragment_market_place_order_fail_reason;
      // Every following lookup repeats the same three steps: assign the id, search, break on null.
      // A new required view must follow that pattern and also be added to the constructor call at
      // the end.
      TextView fragmentMarketPlaceOrderFailReason = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMarketPlaceOrderFailReason == null) {
        break missingId;
      }

      id = R.id.fragment_market_place_order_id_card_number;
      TextView fragmentMarketPlaceOrderIdCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMarketPlaceOrderIdCardNumber == null) {
        break missingId;
      }

      id = R.id.fragment_market_place_order_id_info_container;
      RelativeLayout fragmentMarketPlaceOrderIdInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMarketPlaceOrderIdInfoContainer == null) {
        break missingId;
      }

      id = R.id.fragment_market_place_order_id_name;
      TextView fragmentMarketPlaceOrderIdName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMarketPlaceOrderIdName == null) {
        break missingId;
      }

      id = R.id.fragment_market_place_order_protocol_cb;
      CheckBox fragmentMarketPlaceOrderProtocolCb = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMarketPlaceOrderProtocolCb == null) {
        break missingId;
      }

      id = R.id.fragment_market_place_order_protocol_container;
      LinearLayout fragmentMarketPlaceOrderProtocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMarketPlaceOrderProtocolContainer == null) {
        break missingId;
      }

      id = R.id.fragment_market_place_order_text_id_info;
      TextView fragmentMarketPlaceOrderTextIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMarketPlaceOrderTextIdInfo == null) {
        break missingId;
      }

      id = R.id.iv_destination;
      ImageView ivDestination = ViewBindings.findChildViewById(rootView, id);
      if (ivDestination == null) {
        break missingId;
      }

      id = R.id.iv_exp_company_logo;
      ImageView ivExpCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivExpCompanyLogo == null) {
        break missingId;
      }

      id = R.id.iv_go2_rec_addressbook;
      ImageView ivGo2RecAddressbook = ViewBindings.findChildViewById(rootView, id);
      if (ivGo2RecAddressbook == null) {
        break missingId;
      }

      id = R.id.iv_go2_send_addressbook;
      ImageView ivGo2SendAddressbook = ViewBindings.findChildViewById(rootView, id);
      if (ivGo2SendAddressbook == null) {
        break missingId;
      }

      id = R.id.iv_goto_order_running;
      ImageView ivGotoOrderRunning = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoOrderRunning == null) {
        break missingId;
      }

      id = R.id.iv_mkt_sep_rec;
      ImageView ivMktSepRec = ViewBindings.findChildViewById(rootView, id);
      if (ivMktSepRec == null) {
        break missingId;
      }

      id = R.id.iv_mkt_sep_send;
      ImageView ivMktSepSend = ViewBindings.findChildViewById(rootView, id);
      if (ivMktSepSend == null) {
        break missingId;
      }

      id = R.id.iv_quick_get_cargo;
      ImageView ivQuickGetCargo = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickGetCargo == null) {
        break missingId;
      }

      id = R.id.iv_select_company;
      ImageView ivSelectCompany = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCompany == null) {
        break missingId;
      }

      id = R.id.iv_shipping_order_bg;
      ImageView ivShippingOrderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivShippingOrderBg == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ll_choose_paymode;
      LinearLayout llChoosePaymode = ViewBindings.findChildViewById(rootView, id);
      if (llChoosePaymode == null) {
        break missingId;
      }

      id = R.id.ll_choose_value_added_services;
      LinearLayout llChooseValueAddedServices = ViewBindings.findChildViewById(rootView, id);
      if (llChooseValueAddedServices == null) {
        break missingId;
      }

      id = R.id.ll_company_list;
      LinearLayout llCompanyList = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyList == null) {
        break missingId;
      }

      id = R.id.ll_dynamic;
      LinearLayout llDynamic = ViewBindings.findChildViewById(rootView, id);
      if (llDynamic == null) {
        break missingId;
      }

      id = R.id.ll_market_special_service;
      LinearLayout llMarketSpecialService = ViewBindings.findChildViewById(rootView, id);
      if (llMarketSpecialService == null) {
        break missingId;
      }

      // This step does not look up an id or update id. It casts the root itself, so a root that is
      // not a RelativeLayout fails here with a ClassCastException, after the earlier lookups have
      // already succeeded.
      RelativeLayout llParent = (RelativeLayout) rootView;

      // Lookups continue after the root cast. A missing id from this point on is reported exactly
      // as before, because id is assigned again before each search.
      id = R.id.rl_cargo_input;
      RelativeLayout rlCargoInput = ViewBindings.findChildViewById(rootView, id);
      if (rlCargoInput == null) {
        break missingId;
      }

      id = R.id.rl_order_running;
      RelativeLayout rlOrderRunning = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderRunning == null) {
        break missingId;
      }

      id = R.id.rlayout_choose_exp_company;
      RelativeLayout rlayoutChooseExpCompany = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutChooseExpCompany == null) {
        break missingId;
      }

      id = R.id.rlayout_receive_people_detail_info;
      RelativeLayout rlayoutReceivePeopleDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutReceivePeopleDetailInfo == null) {
        break missingId;
      }

      id = R.id.rlayout_send_people_detail_info;
      RelativeLayout rlayoutSendPeopleDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutSendPeopleDetailInfo == null) {
        break missingId;
      }

      id = R.id.scrollview_market_order;
      ScrollView scrollviewMarketOrder = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewMarketOrder == null) {
        break missingId;
      }

      id = R.id.tv_cargo_name_label;
      TextView tvCargoNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_choose_company;
      TextView tvChooseCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCompany == null) {
        break missingId;
      }

      id = R.id.tv_market_company_info;
      TextView tvMarketCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_market_paymode;
      TextView tvMarketPaymode = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPaymode == null) {
        break missingId;
      }

      id = R.id.tv_market_state_tips;
      TextView tvMarketStateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketStateTips == null) {
        break missingId;
      }

      id = R.id.tv_market_value_added_services;
      TextView tvMarketValueAddedServices = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketValueAddedServices == null) {
        break missingId;
      }

      id = R.id.tv_order_running;
      TextView tvOrderRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRunning == null) {
        break missingId;
      }

      id = R.id.tv_place_order_by_pic;
      TextView tvPlaceOrderByPic = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceOrderByPic == null) {
        break missingId;
      }

      id = R.id.tv_receive_name;
      TextView tvReceiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveName == null) {
        break missingId;
      }

      id = R.id.tv_receive_phone;
      TextView tvReceivePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivePhone == null) {
        break missingId;
      }

      id = R.id.tv_recive_address;
      TextView tvReciveAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReciveAddress == null) {
        break missingId;
      }

      id = R.id.tv_send_name;
      TextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }

      id = R.id.tv_send_phone;
      TextView tvSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPhone == null) {
        break missingId;
      }

      id = R.id.tv_sent_address;
      TextView tvSentAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSentAddress == null) {
        break missingId;
      }

      id = R.id.tv_shipping_order_count;
      TextView tvShippingOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingOrderCount == null) {
        break missingId;
      }

      // viewDivider is the last required view. If this lookup succeeds, every required id was
      // found, and the block ends in the return below instead of breaking.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when no break has happened, so every argument is non-null. The root is cast
      // again here, and this cast cannot fail, because the earlier cast to llParent already
      // succeeded on the same object.
      return new FragmentMarketPlaceOrderBinding((RelativeLayout) rootView, etCargoName,
          fragmentMarketPlaceOrderFailReason, fragmentMarketPlaceOrderIdCardNumber,
          fragmentMarketPlaceOrderIdInfoContainer, fragmentMarketPlaceOrderIdName,
          fragmentMarketPlaceOrderProtocolCb, fragmentMarketPlaceOrderProtocolContainer,
          fragmentMarketPlaceOrderTextIdInfo, ivDestination, ivExpCompanyLogo, ivGo2RecAddressbook,
          ivGo2SendAddressbook, ivGotoOrderRunning, ivMktSepRec, ivMktSepSend, ivQuickGetCargo,
          ivSelectCompany, ivShippingOrderBg, ivStart, llChoosePaymode, llChooseValueAddedServices,
          llCompanyList, llDynamic, llMarketSpecialService, llParent, rlCargoInput, rlOrderRunning,
          rlayoutChooseExpCompany, rlayoutReceivePeopleDetailInfo, rlayoutSendPeopleDetailInfo,
          scrollviewMarketOrder, tvCargoNameLabel, tvChooseCompany, tvMarketCompanyInfo,
          tvMarketPaymode, tvMarketStateTips, tvMarketValueAddedServices, tvOrderRunning,
          tvPlaceOrderByPic, tvReceiveName, tvReceivePhone, tvReciveAddress, tvSendName,
          tvSendPhone, tvSentAddress, tvShippingOrderCount, viewDivider);
    }
    // Runs only after a break. getResourceName turns the integer id that failed into its resource
    // name, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not a null return. Callers therefore never receive a
    // partially bound object, and a layout that lacks a required view fails as soon as bind is
    // called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
