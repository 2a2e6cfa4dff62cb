/*
 * Collects the courier details and submits them for real-name verification. On creation it fills
 * name, phone and market name from LoginData and the ID number from the intent extra, then loads
 * the partner express brands through ExpressBrandViewModel. getCompanyStatus and mQuiet are shared
 * by the click handler and the two LiveData observers. The first load is quiet and pre-selects the
 * first brand. A retry after a tap is not quiet: it opens the company dialog, or sends the user to
 * brand management when the list is empty.
 */
package com.eltara.martin.mine.view;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.base.arch.result.Status;
import com.eltara.courier.brand.ExpressBrandManageActivity;
import com.eltara.courier.brand.ExpressBrandViewModel;
import com.eltara.courier.brand.bean.ExpressBrandData;
import com.eltara.martin.mine.widget.StandardItem;
import com.eltara.util.FromHtmlUtil;
import com.eltara.widget.dialog.WheelDialogNew;

import java.util.ArrayList;

import org.json.JSONObject;

//安易递实名认证页面
public class AnYiDiAuthPage extends TitleFragmentActivity {
    /**
     * getCompanyStatus moves through these values; it stays at -1 only until tryGetCompany first
     * runs in childCreateThing.
     */
    private static final int GET_COMPANY_STATUS_GETTING = 0;
    private static final int GET_COMPANY_STATUS_DONE_HAS_COMPANY = 1;
    private static final int GET_COMPANY_STATUS_DONE_NO_COMPANY = 2;
    private static final int GET_COMPANY_STATUS_FAILED = 3;
    /**
     * Intent extra key whose value is shown as the ID number.
     */
    public static final String KEY_CARD_NUM = "cardNumber";
    private int getCompanyStatus = -1;
    /**
     * True while a load was started automatically; it suppresses progress, toasts and dialogs, and
     * makes a successful load pre-fill the first company instead of opening the chooser.
     */
    private boolean mQuiet;
    private ExpressBrandViewModel viewModel;

    @Click
    @FVBId(R.id.page_anyidi_auth_to_auth_and_open)
    private TextView mToAuthAndOpen;

    @Click
    @FVBId(R.id.page_anyidi_auth_text_about_register_anyidi)
    private TextView mTextAboutRegisterAnyidi;

    @FVBId(R.id.page_anyidi_auth_name)
    private StandardItem mName;

    @FVBId(R.id.page_anyidi_auth_phone)
    private StandardItem mPhone;

    @FVBId(R.id.page_anyidi_auth_id_number)
    private StandardItem mIdNumber;

    @Click
    @FVBId(R.id.page_anyidi_auth_company)
    private StandardItem mCompany;

    @FVBId(R.id.page_anyidi_auth_net_point_name)
    private StandardItem mNetPointName;

    @FVBId(R.id.page_anyidi_auth_net_point_code)
    private StandardItem mNetPointCode;

    private String[] companyNames;

    private WheelDialogNew chooseCompanyDialog;

    @Override
    protected void onClickNotBack(View v) {
        // Handles clicks on the three views marked @Click, told apart by view id.
        switch (v.getId()) {
            case R.id.page_anyidi_auth_text_about_register_anyidi:
                // Opens a web page from the hint text below the form.
                WebHelper.openWeb(this, "https://a.app.qq.com/o/simple.jsp?pkgname=cn.aiqy.demo_postman");
                break;
            case R.id.page_anyidi_auth_company:
                // A company tap depends on the load state: it waits, picks from the list,
                // redirects to brand management, or retries loudly after a failure.
                switch (getCompanyStatus) {
                    case GET_COMPANY_STATUS_GETTING:
                        showToast("正在获取数据，请稍等");
                        break;
                    case GET_COMPANY_STATUS_DONE_HAS_COMPANY:
                        chooseCompanyDialog.show();
                        break;
                    case GET_COMPANY_STATUS_DONE_NO_COMPANY:
                        showToast("请先添加合作快递公司");
                        startActivity(ExpressBrandManageActivity.Companion.newIntent(this));
                        break;
                    case GET_COMPANY_STATUS_FAILED:
                        // Passing false makes the retry visible, so a success opens the chooser
                        // right away.
                        tryGetCompany(false);
                        break;
                    default:
                        showToast("状态异常，无法操作");
                        break;
                }
                break;
            case R.id.page_anyidi_auth_to_auth_and_open:
                String company = mCompany.getRightText();
                // Both the company and the net point name must be filled before submitting; each
                // missing value gets its own toast and stops the submit.
                if (StringUtils.noValue(company)) {
                    showToast("请选择快递公司");
                    return;
                }
                String netPointName = mNetPointName.getRightText();
                if (StringUtils.noValue(netPointName)) {
                    showToast("请输入网点名称");
                    return;
                }
                toAuthAndOpen(company, netPointName);
                break;
        }
    }

