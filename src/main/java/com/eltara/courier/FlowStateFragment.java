/*
 * Shows the logistics trace for one expid inside an order-detail screen. onCreateView binds the
 * views, wires a RecyclerView to the shared data list, shows the loading view and sends a
 * querybyid GET request. The callback fills data from queryResult.lastResult.data and shows the
 * list, or shows the nothing view when any level is missing, the array is empty, parsing fails or
 * the request fails. The open-warning button opens a tip dialog whose confirm opens one of two web
 * pages, chosen by role. Lifecycle calls and that click run through lazily built AndroidAOP join
 * points whose invokers call the final body methods.
 */
package com.eltara.courier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.constants.WebHelper;
import com.eltara.courier.base.api.manager.PrimaryHttpResultParse;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.market.warning.OpenWarningTipDialog;
import com.eltara.courier.order_detail.adapter.FlowStateAdapterForRecyclerView;
import com.eltara.courier.order_detail.view.UnPayOrderDetailFragment;
import com.eltara.courier.order_detail.view.UnPayOrderDetailWithTransPage;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.ToggleLog;
import com.kymjs.rxvolley.client.HttpCallback;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlowStateFragment extends Fragment {

    /**
     * Owned by this fragment and handed to the adapter once. It is only cleared and refilled in
     * place, so the adapter keeps reading the same list.
     */
    private final List<JSONObject> data = new ArrayList<>();
    /**
     * View states passed to changeContent, which shows exactly one of the loading, list or nothing
     * parts for each of these values.
     */
    private final int STATE_LOADING = 0;
    private final int STATE_OK = 1;
    private final int STATE_NOTHING = 2;
    @FVBId(R.id.flow_state_loading)
    private LinearLayout mLoadingPart;
    @FVBId(R.id.flow_state_listview)
    private RecyclerView mListView;
    @FVBId(R.id.flow_state_nothing)
    private TextView mNothingPart;
    @FVBId(R.id.flow_state_rl_tip)
    private RelativeLayout mRlTip;
    @FVBId(R.id.flow_state_bt_open_warning)
    private QMUIRoundButton mBtOpen;
    /**
     * Created in initData over the data list; the request callback notifies it after refilling
     * that list.
     */
    private FlowStateAdapterForRecyclerView mFlowStateAdapter;
    /**
     * Each join point is built on its first use under a lock on this fragment and then reused;
     * volatile for the double-checked null test.
     */
    private volatile AndroidAopJoinPoint openWarningClickJoinPoint;
    private volatile AndroidAopJoinPoint onHiddenChangedJoinPoint;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;
    private volatile AndroidAopJoinPoint setUserVisibleHintJoinPoint;

    public FlowStateFragment() {
    }

    /**
     * Stores the expid under FillInfoPage.KEY_EXPID; getLogisticData reads it back and also sends
     * it under that same name.
     */
    public static FlowStateFragment newInstance(String expid) {
        FlowStateFragment fragment = new FlowStateFragment();
        Bundle args = new Bundle();
        args.putString(FillInfoPage.KEY_EXPID, expid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_flow_state, null);
        LW.go(this, view);
        // initData shows the loading view and sends the request; the response arrives through the
        // callback and may come after this method has returned.
        initData();
        initListener();
        return view;
    }

    // Click handling is routed through the AOP join point so that matching aspects run around it.
    private void initListener() {
        // The click body lives in the method below; this listener only builds the join point on
        // first use and runs it with the clicked view as its single argument.
        mBtOpen.setOnClickListener(v->{
            try {
                if (openWarningClickJoinPoint == null) {
                    synchronized (this) {
                        if (openWarningClickJoinPoint == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_FlowStateFragment$Invoke63eb5b0f559d8342baac026561ebdd39",
                                    FlowStateFragment.class, "lambda$initListener$1",
                                    "lambda$initListener$1$$d3b998921446976c7bccaf3460a04309$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new FlowStateFragment$Invoke63eb5b0f559d8342baac026561ebdd39(), false);
                            openWarningClickJoinPoint = point;
                        }
                    }
                }
                // The clicked view is the only argument; the invoker casts it back to View.
                openWarningClickJoinPoint.joinPointExecute(new Object[]{v}, null);
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
    }

    @AopKeep
    public final void _lambda$initListener$1$$d3b998921446976c7bccaf3460a04309$$AndroidAOP(View v) {
        // Counts the click, then shows the tip dialog through the child fragment manager; pressing
        // open in the dialog counts a second event and opens a page.
        JAnalyticsUtil.countEvent("order_detail_open-warning_click");
        new OpenWarningTipDialog().setOnOpenClickedListener(() -> {
            JAnalyticsUtil.countEvent("open-warming_popup_click");
            // Managers get one page and all other users get a different one; both pages receive
            // the same source value.
            if (LoginData.isManager()) {
                WebHelper.openWeb(getContext(), String.format("https://m.courier.example/h5Activities/platinum/index.html?source=%s", "abnormalorder_warning_order_details_pay"));
            } else {
                WebHelper.openWeb(getContext(), String.format("https://m.courier.example/h5Activities/platinum_index/index.html?source=%s", "abnormalorder_warning_order_details_pay"));
            }
            return null;
        }).show(getChildFragmentManager(), null);
    }

    @AopKeep
    public final void setUserVisibleHint$$9f511da9cc10b6fff8ab952b4334eb17$$AndroidAOP(boolean isVisibleToUser) {
        // The superclass gets the hint first. An event is counted only on becoming visible and
        // only when the order type is known, so a null from getIsPDOOrder counts nothing.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getIsPDOOrder() != null) {
            if(getIsPDOOrder()){
                JAnalyticsUtil.countEvent("youxuan_logistics_information");
            }else{
                JAnalyticsUtil.countEvent("zhuanshu_logistics_information");
            }
        }
    }

    /**
     * Takes page 0 of the host's view-pager adapter for either of two host activities and asks
     * that fragment for its order type. Returns null for any other host, for a missing page or one
     * of another type, or when the lookup throws.
     */
    public Boolean getIsPDOOrder() {
        try {
            Fragment fragment = null;
            if (getActivity() instanceof UnPayOrderDetailWithTransPage) {
                fragment = ((UnPayOrderDetailWithTransPage) getActivity()).getVpAdapter().getCurFragment(0);
            } else if (getActivity() instanceof DetailPayedActivityNew) {
                fragment = ((DetailPayedActivityNew) getActivity()).getVpAdapter().getCurFragment(0);
            }
            if (fragment != null) {
                if (fragment instanceof UnPayOrderDetailFragment) {
                    return ((UnPayOrderDetailFragment) fragment).getIsPDOOrder();
                }
                if (fragment instanceof PayedOrderDetailFragmentNew) {
                    return ((PayedOrderDetailFragmentNew) fragment).getIsPDOOrder();
                }
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so callers just see null.
            e.printStackTrace();
        }
        return null;
    }

    private void initData() {
        // Loading is shown before the request starts, so the list never appears empty while the
        // request is pending.
        changeContent(STATE_LOADING);
        mFlowStateAdapter = new FlowStateAdapterForRecyclerView(data, getActivity());
        mListView.setAdapter(mFlowStateAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getLogisticData();
    }

    private void getLogisticData() {
        MyHttpParams params = new MyHttpParams();
        params.put("method", "querybyid");
        // Defaults to empty when no arguments were set; a bundle without the key yields null,
        // which is passed on to put as is.
        String expid = "";
        Bundle args = getArguments();
        if (args != null) {
            expid = args.getString(FillInfoPage.KEY_EXPID);
        }
        params.put(FillInfoPage.KEY_EXPID, expid);
        ToggleLog.d("queryInfo", "expid=" + expid);
        RxVolleyHttpHelper.easyGet(params, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                try {
                    ToggleLog.d("queryInfo", "result=" + result);
                    JSONObject data_ob = new JSONObject(result);
                    // Only a success response is parsed further; any other response shows the
                    // nothing view.
                    if (PrimaryHttpResultParse.isSuccess(data_ob)) {
                        JSONObject queryResultJO = data_ob.optJSONObject("queryResult");
                        // Each missing level of queryResult.lastResult.data, or an empty array,
                        // ends in the nothing view and leaves data as it was.
                        if (queryResultJO == null) {
                            changeContent(STATE_NOTHING);
                            return;
                        }
                        JSONObject lastResultJO = queryResultJO.optJSONObject("lastResult");
                        if (lastResultJO == null) {
                            changeContent(STATE_NOTHING);
                            return;
                        }
                        JSONArray traceItems = lastResultJO.optJSONArray("data");

                        if (traceItems == null || traceItems.length() <= 0) {
                            changeContent(STATE_NOTHING);
                            return;
                        }
                        int length = traceItems.length();
                        // Entries replace whatever data held from an earlier request.
                        data.clear();
                        // Array order is kept; for example, three entries become adapter rows 0, 1
                        // and 2 in the same order.
                        for (int i = 0; i < length; i++) {
                            JSONObject traceItem = traceItems.optJSONObject(i);
                            data.add(traceItem);
                        }
                        changeContent(STATE_OK);
                        // notifyDataSetChanged rebinds every row, since the whole list was
                        // replaced.
                        mFlowStateAdapter.notifyDataSetChanged();
                    } else {
                        changeContent(STATE_NOTHING);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that cannot be parsed is shown the same way as an empty trace.
                    changeContent(STATE_NOTHING);
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Any request failure shows the nothing view; no retry is made.
                changeContent(STATE_NOTHING);
            }
        });
    }

    private void changeContent(int state) {
        // For example, STATE_NOTHING (2) hides the loading part and the list and shows the nothing
        // text; a value outside the three states hides all three parts.
        mLoadingPart.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        mListView.setVisibility(state == STATE_OK ? View.VISIBLE : View.GONE);
        mNothingPart.setVisibility(state == STATE_NOTHING ? View.VISIBLE : View.GONE);
    }

    public void dealPrivilegeOpenTipShow(boolean show) {
        // Hook for the host to show or hide the tip area; only the visibility changes and no
        // request is made.
        mRlTip.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        try {
            // Same lazy double-checked setup as the other join points, cut-matched by the fragment
            // lifecycle class.
            if (onHiddenChangedJoinPoint == null) {
                synchronized (this) {
                    if (onHiddenChangedJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_FlowStateFragment$Invokecd7dc81303f842fc2d3ef54ff5e12d7e",
                                FlowStateFragment.class, "onHiddenChanged",
                                "onHiddenChanged$$9f511da9cc10b6fff8ab952b4334eb17$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FlowStateFragment$Invokecd7dc81303f842fc2d3ef54ff5e12d7e(), false);
                        onHiddenChangedJoinPoint = point;
                    }
                }
            }
            // The flag is boxed for the argument array, and the invoker unboxes it again.
            onHiddenChangedJoinPoint.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)}, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$9f511da9cc10b6fff8ab952b4334eb17$$AndroidAOP(boolean hidden) {
        // The superclass call happens only here, behind the join point.
        super.onHiddenChanged(hidden);
    }

    @Override
    @AopKeep
    public void onResume() {
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_FlowStateFragment$Invokeb09305b8a7fa51dd75dc8d91074fa1d8",
                                FlowStateFragment.class, "onResume",
                                "onResume$$b281d97bcfcf7dabb0b4ec592dc3e5e6$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FlowStateFragment$Invokeb09305b8a7fa51dd75dc8d91074fa1d8(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // No arguments are passed; the invoker ignores the array.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void onResume$$b281d97bcfcf7dabb0b4ec592dc3e5e6$$AndroidAOP() {
        // Only this body calls the superclass onResume, which the Android framework requires on
        // every resume.
        super.onResume();
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (setUserVisibleHintJoinPoint == null) {
                synchronized (this) {
                    if (setUserVisibleHintJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_FlowStateFragment$Invoke40500a31710595dfff5360364dbcecaa",
                                FlowStateFragment.class, "setUserVisibleHint",
                                "setUserVisibleHint$$9f511da9cc10b6fff8ab952b4334eb17$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FlowStateFragment$Invoke40500a31710595dfff5360364dbcecaa(), false);
                        setUserVisibleHintJoinPoint = point;
                    }
                }
            }
            // The hint is boxed for the argument array; the invoker unboxes it before calling the
            // body method that counts the events.
            setUserVisibleHintJoinPoint.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)}, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the checked Throwable from joinPointExecute escape methods that
        // declare no exceptions, including the click lambda.
        throw (T) thrown;
    }
}
