/*
 * Guide screen for courier identity checks: the back button finishes it, and the check button
 * starts ID-card authentication through AppRouter with request code 0. When that flow returns
 * RESULT_OK under request code 0, the guide opens BindWeixinGuide and closes itself.
 */
package com.eltara.martin.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.AppRouter;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;

/**
 * 快递员实名认证引导页
 */
public class IdAndFaceCheckGuide extends BaseFragmentActivity implements View.OnClickListener {

    @Click
    @FVBId(R.id.id_auth_common_back)
    private ImageButton mBack;
    @Click
    @FVBId(R.id.id_and_face_check_guide_tocheck)
    private TextView mToCheck;
    @FVBId(R.id.id_auth_common_title)
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_id_and_face_check_guide);
        LW.go(this);
        mTitle.setText("实名认证");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_auth_common_back:
                finish();
                break;
            case R.id.id_and_face_check_guide_tocheck:
                // Request code 0 is the code onActivityResult waits for before moving on to the
                // next guide.
                AppRouter.INSTANCE.navToIdCardAuth(this, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed check leaves this guide open so the user can try again.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            startActivity(new Intent(this, BindWeixinGuide.class));
            finish();
        }
    }
}
