/*
 * Drives the pickup-sticker screen. It shows the user's name and phone and a QR code for a URL
 * built from the market sign and operator id. The user enters a title and a print count, which can
 * be changed with plus and minus buttons. Print checks both values, then opens a StickerPrintMenu
 * that is created once; the cloud and Bluetooth choices each build StickerParams at click time.
 * Two buy links open a product dialog, and a dashed divider is placed once the first layout pass
 * has run.
 */
package com.eltara.martin.mine.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.client.android.QRCodeView;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.print.data.BlueToothPrinter;
import com.eltara.courier.print.data.CloudPrinter;
import com.eltara.courier.print.params.StickerParams;
import com.eltara.courier.print.ui.OnClickListener;
import com.eltara.courier.print.ui.StickerPrintMenu;
import com.eltara.courier.product.ProductDialog;
import com.eltara.martin.mine.view.getcash.DashView;
import com.eltara.util.ToolUtil;
import com.eltara.widget.UnderLineTextView;

public class PrintStickerPage extends TitleFragmentActivity {

    /**
     * QR content, set once in childCreateThing from the sticker_qrcode_url format.
     */
    private String url;

    /**
     * Created on the first print tap and reused afterwards, so its listener is set only once.
     */
    private StickerPrintMenu printMenu;

    @Click
    @FVBId(R.id.page_print_sticker_increase)
    private ImageView mIncrease;

    @Click
    @FVBId(R.id.page_print_sticker_reduce)
    private ImageView mReduce;

    @FVBId(R.id.page_print_sticker_name)
    private TextView mName;

    @FVBId(R.id.page_print_sticker_phone)
    private TextView mPhone;

    @FVBId(R.id.page_print_sticker_qrcode)
    private QRCodeView mQrCode;

    @FVBId(R.id.page_print_sticker_count)
    private EditText mCount;

    @FVBId(R.id.page_print_sticker_dash)
    private DashView mDash;

    @FVBId(R.id.page_print_sticker_dash_container)
    private RelativeLayout mDashContainer;

    @FVBId(R.id.page_print_sticker_rect_left)
    private View mRectLeft;

    @FVBId(R.id.page_print_sticker_rect_right)
    private View mRectRight;

    @FVBId(R.id.page_print_sticker_buy_cloud)
    private UnderLineTextView mTextBuyCloud;

    @FVBId(R.id.page_print_sticker_container_buy_cloud)
    @Click
    private LinearLayout mLlBuyCloud;

    @FVBId(R.id.page_print_sticker_buy_blue)
    private UnderLineTextView mTextBuyBlue;

    @FVBId(R.id.page_print_sticker_container_buy_blue)
    @Click
    private LinearLayout mLlBuyBlue;

    @Click
    @FVBId(R.id.page_print_sticker_print)
    private TextView mPrint;

