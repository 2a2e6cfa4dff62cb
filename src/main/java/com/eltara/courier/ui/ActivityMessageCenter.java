/*
 * Message-center screen that hosts a FragmentMessageResend list together with an edit bar for
 * select-all, resend, delete and cancel, and shows the number of SMS left. onCreate reads an
 * optional "sms_history_id" extra and hands it to the fragment as the "id" argument. It registers
 * a receiver that reloads the list when the message-refresh broadcast arrives, and it fetches the
 * remaining counts from the "smsleft" API in an AsyncTask. The free and paid counts are kept in
 * fields, sent to the charge center and replaced from its result. Returning from the history
 * screen reloads the list, and onDestroy unregisters the receiver.
 */
package com.eltara.courier.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.courier.sms.FragmentMessageResend;
import com.eltara.util.Util;

import org.json.JSONObject;

public class ActivityMessageCenter extends MyFragmentActivity implements View.OnClickListener  {

    TextView btn_edit;
    LinearLayout layout_edit;
    TextView btn_select_all;
    TextView btn_resend;
    TextView btn_cancel;
    TextView tv_left;
    TextView btn_delete;
    /**
     * Message what 100 must carry an Integer in obj. It writes that single value to tv_left, not
     * the sum of the free and paid counts.
     */
    public Handler mHandler = null;
    /**
     * freeLeft is the monthly free count and chargeLeft the paid count from "smsleft"; tv_left
     * shows their sum.
     */
    private int freeLeft = 0;
    private int chargeLeft = 0;
    /**
     * Stays -1 when the extra is absent, and reaches the fragment as its "id" argument.
     */
    private long historyId = -1l;
    private final static int request_code_buy_center = 101;
    private final static int request_code_send_history= 102;

    private FragmentMessageResend fragmentMessageResend = null;

