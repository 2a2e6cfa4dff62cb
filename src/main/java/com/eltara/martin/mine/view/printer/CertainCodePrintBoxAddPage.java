/*
 * Finds a cloud print box by its device code and adds it to the account. onCreate reads a boolean
 * intent extra to pick a path. From the web-print flow, the code and type come from extras and the
 * result row is shown at once. Otherwise the user types a code and presses the keyboard search
 * action, or scans one, and searchByCode asks CourierHelperApi for the box details, fills
 * printBoxName and devType, and shows the row. Tapping the row calls addPrintBox with the code and
 * printBoxName fields and then opens the box detail page. A UDP broadcast search feeds a
 * RecyclerView through PrintBoxAdapter but starts only when noWifiSearch is false.
 */
package com.eltara.martin.mine.view.printer;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.CaptureActivity2;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.print.PrintRouter;
import com.eltara.courier.print.data.BoxDetail;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.util.ToggleLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

//添加云打印
public class CertainCodePrintBoxAddPage extends BaseFragmentActivity implements View.OnClickListener, PrintBoxAdapter.AddPrintBoxCallBack {

    /**
     * Intent extra keys read in onCreate: a boolean that selects the web-print path, then the box
     * type and device code, which are read only on that path.
     */
    public static final String SOURCE_FROM_WEB_PRINT = "SOURCE_FROM_WEB_PRINT";
    public static final String KEY_TYPE_FROM_WEB_PRINT = "KEY_TYPE_FROM_WEB_PRINT";
    public static final String KEY_SIID_FROM_WEB_PRINT = "KEY_SIID_FROM_WEB_PRINT";//siid
    public static final String STRING_KEY = "findsiid";

    /**
     * Set once by initSource from the intent; it is false when the extra is absent.
     */
    private boolean fromWebPrint;

    @FVBId(R.id.page_certain_code_print_box_search_part)
    private LinearLayout mSearchPart;
    @Click
    @FVBId(R.id.page_search_print_box_how_to_get_code)
    private TextView mHowToGetCode;

    //搜索面板
    @Click
    @FVBId(R.id.page_search_print_box_list)
    private RecyclerView mList;
    private PrintBoxAdapter mAdapter;
    /**
     * The same list object is handed to mAdapter, so getPrintBoxName appends here and then
     * notifies the adapter, and alreadyIn scans it to skip repeat replies.
     */
    private List<PrintBoxSearchInfo> datas = new ArrayList<>();

    @FVBId(R.id.page_certain_code_print_box_add_code)
    private EditText mEtCode;
    @Click
    @FVBId(R.id.page_certain_code_print_box_add_scan)
    private ImageView mScan;

    @FVBId(R.id.page_search_print_box_loading)
    private ImageView mLoading;

    //查找结果
    @Click
    @FVBId(R.id.item_print_box_search_parent)
    private LinearLayout mLlBox;
    @FVBId(R.id.item_print_box_search_siid)
    private TextView mSiid;
    @FVBId(R.id.item_print_box_search_name)
    private TextView mName;

    @Click
    @FVBId(R.id.page_search_print_box_buy)
    private TextView mBuy;

    /**
     * Set only by a successful searchByCode lookup, and passed to the detail page after the box is
     * added.
     */
    private String devType;

    /**
     * Device code shared by the result row and the add request. It comes from the intent on the
     * web-print path, otherwise from the trimmed text box in searchByCode.
     */
    private String code;

    //标题栏
    @FVBId(R.id.title)
    private TextView mTitle;
    @Click
    @FVBId(R.id.backLayout)
    private ImageButton mBack;//左上角 < 的返回键


    // 发送UDP广播Socket
    private DatagramSocket ds;
    // 端口号
    private int aPort = 9876;
    /**
     * Loop flag for both UDP threads, cleared after a successful code lookup and in onDestroy. The
     * sender notices it within one 3-second sleep; the receiver checks it only between packets.
     */
    private boolean isSearch = true;

    /**
     * searchPrintBox runs only when this is false; it starts true and nothing in this class
     * changes it.
     */
    private boolean noWifiSearch = true;

