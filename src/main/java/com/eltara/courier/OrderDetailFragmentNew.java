/*
 * Shows one courier order fetched by the expid argument, lets the courier enter, scan or fetch an
 * express number, and prints the waybill. Loading runs as a chain: getOrderInfo parses the reply
 * into json, and loadCompanySupportData fetches or reuses a company capability table held in a
 * static field. Then setInfo, initData and setListener fill the views and wire callbacks before
 * showLoadSuc reveals the content. The json object and the PrintInfo in info are the shared state:
 * setInfo copies order fields into both, later edits (scanned number, identity data, fetched
 * codes) are written back into them, and the print and upload paths read from them. Printing goes
 * either through PrintMenu's cloud or Bluetooth actions, or through printThing, which checks the
 * order and the printer connection, may first obtain a number from the server, prints on a
 * background thread and then reports the printed state back.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.MyApplication;
import com.eltara.bean.PrintInfo;
import com.eltara.courier.elesave.EleSavePage;
import com.eltara.courier.scan.OtherScanSupportBase;
import com.eltara.courier.user.GetIdCardInfoActivity;
import com.eltara.martin.SearchBTActivity;
import com.eltara.courier.order_detail.bean.CompanySupportData;
import com.eltara.courier.order_detail.widget.CompanyItem;
import com.eltara.courier.order_detail.widget.DetailBottomButtonView;
import com.eltara.courier.order_detail.widget.DetailItem;
import com.eltara.courier.order_detail.widget.GetOrderInfoView;
import com.eltara.courier.order_detail.widget.MyScrollView;
import com.eltara.courier.order_detail.widget.PeopleInfoView;
import com.eltara.util.BitmapUtil;
import com.eltara.util.HttpUtil;
import com.eltara.util.NetReUtils;
import com.eltara.util.OrderInfoUtil;
import com.eltara.util.PrintHelper;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToolUtil;
import com.eltara.widget.IfPrintCopyDialog;
import com.eltara.widget.PrintMenu;
import com.eltara.widget.dialog.ChildNumsDialog;
import com.eltara.widget.dialog.CommentDialog;
import com.eltara.widget.dialog.CopyOrderDialog;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.qr.print.PrintPP_CPCL;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onClick serves the ele-save, package-picture and load-fail views and tells them apart by view
 * id.
 */
public class OrderDetailFragmentNew extends Fragment implements View.OnClickListener {

    /**
     * Request code for GetIdCardInfoActivity started by authClick; it differs from
     * REQUESTCODE_SCAN (0), so onActivityResult can tell the two results apart.
     */
    private static final int REQUEST_CODE_GET_ID_INFO = 0x111;

    /**
     * True when the sender has an identity card number: set from cardno in initData and forced to
     * true when GetIdCardInfoActivity returns RESULT_OK.
     */
    private boolean auth;
    private String cardNo;
    private String realName;

    private View rootView;
    @FVBId(R.id.order_detail_new_super_parent)
    private RelativeLayout mSuperParent;
    @FVBId(R.id.page_unpay_order_detail_content)
    private MyScrollView mContent;
    @FVBId(R.id.order_detail_new_loading)
    private ImageView mLoading;
    @Click
    @FVBId(R.id.order_detail_new_load_fail)
    private ImageView mLoadFail;

    @FVBId(R.id.order_detail_new_get_order_info)
    private GetOrderInfoView mGetOrderInfo;

    @FVBId(R.id.order_detail_new_company)
    private CompanyItem mCompanyAndServiceType;
    @FVBId(R.id.order_detail_new_kuaidi_number)
    private DetailItem mKuaidiNum;

    @FVBId(R.id.order_detail_new_receiver_info)
    private PeopleInfoView mReceiverInfo;
    @FVBId(R.id.order_detail_new_sender_info)
    private PeopleInfoView mSenderInfo;

    @FVBId(R.id.order_detail_new_volume)
    private DetailItem mVolume;

    @FVBId(R.id.order_detail_new_weight)
    private DetailItem mWeight;
    @FVBId(R.id.order_detail_new_valins)
    private DetailItem mValins;
    @FVBId(R.id.order_detail_new_valins_pay)
    private DetailItem mValinsPay;
    @FVBId(R.id.order_detail_new_freight)
    private DetailItem mFreight;
    @FVBId(R.id.order_detail_new_off)
    private DetailItem mOff;
    @FVBId(R.id.order_detail_new_dark_order_fee)
    private DetailItem mDarkOrderFee;
    @FVBId(R.id.order_detail_new_fee_account)
    private DetailItem mPayAccount;
    @FVBId(R.id.order_detail_new_department)
    private DetailItem mDepartment;
    @FVBId(R.id.order_detail_new_stamp)
    private DetailItem mStamp;

    @FVBId(R.id.order_detail_new_visit_fee)
    private DetailItem mVisitFee;
    @FVBId(R.id.order_detail_new_trans_fee)
    private DetailItem mTransFee;
    @FVBId(R.id.order_detail_new_package_fee)
    private DetailItem mPackageFee;
    @FVBId(R.id.order_detail_new_other_fee)
    private DetailItem mOtherFee;
    @FVBId(R.id.order_detail_new_package_count)
    private DetailItem mPackageCount;
    @FVBId(R.id.order_detail_new_collection)
    private DetailItem mCollection;
    @FVBId(R.id.order_detail_new_pdo_cut)
    private DetailItem mPDOCut;
    @FVBId(R.id.order_detail_new_pdo_night_cut)
    private DetailItem mPDONightCut;


    @FVBId(R.id.order_detail_new_coupon)
    private DetailItem mCoupon;
    @FVBId(R.id.order_detail_new_total)
    private DetailItem mTotal;
    @FVBId(R.id.order_detail_new_pay_way_tv)
    private TextView mPayWay;

    @Click
    @FVBId(R.id.order_detail_new_package_pic)
    private RelativeLayout mPackagePic;
    @Click
    @FVBId(R.id.order_detail_new_ele_save)
    private RelativeLayout mEleSave;

    @FVBId(R.id.page_unpay_order_detail_bottom_button)
    private DetailBottomButtonView mBottomButton;
    private PrintInfo info;

    /**
     * Static, so the support table is shared by every instance of this fragment and outlives it;
     * the flag makes the next load refetch the table even though it is cached.
     */
    private static boolean needRefreshCompanySupprotCache = false;
    private static CompanySupportData companySupportData;
    private String comcode;
    private boolean everPrint;
    private String expid;

    private CommentDialog mCommentDialog;
    private String packageSource;

