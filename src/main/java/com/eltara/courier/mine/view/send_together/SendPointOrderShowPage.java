/*
 * Activity that shows orders grouped under tabs fetched from the server: a ViewPager holds one
 * fragment per tab, and one RecyclerView below it shows the orders of whichever tab is current.
 * Each tab has a SendTogetherBottomInfo at the same index, which keeps its loaded orders, whether
 * it has loaded, and its saved scroll position. A refresh, pulled or triggered after a child page
 * returns, fetches the tabs again and then reloads the current tab from row 0, while loading more
 * appends ten rows. Per-order plaintext requests go through a view model, and the in-flight set
 * decides when the shared progress dialog hides. onResume is routed through an AOP join point so a
 * lifecycle cut runs around the real super call.
 */
package com.eltara.courier.mine.view.send_together;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.bean.ListItemInfo;
import com.eltara.courier.R;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.arch.result.EventObserver;
import com.eltara.courier.base.arch.result.Status;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.util.ProgressHelper;
import com.eltara.courier.order.viewmodel.OrderPlaintextViewModel;
import com.eltara.courier.order_detail.view.UnPayOrderDetailPage;
import com.eltara.courier.receive.list.PrivateOrderAdapter;
import com.eltara.widget.newswiperefresh.NewSwipeRefresh;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SendPointOrderShowPage extends TitleFragmentActivity implements PrivateOrderAdapter.CallBack, NewSwipeRefresh.OnRefreshListener, NewSwipeRefresh.OnLoadListener, ViewPager.OnPageChangeListener {

    /**
     * Built once on first use; volatile so the double-checked lock in onResume never hands out a
     * half-built point.
     */
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    /**
     * Routes onResume through the AOP join point matched by the activity lifecycle cut.
     */
    @Override
    @AopKeep
    protected void onResume() {
        // Any Throwable from the join point, checked or not, is rethrown unchanged through
        // rethrow$, so onResume needs no throws clause.
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        // The point ties the lifecycle cut to this class and to the body method
                        // below, which the Invoke class calls by its full name.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_send_together_SendPointOrderShowPage$Invokeac8c5a6c40e5ab4222de17bd56c8b267",
                                SendPointOrderShowPage.class, "onResume",
                                "onResume$$fade2192e061ab4483f8baed86602e8f$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new SendPointOrderShowPage$Invokeac8c5a6c40e5ab4222de17bd56c8b267(),
                                false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // onResume takes no arguments, so none are passed.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The real onResume body; public so the Invoke class in this package can call it once the cut
     * has run.
     */
    @AopKeep
    public final void onResume$$fade2192e061ab4483f8baed86602e8f$$AndroidAOP() {
        super.onResume();
    }

    /**
     * The unchecked cast to T lets any Throwable leave without a throws clause; it never returns,
     * and the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * giveTouchEvent forwards touches on this parent frame to mViewPager.
     */
    @FVBId(R.id.page_send_together_order_show_view_pager_parent)
    private FrameLayout mViewPgerParent;

    @FVBId(R.id.page_send_together_order_show_viewpager)
    private ViewPager mViewPager;

    @FVBId(R.id.page_send_together_order_show_swiper)
    private NewSwipeRefresh mSwiper;
    @FVBId(R.id.page_send_together_order_show_list)
    private RecyclerView mList;
    /**
     * Created once; switching tabs swaps its list through replaceData instead of making a new
     * adapter.
     */
    private PrivateOrderAdapter mBottomAdapter;
    private ProgressHelper plaintextProgressHelper;
    private OrderPlaintextViewModel plaintextViewModel;
    /**
     * Holds the ids of orders whose plaintext request is running; being a set, a repeated RUNNING
     * event for the same id counts once.
     */
    private final Set<String> plaintextLoadingExpIds = new HashSet<>();


    private FragmentPagerAdapter topAdapter;
    /**
     * Starts empty so the pager's getCount is 0 until the first tab response replaces this list.
     */
    private List<SendTogetherTopTabInfo> topDatas = new ArrayList<>();
    /**
     * Null until the first successful tab response; entry i belongs to tab i.
     */
    private List<SendTogetherBottomInfo> bottomDatas;
    /**
     * After setup this is the live order list of the shown tab, so changes to that tab's
     * SendTogetherBottomInfo reach the adapter after a notify.
     */
    private List<ListItemInfo> datas = new ArrayList<>();


    /**
     * Index of the tab whose scroll position is saved when the user moves to another page.
     */
    private int tabIndexCur = 0;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_send_together_order_show;
    }

    @Override
    protected void childCreateThing() {
        plaintextViewModel = ExtensionsKt.getViewModel(this, OrderPlaintextViewModel.class);
        plaintextViewModel.getOrderPlaintextEvent().observe(this, new EventObserver<>(event -> {
            Status status = event.getFirst();
            String expId = event.getSecond();
            // Each RUNNING event adds its id and shows the one shared dialog, made on first use.
            if (status == Status.RUNNING) {
                plaintextLoadingExpIds.add(expId);
                if (plaintextProgressHelper == null) {
                    plaintextProgressHelper = new ProgressHelper(this);
                }
                // No dialog is shown once the activity is finishing.
                if (!isFinishing()) {
                    plaintextProgressHelper.show("正在获取明文信息...");
                }
            } else if (status == Status.SUCCESS) {
                plaintextLoadingExpIds.remove(expId);
                // The dialog hides only when the last running request ends: with A and B running,
                // A succeeding leaves {B} and the dialog stays, and B then failing empties the set
                // and hides it.
                if (plaintextLoadingExpIds.isEmpty() && plaintextProgressHelper != null) {
                    plaintextProgressHelper.hide();
                }
                if (mBottomAdapter != null) {
                    mBottomAdapter.notifyPlaintextLoaded(expId);
                }
            } else if (status == Status.FAILED) {
                plaintextLoadingExpIds.remove(expId);
                if (plaintextLoadingExpIds.isEmpty() && plaintextProgressHelper != null) {
                    plaintextProgressHelper.hide();
                }
                if (mBottomAdapter != null) {
                    mBottomAdapter.notifyPlaintextFailed(expId);
                }
                ToastExtKt.toast("获取明文信息失败");
            }
            return null;
        }));
        // The order matters: the tab callback uses topAdapter and mBottomAdapter, so both must
        // exist before getTopTabInfo starts the request.
        initViewPager();
        giveTouchEvent();
        initListSetting();

        getTopTabInfo();
    }

    private void initListSetting() {
        int color1 = getResources().getColor(android.R.color.holo_purple);
        int color2 = getResources().getColor(android.R.color.holo_green_light);
        int color3 = getResources().getColor(android.R.color.holo_orange_light);
        int color4 = getResources().getColor(android.R.color.holo_blue_light);
        // The top refresh spinner and the bottom load spinner use the same four colors.
        mSwiper.setColorSchemeColors(color1, color2, color3, color4);
        mSwiper.setColorSchemeColorsBottom(color1, color2, color3, color4);
        mSwiper.setOnRefreshListener(this);
        mSwiper.setOnLoadListener(this);

        // The adapter starts on the empty datas list and reports item clicks and payment-reminder
        // steps back to this activity.
        mBottomAdapter = new PrivateOrderAdapter(this, -1, datas, this);
        // Rows ask the view model for plaintext, and the result comes back through the observer
        // set up in childCreateThing.
        mBottomAdapter.setPlaintextRequestListener(expId -> plaintextViewModel.requestOrderPlaintext(expId));
        mList.setAdapter(mBottomAdapter);

        mLayoutManager = new LinearLayoutManager(this);
        mList.setLayoutManager(mLayoutManager);
    }

    private void getTopTabInfo() {
        // Removing before adding keeps one listener registered however often a refresh runs.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);

        CourierHelperApi.getSendTogetherTopTabInfo(new CourierHelperApi.GetSendTogetherTopTabInfoCallBack() {
            @Override
            public void getSendTogetherTopTabInfoSuc(List<SendTogetherTopTabInfo> datas) {
                // An empty tab list closes the page, which sets result 666 through finish.
                if (datas.size() == 0) {
                    finish();
                    return;
                }
                // The bottom infos must exist before curTabRefreshData indexes them, and
                // changeByFindFragment pushes the new tab data into fragments the pager keeps.
                topDatas = datas;
                tryInitBottomContainerInfo();
                topAdapter.notifyDataSetChanged();
                changeByFindFragment();
                curTabRefreshData();
            }

            @Override
            public void getSendTogetherTopTabInfoFail(String reason) {
                // Stops a pull spinner that may have started this request.
                endAnim();
                showToast("获取数据失败，" + reason);
            }
        });

    }

    /**
     * FragmentPagerAdapter reattaches existing fragments by tag without calling getItem again, so
     * each one found here gets its new tab info and position directly.
     */
    private void changeByFindFragment() {
        int count = topAdapter.getCount();
        for (int i = 0; i < count; i++) {
            String fragmentName = makeFragmentName(mViewPager.getId(), i);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
            if (fragment != null && fragment instanceof GetPointOrderInfoFragment) {
                GetPointOrderInfoFragment fragment1 = (GetPointOrderInfoFragment) fragment;
                fragment1.setByInfo(topDatas.get(i), i);
            }
        }
    }

    /**
     * Built on the first successful tab response, with one entry per tab, and grown when a later
     * response has more tabs. The adapter shares tab 0's list object, so changes made in place
     * show after a notify.
     */
    private void tryInitBottomContainerInfo() {
        if (bottomDatas == null) {
            bottomDatas = new ArrayList<>();
            for (int i = 0; i < topDatas.size(); i++) {
                bottomDatas.add(new SendTogetherBottomInfo());
            }
            datas = bottomDatas.get(0).getData();
            mBottomAdapter.replaceData(datas);
        }
        // The list only grows: going from 2 tabs to 3 appends one empty entry, and existing
        // entries keep their orders and scroll state.
        while (bottomDatas.size() < topDatas.size()) {
            bottomDatas.add(new SendTogetherBottomInfo());
        }
    }

    /**
     * A refresh reloads from row 0 with at least as many rows as are loaded now: 23 loaded asks
     * for 23, and 4 loaded asks for 10.
     */
    private void curTabRefreshData() {
        int curIndex = mViewPager.getCurrentItem();
        String id = topDatas.get(curIndex).id;
        int realCount = bottomDatas.get(curIndex).getSize();
        int count = realCount < 10 ? 10 : realCount;
        getData(curIndex, id, 0, count);
    }

    /**
     * index is captured, so a late reply fills the tab that asked even after the user switches;
     * start 0 replaces that tab's rows and any other start appends.
     */
    private void getData(final int index, String begId, final int start, int count) {
        CourierHelperApi.getSendPointOrders(begId, start, count, new CourierHelperApi.GetSendPointOrdersCallBack() {
            @Override
            public void getSendPointOrdersSuc(List<ListItemInfo> orders) {
                progressHide();
                endAnim();
                SendTogetherBottomInfo bottomInfo = bottomDatas.get(index);
                // Once marked, the tab is not fetched again when selected; only a refresh or load
                // more reloads it.
                bottomInfo.setAlreadyGetData();
                if (start == 0) {
                    bottomInfo.clear();
                }
                bottomInfo.addAll(orders);
                mBottomAdapter.notifyDataSetChanged();
            }

            @Override
            public void getNoData() {
                progressHide();
                endAnim();
                SendTogetherBottomInfo bottomInfo = bottomDatas.get(index);
                bottomInfo.setAlreadyGetData();
                if (start == 0) {
                    bottomInfo.clear();
                }
                mBottomAdapter.notifyDataSetChanged();
                // The message shows only if the tab is still current, and it differs for an empty
                // first page and for no further rows.
                if (index == mViewPager.getCurrentItem()) {
                    if (start == 0) {
                        showToast("没有数据");
                    } else {
                        showToast("没有更多了");
                    }
                }
            }

            @Override
            public void getSendPointOrdersFail(String reason) {
                // The loaded flag stays unset, so selecting this tab again retries its first page.
                progressHide();
                endAnim();
                showToast("获取数据失败，" + reason);
            }
        });
    }

    private void endAnim() {
        mSwiper.setRefreshing(false);
        mSwiper.setLoading(false);
    }

    private void giveTouchEvent() {
        // Returning the pager's own result lets drags on the surrounding frame page the ViewPager.
        mViewPgerParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.onTouchEvent(event);
            }
        });
    }

    private void initViewPager() {
        // Keeps up to two pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(2);

        topAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each fragment gets its tab info and position as arguments, which is why
                // SendTogetherTopTabInfo must be Serializable.
                GetPointOrderInfoFragment fragment = new GetPointOrderInfoFragment();
                Bundle args = new Bundle();
                args.putSerializable("info", topDatas.get(position));
                args.putInt("index", position);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return topDatas.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged remove and re-add every page;
                // reattached fragments keep their old arguments, which changeByFindFragment then
                // updates.
                return PagerAdapter.POSITION_NONE;
            }

        };

        mViewPager.setAdapter(topAdapter);

    }

    @Override
    protected void onClickNotBack(View v) {

    }

    @Override
    protected String getTitleText() {
        return "拼单订单";
    }

    @Override
    public void itemClick(ListItemInfo item) {
        // Request code 1 is matched in onActivityResult to refresh after the detail page returns
        // OK.
        Intent intent = new Intent(this, UnPayOrderDetailPage.class);
        intent.putExtra("expid", item.getExpid());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any of three results refreshes: OK for request 1, or result code 666 or 444 from any
        // request.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshData();
        } else if (resultCode == 666) {
            refreshData();
        } else if (resultCode == 444) {
            refreshData();
        }
    }

    /**
     * 刷新列表
     */
    private void refreshData() {
        // Shows the spinner as a pull would, then runs the same full refresh.
        mSwiper.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void pressMoneyStart() {
        progressShow("正在催款...");
    }

    @Override
    public void pressMoneySuc() {
        progressHide();
        showToast("催款成功");
    }

    @Override
    public void pressMoneyFail(String reason) {
        progressHide();
        showToast("催款失败");
    }

    @Override
    public void transStatusClick(ListItemInfo item) {
        // Tapping the status opens the same detail page as tapping the row.
        itemClick(item);
    }

    @Override
    public void onRefresh() {
        getTopTabInfo();
    }

    @Override
    public void onLoad() {
        // Before the first tab response there is nothing to page, so only the spinner stops.
        if (bottomDatas == null) {
            endAnim();
            return;
        }
        int curIndex = mViewPager.getCurrentItem();
        String id = topDatas.get(curIndex).id;
        // The next page starts at the loaded count and asks for 10 rows: with 20 loaded it
        // requests rows 20 to 29.
        int count = bottomDatas.get(curIndex).getSize();
        getData(curIndex, id, count, 10);
    }

    /**
     * Fetches the first 10 rows only for a tab that has not loaded yet.
     */
    private void tryGetData(int curIndex) {
        SendTogetherBottomInfo bottomInfo = bottomDatas.get(curIndex);
        if (!bottomInfo.alreadyGetData()) {
            String id = topDatas.get(curIndex).id;
            getData(curIndex, id, 0, 10);
        }
    }

    /**
     * Scrolls back to the saved first visible row with its saved pixel offset.
     */
    private void resumePosition(SendTogetherBottomInfo bottomInfo) {
        mLayoutManager.scrollToPositionWithOffset(bottomInfo.getFirstPosition(), bottomInfo.getTop());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * The outgoing tab's first visible row and offset are read while the list still shows it and
     * stored under tabIndexCur before that index moves; then the new tab may load, its list
     * replaces the adapter's, and its saved position comes back.
     */
    @Override
    public void onPageSelected(int currentTabIndex) {
        datas = bottomDatas.get(currentTabIndex).getData();
        int index = mLayoutManager.findFirstVisibleItemPosition();
        View topView = mList.getChildAt(0);
        // With no child views the saved offset is 0.
        int top = topView != null ? topView.getTop() : 0;
        bottomDatas.get(tabIndexCur).saveData(index, top);
        tryGetData(currentTabIndex);
        tabIndexCur = currentTabIndex;
        mBottomAdapter.replaceData(datas);
        resumePosition(bottomDatas.get(currentTabIndex));
    }

    /**
     * Builds the tag FragmentPagerAdapter gives its fragments, "android:switcher:" plus the pager
     * id and the position.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void finish() {
        // Every close reports result 666 to the caller.
        setResult(666);
        super.finish();
    }

}
