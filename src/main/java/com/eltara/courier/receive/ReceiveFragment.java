/*
 * Drives a ViewPager of order-list pages made by ReceiveFragmentAdapter, plus the bars above it,
 * which follow whichever page is shown. Page changes, edit mode and counts all go through
 * syncPageUI and syncEditUI, which read the current page through getCurFragment and typeOf. Pages
 * reach this fragment through the listener getters and report counts and eye state back. The
 * fragment-scoped ReceiveViewModel feeds ads, guide, welfare and SMS state. The activity-scoped
 * ReceiveManagerViewModel keeps selection and refresh state for grouped and BaseOrderListFragment
 * pages, keyed by list type. Views exist only between onCreateView and onDestroyView, so most
 * entry points return early while binding is null.
 */
package com.eltara.courier.receive;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.constants.Constants;
import com.eltara.constants.WebHelper;
import com.eltara.courier.AppRouter;
import com.eltara.courier.R;
import com.eltara.courier.DetailPayedActivityNew;
import com.eltara.courier.adapter.ReceiveFragmentAdapter;
import com.eltara.courier.ads.ADPopupDialog;
import com.eltara.courier.ads.lab.LabAdDialog;
import com.eltara.courier.ads.lab.model.LabAdData;
import com.eltara.courier.advert.AD;
import com.eltara.courier.advert.ADSystem;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.arch.result.EventObserverJava;
import com.eltara.courier.base.arch.result.Status;
import com.eltara.courier.base.cache.UserPref;
import com.eltara.courier.databinding.FragmentReceiveBinding;
import com.eltara.courier.home.HomeActivity;
import com.eltara.courier.guide.adapter.ReceiveGuideStepsAdapter;
import com.eltara.courier.guide.bean.NewUserGiftData;
import com.eltara.courier.guide.bean.ReceiveGuideParamsData;
import com.eltara.courier.guide.bean.ReceiveGuideStepData;
import com.eltara.courier.guide.widget.NewUserGiftsDialog;
import com.eltara.courier.mainlist.BaseOrderListFragment;
import com.eltara.courier.mainlist.DeliveryBaseFragment;
import com.eltara.courier.mainlist.HasExpressNumberFragment;
import com.eltara.courier.mainlist.NoExpressNumberFragment;
import com.eltara.courier.mainlist.ReceiveManagerViewModel;
import com.eltara.courier.mainlist.TabIdStr;
import com.eltara.courier.mine.view.send_together.SendPointOrderShowPage;
import com.eltara.courier.order_detail.view.UnPayOrderDetailPage;
import com.eltara.courier.order_detail.view.UnPayOrderDetailWithTransPage;
import com.eltara.courier.pojo.courier.CourierInfo;
import com.eltara.courier.pojo.courier.CourierListCache;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.receive.list.group.GroupOrderFragment;
import com.eltara.courier.receive.order.model.vo.ActivityAdConfigData;
import com.eltara.courier.receive.search.SearchActivityNew;
import com.eltara.courier.receive.widget.AlreadyGetTab;
import com.eltara.courier.sensor.SensorHelper;
import com.eltara.widget.ScanMenu;
import com.eltara.widget.dialog.welfare.WelfareForGetBusinessCardDialogFragment;
import com.eltara.widget.dialog.welfare.WelfareForGetByH5DialogFragment;
import com.eltara.widget.popup.ActionItem;
import com.eltara.widget.popup.TitlePopup;
import com.kymjs.rxvolley.client.HttpParams;
import com.google.zxing.client.android.CaptureActivity2;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收件 tab of HomeActivity: the receive-order lists (待揽件 or, in aggregate mode, 按寄件人;
 * 已揽件 with its sub-tabs; 已贴票 while stamped orders exist) in a tabbed pager, with the search
 * bar and its news, the scan / "+" menus, edit (batch selection) mode, the floating ad, the home
 * popup and lab ads, the new-user guide steps and gift button and the e-waybill tip. HomeActivity drives
 * batch actions on the page shown through getCurFragment() and the getters below; the list pages
 * report counts and selection back through the listeners this fragment hands them.
 */
