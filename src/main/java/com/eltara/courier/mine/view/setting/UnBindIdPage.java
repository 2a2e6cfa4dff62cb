/*
 * Screen for unbinding the courier's ID card. It shows the logged-in courier's name and masked
 * card number and whether real-person face verification is done, and it lets the user either start
 * face verification or request unbinding. An unbind tap asks the server first, and the
 * verification-code page opens only if the server approves. A successful result from that page is
 * passed back to this screen's caller before the screen closes. Each resume goes through a lazily
 * built join point whose invoker runs the renamed resume body, which refreshes the
 * face-verification status.
 */
package com.eltara.courier.mine.view.setting;

import android.content.Intent;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import cn.jiguang.share.android.utils.AndroidUtils;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.GsonExtKt;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.mine.bean.FaceIdRequestData;
import com.eltara.courier.mine.view.getcash.CollectionProtocolHelper;
import com.eltara.courier.mine.view.getcash.WalletBalanceActivity;
import com.eltara.courier.pojo.courier.CourierInfo;
import com.eltara.courier.pojo.courier.CourierListCache;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class UnBindIdPage extends TitleFragmentActivity {
    @Click
    @FVBId(R.id.bt_auth)
    private QMUIRoundButton btAuth;
    @FVBId(R.id.tv_status)
    private TextView tvStatus;

    @FVBId(R.id.unbind_id_info)
    private TextView mIdInfo;

    @Click
    @FVBId(R.id.bt_unbind)
    private QMUIRoundButton btUnbind;

    private CollectionProtocolHelper protocolHelper;
    /**
     * Created in childCreateThing. checkHasFaceAuth and the auth click path both dereference it,
     * so it must be set before either one runs.
     */
    private UserAuthHelper authHelper;
    /**
     * stillHasMoneyDialog is built on first need and then reused for later calls.
     */
    private MineYesOrNotDialog unBindTipsDialog, stillHasMoneyDialog;
    //是否倒计时
    private final boolean useCountDown = false;
    //倒计时总秒数
    private final int TIME_COUNT_DOWN_TOTAL = 5;
    private final String TEXT_UNBIND = "解绑身份证";
    private Handler handler;
    /**
     * Seconds left, decremented once per run of countDownTask.
     */
    private int timeCountDown;
    private boolean isCountDownFinish = false;//倒计时是否结束

    /**
     * Caches the join point; volatile so the double-checked read in onResume sees a fully
     * configured point.
     */
    private volatile AndroidAopJoinPoint onResume$$f77279bb34d041355c2d21ccd3f03584$$AndroidAOPField;

    /**
     * Matched in onActivityResult to recognise the reply from the verification-code page.
     */
    final private static int REQUEST_CODE_UNBIND = 11;

    @Override
    protected void onClickNotBack(View v) {
        int id = v.getId();
        if (id == R.id.bt_unbind) {
            checkIfCanUnBindId();
        } else if (id == R.id.bt_auth) {
            // Two-step flow: fetch a face-auth request, then open the face service with it.
            authHelper.getFaceAuthId(new Function1<FaceIdRequestData, Unit>() {
                @Override
                public Unit invoke(FaceIdRequestData data) {
                    // Null data opens nothing and triggers no status refresh.
                    if (data != null) {
                        authHelper.openCloudFaceService(data, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // Re-queries once the face service finishes, so the label and auth
                                // button reflect the new state.
                                checkHasFaceAuth();
                                return null;
                            }
                        });

                    }
                    return null;
                }
            });
        }
    }

    private void toEnsureValidCodePage() {
        Intent intent = new Intent(this, ValidCodeAndUnDoPage.class);
        intent.putExtra("isUnBind", true);
        // Started for a result with REQUEST_CODE_UNBIND so that onActivityResult can tell this
        // reply apart.
        startActivityForResult(intent, REQUEST_CODE_UNBIND);
    }

    //向服务器检查是否可以解绑
    private void checkIfCanUnBindId() {
        // Every one of the four callbacks hides the progress before acting, so any added outcome
        // must also call progressHide.
        progressShow("正在检查是否满足解绑条件...");
        CourierHelperApi.checkIfCanUnBind(new CourierHelperApi.CheckIfCanUnBindCallBack() {
            @Override
            public void can() {
                progressHide();
                toEnsureValidCodePage();
            }

            @Override
            public void canNotBecauseMoney() {
                progressHide();
                showStillHasMoneyDialog();
            }

            @Override
            public void canNotBecauseOther(String error) {
                progressHide();
                showToast("不满足解绑条件，" + error);
            }

            @Override
            public void checkFail(String error) {
                progressHide();
                showToast("检查失败，" + error);
            }
        });
    }

    //当还有未提现金额时弹框，提示用户进行提现
    private void showStillHasMoneyDialog() {
        if (stillHasMoneyDialog == null) {
            stillHasMoneyDialog = new MineYesOrNotDialog(this);
            stillHasMoneyDialog.setDialogTitle("您有金额未提现，请先完成提现");
            stillHasMoneyDialog.setLeftButtonText("取消");
            stillHasMoneyDialog.setRightButtonText("马上提现");
            stillHasMoneyDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void rightButtonClick() {
                    // Opens the wallet balance screen so the user can withdraw; the left button
                    // adds no action of its own.
                    startActivity(WalletBalanceActivity.Companion.newIntent(UnBindIdPage.this));
                }

                @Override
                public void leftButtonClick() {

                }
            });
        }
        stillHasMoneyDialog.show();
    }

    @Override
    protected void childCreateThing() {
        protocolHelper = new CollectionProtocolHelper();
        protocolHelper.bind(this);
        authHelper = new UserAuthHelper();
        authHelper.bind(this);
        CourierInfo info = null;
        String cardnum = null;
        String name = null;
        // Finds the logged-in courier in the cached list; the first match ends the loop.
        List<CourierInfo> courierList = CourierListCache.courierList;
        if (courierList != null && courierList.size() > 0) {
            // Concatenating with "" turns the login id into a string so it can be compared with
            // courierId through equals, e.g. 1024 becomes "1024".
            String ycourierId = "" + LoginData.getInstance().getLoginData().getCourierId();
            for (int i = 0; i < courierList.size(); i++) {
                if (courierList.get(i).courierId.equals(ycourierId)) {
                    info = courierList.get(i);
                    name = info.name;
                    // The card number is passed through encryptAsID before it is displayed, never
                    // shown raw.
                    cardnum = StringExtKt.encryptAsID(info.cardnum);
                    break;
                }
            }
        }
        // With a null or empty cache, or no matching courier, both values stay null and the info
        // line is hidden.
        if (name != null && cardnum != null) {
            mIdInfo.setText("（" + name + " " + cardnum + "）");
        } else {
            mIdInfo.setVisibility(View.GONE);
        }
    }

    @AopKeep
    public final void onResume$$f77279bb34d041355c2d21ccd3f03584$$AndroidAOP() {
        // super.onResume must run first; the status is then refreshed on every resume, including a
        // return from the face service.
        super.onResume();
        checkHasFaceAuth();
    }

    private void checkHasFaceAuth() {
        authHelper.checkHasFaceAuth(false, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                // true shows the verified text and hides the auth button; false shows the
                // unverified text and offers the button again.
                if (aBoolean) {
                    tvStatus.setText("身份证已绑定　|　已实人认证");
                    btAuth.setVisibility(View.GONE);
                } else {
                    tvStatus.setText("身份证已绑定　|　未实人认证");
                    btAuth.setVisibility(View.VISIBLE);
                }
                return null;
            }
        });

    }

    //倒计时执行任务
    private final boolean letGo = false;
    /**
     * Ticks once a second. Starting from 5, the runs show (4), (3), (2) and (1) and repost
     * themselves; the fifth run reaches 0, sets isCountDownFinish and stops, so the wait is five
     * seconds.
     */
    private final Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            timeCountDown--;
            QMUIRoundButtonDrawable bg = (QMUIRoundButtonDrawable) btUnbind.getBackground();
            if (timeCountDown > 0) {
                btUnbind.setText(getUnBindText(timeCountDown));
                handler.postDelayed(this, 1000);
            } else {
                isCountDownFinish = true;
                // At zero the background goes from grey back to orange and the plain text returns.
                bg.setBgData(AndroidUtils.createColorStateList(0xFFFF7F02, 0xFFFF7F02));
                btUnbind.setText(TEXT_UNBIND);
            }
        }
    };

    /**
     * new Handler() binds to the calling thread's looper, so this must be called on the UI thread
     * because the task edits the button.
     */
    private void countDownTaskStart() {
        handler = new Handler();
        QMUIRoundButtonDrawable bg = (QMUIRoundButtonDrawable) btUnbind.getBackground();
        btUnbind.setText(getUnBindText(TIME_COUNT_DOWN_TOTAL));
        bg.setBgData(AndroidUtils.createColorStateList(0xFF878787, 0xFF878787));
        timeCountDown = TIME_COUNT_DOWN_TOTAL;
        handler.postDelayed(countDownTask, 1000);
    }

    /**
     * For example, 3 gives TEXT_UNBIND followed by "（3）".
     */
    private String getUnBindText(int timeCountDown) {
        return TEXT_UNBIND + "（" + timeCountDown + "）";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply to the unbind request closes this screen; other results leave it open.
        if (requestCode == REQUEST_CODE_UNBIND && resultCode == RESULT_OK) {
            // Returns a JSON string under "extra_result_data", built by GsonExtKt.toJson from the
            // pair ("modifySuccess", true).
            setResult(RESULT_OK,
                    new Intent().putExtra(
                            "extra_result_data",
                            GsonExtKt.toJson(new Pair("modifySuccess", true))));
            finish();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_un_bind_id;
    }

    @Override
    protected String getTitleText() {
        return "身份证解绑";
    }

    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Double-checked locking builds the join point at most once per instance, even if
            // resumes race.
            if (onResume$$f77279bb34d041355c2d21ccd3f03584$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$f77279bb34d041355c2d21ccd3f03584$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_setting_UnBindIdPage$Invokee6382cda9588a7e72d7018fc445507ab",
                                UnBindIdPage.class, "onResume",
                                "onResume$$f77279bb34d041355c2d21ccd3f03584$$AndroidAOP", false, this);
                        // Sets the matcher class name; the empty argument and parameter arrays and
                        // the void return class mirror onResume's signature.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new UnBindIdPage$Invokee6382cda9588a7e72d7018fc445507ab(), false);
                        onResume$$f77279bb34d041355c2d21ccd3f03584$$AndroidAOPField = point;
                    }
                }
            }
            // Runs on every resume; the invoker set above is what reaches the renamed body.
            onResume$$f77279bb34d041355c2d21ccd3f03584$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            // Rethrows any failure unchanged, checked exceptions included.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause; the method
     * never returns, and its return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
