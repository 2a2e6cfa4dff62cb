/*
 * Shows a pull-to-refresh list of the express companies that the current market can send with. The
 * list is fetched from the server, and each company's short name and logo are looked up locally by
 * company code. onCreateView builds the list, a search header and an add-company title action,
 * then posts a first load; swipe refresh and the return from the add screen run the same load,
 * which clears and refills the list the adapter shares. Tapping a row posts the company on
 * EventBus, also hands it to BatchPlaceOrderViewModel in batch mode, and goes back. Clicks and the
 * onResume, onHiddenChanged and setUserVisibleHint overrides run through AndroidAOP join points,
 * each built lazily once and calling a separate method that holds the real body.
 */
package com.eltara.courier.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.R;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.brand.ExpressBrandManageActivity;
import com.eltara.courier.brand.ExpressBrandManageActivityNew;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.receive.order.BatchPlaceOrderViewModel;
import com.eltara.courier.ui.template.MyFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 可发快递
 */
public class AvailableComFragment extends MyFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set only by the boolean getInstance overload. When it is true, the view model is fetched,
     * search opens in batch mode and a row tap is also reported to the view model.
     */
    private boolean mBatchFlag = false;
    private static final String BATCH_PLACE_ORDER_FLAG = "BATCH_PLACE_ORDER_FLAG";

    /**
     * Argument keys for the address overload of getInstance. onCreate reads them back into the
     * four fields below, which stay null when the batch overload was used.
     */
    public static final String SENDADDR = "sendAddr";
    public static final String FROM = "from";
    public static final String TO = "to";
    public static final String SIGN = "sign";

    private String mSendAddr = null;
    private String mFrom = null;
    private String mTo = null;
    private String mSign = null;

    /**
     * Created in onCreateView and given to the adapter as its backing list. The load callback
     * clears and refills it in place and then notifies, so assigning a new list here would leave
     * the adapter showing the old one.
     */
    private List<MarketCompanyEntity> list = null;
    AvailableComAdapter adapter;
    SwipeRefreshLayout refresh_available_company = null;
    RecyclerView mRecyclerView;
    /**
     * Non-null only in batch mode, because onCreate fetches it only when mBatchFlag is true.
     */
    private BatchPlaceOrderViewModel mViewModel;
    /**
     * Set by the add-company click and cleared by the next onResume, so coming back from the brand
     * management screen reloads the list once.
     */
    private boolean isSkipToAdd = false;//是否跳转到添加快递公司页面

    // AndroidAOP 切点缓存
    private volatile AndroidAopJoinPoint lambda$getHeaderView$1$$9f8fb10cf3a8f6ae469466d17e47ef14$$AndroidAOPField;
    /**
     * One cached join point per intercepted method. Each is created on first use under a lock on
     * this fragment, and the fields are volatile so another thread sees a fully set-up object.
     */
    private volatile AndroidAopJoinPoint lambda$onCreateView$0$$9f8fb10cf3a8f6ae469466d17e47ef14$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onHiddenChanged$$9d638a1ae6e6644f0a03dc68697915ca$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$80dd28a5d8c9279d28f279b7a4e7d58d$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$9d638a1ae6e6644f0a03dc68697915ca$$AndroidAOPField;

    /**
     * Builds the single-send variant. The batch flag is not stored, so onCreate reads its default
     * of false.
     */
    public static AvailableComFragment getInstance(String sendAddr, String from, String to, String sign) {
        Bundle args = new Bundle();
        args.putString(SENDADDR, sendAddr);
        args.putString(FROM, from);
        args.putString(TO, to);
        args.putString(SIGN, sign);
        AvailableComFragment fragment = new AvailableComFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the batch variant. The four address strings are absent and read back as null.
     */
    public static AvailableComFragment getInstance(boolean batchPlaceOrder) {
        Bundle args = new Bundle();
        args.putBoolean(BATCH_PLACE_ORDER_FLAG, batchPlaceOrder);
        AvailableComFragment fragment = new AvailableComFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its initial value, so the fragment acts as the
        // non-batch variant with no view model.
        if (getArguments() != null) {
            mSendAddr = getArguments().getString(SENDADDR);
            mFrom = getArguments().getString(FROM);
            mTo = getArguments().getString(TO);
            mSign = getArguments().getString(SIGN);
            mBatchFlag = getArguments().getBoolean(BATCH_PLACE_ORDER_FLAG, false);
            if (mBatchFlag) {
                // Fetched through mParent rather than this fragment, and only in batch mode. The
                // row click checks it for null before using it.
                mViewModel = ExtensionsKt.getViewModel(mParent, BatchPlaceOrderViewModel.class);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_available_com, container, false);
        initTitleBar(view, "快递公司");
        TextView rightText = (TextView) view.findViewById(R.id.activity_title_text_right);
        rightText.setText("添加快递公司");
        rightText.setVisibility(View.VISIBLE);
        // 点击事件经 AndroidAOP 切面分发
        rightText.setOnClickListener(v -> {
            // The handler does not act itself: it forwards v to a join point matched by the
            // MatchOnClick cut, whose invoker calls
            // _lambda$onCreateView$0$$9f8fb10cf3a8f6ae469466d17e47ef14$$AndroidAOP with the real
            // action.
            try {
                // Double-checked creation: the unlocked test keeps later clicks free of locking,
                // and the second test inside the lock stops two threads from both building the
                // point.
                if (lambda$onCreateView$0$$9f8fb10cf3a8f6ae469466d17e47ef14$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$onCreateView$0$$9f8fb10cf3a8f6ae469466d17e47ef14$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_AvailableComFragment$Invoke845562f88ff26fdd3339469d3d5227d4",
                                    AvailableComFragment.class, "lambda$onCreateView$0",
                                    "lambda$onCreateView$0$$9f8fb10cf3a8f6ae469466d17e47ef14$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            // The argument classes, parameter names and return type describe the
                            // wrapped body's signature, (View v) returning void, so args can be
                            // matched and passed through.
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new AvailableComFragment$Invoke845562f88ff26fdd3339469d3d5227d4(),
                                    false);
                            // Assigned last, after every setter, so a thread that sees the field
                            // as non-null gets a fully configured join point.
                            lambda$onCreateView$0$$9f8fb10cf3a8f6ae469466d17e47ef14$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$onCreateView$0$$9f8fb10cf3a8f6ae469466d17e47ef14$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable undeclared$) {
                // Any Throwable from the join point, checked or not, is thrown on unchanged
                // instead of being wrapped.
                throw rethrow$(undeclared$);
            }
        });
        refresh_available_company = (SwipeRefreshLayout) view.findViewById(R.id.refresh_available_company);
        refresh_available_company.setColorSchemeColors(
                ContextCompat.getColor(mContext, R.color.green_f60),
                ContextCompat.getColor(mContext, R.color.orange),
                ContextCompat.getColor(mContext, R.color.red));
        // This fragment is its own refresh listener, so a swipe calls onRefresh.
        refresh_available_company.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_available_company);
        LinearLayoutManager manager = new LinearLayoutManager(mParent);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        // The list must exist before the adapter is built, because the adapter keeps this same
        // instance.
        list = new ArrayList<>();
        adapter = new AvailableComAdapter(list);
        // Load-more stays off; rows change only when a full reload replaces the list's contents.
        adapter.setEnableLoadMore(false);
        // getHeaderView takes layout params from mRecyclerView's parent, so mRecyclerView must
        // already be assigned above.
        adapter.addHeaderView(getHeaderView());
        mRecyclerView.setAdapter(adapter);
        // Posted so the spinner and the first load start after the view is attached, not during
        // view creation.
        refresh_available_company.post(new Runnable() {
            @Override
            public void run() {
                refresh_available_company.setRefreshing(true);
                onRefresh();
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MarketCompanyEntity item = (MarketCompanyEntity) adapter.getItem(position);
                // The chosen company goes to EventBus subscribers first. In batch mode the view
                // model is also told, and only then is the screen popped.
                EventBus.getDefault().post(item);
                if(mBatchFlag && mViewModel != null){
                    mViewModel.chooseExpressBrand(item);
                }
                popuBack();
            }
        });
        return view;
    }

    @AopKeep
    public final void _lambda$onCreateView$0$$9f8fb10cf3a8f6ae469466d17e47ef14$$AndroidAOP(View v) {
        // Set before leaving, so onResume on return knows to reload companies that may have been
        // added.
        isSkipToAdd = true;
        // The gray flag picks the new or the old brand management screen; both are started from
        // the same hosting activity.
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            startActivity(ExpressBrandManageActivityNew.Companion.newIntent(requireActivity()));
        } else {
            startActivity(ExpressBrandManageActivity.Companion.newIntent(requireActivity()));
        }
    }

    @AopKeep
    public final void onResume$$80dd28a5d8c9279d28f279b7a4e7d58d$$AndroidAOP() {
        // super.onResume is called here because the public onResume only forwards to the join
        // point.
        super.onResume();
        // isAdded skips the reload if the fragment was detached meanwhile. The flag is cleared
        // first so a later resume does not reload again.
        if (isSkipToAdd && isAdded()) {
            isSkipToAdd = false;
            refresh_available_company.post(new Runnable() {
                @Override
                public void run() {
                    refresh_available_company.setRefreshing(true);
                    onRefresh();
                }
            });
        }
    }

    private View getHeaderView() {
        // Inflated with the RecyclerView's parent for layout params but not attached, because
        // addHeaderView attaches it.
        View view = LayoutInflater.from(mParent).inflate(R.layout.market_order_item_search_header, (ViewGroup) mRecyclerView.getParent(), false);
        view.findViewById(R.id.rl_search_view).setOnClickListener(v -> {
            try {
                // This uses the same lazy join point pattern as the title-bar click, matched by
                // MatchOnClick and calling
                // _lambda$getHeaderView$1$$9f8fb10cf3a8f6ae469466d17e47ef14$$AndroidAOP.
                if (lambda$getHeaderView$1$$9f8fb10cf3a8f6ae469466d17e47ef14$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$getHeaderView$1$$9f8fb10cf3a8f6ae469466d17e47ef14$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_AvailableComFragment$Invoke52def2d92efcfce71af194e83edb172f",
                                    AvailableComFragment.class, "lambda$getHeaderView$1",
                                    "lambda$getHeaderView$1$$9f8fb10cf3a8f6ae469466d17e47ef14$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new AvailableComFragment$Invoke52def2d92efcfce71af194e83edb172f(),
                                    false);
                            lambda$getHeaderView$1$$9f8fb10cf3a8f6ae469466d17e47ef14$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$getHeaderView$1$$9f8fb10cf3a8f6ae469466d17e47ef14$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        return view;
    }

    @AopKeep
    public final void _lambda$getHeaderView$1$$9f8fb10cf3a8f6ae469466d17e47ef14$$AndroidAOP(View v) {
        CompanySearchFragment fragment;
        // In batch mode the search screen is built with the batch flag; otherwise a plain instance
        // is used.
        if (mBatchFlag) {
            fragment = CompanySearchFragment.getInstance(true);
        } else {
            fragment = new CompanySearchFragment();
        }
        // Search works on the rows already loaded here rather than fetching again, so before the
        // first load finishes it gets an empty list.
        fragment.setSourceData(adapter.getData());
        hideAndShow(R.id.fragment_container, this, fragment, true);
    }

    @Override
    public void onRefresh() {
        // The swipe gesture, the first post in onCreateView and the return from the add screen all
        // come through here.
        getAvailableCom2();
    }

    private void getAvailableCom2() {
        String url = HttpConfig.host + HttpConfig.sentpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "sentcom");
        // Asks for the sendable companies (method sentcom) of the logged-in user's market, with
        // the id boxed as a Long.
        params.put("mktid", Long.valueOf(LoginData.getInstance().getMktInfo().getId()));

        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                JSONArray data = json.optJSONArray("data");
                // The spinner is stopped before the empty check, so it also stops when no data
                // comes back.
                refresh_available_company.setRefreshing(false);
                // A missing or empty data array only shows a toast and returns before the list is
                // cleared, so rows from an earlier load stay on screen.
                if (data == null || data.length() <= 0) {
                    showToast("没有数据");
                    return;
                }
                list.clear();
                // Each element becomes one entity. For example,
                // {"kuaidiCom":"abc","servicetype":"std"} gives com "abc", a name and logo looked
                // up for "abc", and a row reading name（std）.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    String comcode = item.optString("kuaidiCom");
                    // The name and logo come from the local database by company code, not from the
                    // response.
                    String shortName = DBHelper.getShortNameByComcode(CourierApplication.getInstance(), comcode);
                    String logoUrl = DBHelper.getLogoUrlByComcode(CourierApplication.getInstance(), comcode);
                    MarketCompanyEntity entity = new MarketCompanyEntity();
                    entity.setCom(comcode);
                    entity.setName(shortName);
                    entity.setLogo(logoUrl);
                    entity.setServiceType(item.optString("servicetype"));
                    list.add(entity);
                }
                // A single full notify after the loop, since the list was cleared and refilled in
                // place.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void notSuc(String err) {
                super.notSuc(err);
                // On failure only the spinner stops; the list keeps its previous rows.
                refresh_available_company.setRefreshing(false);
            }
        });
    }

    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        // Forwards to a join point matched by the MatchFragmentLifecycle cut. Its invoker calls
        // onHiddenChanged$$9d638a1ae6e6644f0a03dc68697915ca$$AndroidAOP, which passes hidden on to
        // super.
        try {
            if (onHiddenChanged$$9d638a1ae6e6644f0a03dc68697915ca$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$9d638a1ae6e6644f0a03dc68697915ca$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_AvailableComFragment$Invoked3709d055a1efff31ef31283741f8a53",
                                AvailableComFragment.class, "onHiddenChanged",
                                "onHiddenChanged$$9d638a1ae6e6644f0a03dc68697915ca$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new AvailableComFragment$Invoked3709d055a1efff31ef31283741f8a53(), false);
                        onHiddenChanged$$9d638a1ae6e6644f0a03dc68697915ca$$AndroidAOPField = point;
                    }
                }
            }
            // Conversions.booleanObject boxes hidden into the args array, and the invoker turns it
            // back with booleanValue.
            onHiddenChanged$$9d638a1ae6e6644f0a03dc68697915ca$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$9d638a1ae6e6644f0a03dc68697915ca$$AndroidAOP(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    @AopKeep
    public void onResume() {
        // There are no arguments, so the argument classes and names are empty and joinPointExecute
        // gets null for args. The reload logic is in
        // onResume$$80dd28a5d8c9279d28f279b7a4e7d58d$$AndroidAOP.
        try {
            if (onResume$$80dd28a5d8c9279d28f279b7a4e7d58d$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$80dd28a5d8c9279d28f279b7a4e7d58d$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_AvailableComFragment$Invokecaafc9fed9bc893b0cd6b69ad1a19574",
                                AvailableComFragment.class, "onResume",
                                "onResume$$80dd28a5d8c9279d28f279b7a4e7d58d$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new AvailableComFragment$Invokecaafc9fed9bc893b0cd6b69ad1a19574(), false);
                        onResume$$80dd28a5d8c9279d28f279b7a4e7d58d$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$80dd28a5d8c9279d28f279b7a4e7d58d$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This follows the same pattern, matched by MatchFragmentLifecycle, and the body only
        // calls super with the unboxed isVisibleToUser.
        try {
            if (setUserVisibleHint$$9d638a1ae6e6644f0a03dc68697915ca$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$9d638a1ae6e6644f0a03dc68697915ca$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_AvailableComFragment$Invokea519db03d192926094960a31a4631c21",
                                AvailableComFragment.class, "setUserVisibleHint",
                                "setUserVisibleHint$$9d638a1ae6e6644f0a03dc68697915ca$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new AvailableComFragment$Invokea519db03d192926094960a31a4631c21(), false);
                        setUserVisibleHint$$9d638a1ae6e6644f0a03dc68697915ca$$AndroidAOPField = point;
                    }
                }
            }
            setUserVisibleHint$$9d638a1ae6e6644f0a03dc68697915ca$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$9d638a1ae6e6644f0a03dc68697915ca$$AndroidAOP(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // 以非受检方式重新抛出切面执行中的异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable escape without a throws clause. The
        // RuntimeException return type lets callers write throw rethrow$(...), so each catch block
        // ends in a throw even though this method never returns normally.
        throw (T) thrown;
    }
}
