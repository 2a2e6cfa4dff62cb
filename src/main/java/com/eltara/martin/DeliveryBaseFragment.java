/*
 * Shows one typed list of delivery tasks in a RecyclerView under a pull-to-refresh widget and
 * fetches its pages from the server on a background task. onCreate builds the view once and wires
 * the adapter and listeners, and onStart starts the first refreshData. Refresh and load-more both
 * go through getData, which runs GetDataTask: the task parses the response off the UI thread into
 * listDatasTemp, and onPostExecute copies that into listDatas, the list the adapter shows, only on
 * success. refreshData and loadMoreData do nothing new while isGettingData is set, so each of them
 * starts at most one fetch at a time. Subclasses supply getType and initIntent and may override
 * adapter creation, item checks and check-box handling.
 */
package com.eltara.martin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dornemex.mylibrary.data.LoginData;
import com.eltara.adapter.ListAdapter;
import com.eltara.adapter.MyBaseExpandableListAdapter;
import com.eltara.application.MyApplication;
import com.eltara.bean.CourierInfo;
import com.eltara.bean.ListItemInfo;
import com.eltara.courier.MainActivity;
import com.eltara.courier.R;
import com.eltara.util.HttpFunction;
import com.eltara.util.LogOutUtil;
import com.eltara.util.ResumeDataUtil;
import com.eltara.util.ToggleLog;
import com.eltara.widget.dialog.RobTipDialog;
import com.eltara.widget.newswiperefresh.NewSwipeRefresh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives refresh and load callbacks from the swipe widget, and grab results and item clicks from
 * the adapter.
 */