    @FVBId(R.id.page_print_sticker_title)
    private EditText mStickerTitle;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_print_sticker_increase:
                countChange(1);
                break;
            case R.id.page_print_sticker_reduce:
                countChange(-1);
                break;
            case R.id.page_print_sticker_container_buy_blue:
                this.toMarketGood(true);
                break;
            case R.id.page_print_sticker_container_buy_cloud:
                toMarketGood();
                break;
            case R.id.page_print_sticker_print:
                // The title must not be empty, and the count must not come out as 0; any text that
                // fails to parse counts as 0.
                if (StringUtils.noValue(mStickerTitle.getText().toString())) {
                    showToast("请输入贴纸标题");
                    return;
                }
                if (getPrintCount() == 0) {
                    showToast("请输入打印份数");
                    return;
                }
                showPrintMenu();
                break;
        }
    }

    /**
     * Trims before parsing, so " 3 " gives 3, while "" or "abc" fall into the catch and give 0.
     */
    private int getPrintCount() {
        int count;
        try {
            count = Integer.parseInt(mCount.getText().toString().trim());
        } catch (Exception e) {
            count = 0;
            e.printStackTrace();
        }
        return count;
    }

    private void showPrintMenu() {
        if (printMenu == null) {
            printMenu = new StickerPrintMenu(this);
            // Each callback builds fresh params when it is clicked, so edits to the title or count
            // made while the menu is open are used; the printer argument is not read.
            printMenu.setOnClickListener(new OnClickListener() {
                @Override
                public void cloudPrintClick(CloudPrinter printer) {
                    StickerParams params = prepareStickerParams(true);
                    printMenu.startCloudPrint(params);
                }

                @Override
                public void blueToothPrintClick(BlueToothPrinter printer) {
                    StickerParams params = prepareStickerParams(false);
                    printMenu.startBluetoothPrint(params);
                }
            });
        }
        printMenu.show();
    }

    private StickerParams prepareStickerParams(boolean cloud) {
        StickerParams params = new StickerParams();
        params.stickerTitle = mStickerTitle.getText().toString();
        // Only the Bluetooth path gets a rendered image of the QR view; cloud params carry just
        // the title and count.
        if (!cloud) {
            params.image = convertViewToBitmap(mQrCode);
        }
        params.printCount = getPrintCount();
        return params;
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its measured size, so the view must already have
     * been measured.
     */
    private static Bitmap convertViewToBitmap(View view) {
        Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }

    public void toMarketGood() {
        toMarketGood(false);
    }

    /**
     * Both buy links open the same ProductDialog; the flag only chooses which of two fixed product
     * ids it gets.
     */
    public void toMarketGood(boolean isBluetoothPrinter) {
        ProductDialog dialog = ProductDialog.Companion.newInstance(isBluetoothPrinter ? 45536280L : 3L);
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Parses the text without trimming, so text with spaces counts as 0. For example, 2 with -1
     * gives 1, and 0 with -1 gives -1, which is clamped back to 0; the result is written back as
     * text.
     */
    private void countChange(int intent) {
        int number;
        String numStr = mCount.getText().toString();
        try {
            number = Integer.parseInt(numStr);
        } catch (Exception e) {
            number = 0;
            e.printStackTrace();
        }
        number += intent;
        if (number < 0) {
            number = 0;
        }
        mCount.setText(number + "");
    }

    @Override
    protected String getTitleText() {
        return "寄件小贴纸";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_print_sticker;
    }

    @Override
    protected void childCreateThing() {
        mName.setText(LoginData.getInstance().getLoginData().getName());
        mPhone.setText(LoginData.getInstance().getLoginData().getPhone());
        // Fills the two placeholders of the sticker_qrcode_url string resource, in order, with the
        // market sign and the operator id; the QR view then renders that URL.
        url = String.format(getString(R.string.sticker_qrcode_url), LoginData.getInstance().getMktInfo().getSign(), LoginData.getInstance().getLoginData().getOptor());
        mQrCode.setContent(url, true);
        // Puts the cursor after any preset title text.
        mStickerTitle.setSelection(mStickerTitle.getText().toString().length());
        mTextBuyCloud.setSelected(true);
        mTextBuyCloud.signSticker();
        mTextBuyCloud.setUnderLineColor("#ffffff");
        mTextBuyBlue.setSelected(true);
        mTextBuyBlue.signSticker();
        mTextBuyBlue.setUnderLineColor("#ffffff");
        adjustDashView();
    }

    private void adjustDashView() {
        // Sizes are only known after layout, so the work waits for the first global layout
        // callback. That callback removes itself, so the dash line is added only once.
        mDash.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mDash.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int height = mDashContainer.getMeasuredHeight();

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDash.getLayoutParams();
                // The dash view is stretched to the container's height so the line can sit at its
                // vertical middle.
                params.height = height;
                mDash.setLayoutParams(params);// 重新布局

                DashView.Line line = new DashView.Line();

                // The line runs across at mid-height between the two side rectangles, with a 10dp
                // gap at each end. For example, a 300x100 px container with 40 px rectangles,
                // where 10dp is 30 px, gives a start of (70, 50) and an end of (230, 50).
                Point start = new Point();
                start.x = mRectLeft.getMeasuredWidth() + ToolUtil.dp2px(10);
                start.y = height / 2;
                line.start = start;

                Point end = new Point();
                end.x = mDashContainer.getMeasuredWidth() - mRectRight.getMeasuredWidth() - ToolUtil.dp2px(10);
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
