/*
 * Form screen that adds a MonthCustomer or edits one passed in the intent, covering name, contact,
 * phone and bound courier. onCreate binds the views, sets up the inputs, fills the courier field
 * from the logged-in user's position, then reads the intent. Pressing ensure checks the name and
 * phone, asks for confirmation and sends an addnew or updmktfee request. On success an edit
 * returns the changed customer as the result, while an add opens the success page with the new id.
 * onResume and onClick go through lazily built AndroidAOP join points that reach the $$AndroidAOP
 * methods via the two invoker classes.
 */
package com.eltara.courier.mine.view.month;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.mine.bean.MonthCustomer;
import com.eltara.courier.pojo.courier.CourierInfo;
import com.eltara.courier.pojo.courier.CourierListCache;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.EncodeHelper;
import com.eltara.util.SpannableUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.regex.RegexUtils;
import com.eltara.widget.StandardItem;
import com.eltara.widget.dialog.WheelDialogNew;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateOrModifyMonthPeopleInfoPage extends BaseFragmentActivity implements View.OnClickListener {
    @FVBId(R.id.activity_title_text)
    private TextView mTitleText;

    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;

    /**
     * A click opens the picker only when canChooseCourier is true. The row's right text holds a
     * courier name, which getBindCourierId maps back to an id.
     */
    @Click
    @FVBId(R.id.create_or_modify_month_people_info_courier)
    private StandardItem mCourier;


    @FVBId(R.id.create_or_modify_month_people_info_name)
    private StandardItem mName;

    @FVBId(R.id.create_or_modify_month_people_info_contact)
    private StandardItem mContact;

    @FVBId(R.id.create_or_modify_month_people_info_phone)
    private StandardItem mPhone;

    @FVBId(R.id.create_or_modify_month_people_info_number)
    private StandardItem mNumber;

    @Click
    @FVBId(R.id.create_or_modify_month_people_info_ensure)
    private TextView mEnsure;

    /**
     * Set only in modify mode, from the "extra_data" extra. setInfo writes the edited values back
     * into this same object before it is returned.
     */
    private MonthCustomer monthCustomer;

    private WheelDialogNew mBillCycleDialog;
    /**
     * The intent's "type" extra. It stays null until getIntentInfo runs, and only "modify" means
     * edit mode.
     */
    private String type;
    private final String[] BILL_CYCLES = {"灵活周期", "按天生成账单", "按周生成账单", "按月生成账单"};
    private String billCycleChoose;
    private String contactInput;
    private String phoneInput;
    private String nameInput;
    private WheelDialogNew chooseCourierDialog;
    private boolean canChooseCourier = false;
    /**
     * Volatile, so the double-checked lazy build in onClick and onResume publishes a fully set-up
     * join point.
     */
    private volatile AndroidAopJoinPoint onClick$$92e0be5132d53a22be438ff7cc911156$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$53728f87700bc37e75f08b23bd078543$$AndroidAOPField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_create_or_modify_month_people_info);
        LW.go(this);

        // LW.go must bind the views before these calls. getIntentInfo runs last, so in edit mode
        // the stored courier's name replaces what inputBindCourier wrote.
        initSomeItemParams();
        inputBindCourier();
        getIntentInfo();

    }

    /**
     * Runs before getIntentInfo sets type, so isModify() is false here and the position check
     * always sets canChooseCourier. A MANAGER starts with an empty courier and may pick one.
     * Anyone else is shown as the courier and cannot change it.
     */
    private void inputBindCourier() {
        if (isModify()) {
            return;
        }
        String position = LoginData.getInstance().getLoginData().getPosition();
        if ("MANAGER".equals(position)) {
            mCourier.setRightText("");
            canChooseCourier = true;
        } else {
            String courierName = LoginData.getInstance().getLoginData().getName();
            mCourier.setRightText(courierName);
            canChooseCourier = false;
        }
    }

    /**
     * First entry of the courier picker. Choosing it clears the courier text instead of showing
     * this label.
     */
    private final String COURIER_UNSET = "不指定快递员";

    private String getFirstCourierName() {
        String firstCourierName = "";
        if (CourierListCache.courierList == null || CourierListCache.courierList.size() == 0) {
            return firstCourierName;
        } else {
            firstCourierName = CourierListCache.courierList.get(0).name;
            return firstCourierName;
        }
    }

    /**
     * In modify mode the "extra_data" extra must be present, because its fields are read at once.
     * bindCourierId + "" turns the numeric id into the string form that CourierInfo.id is compared
     * with.
     */
    private void getIntentInfo() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        if (isModify()) {
            monthCustomer = (MonthCustomer) intent.getSerializableExtra("extra_data");
            mName.setRightText(monthCustomer.name);
            mContact.setRightText(monthCustomer.contact);
            mPhone.setRightText(monthCustomer.phone);
            mCourier.setRightText(getBindCourierName(monthCustomer.bindCourierId + ""));
            mTitleText.setText("修改协议客户");
        } else {
            mTitleText.setText("添加协议客户");
        }
    }

    private String getBillCycleName(String key) {
        try {
            int keyint = Integer.parseInt(key);
            return BILL_CYCLES[keyint - 1];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * An id that StringUtils.noValue rejects gives an empty name. A missing cache, or an id no
     * cached courier has, gives the placeholder 未知者. For example, "0" with no courier whose id is
     * "0" gives the placeholder.
     */
    private String getBindCourierName(String id) {
        if (StringUtils.noValue(id)) {
            return "";
        }
        String nameTemp = "未知者";
        List<CourierInfo> courierList = CourierListCache.courierList;
        if (courierList == null) {
            return nameTemp;
        }
        for (int i = 0; i < courierList.size(); i++) {
            CourierInfo courierInfo = courierList.get(i);
            if (courierInfo.id.equals(id)) {
                return courierInfo.name;
            }
        }
        return nameTemp;
    }

    /**
     * The courier is found by its displayed name, so with duplicate names the first in the list
     * wins. When editing, the name shown for the customer's own courier gives that courier's id.
     * Otherwise no match, empty text or no cache gives "0"; setInfo parses the result as a long.
     */
    private String getBindCourierId() {
        String idTemp = "0";
        String rightText = mCourier.getRightText();
        if (isModify() && getBindCourierName(monthCustomer.bindCourierId + "").equals(rightText)) {
            return monthCustomer.bindCourierId + "";
        }
        List<CourierInfo> courierList = CourierListCache.courierList;
        if (courierList == null) {
            return idTemp;
        }
        for (int i = 0; i < courierList.size(); i++) {
            CourierInfo courierInfo = courierList.get(i);
            if (courierInfo.name.equals(rightText)) {
                return courierInfo.id;
            }
        }
        return idTemp;
    }

    private boolean isModify() {
        return type != null && type.equals("modify");
    }

    private void initSomeItemParams() {
        //设置客户名称输入框
        mName.setEditType();

        //设置联系人输入框
        mContact.setEditType();

        //设置手机输入框
        mPhone.setEditType();
        mPhone.setTextInputType(InputType.TYPE_CLASS_NUMBER);
        mPhone.setEditLength(11);
    }

    @Override
    @AopKeep
    protected void onResume() {
        // The join point is built once per activity, under a lock with a second null check, and
        // then reused. joinPointExecute passes the call to the aspects named by MatchActLifecycle.
        // They reach onResume$$53728f87700bc37e75f08b23bd078543$$AndroidAOP through the invoker
        // set by setInvokeMethod.
        try {
            // 通过 AndroidAOP 切面调用实际的 onResume
            if (onResume$$53728f87700bc37e75f08b23bd078543$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$53728f87700bc37e75f08b23bd078543$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_CreateOrModifyMonthPeopleInfoPage$Invokefe8180c66088f3d430c335d329681923",
                                CreateOrModifyMonthPeopleInfoPage.class, "onResume",
                                "onResume$$53728f87700bc37e75f08b23bd078543$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new CreateOrModifyMonthPeopleInfoPage$Invokefe8180c66088f3d430c335d329681923(),
                                false);
                        onResume$$53728f87700bc37e75f08b23bd078543$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$53728f87700bc37e75f08b23bd078543$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$53728f87700bc37e75f08b23bd078543$$AndroidAOP() {
        super.onResume();
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        // Same lazy join point pattern as onResume, with MatchOnClick as the matched aspect and
        // the clicked View as the only argument.
        try {
            // 通过 AndroidAOP 切面调用实际的点击处理
            if (onClick$$92e0be5132d53a22be438ff7cc911156$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$92e0be5132d53a22be438ff7cc911156$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_CreateOrModifyMonthPeopleInfoPage$Invokef886cbd4ecfa23b05482202f018c55df",
                                CreateOrModifyMonthPeopleInfoPage.class, "onClick",
                                "onClick$$92e0be5132d53a22be438ff7cc911156$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new CreateOrModifyMonthPeopleInfoPage$Invokef886cbd4ecfa23b05482202f018c55df(),
                                false);
                        onClick$$92e0be5132d53a22be438ff7cc911156$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$92e0be5132d53a22be438ff7cc911156$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$92e0be5132d53a22be438ff7cc911156$$AndroidAOP(View v) {
        switch (v.getId()) {
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.create_or_modify_month_people_info_courier:
                if (canChooseCourier) {
                    showChooseCourierDialog();
                }
                break;
            case R.id.create_or_modify_month_people_info_ensure:  //确定键
                boolean checkRight = checkInputAllRight();
                if (!checkRight) {
                    return;
                }
                showRequestConfirmDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The phone number is shown in orange as the customer's login number. Cancel only closes the
     * dialog; only confirm sends the request.
     */
    private void showRequestConfirmDialog() {
        SpannableStringBuilder builder = new SpannableStringBuilder().append("请确认")
                .append(SpannableUtil.color(Color.parseColor("#FF7F02"), mPhone.getRightText()))
                .append("是客户手机\n号，客户将使用该手机号登陆“快递\n管家”给您下单");
        UIExtKt.showAlert(this, builder, "取消", null, "确认", dialog -> {
            createOrModify();
            return null;
        });
    }

    private void createOrModify() {
        // One endpoint serves both modes: method updmktfee with the customer id edits, and addnew
        // creates. Name and contact go through EncodeHelper.encode, the phone is sent as typed,
        // and workerId is "0" when no courier resolves.
        String url = HttpConfig.host + HttpConfig.monthpath;
        MyHttpParams params = new MyHttpParams();
        if (isModify()) {
            params.put("method", "updmktfee");
            params.put("id", monthCustomer.id);
        } else {
            params.put("method", "addnew");
        }
        params.put("name", EncodeHelper.encode(mName.getRightText()));
        params.put("person", EncodeHelper.encode(mContact.getRightText()));
        params.put("tel", mPhone.getRightText());
        params.put("workerId", getBindCourierId());
        if (isModify()) {
            progressShow("正在修改协议客户信息...");
        } else {
            progressShow("正在添加协议客户...");
        }

        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                progressHide();
                // The updated customer goes back in the result, and MonthPeopleListPage is flagged
                // to reload its data.
                if (isModify()) {
                    showToast("修改成功");
                    Intent intent = new Intent();
                    setInfo(intent);
                    setResult(RESULT_OK, intent);
                    MonthPeopleListPage.needRefreshData = true;
                    CreateOrModifyMonthPeopleInfoPage.this.finish();
                } else {
                    showToast("添加成功");
                    MonthPeopleListPage.needRefreshData = true;
                    // The new record's id is read from data[0].id. With no data the page shows a
                    // toast and stays open, although needRefreshData is already set.
                    JSONArray array = obj.optJSONArray("data");
                    if (array == null || array.length() == 0) {
                        Toast.makeText(CreateOrModifyMonthPeopleInfoPage.this, "没有数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject object = array.optJSONObject(0);
                    String id = object.optString("id");

                    Intent intent = new Intent(CreateOrModifyMonthPeopleInfoPage.this, MonthPeopleCreateSuccessPage.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            }

            @Override
            public void notSuc(String errMsg) {
                progressHide();
                Toast.makeText(CreateOrModifyMonthPeopleInfoPage.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the form into monthCustomer in place; it is called only in modify mode, where
     * monthCustomer exists. Long.parseLong needs getBindCourierId to return "0" or a numeric
     * courier id.
     */
    private void setInfo(Intent intent) {
        monthCustomer.name = mName.getRightText();
        monthCustomer.contact = mContact.getRightText();
        monthCustomer.phone = mPhone.getRightText();
        monthCustomer.bindCourierId = Long.parseLong(getBindCourierId());
        intent.putExtra("extra_data", monthCustomer);
    }

    /**
     * Checks the name first, then the phone, stopping at the first failure with a toast. The
     * contact is not checked. The values read are also kept in nameInput and phoneInput.
     */
    private boolean checkInputAllRight() {
        nameInput = mName.getRightText();
        if (StringUtils.noValue(nameInput)) {
            Toast.makeText(CreateOrModifyMonthPeopleInfoPage.this, "客户名称不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        phoneInput = mPhone.getRightText();
        if (!RegexUtils.isMobilePhoneNumber(phoneInput)) {
            Toast.makeText(CreateOrModifyMonthPeopleInfoPage.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * The dialog is built on first use and then reused, so its entries match the courier cache as
     * it was then. Index 0 is COURIER_UNSET and courier i is at i + 1. With two cached couriers
     * the array is [COURIER_UNSET, first name, second name].
     */
    private void showChooseCourierDialog() {
        if (CourierListCache.courierList == null || CourierListCache.courierList.isEmpty()) {
            Toast.makeText(CreateOrModifyMonthPeopleInfoPage.this, "没有可用的快递员", Toast.LENGTH_SHORT).show();
            return;
        }
        if (chooseCourierDialog == null) {
            int length = CourierListCache.courierList.size() + 1;
            String[] courierNames = new String[length];
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    courierNames[i] = COURIER_UNSET;
                } else {
                    courierNames[i] = CourierListCache.courierList.get(i - 1).name;
                }
            }
            chooseCourierDialog = new WheelDialogNew(this, courierNames);
            chooseCourierDialog.setDialogTitle("请选择要绑定的快递员");
            chooseCourierDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                @Override
                public void onEnsureClick(String currentItem) {
                    // An empty courier text matches no cached courier, so getBindCourierId sends
                    // "0".
                    if (currentItem.equals(COURIER_UNSET)) {
                        mCourier.setRightText("");
                    } else {
                        mCourier.setRightText(currentItem);
                    }
                }
            });
        }
        chooseCourierDialog.show();

    }

    /**
     * Throws the given Throwable as it is. The cast to T has no effect at run time, so checked
     * exceptions pass through without wrapping. The RuntimeException return type only lets callers
     * write throw rethrow$(...); the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
