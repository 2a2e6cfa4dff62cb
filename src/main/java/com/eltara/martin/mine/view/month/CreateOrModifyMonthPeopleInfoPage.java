/*
 * Form screen for adding or editing an agreement customer: name, contact, phone and a bound
 * courier. onCreate binds the annotated views, makes the text fields editable and fills a default
 * courier. It then reads the intent, where type "modify" plus a MonthCustomer extra switches to
 * edit mode. Pressing ensure validates the input and asks the user to confirm the phone number;
 * createOrModify then sends a GET request whose method is addnew or updmktfee. The courier is kept
 * only as the name shown in mCourier and is turned back into an id through CourierListCache when
 * the request is built.
 */
package com.eltara.martin.mine.view.month;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.CourierInfo;
import com.dornemex.mylibrary.data.CourierListCache;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.util.SpannableUtil;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.bean.MonthCustomer;
import com.eltara.martin.mine.widget.StandardItem;
import com.eltara.util.PhoneCheckUtil;
import com.eltara.widget.dialog.WheelDialogNew;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateOrModifyMonthPeopleInfoPage extends BaseFragmentActivity implements View.OnClickListener {

    @FVBId(R.id.create_or_modify_month_people_info_name)
    private StandardItem mName;
    @FVBId(R.id.create_or_modify_month_people_info_contact)
    private StandardItem mContact;
    @FVBId(R.id.create_or_modify_month_people_info_phone)
    private StandardItem mPhone;
    @FVBId(R.id.create_or_modify_month_people_info_number)
    private StandardItem mNumber;
    @Click
    @FVBId(R.id.create_or_modify_month_people_info_courier)
    private StandardItem mCourier;
    @Click
    @FVBId(R.id.create_or_modify_month_people_info_ensure)
    private TextView mEnsure;
    @Click
    @FVBId(R.id.page_header_back)
    private ImageButton mBack;
    @FVBId(R.id.page_header_title)
    private TextView mTitleText;

    /**
     * 表示创建还是修改的类型
     */
    private String type;

    /**
     * Set only in modify mode, from the extra_data extra. The modify paths of createOrModify and
     * setInfo read its id and fields.
     */
    private MonthCustomer monthCustomer;

    /**
     * Indexed by cycle number minus one in getBillCycleName, so cycle 1 is the first entry.
     */
    private final String[] BILL_CYCLES = {"灵活周期", "按天生成账单", "按周生成账单", "按月生成账单"};
    private WheelDialogNew mBillCycleDialog;

    private boolean canChooseCourier = false;
    private WheelDialogNew chooseCourierDialog;
    /**
     * Always the first wheel entry. Choosing it clears the courier text instead of showing this
     * label.
     */
    private String COURIER_UNSET = "不指定快递员";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_create_or_modify_month_people_info);
        LW.go(this);
        initSomeItemParams();
        // Runs before getIntentInfo, so in modify mode the customer's own courier, written by
        // getIntentInfo, replaces this default.
        inputBindCourier();
        getIntentInfo();
    }

    private void inputBindCourier(){
        if (isModify())
            return;
        String position = LoginData.getInstance().getLoginData().getPosition();
        // A MANAGER starts with an empty courier and may pick one from the wheel. Any other
        // position is bound to the logged-in user's own name and cannot change it.
        if ("MANAGER".equals(position)){
            mCourier.setRightText("");
            canChooseCourier = true;
        }else {
            mCourier.setRightText(LoginData.getInstance().getLoginData().getName());
            canChooseCourier = false;
        }
    }

    private String getFirstCourierName() {
        if (CourierListCache.courierList == null || CourierListCache.courierList.size() == 0)
            return "";
        else
            return CourierListCache.courierList.get(0).name;
    }

    private void getIntentInfo() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        if (isModify()) {
            monthCustomer = (MonthCustomer) intent.getSerializableExtra("extra_data");
            mName.setRightText(monthCustomer.name);
            mContact.setRightText(monthCustomer.contact);
            mPhone.setRightText(monthCustomer.phone);
            // bindCourierId is turned into text, so 0 becomes "0", and is looked up by id in the
            // courier cache.
            mCourier.setRightText(getBindCourierName(monthCustomer.bindCourierId+""));
            mTitleText.setText("修改协议客户");
        } else {
            mTitleText.setText("添加协议客户");
        }
    }

    /**
     * Cycle numbers are 1-based: "2" gives 按天生成账单. A non-number or a value outside 1 to 4 throws;
     * the exception is caught and the method returns "".
     */
    private String getBillCycleName(String s) {
        try {
            int i = Integer.parseInt(s);
            return BILL_CYCLES[i - 1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * An empty id gives "". A missing cache, or an id with no match, gives 未知者. Otherwise it
     * returns the matching courier's name.
     */
    private String getBindCourierName(String courierId) {
        if (StringUtils.noValue(courierId))
            return "";
        List<CourierInfo> courierInfoList = CourierListCache.courierList;
        if (courierInfoList == null)
            return "未知者";
        for (int i = 0; i < courierInfoList.size(); i++) {
            CourierInfo courierInfo = courierInfoList.get(i);
            if (courierInfo.id.equals(courierId))
                return courierInfo.name;
        }
        return "未知者";
    }

    /**
     * Reverse of getBindCourierName: returns the id of the first courier whose name equals the
     * shown text. It returns "0" when the cache is missing or no name matches.
     */
    private String getBindCourierId() {
        String courierName = mCourier.getRightText();
        List<CourierInfo> courierInfoList = CourierListCache.courierList;
        if (courierInfoList == null)
            return "0";
        for (int i = 0; i < courierInfoList.size(); i++) {
            CourierInfo courierInfo = courierInfoList.get(i);
            if (courierInfo.name.equals(courierName))
                return courierInfo.id;
        }
        return "0";
    }

    private boolean isModify() {
        return type != null && type.equals("modify");
    }

    private void initSomeItemParams() {
        mName.setEditType();
        mContact.setEditType();

        mPhone.setEditType();
        // Digits only, at most 11 characters; checkInputAllRight still validates the number with
        // PhoneCheckUtil on submit.
        mPhone.setTextInputType(InputType.TYPE_CLASS_NUMBER);
        mPhone.setEditLength(11);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.page_header_back:
                finish();
                break;
            case R.id.create_or_modify_month_people_info_ensure:
                // Invalid input shows a toast and stops here. The confirm dialog, and with it the
                // request, follows only valid input.
                if (!checkInputAllRight())
                    return;
                showRequestConfirmDialog();
                break;
            case R.id.create_or_modify_month_people_info_courier:
                if (canChooseCourier)
                    showChooseCourierDialog();
                break;
        }
    }

    private void showRequestConfirmDialog() {
        UIExtKt.showAlert(CreateOrModifyMonthPeopleInfoPage.this, new SpannableStringBuilder().append("请确认")
                .append(SpannableUtil.color(Color.parseColor("#FF7F02"), mPhone.getRightText()))
                .append("是客户手机\n号，客户将使用该手机号登陆“快递\n管家”给您下单"), "取消", null, "确认", dialog -> {
            // Attached only to 确认; 取消 is given no callback, so the request is sent only after the
            // user confirms.
            createOrModify();
            return null;
        });
    }

    private void createOrModify() {
        String requestUrl = Constant.monthhost + Constant.monthpath;
        MyHttpParams myHttpParams = new MyHttpParams();
        if (isModify()) {
            myHttpParams.put("method", "updmktfee");
            myHttpParams.put("id", monthCustomer.id);
        } else {
            myHttpParams.put("method", "addnew");
        }
        // Name and contact pass through EncodeHelper, while the phone is sent as typed.
        myHttpParams.put("name", EncodeHelper.encode(mName.getRightText()));
        myHttpParams.put("person", EncodeHelper.encode(mContact.getRightText()));
        myHttpParams.put("tel", mPhone.getRightText());
        myHttpParams.put("workerId", getBindCourierId());
        if (isModify())
            progressShow("正在修改协议客户信息...");
        else
            progressShow("正在添加协议客户...");
        // Both callbacks hide the progress shown above. On failure the server message is toasted
        // and the form stays open for another try.
        RxVolleyHttpHelper.get(requestUrl, myHttpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                progressHide();
                if (isModify()) {
                    showToast("修改成功");
                    Intent data = new Intent();
                    // setInfo copies the edited values back into monthCustomer and puts it into
                    // the result, so the caller receives the updated customer as extra_data.
                    setInfo(data);
                    setResult(RESULT_OK, data);

                    // Static flag on MonthPeopleListPage, set on both success paths.
                    MonthPeopleListPage.needRefreshData = true;
                    finish();
                } else {
                    showToast("添加成功");
                    MonthPeopleListPage.needRefreshData = true;
                    JSONArray data = json.optJSONArray("data");
                    // With no data row, the screen shows 没有数据 and stays open, even though the
                    // customer was reported added and needRefreshData is already set.
                    if (data == null || data.length() == 0){
                        Toast.makeText(CreateOrModifyMonthPeopleInfoPage.this, "没有数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject object = data.optJSONObject(0);
                    // The new customer's id from the first row is handed to
                    // MonthPeopleCreateSuccessPage before this screen closes.
                    String id = object.optString("id");
                    Intent intent = new Intent(CreateOrModifyMonthPeopleInfoPage.this, MonthPeopleCreateSuccessPage.class);
                    intent.putExtra("id", id);
                    startActivity(intent);

                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            }

            @Override
            public void notSuc(String strMsg) {
                progressHide();
                Toast.makeText(CreateOrModifyMonthPeopleInfoPage.this, strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setInfo(Intent intent) {
        monthCustomer.name = mName.getRightText();
        monthCustomer.contact = mContact.getRightText();
        monthCustomer.phone = mPhone.getRightText();
        // Parses the id from getBindCourierId, so the "0" fallback becomes 0.
        monthCustomer.bindCourierId = Integer.parseInt(getBindCourierId());
        intent.putExtra("extra_data", monthCustomer);
    }

    private String nameInput, contactInput, phoneInput, courierChoose, billCycleChoose;

    /**
     * Only name and phone are checked: the name must have a value and the phone must pass
     * PhoneCheckUtil, while the contact may be empty. The first failure shows its toast and
     * returns false.
     */
    private boolean checkInputAllRight() {
        nameInput = mName.getRightText();
        if (StringUtils.noValue(nameInput)) {
            Toast.makeText(this, "客户名称不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        phoneInput = mPhone.getRightText();
        if (!PhoneCheckUtil.isMobilePhoneNumber(phoneInput)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void showChooseCourierDialog() {
        if (CourierListCache.courierList == null || CourierListCache.courierList.isEmpty()){
            Toast.makeText(this, "没有可用的快递员", Toast.LENGTH_SHORT).show();
            return;
        }
        // The wheel is built once from the cache and then reused, so couriers added to the cache
        // later do not appear in it.
        if (chooseCourierDialog == null) {
            // Holds one slot more than the cache: index 0 is COURIER_UNSET and courier i - 1 fills
            // slot i. Two couriers give three entries.
            String[] strings = new String[CourierListCache.courierList.size() + 1];
            for (int i = 0; i < strings.length; i++) {
                if (i == 0){
                    strings[i] = COURIER_UNSET;
                    continue;
                }
                CourierInfo courierInfo = CourierListCache.courierList.get(i-1);
                strings[i] = courierInfo.name;
            }
            chooseCourierDialog = new WheelDialogNew(this, strings);
            chooseCourierDialog.setDialogTitle("请选择要绑定的快递员");
            chooseCourierDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                @Override
                public void onEnsureClick(String courierName) {
                    if (courierName.equals(COURIER_UNSET)){
                        mCourier.setRightText("");
                        return;
                    }
                    mCourier.setRightText(courierName);
                }
            });
        }
        chooseCourierDialog.show();
    }
}
