/*
 * Screen for a printer's concentration and print orientation, seeded in childCreateThing from the
 * launching Intent's concentration and orientation extras. The two orientation rows toggle the
 * selected state of two indicator images and record the choice in orientation, while the slider
 * view holds the concentration. Saving sends only the concentration, with the siid and upsign
 * extras, to CourierHelperApi.setPrintConcentration. On success it returns both values under
 * KEY_CONCENTRATION and KEY_ORIENTATION with RESULT_OK and finishes; on failure it stays open and
 * shows a toast.
 */
package com.eltara.martin.mine.view.printer;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;

import org.json.JSONObject;

/*
  快递员打印浓度和打印方向
 */
public class PrintConcentrationAndOrientationSetPage extends TitleFragmentActivity {

    @FVBId(R.id.page_print_concentration_and_orientation_set_concentration_view)
    private PrintConcentrationSetView mConcentrationView;
    @Click
    @FVBId(R.id.page_print_concentration_and_orientation_set_orientation_forward)
    private LinearLayout mOrientationForward;
    @Click
    @FVBId(R.id.page_print_concentration_and_orientation_set_orientation_backward)
    private LinearLayout mOrientationBackward;
    @FVBId(R.id.page_print_concentration_and_orientation_set_selector_orientation_forward)
    private ImageView mSelectorForward;
    @FVBId(R.id.page_print_concentration_and_orientation_set_selector_orientation_backward)
    private ImageView mSelectorBackward;

    /**
     * Orientation codes stored in orientation and returned to the caller; only these two values
     * select an indicator image.
     */
    public static final int ORIENTATION_FORWARD = 0;
    public static final int ORIENTATION_BACKWARD = 1;
    /**
     * 1-based level read from the Intent with default 1 and pushed into the slider; the saved
     * value is read back from the slider instead.
     */
    private int concentration = 1;
    /**
     * Starts from the incoming orientation, or ORIENTATION_FORWARD when none is passed.
     */
    private int orientation = 0;
    /**
     * Extra keys used both to read the starting values and to write the result Intent.
     */
    public static final String KEY_CONCENTRATION = "concentration";
    public static final String KEY_ORIENTATION = "orientation";



    @Override
    protected int getContentLayoutId() {
        return R.layout.page_print_concentration_and_orientation_set;
    }

    @Override
    protected String getTitleText() {
        return "打印浓度";
    }

    @Override
    protected void onClickNotBack(View view) {
        // Each orientation branch selects one indicator and clears the other, so one stays
        // selected after any tap.
        switch (view.getId()){
            case R.id.page_print_concentration_and_orientation_set_orientation_forward:
                orientation = ORIENTATION_FORWARD;
                mSelectorForward.setSelected(true);
                mSelectorBackward.setSelected(false);
                break;
            case R.id.page_print_concentration_and_orientation_set_orientation_backward:
                orientation = ORIENTATION_BACKWARD;
                mSelectorBackward.setSelected(true);
                mSelectorForward.setSelected(false);
                break;
            // The right title button, made visible as the save action in childCreateThing.
            case R.id.page_bar_text_right:
                saveConcentrationAndOrientationToServlet();
                break;
            default:
                break;
        }
    }

    private void saveConcentrationAndOrientationToServlet() {
        // Read from the view at save time so the result reflects the slider, not the starting
        // value; this local shadows the field.
        final int concentration = mConcentrationView.getConcentration();

        progressShow("正在设置打印浓度...");
        CourierHelperApi.setPrintConcentration(getIntent().getStringExtra("siid"), getIntent().getStringExtra("upsign"), concentration, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                progressHide();
                showToast("打印浓度设置成功");

                Intent intent = new Intent();
                intent.putExtra(KEY_CONCENTRATION, concentration);
                // Orientation is not part of the request above and reaches the caller only through
                // this result.
                intent.putExtra(KEY_ORIENTATION, orientation);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                showToast("打印浓度设置失败，" + msg);
            }
        });

    }

    @Override
    protected void childCreateThing() {
        mTextRight.setText("保存");
        mTextRight.setVisibility(View.VISIBLE);

        concentration = getIntent().getIntExtra(KEY_CONCENTRATION, 1);
        mConcentrationView.setLevel(concentration);
        orientation = getIntent().getIntExtra(KEY_ORIENTATION, ORIENTATION_FORWARD);
        mSelectorForward.setSelected(orientation == ORIENTATION_FORWARD);
        mSelectorBackward.setSelected(orientation == ORIENTATION_BACKWARD);

    }
}
