/*
 * Activity for a connected Bluetooth steelyard. It shows the device name and address saved in
 * shared preferences, and it can disconnect the device through BlueToothSteelyardManager, open a
 * purchase web page, or run a test print of a built-in sample waybill. Disconnecting registers a
 * callback before the request is sent, and that callback opens SteelyardGuidePage and closes this
 * page. A test print runs the printer call on a background thread. At the same time, a one-second
 * countdown on the main handler hides the test and disconnect buttons and brings them back once it
 * ends. Tapping the picture more than five times reveals a hidden print entry.
 */
package com.eltara.martin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.bean.PrintInfo;
import com.eltara.courier.R;
import com.eltara.courier.ui.WebPageActivity;
import com.eltara.martin.mine.view.steelyard.BlueToothSteelyardManager;
import com.eltara.martin.mine.view.steelyard.SteelyardGuidePage;
import com.eltara.martin.print.BlueToothPrinterOperator;
import com.eltara.martin.print.PrintHelperNew;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.widget.PrintMenu;

public class ShowConnectingSteelyardPage extends BaseFragmentActivity implements View.OnClickListener{

    @FVBId(R.id.show_connecting_steelyard_name)
    private TextView mName;
    @FVBId(R.id.show_connecting_steelyard_address)
    private TextView mAddress;

    @Click
    @FVBId(R.id.show_connecting_steelyard_test)
    private TextView mTest;

    /**
     * Disconnect button in the page body; it shares the disconnect path with the title-bar
     * mDisconnect declared further down, so mind the different capitalisation.
     */
    @Click
    @FVBId(R.id.show_connecting_steelyard_disconnect)
    private TextView mDisConnect;

    @FVBId(R.id.show_connecting_steelyard_count)
    private TextView mCount;

