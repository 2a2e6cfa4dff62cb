/*
 * Finds print boxes on the local network over UDP. After the list and the spinner are set up,
 * searchPrintBox opens one DatagramSocket that two background threads share. One thread broadcasts
 * "findsiid" to port 9876 every 3 seconds. The other blocks on receive, and for each reply
 * starting with "siid:" it adds a PrintBoxSearchInfo to datas on the UI thread, unless that siid
 * is already listed. Both loops run while isSearch is true, and onDestroy clears it and closes the
 * socket.
 */
package com.eltara.courier.mine.view.printer;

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
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.util.ToggleLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索打印盒子
 */
public class SearchPrintBoxPage extends BaseFragmentActivity implements View.OnClickListener,
        PrintBoxAdapter.AddPrintBoxCallBack {

    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @FVBId(R.id.page_search_print_box_list)
    private RecyclerView mList;
    private PrintBoxAdapter mAdapter;
    @FVBId(R.id.page_search_print_box_loading)
    private ImageView mLoading;
    @Click
    @FVBId(R.id.page_search_print_box_certain_code)
    private TextView mCertainCode;

    /**
     * Created in searchPrintBox, and used by the send thread and the receive thread at the same
     * time.
     */
    private DatagramSocket ds;
    private final int aPort = 9876;//udp端口号为9876
    /**
     * The broadcast payload, sent as the bytes of this string.
     */
    public static final String STRING_KEY = "findsiid";
    /**
     * Both thread loops check this, and onDestroy sets it to false.
     */
    private boolean isSearch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_search_print_box);
        LW.go(this);

        initTitleThing();
        initListThing();
        loadingAnim();
        searchPrintBox();
    }

    private void loadingAnim() {
        // Turns the spinner about its own centre, one full turn every 600 ms, repeating without
        // end.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(600);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        mLoading.startAnimation(rotateAnimation);
    }

    private void initListThing() {
        mList.addItemDecoration(new TenDecoration());
        mList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the datas list itself, so each add shows once notifyDataSetChanged
        // runs.
        mAdapter = new PrintBoxAdapter(datas, this, this);
        mList.setAdapter(mAdapter);
    }

    /**
     * Only changed inside runOnUiThread, so the adapter never sees it change off the main thread.
     */
    private final List<PrintBoxSearchInfo> datas = new ArrayList<>();

    private void searchPrintBox() {
        try {
            // Bound to a random local port. Replies sent back to that port reach the receive
            // thread below through this same socket.
            ds = new DatagramSocket();//创建一个数据报套接字  并自动绑定到本地地址以及一个随机端口
        } catch (SocketException e) {
            e.printStackTrace();
        }

        //利用IP广播 每3秒广播一次，找寻该局域网内的打印盒子
        new Thread() {//开启一个线程用来发数据
            @Override
            public void run() {
                try {
                    DatagramPacket dp = new DatagramPacket(STRING_KEY.getBytes(), STRING_KEY.getBytes().length);
                    // The limited broadcast address reaches every host on the local network
                    // segment.
                    InetAddress broadcast = InetAddress.getByName("255.255.255.255");//因为是广播
                    dp.setAddress(broadcast);
                    dp.setPort(aPort);
                    // The flag is checked once per 3-second cycle, so sending can go on for up to
                    // 3 seconds after isSearch turns false. A send on the closed socket throws,
                    // and the catch below ends the thread.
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

        //用一个线程来接收局域网内打印盒子发回的数据
        new Thread() {//开启一个线程用来接收数据
            @Override
            public void run() {
                try {
                    // Any part of a reply beyond 1024 bytes is dropped.
                    byte[] btbuf = new byte[1024];//用来存储作为接收的字节数组
                    DatagramPacket dp = new DatagramPacket(btbuf, btbuf.length);//用来接收
                    while (isSearch) {
                        ds.receive(dp);//将接收的消息存入 DatagramPacket 实例  并阻塞直到收到消息
                        InetAddress ia = dp.getAddress();//获取数据源的 IP 地址
                        int intDatagramPacketLength = dp.getLength(); //该数据包包长
                        ToggleLog.d("searchPrintBox", "接受数据长度为" + intDatagramPacketLength);
                        // Decoded with the platform default charset, using only the bytes
                        // received.
                        String strDatagramPacketInfo = new String(dp.getData(), 0, dp.getLength());//以字节数组的形式返回包数据,拿到打印机发送过来数据
                        ToggleLog.d("searchPrintBox", "接收到来自" + ia.toString() + "的信息为：" + strDatagramPacketInfo);
                        if (isPrintBox(strDatagramPacketInfo)) {
                            final String info = strDatagramPacketInfo;
                            final PrintBoxSearchInfo searchInfo = new PrintBoxSearchInfo();
                            // Example: the reply "siid:AB12" gives the siid "AB12".
                            searchInfo.siid = getSiid(info);
                            // The list must be changed and the adapter notified on the UI thread
                            // because this code runs on the receive thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The duplicate check runs inside the UI runnable, so it and
                                    // the add always happen on the main thread, one after the
                                    // other, and two replies from the same box cannot both be
                                    // added.
                                    if (!alreadyIn(info)) {
                                        datas.add(searchInfo);
                                        mAdapter.notifyDataSetChanged();
                                    }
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

    private boolean alreadyIn(String str) {
        String siid = getSiid(str);
        for (int i = 0; i < datas.size(); i++) {
            // Boxes are matched by exact equality of the siid string.
            if (datas.get(i).siid.equals(siid)) {
                return true;
            }
        }
        return false;
    }


    private boolean isPrintBox(String info) {
        return info.startsWith("siid:");
    }

    private String getSiid(String info) {
        // Drops the 5-character "siid:" prefix. It is only called on strings that passed
        // isPrintBox, so it never throws, and a bare "siid:" gives an empty siid.
        return info.substring(5);
    }

    private void initTitleThing() {
        mTitle.setText("搜索打印盒子");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_title_back) {
            finish();
        } else if (id == R.id.page_search_print_box_certain_code) {
            // Opens the page for adding a box by code instead of searching.
            startActivity(new Intent(this, CertainCodePrintBoxAddPage.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared first, then closing the socket makes the blocked receive throw, so
        // the receive thread leaves its loop through the catch.
        isSearch = false;
        if (ds != null) {
            ds.close();
        }
    }

    @Override
    public void startAdd() {
        // Called by PrintBoxAdapter when it starts adding a box, and endAdd is called when the add
        // finishes.
        progressShow("正在添加盒子...");
    }

    @Override
    public void endAdd() {
        progressHide();
    }
}
