/*
 * Shows and edits one electronic waybill account held in an ExpressBrandInfo taken from the
 * launching Intent, with its account details, two print templates and its sharing status. Startup
 * first makes sure EleOrderHelperV2 is initialised, either directly or through the
 * initSuc/initFail callbacks, before initData draws the account and templates. initShareData runs
 * alongside and fills the sharing section from a LiveData. Taps go through onClickNotBack, which
 * loads net-point and address lists on demand through CourierHelperApi, caches the resulting wheel
 * dialogs and saves the chosen value to the server. Results from the account-change and template
 * pages come back through onActivityResult, which updates info and redraws only the part affected.
 */
package com.eltara.martin.mine.view.ele;

import android.app.AlertDialog;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.constants.WebHelper;
import com.eltara.courier.PicShowPage2;
import com.eltara.courier.R;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.brand.BrandShareManageActivity;
import com.eltara.courier.brand.EleBillModifyRecordActivity;
import com.eltara.courier.brand.bean.EleBillShareStatusData;
import com.eltara.courier.brand.service.BrandShareService;
import com.eltara.martin.mine.helper.EleOrderHelperV2;
import com.eltara.martin.mine.view.EleOrderAuthWebView;
import com.eltara.util.BlurTransformation;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.WheelDialogNew;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the EleOrderHelperV2 init callback, so drawing can wait for that helper when it is not
 * yet initialised.
 */
public class EleOrderDetailPage extends TitleFragmentActivity implements EleOrderHelperV2.InitCallBack {
    //修改账号
    private static final int REQUEST_CODE_MODIFY_ACCOUNT = 0;
    //去面单预览
    private static final int REQUEST_CODE_SET_TEMPLATE = 1;

    /**
     * Result extra key under which the account-change page returns the updated ExpressBrandInfo;
     * it has the same value as the "info" key read from the launching Intent.
     */
    public static final String KEY_INFO = "info";

    @FVBId(R.id.page_ele_order_detail_net_point_account_info_container)
    private LinearLayout mNetPointEleOrderAccountInfoContainer;

    @FVBId(R.id.page_ele_order_detail_part_net_point_apply)
    private LinearLayout mPartNetPointApply;
    @FVBId(R.id.page_ele_order_detail_part_net_point_apply_status_pic)
    private ImageView mPartNetPointApplyStatusPic;
    @FVBId(R.id.page_ele_order_detail_part_net_point_apply_status)
    private TextView mPartNetPointApplyStatus;
    @FVBId(R.id.page_ele_order_detail_part_net_point_apply_part_action)
    private LinearLayout mPartNetPointPartAction;
    @Click
    @FVBId(R.id.page_ele_order_detail_part_net_point_apply_action_can_do)
    private TextView mPartNetPointApplyStatusActionCanDo;


    @FVBId(R.id.page_ele_order_detail_cai_niao_account_info_container)
    private LinearLayout mCaiNiaoEleOrderAccountInfoContainer;
    //阿里系类型和名称
    @FVBId(R.id.page_ele_order_detail_cai_niao_account_info_type_and_name)
    private TextView mCaiNiaoTypeAndName;
    //网点
    @Click
    @FVBId(R.id.page_ele_order_detail_cai_niao_account_info_net)
    private TextView mCaiNiaoNet;
    //点击观察网点容器
    @Click
    @FVBId(R.id.page_ele_order_detail_cai_niao_account_info_net_container)
    private LinearLayout mNetContainer;
    //地址
    @Click
    @FVBId(R.id.page_ele_order_detail_cai_niao_account_info_address)
    private TextView mCaiNiaoAddress;
    //点击观察地址容器
    @Click
    @FVBId(R.id.page_ele_order_detail_cai_niao_account_info_address_container)
    private LinearLayout mAddressContainer;
    //刷新状态容器
    @FVBId(R.id.page_ele_order_detail_cai_niao_account_info_refresh_container)
    private FrameLayout mRefreshContainer;
    //刷新状态部分
    @Click
    @FVBId(R.id.page_ele_order_detail_cai_niao_account_info_refresh_part)
    private LinearLayout mRefreshPart;
    @FVBId(R.id.page_ele_order_detail_cai_niao_account_info_tips_not_open)
    private TextView mTipsNotOpen;
    //guide
    @Click
    @FVBId(R.id.page_ele_order_detail_guide)
    private TextView mGuide;

    //蓝牙模板
    @FVBId(R.id.page_ele_order_detail_blue_tooth_template)
    private EleOrderTemplateView mBlueToothTemplate;
    //云打印模板
    @FVBId(R.id.page_ele_order_detail_cloud_template)
    private EleOrderTemplateView mCloudTemplate;

    //修改账号
    @Click
    @FVBId(R.id.page_ele_order_detail_change_account)
    private TextView mChangeAccount;

