/*
 * Runs a screen for sending template text messages to a list of phone numbers, each shown with a
 * sequence number. Numbers come from typing, voice input, a scan activity or a contact picker.
 * They are held in the shared phones list, and firstPosition sets the number shown on the first
 * row. A send checks that the protocol was accepted and validates numbers and text, then either
 * requests a location and posts the batch to the server, or hands an edited text to the phone's
 * own messaging app. Background tasks sync templates and history and fetch the remaining message
 * balance. Activity results feed phones, the template and the balance back into the same fields.
 */
package com.eltara.courier.sms;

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
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.haarman.listviewanimations.itemmanipulation.AnimateDismissAdapter;
import com.haarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.customwidget.LabelEditText;
import com.dornemex.mylibrary.customwidget.PhoneEditText;
import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.ContextUtils;
import com.dornemex.mylibrary.util.PollingUtil;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.application.MyApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.Courier100Init;
import com.eltara.courier.R;
import com.eltara.courier.net.HttpParamsUtil;
import com.eltara.courier.service.MyQueryMessageStateService;
import com.eltara.courier.ui.ActivityMessageProtocol;
import com.eltara.courier.ui.ActivityMessageTemplates;
import com.eltara.courier.ui.template.MyFragment;
import com.eltara.courier.voice_re.PhoneRecognizerListener;
import com.eltara.courier.voice_re.VoiceReHelper;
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

