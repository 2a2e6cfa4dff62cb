/*
 * Hosts the courier's delivery lists as pages of a ViewPager, with a TabLayout over them, and
 * wraps them in a toolbar with search, a scan or order menu, edit and complete buttons, a voice
 * button, red count badges, and a QR block that appears when the current list shows nothing. Child
 * fragments reach back through the listener interfaces this class implements, for counts, new
 * tasks and sub-tab changes. The host activity, cast to OnButtonClickListener in onAttach, is told
 * whenever edit mode or the scan menu changes. mAdapter and mContainer together decide which child
 * getCurFragment returns, so they must exist (from onCreateView) before almost any other method
 * runs. The isFromWeb argument switches to a fixed selection mode, and a Handler refreshes type-1
 * lists every REFERSH_TIME, pausing while the screen is off.
 */
package com.eltara.martin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.zxing.client.android.CaptureActivity2;
import com.google.zxing.client.android.QRCodeView;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.customwidget.popup.ActionItem;
import com.dornemex.mylibrary.customwidget.popup.TitlePopup;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.adapter.MyDeliveryFragmentAdapter;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.MyApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.CourierInfo;
import com.eltara.courier.DetailPayedActivityNew;
import com.eltara.courier.R;
import com.eltara.courier.SearchActivityNew;
import com.eltara.courier.market.MarketMainActivity;
import com.eltara.courier.pic2order.PictureRecognitionActivity;
import com.eltara.courier.scan.IDInfoScanPage;
import com.eltara.courier.scan.OtherScanSupportBase;
import com.eltara.courier.scan.ScanGetOrderQuickPage;
import com.eltara.courier.scan.StampScanPage;
import com.eltara.courier.scan.WebPrintScanPage;
import com.eltara.martin.mainlist.AlreadySendFragment;
import com.eltara.martin.mainlist.DeliveryBaseFragment;
import com.eltara.martin.mainlist.HasExpressNumberFragment;
import com.eltara.martin.mainlist.NoExpressNumberFragment;
import com.eltara.martin.mainlist.UnPayFragment;
import com.eltara.martin.mainlist.widget.AlreadyGetTab;
import com.eltara.martin.mine.view.ele.ExpressBrandListPage;
import com.eltara.martin.mine.view.qrcode.MarketQRCodeActivity;
import com.eltara.martin.mine.view.send_together.SendPointOrderShowPage;
import com.eltara.martin.order_detail.view.UnPayOrderDetailPage;
import com.eltara.martin.order_detail.view.UnPayOrderDetailWithTransPage;
import com.eltara.martin.order_detail.widget.DetailTipView;
import com.eltara.martin.sensor.SensorHelper;
import com.eltara.util.AnimUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.widget.ScanMenu;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the callbacks its child list fragments and the sub-tab widget need, so it can hand
 * itself out through the getters below. Lifecycle order matters: onAttach sets mParent, which
 * onCreate needs to register a receiver, and onCreateView builds the views and the adapter that
 * every other method relies on.
 */
