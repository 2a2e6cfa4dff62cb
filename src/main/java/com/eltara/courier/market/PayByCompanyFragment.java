/*
 * Lets the user pick a company fee account and a payment mode, then posts them as an EventPayMode
 * on the default EventBus and leaves the screen. getInstance packs the arguments and onCreate
 * copies them into fields; initViewAndData fills the views from those fields. When the company
 * field loses focus with text in it, getExclusiveVisit posts a search and lists the matches in a
 * bottom menu. Picking a match writes its name into the field and mCompany, and its payaccount
 * into the field's tag; confirm posts only when that tag is set and the typed name still equals
 * mCompany. The confirm click and three lifecycle methods each run through an AndroidAopJoinPoint
 * that is built on first call and whose invoke class calls back into the matching body method.
 */
package com.eltara.courier.market;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.api.HttpParamsUtil;
import com.eltara.base.BaseLazyFragment;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.Constants;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.event.EventPayMode;
import com.eltara.util.KeyBoardUtil;
import com.eltara.util.StringUtils;
import com.eltara.widget.bottommenu.BottomTextMenuFragment;
import com.eltara.widget.bottommenu.base.BaseBottomMenuFragment;
import com.eltara.widget.bottommenu.base.MenuItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayByCompanyFragment extends BaseLazyFragment {

    /**
     * Each value is stored under the key onCreate reads it back from. Any value may be null, and a
     * null payment is read back as "MONTHLY".
     */
    public static PayByCompanyFragment getInstance(String company, String department, String payaccount, String sign, String com, String payment) {
        PayByCompanyFragment fragment = new PayByCompanyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("company", company);
        bundle.putString("department", department);
        bundle.putString("payaccount", payaccount);
        bundle.putString("sign", sign);
        bundle.putString("com", com);
        bundle.putString("payment", payment);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Company name input. Its tag holds the payaccount of the account picked last, and is null
     * after a successful search until a match is picked.
     */
    EditText et_your_company;
    EditText et_your_department;
    /**
     * Searching indicator: shown when a search starts and hidden when it succeeds or fails.
     */
    TextView tv_searching;

    /**
     * Name of the picked account. Confirm rejects typed text that differs from it.
     */
    String mCompany;
    String mDepartment;
    String mPayaccount;
    String mSign;
    /**
     * Carrier code. Exactly one value of it shows the second payment option.
     */
    String mCom;
    /**
     * Either "MONTHLY" or "CONSIGNEE". Sets which radio button starts checked.
     */
    String mPayment;

    // Join points used to route lifecycle calls through the AOP aspects
    private volatile AndroidAopJoinPoint onHiddenChanged$$fc409e4cf964162932d00da38658ad71$$AndroidAOPField;
    /**
     * Each of these is null until the first call of its method. It is then set once under the
     * fragment's lock and reused on every later call.
     */
    private volatile AndroidAopJoinPoint onResume$$379bcfb00d08abbd908b1c59468097e5$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$fc409e4cf964162932d00da38658ad71$$AndroidAOPField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, every field stays null. A null mCom takes the else branch in
        // initViewAndData, so monthly starts checked.
        if (getArguments() != null) {
            mCompany = getArguments().getString("company");
            mDepartment = getArguments().getString("department");
            mSign = getArguments().getString("sign");
            mPayaccount = getArguments().getString("payaccount");
            mCom = getArguments().getString("com");
            // The default also applies when the key is present but holds null.
            mPayment = getArguments().getString("payment", "MONTHLY");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frament_pay_by_company;
    }


    @Override
    protected boolean showTitle() {
        return false;
    }

    @Override
    public String getTitle() {
        return "";
    }


    /**
     * Runs on the inflated layout. The three listeners set here share the company field's text,
     * its tag and mCompany.
     */
    @Override
    protected void initViewAndData(View view) {
        RadioButton rbtn_monthly = view.findViewById(R.id.rbtn_monthly);
        RadioButton rbtn_daofu = view.findViewById(R.id.rbtn_pay_daofu);
        rbtn_monthly.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        rbtn_daofu.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

        // Only for this one carrier code is the second option visible and the passed payment
        // restored. A payment other than the two known values checks neither button, and confirm
        // then posts "CONSIGNEE".
        if("shunfeng".equals(mCom)){
            rbtn_daofu.setVisibility(View.VISIBLE);
            if("MONTHLY".equals(mPayment)){
                rbtn_monthly.setChecked(true);
            }else if("CONSIGNEE".equals(mPayment)){
                rbtn_daofu.setChecked(true);
            }
        }else {
            // For every other carrier, only monthly can be chosen.
            rbtn_daofu.setVisibility(View.GONE);
            rbtn_monthly.setChecked(true);
        }

        TextView tv_confirm = view.findViewById(R.id.tv_common_confirm);
        et_your_company = view.findViewById(R.id.et_your_company);
        et_your_department = view.findViewById(R.id.et_your_department);
        tv_searching = view.findViewById(R.id.tv_searching);

        et_your_company.setText(mCompany);
        et_your_department.setText(mDepartment);
        // Seeding the tag with the passed account lets confirm succeed with no new search, as long
        // as the name stays as passed.
        et_your_company.setTag(mPayaccount);

        tv_confirm.setText(R.string.btn_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            // Join point for this listener, created on the first click.
            private volatile AndroidAopJoinPoint onClick$$d29c1ec902423d70b7d1adf0e87309ff$$AndroidAOPField;

            @AopKeep
            public final void onClick$$d29c1ec902423d70b7d1adf0e87309ff$$AndroidAOP(View v) {
                String company = et_your_company.getText().toString();
                String department = et_your_department.getText().toString();
                // An empty or null tag means no account was picked from a search result, even if a
                // name is typed; a name edited since the pick no longer belongs to the tag's
                // account. In either case no event is posted.
                String payaccount =(String) et_your_company.getTag();
                if(StringUtils.isEmpty(payaccount) || !company.equals(mCompany)){
                    showToast("请输入正确的公司名称");
                    return;
                }
                EventPayMode event = new EventPayMode();
                event.company = company;
                event.department = department;
                event.payaccount = String.valueOf(payaccount);
                event.sentunit = "COMPANY";
                // If monthly is checked the event gets "MONTHLY". Any other state, including
                // neither button checked, gives "CONSIGNEE".
                if(rbtn_monthly.isChecked()){
                    event.payment = "MONTHLY";
                }else {
                    event.payment = "CONSIGNEE";
                }

                // The event is posted before the keyboard is hidden and the fragment pops back.
                EventBus.getDefault().post(event);

                KeyBoardUtil.hideKeyBord(mParent);
                popuBack();
            }

            // Routes the click through the AOP join point of the click aspect
            @Override
            @AopKeep
            public void onClick(View v) {
                try {
                    // Double-checked creation. The volatile read lets later clicks skip the lock,
                    // and the second test inside the lock stops two callers from both building a
                    // point.
                    if (onClick$$d29c1ec902423d70b7d1adf0e87309ff$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$d29c1ec902423d70b7d1adf0e87309ff$$AndroidAOPField == null) {
                                // The listener class comes from getClass because the anonymous
                                // class cannot be named in source. The body method name given here
                                // is the one the invoke class looks up by reflection.
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_PayByCompanyFragment$1$Invoked8459202ec77dc1b66323b9d39cc684c",
                                        getClass(), "onClick",
                                        "onClick$$d29c1ec902423d70b7d1adf0e87309ff$$AndroidAOP", false, this);
                                // Only aspects matching this class name are applied to the click.
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new PayByCompanyFragment$1$Invoked8459202ec77dc1b66323b9d39cc684c(),
                                        false);
                                onClick$$d29c1ec902423d70b7d1adf0e87309ff$$AndroidAOPField = point;
                            }
                        }
                    }
                    // The view is passed as the single argument; the invoke class reads it back as
                    // params[0].
                    onClick$$d29c1ec902423d70b7d1adf0e87309ff$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable undeclared$) {
                    // Any throwable, checked ones included, is rethrown unchanged rather than
                    // wrapped.
                    throw rethrow$(undeclared$);
                }
            }

            // The cast to the inferred type parameter lets a checked exception escape a method
            // that declares none. The return type exists only so callers can write throw.
            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });

        // Enter released with text in the field moves focus to the department field. The company
        // field then loses focus, and its focus listener starts the search.
        et_your_company.setOnKeyListener((v, keyCode, event) -> {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_UP) {// 但键盘松开等动作可以在这里响应
                    // For empty text the up event returns false, so it is not consumed and focus
                    // stays put.
                    if (StringUtils.isEmpty(et_your_company.getText().toString())) {
                        showToast("请输入关键字");
                        return false;
                    }
                    et_your_department.requestFocus();
                    et_your_department.setFocusable(true);
                    et_your_department.setFocusableInTouchMode(true);
                }
                // A consumed Enter gets no default handling from the field.
                return true;
            }
            // Every other key falls through to normal handling.
            return false;
        });

        et_your_company.setOnFocusChangeListener((v, hasFocus) -> {
            // A search starts only when focus leaves the field with non-empty text. Typing alone
            // never starts one.
            if (!hasFocus) {
                String company = et_your_company.getText().toString();
                if (!StringUtils.isEmpty(company)) {
                    tv_searching.setVisibility(View.VISIBLE);
                    getExclusiveVisit(company, mSign);
                }
            }
        });
    }

    /**
     * True while a search request is in flight. Both callbacks clear it.
     */
    private boolean isLoading = false;

    private void getExclusiveVisit(String sourname, String sign) {
        // A call made while a request is in flight is dropped, not queued, so that text is never
        // searched.
        if (!isLoading) {
            isLoading = true;
            JSONObject param = new JSONObject();
            try {
                // The request body holds the search type, the sign from the arguments and the
                // typed name.
                param.put("type", "MKTFEELIST");
                param.put("sign", sign);
                param.put("name", sourname);
            } catch (JSONException e) {
                e.printStackTrace();
                tv_searching.setVisibility(View.GONE);
            }
            MyHttpParams params = HttpParamsUtil.getHttpParams("exclusiveVisit", param);
            // The callbacks run later. Each must clear isLoading, or no further search can start.
            RxVolleyHttpHelper.post(Constants.http_kdmkt, "exclusiveVisit", params, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject response) {
                    super.suc(response);
                    isLoading = false;
                    // The old account is cleared before the results show. Confirm then fails until
                    // a match is picked, even if the name is unchanged.
                    et_your_company.setTag(null);
                    tv_searching.setVisibility(View.GONE);
                    // A missing total reads as 0 and counts as no match.
                    if (response.optInt("total") == 0) {
                        showToast("未查询到相关费用账户");
                    } else {
                        JSONArray data = response.optJSONArray("data");
                        if (data != null) {

                            BaseBottomMenuFragment<String, JSONObject> myBottomMenuFragment = new BottomTextMenuFragment<>();
                            // A pick sets the text, the tag and mCompany together, which is the
                            // pairing confirm checks.
                            myBottomMenuFragment.setMenuItemOnClickListener((view, item) -> {
                                et_your_company.setText(item.getItemName());
                                et_your_company.setTag(item.getItemBean().optString("payaccount"));
                                mCompany = item.getItemName();
                            });
                            // Each element becomes one item labelled by its name. The whole object
                            // is kept so the pick can read its payaccount.
                            List<MenuItem<String, JSONObject>> menuItems = new ArrayList<>(data.length());
                            for (int i = 0, len = data.length(); i < len; i++) {
                                JSONObject jsonObject = data.optJSONObject(i);
                                menuItems.add(new MenuItem<>(jsonObject.optString("name"), jsonObject));
                            }
                            myBottomMenuFragment.setMenuItems(menuItems);
                            // The menu is shown only while the fragment is attached, because the
                            // reply can arrive after it has left.
                            if(isAdded()) {
                                myBottomMenuFragment.show(mParent.getSupportFragmentManager(), "BaseBottomMenuFragment");
                            }
                        } else {
                            showToast("未查询到相关费用账户");
                        }
                    }
                }

                @Override
                public void notSuc(String info) {
                    super.notSuc(info);
                    // A failed search keeps the current tag, so an account picked earlier still
                    // passes the confirm check while its name is unchanged.
                    isLoading = false;
                    tv_searching.setVisibility(View.GONE);
                    showToast("查询费用账户失败，" + info);
                }
            });
        }
    }

    /**
     * Left empty; this screen loads data only through the focus-triggered search.
     */
    @Override
    public void fetchData() {

    }

    // Routes the call through the AOP join point of the lifecycle aspect
    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        // Built once, as in the click wrapper, then reused on every hidden-state change.
        try {
            if (onHiddenChanged$$fc409e4cf964162932d00da38658ad71$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$fc409e4cf964162932d00da38658ad71$$AndroidAOPField == null) {
                        // The first argument names the invoke class, which casts thisObject to
                        // this fragment and calls the body method below.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_PayByCompanyFragment$Invokebdcfa1e4110b2623e5d2d2f8e106c711",
                                PayByCompanyFragment.class, "onHiddenChanged",
                                "onHiddenChanged$$fc409e4cf964162932d00da38658ad71$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PayByCompanyFragment$Invokebdcfa1e4110b2623e5d2d2f8e106c711(), false);
                        onHiddenChanged$$fc409e4cf964162932d00da38658ad71$$AndroidAOPField = point;
                    }
                }
            }
            // The flag is boxed for the params array, and the invoke class unboxes it again.
            onHiddenChanged$$fc409e4cf964162932d00da38658ad71$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Body reached through the join point. It forwards to the base class, so the base hidden-state
     * handling still runs.
     */
    @AopKeep
    public final void onHiddenChanged$$fc409e4cf964162932d00da38658ad71$$AndroidAOP(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    // Routes the call through the AOP join point of the lifecycle aspect
    @Override
    @AopKeep
    public void onResume() {
        try {
            if (onResume$$379bcfb00d08abbd908b1c59468097e5$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$379bcfb00d08abbd908b1c59468097e5$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_PayByCompanyFragment$Invokef828fe7b7d90b65c8ea330c06b3c1dcb",
                                PayByCompanyFragment.class, "onResume",
                                "onResume$$379bcfb00d08abbd908b1c59468097e5$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PayByCompanyFragment$Invokef828fe7b7d90b65c8ea330c06b3c1dcb(), false);
                        onResume$$379bcfb00d08abbd908b1c59468097e5$$AndroidAOPField = point;
                    }
                }
            }
            // onResume takes no arguments, so the params array passed is null.
            onResume$$379bcfb00d08abbd908b1c59468097e5$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Body reached through the join point. It forwards to the base class's onResume.
     */
    @AopKeep
    public final void onResume$$379bcfb00d08abbd908b1c59468097e5$$AndroidAOP() {
        super.onResume();
    }

    // Routes the call through the AOP join point of the lifecycle aspect
    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (setUserVisibleHint$$fc409e4cf964162932d00da38658ad71$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$fc409e4cf964162932d00da38658ad71$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_PayByCompanyFragment$Invokef392a752efbd202ad94de7b98cf51a9f",
                                PayByCompanyFragment.class, "setUserVisibleHint",
                                "setUserVisibleHint$$fc409e4cf964162932d00da38658ad71$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PayByCompanyFragment$Invokef392a752efbd202ad94de7b98cf51a9f(), false);
                        setUserVisibleHint$$fc409e4cf964162932d00da38658ad71$$AndroidAOPField = point;
                    }
                }
            }
            setUserVisibleHint$$fc409e4cf964162932d00da38658ad71$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Body reached through the join point. It forwards the flag to the base class.
     */
    @AopKeep
    public final void setUserVisibleHint$$fc409e4cf964162932d00da38658ad71$$AndroidAOP(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Used by the three lifecycle wrappers to rethrow whatever the join point throws, without
     * wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
