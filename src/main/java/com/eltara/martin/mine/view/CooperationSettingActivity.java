/*
 * Runs the screen for adding or editing a cooperating courier company and its electronic-waybill
 * settings. initData reads the "type" extra: "change" pre-fills everything from the intent, and
 * any other value starts an empty add form. Toggling mSwitch decides which rows go into
 * mContainer. The network-point mode takes its rows from EleOrderHelper. The Cainiao mode adds
 * rows only after a server check of the Taobao binding (checkIfBind, then checkComIfOpenEleOrder,
 * then addNetPointItem). Saving checks the rows with allHasValue, builds the JSON with
 * getCreateOrUpdateParams and posts it with add. Rows are told apart by their left title: the
 * three fixed titles are kept, and every other BasicSettingItem counts as an added row.
 */
package com.eltara.martin.mine.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.customwidget.SwitchButton;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.BlueToothTemplateInfo;
import com.eltara.courier.DetailPlusActivity;
import com.eltara.courier.NormalWebPage;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.helper.EleOrderHelper;
import com.eltara.martin.mine.widget.BasicSettingItem;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.WheelDialog;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CooperationSettingActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Request code for ChooseCompanyActivity. onActivityResult acts on it only when the result is
     * RESULT_OK.
     */
    private static final int REQUESTCODE_CHOOSE_COMPANY = 2;
    /**
     * Options for the Cainiao service-type row, which is shown only for EMS. Entry 0 is the
     * default the row starts with.
     */
    private static final String[] EMS_SERVER_TYPE = {"EMS", "EMS快递包裹"};
    @Click
    @FVBId(R.id.coop_setting_name)
    private BasicSettingItem mName;
    /**
     * Created on first use by addChooseCaiNiaoServerTypeItem and reused afterwards. It stays null
     * unless the company is EMS, so the save path reads it only when isEMS() holds.
     */
    private BasicSettingItem caiNiaoServiceType;
    @FVBId(R.id.switch_button)
    private SwitchButton mSwitch;
    @Click
    @FVBId(R.id.coop_setting_save)
    private TextView mSave;
    @FVBId(R.id.coop_setting_bottom)
    private LinearLayout mBottom;
    @FVBId(R.id.coop_setting_container)
    private LinearLayout mContainer;
    @FVBId(R.id.activity_title_back)
    @Click
    private ImageButton mBack;
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    private String[] mCompanies;
    /**
     * Stays -1 until initData sets TYPE_CHANGE or TYPE_ADD. add() and getCreateOrUpdateParams
     * branch on it, and at -1 neither branch runs.
     */
    private int type = -1;
    private final int TYPE_CHANGE = 0;
    private final int TYPE_ADD = 1;
    @FVBId(R.id.activity_title_text_right)
    @Click
    private TextView mDelete;
    private String id;
    /**
     * Starts as an empty string so that tryShowEleOrderAccountGetGuide sends nothing until a
     * company has been chosen or passed in.
     */
    private String comcode = "";
    private String chName = "";
    private boolean open = false;
    /**
     * The stored JSON settings of an existing entry. The Cainiao branch of initData parses it, and
     * EleOrderHelper.getItemsByValue turns it into network-point rows.
     */
    private String value = "";
    private static final int REQUESTCODE_CHOOSE_TAOBAO = 3;
    private String tips;
    /**
     * Holds the switch state at the moment Save was tapped. add() reads it after a successful post
     * to decide whether to open the printer guide.
     */
    private boolean isToOpen;
    /**
     * Code from EleOrderHelper.getEleType for a company that cannot use electronic waybills. The
     * switch listener turns the switch back off when it sees this code.
     */
    public static final int ELE_ORDER_TYPE_CANT = 7;
    private AlertDialog toTaoBaoDialog;
    private String url;
    @Click
    @FVBId(R.id.coop_setting_print_model)
    private BasicSettingItem mModel;
    @Click
    @FVBId(R.id.coop_setting_type)
    private BasicSettingItem mType;
    @FVBId(R.id.coop_setting_open)
    private BasicSettingItem mOpen;
    /**
     * Sent to the server only by the template lookup path, where hasUseableTemp overwrites it with
     * the id of the first matching template.
     */
    private String tempId;
    private String userTempId;
    public static final String ELE_ORDER_STRING_NET_POINT = "网点电子面单";
    public static final String ELE_ORDER_STRING_CAI_NIAO = "菜鸟电子面单";
    public static final int ELE_ORDER_TYPE_BOTH = 4;
    public static final int ELE_ORDER_TYPE_CAI_NIAO = 5;
    public static final int ELE_ORDER_TYPE_NET_POINT = 6;
    /**
     * Static array of the type names offered by the type picker. setEleType replaces it for codes
     * 4, 5 and 6. Any other code leaves the previous array in place.
     */
    private static String[] ELE_ORDER_TYPES;
    /**
     * Id of the chosen Bluetooth print template. It is sent as appTempId whenever the switch is
     * on. getDefaultTemplate, the template picker and the intent extra each set it.
     */
    private String appTempId;
    private Handler handler = new Handler();
    private boolean isCaiNiao;
    private BasicSettingItem nickName;
    private String partnerId;
    private String partnerName;
    private String tbType;
    private String tbNet;
    private BasicSettingItem netPointItem;
    /**
     * Cache of the Bluetooth templates for the current comcode. onActivityResult empties it when
     * the company changes, so the next print-model tap fetches again.
     */
    private List<BlueToothTemplateInfo> templatesList = new ArrayList<>();
    private WheelDialog chooseCaiNiaoServiceTypeDialog;
    private AlertDialog deleteConfirmDialog;
    private WheelDialog eleOrderTypeDialog;
    /**
     * The ELE_ORDER_TYPES array the current eleOrderTypeDialog was built from. It is compared by
     * reference, not by contents.
     */
    private String[] eleOrderTypeDialogTypes;
    private String chooseTypeBeforeChange;
    /**
     * Becomes true once a Taobao binding is confirmed by checkIfBind or by the authorization
     * result. Until then a Cainiao save is stopped and the authorization dialog is shown.
     */
    private boolean auth = false;
    private AlertDialog companiesDialog;
    /**
     * Network-point names from the last successful checkValidateInfo call. The network-point row
     * fetches them on tap when this is null or empty.
     */
    private String[] netPointStringArray;
    @FVBId(R.id.coop_setting_text_offical)
    private TextView mTextOffical;
    /**
     * Becomes true when checkValidateInfo returns status 200, or for an existing Cainiao entry. A
     * Cainiao save without it shows the apply dialog instead of posting.
     */
    private boolean caiNiaoOpen = false;
    private AlertDialog applyCaiNiaoAccountDilaog;
    private int eleType;
    private TextView eleOrderAccountGetGuideTv;
    @FVBId(R.id.coop_setting_print_part)
    private LinearLayout mPrintPart;
    /**
     * Link returned by kuaidiExtList. It is read when the guide text is tapped, so a later
     * response changes the page the existing text view opens.
     */
    private String eleOrderAccountGetGuidUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperation_setting);
        // initData runs only after this call and reads the annotated view fields right away, so
        // the two calls must stay in this order.
        LW.go(this);
        initData();
    }

    private void initData() {
        mTitle.setText("合作快递设置");
        Intent intent = getIntent();
        // Change mode. The company name, comcode, stored value and template ids all come from
        // extras, and the company row is not selectable afterwards (see onClick).
        if (intent.getStringExtra("type").equals("change")) {
            showDelete();
            type = TYPE_CHANGE;
            comcode = intent.getStringExtra("comcode");
            // eleType has to be computed from comcode here, because the restore step at the end of
            // initData passes it to EleOrderHelper.getItemsByValue.
            setEleType();
            chName = intent.getStringExtra("chName");
            mTextOffical.setText("*" + chName + "官方模板：");
            mName.setRightText(chName);
            value = intent.getStringExtra("value");
            isCaiNiao = intent.getBooleanExtra("isCaiNiao", false);
            // For a Cainiao entry, value is JSON holding partnerId, partnerName and tbNet. The
            // nickname and network-point rows are rebuilt from it right away.
            if (isCaiNiao) {
                caiNiaoOpen = true;
                try {
                    JSONObject valueJson = new JSONObject(value);
                    partnerId = valueJson.optString("partnerId");
                    partnerName = valueJson.optString("partnerName");
                    tbNet = valueJson.optString("tbNet");
                    addTaoBaoNickName(partnerName);
                    addNetPointItem(tbNet);
                    // Passing addItem=false and showDialog=false only refreshes caiNiaoOpen and
                    // netPointStringArray in the background. In change mode tbNet is not
                    // overwritten.
                    checkComIfOpenEleOrder(false, false);
                    tbType = valueJson.optString("tbType");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            id = intent.getStringExtra("id");
            tempId = intent.getStringExtra("tempId");
            userTempId = intent.getStringExtra("userTempId");
            appTempId = intent.getStringExtra("appTempId");
            open = intent.getBooleanExtra("open", false);
            if (open) {
                showPrintModel();
            } else {
                hidePrintModel();
            }
            // A silent fetch without a progress dialog. inputBack=true makes the entry whose id
            // equals appTempId fill the print-model row.
            getBlueToothTemplates(false, true, false);
        } else {
            type = TYPE_ADD;
            hidePrintModel();
        }

        // The state is set before the listener is attached, so restoring it builds no rows here.
        // The rows for an open existing entry are added by the block at the end of initData.
        mSwitch.setChecked(open);
        mSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    String companyName = mName.getRightText();
                    if (TextUtils.isEmpty(companyName)) {
                        Toast.makeText(CooperationSettingActivity.this, "请先选择快递公司", Toast.LENGTH_SHORT).show();
                        // The switch is not reset inside its own callback. closeTask turns it off
                        // 100 ms later and keeps retrying every 100 ms while setChecked throws.
                        handler.postDelayed(closeTask, 100);
                    } else {
                        setEleType();
                        if (eleType == ELE_ORDER_TYPE_CANT) {
                            Toast.makeText(CooperationSettingActivity.this, "该快递公司不可启用电子面单", Toast.LENGTH_SHORT).show();
                            handler.postDelayed(closeTask, 100);
                        } else if (eleType == ELE_ORDER_TYPE_BOTH || eleType == ELE_ORDER_TYPE_NET_POINT) {
                            mType.setVisibility(View.VISIBLE);
                            mType.setRightText(ELE_ORDER_STRING_NET_POINT);
                            tryShowEleOrderAccountGetGuide();
                            addEmptyEleItem();
                            showPrintModel();
                            getDefaultTemplate();
                        } else if (eleType == ELE_ORDER_TYPE_CAI_NIAO) {
                            mType.setVisibility(View.VISIBLE);
                            mType.setRightText(ELE_ORDER_STRING_CAI_NIAO);
                            tryShowEleOrderAccountGetGuide();
                            showPrintModel();
                            getDefaultTemplate();
                            checkIfBind();
                        }
                    }
                } else {
                    // Turning the switch off removes every added row, including the Cainiao rows
                    // and the guide text. Switching on again rebuilds them from scratch.
                    mType.setVisibility(View.GONE);
                    deleteAddedItem();
                    hidePrintModel();
                }
            }

        });
        // Restores the rows of an existing open entry. Cainiao rows were already added during
        // parsing above, so only the network-point mode needs rows built from the stored value
        // here.
        if (open && type == TYPE_CHANGE) {
            mType.setVisibility(View.VISIBLE);
            if (isCaiNiao) {
                mType.setRightText(ELE_ORDER_STRING_CAI_NIAO);
            } else {
                mType.setRightText(ELE_ORDER_STRING_NET_POINT);
                List<BasicSettingItem> itemsByValue = EleOrderHelper.getItemsByValue(value, this, comcode, eleType);
                for (BasicSettingItem item : itemsByValue) {
                    LinearLayout.LayoutParams params = get10TopMarginParams();
                    mContainer.addView(item, params);
                }
            }
        }
    }

    /**
     * Maps the company's code to the picker options. For example, ELE_ORDER_TYPE_BOTH (4) gives
     * two entries with the network-point mode first. Code 7 leaves ELE_ORDER_TYPES as it was.
     */
    private void setEleType() {
        eleType = EleOrderHelper.getEleType(comcode);
        if (eleType == ELE_ORDER_TYPE_CAI_NIAO) {
            ELE_ORDER_TYPES = new String[]{ELE_ORDER_STRING_CAI_NIAO};
        } else if (eleType == ELE_ORDER_TYPE_NET_POINT) {
            ELE_ORDER_TYPES = new String[]{ELE_ORDER_STRING_NET_POINT};
        } else if (eleType == ELE_ORDER_TYPE_BOTH) {
            ELE_ORDER_TYPES = new String[]{ELE_ORDER_STRING_NET_POINT, ELE_ORDER_STRING_CAI_NIAO};
        }
    }

    /**
     * Asks "findmytemp" for this comcode and uses only the first entry returned, setting both
     * appTempId and the visible name. An empty or missing data array leaves both unchanged.
     */
    private void getDefaultTemplate() {
        String[] keys = {"method", "company"};
        String[] values = {"findmytemp", comcode};
        RxVolleyHttpHelper.veryEasyGet(keys, values, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                JSONArray data = json.optJSONArray("data");
                if (data != null && data.length() != 0) {
                    JSONObject jsonObj = data.optJSONObject(0);
                    appTempId = jsonObj.optString("id");
                    mModel.setRightText(jsonObj.optString("name"));
                }
            }
        });
    }

    /**
     * The guide link is added only when the response's data object contains "url". A failed
     * request or a missing url leaves the form without the link.
     */
    private void tryShowEleOrderAccountGetGuide() {
        if (!TextUtils.isEmpty(comcode)) {
            String[] keys = {"method", "comcode"};
            String[] values = {"kuaidiExtList", comcode};

            RxVolleyHttpHelper.veryEasyGet(keys, values, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject json) {
                    super.suc(json);
                    JSONObject data = json.optJSONObject("data");
                    if (data != null && data.has("url")) {
                        eleOrderAccountGetGuidUrl = data.optString("url");
                        addTextUnderOpenEleItem();
                    }
                }

                @Override
                public void notSuc(String info) {
                    super.notSuc(info);
                }
            });
        }
    }

    /**
     * Inserts the guide text directly below the type row, at index i+1. The next loop step then
     * reaches the guide itself, not mType, so the text is inserted only once per call.
     */
    private void addTextUnderOpenEleItem() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View childAt = mContainer.getChildAt(i);
            if (childAt == mType) {
                // The text view is built once, so its label keeps the company name from the first
                // time it was built. Later calls re-insert the same instance.
                if (eleOrderAccountGetGuideTv == null) {
                    eleOrderAccountGetGuideTv = new TextView(this);
                    eleOrderAccountGetGuideTv.setText("如何获取" + mName.getRightText() + "电子面单账号？");
                    eleOrderAccountGetGuideTv.setGravity(Gravity.CENTER);
                    eleOrderAccountGetGuideTv.setTextColor(getResources().getColor(R.color.orange_FC8724));
                    eleOrderAccountGetGuideTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(CooperationSettingActivity.this, NormalWebPage.class);
                            intent.putExtra("title", "如何获取" + mName.getRightText() + "电子面单");
                            intent.putExtra("url", eleOrderAccountGetGuidUrl);
                            startActivity(intent);
                        }
                    });
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = ToolUtil.dp2px(10);
                mContainer.addView(eleOrderAccountGetGuideTv, i + 1, params);
            }
        }
    }

    private void showDelete() {
        mDelete.setText("删除");
        mDelete.setVisibility(View.VISIBLE);
    }

    private void hidePrintModel() {
        mPrintPart.setVisibility(View.GONE);
    }

    private void showPrintModel() {
        mPrintPart.setVisibility(View.VISIBLE);
    }

    /**
     * showToast reports failures and empty results, inputBack copies the name of the template
     * matching appTempId into the print-model row, and showDialog wraps the request in a progress
     * dialog and opens the picker on success. An empty response keeps the old cache.
     */
    private void getBlueToothTemplates(final boolean showToast, final boolean inputBack, final boolean showDialog) {
        String[] keys = {"method", "company"};
        String[] values = {"notelist", comcode};
        if (showDialog) {
            progressShow("正在查询模板...");
        }
        RxVolleyHttpHelper.veryEasyGet(keys, values, new MyHttpCallBack() {
            @Override
            public void notSuc(String info) {
                progressHide();
                if (showToast) {
                    Toast.makeText(CooperationSettingActivity.this, "获取蓝牙打印模板失败，连接失败", Toast.LENGTH_SHORT).show();
                }
                super.notSuc(info);
            }

            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                progressHide();
                JSONArray dataArray = json.optJSONArray("data");
                if (dataArray != null && dataArray.length() != 0) {
                    // The cache is cleared only once a non-empty list has arrived, so a failed or
                    // empty fetch keeps the templates loaded earlier.
                    templatesList.clear();
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject templateJson = dataArray.optJSONObject(i);
                        BlueToothTemplateInfo bttInfo = new BlueToothTemplateInfo();
                        bttInfo.name = templateJson.optString("name");
                        bttInfo.id = templateJson.optString("id");
                        if (bttInfo.id.equals(appTempId) && inputBack) {
                            mModel.setRightText(bttInfo.name);
                        }
                        templatesList.add(bttInfo);
                    }
                    if (showDialog) {
                        showChooseBlutToothTemplateDialog();
                    }
                } else {
                    if (showToast) {
                        Toast.makeText(CooperationSettingActivity.this, "没有蓝牙打印模板", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void hideDelete() {
        mDelete.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coop_setting_save:
                // The switch state is captured before createOrSave, because add() checks it only
                // after the asynchronous post succeeds.
                if (isUse()) {
                    isToOpen = true;
                } else {
                    isToOpen = false;
                }
                createOrSave();
                break;
            case R.id.coop_setting_name:
                // The company can be picked only when adding. In change mode the company row
                // ignores taps.
                if (type == TYPE_ADD) {
                    showCompany();
                }
                break;
            case R.id.coop_setting_type:
                chooseTypeBeforeChange = mType.getRightText();
                showChooseEleOrderTypeDialog();
                break;
            case R.id.coop_setting_print_model:
                // The first tap fetches the templates and opens the picker when they arrive. Later
                // taps reuse the cached list.
                if (templatesList == null || templatesList.size() == 0) {
                    getBlueToothTemplates(true, false, true);
                } else {
                    showChooseBlutToothTemplateDialog();
                }
                break;
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.activity_title_text_right:
                showConfirmDeleteDialog();
                break;
        }
    }

    /**
     * The picker shows template names only, so the chosen name is mapped back to an id by the
     * first name that matches. If two templates share a name, the first one's id is used.
     */
    private void showChooseBlutToothTemplateDialog() {
        int size = templatesList.size();
        String[] templatesStrArray = new String[size];
        for (int i = 0; i < size; i++) {
            templatesStrArray[i] = templatesList.get(i).name;
        }
        WheelDialog templatesDialog = new WheelDialog(this, templatesStrArray);
        templatesDialog.setDialogTitle("请选择蓝牙打印模板");
        templatesDialog.setOnEnsureClickListener(new WheelDialog.OnEnsureClickListener() {
            @Override
            public void onEnsureClick(String currentItem) {
                mModel.setRightText(currentItem);
                for (int i = 0; i < templatesList.size(); i++) {
                    BlueToothTemplateInfo blueToothTemplateInfo = templatesList.get(i);
                    if (blueToothTemplateInfo.name.equals(currentItem)) {
                        appTempId = blueToothTemplateInfo.id;
                        break;
                    }
                }
            }
        });
        templatesDialog.show();
    }

    private void showChooseEleOrderTypeDialog() {
        if (eleOrderTypeDialog == null || eleOrderTypeDialogTypes != ELE_ORDER_TYPES) {
            // The dialog is rebuilt whenever ELE_ORDER_TYPES has been replaced since it was
            // built, so it always offers the current company's options.
            eleOrderTypeDialogTypes = ELE_ORDER_TYPES;
            eleOrderTypeDialog = new WheelDialog(this, ELE_ORDER_TYPES);
            eleOrderTypeDialog.setOnEnsureClickListener(new WheelDialog.OnEnsureClickListener() {
                @Override
                public void onEnsureClick(String currentItem) {
                    // Picking a mode clears the previous mode's rows first. The network-point mode
                    // then adds empty rows and the guide link, and the Cainiao mode waits for the
                    // binding check to add its rows.
                    mType.setRightText(currentItem);
                    if (currentItem.equals(ELE_ORDER_STRING_NET_POINT)) {
                        deleteAddedItem();
                        addEmptyEleItem();
                        tryShowEleOrderAccountGetGuide();
                    } else if (currentItem.equals(ELE_ORDER_STRING_CAI_NIAO)) {
                        deleteAddedItem();
                        checkIfBind();
                    }
                }
            });
        }
        eleOrderTypeDialog.show();
    }

    /**
     * An empty binding list opens the Taobao authorization dialog. Otherwise the first binding is
     * used. Its rows are added and checked only when both partnerId and partnerName are non-empty,
     * although auth is set to true either way.
     */
    private void checkIfBind() {
        HttpParams params = new HttpParams();
        params.put("method", "taobaobanding");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                JSONArray dataArray = json.optJSONArray("data");
                if (dataArray == null || dataArray.length() == 0) {
                    showTaoBaoAuthDialog();
                } else {
                    auth = true;
                    JSONObject jsonObject = dataArray.optJSONObject(0);
                    partnerId = jsonObject.optString("partnerId");
                    partnerName = jsonObject.optString("partnerName");
                    if (!TextUtils.isEmpty(partnerId) && !TextUtils.isEmpty(partnerName)) {
                        addTaoBaoNickName(partnerName);
                        checkComIfOpenEleOrder(true, false);
                    }
                }
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                Toast.makeText(CooperationSettingActivity.this, "检查是否绑定失败\r\n" + info, Toast.LENGTH_SHORT).show();
                // Shares toTaoBaoDialog with showTaoBaoAuthDialog, so whichever path runs first
                // builds the dialog and both reuse it.
                if (toTaoBaoDialog == null) {
                    toTaoBaoDialog = new AlertDialog.Builder(CooperationSettingActivity.this)
                            .setTitle("使用菜鸟电子面单需要先通过淘宝授权")
                            .setPositiveButton("登陆淘宝授权", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(CooperationSettingActivity.this, TaoBaoWebView.class);
                                    startActivityForResult(intent, REQUESTCODE_CHOOSE_TAOBAO);
                                }
                            })
                            .create();
                }
                toTaoBaoDialog.show();
            }
        });
    }

    /**
     * The Taobao page's result comes back through onActivityResult with REQUESTCODE_CHOOSE_TAOBAO,
     * where a result code of 0 with data counts as success.
     */
    private void showTaoBaoAuthDialog() {
        if (toTaoBaoDialog == null) {
            toTaoBaoDialog = new AlertDialog.Builder(CooperationSettingActivity.this)
                    .setTitle("使用菜鸟电子面单需要先通过淘宝授权")
                    .setPositiveButton("登陆淘宝授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(CooperationSettingActivity.this, TaoBaoWebView.class);
                            startActivityForResult(intent, REQUESTCODE_CHOOSE_TAOBAO);
                        }
                    })
                    .create();
        }
        toTaoBaoDialog.show();
    }

    /**
     * Built once and reused. Only the positive button calls delete(), and the negative button just
     * closes the dialog.
     */
    private void showConfirmDeleteDialog() {
        if (deleteConfirmDialog == null) {
            deleteConfirmDialog = new AlertDialog.Builder(this)
                    .setTitle("确认删除？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            delete();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
        }
        deleteConfirmDialog.show();
    }

    // Turns the switch back off; retries while the switch cannot be changed yet.
    private final Runnable closeTask = new Runnable() {
        @Override
        public void run() {
            try {
                // The switch is touched only while it is still on. The retry below is rescheduled
                // only when setChecked threw and the switch did not change.
                if (mSwitch.isChecked()) {
                    mSwitch.setChecked(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mSwitch.isChecked()) {
                    handler.postDelayed(this, 100);
                }
            }
        }
    };

    /**
     * EleOrderHelper decides which rows this company and ele type need. Each row is switched to
     * edit mode and appended at the end with a 10 dp top margin.
     */
    private void addEmptyEleItem() {
        List<BasicSettingItem> shouldAddItem = EleOrderHelper.getShouldAddItem(comcode, this, eleType);
        for (BasicSettingItem item : shouldAddItem) {
            item.setEditType();
            LinearLayout.LayoutParams params = get10TopMarginParams();
            mContainer.addView(item, params);
        }
    }

    private void deleteAddedItem() {
        // Children are collected first and removed afterwards, because removing during the index
        // loop would shift the later children down and skip some of them.
        List<View> shouldDeleteItems = new ArrayList<>();
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View childAt = mContainer.getChildAt(i);
            if (childAt instanceof BasicSettingItem) {
                String title = ((BasicSettingItem) childAt).getLeftText();
                // Rows with any title other than the three fixed ones count as added rows, so the
                // nickname, network-point and service-type rows are removed as well.
                if (!(title.equals("快递公司") || title.equals("电子面单") || title.equals("电子面单类型"))) {
                    shouldDeleteItems.add(childAt);
                }
            } else if (childAt == eleOrderAccountGetGuideTv) {
                shouldDeleteItems.add(childAt);
            }
        }
        for (int j = 0; j < shouldDeleteItems.size(); j++) {
            mContainer.removeView(shouldDeleteItems.get(j));
        }
    }

    private void showCompany() {
        Intent intent = new Intent(this, ChooseCompanyActivity.class);
        intent.putExtra("from", "coop");
        // The list of companies already set passes straight through from this screen's own intent
        // to the chooser.
        intent.putExtra("alreadySetCompanies", getIntent().getStringExtra("alreadySetCompanies"));
        startActivityForResult(intent, REQUESTCODE_CHOOSE_COMPANY);
    }

    private void createOrSave() {
        String companyName = mName.getRightText();
        if (TextUtils.isEmpty(companyName)) {
            Toast.makeText(this, "请选择快递公司", Toast.LENGTH_SHORT).show();
        } else {
            // Row values are checked only when the switch is on. A disabled entry is saved with
            // just its company.
            if (isUse()) {
                if (!allHasValue()) {
                    Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Both modes post through add(). Only the progress text differs, and in change mode it
            // depends on whether the switch is on.
            if (type == TYPE_ADD) {
                progressShow("正在添加合作快递公司...");
                add();
            } else if (type == TYPE_CHANGE) {
                if (isUse()) {
                    progressShow("正在启用合作快递...");
                } else {
                    progressShow("正在停用合作快递...");
                }
                add();
            }
        }
    }

    private boolean isUse() {
        return mSwitch.isChecked();
    }

    private void add() {
        HttpParams params = getCreateOrUpdateParams();
        // A null result means getCreateOrUpdateParams has already hidden the progress dialog and
        // shown the Taobao or apply dialog, so nothing is posted.
        if (params != null) {
            RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject json) {
                    if (type == TYPE_ADD) {
                        Toast.makeText(CooperationSettingActivity.this, "添加合作快递公司成功", Toast.LENGTH_SHORT).show();
                    } else if (type == TYPE_CHANGE) {
                        Toast.makeText(CooperationSettingActivity.this, "修改合作快递公司成功", Toast.LENGTH_SHORT).show();
                    }
                    // After a save that turns the entry on, the printer guide opens when
                    // DetailPlusActivity.printer reports no connection. The screen closes in both
                    // cases.
                    if (isToOpen) {
                        if (!DetailPlusActivity.printer.isConnected()) {
                            Intent intent = new Intent(CooperationSettingActivity.this, PrinterGuidePage.class);
                            startActivity(intent);
                        }
                    }
                    progressHide();
                    finish();
                    ToggleLog.d("saveValidateInfo", "result=" + json.toString());
                }

                @Override
                public void notSuc(String info) {
                    progressHide();
                    Toast.makeText(CooperationSettingActivity.this, info, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Queries up to 99 templates (offset 0) for the company, filtered by a URL-encoded keyword
     * that depends on the switch. Only when hasUseableTemp finds a match does it continue to
     * add().
     */
    private void getTempId() {
        try {
            boolean open = isUse();
            String url = Constant.host + Constant.path;
            HttpParams getTempIdParams = new HttpParams();
            getTempIdParams.put("method", "notelist");
            getTempIdParams.put("company", EleOrderHelper.getComcode(mName.getRightText()));
            getTempIdParams.put("offset", "0");
            getTempIdParams.put("limit", "99");
            getTempIdParams.put("keyword", URLEncoder.encode(open ? "电子面单" : "普通面单", "UTF-8"));
            RxVolleyHttpHelper.get(url, getTempIdParams, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject json) {
                    super.suc(json);
                    boolean hasTemp = hasUseableTemp(json);
                    if (hasTemp) {
                        add();
                    } else {
                        progressHide();
                        Toast.makeText(CooperationSettingActivity.this, "无可用模板，请联系管理员添加模板", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void notSuc(String info) {
                    Toast.makeText(CooperationSettingActivity.this, info, Toast.LENGTH_SHORT).show();
                    progressHide();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With the switch on, it picks the first template whose name contains the waybill keyword but
     * not the Cainiao word. With it off, it picks the first name without the keyword. The match's
     * id goes into tempId, and a missing array or no match returns false.
     */
    private boolean hasUseableTemp(JSONObject json) {
        JSONArray tempArray = json.optJSONArray("data");
        if (tempArray != null) {
            if (isUse()) {
                for (int i = 0; i < tempArray.length(); i++) {
                    JSONObject tempJson = tempArray.optJSONObject(i);
                    String name = tempJson.optString("name");
                    if (name.contains("电子面单") && !name.contains("菜鸟")) {
                        tempId = tempJson.optString("id");
                        return true;
                    }
                }
                return false;
            } else {
                for (int i = 0; i < tempArray.length(); i++) {
                    JSONObject tempJson = tempArray.optJSONObject(i);
                    String name = tempJson.optString("name");
                    if (!name.contains("电子面单")) {
                        tempId = tempJson.optString("id");
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * The act is saveValidateInfo in add mode and updValidateInfo in change mode. For example, a
     * change with the switch off sends {"type":"COMAUTH","params":{"com":...,"status":1}}.
     */
    @Nullable
    private HttpParams getCreateOrUpdateParams() {
        HttpParams params = new HttpParams();
        params.put("method", "param");
        if (type == TYPE_ADD) {
            params.put("act", "saveValidateInfo");
        } else if (type == TYPE_CHANGE) {
            params.put("act", "updValidateInfo");
        }
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("type", "COMAUTH");
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("com", EleOrderHelper.getComcode(mName.getRightText()));
            if (isUse()) {
                paramsJson.put("appTempId", appTempId);
                // In the network-point mode, every added row is turned into a request field by
                // EleOrderHelper.changeToParmas, using the row's title and the value on its right.
                if (!isCaiNiao()) {
                    for (int i = 0; i < mContainer.getChildCount(); i++) {
                        View view = mContainer.getChildAt(i);
                        if (view instanceof BasicSettingItem) {
                            String leftText = ((BasicSettingItem) view).getLeftText();
                            if (!(leftText.equals("快递公司") || leftText.equals("电子面单") || leftText.equals("电子面单类型"))) {
                                EleOrderHelper.changeToParmas(comcode, paramsJson, leftText, ((BasicSettingItem) view).getRightText(), eleType);
                            }
                        }
                    }
                } else {
                    // The Cainiao checks run in order: first the binding, then whether the account
                    // is open for this company. Each failure shows its dialog and returns null
                    // instead of the params.
                    if (!auth) {
                        progressHide();
                        showTaoBaoAuthDialog();
                        return null;
                    } else {
                        if (!caiNiaoOpen) {
                            progressHide();
                            showApplyCaiNiaoAccountDialog();
                            return null;
                        }
                    }
                    paramsJson.put("net", "taobao");
                    paramsJson.put("partnerName", EncodeHelper.encode(partnerName));
                    paramsJson.put("partnerId", partnerId);
                    paramsJson.put("tbNet", EncodeHelper.encode(netPointItem.getRightText()));
                    // tbType is sent only for EMS, the only company for which addNetPointItem
                    // creates the service-type row.
                    if (isEMS()) {
                        paramsJson.put("tbType", EncodeHelper.encode(caiNiaoServiceType.getRightText()));
                    }
                }
            }
            // Only change mode sends a status: 0 when enabled and 1 when disabled. An add sends
            // none.
            if (type == TYPE_CHANGE) {
                if (isUse()) {
                    paramsJson.put("status", 0);
                } else {
                    paramsJson.put("status", 1);
                }
            }

            json.put("params", paramsJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("param", json.toString());
        return params;
    }

    /**
     * Compares the displayed company name exactly with "EMS".
     */
    private boolean isEMS() {
        return mName.getRightText().equals("EMS");
    }


    /**
     * Reads the mode from the type row's current text, not from the isCaiNiao extra, so a mode
     * changed on screen is what gets saved.
     */
    private boolean isCaiNiao() {
        return mType.getRightText().equals(ELE_ORDER_STRING_CAI_NIAO);
    }

    /**
     * Stops at the first added row with an empty right-hand value and stores a prompt built from
     * that row's title in tips, for createOrSave to show.
     */
    private boolean allHasValue() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View child = mContainer.getChildAt(i);
            if (child instanceof BasicSettingItem) {
                String title = ((BasicSettingItem) child).getLeftText();
                if (!(title.equals("快递公司") || title.equals("电子面单") || title.equals("电子面单类型"))) {
                    String value = ((BasicSettingItem) child).getRightText();
                    if (TextUtils.isEmpty(value)) {
                        tips = "请填写" + ((BasicSettingItem) child).getLeftText();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Identifies the entry by the id and userTempId extras, sent as id and oldUsertempId, plus the
     * comcode looked up from the displayed name. The screen closes only on success.
     */
    private void delete() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("method", "param");
        httpParams.put("act", "delValidateInfo");
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("type", "COMAUTH");
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("id", id);
            paramsJson.put("oldUsertempId", userTempId);
            paramsJson.put("com", EleOrderHelper.getComcode(mName.getRightText()));
            paramJson.put("params", paramsJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressShow("正在删除...");
        httpParams.put("param", paramJson.toString());
        RxVolleyHttpHelper.easyPost(httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                Toast.makeText(CooperationSettingActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                progressHide();
                finish();
                super.suc(json);
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                Toast.makeText(CooperationSettingActivity.this, "删除失败\r\n" + info, Toast.LENGTH_SHORT).show();
                super.notSuc(info);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A new company resets the switch to off, clears the template cache and removes the added
        // rows, so no settings carry over from the previous company.
        if (requestCode == REQUESTCODE_CHOOSE_COMPANY && Activity.RESULT_OK == resultCode) {
            String chooseCompany = data.getStringExtra("company");
            comcode = data.getStringExtra("comcode");
            mTextOffical.setText("*" + chooseCompany + "官方模板：");
            templatesList.clear();
            mName.setRightText(chooseCompany);
            mSwitch.setChecked(false);
            deleteAddedItem();
        } else if (requestCode == REQUESTCODE_CHOOSE_TAOBAO) {
            // Code 0 with data means authorization succeeded. The "want" extra is URL-decoded
            // JSON, and the first element of its data array supplies the partner fields before the
            // company check runs with addItem=true.
            if (resultCode == 0) {
                if (data != null) {
                    Toast.makeText(CooperationSettingActivity.this, "获取淘宝授权成功", Toast.LENGTH_SHORT).show();
                    try {
                        String want = URLDecoder.decode(data.getStringExtra("want"), "UTF-8");
                        ToggleLog.d("taobaoweb", "want=" + want);
                        JSONObject jsonObject = new JSONObject(want).optJSONArray("data").optJSONObject(0);
                        String net = jsonObject.optString("net");
                        partnerId = jsonObject.optString("partnerId");
                        partnerName = jsonObject.optString("partnerName");
                        auth = true;
                        addTaoBaoNickName(partnerName);
                        checkComIfOpenEleOrder(true, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == 1) {
                if (data != null) {
                    String reason = data.getStringExtra("reason");
                    Toast.makeText(CooperationSettingActivity.this, "获取淘宝授权失败，" + reason, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * A single nickname row is reused. Removing it before adding it again moves it to the end and
     * keeps it from appearing twice.
     */
    private void addTaoBaoNickName(String partnerName) {
        if (nickName == null) {
            nickName = new BasicSettingItem(this);
            nickName.setLeftText("淘宝昵称");
        }
        nickName.setRightText(partnerName);
        LinearLayout.LayoutParams params = get10TopMarginParams();
        mContainer.removeView(nickName);
        mContainer.addView(nickName, mContainer.getChildCount(), params);
    }


    /**
     * Posts checkValidateInfo for the bound Taobao partner and the company, with the comcode
     * looked up through DBHelper from the displayed name. Status 200 loads the network points,
     * status 500 opens the apply dialog, and any other status shows the server message.
     */
    private void checkComIfOpenEleOrder(final boolean addItem, final boolean showDialog) {
        try {
            String[] keys = {"method", "act", "param"};
            JSONObject paramJson = new JSONObject();
            paramJson.put("type", "COMAUTH");
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("partnerId", partnerId);
            paramsJson.put("partnerName", partnerName);
            paramsJson.put("net", "taobao");
            paramsJson.put("com", DBHelper.getComcodeByChName(this, mName.getRightText()));
            paramJson.put("params", paramsJson);
            String[] values = {"param", "checkValidateInfo", paramJson.toString()};

            RxVolleyHttpHelper.veryEasyPost(keys, values, new HttpCallback() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    ToggleLog.d("checkComIfOpenEleOrder", "result=" + t);
                    try {
                        JSONObject resultJson = new JSONObject(t);
                        int status = resultJson.optInt("status");
                        if (status == 200) {
                            caiNiaoOpen = true;
                            JSONArray data = resultJson.optJSONArray("data");
                            if (data != null && data.length() != 0) {
                                netPointStringArray = new String[data.length()];
                                for (int i = 0; i < data.length(); i++) {
                                    netPointStringArray[i] = data.optString(i);
                                }
                                // When adding, the first network point becomes the default. In
                                // change mode the stored tbNet stays selected.
                                if (type == TYPE_ADD) {
                                    tbNet = netPointStringArray[0];
                                }
                                if (addItem) {
                                    addNetPointItem(tbNet);
                                }
                                if (showDialog) {
                                    showChooseNetPointDialog();
                                }
                            } else {
                                Toast.makeText(CooperationSettingActivity.this, "没有网点可选", Toast.LENGTH_SHORT).show();
                            }
                        } else if (status == 500) {
                            showApplyCaiNiaoAccountDialog();
                        } else {
                            String message = resultJson.optString("message");
                            Toast.makeText(CooperationSettingActivity.this, "检查淘宝账号是否开通改公司电子面单失败，" + message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    Toast.makeText(CooperationSettingActivity.this, "检查淘宝账号是否开通改公司电子面单失败，连接失败", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-inserts the single network-point row before the current last child. After
     * addTaoBaoNickName has just appended the nickname row, [..., nickname] becomes [...,
     * netPoint, nickname].
     */
    private void addNetPointItem(String firstNetPoint) {
        if (netPointItem == null) {
            netPointItem = new BasicSettingItem(this);
            netPointItem.setLeftText("所属网点");
            netPointItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no points loaded yet, a tap fetches them and opens the picker when the
                    // response arrives.
                    if (netPointStringArray == null || netPointStringArray.length == 0) {
                        checkComIfOpenEleOrder(false, true);
                    } else {
                        showChooseNetPointDialog();
                    }
                }
            });
        }
        netPointItem.setRightText(firstNetPoint);
        LinearLayout.LayoutParams params = get10TopMarginParams();
        mContainer.removeView(netPointItem);
        mContainer.addView(netPointItem, mContainer.getChildCount() - 1, params);
        if (isEMS()) {
            addChooseCaiNiaoServerTypeItem();
        }
    }

    /**
     * Built anew on each call, because netPointStringArray can be replaced by any later check.
     */
    private void showChooseNetPointDialog() {
        WheelDialog chooseNetPointDailog = new WheelDialog(this, netPointStringArray);
        chooseNetPointDailog.setDialogTitle("请选择所属网点");
        chooseNetPointDailog.setOnEnsureClickListener(new WheelDialog.OnEnsureClickListener() {
            @Override
            public void onEnsureClick(String currentItem) {
                netPointItem.setRightText(currentItem);
            }
        });
        chooseNetPointDailog.show();
    }

    /**
     * Also inserted before the last child, so for EMS the order becomes [..., netPoint,
     * serviceType, nickname]. The picker is built once because its options never change.
     */
    private void addChooseCaiNiaoServerTypeItem() {
        if (caiNiaoServiceType == null) {
            caiNiaoServiceType = new BasicSettingItem(this);
            caiNiaoServiceType.setLeftText("菜鸟业务类型");
            caiNiaoServiceType.setRightText(EMS_SERVER_TYPE[0]);
            caiNiaoServiceType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chooseCaiNiaoServiceTypeDialog == null) {
                        chooseCaiNiaoServiceTypeDialog = new WheelDialog(CooperationSettingActivity.this, EMS_SERVER_TYPE);
                        chooseCaiNiaoServiceTypeDialog.setDialogTitle("请选择菜鸟业务类型");
                        chooseCaiNiaoServiceTypeDialog.setOnEnsureClickListener(new WheelDialog.OnEnsureClickListener() {
                            @Override
                            public void onEnsureClick(String currentItem) {
                                caiNiaoServiceType.setRightText(currentItem);
                            }
                        });
                    }
                    chooseCaiNiaoServiceTypeDialog.show();
                }
            });
        }
        LinearLayout.LayoutParams params = get10TopMarginParams();
        mContainer.removeView(caiNiaoServiceType);
        mContainer.addView(caiNiaoServiceType, mContainer.getChildCount() - 1, params);
    }

    @NonNull
    private LinearLayout.LayoutParams get10TopMarginParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ToolUtil.dp2px(10);
        return params;
    }

    /**
     * Built once, so its title keeps the company name from the first time it was shown. The Taobao
     * page opens with step 2, and its result arrives through onActivityResult with
     * REQUESTCODE_CHOOSE_TAOBAO.
     */
    private void showApplyCaiNiaoAccountDialog() {
        if (applyCaiNiaoAccountDilaog == null) {
            applyCaiNiaoAccountDilaog = new AlertDialog.Builder(this)
                    .setTitle("您的淘宝账号尚未启用" + mName.getRightText().toString() + "菜鸟面单")
                    .setPositiveButton("去淘宝申请菜鸟面单", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(CooperationSettingActivity.this, TaoBaoWebView.class);
                            intent.putExtra("step", 2);
                            startActivityForResult(intent, REQUESTCODE_CHOOSE_TAOBAO);
                        }
                    })
                    .create();
        }
        applyCaiNiaoAccountDilaog.show();
    }
}
