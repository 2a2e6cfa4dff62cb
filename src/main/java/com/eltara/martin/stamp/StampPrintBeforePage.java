/*
 * Collects the settings for a stamp-code print job and hands them to a bluetooth or cloud printer
 * through StampPrintMenu. onCreate inflates the layout and runs LW.go(this) before the init
 * methods that use the annotated view fields. The visible text of mBindAccount and
 * mTextCourierOrCustomer acts as state: it decides which picker opens and how prepareStampParams
 * fills in the worker or customer. The print menu callbacks set choosePrinter and chooseBTPrinter.
 * The print button runs checkInputError, builds StampParams and routes them by chooseBTPrinter,
 * and the stop button routes the same way.
 */
package com.eltara.martin.stamp;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.CourierListCache;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.print.data.BlueToothPrinter;
import com.eltara.courier.print.data.CloudPrinter;
import com.eltara.courier.print.params.StampParams;
import com.eltara.courier.print.ui.OnClickListener;
import com.eltara.courier.print.ui.StampPrintMenu;
import com.eltara.courier.product.ProductDialog;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.util.CourierInfoGetUtil;
import com.eltara.widget.UnderLineTextView;
import com.eltara.widget.dialog.WheelDialogNew;

public class StampPrintBeforePage extends BaseFragmentActivity implements View.OnClickListener {

    @Click
    @FVBId(R.id.page_stamp_print_before_stop_print)
    private TextView mStopPrint;
    @Click
    @FVBId(R.id.page_stamp_print_before_single)
    private UnderLineTextView mSingle;
    @Click
    @FVBId(R.id.page_stamp_print_before_double)
    private UnderLineTextView mDouble;
    @Click
    @FVBId(R.id.page_stamp_print_before_single_qrcode)
    private UnderLineTextView mSingleQrcode;
    @FVBId(R.id.page_stamp_pic)
    private ImageView mPic;
    @FVBId(R.id.page_stamp_pic2)
    private ImageView mPic2;
    @Click
    @FVBId(R.id.page_stamp_print_before_buy_paper)
    private LinearLayout mBuyPaper;
    @FVBId(R.id.page_stamp_print_before_count)
    private EditText mCount;
    @FVBId(R.id.page_stamp_print_before_bind_account)
    private TextView mBindAccount;
    @FVBId(R.id.page_stamp_print_before_courier_or_customer)
    private TextView mCourierOrCustomer;
    @Click
    @FVBId(R.id.page_stamp_print_before_print)
    private TextView mPrint;
    @FVBId(R.id.page_stamp_print_before_super_parent)
    private RelativeLayout mSuperParent;
    @FVBId(R.id.page_stamp_print_before_rl_line_above_courier_or_customer)
    private RelativeLayout mLineAboveCourierOrCustomer;
    @FVBId(R.id.page_stamp_print_before_text_courier_or_customer)
    private TextView mTextCourierOrCustomer;
    @Click
    @FVBId(R.id.page_stamp_print_before_rl_bind_account)
    private RelativeLayout mRlBindAccount;
    @Click
    @FVBId(R.id.page_stamp_print_before_rl_courier_or_customer)
    private RelativeLayout mRlCourierOrCustomer;

    @Click
    @FVBId(R.id.page_stamp_choose_printer)
    private TextView mChoosePrinter;

    @Click
    @FVBId(R.id.back)
    private ImageButton mBack;
    @FVBId(R.id.title)
    private TextView mTitle;


    public static final String TEXT_HINT_CHOOSE_COURIER = "请选择快递员";
    public static final String TEXT_TITLE_COURIER = "快递员";

    public static final String TEXT_HINT_CHOOSE_CUSTOMER = "请选择协议客户";
    public static final String TEXT_TITLE_CUSTOMER = "协议客户";

    /**
     * The text of mBindAccount is compared against these three strings, so they act as the
     * bind-account mode. The bind-account dialog offers exactly these items.
     */
    private final String BIND_ACCOUNT_NO_LIMIT = "不限";
    private final String BIND_ACCOUNT_COURIER = "指定快递员";
    private final String BIND_ACCOUNT_CUSTOMER = "指定协议客户";

    private WheelDialogNew chooseBindAccountDialog;

    private WheelDialogNew chooseCourierDialog;
    private WheelDialogNew chooseCustomerDialog;

