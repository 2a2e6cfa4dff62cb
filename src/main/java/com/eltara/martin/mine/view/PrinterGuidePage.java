/*
 * Shows a printer-setup guide with a title, a back button, a connect action and a skip action.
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
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;

public class PrinterGuidePage extends BaseFragmentActivity implements View.OnClickListener {

    @FVBId(R.id.top_title_title_text)
    private TextView mTilte;

    @Click
    @FVBId(R.id.top_title_title_back)
    private ImageButton mBack;

    @Click
    @FVBId(R.id.printer_guide_connect)
    private TextView mConnect;

    @Click
    @FVBId(R.id.printer_guide_skip)
    private TextView mSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_guide_page);
        LW.go(this);
        initTitle();
    }

    private void initTitle() {
        mTilte.setText("电子面单配置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_title_title_back:
                finish();
                break;
            case R.id.printer_guide_connect:
                // Finishing after starting ShowSupportPrinterPage keeps this guide out of the back
                // stack; skip and back both just close it.
                startActivity(new Intent(this, ShowSupportPrinterPage.class));
                finish();
                break;
            case R.id.printer_guide_skip:
                finish();
                break;
        }
    }
}
