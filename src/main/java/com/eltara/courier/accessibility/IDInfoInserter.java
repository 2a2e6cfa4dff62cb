package com.eltara.courier.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import com.google.zxing.common.StringUtils;
import com.eltara.application.MyApplication;
import com.eltara.courier.R;
import com.eltara.courier.scan.IDInfoScanPage;
import com.eltara.util.ToggleLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class IDInfoInserter extends AccessibilityService{
    private static final long TIME_TO_SLEEP = 10000;
    /**是否展示圆点*/
    private boolean showIcon;
    /**休眠状态*/
    public static volatile boolean isSleep = false;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams params;
    private ImageView iv;
    private View view;
    private JSONObject orderJson;
    private IDInfoReceiver receiver;
    private boolean doOpenWhenClose;
    //圆通页面变量
    private HashMap<String, String> yuantongIdInfoInsertValueMap;//添加数据的值
    private HashMap<String,String> yuantongOtherInfoInsertValueMap;
    private ArrayList<String> yuantongAlreadyInsertKey=new ArrayList<>();//已经插入的值应该被删除
    private String orderNumberInYuanTongPage;
    private boolean yuantongFindOrderText =false;
    //安易递页面变量
    private HashMap<String, String> anYiDiInsertValueMap;//添加数据的值
    private ArrayList<String> anYiDiAlreadyInsertKey=new ArrayList<>();//已经插入的值应该被删除
    private HashMap<String,String>anYiDiPositionMap;//根据位置插入下单信息

    private boolean find =false;
    private boolean downTrigger=false;
    private boolean moveTrigger=false;
    private boolean scanOpen=false;
    //拖动圆点时的起始坐标
    private float srcX;
    private float srcY;
    private int srcParamsX;
    private int srcParamsY;
    // 当前页面的类型
    private final int PAGE_TYPE_UNKNOWN=10;
    private final int PAGE_TYPE_YUAN_TONG=11;
    private final int PAGE_TYPE_AN_YI_DI=12;
    private int curPageType=PAGE_TYPE_UNKNOWN;//默认页面未知
    private static volatile int sState =-1;
    private boolean threadAlive;
    private long lastInsert =-1;

    private Handler handler=new Handler();

    @Override
    protected void onServiceConnected() {
        ToggleLog.d("IDInfoInserter", "ServiceConnected");
        isSleep=false;
        showGlobalCircleIcon();
        initReceiver();
        initScanPageState();
        openThread();
    }
    /**初始化扫描页面的状态*/
    private void initScanPageState() {
        Intent intent = new Intent("com.eltara.check_scan_page");
        sendBroadcast(intent);
    }

    /**开启线程,记录初始的插入时间*/
    private void openThread() {
        threadAlive=true;
        new Thread(){
            @Override
            public void run() {
                while (threadAlive){
                    if(!isSleep){
                        long curTime = System.currentTimeMillis();
                        if(lastInsert ==-1){
                            lastInsert =curTime;
                        }
                    }else{
                        ToggleLog.d("IDInfoInserter","休眠中...");
                    }
                    SystemClock.sleep(2000);
                }
            }
        }.start();
    }

    private boolean checkIfIsWantPage(AccessibilityNodeInfo rootInActiveWindow) {
        boolean result=false;
        try {

            AccessibilityNodeInfo child4 = rootInActiveWindow.getChild(0).getChild(0).getChild(7).getChild(2).getChild(2).getChild(0).getChild(0).getChild(3);

            AccessibilityNodeInfo child5 = rootInActiveWindow.getChild(0).getChild(0).getChild(7).getChild(2).getChild(2).getChild(0).getChild(0).getChild(4);

                result=true;
        } catch (Exception e) {
           e.printStackTrace();
            ToggleLog.d("checkIfIsWantPage","安一地其他页面");
        }
        return result;
    }

    private void anYiDiClick(AccessibilityNodeInfo rootInActiveWindow) {
        AccessibilityNodeInfo child=rootInActiveWindow.getChild(0).getChild(0).getChild(2).getChild(0).getChild(2);
        child.performAction(AccessibilityNodeInfo.ACTION_CLICK);

    }

    private boolean checkIfClick(AccessibilityNodeInfo rootInActiveWindow) {

        boolean result=true;
        try {

            AccessibilityNodeInfo child = rootInActiveWindow.getChild(0).getChild(0).getChild(2).getChild(1).getChild(1);

        } catch (Exception e) {
            ToggleLog.d("anyidiClick","notCilck");
            return false;
        }
        ToggleLog.d("anyidiClick","isCilck");
        return result;
    }

    /**根据页面类型初始化一些参数*/
    private void initInsertValue() {
        if(orderJson !=null){
            if(curPageType==PAGE_TYPE_YUAN_TONG){
                yuantongIdInfoInsertValueMap = new HashMap<>();
                yuantongOtherInfoInsertValueMap = new HashMap<>();
                yuantongIdInfoInsertValueMap.put("请输入寄件人姓名",orderJson.optString("realname"));
                yuantongIdInfoInsertValueMap.put("请输入证件号",orderJson.optString("cardno"));
                yuantongOtherInfoInsertValueMap.put("订单号",orderJson.optString("kuaidiNum"));
                yuantongOtherInfoInsertValueMap.put("寄件人手机",orderJson.optString("sendmobile"));
                yuantongOtherInfoInsertValueMap.put("寄件人固话",orderJson.optString("sendtel"));
                yuantongOtherInfoInsertValueMap.put("请填写详细寄件地址",orderJson.optString("sendaddr"));
                String recMobile = orderJson.optString("recmobile");
                if(StringUtils.noValue(recMobile)){
                    recMobile=orderJson.optString("rectel");
                }
                yuantongOtherInfoInsertValueMap.put("请输入手机或固话", recMobile);
                yuantongOtherInfoInsertValueMap.put("请输入收件人姓名",orderJson.optString("recName"));
                yuantongOtherInfoInsertValueMap.put("请选择省市区",orderJson.optString("recxzq"));
                yuantongOtherInfoInsertValueMap.put("请填写详细收件地址",orderJson.optString("recaddr"));
                yuantongOtherInfoInsertValueMap.put("请填写重量",orderJson.optString("weight"));
                yuantongOtherInfoInsertValueMap.put("请填写运费",orderJson.optString("price"));
                orderJson=null;//数据已经取出,以后就不用了
            }else if(curPageType==PAGE_TYPE_AN_YI_DI){//安一地页面
                if(anYiDiPositionMap==null){
                    anYiDiPositionMap = new HashMap<>();
                    anYiDiPositionMap.put("0 0 2 1 1","快递单号");
                    anYiDiPositionMap.put("0 0 2 2 1","内件品名");
                    anYiDiPositionMap.put("0 0 2 3 1","收件人联系电话");
                    anYiDiPositionMap.put("0 0 2 4 1","收件人地区");
                    anYiDiPositionMap.put("0 0 2 5 1","收件人详细地址");
                    anYiDiPositionMap.put("0 0 3 0 1","寄件人联系电话");
                    anYiDiPositionMap.put("0 0 3 1 1","寄件人地址");
                    anYiDiPositionMap.put("0 0 4 1 1","证件号码");
                    anYiDiPositionMap.put("0 0 4 2 1","客户姓名");
                    anYiDiPositionMap.put("0 0 4 4 1","客户名族");
                    anYiDiPositionMap.put("0 0 4 5 1","证件地址");

                }
                anYiDiInsertValueMap = new HashMap<>();
                anYiDiInsertValueMap.put("快递单号",orderJson.optString("kuaidiNum"));
                anYiDiInsertValueMap.put("内件品名",orderJson.optString("cargo"));
                String recMobile = orderJson.optString("recmobile");
                if(StringUtils.noValue(recMobile)){
                    recMobile=orderJson.optString("rectel");
                }
                anYiDiInsertValueMap.put("收件人联系电话", recMobile);
                anYiDiInsertValueMap.put("收件人地区",orderJson.optString("recxzq"));
                anYiDiInsertValueMap.put("收件人详细地址",orderJson.optString("recaddr"));
                String sendMobile = orderJson.optString("sendmobile");
                if(StringUtils.noValue(sendMobile)){
                    sendMobile=orderJson.optString("sendtel");
                }
                anYiDiInsertValueMap.put("寄件人联系电话", sendMobile);
                anYiDiInsertValueMap.put("寄件人地址",orderJson.optString("sendxzq")+orderJson.optString("sendaddr"));
                anYiDiInsertValueMap.put("证件号码",orderJson.optString("cardno"));
                anYiDiInsertValueMap.put("客户姓名",orderJson.optString("realname"));
                anYiDiInsertValueMap.put("客户名族","汉族");
                String cardaddr = orderJson.optString("cardaddr");
                if(StringUtils.noValue(cardaddr)){
                    cardaddr = orderJson.optString("sendxzq");
                }
                anYiDiInsertValueMap.put("证件地址",cardaddr);
                orderJson=null;//数据已经取出,以后就不用了
            }
        }
    }
    /**遍历所有的文本为了确定哪些是可以填写属性的*/
    private void findWhatCanSet(AccessibilityNodeInfo info,String position) {
        if (info == null) {
            return;
        }
        String myPosition="";
        int childCount = info.getChildCount();
        for (int i = 0; i < childCount; i++) {
            insertValue++;
            if(position.equals("")){
                myPosition=position+i;
            }else{
                myPosition=position+" "+i;
            }
            ToggleLog.d("findPosition","position="+myPosition+" value="+insertValue);
            AccessibilityNodeInfo child = info.getChild(i);
            if(child!=null){
                if(child.getChildCount()>0){
                    findWhatCanSet(child, myPosition);
                }
            }
        }
    }
    private int insertValue=0;

    /**休眠*/
    private void goSleep() {
        isSleep=true;
        notifyStateChange();
        handler.post(new Runnable() {
            @Override
            public void run() {
                iv.setImageResource(R.drawable.ico_access_light);
                Toast.makeText(IDInfoInserter.this,"身份辅助工具已经进入休眠",Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     *在界面找到圆通的规定文字
     */

    private boolean findCertainText(AccessibilityNodeInfo info, String s) {
        try {
            AccessibilityNodeInfo orderNumText = info.getChild(0).getChild(2).getChild(1);
            String orderNumberText = orderNumText.getText().toString();
            if(orderNumberText.equals("运单号：")){
                AccessibilityNodeInfo orderNumVal = info.getChild(0).getChild(2).getChild(2);
                orderNumberInYuanTongPage = orderNumVal.getText().toString();
                ToggleLog.d("findInfo","有运单号，运单号是"+orderNumberInYuanTongPage);
                return true;
            }else {
                ToggleLog.d("findInfo","没有找到运单号");
               return false ;
            }


        } catch (Exception e) {
            ToggleLog.d("findInfo","找运单号出错");
            e.printStackTrace();
        }
        return false;
    }

    /**检查当前页面的类型*/
    private void checkPageType(AccessibilityNodeInfo info) {
        String packageName =info.getPackageName().toString();
        ToggleLog.d("packageName","name="+packageName);
        switch (packageName) {
            case "com.yto.receivesend":
                ToggleLog.d("pageInfo", "是圆通的页面");
                curPageType=PAGE_TYPE_YUAN_TONG;
                break;
            case "cn.aiqy.demo_postman":
                curPageType=PAGE_TYPE_AN_YI_DI;
                ToggleLog.d("pageInfo","是安易递的页面");
                break;
            default:
                ToggleLog.d("pageInfo", "未处理的页面");
                curPageType=PAGE_TYPE_UNKNOWN;
                break;
        }
    }

    /**判断是否有插入的数据*/
    private boolean hasInsertValue() {
        boolean result=false;
        if(curPageType==PAGE_TYPE_YUAN_TONG){
            boolean idInfoNotNull = yuantongIdInfoInsertValueMap != null && yuantongIdInfoInsertValueMap.size() > 0;
            boolean otherNotNull = yuantongOtherInfoInsertValueMap != null && yuantongOtherInfoInsertValueMap.size() > 0;
            if(idInfoNotNull||otherNotNull){
                result=true;
            }
        }else if(curPageType==PAGE_TYPE_AN_YI_DI){
            if(anYiDiInsertValueMap!=null&&anYiDiInsertValueMap.size()>0){
                result=true;
            }
        }
        return result;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityNodeInfo rootInActiveWindow = getRootInActiveWindow();
        if (isSleep || rootInActiveWindow == null || rootInActiveWindow.getPackageName() == null) {
            return;
        }
        checkPageType(rootInActiveWindow);
        initInsertValue();
        if (!hasInsertValue()) {
            return;
        }
        if (curPageType == PAGE_TYPE_YUAN_TONG) {
            yuantongFindOrderText = findCertainText(rootInActiveWindow, "运单号：");
        }
        findInfo(rootInActiveWindow, "");
    }

    /**根据界面得到的内容填写数据*/
    private void findInfo(AccessibilityNodeInfo info, String position) {
        if (info == null) {
            return;
        }
        String myPosition="";
        int childCount = info.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if(position.equals("")){
                myPosition=position+i;
            }else{
                myPosition=position+" "+i;
            }
            AccessibilityNodeInfo child = info.getChild(i);
            ToggleLog.d("findInfo",myPosition+" class="+info.getClassName());
            if(child!=null){
                AccessibilityNodeInfo nextSibling=null;
                if(curPageType==PAGE_TYPE_YUAN_TONG){
                    //此处可能需要查找未来某个position,而不是下一个同级元素(圆通)
                    if(i+1<childCount){
                        nextSibling = info.getChild(i + 1);
                    }
                }
                if(child.getChildCount()>0){
                    findInfo(child, myPosition);
                }else{
                    if(child.getText()!=null){
                        String childText = child.getText().toString();
                        if(curPageType==PAGE_TYPE_YUAN_TONG){
                            //圆通的
                            yuantongFindAndInsert(child,nextSibling,childText);
                        }else if(curPageType==PAGE_TYPE_AN_YI_DI){
                            //安一地的
                            anYiDiFindAndInsert(child,myPosition);
                        }
                    }
                }
            }
        }
        removeAlreadyInsertKey();
    }

    /**安易递查找并插入值*/
    private boolean anYiDiFindAndInsert(AccessibilityNodeInfo info, String position) {
        if(anYiDiInsertValueMap==null||anYiDiInsertValueMap.size()==0){
            ToggleLog.d("findInfo","map=null");
            return false;
        }
        String key = anYiDiPositionMap.get(position);
        String value=anYiDiInsertValueMap.get(key);
        if(!TextUtils.isEmpty(value)){
            insertInfo(info,key);
        }
        return false;
    }

    /**删除已经插入过的键值*/
    private void removeAlreadyInsertKey() {
        if(curPageType==PAGE_TYPE_YUAN_TONG){
            for(int i=0;i<yuantongAlreadyInsertKey.size();i++){
                String alreadyInsertKey = yuantongAlreadyInsertKey.get(i);
                yuantongIdInfoInsertValueMap.remove(alreadyInsertKey);
                yuantongOtherInfoInsertValueMap.remove(alreadyInsertKey);
            }
            yuantongAlreadyInsertKey.clear();
        }else if(curPageType==PAGE_TYPE_AN_YI_DI){
            for(int i=0;i<anYiDiAlreadyInsertKey.size();i++){
                String alreadyInsertKey = anYiDiAlreadyInsertKey.get(i);
                anYiDiInsertValueMap.remove(alreadyInsertKey);
            }
            anYiDiAlreadyInsertKey.clear();
        }
    }

    /**圆通查找并插入值*/
    private boolean yuantongFindAndInsert(AccessibilityNodeInfo info, AccessibilityNodeInfo childSibling, String childText) {
        if(yuantongIdInfoInsertValueMap==null&&yuantongOtherInfoInsertValueMap==null){
            ToggleLog.d("findInfo","map=null");
            return false;
        }

        ToggleLog.d("findInfo","idMap="+yuantongIdInfoInsertValueMap.toString());
        ToggleLog.d("findInfo","otherMap="+yuantongOtherInfoInsertValueMap.toString());
        HashMap<String, String> idMap = yuantongIdInfoInsertValueMap;
        Set<String> idInsertTitles = idMap.keySet();
        for(String insertTitle:idInsertTitles){
            if(childText.equals(insertTitle)){
                ToggleLog.d("findInfo","插入数据 "+childText+"="+idMap.get(insertTitle));
                insertInfo(info,insertTitle);
                return true;
            }
        }
        HashMap<String, String> otherMap = yuantongOtherInfoInsertValueMap;
        if(yuantongFindOrderText){
            //找到运单号
            boolean b = otherMap.get("订单号").equals(orderNumberInYuanTongPage);
            ToggleLog.d("findInfo",b?"订单号匹配":"订单号不匹配");
            if(!b){
                //订单号不匹配,自然无法填写跟订单号无关的项
                return false;
            }
        }else {
            ToggleLog.d("findInfo","没有找到订单号");
            return false;
        }
        Set<String> otherInsertTitles = otherMap.keySet();
        for(String insertTitle:otherInsertTitles){
            if(childText.equals(insertTitle)){
                ToggleLog.d("findInfo","插入数据 "+childText+"="+idMap.get(insertTitle));
                insertInfo(info,insertTitle);
                return true;
            }
        }
        if(childSibling==null){
            return false;
        }
        CharSequence siblingText = childSibling.getText();
        if(siblingText==null){
            return false;
        }
        if(siblingText.toString().equals("手机或固话选填一个")){
            if(childText.equals("寄件人手机：")){
                insertInfo(childSibling,"寄件人手机");
                return true;
            }else if(childText.equals("寄件人固话：")){
                insertInfo(childSibling,"寄件人固话");
                return true;
            }
        }
        return false;
    }

    /**插入文本*/
    private void insertInfo(AccessibilityNodeInfo info,String key){

        String info1 = "";
        if(curPageType==PAGE_TYPE_YUAN_TONG){
            info1=yuantongIdInfoInsertValueMap.get(key);
            if(StringUtils.noValue(info1)){
                info1=yuantongOtherInfoInsertValueMap.get(key);
            }
        }else if(curPageType==PAGE_TYPE_AN_YI_DI){
            info1=anYiDiInsertValueMap.get(key);
        }
        if(StringUtils.noValue(info1)){
            info1="";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Bundle arguments = new Bundle();
            arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE,info1);
            info.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT,arguments);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ClipboardManager clipboard = (ClipboardManager)
                    getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText(null, info1);
                clipboard.setPrimaryClip(clip);
                info.performAction(AccessibilityNodeInfo.ACTION_FOCUS);
                info.performAction(AccessibilityNodeInfo.ACTION_PASTE);
            }
        }
        //把插入过的key加入insertKey
        if(curPageType==PAGE_TYPE_YUAN_TONG){
            yuantongAlreadyInsertKey.add(key);
        }else if(curPageType==PAGE_TYPE_AN_YI_DI){
            anYiDiAlreadyInsertKey.add(key);
        }
        lastInsert =System.currentTimeMillis();
    }

    @Override
    public void onInterrupt() {

    }

    /**初始化广播接收器*/
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.eltara.idinfo");
        filter.addAction("com.eltara.scan_close");
        filter.addAction("com.eltara.scan_open");
        filter.addAction("com.eltara.get_state");
        filter.addAction("com.eltara.access_open");
        filter.addAction("com.eltara.access_close");
        filter.addAction("com.eltara.scan_page_close_done");
        receiver = new IDInfoReceiver();
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private class IDInfoReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action){
                case "com.eltara.idinfo":
                    try {
                        String orderInfo = intent.getStringExtra("orderInfo");
                        orderJson = new JSONObject(orderInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "com.eltara.scan_close":
                    scanOpen=false;
                    break;
                case "com.eltara.scan_open":
                    scanOpen=true;
                    break;
                case "com.eltara.get_state":
                    //返回当前的状态
                    Intent stateIntent = new Intent("com.eltara.access_state");
                    stateIntent.putExtra("isSleep",isSleep);
                    stateIntent.putExtra("showIcon",showIcon);
                    sendBroadcast(stateIntent);
                    break;
                case "com.eltara.access_open":
                        //打开身份辅助
                    isSleep=false;
                    lastInsert =System.currentTimeMillis();
                    if(!showIcon){
                        mWindowManager.addView(iv, params);
                    }
                    showIcon=true;
                    notifyStateChange();
                    break;
                case "com.eltara.access_close":
                        //关闭身份辅助
                    isSleep=true;
                    if(showIcon){
                        mWindowManager.removeView(iv);
                    }
                    showIcon=false;
                    notifyStateChange();
                    break;
                case "com.eltara.scan_page_close_done":
                    //在关闭的时候来到的重新开启的广播
                    if(doOpenWhenClose){
                        ToggleLog.d("openScanPage","接到扫描页面关闭的广播，重新打开");
                        doOpenWhenClose=false;
                        toScanIDPage();
                    }
                    break;
            }
        }
    }

    /**授权了,展示图标*/
    private void showGlobalCircleIcon() {
        ToggleLog.d("IDInfoInserter","here");
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // 设置图片格式，效果为背景透明
        params.format =PixelFormat.TRANSLUCENT;
        params.width=100;
        params.height=100;
        params.gravity= Gravity.NO_GRAVITY;
        view = setUpView(getApplicationContext());
        mWindowManager.addView(view,params);
        showIcon=true;
        toEdge();
    }

    /** 回弹到边缘*/
    private void toEdge() {
        int left =params.x;
        //获取屏幕宽度
        int w_screen = mWindowManager.getDefaultDisplay().getWidth();
        if (left >= 0) {
            //靠近右边
            anim(params.x, w_screen / 2 - params.width / 2);
        } else {
            //靠近左边
            anim(params.x, -w_screen / 2 + params.width / 2);
        }
    }
    // 位置动画
    private void anim(int left, int to) {
        ValueAnimator va = ValueAnimator.ofInt(left, to);
        va.setDuration(300);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int x = (int) animation.getAnimatedValue();
                params.x=x;
                mWindowManager.updateViewLayout(iv, params);
            }
        });
        va.start();
    }

    /**把View设置过去*/
    private View setUpView(final Context context) {
        iv = new ImageView(context);
        iv.setImageResource(R.drawable.ico_access_deep);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSleep){
                    wakeUp();
                }else{
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
                    if(runningTaskInfos!=null&&!runningTaskInfos.isEmpty()){
                        String topActivity =runningTaskInfos.get(0).topActivity.getClassName();
                        ToggleLog.d("openScanPage","topActivity="+topActivity);
                        if("com.eltara.courier.scan.IDInfoScanPage".equals(topActivity)){
                            ToggleLog.d("openScanPage","当前已经是扫码页面了");
                            return;
                        }
                    }
                    if(doOpenWhenClose){
                        ToggleLog.d("openScanPage","正在打开,不可重复操作");
                        return;
                    }
                    if(scanOpen){
                        ToggleLog.d("openScanPage","已经打开，先关闭,发送关闭广播");
                        doOpenWhenClose=true;
                        sendBroadcast(new Intent("com.eltara.scan_page_close"));
                        return;
                    }
                    scanOpen=true;
                    toScanIDPage();
                }
            }
        });
        iv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTrigger=true;
                        // 获取相对屏幕的坐标，即以屏幕左上角为原点
                        srcX = event.getRawX();
                        srcY = event.getRawY();
                        srcParamsX = params.x;
                        srcParamsY = params.y;
                        break;
                    case MotionEvent.ACTION_UP:

                        toEdge();
                        if(downTrigger&&!moveTrigger){
                            iv.performClick();
                        }else {
                            downTrigger=false;
                            moveTrigger=false;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:

                        float currentX = event.getRawX();
                        float currentY = event.getRawY();
                        float dx = currentX - srcX;
                        float dy = currentY - srcY;
                        if(Math.abs(dx)>5&&Math.abs(dy)>5){
                            // 如果这次手指移动的距离大于5个像素就不是点击事件了
                            moveTrigger=true;
                        }
                        params.x= (int) (srcParamsX+dx+0.5);
                        params.y= (int) (srcParamsY+dy+0.5);
                        params.gravity= Gravity.NO_GRAVITY;
                        mWindowManager.updateViewLayout(iv, params);
                        break;
                }
                return true;
            }
        });
        return iv;
    }
    /**唤醒*/
    private void wakeUp() {
        isSleep=false;
        notifyStateChange();
        lastInsert = System.currentTimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(IDInfoInserter.this,"身份辅助工具已经唤醒",Toast.LENGTH_SHORT).show();
                iv.setImageResource(R.drawable.ico_access_deep);
            }
        });
    }
    /**去扫描身份的页面*/
    private static void toScanIDPage() {
        Intent intent = new Intent(MyApplication.getInstance(), IDInfoScanPage.class);
        intent.putExtra("FROM_ID_INFO_SCAN",true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }
    /**通知大家自己的状态发生了改变*/
    private void notifyStateChange() {
        Intent intent = new Intent("com.eltara.access_state_change");
        sendBroadcast(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        threadAlive=false;
        unregisterReceiver(receiver);
        if(showIcon){
            mWindowManager.removeView(view);
            showIcon=false;
        }
        return super.onUnbind(intent);
    }

}
