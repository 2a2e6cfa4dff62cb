/*
 * Builds a screen for sending SMS to a list of phone numbers from a chosen template, where a
 * template of type 1 is edited as several separate fields. A ListView carries three header views
 * (remaining quota, message editor, contact label), one MyAdapter row per entry in phones, and a
 * footer field whose complete number is appended to phones. Pressing send checks protocol
 * acceptance, the template, the message and the numbers, then asks for a location with mHandler as
 * the target; message 115 or 116 on that handler calls sendMsgWithLocation, which posts each valid
 * number with its row number firstPosition + index. Text that differs from the template's sms is
 * handed to the device SMS app instead. Other screens (contacts, templates, charge center,
 * protocol, scanner) report back through onActivityResult, and phones, firstPosition,
 * focusPosition, focusText and shakeId are shared by the adapter, the listeners and the dialogs.
 */
package com.eltara.courier.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.haarman.listviewanimations.itemmanipulation.AnimateDismissAdapter;
import com.haarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.customwidget.LabelEditText;
import com.dornemex.mylibrary.customwidget.PhoneEditText;
import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.PollingUtil;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.application.MyApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.Courier100Init;
import com.eltara.courier.R;
import com.eltara.courier.net.HttpParamsUtil;
import com.eltara.courier.service.MyQueryMessageStateService;
import com.eltara.courier.ui.template.MyFragment;
import com.eltara.courier.ui.template.QQTemplateView;
import com.eltara.courier.widget.contact.MulSelectContactActivity;
import com.eltara.util.LocationPojo;
import com.eltara.util.MyLocationRequestForFragment;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.Util;
import com.eltara.zxing.CaptureActivity_src;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMessage extends MyFragment implements View.OnClickListener {
    /**
     * Created on the first tap of the scan button and reused after that; it is dismissed when the
     * scanner result arrives in onActivityResult.
     */
    private ProgressDialog mScanLoadingDialog;
    LinearLayout layout_qq_template_message;
    private LinearLayout rbtn_phone_message;
    private LinearLayout rbtn_qq_message;
    private RelativeLayout rv_notice;
    private RelativeLayout rv_postion;
    private TextView tv_notice_num;
    private TextView tv_postion;
    private TextView tv_left_free_count;
    private TextView tv_left_charge_count;
    private TextView btn_model;
    private TextView tv_message_num;
    private TextView btn_charge;
    private TextView btn_send;
    private TextView tv_phone;
    private ImageView image_edit;
    private LinearLayout layout_footer_item;
    private LinearLayout layout_message;
    private ListView list_phones;
    private PhoneEditText et_phone;
    private LabelEditText et_message;
    private View labelView = null;
    CheckBox btn_seq;
    /**
     * Static, so every instance of the fragment shares it; onCreateView resets it to true, the
     * checkbox listener keeps it in step, and sendMsgWithLocation sends it as setNumber 1 or 0.
     */
    private static boolean showSeq = true;
    private AnimateDismissAdapter<String> animateDismissAdapter;
    private MyAdapter mAdapter;
    public Handler mHandler;
    /**
     * One string per adapter row, held without dashes once a row is edited; it can hold empty
     * strings (added by btn_add) and invalid numbers, which are filtered out only when sending.
     */
    private List<String> phones;
    /**
     * Scratch list for animateDismiss: a delete click adds one list position, passes the list, and
     * clears it straight away.
     */
    private List<Integer> mSelectedPositions;
    /**
     * The selected template (the keys read here are id, sms, type and tcontent); it stays null
     * until GetTemplateTask or the template screen supplies one, and send refuses to go on while
     * it is null.
     */
    private JSONObject template = null;
    private int freeLeft;
    private int chargeLeft;
    /**
     * Adapter position whose phone field takes focus on the next getView; -1 means no row.
     * EditTextOnTouchListener sets it on touch-up and initFoucusPosition resets it.
     */
    private int focusPosition = -1;
    /**
     * Static adapter position of a row to shake the next time that row's afterTextChanged runs; -1
     * means none, and doShakeAnimation sets it back to -1.
     */
    private static int shakeId = -1;
    /**
     * Number shown on adapter row 0; row i shows firstPosition + i, and that number is sent as
     * seq. Removing row 0 raises it by one so the other rows keep their numbers: with rows 5, 6,
     * 7, deleting the first leaves 6 and 7.
     */
    private int firstPosition = 1;// 开始序号位置
    /**
     * Last phone field (row or footer) that gained focus, kept so that clicks can hide its
     * keyboard and clear its focus.
     */
    private EditText focusText = null;
    /**
     * Views built for a type-1 template, keyed by line index in tcontent; the send path reads them
     * back in key order.
     */
    private SparseArray<QQTemplateView> mQQTemplateViewList = null;
    /**
     * Copied from the chosen template's type; 0 sends the plain editor text, and any other value
     * joins the multi-field editor's values.
     */
    private int templateType = 0;

    /**
     * Request codes that onActivityResult uses to tell apart the scanner, contact picker, template
     * list, protocol screen and charge center.
     */
    private final int REQUESTCODE_MESSAGE_SHORT = 12;
    private static final int request_code_contact = 101;
    private static final int request_code_change_model = 102;
    private static final int request_code_message_protrol = 103;
    private static final int request_code_buy_center = 104;

    /**
     * Builds the shared lists and the handler that MyLocationRequestForFragment reports to.
     * Message 115 carries a LocationPojo whose coordinates and time are sent; message 116 sends
     * without a location.
     */
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phones = new ArrayList<>();
        mSelectedPositions = new ArrayList<>();
        mHandler = new Handler(){
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 115:
                        LocationPojo locationPojo = null;
                        try {
                            locationPojo = (LocationPojo)msg.obj;
                        } catch (Exception e) {
                        }
                        // When no location is attached, zeros are passed, and sendMsgWithLocation
                        // leaves out the latitude, longitude and lt fields for zero coordinates.
                        if (locationPojo.getBdLocation() != null) {
                            sendMsgWithLocation(
                                    locationPojo.getBdLocation().getLatitude(),
                                    locationPojo.getBdLocation().getLongitude(), locationPojo.getTime());
                        } else {
                            sendMsgWithLocation(0, 0, 0);
                        }
                        break;
                    case 116:
                        sendMsgWithLocation(0, 0, 0);
                        break;
                }
            };
        };
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the list, its three headers and its footer, wires every click to onClick, and
        // starts the history and template loads.
        View rootView = inflater.inflate(R.layout.fragment_short_message, container, false);
        btn_send = (TextView) rootView.findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);
        labelView = rootView.findViewById(R.id.lv_label);
        list_phones = (ListView) rootView.findViewById(R.id.lv_phones);
        // A second inflater taken from mParent; it inflates the footer and its phone field.
        LayoutInflater inflator = (LayoutInflater) mParent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 头布局
        // 0
        View header0 = inflater.inflate(R.layout.layout_message_left_tip, null);
        tv_left_free_count = (TextView) header0.findViewById(R.id.tv_left_1);
        tv_left_charge_count = (TextView) header0.findViewById(R.id.tv_left_3);

        btn_charge = (TextView) header0.findViewById(R.id.btn_charge);
        btn_charge.setOnClickListener(this);

        // 1
        View header1 = inflater.inflate(R.layout.layout_message_contact_label, null);

        // 2
        View header = inflater.inflate(R.layout.layout_message_model, null);
        layout_qq_template_message = (LinearLayout) header.findViewById(R.id.layout_qq_template_message);
        rbtn_phone_message = (LinearLayout) header.findViewById(R.id.rbtn_phone_message);
        rbtn_qq_message = (LinearLayout) header.findViewById(R.id.rbtn_qq_message);
        btn_seq = (CheckBox) header.findViewById(R.id.btn_seq);
        // The numbering checkbox starts checked each time the view is built, and the static flag
        // is reset with it.
        btn_seq.setChecked(true);
        showSeq = true;
        
        // footer布局
        View footer = inflator.inflate(R.layout.layout_add_phones, null);

        rv_postion = (RelativeLayout) footer.findViewById(R.id.rv_postion);
        rv_postion.setOnClickListener(this);
        image_edit = (ImageView) footer.findViewById(R.id.image_edit);
        tv_postion = (TextView) footer.findViewById(R.id.tv_position);

        View image_pick = footer.findViewById(R.id.image_pick);
        image_pick.setOnClickListener(this);

        layout_footer_item = (LinearLayout) footer.findViewById(R.id.layout_item);
        View view = inflator.inflate(R.layout.layout_et_phone, null);
        LinearLayout layout_phone = (LinearLayout) footer.findViewById(R.id.layout_et_phone);
        // Emptied before use so the footer holds exactly one phone field, the one et_phone points
        // to.
        layout_phone.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_phone.addView(view, layoutParams);
        et_phone = (PhoneEditText) view.findViewById(R.id.et_phone);

        // The footer field has its own listeners: once it holds a complete cell number, the number
        // moves into phones and the field is cleared.
        et_phone.addTextChangedListener(new FooterEditPhoneTextChangeListenr());
        et_phone.setOnFocusChangeListener(new FooterEditPhoneFocusChangeListener());
        // 场景模式
        layout_message = (LinearLayout) header.findViewById(R.id.layout_message);
        et_message = (LabelEditText) header.findViewById(R.id.et_message);
        //--- 是否编号 ---
        btn_seq.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switches the editor's label display along with the flag; both branches use the
                // same text color and differ only in label text.
                showSeq = isChecked;
                if (isChecked) {
                    et_message.setShowLabel(true);
                    buttonView.setText("删除编号");
                    buttonView.setTextColor(ContextCompat.getColor(mParent, R.color.colorPrimary));
                } else {
                    et_message.setShowLabel(false);
                    buttonView.setText("编号");
                    buttonView.setTextColor(ContextCompat.getColor(mParent, R.color.colorPrimary));
                }
            }
        });
        tv_message_num = (TextView) header.findViewById(R.id.tv_num);
        et_message.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length check is against LabelEditText.prex, so init() runs only when the
                // text becomes shorter than that prefix while labels are shown.
                if (et_message.showLabel) { // 显示标签
                    if (s.toString().length() < LabelEditText.prex.length()) {
                        et_message.init();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the counter always reflects the current trimmed text.
                setMessageNum(s);
            }
        });
        btn_model = (TextView) header.findViewById(R.id.btn_change_message);
        btn_model.setOnClickListener(this);

        // The order of addHeaderView fixes the list positions: 0 is the quota header, 1 the
        // message editor, 2 the contact label. Adapter rows begin at getHeaderViewsCount(), which
        // the delete button adds and MyOnDismissCallback subtracts.
        list_phones.addHeaderView(header0);
        list_phones.addHeaderView(header);
        list_phones.addHeaderView(header1);

        list_phones.addFooterView(footer);
        list_phones.setHeaderDividersEnabled(false);
        rv_notice = (RelativeLayout) rootView.findViewById(R.id.rv_notifcation);
        rv_notice.setOnClickListener(this);
        tv_notice_num = (TextView) rootView.findViewById(R.id.tv_msg_num);
        mAdapter = new MyAdapter();
        // MyAdapter is wrapped so rows can be removed with an animation; the wrapper needs the
        // ListView before animateDismiss can find row views, and the wrapper is what the list
        // displays.
        animateDismissAdapter = new AnimateDismissAdapter<String>(mAdapter, new MyOnDismissCallback());
        animateDismissAdapter.setListView(list_phones);
        list_phones.setAdapter(animateDismissAdapter);
        layout_message.setFocusable(true); // 设置布局可以获取焦点
        layout_message.setFocusableInTouchMode(true); // 设置布局可以获取焦点

        list_phones.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Once the first visible position is 2 or more, the quota and editor headers have
                // scrolled away and the floating labelView is shown in place of the contact label
                // header.
                if (firstVisibleItem >= 2) {
                    labelView.setVisibility(View.VISIBLE);
                } else {
                    labelView.setVisibility(View.GONE);
                }
            }
        });

        // With phones still empty this shows firstPosition, that is 1, on the footer.
        setFooterPositionNum();
        // Both loads start only when there is a network; otherwise template stays null until one
        // is chosen on the template screen.
        if (Util.checkNetwork(mParent)) {
            new GetSmsHistoryTask().execute();
            new GetTemplateTask().execute();
        }

        return rootView;
    }

    /**
     * Shows the trimmed length as "count/70" and colors only the digits: orange above 70, the
     * primary color otherwise. The prefix holds no digits, so indexOf finds the count itself; for
     * "hello" the span covers the single character "5".
     */
    private void setMessageNum(CharSequence s) {
        int num = 0;
        if (StringUtils.isEmpty(s.toString().trim())) {
            num = 0;
        } else {
            num = s.toString().trim().length();
        }
        String content = "字：" + num + "/70";
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        int start = content.indexOf(String.valueOf(num));
        int end = start + String.valueOf(num).length();
        if (num > 70) {
            sb.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.orange_action)),
                    start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            sb.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                    start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        tv_message_num.setText(sb);
    }

    private void setEtMessage(String text) {
        // The text is set first and init() is called after it, which clears the prefix-length
        // condition checked in the editor's watcher.
        et_message.setText(text);
        et_message.init();
    }

    private void initEtMessage(int type) {
        // Type 1 shows the multi-field layout and hides the plain editor and the numbering
        // checkbox; any other type shows the plain editor again.
        if (type == 1) {// qq模板
            rbtn_qq_message.setVisibility(View.VISIBLE);
            btn_seq.setVisibility(View.GONE);
            et_message.setVisibility(View.GONE);
            layout_qq_template_message.setVisibility(View.VISIBLE);
        } else {
            rbtn_qq_message.setVisibility(View.GONE);
            btn_seq.setVisibility(View.VISIBLE);
            et_message.setVisibility(View.VISIBLE);
            layout_qq_template_message.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新短信剩余数量
     */
    private void refreshLeftSmsNum() {
        // Without a network the quota headers keep their last values.
        if (Util.checkNetwork(mParent)) {
            new GetSmsLeftTask().execute();
        }
    }


    public void showTopButton(int positon) {

    }
    
    //有发送失败的短信时显示红点
    void showRedPoint(){
    	// Reads the failed entries of the local history each time it is called; the dot is shown
    	// while at least one exists.
    	List<JSONObject> failItem = DBHelper.getSmsHistoryFailItem(mParent);
    	if(failItem.size() > 0){
    		tv_notice_num.setVisibility(View.VISIBLE);
    	} else {
    		tv_notice_num.setVisibility(View.GONE);
    	}
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both run on every resume, so the dot and the quota catch up after the history or charge
        // screens.
        showRedPoint();
        refreshLeftSmsNum();
    }

    /**
     * Returns the index of the first array string equal to phone, or -1 when none matches or arr
     * is null; phone must not be null because equals is called on it.
     */
    int checkIfHas(JSONArray arr, String phone) {
        if (arr != null) {
            int i = -1;
            for (int index = 0; index < arr.length(); index++) {
                String item = arr.optString(index);
                if (phone.equals(item)) {
                    return index;
                }
            }
            return i;
        }

        return -1;
    }
    
    public void collapseSoftInputMethod(EditText et){
    	// Hides the keyboard for the window that et is attached to.
    	InputMethodManager imm = (InputMethodManager) mParent.getSystemService(Context.INPUT_METHOD_SERVICE);  
    	imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        // Every click first closes the keyboard and takes focus from the message editor and the
        // last phone field, then gives focus to the clicked view; the reset of focusPosition stops
        // the next getView from focusing a row again.
        if (et_message.hasFocus()) {
            collapseSoftInputMethod(et_message);
            et_message.clearFocus();
        }
        
        if (focusText != null && focusText.hasFocus()) {
            collapseSoftInputMethod(focusText);
            focusText.clearFocus();
        }
        
        v.requestFocus();
        initFoucusPosition();
        switch (v.getId()) {
            case R.id.btn_charge:
                Intent intent = new Intent(mParent,
                        ActivityMessageChargeCenter.class);
                intent.putExtra("freeLeft", freeLeft);
                intent.putExtra("chargeLeft", chargeLeft);
                startActivityForResult(intent, request_code_buy_center);
                break;
            case R.id.btn_add:
                // An empty string adds a blank row; blank rows pass the emptiness check on send
                // and are skipped when counting and sending numbers.
                phones.add("");
                mAdapter.notifyDataSetChanged();
                list_phones.setSelection(list_phones.getBottom());
                break;
            case R.id.rv_notifcation:
                Intent intent_notice = new Intent(mParent, ActivityMessageCenter.class);
                startActivity(intent_notice);

                break;
            case R.id.btn_send:
                // Until the protocol flag is stored in app_params, send opens the protocol screen
                // instead; an OK result there stores the flag and clicks send again.
                boolean hasShown = mParent.getSharedPreferences("app_params", Context.MODE_PRIVATE).getBoolean("message_protrol", false);
                if (!hasShown) {
                    Intent intent_msg_protrol = new Intent(mParent, ActivityMessageProtocol.class);
                    startActivityForResult(intent_msg_protrol, request_code_message_protrol);
                    return;
                }

                // This checks only that rows exist; whether any row is a valid number is checked
                // further down.
                if (phones.isEmpty()) {
                    Toast.makeText(mParent, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                    return;
                }

                String message = null;
                // Type 0 takes the trimmed editor text. Otherwise every view that shows an input
                // field adds its value followed by a comma, and any empty field stops the send;
                // values "A" and "B" become "A,B" once the trailing comma is cut.
                if (templateType == 0) {
                    message = et_message.getText().toString().trim();//普通短信
                } else if (mQQTemplateViewList != null && mQQTemplateViewList.size() > 0) {//如果是qq模板
                    StringBuilder buffer = new StringBuilder();
                    int len = mQQTemplateViewList.size();
                    for (int i = 0; i < len; i++) {
                        QQTemplateView qqTemplateView = mQQTemplateViewList.get(i);
                        if (qqTemplateView.getEditTextVisibility()) { //有输入框的view才是我们qq模板的模板名和内容
                            String editTextContent = null;
                            if (qqTemplateView != null) {
                                editTextContent = qqTemplateView.getEditTextContent();
                            }

                            if (TextUtils.isEmpty(editTextContent)) {
                                showToast("不能为空");
                                return;
                            }

                            buffer.append(editTextContent).append(",");
                        }
                    }

                    message = buffer.toString();
                    if (message.endsWith(",")) {
                        message = message.substring(0, message.length() - 1);
                    }
                }

                // Both a template and a non-empty message are needed before anything is sent.
                if (template == null || StringUtils.isEmpty(message)) {
                    Toast.makeText(mParent, "请选择短信模板", Toast.LENGTH_LONG)
                            .show();
                    return;
                }

                //用户修改了模板,转为手机短信
                if (!message.equals(template.optString("sms"))) {
                    sendLocalMessage(message);
                } else {
                    // Each non-empty invalid number shows a toast and scrolls, but it does not
                    // block the send; only valid numbers are counted, and sending goes on if at
                    // least one exists.
                    int rightNum = 0;
                    for (int i = 0; i < phones.size(); i++) {
                        String phone = phones.get(i);
                        if (!StringUtils.isEmpty(phone) && !StringUtils.isCellPhone(phone)) {
                            ToastUtil.show(mParent, "手机号码错误，请修改");
                            list_phones.setSelection(i);
                        } else if (!StringUtils.isEmpty(phone) && StringUtils.isCellPhone(phone)) {
                            rightNum++;
                        }
                    }
                    if (rightNum > 0) {
                        // Pages are the length divided by 70, rounded up: 70 characters gives 1
                        // and sends at once, 71 gives 2 and asks for confirmation first, 140 gives
                        // 2.
                        int messagePage = message.length() / 70;
                        if (message.length() % 70 != 0) {
                            messagePage++;
                        }
                        if (messagePage > 1) {
                            showConfirmDialog("字数超过70字，本条将按" + messagePage + "条收费",
                                    new MaterialDialog.ButtonCallback() {
                                        @Override
                                        public void onPositive(MaterialDialog dialog) { // 请求发送
                                            // Confirming takes the same path as a message of a
                                            // single page.
                                            sendMessageAndRequestLocation(templateType == 0 ? "正在发送短信..." : "正在发送手机短信、手机QQ消息...");
                                        }
                                    });
                        } else {

                            sendMessageAndRequestLocation(templateType == 0 ? "正在发送短信..." : "正在发送手机短信、手机QQ消息...");
                        }
                    } else {
                        ToastUtil.show(mParent, "请输入正确的手机号码");
                    }
                }
                break;
            case R.id.rv_postion:
                // The start-number dialog opens from the footer only while there are no rows; when
                // rows exist, row 0 opens it through SerNumOnClickListener.
                if (phones.size() == 0) {
                    showInputDialog();
                }
                break;

            case R.id.image_pick:
                // The loading dialog is shown before the scanner starts; its dismissal happens
                // when the result for REQUESTCODE_MESSAGE_SHORT comes back.
                if (mScanLoadingDialog == null) {
                    mScanLoadingDialog = new ProgressDialog(getActivity());
                    mScanLoadingDialog.setMessage("正在读取数据，请稍等...");
                }
                mScanLoadingDialog.show();
                if (Courier100Init.canScan) {
                    Intent intent_scan = new Intent(getActivity(), CaptureActivity_src.class);
                    startActivityForResult(intent_scan, REQUESTCODE_MESSAGE_SHORT);
                } else {
                    // When scanning is unavailable, the reason is worked out from storage state
                    // and from whether the three scanner data files exist and are non-empty.
                    String reason = "";
                    String dirPath1 = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/tesseract/tessdata";
                    File file1 = new File(dirPath1, "eng.traineddata");

                    String dirPath2 = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/tesseract/data";
                    File fileNM1 = new File(dirPath2, "trained_classifierNM1.xml");
                    File fileNM2 = new File(dirPath2, "trained_classifierNM2.xml");

                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)) {
                        reason = "无内存卡,请装入内存卡并重新启动程序";
                    } else if (!file1.exists() || file1.length() == 0 ||
                            !fileNM1.exists() || fileNM1.length() == 0 ||
                            !fileNM2.exists() || fileNM2.length() == 0) {
                        reason = "扫描必须文件复制失败,请尝试重新启动程序";
                    }

                    Toast.makeText(MyApplication.getInstance(), reason, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_change_message:
                Intent intent_change_model = new Intent(mParent, ActivityMessageTemplates.class);
                startActivityForResult(intent_change_model, request_code_change_model);
                break;
            case R.id.btn_seq:
                // Flips the shared numbering flag without touching the checkbox or the editor's
                // label display.
                showSeq = !showSeq;
                return;
        }
    }

    /**
     * Sending itself is deferred: the location request reports to mHandler, and handleMessage
     * calls sendMsgWithLocation. Without a network only an error toast is shown.
     */
    private void sendMessageAndRequestLocation(String message) {
        if (Util.checkNetwork(mParent)) {
            showLoadingDialog(message);
            MyLocationRequestForFragment.getInstance().requestLocation(mHandler);
        } else {
            Toast.makeText(mParent, R.string.error_no_network, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the request: a phones array with only valid cell numbers, each with seq =
     * firstPosition + list index. Skipped rows still use up an index, so seq matches the number on
     * screen; with firstPosition 3 and phones ["", n], n is sent with seq 4.
     */
    private void sendMsgWithLocation(double lat, double lng, long time) {
        JSONObject pm = new JSONObject();
        JSONArray jsonArr = new JSONArray();
        try {
            for (int i = 0; i < phones.size(); i++) {
                if (!StringUtils.isEmpty(phones.get(i)) && StringUtils.isCellPhone(phones.get(i))) {
                    JSONObject json = new JSONObject();
                    json.put("phone", phones.get(i));
                    json.put("seq", firstPosition + i);
                    jsonArr.put(json);
                }
            }
            // Coordinates and time are added only when both latitude and longitude are non-zero,
            // so a zero from either branch of the handler leaves all three out.
            if (lat != 0 && lng != 0) {
                pm.put("latitude", lat);
                pm.put("longitude", lng);
                pm.put("lt", time);
            }
            pm.put("setNumber", showSeq ? 1 : 0);
            pm.put("templateId", template.optLong("id"));
            pm.put("phones", jsonArr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The payload goes out under the action name sendsmsbytemplate2 through HttpParamsUtil and
        // is posted to Util.httpurl.
        HttpParams params = HttpParamsUtil.getHttpParams("sendsmsbytemplate2", pm);
        RxVolleyHttpHelper.post(Util.httpurl, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                dismissLoadingDialog();
                // Starts the status polling service, then stores every item of the reply's list in
                // the local history; that history is what showRedPoint checks for failures.
                PollingUtil.startPollingService(mParent, 150000, MyQueryMessageStateService.class, MyQueryMessageStateService.class.getName());

                //将发送成功的结果存入本地,过一段时间查询
                JSONArray list = json.optJSONArray("list");
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.optJSONObject(i);
                        DBHelper.saveSmsHistoryItem(mParent, item);
                    }
                }

                String tip;
                if (templateType == 0) {
                    tip = "短信已在后台发送";
                } else {
                    tip = "手机短信、手机QQ消息已在后台发送";
                }

                Toast.makeText(mParent, tip,
                        Toast.LENGTH_LONG).show();
                // After success the recipients are cleared, numbering goes back to 1 and the
                // footer field is emptied; notifyDataSetChanged also resets the footer number.
                phones.clear();
                firstPosition = 1;
                mAdapter.notifyDataSetChanged();
                et_phone.setText("");
                if (mHandler != null) {
                    // The quota is refreshed 6 seconds after the send instead of at once.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLeftSmsNum();
                        }
                    }, 6 * 1000);
                } else {
                    refreshLeftSmsNum();
                }
            }

            @Override
            public void is403() {
                // A 403 reply only closes the loading dialog; no toast is shown.
                dismissLoadingDialog();
            }

            @Override
            public void notSuc(String info) {
                dismissLoadingDialog();
                ToastUtil.show(mParent, "发送失败");
                ToggleLog.e("sendSms", info);
            }

        });
    }

    /**
     * Asks whether to send the edited text with the device SMS app. Yes opens it with every valid
     * number followed by a comma, for example smsto:A,B, with msg as sms_body. The dialog cannot
     * be cancelled, so one of the two buttons must be pressed.
     */
    private void sendLocalMessage(final String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mParent);
        builder.setMessage("修改后的内容未审核，无法发送，是否用手机短信发送?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String smsTo = "";
                for (int i = 0; i < phones.size(); i++) {
                    if (!StringUtils.isEmpty(phones.get(i)) && StringUtils.isCellPhone(phones.get(i))) {
                        smsTo += phones.get(i) + ",";
                    }
                }

                Uri smsToUri = Uri.parse("smsto:" + smsTo);
                Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                mIntent.putExtra("sms_body", msg);
                startActivity(mIntent);
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog updateDialog = builder.create();
        updateDialog.setCancelable(false);
        updateDialog.show();
    }

    private void initFoucusPosition() {
        // -1 matches no adapter position, so getView clears focus on every row.
        focusPosition = -1;
    }

    private void showInputDialog() {
        // Asks for the starting number, prefilled with firstPosition; inputRange limits the entry
        // to three characters. Text that is not an integer is ignored, and the keyboard is hidden
        // on both confirm and cancel.
        new MaterialDialog.Builder(mParent).title("输入").content("请输入序号")
                .inputType(8290)
                .inputRange(0, 3).positiveText(R.string.op_confirm)
                .negativeText(R.string.op_cancel)
                .input("当前开始序号", "" + firstPosition, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        try {
                            setAllPositionData(Integer.parseInt(input.toString()));
                        } catch (NumberFormatException e) {
                            // 非整数输入时不修改序号
                        }
                        EditText et = dialog.getInputEditText();
                        if (et != null) {
                            collapseSoftInputMethod(et);
                        }
                    }
                }).callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                EditText et = dialog.getInputEditText();
                if (et != null) {
                    collapseSoftInputMethod(et);
                }
            }
        })

                .show();
    }

    /**
     * A two-button confirm dialog; the caller's callback handles the positive button.
     */
    private void showConfirmDialog(String title, MaterialDialog.ButtonCallback call) {
        new MaterialDialog.Builder(mParent).content(title)
                .positiveText(R.string.op_confirm).negativeText(R.string.op_cancel).callback(call).show();
    }

    private void setAllPositionData(int position) {
        // Only a positive number replaces firstPosition, so entering 0 leaves the numbering as it
        // was. The footer edit icon stays visible only while there are no rows.
        if (position > 0) {
            firstPosition = position;
            mAdapter.notifyDataSetChanged();
        }
        if (phones.size() > 0) {
            image_edit.setVisibility(View.GONE);
        } else {
            image_edit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 监测手机是否重复
     *
     * @param postion
     * @param phone
     */
    private void setPhone(int postion, String phone, View v) {
        // Stores the edited number, then for a valid cell number lists the other rows holding the
        // same one. The toast gives their displayed numbers: with firstPosition 1 and a copy of
        // row 0 typed into row 1, the tip is "1", and the edited row shakes. Duplicates are
        // reported, not rejected.
        phones.set(postion, phone);
        if (StringUtils.isCellPhone(phone)) {
            List<Integer> result = getIdsForPhone(postion, phone);
            if (result.size() > 0) {
                String ssd = getSamePhoneTips(result);
                showToast(getString(R.string.toast_same_phone, ssd));
                doShakeAnimation(v);
            }
        }
    }

    /**
     * 监测手机是否重复
     *
     * @param phone
     */
    private void addPhones(List<String> phoneList, String phone) {
        // A single phone has its dashes removed before the duplicate check. shakeId is set to
        // phones.size(), the index the new row will have, so that row shakes the next time its
        // afterTextChanged runs. The number is added even when it is a duplicate.
        if (!StringUtils.isEmpty(phone)) {
            String phoneNumber = phone.replaceAll("-", "");
            List<Integer> result = getIdsForPhone(phoneNumber);
            if (result.size() > 0) {
                shakeId = phones.size();
                showToast(getResources().getString(R.string.toast_same_phone, getSamePhoneTips(result)));
            }
            phones.add(phoneNumber);
            mAdapter.notifyDataSetChanged();
        }
        // List entries are checked only against rows already present, not against each other, and
        // are added without removing dashes. shakeId = phones.size() + i is each duplicate's index
        // after addAll; the last duplicate in the list is the one kept.
        if (phoneList != null && phoneList.size() != 0) {
            String tips = "";
            for (int i = 0; i < phoneList.size(); i++) {
                List<Integer> result = getIdsForPhone(phoneList.get(i));
                if (result.size() > 0) {
                    tips += getSamePhoneTips(result) + ";";
                    shakeId = phones.size() + i;
                }
            }
            if (!StringUtils.isEmpty(tips)) {
                showToast(getResources().getString(R.string.toast_same_phone, tips));
            }
            phones.addAll(phoneList);
            mAdapter.notifyDataSetChanged();
        }
    }

    private String getSamePhoneTips(List<Integer> result) {
        // Turns row indexes into displayed numbers by adding firstPosition, joined by commas: [0,
        // 2] with firstPosition 1 gives "1,3". An empty or null list gives "".
        String data = "";
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                data += (result.get(i) + firstPosition) + ",";
            }
        }
        if (!StringUtils.isEmpty(data)) {
            data = data.substring(0, data.length() - 1);
        }
        return data;
    }

    private void addPhones(List<String> list) {
        addPhones(list, null);
    }

    private void addPhones(String phone) {
        addPhones(null, phone);

    }

    /**
     * 重复手机播放震动动画
     */
    private void doShakeAnimation(View view) {
        // Plays the shake on the given view and clears shakeId, so a row shakes once per duplicate
        // found.
        Animation shake = AnimationUtils.loadAnimation(mParent, R.anim.shake); //加载动画资源文件
        view.startAnimation(shake); //给组件播放动画效果
        shakeId = -1;
    }

    private void setFooterPositionNum() {
        // The footer shows the number the next row will get: two rows starting at 1 give 3.
        tv_postion.setText("" + (phones.size() + firstPosition));
        if (phones.size() > 0) {
            image_edit.setVisibility(View.GONE);
        } else {
            image_edit.setVisibility(View.VISIBLE);
        }
    }

    private class MyOnDismissCallback implements OnDismissCallback {
        @Override
        public void onDismiss(ListView listView, int[] reverseSortedPositions) {
            // The positions are list positions, headers included, so the header count is
            // subtracted; they arrive in reverse order, so removing the highest first keeps the
            // lower indexes valid.
            for (int position : reverseSortedPositions) {
                mAdapter.remove(position - listView.getHeaderViewsCount());
            }
        }
    }

    /**
     * Adapter over phones; each row gets a freshly inflated phone field whose watcher and
     * listeners write edits back into phones.
     */
    public class MyAdapter extends BaseAdapter {
        public String landName = null;
        LayoutInflater inflator = (LayoutInflater) mParent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public void notifyDataSetChanged() {
            // Every refresh also updates the footer number, so callers need not call
            // setFooterPositionNum themselves.
            super.notifyDataSetChanged();
            setFooterPositionNum();
        }

        public void remove(int position) {
            // Positions past the end are ignored. Removing row 0 raises firstPosition so the rows
            // that remain keep their numbers.
            if (position < phones.size()) {
                phones.remove(position);
                if (position == 0) {
                    firstPosition++;
                }
                notifyDataSetChanged();
            }
        }

        public MyAdapter() {
        }

        @Override
        public int getCount() {
            return phones == null ? 0 : phones.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the phone string; nothing here reads items through
            // getItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The holder is reused, but the phone field is inflated anew on every bind, so watchers
         * added in earlier binds leave with the old view and never fire for another row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHold vh = null;
            if (convertView == null) {
                vh = new ViewHold();
                convertView = inflator.inflate(R.layout.layout_add_phones, null);
                vh.rv_postion = (RelativeLayout) convertView.findViewById(R.id.rv_postion);
                vh.layout_item = (LinearLayout) convertView.findViewById(R.id.layout_item);
                vh.btn_delete = (ImageView) convertView.findViewById(R.id.btn_delete);

                vh.layout_et_phone = (LinearLayout) convertView.findViewById(R.id.layout_et_phone);

                vh.image_pick = (ImageView) convertView.findViewById(R.id.image_pick);

                vh.tv_position = (TextView) convertView.findViewById(R.id.tv_position);

                vh.image_ser_edit = (ImageView) convertView.findViewById(R.id.image_edit);

                convertView.setTag(vh);
            } else {
                vh = (ViewHold) convertView.getTag();
            }
            // 填充数据
            vh.image_ser_edit.setVisibility(View.GONE);
            // Only row 0 shows the edit icon and gets the listener that opens the start-number
            // dialog.
            if (position == 0) {
                vh.image_ser_edit.setVisibility(View.VISIBLE);
                vh.rv_postion.setOnClickListener(new SerNumOnClickListener());
            }
            vh.tv_position.setText("" + (firstPosition + position));
            vh.image_pick.setVisibility(View.GONE);
            vh.btn_delete.setVisibility(View.VISIBLE);
            View view = inflator.inflate(R.layout.layout_et_phone, null);
            vh.layout_et_phone.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            vh.layout_et_phone.addView(view, layoutParams);
            vh.et_phone = (PhoneEditText) view.findViewById(R.id.et_phone);
            // The tag carries the row position to MyTextWatcher.afterTextChanged, which uses it to
            // write back into phones.
            vh.et_phone.setTag(position);

            vh.et_phone.addTextChangedListener(new MyTextWatcher(vh));
            vh.et_phone.setOnFocusChangeListener(new MyFocusChangeListener(vh));

            String phone = phones.get(position);
            // The watcher is already attached when this text is set, so it runs now: it may add
            // dashes, and because the new field is not focused, the stripped number is stored
            // straight into phones.
            vh.et_phone.setText(phone);

            // Non-empty invalid numbers get the red border when the row is bound; empty and valid
            // ones get the white one.
            if (!StringUtils.isCellPhone(phone) && !StringUtils.isEmpty(phone)) {
                vh.layout_item.setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2);
            } else {
                vh.layout_item.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
            }

            // The touch listener records this row as focusPosition so focus returns to it after
            // the list refreshes.
            vh.et_phone.setOnTouchListener(new EditTextOnTouchListener(position));

            vh.btn_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    initFoucusPosition();
                    // The adapter position is turned into a list position by adding the header
                    // count; MyOnDismissCallback subtracts it again before removing the row.
                    mSelectedPositions.add(position + list_phones.getHeaderViewsCount());
                    animateDismissAdapter.animateDismiss(mSelectedPositions);
                    mSelectedPositions.clear();
                }
            });

            vh.image_pick.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    initFoucusPosition();
                    Intent intent = new Intent(mParent, MulSelectContactActivity.class);
                    intent.putExtra("select_type", 1);
                    startActivityForResult(intent, request_code_contact);
                }
            });

            // Focus follows focusPosition, so only the row last touched can keep focus across a
            // refresh.
            if (position == focusPosition) {
                vh.et_phone.requestFocus();
            } else {
                vh.et_phone.clearFocus();
            }
            return convertView;
        }

    }

    /**
     * Caches the views of one row layout; et_phone is replaced on every bind.
     */
    class ViewHold {
        RelativeLayout rv_postion;
        LinearLayout layout_item;
        LinearLayout layout_et_phone;
        ImageView btn_delete;
        ImageView image_pick;
        ImageView image_ser_edit;
        TextView tv_position;
        PhoneEditText et_phone;
    }

    /**
     * 定位集合中某一个元素
     *
     * @param phone
     * @return
     */

    int checkHasPhone(String phone) {
        // Searches from the end, so it returns the last index holding phone, or -1 when none does.
        int index = -1;
        for (int i = phones.size() - 1; i >= 0; i--) {
            if (phones.get(i).equals(phone)) {
                index = i;
                break;
            }
        }
        return index;
    }

    // 检测是否重复
    List<Integer> getIdsForPhone(String phone) {
        // Indexes of every row equal to phone, ascending; an empty list means no duplicate.
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < phones.size(); i++) {
            if (phones.get(i).equals(phone)) {
                list.add(i);
            }
        }
        return list;
    }

    // 检测是否重复,除了指定的坐标
    List<Integer> getIdsForPhone(int postion, String phone) {
        // Same as the one-argument form, but skips postion so a row is not reported as a duplicate
        // of itself.
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < phones.size(); i++) {
            if (postion == i) {
                continue;
            }
            if (phones.get(i).equals(phone)) {
                list.add(i);
            }
        }
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == request_code_contact) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                // The contact result is a JSON array string of objects with a phone field. Valid
                // numbers are added together, and invalid ones only raise a single toast after the
                // loop.
                if (bundle.containsKey("select_result")) {
                    String res = data.getStringExtra("select_result");
                    JSONArray arr;
                    try {
                        arr = new JSONArray(res);
                        if (arr != null) {
                            boolean hasNotValid = false;
                            List<String> dt = new ArrayList<String>();
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject json = arr.optJSONObject(i);
                                String phone = json.optString("phone");
                                if (StringUtils.isCellPhone(phone)) {
                                    dt.add(phone);
                                } else {
                                    hasNotValid = true;
                                }
                            }

                            addPhones(dt);
                            if (hasNotValid) {
                                showToast("手机号码不合法");
                            }
                            // Scrolls toward the last row once the new numbers are in.
                            list_phones.smoothScrollToPosition(phones.size() - 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        } else if (requestCode == request_code_change_model) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("model")) {// 有数据返回
                    String model = data.getStringExtra("model");
                    try {
                        JSONObject json = new JSONObject(model);
                        // The returned template replaces the current one, and its type decides
                        // which editor is shown.
                        template = json;
                        templateType = json.optInt("type");
                        final String sms = json.optString("sms");

                        initEtMessage(templateType);// 初始化

                        if (templateType == 1) { // 是qq模板
                            // Each tcontent line becomes one view. Splitting sms on commas with
                            // limit -1 keeps empty fields, so "x,,z" gives three values and each
                            // placeholder line still gets its own value.
                            final String[] details = json.optString("tcontent").split("\\n");// 每条发送的信息
                            final String[] contents = sms.split(",", -1);
                            if (details != null) {

                                // The counter here measures the first display line together with
                                // the sms text.
                                setMessageNum(details[0] + sms);

                                layout_qq_template_message.removeAllViews();
                                final int len = details.length;
                                mQQTemplateViewList = new SparseArray<QQTemplateView>(len);
                                for (int i = 0, j = 0; i < len; i++) {
                                    // 发送人手机号
                                    // 上午10:00:00,这是一条省略显示的短信，点击这里可以查看完整短信...
                                    // (有内容输入框)上午10:00:00,{{DATA}},这是一条省略显示的短信，点击这里可以查看完整短信...
                                    final boolean showEdit = details[i].contains("{{DATA}}");// 为true时显示输入框
                                    // Limit -1 keeps empty pieces, so items[0] is always the text
                                    // before the first placeholder (or the whole line when there
                                    // is none), and that text becomes the label.
                                    final String[] items = details[i].split("\\{\\{DATA\\}\\}", -1); // 此模板显示的内容，{{DATA}}表示需要添加数据的占位符
                                    final QQTemplateView qqtempView = new QQTemplateView(getActivity());

                                    // The first line gets a darker grey label and the last a
                                    // lighter one; lines in between keep the view's default color.
                                    if (i == 0) {
                                        qqtempView.setItemLabelColor(getResources().getColor(R.color.grey_666666));
                                    } else if (i == len - 1) {
                                        qqtempView.setItemLabelColor(getResources().getColor(R.color.grey_c6c6c6));
                                    }
                                    qqtempView.setItemLabel(items[0]);  //模板名称
                                    qqtempView.setVisiable(showEdit);

                                    if (showEdit) {
                                        qqtempView.setEditTextContent(contents[j]);
                                        j++;
                                    }

                                    layout_qq_template_message.addView(qqtempView, i);
                                    // Keys are the line indexes 0 to len-1 with no gaps, which the
                                    // send loop relies on when it reads get(i) for i below size().
                                    mQQTemplateViewList.append(i, qqtempView);
                                }
                            }
                        } else {
                            setEtMessage(json.optString("sms"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // When the template screen returns without OK and the editor still holds the
                // current template's text, the template is reloaded from the database by id and
                // its text set again. Edited text is left alone.
                String message = et_message.getText().toString().trim();
                if (!StringUtils.isEmpty(message)) {
                    if (template != null) {
                        if (message.equals(template.optString("sms"))) {// 用户没有更改内容
                            template = DBHelper.getSmsTemplate(mParent, template.optLong("id"));
                            if (template != null) {
                                setEtMessage(template.optString("sms"));
                            }
                        }
                    }
                }
            }
        } else if (requestCode == request_code_buy_center) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing extra keeps the old count, but both headers are rewritten either way.
                if (data.hasExtra("freeLeft")) {
                    freeLeft = data.getIntExtra("freeLeft", 0);
                }
                if (data.hasExtra("chargeLeft")) {
                    chargeLeft = data.getIntExtra("chargeLeft", 0);
                }
                tv_left_free_count.setText(freeLeft + "");
                tv_left_charge_count.setText(chargeLeft + "");
            }
        } else if (requestCode == request_code_message_protrol) {
            if (resultCode == Activity.RESULT_OK) {
                // The acceptance is stored before send is clicked again, so the next pass through
                // onClick goes past the protocol check.
                SharedPreferences.Editor editor = mParent.getSharedPreferences("app_params", Context.MODE_PRIVATE).edit();
                editor.putBoolean("message_protrol", true);
                editor.apply();
                btn_send.performClick();
            }
        } else if (requestCode == REQUESTCODE_MESSAGE_SHORT) {
            // The scan dialog is closed for every result, cancelled ones included.
            if (mScanLoadingDialog != null && mScanLoadingDialog.isShowing()) {
                mScanLoadingDialog.dismiss();
            }

            if (data == null) {
                return;
            }

            String[] datas = data.getStringArrayExtra("data");
            if (datas == null || datas.length == 0) {
                return;
            }

            // Scanned strings are added as they come, with no dash removal or duplicate check;
            // validity is checked later when rows are bound and when sending.
            for (int i = 0; i < datas.length; i++) {
                phones.add(datas[i]);
            }
            mAdapter.notifyDataSetChanged();
        }

        // The super call comes after every branch, even the ones that return early only in the
        // scanner case.
        super.onActivityResult(requestCode, resultCode, data);

    }

    class MyTextWatcher implements TextWatcher {
        private ViewHold mHolder;

        public MyTextWatcher(ViewHold holder) {
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Formats the text as 3-4-4 with dashes. A dash is kept only at source index 3 or 8,
            // and a dash is inserted before the fourth and ninth kept characters: "12345678901"
            // becomes "123-4567-8901".
            if (s != null && s.length() != 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i == 3 || i == 8 || s.charAt(i) != '-') {
                        sb.append(s.charAt(i));
                        if (sb.length() == 4 || sb.length() == 9) {
                            if (sb.charAt(sb.length() - 1) != '-') {
                                sb.insert(sb.length() - 1, '-');
                            }
                        }
                    }
                }
                // The text is reset only when formatting changed it; the setText re-enters this
                // method, finds the text unchanged, and stops. The cursor starts just after the
                // edit at start + 1.
                if (!sb.toString().equals(s.toString())) {
                    int index = start + 1;
                    char character = 0;
                    try {
                        character = sb.charAt(start);
                    } catch (Exception e) {
                    }
                    // When the character at start is now a dash, typing moves the cursor past it
                    // and deleting moves it back. Typing the fourth digit of "1234" with start 3
                    // gives "123-4" and a cursor at 5, after the 4. A character beyond the new
                    // text reads as 0 and is not a dash.
                    if (character == '-') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    mHolder.et_phone.setText(sb.toString());
                    mHolder.et_phone.setSelection(index);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Marks the row red when the text without dashes is not numeric, or is longer than 10
            // digits and not a valid cell number; the white border comes back only on focus loss.
            String phoneStr = s.toString();

            if (!StringUtils.isEmpty(phoneStr)) {
                String phoneNumber = phoneStr.replaceAll("-", "");
                if (!StringUtils.isNumber(phoneNumber)) {
                    mHolder.layout_item.setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2);
                } else {
                    if (phoneNumber.length() > 10 && !StringUtils.isCellPhone(phoneNumber)) {
                        mHolder.layout_item.setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2);
                    }
                }
            }

            // A focused row goes through setPhone for the duplicate check, while text set by
            // getView is stored without one. A tag beyond the end of phones means the row is no
            // longer backed by data, and its text is added through addPhones.
            int position = (Integer) mHolder.et_phone.getTag();
            if (position < phones.size()) {
                String phoneNumber = phoneStr.replaceAll("-", "");
                if (mHolder.et_phone.isFocused()) {
                    setPhone(position, phoneNumber, mHolder.layout_item);
                } else {
                    phones.set(position, phoneNumber);
                }
            } else {
                addPhones(phoneStr);
            }
            // The shake set up by addPhones runs here, when the row at shakeId next reports a text
            // change.
            if (position == shakeId) {
                doShakeAnimation(mHolder.layout_item);
            }
        }
    }

    class MyFocusChangeListener implements View.OnFocusChangeListener {
        private ViewHold mHolder;

        public MyFocusChangeListener(ViewHold holder) {
            mHolder = holder;
        }

        @SuppressLint("NewApi")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On focus loss the border is white for empty or valid text and red otherwise, judged
            // on the text as shown, dashes included.
            EditText et_phone = (EditText) v;
            String phoneStr = et_phone.getText().toString();
            if (!hasFocus) {
                if (!StringUtils.isEmpty(phoneStr)) {
                    if (StringUtils.isCellPhone(phoneStr)) {
                        mHolder.layout_item.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
                    } else {
                        mHolder.layout_item.setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2);
                    }
                } else {
                    mHolder.layout_item.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
                }

            } else {
                // On focus gain the field becomes focusText and the cursor moves to the end.
                focusText = mHolder.et_phone;
                mHolder.et_phone.setSelection(mHolder.et_phone.getText().toString().length());

            }
        }

    }

    class FooterEditPhoneFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Footer version of the row focus logic: the same border rules on focus loss, and
            // focusText on focus gain.
            EditText et_phone = (EditText) v;
            String phoneStr = et_phone.getText().toString();
            if (!hasFocus) {
                if (!StringUtils.isEmpty(phoneStr)) {
                    if (StringUtils.isCellPhone(phoneStr)) {
                        layout_footer_item.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
                    } else {
                        layout_footer_item.setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2);
                    }
                } else {
                    layout_footer_item.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
                }
            } else {
                focusText = et_phone;
            }
        }
    }

    class FooterEditPhoneTextChangeListenr implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Turns the footer red for non-numeric text, or for more than 10 digits that are not a
            // valid cell number.
            String phoneStr = s.toString();
            if (!StringUtils.isEmpty(phoneStr)) {
                if (!StringUtils.isNumber(phoneStr)) {
                    layout_footer_item.setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2);
                } else {
                    if (phoneStr.length() > 10 && !StringUtils.isCellPhone(phoneStr)) {
                        layout_footer_item.setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2);
                    }
                }
            }

            // A complete cell number moves into phones at once and the field is cleared; the
            // nested setText("") comes back here with empty text and does nothing.
            if (StringUtils.isCellPhone(phoneStr)) {
                addPhones(phoneStr);
                et_phone.setText("");
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    class EditTextOnTouchListener implements View.OnTouchListener {
        int pos = -1;

        public EditTextOnTouchListener(int position) {
            pos = position;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the touch to the field as usual; only the row position is
            // recorded, on touch-up.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                focusPosition = pos;
            }
            return false;
        }

    }

    class SerNumOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Hides the keyboard of the last focused phone field, or of the footer field when none
            // has been focused, then opens the start-number dialog 300 ms later through mHandler.
            if (focusText != null) {
                focusText.clearFocus();
                collapseSoftInputMethod(focusText);
            } else {
                collapseSoftInputMethod(et_phone);
            }
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showInputDialog();
                    }
                }, 300);
            }
        }

    }

    /**
     * 获取短信模板
     *
     */
    private class GetTemplateTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            // Syncs the templates, reads them from the database, and marks the first one with
            // isSelected 1; the result is null when there are no templates.
            Util.synSmsTemplate();
            JSONObject tem = null;
            List<JSONObject> tems = DBHelper.getAllSmsTemplate(mParent);
            if (tems.size() > 0) {
                try {
                    tem = tems.get(0);
                    tem.put("isSelected", 1);
                    DBHelper.updateSmsTemplate(mParent, tem);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            return tem;
        }

        @Override
        protected void onPostExecute(JSONObject tem) {
            // The result is dropped once the fragment is detached; otherwise the first template
            // becomes current and its sms fills the editor.
            if (getActivity() != null) {
                if (tem != null) {
                    template = tem;
                    initEtMessage(template.optInt("type"));

                    setEtMessage(tem.optString("sms"));
                }
            }
        }
    }

    /**
     * 同步短信记录
     *
     */
    private class GetSmsHistoryTask extends AsyncTask<Void, Void, List<JSONObject>> {

        /**
         * Sets a first-run flag for each courier id; history is synced only while the flag is
         * absent or true. The flag is then set false whether or not the sync ran, and nothing
         * reaches the UI.
         */
        @Override
        protected List<JSONObject> doInBackground(Void... params) {
            SharedPreferences sh = MyApplication.getInstance().getSharedPreferences("app_params", Context.MODE_PRIVATE);
            String key = "first_run_" + LoginData.getInstance().getLoginData().getCourierId();
            boolean first = sh.getBoolean(key, true);
            if (first) {
                Util.sysnMessageHistory();
            }
            SharedPreferences.Editor editor = sh.edit();
            editor.putBoolean(key, false);
            editor.apply();

            return null;
        }
    }

    /**
     * 获取短信剩余数量
     *
     */
    private class GetSmsLeftTask extends AsyncTask<Void, Void, JSONObject> {
        /**
         * Calls the smsleft action with an empty body on a background thread; on success it stores
         * monthfreeleft and normalleft and shows them, and on failure the previous counts stay.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject pm = new JSONObject();
            return Util.callApi(Util.httpurl, "smsleft", pm);
        }

        @Override
        protected void onPostExecute(JSONObject result) {

            if (Util.isSuccess(result)) {
                freeLeft = result.optInt("monthfreeleft");
                chargeLeft = result.optInt("normalleft");
                tv_left_free_count.setText(String.valueOf(freeLeft));
                tv_left_charge_count.setText(String.valueOf(chargeLeft));
            }
        }
    }
}
