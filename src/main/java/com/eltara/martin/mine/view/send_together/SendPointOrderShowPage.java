/*
 * Shows together-send point orders as a ViewPager of tab fragments on top and one shared
 * RecyclerView list below, inside a swipe layout that both refreshes and loads more. Tab info is
 * fetched first, and each tab index gets a SendTogetherBottomInfo at the same index that holds its
 * orders and saved scroll position. Switching tabs saves the old tab's scroll, points the shared
 * adapter at the new tab's list, restores that tab's scroll and loads it on its first visit.
 * Refresh fetches the tabs again and then reloads the current tab, keeping the number of rows
 * already loaded, while pulling up loads the next ten.
 */
package com.eltara.martin.mine.view.send_together;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.bean.ListItemInfo;
import com.eltara.courier.R;
import com.eltara.courier.receive.list.PrivateOrderAdapter;
import com.eltara.martin.order_detail.view.UnPayOrderDetailPage;
import com.eltara.widget.newswiperefresh.NewSwipeRefresh;

import java.util.ArrayList;
import java.util.List;

/**
 * 点派单订单展示 + 拼单
 */
public class SendPointOrderShowPage extends TitleFragmentActivity implements PrivateOrderAdapter.CallBack, NewSwipeRefresh.OnRefreshListener, NewSwipeRefresh.OnLoadListener, ViewPager.OnPageChangeListener {

    @FVBId(R.id.page_send_together_order_show_swiper)
    private NewSwipeRefresh mSwiper;
    /**
     * One adapter serves every tab; only the list it shows is swapped when the page changes.
     */
    private PrivateOrderAdapter mBottomAdapter;                                       //底部adapter
    @FVBId(R.id.page_send_together_order_show_list)
    private RecyclerView mList;                                                       //底部recycler

    @FVBId(R.id.page_send_together_order_show_viewpager)
    private ViewPager mViewPager;                           //top的viewpager
    /**
     * Frame around the pager whose touches are handed to the pager in giveTouchEvent.
     */
    @FVBId(R.id.page_send_together_order_show_view_pager_parent)
    private FrameLayout mViewPgerParent;

    /**
     * Starts empty, so the pager adapter reports zero pages until the first tab response arrives.
     */
    private List<SendTogetherTopTabInfo> topDatas = new ArrayList<>();                //数据
    private List<SendTogetherBottomInfo> bottomDatas;                                  //底部数据
    /**
     * After the first tab response this is the same list object as the current tab's
     * SendTogetherBottomInfo data, so changes to that container show up on notifyDataSetChanged.
     */
    private List<ListItemInfo> datas = new ArrayList<>();                               //底部显示的数据

