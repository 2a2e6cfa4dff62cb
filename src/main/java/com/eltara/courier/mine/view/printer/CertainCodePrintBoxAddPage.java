/*
 * Finds a cloud print box by its code and adds it to the courier account. A code can be typed with
 * the search IME action, scanned on a capture screen, or passed in by a web-print launch. The
 * lookup goes through CourierHelperApi and fills one box row; tapping that row calls addPrintBox
 * and then opens the box detail using the shared code, printBoxName and devType fields. A UDP
 * broadcast search can also collect boxes into datas for the adapter, with a sender thread and a
 * receiver thread that share one socket and stop when isSearch turns false. Clicks and resume pass
 * through lazily built AndroidAopJoinPoint objects before reaching their bodies.
 */
package com.eltara.courier.mine.view.printer;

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

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.zxing.client.android.CaptureActivity2;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.constants.WebHelper;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.PrintRouter;
import com.eltara.courier.print.data.BoxDetail;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener and as the adapter's add callback, so an add started from a
 * list row drives this page's progress dialog.
 */
public class CertainCodePrintBoxAddPage extends BaseFragmentActivity implements View.OnClickListener, PrintBoxAdapter.AddPrintBoxCallBack {

    @FVBId(R.id.activity_title_back)
    @Click
    private ImageButton mBack;
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @FVBId(R.id.page_certain_code_print_box_add_code)
    private EditText mEtCode;
    @FVBId(R.id.page_certain_code_print_box_add_scan)
    @Click
    private ImageView mScan;
    @FVBId(R.id.page_search_print_box_list)
    @Click
    private RecyclerView mList;
    @FVBId(R.id.page_search_print_box_loading)
    private ImageView mLoading;
    @FVBId(R.id.page_certain_code_print_box_search_part)
    private LinearLayout mSearchPart;
    @FVBId(R.id.page_search_print_box_how_to_get_code)
    @Click
    private TextView mHowToGetCode;
    /**
     * The single result row for a code lookup; tapping it adds the box whose code and name are
     * shown in mSiid and mName.
     */
    @Click
    @FVBId(R.id.item_print_box_search_parent)
    private LinearLayout mLlBox;
    @FVBId(R.id.item_print_box_search_name)
    private TextView mName;
    @FVBId(R.id.item_print_box_search_siid)
    private TextView mSiid;
    @Click
    @FVBId(R.id.page_search_print_box_buy)
    private TextView mBuy;
    /**
     * Shared by the sender and receiver threads of the broadcast search and created in
     * searchPrintBox.
     */
    private DatagramSocket ds;
    /**
     * Loop condition for both search threads; it is cleared when a code lookup succeeds or the
     * page is destroyed.
     */
    private boolean isSearch = true;
    private PrintBoxAdapter mAdapter;
    /**
     * Backing list of the adapter; entries are appended on the main thread after a successful name
     * lookup, and alreadyIn scans it to skip repeat siids.
     */
    private final List<PrintBoxSearchInfo> datas = new ArrayList<>();
    /**
     * Destination UDP port of each broadcast probe.
     */
    private final int aPort = 9876;
    public static final String STRING_KEY = "findsiid";
    private final boolean noWifiSearch = true;

    /**
     * Intent boolean extra; when true the page shows the given box directly instead of offering a
     * search.
     */
    public static final String SOURCE_FROM_WEB_PRINT = "SOURCE_FROM_WEB_PRINT";
    private boolean fromWebPrint;
    /**
     * String extras read only on the web-print path: the box code, and the type that forms the
     * display name.
     */
    public static final String KEY_SIID_FROM_WEB_PRINT = "KEY_SIID_FROM_WEB_PRINT";
    public static final String KEY_TYPE_FROM_WEB_PRINT = "KEY_TYPE_FROM_WEB_PRINT";