    private void toAuthAndOpen(String company, String netPointName) {
        String real_name = mName.getRightText();
        String mobile = mPhone.getRightText();
        String identity = mIdNumber.getRightText();

        // The company text shown in the form is turned back into a company code through the local
        // database before it is sent.
        String comCode = DBHelper.getComcodeByChName(this, company);
        // The value of the net point code row is sent as the shMobile parameter.
        String shMobile = mNetPointCode.getRightText();
        progressShow("正在认证...");
        CourierHelperApi.anYiDiAuthAndOpen(real_name, mobile, identity, comCode, netPointName, shMobile, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                progressHide();
                showToast("认证成功");
                // Success closes the page; on failure the page stays open with the error appended
                // to the toast, so the user can edit and submit again.
                finish();
            }

            @Override
            public void notSuc(String errmsg) {
                progressHide();
                showToast("认证失败，" + errmsg);
            }
        });
    }

    @Override
    protected void childCreateThing() {
        // Observers are registered before tryGetCompany runs at the end of this method, so the
        // first load's results are not missed.
        viewModel = ViewModelProviders.of(this).get(ExpressBrandViewModel.class);
        viewModel.getExpressBrandList().observe(this, list -> {
            // A null or empty list counts as no partner company; unless quiet, the user is sent to
            // add one.
            if (list == null || list.size() == 0) {
                getCompanyStatus = GET_COMPANY_STATUS_DONE_NO_COMPANY;
                if (!mQuiet) {
                    showToast("请先添加合作快递公司");
                    startActivity(ExpressBrandManageActivity.Companion.newIntent(this));
                }
            } else {
                getCompanyStatus = GET_COMPANY_STATUS_DONE_HAS_COMPANY;
                initChooseCompanyDialog(list);
                if (mQuiet) {
                    // Quiet mode fills the company row from the first brand. For example, with
                    // brands [X, Y] the row shows X's short name, and the chooser still offers
                    // both.
                    String firstComCode = list.get(0).getKuaidiCom();
                    String companyShortName = DBHelper.getShortNameByComcode(this, firstComCode);
                    mCompany.setRightText(companyShortName);
                } else {
                    chooseCompanyDialog.show();
                }
            }
        });

        viewModel.getLoadExpressBrandStatus().observe(this, status -> {
            // Only RUNNING and FAILED are treated specially; any other status just hides the
            // progress.
            if (status == Status.RUNNING) {
                if (!mQuiet) {
                    progressShow("正在获取快递公司信息...");
                }
            } else if (status == Status.FAILED) {
                progressHide();
                // Marking FAILED lets the next company tap retry the load.
                getCompanyStatus = GET_COMPANY_STATUS_FAILED;
                if (!mQuiet) {
                    showToast("获取快递公司失败");
                }
            } else {
                progressHide();
            }
        });

        // Only the net point name and code rows are made editable; name, phone and ID number come
        // from login data or the intent.
        mNetPointName.setEditType();
        mNetPointCode.setEditType();

        Intent intent = getIntent();
        String cardNumber = intent.getStringExtra(KEY_CARD_NUM);
        mIdNumber.setRightText(cardNumber);
        mName.setRightText(LoginData.getInstance().getLoginData().getName());
        mPhone.setRightText(LoginData.getInstance().getLoginData().getPhone());
        mNetPointName.setRightText(LoginData.getInstance().getMktInfo().getMktName());
        tryGetCompany(true);

        // Builds the hint from two HTML segments in different colors: an explanation, then the
        // register prompt.
        mTextAboutRegisterAnyidi.setText(Html.fromHtml(FromHtmlUtil.getHtmlString("888888", "开通实名需要认证您的快递员信息，如果认证不成功，请查看是否已经注册安易递，") + FromHtmlUtil.getHtmlString("4087e5", "点此注册安易递")));
    }

    private void tryGetCompany(boolean q) {
        // Set to GETTING before the load starts, so a company tap during loading only shows a wait
        // toast.
        getCompanyStatus = GET_COMPANY_STATUS_GETTING;
        mQuiet = q;
        viewModel.loadExpressBrand(true);
    }

    private void initChooseCompanyDialog(ArrayList<ExpressBrandData> list) {
        // Builds the chooser again on every non-empty list, so it always matches the latest brand
        // list. companyNames[i] is the short name of brand i.
        companyNames = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String comCode = list.get(i).getKuaidiCom();
            String companyName = DBHelper.getShortNameByComcode(this, comCode);
            companyNames[i] = companyName;
        }
        chooseCompanyDialog = new WheelDialogNew(this, companyNames);
        chooseCompanyDialog.setDialogTitle("请选择快递公司");
        chooseCompanyDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
            @Override
            public void onEnsureClick(String data) {
                // The chosen short name is written into the company row, which is the value the
                // submit check reads.
                mCompany.setRightText(data);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_anyidi_auth;
    }

    @Override
    protected String getTitleText() {
        return "实名寄件辅助工具";
    }
}
