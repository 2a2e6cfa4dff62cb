/*
 * Drives the courier certification screen: it checks the waybill and carrier inputs, posts them to
 * the server, and then either swaps fragments or shows an inline error. The view supplies the
 * hosting Activity and Fragment, and every result is pushed back through its callbacks. init
 * fetches a default carrier from the server and looks it up in the local company database. The
 * user may then override it through the carrier picker, whose result comes back through
 * onActivityResult using the request code that go2ChooseCompany sent.
 */
package com.eltara.courier.ui.certify.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.R;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.db.sqlite.Company;
import com.eltara.courier.db.sqlite.DBUtil;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.ui.ExpressListActivity;
import com.eltara.courier.ui.certify.view.CourierCertifyView;
import com.eltara.courier.ui.certify.view.FragmentCertifyByPeople;
import com.eltara.courier.ui.certify.view.FragmentSetRange;
import com.eltara.courier.ui.template.MyFragment;
import com.eltara.util.StringUtils;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only the view reference; other state lives in the view or on the server.
 */
public class CourierCertifyPresenterImpl implements CourierCertifyPresenter {
    CourierCertifyView mCourierCertifyView;

    public CourierCertifyPresenterImpl(CourierCertifyView baseView) {
        this.mCourierCertifyView = baseView;
    }

    @Override
    public void certify(String expNum, String comNum) {
        // The waybill number is normalised before validation, so the emptiness check applies to
        // the cleaned value; both checks return before any loading dialog appears.
        expNum = StringUtils.getExpressNumber(expNum);
        if (StringUtils.isEmpty(expNum)) {
            mCourierCertifyView.showToast("快递单号有误");
            return;
        }

        if (StringUtils.isEmpty(comNum)) {
            mCourierCertifyView.showToast("快递公司有误");
            return;
        }

        // Each callback below dismisses this dialog as its first step.
        mCourierCertifyView.showLoading("正在认证...", null);

        HttpParams params = new HttpParams();
        params.put("num", expNum);
        params.put("com", comNum);
        params.put("method", "authcourier");

        RxVolleyHttpHelper.post(HttpConfig.J_COURIER_DO, params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject json) {
                mCourierCertifyView.dismissLoading();

                // The fragment swap only happens when the view is backed by a MyFragment, while
                // onSuccess is called either way.
                if(mCourierCertifyView.getInstance() instanceof MyFragment){
                    ((MyFragment) mCourierCertifyView.getInstance()).hideAndShow(R.id.fragment_container,mCourierCertifyView.getInstance(), FragmentSetRange.getInstance("欢迎成为快递100认证快递员"));
                }
                mCourierCertifyView.onSuccess();
                // Login data is refreshed from the optional data object only after the view has
                // already been told of success.
                if (json.has("data")) {
                    JSONObject object = json.optJSONObject("data");
                    LoginData.getInstance().parseMktInfoBean(object.toString());
                }
            }

            @Override
            public void notSuc(String err) {
                mCourierCertifyView.dismissLoading();
                // Offsets 16 to 22 cover the last six characters of this 22-character message, the
                // manual-review link text, so editing the message means updating both spans;
                // setSpan throws once the end passes the length.
                SpannableString ss = new SpannableString("该单号中无法查看到您的相关信息,人工审核>>");
                ss.setSpan(new ForegroundColorSpan(
                                ContextCompat.getColor(CourierApplication.getInstance(), R.color.blue_kuaidi100)), 16, 22,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // updateDrawState is overridden without calling super, so this span neither
                // underlines nor recolours the text; the colour comes from the ForegroundColorSpan
                // above.
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        // Tapping the link replaces the current fragment with the manual
                        // certification form, again only inside a MyFragment.
                        if(mCourierCertifyView.getInstance() instanceof MyFragment){
                            ((MyFragment) mCourierCertifyView.getInstance()).hideAndShow(R.id.fragment_container,mCourierCertifyView.getInstance(), new FragmentCertifyByPeople());
                        }
                    }
                }, 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mCourierCertifyView.showError(ss);
            }
        });
    }

    @Override
    public void go2ChooseCompany() {
        Intent intent = new Intent(mCourierCertifyView.getAct(),
                ExpressListActivity.class);
        // The request code must match the check in onActivityResult for the chosen company to be
        // applied.
        mCourierCertifyView.getAct().startActivityForResult(intent, RESULT_CHOOSE_COMPANY);
    }

    /**
     * Request code shared by go2ChooseCompany and onActivityResult.
     */
    private static final int RESULT_CHOOSE_COMPANY = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result, a missing number extra, or a number not found in the local database
        // leaves the shown company unchanged.
        if (requestCode == RESULT_CHOOSE_COMPANY) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String number = data.getStringExtra("number");
                if (!TextUtils.isEmpty(number)) {
                    Company company = DBUtil.getCompanyByNumber(CourierApplication.getInstance(), number);
                    if (company != null) {
                        mCourierCertifyView.showCompany(company);
                    }
                }
            }
        }
    }


    @Override
    public void init() {
        getComInfo();
    }


    private void getComInfo() {
        HttpParams params = new HttpParams();
        // JSONObject.put declares a checked JSONException, hence the try; if it threw, the request
        // would still be sent with only the method entry.
        try {
            params.put("method", "param");
            JSONObject object = new JSONObject();
            object.put("type", "COMAUTH");
            params.put("param", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // easyPost takes no URL here, unlike the certify call.
        RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                JSONArray jsonArray = json.optJSONArray("data");
                if (jsonArray != null) {
                    // Only the first entry's carrier code is used; an empty array yields null, so
                    // nothing is shown.
                    String kuaidiCom = jsonArray.length() > 0 ? jsonArray.optJSONObject(0).optString("kuaidicom") : null;
                    if (!TextUtils.isEmpty(kuaidiCom)) {
                        Company company = DBUtil.getCompanyByNumber(CourierApplication.getInstance(), kuaidiCom);
                        if (company != null) {
                            mCourierCertifyView.showCompany(company);
                        }
                    }
                }
            }
            @Override
            public void notSuc(String err) {
                // Failure only shows a toast, and the carrier field keeps whatever it already had.
                mCourierCertifyView.showToast("获取公司失败");
            }
        });
    }
}