    /**
     * Created when the activity is constructed on the main thread, so posted runnables touch views
     * on the UI thread.
     */
    private Handler handler = new Handler();
    private int countTotal = 10;
    /**
     * Each run shows the current value and reschedules itself one second later. Starting from 10,
     * the values shown are 10 down to 0. The run after 0 finds -1, resets the counter to 10 and
     * restores the buttons, so the buttons return about 11 seconds after the tap. The countdown is
     * not tied to when the print actually finishes.
     */
    private Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            if(countTotal>=0){

                mCount.setText("正在打印..."+countTotal);
                countTotal--;
                handler.postDelayed(this,1000);
            }else{

                // Reset here so the next test tap starts again from 10.
                countTotal = 10;
                mCount.setVisibility(View.GONE);
                mDisConnect.setVisibility(View.VISIBLE);
                mTest.setVisibility(View.VISIBLE);


            }

        }
    };

    /**
     * 返回键
     */
    @Click
    @FVBId(R.id.page_new_title_back)
    private ImageButton mBack;

    /**
     * 配件标题
     */
    @FVBId(R.id.page_new_title_title)
    private TextView mTitle;

    /**
     * 断开连接
     */
    @Click
    @FVBId(R.id.page_new_title_function)
    private TextView mDisconnect;

    /**
     * 点击购买链接
     */
    @Click
    @FVBId(R.id.show_connecting_steelyard_buy)
    private TextView mBuy;

    //头像点击
    @Click
    @FVBId(R.id.show_connecting_steelyard_pic)
    private ImageView mPic;
    //显示快递单打印
    @Click
    @FVBId(R.id.show_connecting_steelyard_small_print)
    private TextView mPrintSmall;


    //标记用户点击了几次头像
    private int showSmallPrint ;






    //方向，一个是正面 一个是反面
    public static final int ORIENTATION_FRONT = 11;
    /**
     * ORIENTATION_FRONT is passed to the printer for the test print.
     */
    public static final int ORIENTATION_BACK = 12;


    /**
     * helper, printMenu and info are created lazily on the first test print and reused by later
     * ones.
     */
    private PrintHelperNew helper;
    private PrintMenu printMenu;
    private PrintInfo info ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_connecting_steelyard_page);

        // Runs after setContentView so that the annotated views exist when the fields are bound.
        LW.go(this);

        initTitle();
        getConnectingInfo();

    }




    private void initTitle(){

        mTitle.setText("蓝牙电子秤");
        mDisconnect.setVisibility(View.VISIBLE);
        mDisconnect.setText("断开连接");

    }

    /**
     * 读取保存在本地的连接信息
     */
    private void getConnectingInfo(){

        // Falls back to "未知" when nothing has been stored for the key.
        String name = SharedPrefsUtil.getValue(this, "STEELYARD_CONNECTED_NAME","未知");
        String address = SharedPrefsUtil.getValue(this, "STEELYARD_CONNECTED_ADDRESS","未知");

        mName.setText(name);
        mAddress.setText(address);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the disconnect callback so that a later disconnect event cannot reach this
        // activity after it is gone.
        BlueToothSteelyardManager.getInstance().clearDisconnectCallBack();

    }

    private void toMarketGood(){

        // Builds the page address from the logged-in user's token and courier id. LoginData must
        // hold a login, or the chained getters cannot supply these values.
        String url = "https://m.courier-shop.example/order/app/goodDetail.jsp?token="+LoginData.getInstance().getLoginData().getToken()+"&courierid="+LoginData.getInstance().getLoginData().getCourierId()+
                "&id=30";

        WebPageActivity.startWebPageActivity(this,url);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.page_new_title_back:


                finish();
                break;

            case R.id.show_connecting_steelyard_buy:
                toMarketGood();
                break;

            // The title-bar button and the body button fall through to the same disconnect
            // handling.
            case R.id.page_new_title_function://断开连接按钮
            case R.id.show_connecting_steelyard_disconnect:


            {

                // The callback is registered before disConnect() is called, so it is already in
                // place when the manager reports the disconnect. It hides the progress dialog,
                // then opens the guide page and finishes this page.
                BlueToothSteelyardManager.getInstance().setDisconnectCallBack(new BlueToothSteelyardManager.DisconnectCallBack() {
                    @Override
                    public void disConnect() {

                        progressHide();
                        showToast("断开成功");
                        startActivity(new Intent(ShowConnectingSteelyardPage.this,SteelyardGuidePage.class));
                        finish();

                    }
                });

                progressShow("正在断开连接...");

                BlueToothSteelyardManager.getInstance().disConnect();
            }


                break;

                //测试打印
            case R.id.show_connecting_steelyard_test:

                // The test and disconnect buttons are hidden while the countdown runs, so neither
                // can be tapped again until countDownTask restores them.
                Toast.makeText(this,"正在打印...",Toast.LENGTH_SHORT).show();

                mTest.setVisibility(View.GONE);
                mDisConnect.setVisibility(View.GONE);
                mCount.setVisibility(View.VISIBLE);
                handler.post(countDownTask);
                if(helper == null){
                    helper = new PrintHelperNew();
                }
                if(null == info){

                    initInfo();
                }
                helper.setData(info);
                if (printMenu == null) {
                    // Both listener methods are empty, so choices made in this menu do nothing
                    // here.
                    printMenu = new PrintMenu(new PrintMenu.Listener() {

                        @Override
                        public void blueToothPrintClick() {


                        }

                        @Override
                        public void cloudPrintClick() {

                        }

                    }, this, this);
                }




                // Printing runs on a new thread to keep blocking Bluetooth work off the UI thread.
                new Thread(){
                    @Override
                    public void run() {
                        BlueToothPrinterOperator.getInstance().print(ShowConnectingSteelyardPage.this, ShowConnectingSteelyardPage.ORIENTATION_FRONT, helper,null,  null, printMenu, true,true);

                    }
                }.start();

                break;

            // The counter keeps rising on every tap. The sixth tap (count 6 > 5) reveals
            // mPrintSmall, and any later taps leave it visible.
            case R.id.show_connecting_steelyard_pic://点击超过5次后显示一个button

                showSmallPrint++;

                if(showSmallPrint > 5){

                    if(mPrintSmall.getVisibility() == View.GONE){

                        mPrintSmall.setVisibility(View.VISIBLE);

                    }
                }

                break;


        }

    }

    /**
     * Disconnects the printer operator on a worker thread, then checks isConnected on the UI
     * thread. The page finishes only when the printer reports it is no longer connected; otherwise
     * it stays open and shows a failure toast.
     */
    private void disconnect(){

        progressShow("正在断开连接...");
        new Thread(){
            @Override
            public void run() {


                BlueToothPrinterOperator.getInstance().disConnect();

                ShowConnectingSteelyardPage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        progressHide();
                        if(BlueToothPrinterOperator.getInstance().isConnected()){

                            //断开失败
                            Toast.makeText(ShowConnectingSteelyardPage.this, "断开失败", Toast.LENGTH_SHORT).show();
                        }else{

                            Toast.makeText(ShowConnectingSteelyardPage.this, "断开成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });

            }
        }.start();
    }


    /**
     * Fills every PrintInfo field with fixed sample text so the test print has complete content.
     * Icon is a blank 80×80 ARGB_8888 bitmap.
     */
    private void initInfo(){

        info = new PrintInfo();

        info.comcode = "comcode";
        info.weight = "0.5";
        info.sendMobile = "13666666666";
        info.recMobile = "13666666666";
        info.sendAdd = "寄件地址";
        info.sendAddDet = "详细寄件地址";
        info.senderName = "寄件人姓名";
        info.recAdd = "收件地址";
        info.recAddDet = "详细收件地址";
        info.reciverName = "收件人姓名";
        info.kuaidiNum = "66666666666";
        info.expId = "66666";
        info.what = "物品名称";
        info.compangyNameCh = "快递公司";
        info.bulkpen = "大头笔";
        info.Icon = Bitmap.createBitmap(80,80,Bitmap.Config.ARGB_8888);
        info.exCompany = "XX";
        info.destCode = "666";
        info.originCode = "666";
        info.createTime = "1970-01-01 00:00";
        info.payment = "付款方式";
        info.serviceType = "业务类型";
        info.valins = "保价金额";
        info.valinspay = "保价费用";
        info.payAccountName = "费用账号";

        info.senderCompany = "寄件人公司";
        info.receiverCompany = "收件人公司";
        info.price = "价格";
        info.shop = "测试店";
        info.payAccountFromGetNumber = "费用账号2";
        info.pkgCode = "666";

    }
}
