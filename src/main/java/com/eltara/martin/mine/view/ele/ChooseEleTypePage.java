/*
 * Lets the user pick how an ele order account is set up for one company code: either as a net
 * point entry, or through web authorization for one of three account types, and either as a new
 * account or to modify an existing one. Setup waits for EleOrderHelperV2 to initialise, then
 * initData shows only the options the company supports. A picked account type is stored as a label
 * in chooseAccountType, and later methods map that label to numeric codes. The flow then either
 * reuses a server-side binding or opens EleOrderAuthWebView, whose result onActivityResult turns
 * into partnerId and partnerName for addNew.
 */
package com.eltara.martin.mine.view.ele;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.VideoPlayWithWebView;
import com.eltara.martin.mine.helper.EleOrderHelperV2;
import com.eltara.martin.mine.model.VideoTutorialsData;
import com.eltara.martin.mine.view.EleOrderAuthWebView;
import com.eltara.martin.mine.view.ele.widget.EleTypeContainer;
import com.eltara.martin.mine.view.ele.widget.EleTypeView;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.ToggleLog;
import com.eltara.widget.BottomMenu;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.WheelDialogNew;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseEleTypePage extends TitleFragmentActivity implements EleOrderHelperV2.InitCallBack {
    /**
     * Request code for EleOrderAuthWebView for every account type; REQUESTCODE_MODIFY_ACCOUNT is
     * used for SetInputNetPointDataPage in modify mode.
     */
    private static final int REQUESTCODE_CHOOSE_TAOBAO = 11;
    private static final int REQUESTCODE_MODIFY_ACCOUNT = 12;

    /**
     * Filled either from an existing binding found on the server or from the auth page's result,
     * and read by addNew.
     */
    private String partnerId, partnerName;

    public static final String KEY_OPERATION_TYPE = "operationType";
    public static final int OPERATION_TYPE_NEW = 0;
    public static final int OPERATION_TYPE_MODIFY = 1;

    /**
     * Values a caller passes under KEY_ACCOUNT_TYPE when modifying. getAccountType returns the
     * same numbers, so the two compare directly; it never returns ACCOUNT_TYPE_NET_POINT.
     */
    public static final String KEY_ACCOUNT_TYPE = "accountType";
    public static final int ACCOUNT_TYPE_CAINIAO_CAINIAO = 0;
    public static final int ACCOUNT_TYPE_CAINIAO_TAOBAO = 1;
    public static final int ACCOUNT_TYPE_NET_POINT = 2;
    public static final int ACCOUNT_TYPE_JD = 3;

    public static final int ELE_ORDER_UNKNOWN = -1;
    public static final int ELE_ORDER_TYPE_BOTH = 4;//既支持淘宝，又支持网点
    public static final int ELE_ORDER_TYPE_CAI_NIAO = 5;//只支持淘宝
    public static final int ELE_ORDER_TYPE_NET_POINT = 6;//只支持网点
    public static final int ELE_ORDER_TYPE_CANT = 7;//都不支持

    public static final String KEY_COMCODE = "comcode";

    private String comcode;

    private int eleType = ELE_ORDER_UNKNOWN;
    private int operationType = 0;

    @FVBId(R.id.page_choose_ele_type_container)
    private EleTypeContainer mEleTypeContainer;

    @FVBId(R.id.page_choose_ele_type_title)
    private TextView mEleTypeTitle;

    @Click
    @FVBId(R.id.page_choose_ele_type_not_support_part_play)
    private RelativeLayout mNotSupportPartPlay;

    @Click
    @FVBId(R.id.page_choose_ele_type_cai_niao)
    private EleTypeView mTypeCaiNiao;

    @Click
    @FVBId(R.id.page_choose_ele_type_net_point)
    private EleTypeView mTypeNetPoint;

    @Click
    @FVBId(R.id.page_choose_ele_type_jd)
    private EleTypeView mTypeJingDong;

    @Click
    @FVBId(R.id.page_choose_ele_type_get_account_guide)
    private TextView mGetAccountGuide;

    @FVBId(R.id.page_choose_ele_type_not_support_part)
    private LinearLayout mNotSupportPart;

    @FVBId(R.id.page_choose_ele_type_not_support_part_title)
    private TextView mNotSupportPartTitle;

    private MineYesOrNotDialog toTaoBaoAuthDialog;
    private WheelDialogNew chooseAccountTypeDialog;
    /**
     * Display labels shown in the bottom menu and stored in chooseAccountType; every type check
     * compares against these strings.
     */
    public static final String ACCOUNT_TYPE_SHOW_CAINIAO = "菜鸟账号";
    public static final String ACCOUNT_TYPE_SHOW_TAOBAO = "淘宝账号";
    public static final String ACCOUNT_TYPE_SHOW_JD = "京东账号";
    private static String[] ACCOUNT_TYPES = {ACCOUNT_TYPE_SHOW_TAOBAO, ACCOUNT_TYPE_SHOW_CAINIAO};

    private String eleOrderAccountGetGuideUrl;

    private BottomMenu chooseAccountTypeMenu;
    /**
     * Label of the last picked account type. It is null until a menu item or the JD option is
     * clicked, and the methods that read it call equals on it, so they rely on such a click having
     * happened first.
     */
    private String chooseAccountType;

    /**
     * Account type the page was opened to modify; it is set only in modify mode, where a missing
     * extra gives -1.
     */
    private int srcAccountType;

    private String caiNiaoAddress;

    private String tbNet;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_choose_ele_type_cai_niao:
                showChooseAccountTypeDialog();
                break;
            case R.id.page_choose_ele_type_jd:
                chooseAccountType = ACCOUNT_TYPE_SHOW_JD;
                disPatchByOperationAndAccount();
                break;
            case R.id.page_choose_ele_type_net_point:
                toSetInfoPage();
                break;
            case R.id.page_choose_ele_type_get_account_guide:
                String title = "如何获取" + getCompanyChName() + "电子面单";
                WebHelper.openWeb(this, eleOrderAccountGetGuideUrl, title);
                break;
            case R.id.page_choose_ele_type_not_support_part_play:
                VideoPlayWithWebView.startAct(this, VideoTutorialsData.getInstance().getVideoUrlByTag("usePaperOrder"));
                break;
        }
    }

    private void disPatchByOperationAndAccount() {
        // Modifying to the same type skips the server check and goes straight to re-authorization.
        // Example: opened with srcAccountType 1 and the TAOBAO label picked, getAccountType gives
        // 1 and toAuthPage runs. A new account, or a changed type, first asks the server for an
        // existing binding.
        if (operationType == OPERATION_TYPE_MODIFY && getAccountType() == srcAccountType) {
            toAuthPage();
        } else {
            tryGetCacheAuthInfo();
        }
    }

    private String getCompanyChName() {
        return DBHelper.getShortNameByComcode(this, comcode);
    }

    private void showChooseAccountTypeDialog() {
        // The menu is built once and reused. Its listener stores the picked label before
        // dispatching, and getAccountType and the other checks depend on that.
        if (chooseAccountTypeMenu == null) {
            chooseAccountTypeMenu = new BottomMenu(this);
            List<String> items = new ArrayList<>();
            items.add(ACCOUNT_TYPE_SHOW_TAOBAO);
            items.add(ACCOUNT_TYPE_SHOW_CAINIAO);
            chooseAccountTypeMenu.setItems(items);
            chooseAccountTypeMenu.setItemClickListener(new BottomMenu.ItemClickListener() {
                @Override
                public void itemClick(String content) {
                    chooseAccountType = content;
                    disPatchByOperationAndAccount();
                }
            });
        }
        chooseAccountTypeMenu.appear();
    }

    private int getAccountType() {
        if (chooseAccountType.equals(ACCOUNT_TYPE_SHOW_CAINIAO)) {
            return ACCOUNT_TYPE_CAINIAO_CAINIAO;
        } else if (chooseAccountType.equals(ACCOUNT_TYPE_SHOW_TAOBAO)) {
            return ACCOUNT_TYPE_CAINIAO_TAOBAO;
        } else if (chooseAccountType.equals(ACCOUNT_TYPE_SHOW_JD)) {
            return ACCOUNT_TYPE_JD;
        }
        return -1;
    }

    private void tryGetCacheAuthInfo() {
        progressShow("正在获取淘宝授权信息...");
        // There are three outcomes: a binding exists and its partner data goes straight to addNew;
        // no binding leads to the auth prompt; or the check fails with only a toast. Each path
        // hides the progress indicator first.
        CourierHelperApi.checkIfBIndTaoBaoAccount(getKeyAccountType(), new CourierHelperApi.CheckIfBIndTaoBaoAccountCallBack() {
            @Override
            public void isBind(String tbPartnerId, String tbPartnerName) {
                progressHide();
                partnerId = tbPartnerId;
                partnerName = tbPartnerName;
                addNew();
            }

            @Override
            public void notBind() {
                progressHide();
                showTaoBaoAuthDialog();
            }

            @Override
            public void checkFail(String reason) {
                progressHide();
                showToast("获取淘宝授权信息失败，" + reason);
            }
        });
    }

    private void addNew() {
        progressShow("正在添加" + getChTextByAccountType() + "电子面单...");
        // Sends the EleOrderAuthWebView numbering from getKeyAccountType, plus whichever partner
        // data the binding check or the auth result stored.
        CourierHelperApi.addEleOrderCaiNiaoTypeNew(comcode, getKeyAccountType(), partnerId, partnerName, new CourierHelperApi.AddEleOrderCallBack() {
            @Override
            public void addEleOrderSuc(ExpressBrandInfo info) {
                progressHide();
                Intent bundle = new Intent();
                bundle.putExtra("info", info);
                showToast((isModify() ? "修改" : "添加") + getChTextByAccountType() + "电子面单成功");
                // In modify mode the new info goes back to the caller with RESULT_OK; otherwise
                // the detail page opens with it under "info". This page closes either way.
                if (isModify()) {
                    setResult(RESULT_OK, bundle);
                } else {
                    bundle.setClass(ChooseEleTypePage.this, EleOrderDetailPage.class);
                    startActivity(bundle);
                }
                finish();
            }

            @Override
            public void addEleOrderFail(String reason) {
                progressHide();
                showToast((isModify() ? "修改" : "添加") + getChTextByAccountType() + "电子面单失败，" + reason);
            }
        });
    }

    private boolean isModify() {
        return operationType == OPERATION_TYPE_MODIFY;
    }

    private void showTaoBaoAuthDialog() {
        // Only a positive button is set, so dismissing the dialog leaves the user on this page
        // with nothing added.
        new AlertDialog.Builder(this).setTitle("使用" + getChTextByAccountType() + "电子面单需要先通过" + getChTextByAccountType() + "授权")
                .setPositiveButton("登陆" + getChTextByAccountType() + "授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toAuthPage();
                    }
                }).create().show();
    }

    private String getChTextByAccountType() {
        if (isChooseTaoBaoAccount()) {
            return "淘宝";
        } else if (isChooseJDAccount()) {
            return "京东";
        } else if (isChooseCaiNiaoAccount()) {
            return "菜鸟";
        } else {
            return "未知";
        }
    }

    private void toAuthPage() {
        Intent intent = new Intent(this, EleOrderAuthWebView.class);
        intent.putExtra(EleOrderAuthWebView.KEY_ACCOUNT_TYPE, getKeyAccountType());
        // Stored cookies are wiped for every type except the TAOBAO label, so the other auth pages
        // open without a kept login, while the TAOBAO one keeps them.
        if (!isChooseTaoBaoAccount()) {
            CookieSyncManager.createInstance(this);
            CookieManager
                    .getInstance().removeAllCookie();
        }
        startActivityForResult(intent, REQUESTCODE_CHOOSE_TAOBAO);
    }

    /**
     * Maps the label to EleOrderAuthWebView's numbering (JD is 2 there and 3 in this class), which
     * is used for the auth page and both server calls; an unknown label gives -1.
     */
    private int getKeyAccountType(){
        if (isChooseTaoBaoAccount()) {
            return EleOrderAuthWebView.ACCOUNT_TYPE_TAO_BAO;
        } else if (isChooseJDAccount()) {
            return EleOrderAuthWebView.ACCOUNT_TYPE_JD;
        } else if (isChooseCaiNiaoAccount()) {
            return EleOrderAuthWebView.ACCOUNT_TYPE_CAI_NIAO;
        }
        return -1;
    }


    private boolean isChooseTaoBaoAccount() {
        return chooseAccountType.equals(ACCOUNT_TYPE_SHOW_TAOBAO);
    }

    private boolean isChooseJDAccount() {
        return chooseAccountType.equals(ACCOUNT_TYPE_SHOW_JD);
    }

    private boolean isChooseCaiNiaoAccount() {
        return chooseAccountType.equals(ACCOUNT_TYPE_SHOW_CAINIAO);
    }

    private void toSetInfoPage() {
        // Net point setup runs on its own page. In modify mode that page returns a result, which
        // onActivityResult forwards; a new setup starts the page and closes this one.
        Intent i = new Intent(this, SetInputNetPointDataPage.class);
        i.putExtra("comcode", comcode);
        if (isModify()) {
            i.putExtra(KEY_OPERATION_TYPE, OPERATION_TYPE_MODIFY);
            startActivityForResult(i, REQUESTCODE_MODIFY_ACCOUNT);
        } else {
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void childCreateThing() {
        // initData needs data from EleOrderHelperV2 to decide which options to show; when the
        // helper is not ready, init reports back through initSuc or initFail.
        if (EleOrderHelperV2.isInit()) {
            initData();
        } else {
            initOrderHelperInfoV2();
        }
    }

    private void initOrderHelperInfoV2() {
        progressShow("正在初始化数据...",false);
        EleOrderHelperV2.init(this);
    }

    private void initData() {
        comcode = getIntent().getStringExtra(KEY_COMCODE);

        String logoUrl = DBHelper.getLogoUrlByComcode(this, comcode);
        Glide.with(this).load(logoUrl).transform(new GlideCircleTransform(this)).into(mTypeNetPoint.getTopImageView());

        // A missing extra means a new account.
        operationType = getIntent().getIntExtra(KEY_OPERATION_TYPE, OPERATION_TYPE_NEW);

        if (operationType == OPERATION_TYPE_MODIFY) {
            srcAccountType = getIntent().getIntExtra(KEY_ACCOUNT_TYPE, -1);//-1不知道啥类型，单用于占位
        }

        // Each option is shown only if the company supports it; the guide link request runs only
        // when net point is supported.
        boolean ifSupoortNetPoint = EleOrderHelperV2.ifSupportNetPoint(comcode);

        mTypeNetPoint.setVisibility(ifSupoortNetPoint ? View.VISIBLE : View.GONE);

        if (ifSupoortNetPoint) {
            tryShowEleOrderAccountGetGuide();
        }

        mTypeCaiNiao.setVisibility(EleOrderHelperV2.ifSupportCaiNiao(comcode) ? View.VISIBLE : View.GONE);
        mTypeJingDong.setVisibility(EleOrderHelperV2.ifSupportJingDong(comcode) ? View.VISIBLE : View.GONE);

        // When nothing is supported, the title and option container are hidden and a fallback
        // section naming the company is shown instead.
        if (EleOrderHelperV2.allNotSupport(comcode)) {
            mEleTypeTitle.setVisibility(View.GONE);
            mEleTypeContainer.setVisibility(View.GONE);
            mNotSupportPart.setVisibility(View.VISIBLE);
            mNotSupportPartTitle.setText(getCompanyChName() + "快递暂不支持电子面单，可使用传统面单");
        }
    }

    private void tryShowEleOrderAccountGetGuide() {
        // With no company code, no request is made and the guide link stays as it is.
        if (TextUtils.isEmpty(comcode)) {
            return;
        }
        // GET request with method kuaidiExtList and the company code. Only a data object holding
        // "url" stores the link and reveals the guide view; on failure, handling is left to the
        // base callback.
        RxVolleyHttpHelper.veryEasyGet(new String[]{"method", "comcode"}, new String[]{"kuaidiExtList", comcode}, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                super.suc(response);
                JSONObject dataJson = response.optJSONObject("data");
                if (dataJson != null && dataJson.has("url")) {
                    eleOrderAccountGetGuideUrl = dataJson.optString("url");
                    showHowToGetGuide();
                }
            }

            @Override
            public void notSuc(String msg) {
                super.notSuc(msg);
            }
        });
    }

    private void showHowToGetGuide() {
        mGetAccountGuide.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For auth results, SUCCESS carries the URL-encoded msg value under "want" and FAIL
        // carries a reason. Other result codes and a null intent are ignored.
        if (requestCode == REQUESTCODE_CHOOSE_TAOBAO) {
            if (resultCode == EleOrderAuthWebView.RESULT_CODE_GET_PARAMS_SUCCESS) {
                if (data != null) {
                    Toast.makeText(this, "获取" + getChTextByAccountType() + "授权成功", Toast.LENGTH_SHORT).show();
                    try {
                        // The value is URL-decoded as UTF-8 and parsed as JSON, and partner data
                        // comes from the first element of its "data" array. Example: a decoded
                        // want of {"data":[{"partnerId":"p1","partnerName":"n1"}]} sets partnerId
                        // to p1 and partnerName to n1 before addNew. A missing want, a missing
                        // array or element, or bad JSON throws and lands in the catch.
                        String want = URLDecoder.decode(data.getStringExtra("want"), "UTF-8");
                        ToggleLog.d("taobaoweb", "want=" + want);
                        JSONObject obj = new JSONObject(want);
                        JSONArray array = obj.optJSONArray("data");
                        JSONObject partner = array.optJSONObject(0);
                        partnerId = partner.optString("partnerId");
                        partnerName = partner.optString("partnerName");
                        addNew();
                    } catch (Exception e) {
                        Toast.makeText(this, "获取" + getChTextByAccountType() + "授权信息有误", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                }
            } else if (resultCode == EleOrderAuthWebView.RESULT_CODE_GET_PARAMS_FAIL) {
                if (data != null) {
                    String reason = data.getStringExtra("reason");
                    showToast("获取" + getChTextByAccountType() + "授权失败，" + reason);
                }
            }
        } else if (requestCode == REQUESTCODE_MODIFY_ACCOUNT) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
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

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_choose_ele_type;
    }

    @Override
    protected String getTitleText() {
        return "电子面单设置";
    }
}