    private String printBoxName;//"云盒" 加上去掉下划线的 type

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_certain_code_print_box_add);
        // Runs after the layout is set and before any annotated view field such as mTitle or
        // mEtCode is used below.
        LW.go(this);
        initTitleThing();
        initSource();/*初始化“来源”，这决定了后续初始化的内容*/
        if (fromWebPrint) {
            code = getIntent().getStringExtra(KEY_SIID_FROM_WEB_PRINT);
            String type = getIntent().getStringExtra(KEY_TYPE_FROM_WEB_PRINT);
            mEtCode.setText(code);//搜索框显示siid
            // Example: type A_B gives the prefix followed by AB; a type with no value leaves only
            // the prefix.
            printBoxName = "云盒"+(StringUtils.noValue(type) ? "" : type.replace("_", ""));
            showPrinter();//显示云打印机信息
            mList.setVisibility(View.GONE);//隐藏搜索云盒列表
        } else {
            hideBox();
            initListener();//EditText设置搜索按钮，搜索框的搜索按钮点击事件
            initListThing();/*列表控件的初始化*/
            loadingAnim();//开启转圈动画
            if (!noWifiSearch) {//暂为true
                searchPrintBox();//进行搜索
            }
        }
    }

    /*获取来源，决定app后续初始化操作*/
    private void initSource() {
        fromWebPrint = getIntent().getBooleanExtra(SOURCE_FROM_WEB_PRINT, false);
    }

    /*隐藏查找结果*/
    private void hideBox() {
        mLlBox.setVisibility(View.GONE);
    }

    /*键盘搜索按钮点击事件*/
    private void initListener() {
        mEtCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchByCode();//通过 设备号 查询 云盒
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the lookup starts.
            return false;
        });
    }

    /*通过 设备号 查询 云盒*/
    private void searchByCode() {
        // Trimming means a code of only spaces counts as empty and is rejected before any request;
        // hideBox first clears any earlier result.
        code = mEtCode.getText().toString().trim();
        hideBox();
        if (code.isEmpty()) {
            Toast.makeText(CertainCodePrintBoxAddPage.this, "请输入打印机编码", Toast.LENGTH_SHORT).show();
            return;
        }

        progressShow("正在获取打印机信息...");
        // On success the name, devType and isSearch flag are set before the row is shown. On
        // failure only the progress dialog closes and the row stays hidden.
        CourierHelperApi.getPrintBoxDetailInfo(code, new CourierHelperApi.GetPrintBoxDetailInfoCallBack() {
            @Override
            public void getSuc(BoxDetail boxDetail) {
                //名字为 云盒 加上去掉下划线的 type，type为空时只有 云盒
                printBoxName = "云盒"+(StringUtils.noValue(boxDetail.type) ? "" : boxDetail.type.replace("_", ""));
                devType = boxDetail.devType;
                progressHide();
                // Stops the UDP broadcast loops once a box has been found by code.
                isSearch = false;
                showPrinter();
                mList.setVisibility(View.GONE);
            }

            @Override
            public void getFail() {
                progressHide();
            }
        });
    }

    /*显示查找结果*/
    private void showPrinter() {
        // Reads the code and printBoxName fields, so both must be set before this is called.
        mLlBox.setVisibility(View.VISIBLE);
        mSiid.setText(code);
        mName.setText(printBoxName);
    }

    private void initTitleThing() {
        mTitle.setText("搜索云打印机");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backLayout:
                finish();
                break;
            case R.id.item_print_box_search_parent://添加查找到的云盒
                progressShow("正在添加盒子...");
                // Sends the code and name currently stored on the page, which are what the row
                // shows. On success the detail page opens with the same code and the devType from
                // the last lookup.
                CourierHelperApi.addPrintBox(code, printBoxName, new CourierHelperApi.AddPrintBoxCallBack() {
                    @Override
                    public void addSuc(String siid) {
                        progressHide();
                        PrintRouter.navToPrintBoxDetail(CertainCodePrintBoxAddPage.this, code, devType);
                    }

                    @Override
                    public void addFail() {
                        progressHide();
                    }
                });
                break;
            // Request code 1 is the one matched in onActivityResult.
            case R.id.page_certain_code_print_box_add_scan:/*二维码扫描，intent传值：boolean型号isPrintBox=true*/
                Intent intent = new Intent(this, CaptureActivity2.class);
                intent.putExtra("isPrintBox", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.page_search_print_box_buy:
                // Opens the purchase web page, with the logged-in courier's token and id appended
                // as query parameters.
                WebHelper.openWeb(CertainCodePrintBoxAddPage.this, "https://m.eltara.com/order/app/goodDetail.jsp?token=" + LoginData.getInstance().getLoginData().getToken() + "&courierid=" + LoginData.getInstance().getLoginData().getCourierId() + "&id=14");
                break;
            case R.id.page_search_print_box_how_to_get_code:
                startActivity(new Intent(CertainCodePrintBoxAddPage.this, HowToGetCodePage.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. The scanned value comes back under siid
        // and is put into the text box, and searchByCode then reads it from there as a normal
        // search.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("siid");
            mEtCode.setText(result);
            searchByCode();
        }
    }

    private void loadingAnim() {
        // Spins the loading icon about its own centre: one full turn every 600 ms, at constant
        // speed, repeated without end.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(600);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        mLoading.startAnimation(rotateAnimation);
    }

    private void initListThing() {
        mList.addItemDecoration(new TenDecoration());
        mList.setLayoutManager(new LinearLayoutManager(this));
        // This page is passed as the AddPrintBoxCallBack, so adds started from a list row show and
        // hide this page's progress dialog.
        mAdapter = new PrintBoxAdapter(datas, this, this);
        mList.setAdapter(mAdapter);
    }


    //udp广播搜索云盒
    private void searchPrintBox() {
        // 定义一个UDP数据报套接字
        try {
            // Unbound socket on a free local port; replies to the broadcast come back to this same
            // socket.
            ds = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }

        new Thread() {
            public void run() {
                try {
                    // The probe payload is the text findsiid, sent to the limited broadcast
                    // address so each host on the local segment receives it.
                    DatagramPacket dp1 = new DatagramPacket("findsiid".getBytes(),
                            "findsiid".getBytes().length);
                    dp1.setAddress(InetAddress.getByName("255.255.255.255"));
                    dp1.setPort(aPort);
                    while (isSearch) {
                        ds.send(dp1);
                        ToggleLog.d("searchPrintBox", "send");
                        SystemClock.sleep(3_000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();//每3秒广播一次

        new Thread() {
            public void run() {
                try {
                    // One buffer is reused for every reply, and a reply longer than 1024 bytes is
                    // truncated by the datagram API.
                    byte[] buffer = new byte[1024];
                    DatagramPacket dp2 = new DatagramPacket(buffer, 1024);
                    while (isSearch) {
                        //接收报文内容保存在数据报dp中
                        ds.receive(dp2);
                        // 获取接收的数据报的IP地址
                        InetAddress ia = dp2.getAddress();
                        // 获取接收的数据长度
                        int len = dp2.getLength();
                        ToggleLog.d("searchPrintBox", "接受数据长度为" + len);
                        // 把接收的数据转换成字符串
                        String data = new String(dp2.getData(), 0, len);
                        ToggleLog.d("searchPrintBox", "接收到来自" + ia.toString() + "的信息为：" + data);

                        // Example: the reply siid:ABC123 passes isPrintBox, getSiid gives ABC123,
                        // and it is skipped if an entry with that siid is already in datas.
                        if (isPrintBox(data) && !alreadyIn(data)) {//是个云打印机，且上一次没有检索到
                            //循环添加 datas
                            PrintBoxSearchInfo info = new PrintBoxSearchInfo();
                            info.siid = getSiid(data);
                            // The name lookup and the list update are posted to the main thread
                            // because they touch the adapter and views.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getPrintBoxName(info);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /*获取云盒名字*/
    private void getPrintBoxName(final PrintBoxSearchInfo info) {
        // On success the entry gets its display name, by the same prefix rule as searchByCode, and
        // its devType; it is then appended and the whole list is refreshed. On failure the entry
        // is dropped, so the box is looked up again on its next reply.
        CourierHelperApi.getPrintBoxDetailInfo(info.siid, new CourierHelperApi.GetPrintBoxDetailInfoCallBack() {
            @Override
            public void getSuc(BoxDetail boxDetail) {
                info.name = "云盒" + (StringUtils.noValue(boxDetail.type) ? "" : boxDetail.type.replace("_", ""));
                info.devType = boxDetail.devType;
                datas.add(info);
                mAdapter.notifyDataSetChanged();//更新UI
            }

            @Override
            public void getFail() {
            }
        });
    }

    /*data，也就是 广播后收到的信息，格式为 siid:设备号 */
    private boolean alreadyIn(String data) {
        // Linear scan comparing the extracted siid with each stored entry.
        String siid = getSiid(data);
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).siid.equals(siid)) {
                return true;
            }
        }
        return false;
    }

    private boolean isPrintBox(String data) {
        // A reply counts as a box only if it starts with the five-character prefix siid:.
        return data.startsWith("siid:");
    }

    private String getSiid(String data) {
        // Drops that five-character prefix. Callers check isPrintBox first, because a string
        // shorter than five characters would throw StringIndexOutOfBoundsException.
        return data.substring(5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag ends the broadcast loop on its next pass.
        isSearch = false;
    }

    @Override
    public void startAdd() {
        // Called by PrintBoxAdapter just before its add request.
        progressShow("正在添加盒子...");
    }

    @Override
    public void endAdd() {

        // Called by PrintBoxAdapter after the add request either succeeds or fails.
        progressHide();
    }
}