public class FragmentMessage extends MyFragment implements
        View.OnClickListener {

    private ListView listView;
    /**
     * Template chosen for sending: its "sms" text is compared with the edited message to choose
     * server or local sending, and its "id" goes into the server request. It stays null until a
     * template is loaded or picked.
     */
    private JSONObject template = null;
    private MyAdapter mAdapter;
    private TextView btn_send, btnSmsCharge;
    private ImageView image_edit;
    private TextView tv_postion;
    private RelativeLayout rv_notice, rv_postion;
    private TextView tv_notice_num;
    private LinearLayout layout_footer_item;
    private PhoneEditText et_phone;
    private LabelEditText et_message;
    private LinearLayout layout_message;
    private TextView tv_message_num;
    CheckBox btn_seq;

    /**
     * Data index of the row the user last touched, or -1. getView requests focus only on the row
     * at this index, so a touched row keeps focus when the list is redrawn.
     */
    private int focusPosition = -1;
    /**
     * Sequence number shown on the row at index 0; row i shows firstPosition + i. It is only
     * changed to a positive value, and it goes back to 1 after a successful send.
     */
    private int firstPosition = 1;

    private int freeLeft;//包月免费剩余短信条数
    private int chargeLeft;//按条计费剩余短信条数


    /**
     * Phone field that last gained focus, in a row or in the footer; clicks use it to clear focus
     * and hide the keyboard.
     */
    private EditText focusText = null;
    /**
     * Type of the last template picked in the templates screen. A send reads the message field
     * only while this is 0; any other value leaves the message null, so the send stops at the
     * template check.
     */
    private int templateType = 0;
    private static final int request_code_contact = 101;
    private static final int request_code_change_model = 102;
    private static final int request_code_message_protrol = 103;
    private static final int request_code_buy_center = 104;

    /**
     * Wraps mAdapter so that a deleted row is animated out before MyOnDismissCallback removes its
     * number from phones.
     */
    private AnimateDismissAdapter<String> animateDismissAdapter;

    /**
     * Created in onCreate on the thread that runs it, so location results and delayed runnables
     * are handled on that thread.
     */
    public Handler mHandler;
    private ProgressDialog mScanLoadingDialog;

    /**
     * Static, so the choice is shared by every instance and outlives a recreated fragment in the
     * same process; it is sent as "setNumber".
     */
    private static boolean showSeq = true;
    /**
     * Data index of a duplicate row that should shake when its text watcher next runs, or -1;
     * doShakeAnimation resets it.
     */
    private static int shakeId = -1;
    /**
     * Phone numbers in row order, without dashes; empty strings stand for blank rows. The adapter,
     * validation, sending and duplicate checks all read this one list.
     */
    private List<String> phones;
    /**
     * Scratch list handed to animateDismiss; it is filled with one list position and cleared
     * straight after each delete.
     */
    private List<Integer> mSelectedPositions;
    private PhoneRecognizerListener phoneRecognizerListener;


    private final int REQUESTCODE_MESSAGE_SHORT = 12;


    /**
     * Sets up the phone lists and the handler before onCreateView, which binds the adapter to
     * phones.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        phones = new ArrayList<>();
        mSelectedPositions = new ArrayList<>();
        // Receives the location callback that sendMessageAndRequestLocation asks for; success and
        // failure both end in a send, so a failed fix never blocks the messages.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                switch (what) {
                    case 115:// 定位成功
                        LocationPojo locationPojo = null;

                        try {
                            locationPojo = (LocationPojo) msg.obj;
                        } catch (Exception e) {

                        }
                        // With no location object inside the result, zeros are sent, and
                        // sendMsgWithLocation then leaves coordinates out of the request.
                        if (locationPojo.getBdLocation() != null)
                            sendMsgWithLocation(locationPojo.getBdLocation().getLatitude(), locationPojo.getBdLocation().getLongitude(), locationPojo.getTime());
                        else
                            sendMsgWithLocation(0.0d, 0.0d, 0);
                        break;
                    case 116: {// 定位失败
                        sendMsgWithLocation(0.0d, 0.0d, 0);
                        break;
                    }

                    default:
                        break;
                }
            }

        };
    }

    /**
     * Label bar shown over the list once the header views have scrolled away.
     */
    private View labelView = null;

    /**
     * Builds the list with three header views, in this order: template message box, scan and voice
     * buttons, then the input row for a new number. Data rows come after them, so
     * getHeaderViewsCount is 3 and list positions are data index plus 3.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_short_message,
                container, false);

        labelView = view.findViewById(R.id.lv_label);
        listView = (ListView) view.findViewById(R.id.lv_phones);
        LayoutInflater inflator = (LayoutInflater) mParent
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Holds the scan and voice input buttons; both are routed to onClick.
        View header1 = inflater.inflate(R.layout.layout_message_contact_label,
                null);
        LinearLayout ll_scan_phone = (LinearLayout) header1
                .findViewById(R.id.ll_scan_phone);
        LinearLayout ll_voice_input = (LinearLayout) header1
                .findViewById(R.id.ll_voice_input);

        ll_scan_phone.setOnClickListener(this);
        ll_voice_input.setOnClickListener(this);


        View header = inflater.inflate(R.layout.layout_message_model, null);
        btn_send = (TextView) header.findViewById(R.id.tv_send_sms);
        btn_send.setOnClickListener(this);

        btnSmsCharge = (TextView) header.findViewById(R.id.btn_sms_charge);
        btnSmsCharge.setOnClickListener(this);

        // Uses the same layout as a data row. Its position box opens the start-number dialog only
        // while no phones exist, and its number shows the number the next phone will take.
        View footer = inflator.inflate(R.layout.layout_add_phones, null);

        rv_postion = (RelativeLayout) footer.findViewById(R.id.rv_postion);
        rv_postion.setOnClickListener(this);
        image_edit = (ImageView) footer.findViewById(R.id.image_edit);
        tv_postion = (TextView) footer.findViewById(R.id.tv_position);
        layout_footer_item = (LinearLayout) footer
                .findViewById(R.id.layout_item);

        // The phone field is inflated apart and put into the footer's container; text is watched
        // by FooterEditPhoneTextChangeListenr, not MyTextWatcher.
        View view_phone = inflator.inflate(R.layout.layout_et_phone, null);
        LinearLayout layout_phone = (LinearLayout) footer
                .findViewById(R.id.layout_et_phone);
        layout_phone.removeAllViews();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_phone.addView(view_phone, layoutParams);

        et_phone = (PhoneEditText) view_phone.findViewById(R.id.et_phone);
        et_phone.addTextChangedListener(new FooterEditPhoneTextChangeListenr());
        et_phone.setOnFocusChangeListener(new FooterEditPhoneFocusChangeListener());

        layout_message = (LinearLayout) header.findViewById(R.id.layout_message);
        et_message = (LabelEditText) header.findViewById(R.id.et_message);
        et_message.setShowLabel(false);
        btn_seq = (CheckBox) header.findViewById(R.id.btn_seq);

        // Keeps the label on the message field and the static showSeq in step with the checkbox,
        // so the request's "setNumber" follows what the user sees.
        btn_seq.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {// 显示编号
                    et_message.setShowLabel(true);
                    buttonView.setText("隐藏编号");
                    showSeq = true;
                } else {// 隐藏编号

                    et_message.setShowLabel(false);
                    buttonView.setText("显示编号");
                    showSeq = false;
                }

            }
        });
        tv_message_num = (TextView) header.findViewById(R.id.tv_num);

        et_message.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // When labels are shown and the text is shorter than the label prefix (the user
                // deleted into it), init is called on the field again.
                if (et_message.showLabel
                        && s.toString().length() < LabelEditText.prex.length()) {
                    et_message.init();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setMessageNum(s);
            }
        });

        TextView btn_model = (TextView) header.findViewById(R.id.btn_change_message);
        btn_model.setOnClickListener(this);

        // Adding order sets the header positions 0, 1 and 2 that the scroll listener and the
        // delete offset depend on.
        listView.addHeaderView(header);
        listView.addHeaderView(header1);
        listView.addHeaderView(footer);
        listView.setHeaderDividersEnabled(false);

        rv_notice = (RelativeLayout) view.findViewById(R.id.rv_notifcation);
        rv_notice.setOnClickListener(this);
        tv_notice_num = (TextView) view.findViewById(R.id.tv_msg_num);

        mAdapter = new MyAdapter();
        animateDismissAdapter = new AnimateDismissAdapter<String>(mAdapter, new MyOnDismissCallback());
        animateDismissAdapter.setListView(listView);
        listView.setAdapter(animateDismissAdapter);
        layout_message.setFocusable(true);
        layout_message.setFocusableInTouchMode(true);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // firstVisibleItem counts header views too, so the label appears once the first
                // two headers (message box and scan/voice row) are off screen.
                if (firstVisibleItem >= 2)
                    labelView.setVisibility(View.VISIBLE);
                else
                    labelView.setVisibility(View.GONE);
            }
        });
        // Shows the first number before any phone exists; with an empty list and firstPosition 1
        // it shows 1.
        setFooterPositionNum();
        // History sync and template loading need the network; with none, the message box stays
        // empty until a template is chosen.
        if (Util.checkNetwork(mParent)) {
            new GetSmsHistoryTask().execute();
            new GetTemplateTask().execute();
        }
        return view;
    }


    /**
     * 设置编辑框字数
     *
     * @param s
     */
    private void setMessageNum(CharSequence s) {
        // Counts trimmed characters and shows them against a 70 limit, coloring only the count
        // digits: text of length 85 shows "字：85/70" with 85 in the warning color, length 40 uses
        // the primary color.
        int num;
        if (StringUtils.isEmpty(s.toString().trim())) {
            num = 0;
        } else {
            num = s.toString().trim().length();
        }
        String content = "字：" + num + "/70";
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        // The count is the first digits in the label, so indexOf finds it right after the prefix:
        // for 7 the label is "字：7/70" and the span covers index 2 to 3.
        int start = content.indexOf(String.valueOf(num));
        int end = start + String.valueOf(num).length();
        if (num > 70) {
            sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_action)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv_message_num.setText(sb);
    }

    /**
     * Sets the text and then calls init on the field, the same call the watcher makes when labels
     * are on and the text is shorter than the label prefix.
     */
    private void setEtMessage(String text) {
        et_message.setText(text);
        et_message.init();
    }

    /**
     * Only type 0 makes the sequence checkbox and the message field visible; other types leave
     * visibility as it was.
     */
    private void initEtMessage(int type) {
        if (type == 0) {
            btn_seq.setVisibility(View.VISIBLE);
            et_message.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新剩余短信条数
     */
    private void refreshLeftSmsNum() {
        // Skipped without network, so the balance label keeps its last value.
        if (Util.checkNetwork(mParent))
            new GetSmsLeftTask().execute();
    }

    /**
     * Syncs templates, then loads them from the database on the background thread and marks the
     * first one as selected. Back on the main thread it fills the message box only while the
     * fragment is still attached.
     */
    private class GetTemplateTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {

            Util.synSmsTemplate();
            JSONObject tem = null;
            List<JSONObject> tems = DBHelper.getAllSmsTemplate(mParent);
            // With no templates, null is returned and onPostExecute leaves template unset, so a
            // send will ask the user to choose one.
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
            // A null activity means the fragment was detached while the task ran; touching views
            // then would fail, so the result is dropped.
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
     * 获取短信提供商发送短信记录
     */
    private class GetSmsHistoryTask extends AsyncTask<Void, Void, List<JSONObject>> {


        /**
         * Syncs message history only on the first run for the logged-in courier, tracked by a
         * "first_run_" plus courier id flag in the "app_params" preferences. The flag is cleared
         * every time, so later runs skip the sync. The result is always null and no onPostExecute
         * is defined.
         */
        @Override
        protected List<JSONObject> doInBackground(Void... params) {
            SharedPreferences sh = MyApplication.getInstance().getSharedPreferences("app_params", Context.MODE_PRIVATE);
            String key = "first_run_" + LoginData.getInstance().getLoginData().getCourierId();
            boolean first = sh.getBoolean(key, true);
            if (first) {
                Util.sysnMessageHistory();
            }
            // The flag is cleared even when the sync ran with errors, so the sync is tried once
            // per courier.
            SharedPreferences.Editor editor = sh.edit();
            editor.putBoolean(key, false);
            editor.apply();
            return null;
        }
    }

    /**
     * Fetches the "smsleft" balance off the main thread and shows the sum of the free and charged
     * counts on the charge button; freeLeft and chargeLeft are kept for the charge screen.
     */
    private class GetSmsLeftTask extends AsyncTask<Void, Void, JSONObject> {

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
            // On a failed call the button text and both counters keep their old values.
            if (Util.isSuccess(result)) {
                freeLeft = result.optInt("monthfreeleft");
                chargeLeft = result.optInt("normalleft");
                SpannableStringBuilder builder = getSpannableStringBuilder("剩余短信" + (freeLeft + chargeLeft) + "条，去充值>>", "去充值>>", R.color.blue_kuaidi100);
                btnSmsCharge.setText(builder);
            }
        }
    }

    /**
     * 将部分字符串使用制定颜色进行设置
     *
     * @param text    待设置字符串
     * @param keyword 进行单独设置的字符串
     * @param colorId 颜色id R.color.xxx
     * @return
     */
    @NonNull
    private SpannableStringBuilder getSpannableStringBuilder(@NonNull String text, @NonNull String keyword, @ColorRes int colorId) {
        // Colors the first occurrence of keyword inside text; if keyword is absent the text comes
        // back with no span. Example: text "剩余短信12条，去充值>>" with keyword "去充值>>" colors only the
        // trailing link text.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = text.indexOf(keyword);
        if (start != -1) {
            int end = start + keyword.length();
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ContextUtils.getContext(), colorId)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 是否显示消息中心红点
     */
    void showRedPoint() {
        // Any failed item in the local history shows the badge on the message-center entry; it is
        // checked on each resume, so returning from that screen updates it.
        List<JSONObject> failItem = DBHelper.getSmsHistoryFailItem(mParent);
        if (failItem.size() > 0) {
            tv_notice_num.setVisibility(View.VISIBLE);
        } else {
            tv_notice_num.setVisibility(View.GONE);
        }
    }

    /**
     * Re-checks the failure badge and the balance each time the screen returns, for example after
     * the charge or message-center screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        showRedPoint();
        refreshLeftSmsNum();
    }

    /**
     * 收起软键盘
     */
    public void collapseSoftInputMethod(EditText et) {
        // Hides the keyboard using the field's window token.
        InputMethodManager imm = (InputMethodManager) mParent.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * Every click first drops focus and the keyboard from the message box and the last focused
     * phone field, and resets focusPosition, so a redraw after the click does not pull focus back
     * into a row.
     */
    public void onClick(View v) {
        if (et_message.hasFocus()) {
            collapseSoftInputMethod(et_message);
            et_message.clearFocus();
        }
        if (focusText != null && focusText.hasFocus()) {
            collapseSoftInputMethod(focusText);
            focusText.clearFocus();
        }
        // Giving focus to the clicked view takes it from any edit field that still held it.
        v.requestFocus();
        initFoucusPosition();
        switch (v.getId()) {
            case R.id.btn_add:
                // Adds an empty entry that shows as a blank row; the sending code skips empty
                // entries.
                phones.add("");
                mAdapter.notifyDataSetChanged();
                listView.setSelection(listView.getBottom());
                break;
            case R.id.btn_change_message://切换短信模板
                Intent intent = new Intent(mParent, ActivityMessageTemplates.class);
                startActivityForResult(intent, request_code_change_model);
                break;
            case R.id.btn_seq:
                showSeq = !showSeq;
                break;
            case R.id.btn_sms_charge://短信充值
                // Passes the current counts to the charge screen; new counts come back through
                // onActivityResult with request_code_buy_center.
                intent = new Intent(mParent, ActivityMessageContainer.class);
                intent.putExtra("freeLeft", freeLeft);
                intent.putExtra("chargeLeft", chargeLeft);
                startActivityForResult(intent, request_code_buy_center);
                break;
            case R.id.ll_scan_phone://扫描快递单
                // The progress dialog is created once and reused; it is dismissed when the scan
                // result comes back.
                if (mScanLoadingDialog == null) {
                    mScanLoadingDialog = new ProgressDialog(getActivity());
                    mScanLoadingDialog.setMessage("正在读取数据，请稍等...");
                }
                mScanLoadingDialog.show();
                // When the scan activity cannot run, the checks below pick a message from the
                // storage state and from the presence and size of the required data files.
                if (Courier100Init.canScan) {
                    Intent startScreenCaptureIntent = new Intent(getActivity(), CaptureActivity_src.class);
                    startActivityForResult(startScreenCaptureIntent, REQUESTCODE_MESSAGE_SHORT);
                } else {
                    String reason = "";
                    String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + File.separator + "tesseract/tessdata";
                    File file = new File(dirPath, "eng.traineddata");
                    String dirPath_ = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + File.separator + "tesseract/data";
                    File fileNM1 = new File(dirPath_, "trained_classifierNM1.xml");
                    File fileNM2 = new File(dirPath_, "trained_classifierNM2.xml");
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)) {
                        reason = "无内存卡,请装入内存卡并重新启动程序";
                    } else if (!file.exists() || file.length() == 0 || !fileNM1.exists() || fileNM1.length() == 0 || !fileNM2.exists() || fileNM2.length() == 0) {
                        reason = "扫描必须文件复制失败,请尝试重新启动程序";
                    }
                    ToastUtil.show(reason);
                }

                break;
            // A recognized result is put into the footer phone field, where its text watcher adds
            // it to the list once it is a valid cell number.
            case R.id.ll_voice_input:
                //语音输入
                phoneRecognizerListener = new PhoneRecognizerListener() {
                    @Override
                    public void onRecognize(String result) {
                        et_phone.setText(result);
                    }
                };
                //vr_voice_input:语音输入（0）
                VoiceReHelper.start(phoneRecognizerListener, 0);
                break;
            case R.id.rv_notifcation://消息中心
                intent = new Intent(mParent, ActivitySMSCenter.class);
                startActivity(intent);
                break;
            case R.id.rv_postion://起始序号
                // The footer's number box sets the start number only while the list is empty; rows
                // then use SerNumOnClickListener.
                if (phones.size() == 0)
                    showInputDialog();
                break;
            case R.id.tv_send_sms:
                // The protocol must be accepted once. If it is not, the protocol screen opens, and
                // on RESULT_OK onActivityResult stores the flag and clicks send again.
                SharedPreferences sh = mParent.getSharedPreferences("app_params", Context.MODE_PRIVATE);
                boolean protrol = sh.getBoolean("message_protrol", false);
                if (!protrol) {
                    intent = new Intent(mParent, ActivityMessageProtocol.class);
                    startActivityForResult(intent, request_code_message_protrol);
                } else {
                    //先处理短信号码合法性；
                    //再处理短信内容的合法性
                    //检测是否有网，无网在下一步中提示
                    if (phones.isEmpty()) {
                        // Checks run in order: some phones exist, a template and non-empty text
                        // exist, then valid numbers and length when the text is the unchanged
                        // template.
                        ToastUtil.show("请输入正确的手机号码");
                        return;
                    }
                    String message = null;
                    // Only template type 0 reads the message field; any other type keeps message
                    // null and stops at the next check.
                    if (templateType == 0)
                        message = et_message.getText().toString().trim();
                    // This check also guards the equals call below, which would fail on a null
                    // message.
                    if (template == null || StringUtils.isEmpty(message)) {
                        ToastUtil.show("请选择短信模板");
                        return;
                    }
                    // Unchanged template text goes through the server. Edited text is offered to
                    // the phone's own messaging app, since only template text is sent by the
                    // server.
                    if (message.equals(template.optString("sms"))) {
                        //1.验证号码是否正确（合法数字+填入号码）
                        int rightNum = 0;
                        // A non-empty invalid number shows a toast and scrolls but does not end
                        // the loop; if at least one valid number exists sending goes on, and
                        // sendMsgWithLocation leaves invalid and empty entries out.
                        for (int i = 0; i < phones.size(); i++) {
                            String phone = phones.get(i);
                            if (!StringUtils.isEmpty(phone) && !StringUtils.isCellPhone(phone)) {
                                ToastUtil.show("手机号码错误，请修改");
                                listView.setSelection(i);//定位到错误手机号码的item上面
                            } else if (!StringUtils.isEmpty(phone) && StringUtils.isCellPhone(phone))
                                rightNum++;
                        }
                        if (rightNum == 0) {
                            ToastUtil.show("请输入正确的手机号码");
                            return;
                        }
                        //2.判定字数是否超过70字
                        int messagePage = message.length() / 70;
                        // Rounds up to whole 70-character parts: length 150 gives 150 / 70 = 2
                        // with remainder 10, so 3 parts; length 70 gives exactly 1 part and no
                        // prompt.
                        if (message.length() % 70 != 0)
                            messagePage++;
                        // Text longer than one part needs confirmation; the send runs only from
                        // the dialog's positive button.
                        if (messagePage > 1) {
                            showConfirmDialog("字数超过70字，本条将按" + messagePage + "条收费", new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    sendMessageAndRequestLocation("正在发送短信...");
                                }
                            });
                            return;
                        }
                        sendMessageAndRequestLocation("正在发送短信...");
                    } else {//修改了模板
                        // Edited text is not sent through the server; the user is asked whether to
                        // use the phone's own messaging app instead.
                        sendLocalMessage(message);
                    }

                }

                break;

            default:
                break;
        }
    }

    /**
     * 发送短信前先定位
     */
    private void sendMessageAndRequestLocation(String toastMessage) {
        // Without network nothing is sent and no location is requested. With network, the loading
        // dialog stays up until the server callback dismisses it.
        if (Util.checkNetwork(mParent)) {
            showLoadingDialog(toastMessage);
            MyLocationRequestForFragment requestForFragment = MyLocationRequestForFragment.getInstance();
            requestForFragment.requestLocation(mHandler);

        } else {
            ToastUtil.show(R.string.error_no_network);
        }
    }

    /**
     * Builds the batch from phones and the current template and posts it. On success it stores the
     * returned history items, starts polling for message state, resets the list and refreshes the
     * balance.
     */
    private void sendMsgWithLocation(double latitude, double longitude, long locateTime) {

        JSONObject pm = new JSONObject();
        final JSONArray jsonArr = new JSONArray();
        try {
            // Only non-empty valid cell numbers are sent, but each keeps the number of its row:
            // phones ["", "138…", "bad"] with firstPosition 5 sends a single entry with seq 6.
            for (int i = 0; i < phones.size(); i++) {
                if (!StringUtils.isEmpty(phones.get(i))
                        && StringUtils.isCellPhone(phones.get(i))) {
                    JSONObject json = new JSONObject();
                    json.put("phone", phones.get(i));
                    // Uses the row index i, not the count of entries sent, so numbers on the
                    // recipient side match those on screen.
                    json.put("seq", firstPosition + i);
                    jsonArr.put(json);
                }
            }
            // Zero stands for no fix here, so coordinates and time are sent only when both
            // latitude and longitude are non-zero.
            if (latitude != 0 && longitude != 0) {
                pm.put("latitude", latitude);
                pm.put("longitude", longitude);
                pm.put("lt", locateTime);
            }
            // Tells the server whether the sequence number is included, following the checkbox
            // through the static showSeq.
            pm.put("setNumber", showSeq ? 1 : 0);
            pm.put("templateId", template.optLong("id"));
            pm.put("phones", jsonArr);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // An exception while building pm is only printed, and the request is still posted with
        // whatever fields were set.
        HttpParams body = HttpParamsUtil.getHttpParams("sendsmsbytemplate2", pm);
        RxVolleyHttpHelper.post(Util.httpurl, body, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject result) {
                dismissLoadingDialog();
                // Starts the polling service that queries message state after a send.
                PollingUtil.startPollingService(mParent, 150000,
                        MyQueryMessageStateService.class,
                        "com.eltara.courier.service.MyQueryMessageStateService");
                JSONArray list = result.optJSONArray("list");
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject json = list.optJSONObject(i);
                        DBHelper.saveSmsHistoryItem(mParent, json);
                    }
                }
                ToastUtil.show("短信已在后台发送");
                // Clears the batch and puts numbering back to 1; notifyDataSetChanged also resets
                // the footer number.
                phones.clear();
                firstPosition = 1;
                mAdapter.notifyDataSetChanged();
                et_phone.setText("");
                // The balance is refreshed after a 6000 ms delay, or right away without a handler.
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FragmentMessage.this.refreshLeftSmsNum();
                        }
                    }, 6000);
                } else {
                    refreshLeftSmsNum();
                }
            }

            @Override
            public void is403() {
                dismissLoadingDialog();
            }

            @Override
            public void notSuc(String errorNo) {
                dismissLoadingDialog();
                ToastUtil.show(mParent, "发送失败");
                ToggleLog.e("sendSms", errorNo);
            }
        });
    }

    /**
     * 使用手机短信发送
     *
     * @param msg
     */
    private void sendLocalMessage(final String msg) {
        // Asks before leaving the app, and on yes opens a messaging app addressed to every valid
        // number with the edited text as body.
        AlertDialog.Builder builder = new AlertDialog.Builder(mParent);
        builder.setMessage("修改后的内容未审核，无法发送，是否用手机短信发送?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String smsTo = "";
                // Joins valid numbers with commas after each one, so two numbers give
                // "smsto:a,b,".
                for (int i = 0; i < phones.size(); i++) {
                    if (!StringUtils.isEmpty(phones.get(i)) && StringUtils.isCellPhone(phones.get(i)))
                        smsTo += phones.get(i) + ",";
                }
                Uri smsToUri = Uri.parse("smsto:" + smsTo);
                Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
                mIntent.putExtra("sms_body", msg);
                startActivity(mIntent);
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog updateDialog = builder.create();
        // Not cancelable, so the dialog can be closed only through yes or no.
        updateDialog.setCancelable(false);
        updateDialog.show();
    }

    private void initFoucusPosition() {
        // -1 matches no row, so getView clears focus on every row.
        focusPosition = -1;
    }

    private void showInputDialog() {
        // Asks for a new start number of at most three characters, prefilled with the current one.
        // The input may not be empty; any number is passed to setAllPositionData, and the keyboard
        // is hidden on either button.
        new MaterialDialog.Builder(mParent)
                .title("输入")
                .content("请输入序号")
                .inputType(8290)
                .inputRange(0, 3)
                .positiveText(R.string.op_confirm)
                .negativeText(R.string.op_cancel)
                .input("当前开始序号", firstPosition + "", false, new MaterialDialog.InputCallback() {

                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        try {
                            // Text that is not an integer is ignored; zero or negative values are
                            // dropped inside setAllPositionData.
                            setAllPositionData(Integer.parseInt(input.toString()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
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
        }).show();
    }

    /**
     * Runs call on the dialog buttons; here only the positive button does anything.
     */
    private void showConfirmDialog(String title, MaterialDialog.ButtonCallback call) {
        new MaterialDialog.Builder(mParent)
                .content(title)
                .positiveText(R.string.op_confirm)
                .negativeText(R.string.op_cancel)
                .callback(call).show();
    }

    /**
     * Only positive numbers are accepted; zero keeps the old start. The edit hint is hidden
     * whenever at least one phone exists.
     */
    private void setAllPositionData(int num) {
        if (num > 0) {
            firstPosition = num;
            mAdapter.notifyDataSetChanged();
        }

        if (phones.size() > 0)
            image_edit.setVisibility(View.GONE);
        else
            image_edit.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the edited number at its row and, if it is a valid cell number that also appears on
     * other rows, names those rows by their shown numbers and shakes this row.
     */
    private void setPhone(int postion, String phone, View v) {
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
     * Appends one number (dashes removed) and/or a list, warning about duplicates without
     * rejecting them. A duplicate sets shakeId to the index the new entry will take, so its row
     * shakes when its text watcher next runs.
     */
    private void addPhones(List<String> phoneList, String phone) {
        if (!StringUtils.isEmpty(phone)) {
            // Dashes are removed before the duplicate check, so "138-1234-5678" matches a stored
            // "13812345678".
            String phoneNumber = phone.replaceAll("-", "");
            List<Integer> result = getIdsForPhone(phoneNumber);
            if (result.size() > 0) {
                // phones.size() before the add is the index the new number is about to take.
                shakeId = phones.size();
                showToast(getResources().getString(
                        R.string.toast_same_phone,
                        getSamePhoneTips(result)));
            }
            phones.add(phoneNumber);
            mAdapter.notifyDataSetChanged();
        }
        if (phoneList == null || phoneList.size() == 0)
            return;
        String tips = "";
        // List entries are checked only against numbers already stored, not against each other;
        // when several are duplicates, shakeId keeps the last one's index.
        for (int i = 0; i < phoneList.size(); i++) {
            List<Integer> result = getIdsForPhone(phoneList.get(i));
            if (result.size() > 0) {
                tips = tips + getSamePhoneTips(result) + ";";
                shakeId = phones.size() + i;
            }
        }
        if (!StringUtils.isEmpty(tips)) {
            showToast(getResources().getString(
                    R.string.toast_same_phone, tips));
        }
        // The whole list is appended, duplicates included; only the warning and shake mark them.
        phones.addAll(phoneList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Turns data indices into the numbers shown on screen, joined by commas: indices [0, 2] with
     * firstPosition 5 give "5,7"; an empty or null list gives "".
     */
    private String getSamePhoneTips(List<Integer> result) {
        String data = "";
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                data = data + (result.get(i) + firstPosition) + ",";
            }
        }
        // Drops the trailing comma left by the loop.
        if (!StringUtils.isEmpty(data))
            data = data.substring(0, data.length() - 1);
        return data;
    }

    private void addPhones(List<String> phoneList) {//底部添加手机号码
        addPhones(phoneList, null);
    }

    private void addPhones(String phone) {//底部添加手机号码
        addPhones(null, phone);
    }

    /**
     * Shakes the given row once and clears shakeId, so a pending shake runs a single time.
     */
    private void doShakeAnimation(View view) {
        Animation shake = AnimationUtils.loadAnimation(mParent, R.anim.shake);
        view.startAnimation(shake);
        shakeId = -1;
    }

    /**
     * 底部的编号
     */
    private void setFooterPositionNum() {
        // Shows the number the next phone will take: 3 phones with firstPosition 5 gives 8.
        tv_postion.setText(((phones.size() + firstPosition) + ""));
        if (phones.size() > 0)
            image_edit.setVisibility(View.GONE);
        else
            image_edit.setVisibility(View.VISIBLE);
    }

    /**
     * @param phone 返回的是下标集合
     * @return
     */
    List<Integer> getIdsForPhone(String phone) {
        // Returns every index holding exactly phone, compared as stored (dashes removed), so a
        // number already present at index 2 gives [2].
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < phones.size(); i++) {
            if (phones.get(i).equals(phone)) {
                list.add(i);
            }
        }
        return list;
    }

    /**
     * @param phone 返回的是下标集合
     * @return
     */
    List<Integer> getIdsForPhone(int postion, String phone) {
        // Same as the other overload but leaves out postion itself, so the row being edited is not
        // counted as its own duplicate.
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < phones.size(); i++) {
            if (postion != i && phones.get(i).equals(phone))
                list.add(i);
        }
        return list;
    }


    /**
     * Sorts results by request code: contact picks, template change, balance after charging,
     * protocol acceptance and scan results. The superclass call comes last for every code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == request_code_contact) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                // The picker returns a JSON array of objects whose "phone" field holds the number;
                // a parse failure is printed and nothing is added.
                if (bundle.containsKey("select_result")) {
                    String res = data.getStringExtra("select_result");
                    try {
                        JSONArray arr = new JSONArray(res);
                        if (arr != null) {
                            boolean hasNotValid = false;
                            List<String> dt = new ArrayList<String>();
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject json = arr.optJSONObject(i);
                                String phone = json.optString("phone");
                                // Only valid cell numbers are kept; a single invalid one triggers
                                // the warning after the valid ones are added.
                                if (StringUtils.isCellPhone(phone))
                                    dt.add(phone);
                                else hasNotValid = true;
                            }
                            addPhones(dt);
                            if (hasNotValid)
                                showToast("手机号码不合法");
                            // Scrolls using the data index of the last phone.
                            listView.smoothScrollToPosition(phones.size() - 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

        } else if (requestCode == request_code_change_model) {
            if (resultCode == Activity.RESULT_OK) {
                // A picked template replaces the current one; its text is written to the message
                // box unless its type is 1.
                if (data != null && data.hasExtra("model")) {
                    String model = data.getStringExtra("model");
                    try {
                        JSONObject json = new JSONObject(model);
                        template = json;
                        templateType = json.optInt("type");
                        initEtMessage(templateType);
                        if (templateType != 1)
                            setEtMessage(json.optString("sms"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {//设置短信编辑框中的内容
                // Without a pick, the template is reloaded from the database by id, but only while
                // the box still holds its unchanged text, so edits the user made are never
                // overwritten.
                String message = et_message.getText().toString().trim();
                if (!StringUtils.isEmpty(message) && template != null && message.equals(template.optString("sms"))) {
                    template = DBHelper.getSmsTemplate(mParent, template.optLong("id"));
                    if (template != null)
                        setEtMessage(template.optString("sms"));
                }
            }
        } else if (requestCode == request_code_buy_center) {//购买短信(包月)
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Each count is updated only when its extra is present, then the label is
                    // rebuilt from both.
                    if (data.hasExtra("freeLeft"))
                        freeLeft = data.getIntExtra("freeLeft", 0);
                    if (data.hasExtra("chargeLeft"))
                        chargeLeft = data.getIntExtra("chargeLeft", 0);
                    //充值完毕后更新按钮文案
                    SpannableStringBuilder builder = getSpannableStringBuilder("剩余短信" + (freeLeft + chargeLeft) + "条，去充值>>", "去充值>>", R.color.blue_kuaidi100);
                    btnSmsCharge.setText(builder);
                }

            }
        } else if (requestCode == request_code_message_protrol) {//短信协议
            if (resultCode == Activity.RESULT_OK) {
                SharedPreferences sharedPreferences = mParent.getSharedPreferences("app_params", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("message_protrol", true);
                editor.apply();
                // Accepting the protocol resumes the send that opened it, going back through the
                // send branch of onClick.
                btn_send.performClick();
            }
        } else if (requestCode == REQUESTCODE_MESSAGE_SHORT) {
            if (mScanLoadingDialog != null && mScanLoadingDialog.isShowing()) {
                mScanLoadingDialog.dismiss();
            }
            // The progress dialog is closed first, so a canceled or empty scan still removes it.
            if (data == null)
                return;
            String[] datas = data.getStringArrayExtra("data");
            if (datas == null || datas.length == 0)
                return;
            // Scanned strings are added as they are, without dash removal, validity or duplicate
            // checks.
            for (int i = 0; i < datas.length; i++) {
                phones.add(datas[i]);
            }
            mAdapter.notifyDataSetChanged();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Row views cached on each recycled row so getView does not repeat findViewById.
     */
    class ViewHold {
        RelativeLayout rv_postion;
        LinearLayout layout_item;
        ImageView btn_delete, image_ser_edit;
        LinearLayout layout_et_phone;
        TextView tv_position;
        PhoneEditText et_phone;
        ImageView image_pick;
    }

    /**
     * Adapter over phones, one row per entry. Its notifyDataSetChanged also updates the footer
     * number, so every change to phones made through it keeps that number current.
     */
    public class MyAdapter extends BaseAdapter {
        LayoutInflater inflator = (LayoutInflater) mParent
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        /**
         * Every refresh also rewrites the footer number and the edit hint from phones and
         * firstPosition.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            setFooterPositionNum();
        }

        /**
         * Removes a number by data index and ignores indices past the end. When the first row
         * goes, firstPosition is raised so the remaining rows keep their numbers: with
         * firstPosition 5, removing index 0 makes the old index 1 index 0, still shown as 6.
         */
        public void remove(int position) {
            if (position < phones.size()) {
                phones.remove(position);
                if (position == 0)
                    firstPosition += 1;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return phones == null ? 0 : phones.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index itself, not the phone; the view reads phones directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHold vh = null;
            // The text watcher is added once per new row view and bound to its holder, so recycled
            // rows never stack watchers.
            if (convertView == null) {
                vh = new ViewHold();
                convertView = inflator.inflate(R.layout.layout_add_phones, null);
                vh.rv_postion = (RelativeLayout) convertView.findViewById(R.id.rv_postion);
                vh.layout_item = (LinearLayout) convertView.findViewById(R.id.layout_item);
                vh.btn_delete = (ImageView) convertView.findViewById(R.id.btn_delete);
                vh.layout_et_phone = (LinearLayout) convertView.findViewById(R.id.layout_et_phone);
                vh.tv_position = (TextView) convertView.findViewById(R.id.tv_position);
                vh.image_ser_edit = (ImageView) convertView.findViewById(R.id.image_edit);
                vh.et_phone = (PhoneEditText) convertView.findViewById(R.id.et_phone);
                // The watcher finds its row at run time from the field's tag, which is set again
                // on each bind.
                vh.et_phone.addTextChangedListener(new MyTextWatcher(vh));
                convertView.setTag(vh);
            } else
                vh = (ViewHold) convertView.getTag();

            vh.image_ser_edit.setVisibility(View.GONE);
            vh.image_ser_edit.setVisibility(View.VISIBLE);
            // Tapping a row's number box opens the start-number dialog, unlike the footer's box,
            // which works only on an empty list.
            vh.rv_postion.setOnClickListener(new SerNumOnClickListener());

            // Rows are numbered in order. With 3 phones and firstPosition 5, position 0 shows 5
            // and position 2 shows 7.
            vh.tv_position.setText(((position + firstPosition)) + "");
            vh.btn_delete.setVisibility(View.VISIBLE);
            // The tag tells MyTextWatcher which entry of phones this field now edits; it must be
            // set before setText below, which fires the watcher.
            vh.et_phone.setTag(position);
            vh.et_phone.setOnFocusChangeListener(new MyFocusChangeListener(vh));
            String phone = phones.get(position);
            vh.et_phone.setText(phone);

            if (!StringUtils.isCellPhone(phone) && !StringUtils.isEmpty(phone))
                vh.layout_item.setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2);
            else
                vh.layout_item.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
            // Records which row was touched so later redraws keep focus on it.
            vh.et_phone.setOnTouchListener(new EditTextOnTouchListener(position));
            vh.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initFoucusPosition();
                    mSelectedPositions.add(position + listView.getHeaderViewsCount());//为什么最终要加它 因为动画的时候减了 最后删除时候 又要加上
                    // The dismiss adapter animates the row and then calls MyOnDismissCallback with
                    // list positions.
                    animateDismissAdapter.animateDismiss(mSelectedPositions);
                    mSelectedPositions.clear();
                }
            });

            // Recycled views would otherwise keep focus from another row; only the row at
            // focusPosition asks for it.
            if (position == focusPosition)
                vh.et_phone.requestFocus();
            else
                vh.et_phone.clearFocus();

            return convertView;
        }

    }


    /**
     * Formats a row's number as 3-4-4 with dashes while typing and writes the digits back into
     * phones. On each change it also redraws the border and may shake the row for a pending
     * duplicate.
     */
    class MyTextWatcher implements TextWatcher {
        private ViewHold mHolder;

        public MyTextWatcher(ViewHold holder) {
            this.mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Empty text needs no formatting; afterTextChanged still runs.
            if (s == null || s.length() == 0)
                return;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                // A dash is kept only at index 3 or 8 of the current text; dashes anywhere else
                // are dropped and rebuilt.
                if (i != 3 && i != 8 && s.charAt(i) == '-') {
                    continue;
                } else {
                    sb.append(s.charAt(i));
                    // When the built text reaches length 4 or 9 without a dash at the end, a dash
                    // goes in before the last character: "13812345678" becomes "138-1234-5678".
                    if ((sb.length() == 4 || sb.length() == 9)
                            && sb.charAt(sb.length() - 1) != '-') {
                        sb.insert(sb.length() - 1, '-');
                    }
                }
            }
            // setText re-enters this watcher; the second pass sees formatted text, builds the same
            // string and stops here.
            if (!sb.toString().equals(s.toString())) {
                // Cursor goes after the typed character, moved one more to skip a new dash, or
                // back one when a character was deleted.
                int index = start + 1;
                char start1 = 0;
                try {
                    // start can be past the end of the rebuilt text after a deletion; charAt then
                    // throws and start1 stays 0, so the dash cases are skipped.
                    start1 = sb.charAt(start);
                } catch (Exception e) {
                }

                // A dash landing at the edit point means one was inserted (step over it on typing)
                // or that the cursor should go back after a deletion.
                if (start1 == '-') {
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
                // Replacing the text with the formatted string fires both watcher callbacks again
                // before the cursor is set.
                mHolder.et_phone.setText(sb.toString());
                mHolder.et_phone.setSelection(index);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Marks the row red when the digits contain other characters, or when more than 10
            // digits are not a valid cell number; it never sets white here, so the focus listener
            // or the next bind clears the red.
            String phoneStr = s.toString();
            String phoneNumber = null;
            if (!StringUtils.isEmpty(phoneStr)) {
                phoneNumber = phoneStr.replaceAll("-", "");
                if (!StringUtils.isNumber(phoneNumber)) {
                    mHolder.layout_item.setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2);

                } else if (phoneNumber.length() > 10
                        && !StringUtils.isCellPhone(phoneNumber)) {
                    mHolder.layout_item.setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2);
                }
            }
            // The tag holds the row's current data index, which can differ from when this watcher
            // was created because views are recycled.
            int position = (Integer) mHolder.et_phone.getTag();
            if (position < phones.size()) {
                phoneNumber = phoneStr.replaceAll("-", "");
                // While the user edits, the duplicate check and shake run; a bind from getView
                // (field not focused) only stores the digits.
                if (mHolder.et_phone.isFocused())
                    setPhone(position, phoneNumber, mHolder.layout_item);
                else
                    phones.set(position, phoneNumber);
            } else {
                // Past the end of phones the text is added as a new entry, with its dashes removed
                // by addPhones.
                addPhones(phoneStr);
            }
            // A row whose index matches a pending duplicate shakes once when its text is set.
            if (position == shakeId) {
                doShakeAnimation(mHolder.layout_item);
            }
        }
    }

    /**
     * Colors a row by validity when it loses focus, and on focus remembers the field and puts the
     * cursor after the last character.
     */
    class MyFocusChangeListener implements View.OnFocusChangeListener {
        private ViewHold mHolder;

        public MyFocusChangeListener(ViewHold holder) {
            this.mHolder = holder;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText et_phone = (EditText) v;
            String phoneStr = et_phone.getText().toString();

            // Empty rows get the plain border; only non-empty invalid numbers get the red one.
            if (!hasFocus) {
                if (!StringUtils.isEmpty(phoneStr)) {
                    if (StringUtils.isCellPhone(phoneStr))
                        mHolder.layout_item.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
                    else
                        mHolder.layout_item.setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2);
                } else {
                    mHolder.layout_item.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
                }
            } else {// 设置光标
                // Remembered so onClick and SerNumOnClickListener can clear this field's focus and
                // hide its keyboard.
                focusText = mHolder.et_phone;
                mHolder.et_phone.setSelection(mHolder.et_phone.getText().toString().length());
            }

        }

    }

    /**
     * On blur the footer border is white for an empty or valid number and red for an invalid one;
     * on focus the field is remembered in focusText.
     */
    class FooterEditPhoneFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText et_phone = (EditText) v;
            String phoneStr = et_phone.getText().toString();
            if (!hasFocus) {
                if (!StringUtils.isEmpty(phoneStr) && StringUtils.isCellPhone(phoneStr)) {
                    layout_footer_item.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
                } else if (!StringUtils.isEmpty(phoneStr) && !StringUtils.isCellPhone(phoneStr)) {
                    layout_footer_item.setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2);
                } else {
                    layout_footer_item.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
                }
            } else {
                focusText = et_phone;
            }
        }
    }

    /**
     * Watches the footer field: a valid cell number moves into the list at once and the field is
     * cleared for the next one.
     */
    class FooterEditPhoneTextChangeListenr implements
            TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            String phoneStr = s.toString();
            if (!StringUtils.isEmpty(phoneStr)) {
                // Red for text that is not numeric, or for more than 10 digits that are not a
                // valid cell number; shorter numeric input stays as it was while still being
                // typed.
                if (!StringUtils.isNumber(phoneStr)) {
                    layout_footer_item.setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2);

                } else if (phoneStr.length() > 10
                        && !StringUtils.isCellPhone(phoneStr)) {
                    layout_footer_item
                            .setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2);
                }
            }
            // Catches typed, voice and pasted input alike, since all of them change this field's
            // text.
            if (StringUtils.isCellPhone(phoneStr)) {
                addPhones(phoneStr);
                // Clearing fires this watcher again with empty text, which adds nothing.
                et_phone.setText("");
            }
        }
    }

    /**
     * Holds the data index a row had when bound and records it on finger up as the row to keep
     * focused.
     */
    class EditTextOnTouchListener implements View.OnTouchListener {

        int pos = -1;

        public EditTextOnTouchListener(int position) {
            pos = position;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                focusPosition = pos;
            }
            // Returning false leaves the touch to the field, so it still gets focus and moves the
            // cursor.
            return false;
        }

    }

    /**
     * 底部的序号点击事件
     */
    class SerNumOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Drops focus and the keyboard first, then opens the start-number dialog 300 ms later
            // so the dialog comes up after the keyboard has been asked to hide.
            if (focusText != null) {
                focusText.clearFocus();
                collapseSoftInputMethod(focusText);
            } else {
                collapseSoftInputMethod(et_phone);
            }
            // With no handler the dialog is never shown.
            if (mHandler != null)
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showInputDialog();
                    }
                }, 300);
        }
    }

    /**
     * 删除动画结束后移除对应号码
     */
    private class MyOnDismissCallback implements OnDismissCallback {
        /**
         * Gets list positions, which include the three header views, and turns each back into a
         * data index before removing it from phones.
         */
        @Override
        public void onDismiss(ListView listView, int[] reverseSortedPositions) {
            // Positions come from one delete at a time here, so each call removes a single number
            // and updates numbering through mAdapter.remove.
            for (int position : reverseSortedPositions) {
                mAdapter.remove(position - listView.getHeaderViewsCount());//减去headview数量
            }
        }
    }


}