    BroadcastReceiver mLogoutBroadcastReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogoutBroadcastReceiver = new BroadcastReceiver(){

            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals("KUAIDI100_MESSAGE_NEED_REFRESH")){
                    // MyQueryMessageStateService sends this action after finding failed messages,
                    // so the list is reloaded while the screen is open.
                    if(fragmentMessageResend!=null) fragmentMessageResend.initData();
                }
            }
        };
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("KUAIDI100_COURIER_LOGOUT_EVENT");
        intentfilter.addAction("KUAIDI100_MESSAGE_NEED_REFRESH");
        // Not exported, so broadcasts from other apps do not reach this receiver; onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, mLogoutBroadcastReceiver, intentfilter, ContextCompat.RECEIVER_NOT_EXPORTED);


        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case 100:
                    {
                        // The cast unboxes obj, so a null obj throws NullPointerException and any
                        // type other than Integer throws ClassCastException.
                        int freeleft =  (int) msg.obj;
                        tv_left.setText(String.valueOf(freeleft));
                    }
                        break;

                    default:
                        break;
                }
            }
        };

        Intent intent = getIntent();
        if (intent != null){
            if (intent.hasExtra("sms_history_id")){
                // The default -1 matches the field's initial value.
                historyId = intent.getLongExtra("sms_history_id", -1);
            }
        }
        setContentView(R.layout.activity_message_notice_center);
        setStatusBarTintColor(R.color.colorPrimaryDark);
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.layout_buy).setOnClickListener(this);
        findViewById(R.id.layout_send_his).setOnClickListener(this);
        tv_left = (TextView) findViewById(R.id.tv_left);
        btn_edit = (TextView) findViewById(R.id.btn_edit);
        btn_edit.setOnClickListener(this);
        layout_edit = (LinearLayout) findViewById(R.id.layout_menu);
        btn_select_all = (TextView) layout_edit.findViewById(R.id.mark_all);
        // Tag 0 means "not all selected" and 1 means "all selected"; the mark_all click reads it
        // and flips it.
        btn_select_all.setTag(0);
        btn_resend = (TextView) layout_edit.findViewById(R.id.tv_resend);
        btn_cancel = (TextView) layout_edit.findViewById(R.id.tv_cancal);
        btn_delete = (TextView) layout_edit.findViewById(R.id.tv_delete);

        FragmentManager fragmentManager = getSupportFragmentManager();

        fragmentMessageResend = new FragmentMessageResend();
        Bundle b = new Bundle();
        b.putLong("id", historyId);
        // Arguments are set before the fragment is added, so they are available once the
        // transaction commits.
        fragmentMessageResend.setArguments(b);
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.add(R.id.fragment_list, fragmentMessageResend);
        fragmentTransaction.commit();

        btn_cancel.setOnClickListener(this);
        btn_resend.setOnClickListener(this);
        btn_select_all.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        // Without a network no request is made and the counts stay 0 until the charge center
        // returns values.
        refreshLeftSmsNum();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_buy:
            {
                Intent intent = new Intent(ActivityMessageCenter.this, ActivityMessageChargeCenter.class);
                // The current counts go along so the charge center can show them at once, without
                // a fetch of its own.
                intent.putExtra("freeLeft", freeLeft);
                intent.putExtra("chargeLeft", chargeLeft);
                startActivityForResult(intent, request_code_buy_center);
            }
                break;
            case R.id.layout_send_his:
            {
                Intent intent = new Intent(ActivityMessageCenter.this, ActivityMessageHistory.class);
                startActivityForResult(intent, request_code_send_history);
            }
                break;
            case R.id.left_img:
                finish();
                break;
            case R.id.btn_edit: {
                // A GONE bar means list mode. Edit mode opens only if the fragment exists.
                if (layout_edit.getVisibility() == View.GONE){
                    if (fragmentMessageResend != null){//可编辑表格模式
                        fragmentMessageResend.initSelectModel();
                        layout_edit.setVisibility(View.VISIBLE);
                    }
                }else{ // 取消编辑模式
                    fragmentMessageResend.initListModel();
                    layout_edit.setVisibility(View.GONE);
                }
            }
                break;
            case R.id.mark_all:{
                if (fragmentMessageResend != null) {
                    // The cast unboxes the Integer tag set in onCreate and updated here.
                    if ((int)btn_select_all.getTag() == 0){
                        fragmentMessageResend.selectAllItems();
                        btn_select_all.setTag(1);
                    }else{// 取消全选
                        fragmentMessageResend.minusAllItems();
                        btn_select_all.setTag(0);
                    }
                }
            }
                break;
            case R.id.tv_resend:{
                if (fragmentMessageResend != null) {
                    // Acts only when at least one row is selected. The bar is hidden and list mode
                    // restored before the confirm step.
                    if (fragmentMessageResend.mSelectedPositions.size() > 0) {
                        layout_edit.setVisibility(View.GONE);
                        fragmentMessageResend.initListModel();
                        fragmentMessageResend.showResendConfirm();
                    }
                }
            }
                break;
            case R.id.tv_delete:{
                if (fragmentMessageResend != null) {
                    if (fragmentMessageResend.mSelectedPositions.size() > 0) {
                        layout_edit.setVisibility(View.GONE);
                        fragmentMessageResend.initListModel();
                        fragmentMessageResend.confirmDelete();
                    }
                }
            }
                break;
            case R.id.tv_cancal:{
                // The bar hides even when there is no fragment.
                layout_edit.setVisibility(View.GONE);
                if (fragmentMessageResend != null) {
                    fragmentMessageResend.initListModel();
                }
            }
                break;
        }
    }

    private void refreshLeftSmsNum(){
        if (Util.checkNetwork(this)){
            GetSmsLeftTask task = new GetSmsLeftTask();
            task.execute();
        }
    }

    /**
     * Inner class, so onPostExecute, which runs on the main thread, writes this activity's count
     * fields and tv_left directly.
     */
    private class GetSmsLeftTask extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject jo = new JSONObject();
            JSONObject resultJo = Util.callApi(Util.httpurl,
                    "smsleft", jo);
            return resultJo;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if (Util.isSuccess(result)){
                freeLeft = result.optInt("monthfreeleft");
                chargeLeft = result.optInt("normalleft");
                // For example, monthfreeleft 20 and normalleft 150 show 170. On failure the old
                // fields and text stay unchanged.
                int total = freeLeft + chargeLeft;
                tv_left.setText(String.valueOf(total));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The charge center returns its counts through finishActivity. Only extras that are
        // present replace a field, and the result code is not checked: freeLeft 0 and chargeLeft
        // 300 returned show 300.
        if(requestCode == request_code_buy_center){
            if (data != null){
                if (data.hasExtra("freeLeft")){
                    freeLeft = data.getIntExtra("freeLeft", 0);
                }
                if (data.hasExtra("chargeLeft")){
                    chargeLeft = data.getIntExtra("chargeLeft", 0);
                }
                tv_left.setText(String.valueOf(freeLeft + chargeLeft));
            }
        } else if (requestCode == request_code_send_history){// 短信发送记录页退出，刷新本地重发列表
            if (fragmentMessageResend != null){
                fragmentMessageResend.initData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(mLogoutBroadcastReceiver);
    }
}
