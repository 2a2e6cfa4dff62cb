/*
 * Shows a page titled for account binding whose only content is a QR code image. The image is
 * fetched from a remote URL built with the logged-in user's phone number, and the back button
 * closes the page.
 */
package com.eltara.martin.mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;

public class BindActivity extends BaseFragmentActivity implements View.OnClickListener {
    @Click
    @FVBId(R.id.title_back)
    private ImageButton mBack;
    @FVBId(R.id.tv_title_title)
    private TextView mTitle;
    @FVBId(R.id.bind_qrcode)
    private ImageView mQRCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        // initData runs after setContentView and this call because it writes to the annotated
        // title and QR code views.
        LW.go(this);
        initData();
    }

    private void initData() {
        mTitle.setText("绑定微信号");
        // The code parameter is a second URL with the phone number appended, so each user gets a
        // different image.
        String url = "http://www.parcel-app.example/twoCode.do?h=300&w=300&code=http://wx.parcel-app.example/goauth.do?mobile=" + LoginData.getInstance().getLoginData().getPhone();
        // Glide.with(this) ties the image request to this activity's lifecycle.
        Glide.with(this).load(url).into(mQRCode);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Only the back button is handled; other clicks are ignored.
        if (vId == R.id.title_back) {
            finish();
        }
    }
}
