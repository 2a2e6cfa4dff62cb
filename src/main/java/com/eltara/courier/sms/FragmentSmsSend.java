/*
 * Builds a list of recipient phone numbers and sends one message to all of them through the
 * server. Numbers arrive by typing into the footer box, by voice recognition or by the scanner
 * activity, and addPhones inserts each one at index 0 of `phones` with a sequence number taken
 * from the footer counter `tvNumber`. MyAdapter draws the list, and every data change recomputes
 * the message count against the remaining quota (freeLeft + chargeLeft). Sending runs through
 * onClick: protocol consent, a template and number check, then a confirm dialog. After that comes
 * either a location request, whose reply reaches mHandler as message 115 or 116 and calls
 * sendSmsByTemplateId, or a direct send of edited content; both end in sendMsgWithLocation.
 * Results from the template, buy-center, protocol and scanner activities come back through
 * onActivityResult.
 */
package com.eltara.courier.sms;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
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
import com.baidu.ocr.sdk.utils.LogUtil;
import com.haarman.listviewanimations.itemmanipulation.AnimateDismissAdapter;
import com.haarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.customwidget.LabelEditText;
import com.dornemex.mylibrary.customwidget.PhoneEditText;
import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.ContextUtils;
import com.dornemex.mylibrary.util.PollingUtil;
import com.dornemex.mylibrary.util.StringUtils;
import com.dornemex.mylibrary.util.regex.RegexUtils;
import com.eltara.courier.common.WeakHandler;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.MyApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.Courier100Init;
import com.eltara.courier.R;
import com.eltara.courier.service.MyQueryMessageStateService;
import com.eltara.courier.ui.ActivityMessageProtocol;
import com.eltara.courier.ui.ActivityMessageTemplates;
import com.eltara.courier.ui.template.MyFragment;
import com.eltara.courier.voice_re.LineWaveVoiceView;
import com.eltara.courier.voice_re.PhoneRecognizerListener;
import com.eltara.courier.voice_re.VoiceReHelper;
import com.eltara.util.LocationPojo;
import com.eltara.util.MyLocationRequestForFragment;
import com.eltara.util.SoundManager;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.Util;
import com.eltara.widget.ToastMgr;
import com.eltara.widget.dialog.SmsSetSeriumDialog;
import com.eltara.zxing.CaptureActivity_src;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信发送
 */
