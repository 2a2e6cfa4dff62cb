/*
 * Shows one courier order whose detail arrives as a JSON string in the "detail" argument, and lets
 * the courier copy its fields, edit the note, attach ID card data, enter or fetch a tracking
 * number, and print a label. onCreateView binds the annotated views, then setInfo parses the JSON
 * into both the views and a PrintInfo shared with PrintHelper, then initData starts the
 * package-picture and logo loads, then setListener wires long-press copy and note editing. The
 * print path runs printThing, then AutoConnectTask when the printer is not connected, then print,
 * which picks onlyPrint or doPrint; doPrint may fetch routing data first, then newThreadPrint
 * prints and backWritePrintState reports the print to the server. The network calls share mUrl,
 * mParams, the single ProgressDialog and the backWrite flag, and each request builder overwrites
 * mUrl and mParams before its request is sent.
 */
package com.eltara.courier;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.zxing.client.android.CaptureActivity2;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.ContextUtils;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.MyApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.PrintInfo;
import com.eltara.courier.elesave.EleSavePage;
import com.eltara.courier.net.HttpParamsUtil;
import com.eltara.courier.user.GetIdCardInfoActivity;
import com.eltara.martin.SearchBTActivity;
import com.eltara.util.BitmapUtil;
import com.eltara.util.HttpUtil;
import com.eltara.util.NetReUtils;
import com.eltara.util.PrintHelper;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToolUtil;
import com.eltara.widget.MyTextContainer;
import com.eltara.widget.PrintMenu;
import com.eltara.widget.dialog.CommentDialog;
import com.eltara.widget.dialog.CopyOrderDialog;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.qr.print.PrintPP_CPCL;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Orientation codes handed to PrintHelper; printOrientation starts at ORIENTATION_BACK and
     * nothing in this class changes it.
     */
    public static final int ORIENTATION_BACK = 12;
    public static final int ORIENTATION_FRONT = 11;
    /**
     * Request code for GetIdCardInfoActivity; it must differ from REQUESTCODE_SCAN (0) so
     * onActivityResult can tell the two results apart.
     */
    private static final int REQUEST_CODE_GET_ID_INFO = 273;
    @FVBId(R.id.fstprice)
    private TextView mFreight;
    @FVBId(R.id.fee_to_your_door)
    private TextView mVisitFee;
    @FVBId(R.id.fee_take_things)
    private TextView mTransFee;
    @FVBId(R.id.fee_package)
    private TextView mPackageFee;
    @FVBId(R.id.fee_other)
    private TextView mOtherFee;
    @FVBId(R.id.insurance_money_get)
    private TextView mValins;
    @FVBId(R.id.insurance_money_give)
    private TextView mValinsPay;
    @FVBId(R.id.et_pay_account_type)
    private TextView mPayAccount;
    @FVBId(R.id.group_payer)
    private RadioGroup mPayer;
    @FVBId(R.id.payer_now_give)
    private RadioButton mNowGive;
    @FVBId(R.id.payer_month_give)
    private RadioButton mMonthGive;
    @FVBId(R.id.payer_get_give)
    private RadioButton mGetGive;
    @FVBId(R.id.id_et_department)
    private TextView mDepartment;
    @FVBId(R.id.id_et_dt_weight)
    private TextView mWeight;
    @FVBId(R.id.et_choose_bussiness_type)
    private TextView mServiceType;
    @FVBId(R.id.text_order_create_time)
    private TextView mOrderCreateTime;
    @FVBId(R.id.id_et_on)
    private EditText mKuaidiNum;
    @FVBId(R.id.id_et_stamp)
    private TextView mStamp;
    @FVBId(R.id.id_tv_time)
    private TextView mCreateTime;
    @FVBId(R.id.id_tv_thing)
    private TextView mWhat;
    @FVBId(R.id.id_tv_ca)
    private TextView mGotAddress;
    @FVBId(R.id.id_tv_comment)
    private TextView mNote;
    @FVBId(R.id.et_com)
    private TextView mCom;

    @FVBId(R.id.id_tv_city_from)
    private TextView mCityFrom;
    @FVBId(R.id.id_tv_street_from)
    private TextView mStreetFrom;
    @FVBId(R.id.id_tv_name_from)
    private TextView mNameFrom;
    @FVBId(R.id.id_tv_phone_from)
    @Click
    private TextView mPhoneFrom;
    @FVBId(R.id.id_tv_city_to)
    private TextView mCityTo;
    @FVBId(R.id.id_tv_street_to)
    private TextView mStreetTo;
    @FVBId(R.id.id_tv_name_to)
    private TextView mNameTo;
    @FVBId(R.id.id_tv_phone_to)
    private TextView mPhoneTo;
    @FVBId(R.id.id_rl_department)
    private RelativeLayout mDepartmentItem;
    @FVBId(R.id.id_rl_pay_account)
    private RelativeLayout mPayAccountItem;
    @FVBId(R.id.item_stamp)
    private RelativeLayout mItemStamp;
    @FVBId(R.id.text_plus)
    private MyTextContainer mTextNote;
    @FVBId(R.id.text_department)
    private MyTextContainer mTextDepartment;
    @FVBId(R.id.text_freight)
    private MyTextContainer mTextFreight;
    @FVBId(R.id.text_weight)
    private MyTextContainer mTextWeight;
    @FVBId(R.id.text_payment)
    private MyTextContainer mTextPayment;
    @FVBId(R.id.view_above_number)
    private View viewAboveNumber;
    @FVBId(R.id.text_fee_to_your_door)
    private MyTextContainer mTextVisitFee;
    @FVBId(R.id.text_fee_take_things)
    private MyTextContainer mTextTransFee;
    @FVBId(R.id.text_fee_package)
    private MyTextContainer mTextPackage;
    @FVBId(R.id.super_parent)
    private RelativeLayout mSuperParent;
    @FVBId(R.id.iv_info_label)
    private ImageView mIvInfoLabel;
    @FVBId(R.id.tv_card_info)
    private TextView mTvCardInfo;
    @FVBId(R.id.ll_send_info)
    private LinearLayout mSendInfo;
    @FVBId(R.id.ll_receive_info)
    private LinearLayout mReceiveInfo;
    @FVBId(R.id.add_id_info)
    @Click
    private LinearLayout mAddIdInfo;

    /**
     * Set only in onAttach and only when the host is a FragmentActivity; CopyOrderDialog is built
     * with it.
     */
    private FragmentActivity mActivity;

    @FVBId(R.id.activity_detail_print)
    @Click
    private TextView mPrint;

    @FVBId(R.id.id_ib_scan)
    @Click
    private ImageButton mScan;

    @FVBId(R.id.detail_payed_copy_order)
    @Click
    private TextView mCopyOrder;

    @FVBId(R.id.detail_payed_package_pic)
    @Click
    private  RelativeLayout mPackagePic;

    @FVBId(R.id.detail_payed_ele_save)
    @Click
    private RelativeLayout mEleSave;

    /**
     * Picture URL from getPackagePic, passed to PicShowPage2; it stays null when the server
     * returns no picture, and the picture row stays hidden in that case.
     */
    private String packageSource;

    /**
     * Read from the same "comcode" key as mComcode; this copy feeds the network parameters, the
     * print menu and the CANNOT_GET_NUMBER check, while mComcode is used only for the logo lookup.
     */
    private String comcode;
    private String serviceType;
    private String note;
    /**
     * Card number and real name from the order JSON; initData uses mCardNo to choose between the
     * add prompt and the filled card line.
     */
    private String mCardNo;
    private String mRealName;
    private ScanMenuShowedListener mScanMenuShowedListener;
    private PrintMenu mPMenu;
    private String mSenderUserid;
    /**
     * Parsed order detail; it is kept after setInfo, read again on clicks, and changed in place by
     * refreshJson, so later copies, print-menu calls and the electronic-save screen see the
     * updated ID card keys.
     */
    private JSONObject json;
    private String mKuaidicom;
    private View rootView;
    private String mExpid;
    private String mNoteStr;

    private String mComcode;
    /**
     * Request state shared by initDataForGetNumber and initDataForBackWriteState; each overwrites
     * both fields, so a request must be sent before the other builder runs.
     */
    private HttpParams mParams;
    private String mUrl;
    /**
     * Set in initComIcon and passed to convertToBlackWhite along with edge.
     */
    private boolean isSF;

    /**
     * Server codes for the "payment" field; setInfo checks the matching radio button and shows the
     * account and department rows only for the monthly code.
     */
    private final String PAYMENT_NOW_GIVE = "SHIPPER";
    private final String PAYMENT_GET_GIVE = "CONSIGNEE";
    private final String PAYMENT_MONTH_GIVE = "MONTHLY";
    private CommentDialog mCommentDialog;
    private final int WHAT_TOAST = 0;
    /**
     * Handler created with the no-argument constructor, so it runs on the thread that builds the
     * fragment; background threads send WHAT_TOAST messages here to show toasts, and it also runs
     * the posted setComment and sendOrderNumberTask runnables.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_TOAST:
                    // The upload thread can finish after the fragment has left its activity, so
                    // the toast is dropped when getActivity() is null.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    /**
     * Uploads the current note; it reads mNote on the handler thread and does the blocking
     * HttpUtil.goGet on a new thread, so no network call runs on the UI thread.
     */
    private Runnable setComment = new Runnable() {
        @Override
        public void run() {
            mNoteStr = mNote.getText().toString().trim();
            // An empty or blank note is never sent, so a comment cannot be cleared on the server
            // from here.
            if (!android.text.TextUtils.isEmpty(mNoteStr)) {
                // 上传备注到服务器
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String url = Constant.host + Constant.path;
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("method", "comment"));
                        params.add(new BasicNameValuePair("expid", mExpid));
                        params.add(new BasicNameValuePair("comment", mNoteStr));
                        params.add(new BasicNameValuePair("courierid", LoginData.getInstance().getLoginData().getCourierid() + ""));
                        params.add(new BasicNameValuePair("token", LoginData.getInstance().getLoginData().getToken()));
                        String ret = HttpUtil.goGet(url, params);
                        ToggleLog.d("result", "comment result=" + ret);

                        // Every outcome is turned into a toast message: status "200" gives the
                        // success text, another status gives the server's message, and unparseable
                        // output gives the generic busy text.
                        Message msg = Message.obtain();
                        msg.what = WHAT_TOAST;
                        try {
                            JSONObject json = new JSONObject(ret);
                            String status = json.optString("status");
                            if (status.equals("200")) {
                                msg.obj = "备注上传成功";
                            } else {
                                msg.obj = json.optString("message");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            msg.obj = "网络繁忙，请稍后再试";
                        }
                        handler.sendMessage(msg);
                    }
                }).start();
            }
        }
    };
    /**
     * Passed unchanged to both print routines in newThreadPrint.
     */
    private int printOrientation = ORIENTATION_BACK;
    private PrintInfo info;
    /**
     * Threshold handed to BitmapUtil.convertToBlackWhite for the logo; changeEdge sets it per
     * company name before the logo arrives, and 200 is both the initial value and the default.
     */
    private int edge = 200;
    /**
     * Printer object shared with DetailPlusActivity, so a connection made on either screen is seen
     * by both and by AutoConnectTask.
     */
    private PrintPP_CPCL printer = DetailPlusActivity.printer;
    /**
     * Company codes that get no number from the server; for these the order id stands in as the
     * tracking number and printing goes straight to onlyPrint.
     */
    private final String[] CANNOT_GET_NUMBER = {"tnt", "fedex", "ups", "dhl", "debangwuliu", "annengwuliu"};
    private ProgressDialog dialog;
    /**
     * Becomes true only after the server accepts a print-state write-back; until then every print
     * attempt sends the write-back again.
     */
    private boolean backWrite;
    private PrintHelper mPrintHelper = new PrintHelper();
    private final int REQUESTCODE_SCAN = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            mActivity = (FragmentActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // LW.go must run before setInfo, because setInfo writes into the annotated view fields.
        rootView = inflater.inflate(R.layout.order_detail, null);
        LW.go(this, rootView);
        // info is created and handed to mPrintHelper before setInfo fills its fields, and setInfo
        // must run before initData, which reads mExpid, mKuaidicom, mComcode and mCardNo that
        // setInfo sets.
        info = new PrintInfo();
        mPrintHelper.setData(info);
        setInfo();
        initData();
        setListener();
        return rootView;
    }

    private void checkIfHasPackagePic() {
        // Asks the server for a package photo of this order; a failure leaves the picture row as
        // the layout defines it.
        CourierHelperApi.getPackagePic(mExpid, new CourierHelperApi.GetPackagePicCallBack() {
            @Override
            public void getPackagePicSuc(String url) {
                // Only a URL that has a value reveals the picture row and stores the source used
                // by the picture click.
                if(!StringUtils.noValue(url)) {
                    mPackagePic.setVisibility(View.VISIBLE);
                    packageSource = url;
                }
            }

            @Override
            public void getPackagePicFail(String reason) {

            }
        });
    }

    private void initData()
    {
        checkIfHasPackagePic();
        initComIcon();
        // The stamp row is removed from the layout, not just hidden, when the logged-in courier
        // has no stamp.
        if (!LoginData.getInstance().hasStamp()) {
            mItemStamp.setVisibility(View.GONE);
        }
        // The ID card area appears only when the market setting cersend is 1; without a stored
        // card number it shows the centered blue add prompt, otherwise it shows the filled name
        // and number line.
        if(LoginData.getInstance().getMktInfo().getCersend() == 1) {
            mAddIdInfo.setVisibility(View.VISIBLE);
            if(com.dornemex.mylibrary.util.StringUtils.isEmpty(mCardNo)) {
                mAddIdInfo.setGravity(Gravity.CENTER);
                mTvCardInfo.setTextColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.blue_kuaidi100));
                mIvInfoLabel.setImageResource(R.drawable.idcard_plus);
            }
            else {
                setTvCardInfo(mRealName, mCardNo);
            }
        }
    }

    private void initComIcon() {
        // The logo URL comes from the local database by company code; for one company name a fixed
        // URL replaces it.
        String comIconUrl = DBHelper.getCompanyLogoUrlByNumber(getActivity(), mComcode);
        isSF = mKuaidicom.equals("顺丰");
        if (isSF) {
            comIconUrl = "http://cdn.express-app.example/images/user/history/ent/sf_logo.jpg";
        }
        // edge must be set before the load starts, since the Glide callback reads it when the
        // bitmap arrives.
        changeEdge();
        ToggleLog.d("loadIcon", "iconUrl=" + comIconUrl);
        // The application context is used, so the load is not tied to this fragment's lifecycle;
        // the result is stored as info.Icon, and printThing refuses to print while that is still
        // null.
        Glide.with(MyApplication.getInstance().getApplicationContext()).load(comIconUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                ToggleLog.d("loadIcon", "isBack!!!!!!!!!!");
                info.Icon = BitmapUtil.convertToBlackWhite(resource, edge, isSF);
            }
        });
    }

    /**
     * Picks the logo threshold by exact company-name match; any name not listed, including the
     * empty string optString returns for a missing key, falls to 200, while for example a name
     * mapped to 140 gives edge 140.
     */
    private void changeEdge() {
        switch (mKuaidicom) {
            case "TNT":
                edge = 200;
                break;
            case "中通":
                edge = 200;
                break;
            case "圆通":
                edge = 140;
                break;
            case "汇通":
                edge = 150;
                break;
            case "申通":
                edge = 200;
                break;
            case "京东":
                edge = 200;
                break;
            case "FedEx":
                edge = 150;
                break;
            case "EMS":
                edge = 100;
                break;
            case "DHL":
                edge = 195;
                break;
            case "德邦":
                edge = 150;
                break;
            case "安能":
                edge = 200;
                break;
            case "优速":
                edge = 200;
                break;
            case "顺丰":
                edge = 200;
                break;
            case "UPS":
                edge = 150;
                break;
            case "韵达":
                edge = 180;
                break;
            default:
                edge = 200;
                break;
        }
    }

    // 长按复制单号、寄方或收方信息到剪切板
    private View.OnLongClickListener PasteListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            // Builds the clipboard text from the long-pressed view: for the send or receive block
            // it is city plus street, a space, name, a space and phone, and for the number field
            // or the view above it, the number alone.
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            String content = "";
            String nameToTell = "不知道什么东西";
            switch (v.getId()) {
                case R.id.ll_send_info:
                    content = mCityFrom.getText().toString() + mStreetFrom.getText().toString() + " " + mNameFrom.getText().toString() + " " + mPhoneFrom.getText().toString();
                    nameToTell = "寄方信息";
                    break;
                case R.id.ll_receive_info:
                    content = mCityTo.getText().toString() + mStreetTo.getText().toString() + " " + mNameTo.getText().toString() + " " + mPhoneTo.getText().toString();
                    nameToTell = "收方信息";
                    break;
                case R.id.id_et_on:
                case R.id.view_above_number:
                    content = mKuaidiNum.getText().toString();
                    nameToTell = "单号";
                    break;
                // An unexpected id still copies an empty string and toasts the placeholder name,
                // because the copy and toast below run in every case.
                default:

                    break;
            }
            ClipData mClipData = ClipData.newPlainText(null, content);
            cm.setPrimaryClip(mClipData);
            Toast.makeText(getActivity(), nameToTell + "已复制到剪切板", Toast.LENGTH_SHORT).show();
            // Returning true consumes the long press, so no click is delivered after it.
            return true;
        }
    };

    private void setListener() {

        // The number field always gets copy-on-long-press; viewAboveNumber gets it only off the
        // stamp page, in setInfo.
        mSendInfo.setOnLongClickListener(PasteListener);
        mReceiveInfo.setOnLongClickListener(PasteListener);
        mKuaidiNum.setOnLongClickListener(PasteListener);
        //点击备注
        mNote.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is created once and reused; each save writes "#what#other" into the
                // note, for example "#fragile#handle with care", and posts setComment to upload
                // it.
                if (mCommentDialog == null) {
                    mCommentDialog = new CommentDialog(getActivity(), new CommentDialog.OnSaveClickListener() {

                        @Override
                        public void saveClick(String what, String other) {
                            String comment = "#" + what + "#" + other;
                            mNote.setText(comment);
                            handler.post(setComment);
                        }
                    });
                }
                String comment = mNote.getText().toString();
                // splitComment fills the two slots from the current note text so the dialog opens
                // prefilled with what was saved before.
                String[] commentSplit = new String[2];
                StringUtils.splitComment(comment, commentSplit);
                mCommentDialog.show(commentSplit[0], commentSplit[1]);
            }
        });
    }

    private void setInfo() {
        try {
            // Every field below comes from optString, which yields an empty string for a missing
            // key; a parse failure of the detail string skips the whole block and leaves the views
            // as inflated.
            String detail = getArguments().getString("detail");
            json = new JSONObject(detail);
            com.eltara.util.ToggleLog.d("detail", "json=" + json.toString());
            comcode = json.optString("comcode");
            String sendaddr = json.optString("sendaddr");
            info.sendAdd = sendaddr;
            mCityFrom.setText(sendaddr);
            String sendaddrdet = json.optString("sendaddrdet");
            info.sendAddDet = sendaddrdet;
            mStreetFrom.setText(sendaddrdet);
            String sendname = json.optString("sendname");
            info.senderName = sendname;
            mNameFrom.setText(sendname);
            // A sender with sentauth true gets the real-name icon to the right of the name, with
            // 6dp padding; otherwise any drawable is cleared.
            if(json.optBoolean("sentauth")) {
                mNameFrom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_real_name, 0);
                mNameFrom.setCompoundDrawablePadding(ToolUtil.dp2px(6));
            }
            else {
                mNameFrom.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // replaceNull normalises the mobile; when that gives "无" the landline field is tried
            // instead, and the receiver phone below follows the same rule.
            String sendMobile = ToolUtil.replaceNull(json.optString("sendmobile"));
            if (sendMobile.equals("无")) {
                sendMobile = ToolUtil.replaceNull(json.optString("sendtel"));
            }
            info.sendMobile = sendMobile;
            // The sender phone is shown underlined because tapping it places a call in onClick;
            // toString later yields the plain number without the markup.
            mPhoneFrom.setText(Html.fromHtml("<u>" + sendMobile + "</u>"));
            String recaddr = json.optString("recaddr");
            info.recAdd = recaddr;
            mCityTo.setText(recaddr);
            String recaddrdet = json.optString("recaddrdet");
            info.recAddDet = recaddrdet;
            mStreetTo.setText(recaddrdet);
            String recname = json.optString("recname");
            info.reciverName = recname;
            mNameTo.setText(recname);
            String mobile = ToolUtil.replaceNull(json.optString("recmobile"));
            if (mobile.equals("无")) {
                mobile = ToolUtil.replaceNull(json.optString("rectel"));
            }
            info.recMobile = mobile;
            mPhoneTo.setText(mobile);
            String created = json.optString("created");
            info.createTime = created;
            mCreateTime.setText(created);
            String thing = json.optString("cargo");
            info.what = thing;
            // Fields with no value show "无", amounts and weight show "0", and the number, stamp
            // and note show an empty string, so the display never shows a blank where a
            // placeholder is expected.
            mWhat.setText(StringUtils.noValue(thing) ? "无" : thing);
            String gotaddr = json.optString("gotaddr");
            mGotAddress.setText(StringUtils.noValue(gotaddr) ? "无" : gotaddr);
            String note = json.optString("comment");
            mNote.setText(StringUtils.noValue(note) ? "" : note);
            mSenderUserid = json.optString("senderUserid");
            mCardNo = json.optString("cardno");
            mRealName = json.optString("realname");
            mKuaidicom = json.optString("kuaidicom");
            mCom.setText(StringUtils.noValue(mKuaidicom) ? "无" : mKuaidicom);
            String serviceType = json.optString("servicetype");
            info.serviceType = serviceType;
            mServiceType.setText(StringUtils.noValue(serviceType) ? "无" : serviceType);
            String kuaidiNum = json.optString("kuaidinum");
            info.kuaidiNum = kuaidiNum;
            mKuaidiNum.setText(StringUtils.noValue(kuaidiNum) ? "" : kuaidiNum);
            // On the stamp-input tab the number becomes editable, gets the debounced save watcher
            // and a scan button, and the bottom button switches to the get-number label that
            // onClick checks.
            if (isStampPage()) {
                mPrint.setText("获取单号");
                mKuaidiNum.setEnabled(true);
                mKuaidiNum.addTextChangedListener(orderWatcher);
                mScan.setVisibility(View.VISIBLE);
            } else {
                viewAboveNumber.setOnLongClickListener(PasteListener);
            }
            String weight = json.optString("weight");
            info.weight = weight;
            mWeight.setText(StringUtils.noValue(weight) ? "0" : weight);
            String valins = json.optString("valins");
            info.valins = valins;
            mValins.setText(StringUtils.noValue(valins) ? "0" : valins);
            String valinsPay = json.optString("valinspay");
            info.valinspay = valinsPay;
            mValinsPay.setText(StringUtils.noValue(valinsPay) ? "0" : valinsPay);
            String price = json.optString("price");
            mFreight.setText(StringUtils.noValue(price) ? "0" : price);
            String payAccount = json.optString("payaccountname");
            mPayAccount.setText(StringUtils.noValue(payAccount) ? "无" : payAccount);
            String department = json.optString("paycomment");
            mDepartment.setText(StringUtils.noValue(department) ? "无" : department);
            mExpid = json.optString("expid");
            info.expId = mExpid;
            String stamp = json.optString("stampid");
            mStamp.setText(StringUtils.noValue(stamp) ? "" : stamp);
            String visitFee = json.optString("visitfee");
            mVisitFee.setText(StringUtils.noValue(visitFee) ? "0" : visitFee);
            String transFee = json.optString("transfee");
            mTransFee.setText(StringUtils.noValue(transFee) ? "0" : transFee);
            String packageFee = json.optString("baggingfee");
            mPackageFee.setText(StringUtils.noValue(packageFee) ? "0" : packageFee);
            String otherFee = json.optString("otherfee");
            mOtherFee.setText(StringUtils.noValue(otherFee) ? "0" : otherFee);
            mComcode = json.optString("comcode");
            String payWay = json.optString("payment");
            // An unknown payment code checks no radio button and leaves the account and department
            // rows as the layout defines them.
            switch (payWay) {
                case PAYMENT_NOW_GIVE:
                    mNowGive.setChecked(true);
                    mPayAccountItem.setVisibility(View.GONE);
                    mDepartmentItem.setVisibility(View.GONE);
                    break;
                case PAYMENT_GET_GIVE:
                    mGetGive.setChecked(true);
                    mPayAccountItem.setVisibility(View.GONE);
                    mDepartmentItem.setVisibility(View.GONE);
                    break;
                case PAYMENT_MONTH_GIVE:
                    mMonthGive.setChecked(true);
                    mPayAccountItem.setVisibility(View.VISIBLE);
                    mDepartmentItem.setVisibility(View.VISIBLE);
                    break;
            }

            // All three radio buttons are disabled so the payer shows the order's value and cannot
            // be changed here; cloudPrintClick still reads the checked button's text.
            mNowGive.setEnabled(false);
            mGetGive.setEnabled(false);
            mMonthGive.setEnabled(false);
            adjustText();
            // These company fields go only into the print data and are not displayed.
            info.senderCompany = json.optString("sendcompany");
            info.receiverCompany = json.optString("reccompany");
            info.compangyNameCh = json.optString("kuaidicom");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean isStampPage() {
        // The stamp-input tab is recognised solely by the tabId value "STAMPINPUTWAIT".
        return json.optString("tabId").equals("STAMPINPUTWAIT");
    }

    private void adjustText() {
        // Widths are only known after layout, so the create-time label's measured width is read in
        // a global layout callback and copied to every text container so their labels line up.
        mTextNote.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                int width = mOrderCreateTime.getMeasuredWidth();
                setWidth(width, mTextNote, mTextWeight, mTextFreight, mTextPayment, mTextDepartment, mTextVisitFee, mTextTransFee, mTextPackage);
                // The listener removes itself after the first pass, since setLayoutParams triggers
                // another layout that would call it again; the old removal method is used below
                // API 16, where the new one does not exist.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mTextNote.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mTextNote.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Overwrites only the width of each view's existing layout params, so every view passed must
     * already be attached and have params.
     */
    private void setWidth(int width, View... views) {
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        com.eltara.util.ToggleLog.d("onclick", "here");
        switch (v.getId()) {
            case R.id.activity_detail_print:
                // The button's current label decides its action, so setInfo, orderWatcher and
                // processGetNumberData switch modes by changing this text.
                String bottomButtonText = mPrint.getText().toString();
                if (bottomButtonText.equals("打印")) {
                    // MyApplication.printing blocks opening the print menu while another print is
                    // running.
                    if (MyApplication.printing) {
                        Toast.makeText(getActivity(), "正在打印，请稍等", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showPrintMenu();
                } else if (bottomButtonText.equals("获取单号")) {
                    // 通过快递公司代号判断是否有统一的方法获取快递单号
                    if (cannotGetNumber()) {
                        //不能获取单号，以订单号作为快递单号
                        Toast.makeText(getActivity(), "该单暂无法获取单号，将以下单号作为快递单号", Toast.LENGTH_SHORT).show();
                        mKuaidiNum.setText(json.optString("expid"));
                        mPrint.setText("打印");
                        return;
                    }
                    //调用获取单号的方法
                    getNumberNotPrint();
                }
                break;
            case R.id.add_id_info:
                String tv = getString(R.string.add_idcard_info);
                // The ID activity opens only while the label still shows the add prompt, so a
                // filled card line is not editable here.
                if(tv.equals(mTvCardInfo.getText())) {
                    Intent it = new Intent(getActivity(), GetIdCardInfoActivity.class);
                    it.putExtra("customerid", mSenderUserid);
                    it.putExtra("expid", mExpid);
                    startActivityForResult(it, REQUEST_CODE_GET_ID_INFO);
                }
                break;
            case R.id.detail_payed_copy_order:
                CopyOrderDialog copyOrderDialog = new CopyOrderDialog(mActivity, mExpid);
                copyOrderDialog.show();
                break;
            case R.id.detail_payed_ele_save:
                // The electronic-save screen needs a tracking number, so it is refused when the
                // field is empty.
                String number = mKuaidiNum.getText().toString();
                if(StringUtils.noValue(number)) {
                    Toast.makeText(getContext(), "没有单号", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent eleSaveIntent = new Intent(getContext(),EleSavePage.class);
                // 快递公司
                String company = mCom.getText().toString();
                company = StringUtils.noValue(company) ? "" : company;
                eleSaveIntent.putExtra("company", company);

                // 业务类型
                String serviceType = json.optString("servicetype");
                serviceType = StringUtils.noValue(serviceType) ? "" : serviceType;
                eleSaveIntent.putExtra("serviceType", serviceType);

                eleSaveIntent.putExtra("info", json.toString());

                // 重量
                String weight = json.optString("weight");
                // Units are appended only to values that exist, for example weight "2" becomes
                // "2kg" and valins "500" becomes "500元", while missing values are sent as empty
                // strings.
                weight = StringUtils.noValue(weight) ? "" : weight +"kg";
                eleSaveIntent.putExtra("weight", weight);

                // 保价
                String valins = json.optString("valins");
                valins = StringUtils.noValue(valins) ? "" : valins + "元";
                eleSaveIntent.putExtra("valins", valins);

                // 快递单号
                eleSaveIntent.putExtra("expressNumber", number);
                // 快递公司码
                eleSaveIntent.putExtra("comcode",comcode);
                eleSaveIntent.putExtra("expid",json.optString("expid"));
                startActivity(eleSaveIntent);
                break;
            case R.id.detail_payed_package_pic:
                Intent picIntent = new Intent(getContext(), PicShowPage2.class);
                picIntent.putExtra("pic_source",packageSource);
                startActivity(picIntent);
                ((Activity)getContext()).overridePendingTransition(R.anim.activity_in_alpha,R.anim.activity_out_alpha);
                break;
            case R.id.id_ib_scan:
                // 打开扫描界面扫描条形码或二维码
                Intent intent = new Intent(getActivity(), CaptureActivity2.class);
                startActivityForResult(intent, REQUESTCODE_SCAN);
                break;
            case R.id.id_tv_phone_from:
                if (mPhoneFrom.getText() != null) {
                    String phone = mPhoneFrom.getText().toString();
                    com.eltara.util.ToggleLog.d("phone", "phone=" + phone);
                    // ACTION_CALL needs the call permission; when it is refused a
                    // SecurityException is thrown and ACTION_DIAL, which only opens the dialer, is
                    // used instead.
                    Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    try {
                        startActivity(i);
                    } catch (SecurityException e) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A scan result is written into the number field; on the stamp page this fires
        // orderWatcher and schedules saving the number.
        if (requestCode == REQUESTCODE_SCAN && resultCode == Activity.RESULT_OK) {
            String kuaidiNum = data.getExtras().getString("text");
            mKuaidiNum.setText(kuaidiNum);
        } else if(requestCode == REQUEST_CODE_GET_ID_INFO && resultCode == Activity.RESULT_OK) {
            if(data != null) {
                String name = data.getStringExtra("name");
                String cardNo = data.getStringExtra("cardno");
                // The ID result is written back into json so later screens and copies read the new
                // values.
                refreshJson(json, "realname", name);
                refreshJson(json, "cardno", cardNo);
                try {
                    // The masked line keeps the first 8 and last 2 characters with 8 asterisks
                    // between, so "ABCDEFGHIJKLMNOPQR" becomes "ABCDEFGH********QR"; a number
                    // shorter than 8 characters throws inside the try and skips only this key, and
                    // the card line is still refreshed below.
                    refreshJson(json, "encryptcardinfo", "实名寄件：" + name + " " + cardNo.substring(0, 8) + "********" + cardNo.substring(cardNo.length() - 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setTvCardInfo(name, cardNo);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * JSONObject.put fails only on a null key or an invalid number, so with the fixed keys used
     * here it only logs.
     */
    private void refreshJson(JSONObject jsonObject, String key, String value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private TextWatcher orderWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Debounces saving: every edit cancels the pending save and reposts it 1000 ms later, so
        // typing "123" quickly sends one save for "123", and clearing the field cancels the save
        // and restores the get-number label.
        @Override
        public void afterTextChanged(Editable s) {
            handler.removeCallbacks(sendOrderNumberTask);
            if (TextUtils.isEmpty(s.toString())) {
                Toast.makeText(getActivity(), "快递单号不能为空", Toast.LENGTH_SHORT).show();
                mPrint.setText("获取单号");
            } else {
                mPrint.setText("打印");
                // The print data follows the typed number immediately, even before the delayed
                // save runs.
                info.kuaidiNum = s.toString();
                handler.postDelayed(sendOrderNumberTask, 1000);
            }
        }
    };

    private void  getNumberNotPrint() {

        // A service type is required because initDataForGetNumber sends it as a request parameter.
        String serviceType = mServiceType.getText().toString();
        if (StringUtils.noValue(serviceType)) {
            Toast.makeText(getActivity(), "请选择业务类型", Toast.LENGTH_SHORT).show();
            return;
        }

        initDialog("正在获取快递单号...");

        // Fills mUrl and mParams just before the request so they hold the number-request values
        // when the call is made.
        initDataForGetNumber();
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                ToggleLog.d("getNumber", "result=" + t);
                // false means "fetch only": on success processGetNumberData switches the button to
                // print without starting a print.
                processGetNumberData(t, false);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                dialogDismiss();
                ToastUtil.show(getActivity(), "快递单号获取失败，请检查网络");

            }
        };
        RxVolleyHttpHelper.get(mUrl, mParams, callback);
    }

    /**
     * Saves the current tracking number for this order with method "resent", reading the field
     * when it runs rather than when it was scheduled.
     */
    private Runnable sendOrderNumberTask = new Runnable() {
        @Override
        public void run() {
            //发送单号到服务器，并保存
            HttpParams params = new HttpParams();
            params.put("method", "resent");
            // 快递单号
            params.put("kuaidinum", mKuaidiNum.getText().toString());
            // 快递公司
            params.put("kuaidicom", comcode);
            params.put("id", json.optString("expid"));
            RxVolleyHttpHelper.easyGet(params, new HttpCallback() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    // Failure toasts add the server message when the reply parses, and a fixed
                    // "(E)" text when it does not.
                    if (NetReUtils.is200(t)) {
                        Toast.makeText(MyApplication.getInstance().getApplicationContext(), "快递单号保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            String message = new JSONObject(t).optString("message");
                            Toast.makeText(MyApplication.getInstance().getApplicationContext(), "快递单号保存失败，" + message, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(MyApplication.getInstance().getApplicationContext(), "快递单号保存失败（E）", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    Toast.makeText(MyApplication.getInstance().getApplicationContext(), "快递单号保存失败，请检查网络", Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    private void showPrintMenu() {
        // The print menu is built and added to mSuperParent once; later calls only make it
        // reappear for the current company code.
        if(mPMenu == null) {
            mPMenu = new PrintMenu(new PrintMenu.Listener(){

                @Override
                public void cloudPrintClick() {
                    // Cloud printing takes the current field texts, so edits made on this screen,
                    // such as a typed number, are what get sent.
                    mPMenu.cloudPrint(json, comcode, mCom.getText().toString(), mKuaidiNum.getText().toString(), mWeight.getText().toString(), mNote.getText().toString(),
                            json.optString("price"), mValins.getText().toString(), mValinsPay.getText().toString(),
                            mPayer.getCheckedRadioButtonId() == View.NO_ID ? "" : ((RadioButton) rootView.findViewById(mPayer.getCheckedRadioButtonId())).getText().toString(),
                            json.optString("servicetype"),json.optString("cargo"));
                }

                @Override
                public void blueToothPrintClick() {
                }
            }, getActivity(), getActivity());
            mPMenu.setCancelClickListener(new PrintMenu.CancelClickListener() {
                @Override
                public void cancelClick() {
                    opperatorPrintMenuHide();
                }
            });
            mSuperParent.addView(mPMenu);
        }
       // Showing the menu also notifies mScanMenuShowedListener, and the menu's cancel button
       // notifies it of hiding.
       mPMenu.appear(comcode);
        opperatorPrintMenuShow();
    }

    private void opperatorPrintMenuHide() {
        if (mScanMenuShowedListener != null) {
            mScanMenuShowedListener.scanMenuhided();
        }
    }

    private void opperatorPrintMenuShow() {
        if (mScanMenuShowedListener != null) {
            mScanMenuShowedListener.scanMenuShowed();
        }
    }

    private void printThing() {
        // 如果图标没有加载好，不让点击打印按钮
        if (info.Icon == null) {
            Toast.makeText(getActivity(), "图标未加载完成或加载失败,请稍等或者检查网络", Toast.LENGTH_SHORT).show();
        } else {
            // Orders flagged in smsStatusMap with KIDSNUM or BACKCHECK equal to 1 cannot be
            // printed here; the toast names one flag, the other, or both.
            JSONObject smsStatusMap = json.optJSONObject("smsStatusMap");
            boolean isKid = false;
            boolean isBack = false;
            if (smsStatusMap != null) {
                isKid = smsStatusMap.optInt("KIDSNUM") == 1;
                isBack = smsStatusMap.optInt("BACKCHECK") == 1;
            }
            //是否不可以打印
            boolean canNotPrint = isKid || isBack;
            String reasonCanNotPrint = "未知原因的不可打印";
            if (isKid && isBack) {
                reasonCanNotPrint = "该单为回单，子母单，暂不可在移动端打印";
            } else if (isKid) {
                reasonCanNotPrint = "该单为子母单，暂不可在移动端打印";
            } else if (isBack) {
                reasonCanNotPrint = "该单为回单，暂不可在移动端打印";
            }
            if(canNotPrint) {
                Toast.makeText(getActivity(), reasonCanNotPrint, Toast.LENGTH_SHORT).show();
            }
            else {
                //如果打印机没有连接
                if (!printer.isConnected()) {
                    new AutoConnectTask().execute();
                    return;
                }
                print();
            }
        }
    }

    /**
     * Needs a menu built by showPrintMenu; callers can check isPrintMenuShowing first, which
     * reports false while no menu exists.
     */
    public void hidePrintMenu() {
        mPMenu.disappear();
        opperatorPrintMenuHide();
    }

    public boolean isPrintMenuShowing() {
        return mPMenu == null ? false: mPMenu.isShowing();
    }

    /**
     * Companies without server numbers print directly; the rest may first need routing data from
     * the server.
     */
    private void print() {
        if (cannotGetNumber()) {
            //直接打印
            onlyPrint();
        } else {
            doPrint();
        }
    }

    private void doPrint() {
        // Routing data is fetched only when bulkpen, destCode and originCode are all empty; one
        // present value, for example destCode "010", is enough to print straight away.
        if (notGetPrintInfo()) {
            //获取单号渠道信息，打印
            initDialog("正在获取快递单号...");

            initDataForGetNumber();
            HttpCallback callback = new HttpCallback() {
                @Override
                public void onSuccess(String t) {
                    ToggleLog.d("getNumber", "result=" + t);
                    processGetNumberData(t, true);

                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    dialogDismiss();
                    ToastUtil.show(getActivity(), "请检查网络");
                }
            };
            // easyGet takes only mParams, so mUrl set in initDataForGetNumber is not used on this
            // path.
            RxVolleyHttpHelper.easyGet(mParams, callback);
        } else {
            //直接打印
            initDialog("正在打印");
            newThreadPrint(false);
            // The write-back is started right after the print thread is launched, without waiting
            // for it to finish, and it is skipped once backWrite is true.
            if (!backWrite) {
                backWritePrintState();
            }
        }
    }

    private void processGetNumberData(String t, boolean print) {

        ToggleLog.d("data", "data=" + t);
        try {
            JSONObject result = new JSONObject(t);
            String status = result.optString("status");
            // On status "200" the returned number and routing fields go both into the number field
            // and into info, which the print thread reads; on the stamp page the setText also
            // fires orderWatcher and schedules the save.
            if (status.equals("200")) {
                String bulkpen = result.optString("bulkpen");
                String destCode = result.optString("destCode");
                String originCode = result.optString("orgCode");
                String kuaidinum = result.optString("kuaidinum");
                String payaccount = result.optString("payaccount");
                mKuaidiNum.setText(kuaidinum);
                info.kuaidiNum = kuaidinum;
                info.bulkpen = bulkpen;
                info.destCode = destCode;
                info.originCode = originCode;
                info.payAccountFromGetNumber = payaccount;
                info.pkgCode = result.optString("pkgCode");
                if (print) {
                    initDialog("正在打印");
                    newThreadPrint(false);
                    if (!backWrite) {
                        backWritePrintState();
                    }
                } else {
                    dialogDismiss();
                    Toast.makeText(getActivity(), "单号获取成功", Toast.LENGTH_SHORT).show();
                    mPrint.setText("打印");
                }
            } else {
                // A non-200 status dismisses the dialog and shows the server's message, leaving
                // the button label unchanged.
                dialogDismiss();
                ToastUtil.show(getActivity(), result.optString("message"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initDataForGetNumber() {
        try {
            mUrl = Constant.host + Constant.path;
            mParams = CourierHelperApi.getBaseHttpParams();
            mParams.put("method", "elecorderinfo");
            String serviceType = info.serviceType;
            // The service type is URL-encoded as UTF-8 before being added; UTF-8 is always
            // supported, so the catch only logs.
            mParams.put("servicetype", new String(URLEncoder.encode(serviceType, "UTF-8")));
            // The current time in milliseconds is sent with each number request.
            mParams.put("time", System.currentTimeMillis() + "");
            mParams.put("kuaidicom", String.valueOf(comcode));
            mParams.put("id", mExpid);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when all three routing fields are empty, which is how doPrint decides whether a
     * number request must come first.
     */
    private boolean notGetPrintInfo() {
        return StringUtils.noValue(info.bulkpen) && StringUtils.noValue(info.destCode) && StringUtils.noValue(info.originCode);
    }

    private void onlyPrint() {

        initDialog("正在打印...");
        // true tells the generic print routine that no server number exists for this company.
        newThreadPrint(true);
        if (!backWrite) {
            backWritePrintState();
        }
    }

    private void backWritePrintState() {
        initDataForBackWriteState();
        // Reuses the shared dialog and replaces its message, so a dialog still open from printing
        // now shows the write-back text.
        initDialog("打印完成，正在回写打印状态...");

        RxVolleyHttpHelper.get(mUrl, mParams, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                ToggleLog.d("backWrite", "result=" + t);
                try {
                    JSONObject result = new JSONObject(t);
                    String status = result.optString("status");
                    // backWrite is set only on status "200"; any other status, a parse failure or
                    // a network error leaves it false so the next print reports again.
                    if (status.equals("200")) {
                        dialogDismiss();
                        backWrite = true;
                        ToastUtil.show(MyApplication.getInstance().getApplicationContext(), "回写状态成功");
                    } else {
                        dialogDismiss();
                        ToastUtil.show(MyApplication.getInstance().getApplicationContext(), "回写状态失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialogDismiss();
                    ToastUtil.show(MyApplication.getInstance().getApplicationContext(), "回写状态失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                ToggleLog.d("backWrite", "error,msg=" + strMsg);
                dialogDismiss();
                ToastUtil.show(MyApplication.getInstance().getApplicationContext(), "回写状态失败,请检查网络");
            }
        });
    }

    private void initDataForBackWriteState() {
        mUrl = Constant.host + Constant.path;
        mParams = CourierHelperApi.getBaseHttpParams();
        // The write-back uses method "print" with the company code and order id, and replaces
        // whatever mParams held before.
        mParams.put("method", "print");
        mParams.put("company", comcode);
        mParams.put("id", mExpid);
    }

    private void newThreadPrint(boolean cannotGet) {

        // Printing blocks on the Bluetooth connection, so it runs on a new thread; one company
        // name uses its own print routine and every other company uses the generic one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mKuaidicom.equals("顺丰")) {
                    mPrintHelper.SFRemotePrint(getActivity(), printer, printOrientation);
                }else {
                    mPrintHelper.UniversalRemotePrint(getActivity(), printer, cannotGet, printOrientation,"");
                }
                dialogDismiss();
            }
        }).start();
    }

    /**
     * Exact, case-sensitive match of comcode against the list, so "ups" matches while "UPS" does
     * not.
     */
    private boolean cannotGetNumber() {
        boolean cannotGetNumber = false;
        for (int i = 0; i < CANNOT_GET_NUMBER.length; i++) {
            if (CANNOT_GET_NUMBER[i].equals(comcode)) {
                cannotGetNumber = true;
                break;
            }
        }
        return cannotGetNumber;
    }

   /**
    * One dialog is created lazily and reused; each call only updates the message when it is
    * already showing, so successive steps change its text instead of stacking dialogs.
    */
   private  void initDialog(String tips) {
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
        }
        dialog.setMessage(tips);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so several completion
     * paths may call it.
     */
    private void dialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setScanMenuShowedListener(ScanMenuShowedListener scanMenuShowedListener) {
        mScanMenuShowedListener = scanMenuShowedListener;
    }

    /**
     * Told when the print menu appears or hides, through opperatorPrintMenuShow and
     * opperatorPrintMenuHide.
     */
    public interface ScanMenuShowedListener {
        void scanMenuShowed();
        void scanMenuhided();
    }

    /**
     * Reconnects the shared printer off the UI thread, then resumes printing on the UI thread or
     * sends the user to pick a device.
     */
    private class AutoConnectTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            initDialog("正在自动连接蓝牙打印机...");
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            //蓝牙未连接,尝试去连接
            String blueToothAddress = SharedPrefsUtil.getValue(getActivity(), "blueToothAddress", "");
            if (!TextUtils.isEmpty(blueToothAddress)) {
                if (!printer.isConnected()) {
                    printer.connect(blueToothAddress);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (printer.isConnected()) {
                // print() runs the same number-and-print chain that printThing would have started
                // had the printer been connected.
                print();
            } else {
                dialogDismiss();
                ToastUtil.show(getActivity(), "连接失败，请先连接蓝牙...");
                // After a failed connection the Bluetooth search screen opens so a printer can be
                // chosen and saved.
                startActivity(new Intent(getActivity(), SearchBTActivity.class));
            }
        }
    }

    /**
     * Asks the order service for the sender's stored ID card by customer id, signed with the
     * market sign; it always reveals the ID area and shows either the add prompt or the card line.
     */
    private void queryUserCardInfo(String customerid) {
        JSONObject json = new JSONObject();
        try {
            json.put("customerid",customerid);
            json.put("sign", LoginData.getInstance().getMktInfo().getSign());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String method = "queryUserCardInfo";
        MyHttpParams myHttpParams = HttpParamsUtil.getHttpParams(method, json);
        RxVolleyHttpHelper.post(Constant.http_kdmkt_order, myHttpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                ToggleLog.d(method,json.toString());
                JSONObject data = json.optJSONObject("data");

                mAddIdInfo.setVisibility(View.VISIBLE);
                // No data object means no card is stored, so the same centered blue add prompt as
                // initData is shown.
                if(data == null) {
                    mAddIdInfo.setGravity(Gravity.CENTER);
                    mTvCardInfo.setTextColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.blue_kuaidi100));
                    mIvInfoLabel.setImageResource(R.drawable.idcard_plus);
                }
                else {
                    String name = data.optString("name");
                    String cardNo = data.optString("cardno");
                    setTvCardInfo(name, cardNo);
                }
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
            }
        });
    }

    /**
     * Switches the ID area to the filled style, with start gravity, the label icon and dark text,
     * then rebuilds the text as name, four spaces and card number; an empty name leaves just the
     * number.
     */
    private void setTvCardInfo(String name, String cardNo) {
        mAddIdInfo.setGravity(Gravity.START);
        mIvInfoLabel.setImageResource(R.drawable.idcard_label);
        mTvCardInfo.setTextColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.black_333));
        // The text is cleared first because the parts below are appended, and a second call would
        // otherwise add onto the old line.
        mTvCardInfo.setText(null);
        if(com.dornemex.mylibrary.util.StringUtils.isNotEmpty(name)) {
            mTvCardInfo.append(name);
            mTvCardInfo.append("    ");
        }
        mTvCardInfo.append(cardNo);
    }
}
