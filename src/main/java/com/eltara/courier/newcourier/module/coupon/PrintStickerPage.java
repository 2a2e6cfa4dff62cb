/*
 * Builds a sticker-printing screen for the logged-in courier: it shows their name, phone and a QR
 * code made from login data, takes a title and a copy count, and passes these to a print menu.
 * Clicks arrive through onClickNotBack, which checks the title and count before opening the lazily
 * built StickerPrintMenu. The menu's callbacks then build StickerParams from the current field
 * values and start cloud or Bluetooth printing. Setup happens in childCreateThing, which also
 * waits for the first layout pass before sizing the dashed divider.
 */
package com.eltara.courier.newcourier.module.coupon;

import android.graphics.Point;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.client.android.QRCodeView;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.util.BitmapUtil;
import com.eltara.courier.mine.view.getcash.DashView;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.data.BlueToothPrinter;
import com.eltara.courier.print.data.CloudPrinter;
import com.eltara.courier.print.params.StickerParams;
import com.eltara.courier.print.ui.OnClickListener;
import com.eltara.courier.print.ui.StickerPrintMenu;
import com.eltara.courier.product.ProductDialog;
import com.eltara.util.StringUtils;
import com.eltara.util.ToolUtil;
import com.eltara.widget.UnderLineTextView;

public class PrintStickerPage extends TitleFragmentActivity {


    @Click
    @FVBId(R.id.page_print_sticker_container_buy_cloud)
    private LinearLayout mLlBuyCloud;
    @FVBId(R.id.page_print_sticker_buy_cloud)
    private UnderLineTextView mTextBuyCloud;
    @Click
    @FVBId(R.id.page_print_sticker_container_buy_blue)
    private LinearLayout mLlBuyBlue;
    @FVBId(R.id.page_print_sticker_buy_blue)
    private UnderLineTextView mTextBuyBlue;
    @FVBId(R.id.page_print_sticker_name)
    private TextView mName;
    @FVBId(R.id.page_print_sticker_phone)
    private TextView mPhone;
    @FVBId(R.id.page_print_sticker_qrcode)
    private QRCodeView mQrCode;
    @FVBId(R.id.page_print_sticker_title)
    private EditText mStickerTitle;
    @FVBId(R.id.page_print_sticker_rect_left)
    private View mRectLeft;
    @FVBId(R.id.page_print_sticker_rect_right)
    private View mRectRight;
    @FVBId(R.id.page_print_sticker_dash_container)
    private RelativeLayout mDashContainer;
    @FVBId(R.id.page_print_sticker_dash)
    private DashView mDash;
    @Click
    @FVBId(R.id.page_print_sticker_reduce)
    private ImageView mReduce;
    @FVBId(R.id.page_print_sticker_count)
    private EditText mCount;
    @Click
    @FVBId(R.id.page_print_sticker_increase)
    private ImageView mIncrease;
    @Click
    @FVBId(R.id.page_print_sticker_print)
    private TextView mPrint;