public class FragmentSmsSend extends MyFragment implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult and matched branch by branch in
     * onActivityResult.
     */
    private static final int request_code_contact = 101;//选择联系人
    private static final int request_code_change_model = 102;//修改短信模板
    private static final int request_code_message_protrol = 103;
    private static final int request_code_buy_center = 104;
    /**
     * Currently selected template. Its "sms" text is compared with the edit box to detect edits,
     * and its "id" becomes the tempid of a send. While it is null, pressing send only shows the
     * choose-a-template toast.
     */
    private JSONObject template = null;

    private TextView btn_send;
    private TextView btnSmsCharge;
    private LabelEditText et_message;

    private ListView listView;
    private MyAdapter mAdapter;
    public WeakHandler mHandler;
    /**
     * Recipient rows, newest first, because addPhones inserts at index 0. The adapter position
     * equals the index here; list positions are larger by the header count.
     */
    private List<PhoneItem> phones;
    private TextView tvNumber;
    /**
     * Row index whose EditText getView refocuses on the next redraw. EditTextOnTouchListener sets
     * it on touch-up, and initFoucusPosition resets it to -1 before clicks and deletions so a
     * redraw does not pull focus back into a row.
     */
    private int focusPosition = -1;
    /**
     * Offset added to phones.size() by setFooterPositionNum to form the footer sequence number.
     * MyAdapter.remove increments it when index 0 is removed.
     */
    private int firstPosition = 1;  // 底部添加的时间，底部没有item的时候不刷新界面也能自己定位到item上
    /**
     * Static, so its value is shared by every instance of this fragment. It is sent as setnum (1
     * or 0) with each send.
     */
    private static boolean showSeq = false;
    CheckBox btn_seq;
    private EditText focusText = null;
    private ImageView iv_input_delete;
    private PhoneEditText et_phone;  // 底部添加的手机号码
    private TextView tv_message_tips, tv_message_num;

    /**
     * Free and paid messages left. GetSmsLeftTask or the buy-center result fills them; their sum
     * is compared with phones.size() times the page count.
     */
    private int freeLeft;
    private int chargeLeft;

    private static final String SEPARTOR = "-";
    /**
     * Scratch list: the delete button puts one list position (header offset included) in it,
     * passes it to animateDismiss and clears it straight after.
     */
    private List<Integer> mSelectedPositions;

    private AnimateDismissAdapter<String> animateDismissAdapter;

    /**
     * 0 means the text to send is read from et_message when send is pressed. Any other type leaves
     * `message` holding its previous value. The template picker result sets this value.
     */
    private int templateType = 0;
    private TextView tv_notice_num;
    /**
     * Filled from the getmyinfo response. A manager may send edited text only when both are true;
     * otherwise the verify dialog is shown.
     */
    public static boolean iscardnumauth = false, isbusinesspaycount = false;

    private LinearLayout layout_footer_et_phone;

    private LineWaveVoiceView line_wave_voice;
    private RelativeLayout rl_recognize;
    private ImageView iv_stop_recognize;

    private PhoneRecognizerListener phoneRecognizerListener;

    /**
     * One JSON entry per recognition result, holding content and recResult. stopVoiceRecognize
     * uploads the entries and clears them only on success, and onDestroyView discards them.
     */
    private List<JSONObject> voiceResultList;
    private ProgressDialog mScanLoadingDialog;

    private final int REQUESTCODE_MESSAGE_SHORT = 12;
    /**
     * Set when a manager with both authorisation flags sends edited text. The confirm dialog then
     * calls sendSmsByContent instead of requesting a location.
     */
    private boolean isModifyMessage = false;
    private String message = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        phones = new ArrayList<>();
        voiceResultList = new ArrayList<>();
        mSelectedPositions = new ArrayList<>();

        // Receives the reply to MyLocationRequestForFragment.requestLocation. Message 115 carries
        // a LocationPojo: its BD location and time are used when present, otherwise zeros. Message
        // 116 sends with zero coordinates and time. Both paths send by template id.
        mHandler = new WeakHandler(mParent) {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                switch (what) {
                    case 115:
                        LocationPojo locationPojo = null;
                        try {
                            // The cast sits inside try, so a wrong payload type is only printed
                            // and locationPojo stays null.
                            locationPojo = (LocationPojo) msg.obj;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (locationPojo.getBdLocation() != null) {
                            // 发短信
                            sendSmsByTemplateId(locationPojo.getBdLocation().getLatitude(), locationPojo.getBdLocation().getLongitude(), locationPojo.getTime());
                        } else {
                            // 发短信
                            sendSmsByTemplateId(0d, 0d, 0l);
                        }
                        break;

                    case 116:
                        // 发短信
                        sendSmsByTemplateId(0d, 0d, 0l);
                        break;

                    default:
                        break;
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The list carries three header views, added in this order: message/template header,
        // voice/scan header, footer input. Phone rows follow them, so list positions are phone
        // indices plus getHeaderViewsCount().
        View rootView = inflater.inflate(R.layout.fragment_sms_send, container, false);

        listView = (ListView) rootView.findViewById(R.id.lv_phones);

        View header1 = inflater.inflate(R.layout.layout_message_contact_label, null);
        line_wave_voice = (LineWaveVoiceView) header1.findViewById(R.id.line_wave_voice);
        rl_recognize = (RelativeLayout) header1.findViewById(R.id.rl_recognize);
        rl_recognize.setClickable(true);
        rl_recognize.setOnClickListener(this);
        iv_stop_recognize = (ImageView) header1.findViewById(R.id.iv_stop_recognize);
        iv_stop_recognize.setOnClickListener(this);
        LinearLayout ll_scan_phone = (LinearLayout) header1.findViewById(R.id.ll_scan_phone);
        LinearLayout ll_voice_input = (LinearLayout) header1.findViewById(R.id.ll_voice_input);
        ll_scan_phone.setOnClickListener(this);
        ll_voice_input.setOnClickListener(this);

        View header = inflater.inflate(R.layout.layout_message_model, null);

        btn_send = (TextView) header.findViewById(R.id.tv_send_sms);
        btn_send.setOnClickListener(this);
        btnSmsCharge = (TextView) header.findViewById(R.id.btn_sms_charge);
        btnSmsCharge.setOnClickListener(this);

        LinearLayout layout_message = (LinearLayout) header.findViewById(R.id.layout_message);
        et_message = (LabelEditText) header.findViewById(R.id.et_message);
        et_message.setShowLabel(false);// 默认不显示编号
        btn_seq = (CheckBox) header.findViewById(R.id.btn_seq);
        // Keeps the label display in et_message and the static showSeq in step with the checkbox.
        // The button text switches between hide-number and show-number.
        btn_seq.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_message.setShowLabel(true);
                    buttonView.setText("隐藏编号");
                    showSeq = true;
                } else {
                    et_message.setShowLabel(false);
                    buttonView.setText("显示编号");
                    showSeq = false;
                }
            }
        });

        tv_message_num = (TextView) header.findViewById(R.id.tv_num);
        tv_message_tips = (TextView) header.findViewById(R.id.tv_message_tips);
        et_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While numbering labels are shown, text shorter than LabelEditText.prex makes the
                // field re-run init(). Only the length is checked, not the content.
                if (et_message.showLabel && s.toString().length() < LabelEditText.prex.length()) {
                    et_message.init();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                setMessageNum(s);
            }
        });

        TextView btn_model = (TextView) header.findViewById(R.id.btn_change_message);
        btn_model.setOnClickListener(this);

        View footer = inflater.inflate(R.layout.layout_footer_add_phones, null);
        RelativeLayout rv_postion = (RelativeLayout) footer.findViewById(R.id.rv_postion);
        rv_postion.setOnClickListener(this);
        tvNumber = (TextView) footer.findViewById(R.id.tv_position);
        layout_footer_et_phone = (LinearLayout) footer.findViewById(R.id.layout_et_phone);
        et_phone = (PhoneEditText) footer.findViewById(R.id.et_phone);
        iv_input_delete = (ImageView) footer.findViewById(R.id.btn_delete);
        iv_input_delete.setOnClickListener(this);

        // Footer input: dashes are stripped before validation. A string that passes the cell-phone
        // check is added with its original formatting and the box is cleared. An invalid string
        // longer than 10 characters turns the border red and shows a toast; shorter input is left
        // alone while the user is still typing.
        et_phone.addTextChangedListener(new PhoneWatcher(et_phone) {
            @Override
            protected void doSomeThing(Editable s) {
                String phoneStr = s.toString();
                LogUtil.e("InpuntEdit", s.toString());
                phoneStr = phoneStr.replaceAll(SEPARTOR, "");
                if (StringUtils.isCellPhone(phoneStr)) {
                    addPhones(s.toString());
                    et_phone.setText("");
                } else if (phoneStr.length() > 10) {
                    layout_footer_et_phone.setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2);
                    ToastMgr.builder.display("请输入正确的手机号", 1, 17);
                }
            }
        });

        et_phone.setOnFocusChangeListener(new FooterEditPhoneFocusChangeListener());
        // These three headers must stay in this order and count. The delete flow adds
        // getHeaderViewsCount() to a phone index, and MyOnDismissCallback subtracts it again.
        listView.addHeaderView(header);
        listView.addHeaderView(header1);
        listView.addHeaderView(footer);
        listView.setHeaderDividersEnabled(false);

        RelativeLayout rv_notice = (RelativeLayout) rootView.findViewById(R.id.rv_notifcation);
        rv_notice.setOnClickListener(this);
        tv_notice_num = (TextView) rootView.findViewById(R.id.tv_msg_num);

        mAdapter = new MyAdapter();
        // AnimateDismissAdapter wraps MyAdapter, so deletions animate first. Actual removal
        // happens in MyOnDismissCallback, which calls mAdapter.remove.
        animateDismissAdapter = new AnimateDismissAdapter<String>(mAdapter, new MyOnDismissCallback());
        animateDismissAdapter.setListView(listView);
        listView.setAdapter(animateDismissAdapter);

        layout_message.setFocusable(true);
        layout_message.setFocusableInTouchMode(true);
        // phones is still empty here, so the footer shows 0 + firstPosition, which is "1".
        setFooterPositionNum();

        // Initial loads run only with a network: personal auth flags, the one-time history sync,
        // and the first template into the edit box.
        if (Util.checkNetwork(mParent)) {
            getMyInfo();
            new GetSmsHistoryTask().execute();
            new GetTemplateTask().execute();
        }

        return rootView;
    }

    /**
     * 限制输入字数
     */
    private void setMessageNum(CharSequence s) {
        // Counts the trimmed length, so surrounding spaces are ignored. The tip is chosen by
        // thresholds 200, 140 and 70. Example: 70 characters shows the over-70 tip but keeps the
        // counter black, because colouring uses > 70; 75 characters shows "75/70" with the number
        // in orange.
        int num;
        if (StringUtils.isEmpty(s.toString().trim())) {
            num = 0;
        } else {
            num = s.toString().trim().length();
        }
        if (num >= 200) {
            ToastUtil.show("最多可输入200个字");
            tv_message_tips.setText("一次最多输入200个字");
            tv_message_tips.setTextColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.orange_ff7f02));
        } else if (num >= 140) {
            tv_message_tips.setText("超过140按3条计费");
            tv_message_tips.setTextColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.textColor_888888));
        } else if (num >= 70) {
            tv_message_tips.setText("超过70按2条计费");
            tv_message_tips.setTextColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.textColor_888888));
        } else {
            tv_message_tips.setText("");
        }
        String content = String.valueOf(num) + "/70";
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        // content always starts with the number, so start is 0 and the span covers exactly the
        // digits before "/70".
        int start = content.indexOf(String.valueOf(num));
        int end = start + String.valueOf(num).length();
        if (num > 70) {
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ContextUtils.getContext(), R.color.orange_ff7f02)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ContextUtils.getContext(), R.color.black_333)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv_message_num.setText(sb);
    }

    private void setEtMessage(String content) {
        // init() is called after setText so the label state of LabelEditText is rebuilt for the
        // new text.
        et_message.setText(content);
        et_message.init();
    }

    private void initEtMessage(int type) {
        // Only type 0 makes the numbering checkbox and edit box visible. Other types leave their
        // visibility as it was.
        if (type == 0) {
            btn_seq.setVisibility(View.VISIBLE);
            et_message.setVisibility(View.VISIBLE);
        }
    }

    private void refreshLeftSmsNum() {
        // Offline calls do nothing, so the quota label keeps its last values.
        if (!Util.checkNetwork(mParent)) {
            return;
        }
        // 获取剩余短信数
        new GetSmsLeftTask().execute();
    }

    @NonNull
    private SpannableStringBuilder getSpannableStringBuilder(@NonNull String text, @NonNull String keyword, @ColorRes int colorId) {
        // Colours only the first occurrence of keyword. If keyword is not in text, the builder is
        // returned unstyled.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = text.indexOf(keyword);
        if (start != -1) {
            int end = start + keyword.length();
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ContextUtils.getContext(), colorId)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    void showRedPoint() {
        // Shows the badge whenever the history table holds at least one failed item.
        List<JSONObject> failItem = DBHelper.getSmsHistoryFailItem(mParent);
        if (failItem.size() > 0) {
            tv_notice_num.setVisibility(View.VISIBLE);
        } else {
            tv_notice_num.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the badge and quota reflect sends finished in the background or
        // in other screens.
        showRedPoint();

        // 获取可用短信剩余量
        refreshLeftSmsNum();

        // Recognition restarts only if the overlay is still open and the fragment is not hidden;
        // this pairs with onPause and onHiddenChanged, which pause it.
        if (rl_recognize.getVisibility() == View.VISIBLE && !isHidden()) {
            startVoiceRecognize();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rl_recognize.getVisibility() == View.VISIBLE) {
            pauseVoiceRecognize();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Results not yet uploaded are dropped with the view. Removing handler callbacks also
        // cancels the delayed quota refresh posted after a send.
        if (voiceResultList != null && voiceResultList.size() > 0) {
            voiceResultList.clear();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment pauses recognition and showing it resumes, both only while the
        // overlay is visible; the overlay itself stays as it was.
        if (hidden) {
            if (rl_recognize.getVisibility() == View.VISIBLE) {
                pauseVoiceRecognize();
            }
        } else {
            if (rl_recognize.getVisibility() == View.VISIBLE) {
                startVoiceRecognize();
            }
        }
    }

    // 收起键盘
    public void collapseSoftInputMethod(EditText et) {
        // Hides the keyboard for the window that holds the given field.
        InputMethodManager imm = (InputMethodManager) mParent.getSystemService(Service.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);

    }

    // 弹出键盘
    public void showSoftInputMethod(EditText et) {

        // Passes the field's window token to showSoftInputFromInputMethod.
        InputMethodManager imm = (InputMethodManager) mParent.getSystemService(Service.INPUT_METHOD_SERVICE);
        // 强制显示键盘
        imm.showSoftInputFromInputMethod(et.getWindowToken(), 0);
    }


    @Override
    public void onClick(View v) {
        // Every click first takes focus out of the message box and the last focused phone field
        // and hides the keyboard. The clicked view then takes focus and focusPosition is reset, so
        // the next adapter redraw does not refocus a row.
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

            case R.id.tv_send_sms:
                // Sending is blocked until the protocol screen has been accepted once. On
                // RESULT_OK, onActivityResult stores the flag and calls performClick, which
                // re-enters this branch.
                boolean hasShown = mParent.getSharedPreferences("app_params", Context.MODE_PRIVATE).getBoolean("message_protrol", false);
                if (!hasShown) {
                    Intent intent = new Intent(mParent, ActivityMessageProtocol.class);
                    startActivityForResult(intent, request_code_message_protrol);
                    return;
                }

                if (this.phones.isEmpty()) {
                    ToastUtil.show("请输入正确的手机号码");
                    return;
                }

                // For type 0 the text is taken fresh from the box; other types send whatever
                // `message` already holds.
                if (templateType == 0) {
                    message = et_message.getText().toString().trim();
                }

                // Needs both a selected template and non-empty text; otherwise only the
                // choose-a-template toast appears.
                if (template != null && !StringUtils.isEmpty(message)) {
                    // 判断内容是否修改
                    if (!template.optString("sms").equals(message)) {
                        if (LoginData.isManager()) {
                            if (!iscardnumauth || !isbusinesspaycount) {
                                FragmentSmsVerifyDialog dialog = new FragmentSmsVerifyDialog();
                                dialog.show(mParent.getSupportFragmentManager(), FragmentSmsVerifyDialog.class.getSimpleName());
                                return;
                            } else {
                                isModifyMessage = true;
                            }
                        } else {
                            sendLocalMessage(message);
                            return;
                        }
                    }

                    // Scans every row and keeps going past bad ones. Each non-empty invalid number
                    // shows a toast and scrolls the list. Sending continues if at least one row is
                    // valid.
                    int rightNum = 0;
                    for (int i = 0; i < phones.size(); i++) {
                        PhoneItem phoneitem = this.phones.get(i);
                        String phone = phoneitem.getPhone();
                        phone = phone.replaceAll("-", "");
                        if (!StringUtils.isEmpty(phone) && !StringUtils.isCellPhone(phone)) {
                            ToastUtil.show("手机号码错误，请修改");
                            listView.setSelection(i);
                        } else if (!StringUtils.isEmpty(phone) && StringUtils.isCellPhone(phone)) {
                            rightNum++;
                        }
                    }

                    if (rightNum > 0) {
                        // Page count is the ceiling of length / 70. Example: 150 characters gives
                        // 2 plus 1 for the remainder of 10, so 3 pages; with 4 rows the dialog
                        // asks to confirm 12 messages. The multiplier is the whole list size,
                        // empty or invalid rows included.
                        int messagePage = message.length() / 70;
                        if (message.length() % 70 != 0) {
                            messagePage++;
                        }
                        showConfirmDialog("确定将" + (this.phones.size() * messagePage) + "条短信发送出去？", new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                // Edited content goes straight to sendSmsByContent with zero
                                // location. A template send first requests a location, and the
                                // reply comes back through mHandler.
                                if (isModifyMessage) {
                                    sendSmsByContent(0d, 0d, 0l, message);
                                } else {
                                    sendMessageAndRequestLocation("正在发送短信...");
                                }
                            }
                        });
                    } else {
                        ToastUtil.show("请输入正确的手机号码");
                    }
                } else {
                    ToastUtil.show("请选择短信模板");
                }

                break;

            case R.id.btn_sms_charge:
                // The buy center receives the current counts; any updated counts come back in
                // onActivityResult under request_code_buy_center.
                Intent intent = new Intent(mParent, ActivityMessageContainer.class);
                intent.putExtra("freeLeft", freeLeft);
                intent.putExtra("chargeLeft", chargeLeft);
                startActivityForResult(intent, request_code_buy_center);
                break;

            case R.id.btn_seq:
                showSeq = !showSeq;
                break;

            // 删除底部条目
            case R.id.btn_delete:
                et_phone.setText("");
                break;

            case R.id.rv_postion:
                try {
                    // The footer number is parsed from its text. Values up to 999999 open the
                    // number dialog, and a parse failure is caught and printed.
                    int number = Integer.parseInt(tvNumber.getText().toString());
                    if (number <= 999999) {
                        showTopInputDialog(number);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.btn_change_message:
                Intent intent_change = new Intent(mParent, ActivityMessageTemplates.class);
                startActivityForResult(intent_change, request_code_change_model);
                break;

            case R.id.rv_notifcation:
                Intent intent2 = new Intent(mParent, ActivitySMSCenter.class);
                startActivity(intent2);
                break;

            case R.id.ll_voice_input:
                // Shows the recognition overlay with a slide-in animation, then starts listening.
                // Tapping the overlay or its stop icon ends it.
                rl_recognize.setVisibility(View.VISIBLE);
                rl_recognize.setAnimation(AnimationUtils.loadAnimation(ContextUtils.getContext(), R.anim.fragment_slide_right_enter));
                startVoiceRecognize();
                break;

            case R.id.ll_scan_phone:
                // The progress dialog is created once and shown before launching the scanner;
                // onActivityResult dismisses it when the scanner returns. When scanning is
                // unavailable, the toast reason is unmounted external storage, or a missing or
                // empty tesseract data or classifier file; otherwise the reason is empty.
                if (mScanLoadingDialog == null) {
                    mScanLoadingDialog = new ProgressDialog(getActivity());
                    mScanLoadingDialog.setMessage("正在读取数据，请稍等...");
                }
                mScanLoadingDialog.show();
                if (Courier100Init.canScan) {
                    Intent intentScan = new Intent(getActivity(), CaptureActivity_src.class);
                    startActivityForResult(intentScan, REQUESTCODE_MESSAGE_SHORT);
                } else {
                    String reason = "";
                    String pathTesseract = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tesseract/tessdata";
                    File fileDat = new File(pathTesseract, "eng.traineddata");
                    String pathData = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tesseract/data";
                    File fileXmlNM1 = new File(pathData, "trained_classifierNM1.xml");
                    File fileXmlNM2 = new File(pathData, "trained_classifierNM2.xml");
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)) {
                        reason = "无内存卡,请装入内存卡并重新启动程序";
                    } else if (!fileDat.exists() || fileDat.length() == 0 || !fileXmlNM1.exists() || fileXmlNM1.length() == 0 || !fileXmlNM2.exists() || fileXmlNM2.length() == 0) {
                        reason = "扫描必须文件复制失败,请尝试重新启动程序";
                    }
                    ToastUtil.show(reason);
                }
                break;

            // 结束语音识别
            case R.id.iv_stop_recognize:
            // Both the stop icon and the overlay itself end recognition and upload the collected
            // results.
            case R.id.rl_recognize:
                stopVoiceRecognize();
                break;

            default:
                break;

        }
    }

    /**
     * 短信修改过后没有审核，使用本地方式发送
     *
     * @param msg
     */
    private void sendLocalMessage(final String msg) {
        // Fallback for unapproved edited text. On yes, every valid number with dashes stripped is
        // joined with commas, a trailing comma included, into an smsto URI, and the text is passed
        // as sms_body to ACTION_SENDTO. The dialog cannot be cancelled by back or outside taps.
        AlertDialog.Builder builder = new AlertDialog.Builder(mParent);
        builder.setMessage("修改后的内容未审核，无法发送，是否用手机短信发送?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                String smsTo = "";

                for (int i = 0; i < phones.size(); i++) {
                    String phone = phones.get(i).getPhone();
                    if (!StringUtils.isEmpty(phone)) {
                        phone = phone.replaceAll("-", "");
                        if (StringUtils.isCellPhone(phone)) {
                            smsTo = smsTo + phone + ",";
                        }
                    }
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
        updateDialog.setCancelable(false);
        updateDialog.show();
    }

    /**
     * 开始语音识别, 识别 手机号码
     */
    private void startVoiceRecognize() {
        // The listener is built on first use and reused after that. setBoolStopListener(false)
        // re-arms it each time, because pause and stop set it to true.
        line_wave_voice.startRecord();
        if (phoneRecognizerListener == null) {
            phoneRecognizerListener = new PhoneRecognizerListener() {
                @Override
                public void onRecognize(String result) {
                    // Digits are pulled from the spoken text. A valid cell number is logged as
                    // correct, shown in dashed form and written into the footer box, whose watcher
                    // then adds it and clears the box. A numeric but invalid result is logged as
                    // wrong with an error toast. Anything else is logged as wrong without a toast.
                    String phoneNumber = RegexUtils.getNumber(result);
                    LogUtil.e("onRecognize", phoneNumber);
                    if (StringUtils.isCellPhone(phoneNumber)) {
                        addVoiceResultList(phoneNumber, true);
                        ToastMgr.builder.display(changePhoneNumStyle(phoneNumber), 1, 17);
                        et_phone.setText(phoneNumber);
                        SoundManager.playSoundAndVibrate(mParent, 5);
                    } else if (StringUtils.isNumber(phoneNumber)) {
                        addVoiceResultList(phoneNumber, false);
                        ToastMgr.builder.display("识别错误\n" + phoneNumber, 1, 17);
                    } else {
                        addVoiceResultList(phoneNumber, false);
                    }
                }

                @Override
                public void onVolumeChanged(int i, byte[] bytes) {
                    line_wave_voice.setVolume(i);
                }

                @Override
                public void onBeginOfSpeech() {
                    super.onBeginOfSpeech();
                    line_wave_voice.setText("请说出手机号");
                    line_wave_voice.resetList();
                }

                @Override
                public void onEndOfSpeech() {
                    super.onEndOfSpeech();
                    line_wave_voice.setText("正在识别手机号");
                }
            };
        }
        phoneRecognizerListener.setBoolStopListener(false);
        VoiceReHelper.start(phoneRecognizerListener, 0);
    }

    /**
     * 添加到上传到服务器
     *
     * @param phoneNumber 手机号
     * @param isCorrect   识别正确或错误
     */
    private void addVoiceResultList(String phoneNumber, boolean isCorrect) {
        // A put failure is only printed; the object is still added, possibly without its fields.
        JSONObject result = new JSONObject();
        try {
            result.put("content", phoneNumber);
            result.put("recResult", isCorrect);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        voiceResultList.add(result);
    }

    /**
     * 停止语音识别，并上传识别结果
     */
    private void stopVoiceRecognize() {
        // Uploads only when results exist and clears them only on success, so a failed upload
        // keeps them for the next stop. Recording and listening then stop and the overlay is
        // hidden.
        if (voiceResultList != null && voiceResultList.size() > 0) {
            CourierHelperApi.uploadVoiceResult(voiceResultList, new HttpCallback() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    voiceResultList.clear();
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    Log.d("voiceResult", errorNo + ":" + strMsg);
                }
            });
        }
        line_wave_voice.stopRecord();
        phoneRecognizerListener.setBoolStopListener(true);
        rl_recognize.setVisibility(View.GONE);
    }

    private void pauseVoiceRecognize() {
        // Unlike stopVoiceRecognize, this keeps the overlay visible and the results unsent, so
        // onResume or onHiddenChanged can restart recognition.
        line_wave_voice.stopRecord();
        phoneRecognizerListener.setBoolStopListener(true);
    }

    // 获取个人认证信息
    private void getMyInfo() {
        new MyHttpParams().put("method", "getmyinfo");
        HttpParams httpParams = new HttpParams();
        // Both flags become true only when the matching field in data equals "1". A response
        // without data leaves the static flags unchanged.
        httpParams.put("method", "getmyinfo");
        RxVolleyHttpHelper.easyGet(httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                JSONObject data = json.optJSONObject("data");
                if (data == null) {
                    return;
                } else {
                    try {
                        iscardnumauth = data.optString("cardnumauth").equals("1");
                        isbusinesspaycount = data.optString("businesspaycount").equals("1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
            }
        });
    }

    private void sendMessageAndRequestLocation(String toastMessage) {
        // The loading dialog stays up until a sendMsgWithLocation callback dismisses it. Offline,
        // nothing is sent and only the no-network toast appears.
        if (Util.checkNetwork(mParent)) {
            // 显示发送短信进度Dialog
            showLoadingDialog(toastMessage);

            MyLocationRequestForFragment requestForFragment = MyLocationRequestForFragment.getInstance();
            requestForFragment.requestLocation(mHandler);
        } else {
            ToastUtil.show(R.string.error_no_network);
        }
    }

    /**
     * 根据templateId发送短信
     *
     * @param latitude
     * @param longitude
     * @param time
     */
    private void sendSmsByTemplateId(double latitude, double longitude, long time) {
        // Sends with the template id as a string and null content, so no content parameter is
        // added.
        sendMsgWithLocation(latitude, longitude, time, template.optLong("id") + "", null);
    }

    /**
     * 根据短信内容发送短信
     *
     * @param latitude
     * @param longitude
     * @param time
     * @param smsContent
     */
    private void sendSmsByContent(double latitude, double longitude, long time, String smsContent) {
        // An empty template id means no tempid parameter is added; the server receives the text
        // itself.
        sendMsgWithLocation(latitude, longitude, time, "", smsContent);
    }

    /**
     * 发送短信
     * 如果传入smsContent，则使用
     */
    private void sendMsgWithLocation(double latitude, double longitude, final long time, String templateId, String smsContent) {
        // Builds the mobiles array from valid rows only, dashes stripped, each carrying its
        // sequence number as seq. Empty or invalid rows are left out, so the array can be shorter
        // than the list.
        JSONArray jsonArr = new JSONArray();
        try {
            for (int i = 0; i < phones.size(); i++) {
                String phone = phones.get(i).getPhone();
                if (!StringUtils.isEmpty(phone)) {
                    phone = phone.replaceAll("-", "");
                    if (StringUtils.isCellPhone(phone)) {
                        JSONObject json = new JSONObject();
                        json.put("phone", phone);
                        json.put("seq", phones.get(i).getNumber());
                        jsonArr.put(json);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final MyHttpParams params = new MyHttpParams();
        params.put("method", "sendsms");
        if (StringUtils.isNotEmpty(templateId)) {
            params.put("tempid", templateId);
        }
        if (StringUtils.isNotEmpty(smsContent)) {
            params.put("content", smsContent);
        }
        // seq values are always sent; setnum tells the server whether numbering is shown.
        params.put("setnum", showSeq ? 1 : 0);
        params.put("mobiles", jsonArr.toString());
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        params.put("lt", String.valueOf(time));
        RxVolleyHttpHelper.post(Constant.host + Constant.smsApi, params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject json) {
                dismissLoadingDialog();

                // 开启轮询
                PollingUtil.startPollingService(mParent, 150000, MyQueryMessageStateService.class, "com.eltara.courier.service.MyQueryMessageStateService");

                // Each item of the returned data array is stored in the local history, which the
                // red badge and the SMS center read.
                JSONArray list = json.optJSONArray("data");
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.optJSONObject(i);
                        DBHelper.saveSmsHistoryItem(mParent, item);
                    }
                }
                ToastUtil.show("短信已在后台发送");
                // After a successful send the list is emptied and the footer counter restarts at
                // 1. notifyDataSetChanged also resets the send button count.
                phones.clear();
                tvNumber.setText("1");
                mAdapter.notifyDataSetChanged();
                et_phone.setText("");

                // 延迟几秒后，刷新剩余短信数
                if (mHandler != null) {
                    // The quota refresh waits 6 seconds, presumably so the server can deduct the
                    // batch first. onDestroyView removes this pending runnable.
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
                dismissLoadingDialog();
            }

            @Override
            public void notSuc(String info) {
                dismissLoadingDialog();
                ToastUtil.show(mParent, "发送失败," + info);
                ToggleLog.e("sendSms", info);
            }
        });

    }

    /**
     * Syncs message history once per courier id. The key is written as false after every run, so
     * only the first run for that courier syncs.
     */
    private class GetSmsHistoryTask extends AsyncTask<Void, Void, List<JSONObject>> {

        @Override
        protected List<JSONObject> doInBackground(Void... params) {
            SharedPreferences sh = MyApplication.getInstance().getSharedPreferences("app_params", Activity.MODE_PRIVATE);
            // 首次安装，同步短信记录
            String key = "first_run_" + LoginData.getInstance().getLoginData().getCourierid();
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
     * Syncs templates, then takes the first stored one, marks it isSelected and writes it back.
     * onPostExecute applies it only while the fragment is still attached to an activity.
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
            if (getActivity() == null) {
                return;
            }
            if (tem != null) {
                template = tem;
                initEtMessage(template.optInt("type"));
                setEtMessage(tem.optString("sms"));
            }
        }
    }

    /**
     * Fetches the remaining quota. monthfreeleft goes to freeLeft and normalleft to chargeLeft.
     * Example: 10 free, 5 paid, 4 rows and a 150-character text need 12, and 15 is not below 12,
     * so the enough label is shown.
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
            if (Util.isSuccess(result)) {
                freeLeft = result.optInt("monthfreeleft");
                chargeLeft = result.optInt("normalleft");

                int messagePage = getMessagePage();
                // 当多条短信记录
                int count = phones.size() * messagePage;
                // 可用短信条数不足
                if (chargeLeft + freeLeft < count) {
                    smsNotEnough();
                } else {
                    smsEnough();
                }
            }
        }

    }

    //更新计数
    private void updateSMSCount() {
        // Called from every adapter notify. The button shows the count, or plain send text for 0.
        // This method only ever switches to the not-enough label; the enough label returns through
        // GetSmsLeftTask or the buy-center result.
        int messagePage = getMessagePage();
        int count = phones.size() * messagePage;
        if (count > 0) {
            btn_send.setText("发送（" + count + "条）");
        } else {
            btn_send.setText("发送");
        }
        //当短信记录量大于可用短信数量时
        if (chargeLeft + freeLeft < count)
            smsNotEnough();
        //当没有数据的时候  PositionTv重置 为1
        if (phones.size() <= 0) {
            // An empty list resets the footer sequence to 1, whatever firstPosition holds.
            tvNumber.setText("1");
        }
    }

    private void smsNotEnough() {
        // Only the recharge prompt is coloured red; the total left stays in the default colour.
        SpannableStringBuilder builder = getSpannableStringBuilder("剩余短信" + (freeLeft + chargeLeft) + "条，余额不足请充值>>", "余额不足请充值>>", R.color.red_ff0000);
        btnSmsCharge.setText(builder);
    }

    private void smsEnough() {

        SpannableStringBuilder builder = getSpannableStringBuilder("剩余短信" + (freeLeft + chargeLeft) + "条，去充值>>", "去充值>>", R.color.blue_kuaidi100);
        btnSmsCharge.setText(builder);

    }

    private int getMessagePage() {
        // Always reads the edit box, even when templateType is not 0. An empty box gives 0 pages
        // and so a count of 0.
        String message = et_message.getText().toString().trim();
        int messagePage = message.length() / 70;
        if (message.length() % 70 != 0) {
            messagePage++;
        }
        return messagePage;
    }


    private void initFoucusPosition() {
        // Called before clicks and deletions so getView clears focus on every row instead of
        // restoring it.
        focusPosition = -1;// 使删除item时，使焦点不在手机号码上
    }

    private void showInputDialog(final int position) {
        final PhoneItem phoneItem = phones.get(position);
        // The dialog starts at the row's current number. Without modifyCurrent, rows above are
        // renumbered upward and the footer follows. Example: position 2 set to 5 gives rows 2, 1,
        // 0 the numbers 5, 6, 7; j ends at 3, so the footer shows 8. With modifyCurrent only this
        // row changes.
        final SmsSetSeriumDialog dialog = new SmsSetSeriumDialog(mParent, phoneItem.getNumber());
        dialog.setDialogCallBack(new SmsSetSeriumDialog.SetDialogCallBack() {
            @Override
            public void ok(int number, boolean modifyCurrent) {
                phones.get(position).setNumber(number);
                int j = 1;
                if (!modifyCurrent) {
                    for (int i = position - 1; i >= 0; i--) {
                        phones.get(i).setNumber(number + j);
                        j++;
                    }
                    tvNumber.setText(String.valueOf(number + j));
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void cancel() {
                //do nothing
            }
        });
        dialog.show();
    }

    // 底部页脚
    private void showTopInputDialog(final int beforeNumber) {
        // Changes the number the next added phone receives. With modifyCurrent the old footer
        // number is stored as the tag, so after that one add addPhones resumes from the old number
        // + 1. Example: footer 4 set to 10 gives the next phone 10 and the footer 5; without
        // modifyCurrent the footer would become 11.
        final SmsSetSeriumDialog dialog = new SmsSetSeriumDialog(mParent, beforeNumber);
        dialog.setDialogCallBack(new SmsSetSeriumDialog.SetDialogCallBack() {
            @Override
            public void ok(int number, boolean modifyCurrent) {
                if (modifyCurrent) {
                    tvNumber.setTag(beforeNumber + "");
                } else {
                    tvNumber.setTag(null);
                }
                tvNumber.setText(String.valueOf(number));
            }

            @Override
            public void cancel() {
                //do nothing
            }
        });

        dialog.show();
    }

    private void showConfirmDialog(String content,
                                   MaterialDialog.ButtonCallback call) {
        // The callback's onPositive runs the chosen send; cancel only closes the dialog.
        new MaterialDialog.Builder(mParent)
                .content(content)
                .positiveText(R.string.op_confirm)
                .negativeText(R.string.op_cancel)
                .callback(call)
                .show();

    }

    private void setPhone(int postion, PhoneItem phoneItem) {
        // Replaces the row, then, if the number is valid, checks the other rows for the same
        // digits. Matching rows get their repeat label, and a toast lists their sequence numbers.
        // The edited row's own label is left unchanged.
        phones.set(postion, phoneItem);

        // 显示重复的手机号码，防止输入重复手机号码
        if (StringUtils.isCellPhone(phoneItem.getPhone())) {
            List<Integer> result = getIdsForPhone(postion, phoneItem.getPhone());
            if (result.size() > 0) {
                String ssd = getSamePhoneTips(result);
                showToast(getString(R.string.toast_same_phone, ssd));
            }
        }
    }

    /**
     * 添加号码
     *
     * @param phoneNumber 新的手机号码
     */
    private void addPhones(String phoneNumber) {
        // Empty input is ignored. The duplicate scan sets every row's repeat label, and the new
        // row is flagged too if any match exists. The row takes the footer number, and the footer
        // then advances to the tagged number + 1 or the row's number + 1. A parse failure is
        // caught, and the row is still inserted at index 0.
        if (!StringUtils.isEmpty(phoneNumber)) {
            List<Integer> result = getIdsForPhone(phoneNumber);
            boolean showRepelatLabel = false;
            if (result.size() > 0) {
                showToast(getResources().getString(R.string.toast_same_phone, getSamePhoneTips(result)));
                showRepelatLabel = true;
            }

            PhoneItem phoneItem = new PhoneItem();
            phoneItem.setPhone(phoneNumber);
            try {
                phoneItem.setShowRepeatLabel(showRepelatLabel);
                phoneItem.setNumber(Integer.parseInt(tvNumber.getText().toString()));

                String numberStr = (String) tvNumber.getTag();
                if (numberStr != null) {
                    int lastNumber = Integer.parseInt(numberStr);
                    tvNumber.setText(String.valueOf(lastNumber + 1));
                    tvNumber.setTag(null);
                } else {
                    tvNumber.setText(String.valueOf((phoneItem.getNumber() + 1)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            phones.add(0, phoneItem);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Joins the sequence numbers of the given row indices with commas. Example: rows numbered 3
     * and 7 give "3,7". The trailing comma is removed whenever anything was appended.
     */
    private String getSamePhoneTips(List<Integer> result) {
        StringBuilder data = new StringBuilder();
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                data.append(phones.get(result.get(i)).getNumber()).append(",");
            }
        }
        if (data.length() > 1) {
            data = data.deleteCharAt(data.length() - 1);
        }
        return data.toString();

    }

    private void setFooterPositionNum() {
        // Sets the footer to phones.size() + firstPosition.
        tvNumber.setText("" + (phones.size() + firstPosition));
    }


    /**
     * Compares numbers with dashes stripped. It also rewrites every row's repeat label, so only
     * rows matching this number stay flagged.
     */
    List<Integer> getIdsForPhone(String phone) {
        List<Integer> list = new ArrayList<>();
        String s = phone.replaceAll("-", "");
        for (int i = 0; i < phones.size(); i++) {
            String listPhone = StringUtils.getString(phones.get(i).getPhone()).replaceAll("-", "");
            if (listPhone.equals(s)) {
                phones.get(i).setShowRepeatLabel(true);
                list.add(i);
            } else {
                phones.get(i).setShowRepeatLabel(false);
            }
        }
        return list;
    }

    /**
     * 获取编辑的位置包含和该手机号相同的
     *
     * @param phone
     */
    List<Integer> getIdsForPhone(int postion, String phone) {
        List<Integer> list = new ArrayList<>();
        String s = phone.replaceAll("-", "");
        for (int i = 0; i < phones.size(); i++) {
            if (postion != i) {
                String listPhone = StringUtils.getString(phones.get(i).getPhone()).replaceAll("-", "");
                if (listPhone.equals(s)) {
                    list.add(i);
                    phones.get(i).setShowRepeatLabel(true);
                } else {
                    phones.get(i).setShowRepeatLabel(false);
                }
            }
        }
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Contact picker result: numbers that pass the cell-phone check are collected, a toast
        // reports any that do not, and the list scrolls to the top. A malformed JSON string is
        // caught and printed.
        if (requestCode == request_code_contact) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle.containsKey("select_result")) {
                    String res = data.getStringExtra("select_result");
                    try {
                        JSONArray arr = new JSONArray(res);
                        JSONObject json;
                        String phone;
                        boolean hasNotValid = false;
                        List<String> dt = new ArrayList<>();
                        for (int i = 0; i < arr.length(); i++) {
                            json = arr.optJSONObject(i);
                            phone = json.optString("phone");
                            if (StringUtils.isCellPhone(phone)) {
                                dt.add(phone);
                            } else {
                                hasNotValid = true;
                            }
                        }

                        if (hasNotValid) {
                            showToast("手机号码不合法");
                        }

                        listView.smoothScrollToPosition(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == request_code_change_model) {
            // 修改短信模板返回
            if (resultCode == Activity.RESULT_OK) {
                // A picked template replaces the current one. Type 1 leaves the box text and count
                // untouched; other types load its text and recount.
                if (data != null && data.hasExtra("model")) {
                    String model = data.getStringExtra("model");
                    try {
                        JSONObject json = new JSONObject(model);
                        template = json;
                        templateType = json.optInt("type");
                        initEtMessage(templateType);
                        if (templateType != 1) {
                            setEtMessage(json.optString("sms"));
                            updateSMSCount();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // 编辑短信返回
                String message = et_message.getText().toString().trim();
                if (!StringUtils.isEmpty(message) && (template != null)) {
                    if (message.equals(template.optString("sms"))) {
                        template = DBHelper.getSmsTemplate(mParent, template.optLong("id"));
                        if (template != null) {
                            setEtMessage(template.optString("sms"));
                        }
                    }
                }
            }

        } else if (requestCode == request_code_buy_center && resultCode == Activity.RESULT_OK) {
            // Only the counts present in the result are replaced; the enough label is then shown
            // without comparing them to the needed count.
            if (data != null) {
                if (data.hasExtra("freeLeft")) {
                    freeLeft = data.getIntExtra("freeLeft", 0);
                }
                if (data.hasExtra("chargeLeft")) {
                    chargeLeft = data.getIntExtra("chargeLeft", 0);
                }
                smsEnough();
            }
        } else if (requestCode == request_code_message_protrol) {
            if (resultCode == Activity.RESULT_OK) {
                // Stores the protocol acceptance, then re-clicks send so the send flow resumes
                // where it stopped.
                SharedPreferences sharedPreferences = mParent.getSharedPreferences("app_params", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("message_protrol", true);
                editor.apply();
                btn_send.performClick();
            }
        } else if (requestCode == REQUESTCODE_MESSAGE_SHORT) {
            // The dialog opened before the scanner is closed whether or not data came back.
            if (mScanLoadingDialog != null && mScanLoadingDialog.isShowing()) {
                mScanLoadingDialog.dismiss();
            }

            if (data == null) return;
            String[] datas = data.getStringArrayExtra("data");
            if (datas == null || datas.length == 0) {
                return;
            }

            // Each scanned string goes through the footer box in turn, so the footer watcher
            // validates and adds each one and clears the box between them.
            for (String data1 : datas) {
                et_phone.setText(data1);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String changePhoneNumStyle(String number) {
        // Formats as 3, then 4, then the remaining digits, joined by SEPARTOR. Input needs at
        // least 7 characters; the only caller passes numbers that passed the cell-phone check.
        StringBuilder str = new StringBuilder();
        str.append(number.substring(0, 3)).append(SEPARTOR);
        str.append(number.substring(3, 7)).append(SEPARTOR);
        str.append(number.substring(7, number.length()));
        return str.toString();
    }

    /**
     * Caches the views of one row so getView looks them up once per inflated view.
     */
    private class ViewHold {
        RelativeLayout rv_postion;
        TextView tv_position;
        PhoneEditText et_phone;
        ImageView image_ser_edit;
        TextView tv_repeat_label;
        ImageView btn_delete;
        LinearLayout layout_item;
        LinearLayout layout_et_phone;
    }

    /**
     * Handles a tap on a row's sequence number by opening the number dialog for that row index.
     */
    private class SerNumOnClickListener implements View.OnClickListener {

        private int position;

        SerNumOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Hides the keyboard first. The 100 ms delay lets it close before the dialog opens.
            // Numbers above 999999 do not open the dialog.
            if (focusText != null) {
                focusText.clearFocus();
                collapseSoftInputMethod(focusText);
            } else {
                collapseSoftInputMethod(et_phone);
            }

            if (mHandler != null && phones.get(position).getNumber() <= 999999) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showInputDialog(position);
                    }
                }, 100);
            }
        }
    }

    /**
     * Records the touched row on touch-up so the next redraw refocuses it. Returning false lets
     * the EditText handle the touch as usual.
     */
    private class EditTextOnTouchListener implements View.OnTouchListener {

        int pos = -1;

        EditTextOnTouchListener(int position) {
            this.pos = position;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                focusPosition = pos;
            }

            return false;
        }
    }

    private class MyFocusChangeListener implements View.OnFocusChangeListener {

        private ViewHold mHolder;

        MyFocusChangeListener(ViewHold holder) {
            this.mHolder = holder;
        }

        /**
         * Losing focus sets a white border for a valid number and red otherwise, empty included.
         * Gaining focus records the field as focusText for the keyboard handling in onClick and
         * moves the cursor to the end.
         */
        public void onFocusChange(View v, boolean hasFocus) {
            EditText et_phone = (EditText) v;
            String phoneStr = et_phone.getText().toString();
            phoneStr = phoneStr.replaceAll("-", "");
            LogUtil.e("MyFocusChangeListener", phoneStr);
            if (!hasFocus) {
                if (StringUtils.isCellPhone(phoneStr)) {
                    mHolder.layout_et_phone.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
                } else {
                    mHolder.layout_et_phone.setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2);
                }
            } else {
                focusText = mHolder.et_phone;
                mHolder.et_phone.setSelection(mHolder.et_phone.getText().toString().length());
            }

        }
    }

    /**
     * Row adapter over `phones`, wrapped by AnimateDismissAdapter. Each redraw rebinds listeners
     * with the current position, because row views are recycled.
     */
    public class MyAdapter extends BaseAdapter {

        LayoutInflater inflator;

        MyAdapter() {
            inflator = (LayoutInflater) mParent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            updateSMSCount();
        }

        /**
         * Out-of-range positions are ignored. Removing index 0, the newest row, increments
         * firstPosition.
         */
        public void remove(int position) {
            if (position < phones.size()) {
                phones.remove(position);
                if (position == 0) {
                    firstPosition++;
                }
                this.notifyDataSetChanged();
            }

        }

        @Override
        public int getCount() {
            return (phones == null) ? 0 : phones.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; rows are read from `phones`, not through getItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHold vh;
            if (convertView == null) {
                //铸造一个View容器
                vh = new ViewHold();
                // The text watcher is attached only when the view is inflated. It must not be
                // added on rebind, or a recycled view would collect watchers.
                convertView = inflator.inflate(R.layout.layout_add_phones, null);
                //为ViewHolder中的各个成员初始化
                vh.rv_postion = (RelativeLayout) convertView.findViewById(R.id.rv_postion);
                vh.layout_item = (LinearLayout) convertView.findViewById(R.id.layout_item);
                vh.btn_delete = (ImageView) convertView.findViewById(R.id.btn_delete);
                vh.layout_et_phone = (LinearLayout) convertView.findViewById(R.id.layout_et_phone);
                vh.tv_position = (TextView) convertView.findViewById(R.id.tv_position);
                vh.image_ser_edit = (ImageView) convertView.findViewById(R.id.image_edit);
                vh.et_phone = (PhoneEditText) convertView.findViewById(R.id.et_phone);

                vh.tv_repeat_label = (TextView) convertView.findViewById(R.id.tv_repeat_label);
                // One watcher per row view, added once; it finds its row through the tag.
                final ViewHold hold = vh;
                vh.et_phone.addTextChangedListener(new PhoneWatcher(vh.et_phone) {

                    @Override
                    protected void doSomeThing(Editable s) {
                        String phoneStr = s.toString();
                        LogUtil.e("MYAdapter", phoneStr);
                        phoneStr = phoneStr.replaceAll("-", "");
                        // The border only turns red past 10 characters, so partial input stays
                        // white while typing.
                        if (StringUtils.isCellPhone(phoneStr)) {
                            hold.layout_et_phone.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
                        } else if (phoneStr.length() > 10) {
                            hold.layout_et_phone.setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2);
                        }

                        // The tag is set in getView before setText, so the watcher fired by that
                        // bind writes to the row being bound. Only a focused field, meaning user
                        // typing, runs the duplicate check in setPhone. Any other change just
                        // stores the text. A tag past the end of the list adds the text as a new
                        // phone.
                        int position = (Integer) hold.et_phone.getTag();
                        if (position < phones.size()) {
                            final PhoneItem item = phones.get(position);
                            item.setPhone(s.toString());
                            if (hold.et_phone.isFocused()) {
                                setPhone(position, item);
                            } else {
                                phones.set(position, item);
                            }
                        } else {
                            // 底部phone，添加
                            addPhones(s.toString());
                        }
                    }
                });
                convertView.setTag(vh);                 //关联View和ViewHolder的vh(联动关系)
            } else {
                //复用已有的ViewHolder
                vh = (ViewHold) convertView.getTag();
            }

            final PhoneItem phoneItem = phones.get(position);

            vh.image_ser_edit.setVisibility(View.GONE);
            vh.image_ser_edit.setVisibility(View.VISIBLE);
            vh.rv_postion.setOnClickListener(new SerNumOnClickListener(position));
            vh.btn_delete.setVisibility(View.VISIBLE);
            vh.tv_repeat_label.setVisibility(phoneItem.isShowRepeatLabel() ? View.VISIBLE : View.GONE);
            vh.et_phone.setTag(position);
            String phoneStr = phoneItem.getPhone();
            phoneStr = phoneStr.replaceAll("-", "");
            if (StringUtils.isCellPhone(phoneStr)) {
                vh.layout_et_phone.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
            } else {
                vh.layout_et_phone.setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2);
            }

            // A fresh focus listener per bind, holding this holder, so the border updates apply to
            // the views of this recycled row.
            vh.et_phone.setOnFocusChangeListener(new MyFocusChangeListener(vh));

            String phone = phoneItem.getPhone();

            // The sequence number and text are written on every bind. setText triggers the
            // watcher, which stores the same text back into the row.
            vh.tv_position.setText(String.valueOf(phoneItem.getNumber()));
            vh.et_phone.setText(phone);
            vh.et_phone.setOnTouchListener(new EditTextOnTouchListener(position));


            // The list position passed to animateDismiss is the phone index plus the header count
            // (3 here); MyOnDismissCallback converts it back. Focus is reset first so no row grabs
            // focus while the list animates.
            vh.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initFoucusPosition();
                    mSelectedPositions.add(position + listView.getHeaderViewsCount());
                    animateDismissAdapter.animateDismiss(mSelectedPositions);
                    mSelectedPositions.clear();
                }
            });
            // Only the row recorded by the last touch keeps focus after a redraw; every other
            // row's field loses it.
            if (position == focusPosition) {
                vh.et_phone.requestFocus();
            } else {
                vh.et_phone.clearFocus();
            }

            return convertView;
        }

    }

    /**
     * Footer box focus: on losing focus, only a non-empty invalid number gets the red border, so
     * an empty box stays white. On gaining focus it becomes focusText, and an open recognition
     * overlay is closed through the stop button, which uploads results.
     */
    private class FooterEditPhoneFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText et_phone = (EditText) v;
            String phoneNumber = et_phone.getText().toString().replaceAll("-", "");
            if (!hasFocus) {
                if (!StringUtils.isEmpty(phoneNumber) && !StringUtils.isCellPhone(phoneNumber)) {
                    layout_footer_et_phone.setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2);
                } else {
                    layout_footer_et_phone.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
                }
            } else {
                focusText = et_phone;
                if (rl_recognize.getVisibility() == View.VISIBLE) {
                    iv_stop_recognize.performClick();
                }
            }
        }
    }

    private class MyOnDismissCallback implements OnDismissCallback {
        @Override
        public void onDismiss(@NonNull final ListView listView, @NonNull final int[] reverseSortedPositions) {
            // Positions arrive highest first, so removing one never shifts the indices of those
            // still to remove. Each position has the header count subtracted to give the phone
            // index.
            for (int position : reverseSortedPositions) {
                mAdapter.remove(position - listView.getHeaderViewsCount());
            }
        }
    }
}
