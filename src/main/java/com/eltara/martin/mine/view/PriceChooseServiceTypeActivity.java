/*
 * Lets the user pick an express company, a service type and first and extra weight units, then
 * passes them as extras to PriceSetSameCityActivity and finishes. The "auto" extra skips the
 * screen with the standard type, and "hasCom" locks the company and pre-selects a type. The
 * comma-separated "comcode-serviceType" pairs in alreadySetStr hide types that already have a
 * price table. If the server lists the standard type and it is not yet set for the company, the
 * activity asks whether a standard price table exists for the login city. If the user accepts, it
 * enables that table on the server and closes instead of going on to the next step.
 */
package com.eltara.martin.mine.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.PayedOrderDetailFragmentNew;
import com.eltara.courier.R;
import com.eltara.courier.ui.ExpressListActivity;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.view.price.PriceTableRefreshHelper;
import com.eltara.martin.mine.widget.StandardItem;
import com.eltara.martin.order_detail.presenter.UnPayOrderDetailPresenter;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.WheelDialogNew;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriceChooseServiceTypeActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches to the result coming back from
     * ExpressListActivity.
     */
    private static final int REQUESTCODE_CHOOSE_COMPANY = 0;
    public static final String WEIGHT_HALF = "0.5Kg";
    public static final String WEIGHT_ONE = "1Kg";
    /**
     * Order of the options in the weight wheel, with WEIGHT_ONE first; initData also uses
     * WEIGHT_ONE as the default for both weight items.
     */
    private static final String[] WEIGHTS = {WEIGHT_ONE, WEIGHT_HALF};
    /**
     * Service type name compared with the server's type list and with the second part of each
     * alreadySetStr pair.
     */
    public static final String SERVICE_TYPE_STANDARD = "标准快递";

    @FVBId(R.id.tv_title_and_transfrom_title)
    private TextView mTitle;

    @FVBId(R.id.ib_title)
    @Click
    private ImageButton mBack;
    @FVBId(R.id.price_set_setp2_item_name)
    @Click
    private StandardItem itemName;

    @FVBId(R.id.price_set_setp2_item_sevicetype)
    @Click
    private StandardItem itemServiceType;

    @FVBId(R.id.price_set_setp2_item_weight_first)
    @Click
    private StandardItem mItemWeightFirst;
    @FVBId(R.id.price_set_setp2_item_weight_over)
    @Click
    private StandardItem mItemWeightOver;

    @FVBId(R.id.price_set_setp2_next_step)
    @Click
    private TextView mNextStep;

    /**
     * Code of the chosen company; while it is null, the service type dialog and the next step are
     * both refused.
     */
    private String comcode;
    /**
     * Chosen service type; null means none is chosen, and the next step is refused.
     */
    private String serviceType;
    private String id;
    private WheelDialogNew chooseWeightUnitDialog;
    /**
     * Tells the single shared wheel listener which weight item to write; it is set on every call
     * before the dialog is shown.
     */
    private boolean isFirstUnitChoose;
    /**
     * Comma-separated "comcode-serviceType" pairs from the "filterComcodes" extra, for example
     * "abc-X,def-Y".
     */
    private String alreadySetStr;
    private MineYesOrNotDialog ifUseStandard;
    /**
     * When true, clicks on the company item are ignored, so the company passed in cannot be
     * changed.
     */
    private boolean hasCom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_set_setp2);
        // Runs before initData, which reads the annotated view fields.
        LW.go(this, getReflectDoTime());
        initData();
    }

    private void initData() {
        mTitle.setText("价格表设置");
        // Both units start at 1Kg, so the extras sent to the next step always carry a unit even if
        // the wheel is never opened.
        mItemWeightFirst.setRightText(WEIGHT_ONE);
        mItemWeightOver.setRightText(WEIGHT_ONE);
        alreadySetStr = getIntent().getStringExtra("filterComcodes");
        boolean auto = getIntent().getBooleanExtra("auto", false);
        hasCom = getIntent().getBooleanExtra("hasCom", false);

        //如果是自动设置或已有公司
        if (auto || hasCom) {
            mTitle.setText("快递品牌及价格设置");
        }
        //如果是自动设置,使用标准快递直接进入下一步
        if (auto) {
            // The auto path takes both the company name and the code from the intent.
            String comName = getIntent().getStringExtra("comName");
            itemName.setRightText(comName);
            comcode = getIntent().getStringExtra("comcode");
            itemServiceType.setRightText(SERVICE_TYPE_STANDARD);
            serviceType = SERVICE_TYPE_STANDARD;

            //进入下一步价格设置
            Intent intent = new Intent(PriceChooseServiceTypeActivity.this, PriceSetSameCityActivity.class);
            intent.putExtra("comcode", comcode);
            intent.putExtra("comName", comName);
            // The weight units are still the 1Kg defaults here, because the screen finishes before
            // any input.
            intent.putExtra("firstWeightUnit", mItemWeightFirst.getRightText());
            intent.putExtra("overWeightUnit", mItemWeightOver.getRightText());
            intent.putExtra("serviceType", itemServiceType.getRightText());
            startActivity(intent);
            // Finishing here means Back from the next screen does not return to this one.
            finish();
        } else if (hasCom) {
            comcode = getIntent().getStringExtra("comcode");
            // In this branch the display name comes from the local database by comcode, not from
            // an extra.
            String comName = DBHelper.getShortNameByComcode(this, comcode);
            itemName.setRightText(comName);
            // If the standard type is not yet set for this company, the server is asked for types
            // and may pre-select the standard type; otherwise the type is cleared so the user must
            // choose one.
            if (standardNotSet(comcode)) {
                checkIfHasStandardServiceType();
            } else {
                itemServiceType.setRightText("");
                serviceType = null;
            }

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.price_set_setp2_item_name:
                //如果已经有公司了，那么不应该修改

                if (hasCom) {
                    return;
                }
                Intent i = new Intent(PriceChooseServiceTypeActivity.this, ExpressListActivity.class);
                // The filter extra is forwarded to the company list only when the
                // "isFromExpressBrandNew" flag is set.
                if (getIntent().getBooleanExtra("isFromExpressBrandNew", false)) {
                    i.putExtra("isFromExpressBrandNew", true);
                    i.putExtra("filterComcodes", getIntent().getStringExtra("filterComcodes"));
                }
                startActivityForResult(i, REQUESTCODE_CHOOSE_COMPANY);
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
            case R.id.price_set_setp2_next_step:
                if (comcode == null) {
                    showToast("请选择快递公司");
                    return;
                }

                if (serviceType == null) {
                    showToast("请选择业务类型");
                    return;
                }

                //进入下一步价格设置
                Intent intent = new Intent(PriceChooseServiceTypeActivity.this, PriceSetSameCityActivity.class);
                intent.putExtra("comcode", comcode);
                // The extras are the same as on the auto path, except that comName is read back
                // from the item text.
                intent.putExtra("comName", itemName.getRightText());
                intent.putExtra("serviceType", itemServiceType.getRightText());
                intent.putExtra("firstWeightUnit", mItemWeightFirst.getRightText());
                intent.putExtra("overWeightUnit", mItemWeightOver.getRightText());
                startActivity(intent);
                finish();
                break;
            case R.id.ib_title:
                finish();
                break;
        }
    }

    //展示选择单位的修改  isFirst   是首重还是续重
    private void showChooseWeightUnitDialog(boolean isFirst) {
        // Kept in a field because the listener is built only once and reads this value at click
        // time.
        this.isFirstUnitChoose = isFirst;
        // The dialog is built lazily and reused; only its title changes between calls.
        if (chooseWeightUnitDialog == null) {
            chooseWeightUnitDialog = new WheelDialogNew(this, WEIGHTS);
            chooseWeightUnitDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                @Override
                public void onEnsureClick(String text) {
                    if (isFirstUnitChoose) {
                        mItemWeightFirst.setRightText(text);
                    } else {
                        mItemWeightOver.setRightText(text);
                    }
                }
            });
        }
        chooseWeightUnitDialog.setDialogTitle("请选择" + (isFirst ? "首" : "续") + "重单位");
        chooseWeightUnitDialog.show();
    }

    //根据comCode获取服务类型列表
    private void getServiceTypeAndShowDialog() {
        // Uses the same endpoint and parameters as checkIfHasStandardServiceType, but the result
        // is shown as a list.
        String url = Constant.host + Constant.path;
        HttpParams params = new HttpParams();
        params.put("method", "getsysexptype");
        params.put("kuaidicom", comcode);
        progressShow("正在获取业务类型...");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject root) {
                progressHide();
                // "data" is read as an array of service type names; a missing or empty array only
                // shows a toast.
                JSONArray array = root.optJSONArray("data");
                if (array == null || array.length() == 0) {
                    showToast("没有可用的业务类型");
                } else {
                    int count = array.length();
                    //未设置过价格的type
                    List<String> strs = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        String str = array.optString(i);
                        // Hides types that already have a price set for the current company, using
                        // the pairs in alreadySetStr.
                        if (!alreadySet(str)){
                            strs.add(str);
                        }
                    }

                    int length = strs.size();
                    if (length==0){
                        showToast("没有未设置价格的业务类型了");
                        return;
                    }
                    // Copied into a final array so the click listener can index the chosen entry.
                    final String[] serviceTypes = new String[length];
                    for (int i = 0; i < length; i++) {
                        String string = strs.get(i);
                        serviceTypes[i] = string;
                    }
                    // A checked index of -1 means nothing is pre-selected; a tap stores the type
                    // in both the item text and the field, then closes the dialog.
                    new AlertDialog.Builder(PriceChooseServiceTypeActivity.this)
                            .setTitle("请选择业务类型")
                            .setSingleChoiceItems(serviceTypes, -1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    itemServiceType.setRightText(serviceTypes[which]);
                                    serviceType = serviceTypes[which];
                                    dialog.dismiss();

                                }
                            }).show();
                }
            }

            @Override
            public void notSuc(String err) {
                progressHide();
                showToast("获取业务类型失败，" + err);
            }
        });

    }


    /**
     * Returns true only when alreadySetStr holds the exact pair current comcode plus type. Entries
     * that do not split into exactly two parts are skipped. With comcode "abc" and "abc-X,def-Y",
     * type "X" gives true and type "Y" gives false.
     */
    private boolean alreadySet(String type) {

        //xxx-标准快递，comcode-serviceType
        String[] set = alreadySetStr.split(",");
        for (String str : set) {
            String[] temp = str.split("-");
            if (temp.length == 2) {
                String comcode = temp[0];
                String serviceType = temp[1];
                // this.comcode is the field; the local comcode above holds the pair's first part.
                if (this.comcode.equals(comcode) && type.equals(serviceType)){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE_CHOOSE_COMPANY:
                if (resultCode == RESULT_OK) {
                    // ExpressListActivity returns the display name under "name" and the company
                    // code under "number".
                    String comName = data.getStringExtra("name");
                    comcode = data.getStringExtra("number");
                    itemName.setRightText(comName);

                    // The same choice as the hasCom branch in initData, applied to the newly
                    // chosen company.
                    if (standardNotSet(comcode)) {
                        checkIfHasStandardServiceType();
                    } else {
                        itemServiceType.setRightText("");
                        serviceType = null;
                    }
                }
                break;
        }
    }


    /**
     * Sends the same request as getServiceTypeAndShowDialog, but without filtering by
     * alreadySetStr. It picks the standard type if the server lists it, and otherwise the first
     * entry.
     */
    private void checkIfHasStandardServiceType() {
        String url = Constant.host + Constant.path;
        HttpParams params = new HttpParams();
        params.put("method", "getsysexptype");
        params.put("kuaidicom", comcode);
        progressShow("正在获取业务类型...");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject root) {
                progressHide();
                JSONArray array = root.optJSONArray("data");
                if (array == null || array.length() == 0) {
                    showToast("没有可用的业务类型");
                } else {
                    boolean hasStandard = false;
                    for (int i = 0; i < array.length(); i++) {
                        String str = array.optString(i);
                        if (str.equals(SERVICE_TYPE_STANDARD)) {
                            hasStandard = true;
                            break;
                        }
                    }

                    //标准快递
                    if (hasStandard) {
                        itemServiceType.setRightText(SERVICE_TYPE_STANDARD);
                        serviceType = SERVICE_TYPE_STANDARD;
                        checkIfHasUseablePriceTable(comcode);
                    } else {
                        // Falls back to the server's first type without checking it against
                        // alreadySetStr.
                        String str = array.optString(0);
                        itemServiceType.setRightText(str);
                        serviceType = str;
                    }
                }
            }

            @Override
            public void notSuc(String err) {
                progressHide();
                showToast("获取业务类型失败，" + err);
            }
        });
    }


    /**
     * Returns false as soon as a pair has comcode as its first part and SERVICE_TYPE_STANDARD as
     * its second. For example, "abc-" + SERVICE_TYPE_STANDARD makes standardNotSet("abc") false
     * and standardNotSet("def") true.
     */
    private boolean standardNotSet(String comcode) {
        String[] set = alreadySetStr.split(",");
        for (int i = 0; i < set.length; i++) {
            String str = set[i];
            //xxx-标准快递，comcode-serviceType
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
     * The dialog is built once and its title is updated on each call. "No" does nothing and leaves
     * the standard type selected; "yes" enables the table for the current comcode field.
     */
    private void showIfUseStandardPriceTableDialog(final String comName) {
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
        ifUseStandard.setDialogTitle("是否使用" + comName + "官网价格表？");
        // The server reply can arrive after the activity has begun finishing, so the dialog is not
        // shown then.
        if (!isFinishing()) {
            ifUseStandard.show();
        }
    }


    //询问是否有可用标准价格
    private void checkIfHasUseablePriceTable(final String comcode) {
        progressShow("正在获取标准价格...");
        // Sends checkStandardPrice with the company code and the login market city, passed through
        // EncodeHelper.encode.
        RxVolleyHttpHelper.veryEasyGet(new String[]{"method", "com", "city"}, new String[]{"checkStandardPrice", comcode, EncodeHelper.encode(LoginData.getInstance().getLoginData().getMktInfo().getCity())}, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject root) {
                super.suc(root);
                progressHide();
                // Only a true "result" opens the prompt; otherwise the standard type stays
                // selected and the user continues normally.
                if (root.optBoolean("result")){
                    showIfUseStandardPriceTableDialog(itemName.getRightText());
                }
            }

            @Override
            public void notSuc(String err) {
                progressHide();
                showToast("查询是否有可用价格表出错，");
                super.notSuc(err);
            }
        });
    }
    //启用标准价格表
    private void useStandardPriceTable(final String comcode) {
        progressShow("正在启用标准价格表...");
        // The city is read from the same login market info as in checkIfHasUseablePriceTable.
        String city = LoginData.getInstance().getLoginData().getMktInfo().getCity();
        RxVolleyHttpHelper.veryEasyGet(new String[]{"method", "com", "city"}, new String[]{"initprice", comcode, EncodeHelper.encode(city)}, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject root) {
                showToast("标准价格表启用成功");
                //刷新一下上个界面支持的快递公司缓存
                UnPayOrderDetailPresenter.signNeedRefreshCompanySupportCache();
                PayedOrderDetailFragmentNew.signNeedRefreshCompanySupportCache();
                PriceTableRefreshHelper.signNeedRefresh();
                // On success the activity closes directly instead of going on to the price setting
                // step.
                finish();
            }

            @Override
            public void notSuc(String err) {
                progressHide();
                // On failure the progress is hidden and the screen stays open, so the user can
                // still continue manually.
                showToast("标准价格表启用失败\r\n" + err);
            }
        });

    }

}