public class DeliveryFragment_new extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener
        , DeliveryBaseFragment.OnCountChangeListener, DeliveryBaseFragment.GetNewTaskBackListener
        , AlreadyGetTab.TabChangedListener {

    /**
     * 3 * 60 * 1000 = 180000 ms. It is the period of the repeating runnable and also the
     * screen-off time beyond which a screen-on triggers an immediate refresh.
     */
    private final static long REFERSH_TIME = 3 * 60 * 1000;//自动刷新时间间隔
    /**
     * Set in onAttach and used as the Context for dialogs, popups, intents and receiver
     * registration; it is null before attach.
     */
    private FragmentActivity mParent;
    /**
     * Comes from casting the attaching context, and setOnEditClickListener can replace it later.
     */
    private OnButtonClickListener mListener;
    private RelativeLayout mSearch, mTabUnpay;
    private ImageView mCamera, mVoice;
    private TextView mEdit, mComplete;
    /**
     * mPoint1 shows counts of type 5 and mPoint3 counts of type 10; adjustRedPointPosition only
     * positions mPoint2.
     */
    private TextView mPoint1, mPoint2, mPoint3;
    private View mSurface;
    private TextView mTips, mTips2, mTipCenter;
    private ImageView mQrImage;
    /**
     * Hidden by showImage, which displays a loaded image in mQrImage instead.
     */
    private QRCodeView mQrQr; //二维码
    private LinearLayout mQrContainer;
    private TextView mPrintCount, mChooseAll;
    private ScanMenu mScanMenu;
    /**
     * Built on the first camera click when COURIER_TYPE is 132, then reused for every later click.
     */
    private TitlePopup outSideScanMenu;
    private TitlePopup chooseOperationMenu;
    /**
     * Read from the "KEY_FROM_WEB" argument. When true, the edit button stays hidden, complete
     * stays visible and finishes the activity, and search, voice and the scan menus do nothing.
     */
    private boolean isFromWeb;
    /**
     * Both optor and sign are filled in initData only for market logins, and showImage puts them
     * into the QR image request.
     */
    private String optor;
    private String sign;
    private AlreadyGetTab mAlreadyGetTab;
    private View mCompleteEleOrderPart;
    private View mCompleteEleOrderPartToSet;
    private View mCompleteEleOrderPartClose;
    /**
     * Once the close button sets this, tryShowBottomEleOrderPart never shows the bottom bar again
     * for the life of this fragment.
     */
    private boolean everPressClose;
    /**
     * Stays false until checkIfSetEleOrder reports notSet, so the bottom bar never appears for
     * non-managers or after a failed check.
     */
    private boolean shouldShow;
    /**
     * Set only when the delayed switch to page 1 actually runs, which stops onResume from
     * scheduling that switch again.
     */
    private boolean doOnce;//只执行一次

    /**
     * Page indices used by onPageSelected to choose an analytics event; pages 3 and 4 are matched
     * by literal numbers.
     */
    private final int PAGE_WAIT_PRINT = 0;
    private final int PAGE_WAIT_TO_GET = 1;
    private final int PAGE_ALREADY_SEND = 2;
    private int chooseCount = -1;

    @Override
    public void onCountChange(String count, int type, int tab) {
        /*设置红点数字*/
        int countValue = 0;
        // A count that is not a number leaves countValue at 0, which hides the badge instead of
        // throwing.
        try {
            countValue = Integer.parseInt(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Type 5 drives mPoint1, type 1 drives the sub-tab counts, and type 10 drives mPoint3; any
        // other type changes nothing.
        if (type == 5) {
            if (countValue == 0) {
                mPoint1.setVisibility(View.GONE);
            } else {
                mPoint1.setVisibility(View.VISIBLE);
                // Counts above two digits do not fit the badge, so 100 and up show an ellipsis.
                if (countValue > 99) {
                    mPoint1.setText("···");
                } else {
                    mPoint1.setText(count);
                }
            }
        } else if (type == 1) {
            // The raw string is forwarded without the parsed value, so the sub-tab widget gets
            // exactly what the child reported.
            mAlreadyGetTab.setCount(tab, count);

        } else if (type == 10) {
            if (countValue == 0) {
                mPoint3.setVisibility(View.GONE);
            } else {
                mPoint3.setVisibility(View.VISIBLE);
                if (countValue > 99) {
                    mPoint3.setText("···");
                } else {
                    mPoint3.setText(count);
                }
            }

        }
    }

    /*给定一个类型，判断当前Fragment是不是这个类型*/
    public boolean isShowing(int fType) {
        // Returns false when no fragment exists yet at the pager's current position.
        if (getCurFragment() == null) {
            return false;
        }
        return getCurFragment().getType() == fType;
    }

    /*双击使得刷新对应的Fragment*/
    public void triggerDoubleClickEvent() {
        // Expects the current page's fragment to exist already, because the result of
        // getCurFragment is used directly.
        getCurFragment().goTopAndRefresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context must implement OnButtonClickListener and be a FragmentActivity;
        // otherwise these casts throw ClassCastException during attach.
        mListener = (OnButtonClickListener) context;
        mParent = (FragmentActivity) context;
        ToggleLog.e("Deliver_new", "onAttach");
    }

    /*获取新任务后的回调函数*/
    @Override
    public void getNewTaskBack() {
        // A new task can change whether the current list is empty, so the QR block's visibility is
        // recomputed.
        changeQRCodeVisibility();
    }

    public void checkIfHasBindData() {
        // Asks for just one history row (beginrow 0, limit 1) of the STAMPINPUTWAIT list, because
        // only whether any row exists matters for showing the stamp tab.
        String url = Constant.host + Constant.expressPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "list");
        params.put("ishistory", "1");
        params.put("tabId", "STAMPINPUTWAIT");
        params.put("beginrow", "0");
        params.put("limit", "1");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                JSONArray array = json.optJSONArray("data");
                // The reply can arrive after the activity has gone, so it returns before touching
                // any view.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A null or empty data array counts the same as no bound data and hides the tab.
                if (array != null && array.length() != 0) {
                    // The adapter is changed only when its stamp state differs from the result,
                    // and adjustTopTabVisibility then runs because the positions of the tab titles
                    // may have shifted.
                    if (!mAdapter.stampShowing()) {
                        mAdapter.showStampTab();
                        adjustTopTabVisibility();
                    }
                } else {
                    if (mAdapter.stampShowing()) {
                        mAdapter.hideStampTab();
                        adjustTopTabVisibility();
                    }
                }
                // Adding or removing a tab rebuilds the tab text views and changes the tab count,
                // so the styling and the badge offsets are redone every time.
                adjustUnPayTextStyle();
                adjustRedPointPosition();
            }

            @Override
            public void notSuc(String info) {

            }
        });
    }

    private ProgressDialog pd;

    /**
     * A single dialog, created lazily on mParent, is reused; each call only swaps the message and
     * shows it.
     */
    private void dialogShow(String msg) {
        if (pd == null) {
            pd = new ProgressDialog(mParent);
        }
        pd.setMessage(msg);
        pd.show();
    }

    private void dialogHide() {
        // Dismisses only when showing, so calling it with no dialog or with one already hidden
        // does nothing.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    public List<String> getPrintData() {
        // Picks the current page's selection by fragment type. HasExpressNumberFragment supplies
        // its batch-get list and UnPayFragment its chosen ids, while any other type, or no
        // fragment at all, yields null, which callers must handle.
        DeliveryBaseFragment base = getCurFragment();
        if (base instanceof NoExpressNumberFragment) {
            return ((NoExpressNumberFragment) base).getPrintData();
        } else if (base instanceof AlreadySendFragment) {
            return ((AlreadySendFragment) base).getPrintData();
        } else if (base instanceof HasExpressNumberFragment) {
            return ((HasExpressNumberFragment) getCurFragment()).getGetAlotData();
        } else if (base instanceof UnPayFragment) {
            return ((UnPayFragment) base).getChooseExpids();
        }
        return null;
    }

    /*判断当前所含运单中，是否有已经打印过的运单*/
    public boolean getIfHasPrintedOrder() {
        // Delegates to the current page and answers false when there is no page yet.
        DeliveryBaseFragment base = getCurFragment();
        if (base != null) {
            return base.getIfHasPrintedOrder();
        }
        return false;
    }

    public List<String> getGetAlotData() {
        // Narrower than getPrintData: only the waiting-to-get and unpaid pages have this data, and
        // every other page returns null.
        if (getCurFragment() instanceof HasExpressNumberFragment) {
            return ((HasExpressNumberFragment) getCurFragment()).getGetAlotData();
        } else if (getCurFragment() instanceof UnPayFragment) {
            return ((UnPayFragment) getCurFragment()).getChooseExpids();
        }
        return null;
    }

    /*重置当前页面状态并刷新数据*/
    public void resetStatus() {
        resetStatus(true);
    }

    /*重置当前页面状态*/
    public void resetStatus(boolean refresh) {
        // Clears the selection in the adapter and then in the fragment, and hides the bottom count
        // bar. Outside web mode it also leaves checkbox mode, restores the edit button and may
        // re-show the bottom guide bar. The host is always told editing ended, and the list
        // reloads only when refresh is true; tabChanged passes false.
        final DeliveryBaseFragment curFragment = getCurFragment();
        if (curFragment != null) {
            curFragment.getAdapter().clearData(getCurFragment());
            curFragment.clearData();
            mBottomPartCount.setVisibility(View.GONE);
            // In web mode the checkbox layout is the fixed state, so only the selection is cleared
            // and the checkboxes stay.
            if (!isFromWeb) {
                curFragment.getAdapter().syncShowCheckBox(false);
                curFragment.syncShowCheckBox(false);
                mEdit.setVisibility(View.VISIBLE);
                mComplete.setVisibility(View.INVISIBLE);
                tryShowBottomEleOrderPart();
            }
            mListener.onEditChange(false, curFragment);
            if (refresh) {
                curFragment.refreshData();
            }
        }
    }

    /*刷新待打印数据*/
    public void refreshWaitPrint() {
        // Moves to page 0 first so the list being refreshed is the one on screen; the first
        // fragment may still be null if the pager has not created it.
        mContainer.setCurrentItem(0);
        // Taken from the adapter by position because the current item may not have settled yet
        // when this runs.
        DeliveryBaseFragment fragment = mAdapter.getFragmentByPosition(0);
        if (fragment != null) {
            fragment.animStart();
            fragment.refreshData();
        }
    }

    public boolean isPrintPage() {
        return getCurFragment() instanceof NoExpressNumberFragment;
    }

    public DeliveryBaseFragment.OnCountChangeListener getCountChangeListener() {
        return this;
    }

    public DeliveryBaseFragment.GetNewTaskBackListener getNewTaskListener() {
        return this;
    }

    public HasExpressNumberFragment.WaitToGetTaskListener getWaitToGetTaskListener() {
        // Each of these casts the host activity to the interface the child fragment asks for, and
        // throws ClassCastException if the activity does not implement it.
        return (HasExpressNumberFragment.WaitToGetTaskListener) getActivity();
    }

    public UnPayFragment.ALotOperationCallBack getALotOperationCallBack() {
        return (UnPayFragment.ALotOperationCallBack) getActivity();
    }

    public NoExpressNumberFragment.PrintTaskListener getPrintTaskListener() {
        return (NoExpressNumberFragment.PrintTaskListener) getActivity();
    }

    public AlreadySendFragment.PrintTaskListener getPrintTaskListener2() {
        return (AlreadySendFragment.PrintTaskListener) getActivity();
    }

    public DeliveryBaseFragment.OnRefreshListener getOnRefreshListener() {
        // The adapter itself is the refresh listener handed to the children.
        return mAdapter;
    }

    private int countTotal;
    private boolean getOrderTotal;

    @Override
    public void tabChanged(int changedTab) {
        DeliveryBaseFragment base = getCurFragment();
        resetStatus(false);
        if (base instanceof HasExpressNumberFragment) {
            ((HasExpressNumberFragment) base).tabChange(changedTab);
            changeQRCodeVisibility();//>>取件列表Tab变化
        }
    }

    public interface OnButtonClickListener {
        /**
         * isEdit is true while checkboxes are shown; web mode always reports true from
         * initCheckBoxState and syncBottomUI.
         */
        void onEditChange(boolean isEdit, DeliveryBaseFragment curFragment);
        void onScanMenuClick(boolean show);
    }

    /**
     * Created in initData and queried by position in getCurFragment, the receivers and the refresh
     * runnable.
     */
    private MyDeliveryFragmentAdapter mAdapter;
    private ViewPager mContainer;
    private TabLayout mTab;
    private RelativeLayout mBottomPartCount;
    private DetailTipView mTipsGetQuick; //取件模式提示

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to have been set; a fragment created without a Bundle throws here
        // because getArguments returns null.
        isFromWeb = getArguments().getBoolean("KEY_FROM_WEB", false);
        // Registration needs mParent from onAttach, and the receiver is unregistered in onDestroy.
        registerNewOrderBroadcast();
        ToggleLog.e("Deliver_new", "onCreate");
    }

    private BroadcastReceiver newOrderReceiver;

    private void registerNewOrderBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        // Any broadcast with this action sends the user to the first page and reloads it.
        intentFilter.addAction("KD100_COURIER_HELPER_NEED_REFRESH");
        newOrderReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver is registered in onCreate, before onCreateView creates mAdapter and
                // mContainer, so an early broadcast would throw; the exception is caught and only
                // printed.
                try {
                    DeliveryBaseFragment base = mAdapter.getFragmentByPosition(0);
                    mContainer.setCurrentItem(0);
                    if (base != null) {
                        base.refreshData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        mParent.registerReceiver(newOrderReceiver, intentFilter);
    }

    public DeliveryBaseFragment getCurFragment() {
        // Depends on both the adapter and the pager, so calling it before onCreateView throws
        // NullPointerException.
        DeliveryBaseFragment baseFragment = mAdapter.getFragmentByPosition(mContainer.getCurrentItem());
        return baseFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initView binds the views, initListener attaches handlers to them,
        // initData creates the adapter and the tabs, and the tab text can be styled only after the
        // tabs exist.
        View view = inflater.inflate(R.layout.fragment_delivery_new, container, false);
        initView(view);
        initListener();
        initData();
        adjustUnPayTextStyle();
        ToggleLog.e("Deliver_new", "onCreateView");
        return view;
    }

    private void adjustUnPayTextStyle() {
        // Restyles all tab titles by walking the TabLayout's view tree.
        findTextView(mTab);
    }

    private void findTextView(ViewGroup childAt) {
        // Recurses into every nested ViewGroup and handles only leaf TextViews with non-empty
        // text, so it reaches the tab labels however deeply TabLayout nests them.
        for (int x = 0; x < childAt.getChildCount(); x++) {
            if (childAt.getChildAt(x) instanceof ViewGroup) {
                findTextView((ViewGroup) childAt.getChildAt(x));
            } else if (childAt.getChildAt(x) instanceof TextView) {
                String title = ((TextView) childAt.getChildAt(x)).getText().toString();
                if (!TextUtils.isEmpty(title)) {
                    Drawable img = getResources().getDrawable(R.drawable.ico_unpay_before2);
                    // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                    int size = ToolUtil.dp2px(16);
                    if (null != img) {
                        img.setBounds(0, 0, size, size);
                    }
                    // Only the unpaid tab title gets the left icon, 3dp padding and orange text;
                    // every other titled label has its compound drawables removed so a reused view
                    // loses the icon.
                    if (title.equals("待收款")) {
                        ((TextView) childAt.getChildAt(x)).setCompoundDrawables(img, null, null, null);
                        ((TextView) childAt.getChildAt(x)).setCompoundDrawablePadding(ToolUtil.dp2px(3));
                        ((TextView) childAt.getChildAt(x)).setTextColor(getResources().getColor(R.color.orange_FC8724));
                    } else {
                        ((TextView) childAt.getChildAt(x)).setCompoundDrawables(null, null, null, null);
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen receiver and the first scheduled refresh start here, once the view exists,
        // and both are undone in onDestroy.
        initBroadCast();
        ToggleLog.e("Deliver_new", "onViewCreated");
    }

    @Override
    public void onDestroy() {
        // Removes the pending refresh, unregisters both receivers from mParent, and cancels HTTP
        // requests tagged with this class's simple name.
        super.onDestroy();
        mHandler.removeCallbacks(runnable);
        mParent.unregisterReceiver(broadcastReceiver);
        mParent.unregisterReceiver(newOrderReceiver);
        RxVolleyHttpHelper.cancelRequestByName(getClass().getSimpleName());
    }

    private static final int REQUEST_CODE_WEB_PRINT_SCAN = 31;
    /**
     * Passed when opening SendPointOrderShowPage; onActivityResult reloads the current list when
     * that page returns result code 666.
     */
    private static final int REQUEST_CODE_SEND_TOGETHER = 32;

    private void initBroadCast() {
        // Screen on and off are watched to pause the auto refresh while the screen is off, as
        // broadcastReceiver below shows.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mParent.registerReceiver(broadcastReceiver, intentFilter);
        // The first automatic refresh runs one full interval after the view is created.
        mHandler.postDelayed(runnable, REFERSH_TIME);
    }

    private void changeToWaitGetFragment() {
        // The one-second wait runs on a worker thread so it doesn't block the UI; the page switch
        // itself is posted back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                SystemClock.sleep(1000);
                if (mParent != null) {
                    mParent.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // doOnce is set only when the switch actually happens, which is what
                            // lets onResume stop asking for it.
                            doOnce = true;
                            mContainer.setCurrentItem(1);
                        }
                    });
                }
            }
        }.start();
    }

    private void changeToWaitPrintFragment() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                SystemClock.sleep(1000);
                if (mParent != null) {
                    mParent.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mContainer.setCurrentItem(1);
                            mContainer.setCurrentItem(0);
                        }
                    });
                }
            }
        }.start();
    }

    private void initView(View view) {
        mCompleteEleOrderPart = view.findViewById(R.id.fragment_delivery_new_complete_ele_order_part);
        mCompleteEleOrderPartToSet = view.findViewById(R.id.fragment_delivery_new_complete_ele_order_part_to_set);
        mCompleteEleOrderPartClose = view.findViewById(R.id.fragment_delivery_new_complete_ele_order_part_close);
        mTipsGetQuick = (DetailTipView) view.findViewById(R.id.fragment_delivery_new_tips_get_quick);
        mSendTogetherPart = (FrameLayout) view.findViewById(R.id.fragment_delivery_new_send_together_part);
        mSendTogetherPartCount = (TextView) view.findViewById(R.id.fragment_delivery_new_send_together_part_count);
        mSendTogetherPartClickZone = view.findViewById(R.id.fragment_delivery_new_send_together_part_click_zone);
        mTipCenter = (TextView) view.findViewById(R.id.fragment_delivery_new_qr_tips_center);
        mAlreadyGetTab = (AlreadyGetTab) view.findViewById(R.id.fragment_delivery_base_tab);
        mContainer = (ViewPager) view.findViewById(R.id.fragment_delivery_new_viewpager);
        mTab = (TabLayout) view.findViewById(R.id.fragment_delivery_new_tab);
        mSearch = (RelativeLayout) view.findViewById(R.id.fragment_delivery_new_rl_search);
        mCamera = (ImageView) view.findViewById(R.id.fragment_delivery_new_camera);
        mEdit = (TextView) view.findViewById(R.id.fragment_delivery_new_edit);
        mComplete = (TextView) view.findViewById(R.id.fragment_delivery_new_complete);
        mPoint1 = (TextView) view.findViewById(R.id.fragment_delivery_new_point1);
        mPoint2 = (TextView) view.findViewById(R.id.fragment_delivery_new_point2);
        mPoint3 = (TextView) view.findViewById(R.id.fragment_delivery_new_point3);
        mSurface = view.findViewById(R.id.surface);
        mVoice = (ImageView) view.findViewById(R.id.fragment_delivery_new_voice);
        mQrContainer = (LinearLayout) view.findViewById(R.id.fragment_delivery_new_qr_container);
        mQrImage = (ImageView) view.findViewById(R.id.fragment_delivery_new_qr_image);
        mQrQr = (QRCodeView) view.findViewById(R.id.fragment_delivery_new_qr_qr);
        mTips = (TextView) view.findViewById(R.id.fragment_delivery_new_qr_tips);
        mTips2 = (TextView) view.findViewById(R.id.fragment_delivery_new_qr_tips2);
        mPrintCount = (TextView) view.findViewById(R.id.fragment_delivery_new_print_how_many);
        mChooseAll = (TextView) view.findViewById(R.id.fragment_delivery_new_choose_all);
        mBottomPartCount = (RelativeLayout) view.findViewById(R.id.fragment_delivery_new_bottom_part_count);
        // Courier type 132 uses the camera button to open an order popup in onClick, so it gets
        // the add-order icon; other types get the scan icon.
        if (Constant.COURIER_TYPE == 132) {
            mCamera.setImageResource(R.drawable.ico_order_add);
        } else {
            mCamera.setImageResource(R.drawable.selector_scan_qiang);
        }
        // Web mode starts in selection mode with complete visible; initCheckBoxState applies the
        // same state again later.
        if (isFromWeb) {
            mEdit.setVisibility(View.INVISIBLE);
            mComplete.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        // Every registered view routes to onClick, which dispatches on the view id; mSurface is
        // the dimming overlay behind the scan menu.
        mCompleteEleOrderPart.setOnClickListener(this);
        mCompleteEleOrderPartToSet.setOnClickListener(this);
        mCompleteEleOrderPartClose.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mCamera.setOnClickListener(this);
        mEdit.setOnClickListener(this);
        mComplete.setOnClickListener(this);
        mContainer.addOnPageChangeListener(this);
        mSurface.setOnClickListener(this);
        mVoice.setOnClickListener(this);
        mChooseAll.setOnClickListener(this);
        mAlreadyGetTab.setTabChangedListener(this);
        mSendTogetherPartClickZone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Declared final outside the switch because several cases share it.
        final DeliveryBaseFragment curF;
        switch (v.getId()) {
            // The camera button does nothing in web mode. For type 132 it shows the order popup
            // and stops; for other types it toggles the scan menu, unless the fade animation is
            // still running.
            case R.id.fragment_delivery_new_camera:
                if (!isFromWeb) {
                    // Any camera tap hides the one-time quick-get tip for good.
                    mTipsGetQuick.setVisibility(View.GONE);
                    if (132 == Constant.COURIER_TYPE) {
                        if (outSideScanMenu == null) {
                            outSideScanMenu = new TitlePopup(mParent);
                            outSideScanMenu.addAction(new ActionItem(mParent, "寄件二维码", R.drawable.ico__qrcode));
                            outSideScanMenu.addAction(new ActionItem(mParent, "在线下单", R.drawable.ico_order_online));
                            outSideScanMenu.addAction(new ActionItem(mParent, "传图下单", R.drawable.ico_pic_order));
                            outSideScanMenu.addAction(new ActionItem(mParent, "扫描邮码", R.drawable.ico_stamp));
                            // The quick-get entry is added only when LoginData.isJDSEND() is
                            // false.
                            if (!LoginData.isJDSEND()) {
                                outSideScanMenu.addAction(new ActionItem(mParent, "快速取件", R.drawable.ico_get_quick));
                            }
                            outSideScanMenu.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
                                @Override
                                public void onItemClick(ActionItem item, int position) {
                                    // Dispatches on the item title, so each case label must match
                                    // the text given to addAction exactly.
                                    switch (item.mTitle.toString()) {
                                        case "寄件二维码":
                                            startActivity(new Intent(mParent, MarketQRCodeActivity.class));
                                            break;
                                        case "在线下单":
                                            startActivity(new Intent(mParent, MarketMainActivity.class));
                                            break;
                                        case "传图下单":
                                            startActivity(new Intent(mParent, PictureRecognitionActivity.class));
                                            break;
                                        case "扫描邮码":
                                            Intent stampScanIntent = new Intent(mParent, StampScanPage.class);
                                            stampScanIntent.putExtra("isFromStamp", true);
                                            startActivity(stampScanIntent);
                                            break;
                                        case "扫描查实名":
                                            Intent idInfoScanIntent = new Intent(mParent, IDInfoScanPage.class);
                                            idInfoScanIntent.putExtra("FROM_ID_INFO_SCAN", true);
                                            startActivity(idInfoScanIntent);
                                            break;
                                        case "快速取件":
                                            Intent quickGetIntent = new Intent(mParent, ScanGetOrderQuickPage.class);
                                            quickGetIntent.putExtra("fromScanGetOrderQuick", true);
                                            // getMyRobId yields an empty string when no matching
                                            // courier entry is found.
                                            quickGetIntent.putExtra("myRobId", getMyRobId());
                                            startActivity(quickGetIntent);
                                            break;
                                        case "添加共享打印":
                                            Intent intent = new Intent(mParent, WebPrintScanPage.class);
                                            intent.putExtra("FROM_WEB_PRINT", true);
                                            startActivity(intent);
                                            break;
                                    }
                                }
                            });
                        }
                        // The break inside the type-132 branch keeps that courier type from also
                        // reaching the scan-menu logic below.
                        outSideScanMenu.show(mCamera, ToolUtil.dp2px(9));
                        break;
                    }
                    // Ignoring taps while the overlay fades keeps animDoing and the menu's visible
                    // state from getting out of step.
                    if (animDoing) {
                        ToggleLog.d("animState", "animDoing is true");
                        break;
                    }
                    ToggleLog.d("animState", "animDoing is false");
                    // Created once; every callback closes the menu before starting the next
                    // screen.
                    if (mScanMenu == null) {
                        mScanMenu = new ScanMenu(mParent, new ScanMenu.ClickListener() {
                            @Override
                            public void scanCheckClick() {
                                hideScanMenu();
                                Intent i = new Intent(mParent, OtherScanSupportBase.class);
                                i.putExtra("scanCheckInfo", true);
                                i.putExtra("myRobId", getMyRobId());
                                // Started for a result with request code 1; onActivityResult
                                // matches the check-info result by its result code alone.
                                startActivityForResult(i, 1);
                            }

                            @Override
                            public void scanGetClick() {
                                hideScanMenu();
                                Intent i = new Intent(mParent, OtherScanSupportBase.class);
                                i.putExtra("getalot", true);
                                i.putExtra("myRobId", getMyRobId());
                                startActivityForResult(i, 1);
                            }

                            @Override
                            public void scanPutInClick() {
                                // For courier type 132 the put-in and send-out entries do nothing
                                // and leave the menu open.
                                if (Constant.COURIER_TYPE != 132) {
                                    hideScanMenu();
                                    Intent i = new Intent(mParent, OtherScanSupportBase.class);
                                    i.putExtra("scanInput", true);
                                    startActivity(i);
                                }
                            }

                            @Override
                            public void scanSendOutClick() {
                                if (Constant.COURIER_TYPE != 132) {
                                    hideScanMenu();
                                    Intent i = new Intent(mParent, OtherScanSupportBase.class);
                                    MobclickAgent.onEvent(mParent, "barcode_output");
                                    i.putExtra("isExport", true);
                                    startActivity(i);
                                }
                            }
                        });
                    }
                    if (mScanMenu.isShowing()) {
                        hideScanMenu();
                    } else {
                        showScanMenu();
                    }
                }
                break;
            case R.id.fragment_delivery_new_choose_all:
                /*全选特殊处理*/
                DeliveryBaseFragment curFragment = getCurFragment();
                if (curFragment instanceof NoExpressNumberFragment) {
                    ((NoExpressNumberFragment) curFragment).setPrintDataIsAll();
                } else if (curFragment instanceof HasExpressNumberFragment) {
                    ((HasExpressNumberFragment) curFragment).setGetALotDataIsAll();
                } else if (curFragment instanceof AlreadySendFragment) {
                    ((AlreadySendFragment) curFragment).setPrintDataIsAll();
                }
                mPrintCount.setText("已选中全部");
                mChooseAll.setVisibility(View.GONE);
                break;
            case R.id.fragment_delivery_new_complete:
                // In web mode complete closes the activity. Otherwise the missing break lets it
                // fall through to the edit case, so complete and edit share the same toggle.
                if (isFromWeb) {
                    getActivity().finish();
                    break;
                }
            case R.id.fragment_delivery_new_edit:
                curF = getCurFragment();
                if (curF != null) {
                    // Toggles edit mode directly when already editing, when the page is not a
                    // HasExpressNumberFragment, or when its sub tab is 2. Otherwise it first asks
                    // whether to batch print or batch collect.
                    if (curF.getShowState() || !(curF instanceof HasExpressNumberFragment) || ((HasExpressNumberFragment) curF).getCurTab() == 2) {
                        editChangeAction();
                    } else {
                        showChooseOperationWindow();
                    }
                }
                break;
            case R.id.fragment_delivery_new_complete_ele_order_part_close:
                // Remembered for the life of the fragment so tryShowBottomEleOrderPart will not
                // bring the bar back.
                everPressClose = true;
                mCompleteEleOrderPart.setVisibility(View.GONE);
                break;
            case R.id.fragment_delivery_new_complete_ele_order_part_to_set:
                Intent intent = new Intent(getActivity(), ExpressBrandListPage.class);
                // Tells the brand list page it was opened from the list's bottom bar.
                intent.putExtra("source", "listBottom");
                getActivity().startActivity(intent);
                break;
            case R.id.fragment_delivery_new_guide:
                FragmentTestPlaceOrder dialogFragment = new FragmentTestPlaceOrder();
                dialogFragment.show(mParent.getSupportFragmentManager(), FragmentTestPlaceOrder.class.getSimpleName());
                break;
            case R.id.fragment_delivery_new_rl_search:
                if (!isFromWeb) {
                    Intent searchIntent = new Intent(mParent, SearchActivityNew.class);
                    // flag 1 is passed to the search page, and the alpha transition replaces the
                    // default slide.
                    searchIntent.putExtra("flag", 1);
                    startActivity(searchIntent);
                    mParent.overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha);
                }
                break;
            case R.id.fragment_delivery_new_send_together_part_click_zone:
                // Started for a result so a 666 result code can reload the list.
                startActivityForResult(new Intent(getActivity(), SendPointOrderShowPage.class), REQUEST_CODE_SEND_TOGETHER);
                break;
            case R.id.fragment_delivery_new_voice:
                if (!isFromWeb) {
                    SensorHelper.showVoice();
                }
                break;
            case R.id.surface:
                // While the fade runs, a tap on the overlay is ignored so the menu cannot be
                // closed mid-animation.
                if (!animDoing) {
                    hideScanMenu();
                    mListener.onScanMenuClick(false);
                }

                break;
        }
    }

    private void editChangeAction() {
        // Flips the current page between normal and checkbox mode and brings the toolbar, bottom
        // bars, adapter and host listener into line with it. For example, going from normal to
        // edit hides edit, shows complete and reports onEditChange(true, page).
        DeliveryBaseFragment curF;
        curF = getCurFragment();
        // The fragment is flipped first so that getShowState on the next line returns the new
        // state.
        curF.syncShowCheckBox(!curF.getShowState());
        boolean showCheckBox = curF.getShowState();
        // Leaving edit mode clears the selection in the adapter and then in the fragment, hides
        // the count bar and may re-show the guide bar; entering edit mode hides the guide bar.
        if (!showCheckBox) {
            tryShowBottomEleOrderPart();
            mBottomPartCount.setVisibility(View.GONE);
            curF.getAdapter().clearData(getCurFragment());
            curF.clearData();
        } else {
            tryHideBottomEleOrderPart();
        }
        curF.getAdapter().syncShowCheckBox(showCheckBox);
        mEdit.setVisibility(showCheckBox ? View.INVISIBLE : View.VISIBLE);
        mComplete.setVisibility(!showCheckBox ? View.INVISIBLE : View.VISIBLE);
        mListener.onEditChange(showCheckBox, curF);
        // The adapter is redrawn last, after it has the new checkbox state and the cleared
        // selection.
        curF.getAdapter().notifyDataSetChanged();
    }

    private void showChooseOperationWindow() {
        // Built once and anchored under the edit button 8dp below it; the popup position is the
        // operation code, 0 for print and 1 for collect.
        if (chooseOperationMenu == null) {
            chooseOperationMenu = new TitlePopup(mParent);
            chooseOperationMenu.addAction(new ActionItem(mParent, "批量打印",
                    R.drawable.ico_operation_print));
            chooseOperationMenu.addAction(new ActionItem(mParent, "批量收款",
                    R.drawable.ico_operation_get));
            chooseOperationMenu.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {

                @Override
                public void onItemClick(ActionItem item, int position) {
                    switch (position) {
                        case 0:
                            // The operation type is recorded before edit mode starts, so checkbox
                            // mode opens with the chosen action already set.
                            signOperation(0);
                            editChangeAction();
                            break;
                        case 1:
                            signOperation(1);
                            editChangeAction();
                            break;

                    }
                }
            });
            chooseOperationMenu.setIsLeftType();
        }
        chooseOperationMenu.show(mEdit, ToolUtil.dp2px(8));
    }

    private void signOperation(int operation) {
        // Only a HasExpressNumberFragment takes an operation type; on any other page the call does
        // nothing.
        DeliveryBaseFragment curF = getCurFragment();
        if (curF instanceof HasExpressNumberFragment) {
            ((HasExpressNumberFragment) curF).setOperationType(operation);
        }
    }

    public void jumpToSettingPage() {
        // Opens the system accessibility settings; any failure to start it, such as no activity
        // handling the intent, is swallowed.
        try {
            Intent accessibleIntent = new Intent(
                    Settings.ACTION_ACCESSIBILITY_SETTINGS);
            startActivity(accessibleIntent);
        } catch (Exception e) {

        }
    }


    private void initData() {
        // The adapter uses the child fragment manager and the pager's id, and the web flag is
        // passed on to it.
        mAdapter = new MyDeliveryFragmentAdapter(getChildFragmentManager(), mContainer.getId(), isFromWeb);
        mContainer.setAdapter(mAdapter);
        // Text colors are set before setupWithViewPager creates the tabs from the adapter titles.
        initTabTextColor();
        mTab.setupWithViewPager(mContainer);
        mTab.setTabGravity(TabLayout.GRAVITY_FILL);
        initCheckBoxState();
        adjustRedPointPosition();
        initSearchBarWidth();
        // Market logins show the QR image, using the sign and optor stored here.
        if (LoginData.getInstance().getLoginData().getIsmarket() == 1) {
            sign = LoginData.getInstance().getMktInfo().getSign();
            optor = LoginData.getInstance().getLoginData().getOptor();
            showImage();
        }
        if (!LoginData.isInside() && !isFromWeb) {
            // The "getQuickTipEverShow" preference makes the quick-get tip appear once across
            // launches; it is written as soon as the tip shows, not when it is closed.
            boolean everShow = SharedPrefsUtil.getValue(getActivity(), "getQuickTipEverShow", false);
            if (!everShow) {
                mTipsGetQuick.setContent("“快速取件”功能上线啦");
                mTipsGetQuick.setVisibility(View.VISIBLE);
                SharedPrefsUtil.putValue(getActivity(), "getQuickTipEverShow", true);
                mTipsGetQuick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTipsGetQuick.setVisibility(View.GONE);
                    }
                });
                // The tip's pointer can be placed only after layout. For example, with the
                // camera's left at 900 and a width of 80, x is 940 and y is the camera's bottom
                // edge.
                mCamera.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mTipsGetQuick.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mTipsGetQuick.setPosition(mCamera.getLeft() + mCamera.getMeasuredWidth() / 2, mCamera.getBottom());
                    }
                });
            }
        }
        // Only managers ask whether electronic orders are set up; everyone else keeps shouldShow
        // false.
        if (LoginData.isManager()) {
            checkIfShouldShowBottomGuideAboutEleOrder();
        }
    }

    private void checkIfShouldShowBottomGuideAboutEleOrder() {
        // The outcome fixes shouldShow for later tryShowBottomEleOrderPart calls; a failed check
        // is treated like "set" and hides the bar.
        CourierHelperApi.checkIfSetEleOrder(new CourierHelperApi.CheckIfSetEleOrderCallBack() {
            @Override
            public void isSet() {
                shouldShow = false;
                mCompleteEleOrderPart.setVisibility(View.GONE);
            }

            @Override
            public void notSet() {
                shouldShow = true;
                mCompleteEleOrderPart.setVisibility(View.VISIBLE);
            }

            @Override
            public void checkFail(String info) {
                shouldShow = false;
                mCompleteEleOrderPart.setVisibility(View.GONE);
            }
        });
    }

    private void showImage() {
        // Replaces the QR view with an image loaded by Glide; the request carries the sign, and
        // adds optor only when the login position is not "MANAGER".
        mQrQr.setVisibility(View.GONE);
        mQrImage.setVisibility(View.VISIBLE);
        String url;
        if ("MANAGER".equals(LoginData.getInstance().getLoginData().getPosition())) {
            url = "http://p.parcel-service.example/apicenter/xcx.do?method=qrcode&mtaRefid=courier_app&sign=" + sign;
        } else {
            url = "http://p.parcel-service.example/apicenter/xcx.do?method=qrcode&mtaRefid=courier_app&sign=" + sign + "&optor=" + optor;
        }
        ToggleLog.d("loadQRcode", "url=" + url);
        // Glide.with(fragment) needs an attached fragment, so loading and dimming are skipped when
        // this fragment is not added.
        if (isAdded()) {
            Glide.with(this).load(url).into(mQrImage);
            // The image and the three tip texts are drawn at half opacity.
            mQrImage.setAlpha(0.5f);
            mTips.setAlpha(0.5f);
            mTips2.setAlpha(0.5f);
            mTipCenter.setAlpha(0.5f);
        }
    }

    /*设置搜索栏宽度*/
    private void initSearchBarWidth() {
        ViewGroup.LayoutParams layoutParams = mSearch.getLayoutParams();
        int width = mParent.getWindowManager().getDefaultDisplay().getWidth();
        // Divides before multiplying, so a 1080 px display gives 360 * 2 = 720 and a 1000 px
        // display gives 333 * 2 = 666.
        layoutParams.width = width / 3 * 2;
        mSearch.setLayoutParams(layoutParams);
    }

    private void adjustRedPointPosition() {
        // Chooses an inward offset from the tab count: 2 tabs give 20dp, 3 give 15, 4 give 10, 5
        // or 6 give 5, and any other count gives 0.
        int count = MyDeliveryFragmentAdapter.tabTitles.length;
        int newDp = 0;
        switch (count) {
            case 2:
                newDp = 20;
                break;
            case 3:
                newDp = 15;
                break;
            case 4:
                newDp = 10;
                break;
            case 5:
            case 6:
                newDp = 5;
                break;

        }
        int width = mParent.getWindowManager().getDefaultDisplay().getWidth();
        int leftMargin = 0;
        // With 3 tabs on a 1080 px display, left1 = 360 - dp2px(30) (end of tab one), left3 = 720
        // - dp2px(30) (end of tab two) and left2 = 1080 - dp2px(30) (end of the last tab).
        int left1 = width / count + leftMargin - ToolUtil.dp2px(newDp + 15);
        int left2 = width / count * count + leftMargin - ToolUtil.dp2px(newDp + 15);
        int left3 = width / count * 2 + leftMargin - ToolUtil.dp2px(newDp + 15);
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) mPoint1.getLayoutParams();
        lp1.leftMargin = left1;
        mPoint1.setLayoutParams(lp1);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) mPoint2.getLayoutParams();
        lp2.leftMargin = left2;
        mPoint2.setLayoutParams(lp2);
        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) mPoint3.getLayoutParams();
        lp3.leftMargin = left3;
        mPoint3.setLayoutParams(lp3);
    }

    private void initCheckBoxState() {
        // Sets the buttons to match the starting mode, then tells the host the same mode if a
        // listener is already set.
        if (isFromWeb) {
            mEdit.setVisibility(View.INVISIBLE);
            mComplete.setVisibility(View.VISIBLE);
        } else {
            mEdit.setVisibility(View.VISIBLE);
            mComplete.setVisibility(View.INVISIBLE);
        }
        if (mListener != null) {
            mListener.onEditChange(isFromWeb, getCurFragment());
        }
    }

    private void initTabTextColor() {
        // ColorStateList uses the first state set that matches, so the selected state must come
        // before the empty catch-all set.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        int[] colors = new int[]{
                getResources().getColor(com.baidu.ocr.ui.R.color.blue_kuaidi100),
                Color.BLACK
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        mTab.setTabTextColors(colorStateList);
    }

    public void setOnEditClickListener(OnButtonClickListener listener) {
        // Overrides the listener taken from the context in onAttach.
        mListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /*tab切换*/
    @Override
    public void onPageSelected(int position) {
        // Sends an analytics event for pages 0 to 4; later pages send none.
        switch (position) {
            case PAGE_WAIT_PRINT:
                MobclickAgent.onEvent(mParent, "da_yin");
                break;
            case PAGE_WAIT_TO_GET:
                MobclickAgent.onEvent(mParent, "dai_qujian");
                break;
            case PAGE_ALREADY_SEND:
                MobclickAgent.onEvent(mParent, "yi_qujian");
                break;
            case 3:
                MobclickAgent.onEvent(mParent, "dai_ruku");
                break;
            case 4:
                MobclickAgent.onEvent(mParent, "dai_chuku");
                break;
        }
        ToggleLog.d("onPageSelected", "select " + position);
        // The QR block, the host's bottom buttons and the sub-tab bar are all recomputed for the
        // newly selected page.
        changeQRCodeVisibility();//>>主列表Tab变化
        syncBottomUI();//同步当前底部按钮状态
        adjustTopTabVisibility();
        // The send-together bar is always hidden first, and tryShowSendTogetherPart below brings
        // it back only outside web mode and only when the new page qualifies.
        hideSendTogetherPart();
        if (!isFromWeb) {
            hideBottomCount();
            // Both buttons are hidden before ifShowEdit, so pages that don't qualify, such as the
            // already-sent list for inside users, end up with neither button.
            hideEdit();
            ifShowEdit();
            tryShowSendTogetherPart();
        }
    }

    private TextView mSendTogetherPartCount;
    private FrameLayout mSendTogetherPart;
    private View mSendTogetherPartClickZone;

    private void hideSendTogetherPart() {
        mSendTogetherPart.setVisibility(View.GONE);
    }

    /*判断当前Fragment中是否可以展示共享标*/
    public void tryShowSendTogetherPart() {
        // Only a NoExpressNumberFragment changes the bar; on other pages it keeps its previous
        // visibility, which onPageSelected has already set to hidden.
        DeliveryBaseFragment base = getCurFragment();
        if (base != null && base instanceof NoExpressNumberFragment) {
            if (((NoExpressNumberFragment) base).ifShowSendTogetherPart()) {
                mSendTogetherPart.setVisibility(View.VISIBLE);
                int count = ((NoExpressNumberFragment) base).getSendTogetherCount();
                // Converted to a String so that setText is not given an int, which it would treat
                // as a resource id.
                String countString = count + "";
                mSendTogetherPartCount.setText(countString);
            } else {
                mSendTogetherPart.setVisibility(View.GONE);
            }
        }
    }

    private void adjustTopTabVisibility() {
        // The sub-tab bar shows only on the page whose title in the static tabTitles array is the
        // already-fetched title, so the array must cover the current position.
        int curPosition = mContainer.getCurrentItem();
        if (MyDeliveryFragmentAdapter.tabTitles[curPosition].equals("已取件")) {
            mAlreadyGetTab.setVisibility(View.VISIBLE);
        } else {
            mAlreadyGetTab.setVisibility(View.GONE);
        }
    }

    /*切换tab时判断当前Fragment类型，判断是否需要显示编辑按钮*/
    private void ifShowEdit() {
        DeliveryBaseFragment curFragment = getCurFragment();
        // Already-sent pages get the button only for users who are not inside; print,
        // waiting-to-get and unpaid pages always get it, and any other page gets none.
        if (curFragment instanceof AlreadySendFragment) {
            /*外部可以对已发件列表进行操作*/
            if (!LoginData.isInside()) {
                showEdit();
            }
        } else if (curFragment instanceof NoExpressNumberFragment || curFragment instanceof HasExpressNumberFragment || curFragment instanceof UnPayFragment) {
            showEdit();
        }
    }

    /*切换tab时，将底部总计隐藏*/
    private void hideBottomCount() {
        mBottomPartCount.setVisibility(View.GONE);
    }


    /*tab切换时，当前选中的tab影响底部按钮状态*/
    private void syncBottomUI() {
        DeliveryBaseFragment base = getCurFragment();
        // Web mode always reports edit mode; otherwise the host gets the page's own checkbox
        // state.
        if (mListener != null && base != null) {
            /*通过判断当前Fragment的showState状态，更改底部按钮样式（全选，完成、编辑等）*/
            mListener.onEditChange(isFromWeb || base.getShowState(), getCurFragment());
        }
    }

    /*切换Tab后，需要显隐右下角二维码*/
    public void changeQRCodeVisibility() {
        // Acts only for courier type 132. The QR block shows when the current list displays zero
        // items; on a HasExpressNumberFragment, sub tabs 0 and 1 add an explanatory center text,
        // while sub tabs 2 and 3 hide it.
        if (132 == Constant.COURIER_TYPE) {
            DeliveryBaseFragment baseFragment = getCurFragment();
            if (baseFragment != null) {
                /*判断当前Tab中是否有展示的运单*/
                int showCount = baseFragment.getShowingCount();
                ToggleLog.d("showCount", "showing=" + showCount);
                if (showCount == 0) {
                    mQrContainer.setVisibility(View.VISIBLE);
                    if (baseFragment instanceof HasExpressNumberFragment) {
                        int curTab = ((HasExpressNumberFragment) baseFragment).getCurTab();
                        // Sub tab 2 falls through to case 3, and both hide the center text; any
                        // other sub tab value leaves the text as it was.
                        switch (curTab) {
                            case 0://待确定快递费
                                mTipCenter.setVisibility(View.VISIBLE);
                                mTipCenter.setText("「待确定快递费」指已打印但未录入重量及快递费");
                                break;
                            case 1://待支付
                                mTipCenter.setVisibility(View.VISIBLE);
                                mTipCenter.setText("「待支付」指已确定快递费用但客户未完成在线支付");
                                break;
                            case 2:
                                mTipCenter.setVisibility(View.GONE);
                            case 3:
                                mTipCenter.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        mTipCenter.setVisibility(View.GONE);
                    }
                    checkIfNeverHasOrder();
                } else {
                    // Any visible items hide the QR block so it doesn't cover the list.
                    mQrContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /*查询是否从未有过订单*/
    private void checkIfNeverHasOrder() {
        RxVolleyHttpHelper.veryEasyGet(new String[]{"method"}, new String[]{"getordered"},
                new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        super.suc(json);
                        String data = json.optString("data");
                        if (data.equals("0")) {

                        }
                    }

                    @Override
                    public void notSuc(String info) {
                        super.notSuc(info);
                    }
                });
    }

    /*显示Edit，根据当前状态判断编辑按钮还是完成按钮显示*/
    private void showEdit() {
        // Shows only the button that fits the page's state and never hides the other, so it relies
        // on hideEdit having run first, as it does in onPageSelected.
        if (getCurFragment().getShowState()) {
            mComplete.setVisibility(View.VISIBLE);
            tryHideBottomEleOrderPart();
        } else {
            mEdit.setVisibility(View.VISIBLE);
            tryShowBottomEleOrderPart();
        }
    }

    /*隐藏编辑按钮和完成按钮*/
    private void hideEdit() {
        mEdit.setVisibility(View.INVISIBLE);
        mComplete.setVisibility(View.INVISIBLE);
    }

    public void completeGet() {
        getCurFragment().completeGet();
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On screen on, the refresh runs at once if the screen was off for at least
            // REFERSH_TIME; otherwise it waits out the rest. For example, 60000 ms off gives
            // postDelayed(120000). screen_off_time starts at 0, so a screen-on before any
            // screen-off refreshes immediately.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                long right_now = System.currentTimeMillis();
                long off_time_period = right_now - screen_off_time;
                if (off_time_period >= REFERSH_TIME) {
                    mHandler.post(runnable);
                } else {
                    mHandler.postDelayed(runnable, REFERSH_TIME - off_time_period);
                }
            } else {
                // Screen off records the time and cancels the pending refresh, so nothing reloads
                // while the screen is dark.
                screen_off_time = System.currentTimeMillis();
                mHandler.removeCallbacks(runnable);
            }
        }
    };

    private long screen_off_time = 0;
    private Handler mHandler = new MyHandler(mParent);

    /**
     * Only a posting target for runnables: it keeps a weak reference to the activity and handles
     * messages with the default behavior.
     */
    private static class MyHandler extends Handler {
        WeakReference<Activity> target;

        public MyHandler(Activity activity) {
            target = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reloads and re-posts only while the current page's type is 1. Once another page is
            // current the cycle ends, and only a screen-on broadcast starts it again.
            if (getCurFragment() != null) {
                if (getCurFragment().getType() == 1) {
                    getCurFragment().animStart();
                    getCurFragment().refreshData();
                    mHandler.postDelayed(this, REFERSH_TIME);
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            if (getCurFragment().getType() == 1) {
            }
        } else if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
        } else if (requestCode == 125 && resultCode == Activity.RESULT_OK) {

        } else if (resultCode == CaptureActivity2.RESULTCODE_CHECKINFO_SUCCESS) {
            // The scan page returns a JSON string in the "data" extra. A tabId of "GOTWAIT" opens
            // the unpaid detail; otherwise a paystatus of "PAYED" opens the paid detail and
            // anything else opens the unpaid-with-transport detail, always passing expid.
            if (data != null) {
                try {
                    String s = data.getStringExtra("data");
                    JSONObject json = new JSONObject(s);
                    String expid = json.optString("expid");
                    String tabId = json.optString("tabId");
                    String paystatus = json.optString("paystatus");
                    Intent intent;
                    if (tabId.equals("GOTWAIT")) {
                        intent = new Intent(getActivity(), UnPayOrderDetailPage.class);
                    } else {
                        if (paystatus.equals("PAYED")) {
                            intent = new Intent(getActivity(), DetailPayedActivityNew.class);
                        } else {
                            intent = new Intent(getActivity(), UnPayOrderDetailWithTransPage.class);
                        }
                    }

                    intent.putExtra("expid", expid);
                    startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed JSON reply is reported with a toast instead of opening a page.
                    Toast.makeText(mParent, "json异常", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == REQUEST_CODE_SEND_TOGETHER && resultCode == 666) {
            getCurFragment().refreshData();
        }
    }

    private String getMyRobId() {
        // Searches MyApplication.courierList linearly for the entry whose courierId equals the
        // logged-in courier id as a string, and returns that entry's id. If the list is null or
        // nothing matches, it returns an empty string.
        String myRobId = "";
        if (MyApplication.courierList != null) {
            for (int i = 0; i < MyApplication.courierList.size(); i++) {
                CourierInfo courierInfo = MyApplication.courierList.get(i);
                if (String.valueOf(LoginData.getInstance().getLoginData().getCourierid()).equals(courierInfo.courierId)) {
                    return courierInfo.id;
                }
            }
        }
        return myRobId;
    }

    /**
     * True while the overlay is fading in or out; the camera toggle, the overlay tap and
     * hideScanMenu all ignore input while it is set.
     */
    private boolean animDoing = false;

    public void showScanMenu() {
        if (mScanMenu != null) {
            // PopupWindow's showAsDropDown with a gravity argument exists only from API 19, so
            // older devices use the plain anchor form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mScanMenu.showAsDropDown(mCamera, 0, ToolUtil.dp2px(10), Gravity.RIGHT);
            } else {
                mScanMenu.showAsDropDown(mCamera);
            }
            cooperateScanMenuShow();
        }
    }

    public void hideScanMenu() {
        // Does nothing while animating or before the menu has been built.
        if (!animDoing) {
            if (mScanMenu != null) {
                mScanMenu.dismiss();
                cooperateScanMenuHide();
            }
        }
    }

    private void cooperateScanMenuShow() {
        mSurface.setVisibility(View.VISIBLE);
        // Fades the overlay from 0 to 1 over 600 ms; the start and end callbacks set and clear
        // animDoing, and the host is told the menu opened.
        AnimUtil.aAnim(mSurface, 0, 1, 600, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ToggleLog.d("animState", "set animDoing true");
                animDoing = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ToggleLog.d("animState", "set animDoing false");
                animDoing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mListener.onScanMenuClick(true);
    }

    public void cooperateScanMenuHide() {
        mSurface.setVisibility(View.GONE);
        // The reverse fade, from 1 to 0 over 600 ms, with the same animDoing guard; the host is
        // then told the menu closed.
        AnimUtil.aAnim(mSurface, 1, 0, 600, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ToggleLog.d("animState", "set animDoing true");
                animDoing = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ToggleLog.d("animState", "set animDoing false");
                animDoing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mListener.onScanMenuClick(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For courier type 131 outside web mode, each resume schedules the delayed switch to page
        // 1 until doOnce shows it has run.
        if (!isFromWeb && !doOnce) {
            if (Constant.COURIER_TYPE == 131) {
                changeToWaitGetFragment();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void tryHideBottomEleOrderPart() {
        mCompleteEleOrderPart.setVisibility(View.GONE);
    }

    public void tryShowBottomEleOrderPart() {
        // Shows the guide bar only after the manager check found it needed and the user has not
        // closed it.
        if (shouldShow == true && !everPressClose) {
            mCompleteEleOrderPart.setVisibility(View.VISIBLE);
        }
    }

}
