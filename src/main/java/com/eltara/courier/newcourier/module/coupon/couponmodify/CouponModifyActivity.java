/*
 * Shows an existing coupon passed in the launching Intent and lets the user change its stock count
 * and, for discount coupons, its maximum discount amount. It then posts the change, or a request
 * to stop issuing the coupon, through ModifyCourierCouponApi. onCreate binds the views, and
 * initData fills them from the ModifyCouponMode that DataProvider builds; initData also sets the
 * type field that save and showBackDialog later branch on. Both save and invalid fill the one
 * shared modifyRequest and finish the activity when the server reports success. The back row and
 * the system back both go through showBackDialog, which asks for confirmation only when the fields
 * differ from the original coupon.
 */
package com.eltara.courier.newcourier.module.coupon.couponmodify;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornemex.mylibrary.util.IDCardUtils;
import com.eltara.courier.R;
import com.eltara.courier.newcourier.data.DataProvider;
import com.eltara.courier.newcourier.data.remote.entity.api.ModifyCourierCouponApi;
import com.eltara.courier.newcourier.data.remote.entity.request.base.ModifyCouponRequest;
import com.eltara.courier.newcourier.data.remote.entity.resulte.Coupon;
import com.eltara.courier.newcourier.mode.ModifyCouponMode;
import com.eltara.courier.newcourier.utils.CouponInventoryInputFilter;
import com.eltara.courier.newcourier.utils.CouponMaxMoneyInputFilter;
import com.eltara.courier.newcourier.utils.KLog;
import com.eltara.courier.newcourier.utils.ToastUtils;
import com.eltara.scanner.base.BaseActivity;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.simon.keyboardlib.callback.IkeyBoardCallback;
import com.simon.keyboardlib.core.KeyBoardEventBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.math.BigDecimal;

/**
 * desx:修改优惠券
 */
