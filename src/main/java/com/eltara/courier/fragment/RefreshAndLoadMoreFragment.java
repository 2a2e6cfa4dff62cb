/*
 * A reusable fragment that shows a vertical RecyclerView inside a NewSwipeRefresh with
 * pull-to-refresh and load-more. Row types, layouts, view holders, binding and data fetching are
 * all handed to a CallBack taken from the host context, the parent fragment, or setCallBack. The
 * fragment owns the datas list that the adapter reads. On refresh it copies the current rows into
 * backDatas before it fires refreshDataTrigger. onHiddenChanged, onResume and setUserVisibleHint
 * go through lazily built AndroidAOP join points whose Invoke classes end in the matching super
 * call.
 */
package com.eltara.courier.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.courier.mine.view.printer.TenDecoration;
import com.eltara.util.ToggleLog;
import com.eltara.widget.newswiperefresh.NewSwipeRefresh;

import java.util.ArrayList;
import java.util.List;

/**
 * InfoBean is a type variable, not a class; rows reach bindData as plain Object, so the callback
 * must cast them itself.
 */
public class RefreshAndLoadMoreFragment<InfoBean> extends Fragment implements NewSwipeRefresh.OnRefreshListener, NewSwipeRefresh.OnLoadListener {

    @FVBId(R.id.fragment_refresh_and_load_more_list)
    private RecyclerView mList;
    @FVBId(R.id.fragment_refresh_and_load_more_swiper)
    private NewSwipeRefresh mSwiper;

    /**
     * This is the live row list behind the adapter: getItemCount and onBindViewHolder read it
     * directly, so any change to it needs a notify call on the adapter.
     */
    private final List<InfoBean> datas = new ArrayList<>();
    /**
     * Holds the snapshot made by backData. It is a separate list, so later edits to datas do not
     * change it.
     */
    private final List<InfoBean> backDatas = new ArrayList<>();
    private RefreshAndLoadMoreAdapter mAdapter;
    /**
     * initData reads this only once, so a decoration set after onCreateView never reaches the
     * list.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * Used without a null check in onCreateView and in the adapter, so if nothing supplies a
     * CallBack before the view is created, a NullPointerException follows.
     */
    private CallBack callBack;

    /**
     * Each join point is built on the first call of its method by double-checked locking. The
     * field is assigned only after the point is fully configured, and volatile makes that finished
     * object visible to other threads.
     */
    private volatile AndroidAopJoinPoint onHiddenChanged$$0eb12ef231196222940ea51a0aaec267$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$1bf6a8f53489a2abc7aaa8fc3236fe05$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$0eb12ef231196222940ea51a0aaec267$$AndroidAOPField;

    public interface CallBack {
        /**
         * Receives the adapter position; the value returned comes back as viewType in
         * getItemLayout.
         */
        int getItemViewType(int index);

        int getItemLayout(int viewType);

        /**
         * The view passed in was inflated with the RecyclerView as parent but not attached to it.
         */
        RecyclerView.ViewHolder getViewHolder(View itemView);     //由子布局实现

        /**
         * data is datas.get(position) for the holder's position.
         */
        void bindData(RecyclerView.ViewHolder holder, Object data);

        /**
         * backSize is the row count before the refresh; the first load from onCreateView passes 0
         * on a fresh fragment.
         */
        void refreshDataTrigger(int backSize);                     //刷新开始触发

        /**
         * backSize is the current row count: with 20 rows shown it receives 20.
         */
        void loadMoreDataTrigger(int backSize);                    //加载更多触发
    }

    /**
     * The host context wins when it implements CallBack; only otherwise is the parent fragment
     * tried. A callback set earlier through setCallBack is replaced if either of these implements
     * CallBack, and kept if neither does.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ToggleLog.d("RefreshAndLoadMoreFragment", "context=" + context);
        if (context instanceof CallBack) {
            callBack = (CallBack) context;
        } else {
            tryGetCallBackFromParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null root means the layout_ attributes of the inflated root are not applied against
        // container.
        View parentView = View.inflate(getActivity(), R.layout.fragment_refresh_and_load_more, null);
        LW.go(this, parentView);
        initData();
        // Starts the first load as soon as the views are wired, passing the row count kept by this
        // instance.
        callBack.refreshDataTrigger(datas.size());
        return parentView;
    }

    /**
     * Leaves callBack unchanged when there is no parent fragment or the parent does not implement
     * CallBack.
     */
    private void tryGetCallBackFromParentFragment() {
        Fragment parentFragment = getParentFragment();
        ToggleLog.d("RefreshAndLoadMoreFragment", "parentFragment=" + parentFragment);
        if (parentFragment != null && parentFragment instanceof CallBack) {
            callBack = (CallBack) parentFragment;
        }
    }