    /**
     * Built on the first click or resume; volatile so that the double-checked null test in onClick
     * and onResume sees a fully set point.
     */
    private volatile AndroidAopJoinPoint onClick$$92738d4e7138ef2358fddc038a967477$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$367b16d5657082c65fe3486d4e36e8f9$$AndroidAOPField;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_certain_code_print_box_add);
        LW.go(this);
        initTitleThing();
        // Must run before the fromWebPrint test below, which would otherwise always read false.
        initSource();
        if (fromWebPrint) {
            // The web-print path skips the lookup, so devType is never set here and the name comes
            // from the type extra.
            code = getIntent().getStringExtra(KEY_SIID_FROM_WEB_PRINT);
            String type = getIntent().getStringExtra(KEY_TYPE_FROM_WEB_PRINT);
            mEtCode.setText(code);
            String namePre = "云盒";
            // Example: a type of "A_B" gives the fixed prefix followed by "AB"; a type that
            // StringUtils.noValue accepts gives the prefix alone.
            printBoxName = namePre + (StringUtils.noValue(type) ? "" : type.replace("_", ""));
            showPrinter();
            mList.setVisibility(View.GONE);
        } else {
            // Search path: the box row stays hidden until a lookup succeeds, the list is wired to
            // the adapter, and the loading icon starts spinning.
            hideBox();
            initListener();
            initListThing();
            loadingAnim();
        }
    }

    private void initSource() {
        fromWebPrint = getIntent().getBooleanExtra(SOURCE_FROM_WEB_PRINT, false);
    }


    private void hideBox() {
        mLlBox.setVisibility(View.GONE);
    }

    private void initListener() {
        mEtCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchByCode();
            }
            // Returning false leaves the editor's default action handling in place, even after a
            // search has started.
            return false;
        });
    }

    private void searchByCode() {
        // The trimmed text becomes the shared code that showPrinter and the add click use later.
        code = mEtCode.getText().toString().trim();
        // Hides any earlier result first, so an empty or failed lookup leaves no stale row on
        // screen.
        hideBox();
        if (code.isEmpty()) {
            Toast.makeText(this, "请输入打印机编码", Toast.LENGTH_SHORT).show();
            return;
        }
        progressShow("正在获取打印机信息...");
        CourierHelperApi.getPrintBoxDetailInfo(code, new CourierHelperApi.GetPrintBoxDetailInfoCallBack() {
            @Override
            public void getSuc(BoxDetail info) {
                String namePre = "云盒";
                printBoxName = namePre + (StringUtils.noValue(info.type) ? "" : info.type.replace("_", ""));
                devType = info.devType;
                progressHide();
                showPrinter();
                mList.setVisibility(View.GONE);
                // Ends both broadcast loops once a box has been found by code.
                isSearch = false;
            }

            @Override
            public void getFail() {
                // On failure only the dialog closes, and the row stays hidden.
                progressHide();
            }
        });
    }


    /**
     * Fills the result row from the shared code and printBoxName fields, so both must be set
     * before this is called.
     */
    private void showPrinter() {
        mLlBox.setVisibility(View.VISIBLE);
        mSiid.setText(code);
        mName.setText(printBoxName);
    }

    private void initTitleThing() {
        mTitle.setText("搜索云打印机");
    }


    /**
     * Shared by lookup, display and add; devType is set only by a code lookup and is handed on to
     * the detail page.
     */
    String code;
    private String printBoxName;
    String devType;

    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Builds the join point once per instance: the outer null test skips the lock on later
            // clicks, and the inner test stops two threads from both building it.
            if (onClick$$92738d4e7138ef2358fddc038a967477$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$92738d4e7138ef2358fddc038a967477$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_CertainCodePrintBoxAddPage$Invokee28a1a64f8767982936f6256d44316a7",
                                CertainCodePrintBoxAddPage.class, "onClick",
                                "onClick$$92738d4e7138ef2358fddc038a967477$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        // The invoker object maps the join point back to the click body below.
                        point.setInvokeMethod(new CertainCodePrintBoxAddPage$Invokee28a1a64f8767982936f6256d44316a7(), false);
                        onClick$$92738d4e7138ef2358fddc038a967477$$AndroidAOPField = point;
                    }
                }
            }
            // Passes the clicked view as the only argument; the body runs through the join point
            // rather than being called directly.
            onClick$$92738d4e7138ef2358fddc038a967477$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            // Throwables from the join point leave unwrapped, checked ones included.
            throw rethrow(throwable);
        }
    }

    /**
     * Click body reached through the invoker; it dispatches on the view id.
     */
    @AopKeep
    public final void onClick$$92738d4e7138ef2358fddc038a967477$$AndroidAOP(View v) {
        switch (v.getId()) {
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.page_search_print_box_buy:
                // Opens a goods page in the web view, with the login token and the courier id as
                // query parameters.
                WebHelper.openWeb(this, "https://m.eltara.com/order/app/goodDetail.jsp?token=" + LoginData.getInstance().getLoginData().getToken() + "&courierid=" + LoginData.getInstance().getLoginData().getCourierId() + "&id=14");
                break;
            case R.id.page_search_print_box_how_to_get_code:
                startActivity(new Intent(this, HowToGetCodePage.class));
                break;
            case R.id.item_print_box_search_parent:
                // Adds the box under the shared code and printBoxName; on success it opens the
                // detail page with devType, which is null on the web-print path.
                progressShow("正在添加盒子...");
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
            case R.id.page_certain_code_print_box_add_scan:
                Intent intent = new Intent(this, CaptureActivity2.class);
                intent.putExtra("isPrintBox", true);
                // Request code 1 is the one matched in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with request code 1 fills the code field from the "siid" extra
        // and starts the same lookup as a typed search.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String siid = data.getStringExtra("siid");
            mEtCode.setText(siid);
            searchByCode();
        }
    }

    private void loadingAnim() {
        // Spins the icon about its own centre, turning from 0 to 360 degrees every 600 ms at a
        // linear rate and repeating without end.
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        mLoading.startAnimation(animation);
    }

    private void initListThing() {
        mList.addItemDecoration(new TenDecoration());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mList.setLayoutManager(manager);
        // The page is passed both as the context and as the add callback.
        mAdapter = new PrintBoxAdapter(datas, this, this);
        mList.setAdapter(mAdapter);
    }


    private void searchPrintBox() {
        // One socket serves both threads; if creating it fails, ds stays null and each thread's
        // first socket call throws into that thread's catch block.
        try {
            ds = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }

        // 每隔3秒发送一次内容为findsiid的广播
        new Thread() {
            @Override
            public void run() {
                try {
                    // A single packet object is built once and reused for every send.
                    DatagramPacket dp = new DatagramPacket(STRING_KEY.getBytes(), STRING_KEY.getBytes().length);
                    dp.setAddress(InetAddress.getByName("255.255.255.255"));
                    dp.setPort(aPort);
                    while (isSearch) {
                        ds.send(dp);

                        ToggleLog.d("searchPrintBox", "send");

                        SystemClock.sleep(3000);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

        // 接收返回的数据，解析出siid后查询盒子信息并展示
        new Thread() {
            @Override
            public void run() {
                try {
                    // Reply buffer of 1024 bytes; a longer datagram is cut to that length.
                    byte[] buf = new byte[1024];
                    DatagramPacket dpre = new DatagramPacket(buf, 1024);
                    while (isSearch) {
                        // Blocks until a reply arrives, so after isSearch clears, the loop exits
                        // only when one more packet comes in or the socket fails.
                        ds.receive(dpre);
                        InetAddress address = dpre.getAddress();
                        int len = dpre.getLength();
                        ToggleLog.d("searchPrintBox", "接受数据长度为" + len);
                        // Decodes the bytes with the platform default charset.
                        String info = new String(dpre.getData(), 0, len);
                        ToggleLog.d("searchPrintBox", "接收到来自" + address.toString() + "的信息为：" + info);

                        // Replies that do not start with "siid:" are skipped; an accepted reply
                        // such as "siid:ABC" yields the siid "ABC".
                        if (!isPrintBox(info)) {
                            continue;
                        }

                        if (alreadyIn(info)) {
                            continue;
                        }

                        final PrintBoxSearchInfo searchInfo = new PrintBoxSearchInfo();
                        searchInfo.siid = getSiid(info);
                        // The name lookup and the list update run on the main thread.
                        runOnUiThread(() -> getPrintBoxName(searchInfo));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Looks up the name and devType for one broadcast result and appends it to the list only on
     * success; a failed lookup drops the result.
     */
    private void getPrintBoxName(PrintBoxSearchInfo info) {
        CourierHelperApi.getPrintBoxDetailInfo(info.siid, new CourierHelperApi.GetPrintBoxDetailInfoCallBack() {
            @Override
            public void getSuc(BoxDetail getInfo) {
                String namePre = "云盒";
                info.name = namePre + (StringUtils.noValue(getInfo.type) ? "" : getInfo.type.replace("_", ""));
                info.devType = getInfo.devType;
                datas.add(info);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void getFail() {
            }
        });

    }


    /**
     * 是否已添加进去
     */
    private boolean alreadyIn(String info) {
        String siid = getSiid(info);
        // Linear scan comparing siid strings exactly.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).siid.equals(siid)) {
                return true;
            }
        }
        return false;
    }


    /**
     * siid:开头的才是打印机的编码
     */
    private boolean isPrintBox(String info) {
        return info.startsWith("siid:");
    }

    private String getSiid(String info) {
        // Drops the five-character "siid:" prefix; callers check isPrintBox first, because shorter
        // input would throw.
        return info.substring(5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Signals both search loops to stop.
        isSearch = false;
    }

    @Override
    public void startAdd() {
        // This callback and endAdd wrap an add started from a list row with the progress dialog.
        progressShow("正在添加盒子...");
    }

    @Override
    public void endAdd() {
        progressHide();
    }

    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Same once-per-instance double-checked build as the click join point.
            if (onResume$$367b16d5657082c65fe3486d4e36e8f9$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$367b16d5657082c65fe3486d4e36e8f9$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_CertainCodePrintBoxAddPage$Invoke8c9fcf3d7428c11c2d29d0c769417a59",
                                CertainCodePrintBoxAddPage.class, "onResume",
                                "onResume$$367b16d5657082c65fe3486d4e36e8f9$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new CertainCodePrintBoxAddPage$Invoke8c9fcf3d7428c11c2d29d0c769417a59(), false);
                        onResume$$367b16d5657082c65fe3486d4e36e8f9$$AndroidAOPField = point;
                    }
                }
            }
            // Passes no arguments; the body calls super.onResume, so the activity's resume happens
            // only through the join point.
            onResume$$367b16d5657082c65fe3486d4e36e8f9$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Resume body reached through the invoker.
     */
    @AopKeep
    public final void onResume$$367b16d5657082c65fe3486d4e36e8f9$$AndroidAOP() {
        super.onResume();
    }

    // 不声明即抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave without a throws clause; the
        // RuntimeException return type is never produced and only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