    //共享面单信息
    @FVBId(R.id.ele_bill_detail_rl_content)
    private RelativeLayout mRlEleBillDetail;//原面单
    @Click
    @FVBId(R.id.ele_bill_detail_rl_skipTo_share)
    private RelativeLayout mRlSkipToShare;//跳转共享界面
    //使用共享面单
    @FVBId(R.id.ele_bill_detail_ll_use_share)
    private LinearLayout mLlUseShareEleBill;
    @Click
    @FVBId(R.id.ele_bill_detail_tv_skipTo_modify)
    private TextView mTvToModifyRecord;//跳转修改记录(使用共享面单)
    @FVBId(R.id.ele_bill_detail_tv_come_from)
    private TextView mTvToComeFrom;//共享面单来自什么好友(使用共享面单)
    @FVBId(R.id.ele_bill_detail_tv_residue)
    private TextView mTvToResidue;//共享面单剩余单量
    @FVBId(R.id.ele_bill_detail_tv_share_count)
    private TextView mTvShareCount;//使用共享面单数量
    /**
     * Latest value delivered by the share-status LiveData, or null when there is no shared bill;
     * its share content is passed on when the share manager is opened.
     */
    private EleBillShareStatusData mShareStatusData;

    //dialog
    private MineYesOrNotDialog mConfirmDeleteDialog;
    /**
     * Cached wheel dialog for the default address; null means the address list has not been loaded
     * for the current account, so a tap fetches it instead of showing a dialog.
     */
    private WheelDialogNew chooseCaiNiaoAddressDialog;
    /**
     * Runs parallel to addressUploadArray: entry i is the label shown in the wheel, and entry i of
     * the upload array is the value sent to the server.
     */
    private String[] addressShowArray;
    private String[] addressUploadArray;
    /**
     * Upload value resolved from the last address picked, which saveAddress sends.
     */
    private String caiNiaoAddress;
    /**
     * Follows the same null-means-not-loaded rule as the address dialog, for the net-point list.
     */
    private WheelDialogNew chooseNetPointDailog;
    private String[] netPointStringArray;

    /**
     * These texts are both displayed and compared: the apply-action click handler picks what to do
     * by matching the button's current text against the two action constants.
     */
    private static final String TEXT_NET_POINT_ACCOUNT_APPLY_STATUS_APPLYING = "账号申请审核中";
    private static final String TEXT_NET_POINT_ACCOUNT_APPLY_STATUS_FAIL = "审核未通过";
    private static final String TEXT_NET_POINT_APPLY_ACTION_CHECK_TUTORIAL = "查看审核教程";
    private static final String TEXT_NET_POINT_APPLY_ACTION_REDO_APPLY = "重新申请";

    /**
     * Central state of the page; every redraw and request reads it, and it is replaced as a whole
     * when the account-change page returns a new one.
     */
    private ExpressBrandInfo info;
    /**
     * Last built preview URLs, opened full-screen when the matching template preview is tapped.
     */
    private String cloudPath;
    private String blueToothPath;

    private SimpleDateFormat sdf;
    /**
     * Built once and reused for every later re-authentication prompt.
     */
    private MineYesOrNotDialog toTaoBaoAuthDialog;

    /**
     * Set only when the guide lookup returns a url; the guide link stays hidden until then.
     */
    private String eleOrderAccountGetGuideUrl;


    @Override
    protected int getContentLayoutId() {
        return R.layout.page_ele_order_setting;
    }

    @Override
    protected String getTitleText() {
        return "电子面单设置";
    }

    /**
     * Handles every non-back tap by view id. For the net-point and address rows it either shows a
     * dialog that is already built or loads the list first, using the combined call for isJDType
     * accounts and the separate calls for all others.
     */
    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.cardpay_return_fl_right:
                // Accounts flagged isUseInPDO first get a stronger warning that spells out the
                // wider effect of deleting; all others get the plain confirmation.
                if (info.isUseInPDO()) {
                    tellDeleteThingAboutPDODialog();
                } else {
                    showConfirmDeleteDialog();
                }
                break;
            case R.id.page_ele_order_detail_change_account:
                Intent intent = new Intent(this, ChooseEleTypePage.class);
                intent.putExtra("comcode", info.comcode);
                // operationType 1 together with the current account code tells the chooser page
                // that an existing account is being changed; its result comes back to
                // onActivityResult under REQUEST_CODE_MODIFY_ACCOUNT.
                intent.putExtra("operationType", 1);
                intent.putExtra("accountType", getAccountType());
                startActivityForResult(intent, REQUEST_CODE_MODIFY_ACCOUNT);
                break;
            case R.id.page_ele_order_detail_cai_niao_account_info_address:
            case R.id.page_ele_order_detail_cai_niao_account_info_address_container:
                // A null dialog means no list is loaded for the current account. getJDInfo(1)
                // fetches both lists and opens the address wheel, while the other accounts fetch
                // only the address list.
                if (chooseCaiNiaoAddressDialog == null) {
                    if (info.isJDType()) {
                        getJDInfo(1);
                    } else {
                        getCaiNiaoAddress();
                    }
                } else {
                    showChooseAddressDialog();
                }
                break;
            case R.id.page_ele_order_detail_cai_niao_account_info_net:
            case R.id.page_ele_order_detail_cai_niao_account_info_net_container:
                if (chooseNetPointDailog == null) {
                    if (info.isJDType()) {
                        getJDInfo(0);
                    } else {
                        getNetPointData();
                    }
                } else {
                    showChooseNetDialog();
                }
                break;
            case R.id.page_ele_order_detail_cai_niao_account_info_refresh_part:
                checkIfOpen();
                break;
            case R.id.page_ele_order_detail_guide:
                String title = "如何获取" + getCompanyChName() + "电子面单";
                WebHelper.openWeb(this, eleOrderAccountGetGuideUrl, title);
                break;
            case R.id.page_ele_order_detail_part_net_point_apply_action_can_do:
                // setAccountInfo set this button's text from one of the action constants, so the
                // text tells which action applies: the tutorial for a pending application,
                // re-apply for a rejected one.
                String doNow = mPartNetPointApplyStatusActionCanDo.getText().toString();
                switch (doNow) {
                    case TEXT_NET_POINT_APPLY_ACTION_CHECK_TUTORIAL:
                        showToast("还没有教程可以看");
                        break;
                    case TEXT_NET_POINT_APPLY_ACTION_REDO_APPLY:
                        // Re-apply opens the application form for this comcode; the tutorial
                        // action only shows a toast.
                        openPage(ApplyAccountInputInfoPage.class,
                                "comcode", info.comcode);
                        break;
                }
                break;

