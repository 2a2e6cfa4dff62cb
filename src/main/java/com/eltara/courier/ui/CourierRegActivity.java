/*
 * Registers a courier by pairing a phone number, passed in as the "phone" extra, with an express
 * number and a chosen courier company. The number is typed in or scanned through
 * SimpleScanActivity (request code 1). The company is picked in ExpressListActivity (PICK_COMPANY)
 * and turned into a Company through DBUtil in onActivityResult. The search button starts RegTask
 * only when the number, the company and the phone are all present. RegTask posts them as
 * "regbyexpress" on a background thread, then closes the screen with RESULT_OK on success or shows
 * a toast on failure. The back paths end with RESULT_CANCELED.
 */
package com.eltara.courier.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.db.Company;
import com.dornemex.mylibrary.db.DBUtil;
import com.eltara.courier.scan.scene.SimpleScanActivity;
import com.eltara.courier.R;
import com.eltara.util.Util;

import org.json.JSONObject;

public class CourierRegActivity extends MyActivity implements View.OnClickListener {

    /**
     * Request code for the company picker; the scanner uses the literal 1, so the two values must
     * stay different.
     */
    private static final int PICK_COMPANY = 101;
    TextView tv_title;

    ImageView btn_back;
    TextView tv_field_number;
    EditText et_express_number;
    ImageView btn_camera;
    LinearLayout btn_choose_express;
    TextView tv_field_company;
    ImageView btn_clear;
    ImageView btn_number_clear;
    TextView tv_company;
    Button btn_search;