public abstract class DeliveryBaseFragment extends Fragment implements NewSwipeRefresh.OnRefreshListener, NewSwipeRefresh.OnLoadListener,MyBaseExpandableListAdapter.RobBackListener,ListAdapter.ItemClickListener {
    protected FragmentActivity mContext;
    /**
     * The adapter gets this same list in initAdapter, so it is refilled in place on the UI thread
     * and never reassigned.
     */
    protected List<ListItemInfo> listDatas=new ArrayList<>();
    /**
     * Staging list filled on the background thread by processNormal. It keeps growing across
     * load-more pages and is cleared when a refresh returns.
     */
    private List<ListItemInfo> listDatasTemp=new ArrayList<>();
    /**
     * Counts raw JSON items received, including pushes merged into a parent, and serves as the
     * offset for the next load-more page.
     */
    private int mFetchedCount=0;
    private NewSwipeRefresh mSwiper;
    private RecyclerView mShower;
    /**
     * Makes onStart run the first refresh only once, not every time the fragment starts again.
     */
    private boolean initData;
    protected ListAdapter mAdapter;
    private int mType;
    protected boolean showCheckBox=false;
    /**
     * Set by refreshData or loadMoreData before getData runs. The task and processData read it to
     * decide whether to append to or replace the staged items.
     */
    private boolean isLoadMore=false;
    private boolean getDataSuccess=false;
    /**
     * Set when a fetch starts and cleared at the end of onPostExecute.
     */
    private boolean isGettingData=false;
    /**
     * Takes one of the STATUS_ values below, chosen by the outcome of the last request.
     */
    private int loadDataStatus;
    private RobTipDialog mRobTipDialog;
    private LinearLayout mLoading,mNoData,mNoNet,m404;
    private View mRootView;
    /**
     * Last "total" string reported by the server, kept as text and passed unchanged to the adapter
     * and the count listener.
     */
    private String mCount="0";
    private OnCountChangeListener mOnCountChangeListener;
    private GetNewTaskBackListener getNewTaskBackListener;
    private final int STATUS_LOADING =0;
    private final int STATUS_SHOW_DATA =1;
    private final int STATUS_NO_NET =2;
    private final int STATUS_404 =3;
    private final int STATUS_NO_DATA =4;
    private OnRefreshListener mOnRefreshListener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, or this cast throws.
        mContext= (FragmentActivity) context;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToggleLog.d("queue",getClass().getSimpleName()+" create");
        ToggleLog.d("queue","this="+this);
        // The root view is inflated here, not in onCreateView, so every later onCreateView returns
        // this same instance. The init calls must run in this order: later steps use the views
        // found by initView and the mType set by initData.
        mRootView=View.inflate(mContext,R.layout.fragment_delivery_viewpager_base,null);
         initView(mRootView);
        initData();
        initList();
        initAdapter();
        initListener();
    }
    private void initList() {
        mShower.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        ToggleLog.d("queue",getClass().getSimpleName()+" onCreateView");
        ToggleLog.d("queue","this="+this);
        return mRootView;
    }
    @Override
    public void onStart() {
        super.onStart();
        ToggleLog.d("queue",getClass().getSimpleName()+"onStart");
        ToggleLog.d("queue","this="+this);
        // Only the first onStart triggers a load.
        if (!initData){
            initData=true;
            refreshData();
        }
    }
    private void initView(View rootView) {
        mShower = (RecyclerView) rootView.findViewById(R.id.fragment_delivery_viewpager_base_shower);
        mSwiper = (NewSwipeRefresh) rootView.findViewById(R.id.fragment_delivery_viewpager_base_swiperefresh);
        // These lookups use mRootView, which is the same view passed in as rootView.
        mLoading = (LinearLayout) mRootView.findViewById(R.id.fragment_delivery_base_loading);
        mNoData = (LinearLayout) mRootView.findViewById(R.id.fragment_delivery_base_nodata);
        mNoNet = (LinearLayout) mRootView.findViewById(R.id.fragment_delivery_base_nonet);
        m404 = (LinearLayout) mRootView.findViewById(R.id.fragment_delivery_base_404);
    }
    private void initData() {
        // mType is read once here, and the adapter and every fetch use this value.
        mType=getType();
        int purple = getResources().getColor(android.R.color.holo_purple);
        int green = getResources().getColor(android.R.color.holo_green_light);
        int orange=getResources().getColor(android.R.color.holo_orange_light);
        int blue=getResources().getColor(android.R.color.holo_blue_light);
        mSwiper.setColorSchemeColors(purple ,green,orange,blue);
        mSwiper.setColorSchemeColorsBottom(purple ,green,orange,blue);
    }
    private void  initAdapter(){
        mAdapter = initListAdapter(mContext, mType, listDatas);
        mAdapter.setRobBackListener(this);
        mShower.setAdapter(mAdapter);
    }
    private void initListener() {
        mSwiper.setOnRefreshListener(this);
        mSwiper.setOnLoadListener(this);
        // A listener already set through a setter is kept. Otherwise it is taken from the parent
        // fragment when that parent is a DeliveryFragment_new.
        if(mOnCountChangeListener ==null){
            Fragment parentFragment = getParentFragment();
            if(parentFragment instanceof DeliveryFragment_new) {
                mOnCountChangeListener = ((DeliveryFragment_new) parentFragment).getCountChangeListener();
            }
        }
        if(getNewTaskBackListener ==null){
            Fragment parentFragment = getParentFragment();
            if(parentFragment instanceof DeliveryFragment_new) {
                getNewTaskBackListener = ((DeliveryFragment_new) parentFragment).getNewTaskListener();
            }
        }
        if(mOnRefreshListener ==null){
            Fragment parentFragment = getParentFragment();
            if(parentFragment instanceof DeliveryFragment_new) {
                mOnRefreshListener = ((DeliveryFragment_new) parentFragment).getOnRefreshListener();
            }
        }
        // Hook for subclasses. It runs after all three listeners are resolved.
        checkListener();
    }

    protected void checkListener() {

    }

    public void refreshData(){
        // When getIsmarket is 0, nothing is fetched and only the spinner is stopped.
        if(LoginData.getInstance().getLoginData().getIsmarket()==0){
            animStop();
            return;
        }
        if (!isGettingData){
            isGettingData=true;
            if(mLoading !=null) {
                mLoading.setVisibility(View.VISIBLE);
            }
            isLoadMore =false;
            int begin=0;
            // A refresh asks again from offset 0 for as many items as are shown, with a floor of
            // 10. With 25 items shown it requests begin 0, limit 25; with 3 shown it requests
            // limit 10. Pages already loaded stay loaded after a refresh.
            int limit=calcCount(listDatas);
            if(limit < 10){
                limit = 10;
            }
            getData(mType,begin,limit);
        }else{
            // A fetch is already running, so only the spinner the user just started is stopped.
            animStop();
        }
    }
    private void changeContentView(){
    }
    public void loadMoreData(){
        // There is no else branch, so while busy the load indicator stays until the running task's
        // onPostExecute stops it.
        if (!isGettingData){
            isGettingData=true;
            isLoadMore =true;
            // Load-more starts at the number of items already fetched: 20 items fetched requests
            // begin 20, limit 10. Pushes merged into a parent count as fetched items here.
            int begin=mFetchedCount;
            int limit=10;
            getData(mType,begin,limit);
        }
    }
    /**
     * Called from doInBackground, so it runs on the background thread. With a "data" array, the
     * items are staged. Without one, UI work is posted: for load-more the staged list stays and
     * the no-more tip is shown; for a refresh, staging and mFetchedCount are cleared.
     * onPostExecute then copies the empty staging list, so the screen empties.
     */
    public void processData(JSONObject ret) {
        JSONArray data = ret.optJSONArray("data");
        if(data != null){
            loadDataStatus = STATUS_SHOW_DATA;
            processNormal(data, isLoadMore, showCheckBox);
        }else{
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    animStop();
                    String tip ="";
                    if (isLoadMore) {
                        loadDataStatus = STATUS_SHOW_DATA;
                        tip = "没有更多了";
                    }else{
                        loadDataStatus = STATUS_NO_DATA;
                        listDatasTemp.clear();
                        mFetchedCount=0;
                        tip = "暂无订单";
                    }
                    tryShowToast(tip);
                }
            });
        }
    }

    /**
     * The toast appears only when the host is ActivityCourierHelperMain and it reports this type
     * as showing, so lists in the background stay quiet.
     */
    private void tryShowToast(String tip) {
        if(mContext != null && mContext instanceof ActivityCourierHelperMain){
            if( ((ActivityCourierHelperMain) mContext).isShowing(getType())){
                Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
            }
        }
    }
    public abstract int getType();
    @Override
    public void onRefresh() {
        // For types 5 and 1, the parent is also told about the refresh before this list reloads.
        if(getType() ==5||getType() ==1 ){
            if(mOnRefreshListener !=null){
                mOnRefreshListener.onRefresh(getType());
            }
        }
        refreshData();
    }
    @Override
    public void onLoad() {
        loadMoreData();
    }
    @Override
    public void itemClick(int position) {
        // The checks run in order. An item grabbed by another courier is refused for non-managers.
        // In check-box mode the item is handed to doCheckBoxThing. Otherwise its JSON opens the
        // detail screen with request code 1, which onActivityResult answers with a refresh.
        if( isFolded( position )&&showCheckBox&&mType == 1) {
            doCheckBoxThing( position );
        } else if( isRobed(position)&&notMine(position )&&!LoginData.isManager()){
            Toast.makeText( getActivity(), "该单已被他人接单", Toast.LENGTH_SHORT ).show(  );
        }else if( showCheckBox ) {
            doCheckBoxThing( position );
        }else if( !isFolded( position ) ) {
            Intent intent = initIntent();
            String data=getDiffTypeData(position);
            intent.putExtra("detail", data);
            startActivityForResult(intent,1);
        }
    }

    private boolean isFolded(int position) {
        return false;
    }

    protected boolean notMine(int position) {
        // The robber id is mapped to a courier id through the cached courier list. An unknown
        // robber maps to "", which never equals the user's id, so it counts as not mine.
        String robberId = listDatas.get(position).getRobberId();
        String robberCourierId = getCourierId(robberId);
        return !robberCourierId.equals(""+LoginData.getInstance().getLoginData().getCourierid());
    }

    /**
     * Linear search of the shared courier list. It returns "" when the list is null or has no
     * entry with that id.
     */
    private String getCourierId(String robberId) {
        if(MyApplication.courierList != null) {
            for (int i = 0; i < MyApplication.courierList.size(); i++) {
                CourierInfo courierInfo = MyApplication.courierList.get(i);
                if (courierInfo.id.equals(robberId)) {
                    return courierInfo.courierId;
                }
            }
        }
        return "";
    }
    protected boolean isRobed(int position) {
        return listDatas.get(position).isRob();
    }
    private String getDiffTypeData(int position) {
        ListItemInfo listItemInfo = listDatas.get(position);
        return listItemInfo.getJsonString();
    }
    public abstract Intent initIntent();

    /**
     * Subclasses may override how many items a refresh re-requests.
     */
    protected int calcCount(List<ListItemInfo> data){
        return data.size();
    }
    /**
     * Callers must set isGettingData and isLoadMore first, because the task and processData read
     * them. Each call starts a new task.
     */
    protected void getData(int type, int begin, int limit) {
        if(isLoadMore){
            loadDataStatus = STATUS_SHOW_DATA;
        }else{
            loadDataStatus = STATUS_LOADING;
        }
        changeContentView();
        GetDataTask getDataTask=new GetDataTask(type,begin,limit);
        getDataTask.execute();
    }
    /**
     * doInBackground does the network call and the parsing; onPostExecute runs on the UI thread
     * and publishes the staged items.
     */
    private class GetDataTask extends AsyncTask<String, String, String>{

        private int mType;
        private int mBegin;
        private int mLimit;

        public  GetDataTask(int type,int begin,int limit){
            mType=type;
            mBegin=begin;
            mLimit=limit;
            // The scroll offsets are taken on the calling thread when the task is built, and are
            // only logged.
            srcX=mShower.getScrollX();
            ToggleLog.d("scroll","getScrollX="+ srcX);
            srcY=mShower.getScrollY();
            ToggleLog.d("scroll","getScrollY="+ srcY);
        }
        private int srcX,srcY;
        @Override
        protected String doInBackground(String... params) {
            // The courier list is loaded once and shared through MyApplication. getCourierId and
            // isOurShop read it later.
            if (MyApplication.courierList == null || MyApplication.courierList.size() == 0) {
                MyApplication.courierList = HttpFunction.getCourierList();
            }
            String ret = HttpFunction.getNewTasks(mType, mBegin, mLimit);
            ToggleLog.d("getData", "result=" + ret);
            try{
                // A null or malformed response, or a missing "status" key, throws and ends in the
                // catch below with STATUS_NO_NET.
                final JSONObject jsRet=new JSONObject(ret);
                int status = jsRet.getInt("status");
                if(status == 200){
                    // a load-more page reporting a total of 0 keeps the previous count
                    if(!isLoadMore || !jsRet.optString("total").equals("0")){
                        mCount = jsRet.optString("total");
                        mAdapter.setCount(mCount);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mOnCountChangeListener != null) {
                                    mOnCountChangeListener.onCountChange(mCount, mType);
                                }
                            }
                        });
                    }
                    // Set before processData so that onPostExecute publishes the newly staged
                    // items.
                    getDataSuccess=true;
                    processData(jsRet);
                }else if(status==403 || status == 400){
                    getDataSuccess=false;
                    if(!MyApplication.alreadyToMain){
                        MyApplication.alreadyToMain=true;
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                animStop();
                                String tip = "账户已退出，请重新登录";
                                Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
                                boolean canLoginByWechat = LogOutUtil.logOutThing();
                                Intent intent=new Intent(mContext, MainActivity.class);
                                intent.putExtra("loginByWechat", canLoginByWechat);
                                if(getActivity() != null) {
                                    startActivity(intent);
                                }
                                mContext.finish();
                            }
                        });
                    }
                }else {
                    // Any other status is shown as a failure toast with the server's message
                    // appended.
                    loadDataStatus = STATUS_404;
                    getDataSuccess=false;
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            animStop();
                            String tip = "获取订单失败，请重试\r\n"+jsRet.optString("message");
                            tryShowToast(tip);
                        }
                    });
                }
            }catch (Exception e){
                // Any exception on this path, JSON or otherwise, is treated as a network failure.
                loadDataStatus = STATUS_NO_NET;
                getDataSuccess=false;
                e.printStackTrace();
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        animStop();
                        String tip = "获取订单失败（E）";
                        tryShowToast(tip);
                    }
                });
            }
            return ret;
        }

        @Override
        protected void onPostExecute(String ret) {
            // The new-task listener is called first, on every outcome.
            if(getNewTaskBackListener != null){
                getNewTaskBackListener.getNewTaskBack();
            }
            changeContentView();
            mLoading.setVisibility(View.GONE);
            animStop();

            // Only a successful fetch replaces the shown items; a failure leaves the previous list
            // on screen. The list is copied into rather than swapped, because the adapter holds
            // this list object.
            if(getDataSuccess){
                listDatas.clear();
                listDatas.addAll(listDatasTemp);
                mAdapter.notifyDataSetChanged();
            }
            // Cleared last, so a new fetch can start only after the swap is done.
            isGettingData=false;
        }
    }

    /**
     * Only stores the flag. Nothing here tells the adapter to redraw.
     */
    public void syncShowCheckBox( boolean showCheckBox ) {
        this.showCheckBox=showCheckBox;

    }

    public boolean getShowState() {
        return showCheckBox;
    }
    public String getCount(){
        return mCount;
    }

    public ListAdapter getAdapter(){return mAdapter;}
    @Override
    public void RobStart() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(),"正在接单",Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void RobBack(String result) {
        ToggleLog.d("result","result="+result);
        try {
            JSONObject json=new JSONObject(result);
            if(json.optString("status").equals("200")){
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mRobTipDialog == null) {
                                mRobTipDialog = new RobTipDialog(getActivity());
                                mRobTipDialog.setWidthScale(0.8f);
                                mRobTipDialog.setWidthHeightScale(0.78909091f);
                            }
                            mRobTipDialog.show();
                            refreshData();
                        }
                    });
                }
            }else{
                mainThreadToast("抢单失败\r\n"+json.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mainThreadToast("抢单失败（E）");
        }
    }
    /**
     * Does nothing once the fragment has no activity.
     */
    private void mainThreadToast( final String Str) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), Str, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * Acts once: when the scroll comes to rest, it shows the spinner, refreshes and removes
     * itself.
     */
    private RecyclerView.OnScrollListener scrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if(newState == RecyclerView.SCROLL_STATE_IDLE){
                mSwiper.setRefreshing(true);
                refreshData();
                mShower.setOnScrollListener(null);
            }
        }
    };
    /**
     * Scrolls smoothly to the top. The refresh waits for the scroll to come to rest, through
     * scrollListener.
     */
    public void goTopAndRefresh() {
        if(mShower !=null) {
            mShower.setOnScrollListener(scrollListener);
            mShower.smoothScrollToPosition(0);
        }
    }
    public int getShowingCount() {
        return listDatas.size();
    }

    public void setGetNewTaskBackListener(GetNewTaskBackListener getNewTaskBackListener) {
        this.getNewTaskBackListener = getNewTaskBackListener;
    }

    interface OnCountChangeListener{
        void onCountChange(String mCount,int type);
    }
    interface GetNewTaskBackListener{
        void getNewTaskBack();
    }
    public void clearData(){

    }
    /**
     * A push item that matches an already staged item through sameOnePush becomes its child; any
     * other item is appended. Example: on a refresh, 3 items where the second is a push matching
     * the first stage 2 rows, and mFetchedCount becomes 3.
     */
    public void processNormal(JSONArray data, boolean isLoadingMore, boolean showCheckBox) {
        if(!isLoadingMore){
            listDatasTemp.clear();
            mFetchedCount=0;
        }
        mFetchedCount+=data.length();
        for(int i=0;i<data.length();i++){
            JSONObject jo = data.optJSONObject(i);
            ToggleLog.d("detail","jo="+jo.toString());
            ListItemInfo listItemInfo=new ListItemInfo();
            listItemInfo.init(jo);
            if(listItemInfo.isPush()){
                ListItemInfo parent=tryFindParent(listDatasTemp,listItemInfo);
                if(parent != null){
                    parent.addChild(listItemInfo);
                }else{
                    listDatasTemp.add(listItemInfo);
                }
            }else{
                listDatasTemp.add(listItemInfo);
            }
        }
    }
    /**
     * Returns the first staged item, in list order, that sameOnePush accepts.
     */
    private ListItemInfo tryFindParent(List<ListItemInfo> listDatasTemp, ListItemInfo listItemInfo) {
        ListItemInfo info;
        for(int i=0;i<listDatasTemp.size();i++){
            info=listDatasTemp.get(i);
            if(info.sameOnePush(listItemInfo)){
                return info;
            }
        }
        return null;
    }

    /**
     * True when the id appears in the shared courier list.
     */
    private boolean isOurShop(String gotcourier) {
        if(MyApplication.courierList != null) {
            for (int i = 0; i < MyApplication.courierList.size(); i++) {
                CourierInfo courierInfo = MyApplication.courierList.get(i);
                if(courierInfo.id.equals(gotcourier)){
                    return true;
                }
            }
        }
        return false;
    }


    private void animStop() {
        if(mSwiper !=null) {
            mSwiper.setRefreshing(false);
            mSwiper.setLoading(false);
        }
    }
    public void animStart() {
        if(mSwiper !=null) {
            mSwiper.setRefreshing(true);
            mSwiper.setLoading(true);
        }
    }
    /**
     * Request 1 with RESULT_OK, or result code 666 or 444, reloads the list. Result code 131 with
     * data restores the record named by its "expid" extra and reports progress by toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            refreshData();
        } else if (resultCode == 666) {
            refreshData();
        } else if (resultCode == 444) {
            refreshData();
        } else if(resultCode == 131){
            if(data != null){
                String expid= data.getStringExtra("expid");
                ResumeDataUtil.resumeData(getActivity(), expid, new ResumeDataUtil.ResumeCallBack() {
                    @Override
                    public void resumeStart() {
                        mainThreadToast("正在恢复数据");
                    }

                    @Override
                    public void resumeComplete(String detail) {
                        mainThreadToast("数据恢复成功");
                    }

                    @Override
                    public void resumeFail(String reason) {
                        mainThreadToast("数据恢复失败，"+reason);
                    }
                });

            }
        }
    }

    public void setOnCountChangeListener(OnCountChangeListener l) {
        mOnCountChangeListener=l;
    }
    public void setOnRefreshListener(OnRefreshListener onRefreshListener){
        mOnRefreshListener = onRefreshListener;
    }

    public String getUnpayData(int position, int count) {
        return "";
    }

    /**
     * True when the "gotcourier" id is not in the courier list or belongs to this user. It is
     * false when the string is not valid JSON.
     */
    protected boolean notBeenRobedByOthers(String jsonStr) {
        try {
            JSONObject json=new JSONObject(jsonStr);
            String robberId = json.optString("gotcourier");
            String robberCourierId = getCourierId(robberId);
            return robberCourierId.equals("") || robberCourierId.equals("" + LoginData.getInstance().getLoginData().getCourierid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Factory that subclasses can override to supply their own adapter. It receives listDatas,
     * which it must keep showing.
     */
    public ListAdapter initListAdapter(FragmentActivity mContext, int mType, List<ListItemInfo> datas) {
        return new ListAdapter(mContext, mType, datas, this);
    }

    public void completeGet() {
    }

    public void chooseAllClick() {

    }
    /**
     * Default check-box action only shows a toast; subclasses replace it.
     */
    public void doCheckBoxThing(int position) {
        Toast.makeText(mContext,"编辑状态点击触发",Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets the parent react to a pull-to-refresh on the types handled in onRefresh.
     */
    public interface OnRefreshListener{
        void onRefresh(int type);
    }
}
