/*
 * Collects contact, phone, shipping area, detail address and net point to apply for an electronic
 * waybill account for the company code passed in the "comcode" extra. On creation, the fields are
 * prefilled from the login data and its market info. Both the area choice and the net-point choice
 * open CityWheel, and onActivityResult tells the two apart by request code. A send-area pick
 * stores province, city and district. A net-point pick fetches the net points for that region and
 * opens ChooseNetPointMenu, whose confirmation stores netName and netCode. checkValue validates
 * the fields and commit submits them; on success it flags the list page for refresh, finishes, and
 * opens ApplySucPage.
 */
package com.eltara.martin.mine.view.ele;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.data.LoginBean;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.market.address.CityWheel;
import com.eltara.martin.mine.widget.StandardItem;

import java.util.List;

import org.json.JSONObject;

/**
 * Description:输入信息申请电子面单账号
 */
public class ApplyAccountInputInfoPage extends TitleFragmentActivity {
    /**
     * Request codes that let onActivityResult tell which CityWheel launch a result belongs to.
     */
    private static final int REQUEST_CODE_CHOOSE_FOR_SEND_AREA = 1000;
    private static final int REQUEST_CODE_CHOOSE_FOR_NET_POINT = 2000;

    @FVBId(R.id.page_apply_account_input_info_contact)
    private StandardItem mItemContact;

    @FVBId(R.id.page_apply_account_input_info_phone)
    private StandardItem mItemPhone;

    @Click
    @FVBId(R.id.page_apply_account_input_info_area)
    private StandardItem mItemArea;

    @FVBId(R.id.page_apply_account_input_info_detail_address)
    private StandardItem mItemDetailAddress;

    @Click
    @FVBId(R.id.page_apply_account_input_info_net_point)
    private StandardItem mItemNetPoint;

    @Click
    @FVBId(R.id.page_apply_account_input_info_commit)
    private TextView mCommit;

    /**
     * Read from the launching intent in childCreateThing. Used for the net-point lookup and the
     * commit, and forwarded to ApplySucPage.
     */
    private String comcode;

    /**
     * netName and netCode are set only when a non-null NetPointData is confirmed in
     * ChooseNetPointMenu, and both are sent on commit.
     */
    private String netName;//网点名称
    private String netCode;//网点编号