    /**
     * Read in onCreate to prefill the number field and to decide whether its clear button starts
     * out visible.
     */
    String input_content;
    private String phone = null;
    /**
     * The selected company: null until a pick is resolved, and reset to null by btn_clear. RegTask
     * is started only while it is non-null.
     */
    private Company mCompany;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        setStatusBarTintColor(R.color.colorPrimaryDark);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("phone")) {
                phone = intent.getStringExtra("phone");
            }
        }

        tv_title = (TextView) findViewById(R.id.tv_title);

        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        btn_back.setVisibility(View.VISIBLE);

        tv_field_number = (TextView) findViewById(R.id.tv_field_number);
        et_express_number = (EditText) findViewById(R.id.et_express_number);
        btn_camera = (ImageView) findViewById(R.id.btn_camera);

        btn_choose_express = (LinearLayout) findViewById(R.id.btn_choose_express);
        tv_field_company = (TextView) findViewById(R.id.tv_field_company);
        btn_clear = (ImageView) findViewById(R.id.btn_clear);
        btn_number_clear = (ImageView) findViewById(R.id.btn_number_clear);
        tv_company = (TextView) findViewById(R.id.tv_company);
        btn_search = (Button) findViewById(R.id.btn_search);

        et_express_number.setText(TextUtils.isEmpty(input_content) ? "" : input_content);
        et_express_number.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Pressing Enter only hides the keyboard and warns when the number is empty; it does not
        // start registration. Returning false lets the field still handle the key.
        et_express_number.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    dismissKeyBoard(v);
                    // This local variable shadows the field. Trimming plus removing spaces turns "
                    // 12 34 " into "1234".
                    String input_content = et_express_number.getText().toString().trim().replace(" ", "");
                    if (TextUtils.isEmpty(input_content)) {
                        Toast.makeText(CourierRegActivity.this, "The express number is empty!", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });

        et_express_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the field label and the clear button in step with the text: both appear
                // once any character is typed and hide again when the field is emptied.
                if (TextUtils.isEmpty(s.toString())) {
                    tv_field_number.setVisibility(View.INVISIBLE);
                    btn_number_clear.setVisibility(View.GONE);
                } else {
                    btn_number_clear.setVisibility(View.VISIBLE);
                    tv_field_number.setVisibility(View.VISIBLE);
                }
            }
        });
        btn_choose_express.setOnClickListener(this);

        btn_clear.setOnClickListener(this);
        btn_number_clear.setOnClickListener(this);
        btn_camera.setOnClickListener(this);
        btn_search.setOnClickListener(this);

        btn_search.setVisibility(View.VISIBLE);
        btn_number_clear.setVisibility(TextUtils.isEmpty(input_content) ? View.GONE : View.VISIBLE);
        btn_clear.setVisibility(View.GONE);

        et_express_number.setFocusableInTouchMode(true);
        et_express_number.requestFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        dismissKeyBoard(et_express_number);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_choose_express:
                dismissKeyBoard(v);
                startActivityForResult(new Intent(this, ExpressListActivity.class), PICK_COMPANY);
                break;
            case R.id.btn_clear:
                mCompany = null;
                showCompanyName(null);
                break;
            case R.id.btn_number_clear:
                btn_number_clear.setVisibility(View.GONE);
                et_express_number.setText("");
                break;
            case R.id.btn_search: {
                // Unlike the Enter handler, this only trims the ends, so inner spaces stay in the
                // number that is sent. Each missing input returns without any message.
                String expressNumber = et_express_number.getEditableText().toString().trim();
                if (TextUtils.isEmpty(expressNumber)) {
                    return;
                }
                if (mCompany == null) {
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                // getNum() supplies the company code that RegTask sends as "com".
                new RegTask(phone, expressNumber, mCompany.getNum()).execute();
            }
            break;

            case R.id.btn_camera:
                Intent cameraIntent = new Intent(this, SimpleScanActivity.class);
                // The selected company's number is passed to the scanner when one has been chosen.
                if (mCompany != null) {
                    cameraIntent.putExtra("number", mCompany.getNum());
                }
                startActivityForResult(cameraIntent, 1);
                break;
            case R.id.btn_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    private void showCompanyName(Company com) {
        // null clears the company display: the clear button is removed, the label becomes
        // invisible but keeps its space, and the name is emptied.
        btn_clear.setVisibility(com != null ? View.VISIBLE : View.GONE);
        tv_field_company.setVisibility(com != null ? View.VISIBLE : View.INVISIBLE);
        tv_company.setText(com != null ? com.getName() : "");
    }

    void dismissKeyBoard(View v) {
        // Uses the window token of the given view to close whichever soft keyboard belongs to that
        // window.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK &&
                    intent != null && intent.hasExtra(SimpleScanActivity.EXTRA_CONTENT)) {
                String result = intent.getStringExtra(SimpleScanActivity.EXTRA_CONTENT);
                et_express_number.setText(result);
                // Puts the cursor after the scanned text; a null result puts it at position 0.
                et_express_number.setSelection(result != null ? result.length() : 0);
            }
        } else if (requestCode == PICK_COMPANY && resultCode == RESULT_OK) {
            // The picker returns the company code under "number"; an empty code leaves both the
            // display and mCompany unchanged.
            String companyNumber = intent.getStringExtra(
                    "number");
            if (!TextUtils.isEmpty(companyNumber)) {
                Company company = DBUtil.getCompanyByNumber(this, companyNumber);
                // A code with no database match clears the display, while mCompany is replaced
                // only when a company is found.
                showCompanyName(company);
                if (company != null) {
                    mCompany = company;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Runs the registration call off the main thread. The three values are copied in when the task
     * is built, so it never reads the views afterwards.
     */
    private class RegTask extends AsyncTask<Void, Void, JSONObject> {

        String phone;
        String expNum;
        String comNum;
        ProgressDialog dialog;

        public RegTask(String phone, String expNum, String comNum) {
            this.phone = phone;
            this.expNum = expNum;
            this.comNum = comNum;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // An indeterminate dialog; setCancelable(false) overrides the cancelable argument, so
            // the user must wait for the result.
            dialog = ProgressDialog.show(CourierRegActivity.this, "", "注册中...", true, true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            //用手机号和快递单号注册
            JSONObject body = new JSONObject();
            // A JSONException from put is ignored, and the call still goes out with whatever keys
            // were set.
            try {
                body.put("phone", phone);
                body.put("com", comNum);
                body.put("num", expNum);
            } catch (Exception e) {
            }
            // Util.callApi runs synchronously on this worker thread, and its result is handed to
            // onPostExecute on the main thread.
            return Util.callApi(Util.httpurl, "regbyexpress", body);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // Any exception from dismiss is swallowed so that the result is still handled.
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
            if (Util.isSuccess(result)) {
                Toast.makeText(CourierRegActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            } else {
                String msg = Util.errMsg(result);
                // Status "404" and "401" replace the server message with fixed texts; any other
                // status keeps the message from Util.errMsg.
                String status = result.optString("status");
                if ("404".equals(status)) {
                    msg = "您还未在系统中注册";
                } else if ("401".equals(status)) {
                    msg = "验证码错误";
                }
                Toast.makeText(CourierRegActivity.this, "注册失败  " + msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
