/*
 * Store settings menu that routes each row's click to a settings page. Most rows just start an
 * activity, but the advisor and certification rows first ask the server and pick the destination
 * from the reply. Those rows show a progress message before the request and hide it in every
 * callback. Views are bound by LW.go in onCreate, and clicks with no matching case are ignored.
 */
package com.eltara.martin.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.geofence.CourierLocationMapActivity;
import com.eltara.courier.newcourier.module.coupon.CouponManageActivity;
import com.eltara.courier.ui.certify.ActivityCertifyMain;
import com.eltara.courier.ui.certify.CertifyResultActivity;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.CommentActivity;
import com.eltara.martin.mine.view.ele.ExpressBrandListPage;
import com.eltara.martin.mine.view.employee.EmployeeListPage;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONObject;

//市场设置
public class MarketSettingActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Despite its name, this row opens the express brand list, the same ExpressBrandListPage that
     * the cooperation row opens.
     */
    @Click
    @FVBId(R.id.market_setting_express_brand)
    private LinearLayout mPriceTable;
    @Click
    @FVBId(R.id.market_setting_real_name_send)
    private LinearLayout mRealNameSend;
    @Click
    @FVBId(R.id.market_setting_exclusive_advisor)
    private LinearLayout mExclusiveAdvisor;
    @Click
    @FVBId(R.id.market_setting_invite_code)
    private LinearLayout mInviteCode;
    @Click
    @FVBId(R.id.market_setting_range)
    private LinearLayout mMarketRange;
    @Click
    @FVBId(R.id.market_setting_basic_setting)
    private LinearLayout mBasicSetting;
    @Click
    @FVBId(R.id.market_setting_cooperation)
    private LinearLayout mCooperation;
    @Click
    @FVBId(R.id.market_setting_score)
    private LinearLayout mScore;
    @Click
    @FVBId(R.id.market_setting_employee_management)
    private LinearLayout mEmployeeManagement;

    @Click
    @FVBId(R.id.market_setting_discount)
    private LinearLayout ll_market_setting_discount;

    @FVBId(R.id.activity_title_text)
    private TextView mTitle;

    @FVBId(R.id.activity_title_back)
    @Click
    private ImageButton mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_setting);
        LW.go(this);
        initData();
    }

    private void initData() {
        mTitle.setText("店铺设置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.market_setting_express_brand:
                Intent intentCooperation = new Intent(this, ExpressBrandListPage.class);
                startActivity(intentCooperation);
                break;

            case R.id.market_setting_exclusive_advisor:
                // Each of the three callbacks below calls progressHide first; a new branch must do
                // the same or the progress message stays on screen.
                progressShow("正在查询专属顾问信息...");
                CourierHelperApi.checkIfHasExclusiveAdvisor(new CourierHelperApi.CheckIfHasExclusiveAdvisorCallBack() {
                    @Override
                    public void hasExclusiveAdvisor(String name, String phone) {
                        progressHide();
                        Intent intent = new Intent(MarketSettingActivity.this, ExclusiveAdvisorPage.class);
                        intent.putExtra("name", name);
                        intent.putExtra("phone", phone);
                        // The flag marks that an advisor exists. The noExclusiveAdvisor branch
                        // opens the same page with no extras, leaving name, phone and the flag
                        // absent.
                        intent.putExtra("ifHasExclusiveAdvisor", true);
                        startActivity(intent);
                    }

                    @Override
                    public void noExclusiveAdvisor() {
                        progressHide();
                        openPage(ExclusiveAdvisorPage.class);
                    }

                    @Override
                    public void checkFail(String reason) {
                        progressHide();
                        showToast("查询专属顾问信息失败，" + reason);
                    }
                });
                break;

            case R.id.market_setting_real_name_send:
                Intent intentRealName = new Intent(this, RealSettingPage.class);
                startActivity(intentRealName);
                break;

            case R.id.market_setting_invite_code:
                progressShow("正在检查是否认证...");
                // The certification check goes to the URL built from Constant.host and
                // Constant.sentpath and identifies the courier by the logged-in phone number.
                String url = Constant.host + Constant.sentpath;
                HttpParams params = new HttpParams();
                params.put("method", "checkauthcourier");
                // The login data is read at click time, so the phone reflects whoever is logged in
                // when the row is tapped.
                params.put("mobile", LoginData.getInstance().getLoginData().getPhone());
                RxVolleyHttpHelper.getNoRetry(url, params, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        // super.suc runs before progressHide and the branch logic, so whatever the
                        // base callback does on success happens first.
                        super.suc(json);
                        progressHide();
                        // The reply is read in three ways. Message "false" with data means an
                        // application exists, and its result page is shown. Message "false"
                        // without data opens the application form. Any other message means the
                        // courier is already certified, and that includes a missing one, since
                        // optString returns an empty string.
                        if (json.optString("message").equals("false")) {
                            //有关于我们认证的记录
                            if (json.has("data")) {
                                JSONObject data = json.optJSONObject("data");
                                String status = data.optString("status");
                                String comment = data.optString("comment");
                                // optLong returns 0 when created is absent, and that 0 is still
                                // formatted as a yyyy-MM-dd date for the result page.
                                String date = StringUtils.formateDate(data.optLong("created"), "yyyy-MM-dd");
                                CertifyResultActivity.startAct(MarketSettingActivity.this, status, date, comment);
                            } else {
                                //没有记录就显示申请界面
                                Intent intentInviteCode = new Intent(MarketSettingActivity.this, ActivityCertifyMain.class);
                                startActivity(intentInviteCode);
                            }
                        } else {
                            Toast.makeText(MarketSettingActivity.this, "您已经是认证的快递员了", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void notSuc(String info) {
                        // The progress message is hidden before the toast so it does not outlive
                        // the failed request; super.notSuc runs only after the toast.
                        progressHide();
                        Toast.makeText(MarketSettingActivity.this, "检查是否认证失败，" + info, Toast.LENGTH_SHORT).show();
                        super.notSuc(info);
                    }
                });
                break;

            case R.id.market_setting_range:
                Intent intentSettingRange = new Intent(this, CourierLocationMapActivity.class);
                startActivity(intentSettingRange);
                break;

            case R.id.market_setting_basic_setting:
                Intent intent = new Intent(this, BasicSettingActivity.class);
                // Forwards the "info" extra this activity was started with. When the starter
                // supplied none, the basic settings page receives null under the same key.
                String mktInfo = getIntent().getStringExtra("info");
                intent.putExtra("info", mktInfo);
                startActivity(intent);
                break;

            case R.id.market_setting_cooperation:
                // Same destination as the express brand row above.
                Intent intentCooperation1 = new Intent(this, ExpressBrandListPage.class);
                startActivity(intentCooperation1);
                break;

            case R.id.market_setting_score:
                //评价
                Intent scoreIntent = new Intent(this, CommentActivity.class);
                startActivity(scoreIntent);
                break;

            case R.id.market_setting_employee_management:
                //员工管理页面
                Intent employeeIntent = new Intent(this, EmployeeListPage.class);
                startActivity(employeeIntent);
                break;

            case R.id.market_setting_discount:
                //优惠管理
                startActivity(CouponManageActivity.Companion.newIntent(MarketSettingActivity.this));
                break;
        }
    }
}