public class CouponModifyActivity extends BaseActivity implements View.OnFocusChangeListener , IkeyBoardCallback {
    /**
     * Filled by ButterKnife.bind in onCreate and set back to null by the binding's unbind. Most
     * are display-only TextViews even where named et_; only et_coupon_num and et_highest_amount
     * are EditTexts the user can type into.
     */
    @BindView(R.id.rl_coupon_money)
    RelativeLayout rl_coupon_money;
    @BindView(R.id.rl_coupon_discount)
    RelativeLayout rl_coupon_discount;
    @BindView(R.id.rl_get_condition)
    RelativeLayout rl_get_condition;
    @BindView(R.id.tv_coupon_disname)
    TextView tv_coupon_disname;
    @BindView(R.id.et_coupon_name)
    TextView et_coupon_name;
    @BindView(R.id.et_coupon_money)
    TextView et_coupon_money;
    @BindView(R.id.et_discount)
    TextView et_discount;
    @BindView(R.id.et_totle_num)
    TextView et_totle_num;
    @BindView(R.id.et_coupon_num)
    EditText et_coupon_num;
    @BindView(R.id.et_coupon_explain)
    TextView et_coupon_explain;
    @BindView(R.id.tv_validate_time)
    TextView tv_validate_time;
    @BindView(R.id.tv_get_condition)
    TextView tv_get_condition;
    @BindView(R.id.et_minimum_amount)
    TextView et_minimum_amount;
    @BindView(R.id.et_highest_amount)
    EditText et_highest_amount;
    @BindView(R.id.rl_highest_amount)
    RelativeLayout rl_highest_amount;
    @BindView(R.id.tv_highest_amount_hint)
    TextView tv_highest_amount_hint;
    private int type;//优惠券类型 0直减券 1折扣券 2免单券
    /**
     * Confirmation dialog for stopping issue. It is built on first use and then reused.
     */
    private MineYesOrNotDialog mineYesOrNotDialog;
    /**
     * One request object shared by save and invalid. Fields set by an earlier save stay on it when
     * invalid sends it.
     */
    private ModifyCouponRequest modifyRequest;
    /**
     * Unsaved-changes dialog. It is built lazily by whichever branch of showBackDialog needs it
     * first, and all branches then reuse it.
     */
    private MineYesOrNotDialog backDialog;
    /**
     * The coupon read from the "modifycoupon" extra. Its quantity and top_limit are the baseline
     * that edits are compared against.
     */
    private Coupon modifyCoupon;
    /**
     * The original maximum discount in yuan, as text. initData overwrites the "-1" default.
     */
    private String leasttotal="-1";
    private ModifyCouponMode modifyCouponMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_coupon);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Registers for keyboard show and hide callbacks. onDestroy unregisters, so the two calls
        // must stay paired.
        KeyBoardEventBus.getDefault().register(this);
        et_coupon_num.setOnFocusChangeListener(this);
        et_highest_amount.setOnFocusChangeListener(this);
        // Each editable field gets its own input filter: one for the stock count and one for the
        // money amount.
        InputFilter[] filters_rebate = {new CouponInventoryInputFilter()};
        et_coupon_num.setFilters(filters_rebate);
        InputFilter[] filters = {new CouponMaxMoneyInputFilter()};
        et_highest_amount.setFilters(filters);
        modifyRequest = new ModifyCouponRequest();
        // A missing extra leaves modifyCoupon null, and the next line would then throw.
        modifyCoupon = (Coupon) getIntent().getSerializableExtra("modifycoupon");
        // Converts cents to yuan, e.g. a top_limit of 1550 gives "15.5".
        leasttotal=String.valueOf(modifyCoupon.getTop_limit()/100.0);
        // Shows the total as remaining quantity plus the sent count, e.g. 80 + 20 shows "100".
        et_totle_num.setText(String.valueOf(modifyCoupon.getQuantity()+modifyCoupon.getSendcount()));

        // The type label returned here picks one of the three branches below. A label that matches
        // none leaves type at 0 and changes no row visibility.
        modifyCouponMode = DataProvider.getModifyCouponMode(modifyCoupon);
        tv_coupon_disname.setText(modifyCouponMode.getCouponType());
        et_coupon_name.setText(modifyCouponMode.getCouponName());
        if ("直减优惠券".equals(modifyCouponMode.getCouponType())) {
            type = 0;
            selectShowType(type);
            // Money arrives in cents. A whole multiple of 100 is divided directly, e.g. 500 shows
            // "5.0". Anything else is rounded half-up to two decimals, e.g. 1234 shows "12.34".
            Double couponMoney = Double.parseDouble(modifyCouponMode.getCouponMoney());
            double couponMoney2 = new BigDecimal(couponMoney / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            if (couponMoney % 100 == 0) {
                et_coupon_money.setText(String.valueOf(couponMoney / 100));
            } else {
                et_coupon_money.setText(String.valueOf(couponMoney2));
            }
            rl_get_condition.setEnabled(true);
            rl_get_condition.setClickable(true);

            rl_highest_amount.setVisibility(View.GONE);
            rl_highest_amount.setEnabled(false);
            rl_highest_amount.setClickable(false);
            tv_highest_amount_hint.setVisibility(View.GONE);
            tv_highest_amount_hint.setEnabled(false);
            tv_highest_amount_hint.setClickable(false);

        } else if ("折扣券".equals(modifyCouponMode.getCouponType())) {
            type = 1;
            selectShowType(type);
            et_discount.setText(modifyCouponMode.getCouponDiscount());
            rl_get_condition.setEnabled(true);
            rl_get_condition.setClickable(true);

            // Only discount coupons show and prefill the maximum-amount row. save and
            // showBackDialog require it to be filled for type 1.
            et_highest_amount.setText(leasttotal);
            rl_highest_amount.setVisibility(View.VISIBLE);
            rl_highest_amount.setEnabled(true);
            rl_highest_amount.setClickable(true);
            tv_highest_amount_hint.setVisibility(View.VISIBLE);
            tv_highest_amount_hint.setEnabled(true);
            tv_highest_amount_hint.setClickable(true);

        } else if ("免单券".equals(modifyCouponMode.getCouponType())) {
            type = 2;
            selectShowType(type);
            rl_get_condition.setEnabled(true);
            rl_get_condition.setClickable(true);
        }
        // The minimum spend is also stored in cents, e.g. 2000 shows "20.0".
        et_minimum_amount.setText(String.valueOf(modifyCouponMode.getMinMoney() / 100.0));
        et_coupon_num.setText(modifyCouponMode.getCouponCount());
        tv_validate_time.setText(modifyCouponMode.getStartTime() + " 至 " + modifyCouponMode.getEndTime());
        // Starts as set, because an existing coupon already has its condition. onActivityResult
        // may change this label later.
        tv_get_condition.setText("已设置");
        et_coupon_explain.setText(modifyCouponMode.getCouponExplain());
    }

    /**
     * ButterKnife routes clicks on these four ids here through the binding's debounced listeners.
     */
    @OnClick({R.id.rl_back, R.id.rl_get_condition, R.id.tv_save, R.id.tv_invalid})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                showBackDialog();
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.rl_get_condition:
                Intent intent = new Intent(this, ShowCouponConditionActivity.class);
                intent.putExtra("modifycoupon", modifyCoupon);
                // Request code 2000 is matched in onActivityResult to read back whether a
                // condition is set.
                startActivityForResult(intent, 2000);

                break;
            case R.id.tv_invalid:
                showInvalidDialog();
                break;
        }
    }

    /**
     * 显示类型
     *
     * @param type
     */
    private void selectShowType(int type) {
        // 0 shows only the amount row, 1 shows only the discount row, and 2 hides both. Any other
        // value changes nothing.
        switch (type) {
            case 0:
                rl_coupon_money.setVisibility(View.VISIBLE);
                rl_coupon_money.setEnabled(true);
                rl_coupon_money.setClickable(true);
                rl_coupon_discount.setVisibility(View.GONE);
                rl_coupon_discount.setEnabled(false);
                rl_coupon_discount.setClickable(false);
                break;
            case 1:
                rl_coupon_money.setVisibility(View.GONE);
                rl_coupon_money.setEnabled(false);
                rl_coupon_money.setClickable(false);
                rl_coupon_discount.setVisibility(View.VISIBLE);
                rl_coupon_discount.setEnabled(true);
                rl_coupon_discount.setClickable(true);
                break;
            case 2:
                rl_coupon_money.setVisibility(View.GONE);
                rl_coupon_money.setEnabled(false);
                rl_coupon_money.setClickable(false);
                rl_coupon_discount.setVisibility(View.GONE);
                rl_coupon_discount.setEnabled(false);
                rl_coupon_discount.setClickable(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a cancelled result, leave the label as it was. With RESULT_OK,
        // data is read without a null check.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            // A missing extra reads as false, so the label shows unset.
            boolean isSetting = data.getBooleanExtra("isSetting", false);
            if (isSetting) {
                tv_get_condition.setText("已设置");
            } else {
                tv_get_condition.setText("未设置");
            }
        }
    }

    private void save() {
        if (modifyCoupon != null) {
           // Checks run in order: stock present, then the maximum amount for discount coupons.
           // Each failure shows a toast and sends nothing.
           if(TextUtils.isEmpty(et_coupon_num.getText().toString())){
               ToastUtils.showShort("请输入库存数量");
            }else if (type == 1&&(TextUtils.isEmpty(et_highest_amount.getText().toString())||".".equals(et_highest_amount.getText().toString()))){
               ToastUtils.showShort("请输入最高优惠金额");
           } else {
               // This branch parses et_highest_amount for every CARD_TYPE_COUPONS coupon whose field
               // is not empty, whatever its type.
               if(modifyCoupon.getCardType().equals("CARD_TYPE_COUPONS")&&!TextUtils.isEmpty(et_highest_amount.getText().toString())){
                   if(TextUtils.isEmpty(leasttotal)){
                       return;
                   }else{
                       // Compares in yuan. With an original 1550 cents (15.5), an entry of 12 is
                       // rejected and 20 is accepted.
                       double ori_least_cost=modifyCoupon.getTop_limit()/100.0;
                       double now_least_cost=Double.parseDouble(et_highest_amount.getText().toString());
                       if(now_least_cost<ori_least_cost){
                           ToastUtils.showShort("最高优惠金额不能小于当前金额");
                           return;
                       }else{
                           double leasttotals=Double.parseDouble(et_highest_amount.getText().toString());
                           // Yuan to cents for the request, e.g. 15.5 -> "1550". The value is
                           // rounded to the nearest cent.
                           int leasttotalint= (int) Math.round(leasttotals*100);
                           // top_limit is set on the request only in this branch. Otherwise the
                           // request keeps whatever value it already holds.
                           modifyRequest.setTop_limit(String.valueOf(leasttotalint));
                       }
                   }
               }
               // Id, title and description are copied unchanged from the original coupon. Only
               // quantity comes from user input.
               modifyRequest.setId(modifyCoupon.getId());
               modifyRequest.setTitle(modifyCoupon.getTitle());
               modifyRequest.setDescription(modifyCoupon.getDescription());
               modifyRequest.setQuantity(et_coupon_num.getText().toString().trim());
               modifyCouponCard();
           }

        }
    }

    private void modifyCouponCard() {
        // On success the activity finishes. On error it only logs, so the screen stays open for
        // another try.
        ModifyCourierCouponApi postEntity = new ModifyCourierCouponApi(new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object result) {
                KLog.d("wangxiaoming");
                ToastUtils.showShort("保存成功");
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                KLog.d("wangxiaoming", e);
            }
        }, this);
        // "Y" keeps the coupon valid, unlike invalid, which sends "N" on the same request type.
        modifyRequest.setModifytype("modify");
        modifyRequest.setIsvalid("Y");
        postEntity.setReqparams(modifyRequest);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
    /**
     * Sends the shared request with isvalid "N" for the given id. A successful reply toasts and
     * finishes the activity.
     */
    private void invalid(String id) {
        ModifyCourierCouponApi postEntity = new ModifyCourierCouponApi(new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object result) {
                ToastUtils.showShort("已终止发放");
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                KLog.d("wangxiaoming", e);
            }
        }, this);
        modifyRequest.setId(id);
        modifyRequest.setModifytype("modify");
        modifyRequest.setIsvalid("N");
        postEntity.setReqparams(modifyRequest);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    private void showInvalidDialog() {
        // Built once, so the listener captures this activity. The confirm button does not hide the
        // dialog; the activity finishes once the request succeeds.
        if (mineYesOrNotDialog == null) {
            mineYesOrNotDialog = new MineYesOrNotDialog(this);
            mineYesOrNotDialog.setDialogTitle("终止发放会导致优惠券失效，客户不能再继续领取，已发放的优惠券可继续使用。");
            mineYesOrNotDialog.setLeftButtonText("取消");
            mineYesOrNotDialog.setRightButtonText("确认终止");
            mineYesOrNotDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {
                    if (mineYesOrNotDialog != null && mineYesOrNotDialog.isShowing()) {
                        mineYesOrNotDialog.hide();
                    }
                }

                @Override
                public void rightButtonClick() {
                    invalid(modifyCoupon.getId());
                }
            });
        }
        mineYesOrNotDialog.show();
    }


    private void showBackDialog() {
        // Direct-amount coupons compare only the stock count with the original quantity. An empty
        // or non-numeric entry also counts as changed.
        if (type==0){
            if (TextUtils.isEmpty(et_coupon_num.getText().toString())||!IDCardUtils.isNumeric(et_coupon_num.getText().toString())||Integer.parseInt(et_coupon_num.getText().toString().trim())!=modifyCoupon.getQuantity()){
                if (backDialog == null) {
                    backDialog = new MineYesOrNotDialog(this);
                    backDialog.setDialogTitle("您的修改未保存，返回后将丢失。");
                    backDialog.setLeftButtonText("取消");
                    backDialog.setRightButtonText("确定返回");
                    backDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                        @Override
                        public void leftButtonClick() {
                            if (backDialog != null && backDialog.isShowing()) {
                                backDialog.hide();
                            }
                        }

                        @Override
                        public void rightButtonClick() {
                            finish();
                        }
                    });
                }
            backDialog.show();
            } else{
                // The stock matches the original, so nothing is lost and the activity closes
                // without asking.
                finish();
            }
        }else{
            // Non-direct coupons also count an empty current amount as an unsaved edit.
            String currentTotal = type == 1 ? et_highest_amount.getText().toString() : leasttotal;
            if(TextUtils.isEmpty(et_coupon_num.getText())||!IDCardUtils.isNumeric(et_coupon_num.getText().toString())||Integer.parseInt(et_coupon_num.getText().toString().trim())!=modifyCoupon.getQuantity()||TextUtils.isEmpty(currentTotal)||".".equals(currentTotal)){
                if (backDialog == null) {
                    backDialog = new MineYesOrNotDialog(this);
                    backDialog.setDialogTitle("您的修改未保存，返回后将丢失。");
                    backDialog.setLeftButtonText("取消");
                    backDialog.setRightButtonText("确定返回");
                    backDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                        @Override
                        public void leftButtonClick() {
                            if (backDialog != null && backDialog.isShowing()) {
                                backDialog.hide();
                            }
                        }

                        @Override
                        public void rightButtonClick() {
                            finish();
                        }
                    });
                }
                backDialog.show();
            }else {
                // Both sides are in yuan: top_limit / 100.0 compared with the parsed current amount.
                double top_Money=modifyCoupon.getTop_limit()/100.0;
                // An exact double comparison. With top_limit 1550, entries "15.5" and "15.50" both
                // parse to 15.5 and close at once, while "16" asks first.
                if (top_Money==Double.parseDouble(currentTotal)){
                    finish();
                }else{
                    if (backDialog == null) {
                        backDialog = new MineYesOrNotDialog(this);
                        backDialog.setDialogTitle("您的修改未保存，返回后将丢失。");
                        backDialog.setLeftButtonText("取消");
                        backDialog.setRightButtonText("确定返回");
                        backDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                            @Override
                            public void leftButtonClick() {
                                if (backDialog != null && backDialog.isShowing()) {
                                    backDialog.hide();
                                }
                            }

                            @Override
                            public void rightButtonClick() {
                                finish();
                            }
                        });
                    }
                    backDialog.show();
                }
            }
        }
    }
    @Override
    public void onBackPressedSupport() {
        showBackDialog();
    }

    @Override
    public void onKeyBoardShow() {

    }

    @Override
    public void onKeyBoardHidden() {
        // When the soft keyboard hides, the focused field also loses its cursor, so it no longer
        // looks active.
        clearEditTextFocus();
    }
    private void clearEditTextFocus() {
        // The null checks guard against a callback that arrives while the bound fields are null.
        if (et_coupon_num != null && et_coupon_num.hasFocus()) {
            et_coupon_num.clearFocus();
            et_coupon_num.setCursorVisible(false);
        }
        if (et_highest_amount != null && et_highest_amount.hasFocus()) {
            et_highest_amount.clearFocus();
            et_highest_amount.setCursorVisible(false);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_coupon_num:
                // The stock field only restores focus and the cursor on gaining focus. Unlike the
                // amount field, it does not change its hint or open the keyboard itself.
                if (hasFocus) {
                    et_coupon_num.setFocusable(true);
                    et_coupon_num.setFocusableInTouchMode(true);
                    et_coupon_num.requestFocus();
                    et_coupon_num.setCursorVisible(true);
                    if (!TextUtils.isEmpty(et_coupon_num.getText().toString())) {
                        setSelectionEnd(et_coupon_num);
                    }
                    et_coupon_num.setCursorVisible(true);
                }
                break;
            case R.id.et_highest_amount:
                if (hasFocus) {
                    // The hint is cleared while the field is focused. On focus loss it comes back
                    // only if the field is still empty.
                    et_highest_amount.setHint("");
                    et_highest_amount.setFocusable(true);
                    et_highest_amount.setFocusableInTouchMode(true);
                    et_highest_amount.requestFocus();
                    et_highest_amount.setCursorVisible(true);
                    showKeyBoard(et_highest_amount);
                    if (!TextUtils.isEmpty(et_highest_amount.getText().toString())) {
                        setSelectionEnd(et_highest_amount);
                    }
                }else{
                    if (TextUtils.isEmpty(et_highest_amount.getText().toString())) {
                        et_highest_amount.setHint("请输入最高优惠金额");
                    }
                }
                break;
        }
    }
    //将光标移动到最后面
    public static void setSelectionEnd(EditText editText) {
        Editable editable = editText.getText();
        editText.setSelection(editable.length());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyBoardEventBus.getDefault().unregister(this);
    }

    /**
     * Looked up from the system on first use and kept for later calls.
     */
    private InputMethodManager imm;
    private void showKeyBoard(EditText et) {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        imm.showSoftInput(et, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
