/*
 * Charge-center screen that shows the free, paid and total SMS counts passed in by the caller,
 * above a charge-history fragment. The charge button first routes through a protocol screen until
 * the "message_charge_protrol" flag in the "app_params" preferences is set. A RESULT_OK from that
 * screen sets the flag and replays the click to open the charge-type screen. When the charge-type
 * screen returns, the counts are fetched again from "smsleft" and the history reloads. Leaving
 * through the left button or back returns the current counts as RESULT_OK.
 */
package com.eltara.courier.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.util.Util;

import org.json.JSONObject;

public class ActivityMessageChargeCenter extends MyFragmentActivity implements View.OnClickListener {

    TextView tv_charge;
    TextView tv_free;
    TextView tv_total;
    private TextView btn_charge;
    /**
     * Seeded from the caller's extras, replaced by GetSmsLeftTask, and returned to the caller by
     * finishActivity.
     */
    private int freeLeft = 0;
    private int chargeLeft = 0;
    private long historyId = -1l;
    private FragmentMessageChargeHistory fragmentMessageChargeHistory;

    private final static int request_code_buy = 105;
    private final static int request_code_buy_protrol = 106;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("KUAIDI100_COURIER_LOGOUT_EVENT");
        setContentView(R.layout.activity_message_charge_center);
        setStatusBarTintColor(R.color.colorPrimaryDark);
        tv_charge = (TextView) findViewById(R.id.tv_charge);
        tv_free = (TextView) findViewById(R.id.tv_free);
        tv_total = (TextView) findViewById(R.id.tv_total);
        Intent intent = getIntent();
        if (intent != null){
            if (intent.hasExtra("freeLeft")){
                freeLeft = intent.getIntExtra("freeLeft", 0);
            }
            if (intent.hasExtra("chargeLeft")){
                chargeLeft = intent.getIntExtra("chargeLeft", 0);
            }
        }
        // Shows the extras at once. A fresh fetch happens only after the charge-type screen
        // returns.
        showNum();
        findViewById(R.id.left_img).setOnClickListener(this);
        btn_charge = (TextView) findViewById(R.id.btn_charge);
        btn_charge.setOnClickListener(this);
        findViewById(R.id.tv_charge_des).setOnClickListener(this);

        FragmentManager fragmentManager = getSupportFragmentManager();

        fragmentMessageChargeHistory = new FragmentMessageChargeHistory();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.add(R.id.fragment_list, fragmentMessageChargeHistory);
        fragmentTransaction.commit();
    }

    private void showNum(){
        tv_charge.setText(String.valueOf(chargeLeft));
        tv_free.setText(String.valueOf(freeLeft));
        tv_total.setText(String.valueOf(freeLeft + chargeLeft));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.left_img) {
            if(id == R.id.btn_charge){
                SharedPreferences param = getSharedPreferences("app_params", MODE_PRIVATE);
                // Defaults to false, so the first tap on a new install opens the protocol screen
                // instead of the charge options.
                Boolean isRead = param.getBoolean("message_charge_protrol", false);
                if(isRead == false){
                    Intent intent = new Intent(ActivityMessageChargeCenter.this, ActivityMessageProtocol.class);
                    startActivityForResult(intent,request_code_buy_protrol);
                }else{
                    Intent intent = new Intent(ActivityMessageChargeCenter.this, ActivityMessageChargeType.class);
                    startActivityForResult(intent, request_code_buy);
                }
            }else if (id == R.id.tv_charge_des) {
                // Uses the same request code as the first-time path, so accepting here also stores
                // the flag and goes on to the charge options.
                Intent intent = new Intent(ActivityMessageChargeCenter.this, ActivityMessageProtocol.class);
                startActivityForResult(intent,request_code_buy_protrol);
            }

        } else {
            finishActivity();
        }
    }

    private void refreshLeftSmsNum() {
        if (Util.checkNetwork(this)) {
            GetSmsLeftTask task = new GetSmsLeftTask();
            task.execute();
        }
    }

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
            // On failure the counts shown stay as they were.
            if (Util.isSuccess(result)) {
                freeLeft = result.optInt("monthfreeleft");
                chargeLeft = result.optInt("normalleft");
                showNum();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result goes back with the first finish, so it is set before the parent's back
        // handling finishes the screen.
        finishActivity();
        super.onBackPressed();
    }

    /**
     * The extra names match the ones ActivityMessageCenter reads in onActivityResult, and
     * RESULT_OK is always set, even if nothing was bought.
     */
    private void finishActivity(){
        Intent intent = new Intent();
        intent.putExtra("freeLeft", freeLeft);
        intent.putExtra("chargeLeft", chargeLeft);
        setResult(RESULT_OK, intent);
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == request_code_buy) {
            // The result code is ignored, so counts and history refresh even after a cancelled
            // charge.
            refreshLeftSmsNum();
            if (fragmentMessageChargeHistory != null){
                fragmentMessageChargeHistory.reload();
            }
        }else if(requestCode == request_code_buy_protrol){
            // Any result other than RESULT_OK leaves the flag unset, so the next charge tap shows
            // the protocol again.
            switch (resultCode){
                case RESULT_OK:
                {
                    SharedPreferences param = getSharedPreferences("app_params", MODE_PRIVATE);
                    SharedPreferences.Editor params_edit = param.edit();
                    params_edit.putBoolean("message_charge_protrol",true);
                    // commit writes before returning, so performClick reads the flag as true and
                    // opens ActivityMessageChargeType.
                    params_edit.commit();
                    btn_charge.performClick();
                }

                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
