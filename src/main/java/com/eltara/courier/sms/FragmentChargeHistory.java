/*
 * Shows the courier's recharge records as a paged list, fetched from the SMS API by row offset in
 * pages of LIMIT. A header above the list shows running totals and a date-range button. Picking a
 * start date and then an end date stores both as request parameters, relabels the header and
 * reloads from row 0. Pull-to-refresh and load-more reuse the stored range. A second link opens a
 * records web page built from the logged-in courier's id and token. The two click handlers and
 * three lifecycle methods pass through lazily built AndroidAOP join points, whose invoker classes
 * call back into the $$AndroidAOP bodies.
 */
package com.eltara.courier.sms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltara.base.BaseRefreshLazyFragment;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.SMSChargeBean;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.mine.view.getcash.DateChooseDialog;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.ui.WebPageActivity;
import com.eltara.util.DateFormatUtil;
import com.eltara.util.StringUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows are SMSChargeBean entries in the base class's mList, drawn by customAdapterConvert.
 * mList.size() also serves as the starting row of the next page.
 */
public class FragmentChargeHistory extends BaseRefreshLazyFragment<SMSChargeBean> {
    /**
     * 限制每页的数据量
     */
    private static final int LIMIT = 10;

    /**
     * Rewritten by each successful response. It is assigned only in getHeadView, so the header
     * must be built before any reply is handled.
     */
    private TextView tvChargeTotalMoneyAndSms;//累计充值
    /**
     * Shows the confirmed range as start-end in the Chinese date form.
     */
    TextView tvChageLabel;//时间选择的
    private ImageView ivChooseDate;
    /**
     * Sent as start and end on every request. Both stay null until an end date is confirmed, and
     * refresh and load-more keep sending whatever range was last applied.
     */
    String startDateParam;
    String endDateParam;
    /**
     * Used only to build the tvChageLabel text.
     */
    String startDateShow;
    String endDateShow;
    /**
     * Set to the same value as startDateParam whenever a range is applied.
     */
    String startDate;
    /**
     * Holds the start dialog's value until the end dialog confirms, so the two can be compared.
     * Choosing a new start overwrites it.
     */
    long startTime;
    /**
     * Created on the first click and reused, so later clicks reopen the same two dialogs with the
     * same listeners.
     */
    DateChooseDialog startDateChooseDialog;
    DateChooseDialog endDateChooseDialog;
    /**
     * One join point per intercepted method, built on first call. It is volatile so a thread that
     * sees it non-null also sees it fully configured.
     */
    private volatile AndroidAopJoinPoint lambda$initViewAndData$0$$11bc37d78bbce04ded28221bcc93a9bc$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onHiddenChanged$$8588709c51cf29f47b82896bd038c101$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$1adc8d8a31776a0d64c390615e6c25cd$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$8588709c51cf29f47b82896bd038c101$$AndroidAOPField;