    /**
     * This is set by getCustomerId when a customer is picked. It becomes "-1" if the picked name
     * is not in customerNames.
     */
    private String customerId;//协议客户id

    /**
     * These are parallel arrays from the customer request: customerIds[i] belongs to
     * customerNames[i], and getCustomerId relies on that pairing.
     */
    private String[] customerIds, customerNames;

    /**
     * This stays null until a printer is picked in the menu; checkInputError and the stop button
     * treat null as no printer chosen.
     */
    private String choosePrinter;//选择的打印机

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_stamp_print_before);
        LW.go(this);
        initTitleThing();
        initData();
        initPrinterTextColor();
        initPrintMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private StampPrintMenu printMenu;

    private void initPrintMenu() {
        // Both callbacks store the printer's label in choosePrinter and its kind in
        // chooseBTPrinter, which later selects between the bluetooth and cloud calls on printMenu.
        printMenu = new StampPrintMenu(this);
        printMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void cloudPrintClick(CloudPrinter cloudPrinter) {
                //云打印
                chooseBTPrinter = false;
                choosePrinter = cloudPrinter.comment;
                setPrinter(cloudPrinter.comment);
            }

            @Override
            public void blueToothPrintClick(BlueToothPrinter printer) {
                //蓝牙打印
                chooseBTPrinter = true;
                choosePrinter = printer.getDisplayName();
                setPrinter(printer.getDisplayName());
            }
        });
    }


    private void initPrinterTextColor() {
        // A grey label is followed by a blue placeholder; setPrinter later replaces the
        // placeholder with the printer name in the same markup.
        Spanned s = Html.fromHtml("<font color=#333333>打印机：</font><font color=#317ee7>请先选择打印机</font>");
        mChoosePrinter.setText(s);
    }


    private void initTitleThing() {
        mTitle.setText("打印邮码");
    }

    private void initData() {
        // Double is the default mode, so with no tap the job carries both a barcode and a QR code.
        mDouble.setSelected(true);
        // When COURIER_TYPE equals 131 the buy-paper entry is hidden.
        if (Constant.COURIER_TYPE == 131) {
            mBuyPaper.setVisibility(View.GONE);
        }
    }

    //校验输入
    private String checkInputError() {

        // Checks run in a fixed order and the first failure is returned, so a missing courier or
        // customer is reported before a bad count or a missing printer. In the no-limit mode no
        // name is required.
        String bindAccount = mBindAccount.getText().toString();
        if (bindAccount.equals(BIND_ACCOUNT_COURIER)) {
            if (TextUtils.isEmpty(mCourierOrCustomer.getText().toString())) {
                //为空
                return "请选择指定的快递员";
            }
        } else if (bindAccount.equals(BIND_ACCOUNT_CUSTOMER)) {
            if (TextUtils.isEmpty(mCourierOrCustomer.getText().toString())) {
                //为空
                return "请选择指定的协议客户";
            }
        }

        String countStr = mCount.getText().toString().trim();
        int count;
        try {
            // Empty input or text such as "abc" throws here and yields the count message. "0" or
            // "-2" parse but fail the next check, while "5" passes.
            count = Integer.parseInt(countStr);
        } catch (Exception e) {
            e.printStackTrace();
            return "请输入正确的数量";
        }
        if (count < 1) return "请输入正确的数量";

        if (choosePrinter == null) {
            return "请选择打印机";
        }

        // null means the input is valid; the print click tests the result with TextUtils.isEmpty,
        // which treats null as empty.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.page_stamp_print_before_single:
                // The three mode buttons act as a radio group: each case selects one and clears
                // the others. The preview images show which codes will print: single shows mPic
                // only, QR shows mPic2 only, and double shows both.
                mDouble.setSelected(false);
                mSingle.setSelected(true);
                mSingleQrcode.setSelected(false);
                mPic.setVisibility(View.VISIBLE);
                mPic2.setVisibility(View.GONE);
                break;
            case R.id.page_stamp_print_before_double:
                mDouble.setSelected(true);
                mSingle.setSelected(false);
                mSingleQrcode.setSelected(false);
                mPic.setVisibility(View.VISIBLE);
                mPic2.setVisibility(View.VISIBLE);
                break;
            case R.id.page_stamp_print_before_single_qrcode:
                mDouble.setSelected(false);
                mSingle.setSelected(false);
                mSingleQrcode.setSelected(true);
                mPic.setVisibility(View.GONE);
                mPic2.setVisibility(View.VISIBLE);
                break;
            case R.id.page_stamp_print_before_buy_paper: {
                toMarketGood();
            }
            break;

            case R.id.page_stamp_print_before_rl_bind_account://选择账户
            {
                // The dialog is built once and reused, so its items and listener are set only on
                // the first tap.
                if (chooseBindAccountDialog == null) {
                    String[] items = {BIND_ACCOUNT_NO_LIMIT, BIND_ACCOUNT_COURIER, BIND_ACCOUNT_CUSTOMER};
                    chooseBindAccountDialog = new WheelDialogNew(StampPrintBeforePage.this, items);
                    chooseBindAccountDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                        @Override
                        public void onEnsureClick(String choose) {
                            // Re-choosing the current mode returns early, which keeps the courier
                            // or customer name already picked.
                            if (mBindAccount.getText().toString().equals(choose)) return;//和上次相同，不作更改

                            // Switching mode clears the old name, so a courier name never stays in
                            // customer mode or the reverse.
                            mCourierOrCustomer.setText("");//清空文字提示
                            mBindAccount.setText(choose);
                            if (choose.equals(BIND_ACCOUNT_COURIER)) {
                                mLineAboveCourierOrCustomer.setVisibility(View.VISIBLE);
                                mRlCourierOrCustomer.setVisibility(View.VISIBLE);
                                mTextCourierOrCustomer.setText(TEXT_TITLE_COURIER);
                                mCourierOrCustomer.setHint(TEXT_HINT_CHOOSE_COURIER);
                            } else if (choose.equals(BIND_ACCOUNT_CUSTOMER)) {
                                mLineAboveCourierOrCustomer.setVisibility(View.VISIBLE);
                                mRlCourierOrCustomer.setVisibility(View.VISIBLE);
                                mTextCourierOrCustomer.setText(TEXT_TITLE_CUSTOMER);
                                mCourierOrCustomer.setHint(TEXT_HINT_CHOOSE_CUSTOMER);
                            } else {
                                mLineAboveCourierOrCustomer.setVisibility(View.GONE);
                                mRlCourierOrCustomer.setVisibility(View.GONE);
                            }
                        }
                    });
                    chooseBindAccountDialog.setDialogTitle("请选择绑定账户");
                }
                chooseBindAccountDialog.show();
            }
            break;

            case R.id.page_stamp_print_before_rl_courier_or_customer://选择快递员或者协议客户
            {
                // The row title set by the bind-account listener decides which picker opens; in
                // no-limit mode the row is hidden.
                String title = mTextCourierOrCustomer.getText().toString();
                if (title.equals(TEXT_TITLE_COURIER)) {
                    showChooseCourierDialog();
                } else if (title.equals(TEXT_TITLE_CUSTOMER)) {
                    showChooseCustomerDialog();
                }
            }
            break;
            case R.id.page_stamp_print_before_print: {
                // Printing runs only when validation passes, which also ensures a printer was
                // chosen before chooseBTPrinter is read.
                String errorTips = checkInputError();
                if (TextUtils.isEmpty(errorTips)) {
                    if (chooseBTPrinter) {
                        blueToothPrintStamp();
                    } else {
                        cloudPrintStamp();
                    }
                } else {
                    //校验失败
                    ToastExtKt.toast(errorTips);
                }
            }
            break;

            case R.id.page_stamp_print_before_stop_print: { //停止打印
                // Without a chosen printer, chooseBTPrinter would still hold its default, so the
                // stop request is refused with a toast.
                if (null == choosePrinter) {
                    Toast.makeText(this, "请选择打印机", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (chooseBTPrinter) {
                    printMenu.stopBlueToothPrint();
                } else {
                    printMenu.stopCloudPrint();
                }
            }
            break;
            case R.id.page_stamp_choose_printer://选择打印机
                showPrintMenu();
                break;
        }
    }

    /**
     * This is false by default and stays false until a bluetooth printer is picked; both paths
     * that read it first require choosePrinter to be set.
     */
    private boolean chooseBTPrinter = false;//选中蓝牙打印机

    //蓝牙模式打印邮码
    private void blueToothPrintStamp() {
        StampParams stampParams = prepareStampParams();
        printMenu.blueToothPrint(stampParams);
    }

    //云打印的邮码
    private void cloudPrintStamp() {
        StampParams stampParams = prepareStampParams();
        printMenu.startCloudPrint(stampParams);
    }

    //获取打印所需邮码参数
    private StampParams prepareStampParams() {
        StampParams stampParams = new StampParams();
        // This parses the count again and relies on checkInputError having accepted it; unchecked
        // text would throw NumberFormatException here.
        stampParams.printCount = Integer.parseInt(mCount.getText().toString().trim());
        String bindAccount = mBindAccount.getText().toString();
        if (bindAccount.equals(BIND_ACCOUNT_COURIER)) {
            // The courier picker stores only the name, so the id is looked up from the displayed
            // name at print time.
            stampParams.setWorkerId(CourierInfoGetUtil.getCourierIdByName(getCourierOrCustomerName()));
        } else if (bindAccount.equals(BIND_ACCOUNT_CUSTOMER)) {
            // customerId comes from the customer picker and is paired here with the displayed
            // name.
            stampParams.setCustomer(customerId, getCourierOrCustomerName());
        }

        // Double sets both flags, while single and QR set one each, matching the preview images
        // chosen in onClick.
        if (mSingle.isSelected()) {
            stampParams.setPrintBarcode();
        } else if (mSingleQrcode.isSelected()) {
            stampParams.setPrintQRCode();
        } else if (mDouble.isSelected()) {
            stampParams.setPrintBarcode();
            stampParams.setPrintQRCode();
        }

        return stampParams;
    }

    //获取绑定的快递员或者客户名称
    private String getCourierOrCustomerName() {
        return mCourierOrCustomer.getText().toString();
    }

    private void showPrintMenu() {
        printMenu.show();
    }

    private void showChooseCustomerDialog() {
        // The customer list is fetched only while no dialog exists. Success caches the dialog, so
        // later taps skip the request, while failure leaves it null and the next tap retries. The
        // progress indicator is hidden on both paths.
        if (chooseCustomerDialog == null) {
            progressShow("正在获取协议客户...");
            CourierHelperApi.getAllCustomer(new CourierHelperApi.GetAllCustomerCallBack() {
                @Override
                public void getAllCustomerSuc(String[] customerNames, String[] customerIds) {
                    progressHide();
                    StampPrintBeforePage.this.customerNames = customerNames;
                    StampPrintBeforePage.this.customerIds = customerIds;
                    chooseCustomerDialog = new WheelDialogNew(StampPrintBeforePage.this, customerNames);
                    chooseCustomerDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                        @Override
                        public void onEnsureClick(String choose) {
                            mCourierOrCustomer.setText(choose);
                            customerId = getCustomerId(choose);
                        }
                    });
                    chooseCustomerDialog.setDialogTitle("请选择绑定的协议客户");
                    chooseCustomerDialog.show();
                }

                @Override
                public void getAllCustomerFail(String msg) {
                    progressHide();
                    showToast("获取协议客户失败，" + msg);
                }
            });
        } else {
            chooseCustomerDialog.show();
        }
    }

    private String getCustomerId(String choose) {
        // This is a linear search by displayed name. With duplicate names the first match wins,
        // and an unknown name returns "-1".
        for (int i = 0; i < customerNames.length; i++) {
            if (customerNames[i].equals(choose)) {
                return customerIds[i];
            }
        }
        return "-1";
    }

    private void showChooseCourierDialog() {
        // Names are copied from CourierListCache only when the dialog is first built, so later
        // changes to that list do not show in the reused dialog.
        if (chooseCourierDialog == null) {
            int courierCount = CourierListCache.courierList.size();
            String[] courierNames = new String[courierCount];
            for (int i = 0; i < courierCount; i++) {
                courierNames[i] = CourierListCache.courierList.get(i).name;
            }

            chooseCourierDialog = new WheelDialogNew(StampPrintBeforePage.this, courierNames);
            chooseCourierDialog.setOnEnsureClickListener((choose) -> mCourierOrCustomer.setText(choose));
            chooseCourierDialog.setDialogTitle("请选择绑定的快递员");
        }
        chooseCourierDialog.show();
    }

    public void toMarketGood() {
        ProductDialog.Companion.newInstance(3L).show(getSupportFragmentManager(), null);
    }

    private void setPrinter(String printer) {
        // The printer name is inserted as-is into the same two-colour markup used by
        // initPrinterTextColor.
        Spanned s = Html.fromHtml("<font color=#333333>打印机：</font><font color=#317ee7>" + printer + "</font>");
        mChoosePrinter.setText(s);
    }
}
