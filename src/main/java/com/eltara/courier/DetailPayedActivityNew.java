/*
 * Shows a paid order in a two-tab ViewPager, with the order detail fragment at adapter position 0
 * and the logistics state fragment at position 1, and offers a bottom "more" menu of share, print,
 * stub, photo and copy actions. childCreateThing runs setup in a fixed order: title button, then
 * adapter and tabs built from the "expid" and "extra_data" intent extras, then the privilege
 * helper, the tab listener and an optional jump to the second tab. Most menu actions read data
 * from the detail fragment through the adapter. The electronic stub action loads the order JSON
 * once and caches it. The package photo item is added only after an asynchronous lookup returns
 * photos. onResume rechecks the early-warning privilege, and the result toggles the tab red dot
 * and the logistics fragment's tip.
 */
package com.eltara.courier;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.adapter.DetailPayedAdapter;
import com.eltara.courier.base.cache.UserPref;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.elesave.EleSavePage;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.market.privilege.helper.PrivilegeCheckHelper;
import com.eltara.courier.mine.view.exception_tell.ExceptionTellPage;
import com.eltara.courier.mine_new.helper.QueryPkgCodeShareHelper;
import com.eltara.courier.order_detail.helper.NormalOrderHelper;
import com.eltara.courier.order_detail.view.PrintRecordPage;
import com.eltara.courier.tools.share.ShareData;
import com.eltara.courier.tools.share.SocialShareData;
import com.eltara.courier.tools.share.SocialShareHelper;
import com.eltara.util.OrderInfoUtil;
import com.eltara.util.StringUtils;
import com.eltara.widget.BottomMenu;
import com.eltara.widget.MoreOperationMenu;
import com.eltara.widget.SendOrderToClientDialog;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailPayedActivityNew extends TitleFragmentActivity {
    //包裹照片
    private ArrayList<String> packageSource;
    private boolean hasPackagePic;

    public Handler mHanlder = new Handler();
    private NormalOrderHelper normalOrderHelper;
    /**
     * Order info loaded by toEleSave; once set, later stub requests reuse it without another
     * network call.
     */
    private JSONObject orderInfoJson;
    /**
     * Order id from the "expid" intent extra, set in initData; package-private so
     * MoreOperationCallBack can pass it to the exception feedback page.
     */
    String expid;
    private DetailPayedAdapter mDetailPayedAdapter;
    @FVBId(R.id.detail_payed_new_tab)
    private TabLayout mTab;
    @FVBId(R.id.order_detail_iv_right_dot)
    private ImageView mIvRightDot;
    private  PrivilegeCheckHelper privilegeCheckHelper;

    private final String MORE_OPERATION_ITEM_SHARE_NUMBER_BY_SMS = "短信发送单号给客户";
    private final String MORE_OPERATION_ITEM_SHARE_NUMBER_BY_WX = "微信发送单号给客户";
    private final String MORE_OPERATION_ITEM_SHARE_ORDER_INFO = "分享订单信息";
    private final String MORE_OPERATION_ITEM_SHARE_QUERY_PKG_CODE = "分享自助查单码";

    private final String MORE_OPERATION_ITEM_PRINT_COPY = "打印底单";
    private final String MORE_MENU_ITEM_PRINT_RECORD = "打印记录";
    private final String MORE_MENU_ITEM_EXCEPTION_TELL = "异常反馈";
    private final String MORE_MENU_ITEM_ELE_SAVE = "电子存根";
    private final String MORE_MENU_ITEM_PACKAGE_PIC = "包裹照片";
    private final String MORE_MENU_ITEM_COPY_ORDER = "复制订单";
    /**
     * Labels shown by the bottom menu, in insertion order. The click handler switches on these
     * same strings, so a label added here needs a matching case there.
     */
    private final List<String> moreOperationMenuItems = new ArrayList<>();
    // 是否使用新版更多菜单
    private final boolean useNewMenu = true;
    private final boolean isPDOOrder = 1 == 1;
    /**
     * Taken from the boolean "extra_data" intent extra; when true, initMoreMenuItems trims the
     * menu and hides the more button.
     */
    private boolean is3MonthsAgoOrder = false;
    /**
     * Opens directly on the second tab when the launching intent sets "isTransStatusClick"; it
     * relies on initData having already attached the adapter, which childCreateThing ensures.
     */
    private void checkSource(){
        boolean isTransStatusClick = getIntent().getBooleanExtra("isTransStatusClick", false);
        if (isTransStatusClick) {
            mViewPager.setCurrentItem(1);
        }
    }

    @FVBId(R.id.detail_payed_new_viewpager)
    private ViewPager mViewPager;
    /**
     * Binds the order helper, builds the adapter from the fragment manager, the old-order flag,
     * the expid and the pager's view id, then links the tabs to the pager. is3MonthsAgoOrder is
     * read here before initMoreMenuItems uses it.
     */
    private void initData() {
        normalOrderHelper = new NormalOrderHelper().bind(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        this.expid = getIntent().getStringExtra("expid");
        is3MonthsAgoOrder = getIntent().getBooleanExtra("extra_data",false);
        mDetailPayedAdapter = new DetailPayedAdapter(fragmentManager,is3MonthsAgoOrder,this.expid,mViewPager.getId());
        mViewPager.setAdapter(mDetailPayedAdapter);
        mTab.setupWithViewPager(mViewPager);
        initTabStyle();

        if (useNewMenu) {
            initMoreMenuItems();
            // The photo lookup is asynchronous, so its menu entry may be appended after the menu
            // has been built.
            checkIfHasPackagePic();
        }
    }

    private void initMoreMenuItems() {
        moreOperationMenuItems.add(MORE_OPERATION_ITEM_SHARE_QUERY_PKG_CODE);
        moreOperationMenuItems.add(MORE_OPERATION_ITEM_SHARE_ORDER_INFO);
        moreOperationMenuItems.add(MORE_OPERATION_ITEM_SHARE_NUMBER_BY_SMS);
        moreOperationMenuItems.add(MORE_OPERATION_ITEM_SHARE_NUMBER_BY_WX);

        moreOperationMenuItems.add(MORE_MENU_ITEM_PRINT_RECORD);
        moreOperationMenuItems.add(MORE_OPERATION_ITEM_PRINT_COPY);

        moreOperationMenuItems.add(MORE_MENU_ITEM_ELE_SAVE);

        moreOperationMenuItems.add(MORE_MENU_ITEM_COPY_ORDER);


        // For orders flagged as older than three months, this removes SMS and WeChat sharing, the
        // print record and the photo entry; removing a label that is not in the list leaves the
        // list unchanged. The title bar's more button is also hidden, so the menu cannot be opened
        // from it.
        if (is3MonthsAgoOrder) {
            // 三个月前的单子
            moreOperationMenuItems.remove(MORE_OPERATION_ITEM_SHARE_NUMBER_BY_SMS);
            moreOperationMenuItems.remove(MORE_OPERATION_ITEM_SHARE_NUMBER_BY_WX);
            moreOperationMenuItems.remove(MORE_MENU_ITEM_PRINT_RECORD);
            moreOperationMenuItems.remove(MORE_MENU_ITEM_EXCEPTION_TELL);
            moreOperationMenuItems.remove(MORE_MENU_ITEM_PACKAGE_PIC);
            findViewById(R.id.activity_title_text_right).setVisibility(View.GONE);// 更多按钮
        }
    }

    private MoreOperationMenu moreOperationMenu;

    private void checkIfHasPackagePic() {
        // 订单是否有包裹照片
        CourierHelperApi.getPackagePic(getExpid(), new CourierHelperApi.GetPackagePicCallBack() {
            @Override
            public void getPackagePicSuc(ArrayList<String> url) {
                // Only a non-null, non-empty URL list adds the photo item. If the bottom menu
                // already exists, initView is called on it after the append; otherwise
                // showMoreOperationMenuNew later hands it the updated list.
                if (null != url && url.size() != 0) {
                    moreOperationMenuItems.add(MORE_MENU_ITEM_PACKAGE_PIC);
                    if (mMoreOperationMenuNew != null) {
                        mMoreOperationMenuNew.initView();
                    }
                    packageSource = url;
                }
            }

            @Override
            public void getPackagePicFail(String s) {

            }
        });
    }

    private void initTabStyle() {
        mTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue_kuaidi100));
        // Selected tabs use the blue colour and all other states use black. The selected state set
        // comes first because ColorStateList uses the first matching set, and the empty set
        // matches every state.
        mTab.setTabTextColors(new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}}, new int[]{getResources().getColor(R.color.blue_kuaidi100), Color.BLACK}));
    }

    private void initListener() {
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting the second tab stores a preference flag and hides the red dot;
                // initPrivilegeCheckHelper reads the same flag, so the dot stays hidden on later
                // privilege checks.
                if (tab.getPosition() == 1) {
                    // 点击了物流状态
                    UserPref.INSTANCE.putBoolean(DetailPayedAdapter.SP_CLICKED_DELIVERY_TAG_KEY, true);
                    mIvRightDot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @FVBId(R.id.detail_payed_new_surface)
    @Click
    private View mSurface;
    private BottomMenu mMoreOperationMenuNew;

    @FVBId(R.id.detail_payed_super_parent)
    private RelativeLayout mSuperParent;

    @Override
    protected void onClickNotBack(View v) {
        // Only the title bar's right text is handled here, and it opens the bottom menu.
        switch (v.getId()) {
            case R.id.activity_title_text_right:
                // 右边更多按钮
                showMoreOperationMenuNew();
                break;
        }
    }

    private void showMoreOperationMenuNew() {
        // The menu is created and wired on the first tap only and reused afterwards; each tap just
        // calls appear.
        if (mMoreOperationMenuNew == null) {
            mMoreOperationMenuNew = new BottomMenu(this);
            mMoreOperationMenuNew.setItems(this.moreOperationMenuItems);
            mMoreOperationMenuNew.setItemClickListener(new BottomMenu.ItemClickListener() {
                @Override
                public void itemClick(String text) {
                    // Switching on the label text works because each case constant is one of the
                    // labels put into moreOperationMenuItems; a label without a case does nothing.
                    switch (text) {
                        case MORE_OPERATION_ITEM_SHARE_QUERY_PKG_CODE:
                            // 分享自助查单码
                            QueryPkgCodeShareHelper.shareOrShowVip(DetailPayedActivityNew.this);
                            break;
                        case MORE_OPERATION_ITEM_SHARE_ORDER_INFO:
                            // 分享订单信息
                            shareOrderInfo();
                            break;
                        case MORE_OPERATION_ITEM_SHARE_NUMBER_BY_WX:
                            // 微信分享单号
                            JAnalyticsUtil.countEvent("send_message_after_printing_04");
                            // The express number comes from the detail fragment and is an empty
                            // string when that fragment is unavailable.
                            ShareData shareData = SocialShareData.shareExpressNumber(DetailPayedActivityNew.this, getExpressNumber());
                            new SocialShareHelper().bind(DetailPayedActivityNew.this).share(shareData);
                            break;
                        case MORE_OPERATION_ITEM_SHARE_NUMBER_BY_SMS:
                            // 短信分享单号
                            JAnalyticsUtil.countEvent("send_message_after_printing_03");
                            new SendOrderToClientDialog().setOrderExpId(expid).show(getSupportFragmentManager(), null);
                            break;
                        case MORE_MENU_ITEM_PRINT_RECORD:    //打印记录
                            Intent intent = new Intent(DetailPayedActivityNew.this, PrintRecordPage.class);
                            intent.putExtra("expid", expid);
                            startActivity(intent);
                            break;
                        case MORE_MENU_ITEM_EXCEPTION_TELL:    //异常反馈
                            Intent intent1 = new Intent(DetailPayedActivityNew.this, ExceptionTellPage.class);
                            intent1.putExtra("expid", expid);
                            startActivity(intent1);
                            break;
                        case MORE_MENU_ITEM_PACKAGE_PIC:    //包裹照片
                            toPackagePic();
                            break;
                        case MORE_MENU_ITEM_COPY_ORDER:  //复制订单
                            // The lambda returns null to satisfy the Kotlin function type's Unit
                            // result; the toast appears only when copyOrder invokes it.
                            normalOrderHelper.copyOrder(expid,1, jsonArray -> {
                                ToastExtKt.toast("复制成功");
                                return null;
                            });
                            break;
                        case MORE_MENU_ITEM_ELE_SAVE:    //电子存根
                            toEleSave();
                            break;
                        case MORE_OPERATION_ITEM_PRINT_COPY:    //打印底单
                            printCopy();
                            break;
                    }
                }
            });
        }
        mMoreOperationMenuNew.appear();
    }

    /**
     * 分享订单信息
     */
    private void shareOrderInfo() {
        // The instanceof check covers position 0 not yet holding a PayedOrderDetailFragmentNew, in
        // which case a failure toast is shown instead of sharing.
        Fragment currentFragment = mDetailPayedAdapter.getCurFragment(0);
        if (!(currentFragment instanceof PayedOrderDetailFragmentNew)) {
            showToast("订单信息获取失败");
            return;
        }
        PayedOrderDetailFragmentNew orderDetailFragmentNew = (PayedOrderDetailFragmentNew) currentFragment;
        orderDetailFragmentNew.shareOrderInfoWithPlaintext(this);
    }

    private void printCopy() {
        // Unlike shareOrderInfo, this returns without any message when the detail fragment is
        // unavailable.
        Fragment currentFragment = mDetailPayedAdapter.getCurFragment(0);
        if (!(currentFragment instanceof PayedOrderDetailFragmentNew)) {
            return;
        }
        PayedOrderDetailFragmentNew orderDetailFragmentNew = (PayedOrderDetailFragmentNew) currentFragment;
        orderDetailFragmentNew.printCopy();
    }

    /**
     * 获取单号
     */
    private String getExpressNumber() {
        // Returns "" instead of null when the fragment is missing, so callers such as toEleSave
        // can test the result with StringUtils.noValue.
        Fragment currentFragment = mDetailPayedAdapter.getCurFragment(0);
        if (!(currentFragment instanceof PayedOrderDetailFragmentNew)) {
            return "";
        }
        PayedOrderDetailFragmentNew orderDetailFragmentNew = (PayedOrderDetailFragmentNew) currentFragment;
        return orderDetailFragmentNew.getExpressNumber();
    }

    /**
     * 电子存根
     */
    final void toEleSave() {
        // A missing express number stops here, before any network request.
        if (StringUtils.noValue(getExpressNumber())) {
            showToast("没有单号");
            return;
        }
        // The first call fetches order info with a progress dialog, then caches it and opens the
        // page. The dialog is hidden on both outcomes. A JSON parse error only prints the stack
        // trace, so orderInfoJson stays null and the page is not opened.
        if (orderInfoJson == null) {
            progressShow("正在查询订单信息...");
            CourierHelperApi.findOrderInfoByExpidNew(getIntent().getStringExtra("expid"), new CourierHelperApi.FindOrderInfoByExpidCallBack() {
                @Override
                public void findOrderInfoByExpidSuc(String s) {
                    progressHide();
                    try {
                        orderInfoJson = new JSONObject(s);
                        toEleSavePage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void findOrderInfoByExpidFail(String s) {
                    progressHide();
                    showToast("查询订单信息失败，" + s);
                }
            });
        } else {
            toEleSavePage();
        }
    }

    /**
     * Copies order fields into extras, using "-" when a field has no value and appending a unit
     * otherwise: weight "2.5" becomes "2.5kg", and an empty freight becomes "-". orderInfoJson
     * must be non-null, which toEleSave ensures before calling this.
     */
    private void toEleSavePage() {
        Intent intent = new Intent(this, EleSavePage.class);
        intent.putExtra("company", StringUtils.noValue(orderInfoJson.optString("kuaidicom")) ? "-" : orderInfoJson.optString("kuaidicom"));
        intent.putExtra("serviceType", StringUtils.noValue(orderInfoJson.optString("servicetype")) ? "-" : orderInfoJson.optString("servicetype"));
        intent.putExtra("info", orderInfoJson.toString());
        intent.putExtra("weight", StringUtils.noValue(orderInfoJson.optString("weight")) ? "-" : orderInfoJson.optString("weight") + "kg");//重量
        intent.putExtra("freight", StringUtils.noValue(orderInfoJson.optString("freight")) ? "-" : orderInfoJson.optString("freight") + "元");//运费
        intent.putExtra("valins", StringUtils.noValue(orderInfoJson.optString("valins")) ? "-" : orderInfoJson.optString("valins") + "元");
        // The express number and company code are passed as read, with no "-" fallback.
        intent.putExtra("expressNumber", orderInfoJson.optString("kuaidinum"));//快递单号
        intent.putExtra("comcode", orderInfoJson.optString("comcode"));


        intent.putExtra("expid", orderInfoJson.optString("expid"));//订单id
        intent.putExtra("EXTRA_PACKAGE_FEE", StringUtils.noValue(orderInfoJson.optString("baggingfee")) ? "-" : orderInfoJson.optString("baggingfee") + "元");

        String insuredFee;

        if (orderInfoJson.optString("premiumType").equals("1")) {
            insuredFee = OrderInfoUtil.getValinsPayPlatform(orderInfoJson, "");
        } else {
            insuredFee = orderInfoJson.optString("valinspay");
        }
        intent.putExtra("EXTRA_INSURED_FEE", !StringUtils.noValue(insuredFee) ? (insuredFee + "元") : "-");//保费
        startActivity(intent);
    }


    final void toPackagePic() {
        // Opens the gallery at the first photo of packageSource; this is reached from the photo
        // menu item, which is added in the same callback that assigns packageSource.
        Widget build = Widget.newDarkBuilder(this)
                .toolBarColor(ContextExtKt.color(R.color.colorPrimary))
                .statusBarColor(ContextExtKt.color(R.color.colorPrimaryDark))
                .navigationBarColor(ContextExtKt.color(R.color.colorPrimaryDark))
                .build();
        Album.gallery(this)
                .checkedList(packageSource)
                .widget(build)
                .currentPosition(0)
                .start();
    }

    /**
     * Reads the intent extra directly rather than the expid field; both come from the same "expid"
     * extra.
     */
    final String getExpid() {
        return getIntent().getStringExtra("expid");
    }


    final void coopDisappear() {
        // MoreOperationCallBack calls coopDisappear and coopAppear when its menu hides or shows,
        // switching the status bar tint between two colours.
        setStatusBarTint(getResources().getColor(R.color.blue_kuaidi100));
    }

    final void coopAppear() {
        setStatusBarTint(getResources().getColor(R.color.defense_status));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // privilegeCheckHelper stays null until initPrivilegeCheckHelper runs. The check passes
        // false, and its result arrives through the listener set there.
        if (null != privilegeCheckHelper) {
            privilegeCheckHelper.checkEarlyWarningPrivilege(false);
        }
    }

    @Override
    protected void childCreateThing() {
        // initData must come before initPrivilegeCheckHelper and checkSource, because the
        // privilege listener and the tab jump both use the adapter that initData attaches to the
        // pager.
        initRightText();
        initData();
        initPrivilegeCheckHelper();
        initListener();
        checkSource();
    }

    private void initPrivilegeCheckHelper() {
        privilegeCheckHelper = new PrivilegeCheckHelper().bind(this);
        // With the privilege, the red dot is hidden and the logistics tip is turned off. Without
        // it, the dot shows until the logistics tab has been visited, and the tip is shown.
        privilegeCheckHelper.setEarlyWarningPrivilegeListener((hasPrivilege) -> {
            if (hasPrivilege) {
                mIvRightDot.setVisibility(View.GONE);
                dealChildViewShow(false);
            } else {
                if (UserPref.INSTANCE.getBoolean(DetailPayedAdapter.SP_CLICKED_DELIVERY_TAG_KEY, false)) {
                    mIvRightDot.setVisibility(View.GONE);
                } else {
                    mIvRightDot.setVisibility(View.VISIBLE);
                }
                dealChildViewShow(true);
            }
            return null;
        });
    }

    private void dealChildViewShow(boolean showPrivilegeTip) {
        // Position 1 holds the logistics fragment; the tip update is skipped when that position
        // does not yield a FlowStateFragment.
        Fragment curFragment = getVpAdapter().getCurFragment(1);
        if (curFragment instanceof FlowStateFragment) {
            FlowStateFragment fragment = (FlowStateFragment) curFragment;
            fragment.dealPrivilegeOpenTipShow(showPrivilegeTip);
        }
    }

    private void initRightText() {
        mTextRight.setText("更多");
        mTextRight.setVisibility(View.VISIBLE);
    }


    public DetailPayedAdapter getVpAdapter() {
        return mDetailPayedAdapter;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_detail_payed_activity_new;
    }

    @Override
    protected String getTitleText() {
        return "订单详情";

    }

}