    @Override
    public void popuBack() {
        // When the fragment is not hosted by a NavHostFragment, findNavController throws, and the
        // catch pops mParent's support fragment manager at once instead.
        try {
            NavHostFragment.findNavController(this).popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
            mParent.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_charge_history;
    }

    @Override
    public void customAdapterConvert(BaseViewHolder helper, SMSChargeBean item) {
        // Any type other than "sms" or "yunhu" leaves the label empty, so the title shows only the
        // count, as "（5条）". Type "sms" with smscount 5 gives "短信充值（5条）".
        String type = item.getType();
        String state = "";
        if ("sms".equals(type)) {
            state = "短信充值";
        } else if ("yunhu".equals(type)) {
            state = "云呼充值";
        }
        StringBuilder titleBuilder = new StringBuilder();
        titleBuilder.append(state);
        titleBuilder.append("（");
        titleBuilder.append(item.getSmscount());
        titleBuilder.append("条）");
        // The amount gets a leading plus, so a pay of 30 reads "+30". The time goes through
        // getYMDHms.
        helper
                .setText(R.id.tv_money_title, titleBuilder.toString())
                .setText(R.id.tv_pay_money, "+" + item.getPay())
                .setText(R.id.tv_pay_time, getYMDHms(item.getPayTime()));
    }

    /**
     * Reads time as milliseconds since the epoch and formats it in the device's default time zone.
     * A new SimpleDateFormat is made per call, so no formatter instance is shared between threads.
     */
    public static String getYMDHms(long time) {
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        return sdf.format(new Date(time));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smart_refresh_with_footer;
    }

    /**
     * 列表的头布局，包含充值总额和日历选择按钮
     */
    private View getHeadView() {
        // Inflating against rc_list's parent with attachToRoot false gives the header that
        // parent's layout params without adding it there. The adapter adds it as a header instead.
        View headView = LayoutInflater.from(mParent).inflate(R.layout.layout_charge_history_header, (ViewGroup) rc_list.getParent(), false);
        tvChargeTotalMoneyAndSms = headView.findViewById(R.id.tv_charge_total_money_sms);
        tvChageLabel = headView.findViewById(R.id.tv_charge_label);
        ivChooseDate = headView.findViewById(R.id.iv_choose_date);
        // The listener reads and writes the fragment's dialog and date fields, so its state lives
        // on the fragment, not on the listener.
        ivChooseDate.setOnClickListener(new ChooseDateClickListener());
        return headView;
    }

    /**
     * 日期选择按钮的点击事件，依次弹出开始日期和结束日期选择框
     */
    class ChooseDateClickListener implements View.OnClickListener {
        /**
         * Cached join point for this listener instance only.
         */
        private volatile AndroidAopJoinPoint onClick$$bca122bd900a5144a1535e568c7ebedc$$AndroidAOPField;

        /**
         * Click body, reached through the invoker class from onClick rather than called by it
         * directly.
         */
        @AopKeep
        public final void onClick$$bca122bd900a5144a1535e568c7ebedc$$AndroidAOP(View v) {
            // Confirming the start dialog stores its value and opens the end dialog. Confirming
            // the end dialog checks and applies the range.
            if (startDateChooseDialog == null) {
                startDateChooseDialog = new DateChooseDialog(mParent, new DateChooseDialog.ClickListener() {
                    @Override
                    public void onEnsureClick(long beforeDay, long fdaytime) {
                        // Only beforeDay is kept; the start dialog's second value is not used.
                        startTime = beforeDay;
                        if (endDateChooseDialog == null) {
                            endDateChooseDialog = new DateChooseDialog(mParent, new DateChooseDialog.ClickListener() {
                                @Override
                                public void onEnsureClick(long endTime, long fdaytime) {
                                    // An end before the start shows a toast, and the previous
                                    // range, label and list stay as they were.
                                    if (endTime < startTime) {
                                        Toast.makeText(mParent, "结束日期不可以小于开始日期", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // The label shows endTime but the request's end is built from
                                    // fdaytime, so the two come from different dialog values.
                                    startDateParam = DateFormatUtil.toStandardOnlyYMD(startTime);
                                    startDateShow = DateFormatUtil.toStandardOnlyYMDCH(startTime);
                                    endDateShow = DateFormatUtil.toStandardOnlyYMDCH(endTime);
                                    endDateParam = DateFormatUtil.toStandardOnlyYMD(fdaytime);
                                    startDate = startDateParam;
                                    tvChageLabel.setText(startDateShow + "-" + endDateShow);
                                    // Reloads from row 0, so suc clears mList before adding the
                                    // filtered rows.
                                    getSMSHistory(0, LIMIT, startDateParam, endDateParam);
                                }
                            });
                            endDateChooseDialog.setTitle("请选择结束日期");
                        }
                        endDateChooseDialog.show();
                    }
                });
                startDateChooseDialog.setTitle("请选择开始日期");
            }
            // Runs on every click, so each click restarts the two-step choice from the start date.
            startDateChooseDialog.show();
        }

        // 点击事件经由 AOP 切点转发到 onClick$$...$$AndroidAOP
        @Override
        @AopKeep
        public void onClick(View v) {
            try {
                // Double-checked locking builds the point once per listener. The outer check skips
                // the lock after the first click, and the inner check keeps two threads that both
                // saw null from building two points.
                if (onClick$$bca122bd900a5144a1535e568c7ebedc$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (onClick$$bca122bd900a5144a1535e568c7ebedc$$AndroidAOPField == null) {
                            // Binds onClick to its $$AndroidAOP body and to the MatchOnClick
                            // matcher. The invoker set below calls the body with v.
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_sms_FragmentChargeHistory$1$Invokee1849c135d447c7ac0a587b33b295321",
                                    ChooseDateClickListener.class, "onClick",
                                    "onClick$$bca122bd900a5144a1535e568c7ebedc$$AndroidAOP", false, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new FragmentChargeHistory$1$Invokee1849c135d447c7ac0a587b33b295321(),
                                    false);
                            onClick$$bca122bd900a5144a1535e568c7ebedc$$AndroidAOPField = point;
                        }
                    }
                }
                // v travels as the only element of the argument array. The result is ignored
                // because onClick is void.
                onClick$$bca122bd900a5144a1535e568c7ebedc$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
            } catch (Throwable undeclared$) {
                // Any throwable, checked or not, leaves through rethrow$ with its own type, not
                // wrapped.
                throw rethrow$(undeclared$);
            }
        }
    }

    /**
     * 初始化头布局和充值记录入口
     *
     * @param rootView view
     */
    @Override
    protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);
        // This is the only place tvChargeTotalMoneyAndSms gets assigned, and suc writes to it, so
        // the header is attached here during setup.
        baseQuickAdapter.addHeaderView(getHeadView());
        // This link sits in the root layout, not in the list header.
        TextView tvChargeHistory = rootView.findViewById(R.id.tv_charge_history);
        // 点击事件经由 AOP 切点转发到 _lambda$initViewAndData$0$$...$$AndroidAOP
        tvChargeHistory.setOnClickListener(view -> {
            try {
                // Inside the lambda, this is the fragment, so the lock and the cached point belong
                // to the fragment and are shared by every click on this link.
                if (lambda$initViewAndData$0$$11bc37d78bbce04ded28221bcc93a9bc$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initViewAndData$0$$11bc37d78bbce04ded28221bcc93a9bc$$AndroidAOPField == null) {
                            // Matched by MatchOnClick like the date button. Its invoker casts the
                            // target back to FragmentChargeHistory to reach the lambda body.
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_sms_FragmentChargeHistory$Invoke43838c7838332adea58de3d9dc20d40b",
                                    FragmentChargeHistory.class, "lambda$initViewAndData$0",
                                    "lambda$initViewAndData$0$$11bc37d78bbce04ded28221bcc93a9bc$$AndroidAOP", true,
                                    this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new FragmentChargeHistory$Invoke43838c7838332adea58de3d9dc20d40b(),
                                    false);
                            lambda$initViewAndData$0$$11bc37d78bbce04ded28221bcc93a9bc$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$initViewAndData$0$$11bc37d78bbce04ded28221bcc93a9bc$$AndroidAOPField.joinPointExecute(new Object[]{view},
                        null);
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
    }

    /**
     * Opens WebPageActivity on the records page, with the logged-in courier's id and token put in
     * for {0} and {1}.
     */
    @AopKeep
    public final void _lambda$initViewAndData$0$$11bc37d78bbce04ded28221bcc93a9bc$$AndroidAOP(View view) {
        //初始化地址
        String format = "https://sms.courier.example/pub/sms/record.html?courierid={0}&token={1}";

        //替换（courierId、token）
        String courierId = String.valueOf(LoginData.getInstance().getLoginData().getCourierId());
        String token = String.valueOf(LoginData.getInstance().getLoginData().getToken());
        // Both values are made strings first, so MessageFormat inserts them unchanged; a number
        // passed directly would be grouped, 12345 becoming "12,345". String.valueOf turns a null
        // object into the text null.
        String url = MessageFormat.format(format, courierId, token);

        WebPageActivity.startWebPageActivity(mParent, url);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Restarts at row 0 with the stored range; start 0 makes suc replace the list.
        getSMSHistory(0, LIMIT, startDateParam, endDateParam);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Continues from the count already held: with 10 rows loaded, this asks for rows from 10.
        getSMSHistory(mList.size(), LIMIT, startDateParam, endDateParam);
    }

    /**
     * 获取充值历史
     *
     * @param start     起始行
     * @param limit     每页数量
     * @param startDate 开始日期
     * @param endDate   结束日期
     */
    final void getSMSHistory(final int start, int limit, String startDate, String endDate) {
        // Posts one page request and handles the reply in the callback. start is final because the
        // anonymous callback reads it to choose between replacing and appending.
        MyHttpParams params = new MyHttpParams();
        params.put("method", "rechargelist");//接口类型
        params.put("beginrow", start);//起始行
        params.put("limit", limit);//页大小
        params.put("start", startDate);//开始日期
        params.put("end", endDate);//结束日期

        RxVolleyHttpHelper.post(HttpConfig.host + HttpConfig.smsApi, params,
                new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        super.suc(json);
                        // Both loading states end whichever action started the request, so either
                        // indicator stops.
                        endRefresh(true);
                        endLoadMore(true);
                        // optString gives an empty string for a missing key. An empty smssum is
                        // shown as 0, but paysum is appended as is, so a reply with neither reads
                        // "累计充值0条，支付元".
                        String paysum = json.optString("paysum");
                        String smssum = json.optString("smssum");
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("累计充值").append(StringUtils.isNotEmpty(smssum) ? smssum : 0).append("条，支付")
                                .append(paysum).append("元");
                        tvChargeTotalMoneyAndSms.setText(stringBuilder.toString());
                        JSONArray data = json.optJSONArray("data");
                        // The first page replaces the list (an empty one clears it) and later
                        // pages append (an empty one leaves the rows already shown). Either empty
                        // response shows a toast.
                        if (start <= 0) {
                            mList.clear();
                        }
                        // optJSONArray returns null for a missing or non-array field, and that
                        // case is handled like an empty page.
                        if (data != null && data.length() > 0) {
                            // Each element is turned back into a JSON string and parsed by Gson
                            // into SMSChargeBean, appended in reply order.
                            Gson gson = new GsonBuilder().create();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject tempJsonObject = data.optJSONObject(i);
                                mList.add(gson.fromJson(tempJsonObject.toString(), SMSChargeBean.class));
                            }
                        } else {
                            ToastExtKt.toast("您没有充值记录");
                        }
                        // Runs in both branches, so a cleared first page also empties the visible
                        // list.
                        baseQuickAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void notSuc(String msg) {
                        // mList is left untouched on failure, so rows already shown remain.
                        super.notSuc(msg);
                        ToastExtKt.toast("获取交易记录失败," + msg);
                        endRefresh(false);
                        endLoadMore(false);
                    }
                });
    }