            case R.id.ele_bill_detail_rl_skipTo_share:
                {//跳转共享管理
                    // Falls back to empty strings when info or the share data is missing, so the
                    // share-manager intent can still be built.
                    String comcode = info != null ? info.comcode : "";
                    String desc = mShareStatusData != null ? mShareStatusData.getShareContent() : "";
                    String comcodeShort = DBHelper.getShortNameByComcode(BaseApplication.get(), comcode);
                    startActivity(BrandShareManageActivity.Companion.getShareManageIntent(this, comcodeShort, comcode, desc));
                }
                break;
            case R.id.ele_bill_detail_tv_skipTo_modify:
                //跳转修改记录
                EleBillModifyRecordActivity.Companion companion = EleBillModifyRecordActivity.Companion;
                startActivity(companion.getModifyRecordIntent(this, info != null ? info.comcode : ""));
                break;
            default:
                break;
        }
    }

    /**
     * Built fresh on every call, unlike the cached plain confirmation dialog; only the right
     * button leads on to delete.
     */
    private void tellDeleteThingAboutPDODialog() {
        MineYesOrNotDialog dialog = new MineYesOrNotDialog(this);
        dialog.setDialogTitle("删除后，专属寄件和平台推单的电子面单都会被删除。可能会导致推单被关闭。");
        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("继续删除");
        dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void rightButtonClick() {
                delete();
            }

            @Override
            public void leftButtonClick() {

            }
        });
        dialog.show();
    }

    /**
     * Loads net points and addresses in one request and builds both wheel dialogs from the result,
     * so later taps on either row reuse them. type 0 then opens the net-point wheel and type 1 the
     * address wheel; any other value opens neither.
     */
    private void getJDInfo(final int type) {
        progressShow("正在获取京东信息...");
        CourierHelperApi.getJDInfo(info.getPartnerId(), info.getPartnerName(), info.comcode, new CourierHelperApi.GetJDInfoCallBack() {
            @Override
            public void getSuc(String[] netPoints, String[] addressShows, String[] addressUploads) {
                progressHide();
                netPointStringArray = netPoints;
                addressShowArray = addressShows;
                addressUploadArray = addressUploads;

                chooseNetPointDailog = new WheelDialogNew(EleOrderDetailPage.this, netPointStringArray);

                chooseNetPointDailog.setDialogTitle("请选择所属网点");

                chooseNetPointDailog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                    @Override
                    public void onEnsureClick(String string) {
                        // Picking the value that is already shown skips the save request; the
                        // address wheel below applies the same check.
                        if (string.equals(mCaiNiaoNet.getText().toString())) {
                            return;
                        }
                        saveNet(string);
                    }
                });

                chooseCaiNiaoAddressDialog = new WheelDialogNew(EleOrderDetailPage.this, addressShows);

                chooseCaiNiaoAddressDialog.setDialogTitle("请选择" + info.getAccountTypeCh() + "默认地址");
                chooseCaiNiaoAddressDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                    @Override
                    public void onEnsureClick(String string) {
                        if (string.equals(mCaiNiaoAddress.getText().toString())) {
                            return;
                        }
                        saveAddress(string);
                    }
                });
                if (type == 0) {
                    chooseNetPointDailog.show();
                } else if (type == 1) {
                    chooseCaiNiaoAddressDialog.show();
                }
            }

            @Override
            public void notOpen() {
                progressHide();
                showApplyCaiNiaoAccountDialog();
            }

            @Override
            public void needAuth() {
                progressHide();
                // This callback supplies no account type, so a fixed value is passed to the auth
                // dialog.
                showToAuthDialog(2);
            }

            @Override
            public void getFail(String reason) {
                progressHide();
                showToast("获取京东信息失败，" + reason);
            }
        });
    }


    /**
     * Maps the account kind to the code the chooser page expects. The isJDType check comes first,
     * so it wins even when another flag is set. Example: isJDType false, isCaiNiaoAccount false
     * and isTaoBaoAccount true gives 1; all three false gives 2.
     */
    private int getAccountType() {
        if (info.isJDType()) {
            return 3;
        }
        if (info.isCaiNiaoAccount) {
            return 0;
        } else if (info.isTaoBaoAccount) {
            return 1;
        } else {
            return 2;
        }
    }

    private String getCompanyChName() {
        return DBHelper.getShortNameByComcode(this, info.comcode);
    }

    /**
     * Asks the server whether this company's bill is now open for the account. An open reply
     * updates info and redraws; other replies go to the apply dialog, the auth dialog or a toast.
     */
    private void checkIfOpen() {
        progressShow("正在刷新状态...");
        CourierHelperApi.checkComIfOpenEleOrder(info.getPartnerId(), info.getPartnerName(), info.getAccountType(), info.comcode, new CourierHelperApi.CheckComIfOpenEleOrderCallBack() {
            @Override
            public void isOpen(String tbNet, String[] address) {
                progressHide();
                info.setTbNet(tbNet);
                // Only the first returned address is kept as the account's address before
                // setCaiNiaoOrderInfo redraws the rows.
                info.setAddress(address[0]);
                setCaiNiaoOrderInfo();
            }

            @Override
            public void notOpen() {
                progressHide();
                showApplyCaiNiaoAccountDialog();
            }

            @Override
            public void needAuth(int accountType) {
                progressHide();
                showToAuthDialog(accountType);
            }

            @Override
            public void checkFail(String reason) {
                progressHide();
                showToast("刷新失败，" + reason);
            }
        });
    }

    /**
     * Switches between the opened state, with the net and address rows showing current values, and
     * the not-opened state, with the refresh row and a tip naming the company. Only the not-opened
     * state looks up the how-to guide.
     */
    private void setCaiNiaoOrderInfo() {
        if (info.thisComIsOpenCaiNiaoEleOrder()) {
            mNetContainer.setVisibility(View.VISIBLE);
            mAddressContainer.setVisibility(View.VISIBLE);
            mRefreshContainer.setVisibility(View.GONE);
            mCaiNiaoNet.setText(info.getTbNet());
            mCaiNiaoAddress.setText(info.getCaiNiaoAddress());
        } else {
            mNetContainer.setVisibility(View.GONE);
            mAddressContainer.setVisibility(View.GONE);
            mRefreshContainer.setVisibility(View.VISIBLE);
            String tips = "未开通" + DBHelper.getShortNameByComcode(this, info.comcode) + "电子面单";
            mTipsNotOpen.setText(tips);
            tryShowEleOrderAccountGetGuide();
        }
    }

    /**
     * Without a comcode there is nothing to look up, so the guide stays hidden.
     */
    private void tryShowEleOrderAccountGetGuide() {
        if (TextUtils.isEmpty(info.comcode)) {
            return;
        }
        // Sends method=kuaidiExtList with the comcode. The guide appears only when the response's
        // data object holds a url key; a failure leaves it hidden.
        RxVolleyHttpHelper.veryEasyGet(new String[]{"method", "comcode"},
                new String[]{"kuaidiExtList", info.comcode}, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject response) {
                        super.suc(response);
                        JSONObject data = response.optJSONObject("data");
                        if (data != null) {
                            if (data.has("url")) {
                                eleOrderAccountGetGuideUrl = data.optString("url");
                                showHowToGetGuide();
                            }
                        }
                    }

                    @Override
                    public void notSuc(String reason) {
                        super.notSuc(reason);
                    }
                });
    }

    private void showHowToGetGuide() {
        mGuide.setVisibility(View.VISIBLE);
    }

    /**
     * On an account change the returned info replaces the current one, and both cached dialogs are
     * dropped so the next tap reloads the lists for the new account before everything is redrawn.
     * On a template change the type extra, defaulting to 1, picks which template's fields are
     * updated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_MODIFY_ACCOUNT && resultCode == RESULT_OK) {
            info = (ExpressBrandInfo) data.getSerializableExtra(KEY_INFO);
            chooseNetPointDailog = null;
            chooseCaiNiaoAddressDialog = null;
            setAccountInfo();
        } else if (requestCode == REQUEST_CODE_SET_TEMPLATE && resultCode == RESULT_OK) {
            int type = data.getIntExtra("type", 1);
            String id = data.getStringExtra("tempalteId");
            String name = data.getStringExtra("tempalteName");
            String size = data.getStringExtra("templateSize");
            boolean ifWithPrintLogo = data.getBooleanExtra("ifPrintLogo", false);
            // Type 1 is the cloud template and any other value the bluetooth one, matching the
            // type extras sent by the two edit clicks in initData; the logo flag is stored as "1"
            // or "0".
            if (type == 1) {
                info.tempName = name;
                info.tempId = id;
                info.webSize = size;
                info.cloudLogo = ifWithPrintLogo ? "1" : "0";
                // (false, true) redraws only the cloud template; (false, false) below redraws only
                // the bluetooth one.
                setTemplateMayChangeInfo(false, true);
            } else {
                info.appTempName = name;
                info.appTempId = id;
                info.appSize = size;
                info.printLogo = ifWithPrintLogo ? "1" : "0";
                setTemplateMayChangeInfo(false, false);
            }
        }
    }

    /**
     * The confirmation dialog is created on first use and reused after that.
     */
    private void showConfirmDeleteDialog() {
        if (mConfirmDeleteDialog == null) {
            mConfirmDeleteDialog = new MineYesOrNotDialog(this);
            mConfirmDeleteDialog.setDialogTitle("确认删除？");
            mConfirmDeleteDialog.setLeftButtonText("取消");
            mConfirmDeleteDialog.setRightButtonText("确定");
            mConfirmDeleteDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void rightButtonClick() {
                    delete();
                }

                @Override
                public void leftButtonClick() {
                }
            });
        }
        mConfirmDeleteDialog.show();
    }

    /**
     * Removes the account on the server by its id, userTempId and comcode. On success the page
     * closes; on failure it stays open and shows the reason.
     */
    private void delete() {
        progressShow("正在删除...");
        CourierHelperApi.deleteEleOrder(info.id, info.userTempId, info.comcode, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                progressHide();
                showToast("删除成功");
                finish();
            }

            @Override
            public void notSuc(String reason) {
                progressHide();
                showToast("删除失败，" + reason);
            }
        });
    }

    /**
     * Builds the request body from partnerId, com, the encoded tbNet and a net tag chosen by
     * account flag. TaoBao is checked before CaiNiao, then the JD type; when none is set, no net
     * key is written.
     */
    private void getCaiNiaoAddress() {
        JSONObject data = new JSONObject();
        try {
            data.put("partnerId", info.getPartnerId());
            data.put("com", info.comcode);
            data.put("tbNet", EncodeHelper.encode(info.getTbNet()));
            if (info.isTaoBaoAccount) {
                data.put("net", "taobao");
            } else if (info.isCaiNiaoAccount) {
                data.put("net", "cainiao");
            } else if (info.isJDType()) {
                data.put("net", "jdalpha");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressShow("正在获取" + info.getAccountTypeCh() + "地址...");
        CourierHelperApi.getCaiNiaoAddress(info.comcode, data.toString(), new CourierHelperApi.GetCaiNiaoAddressCallBack() {
            @Override
            public void getCaiNiaoAddressSuc(String[] addressUploadArray, String[] addressShowArray) {
                progressHide();
                EleOrderDetailPage.this.addressShowArray = addressShowArray;
                EleOrderDetailPage.this.addressUploadArray = addressUploadArray;
                showChooseAddressDialog();
            }

            @Override
            public void getCaiNiaoAddressFail(String reason) {
                progressHide();
                showToast("获取" + info.getAccountTypeCh() + "地址失败，" + reason);
            }
        });
    }


    /**
     * Rebuilds the address wheel from the current addressShowArray each time it is shown, which
     * also caches it so later taps skip the fetch.
     */
    private void showChooseAddressDialog() {
        chooseCaiNiaoAddressDialog = new WheelDialogNew(EleOrderDetailPage.this, addressShowArray);
        chooseCaiNiaoAddressDialog.setDialogTitle("请选择" + info.getAccountTypeCh() + "默认地址");
        chooseCaiNiaoAddressDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
            @Override
            public void onEnsureClick(String string) {
                if (string.equals(mCaiNiaoAddress.getText().toString())) {
                    return;
                }
                saveAddress(string);
            }
        });
        chooseCaiNiaoAddressDialog.show();
    }


    /**
     * Loads the net-point list. Success opens the wheel, while the not-open and needs-auth replies
     * go to the matching dialogs.
     */
    private void getNetPointData() {
        progressShow("正在获取网点数据...");
        CourierHelperApi.getNetPointData(info.getPartnerId(), info.getPartnerName(), info.getAccountType(), info.comcode, new CourierHelperApi.GetNetPointDataCallBack() {
            @Override
            public void getNetPointDataSuc(String[] netPoint) {
                progressHide();
                netPointStringArray = netPoint;
                showChooseNetDialog();
            }

            @Override
            public void getNetPointDataFail(String reason) {
                progressHide();
                showToast("获取网点数据失败，" + reason);
            }

            @Override
            public void notOpen() {
                progressHide();
                showApplyCaiNiaoAccountDialog();
            }

            @Override
            public void needAuth(int accountType) {
                progressHide();
                showToAuthDialog(accountType);
            }
        });
    }

    /**
     * Offers to open EleOrderAuthWebView with the given account type; cancel does nothing.
     */
    private void showToAuthDialog(int accountType) {
        if (toTaoBaoAuthDialog == null) {
            toTaoBaoAuthDialog = new MineYesOrNotDialog(this);
            toTaoBaoAuthDialog.setDialogTitle(info.getAccountTypeCh() + "电子面单需要重新认证");
            toTaoBaoAuthDialog.setLeftButtonText("取消");
            toTaoBaoAuthDialog.setRightButtonText("去认证");
            toTaoBaoAuthDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void rightButtonClick() {
                    Intent intent = new Intent(EleOrderDetailPage.this, EleOrderAuthWebView.class);
                    intent.putExtra("accountType", accountType);
                    startActivity(intent);
                }

                @Override
                public void leftButtonClick() {
                }
            });
        }
        toTaoBaoAuthDialog.show();
    }

    /**
     * Built fresh each time; its one button opens the auth web view with step 2 and the account's
     * type.
     */
    private void showApplyCaiNiaoAccountDialog() {
        String comName = DBHelper.getShortNameByComcode(this, info.comcode);
        new AlertDialog.Builder(this)
                .setTitle("您的" + info.getAccountTypeCh() + "账号尚未启用" + comName + "电子面单")
                .setPositiveButton("去" + info.getAccountTypeCh() + "申请电子面单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        Intent intent = new Intent(EleOrderDetailPage.this, EleOrderAuthWebView.class);
                        intent.putExtra("step", 2);
                        intent.putExtra("accountType", info.getAccountType());
                        startActivity(intent);
                    }
                }).create().show();
    }

    /**
     * Rebuilds the net-point wheel from netPointStringArray on every show, replacing any earlier
     * instance.
     */
    private void showChooseNetDialog() {

        chooseNetPointDailog = new WheelDialogNew(this, netPointStringArray);

        chooseNetPointDailog.setDialogTitle("请选择所属网点");

        chooseNetPointDailog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
            @Override
            public void onEnsureClick(String string) {
                if (string.equals(mCaiNiaoNet.getText().toString())) {
                    return;
                }
                saveNet(string);
            }
        });

        chooseNetPointDailog.show();
    }

    /**
     * The shown net changes only after the server confirms; a failure keeps the old label and
     * shows the reason.
     */
    public void saveNet(final String net) {
        progressShow("正在修改网点...");
        CourierHelperApi.saveNet(info, net, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                progressHide();
                showToast("网点修改成功");
                mCaiNiaoNet.setText(net);
            }

            @Override
            public void notSuc(String reason) {
                progressHide();
                showToast("网点修改失败，" + reason);
            }
        });
    }

    /**
     * Maps the chosen label to its upload value by position, because the two arrays are parallel.
     * Example: with show ["A","B"] and upload ["a1","b1"], choosing "B" sends "b1", and on success
     * the row shows "B".
     */
    public void saveAddress(final String address) {
        for (int i = 0; i < addressShowArray.length; i++) {
            if (addressShowArray[i].equals(address)) {
                caiNiaoAddress = addressUploadArray[i];
                break;
            }
        }
        progressShow("正在修改地址...");
        CourierHelperApi.saveAddress(info, caiNiaoAddress, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                progressHide();
                showToast("地址修改成功");
                mCaiNiaoAddress.setText(address);
            }

            @Override
            public void notSuc(String reason) {
                progressHide();
                showToast("地址修改失败，" + reason);
            }
        });
    }

    @Override
    protected void childCreateThing() {
        //初始化相关数据
        if (EleOrderHelperV2.isInit()) {
            initData();
        } else {
            initOrderHelperInfoV2();
        }
        //初始化共享面单数据，如果有共享面单
        initShareData();
    }

    /**
     * Hides all three sharing sections, then observes a LiveData that BrandShareService fills for
     * this comcode, showing exactly one arrangement per update. No share data shows only the
     * original bill; shareType 0 shows the original bill plus the share link and user count; any
     * other type shows only the used-share block with its sender and remaining count.
     */
    private void initShareData() {
        //初始时全部隐藏
        mRlEleBillDetail.setVisibility(View.GONE);
        mRlSkipToShare.setVisibility(View.GONE);
        mLlUseShareEleBill.setVisibility(View.GONE);
        MutableLiveData<EleBillShareStatusData> data = new MutableLiveData<>();
        data.observe(this, new Observer<EleBillShareStatusData>() {
            @Override
            public void onChanged(EleBillShareStatusData eleBillShareStatusData) {
                // Stored first, so a later tap on the share-manager link sees the latest share
                // content.
                mShareStatusData = eleBillShareStatusData;
                //没有共享面单
                if (eleBillShareStatusData == null) {
                    mRlEleBillDetail.setVisibility(View.VISIBLE);
                    mRlSkipToShare.setVisibility(View.GONE);
                    mLlUseShareEleBill.setVisibility(View.GONE);
                } else {
                    //有共享面单
                    if (eleBillShareStatusData.getShareType() == 0) {
                        //原面单
                        mRlEleBillDetail.setVisibility(View.VISIBLE);
                        mRlSkipToShare.setVisibility(View.VISIBLE);
                        mLlUseShareEleBill.setVisibility(View.GONE);
                        mTvShareCount.setText("有" + eleBillShareStatusData.getShareCount() + "个好友正在使用您的共享电子面单");
                    } else {
                        //使用共享面单
                        mRlEleBillDetail.setVisibility(View.GONE);
                        mRlSkipToShare.setVisibility(View.GONE);
                        mLlUseShareEleBill.setVisibility(View.VISIBLE);
                        mTvToComeFrom.setText("共享电子面单 ( 来自好友："
                                + eleBillShareStatusData.getShareName()
                                + " ) ");
                        // A leftCount of -1 is shown as unlimited; any other value is printed as
                        // it is.
                        mTvToResidue.setText("剩余单量："
                                + (info.leftCount == -1 ? "无限制" : info.leftCount));
                    }
                }
            }
        });
        // This can run before initData has read info, while the helper is still initialising, so
        // info is read here from the same "info" extra.
        if (info == null) {
            info = ((ExpressBrandInfo) getIntent().getSerializableExtra("info"));
        }
        BrandShareService.Companion.queryEleShareStatusData(info != null ? info.comcode : "", data);
    }

    /**
     * Runs only once EleOrderHelperV2 is ready, because setAccountInfo builds its rows through it;
     * the right title text becomes the delete action.
     */
    private void initData() {
        mTextRight.setText("删除");
        mTextRight.setVisibility(View.VISIBLE);

        info = (ExpressBrandInfo) getIntent().getSerializableExtra("info");

        setAccountInfo();
        // (true, false) draws both templates on the first render.
        setTemplateMayChangeInfo(true, false);

        mBlueToothTemplate.setClickListener(new EleOrderTemplateView.ClickListener() {
            @Override
            public void editClick() {
                Intent intent = new Intent(EleOrderDetailPage.this, TemplatePreviewPage.class);
                // Type 0 marks the bluetooth template and type 1 the cloud one; the result returns
                // under REQUEST_CODE_SET_TEMPLATE, and onActivityResult uses the same type to
                // update the right fields.
                intent.putExtra("type", 0);
                intent.putExtra("comcode", info.comcode);
                intent.putExtra("logo", info.blueToothIfPrintLogo());
                startActivityForResult(intent, REQUEST_CODE_SET_TEMPLATE);
            }

            @Override
            public void picClick() {
                toShowPicPage(blueToothPath);
            }
        });

        mCloudTemplate.setClickListener(new EleOrderTemplateView.ClickListener() {
            @Override
            public void editClick() {
                Intent intent = new Intent(EleOrderDetailPage.this, TemplatePreviewPage.class);
                intent.putExtra("type", 1);
                intent.putExtra("comcode", info.comcode);
                intent.putExtra("logo", info.cloudIfPrintLogo());
                startActivityForResult(intent, REQUEST_CODE_SET_TEMPLATE);
            }

            @Override
            public void picClick() {
                toShowPicPage(cloudPath);
            }
        });
    }

    /**
     * Redraws the cloud part when initWithPicUrl or justCloud is true, and the bluetooth part when
     * initWithPicUrl is true or justCloud is false, so (true, anything) draws both. Each part
     * builds a preview URL, adds id info through LoginData.addIdInfo, loads the image blurred into
     * the template view and refreshes the name, size and logo flag.
     */
    private void setTemplateMayChangeInfo(boolean initWithPicUrl, boolean justCloud) {
        if (initWithPicUrl || justCloud) {
            cloudPath = Constant.printBoxHost + Constant.templatePicPath
                    + "?tempid=" + info.tempId
                    + "&flag=" + info.cloudIfPrintLogo()
                    + "&type=SYS";
            // A non-empty tempUrl on the account replaces the URL built from tempId.
            if (!TextUtils.isEmpty(info.tempUrl)) {
                cloudPath = info.tempUrl;
            }
            cloudPath = LoginData.addIdInfo(cloudPath);
            Glide.with(this)
                    .load(cloudPath)
                    .transform(new BlurTransformation(this, ToolUtil.dp2px(4)))
                    .into(mCloudTemplate.getPreview());
            mCloudTemplate.setName(info.tempName);
            mCloudTemplate.setSize(info.getCloudSize());
            mCloudTemplate.setIfLogo(info.cloudIfPrintLogo());
        }
        if (initWithPicUrl || !justCloud) {
            blueToothPath = Constant.printBoxHost + Constant.blueToothTemplatePicPath
                    + "?templateType=" + info.templateType
                    + "&kuaidicom=" + (info.templateType.contains("KD100") ? "KD100" : info.comcode)
                    + "&flag=" + info.blueToothIfPrintLogo()
                    + "&t="+getToday();
            blueToothPath = LoginData.addIdInfo(blueToothPath);

            Glide.with(this)
                    .load(blueToothPath)
                    .transform(new BlurTransformation(this, ToolUtil.dp2px(4)))
                    .into(mBlueToothTemplate.getPreview());
            mBlueToothTemplate.setName(info.appTempName);
            mBlueToothTemplate.setSize(info.getBlueToothSize());
            mBlueToothTemplate.setIfLogo(info.blueToothIfPrintLogo());
        }
    }

    /**
     * The formatter is created on first use and kept; it uses the default locale and time zone.
     */
    private String getToday() {
        if (sdf == null){
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        }
        return sdf.format(new Date());
    }

    /**
     * Has two layouts. Bills matching isCaiNiaoEleOrderType or isJDType show the type-and-name row
     * and the net/address state; all others show the net-point container, filled either with the
     * application status or with account field rows.
     */
    private void setAccountInfo() {
        if (info.isCaiNiaoEleOrderType() || info.isJDType()) {
            mCaiNiaoEleOrderAccountInfoContainer.setVisibility(View.VISIBLE);
            mNetPointEleOrderAccountInfoContainer.setVisibility(View.GONE);
            mPartNetPointApply.setVisibility(View.GONE);
            mCaiNiaoTypeAndName.setText(info.getAccountTypeAndName());
            setCaiNiaoOrderInfo();
        } else {
            mNetPointEleOrderAccountInfoContainer.setVisibility(View.VISIBLE);
            mCaiNiaoEleOrderAccountInfoContainer.setVisibility(View.GONE);
            mRefreshContainer.setVisibility(View.GONE);
            // The container is cleared first because this method runs again after an account
            // change, and new rows would otherwise pile up under the old ones.
            mNetPointEleOrderAccountInfoContainer.removeAllViews();
            if (info.isApply()) {
                TextView accountInfo = new TextView(this);
                String text = "网点面单（" + info.applyId + "）";
                accountInfo.setText(text);
                mNetPointEleOrderAccountInfoContainer.addView(accountInfo);
                mPartNetPointApply.setVisibility(View.VISIBLE);
                // A pending application gets orange text, a hidden action row and the tutorial
                // button text; a rejected one gets red text with the server's reason, a visible
                // action row and the re-apply button text.
                if (info.isApplying()) {
                    mPartNetPointApplyStatusPic.setImageResource(R.drawable.apply_applying);
                    mPartNetPointApplyStatus.setTextColor(Color.parseColor("#ff7f02"));
                    mPartNetPointApplyStatus.setText(TEXT_NET_POINT_ACCOUNT_APPLY_STATUS_APPLYING);
                    mPartNetPointPartAction.setVisibility(View.GONE);
                    mPartNetPointApplyStatusActionCanDo.setText(TEXT_NET_POINT_APPLY_ACTION_CHECK_TUTORIAL);
                } else {
                    mPartNetPointApplyStatusPic.setImageResource(R.drawable.apply_fail);
                    mPartNetPointApplyStatus.setTextColor(Color.parseColor("#ff3600"));
                    String fail = TEXT_NET_POINT_ACCOUNT_APPLY_STATUS_FAIL + "（" + info.applyResult + "）";
                    mPartNetPointApplyStatus.setText(fail);
                    mPartNetPointPartAction.setVisibility(View.VISIBLE);
                    mPartNetPointApplyStatusActionCanDo.setText(TEXT_NET_POINT_APPLY_ACTION_REDO_APPLY);
                }
            } else {
                mPartNetPointApply.setVisibility(View.GONE);
                // The first field row is added with the default layout, and every later one with a
                // 10dp top margin to space the rows.
                List<TextView> accountFields = EleOrderHelperV2.getTextViewByValue(info.value, this, info.comcode);
                boolean isFirst = true;
                for (TextView x : accountFields) {
                    if (isFirst) {
                        isFirst = false;
                        mNetPointEleOrderAccountInfoContainer.addView(x);
                    } else {
                        LinearLayout.LayoutParams params = get10TopMarginParams();
                        mNetPointEleOrderAccountInfoContainer.addView(x, params);
                    }
                }
            }
        }
    }

    /**
     * Opens the preview full-screen with caching requested and a fade transition.
     */
    private void toShowPicPage(String picSource) {
        Intent intent = new Intent(this, PicShowPage2.class);
        intent.putExtra("pic_source", picSource);
        intent.putExtra("cache", true);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha);
    }


    /**
     * Completion arrives through initSuc, which draws the page, or through initFail, which reports
     * the error and closes it.
     */
    private void initOrderHelperInfoV2() {
        progressShow("正在初始化数据...", false);
        EleOrderHelperV2.init(this);
    }

    /**
     * Full width, wrap height, with 10dp converted to pixels as the top margin.
     */
    private LinearLayout.LayoutParams get10TopMarginParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ToolUtil.dp2px(10);
        return params;
    }

    @Override
    public void initSuc() {
        progressHide();
        initData();
    }

    /**
     * The page cannot draw without the helper's data, so it closes after the toast.
     */
    @Override
    public void initFail(String reason) {
        progressHide();
        showToast("初始化数据失败，" + reason + "。请重试");
        finish();
    }
}