    /**
     * A new RecyclerView gets the decoration set through setItemDecoration, or a TenDecoration
     * when none was set.
     */
    private void initData() {
        initSwiperColor();
        mSwiper.setOnRefreshListener(this);
        mSwiper.setOnLoadListener(this);
        mAdapter = new RefreshAndLoadMoreAdapter();
        mList.setAdapter(mAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(llm);

        if (itemDecoration != null) {
            mList.addItemDecoration(itemDecoration);
        } else {
            mList.addItemDecoration(new TenDecoration());
        }

    }

    private void initSwiperColor() {
        int purple = getResources().getColor(android.R.color.holo_purple);
        int green = getResources().getColor(android.R.color.holo_green_light);
        int orange = getResources().getColor(android.R.color.holo_orange_light);
        int blue = getResources().getColor(android.R.color.holo_blue_light);
        // The same four holo colors, in the order purple, green, orange, blue, go to both
        // setColorSchemeColors and setColorSchemeColorsBottom.
        mSwiper.setColorSchemeColors(purple, green, orange, blue);
        mSwiper.setColorSchemeColorsBottom(purple, green, orange, blue);
    }

    /**
     * 结束刷新动画
     */
    public void endAnim() {
        // Clears both the refreshing and loading states, so one call ends whichever indicator is
        // running; it does nothing before the view exists.
        if (mSwiper != null) {
            mSwiper.setRefreshing(false);
            mSwiper.setLoading(false);
        }
    }

    /**
     * Must be called before onCreateView, because initData is the only reader of this field.
     */
    public void setItemDecoration(RecyclerView.ItemDecoration decoration) {
        itemDecoration = decoration;
    }

    /**
     * 开始刷新动画
     */
    public void startRefreshAnim() {
        // Does nothing while mSwiper is still null.
        if (mSwiper != null) {
            mSwiper.setRefreshing(true);
        }
    }

    /**
     * Replaces the snapshot with a copy of the current rows; the row objects themselves are
     * shared, not copied.
     */
    public void backData() {
        backDatas.clear();
        backDatas.addAll(datas);
    }

    /** Empties the rows and tells the adapter, so the list redraws empty until new rows arrive. */
    public void clearDatas() { datas.clear(); mAdapter.notifyDataSetChanged(); }

    /**
     * Returns null before onCreateView has run.
     */
    public RefreshAndLoadMoreAdapter getAdatper() {
        return mAdapter;
    }

    /**
     * Returns the live list, not a copy; rows added to it appear only after the adapter is
     * notified.
     */
    public List<InfoBean> getDatas() {
        return datas;
    }

    public RecyclerView getRecyclerView() {
        return mList;
    }

    public List<InfoBean> getBackDatas() {
        return backDatas;
    }

    /**
     * As an inner class it reads datas and callBack from the fragment on every call, so a callback
     * swapped in through setCallBack is used for all later binds.
     */
    public class RefreshAndLoadMoreAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View parentView;
            ToggleLog.d("checkParentType", "parent=" + parent);
            // Passing the parent with attachToRoot false applies the item root's layout params
            // while leaving attachment to the RecyclerView.
            parentView = inflater.inflate(callBack.getItemLayout(viewType), parent, false);
            return callBack.getViewHolder(parentView);
        }

