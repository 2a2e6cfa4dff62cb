/*
 * Shows the account cancellation notice and gates the next step on the user ticking the agree row.
 * The selected state of mIfKnowCircle is the only agreement flag: tapping the row flips it and
 * recolours the next button. Tapping next without agreement scrolls to the bottom and flashes the
 * row red. With agreement it shows progress, asks CourierHelperApi whether cancellation is
 * allowed, and then opens the verification page, opens the sorry page, or shows a toast. onResume
 * runs through a join point built on first use, which ends in super.onResume().
 */
package com.eltara.courier.mine.view.undo;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.bean.GuanJiaAccountInfo;
import com.eltara.courier.R;
import com.eltara.courier.mine.view.setting.ValidCodeAndUnDoPage;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.AnimUtil;

// 注销注意实事页面
public class UnDoShouldKnowPage extends TitleFragmentActivity {

    /**
     * Click target that toggles agreement; also the view whose background backGroundAnimation
     * flashes.
     */
    @Click
    @FVBId(R.id.page_undo_should_know_if_know)
    private RelativeLayout mIfKnow;

    /**
     * Its selected state is the agreement flag read by the next button, so nothing else needs to
     * track it.
     */
    @FVBId(R.id.page_undo_should_know_if_know_circle)
    private ImageView mIfKnowCircle;

    @Click
    @FVBId(R.id.page_undo_should_know_next)
    private TextView mNext;

    @FVBId(R.id.page_undo_should_know_scrollview)
    private ScrollView mScrollView;

    @FVBId(R.id.page_undo_should_know_tell_phone)
    private TextView mTellPhone;

    // onResume 的切面连接点，首次使用时创建
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected void onClickNotBack(View v) {
        int id = v.getId();
        if (id == R.id.page_undo_should_know_if_know) { //点击文字修改是否已同意选项
            // Flip first, then read the new state back to pick the button look.
            mIfKnowCircle.setSelected(!mIfKnowCircle.isSelected());
            if (mIfKnowCircle.isSelected()){
                mNext.setBackgroundResource(R.drawable.button_press_orange);
            }else {
                // Same grey as the initial state set in childCreateThing, so untoggling restores
                // the starting look.
                mNext.setBackgroundColor(getResources().getColor(R.color.grey_bebebe));
            }
        } else if (id == R.id.page_undo_should_know_next) { //点击下一步
            // Without agreement no check request is sent; the user is only pointed at the agree
            // row.
            if (!mIfKnowCircle.isSelected()) {
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);//去底部
                backGroundAnimation();//背景颜色动画
                return;
            }

            checkIfCanUnDo();//检查是否可注销
        }
    }

    private void backGroundAnimation() {
        // Colour runs from red to transparent with duration 600, and each value from the callback
        // is applied to the row background as it arrives.
        AnimUtil.colorAnim(Color.RED,Color.TRANSPARENT, 600, new AnimUtil.ColorCallBack() {
            @Override
            public void colorBack(int currentColor) {
                mIfKnow.setBackgroundColor(currentColor);
            }
        });
    }

    private void checkIfCanUnDo() {
        // Each of the four callbacks below hides this progress before it navigates or toasts.
        progressShow("正在检查是否满足注销条件...");

        CourierHelperApi.checkIfCanUnDo(new CourierHelperApi.CheckIfCanUnDoCallBack() {
            @Override
            public void canUnDo() {
                progressHide();
                Intent intent = new Intent(UnDoShouldKnowPage.this, ValidCodeAndUnDoPage.class);
                // The verification page is opened with isUnDo set to true.
                intent.putExtra("isUnDo",true);
                startActivity(intent);
            }

            @Override
            public void isGuanJiaAccount(GuanJiaAccountInfo accountInfo) {
                progressHide();
                // Both refusal paths open the same sorry page and differ only by the type extra:
                // "guanjia" with the account info, or "app" with the reason text.
                Intent intent = new Intent(UnDoShouldKnowPage.this, NotReceiveUnDoConditionSorryPage.class);
                intent.putExtra("type","guanjia");
                intent.putExtra("guanJiaInfo",accountInfo);
                startActivity(intent);
            }

            @Override
            public void notReceiveAppCondition(String reasons) {
                progressHide();
                Intent intent = new Intent(UnDoShouldKnowPage.this, NotReceiveUnDoConditionSorryPage.class);
                intent.putExtra("type","app");
                intent.putExtra("reason",reasons);
                startActivity(intent);
            }

            @Override
            public void justShow(String show) {
                progressHide();
                // Refusal with no page of its own: only a toast is shown and the user stays here.
                showToast("不可注销，" + show);
            }
        });
    }

    @Override
    protected void childCreateThing() {
        // Next starts grey because the agree circle starts unselected.
        mNext.setBackgroundColor(getResources().getColor(R.color.grey_bebebe));
        String tell = "您将要注销" + getSecretPhone() + "的账号";
        mTellPhone.setText(tell);
    }

    private String getSecretPhone() {
        try {
            String phone = LoginData.getInstance().getLoginData().getPhone();
            // Keeps the first 3 characters and everything from index 7, e.g. "12345678901" becomes
            // "123****8901"; any phone shorter than 7 characters throws and falls into the catch.
            return phone.substring(0,3) + "****" + phone.substring(7);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return "*号码异常*";
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.page_undo_should_know;
    }

    @Override
    protected String getTitleText() {
        return "注销账号";
    }

    // 通过切面执行 onResume，切面为 MatchActLifecycle
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Double-checked locking on the volatile field builds the join point once per page
            // instance, even if two first calls overlap.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_undo_UnDoShouldKnowPage$Invokeaba99d1eadeeb434413936a54e3551dc",
                                UnDoShouldKnowPage.class, "onResume",
                                "onResume$$8cc38792873774a6fcff9ed852437ae8$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        // The invoke object casts the target back to this page and calls the
                        // method below, which is where super.onResume() finally runs.
                        point.setInvokeMethod(new UnDoShouldKnowPage$Invokeaba99d1eadeeb434413936a54e3551dc(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // Both arguments are null because onResume takes no parameters.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves unchanged instead of being wrapped.
            throw rethrow(thrown);
        }
    }

    @AopKeep
    public final void onResume$$8cc38792873774a6fcff9ed852437ae8$$AndroidAOP() {
        // The only place this page reaches the parent onResume.
        super.onResume();
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without a throws clause; the
     * RuntimeException return type lets callers write throw rethrow(...) so the method still ends
     * in a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