    @Override
    public String getTitle() {
        return "交易记录";
    }

    @Override
    public boolean loadMoreEnabled() {
        // Turns on the footer paging that leads to onLoadMore.
        return true;
    }

    @Override
    protected boolean loadDataWhenInit() {
        return true;
    }

    @Override
    @AopKeep
    public void onHiddenChanged(boolean z) {
        try {
            // Same lazy join-point pattern as the click handlers, but matched by
            // MatchFragmentLifecycle.
            if (onHiddenChanged$$8588709c51cf29f47b82896bd038c101$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$8588709c51cf29f47b82896bd038c101$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_sms_FragmentChargeHistory$Invokeeaeeb515502792710d63e6c61309cb73",
                                FragmentChargeHistory.class, "onHiddenChanged",
                                "onHiddenChanged$$8588709c51cf29f47b82896bd038c101$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FragmentChargeHistory$Invokeeaeeb515502792710d63e6c61309cb73(), false);
                        onHiddenChanged$$8588709c51cf29f47b82896bd038c101$$AndroidAOPField = point;
                    }
                }
            }
            // z is boxed with Conversions.booleanObject because arguments travel as Object[]. The
            // invoker unboxes it again.
            onHiddenChanged$$8588709c51cf29f47b82896bd038c101$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(z)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$8588709c51cf29f47b82896bd038c101$$AndroidAOP(boolean z) {
        // super.onHiddenChanged is called only from this body, which the invoker reaches;
        // onHiddenChanged itself never calls it.
        super.onHiddenChanged(z);
    }