    /**
     * Marks the cached support data stale; the next loadCompanySupportData call then refetches it
     * and clears the flag only when the fetch succeeds.
     */
    public static void signNeedRefreshCompanySupportCache() {
        needRefreshCompanySupprotCache = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            mActivity = (FragmentActivity) context;
        }
    }

    private FragmentActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.order_detail_new, null);
        LW.go(this, rootView);
        // info exists before getOrderInfo starts, so setInfo and the asynchronous logo load have
        // an object to write into when their replies arrive.
        info = new PrintInfo();
        mPrintHelper.setData(info);
        getOrderInfo();
        return rootView;
    }

    /**
     * Also serves as the retry action of the load-fail view. A reply that is not valid JSON is
     * handled like a failed request: a toast, then the fail state.
     */
    private void getOrderInfo() {
        showLoading();
        String expid = getArguments().getString("expid");
        CourierHelperApi.findOrderInfoByExpidNew(expid, new CourierHelperApi.FindOrderInfoByExpidCallBack() {
            @Override
            public void findOrderInfoByExpidSuc(String detail) {
                try {
                    json = new JSONObject(detail);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, "\u6570\u636e\u5f02\u5e38", Toast.LENGTH_SHORT).show();
                    showLoadFail();
                    return;
                }

                // json must be assigned before this call, because every later step of the chain
                // reads it.
                loadCompanySupportData();
            }

            @Override
            public void findOrderInfoByExpidFail(String reason) {
                showLoadFail();
            }
        });
    }

    /**
     * Refetches only when nothing is cached or a refresh was signalled; otherwise the page is
     * filled at once from the cached table. setInfo must run before initData, because initData
     * reads mCardNo and mKuaidicom, and initComIcon reads mComcode, all of which setInfo sets.
     */
    private void loadCompanySupportData() {

        if (companySupportData == null || needRefreshCompanySupprotCache) {
            CourierHelperApi.loadCompanySupportData(new CourierHelperApi.LoadCompanySupportDataCallBack() {
                @Override
                public void loadCompanySupportDataSuc(CompanySupportData data) {
                    companySupportData = data;
                    needRefreshCompanySupprotCache = false;
                    setInfo();
                    initData();
                    setListener();
                    showLoadSuc();
                }

                @Override
                public void loadCompanySupportDataFail(String reason) {
                    Toast.makeText(mActivity, "\u83b7\u53d6\u516c\u53f8\u4fe1\u606f\u5931\u8d25\uff0c" + reason, Toast.LENGTH_SHORT).show();
                    showLoadFail();
                }

            });
        } else {
            setInfo();
            initData();
            setListener();
            showLoadSuc();
        }

    }

    /**
     * The three show methods switch between the loading, fail and content states; each makes one
     * state visible and hides the rest, including the bottom buttons.
     */
    private void showLoadFail() {
        mLoadFail.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mContent.setVisibility(View.GONE);
        mBottomButton.setVisibility(View.GONE);
    }

    private void showLoadSuc() {
        mLoading.setVisibility(View.GONE);
        mLoadFail.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
        mBottomButton.setVisibility(View.VISIBLE);
    }

    /**
     * Lets Glide start the loading GIF only once per fragment instance; a retry only makes the
     * view visible again.
     */
    private boolean NotLoadLoadingGif = true;

    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        if (NotLoadLoadingGif) {
            NotLoadLoadingGif = false;
            Glide.with(this).load(R.drawable.find_order_info_finding).asGif().into(mLoading);
        }
        mLoadFail.setVisibility(View.GONE);
        mContent.setVisibility(View.GONE);
        mBottomButton.setVisibility(View.GONE);
    }

    private boolean isPDOOrder;
    private boolean isSendTogetherType;
    private String lessMoney;
    private double off;

    /**
     * Derives order flags from json and adjusts the views that depend on them; it runs after
     * setInfo has filled the basic fields.
     */
    private void initData() {

        expid = json.optString("expid");
        // A PDO order has orderType "1": cargo editing and adding are turned off, the thing
        // picture shows only when imageUrl has a value, and two labels are synced from substrings
        // found in limit.
        isPDOOrder = json.optString("orderType").equals("1");
        if (isPDOOrder) {
            mGetOrderInfo.cargoChangeDisable();
            mGetOrderInfo.hideAddButton();
            String thingImageUrl = json.optString("imageUrl");
            boolean hasThingPic = StringUtils.hasValue(thingImageUrl);
            if (hasThingPic) {
                mGetOrderInfo.showThingPic();
            }

            String limit = json.optString("limit");
            boolean withLiquid = limit.contains("\u542b\u6db2\u4f53");
            boolean withBattery = limit.contains("\u542b\u7535\u6c60");

            mGetOrderInfo.syncLabel(withLiquid, withBattery);
        }

        JSONObject smsStatusMap = json.optJSONObject("smsStatusMap");
        // Send-together orders carry PINEXP == 1 in smsStatusMap; a missing map counts as not
        // send-together.
        isSendTogetherType = smsStatusMap != null && smsStatusMap.optInt("PINEXP") == 1;
        lessMoney = json.optString("pinDiscount");
        int offPct100 = json.optInt("pinDiscountPCT");
        // pinDiscountPCT arrives as an integer ten times the value shown; dividing by 10 to one
        // decimal, rounding half up, turns 85 into 8.5 and 0 into 0.0. The discount row appears
        // only for send-together orders with a non-zero value.
        off = new BigDecimal(offPct100).divide(new BigDecimal(10), 1, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (isSendTogetherType && off != 0) {
            mOff.disableInput();
            mOff.setVisibility(View.VISIBLE);
            mOff.setOff(off);
            mOff.setText("-" + lessMoney);
        }

        cardNo = json.optString("cardno");
        // auth holds whenever cardno has a value.
        auth = !StringUtils.noValue(cardNo);
        realName = json.optString("realname");
        mReceiverInfo.normalPhoneColor();
        mCompanyAndServiceType.setPayedMod();
        mBottomButton.onlyLeftButton();
        mBottomButton.changeButtonColor();
        initComIcon();

        // Stamp rows are hidden for logins without a stamp.
        if (!LoginData.getInstance().hasStamp()) {
            mStamp.setVisibility(View.GONE);
        }
        // When the market info's cersend flag is 1, the sender's auth icon shows whether cardno
        // (copied into mCardNo by setInfo) has a value.
        if (LoginData.getInstance().getMktInfo().getCersend() == 1) {
            if (com.dornemex.mylibrary.util.StringUtils.isEmpty(mCardNo)) {
                mSenderInfo.showAuthIcon(false);
            } else {
                mSenderInfo.showAuthIcon(true);
            }
        }
    }

    /**
     * Looks up the logo URL by mComcode and overrides it for the company name tested into isSF.
     * changeEdge runs before the request because the Glide callback reads edge when it converts
     * the bitmap. Glide is given the application context, so the load is not bound to this
     * fragment's lifecycle. info.Icon is filled asynchronously, and printThing refuses to print
     * while it is still null.
     */
    private void initComIcon() {
        String comIconUrl = DBHelper.getCompanyLogoUrlByNumber(getActivity(), mComcode);
        isSF = mKuaidicom.equals("\u987a\u4e30");
        if (isSF) {
            comIconUrl = "http://cdn.express.example/images/user/history/ent/sf_logo.jpg";
        }

        changeEdge();
        ToggleLog.d("loadIcon", "iconUrl=" + comIconUrl);
        Glide.with(MyApplication.getInstance().getApplicationContext()).load(comIconUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                ToggleLog.d("loadIcon", "isBack!!!!!!!!!!");
                info.Icon = BitmapUtil.convertToBlackWhite(resource, edge, isSF);
            }
        });
    }

    // Black/white threshold used when converting the company logo
    private int edge = 200;

    /**
     * Picks the threshold from the company display name in mKuaidicom: for example "EMS" gives
     * 100, "UPS" 150, "DHL" 195, and any name not listed falls to 200.
     */
    private void changeEdge() {
        switch (mKuaidicom) {
            case "UPS":
                edge = 150;
                break;
            case "\u987a\u4e30":
                edge = 200;
                break;
            case "\u7533\u901a":
                edge = 200;
                break;
            case "\u5706\u901a":
                edge = 140;
                break;
            case "DHL":
                edge = 195;
                break;
            case "\u4f18\u901f":
                edge = 200;
                break;
            case "\u6c47\u901a":
                edge = 150;
                break;
            case "FedEx":
                edge = 150;
                break;
            case "TNT":
                edge = 200;
                break;
            case "\u4eac\u4e1c":
                edge = 200;
                break;
            case "\u97f5\u8fbe":
                edge = 180;
                break;
            case "EMS":
                edge = 100;
                break;
            case "\u4e2d\u901a":
                edge = 200;
                break;
            case "\u5fb7\u90a6":
                edge = 150;
                break;
            case "\u5b89\u80fd":
                edge = 200;
                break;
            default:
                edge = 200;
                break;
        }
    }


    private void setListener() {
        // Both callbacks go to bottomButtonClick, which decides by the button's current label
        // rather than by which callback fired.
        mBottomButton.setClickListener(new DetailBottomButtonView.ClickListener() {
            @Override
            public void printClick() {
                bottomButtonClick();
            }

            @Override
            public void getNumberClick() {
                bottomButtonClick();
            }

            @Override
            public void getMoneyClick() {

            }
        });


        mSenderInfo.setOnLongClickListener(PasteListener);
        mReceiverInfo.setOnLongClickListener(PasteListener);
        // Tries ACTION_CALL first; without the call permission the platform throws
        // SecurityException, and the fallback ACTION_DIAL only opens the dialer with the number
        // filled in.
        mSenderInfo.setOnPhoneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSenderInfo.getPhone() != null) {
                    String phone = mSenderInfo.getPhone();
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    try {
                        startActivity(intent);
                    } catch (SecurityException e) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                }
            }
        });
        mSenderInfo.setOnAuthClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authClick();
            }
        });
        mSenderInfo.setOnAuthIconlongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                authLongClick();
                return true;
            }
        });
        // The toast shows only after setInfo has made the number field scan-only by setting
        // enableExpressNumberNotInputListener.
        mKuaidiNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enableExpressNumberNotInputListener) {
                    Toast.makeText(mActivity, "\u8be5\u54c1\u724c\u6682\u4e0d\u652f\u6301\u624b\u52a8\u8f93\u5165\u5355\u53f7", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mKuaidiNum.setOnLongClickListener(PasteListener);
        mGetOrderInfo.setCallBack(new GetOrderInfoView.CallBack() {
            @Override
            public void addChildClick() {

                // mExpid comes from setInfo, which has already run by the time this listener is
                // installed.
                CopyOrderDialog copyOrderDialog = new CopyOrderDialog(mActivity, mExpid);
                copyOrderDialog.show();
            }

            @Override
            public void thingPicClick() {

            }

            @Override
            public void cargoChange(String cargo) {

            }

            @Override
            public void noteChange(String note) {

                // Each edit cancels the pending upload and reschedules it 2 s later, so only the
                // text present 2 s after the last edit is sent.
                handler.removeCallbacks(setComment);
                handler.postDelayed(setComment, 2000);
            }
        });
    }

    /**
     * Opens the identity form for the sender. A verified sender's current name and number go
     * along, so the form can show them; the result comes back in onActivityResult under
     * REQUEST_CODE_GET_ID_INFO.
     */
    public void authClick() {
        Intent i = new Intent(getActivity(), GetIdCardInfoActivity.class);
        i.putExtra("customerid", mSenderUserid);
        i.putExtra("expid", expid);
        i.putExtra("auth", auth);
        if (auth) {
            i.putExtra("name", realName);
            i.putExtra("no", cardNo);
        }
        startActivityForResult(i, REQUEST_CODE_GET_ID_INFO);
    }

    /**
     * Copies the name and card number, joined by a space, to the clipboard; does nothing when the
     * sender is not verified.
     */
    public void authLongClick() {
        if (auth) {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            String content = realName + " " + cardNo;
            String nameToTell = "\u8eab\u4efd\u8bc1\u4fe1\u606f";
            cm.setPrimaryClip(ClipData.newPlainText(null, content));
            Toast.makeText(getActivity(), nameToTell + "\u5df2\u590d\u5236\u5230\u526a\u5207\u677f", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Order detail from the server; replaced on each successful getOrderInfo and updated in place
     * by refreshJson after identity entry.
     */
    private JSONObject json;

    /**
     * Copies order fields into the views and into info. The whole body sits in one catch-all, so
     * an exception on any field stops the remaining fields from being filled while the page still
     * shows as loaded.
     */
    private void setInfo() {
        try {
            com.eltara.util.ToggleLog.d("detail", "json=" + json.toString());
            comcode = json.optString("comcode");
            JSONObject smsStatusMap = json.optJSONObject("smsStatusMap");

            // smsStatusMap must be present here. A PRINT value of 1 marks an order printed before,
            // and checkIfPrintEver later uses that to offer the copy-print choice.
            everPrint = smsStatusMap.optInt("PRINT") == 1;
            String sendaddr = json.optString("sendaddr");
            info.sendAdd = sendaddr;
            String sendaddrdet = json.optString("sendaddrdet");
            info.sendAddDet = sendaddrdet;
            mSenderInfo.setAddress(sendaddr + " " + sendaddrdet);
            String sendname = json.optString("sendname");
            info.senderName = sendname;
            mSenderInfo.setName(sendname);
            // When the mobile field holds the placeholder literal, the landline field is used
            // instead; the receiver side below follows the same rule.
            String sendMobile = ToolUtil.replaceNull(json.optString("sendmobile"));
            if (sendMobile.equals("\u65e0")) {
                sendMobile = ToolUtil.replaceNull(json.optString("sendtel"));
            }
            info.sendMobile = sendMobile;
            mSenderInfo.setPhone(sendMobile);

            String recaddr = json.optString("recaddr");
            info.recAdd = recaddr;
            String recaddrdet = json.optString("recaddrdet");
            info.recAddDet = recaddrdet;
            mReceiverInfo.setAddress(recaddr + " " + recaddrdet);
            String recname = json.optString("recname");
            info.reciverName = recname;
            mReceiverInfo.setName(recname);
            String mobile = ToolUtil.replaceNull(json.optString("recmobile"));
            if (mobile.equals("\u65e0")) {
                mobile = ToolUtil.replaceNull(json.optString("rectel"));
            }
            info.recMobile = mobile;
            mReceiverInfo.setPhone(mobile);

            mGetOrderInfo.cargoChangeDisable();
            String created = json.optString("created");
            info.createTime = created;
            mGetOrderInfo.setCreateTime(created);
            String thing = json.optString("cargo");
            info.what = thing;

            // An empty cargo name is shown as a placeholder literal, while info.what keeps the raw
            // value.
            mGetOrderInfo.setCargoName(StringUtils.noValue(thing) ? "\u65e0" : thing);
            adjustLabel();

            String gotaddr = json.optString("gotaddr");
            mGetOrderInfo.setGetPackageAddress(StringUtils.noValue(gotaddr) ? "\u65e0" : gotaddr);
            String note = json.optString("comment");
            mGetOrderInfo.setNote(StringUtils.noValue(note) ? "" : note);

            // These m-prefixed copies are read by initData, initComIcon, authClick and the
            // copy-order dialog.
            mSenderUserid = json.optString("senderUserid");
            mCardNo = json.optString("cardno");
            mRealName = json.optString("realname");
            mKuaidicom = json.optString("kuaidicom");
            String serviceType = json.optString("servicetype");
            info.serviceType = serviceType;
            mCompanyAndServiceType.setCompanyAndServiceType(mKuaidicom, serviceType);


            String kuaidiNum = json.optString("kuaidinum");
            info.kuaidiNum = kuaidiNum;
            mKuaidiNum.setText(StringUtils.noValue(kuaidiNum) ? "" : kuaidiNum);
            // Orders with child numbers get a link that opens showChildNums.
            if (OrderInfoUtil.ifHasChildOrder(json)) {
                mKuaidiNum.setShowHasChildOrder(true);
                mKuaidiNum.setHasChildText("\u67e5\u770b\u5b50\u5355");
                mKuaidiNum.setOnHasChildClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showChildNums();
                    }
                });
            }

            // On the stamp-input tab the number can be obtained or entered. JD-send logins get a
            // read-only field. Other logins get a debounced upload of typed text and a scan
            // button, and when the support table lacks flag 32 for comcode, typing is turned off
            // so that only scanning remains.
            if (isStampPage()) {
                mBottomButton.setLeftButtonText("\u83b7\u53d6\u5355\u53f7");
                if (LoginData.isJDSEND()) {
                    mKuaidiNum.disableInput();
                    mKuaidiNum.setOnLongClickListener(PasteListener);
                } else {
                    mKuaidiNum.setContentChangeListener(new DetailItem.ContentChangeListener() {
                        @Override
                        public void contentChange(String text) {
                            // Every change cancels the pending upload first. An empty number
                            // resets the button to the get-number label; otherwise it gets the
                            // label that bottomButtonClick routes to printing, and info.kuaidiNum
                            // follows the typed text.
                            handler.removeCallbacks(sendOrderNumberTask);
                            if (TextUtils.isEmpty(text)) {
                                Toast.makeText(getActivity(), "\u5feb\u9012\u5355\u53f7\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                                mBottomButton.setLeftButtonText("\u83b7\u53d6\u5355\u53f7");
                            } else {
                                mBottomButton.setLeftButtonText("\u6253\u5370");
                                info.kuaidiNum = text;
                                // Upload the typed number after a short pause in typing
                                handler.postDelayed(sendOrderNumberTask, 3000);
                            }
                        }
                    });
                    mKuaidiNum.showScan();
                    mKuaidiNum.setScanClickListener(new DetailItem.ScanClickListener() {
                        @Override
                        public void scanClick() {
                            OrderDetailFragmentNew.this.scanClick();
                        }
                    });

                    if (!companySupportData.ifSupport(comcode, 32)) {
                        mKuaidiNum.setInputHint("\u8bf7\u626b\u63cf\u5feb\u9012\u5355\u53f7");
                        mKuaidiNum.disableInput(true);
                        enableExpressNumberNotInputListener = true;
                    }
                }
            } else {
                // Outside the stamp tab the number is read-only and a long press copies it.
                mKuaidiNum.disableInput();
                mKuaidiNum.setOnLongClickListener(PasteListener);
            }

            String weight = json.optString("weight");
            info.weight = weight;
            mWeight.disableInput();
            // A missing weight is shown as "0", while info.weight keeps the raw value.
            mWeight.setText(StringUtils.noValue(weight) ? "0" : weight);


            String valins = json.optString("valins");
            info.valins = valins;
            // setValueToExtraItem hides each fee row whose value is empty.
            setValueToExtraItem(mValins, valins);
            String valinsPay = json.optString("valinspay");
            info.valinspay = valinsPay;
            setValueToExtraItem(mValinsPay, valinsPay);
            String freight = json.optString("freight");
            setValueToExtraItem(mFreight, freight);
            String darkOrderFee = json.optString("nightFee");
            setValueToExtraItem(mDarkOrderFee, darkOrderFee);
            String payAccount = json.optString("payaccountname");
            setValueToExtraItem(mPayAccount, payAccount);
            String department = json.optString("paycomment");
            setValueToExtraItem(mDepartment, department);

            mExpid = json.optString("expid");
            info.expId = mExpid;
            String stamp = json.optString("stampid");
            setValueToExtraItem(mStamp, stamp);

            String visitFee = json.optString("visitfee");
            setValueToExtraItem(mVisitFee, visitFee);
            String transFee = json.optString("transfee");
            setValueToExtraItem(mTransFee, transFee);
            String packageFee = json.optString("baggingfee");
            setValueToExtraItem(mPackageFee, packageFee);
            String otherFee = json.optString("otherfee");
            setValueToExtraItem(mOtherFee, otherFee);

            // Volume is shown only for a JD-send login viewing a "jd" order.
            if (LoginData.isJDSEND() && comcode.equals("jd")) {
                String volume = OrderInfoUtil.getVolume(json);
                mVolume.setText(volume);
            } else {
                mVolume.setVisibility(View.GONE);
            }


            String packageCount = OrderInfoUtil.getPackageCount(json);
            setValueToExtraItem(mPackageCount, packageCount);
            String collection = OrderInfoUtil.getCollection(json);
            setValueToExtraItem(mCollection, collection);

            String pdoCut = OrderInfoUtil.getPDOCut(json);
            setValueToExtraItem(mPDOCut, pdoCut);
            String pdoNightCut = OrderInfoUtil.getPDONightCut(json);
            setValueToExtraItem(mPDONightCut, pdoNightCut);

            String paycost = json.optString("paycost");
            String payCostType = json.optString("payCostType");
            // The coupon row appears only when paycost has a value and payCostType is MARKET.
            if (!StringUtils.noValue(paycost) && payCostType.equals("MARKET")) {
                mCoupon.disableInput();
                mCoupon.setVisibility(View.VISIBLE);
                mCoupon.setText("-" + paycost + "\u5143");
            } else {
                mCoupon.setVisibility(View.GONE);
            }

            String payamount = json.optString("payamount");
            mTotal.disableInput();
            mTotal.setVisibility(View.VISIBLE);
            // An empty payamount is shown as zero with the same unit suffix.
            mTotal.setText(StringUtils.noValue(payamount) ? "0\u5143" : (payamount + "\u5143"));
            mComcode = json.optString("comcode");
            String payWay = json.optString("payment");
            // A payment code that matches no case leaves the pay-way text as laid out. The monthly
            // case appends the account name and the department, each with its own fallback text
            // when absent.
            switch (payWay) {
                case PAYMENT_NOW_GIVE:
                    mPayWay.setText("\u73b0\u4ed8");
                    break;
                case PAYMENT_MONTH_GIVE:
                    mPayWay.setText("\u6708\u7ed3/" + OrderInfoUtil.getStringFromJson(json, "payaccountname", "\u65e0\u8d39\u7528\u8d26\u53f7") + "/" + OrderInfoUtil.getStringFromJson(json, "paycomment", "\u65e0\u90e8\u95e8"));
                    break;
                case PAYMENT_GET_GIVE:
                    mPayWay.setText("\u5230\u4ed8");
                    break;
            }


            // These fields reach only info, for printing; no view shows them.
            info.senderCompany = json.optString("sendcompany");
            info.receiverCompany = json.optString("reccompany");
            info.compangyNameCh = json.optString("kuaidicom");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The listener removes itself before acting, so the label is positioned exactly once, after
     * the first layout pass has given the view its size; left registered, it would run on every
     * layout.
     */
    private void adjustLabel() {
        mGetOrderInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mGetOrderInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mGetOrderInfo.adjustLabelPosition();
            }
        });
    }

    private ChildNumsDialog childNumsDialog;

    /**
     * The dialog is built from json on first use and reused afterwards; a later change to json
     * does not rebuild it.
     */
    private void showChildNums() {

        if (childNumsDialog == null) {
            String[] childNumsArray = OrderInfoUtil.getChildNumsArray(json);
            childNumsDialog = new ChildNumsDialog(getActivity(), childNumsArray);
        }

        childNumsDialog.show();

    }

    /**
     * Empty or missing values hide the row; any other value is shown read-only.
     */
    private void setValueToExtraItem(DetailItem detailItem, String value) {
        if (StringUtils.noValue(value)) {
            detailItem.setVisibility(View.GONE);
        } else {
            detailItem.disableInput();
            detailItem.setVisibility(View.VISIBLE);
            detailItem.setText(value);
        }
    }

    private String mKuaidicom;
    private String mRealName;
    private String mSenderUserid;
    private String mComcode;
    private String mCardNo;

    /**
     * The stamp-input tab is recognised only by tabId STAMPINPUTWAIT.
     */
    private boolean isStampPage() {
        return json.optString("tabId").equals("STAMPINPUTWAIT");
    }

    @Override
    public void onClick(View v) {
        com.eltara.util.ToggleLog.d("onclick", "here");
        switch (v.getId()) {
            case R.id.order_detail_new_ele_save:
                String number = mKuaidiNum.getContent();
                if (StringUtils.noValue(number)) {
                    Toast.makeText(getContext(), "\u6ca1\u6709\u5355\u53f7", Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent eleSaveIntent = new Intent(getContext(), EleSavePage.class);
                String company = mCompanyAndServiceType.getCompany();
                company = StringUtils.noValue(company) ? "" : company;
                eleSaveIntent.putExtra("company", company);


                String serviceType = json.optString("servicetype");
                serviceType = StringUtils.noValue(serviceType) ? "" : serviceType;
                eleSaveIntent.putExtra("serviceType", serviceType);


                eleSaveIntent.putExtra("info", json.toString());


                String weight = json.optString("weight");
                // Weight gets a kg suffix and valins a unit suffix only when present; empty values
                // are passed as "". The full json goes along as a string.
                weight = StringUtils.noValue(weight) ? "" : weight + "kg";
                eleSaveIntent.putExtra("weight", weight);


                String valins = json.optString("valins");
                valins = StringUtils.noValue(valins) ? "" : valins + "\u5143";
                eleSaveIntent.putExtra("valins", valins);

                // expressNumber is taken from json, not from the field checked above.
                eleSaveIntent.putExtra("expressNumber", json.optString("kuaidinum"));
                eleSaveIntent.putExtra("comcode", comcode);
                eleSaveIntent.putExtra("expid", json.optString("expid"));

                startActivity(eleSaveIntent);
                break;
            case R.id.order_detail_new_package_pic:
                Intent picIntent = new Intent(getContext(), PicShowPage2.class);
                // packageSource is passed as given, even if no value was ever assigned to it.
                picIntent.putExtra("pic_source", packageSource);
                startActivity(picIntent);

                ((Activity) getContext()).overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha);
                break;
            case R.id.order_detail_new_load_fail:
                // The fail view retries the whole load chain from the first request.
                getOrderInfo();
                break;
        }
    }


    /**
     * Server payment codes; setInfo and getPayer map each one to display text.
     */
    private final static String PAYMENT_NOW_GIVE = "SHIPPER";
    private final static String PAYMENT_GET_GIVE = "CONSIGNEE";
    private final static String PAYMENT_MONTH_GIVE = "MONTHLY";

    private final int WHAT_TOAST = 0;
    /**
     * Handler() binds to the looper of the thread that builds the fragment, normally the main
     * thread, so setComment and sendOrderNumberTask run there. Background threads post toasts back
     * through WHAT_TOAST, and the null check covers a reply that arrives after the fragment has
     * left its activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_TOAST:
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };


    // Uploads the order note
    private Runnable setComment = new Runnable() {
        @Override
        public void run() {
            // The note is read on the handler's thread, then a plain thread makes the blocking
            // GET. The reply becomes toast text: a success literal on status "200", the server
            // message otherwise, and a fallback literal when the reply is not JSON. Empty notes
            // are never sent.
            mNoteStr = mGetOrderInfo.getNote();
            if (!TextUtils.isEmpty(mNoteStr)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String url = Constant.host + Constant.path;
                        List<NameValuePair> params = new ArrayList<>();
                        params.add(new BasicNameValuePair("method", "comment"));
                        params.add(new BasicNameValuePair("expid", mExpid));
                        params.add(new BasicNameValuePair("comment", mNoteStr));
                        params.add(new BasicNameValuePair("courierid", LoginData.getInstance().getLoginData().getCourierid() + ""));
                        params.add(new BasicNameValuePair("token", LoginData.getInstance().getLoginData().getToken()));

                        String ret = HttpUtil.goGet(url, params);
                        ToggleLog.d("result", "comment result=" + ret);
                        Message msg = Message.obtain();
                        msg.what = WHAT_TOAST;

                        try {
                            JSONObject json = new JSONObject(ret);
                            if (json.optString("status").equals("200")) {
                                msg.obj = "\u5907\u6ce8\u4e0a\u4f20\u6210\u529f";
                            } else {
                                msg.obj = json.optString("message");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            msg.obj = "\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";
                        }
                        handler.sendMessage(msg);
                    }
                }).start();
            }
        }
    };
    private boolean isSF;

    /**
     * Every print call passes this orientation; nothing shown changes it from ORIENTATION_BACK.
     */
    private int printOrientation = ORIENTATION_BACK;
    public final static int ORIENTATION_FRONT = 0X0B;
    public final static int ORIENTATION_BACK = 0X0C;
    /**
     * Shared printer instance, read from DetailPlusActivity's static field when this fragment is
     * constructed.
     */
    private PrintPP_CPCL printer = DetailPlusActivity.printer;

    /**
     * The scanned text comes back in onActivityResult under REQUESTCODE_SCAN as the "text" extra.
     */
    private void scanClick() {
        Intent intent = new Intent(getActivity(), OtherScanSupportBase.class);
        startActivityForResult(intent, REQUESTCODE_SCAN);
    }

    private String mNoteStr;
    private HttpParams mParams;
    private String mUrl;
    /**
     * Set once the server accepts the printed state, so later prints from this fragment skip the
     * write-back.
     */
    private boolean backWrite;
    private ProgressDialog dialog;
    private String mExpid;
    /**
     * Lower-case company codes compared exactly with comcode; for these no number is fetched, and
     * printing goes through onlyPrint.
     */
    private final String[] CANNOT_GET_NUMBER = new String[]{"tnt", "fedex", "ups", "dhl"};
    /**
     * Branches on the left button's current text. The print label opens a menu unless
     * MyApplication.printing says a job is running. The get-number label either uses expid as the
     * number for companies cannotGetNumber accepts and switches to the print label, or requests a
     * number from the server. Any other label does nothing.
     */
    private void bottomButtonClick() {
        String bottomButtonText = mBottomButton.getLeftButtonText();
        if (bottomButtonText.equals("\u6253\u5370")) {
            if (MyApplication.printing) {
                Toast.makeText(getActivity(), "\u6b63\u5728\u6253\u5370\uff0c\u8bf7\u7a0d\u7b49", Toast.LENGTH_SHORT).show();
            } else {
                checkShowWhichMenu();
            }
        } else if (bottomButtonText.equals("\u83b7\u53d6\u5355\u53f7")) {
            if (cannotGetNumber()) {
                Toast.makeText(getActivity(), "\u8be5\u5355\u6682\u65e0\u6cd5\u83b7\u53d6\u5355\u53f7\uff0c\u5c06\u4ee5\u4e0b\u5355\u53f7\u4f5c\u4e3a\u5feb\u9012\u5355\u53f7", Toast.LENGTH_SHORT).show();
                mKuaidiNum.setText(json.optString("expid"));
                mBottomButton.setLeftButtonText("\u6253\u5370");
            } else {
                getNumberNotPrint();
            }

        }
    }

    /**
     * A saved preference can turn the copy question off; otherwise the question is asked only for
     * orders already printed (everPrint).
     */
    private void checkShowWhichMenu() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        boolean ifPrintCopyNotShow = SharedPrefsUtil.getValue(activity, "ifPrintCopyDialogNotShow", false);
        if (ifPrintCopyNotShow) {
            showPrintMenu();
        } else {
            checkIfPrintEver();
        }
    }

    private void checkIfPrintEver() {
        if (everPrint) {
            showIfPrintCopyMenu();
        } else {
            showPrintMenu();
        }
    }


    /**
     * Choosing copy opens the menu in copy mode (Bluetooth only, print type 5); the other choice
     * opens the normal menu.
     */
    private void showIfPrintCopyMenu() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        new IfPrintCopyDialog().setCallback(new IfPrintCopyDialog.CallBack() {
            @Override
            public void printCopyClick() {
                showPrintMenu(true);
            }

            @Override
            public void printNormalClick() {
                showPrintMenu();
            }
        }).show(activity.getSupportFragmentManager(), null);
    }

    public String getExpressNumber() {
        return mKuaidiNum.getContent();
    }


    /**
     * A scan result replaces the number field's text. A verified identity sets auth, updates the
     * fields and writes them into json, so later ele-save extras carry them. The masked entry
     * keeps the first 8 and last 2 characters: an 18-character number gives 8 characters, eight
     * asterisks and 2 characters. The try catches substring throwing for a number shorter than
     * eight characters or a null one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUESTCODE_SCAN && resultCode == Activity.RESULT_OK) {
            Bundle b = data.getExtras();
            String kuaidiNum = b.getString("text");
            mKuaidiNum.setText(kuaidiNum);
        } else if (requestCode == REQUEST_CODE_GET_ID_INFO) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                auth = true;
                mSenderInfo.showAuthIcon(true);
                realName = data.getStringExtra("name");
                cardNo = data.getStringExtra("cardno");
                refreshJson(json, "realname", realName);
                refreshJson(json, "cardno", cardNo);
                try {
                    refreshJson(json, "encryptcardinfo", "\u5b9e\u540d\u5bc4\u4ef6\uff1a" + realName + " " + cardNo.substring(0, 8) + "********" + cardNo.substring(cardNo.length() - 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any JSONException is only logged, and the key keeps its earlier value.
     */
    private void refreshJson(JSONObject jsonObject, String key, String value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the field's content at run time, not the text present when the task was scheduled,
     * using method "resent". The success-path toasts are skipped once the activity is gone or
     * finishing.
     */
    private Runnable sendOrderNumberTask = new Runnable() {
        @Override
        public void run() {
            HttpParams params = new HttpParams();
            params.put("method", "resent");
            params.put("kuaidinum", mKuaidiNum.getContent());
            params.put("kuaidicom", comcode);
            params.put("id", json.optString("expid"));
            RxVolleyHttpHelper.easyGet(params, new HttpCallback() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    if (NetReUtils.is200(t)) {
                        Toast.makeText(getActivity(), "\u5feb\u9012\u5355\u53f7\u4fdd\u5b58\u6210\u529f", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            String message = new JSONObject(t).optString("message");
                            Toast.makeText(getActivity(), "\u5feb\u9012\u5355\u53f7\u4fdd\u5b58\u5931\u8d25\uff0c" + message, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "\u5feb\u9012\u5355\u53f7\u4fdd\u5b58\u5931\u8d25\uff08E\uff09", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    Toast.makeText(getActivity(), "\u5feb\u9012\u5355\u53f7\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT).show();
                }
            });
        }
    };
    /**
     * Refuses to start without a selected service type. On success processGetNumberData(t, false)
     * only stores the result and switches the button to the print label.
     */
    private void getNumberNotPrint() {
        if (StringUtils.noValue(mCompanyAndServiceType.getServiceType())) {
            Toast.makeText(getActivity(), "\u8bf7\u9009\u62e9\u4e1a\u52a1\u7c7b\u578b", Toast.LENGTH_SHORT).show();
            return;
        }
        showTipsDialog("\u6b63\u5728\u83b7\u53d6\u5feb\u9012\u5355\u53f7...");
        initDataForGetNumber();
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                ToggleLog.d("getNumber", "result=" + t);
                processGetNumberData(t, false);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                dialogDismiss();
                ToastUtil.show(getActivity(), "\u5feb\u9012\u5355\u53f7\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
            }
        };
        RxVolleyHttpHelper.get(mUrl, mParams, callback);
    }

    private void showPrintMenu() {
        showPrintMenu(false);
    }

    private PrintMenu mPMenu;

    /**
     * The menu is created and attached to mSuperParent once and reused afterwards. A copy print
     * limits it to Bluetooth with print type 5; a normal print enables both channels with type -1.
     * Any ScanMenuShowedListener is told each time the menu appears.
     */
    private void showPrintMenu(boolean isPrintCopy) {
        if (mPMenu == null) {
            mPMenu = new PrintMenu(new PrintMenu.Listener() {
                @Override
                public void cloudPrintClick() {
                    mPMenu.cloudPrint(json, comcode,
                            mCompanyAndServiceType.getCompany(), mKuaidiNum.getContent(), mWeight.getContent(),
                            mGetOrderInfo.getNote(), json.optString("price"), mValins.getContent(), mValinsPay.getContent(),
                            getPayer(), json.optString("servicetype"), json.optString("cargo"));
                }

                @Override
                public void blueToothPrintClick() {
                    // Bluetooth printing is blocked for back orders; the cloud path above has no
                    // such check.
                    if (!checkIfIsBackOrder()) {
                        mPMenu.blueToothPrint(json, comcode, mCompanyAndServiceType.getCompany(), mKuaidiNum.getContent(), mWeight.getContent(),
                                mGetOrderInfo.getNote(), json.optString("price"), mValins.getContent(), mValinsPay.getContent(),
                                getPayer(), json.optString("servicetype"), json.optString("cargo"), json.optString("freight"));
                    }
                }
            }, getActivity(), getActivity());

            mPMenu.setCancelClickListener(new PrintMenu.CancelClickListener() {
                @Override
                public void cancelClick() {
                    opperatorPrintMenuHide();
                }
            });

            if (isPrintCopy) {
                mPMenu.setPrintType(5);
                mPMenu.setOnlyBlueTooth();
            } else {
                mPMenu.setBoth();
                mPMenu.setPrintType(-1);
            }

            mSuperParent.addView(mPMenu);
            mPMenu.appear(comcode);
            opperatorPrintMenuShow();
        }

        if (isPrintCopy) {
            mPMenu.setPrintType(5);
            mPMenu.setOnlyBlueTooth();
        } else {
            mPMenu.setBoth();
            mPMenu.setPrintType(-1);
        }
        mPMenu.appear(comcode);
        opperatorPrintMenuShow();
    }

    /**
     * Back orders carry BACKCHECK == 1 in smsStatusMap; a missing map counts as not a back order.
     * A back order also raises a toast.
     */
    private boolean checkIfIsBackOrder() {
        boolean isBack;
        JSONObject smsStatusMap = json.optJSONObject("smsStatusMap");
        if (smsStatusMap != null) {
            isBack = smsStatusMap.optInt("BACKCHECK") == 1;
        } else {
            isBack = false;
        }

        if (isBack) {
            Toast.makeText(mActivity, "\u8be5\u5355\u4e3a\u56de\u5355\uff0c\u6682\u4e0d\u53ef\u5728\u79fb\u52a8\u7aef\u6253\u5370", Toast.LENGTH_SHORT).show();
        }
        return isBack;
    }

    /**
     * A missing or unknown payment code falls back to the same text as SHIPPER.
     */
    private String getPayer() {
        String payWay = json.optString("payment");
        String s = "\u73b0\u4ed8";
        switch (payWay) {
            case PAYMENT_NOW_GIVE:
                s = "\u73b0\u4ed8";
                break;
            case PAYMENT_GET_GIVE:
                s = "\u5230\u4ed8";
                break;
            case PAYMENT_MONTH_GIVE:
                s = "\u6708\u7ed3";
                break;
        }
        return s;
    }

    private PrintHelper mPrintHelper = new PrintHelper();

    /**
     * Both notifier methods do nothing when no listener was set.
     */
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

    /**
     * The checks run in order: the logo bitmap must be ready, then a KIDSNUM or BACKCHECK value of
     * 1 blocks printing with a message naming which, then the printer must be connected. An
     * unconnected printer hands off to AutoConnectTask, which calls print itself after connecting.
     */
    private void printThing() {
        if (info.Icon == null) {
            Toast.makeText(getActivity(), "\u56fe\u6807\u672a\u52a0\u8f7d\u5b8c\u6210\u6216\u52a0\u8f7d\u5931\u8d25,\u8bf7\u7a0d\u7b49\u6216\u8005\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject smsStatusMap = json.optJSONObject("smsStatusMap");
        boolean isKid = false,
                isBack = false;
        if (smsStatusMap != null) {
            isKid = smsStatusMap.optInt("KIDSNUM") == 1;
            isBack = smsStatusMap.optInt("BACKCHECK") == 1;
        }
        boolean canNotPrint = isKid || isBack;

        String reasonCanNotPrint = "\u672a\u77e5\u539f\u56e0\u7684\u4e0d\u53ef\u6253\u5370";

        if (isKid && isBack) {
            reasonCanNotPrint = "\u8be5\u5355\u4e3a\u56de\u5355\uff0c\u5b50\u6bcd\u5355\uff0c\u6682\u4e0d\u53ef\u5728\u79fb\u52a8\u7aef\u6253\u5370";

        } else if (isKid) {
            reasonCanNotPrint = "\u8be5\u5355\u4e3a\u5b50\u6bcd\u5355\uff0c\u6682\u4e0d\u53ef\u5728\u79fb\u52a8\u7aef\u6253\u5370";
        } else if (isBack) {

            reasonCanNotPrint = "\u8be5\u5355\u4e3a\u56de\u5355\uff0c\u6682\u4e0d\u53ef\u5728\u79fb\u52a8\u7aef\u6253\u5370";
        }

        if (canNotPrint) {
            Toast.makeText(getActivity(), reasonCanNotPrint, Toast.LENGTH_SHORT).show();
            return;
        } else if (!printer.isConnected()) {
            new AutoConnectTask().execute();
            return;
        }
        print();
    }

    /**
     * doInBackground connects only when a saved address exists and the printer is still
     * unconnected. onPostExecute runs on the main thread and either prints, or dismisses the
     * dialog and opens SearchBTActivity for manual pairing.
     */
    private class AutoConnectTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            showTipsDialog("\u6b63\u5728\u81ea\u52a8\u8fde\u63a5\u84dd\u7259\u6253\u5370\u673a...");
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            String blueToothAddress = SharedPrefsUtil.getValue(getActivity(), "blueToothAddress", "");
            if (!TextUtils.isEmpty(blueToothAddress) && !printer.isConnected()) {
                printer.connect(blueToothAddress);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (printer.isConnected()) {
                print();
            } else {
                dialogDismiss();
                ToastUtil.show(getActivity(), "\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u5148\u8fde\u63a5\u84dd\u7259...");
                startActivity(new Intent(getActivity(), SearchBTActivity.class));
            }
        }
    }


    /**
     * mPMenu must exist, so call this only once the menu has been shown; isPrintMenuShowing
     * returns false until then.
     */
    public void hidePrintMenu() {
        mPMenu.disappear();
        opperatorPrintMenuHide();
    }

    public boolean isPrintMenuShowing() {
        return mPMenu == null ? false : mPMenu.isShowing();
    }

    public void printCopy() {
        showPrintMenu(true);
    }

    /**
     * Companies without fetchable numbers print what they have; all others may need to fetch
     * routing codes first.
     */
    private void print() {
        if (cannotGetNumber()) {
            onlyPrint();
        } else {
            doPrint();
        }
    }

    /**
     * When no routing codes are stored (notGetPrintInfo), fetches them first and lets
     * processGetNumberData(t, true) print. When an earlier fetch stored any of them, it prints at
     * once.
     */
    private void doPrint() {
        if (notGetPrintInfo()) {
            showTipsDialog("\u6b63\u5728\u83b7\u53d6\u5feb\u9012\u5355\u53f7...");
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
                    ToastUtil.show(getActivity(), "\u8bf7\u68c0\u67e5\u7f51\u7edc");
                }
            };

            RxVolleyHttpHelper.easyGet(mParams, callback);
        } else {
            showTipsDialog("\u6b63\u5728\u6253\u5370");
            newThreadPrint(false);
            if (!backWrite) {
                backWritePrintState();
            }
        }
    }

    /**
     * On status "200" the fetched number and codes go into the field and into info, where printing
     * reads them. print=true continues into printing and the write-back; print=false ends with a
     * toast and the print label. Another status shows the server message. A reply that is not JSON
     * is only logged and leaves the progress dialog open.
     */
    private void processGetNumberData(String t, final boolean print) {
        ToggleLog.d("data", "data=" + t);
        try {
            JSONObject result = new JSONObject(t);
            if (result.optString("status").equals("200")) {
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
                    showTipsDialog("\u6b63\u5728\u6253\u5370");
                    newThreadPrint(false);
                    if (!backWrite) {
                        backWritePrintState();
                    }
                } else {
                    dialogDismiss();
                    Toast.makeText(getActivity(), "\u5355\u53f7\u83b7\u53d6\u6210\u529f", Toast.LENGTH_SHORT).show();
                    mBottomButton.setLeftButtonText("\u6253\u5370");
                }
            } else {
                dialogDismiss();
                ToastUtil.show(getActivity(), result.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the shared mUrl and mParams for method elecorderinfo. The service type is
     * URL-encoded as UTF-8 before HttpParams takes it, and time is the current epoch time in
     * milliseconds. Java requires UTF-8 support, so the catch is not reached for this charset.
     */
    private void initDataForGetNumber() {
        try {
            mUrl = Constant.host + Constant.path;
            mParams = CourierHelperApi.getBaseHttpParams();
            mParams.put("method", "elecorderinfo");
            String serviceType = info.serviceType;
            mParams.put("servicetype", URLEncoder.encode(serviceType, "UTF-8"));
            mParams.put("time", System.currentTimeMillis() + "");
            mParams.put("kuaidicom", String.valueOf(comcode));
            mParams.put("encrypt", "true");
            mParams.put("id", mExpid);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * True only when bulkpen, destCode and originCode are all empty; a single stored code, say
     * destCode from an earlier fetch, makes it false.
     */
    private boolean notGetPrintInfo() {
        return StringUtils.noValue(info.bulkpen) && StringUtils.noValue(info.destCode) && StringUtils.noValue(info.originCode);
    }

    /**
     * Prints with cannotGet set to true and writes the printed state back once per fragment.
     */
    private void onlyPrint() {
        showTipsDialog("\u6b63\u5728\u6253\u5370...");
        newThreadPrint(true);
        if (!backWrite) {
            backWritePrintState();
        }
    }

    /**
     * Starts as soon as the print thread is launched, not after it finishes, and overwrites mUrl
     * and mParams with the print method. Status "200" sets backWrite; every outcome dismisses the
     * shared progress dialog.
     */
    private void backWritePrintState() {
        initDataForBackWriteState();
        showTipsDialog("\u6253\u5370\u5b8c\u6210\uff0c\u6b63\u5728\u56de\u5199\u6253\u5370\u72b6\u6001...");
        RxVolleyHttpHelper.get(mUrl, mParams, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                ToggleLog.d("backWrite", "result=" + t);
                try {
                    JSONObject json = new JSONObject(t);
                    if (json.optString("status").equals("200")) {
                        dialogDismiss();
                        backWrite = true;
                        ToastUtil.show(MyApplication.getInstance().getApplicationContext(), "\u56de\u5199\u72b6\u6001\u6210\u529f");
                    } else {
                        dialogDismiss();
                        ToastUtil.show(MyApplication.getInstance().getApplicationContext(), "\u56de\u5199\u72b6\u6001\u5931\u8d25");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialogDismiss();
                    ToastUtil.show(MyApplication.getInstance().getApplicationContext(), "\u56de\u5199\u72b6\u6001\u5931\u8d25");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                ToggleLog.d("backWrite", "error,msg=" + strMsg);
                dialogDismiss();
                ToastUtil.show(MyApplication.getInstance().getApplicationContext(), "\u56de\u5199\u72b6\u6001\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc");
            }
        });
    }

    /**
     * Reports the order identified by mExpid and comcode as printed.
     */
    private void initDataForBackWriteState() {
        mUrl = Constant.host + Constant.path;
        mParams = CourierHelperApi.getBaseHttpParams();
        mParams.put("method", "print");
        mParams.put("company", comcode);
        mParams.put("id", mExpid);
    }

    /**
     * Runs the print helper off the main thread. The company name in mKuaidicom picks
     * SFRemotePrint for the same literal isSF tests, and UniversalRemotePrint with cannotGet
     * forwarded for all others. The dialog is dismissed after the helper call returns.
     */
    private void newThreadPrint(final boolean cannotGet) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mKuaidicom.equals("\u987a\u4e30")) {
                    mPrintHelper.SFRemotePrint(getActivity(), printer, printOrientation);
                } else {
                    mPrintHelper.UniversalRemotePrint(getActivity(), printer, cannotGet, printOrientation, "");
                }

                dialogDismiss();
            }
        }).start();
    }

    /**
     * For comcode "debangwuliu" the service type decides first: one literal returns false and the
     * other true before the list is consulted, while any other service type falls through.
     * Otherwise the result is true only when comcode exactly equals an entry of CANNOT_GET_NUMBER:
     * "ups" matches, "UPS" does not.
     */
    private boolean cannotGetNumber() {
        boolean found = false;
        if (comcode.equals("debangwuliu")) {
            String serviceType = mCompanyAndServiceType.getServiceType();
            if (serviceType.equals("\u5fb7\u90a6\u5feb\u9012")) {
                return found;
            } else if (serviceType.equals("\u5fb7\u90a6\u7269\u6d41")) {
                return true;
            }
        }

        for (int i = 0; i < CANNOT_GET_NUMBER.length; i++) {
            if (CANNOT_GET_NUMBER[i].equals(comcode)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * One ProgressDialog per fragment, created lazily. A call while it is showing only swaps the
     * message, so successive steps appear in the same dialog.
     */
    private void showTipsDialog(String s) {
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
        }
        dialog.setMessage(s);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    private void dialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Lets the host hear when the print menu is shown or hidden; both calls are skipped when no
     * listener is set.
     */
    public interface ScanMenuShowedListener {
        void scanMenuShowed();

        void scanMenuhided();
    }

    private static final int REQUESTCODE_SCAN = 0;
    private ScanMenuShowedListener mScanMenuShowedListener;

    public void setScanMenuShowedListener(ScanMenuShowedListener scanMenuShowedListener) {
        mScanMenuShowedListener = scanMenuShowedListener;
    }

    /**
     * Shared by the number field and both people views; the view id picks what to copy. Sender and
     * receiver copy address, name and phone joined by spaces. An id outside the three cases copies
     * an empty string and names it with a generic literal in the toast.
     */
    private View.OnLongClickListener PasteListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            String content = "";
            String nameToTell = "\u4e0d\u77e5\u9053\u4ec0\u4e48\u4e1c\u897f";
            switch (v.getId()) {
                case R.id.order_detail_new_kuaidi_number:
                    content = mKuaidiNum.getContent();
                    nameToTell = "\u5355\u53f7";
                    break;
                case R.id.order_detail_new_sender_info:
                    content = mSenderInfo.getAddress() + " " + mSenderInfo.getName() + " " + mSenderInfo.getPhone();
                    nameToTell = "\u5bc4\u65b9\u4fe1\u606f";
                    break;
                case R.id.order_detail_new_receiver_info:
                    content = mReceiverInfo.getAddress() + " " + mReceiverInfo.getName() + " " + mReceiverInfo.getPhone();
                    nameToTell = "\u6536\u65b9\u4fe1\u606f";
                    break;
            }
            cm.setPrimaryClip(ClipData.newPlainText(null, content));
            Toast.makeText(getActivity(), nameToTell + "\u5df2\u590d\u5236\u5230\u526a\u5207\u677f", Toast.LENGTH_SHORT).show();
            return true;
        }
    };
    /**
     * Set by setInfo when the number field is scan-only; the field's click listener then explains
     * that typing is unavailable.
     */
    private boolean enableExpressNumberNotInputListener;
}