        @Override
        public int getItemViewType(int position) {
            return callBack.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // The count follows datas directly, so removing rows without notifying can leave
            // positions the adapter still binds.
            return datas.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position must stay below datas.size(), which holds as long as every change to datas
            // is followed by a notify call.
            Object data = datas.get(position);
            callBack.bindData(holder, data);
        }

    }

    @Override
    public void onRefresh() {
        // The size is read before the snapshot: with 30 rows, backDatas gets those 30 and
        // refreshDataTrigger receives 30. datas itself is not cleared here.
        int size = datas.size();
        backData();
        callBack.refreshDataTrigger(size);
    }

    @Override
    public void onLoad() {
        // No snapshot is taken on load, so backDatas keeps the rows from the last refresh.
        callBack.loadMoreDataTrigger(datas.size());
    }

    /**
     * Replaces whatever onAttach found; the adapter picks up the new callback on its next call.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    // Lifecycle calls are routed through the AOP join point matched by MatchFragmentLifecycle
    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        try {
            // Only the first call builds the join point; later calls go straight to
            // joinPointExecute.
            if (onHiddenChanged$$0eb12ef231196222940ea51a0aaec267$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$0eb12ef231196222940ea51a0aaec267$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_fragment_RefreshAndLoadMoreFragment$Invokecb2fb19af4096e003450945eee78b3f3",
                                RefreshAndLoadMoreFragment.class, "onHiddenChanged",
                                "onHiddenChanged$$0eb12ef231196222940ea51a0aaec267$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        // The Invoke class unboxes the single boolean argument and calls the
                        // wrapper that runs super.onHiddenChanged.
                        point.setInvokeMethod(new RefreshAndLoadMoreFragment$Invokecb2fb19af4096e003450945eee78b3f3(), false);
                        onHiddenChanged$$0eb12ef231196222940ea51a0aaec267$$AndroidAOPField = point;
                    }
                }
            }
            // The boolean is boxed into a one-element array so that it matches the argument
            // classes and parameter names registered above.
            onHiddenChanged$$0eb12ef231196222940ea51a0aaec267$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)}, null);
        } catch (Throwable throwable) {
            // The exception is thrown again unchanged, without a wrapper.
            throw rethrow$(throwable);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$0eb12ef231196222940ea51a0aaec267$$AndroidAOP(boolean hidden) {
        // Kept final and @AopKeep; this is the body the join point finally reaches through the
        // Invoke class.
        super.onHiddenChanged(hidden);
    }

    @Override
    @AopKeep
    public void onResume() {
        try {
            if (onResume$$1bf6a8f53489a2abc7aaa8fc3236fe05$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$1bf6a8f53489a2abc7aaa8fc3236fe05$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_fragment_RefreshAndLoadMoreFragment$Invoke119927cb66ac33acfeaee421e2c3c7c2",
                                RefreshAndLoadMoreFragment.class, "onResume",
                                "onResume$$1bf6a8f53489a2abc7aaa8fc3236fe05$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // Empty arrays register a method that takes no parameters, matching the
                        // null args passed to joinPointExecute below.
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new RefreshAndLoadMoreFragment$Invoke119927cb66ac33acfeaee421e2c3c7c2(), false);
                        onResume$$1bf6a8f53489a2abc7aaa8fc3236fe05$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$1bf6a8f53489a2abc7aaa8fc3236fe05$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @AopKeep
    public final void onResume$$1bf6a8f53489a2abc7aaa8fc3236fe05$$AndroidAOP() {
        // Reached from the join point through the Invoke class registered for onResume.
        super.onResume();
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (setUserVisibleHint$$0eb12ef231196222940ea51a0aaec267$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$0eb12ef231196222940ea51a0aaec267$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_fragment_RefreshAndLoadMoreFragment$Invoke6eb9a95d1535c872e42f2258e21df312",
                                RefreshAndLoadMoreFragment.class, "setUserVisibleHint",
                                "setUserVisibleHint$$0eb12ef231196222940ea51a0aaec267$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new RefreshAndLoadMoreFragment$Invoke6eb9a95d1535c872e42f2258e21df312(), false);
                        setUserVisibleHint$$0eb12ef231196222940ea51a0aaec267$$AndroidAOPField = point;
                    }
                }
            }
            // The argument is boxed the same way as in onHiddenChanged, under the parameter name
            // isVisibleToUser.
            setUserVisibleHint$$0eb12ef231196222940ea51a0aaec267$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)}, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$0eb12ef231196222940ea51a0aaec267$$AndroidAOP(boolean isVisibleToUser) {
        // Reached from the join point through the Invoke class registered for setUserVisibleHint.
        super.setUserVisibleHint(isVisibleToUser);
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to the erased T does no runtime check, so checked throwables escape without
        // being declared. The RuntimeException return type only lets callers write throw, and the
        // method never returns normally.
        throw (T) thrown;
    }

}