    @Override
    @AopKeep
    public void onResume() {
        try {
            // Built lazily like the others, with empty argument and name arrays because onResume
            // takes no parameters.
            if (onResume$$1adc8d8a31776a0d64c390615e6c25cd$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$1adc8d8a31776a0d64c390615e6c25cd$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_sms_FragmentChargeHistory$Invokeef9375398958543b7fcd0116703549db",
                                FragmentChargeHistory.class, "onResume",
                                "onResume$$1adc8d8a31776a0d64c390615e6c25cd$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FragmentChargeHistory$Invokeef9375398958543b7fcd0116703549db(), false);
                        onResume$$1adc8d8a31776a0d64c390615e6c25cd$$AndroidAOPField = point;
                    }
                }
            }
            // With no arguments, joinPointExecute receives null for the argument array.
            onResume$$1adc8d8a31776a0d64c390615e6c25cd$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$1adc8d8a31776a0d64c390615e6c25cd$$AndroidAOP() {
        // Android requires super.onResume to run during onResume, and in this class it is called
        // only here. The join-point call must reach this body, or the fragment throws
        // SuperNotCalledException.
        super.onResume();
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean z) {
        try {
            // Same pattern as onHiddenChanged; the parameter is recorded under the name
            // isVisibleToUser.
            if (setUserVisibleHint$$8588709c51cf29f47b82896bd038c101$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$8588709c51cf29f47b82896bd038c101$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_sms_FragmentChargeHistory$Invoke46d938ec83a2b1f9d83eb81c2135f44a",
                                FragmentChargeHistory.class, "setUserVisibleHint",
                                "setUserVisibleHint$$8588709c51cf29f47b82896bd038c101$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FragmentChargeHistory$Invoke46d938ec83a2b1f9d83eb81c2135f44a(), false);
                        setUserVisibleHint$$8588709c51cf29f47b82896bd038c101$$AndroidAOPField = point;
                    }
                }
            }
            // Boxed for the Object[] argument list and unboxed by the invoker.
            setUserVisibleHint$$8588709c51cf29f47b82896bd038c101$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(z)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$8588709c51cf29f47b82896bd038c101$$AndroidAOP(boolean z) {
        // The only place this class calls the base setUserVisibleHint.
        super.setUserVisibleHint(z);
    }

    // 以非受检方式重新抛出切面执行中的异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so thrown leaves unchanged. Callers infer T as
        // RuntimeException, which lets checked throwables escape methods that declare none. The
        // RuntimeException return value is never produced, but it lets callers write throw
        // rethrow$(e) so each catch block ends in a throw.
        throw (T) thrown;
    }
}
