/*
 * Shows the withdrawal-succeeded screen with its title set to the withdrawal label. The title-bar
 * back button and the back-to-withdrawal link both close it, which returns to whichever screen
 * opened it.
 */
package com.eltara.martin.mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;

public class GetMoneySucPage extends BaseFragmentActivity implements View.OnClickListener {

    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @FVBId(R.id.activity_title_back)
    @Click
    private ImageButton mBack;
    @FVBId(R.id.get_money_suc_back_to_get_cash)
    @Click
    private TextView mBackToGetCash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money_suc_page);
        LW.go(this);
        initData();
    }

    private void initData() {
        mTitle.setText("提现");
    }

    @Override
    public void onClick(View v) {
        // Both handled ids finish the activity in the same way, and any other id is ignored.
        switch (v.getId()) {
            case R.id.activity_title_back:
                this.finish();
                break;
            case R.id.get_money_suc_back_to_get_cash:
                this.finish();
                break;
            default:
                break;
        }


    }
}