public class ReceiveFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener,
        DeliveryBaseFragment.OnCountChangeListener, DeliveryBaseFragment.GetNewTaskBackListener,
        DeliveryBaseFragment.BatchPlaintextEyeListener, AlreadyGetTab.TabChangedListener {

    /** List types as the pages report them (DeliveryBaseFragment.getType / getTabIdInt). */
    private static final int TYPE_WAIT = 5;
    /**
     * onCountChange routes this type to the 已揽件 sub-tab bar instead of to a pager tab badge.
     */
    private static final int TYPE_ALREADY_GET = 1;
    /**
     * onCountChange shows counts of this type on the 已贴票 tab while that tab exists.
     */
    private static final int TYPE_STAMP = 10;

    /**
     * Any result from SendPointOrderShowPage, a cancel included, makes onActivityResult reset and
     * reload the page shown.
     */
    private static final int REQUEST_CODE_SEND_TOGETHER = 32;
    /**
     * Package-private so that ReceiveAddMenuClickListener can start the list-setting screen with
     * it.
     */
    static final int REQUEST_CODE_LIST_SETTING = 33;

    /**
     * Told when edit mode starts or ends and when the scan menu opens or closes (HomeActivity shows
     * its batch bar and dims itself).
     */
    public interface OnButtonClickListener {
        /**
         * curFragment is the page the change applies to. resetStatus and the group-batch observer
         * pass getCurFragment() unchanged, so it can be null before the pager has made a page.
         */
        void onEditChange(boolean isEdit, Fragment curFragment);

        /**
         * fadeSurface passes true when the scan menu opens and its dim layer fades in, and false
         * when the menu closes.
         */
        void onScanMenuClick(boolean isShowing);
    }

    /** The hosting activity; the menu handlers (ReceiveAddMenuClickListener, ReceiveScanMenuClickListener) start screens from it. */
    FragmentActivity mParent;
    /**
     * Set by setOnEditClickListener or, failing that, taken from the host in onAttach. It stays
     * null if neither supplies one, and every call site checks for null.
     */
    private OnButtonClickListener mListener;

    /**
     * Set in onCreateView and cleared in onDestroyView. Callbacks that can outlive the view check
     * it first.
     */
    private FragmentReceiveBinding binding;
    /**
     * Built with getChildFragmentManager, so the pages belong to this fragment. They are looked up
     * by pager position through getFragmentByPosition.
     */
    private ReceiveFragmentAdapter mAdapter;
    /**
     * Shared with the list pages. Most of its calls here take a list type (5, 1 or 10) to pick
     * which page's state they touch.
     */
    private ReceiveManagerViewModel managerViewModel;
    private ReceiveViewModel viewModel;

    /**
     * Created on the first showScanMenu and reused after that. onDestroyView dismisses it.
     */
    private ScanMenu mScanMenu;
    /**
     * Replaced on every tap of the "+" button; the previous popup is not reused.
     */
    private TitlePopup mAddMenu;
    /**
     * Built once on first use; its items never change.
     */
    private TitlePopup chooseOperationMenu;
    /** True while the scan-menu dimming fades in or out; taps on the dim layer wait for it. */
    private boolean animDoing = false;

    /** Default e-waybill type per company, as last fetched; the group list reads it. */
    private HashMap<String, String> defaultEleType = new HashMap<>();

    /** Reloads the first page when an order changes elsewhere (new-order push, copied order, ...). */
    private BroadcastReceiver newOrderReceiver;
    /** The "+" menu's 寄件短信通知 gets a red dot while the SMS balance runs low. */
    private boolean showSmsTip = false;
    /** The e-waybill tip shows while no e-waybill is set, until closed. */
    private boolean shouldShowEleOrderPart = false;
    /**
     * Only ever set to true, when the tip's close button is tapped. The tip therefore stays hidden
     * for the life of this fragment instance, even if the e-waybill check runs again.
     */
    private boolean everPressCloseEleOrderPart = false;
    private ReceiveGuideStepsAdapter guideStepsAdapter;

    public void setOnEditClickListener(OnButtonClickListener listener) {
        // A listener set here before onAttach takes precedence over a host that implements the
        // interface, because onAttach only fills a null listener.
        mListener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a FragmentActivity. mParent is the
        // context for every intent, popup and the broadcast receiver.
        mParent = (FragmentActivity) context;
        if (mListener == null && context instanceof OnButtonClickListener) {
            mListener = (OnButtonClickListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list pages take the same activity-scoped model (selection, refresh events).
        managerViewModel = ExtensionsKt.getViewModel(requireActivity(), ReceiveManagerViewModel.class);
        // Fragment-scoped, so it survives view recreation and lives until this fragment is
        // destroyed.
        viewModel = ExtensionsKt.getViewModel(this, ReceiveViewModel.class);
        // Registered in onCreate and unregistered in onDestroy, so refresh broadcasts still arrive
        // while the view is gone. refreshWaitPrint then returns early because binding is null.
        registerNewOrderBroadcast();
    }

    private void registerNewOrderBroadcast() {
        newOrderReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any refresh request shows the first page and reloads it.
                refreshWaitPrint();
            }
        };
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
        ContextCompat.registerReceiver(mParent, newOrderReceiver, new IntentFilter("KD100_COURIER_HELPER_NEED_REFRESH"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the root view itself.
        binding = FragmentReceiveBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initListener, because the listener setup uses the
        // guideStepsAdapter that initView creates.
        initView();
        initListener();
        // The loads started below post their results to the LiveData observed here, tied to the
        // view's lifecycle.
        initObservers();
        // The loads start again on every view creation, so coming back to the tab after its view
        // was destroyed fetches everything anew.
        viewModel.queryDefaultEleType();
        viewModel.checkSuspensionAD();
        // The home dialogs (lab ad, popup ad) take their turn through HomeDialogPriorityScheduler.
        viewModel.checkLabAd();
        viewModel.checkPopupAD();
        viewModel.getReceiveGuideSteps(true);
        viewModel.getNewUserGuide();
        viewModel.getSearchNew();
        // Only managers get the e-waybill check. For everyone else shouldShowEleOrderPart stays
        // false and the tip never shows.
        if (LoginData.isManager()) {
            viewModel.checkHasSetEleOrder();
        }
        // Asks the server whether the 已贴票 tab should exist; the answer adds or removes the page.
        checkIfHasBindData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the red dot on the "+" menu's SMS item reflects a fresh count
        // each time the tab is shown again.
        viewModel.getSmsLastCount();
        viewModel.queryWelfareStatus();
    }

    private void initView() {
        // When Constants.COURIER_TYPE is 132 the button shows the add icon and onClick opens the
        // "+" menu; otherwise it shows the scan icon and onClick opens the scan menu.
        binding.fragmentDeliveryNewCamera.setImageResource(Constants.COURIER_TYPE == 132
                ? R.drawable.ico_order_add : R.drawable.selector_scan_qiang);
        // Parts that depend on loaded data start hidden; the observers and the sync methods show
        // them later.
        binding.fragmentDeliveryNewFloatButton.setVisibility(View.GONE);
        // The dim layer behind the scan menu; fadeSurface shows it and hides it again.
        binding.surface.setVisibility(View.GONE);
        binding.fragmentDeliveryNewBottomPartCount.setVisibility(View.GONE);
        // Shown later by tryShowSendTogetherPart when the 待揽件 page has orders sent together.
        binding.fragmentDeliveryNewSendTogetherPart.setVisibility(View.GONE);

        ViewPager pager = binding.fragmentDeliveryNewViewpager;
        mAdapter = new ReceiveFragmentAdapter(getChildFragmentManager(), pager.getId());
        pager.setAdapter(mAdapter);
        QMUITabSegment tabSegment = binding.tabSegment;
        float density = getResources().getDisplayMetrics().density;
        // Converts 15 dp to pixels. The cast truncates, so a density of 2.75 gives 41.25, stored
        // as 41.
        tabSegment.setTabTextSize((int) (15 * density));
        tabSegment.setDefaultNormalColor(requireContext().getResources().getColor(R.color.font_color_black));
        tabSegment.setDefaultSelectedColor(requireContext().getResources().getColor(R.color.font_color_blue));
        tabSegment.setIndicatorWidthAdjustContent(true);
        // true: the tabs take their titles from the adapter (they change with the list mode).
        tabSegment.setupWithViewPager(pager, true);
        // The pages exist only after the pager's first layout.
        pager.post(this::syncPageUI);

        // The switcher's factory creates its views; only the current view gets text when news
        // arrives.
        binding.fragmentSearchVsNews.setFactory(() -> {
            TextView news = new TextView(mParent);
            news.setSingleLine(true);
            news.setTextColor(requireContext().getResources().getColor(R.color.grey_7f8c98));
            return news;
        });
        // The e-waybill tip appears only after syncEditUI runs with shouldShowEleOrderPart set.
        binding.fragmentDeliveryNewCompleteEleOrderPart.setVisibility(View.GONE);
        // The guide block appears once the steps observer receives a non-empty list.
        binding.receiveGuideLlContent.setVisibility(View.GONE);
        guideStepsAdapter = new ReceiveGuideStepsAdapter(mParent);
        binding.receiveGuideRvStep.setLayoutManager(new LinearLayoutManager(mParent));
        binding.receiveGuideRvStep.setAdapter(guideStepsAdapter);
    }

    private void initListener() {
        binding.fragmentDeliveryNewCamera.setOnClickListener(this);
        binding.fragmentDeliveryNewVoice.setOnClickListener(this);
        binding.fragmentDeliveryNewRlSearch.setOnClickListener(this);
        binding.fragmentDeliveryNewEdit.setOnClickListener(this);
        binding.fragmentDeliveryNewComplete.setOnClickListener(this);
        binding.fragmentDeliveryNewChooseAll.setOnClickListener(this);
        binding.fragmentDeliveryNewSendTogetherPartClickZone.setOnClickListener(this);
        binding.ivBatchEye.setOnClickListener(this);
        binding.surface.setOnClickListener(this);
        binding.fragmentDeliveryBaseTab.setTabChangedListener(this);
        binding.fragmentDeliveryNewCompleteEleOrderPartClose.setOnClickListener(this);
        binding.fragmentDeliveryNewCompleteEleOrderPartToSet.setOnClickListener(this);
        // Returns kotlin.Unit.INSTANCE because the listener is a Kotlin function type.
        binding.fragmentGiftFloatButton.setOnGiftClickedListener(gifts -> {
            showGiftDialog();
            return kotlin.Unit.INSTANCE;
        });
        guideStepsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ReceiveGuideStepData step = guideStepsAdapter.getItem(position);
            ReceiveGuideParamsData params = viewModel.getGuideParamsCache();
            // Taps that arrive before the guide params have loaded, or on a position with no item,
            // do nothing.
            if (step == null || params == null) {
                return;
            }
            // The login and first-order steps claim their VIP days once claimable.
            if (step.getStepId() == ReceiveGuideStepData.STEP_LOGIN_GET_VIP && params.showLoginVipRewardEnable()) {
                viewModel.getFreeSevenDayVIP(ReceiveGuideParamsData.REWARD_REASON_LOGIN);
            } else if (step.getStepId() == ReceiveGuideStepData.STEP_FIRST_ORDER && params.showFirstOrderRewardEnable()) {
                viewModel.getFreeSevenDayVIP(ReceiveGuideParamsData.REWARD_REASON_ORDER);
            }
        });
        // The fragment listens to its own pager, so onPageSelected re-syncs the bars on every page
        // change. Steps other than the two rewarded ones, or rewards not yet claimable, are
        // ignored above.
        binding.fragmentDeliveryNewViewpager.addOnPageChangeListener(this);
    }

    private void initObservers() {
        // A null map is replaced by an empty one, so peekDefaultEleType never returns null. Only a
        // grouped page that is showing right now is updated here; other pages get the types from
        // syncPageUI when they are shown.
        viewModel.getDefaultEleType().observe(getViewLifecycleOwner(), map -> {
            defaultEleType = map == null ? new HashMap<>() : map;
            Fragment cur = getCurFragment();
            if (cur instanceof GroupOrderFragment) {
                ((GroupOrderFragment) cur).updateDefaultEleType(defaultEleType);
            }
        });
        // Shows the floating ad; showSuspensionAD ignores one that has no background image.
        viewModel.getShowSuspensionEvent().observe(getViewLifecycleOwner(), new EventObserverJava<AD>() {
            @Override
            protected void handle(@NonNull AD ad) {
                showSuspensionAD(ad);
            }
        });
        viewModel.getShowPopupADEvent().observe(getViewLifecycleOwner(), new EventObserverJava<AD>() {
            @Override
            protected void handle(@NonNull AD ad) {
                // showSafely gets the child fragment manager, so the dialog belongs to this
                // fragment.
                ADPopupDialog.Companion.showSafely(getChildFragmentManager(), ad);
            }
        });
        viewModel.getEventShowLabAd().observe(getViewLifecycleOwner(), new EventObserverJava<LabAdData>() {
            @Override
            protected void handle(@NonNull LabAdData ad) {
                // A click first reports the ad id. It then opens the jump URL, with the login id
                // info added, only when the URL is not empty.
                LabAdDialog.Companion.showSafely(getChildFragmentManager(), ad, clicked -> {
                    viewModel.reportLabAdClick(clicked.getAdId());
                    if (!TextUtils.isEmpty(clicked.getJumpUrl())) {
                        AppRouter.INSTANCE.jump(mParent, LoginData.addIdInfo(clicked.getJumpUrl()));
                    }
                    return kotlin.Unit.INSTANCE;
                });
            }
        });
        viewModel.getReceiveGuideStepList().observe(getViewLifecycleOwner(), new EventObserverJava<kotlin.Pair<ReceiveGuideParamsData, ArrayList<ReceiveGuideStepData>>>() {
            @Override
            protected void handle(@NonNull kotlin.Pair<ReceiveGuideParamsData, ArrayList<ReceiveGuideStepData>> result) {
                ArrayList<ReceiveGuideStepData> steps = result.getSecond();
                if (steps == null || steps.isEmpty()) {
                    binding.receiveGuideLlContent.setVisibility(View.GONE);
                } else {
                    guideStepsAdapter.replaceData(steps);
                    binding.receiveGuideLlContent.setVisibility(View.VISIBLE);
                }
            }
        });
        viewModel.getIfGot7DVIPSuccess().observe(getViewLifecycleOwner(), new EventObserverJava<String>() {
            @Override
            protected void handle(@NonNull String message) {
                Toast.makeText(mParent, message, Toast.LENGTH_SHORT).show();
            }
        });
        viewModel.getNewUserGuideData().observe(getViewLifecycleOwner(), new EventObserverJava<ArrayList<NewUserGiftData>>() {
            @Override
            protected void handle(@NonNull ArrayList<NewUserGiftData> gifts) {
                // An empty gift list is passed on as null.
                binding.fragmentGiftFloatButton.setGift(gifts.isEmpty() ? null : gifts);
            }
        });
        viewModel.getSearchNewData().observe(getViewLifecycleOwner(), new EventObserverJava<List<String>>() {
            @Override
            protected void handle(@NonNull List<String> news) {
                // Only the first news item is shown; the switcher hides when there are none.
                if (news.isEmpty()) {
                    binding.fragmentSearchVsNews.setVisibility(View.GONE);
                } else {
                    ((TextView) binding.fragmentSearchVsNews.getCurrentView()).setText(news.get(0));
                    binding.fragmentSearchVsNews.setVisibility(View.VISIBLE);
                }
            }
        });
        viewModel.getGetSmsLastCount().observe(getViewLifecycleOwner(), new EventObserverJava<Boolean>() {
            @Override
            protected void handle(@NonNull Boolean show) {
                // Only stored here. showAddMenu reads the value the next time it builds the menu,
                // so a menu that is already open keeps its old dot.
                showSmsTip = show;
            }
        });
        viewModel.getEventCheckHasSetEleOrder().observe(getViewLifecycleOwner(), new EventObserverJava<kotlin.Pair<Status, Boolean>>() {
            @Override
            protected void handle(@NonNull kotlin.Pair<Status, Boolean> result) {
                // A failed check counts as set: the tip stays hidden.
                shouldShowEleOrderPart = result.getFirst() == Status.SUCCESS && !result.getSecond();
                // Re-syncs with the current edit state so the tip never appears over the batch
                // bar.
                syncEditUI(isCurEditing());
            }
        });
        // The view model reads the day's count and last show time; the screen keeps them. "Get now"
        // opens the welfare page, as the batch order's welfare link does.
        viewModel.getShowWelfareDialogEvent().observe(getViewLifecycleOwner(), new EventObserverJava<kotlin.Unit>() {
            @Override
            protected void handle(@NonNull kotlin.Unit unit) {
                // The counter is read with a default of 0, so the first show stores 1, the next 2,
                // and so on.
                UserPref.INSTANCE.putLong(ReceiveViewModel.SP_KEY_WELFARE_SHOW_TIME, System.currentTimeMillis());
                UserPref.INSTANCE.putInt(ReceiveViewModel.SP_KEY_WELFARE_SHOW_NUM, UserPref.INSTANCE.getInt(ReceiveViewModel.SP_KEY_WELFARE_SHOW_NUM, 0) + 1);
                WelfareForGetByH5DialogFragment dialog = new WelfareForGetByH5DialogFragment();
                // Both welfare dialogs send their card tap to openWelfarePage.
                dialog.setGetForCardListener(d -> openWelfarePage());
                dialog.show(getChildFragmentManager(), null);
            }
        });
        viewModel.getShowBusinessWelfareDialogEvent().observe(getViewLifecycleOwner(), new EventObserverJava<kotlin.Unit>() {
            @Override
            protected void handle(@NonNull kotlin.Unit unit) {
                // The flag is written before the dialog shows, whatever the user then taps.
                UserPref.INSTANCE.putBoolean(ReceiveViewModel.SP_KEY_WELFARE_FOR_NEW, true);
                WelfareForGetBusinessCardDialogFragment dialog = new WelfareForGetBusinessCardDialogFragment();
                dialog.setGetForCardListener(d -> openWelfarePage());
                dialog.show(getChildFragmentManager(), null);
            }
        });
        // A batch action of the group list ended (printed, numbers fetched, orders removed).
        managerViewModel.getEventGroupBatchOperationFinished().observe(getViewLifecycleOwner(), new EventObserverJava<kotlin.Unit>() {
            @Override
            protected void handle(@NonNull kotlin.Unit unit) {
                // Leaves edit mode in the bars and tells the host; nothing is reloaded here.
                syncEditUI(false);
                if (mListener != null) {
                    // getCurFragment is read when the event arrives, so the host gets the page
                    // shown at that moment.
                    mListener.onEditChange(false, getCurFragment());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fragment_delivery_new_camera) {
            // Same COURIER_TYPE check as in initView, so what the tap opens matches the icon that
            // is shown.
            if (Constants.COURIER_TYPE == 132) {
                showAddMenu();
            } else if (!animDoing) {
                // Taps during the dim layer's fade are ignored, so showScanMenu and fadeSurface
                // never overlap.
                showScanMenu();
            }
        } else if (id == R.id.fragment_delivery_new_voice) {
            SensorHelper.showVoice();
        } else if (id == R.id.fragment_delivery_new_rl_search) {
            Intent intent = new Intent(mParent, SearchActivityNew.class);
            intent.putExtra("flag", 1);
            startActivity(intent);
        } else if (id == R.id.fragment_delivery_new_edit) {
            onEditClick();
        } else if (id == R.id.fragment_delivery_new_complete) {
            // The done button leaves edit mode without reloading.
            resetStatus(false);
        } else if (id == R.id.fragment_delivery_new_choose_all) {
            Fragment cur = getCurFragment();
            // Select-all exists only for the two classic list pages; grouped and other pages
            // ignore it.
            if (cur instanceof NoExpressNumberFragment) {
                ((NoExpressNumberFragment) cur).setPrintDataIsAll();
            } else if (cur instanceof HasExpressNumberFragment) {
                ((HasExpressNumberFragment) cur).setGetALotDataIsAll();
            }
        } else if (id == R.id.fragment_delivery_new_send_together_part_click_zone) {
            // onActivityResult resets and reloads whenever this screen returns, whatever its
            // result.
            startActivityForResult(new Intent(mParent, SendPointOrderShowPage.class), REQUEST_CODE_SEND_TOGETHER);
        } else if (id == R.id.iv_batch_eye) {
            Fragment cur = getCurFragment();
            // Classic pages toggle their own eye and grouped pages go through the shared model.
            // Any other page ignores the tap.
            if (cur instanceof DeliveryBaseFragment) {
                ((DeliveryBaseFragment) cur).toggleBatchPlaintext();
            } else if (cur instanceof GroupOrderFragment) {
                // The grouped page keeps its eye state in the shared model under the waiting type,
                // 5.
                managerViewModel.requestToggleBatchPlaintext(TYPE_WAIT);
            }
        } else if (id == R.id.surface) {
            hideScanMenu();
        } else if (id == R.id.fragment_delivery_new_complete_ele_order_part_close) {
            // The tip stays hidden for the rest of this fragment's life, because syncEditUI checks
            // this flag.
            everPressCloseEleOrderPart = true;
            binding.fragmentDeliveryNewCompleteEleOrderPart.setVisibility(View.GONE);
        } else if (id == R.id.fragment_delivery_new_complete_ele_order_part_to_set) {
            // ARouter looks up the screen by this path string, so it must match the route of the
            // target screen.
            ARouter.getInstance().build("/ele/manager/list").navigation(mParent);
        }
    }

    /**
     * Returns Unit so it fits the dialogs' Kotlin listener type.
     */
    private kotlin.Unit openWelfarePage() {
        WebHelper.openWeb(mParent, ActivityAdConfigData.WELFARE_ACTIVITY_URL);
        return kotlin.Unit.INSTANCE;
    }

    private void showGiftDialog() {
        new NewUserGiftsDialog().setOnReceiveClickedListener((gift, dialog) -> {
            // The messageCode gift switches the home screen through pushToDispatch(0) and then
            // closes the dialog. Outside HomeActivity the tap does nothing and the dialog stays
            // open.
            if ("messageCode".equals(gift.getCode())) {
                if (mParent instanceof HomeActivity) {
                    ((HomeActivity) mParent).pushToDispatch(0);
                    dialog.dismiss();
                }
            } else {
                try {
                    // Links that start with http open in the web view. Anything else is taken as a
                    // fully qualified Activity class name. A name that does not resolve, or any
                    // other failure while starting, lands in the catch and shows the toast.
                    String url = gift.getLinkUrl() == null ? "" : gift.getLinkUrl();
                    if (url.startsWith("http")) {
                        WebHelper.openWeb(mParent, url);
                    } else {
                        startActivity(new Intent(mParent, Class.forName(url)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mParent, "跳转失败，请联系客服", Toast.LENGTH_SHORT).show();
                }
            }
            return kotlin.Unit.INSTANCE;
        }).show(getChildFragmentManager(), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branches are checked in this order, so request code 32 or 33 never reaches the
        // scan-result branch even when the result code matches.
        if (requestCode == REQUEST_CODE_SEND_TOGETHER) {
            resetStatus();
        } else if (requestCode == REQUEST_CODE_LIST_SETTING) {
            // Handled whatever the result code, a cancel included.
            managerViewModel.refreshListDisplaySetting();
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The scan screens (register / check) report changed orders.
            resetStatus();
        } else if (resultCode == CaptureActivity2.RESULTCODE_CHECKINFO_SUCCESS && data != null) {
            // 扫描查件 found an order: open its detail page by its list and payment state.
            try {
                JSONObject json = new JSONObject(data.getStringExtra("data"));
                Intent intent;
                // A tabId of GOTWAIT opens UnPayOrderDetailPage. Otherwise paid orders open
                // DetailPayedActivityNew and all others open UnPayOrderDetailWithTransPage.
                // optString never returns null, so a missing key simply fails its equals check.
                if (json.optString("tabId").equals("GOTWAIT")) {
                    intent = new Intent(mParent, UnPayOrderDetailPage.class);
                } else if (json.optString("paystatus").equals("PAYED")) {
                    intent = new Intent(mParent, DetailPayedActivityNew.class);
                } else {
                    intent = new Intent(mParent, UnPayOrderDetailWithTransPage.class);
                }
                intent.putExtra("expid", json.optString("expid"));
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(mParent, "json异常", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // ---------------------------------------------------------------- current page

    /** The list page shown, or null before the pager has made it. */
    public Fragment getCurFragment() {
        // Also null after onDestroyView, since binding is cleared there.
        if (mAdapter == null || binding == null) {
            return null;
        }
        return mAdapter.getFragmentByPosition(binding.fragmentDeliveryNewViewpager.getCurrentItem());
    }

    /**
     * List type of the page shown: 5 waiting (also the group list), 1 already got, 10 stamped;
     * -1 when no page is shown.
     */
    public int getCurFragmentType() {
        // typeOf returns -1 when getCurFragment is null or the page is none of the known kinds.
        return typeOf(getCurFragment());
    }

    /**
     * The checks run in this order, so getType wins over getTabIdInt for a page that is of both
     * kinds. Grouped pages always count as 5, the waiting type.
     */
    private int typeOf(Fragment fragment) {
        if (fragment instanceof DeliveryBaseFragment) {
            return ((DeliveryBaseFragment) fragment).getType();
        } else if (fragment instanceof GroupOrderFragment) {
            return TYPE_WAIT;
        } else if (fragment instanceof BaseOrderListFragment) {
            return ((BaseOrderListFragment) fragment).getTabIdInt();
        }
        return -1;
    }

    /**
     * isShowing(10) is true only while the page shown reports the stamp type.
     */
    public boolean isShowing(int type) {
        return getCurFragmentType() == type;
    }

    /** Selected orders to print (or act on) in the page shown; null when the page has none. */
    public List<String> getPrintData() {
        Fragment cur = getCurFragment();
        if (cur instanceof NoExpressNumberFragment) {
            // Classic pages answer for themselves. On the 已揽件 page the print selection is its
            // getALotData list.
            return ((NoExpressNumberFragment) cur).getPrintData();
        } else if (cur instanceof HasExpressNumberFragment) {
            return ((HasExpressNumberFragment) cur).getGetALotData();
        } else if (cur instanceof GroupOrderFragment || cur instanceof BaseOrderListFragment) {
            // Grouped and BaseOrderListFragment pages keep their selection in the shared model,
            // keyed by list type.
            return managerViewModel.getSelectedOrderId(typeOf(cur));
        }
        return null;
    }

    /** Selected orders to collect payment for (已揽件 list); null elsewhere. */
    public List<String> getGetALotData() {
        Fragment cur = getCurFragment();
        if (cur instanceof HasExpressNumberFragment) {
            // Only the 已揽件 page has a collect selection; getPrintData returns that same list for
            // it.
            return ((HasExpressNumberFragment) cur).getGetALotData();
        }
        return null;
    }

    /** Whether any selected order of the page shown was printed before. */
    public boolean getIfHasPrintedOrder() {
        Fragment cur = getCurFragment();
        // Classic pages check their own rows, and grouped and BaseOrderListFragment pages ask the
        // shared model by list type. Any other page counts as having no printed order.
        if (cur instanceof DeliveryBaseFragment) {
            return ((DeliveryBaseFragment) cur).getIfHasPrintedOrder();
        } else if (cur instanceof GroupOrderFragment || cur instanceof BaseOrderListFragment) {
            return managerViewModel.checkSelectedOrderHasPrinted(typeOf(cur));
        }
        return false;
    }

    /** E-waybill type of the first selected order, "" when unknown. */
    public String getChooseOrdersElecType() {
        Fragment cur = getCurFragment();
        if (cur instanceof NoExpressNumberFragment) {
            // Only the two classic pages know e-waybill types; every other page, grouped included,
            // gets the defaults below.
            return ((NoExpressNumberFragment) cur).getChooseOrdersElecType();
        } else if (cur instanceof HasExpressNumberFragment) {
            return ((HasExpressNumberFragment) cur).getChooseOrdersElecType();
        }
        return "";
    }

    /** Whether the selection mixes e-waybill types (batch printing needs one). */
    public boolean checkHasOtherEleType() {
        Fragment cur = getCurFragment();
        if (cur instanceof NoExpressNumberFragment) {
            return ((NoExpressNumberFragment) cur).checkHasOtherEleType();
        } else if (cur instanceof HasExpressNumberFragment) {
            return ((HasExpressNumberFragment) cur).checkHasOtherEleType();
        }
        return false;
    }

    /** Collects payment for the selected orders of the page shown. */
    public void completeGet() {
        Fragment cur = getCurFragment();
        // Only classic pages can collect; on any other page the call does nothing.
        if (cur instanceof DeliveryBaseFragment) {
            ((DeliveryBaseFragment) cur).completeGet();
        }
    }

    /** Default e-waybill types as last fetched (empty until then). */
    public HashMap<String, String> peekDefaultEleType() {
        // Returns the live field, not a copy; the observer replaces the whole map on every fetch.
        return defaultEleType;
    }

    // ---------------------------------------------------------------- reset / refresh

    /** Ends edit mode, clears the selection and reloads the page shown. */
    public void resetStatus() {
        resetStatus(true, false);
    }

    public void resetStatus(boolean refresh) {
        resetStatus(refresh, false);
    }

    /**
     * Ends edit mode and clears the selection of the page shown.
     *
     * @param refresh    reload the page shown
     * @param refreshAll also reload the other pages and the 已贴票 check (orders may have moved
     *                   between lists, e.g. after fetching waybill numbers)
     */
    public void resetStatus(boolean refresh, boolean refreshAll) {
        // Before the view exists, or after it is gone, there is nothing to reset, and mAdapter is
        // used below.
        if (binding == null) {
            return;
        }
        Fragment cur = getCurFragment();
        // Classic pages are reset through their own adapter; grouped and BaseOrderListFragment
        // pages through the shared view model.
        if (cur instanceof DeliveryBaseFragment) {
            DeliveryBaseFragment list = (DeliveryBaseFragment) cur;
            // The selection is cleared in both adapter and page, and the checkboxes are hidden in
            // both, before one notifyDataSetChanged redraws the rows.
            list.getAdapter().clearData(list);
            list.clearData();
            list.getAdapter().syncShowCheckBox(false);
            list.syncShowCheckBox(false);
            list.getAdapter().notifyDataSetChanged();
            if (refresh) {
                list.refreshData();
            }
        } else if (cur instanceof GroupOrderFragment) {
            managerViewModel.clearSelectedData(TYPE_WAIT);
            // Sets the grouped page's batch operation to BATCH_OPERATION_NONE; onEditClick passes
            // BATCH_OPERATION_MULTI to start it.
            managerViewModel.changeWaitGotSelection(Constants.BATCH_OPERATION_NONE, false, true);
            if (refresh) {
                managerViewModel.refreshOrderList(TYPE_WAIT, false);
            }
        } else if (cur instanceof BaseOrderListFragment) {
            int type = typeOf(cur);
            managerViewModel.clearSelectedData(type);
            if (refresh) {
                managerViewModel.refreshOrderList(type, false);
            }
        }
        binding.fragmentDeliveryNewBottomPartCount.setVisibility(View.GONE);
        // Always leaves edit mode in the bars, even on a page that has none.
        syncEditUI(false);
        if (mListener != null) {
            // cur may be null here and is passed to the listener unchanged.
            mListener.onEditChange(false, cur);
        }
        // The page shown is skipped because it was handled above, and pages not yet made are
        // skipped too. For example, with three tabs and page 0 shown, pages 1 and 2 reload.
        if (refreshAll) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                Fragment page = mAdapter.getFragmentByPosition(i);
                if (page == null || page == cur) {
                    continue;
                }
                refreshPage(page);
            }
            // Re-checks the stamp tab, which can add or remove a page and then re-syncs the bars.
            checkIfHasBindData();
        }
    }

    private void refreshPage(Fragment page) {
        // Classic pages reload themselves; the others reload through the shared view model under
        // their list type.
        if (page instanceof DeliveryBaseFragment) {
            ((DeliveryBaseFragment) page).refreshData();
        } else if (page instanceof GroupOrderFragment || page instanceof BaseOrderListFragment) {
            managerViewModel.refreshOrderList(typeOf(page), false);
        }
    }

    /** Scrolls the page shown to the top and reloads it (double tap on the tab). */
    public void triggerDoubleClickEvent() {
        Fragment cur = getCurFragment();
        // Classic pages run their own scroll-to-top; any other page is reached through the shared
        // model by its list type.
        if (cur instanceof DeliveryBaseFragment) {
            ((DeliveryBaseFragment) cur).goTopAndRefresh();
        } else if (cur != null) {
            managerViewModel.scrollToTopAndRefresh(typeOf(cur), true);
        }
    }

    /** Shows the first page (orders waiting to be printed / picked up) and reloads it. */
    public void refreshWaitPrint() {
        if (binding == null) {
            return;
        }
        // Changing the page fires onPageSelected, which re-syncs the bars before the reload.
        binding.fragmentDeliveryNewViewpager.setCurrentItem(0);
        // Position 0 holds the 待揽件 page or, in aggregate mode, the 按寄件人 page.
        Fragment first = mAdapter.getFragmentByPosition(0);
        // Only classic pages run animStart; a grouped first page is just reloaded.
        if (first instanceof DeliveryBaseFragment) {
            ((DeliveryBaseFragment) first).animStart();
        }
        if (first != null) {
            refreshPage(first);
        }
    }

    /**
     * Shows the 已贴票 page while stamped orders wait for their waybill number, and hides it when
     * none are left.
     */
    public void checkIfHasBindData() {
        // One row of the STAMPINPUTWAIT list is enough to know whether any exists.
        HttpParams params = new HttpParams();
        params.put("method", "list");
        params.put("ishistory", "1");
        params.put("tabId", TabIdStr.SECONDARY_TABID_BIND_STAMP);
        params.put("beginrow", "0");
        params.put("limit", "1");
        // Asks for at most one row of the stamped list; only whether any row exists matters here.
        RxVolleyHttpHelper.get(HttpConfig.host + HttpConfig.expressPath, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                // The answer can arrive after onDestroyView or after the fragment is detached; in
                // both cases it is dropped.
                if (binding == null || !isAdded()) {
                    return;
                }
                JSONArray array = json.optJSONArray("data");
                // Any non-empty data array counts as having stamped orders. A missing array counts
                // as none and hides the tab.
                boolean has = array != null && array.length() != 0;
                // The adapter changes only when the answer differs from what it shows now, so
                // syncPageUI runs only when the set of tabs actually changes.
                if (has && !mAdapter.stampShowing()) {
                    mAdapter.showStampTab();
                    syncPageUI();
                } else if (!has && mAdapter.stampShowing()) {
                    mAdapter.hideStampTab();
                    syncPageUI();
                }
            }

            @Override
            public void notSuc(String info) {
                // The stamp page keeps its state until the next check.
            }
        });
    }

    /** Switches between the plain list and the list grouped by sender ("+" menu). */
    void toggleReceiveListMode() {
        if (binding == null) {
            return;
        }
        // Edit mode ends first, without reloading, so no selection carries over into the other
        // mode.
        resetStatus(false);
        // Flips between the two modes: grouped becomes normal, and anything else becomes grouped.
        int mode = mAdapter.isGroupMode() ? ReceiveFragmentAdapter.LIST_MODE_NORMAL : ReceiveFragmentAdapter.LIST_MODE_GROUP;
        if (mAdapter.setListMode(mode)) {
            // The tabs take their titles from the adapter (setupWithViewPager with true), so
            // notifyDataChanged picks up the new titles.
            binding.tabSegment.notifyDataChanged();
            syncPageUI();
        }
    }

    // ---------------------------------------------------------------- edit mode

    private void onEditClick() {
        Fragment cur = getCurFragment();
        if (cur instanceof DeliveryBaseFragment) {
            DeliveryBaseFragment list = (DeliveryBaseFragment) cur;
            // On 已揽件 (except its print sub-tab) the batch action is picked first.
            if (list.getShowState() || !(list instanceof HasExpressNumberFragment)
                    || ((HasExpressNumberFragment) list).getCurTab() == 2) {
                // Reached when the page is already editing (the tap then leaves edit mode), on any
                // page other than 已揽件, or on its sub-tab 2. For example, 已揽件 on sub-tab 0 while
                // not editing goes to the operation menu instead.
                editChangeAction();
            } else {
                showChooseOperationWindow();
            }
        } else if (cur instanceof GroupOrderFragment) {
            // Grouped pages keep their edit state in the shared model; BATCH_OPERATION_MULTI
            // starts selection, and the bars and the host follow.
            managerViewModel.changeWaitGotSelection(Constants.BATCH_OPERATION_MULTI, true, true);
            syncEditUI(true);
            if (mListener != null) {
                mListener.onEditChange(true, cur);
            }
        }
    }

    /** Turns edit mode of the list page on or off. */
    private void editChangeAction() {
        Fragment cur = getCurFragment();
        if (!(cur instanceof DeliveryBaseFragment)) {
            return;
        }
        DeliveryBaseFragment list = (DeliveryBaseFragment) cur;
        // Toggles edit mode: the new state is the opposite of the page's current one.
        boolean showCheckBox = !list.getShowState();
        list.syncShowCheckBox(showCheckBox);
        // Leaving edit mode hides the count bar and drops the selection before the adapter stops
        // showing checkboxes.
        if (!showCheckBox) {
            binding.fragmentDeliveryNewBottomPartCount.setVisibility(View.GONE);
            list.getAdapter().clearData(list);
            list.clearData();
        }
        list.getAdapter().syncShowCheckBox(showCheckBox);
        syncEditUI(showCheckBox);
        if (mListener != null) {
            mListener.onEditChange(showCheckBox, list);
        }
        // The rows are redrawn last, after the page, adapter, bars and host all hold the new
        // state.
        list.getAdapter().notifyDataSetChanged();
    }

    private void showChooseOperationWindow() {
        // Built on first use and then kept. The item listener looks up the page at tap time, so it
        // acts on whatever page is shown then.
        if (chooseOperationMenu == null) {
            chooseOperationMenu = new TitlePopup(mParent);
            chooseOperationMenu.addAction(new ActionItem(mParent, "批量打印"));
            chooseOperationMenu.addAction(new ActionItem(mParent, "批量收款"));
            chooseOperationMenu.addAction(new ActionItem(mParent, "批量删除"));
            chooseOperationMenu.addAction(new ActionItem(mParent, "合并推送收款"));
            chooseOperationMenu.setItemOnClickListener((item, position) -> {
                Fragment cur = getCurFragment();
                // If the shown page is no longer the 已揽件 page when the item is tapped, the tap
                // does nothing.
                if (cur instanceof HasExpressNumberFragment) {
                    // The items stand in the order of the operation types (print, collect,
                    // delete, push collect). The operation is set before edit mode starts:
                    // HomeActivity labels its batch button from it, the list rows from the
                    // adapter's batch type.
                    ((HasExpressNumberFragment) cur).setOperationType(position);
                    ((HasExpressNumberFragment) cur).getAdapter().syncBatchType(position);
                    editChangeAction();
                }
            });
            chooseOperationMenu.setIsLeftType();
        }
        // Anchored at the edit button with an 8 dp offset; at density 3, dp gives 24.5, stored as
        // 24 px.
        chooseOperationMenu.show(binding.fragmentDeliveryNewEdit, dp(8));
    }

    private boolean isCurEditing() {
        Fragment cur = getCurFragment();
        if (cur instanceof DeliveryBaseFragment) {
            return ((DeliveryBaseFragment) cur).getShowState();
        } else if (cur instanceof GroupOrderFragment) {
            // The grouped page's edit state lives in the shared model under the waiting type.
            return managerViewModel.getCurrentTabIsSelection(TYPE_WAIT);
        }
        return false;
    }

    /**
     * Needs binding. Its callers either check it first (syncPageUI, resetStatus) or run only while
     * the view exists (observers tied to the view's lifecycle, click handlers).
     */
    private void syncEditUI(boolean editing) {
        Fragment cur = getCurFragment();
        // Only classic and grouped pages have an edit button. On other pages both edit and done
        // are INVISIBLE, which keeps their space in the layout.
        boolean editable = cur instanceof DeliveryBaseFragment || cur instanceof GroupOrderFragment;
        // Edit and done swap, so exactly one shows on an editable page: editing true shows done
        // and hides edit.
        binding.fragmentDeliveryNewEdit.setVisibility(editable && !editing ? View.VISIBLE : View.INVISIBLE);
        binding.fragmentDeliveryNewComplete.setVisibility(editable && editing ? View.VISIBLE : View.INVISIBLE);
        // The e-waybill tip makes way for the batch bar in edit mode.
        binding.fragmentDeliveryNewCompleteEleOrderPart.setVisibility(
                shouldShowEleOrderPart && !everPressCloseEleOrderPart && !editing ? View.VISIBLE : View.GONE);
    }

    // ---------------------------------------------------------------- pages

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The bottom count bar hides on every page change, and then the bars follow the new page.
        binding.fragmentDeliveryNewBottomPartCount.setVisibility(View.GONE);
        syncPageUI();
        Fragment cur = getCurFragment();
        if (mListener != null && cur != null) {
            // The host learns the new page and whether it is still editing, so a page left in edit
            // mode keeps its batch bar when the user swipes back to it.
            mListener.onEditChange(isCurEditing(), cur);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Brings the bars above the list in line with the page shown. */
    private void syncPageUI() {
        if (binding == null) {
            return;
        }
        Fragment cur = getCurFragment();
        // The 已揽件 list has its own sub-tabs.
        binding.fragmentDeliveryBaseTab.setVisibility(cur instanceof HasExpressNumberFragment ? View.VISIBLE : View.GONE);
        // The edit bars and the e-waybill tip follow the new page's own edit state.
        syncEditUI(isCurEditing());
        // Hidden first; tryShowSendTogetherPart shows it again only on the 待揽件 page when such
        // orders exist, so on any other page it stays hidden.
        binding.fragmentDeliveryNewSendTogetherPart.setVisibility(View.GONE);
        tryShowSendTogetherPart();
        boolean open = false;
        if (cur instanceof DeliveryBaseFragment) {
            open = ((DeliveryBaseFragment) cur).isBatchPlaintextOpen();
        } else if (cur instanceof GroupOrderFragment) {
            // Grouped pages also get the latest default e-waybill types here, because the type
            // observer only updates a page that is showing when the fetch returns.
            open = managerViewModel.isGroupBatchPlaintextOpen();
            ((GroupOrderFragment) cur).updateDefaultEleType(defaultEleType);
        }
        // Pages other than classic and grouped show the eye as not selected.
        binding.ivBatchEye.setSelected(open);
    }

    /** 已揽件 sub-tab changed. */
    @Override
    public void tabChanged(int newTab) {
        // The page is read before the reset. resetStatus(false) clears the selection without
        // reloading, and only then does the 已揽件 page switch sub-tab.
        Fragment cur = getCurFragment();
        resetStatus(false);
        if (cur instanceof HasExpressNumberFragment) {
            ((HasExpressNumberFragment) cur).tabChange(newTab);
        }
    }

    /** Shows the "orders sent together" bar when the 待揽件 list has such orders. */
    public void tryShowSendTogetherPart() {
        if (binding == null) {
            return;
        }
        Fragment cur = getCurFragment();
        // Other pages leave the bar as it is; syncPageUI hides it before calling here.
        if (cur instanceof NoExpressNumberFragment) {
            NoExpressNumberFragment list = (NoExpressNumberFragment) cur;
            if (list.ifShowSendTogetherPart()) {
                binding.fragmentDeliveryNewSendTogetherPart.setVisibility(View.VISIBLE);
                binding.fragmentDeliveryNewSendTogetherPartCount.setText(String.valueOf(list.getSendTogetherCount()));
            } else {
                binding.fragmentDeliveryNewSendTogetherPart.setVisibility(View.GONE);
            }
        }
    }

    // ---------------------------------------------------------------- listeners for the pages

    public DeliveryBaseFragment.OnCountChangeListener getCountChangeListener() {
        // All three getters return this fragment, which implements each interface.
        return this;
    }

    public DeliveryBaseFragment.GetNewTaskBackListener getNewTaskListener() {
        return this;
    }

    public DeliveryBaseFragment.BatchPlaintextEyeListener getBatchPlaintextEyeListener() {
        return this;
    }

    /** The host handles the selection counts of the 已揽件 list (HomeActivity implements it). */
    public HasExpressNumberFragment.WaitToGetTaskListener getWaitToGetTaskListener() {
        Activity activity = getActivity();
        // Null when the host does not implement the interface or the fragment is detached, since
        // getActivity is then null.
        return activity instanceof HasExpressNumberFragment.WaitToGetTaskListener
                ? (HasExpressNumberFragment.WaitToGetTaskListener) activity : null;
    }

    /** The host handles the selection counts of the 待揽件 list (HomeActivity implements it). */
    public NoExpressNumberFragment.PrintTaskListener getPrintTaskListener() {
        Activity activity = getActivity();
        return activity instanceof NoExpressNumberFragment.PrintTaskListener
                ? (NoExpressNumberFragment.PrintTaskListener) activity : null;
    }

    /** Order counts reported by the pages: badge on the tab (type 5, 10) or on the 已揽件 sub-tab. */
    @Override
    public void onCountChange(String count, int type, int triggerRefreshTab) {
        if (binding == null) {
            return;
        }
        // 已揽件 counts go to its sub-tab bar as the raw string, keyed by triggerRefreshTab, without
        // parsing.
        if (type == TYPE_ALREADY_GET) {
            binding.fragmentDeliveryBaseTab.setCount(triggerRefreshTab, count);
            return;
        }
        int number = 0;
        try {
            // Other types must be numbers: "12" shows a badge of 12, while "abc" or null leaves 0
            // and hides the badge.
            number = Integer.parseInt(count);
        } catch (NumberFormatException ignored) {
            // An unreadable count hides the badge.
        }
        if (type == TYPE_WAIT) {
            // The waiting tab's title depends on the list mode, so its index is looked up by the
            // adapter's current wait title.
            showTabBadge(mAdapter.indexOfTitle(mAdapter.getWaitEntryTitle()), number);
        } else if (type == TYPE_STAMP) {
            // If no tab carries this title, showTabBadge returns early on a negative index or a
            // null tab.
            showTabBadge(mAdapter.indexOfTitle("已贴票"), number);
        }
    }

    /** Count of the group list (aggregate mode), shown on its tab. */
    public void updateGroupOrderNoticeCount(int total) {
        if (binding == null) {
            return;
        }
        // The aggregate list reports its total as a number, so no parsing is needed as in
        // onCountChange.
        showTabBadge(mAdapter.indexOfTitle(ReceiveFragmentAdapter.FRAGMENT_TITLE_GROUP_ORDER), total);
    }

    private void showTabBadge(int index, int number) {
        // A negative index is taken to mean there is no such tab, and nothing is drawn.
        if (index < 0) {
            return;
        }
        QMUITabSegment.Tab tab = binding.tabSegment.getTab(index);
        if (tab == null) {
            return;
        }
        // Lifts the badge by 4 dp; at density 2, dp(4) gives 8.5, stored as 8, so the margin is -8
        // px.
        tab.setSignCountMargin(0, -dp(4));
        // Zero or negative counts hide the badge instead of showing 0.
        if (number > 0) {
            tab.showSignCountView(getContext(), number);
        } else {
            tab.hideSignCountView();
        }
        // Redraws the tab bar so the badge change appears.
        binding.tabSegment.notifyDataChanged();
    }

    /** A page loaded new orders: the "sent together" bar may change. */
    @Override
    public void getNewTaskBack() {
        if (binding != null) {
            tryShowSendTogetherPart();
        }
    }

    @Override
    public void onBatchPlaintextEyeStateChanged(DeliveryBaseFragment fragment, boolean isBatchEyeOpen) {
        onChildBatchPlaintextEyeChanged(fragment, isBatchEyeOpen);
    }

    /** The "show all plaintext" eye follows the page shown. */
    public void onChildBatchPlaintextEyeChanged(Fragment fragment, boolean isOpen) {
        // Eye events from pages that are not shown are dropped; syncPageUI reads their state once
        // they are shown.
        if (binding != null && fragment == getCurFragment()) {
            binding.ivBatchEye.setSelected(isOpen);
        }
    }

    // ---------------------------------------------------------------- menus

    /** "+" menu; its items are handled by ReceiveAddMenuClickListener. */
    private void showAddMenu() {
        // Rebuilt on every tap, so the SMS red dot and the mode title match the current state.
        mAddMenu = new TitlePopup(mParent);
        // The order here is only the display order. ReceiveAddMenuClickListener matches items by
        // title, so a title changed here must change there too.
        mAddMenu.addAction(new ActionItem(mParent, "寄件二维码"));
        mAddMenu.addAction(new ActionItem(mParent, "批量下单"));
        mAddMenu.addAction(new ActionItem(mParent, "传图下单"));
        mAddMenu.addAction(new ActionItem(mParent, "扫邮码打印"));
        if (!LoginData.isJDSEND()) {
            mAddMenu.addAction(new ActionItem(mParent, "快速收款"));
        }
        mAddMenu.addAction(new ActionItem(mParent, "添加共享打印"));
        mAddMenu.addAction(new ActionItem(mParent, "自助查单码"));
        ActionItem smsItem = new ActionItem(mParent, "寄件短信通知");
        // Read when the menu is built, so it reflects the last SMS-count result.
        smsItem.isShowRedDot = showSmsTip;
        mAddMenu.addAction(smsItem);
        mAddMenu.addAction(new ActionItem(mParent, "导出订单"));
        mAddMenu.addAction(new ActionItem(mParent, "列表设置"));
        // The title names the action for the current mode; the listener handles both titles the
        // same way, by toggling.
        mAddMenu.addAction(new ActionItem(mParent, mAdapter.isGroupMode() ? "关闭聚合列表" : "开启聚合列表"));
        mAddMenu.setItemOnClickListener(new ReceiveAddMenuClickListener(this));
        mAddMenu.show(binding.fragmentDeliveryNewCamera, dp(8));
    }

    /** Scan menu; its items are handled by ReceiveScanMenuClickListener. */
    public void showScanMenu() {
        // Built once with its click listener and reused on later opens.
        if (mScanMenu == null) {
            mScanMenu = new ScanMenu(mParent, new ReceiveScanMenuClickListener(this));
        }
        mScanMenu.showAsDropDown(binding.fragmentDeliveryNewCamera, 0, dp(10), Gravity.RIGHT);
        // The dim layer fades in, and the host is told the menu opened.
        fadeSurface(true);
    }

    /** Closes the scan menu (ignored while its dimming still fades). */
    public void hideScanMenu() {
        if (animDoing || mScanMenu == null || binding == null) {
            return;
        }
        // The dismiss and the fade-out start together; the host hears onScanMenuClick(false)
        // through fadeSurface.
        mScanMenu.dismiss();
        fadeSurface(false);
    }

    private void fadeSurface(boolean show) {
        View surface = binding.surface;
        // Set before the animation and cleared in its end action, so onClick and hideScanMenu
        // ignore taps during the 600 ms fade.
        animDoing = true;
        // Made visible even for the fade-out, so the layer fades from shown. It is hidden again
        // only after alpha reaches 0.
        surface.setVisibility(View.VISIBLE);
        surface.setAlpha(show ? 0f : 1f);
        // Each fade starts from the opposite alpha, so it always runs the full range from 0 to 1
        // or from 1 to 0.
        surface.animate().alpha(show ? 1f : 0f).setDuration(600).withEndAction(() -> {
            animDoing = false;
            // binding may be gone by the time the fade ends, so it is checked again before the
            // layer is hidden.
            if (!show && binding != null) {
                binding.surface.setVisibility(View.GONE);
            }
        }).start();
        if (mListener != null) {
            // The host is told when the fade starts, not when it ends.
            mListener.onScanMenuClick(show);
        }
    }

    /**
     * The courier list id of the logged-in courier (the scan screens register orders for it); ""
     * while the courier list is not loaded.
     */
    String getMyRobId() {
        List<CourierInfo> couriers = CourierListCache.courierList;
        if (couriers != null) {
            // Matches by courier id as text: courier id 1001 finds the entry whose courierId is
            // "1001" and returns that entry's id. The first match wins.
            String courierId = String.valueOf(LoginData.getInstance().getLoginData().getCourierId());
            for (CourierInfo info : couriers) {
                if (TextUtils.equals(courierId, info.courierId)) {
                    return info.id;
                }
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- floating ad

    private void showSuspensionAD(AD ad) {
        // Without a background image there is nothing to show, so the button stays hidden and no
        // show event is reported.
        if (binding == null || TextUtils.isEmpty(ad.getBgimage())) {
            return;
        }
        binding.fragmentDeliveryNewFloatButton.setVisibility(View.VISIBLE);
        // Glide ties the load to this fragment's lifecycle.
        Glide.with(this).load(ad.getBgimage()).into(binding.fragmentDeliveryNewFloatButton);
        // The same URL, with the login id info added, is reported for the show and the click and
        // is the one opened.
        String url = LoginData.addIdInfo(ad.getUrl());
        // The show event is reported once here; showFloatADButton and hideFloatADButton only move
        // the button and report nothing.
        ADSystem.Companion.reportShowEvent(ad.get_id(), ad.getPos(), url, ad.getTitle());
        binding.fragmentDeliveryNewFloatButton.setOnClickListener(v -> {
            ADSystem.Companion.reportClickEvent(ad.get_id(), ad.getPos(), url, ad.getTitle());
            AppRouter.INSTANCE.jump(mParent, url);
        });
    }

    /** The list stopped scrolling: the floating ad comes back. */
    public void showFloatADButton() {
        if (binding != null) {
            binding.fragmentDeliveryNewFloatButton.show();
        }
    }

    /** The list scrolls: the floating ad moves half out of the way. */
    public void hideFloatADButton() {
        if (binding != null) {
            binding.fragmentDeliveryNewFloatButton.hide();
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onDestroy() {
        // Unregistered here rather than in onDestroyView, matching the registration in onCreate,
        // so refresh broadcasts still arrive while the view is rebuilt.
        mParent.unregisterReceiver(newOrderReceiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (mScanMenu != null) {
            // The popup was shown anchored to a view of this layout, so it is dismissed together
            // with the view.
            mScanMenu.dismiss();
        }
        // Cleared so the early returns above see that the view is gone when network replies,
        // broadcasts or animation ends arrive later.
        binding = null;
        super.onDestroyView();
    }
}