    /**
     * These start from the login market info and change only on a send-area pick. They seed the
     * CityWheel defaults for both picks and are joined by getCommitArea on submit.
     */
    private String province;//发货地区的省
    private String city;
    private String district;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_apply_account_input_info_area:
                showCityMenuForSendArea();
                break;
            case R.id.page_apply_account_input_info_commit:
                checkValue();
                break;
            case R.id.page_apply_account_input_info_net_point:
                showCityMenuForNetPoint();
                break;
        }
    }

    /**
     * The region here comes from the net-point wheel and is used only for this lookup; it is not
     * stored in province, city or district. The progress dialog is hidden on both outcomes.
     */
    private void getNetPointBySSQ(String p, String c, String d) {
        progressShow("正在获取网点信息...");
        CourierHelperApi.getNetPointBySSQ(comcode, p, c, d, new CourierHelperApi.GetNetPointBySSQCallBack() {
            @Override
            public void getNetPointBySSQSuc(List<NetPointData> data) {
                progressHide();
                showChooseNetPointMenu(data);
            }

            @Override
            public void getNetPointBySSQFail(String msg) {
                progressHide();
                showToast("获取网点信息失败，" + msg);
            }
        });
    }

    /**
     * Same wheel as the send-area pick, but its OK button reads "next step" because a net-point
     * list follows. The menu's otherAreaClick reopens it.
     */
    private void showCityMenuForNetPoint() {
        Intent intent = new Intent(this, CityWheel.class);
        intent.putExtra("key_text_ok", "下一步");
        intent.putExtra("key_default_province", province);
        intent.putExtra("key_default_city", city);
        intent.putExtra("key_default_district", district);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_FOR_NET_POINT);
    }

    private void showCityMenuForSendArea() {
        Intent intent = new Intent(this, CityWheel.class);
        intent.putExtra("key_default_province", province);
        intent.putExtra("key_default_city", city);
        intent.putExtra("key_default_district", district);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_FOR_SEND_AREA);
    }

    /**
     * Checks fields in a fixed order and stops at the first empty one with a toast. For example,
     * contact filled and phone empty shows the phone prompt, and nothing is sent. Area and net
     * point are checked by their displayed text, so a prefilled area passes without a new pick.
     */
    private void checkValue() {
        String contact = mItemContact.getRightText();
        String phone = mItemPhone.getRightText();
        String detailAddress = mItemDetailAddress.getRightText();
        if (StringUtils.noValue(contact)) {
            showToast("请输入联系人");
            return;
        }
        if (StringUtils.noValue(phone)) {
            showToast("请输入联系电话");
            return;
        }
        if (StringUtils.noValue(mItemArea.getRightText())) {
            showToast("请选择发货地区");
            return;
        }
        if (StringUtils.noValue(detailAddress)) {
            showToast("请输入详细地址");
            return;
        }
        if (StringUtils.noValue(mItemNetPoint.getRightText())) {
            showToast("请选择网点");
            return;
        }
        commit(contact, phone, detailAddress);
    }

    /**
     * On success, the static flag makes ApplyAccountListPage reload in its next onResume. This
     * page finishes before ApplySucPage opens with the same comcode.
     */
    private void commit(String contact, String phone, String detailAddress) {
        progressShow("正在提交...");
        CourierHelperApi.commitEleOrderApply(comcode, contact, phone, getCommitArea(), detailAddress, netName, netCode, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                ApplyAccountListPage.ifNeedRefreshData = true;
                progressHide();
                showToast("提交成功");
                finish();
                openPage(ApplySucPage.class, "comcode", comcode);
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                showToast("提交失败，" + msg);
            }
        });
    }

    /**
     * Joins the region with '#'. For example, province "P", city "C", district "D" gives "P#C#D".
     */
    private String getCommitArea() {
        return province + "#" + city + "#" + district;
    }

    /**
     * A null selection only shows a toast and keeps any earlier netName and netCode.
     */
    private void showChooseNetPointMenu(List<NetPointData> data) {
        ChooseNetPointMenu menu = new ChooseNetPointMenu(this, data);
        menu.setCallBack(new ChooseNetPointMenu.CallBack() {
            @Override
            public void otherAreaClick() {
                showCityMenuForNetPoint();
            }

            @Override
            public void completeClick(ChooseNetPointMenu netPointMenu, NetPointData netPointData) {
                if (netPointData == null) {
                    showToast("选择错误，请重新选择");
                } else {
                    netName = netPointData.name;
                    netCode = netPointData.code;
                    mItemNetPoint.setRightText(netPointData.getShowString());
                }
            }
        });
        menu.appear();
    }

    @Override
    protected void childCreateThing() {
        Intent intent = getIntent();
        comcode = intent.getStringExtra("comcode");

        mItemContact.setEditType();
        mItemPhone.setEditType();
        mItemDetailAddress.setEditType();

        // The visible area is a plain concatenation, e.g. "PCD", while the submitted form uses '#'
        // separators.
        mItemContact.setRightText(LoginData.getInstance().getLoginData().getName());
        mItemPhone.setRightText(LoginData.getInstance().getLoginData().getPhone());
        LoginBean.MktInfoBean bean = LoginData.getInstance().getMktInfo();
        province = bean.getProvince();
        city = bean.getCity();
        district = bean.getCounty();
        String area = province + city + district;
        mItemArea.setRightText(area);
        mItemDetailAddress.setRightText(bean.getDefaultAddr());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled picks or results without data are ignored, so the current selection stays.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // dest is the wheel's display string and only sets the area text. The separate parts drive
        // the stored fields or the lookup.
        String dest = data.getStringExtra("dest");
        String p = data.getStringExtra("province");
        String c = data.getStringExtra("city");
        String d = data.getStringExtra("district");

        if (requestCode == REQUEST_CODE_CHOOSE_FOR_SEND_AREA) {
            province = p;
            city = c;
            district = d;
            mItemArea.setRightText(dest);
        } else if (requestCode == REQUEST_CODE_CHOOSE_FOR_NET_POINT) {
            // Starts a network lookup; the net-point menu appears asynchronously when it returns.
            getNetPointBySSQ(p, c, d);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_apply_account_input_info;
    }

    @Override
    protected String getTitleText() {
        return "申请电子面单账号";
    }
}
