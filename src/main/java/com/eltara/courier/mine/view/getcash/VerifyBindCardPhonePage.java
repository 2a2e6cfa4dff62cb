/*
 * First step of adding a bank card: the user confirms a city and a mobile number, and the server
 * verifies them before the SMS-code page opens. childCreateThing pre-fills the card type from the
 * intent, the phone from login data and the city from market info. chooseArea opens CityWheel, and
 * onActivityResult writes the chosen city back. After verifyBindBankPhone succeeds, toNextPage
 * starts VerifyBindBankPhoneValidCodePage in bind mode for a result. When that page returns
 * RESULT_OK, this page passes it on and finishes.
 */
package com.eltara.courier.mine.view.getcash;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.market.address.AddressData;
import com.eltara.courier.market.address.CityWheel;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.StringUtils;
import com.eltara.util.regex.RegexUtils;
import com.eltara.widget.dialog.BindBankCardPhoneTipDialog;
import com.eltara.widget.dialog.WheelDialogNew;

import java.util.ArrayList;

import org.json.JSONObject;

public class VerifyBindCardPhonePage extends TitleFragmentActivity {
    /**
     * The request codes route onActivityResult: 11 for the city picker and 12 for the code page.
     */
    private static final int REQUEST_CODE_CHOOSE_AREA = 11;
    public static final int REQUEST_CODE_TO_VALID_CODE = 12;
    @FVBId(R.id.page_verify_bind_bank_phone_address)
    private TextView mAddress;
    @Click
    @FVBId(R.id.page_verify_bind_bank_phone_item_choose_address)
    private RelativeLayout mItemChooseAddress;
    @FVBId(R.id.page_verify_bind_bank_phone_phone)
    private EditText mPhone;
    @Click
    @FVBId(R.id.page_verify_bind_bank_phone_tip)
    private ImageView mTip;
    @Click
    @FVBId(R.id.page_verify_bind_bank_phone_next)
    private TextView mNext;
    @FVBId(R.id.page_verify_bind_bank_phone_card_type)
    private TextView mCardType;
    /**
     * Created on the first tip tap and reused after that.
     */
    private BindBankCardPhoneTipDialog mBindBankCardPhoneTipDialog;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    /**
     * Holds the bank list last fetched by getBankAndShow.
     */
    private ArrayList<BankInfo> mBanks;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_verify_bind_bank_phone_item_choose_address:
                chooseArea();
                break;
            case R.id.page_verify_bind_bank_phone_next:
                checkValue();
                break;
            case R.id.page_verify_bind_bank_phone_tip:
                showTip();
                break;
            default:
        }
    }

    private void showTip() {
        if (mBindBankCardPhoneTipDialog == null) {
            mBindBankCardPhoneTipDialog = new BindBankCardPhoneTipDialog(this);
            // The scale is set once, when the dialog is created, and later shows reuse it.
            mBindBankCardPhoneTipDialog.setWidthScale(0.90909094f);
        }
        mBindBankCardPhoneTipDialog.show();
    }

    private void checkValue() {
        // The city is required; it is whatever mAddress shows, pre-filled or chosen.
        String address = mAddress.getText().toString();
        if (StringUtils.noValue(address)) {
            showToast("请先选择城市");
            return;
        }

        String phone = mPhone.getText().toString();
        // The phone format is checked through RegexUtils before any network call.
        if (!RegexUtils.isMobilePhoneNumber(phone)) {
            showToast("请输入正确的手机号码");
            return;
        }

        progressShow("正在验证手机号码...");
        CourierHelperApi.verifyBindBankPhone(address, phone, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                progressHide();
                // Uses the phone read when Next was pressed, not whatever the field holds now.
                toNextPage(phone);
            }

            @Override
            public void notSuc(String message) {
                progressHide();
                showToast("验证手机号码失败，" + message);
            }
        });
    }

    private void toNextPage(String phone) {
        Intent intent = new Intent(this, VerifyBindBankPhoneValidCodePage.class);
        intent.putExtra(VerifyBindBankPhoneValidCodePage.KEY_PHONE, phone);
        // toNextPage always passes bind mode, so the code page never reads KEY_CARD_ID here.
        intent.putExtra(VerifyBindBankPhoneValidCodePage.KEY_SOURCE, VerifyBindBankPhoneValidCodePage.SOURCE_BIND);
        // Started for a result so that a successful bind can close this page too.
        startActivityForResult(intent, REQUEST_CODE_TO_VALID_CODE);
    }

    private void getBankAndShow() {
        String address = mAddress.getText().toString();
        if (StringUtils.noValue(address)) {
            showToast("请先选择城市");
            return;
        }
        // Sends only the text before the first space; for example, card type "A B" sends "A", and
        // text without a space is sent whole.
        String cardType = mCardType.getText().toString().split(" ")[0];
        progressShow("正在获取当地开户行数据...");
        CourierHelperApi.getAllBank(address, cardType, new CourierHelperApi.GetAllBankCallBack() {
            @Override
            public void getAllBankSuc(ArrayList<BankInfo> banks) {
                progressHide();
                mBanks = banks;
                // Copies the bank names in list order, so each wheel position matches its index in
                // mBanks.
                String[] ss = new String[banks.size()];
                for (int i = 0; i < banks.size(); i++) {
                    ss[i] = banks.get(i).name;
                }
                WheelDialogNew wdn = new WheelDialogNew(VerifyBindCardPhonePage.this, ss);
                wdn.setDialogTitle("请选择开户行");
                wdn.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                    @Override
                    public void onEnsureClick(String currentItem) {

                    }
                });

                wdn.show();
            }

            @Override
            public void getAllBankFail(String reason) {
                progressHide();
                showToast("获取开户行数据失败，" + reason);
            }
        });
    }

    private void chooseArea() {
        Intent intent = new Intent(this, CityWheel.class);
        // Configures the picker with key_hide_district set to true and a label under
        // key_needUnset.
        intent.putExtra("key_hide_district", true);
        intent.putExtra("key_needUnset", "请选择同城地址");
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_AREA);
    }

    @Override
    protected void childCreateThing() {
        // The card type comes from the caller's cardType extra; getBankAndShow later splits this
        // text on spaces.
        mCardType.setText(getIntent().getStringExtra("cardType"));
        mPhone.setText(LoginData.getInstance().getLoginData().getPhone());
        // Moves the cursor to the end of the pre-filled number.
        mPhone.setSelection(mPhone.getText().toString().length());
        String city = LoginData.getInstance().getMktInfo().getCity();
        if (!StringUtils.noValue(city)) {
            // Removes every 市 character, so a city stored as "X市" shows as "X"; onActivityResult
            // trims the same way.
            mAddress.setText(city.replace("市", ""));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_AREA && resultCode == RESULT_OK) {
            //选择了同城地址
            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            // AddressData turns the chosen province and city into the city text to show, which is
            // then trimmed the same way.
            String address = AddressData.Companion.getSpecialCity(province, city);
            mAddress.setText(address.replace("市", ""));
        } else if (requestCode == REQUEST_CODE_TO_VALID_CODE && resultCode == RESULT_OK) {
            // Passes the code page's success on to this page's caller and closes, so both pages
            // leave together.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_verify_bind_bank_card_phone;
    }

    @Override
    protected String getTitleText() {
        return "添加银行卡";
    }

    // onResume is routed through a lazily created AOP join point
    @Override
    @AopKeep
    protected void onResume() {
        // Uses the same once-only join point setup as the code page; calls after the first reuse
        // the stored point.
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_VerifyBindCardPhonePage$Invoke0ee78d24e65de714905bf1656dae142a",
                                VerifyBindCardPhonePage.class, "onResume",
                                "onResume$$851f5a263b5bded267a8b41fff191092$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new VerifyBindCardPhonePage$Invoke0ee78d24e65de714905bf1656dae142a(),
                                false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // Passes null arguments because onResume has no parameters.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            // rethrow lets any Throwable escape unwrapped although onResume declares none.
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void onResume$$851f5a263b5bded267a8b41fff191092$$AndroidAOP() {
        // Holds the actual resume body, reached through the Invoke class.
        super.onResume();
    }

    /**
     * The unchecked generic cast lets a checked Throwable leave without being declared; the return
     * type only allows writing throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
