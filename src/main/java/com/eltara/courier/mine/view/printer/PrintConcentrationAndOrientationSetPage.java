/*
 * Lets the user pick a print concentration level and a print direction, saves the concentration to
 * the server and returns both to the calling screen. The starting level comes from the launching
 * intent's concentration extra and is pushed into PrintConcentrationSetView. Tapping the title
 * bar's right text reads the view's current level and posts it with the intent's siid and upsign;
 * the direction is not part of that request. Only on success does the page finish with RESULT_OK
 * and the KEY_CONCENTRATION and KEY_ORIENTATION extras. On failure the page stays open and shows
 * the error text.
 */
package com.eltara.courier.mine.view.printer;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.app.ActivityUtils;
import com.eltara.courier.base.log.UploadLogParamsData;
import com.eltara.courier.pojo.login.LoginData;

import org.json.JSONObject;

@Keep
public class PrintConcentrationAndOrientationSetPage extends TitleFragmentActivity {

    /**
     * The two values the orientation field can hold. The chosen one is returned to the caller
     * under KEY_ORIENTATION.
     */
    public static final int ORIENTATION_FORWARD = 0;
    public static final int ORIENTATION_BACKWARD = 1;

    /**
     * Extra names of the result intent built in the success callback.
     */
    public static final String KEY_CONCENTRATION = "concentration";
    public static final String KEY_ORIENTATION = "orientation";

    // 浓度设置控件
    @FVBId(R.id.page_print_concentration_and_orientation_set_concentration_view)
    private PrintConcentrationSetView mConcentrationView;
    // 正向打印选择框
    @FVBId(R.id.page_print_concentration_and_orientation_set_selector_orientation_forward)
    private ImageView mSelectorForward;
    // 正向打印
    @Click
    @FVBId(R.id.page_print_concentration_and_orientation_set_orientation_forward)
    private LinearLayout mOrientationForward;

    // 反向打印选择框
    @FVBId(R.id.page_print_concentration_and_orientation_set_selector_orientation_backward)
    private ImageView mSelectorBackward;
    // 反向打印
    @Click
    @FVBId(R.id.page_print_concentration_and_orientation_set_orientation_backward)
    private LinearLayout mOrientationBackward;

    // 浓度
    private int concentration = 1;
    // 打印方向，0：正向打印，1：反向打印
    private int orientation = 0;

    @Override
    protected void childCreateThing() {
        // Turns the title bar's right text into the save button. Its clicks arrive in
        // onClickNotBack under activity_title_text_right.
        mTextRight.setText("保存");
        mTextRight.setVisibility(View.VISIBLE);

        // Reads the same extra name as KEY_CONCENTRATION, falling back to level 1 when the
        // launcher passes none.
        concentration = getIntent().getIntExtra("concentration", 1);
        // setLevel animates the slider to this level, and doubles the view's tick count first if
        // the level is above its current maximum.
        mConcentrationView.setLevel(concentration);
    }

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.activity_title_text_right: // 保存
                saveConcentrationAndOrientationToServlet();
                break;
            case R.id.page_print_concentration_and_orientation_set_orientation_forward:
                // Each choice selects its own box and clears the other, so the two boxes never
                // show as selected together.
                orientation = ORIENTATION_FORWARD;
                mSelectorForward.setSelected(true);
                mSelectorBackward.setSelected(false);
                break;
            case R.id.page_print_concentration_and_orientation_set_orientation_backward:
                orientation = ORIENTATION_BACKWARD;
                mSelectorBackward.setSelected(true);
                mSelectorForward.setSelected(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_print_concentration_and_orientation_set;
    }

    @Override
    protected String getTitleText() {
        return "打印浓度";
    }

    @AopKeep
    @Override
    protected void onResume() {
        super.onResume();
    }

    /*==================================================
    **          功能方法
    ** ===============================================*/
    // 将设置的浓度保存到服务器
    private void saveConcentrationAndOrientationToServlet() {
        // Reads the level at save time and keeps it in a local, so the success callback returns
        // the value that was sent even if the slider moves meanwhile.
        int setConcentration = mConcentrationView.getConcentration();
        progressShow("正在设置打印浓度...");
        // siid and upsign come straight from the launching intent. Only the concentration is sent
        // to the server.
        CourierHelperApi.setPrintConcentration(getIntent().getStringExtra("siid"), getIntent().getStringExtra("upsign"), setConcentration, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                // Log data for this request, tagged with the current activity name and the
                // logged-in courier's id.
                return new UploadLogParamsData("",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "快递100收件端\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        "",
                        "");
            }

            @Override
            public void suc(@NonNull JSONObject jsonObject) {
                progressHide();
                showToast("打印浓度设置成功");
                Intent intent = new Intent();
                // The result carries the saved level and the orientation as it stands when the
                // request succeeds.
                intent.putExtra(KEY_CONCENTRATION, setConcentration);
                intent.putExtra(KEY_ORIENTATION, orientation);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void notSuc(String errorInfo) {
                // The progress dialog is hidden on both outcomes. Here the page stays open so the
                // user can retry.
                progressHide();
                showToast("打印浓度设置失败，" + errorInfo);
            }
        });
    }
}