    /**
     * QR code payload, formatted once in childCreateThing from the sign and optor values in
     * LoginData.
     */
    private String url;
    /**
     * Created on the first print request and reused afterwards, so its listener is attached only
     * once.
     */
    private StickerPrintMenu printMenu;
    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_print_sticker_container_buy_cloud:
                toMarketGood();
                break;
            case R.id.page_print_sticker_container_buy_blue:
                toMarketGood(true);
                break;
            case R.id.page_print_sticker_reduce:
                countChange(-1);
                break;
            case R.id.page_print_sticker_increase:
                countChange(1);
                break;
            case R.id.page_print_sticker_print:
                // A blank title, or a count that parses to 0 (empty or non-numeric text counts as
                // 0, see getPrintCount), stops here with a toast, so the menu opens only when both
                // checks pass.
                if(StringUtils.noValue(mStickerTitle.getText().toString())){
                    showToast("请输入贴纸标题");
                    return;
                }
                if(getPrintCount() == 0){
                    showToast("请输入打印份数");
                    return;
                }
                showPrintMenu();
                break;
        }
    }

    /**
     * Trims the count text before parsing; any parse failure, such as empty text or "12a", yields
     * 0 instead of an exception.
     */
    private int getPrintCount(){
        int count = 0;
        try{
            count = Integer.parseInt(mCount.getText().toString().trim());
        }catch (Exception e){
            e.printStackTrace();
        }
        return count;
    }

    private void showPrintMenu() {
        if(printMenu == null){
            printMenu = new StickerPrintMenu(this);
            // The callbacks build their parameters at click time, so edits made after the menu was
            // first created are still picked up.
            printMenu.setOnClickListener(new OnClickListener() {
                @Override
                public void cloudPrintClick(CloudPrinter printer) {
                    StickerParams stickerParams = prepareStickerParams(true);
                    printMenu.startCloudPrint(stickerParams);
                }

                @Override
                public void blueToothPrintClick(BlueToothPrinter printer) {
                    StickerParams stickerParams = prepareStickerParams(false);
                    printMenu.startBluetoothPrint(stickerParams);
                }
            });
        }
        printMenu.show();
    }

    /**
     * isRemote is true for cloud printing: cloud jobs carry only the title and count, while
     * Bluetooth jobs also get a bitmap rendered from the on-screen QR view.
     */
    private StickerParams prepareStickerParams(boolean isRemote){
        StickerParams mParams = new StickerParams();
        mParams.stickerTitle = mStickerTitle.getText().toString();
        if(!isRemote) {
            mParams.image = BitmapUtil.convertViewToBitmap(mQrCode);
        }
        mParams.printCount = getPrintCount();
        return mParams;
    }

    public void toMarketGood() {
        toMarketGood(false);
    }
    /**
     * Opens a ProductDialog with one of two fixed ids: the larger one for the Bluetooth entry and
     * 3 for the cloud entry.
     */
    public void toMarketGood(boolean blue){
        ProductDialog.Companion.newInstance(blue ? 45536280L : 3L).show(getSupportFragmentManager(),null);
    }

    /**
     * Adds flag (+1 or -1 from the buttons) to the count text. Unlike getPrintCount this parses
     * without trimming, so unparsable text restarts from 0. The result is clamped at 0, e.g. "0"
     * minus 1 stays "0", and "abc" plus 1 becomes "1".
     */
    private void countChange(int flag) {
        String originStr = mCount.getText().toString();
        int count;
        try {
            count = Integer.parseInt(originStr);
        } catch (Exception e) {
            e.printStackTrace();
            count = 0;
        }
        count += flag;
        if (count < 0) {
            count = 0;
        }
        mCount.setText(count + "");
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.page_print_sticker;
    }

    @Override
    protected String getTitleText() {
        return "寄件小贴纸";
    }

    @Override
    protected void childCreateThing() {
        mName.setText(LoginData.getInstance().getLoginData().getName());
        mPhone.setText(LoginData.getInstance().getLoginData().getPhone());
        // The string resource is a format pattern filled with the market sign and the operator
        // value, and the result is rendered as the QR code.
        url = String.format(getString(R.string.sticker_qrcode_url),LoginData.getInstance().getMktInfo().getSign(),LoginData.getInstance().getLoginData().getOptor());
        mQrCode.setContent(url, true);
        // Puts the cursor at the end of any preset title text.
        mStickerTitle.setSelection(mStickerTitle.getText().toString().length());
        mTextBuyCloud.setSelected(true);
        mTextBuyCloud.signSticker();
        mTextBuyCloud.setUnderLineColor("#ffffff");
        mTextBuyBlue.setSelected(true);
        mTextBuyBlue.signSticker();
        mTextBuyBlue.setUnderLineColor("#ffffff");
        adjustDashView();
    }

    /**
     * Measured sizes are 0 until layout, so the work waits for a global layout callback and
     * removes the listener first so it runs only once.
     */
    private void adjustDashView() {
        mDash.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mDash.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = mDashContainer.getMeasuredHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDash.getLayoutParams();
                // Stretches the dash view to the container's height so that a line at y = height/2
                // sits in its vertical middle.
                layoutParams.height = height;
                mDash.setLayoutParams(layoutParams);
                DashView.Line line = new DashView.Line();
                Point start = new Point();
                // The line spans between the two rect views with a 10dp gap on each side; e.g. a
                // 400px container, 20px rects and 10dp = 30px give x from 50 to 350.
                start.x = ToolUtil.dp2px(10) + mRectLeft.getMeasuredWidth();
                start.y = height / 2;
                line.start = start;
                Point end = new Point();
                end.x = mDashContainer.getMeasuredWidth() - ToolUtil.dp2px(10) - mRectRight.getMeasuredWidth();
                end.y = start.y;
                line.end = end;
                mDash.addLine(line);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
