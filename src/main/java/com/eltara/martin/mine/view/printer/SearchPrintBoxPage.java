/*
 * Finds print boxes on the local network by UDP broadcast and lists them so they can be added. One
 * thread sends a fixed key to the broadcast address every three seconds, and another receives
 * replies on the same socket. Replies starting with "siid:" become PrintBoxSearchInfo entries that
 * are appended on the UI thread, skipping ids already listed. Both loops run while isSearch is
 * true; onDestroy clears it and closes the socket so the blocked receive throws and the receiving
 * thread ends. PrintBoxAdapter performs the add and reports its progress back through startAdd and
 * endAdd.
 */
package com.eltara.martin.mine.view.printer;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.util.ToggleLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

public class SearchPrintBoxPage extends BaseFragmentActivity implements View.OnClickListener, PrintBoxAdapter.AddPrintBoxCallBack {
    @Click
    @FVBId(R.id.tv_back)
    private ImageButton mBack;

    @FVBId(R.id.tv_title)
    private TextView mTitle;

    @FVBId(R.id.page_search_print_box_loading)
    private ImageView mLoading;

    @FVBId(R.id.page_search_print_box_list)
    private RecyclerView mList;
    private PrintBoxAdapter mAdapter;

    @Click
    @FVBId(R.id.page_search_print_box_certain_code)
    private TextView mCertainCode;

    private DatagramSocket ds;
    /**
     * Destination port for the broadcast query.
     */
    private int aPort = 9876;// 使用端口
    /**
     * Read by both worker threads and cleared in onDestroy to end their loops.
     */
    private boolean isSearch = true;
    /**
     * Payload of the broadcast query.
     */
    public static final String STRING_KEY = "findsiid";

    /**
     * Backs the adapter; the receiver changes it only inside runOnUiThread.
     */
    private List<PrintBoxSearchInfo> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_search_print_box);
        LW.go(this);
        initTitleThing();
        initListThing();
        // The spinner keeps turning for the life of the page, because the search loops until the
        // page is destroyed.
        loadingAnim();
        searchPrintBox();
    }

    private void loadingAnim() {
        // Turns the image a full circle about its own centre every 600 ms, repeating without end
        // at a constant speed.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        // 循环播放时
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());//不停顿
        mLoading.startAnimation(animation);
    }

    private void initListThing() {
        mList.addItemDecoration(new TenDecoration());
        mList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PrintBoxAdapter(datas, this, this);
        mList.setAdapter(mAdapter);
    }

    private void searchPrintBox() {
        try {
            // Sending and receiving share this one socket, so the receiver listens on the same
            // local port the queries go out from.
            ds = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        //-----------发送广播-----------------------------------
        new Thread() {
            public void run() {
                try {
                    // 发送的内容
                    byte data[] = STRING_KEY.getBytes();
                    DatagramPacket dp = new DatagramPacket(
                            data, data.length);
                    //设置广播目的ip地址和端口号
                    dp.setAddress(InetAddress.getByName("255.255.255.255"));
                    dp.setPort(aPort);
                    // Sends once and then sleeps three seconds, so isSearch is checked only
                    // between sends and this thread may run up to that long after the page closes.
                    while (true) {
                        if (isSearch) {
                            ds.send(dp);
                            ToggleLog.d("searchPrintBox", "send");
                            SystemClock.sleep(3000);
                        } else {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        // 接收
        new Thread() {
            public void run() {
                try {
                    // One buffer is reused for every reply; a reply longer than 1024 bytes is cut
                    // to fit, and the string below uses getLength so only the received bytes are
                    // read.
                    byte buf[] = new byte[1024];
                    DatagramPacket dp = new DatagramPacket(buf, 1024);
                    while (true) {
                        if (isSearch) {
                            ds.receive(dp);
                            //获取发送者的ip地址
                            InetAddress local = dp.getAddress();
                            //获取发送的消息
                            final String msg = new String(dp.getData(), 0, dp.getLength());
                            ToggleLog.d("searchPrintBox", "接受数据长度为" + dp.getLength());
                            ToggleLog.d("searchPrintBox", "接收到来自" + local.toString() + "的信息为：" + msg);
                            // Anything that does not start with "siid:" is ignored.
                            if (!isPrintBox(msg)) continue;
                            final PrintBoxSearchInfo temp = new PrintBoxSearchInfo();
                            // Strips the five-character prefix, so "siid:AB12" gives "AB12".
                            temp.siid = getSiid(msg);
                            // The list is appended to and the adapter notified on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The duplicate check runs on the UI thread, where datas is
                                    // changed, so a box that answers every broadcast is listed
                                    // only once.
                                    if (alreadyIn(msg)) return;
                                    datas.add(temp);
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Compares the id parsed from the reply against each listed entry in turn.
     */
    private boolean alreadyIn(String msg) {
        String siid = getSiid(msg);
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).siid.equals(siid)) return true;
        }
        return false;
    }

    private boolean isPrintBox(String msg) {
        return msg.startsWith("siid:");
    }

    private String getSiid(String msg) {
        return msg.substring(5);
    }

    private void initTitleThing() {
        mTitle.setText("搜索打印盒子");
    }

    /**
     * Back closes the page; the other button opens a page for adding a box by entering its code
     * instead of searching.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.page_search_print_box_certain_code:
                // 输入确定编码
                startActivity(new Intent(this, CertainCodePrintBoxAddPage.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared before the close, so when the close makes the blocked receive throw,
        // neither thread goes round its loop again.
        isSearch = false;
        // 关闭套接字，使阻塞中的接收线程退出
        if (ds != null) {
            ds.close();
        }
    }

    /**
     * Called by PrintBoxAdapter around its add request; endAdd hides the progress shown here.
     */
    @Override
    public void startAdd() {
        progressShow("正在添加盒子...");
    }

    @Override
    public void endAdd() {
        progressHide();
    }
}
