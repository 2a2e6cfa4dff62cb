/*
 * Runs the screen for adding or editing a partnered courier company's settings: whether electronic
 * waybills are switched on, which waybill mode is used, which account and net point are bound,
 * which cloud and Bluetooth print templates apply, and whether the logo is printed. onCreate first
 * makes sure either EleOrderHelperV2 or EleOrderHelper has its data loaded, then initData fills
 * the screen from intent extras in add or change mode. Mode and account choices add and remove
 * StandardItem rows inside mContainer, and each row is identified only by its left text. On save,
 * those rows and fields such as tempId, appTempId, partnerId and partnerName are packed into one
 * JSON "param" that is posted as an insert or an update. Delete posts the record id instead.
 */
package com.eltara.martin.mine.view.ele;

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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.customwidget.SwitchButton;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.BlueToothTemplateInfo;
import com.eltara.courier.DetailPlusActivity;
import com.eltara.courier.NormalWebPage;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.helper.EleOrderHelper;
import com.eltara.martin.mine.helper.EleOrderHelperV2;
import com.eltara.martin.mine.view.ChooseCompanyActivity;
import com.eltara.martin.mine.view.EleOrderAuthWebView;
import com.eltara.martin.mine.view.PrinterGuidePage;
import com.eltara.martin.mine.widget.StandardItem;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.WheelDialogNew;
import com.kymjs.rxvolley.client.HttpParams;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CooperationSettingActivity extends BaseFragmentActivity implements View.OnClickListener, EleOrderHelperV2.InitCallBack {
    /**
     * All defaults are set here rather than on the declarations, so lists start empty, printLogo
     * starts true and the handler is bound to the thread that creates the activity.
     */
    public CooperationSettingActivity() {
        comcode = "";
        chName = "";
        open = false;
        value = "";
        handler = new Handler();
        // doIsCheckThings posts this task 100 ms after it refuses to switch on. Unchecking the
        // switch runs the listener's off branch, which hides mType, strips the dynamic rows and
        // hides the print part. If an exception is thrown, the task posts itself again every 100
        // ms while the switch is still checked.
        closeTask = new Runnable() {
            @Override
            public void run() {
                try {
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
        templatesList = new ArrayList<BlueToothTemplateInfo>();
        auth = false;
        caiNiaoOpen = false;
        printLogo = true;
        caiNiaoModels = new ArrayList<CloudPrintModelInfo>();
        normalModels = new ArrayList<CloudPrintModelInfo>();
        fromExpressBrandNew = false;
    }

    /**
     * These two strings are shown in mType and are also the values that isCaiNiao and
     * setFirstCloudPrintModel compare against, so changing the text changes the logic.
     */
    public static final String ELE_ORDER_STRING_NET_POINT = "网点电子面单";
    public static final String ELE_ORDER_STRING_CAI_NIAO = "菜鸟电子面单";
    //电子面单账号菜鸟电子面单跳转授权和申请标识
    public static final String ACCOUNT_TYPE_TAOBAO = "淘宝账号";
    public static final String ACCOUNT_TYPE_CAINIAO = "菜鸟账号";
    /**
     * Holds the choices for the waybill-type dialog and is rebuilt by setEleType. It is static, so
     * every instance of this screen shares the array that was built last.
     */
    private static String[] ELE_ORDER_TYPES;
    /**
     * These are codes returned by getEleType of either helper. 4 allows both modes, 5 only the
     * caiNiao mode, 6 only the net-point mode, and 7 means the company cannot use electronic
     * waybills.
     */
    public static final int ELE_ORDER_TYPE_BOTH = 4;
    public static final int ELE_ORDER_TYPE_CAI_NIAO = 5;
    public static final int ELE_ORDER_TYPE_NET_POINT = 6;
    public static final int ELE_ORDER_TYPE_CANT = 7;
    /**
     * Stored in type; it stays at -1 until initData picks change or add mode.
     */
    private final int TYPE_CHANGE = 0;
    private final int TYPE_ADD = 1;
    /**
     * The logo row's visible text is the only record of the choice, and notPrintLogo compares it
     * with LOGO_NOT_PRINT when saving.
     */
    public static final String LOGO_PRINT = "在面单上打印快递公司图标";
    public static final String LOGO_NOT_PRINT = "不打印图标";
    private static String[] LOGO_IF_PRINT = {"在面单上打印快递公司图标", "不打印图标"};
    private static String[] ACCOUNT_TYPES = {"淘宝账号", "菜鸟账号"};
    private static final String[] EMS_SERVER_TYPE = {"EMS", "EMS快递包裹"};
    private int type = -1;

    /**
     * The company code sent with every request here. It comes from the intent or from the company
     * picker result, and setEleType and the template queries depend on it.
     */
    private String comcode;
    private String chName;
    /**
     * Enabled state of the saved record in change mode. It decides the switch's starting position
     * and whether the saved rows are rebuilt.
     */
    private boolean open;
    /**
     * JSON string of the saved settings. It is parsed for the account fields in caiNiao mode and
     * handed to getItemsByValue in net-point mode.
     */
    private String value;
    private Handler handler;
    private Runnable closeTask;
    private String url;

    /**
     * Request codes for the company picker and for the authorisation web view. onActivityResult
     * tells the two results apart by these codes.
     */
    private static final int REQUESTCODE_CHOOSE_COMPANY = 2;
    private static final int REQUESTCODE_CHOOSE_TAOBAO = 3;
    /**
     * Identity of the bound account. It comes from the saved value, from checkIfBind, or from an
     * authorisation result, and it is sent with net-point checks, address queries and caiNiao
     * saves.
     */
    private String partnerId;
    private String partnerName;
    /**
     * Bluetooth templates returned by the "notelist" query. It is cleared whenever the company
     * changes, so the next tap on mModel fetches them again.
     */
    private List<BlueToothTemplateInfo> templatesList;
    /**
     * Id of the chosen cloud print model, sent as "tempid". chooseCloudPrintModel, findIdByName
     * and hasUseableTemp all write it.
     */
    private String tempId;
    private AlertDialog deleteConfirmDialog;
    /**
     * Records whether the switch was on at save time. add() reads it after success to decide
     * whether to open the printer guide.
     */
    private boolean isToOpen;
    private boolean auth;
    /**
     * Net points returned by checkValidateInfo. When it is null or empty, a tap on the net-point
     * row fetches the list before showing it.
     */
    private String[] netPointStringArray;
    private int eleType;
    /**
     * Set true once checkValidateInfo succeeds or when a saved account record is loaded. While it
     * is false, getCreateOrUpdateParams will not build a caiNiao save and shows the apply dialog
     * instead.
     */
    private boolean caiNiaoOpen;
    private StandardItem nickName;
    private StandardItem netPointItem;
    private boolean printLogo;
    private StandardItem caiNiaoServiceType;
    private AlertDialog applyCaiNiaoAccountDilaog;
    private String tbNet;
    private String tbType;
    /**
     * Id of the chosen Bluetooth template, sent as "appTempId". It is set by getDefaultTemplate or
     * by the template dialog, and in change mode it comes from the intent.
     */
    private String appTempId;
    //用户使用模板的id，只在修改公司时用到
    private String userTempId;
    private WheelDialogNew ifPrintLogoDialog;
    private MineYesOrNotDialog toTaoBaoAuthDialog;

    private WheelDialogNew chooseCaiNiaoServiceTypeDialog;

    /**
     * Cloud print models split by name. Models whose name contains "菜鸟" go to caiNiaoModels and
     * all others go to normalModels, so the model dialog only offers entries that match the
     * current mode.
     */
    private List<CloudPrintModelInfo> caiNiaoModels;
    private List<CloudPrintModelInfo> normalModels;
    private StandardItem caiNiaoAddressItem;
    /**
     * caiNiaoAddress is the upload form that is sent as defAddr, and caiNiaoAddressShow is the
     * form shown in the row.
     */
    private String caiNiaoAddress;
    private String caiNiaoAddressShow;
    /**
     * Parallel arrays: display entry i belongs to upload entry i, and
     * showChooseCaiNiaoAddressDialog relies on this to turn a picked label back into its upload
     * value.
     */
    private String[] caiNiaoAddressUploadArray;
    private String[] caiNiaoAddressShowArray;
    private TextView eleOrderAccountGetGuideTv;
    private String eleOrderAccountGetGuidUrl;
    /**
     * True when the intent already names a company in add mode. The company row then stops opening
     * the picker and the switch starts on.
     */
    private boolean fromExpressBrandNew;
    private AlertDialog companiesDialog;
    private String[] mCompanies;
    private WheelDialogNew eleOrderTypeDialog;
    private WheelDialogNew chooseAccountTypeDialog;
    private StandardItem accountTypeItem;
    /**
     * Server id of the record being edited, and the only record key that delete() sends.
     */
    private String id;
    /**
     * Mode text captured before the type dialog opens, so that choosing the same caiNiao mode
     * again does not pop the account-type dialog.
     */
    private String chooseTypeBeforeChange;
    private boolean isTaoBaoAccount;
    private boolean isCaiNiaoAccount;
    private AlertDialog toTaoBaoDialog;
    /**
     * Prompt built by allHasValue that names the first empty row; createOrSave shows it.
     */
    private String tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperation_setting);
        // Runs right after setContentView and before initPageTitle reads mTitle. The m-prefixed
        // view fields carry @FVBId annotations, and nothing else here assigns them.
        LW.go(this);
        initPageTitle();
        // When the chosen helper is already loaded, the screen fills at once. Otherwise loading
        // runs asynchronously and initData is reached from its success callback, while failure
        // closes the screen.
        if (EleOrderHelperV2.use) {
            if (EleOrderHelperV2.isInit()) {
                initData();
            } else {
                initOrderHelperInfoV2();
            }
        } else {
            if (EleOrderHelper.isInit()) {
                initData();
            } else {
                initOrderHelperInfo();
            }
        }
    }

    private void initPageTitle() {
        mTitle.setText("合作快递设置");
    }

    /**
     * The progress dialog stays up until EleOrderHelperV2 calls back into initSuc or initFail.
     */
    private void initOrderHelperInfoV2() {
        progressShow("正在初始化数据...", false);
        EleOrderHelperV2.init(this);
    }

    /**
     * Legacy chain: net-point rules are fetched only if they are not cached, then the
     * supported-company list is fetched, then EleOrderHelper.init runs, then initData. Failure at
     * either step shows the reason and finishes the activity.
     */
    private void initOrderHelperInfo() {
        progressShow("正在初始化数据...", false);
        if (!EleOrderHelper.isNetPointRulesInit()) {
            CourierHelperApi.getNetPointRules(new CourierHelperApi.GetNetPointRulesCallBack() {
                @Override
                public void getNetPointRulesSuc(String netPointRules) {
                    EleOrderHelper.setNetPointRules(netPointRules);
                    getCaiNiaoInfo();
                }

                @Override
                public void getNetPointRulesFail(String reason) {
                    progressHide();
                    showToast("初始化网点数据失败，" + reason + "。请重试");
                    finish();
                }
            });
        } else {
            getCaiNiaoInfo();
        }
    }

    private void getCaiNiaoInfo() {
        CourierHelperApi.GetCaiNiaoSupportCompany(new CourierHelperApi.GetCaiNiaoSupportCallBack() {
            @Override
            public void getSuc(ArrayList<String> data) {
                progressHide();
                // The helper has to be initialised before initData, because setEleType and the row
                // builders query it.
                EleOrderHelper.init(data);
                initData();
            }

            @Override
            public void getFail(String reason) {
                progressHide();
                showToast("初始化菜鸟数据失败，" + reason + "。请重试");
                finish();
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // A missing extra defaults to 1, so printing is on; only an explicit 0 turns it off. The
        // row text set below is what notPrintLogo checks on save.
        printLogo = intent.getIntExtra("printLogo", 1) == 0 ? false : true;
        if (printLogo) {
            mIfPringLogo.setRightText(LOGO_PRINT);
        } else {
            mIfPringLogo.setRightText(LOGO_NOT_PRINT);
        }
        // The extra "change" means edit mode and any other value means add mode.
        if (type.equals("change")) {
            showDelete();
            this.type = TYPE_CHANGE;
            this.comcode = intent.getStringExtra("comcode");
            // setEleType reads comcode, so it must run after comcode is assigned.
            setEleType();
            this.chName = intent.getStringExtra("chName");
            mTextOffical.setText("*" + chName + "官方模板：");
            mName.setRightText(chName);
            this.value = intent.getStringExtra("value");
            isTaoBaoAccount = intent.getBooleanExtra("isTaoBaoAccount", false);
            isCaiNiaoAccount = intent.getBooleanExtra("isCaiNiaoAccount", false);
            // Restores a saved account binding. The rows are added in order: account type,
            // nickname, net point, then address, each appended to the end of mContainer.
            if (isTaoBaoAccount || isCaiNiaoAccount) {
                addEmptyAccountTypeItem();
                if (isTaoBaoAccount) {
                    accountTypeItem.setRightText(ACCOUNT_TYPE_TAOBAO);
                } else {
                    accountTypeItem.setRightText(ACCOUNT_TYPE_CAINIAO);
                }
                // A saved record with an account already counts as opened, so it can be re-saved
                // without another check.
                caiNiaoOpen = true;
                try {
                    JSONObject valueJson = new JSONObject(value);
                    partnerId = valueJson.optString("partnerId");
                    partnerName = valueJson.optString("partnerName");
                    tbNet = valueJson.optString("tbNet");
                    String defAddr = valueJson.optString("defAddr");
                    // StringUtils.noValue treats an absent value as empty here, so the later
                    // replaceAll calls always get a string.
                    if (StringUtils.noValue(defAddr)) {
                        defAddr = "";
                    }
                    caiNiaoAddress = defAddr;
                    // The display form drops every '#' and '|'. For example, "A#B|C" becomes
                    // "ABC", while caiNiaoAddress keeps the raw form for upload.
                    caiNiaoAddressShow = caiNiaoAddress.replaceAll("#", "").replaceAll("\\|", "");
                    addTaoBaoNickName(partnerName);
                    addNetPointItem(tbNet);
                    addCaiNiaoAddressItem(caiNiaoAddressShow);
                    // Passing false for both flags only refreshes netPointStringArray. In change
                    // mode tbNet keeps its saved value, because the callback overwrites it only in
                    // add mode.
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
            // Runs silently (no toast, no dialog), and inputBack=true writes the name of the
            // template whose id equals appTempId into mModel.
            getBlueToothTemplates(false, true, false);
            // newCompany=false makes the callback select the model whose id equals the saved
            // tempId.
            getCloudPrintModels(false);
        } else {
            this.type = TYPE_ADD;
            hidePrintModel();
            final String comcode = getIntent().getStringExtra("comcode");
            // The company was fixed by the caller. The switch is set on before the listener below
            // is attached, so doIsCheckThings is called directly instead of through the listener.
            if (StringUtils.hasValue(comcode)) {
                fromExpressBrandNew = true;
                this.comcode = comcode;
                final String chName = DBHelper.getShortNameByComcode(this, comcode);
                mTextOffical.setText("*" + chName + "官方模板：");
                // templatesList is cleared so that the Bluetooth template list is fetched again
                // for this company.
                templatesList.clear();
                mName.setRightText(chName);
                getCloudPrintModels(true);
                deleteAddedItem();
                mSwitch.setChecked(true);
                doIsCheckThings();
            }
        }
        // In every other case the switch mirrors the saved open flag. In add mode without a preset
        // company that flag is false.
        if (!fromExpressBrandNew) {
            mSwitch.setChecked(open);
        }
        // Switching on runs the full validation and row set-up; switching off hides the type row,
        // strips the dynamic rows and hides the print part.
        mSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    doIsCheckThings();
                } else {
                    mType.setVisibility(View.GONE);
                    deleteAddedItem();
                    hidePrintModel();
                }
            }
        });
        // In edit mode with the record enabled, net-point rows are rebuilt from the saved value by
        // the helper. The caiNiao rows were already added above, so only the mode text is set for
        // them.
        if (open && this.type == TYPE_CHANGE) {
            mType.setVisibility(View.VISIBLE);
            if (!isTaoBaoAccount && !isCaiNiaoAccount) {
                mType.setRightText(ELE_ORDER_STRING_NET_POINT);
                List<StandardItem> items;
                if (EleOrderHelperV2.use) {
                    items = EleOrderHelperV2.getItemsByValue(value, this, comcode);
                } else {
                    items = EleOrderHelper.getItemsByValue(value, this, comcode, eleType);
                }
                for (StandardItem item : items) {
                    LinearLayout.LayoutParams params = get10TopMarginParams();
                    mContainer.addView(item, params);
                }
            } else {
                mType.setRightText(ELE_ORDER_STRING_CAI_NIAO);
            }
        }
    }

    /**
     * Called whenever the switch turns on. Without a company name or with eleType 7 it shows a
     * toast and posts closeTask to turn the switch back off; otherwise it sets up the rows for the
     * company's default mode.
     */
    private void doIsCheckThings() {
        final String companyName = mName.getRightText();
        if (TextUtils.isEmpty(companyName)) {
            Toast.makeText(CooperationSettingActivity.this, "请先选择快递公司", Toast.LENGTH_SHORT).show();
            handler.postDelayed(closeTask, 100);
        } else {
            setEleType();
            if (eleType == ELE_ORDER_TYPE_CANT) {
                Toast.makeText(CooperationSettingActivity.this, "该快递公司不可启用电子面单", Toast.LENGTH_SHORT).show();
                handler.postDelayed(closeTask, 100);
            } else {
                // A company that allows both modes starts in net-point mode, and the user can
                // switch through the type row.
                if (eleType == ELE_ORDER_TYPE_NET_POINT || eleType == ELE_ORDER_TYPE_BOTH) {
                    mType.setVisibility(View.VISIBLE);
                    mType.setRightText(ELE_ORDER_STRING_NET_POINT);
                    // Preselects the first model of the matching list. If the models have not
                    // arrived yet, the list is empty, and getCloudPrintModels picks one later when
                    // the switch is on.
                    if (normalModels.size() > 0) {
                        chooseCloudPrintModel(normalModels.get(0));
                    }
                    tryShowEleOrderAccountGetGuide();
                    addEmptyEleItem();
                    showPrintModel();
                    getDefaultTemplate();
                } else if (eleType == ELE_ORDER_TYPE_CAI_NIAO) {
                    mType.setVisibility(View.VISIBLE);
                    mType.setRightText(ELE_ORDER_STRING_CAI_NIAO);
                    if (caiNiaoModels.size() > 0) {
                        chooseCloudPrintModel(caiNiaoModels.get(0));
                    }
                    tryShowEleOrderAccountGetGuide();
                    showPrintModel();
                    getDefaultTemplate();
                    // In caiNiao mode only an empty account-type row is added. The nickname, net
                    // point and address rows come after the user picks an account type.
                    addEmptyAccountTypeItem();
                }
            }
        }
    }

    /**
     * The row is created once and reused. Each call appends it at the end, so callers remove it
     * first through deleteAddedItem.
     */
    private void addCaiNiaoAddressItem(String caiNiaoAddress) {
        if (caiNiaoAddressItem == null) {
            caiNiaoAddressItem = new StandardItem(this);
            caiNiaoAddressItem.setLeftText("菜鸟默认地址");
            caiNiaoAddressItem.setArrowShow(true);
            caiNiaoAddressItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The address list is loaded lazily: the first tap fetches it and opens the
                    // dialog, and later taps reuse the cached arrays.
                    if (caiNiaoAddressShowArray == null || caiNiaoAddressShowArray.length == 0) {
                        getCaiNiaoAddressArray(false, true);
                    } else {
                        showChooseCaiNiaoAddressDialog();
                    }
                }
            });
        }
        caiNiaoAddressItem.setRightText(caiNiaoAddress);
        LinearLayout.LayoutParams params = get10TopMarginParams();
        mContainer.addView(caiNiaoAddressItem, mContainer.getChildCount(), params);
    }

    /**
     * Needs partnerId and a non-empty net-point row, and stops with a toast if either is missing.
     * addItem selects and appends the first address; showDialog wraps the call in a progress
     * dialog and opens the picker afterwards.
     */
    private void getCaiNiaoAddressArray(final boolean addItem, final boolean showDialog) {
        JSONObject getCaiNiaoAddressValueJson = new JSONObject();
        try {
            if (StringUtils.noValue(partnerId)) {
                showToast("没有partnerId");
                return;
            } else {
                getCaiNiaoAddressValueJson.put("partnerId", partnerId);
            }
            getCaiNiaoAddressValueJson.put("com", comcode);
            // netPointItem must already exist here, so callers reach this only after
            // addNetPointItem has run.
            if (StringUtils.noValue(netPointItem.getRightText())) {
                showToast("没有tbNet");
                return;
            } else {
                getCaiNiaoAddressValueJson.put("tbNet", EncodeHelper.encode(netPointItem.getRightText()));
            }
            // The platform is "taobao" only when the account row reads ACCOUNT_TYPE_TAOBAO. An
            // empty or other value sends "cainiao".
            if (isChooseTaoBaoAccount()) {
                getCaiNiaoAddressValueJson.put("net", "taobao");
            } else {
                getCaiNiaoAddressValueJson.put("net", "cainiao");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (showDialog) {
            progressShow("正在获取菜鸟地址...");
        }
        CourierHelperApi.getCaiNiaoAddress(comcode, getCaiNiaoAddressValueJson.toString(), new CourierHelperApi.GetCaiNiaoAddressCallBack() {
            @Override
            public void getCaiNiaoAddressSuc(String[] addressUploadArray, String[] addressShowArray) {
                caiNiaoAddressUploadArray = addressUploadArray;
                caiNiaoAddressShowArray = addressShowArray;
                if (addItem) {
                    // The first address becomes the default, and its upload form is kept in
                    // caiNiaoAddress.
                    caiNiaoAddress = addressUploadArray[0];
                    addCaiNiaoAddressItem(addressShowArray[0]);
                }
                if (showDialog) {
                    progressHide();
                    showChooseCaiNiaoAddressDialog();
                }
            }

            @Override
            public void getCaiNiaoAddressFail(String reason) {
                if (showDialog) {
                    progressHide();
                }
                // On failure an empty address row is still added, so allHasValue later asks the
                // user to choose it.
                if (addItem) {
                    addCaiNiaoAddressItem("");
                }
                showToast("获取菜鸟地址失败，" + reason);
            }
        });
    }

    /**
     * Maps the picked label back to its upload value by index. With duplicate labels, the first
     * match wins because of the break.
     */
    private void showChooseCaiNiaoAddressDialog() {
        WheelDialogNew chooseCaiNiaoAddressDialog = new WheelDialogNew(this, caiNiaoAddressShowArray);
        chooseCaiNiaoAddressDialog.setDialogTitle("请选择菜鸟默认地址");
        chooseCaiNiaoAddressDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
            @Override
            public void onEnsureClick(String currentItem) {
                caiNiaoAddressItem.setRightText(currentItem);
                for (int i = 0; i < caiNiaoAddressShowArray.length; i++) {
                    if (caiNiaoAddressShowArray[i].equals(currentItem)) {
                        caiNiaoAddress = caiNiaoAddressUploadArray[i];
                        break;
                    }
                }
            }
        });
        chooseCaiNiaoAddressDialog.show();
    }

    /**
     * The lists are cleared before the request and again in the callback, so a slow earlier
     * response cannot leave stale entries mixed in.
     */
    private void getCloudPrintModels(final boolean newCompany) {
        caiNiaoModels.clear();
        normalModels.clear();
        CourierHelperApi.getCloudPrintModels(comcode, new CourierHelperApi.GetCloudPrintModelsCallBack() {
            @Override
            public void getCloudPrintModelsSuc(List<CloudPrintModelInfo> list) {
                caiNiaoModels.clear();
                normalModels.clear();
                for (int i = 0; i < list.size(); i++) {
                    CloudPrintModelInfo modelInfo = list.get(i);
                    // For example, a model named "菜鸟标准模板" goes to caiNiaoModels, while "标准模板" goes
                    // to normalModels.
                    if (modelInfo.name.contains("菜鸟")) {
                        caiNiaoModels.add(modelInfo);
                    } else {
                        normalModels.add(modelInfo);
                    }
                    // In edit mode the saved tempId is restored by matching ids, and it is also
                    // written into the row text.
                    if (!newCompany && tempId.equals(modelInfo.id)) {
                        chooseCloudPrintModel(modelInfo);
                    }
                }
                // After a company change, the first model of the current mode is chosen only if
                // the switch is already on.
                if (newCompany && mSwitch.isChecked()) {
                    setFirstCloudPrintModel();
                }
            }

            @Override
            public void getCloudPrintModelsFail(String reason) {
            }
        });
    }

    /**
     * The only place that sets both the row text and tempId together from a model.
     */
    private void chooseCloudPrintModel(CloudPrintModelInfo cloudPrintModelInfo) {
        mCloudPrintModel.setRightText(cloudPrintModelInfo.name);
        tempId = cloudPrintModelInfo.id;
    }

    /**
     * Picks from caiNiaoModels or normalModels according to mType's text, and leaves tempId
     * unchanged when that list is empty.
     */
    private void setFirstCloudPrintModel() {
        if (mType.getRightText().equals(ELE_ORDER_STRING_CAI_NIAO)) {
            if (caiNiaoModels.size() != 0) {
                chooseCloudPrintModel(caiNiaoModels.get(0));
            }
        } else {
            if (normalModels.size() != 0) {
                chooseCloudPrintModel(normalModels.get(0));
            }
        }
    }

    /**
     * Asks whichever helper is active for the company's code and builds the dialog choices from
     * it. For example, code 4 gives the net-point mode followed by the caiNiao mode. Code 7 leaves
     * ELE_ORDER_TYPES as it was.
     */
    private void setEleType() {
        if (EleOrderHelperV2.use) {
            eleType = EleOrderHelperV2.getEleType(comcode);
        } else {
            eleType = EleOrderHelper.getEleType(comcode);
        }
        if (eleType == ELE_ORDER_TYPE_CAI_NIAO) {
            ELE_ORDER_TYPES = new String[]{ELE_ORDER_STRING_CAI_NIAO};
        } else if (eleType == ELE_ORDER_TYPE_NET_POINT) {
            ELE_ORDER_TYPES = new String[]{ELE_ORDER_STRING_NET_POINT};
        } else if(eleType==ELE_ORDER_TYPE_BOTH){
            ELE_ORDER_TYPES = new String[]{ELE_ORDER_STRING_NET_POINT, ELE_ORDER_STRING_CAI_NIAO};
        }
    }


    /**
     * Fetches the "findmytemp" list for the company. Only the first entry is used, setting
     * appTempId and mModel; an empty list leaves both unchanged.
     */
    private void getDefaultTemplate() {
        String[] keys = new String[]{"method", "company"};
        String[] values = new String[]{"findmytemp", comcode};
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
     * Asks "kuaidiExtList" for a guide link. Only a response whose data holds "url" stores the
     * link and inserts the guide text under the type row.
     */
    private void tryShowEleOrderAccountGetGuide() {
        if (!TextUtils.isEmpty(comcode)) {
            String[] keys = new String[]{"method", "comcode"};
            String[] values = new String[]{"kuaidiExtList", comcode};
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
     * Scans for mType and inserts the guide TextView directly after it, at index i + 1. The view
     * is built once, so its label keeps the company name that was current when it was first built.
     * deleteAddedItem removes it.
     */
    private void addTextUnderOpenEleItem() {
        //在电子面单选项下添加文字"如何获取xx面单账号？"
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View childAt = mContainer.getChildAt(i);
            if (childAt == mType) {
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
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = ToolUtil.dp2px(10);
                mContainer.addView(eleOrderAccountGetGuideTv, i + 1, params);
            }
        }
    }

    /**
     * Only edit mode shows this title-bar action; tapping it goes through the confirm dialog to
     * delete().
     */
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
     * showToast controls failure and empty toasts, inputBack restores mModel from appTempId, and
     * showDialog shows progress and opens the picker once the data arrives. An empty response
     * leaves the previous templatesList untouched.
     */
    private void getBlueToothTemplates(final boolean showToast, final boolean inputBack, final boolean showDialog) {
        String[] keys = new String[]{"method", "company"};
        String[] values = new String[]{"notelist", comcode};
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
                    templatesList.clear();
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject templateJson = dataArray.optJSONObject(i);
                        BlueToothTemplateInfo bttInfo = new BlueToothTemplateInfo();
                        bttInfo.name = templateJson.optString("name");
                        bttInfo.id = templateJson.optString("id");
                        // Matching on appTempId restores the saved Bluetooth template name in edit
                        // mode without the user picking it.
                        if (bttInfo.id.equals(appTempId) && inputBack) {
                            mModel.setRightText(bttInfo.name);
                        }
                        templatesList.add(bttInfo);
                    }
                    if (showDialog) {
                        showChooseBlueToothTemplateDialog();
                    }
                } else if (showToast) {
                    Toast.makeText(CooperationSettingActivity.this, "没有蓝牙打印模板", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void hideDelete() {
        mDelete.setVisibility(View.GONE);
    }

    @FVBId(R.id.activity_title_back)
    @Click
    private ImageButton mBack;

    @FVBId(R.id.activity_title_text_right)
    @Click
    private TextView mDelete;

    @FVBId(R.id.activity_title_text)
    private TextView mTitle;

    @FVBId(R.id.coop_setting_container)
    private LinearLayout mContainer;

    @FVBId(R.id.coop_setting_text_offical)
    private TextView mTextOffical;

    @FVBId(R.id.coop_setting_name)
    @Click
    private StandardItem mName;

    @FVBId(R.id.coop_setting_open)
    private StandardItem mOpen;

    @FVBId(R.id.switch_button)
    private SwitchButton mSwitch;

    @FVBId(R.id.coop_setting_print_part)
    private LinearLayout mPrintPart;

    @FVBId(R.id.coop_setting_print_model)
    @Click
    private StandardItem mModel;

    @FVBId(R.id.coop_setting_print_cloud_print_model)
    @Click
    private StandardItem mCloudPrintModel;

    @FVBId(R.id.coop_setting_print_if_print_logo)
    @Click
    private StandardItem mIfPringLogo;

    @FVBId(R.id.coop_setting_type)
    @Click
    private StandardItem mType;

    @FVBId(R.id.coop_setting_bottom)
    private LinearLayout mBottom;

    @FVBId(R.id.coop_setting_save)
    @Click
    private TextView mSave;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.activity_title_text_right:
                showConfirmDeleteDialog();
                break;
            case R.id.coop_setting_name:
                // The company can be changed only in add mode when the caller did not fix it.
                if (type == TYPE_ADD && !fromExpressBrandNew) {
                    showCompany();
                }
                break;

            case R.id.coop_setting_print_cloud_print_model:
                showChooseCloutPrintModelDialog();
                break;

            case R.id.coop_setting_print_if_print_logo:
                // Built once, because the choices never change. The selection only sets the row
                // text, and save reads that text.
                if (ifPrintLogoDialog == null) {
                    ifPrintLogoDialog = new WheelDialogNew(this, LOGO_IF_PRINT);
                    ifPrintLogoDialog.setDialogTitle("请选择是否打印快递公司图标");
                    ifPrintLogoDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                        @Override
                        public void onEnsureClick(String currentItem) {
                            mIfPringLogo.setRightText(currentItem);
                        }
                    });
                }
                ifPrintLogoDialog.show();
                break;

            case R.id.coop_setting_print_model:
                // The template list is fetched on first use. getBlueToothTemplates opens the
                // dialog itself once the data arrives.
                if (templatesList == null || templatesList.size() == 0) {
                    getBlueToothTemplates(true, false, true);
                } else {
                    showChooseBlueToothTemplateDialog();
                }
                break;

            case R.id.coop_setting_save:
                // The switch state is captured before saving so that the success path of add()
                // knows whether to offer the printer guide.
                if (isUse()) {
                    isToOpen = true;
                } else {
                    isToOpen = false;
                }
                createOrSave();
                break;
            case R.id.coop_setting_type:
                // Remembered so the caiNiao branch of the type dialog can tell a real change of
                // mode from picking the same one again.
                chooseTypeBeforeChange = mType.getRightText();
                showChooseEleOrderTypeDialog();
                break;
        }
    }

    /**
     * Offers only the model names of the current mode. isCaiNiao is captured here so the id lookup
     * searches the same list the dialog showed.
     */
    private void showChooseCloutPrintModelDialog() {
        String[] models;
        boolean isCaiNiao;
        if (mType.getRightText().equals(ELE_ORDER_STRING_CAI_NIAO)) {
            models = new String[caiNiaoModels.size()];
            for (int i = 0; i < caiNiaoModels.size(); i++) {
                models[i] = caiNiaoModels.get(i).name;
            }
            isCaiNiao = true;
        } else {
            models = new String[normalModels.size()];
            for (int i = 0; i < normalModels.size(); i++) {
                models[i] = normalModels.get(i).name;
            }
            isCaiNiao = false;
        }
        WheelDialogNew wheelDialog = new WheelDialogNew(CooperationSettingActivity.this, models);
        wheelDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
            @Override
            public void onEnsureClick(String currentItem) {
                mCloudPrintModel.setRightText(currentItem);
                findIdByName(currentItem, isCaiNiao);
            }
        });
        wheelDialog.show();
    }

    /**
     * No break, so the last model with the picked name wins. For example, two models both named
     * "A" with ids 1 and 2 leave tempId as 2.
     */
    private void findIdByName(String currentItem, boolean isCaiNiao) {
        if (isCaiNiao) {
            for (int i = 0; i < caiNiaoModels.size(); i++) {
                CloudPrintModelInfo caiNiaoInfo = caiNiaoModels.get(i);
                if (caiNiaoInfo.name.equals(currentItem)) {
                    tempId = caiNiaoInfo.id;
                }
            }
        } else {
            for (int i = 0; i < normalModels.size(); i++) {
                CloudPrintModelInfo normalInfo = normalModels.get(i);
                if (normalInfo.name.equals(currentItem)) {
                    tempId = normalInfo.id;
                }
            }
        }
    }


    /**
     * Lists every template by name. On confirm, the first template with that name supplies
     * appTempId.
     */
    private void showChooseBlueToothTemplateDialog() {
        int size = templatesList.size();
        String[] templatesStrArray = new String[size];
        for (int i = 0; i < size; i++) {
            templatesStrArray[i] = templatesList.get(i).name;
        }
        WheelDialogNew templatesDialog = new WheelDialogNew(this, templatesStrArray);
        templatesDialog.setDialogTitle("请选择蓝牙打印模板");
        templatesDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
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

    /**
     * The dialog is built once per chosen company, so it keeps the ELE_ORDER_TYPES array that was
     * in place when it was first shown for that company.
     */
    private void showChooseEleOrderTypeDialog() {
        if (eleOrderTypeDialog == null) {
            eleOrderTypeDialog = new WheelDialogNew(this, ELE_ORDER_TYPES);
            eleOrderTypeDialog.setDialogTitle("请选择电子面单类型");
            eleOrderTypeDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                @Override
                public void onEnsureClick(String currentItem) {
                    mType.setRightText(currentItem);
                    // Net-point mode rebuilds the helper rows and the guide link. CaiNiao mode
                    // starts with an empty account-type row, and the account dialog opens only
                    // when the mode actually changed.
                    if (currentItem.equals(ELE_ORDER_STRING_NET_POINT)) {
                        deleteAddedItem();
                        addEmptyEleItem();
                        tryShowEleOrderAccountGetGuide();
                    } else if (currentItem.equals(ELE_ORDER_STRING_CAI_NIAO)) {
                        deleteAddedItem();
                        addEmptyAccountTypeItem();
                        if (!currentItem.equals(chooseTypeBeforeChange)) {
                            showChooseAccountTypeDialog();
                        }
                    }
                    // The cloud print model is re-chosen so that tempId matches the newly selected
                    // mode.
                    setFirstCloudPrintModel();
                }
            });
        }
        eleOrderTypeDialog.show();
    }

    /**
     * The row is reused and its text reset to "", so isChooseTaoBaoAccount returns false until the
     * user picks a type again.
     */
    private void addEmptyAccountTypeItem() {
        if (accountTypeItem == null) {
            accountTypeItem = new StandardItem(this);
            accountTypeItem.setArrowShow(true);
            accountTypeItem.setLeftText("绑定账号类型");
            accountTypeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showChooseAccountTypeDialog();
                }
            });
        }
        accountTypeItem.setRightText("");
        LinearLayout.LayoutParams params = get10TopMarginParams();
        mContainer.addView(accountTypeItem, params);
    }

    /**
     * Built once, since ACCOUNT_TYPES is fixed. deleteAddedItem(true) keeps the account row but
     * drops the nickname, net point and address rows, and checkIfBind rebuilds them for the new
     * account type.
     */
    private void showChooseAccountTypeDialog() {
        if (chooseAccountTypeDialog == null) {
            chooseAccountTypeDialog = new WheelDialogNew(this, ACCOUNT_TYPES);
            chooseAccountTypeDialog.setDialogTitle("请选择绑定账号类型");
            chooseAccountTypeDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                @Override
                public void onEnsureClick(String currentItem) {
                    accountTypeItem.setRightText(currentItem);
                    deleteAddedItem(true);
                    checkIfBind();
                }
            });
        }
        chooseAccountTypeDialog.show();
    }

    /**
     * Asks "taobaobanding" whether an account of the chosen platform is bound. A bound account
     * with both partner fields non-empty adds the nickname and then the net point and address
     * rows; no data or a failed request opens the authorisation dialog.
     */
    private void checkIfBind() {
        HttpParams params = new HttpParams();
        params.put("method", "taobaobanding");
        if (isChooseTaoBaoAccount()) {
            params.put("platform", "taobao");
        } else {
            params.put("platform", "cainiao");
        }
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                JSONArray dataArray = json.optJSONArray("data");
                if (dataArray != null && dataArray.length() != 0) {
                    JSONObject jsonObject = dataArray.optJSONObject(0);
                    partnerId = jsonObject.optString("partnerId");
                    partnerName = jsonObject.optString("partnerName");
                    if (!TextUtils.isEmpty(partnerId) && !TextUtils.isEmpty(partnerName)) {
                        addTaoBaoNickName(partnerName);
                        checkComIfOpenEleOrder(true, false);
                    }
                } else {
                    showTaoBaoAuthDialog();
                }
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                Toast.makeText(CooperationSettingActivity.this, "检查是否绑定失败\r\n" + info, Toast.LENGTH_SHORT).show();
                showTaoBaoAuthDialog();
            }
        });
    }

    /**
     * Built anew on each call, so the title and button reflect the current account type. The
     * result returns through REQUESTCODE_CHOOSE_TAOBAO.
     */
    private void showTaoBaoAuthDialog() {
        toTaoBaoDialog = new AlertDialog.Builder(this).setTitle("使用菜鸟电子面单需要先通过" + (isChooseTaoBaoAccount() ? "淘宝" : "菜鸟") + "授权").setPositiveButton("登陆" + (isChooseTaoBaoAccount() ? "淘宝" : "菜鸟") + "授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(CooperationSettingActivity.this, EleOrderAuthWebView.class);
                intent.putExtra("isTaoBao", isChooseTaoBaoAccount());
                startActivityForResult(intent, REQUESTCODE_CHOOSE_TAOBAO);
            }
        }).create();
        toTaoBaoDialog.show();
    }

    /**
     * Built once and reused; only the positive button starts the delete request.
     */
    private void showConfirmDeleteDialog() {
        if (deleteConfirmDialog == null) {
            deleteConfirmDialog = new AlertDialog.Builder(this).setTitle("确认删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    delete();
                }
            }).setNegativeButton("取消", null).create();
        }
        deleteConfirmDialog.show();
    }

    /**
     * The rows supplied by the helper are switched to edit type, so allHasValue asks the user to
     * fill them in ("填写") instead of choosing ("选择").
     */
    private void addEmptyEleItem() {
        List<StandardItem> shouldAddItem;
        if (EleOrderHelperV2.use) {
            shouldAddItem = EleOrderHelperV2.getShouldAddItem(comcode, this);
        } else {
            shouldAddItem = EleOrderHelper.getShouldAddItem(comcode, this, eleType);
        }
        for (StandardItem item : shouldAddItem) {
            item.setEditType();
            LinearLayout.LayoutParams params = get10TopMarginParams();
            mContainer.addView(item, params);
        }
    }

    private void deleteAddedItem() {
        deleteAddedItem(false);
    }

    /**
     * Rows titled "快递公司", "电子面单" and "电子面单类型" always stay, and isAccountChange also keeps
     * "绑定账号类型". Every other StandardItem and the guide TextView are removed. For example, [快递公司,
     * 电子面单, 电子面单类型, 所属网点, guide] leaves the first three.
     */
    private void deleteAddedItem(boolean isAccountChange) {
        List<View> shouldDeleteItems = new ArrayList<>();
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            boolean shouldDelete;
            View childAt = mContainer.getChildAt(i);
            if (childAt instanceof StandardItem) {
                String title = ((StandardItem) childAt).getLeftText();
                if (isAccountChange) {
                    if (title.equals("快递公司") || title.equals("电子面单") || title.equals("电子面单类型") || title.equals("绑定账号类型")) {
                        shouldDelete = false;
                    } else {
                        shouldDelete = true;
                    }
                } else {
                    if (title.equals("快递公司") || title.equals("电子面单") || title.equals("电子面单类型")) {
                        shouldDelete = false;
                    } else {
                        shouldDelete = true;
                    }
                }
                if (shouldDelete) {
                    shouldDeleteItems.add(childAt);
                }
            } else if (childAt == eleOrderAccountGetGuideTv) {
                shouldDeleteItems.add(childAt);
            }
        }
        // Removal happens after the scan, because removing during the index loop would shift
        // children and skip some of them.
        for (int j = 0; j < shouldDeleteItems.size(); j++) {
            mContainer.removeView(shouldDeleteItems.get(j));
        }
    }

    /**
     * Forwards the caller's "alreadySetCompanies" extra unchanged to the picker, and the result
     * comes back under REQUESTCODE_CHOOSE_COMPANY.
     */
    private void showCompany() {
        Intent intent = new Intent(this, ChooseCompanyActivity.class);
        intent.putExtra("from", "coop");
        intent.putExtra("alreadySetCompanies", getIntent().getStringExtra("alreadySetCompanies"));
        startActivityForResult(intent, REQUESTCODE_CHOOSE_COMPANY);
    }

    private void createOrSave() {
        String companyName = mName.getRightText();
        if (TextUtils.isEmpty(companyName)) {
            Toast.makeText(CooperationSettingActivity.this, "请选择快递公司", Toast.LENGTH_SHORT).show();
        } else {
            // Row completeness is checked only when enabling, because a disabled save sends no row
            // values.
            if (isUse() && !allHasValue()) {
                Toast.makeText(CooperationSettingActivity.this, tips, Toast.LENGTH_SHORT).show();
            } else {
                // Add and change modes both go through add(); only the progress message differs,
                // and getCreateOrUpdateParams picks the act from type.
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
    }

    private boolean isUse() {
        return mSwitch.isChecked();
    }

    /**
     * A null from getCreateOrUpdateParams means an authorisation or apply dialog has taken over,
     * so nothing is posted.
     */
    private void add() {
        final HttpParams params = getCreateOrUpdateParams();
        if (params == null) {
            return;
        }
        RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                if (type == TYPE_ADD) {
                    Toast.makeText(CooperationSettingActivity.this, "添加合作快递公司成功", Toast.LENGTH_SHORT).show();
                } else if (type == TYPE_CHANGE) {
                    Toast.makeText(CooperationSettingActivity.this, "修改合作快递公司成功", Toast.LENGTH_SHORT).show();
                }
                // After an enabling save, the printer guide opens when DetailPlusActivity.printer
                // reports no connection, and then this screen finishes.
                if (isToOpen && !DetailPlusActivity.printer.isConnected()) {
                    Intent intent = new Intent(CooperationSettingActivity.this, PrinterGuidePage.class);
                    CooperationSettingActivity.this.startActivity(intent);
                }
                progressHide();
                finish();
                ToggleLog.d("saveValidateInfo", "result=" + json.toString());
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                String code = getCode();
                String type = getType();
                // Code "610" with a type asks for re-authorisation. Type "cainiao" opens the web
                // view with isTaoBao false, and any other type opens it with true.
                if (code != null && code.equals("610") && type != null) {
                    showToAuthDialog(type.equals("cainiao"));
                } else {
                    Toast.makeText(CooperationSettingActivity.this, info, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The dialog and its listener are built on the first call and reused after that.
     */
    private void showToAuthDialog(final boolean isCaiNiao) {
        if (toTaoBaoAuthDialog == null) {
            toTaoBaoAuthDialog = new MineYesOrNotDialog(this);
            toTaoBaoAuthDialog.setDialogTitle("菜鸟电子面单需要重新认证");
            toTaoBaoAuthDialog.setLeftButtonText("取消");
            toTaoBaoAuthDialog.setRightButtonText("去认证");
            toTaoBaoAuthDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    Intent intent = new Intent(CooperationSettingActivity.this, EleOrderAuthWebView.class);
                    intent.putExtra("isTaoBao", !isCaiNiao);
                    startActivityForResult(intent, REQUESTCODE_CHOOSE_TAOBAO);
                }
            });
        }
        toTaoBaoAuthDialog.show();
    }

    /**
     * Lists up to 99 "notelist" templates from offset 0, filtered by a keyword that depends on the
     * switch. The company code is looked up from the displayed company name. add() runs only when
     * hasUseableTemp finds a match.
     */
    private void getTempId() {
        try {
            boolean open = isUse();
            String url = Constant.host + Constant.path;
            HttpParams getTempIdParams = new HttpParams();
            getTempIdParams.put("method", "notelist");
            if (EleOrderHelperV2.use) {
                getTempIdParams.put("company", EleOrderHelperV2.getComcode(mName.getRightText()));
            } else {
                getTempIdParams.put("company", EleOrderHelper.getComcode(mName.getRightText()));
            }
            getTempIdParams.put("offset", "0");
            getTempIdParams.put("limit", "99");
            // The keyword is URL-encoded as UTF-8 before being put into the params.
            getTempIdParams.put("keyword", URLEncoder.encode(open ? "电子面单" : "普通面单", "UTF-8"));
            RxVolleyHttpHelper.get(url, getTempIdParams, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject json) {
                    super.suc(json);
                    if (hasUseableTemp(json)) {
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
     * When enabling, it takes the first name containing "电子面单" but not "菜鸟"; when disabling, the
     * first name without "电子面单". For example, ["菜鸟电子面单", "电子面单A"] with the switch on selects
     * "电子面单A". A match also writes tempId.
     */
    private boolean hasUseableTemp(JSONObject json) {
        boolean found = false;
        JSONArray tempArray = json.optJSONArray("data");
        if (tempArray != null) {
            if (isUse()) {
                for (int i = 0; i < tempArray.length(); i++) {
                    JSONObject tempJson = tempArray.optJSONObject(i);
                    String name = tempJson.optString("name");
                    if (name.contains("电子面单")) {
                        if (!name.contains("菜鸟")) {
                            tempId = tempJson.optString("id");
                            found = true;
                            break;
                        }
                    }
                }
            } else {
                for (int i = 0; i < tempArray.length(); i++) {
                    JSONObject tempJson = tempArray.optJSONObject(i);
                    String name = tempJson.optString("name");
                    if (!name.contains("电子面单")) {
                        tempId = tempJson.optString("id");
                        found = true;
                        break;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Builds {"type":"COMAUTH","params":{...}} and posts it under "param". The act is
     * saveValidateInfo in add mode and updValidateInfo in change mode.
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
            // When disabled, only com (and status in change mode) is sent; templates, logo and
            // account fields are added only when enabled.
            if (isUse()) {
                paramsJson.put("tempid", tempId);
                paramsJson.put("appTempId", appTempId);
                if (notPrintLogo()) {
                    paramsJson.put("logo", "0");
                } else {
                    paramsJson.put("logo", "1");
                }
                // A caiNiao save needs a visible, filled nickname row and an opened account.
                // Otherwise the progress dialog is hidden and the matching dialog is shown instead
                // of posting.
                if (isCaiNiao()) {
                    if (shouldShowTaoBaoDialog()) {
                        progressHide();
                        showTaoBaoAuthDialog();
                        return null;
                    } else {
                        if (!caiNiaoOpen) {
                            progressHide();
                            showApplyCaiNiaoAccountDialog();
                            return null;
                        } else {
                            if (isChooseTaoBaoAccount()) {
                                paramsJson.put("net", "taobao");
                            } else {
                                paramsJson.put("net", "cainiao");
                            }
                            paramsJson.put("partnerName", EncodeHelper.encode(partnerName));
                            paramsJson.put("partnerId", partnerId);
                            paramsJson.put("tbNet", EncodeHelper.encode(netPointItem.getRightText()));
                            paramsJson.put("defAddr", getCaiNiaoAddress());
                            // tbType is sent only when the displayed company name is exactly
                            // "EMS", the only case in which the service-type row exists.
                            if (isEMS()) {
                                paramsJson.put("tbType", EncodeHelper.encode(caiNiaoServiceType.getRightText()));
                            }
                        }
                    }
                } else {
                    // Net-point mode converts every row except the fixed three into request fields
                    // through the active helper's changeToParmas, keyed by the row's left text.
                    for (int i = 0; i < mContainer.getChildCount(); i++) {
                        View view = mContainer.getChildAt(i);
                        if (view instanceof StandardItem) {
                            String leftText = ((StandardItem) view).getLeftText();
                            if (!leftText.equals("快递公司") && !leftText.equals("电子面单") && !leftText.equals("电子面单类型")) {
                                if (EleOrderHelperV2.use) {
                                    EleOrderHelperV2.changeToParmas(comcode, paramsJson, leftText, ((StandardItem) view).getRightText());
                                } else {
                                    EleOrderHelper.changeToParmas(comcode, paramsJson, leftText, ((StandardItem) view).getRightText(), eleType);
                                }
                            }
                        }
                    }
                }
            }
            // For updates, status 0 means enabled and 1 means disabled.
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
     * False while the account row does not exist or reads anything other than ACCOUNT_TYPE_TAOBAO,
     * so callers then fall back to the "cainiao" platform.
     */
    private boolean isChooseTaoBaoAccount() {
        return accountTypeItem == null ? false : accountTypeItem.getRightText().equals("淘宝账号");
    }

    /**
     * Sends the raw upload form of the address, encoded by EncodeHelper, not the cleaned display
     * text.
     */
    private String getCaiNiaoAddress() {
        return EncodeHelper.encode(caiNiaoAddress);
    }


    /**
     * Authorisation is still needed if the nickname row was never created, is detached from its
     * parent, is hidden, or has no name.
     */
    private boolean shouldShowTaoBaoDialog() {
        return isUse() && isCaiNiao() && (nickName == null || nickName.getParent() == null || nickName.getVisibility() == View.GONE || TextUtils.isEmpty(nickName.getRightText()));
    }

    private boolean notPrintLogo() {
        return mIfPringLogo.getRightText().equals(LOGO_NOT_PRINT);
    }

    private boolean isEMS() {
        return mName.getRightText().equals("EMS");
    }

    private boolean isCaiNiao() {
        return mType.getRightText().equals(ELE_ORDER_STRING_CAI_NIAO);
    }

    /**
     * Skips the fixed rows and stops at the first other StandardItem with empty right text. For
     * example, an empty non-edit row "所属网点" sets tips to "请选择所属网点" and returns false.
     */
    private boolean allHasValue() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            String action;
            View child = mContainer.getChildAt(i);
            if (child instanceof StandardItem) {
                String title = ((StandardItem) child).getLeftText();
                if (title.equals("快递公司") || title.equals("电子面单") || title.equals("电子面单类型")) {
                    continue;
                } else {
                    String value = ((StandardItem) child).getRightText();
                    if (TextUtils.isEmpty(value)) {
                        action = "选择";
                        if (((StandardItem) child).isEditType()) {
                            action = "填写";
                        }
                        tips = "请" + action + ((StandardItem) child).getLeftText();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Deletes by record id, and also sends the saved user template id and the company code looked
     * up from the displayed name.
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
            if (EleOrderHelperV2.use) {
                paramsJson.put("com", EleOrderHelperV2.getComcode(mName.getRightText()));
            } else {
                paramsJson.put("com", EleOrderHelper.getComcode(mName.getRightText()));
            }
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
        // A new company resets the switch, the templates and the dynamic rows, then reloads the
        // cloud print models.
        if (requestCode == REQUESTCODE_CHOOSE_COMPANY && RESULT_OK == resultCode) {
            String chooseCompany = data.getStringExtra("company");
            comcode = data.getStringExtra("comcode");
            mTextOffical.setText("*" + chooseCompany + "官方模板：");
            templatesList.clear();
            mName.setRightText(chooseCompany);
            mSwitch.setChecked(false);
            deleteAddedItem();
            eleOrderTypeDialog = null;
            getCloudPrintModels(true);
        } else if (requestCode == REQUESTCODE_CHOOSE_TAOBAO) {
            // Result code 0 carries a URL-encoded JSON "want" extra, and its first "data" element
            // provides partnerId and partnerName. The account rows are then rebuilt: nickname
            // first, then the net point and address through checkComIfOpenEleOrder(true, false).
            if (resultCode == 0) {
                if (data != null) {
                    Toast.makeText(CooperationSettingActivity.this, "获取淘宝授权成功", Toast.LENGTH_SHORT).show();
                    try {
                        String want = URLDecoder.decode(data.getStringExtra("want"), "UTF-8");
                        ToggleLog.d("taobaoweb", "want=" + want);
                        JSONObject jsonObject = new JSONObject(want).optJSONArray("data").optJSONObject(0);
                        jsonObject.optString("net");
                        partnerId = jsonObject.optString("partnerId");
                        partnerName = jsonObject.optString("partnerName");
                        auth = true;
                        deleteAddedItem(true);
                        addTaoBaoNickName(partnerName);
                        checkComIfOpenEleOrder(true, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == 1) {
                // Result code 1 carries a "reason" extra, which is shown as the failure message.
                if (data != null) {
                    String reason = data.getStringExtra("reason");
                    Toast.makeText(CooperationSettingActivity.this, "获取淘宝授权失败，" + reason, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The row is created once and reused. Its label follows the current account type, and it is
     * appended at the end, which addNetPointItem relies on.
     */
    private void addTaoBaoNickName(String partnerName) {
        if (nickName == null) {
            nickName = new StandardItem(this);
        }
        if (isChooseTaoBaoAccount()) {
            nickName.setLeftText("淘宝昵称");
        } else {
            nickName.setLeftText("菜鸟昵称");
        }
        nickName.setRightText(partnerName);
        LinearLayout.LayoutParams params = get10TopMarginParams();
        mContainer.addView(nickName, mContainer.getChildCount(), params);
    }

    /**
     * Posts "checkValidateInfo" with the partner, the platform and the company code looked up from
     * the displayed name. Success marks the account as opened and fills netPointStringArray;
     * addItem appends the net-point row and then fetches the addresses, and showDialog opens the
     * net-point picker.
     */
    private void checkComIfOpenEleOrder(final boolean addItem, final boolean showDialog) {
        try {
            String[] keys = new String[]{"method", "act", "param"};
            JSONObject paramJson = new JSONObject();
            paramJson.put("type", "COMAUTH");
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("partnerId", partnerId);
            paramsJson.put("partnerName", partnerName);
            if (isChooseTaoBaoAccount()) {
                paramsJson.put("net", "taobao");
            } else {
                paramsJson.put("net", "cainiao");
            }
            paramsJson.put("com", DBHelper.getComcodeByChName(this, mName.getRightText()));
            paramJson.put("params", paramsJson);
            String[] values = new String[]{"param", "checkValidateInfo", paramJson.toString()};
            RxVolleyHttpHelper.veryEasyPost(keys, values, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject json) {
                    caiNiaoOpen = true;
                    JSONArray data = json.optJSONArray("data");
                    if (data != null && data.length() != 0) {
                        netPointStringArray = new String[data.length()];
                        for (int i = 0; i < data.length(); i++) {
                            netPointStringArray[i] = data.optString(i);
                        }
                        if (type == TYPE_ADD) {
                            // Only add mode defaults tbNet to the first net point; change mode
                            // keeps the saved one.
                            tbNet = netPointStringArray[0];
                        }
                        if (addItem) {
                            addNetPointItem(tbNet);
                            getCaiNiaoAddressArray(true, false);
                        }
                        if (showDialog) {
                            showChooseNetPointDialog();
                        }
                    } else {
                        Toast.makeText(CooperationSettingActivity.this, "没有网点可选", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void notSuc(String info) {
                    super.notSuc(info);
                    String code = getCode();
                    String type = getType();
                    // Code "500" is read as the account not yet being opened for this company.
                    // Code "610" with a type asks for re-authorisation, and anything else shows
                    // the reason.
                    if ("500".equals(code)) {
                        showApplyCaiNiaoAccountDialog();
                    } else if (code != null && code.equals("610") && type != null) {
                        showToAuthDialog(type.equals("cainiao"));
                    } else {
                        Toast.makeText(CooperationSettingActivity.this, "检查淘宝账号是否开通改公司电子面单失败，" + info, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserted before the last child, which is the nickname row that was just appended. For
     * example, [..., 绑定账号类型, 昵称] becomes [..., 绑定账号类型, 所属网点, 昵称]. An EMS company then adds the
     * service-type row at the same position, just below the net point.
     */
    private void addNetPointItem(String firstNetPoint) {
        if (netPointItem == null) {
            netPointItem = new StandardItem(this);
            netPointItem.setLeftText("所属网点");
            netPointItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        mContainer.addView(netPointItem, mContainer.getChildCount() - 1, params);
        if (isEMS()) {
            addChooseCaiNiaoServerTypeItem();
        }
    }

    /**
     * Built anew on each call from the current netPointStringArray; confirming only sets the row
     * text, which is read at save time.
     */
    private void showChooseNetPointDialog() {
        WheelDialogNew chooseNetPointDailog = new WheelDialogNew(CooperationSettingActivity.this, netPointStringArray);
        chooseNetPointDailog.setDialogTitle("请选择所属网点");
        chooseNetPointDailog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
            @Override
            public void onEnsureClick(String currentItem) {
                netPointItem.setRightText(currentItem);
            }
        });
        chooseNetPointDailog.show();
    }

    /**
     * The row is created once with EMS_SERVER_TYPE[0] as its default, so the tbType sent on save
     * is never empty. Its dialog is built on the first tap.
     */
    private void addChooseCaiNiaoServerTypeItem() {
        if (caiNiaoServiceType == null) {
            caiNiaoServiceType = new StandardItem(this);
            caiNiaoServiceType.setLeftText("菜鸟业务类型");
            caiNiaoServiceType.setRightText(EMS_SERVER_TYPE[0]);
            caiNiaoServiceType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chooseCaiNiaoServiceTypeDialog == null) {
                        chooseCaiNiaoServiceTypeDialog = new WheelDialogNew(CooperationSettingActivity.this, EMS_SERVER_TYPE);
                        chooseCaiNiaoServiceTypeDialog.setDialogTitle("请选择菜鸟业务类型");
                        chooseCaiNiaoServiceTypeDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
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
        // childCount - 1 places it above the last child, normally the nickname row.
        mContainer.addView(caiNiaoServiceType, mContainer.getChildCount() - 1, params);
    }

    @NonNull
    private LinearLayout.LayoutParams get10TopMarginParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ToolUtil.dp2px(10);
        return params;
    }

    /**
     * Built anew on each call so the text follows the account type. The "step" extra of 2 is
     * passed to the web view, and the result comes back through REQUESTCODE_CHOOSE_TAOBAO.
     */
    private void showApplyCaiNiaoAccountDialog() {
        applyCaiNiaoAccountDilaog = new AlertDialog.Builder(this).setTitle("您的" + (isChooseTaoBaoAccount() ? "淘宝" : "菜鸟") + "账号尚未启用" + mName.getRightText().toString() + "菜鸟面单").setPositiveButton("去" + (isChooseTaoBaoAccount() ? "淘宝" : "菜鸟") + "申请菜鸟面单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(CooperationSettingActivity.this, EleOrderAuthWebView.class);
                intent.putExtra("step", 2);
                intent.putExtra("isTaoBao", isChooseTaoBaoAccount());
                startActivityForResult(intent, REQUESTCODE_CHOOSE_TAOBAO);
            }
        }).create();
        applyCaiNiaoAccountDilaog.show();
    }

    @Override
    public void initSuc() {
        progressHide();
        initData();
    }

    @Override
    public void initFail(String reason) {
        progressHide();
        showToast("初始化数据失败，" + reason + "。请重试");
        finish();
    }
}
