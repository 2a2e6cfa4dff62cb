/*
 * Screen for choosing a courier company, a service type and first- and extra-weight units before
 * moving to the same-city price setup screen. initData reads intent extras: with auto it fills in
 * the standard type and forwards at once, and with hasCom it locks the company and asks the server
 * which service types exist. The comcode and serviceType fields are the shared state every path
 * fills, and the next-step button needs both. onResume and onClick go through join points built on
 * first use, which end in the matching ...AndroidAOP body methods. Choosing a company whose
 * standard type is not yet priced can lead to offering and enabling that company's standard price
 * table.
 */
package com.eltara.courier.mine.view.price;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.PayedOrderDetailFragmentNew;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.order_detail.presenter.UnPayOrderDetailPresenter;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.ui.ExpressListActivity;
import com.eltara.util.EncodeHelper;
import com.eltara.widget.StandardItem;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.WheelDialogNew;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriceChooseServiceTypeActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Standard service type. standardNotSet, checkIfHasStandardServiceType and the auto path
     * compare against it with equals, so it must match the server's data text exactly.
     */
    public static final String SERVICE_TYPE_STANDARD = "标准快递";
    public static final String WEIGHT_ONE = "1Kg";
    public static final String WEIGHT_HALF = "0.5Kg";
    /**
     * Items of the weight wheel, in display order; both weight items start at WEIGHT_ONE in
     * initData.
     */
    private static final String[] WEIGHTS = new String[]{WEIGHT_ONE,WEIGHT_HALF};


    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;
    @Click
    @FVBId(R.id.price_set_setp2_next_step)
    private TextView mNextStep;

    @Click
    @FVBId(R.id.price_set_setp2_item_name)
    private StandardItem itemName;
    /**
     * True when the caller fixed the company through the hasCom extra; taps on the company item
     * are then ignored.
     */
    private boolean hasCom;
    /**
     * Company code for this screen; null until the auto or hasCom extras or the company list
     * result set it, and both next step and the service-type item refuse to go on while it is
     * null.
     */
    private String comcode;

    @Click
    @FVBId(R.id.price_set_setp2_item_sevicetype)
    private StandardItem itemServiceType;
    /**
     * Selected service type; null means none is chosen, which blocks next step, and it goes back
     * to null when the company already has a standard type priced.
     */
    private String serviceType;

    @Click
    @FVBId(R.id.price_set_setp2_item_weight_first)
    private StandardItem mItemWeightFirst;
    @Click
    @FVBId(R.id.price_set_setp2_item_weight_over)
    private StandardItem mItemWeightOver;

    private WheelDialogNew chooseWeightUnitDialog;
    /**
     * Records which weight item opened the shared wheel dialog, because the dialog's single
     * listener reads it only when the user confirms.
     */
    private boolean isFirstUnitChoose;
    /**
     * Comma-separated company-type pairs that already have prices, taken from the filterComcodes
     * extra; alreadySet and standardNotSet both split it.
     */
    private String alreadySetStr;
    private MineYesOrNotDialog ifUseStandard;

    /**
     * Join points built once on first use; volatile so the double-checked locking in onClick and
     * onResume hands other threads a fully configured point.
     */
    private volatile AndroidAopJoinPoint onClick$$e70f467736954cac9abefcb2ae5d76f6$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$b1782d9647a688b501b0fac6166637ce$$AndroidAOPField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_price_set_setp2);
        LW.go(this,getReflectDoTime());

        initData();

    }

    private void initData() {
        mTitle.setText("价格表设置");
        mItemWeightFirst.setRightText(WEIGHT_ONE);
        mItemWeightOver.setRightText(WEIGHT_ONE);

        alreadySetStr = getIntent().getStringExtra("filterComcodes");

        boolean auto = getIntent().getBooleanExtra("auto",false);

        hasCom = getIntent().getBooleanExtra("hasCom",false);

        // Either flag switches the title to the brand-and-price wording.
        if (auto || hasCom){
            mTitle.setText("快递品牌及价格设置");
        }


        // Auto path: company from the extras, type forced to standard, weights left at their 1Kg
        // defaults, then it goes straight to PriceSetSameCityActivity and finishes, so back does
        // not return here.
        if (auto) {
            String name = getIntent().getStringExtra("comName");

            itemName.setRightText(name);

            comcode = getIntent().getStringExtra("comcode");

            itemServiceType.setRightText(SERVICE_TYPE_STANDARD);

            serviceType = SERVICE_TYPE_STANDARD;

            Intent intent = new Intent(this,PriceSetSameCityActivity.class);
            intent.putExtra("comcode",comcode);
            intent.putExtra("comName",name);

            intent.putExtra("firstWeightUnit",mItemWeightFirst.getRightText());
            intent.putExtra("overWeightUnit",mItemWeightOver.getRightText());
            intent.putExtra("serviceType",itemServiceType.getRightText());

            startActivity(intent);
            finish();

        }else if (hasCom){
            // Company is fixed and its name comes from the local database. If its standard type is
            // not priced yet, the server is asked for types so standard can be preselected;
            // otherwise the type is cleared and the user must pick one.
            comcode = getIntent().getStringExtra("comcode");

            String name = DBHelper.getShortNameByComcode(this,comcode);

            itemName.setRightText(name);

            if (standardNotSet(comcode)) {
                checkIfHasStandardServiceType();
            }else {
                itemServiceType.setRightText("");
                serviceType = null;
            }
        }
    }

    //通过AOP切点分发到onResume$$...$$AndroidAOP
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Checked once without the lock for speed and again inside it, so two threads racing
            // here build only one point.
            if (onResume$$b1782d9647a688b501b0fac6166637ce$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$b1782d9647a688b501b0fac6166637ce$$AndroidAOPField == null) {
                        // Registers the lifecycle match class and the adapter whose invoke calls
                        // the resume body; the argument and parameter arrays are empty because
                        // onResume takes none.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_price_PriceChooseServiceTypeActivity$Invoke02d540cbf7ad218dcbb7e0d7a97b36a5",
                                PriceChooseServiceTypeActivity.class, "onResume",
                                "onResume$$b1782d9647a688b501b0fac6166637ce$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PriceChooseServiceTypeActivity$Invoke02d540cbf7ad218dcbb7e0d7a97b36a5(),
                                false);
                        onResume$$b1782d9647a688b501b0fac6166637ce$$AndroidAOPField = point;
                    }
                }
            }
            // Runs the configured point with no arguments; the resume body runs through the
            // adapter set above.
            onResume$$b1782d9647a688b501b0fac6166637ce$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // rethrow$ lets any throwable from the join point, checked or not, leave unchanged
            // even though onResume declares none.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$b1782d9647a688b501b0fac6166637ce$$AndroidAOP() {
        // super.onResume is called only here, so Android's super-call check for onResume depends
        // on the join point reaching this method.
        super.onResume();

    }

    //通过AOP切点分发到onClick$$...$$AndroidAOP
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            if (onClick$$e70f467736954cac9abefcb2ae5d76f6$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$e70f467736954cac9abefcb2ae5d76f6$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_price_PriceChooseServiceTypeActivity$Invoke6f49f0ede7b9fb3dfca92b0055474d36",
                                PriceChooseServiceTypeActivity.class, "onClick",
                                "onClick$$e70f467736954cac9abefcb2ae5d76f6$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PriceChooseServiceTypeActivity$Invoke6f49f0ede7b9fb3dfca92b0055474d36(),
                                false);
                        onClick$$e70f467736954cac9abefcb2ae5d76f6$$AndroidAOPField = point;
                    }
                }
            }
            // Passes v as the single argument, matching the View entry given to setArgClasses.
            onClick$$e70f467736954cac9abefcb2ae5d76f6$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$e70f467736954cac9abefcb2ae5d76f6$$AndroidAOP(View v) {
        switch (v.getId()) {
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.price_set_setp2_next_step:
                // Both checks must pass before forwarding. The extras carry the displayed texts,
                // so the weight units are whatever the wheel dialog last set, 1Kg by default.
                if (comcode == null) {
                    showToast("请选择快递公司");
                    return;
                }
                if (serviceType == null) {
                    showToast("请选择业务类型");
                    return;
                }
                Intent intent = new Intent(this,PriceSetSameCityActivity.class);
                intent.putExtra("comcode",comcode);
                intent.putExtra("comName",itemName.getRightText());
                intent.putExtra("serviceType",itemServiceType.getRightText());
                intent.putExtra("firstWeightUnit",mItemWeightFirst.getRightText());
                intent.putExtra("overWeightUnit",mItemWeightOver.getRightText());
                startActivity(intent);
                finish();
                break;
            case R.id.price_set_setp2_item_name:
                // Company is locked when hasCom. Otherwise this opens the company list, passing
                // the filter on only when the screen was started with isFromExpressBrandNew; the
                // choice comes back in onActivityResult.
                if (hasCom) return;
                intent = new Intent(this, ExpressListActivity.class);
                if(getIntent().getBooleanExtra("isFromExpressBrandNew", false)) {
                    intent.putExtra("isFromExpressBrandNew", true);
                    intent.putExtra("filterComcodes", getIntent().getStringExtra("filterComcodes"));
                }
                startActivityForResult(intent, REQUESTCODE_CHOOSE_COMPANY);
                break;
            case R.id.price_set_setp2_item_sevicetype:
                // Service types are fetched per company, so a company must be chosen first.
                if (comcode == null) {
                    showToast("请先选择快递公司");
                    return;
                }

                getServiceTypeAndShowDialog();
                break;
            case R.id.price_set_setp2_item_weight_first:
                showChooseWeightUnitDialog(true);
                break;
            case R.id.price_set_setp2_item_weight_over:
                showChooseWeightUnitDialog(false);
                break;
        }
    }

    private void showChooseWeightUnitDialog(boolean isFirstUnit) {
        // Set before showing because the listener created below is registered only once and reads
        // this field, not the argument. For example, tapping the extra-weight item and confirming
        // 0.5Kg updates only mItemWeightOver.
        isFirstUnitChoose = isFirstUnit;
        if (chooseWeightUnitDialog == null) {
            chooseWeightUnitDialog = new WheelDialogNew(this,WEIGHTS);
            chooseWeightUnitDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                @Override
                public void onEnsureClick(String weight) {
                    if (isFirstUnitChoose) {
                        mItemWeightFirst.setRightText(weight);
                    }else {
                        mItemWeightOver.setRightText(weight);
                    }
                }
            });
        }
        // Title uses 首 for the first-weight item and 续 for the extra-weight item.
        chooseWeightUnitDialog.setDialogTitle("请选择" + (isFirstUnit ? "首" : "续") + "重单位");
        chooseWeightUnitDialog.show();
    }

    private void getServiceTypeAndShowDialog() {
        // Asks for the company's service types with method getsysexptype and kuaidicom set to
        // comcode; the progress indicator stays until either callback hides it.
        String url = HttpConfig.host + HttpConfig.path;
        HttpParams params = new HttpParams();
        params.put("method","getsysexptype");
        params.put("kuaidicom",comcode);

        progressShow("正在获取业务类型...");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack(){

            @Override
            public void suc(JSONObject response) {
                progressHide();
                JSONArray data = response.optJSONArray("data");
                // Keeps only types not already priced for this company. With alreadySetStr
                // "A-x,B-y", comcode "A" and data ["x","z"], set becomes ["z"], so only z is
                // offered; an empty set shows a toast and no dialog.
                if (data != null && data.length() != 0) {
                    int l = data.length();
                    List<String> set = new ArrayList<>();//保存可用的业务类型

                    //筛选未设置过价格的业务类型
                    for (int i = 0; i < l; i++) {
                        String serviceType = data.optString(i);
                        boolean alreadySet = alreadySet(serviceType);
                        if (!alreadySet) {
                            set.add(serviceType);
                        }
                    }
                    //根据筛选的结果处理

                    int s = set.size();

                    if (s == 0) {
                        showToast("没有未设置价格的业务类型了");
                        return;
                    }

                    // Copied into an array because setSingleChoiceItems takes String[], and the
                    // listener below captures it.
                    String[] serviceTypes = new String[s];
                    for (int i = 0; i < s; i++) {
                        serviceTypes[i] = set.get(i);
                    }

                    new AlertDialog.Builder(PriceChooseServiceTypeActivity.this)
                            .setTitle("请选择业务类型")
                            .setSingleChoiceItems(serviceTypes, -1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    itemServiceType.setRightText(serviceTypes[which]);
                                    serviceType = serviceTypes[which];
                                    dialog.dismiss();
                                }
                            })
                            .show();


                }else {
                    showToast("没有可用的业务类型");
                }
            }

            @Override
            public void notSuc(String error) {
                progressHide();
                showToast("获取业务类型失败，" + error);
            }
        });
    }

    /**
     * Splits the list on commas and each entry on a dash, counting only entries with exactly two
     * parts; true when both parts equal comcode and the given type. With comcode "A", "A-x"
     * matches type x, while "A" alone is skipped.
     */
    private boolean alreadySet(String serviceType) {
        //已经设置过的公司与业务类型的组合字符串
        //"comcode-servicetype,comcode-servicetype,comcode-servicetype"

        String[] alreadyStrs = alreadySetStr.split(",");
        for (String alreadyStr : alreadyStrs) {
            String[] temp = alreadyStr.split("-");
            if (temp.length == 2) {
                String com = temp[0];
                String servicetype = temp[1];
                if (comcode.equals(com) && serviceType.equals(servicetype)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Request code for the company list, checked in onActivityResult.
     */
    private static final int REQUESTCODE_CHOOSE_COMPANY = 0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful company list results are used; the list returns the name in "name" and
        // the code in "number".
        if (requestCode == REQUESTCODE_CHOOSE_COMPANY && resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");

            comcode = data.getStringExtra("number");

            itemName.setRightText(name);

            // Same choice as the hasCom path in initData, now for the newly chosen company.
            if (standardNotSet(comcode)) {
                checkIfHasStandardServiceType();
            }else {
                itemServiceType.setRightText("");
                serviceType = null;
            }
        }
    }

    /**
     * Same getsysexptype request as getServiceTypeAndShowDialog, but it preselects without a
     * dialog. If standard is listed it is selected and the standard price table check follows;
     * otherwise the first listed type is used, so ["z","w"] selects z.
     */
    private void checkIfHasStandardServiceType() {
        String url = HttpConfig.host + HttpConfig.path;
        HttpParams params = new HttpParams();
        params.put("method","getsysexptype");
        params.put("kuaidicom",comcode);

        progressShow("正在获取业务类型...");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack(){

            @Override
            public void suc(JSONObject response) {
                progressHide();

                JSONArray data = response.optJSONArray("data");

                if (data != null && data.length() != 0) {
                    boolean hasStandard = false;

                    for (int i = 0; i < data.length(); i++){
                        if (data.optString(i).equals(SERVICE_TYPE_STANDARD)) {
                            hasStandard = true;
                            break;
                        }
                    }

                    if (hasStandard) {
                        itemServiceType.setRightText(SERVICE_TYPE_STANDARD);
                        serviceType = SERVICE_TYPE_STANDARD;
                        //检测是否有可用的标准价格
                        checkIfHasUseablePriceTable(comcode);
                    }else {
                        String signleServiceType = data.optString(0);
                        itemServiceType.setRightText(signleServiceType);
                        serviceType = signleServiceType;
                    }

                }else {
                    showToast("没有可用的业务类型");
                }
            }

            @Override
            public void notSuc(String error) {
                progressHide();
                showToast("获取业务类型失败，" + error);
            }
        });
    }

    /**
     * False as soon as an entry's first part is this comcode and its second part is the standard
     * type; true otherwise. With "A-标准快递,B-x" and comcode "A" the result is false, so callers
     * clear the type instead of fetching.
     */
    private boolean standardNotSet(String comcode) {
        String[] alreadys = alreadySetStr.split(",");

        for (int i = 0; i < alreadys.length; i++) {
            String str = alreadys[i];
            String[] temp = str.split("-");
            for (int j = 0; j < temp.length; j++) {
                if (comcode.equals(temp[0]) && temp[1].equals(SERVICE_TYPE_STANDARD)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Dialog is built once and its title is updated on each call. The right button enables the
     * standard table for the comcode field as it is at click time, and the left button only closes
     * it. Showing is skipped while the activity is finishing, since a dialog cannot attach to a
     * closing window.
     */
    private void showIfUseStandardPriceTableDialog(String comname) {
        if (ifUseStandard == null) {
            ifUseStandard = new MineYesOrNotDialog(this);
            ifUseStandard.setLeftButtonText("否");
            ifUseStandard.setRightButtonText("是");
            ifUseStandard.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    useStandardPriceTable(comcode);
                }
            });
        }

        ifUseStandard.setDialogTitle("是否使用" + comname + "官网价格表？");

        if (!isFinishing())
            ifUseStandard.show();
    }

    /**
     * Sends checkStandardPrice with the company and the logged-in user's city passed through
     * EncodeHelper. The yes-or-no dialog appears only when result is true; a false result leaves
     * the screen as it is.
     */
    private void checkIfHasUseablePriceTable(final String comcode) {
        progressShow("正在获取标准价格...");
        RxVolleyHttpHelper.veryEasyGet(new String[]{"method", "com", "city"},
                new String[]{"checkStandardPrice", comcode, EncodeHelper.encode(LoginData.getInstance().getLoginData().getMktInfo().getCity())},
                new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject response) {
                        super.suc(response);
                        progressHide();
                        if (response.optBoolean("result")) {
                            //有可用的价格表
                            showIfUseStandardPriceTableDialog(itemName.getRightText());
                        }
                    }

                    @Override
                    public void notSuc(String error) {
                        progressHide();
                        showToast("查询是否有可用价格表出错，");
                        super.notSuc(error);
                    }
                });
    }

    /**
     * Sends initprice for the company and the user's encoded city. On success it marks the
     * order-detail company caches and the price table as needing refresh, then finishes this
     * screen.
     */
    private void useStandardPriceTable(String comcode) {
        progressShow("正在启用标准价格表...");
        String city = LoginData.getInstance().getLoginData().getMktInfo().getCity();
        RxVolleyHttpHelper.veryEasyGet(new String[]{"method","com","city"},
                new String[]{"initprice",comcode,EncodeHelper.encode(city)}, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                //成功
                showToast("标准价格表启用成功");
                //标记未支付和已支付订单详情需刷新公司支持缓存
                UnPayOrderDetailPresenter.signNeedRefreshCompanySupportCache();
                PayedOrderDetailFragmentNew.signNeedRefreshCompanySupportCache();
                //标记价格表需刷新
                PriceTableRefreshHelper.signNeedRefresh();
                finish();
            }

            @Override
            public void notSuc(String error) {
                progressHide();
                showToast("标准价格表启用失败\r\n" + error);
            }
        });
    }

    /**
     * T is inferred as RuntimeException at the call sites, so callers need no throws clause.
     * Because the cast to T is erased, the original throwable is thrown unchanged; the return type
     * only lets callers write throw, and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
