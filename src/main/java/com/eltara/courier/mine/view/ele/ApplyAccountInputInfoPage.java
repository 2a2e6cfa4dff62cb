/*
 * Collects the details for an application and submits them with
 * CourierHelperApi.commitEleOrderApply. childCreateThing fills contact, phone, area and address
 * from LoginData and reads comcode from the launching intent. Both area pickers open CityWheel,
 * and onActivityResult tells them apart by request code. A send-area result replaces the stored
 * province, city and district. A net-point result instead fetches the net points for the picked
 * region and shows ChooseNetPointMenu, whose choice fills netName and netCode. checkValue gates
 * the submit, and success opens ApplySucPage with the same comcode.
 */
package com.eltara.courier.mine.view.ele;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.market.address.CityWheel;
import com.eltara.courier.pojo.login.LoginBean;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.StringUtils;
import com.eltara.widget.StandardItem;

import java.util.List;

import org.json.JSONObject;

/**
 * 描述：输入信息页面
 */
public class ApplyAccountInputInfoPage extends TitleFragmentActivity {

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
     * Read from the "comcode" intent extra. It is passed to the net point lookup, to the submit
     * call and on to ApplySucPage.
     */
    private String comcode;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_apply_account_input_info_area:
                showCityMenuForSendArea();
                break;
            case R.id.page_apply_account_input_info_net_point:
                showCityMenuForNetPoint();
                break;
            case R.id.page_apply_account_input_info_commit:
                checkValue();
                break;
        }
    }

    // 选择网点时选择城市
    private void showCityMenuForNetPoint() {
        Intent intent = new Intent(this, CityWheel.class);
        // The confirm button reads "下一步" here because a picked region leads straight to a net
        // point lookup, not to a stored value.
        intent.putExtra("key_text_ok", "下一步");
        // Both pickers start from the current send area. Picking for a net point does not change
        // these fields.
        intent.putExtra("key_default_province", province);
        intent.putExtra("key_default_city", city);
        intent.putExtra("key_default_district", district);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_FOR_NET_POINT);
    }

    //选择发货地址的城市
    private void showCityMenuForSendArea() {
        Intent intent = new Intent(this, CityWheel.class);
        intent.putExtra("key_default_province", province);
        intent.putExtra("key_default_city", city);
        intent.putExtra("key_default_district", district);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_FOR_SEND_AREA);
    }

    /**
     * Checks in screen order and shows a toast for the first empty field only. The area and net
     * point texts are only checked for presence. The submit call takes the area from the province,
     * city and district fields, and the net point from netName and netCode.
     */
    private void checkValue() {
        String contact = mItemContact.getRightText();
        if (StringUtils.noValue(contact)) {
            showToast("请输入联系人");
            return;
        }
        String phone = mItemPhone.getRightText();
        if (StringUtils.noValue(phone)) {
            showToast("请输入联系电话");
            return;
        }
        String sendArea = mItemArea.getRightText();
        if (StringUtils.noValue(sendArea)) {
            showToast("请选择发货地区");
            return;
        }
        String detailAddress = mItemDetailAddress.getRightText();
        if (StringUtils.noValue(detailAddress)) {
            showToast("请输入详细地址");
            return;
        }
        String pointName = mItemNetPoint.getRightText();
        // In the shown code the net point text is set only in completeClick, which also sets
        // netName and netCode. A non-empty text therefore means both codes were chosen.
        if (StringUtils.noValue(pointName)) {
            showToast("请选择网点");
            return;
        }

        commit(contact, phone, detailAddress);
    }

    private void commit(String contact, String phone, String detailAddress) {
        progressShow("正在提交...");
        CourierHelperApi.commitEleOrderApply(comcode, contact, phone, getCommitArea(), detailAddress,
                netName, netCode, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject result) {
                        // The static flag is set before this page closes, so ApplyAccountListPage
                        // reloads its data when it is shown again.
                        ApplyAccountListPage.ifNeedRefreshData = true;  //  将数据设置成待刷新状态
                        progressHide();
                        showToast("提交成功");
                        finish();
                        // finish() only marks this page to close, so the success page can still be
                        // opened from here with the same comcode.
                        openPage(ApplySucPage.class, "comcode", comcode);
                    }

                    @Override
                    public void notSuc(String err) {
                        progressHide();
                        // The server's error text is appended to the failure message, and all
                        // inputs stay on screen for a retry.
                        showToast("提交失败，" + err);
                    }
                });
    }

    /**
     * Joins the three parts with '#', for example "P", "C" and "D" become "P#C#D". The displayed
     * area uses no separator.
     */
    private String getCommitArea() {
        return province + "#" + city + "#" + district;
    }

    /****************************************************获取网点*************************************************/

    private static final int REQUEST_CODE_CHOOSE_FOR_NET_POINT = 2000;  //   选择网点
    private static final int REQUEST_CODE_CHOOSE_FOR_SEND_AREA = 1000;  //   选择发货所在地区（城市）

    /**
     * Left null until the user completes a net point choice, and replaced on each later choice.
     */
    private String netName;
    private String netCode;

    private void getNetPointBySSQ(String province, String city, String district) {
        progressShow("正在获取网点信息...");
        CourierHelperApi.getNetPointBySSQ(comcode, province, city, district,
                new CourierHelperApi.GetNetPointBySSQCallBack() {

                    @Override
                    public void getNetPointBySSQSuc(List<NetPointData> netPointDatas) {
                        progressHide();
                        showChooseNetPointMenu(netPointDatas);
                    }

                    @Override
                    public void getNetPointBySSQFail(String reason) {
                        progressHide();
                        showToast("获取网点信息失败，" + reason);
                    }
                });
    }

    private void showChooseNetPointMenu(List<NetPointData> netPointDatas) {
        ChooseNetPointMenu menu = new ChooseNetPointMenu(this, netPointDatas);
        menu.setCallBack(new ChooseNetPointMenu.CallBack() {
            @Override
            public void otherAreaClick() {
                // Reopens the city picker with the net-point request code, so a new region leads
                // to a new fetch and menu.
                showCityMenuForNetPoint();
            }

            @Override
            public void completeClick(ChooseNetPointMenu menu, NetPointData netPointData) {
                // A null choice keeps any earlier net point, both its codes and its text.
                if (netPointData == null) {
                    showToast("选择错误，请重新选择");
                    return;
                }
                netName = netPointData.name;
                netCode = netPointData.code;
                mItemNetPoint.setRightText(netPointData.getShowString());
            }
        });
        menu.appear();
    }

    @Override
    protected void childCreateThing() {
        // The contact and phone come from the login profile but stay editable.
        comcode = getIntent().getStringExtra("comcode");
        mItemContact.setEditType();
        mItemPhone.setEditType();
        mItemDetailAddress.setEditType();
        mItemContact.setRightText(LoginData.getInstance().getLoginData().getName());
        mItemPhone.setRightText(LoginData.getInstance().getLoginData().getPhone());

        // The default area and address come from the profile's mktInfo. The county maps to
        // district.
        LoginBean.MktInfoBean mktInfo = LoginData.getInstance().getMktInfo();
        province = mktInfo.getProvince();
        city = mktInfo.getCity();
        district = mktInfo.getCounty();

        // Joined with no separator for display only. getCommitArea builds the submitted form.
        String area = province + city + district;
        mItemArea.setRightText(area);
        mItemDetailAddress.setRightText(mktInfo.getDefaultAddr());
    }

    /**
     * Set from mktInfo at creation and replaced only by a send-area pick. These fields feed both
     * the picker defaults and getCommitArea.
     */
    private String province;
    private String city;
    private String district;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a result without data changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            String dest = data.getStringExtra("dest");
            // These locals hide the fields, so a net-point pick fetches for its region but leaves
            // the stored send area as it was.
            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            String district = data.getStringExtra("district");
            if (requestCode == REQUEST_CODE_CHOOSE_FOR_SEND_AREA) {
                this.province = province;
                this.city = city;
                this.district = district;
                // The picker's "dest" text is shown as is, while the three parts are stored for
                // submission.
                mItemArea.setRightText(dest);
            } else if (requestCode == REQUEST_CODE_CHOOSE_FOR_NET_POINT) {
                getNetPointBySSQ(province, city, district);
            }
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
