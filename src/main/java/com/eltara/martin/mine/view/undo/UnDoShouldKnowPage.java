/*
 * Shows the account-closing notice and requires the user to tick an acknowledgement before
 * continuing. It then asks the server whether the account can be closed and routes on the answer.
 * The route leads to code verification, or to NotReceiveUnDoConditionSorryPage with either the
 * other-platform info or the app condition codes. The tick state lives only in the selected flag
 * of mIfKnowCircle, and both the toggle and the next button read it.
 */
package com.eltara.martin.mine.view.undo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.bean.GuanJiaAccountInfo;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.setting.ValidCodeAndUnDoPage;
import com.eltara.util.AnimUtil;

/**
 * 账号注销需知页面
 */

public class UnDoShouldKnowPage extends TitleFragmentActivity {

    @Click
    @FVBId(R.id.page_undo_should_know_next)
    private TextView mNext;

    @Click
    @FVBId(R.id.page_undo_should_know_if_know)
    private RelativeLayout mIfKnow;

    @FVBId(R.id.page_undo_should_know_if_know_circle)
    private ImageView mIfKnowCircle;

    @FVBId(R.id.page_undo_should_know_tell_phone)
    private TextView mTellPhone;

    @FVBId(R.id.page_undo_should_know_scrollview)
    private ScrollView mScrollView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_undo_should_know;
    }

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_undo_should_know_if_know:
                // Toggle the acknowledgement and recolour the next button to match: the orange
                // pressed-state drawable when ticked, plain grey when not.
                mIfKnowCircle.setSelected(!mIfKnowCircle.isSelected());
                if (mIfKnowCircle.isSelected()) {
                    mNext.setBackgroundResource(R.drawable.button_press_orange);
                } else {
                    mNext.setBackgroundColor(getResources().getColor(com.kd100.imlib.uikit.R.color.grey));
                }
                break;
            case R.id.page_undo_should_know_next:
                // Without the tick, the next button does not proceed: it scrolls the page down and
                // flashes the acknowledgement row instead.
                if (!mIfKnowCircle.isSelected()) {
                    // 如果没有选中“我知道了”，滑动到底部
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                    backGroundAnimation();
                } else {
                    // 选中了，检查是否能够注销
                    checkIfCanUnDo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fades mIfKnow's background from opaque red (0xffff0000) to fully transparent. Each colour
     * that AnimUtil.colorAnim reports is applied as the background, and 600 is passed as the
     * duration argument.
     */
    private void backGroundAnimation() {
        AnimUtil.colorAnim(0xffff0000, 0x00000000, 600, new AnimUtil.ColorCallBack() {
            @Override
            public void colorBack(int color) {
                mIfKnow.setBackgroundColor(color);
            }
        });
    }

    /**
     * Every outcome hides the progress dialog. Both blocked outcomes open
     * NotReceiveUnDoConditionSorryPage with the KEY_TYPE value that page needs to choose its
     * panel, plus the matching payload extra.
     */
    private void checkIfCanUnDo() {
        progressShow("正在检查是否满足注销条件...");
        CourierHelperApi.checkIfCanUnDo(new CourierHelperApi.CheckIfCanUnDoCallBack() {
            @Override
            public void canUnDo() {
                progressHide();
                Intent intent = new Intent(UnDoShouldKnowPage.this, ValidCodeAndUnDoPage.class);
                intent.putExtra("isUnDo", true);
                startActivity(intent);
            }

            @Override
            public void isGuanJiaAccount(GuanJiaAccountInfo info) {
                progressHide();
                Intent intent = new Intent(UnDoShouldKnowPage.this, NotReceiveUnDoConditionSorryPage.class);
                intent.putExtra(NotReceiveUnDoConditionSorryPage.KEY_TYPE, NotReceiveUnDoConditionSorryPage.TYPE_GUAN_JIA);
                intent.putExtra(NotReceiveUnDoConditionSorryPage.KEY_GUAN_JIA_INFO, info);
                startActivity(intent);
            }

            @Override
            public void notReceiveAppCondition(String reason) {
                progressHide();
                Intent intent = new Intent(UnDoShouldKnowPage.this, NotReceiveUnDoConditionSorryPage.class);
                intent.putExtra(NotReceiveUnDoConditionSorryPage.KEY_TYPE, NotReceiveUnDoConditionSorryPage.TYPE_APP);
                intent.putExtra(NotReceiveUnDoConditionSorryPage.KEY_REASON, reason);
                startActivity(intent);
            }

            @Override
            public void justShow(String msg) {
                progressHide();
                showToast("不可注销，" + msg);
            }
        });
    }

    @Override
    protected void childCreateThing() {
        // Start grey to match the unticked state.
        mNext.setBackgroundColor(getResources().getColor(com.kd100.imlib.uikit.R.color.grey));
        String text = "您将要注销" + getSecretPhone() + "的账号";
        mTellPhone.setText(text);
    }

    /**
     * Masks the middle of the login phone number: the first three characters, four asterisks, then
     * everything from index 7, so "12345678901" becomes "123****8901". A number shorter than seven
     * characters throws IndexOutOfBoundsException, and the fixed placeholder text is returned
     * instead.
     */
    private String getSecretPhone() {
        try {
            String phone = LoginData.getInstance().getLoginData().getPhone();
            return phone.substring(0, 3) + "****" + phone.substring(7);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return "*号码异常*";
    }


    @Override
    protected String getTitleText() {
        return "注销账号";
    }
}