    private FragmentPagerAdapter topAdapter;
    /**
     * Tab whose scroll position is saved on the next page change.
     */
    private int tabIndexCur = 0;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_send_together_order_show;
    }

    @Override
    protected String getTitleText() {
        return "拼单订单";
    }

    @Override
    protected void onClickNotBack(View view) {

    }

    @Override
    protected void childCreateThing() {
        initViewPager();
        giveTouchEvent();
        initListSetting();
        getTopTabInfo();     //获取数据
    }

    private void initListSetting() {
        int purple = getResources().getColor(android.R.color.holo_purple);
        int green = getResources().getColor(android.R.color.holo_green_light);
        int orange = getResources().getColor(android.R.color.holo_orange_light);
        int blue = getResources().getColor(android.R.color.holo_blue_light);
        // The same four colours are used for the top refresh indicator and the bottom load
        // indicator.
        mSwiper.setColorSchemeColors(purple, green, orange, blue);
        mSwiper.setColorSchemeColorsBottom(purple, green, orange, blue);
        mSwiper.setOnRefreshListener(this);
        mSwiper.setOnLoadListener(this);

        // The adapter is built over the still-empty datas list and later receives each tab's list
        // through replaceData.
        mBottomAdapter = new PrivateOrderAdapter(this, -1, datas, this);
        mList.setAdapter(mBottomAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        mList.setLayoutManager(mLayoutManager);
    }

    private void getTopTabInfo() {
        // Removing before adding keeps a single registration, since onRefresh calls this method
        // again on every refresh.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);        //只添加一次监听
        CourierHelperApi.getSendTogetherTopTabInfo(new CourierHelperApi.GetSendTogetherTopTabInfoCallBack() {
            @Override
            public void getSendTogetherTopTabInfoSuc(List<SendTogetherTopTabInfo> datas) {
                // No tabs means nothing to show, so the page closes, which also reports result 666
                // through finish().
                if(datas.size() == 0) {
                    finish();
                    return;
                }
                // The containers are sized to the new tab list before the pager and the fragments
                // are updated and the current tab is reloaded, so every tab index used after this
                // has a matching bottomDatas entry.
                topDatas = datas;
                tryInitBottomContainerInfo();
                topAdapter.notifyDataSetChanged();
                changeByFindFragment();
                curTabRefreshData();
            }

            @Override
            public void getSendTogetherTopTabInfoFail(String msg) {
                showToast("获取数据失败，"+msg);
            }
        });
    }

    /**
     * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged makes
     * FragmentPagerAdapter reattach fragments it already holds under their tags instead of calling
     * getItem again, so fresh tab info is pushed into those existing fragments here.
     */
    private void changeByFindFragment() {
        int count = topAdapter.getCount();
        for (int i=0; i<count; i++) {
            Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(makeFragmentName(mViewPager.getId(), i));
            if(fragmentByTag != null && fragmentByTag instanceof GetPointOrderInfoFragment) {                  //fragment已经初始化了，还是不替换了
                ((GetPointOrderInfoFragment) fragmentByTag).setByInfo(topDatas.get(i),i);
            }
        }
    }

    private void tryInitBottomContainerInfo() {
        // bottomDatas is created from the first tab list and grown when a later refresh returns more tabs.
        if(bottomDatas == null) {           //初始化一次
            bottomDatas = new ArrayList<>();
            for(int i = 0; i< topDatas.size(); i++) {
                bottomDatas.add(new SendTogetherBottomInfo());
            }
            // On first setup the list shows tab 0, the pager's starting page.
            datas = bottomDatas.get(0).getData();
            mBottomAdapter.replaceData(datas);
        }
        // Keeps the indexes aligned so that bottomDatas.get(pos) is valid for every tab position.
        while(bottomDatas.size() < topDatas.size()) {
            bottomDatas.add(new SendTogetherBottomInfo());
        }
    }

    private void curTabRefreshData() {
        int pos = mViewPager.getCurrentItem();
        String tabId = topDatas.get(pos).id;
        SendTogetherBottomInfo bottomInfo = bottomDatas.get(pos);
        int size = bottomInfo.getSize();
        // Reloads from row 0 as many rows as are already loaded, with at least 10; for example 23
        // loaded rows gives a request for 0..23, while 4 rows gives a request of 10.
        getData(pos, tabId, 0, size<10?10:size);
    }

    /**
     * index picks the tab container so a late response still lands in its own tab even after the
     * user has switched; start 0 replaces the list and any other start appends to it.
     */
    private void getData(final int index, String tabId, final int start, int size) {
        CourierHelperApi.getSendPointOrders(tabId, start, size, new CourierHelperApi.GetSendPointOrdersCallBack() {
            @Override
            public void getSendPointOrdersSuc(List<ListItemInfo> orders) {
                progressHide();
                endAnim();
                SendTogetherBottomInfo bottomInfo = bottomDatas.get(index);
                // Set on success and on no data but not on failure, so tryGetData asks again the
                // next time this tab is selected after a failed load.
                bottomInfo.setAlreadyGetData();
                if(start == 0) {
                    bottomInfo.clear();
                }
                bottomInfo.addAll(orders);
                // This refreshes the visible list even when index is another tab; it only changes
                // what is shown when index is the current tab.
                mBottomAdapter.notifyDataSetChanged();
            }

            @Override
            public void getNoData() {
                progressHide();
                endAnim();
                SendTogetherBottomInfo bottomInfo = bottomDatas.get(index);
                bottomInfo.setAlreadyGetData();
                if(start == 0) {
                    bottomInfo.clear();
                }
                mBottomAdapter.notifyDataSetChanged();
                // The empty-result toasts only appear for the tab the user is looking at.
                if(index == mViewPager.getCurrentItem()) {
                    if(start == 0) {
                        showToast("没有数据");
                    } else {
                        showToast("没有更多了");
                    }
                }
            }

            @Override
            public void getSendPointOrdersFail(String msg) {
                progressHide();
                endAnim();
                showToast("获取数据失败，"+msg);
            }
        });
    }

    /**
     * Stops both the pull-down and the pull-up indicators, whichever one started the request.
     */
    private void endAnim() {
        mSwiper.setRefreshing(false);
        mSwiper.setLoading(false);
    }

    private void giveTouchEvent() {
        // Touches landing on the parent frame are passed to the ViewPager, so drags there also
        // swipe pages; the return value tells whether the pager consumed the event.
        mViewPgerParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.onTouchEvent(event);
            }
        });
    }

    private void initViewPager() {
        // Keeps two pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(2);
        topAdapter = new FragmentPagerAdapter(getSupportFragmentManager()){
            @Override
            public int getItemPosition(Object object) {
                // Makes every page count as changed on notifyDataSetChanged so the pager rebuilds
                // its pages for the new tab list.
                return POSITION_NONE;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = new GetPointOrderInfoFragment();
                Bundle topInfo = new Bundle();
                topInfo.putSerializable("info",topDatas.get(position));             //顶部info
                // The index tells the fragment which tab slot its data belongs to.
                topInfo.putInt("index",position);                                   //记住索引位置，数据要放进不同位置
                fragment.setArguments(topInfo);
                return fragment;
            }

            @Override
            public int getCount() {
                return topDatas.size();
            }
        };
        mViewPager.setAdapter(topAdapter);
    }

    @Override
    public void itemClick(ListItemInfo info) {
        Intent intent = new Intent(this, UnPayOrderDetailPage.class);
        intent.putExtra("expid",info.getExpid());
        // Request code 1 is checked in onActivityResult to refresh after the detail page returns
        // OK.
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is refreshed for an OK result from request 1, or for result codes 666 or 444
        // from any request.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            refreshData();
        } else if(resultCode == 666) {
            refreshData();
        } else if(resultCode == 444) {
            refreshData();
        }
    }

    private void refreshData() {
        // Shows the refresh spinner first because onRefresh only starts the network calls.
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
    public void pressMoneyFail(String msg) {
        progressHide();
        showToast("催款失败");
    }

    @Override
    public void transStatusClick(ListItemInfo info) {
        itemClick(info);            //跳转到详情界面去
    }

    @Override
    public void onRefresh() {
        getTopTabInfo();
    }

    /**
     * Pages forward from the current tab's loaded size in steps of 10; for example with 20 rows
     * loaded it asks for rows 20 to 29.
     */
    @Override
    public void onLoad() {
        int index = mViewPager.getCurrentItem();
        // Before the first tab response there are no containers to load into, so only the spinner
        // is stopped.
        if(bottomDatas == null) {
            endAnim();
            return;
        }
        getData(index,topDatas.get(index).id,bottomDatas.get(index).getSize(),10);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Order matters: the scroll position is measured while the list still shows the old tab,
        // and only then is the new tab's list put in the adapter.
        datas = bottomDatas.get(position).getData();
        int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
        // The top of child 0 is the pixel offset of the first visible row, stored with its
        // position so it can be restored exactly later.
        View firstChild = mList.getChildAt(0);
        int top = 0;
        if(firstChild != null) {
            top = firstChild.getTop();
        }
        bottomDatas.get(tabIndexCur).saveData(firstVisibleItem, top);

        tryGetData(position);

        tabIndexCur = position;
        mBottomAdapter.replaceData(datas);
        // A tab never visited before has position 0 and offset 0, so it opens at the top.
        resumePosition(bottomDatas.get(position));
    }

    /**
     * Only a tab that has never finished a load is fetched; later visits show the rows already
     * cached.
     */
    private void tryGetData(int position) {
        if(!bottomDatas.get(position).alreadyGetData()) {
            getData(position, topDatas.get(position).id,0,10);
        }
    }

    private void resumePosition(SendTogetherBottomInfo bottomInfo) {
        mLayoutManager.scrollToPositionWithOffset(bottomInfo.getFirstPosition(), bottomInfo.getTop());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Builds the same tag that FragmentPagerAdapter gives the fragments it adds, from the pager's
     * view id and the item position, so they can be found again.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void finish() {
       // Every way out of this page, including the empty-tab case, reports result code 666 to the
       // caller.
       setResult(666);
        super.finish();
    }
}
