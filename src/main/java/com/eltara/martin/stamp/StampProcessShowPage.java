/*
 * Shows the stamp management flow page: a title, entries for the steps before and after printing,
 * and a video entry that can be dismissed for good. onCreate sets the layout, then initTitleThing
 * reads the stored showStampVideo flag to decide whether the video row is shown. onClick routes
 * each clicked view by its id to one of four actions: finishing the page, opening another page,
 * opening a web view, or hiding the video row.
 */
package com.eltara.martin.stamp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.TitleAndUrlWebView;
import com.eltara.courier.R;
import com.eltara.courier.scan.StampScanPage;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.util.SharedPrefsUtil;

/**
 * 邮码管理流程展示页
 */
public class StampProcessShowPage extends BaseFragmentActivity implements View.OnClickListener{
    /**
     * Preference key shared by initTitleThing, which reads it, and the close button handler, which
     * writes false to it.
     */
    private static final String SHOW_STAMP_VIDEO = "showStampVideo";
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @FVBId(R.id.activity_title_back)
    @Click
    private ImageButton mBack;
    @FVBId(R.id.page_show_stamp_process_before)
    @Click
    private LinearLayout mBefore;
    @FVBId(R.id.page_show_stamp_process_after)
    @Click
    private LinearLayout mAfter;
    @FVBId(R.id.page_show_stamp_process_video_item)
    @Click
    private RelativeLayout mVideoItem;
    @FVBId(R.id.page_show_stamp_process_video_cha)
    @Click
    private ImageView mCha;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_show_stamp_process);
        LW.go(this);
        initTitleThing();
    }

    private void initTitleThing() {
        mTitle.setText("邮码管理");
        // True is passed as the fallback, so the video row stays visible until the close button
        // has stored false.
        boolean showVideo = SharedPrefsUtil.getValue(this, SHOW_STAMP_VIDEO, true);
        if (!showVideo) {
            mVideoItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.page_show_stamp_process_before:
                Intent stampPrintBeforeIntent = new Intent(this, StampPrintBeforePage.class);
                startActivity(stampPrintBeforeIntent);
                break;
            case R.id.page_show_stamp_process_after:
                Intent stampPrintAfterIntent = new Intent(this, StampScanPage.class);
                // Adds isFromStamp=true as an extra for StampScanPage to read.
                stampPrintAfterIntent.putExtra("isFromStamp", true);
                startActivity(stampPrintAfterIntent);
                break;
            case R.id.page_show_stamp_process_video_item://跳转到网页
                // The URL is passed through LoginData.addIdInfo before opening, and null goes as
                // the title argument.
                String url = LoginData.addIdInfo("http://m.courier.example/order/app/collegeplay.jsp?id=1008508836");
                TitleAndUrlWebView.open(this
                        , null
                        , url);
                break;
            case R.id.page_show_stamp_process_video_cha:
                // Writing false before hiding makes the dismissal persist, so later visits hide
                // the row in initTitleThing.
                SharedPrefsUtil.putValue(this, SHOW_STAMP_VIDEO, false);
                mVideoItem.setVisibility(View.GONE);
                break;
        }
    }
}
