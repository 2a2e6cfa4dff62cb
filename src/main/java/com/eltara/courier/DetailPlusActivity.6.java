package com.eltara.courier;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.db.AddressBook;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.MyApplication;
import com.eltara.bean.PrintInfo;
import com.eltara.util.BitmapUtil;
import com.eltara.util.HttpFunction;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToolUtil;
import com.eltara.widget.MoreOperationMenu;
import com.eltara.widget.dialog.CommentDialog;
import com.eltara.widget.dialog.PhoneCallGuideDialog;
import com.eltara.widget.dialog.RobTipDialog;
import com.qr.print.PrintPP_CPCL;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailPlusActivity extends FragmentActivity implements MoreOperationMenu.CallBack {

    /**
     * Static, so shared by all instances. Its callback is removed in onDestroy.
     */
    public static HttpFunction func = null;
    /**
     * One printer connection shared by all instances.
     */
    public static PrintPP_CPCL printer = new PrintPP_CPCL();

    private ProgressDialog dialog;

    private JSONObject jo = null;

    private TextView name;
    private TextView mCom;
    private EditText mFreight;
    private EditText mStamp;
    private TextView tvComment;
    private EditText etOrder;
    private TextView mPrint;

    String code;
    String price;
    String expid;
    String comment;
    private Handler handler = new MyHandler(this);
    private Runnable sendOrderNumberTask;
    private Runnable getPriceByWeightAndValins;
    private Runnable SetFinalPrice;
    private Runnable uploadValins;
    private Runnable setComment;
    private BroadcastReceiver receiver;
    private RadioButton mGetGive;
    private boolean isAutoGet;
    String weight;
    String kuaidiCom;
    String comcode;
    private boolean isSF;
    private boolean isRobed;
    private int edge;
    private TextWatcher orderWatcher;
    private RadioButton rbCash;
    private TextView etMoney;
    private TextView etPayAccount;
    private TextView etBusinessType;
    private CommentDialog mCommentDialog;
    private EditText etWeight;
    private PrintInfo info;
    private boolean fromWaitPrint;
    private PhoneCallGuideDialog phoneCallGuideDialog;
    private RobTipDialog mRobTipDialog;


    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("DetailActivity onResume()");
    }

    @Override
    protected void onDestroy() {
        // Pending tasks are removed so none runs after the activity is gone.
        super.onDestroy();
        if (func != null) {
            func.removeCallback();
        }
        handler.removeCallbacks(sendOrderNumberTask);
        handler.removeCallbacks(getPriceByWeightAndValins);
        handler.removeCallbacks(SetFinalPrice);
        handler.removeCallbacks(uploadValins);
        unregisterReceiver(receiver);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        // 1111:修改业务类型返回
        // 1112:修改付款账户返回
        if (requestCode == 1 && resultCode == RESULT_OK) {
            code = intent.getExtras().getString("text");
            System.out.println(code);
            etOrder.setText(code);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            String stamp = intent.getExtras().getString("text");
            mStamp.setText(stamp);
        } else if (requestCode == 21 && resultCode == RESULT_OK) {
            // After a successful barcode payment, the event is recorded, the UI switches to paid
            // and the finish page opens.
            MobclickAgent.onEvent(this, "pay_weixin_barcode");
            payedSetUi();
            toGetFinishPage();
        } else if (requestCode == 22 && resultCode == RESULT_OK) {
            MobclickAgent.onEvent(this, "pay_alipay_barcode");
            payedSetUi();
            toGetFinishPage();
        } else if (requestCode == 1111) {
            // Any result other than RESULT_CANCELED (0) is accepted, including custom codes.
            if (intent != null && resultCode != 0) {
                String businessType = intent.getStringExtra("businessType");
                String code = intent.getStringExtra("code");
                // The update only runs when the returned type differs from the one shown. Choosing
                // the same type again keeps the current price and order number.
                boolean change = !etBusinessType.getText().toString().equals(businessType);
                if (change) {
                    mGetPriceType = 32;
                    refreshMoney(businessType);
                    removeKuaidiNumber();
                    etBusinessType.setText(businessType);
                    etBusinessType.setTag(code);
                    // For JD, the collect-on-delivery option is enabled and selected only for the
                    // "京东到付" type. Any other type disables it and restores the default pay way.
                    if (kuaidiCom.equals("京东")) {
                        if (businessType.equals("京东到付")) {
                            mGetGive.setEnabled(true);
                            mGetGive.setChecked(true);
                        } else {
                            mGetGive.setEnabled(false);
                            setDefaultPayWay();
                        }
                    }
                }
            }
        } else if (requestCode == 1112) {
            if (intent != null && resultCode != 0) {
                String businessType = intent.getStringExtra("businessType");
                String code = intent.getStringExtra("code");
                etPayAccount.setText(businessType);
                payAccountId = code;
            }
        } else if (requestCode == 1113) {
            if (resultCode == RESULT_OK) {
                String changeComCode = intent.getStringExtra("chooseCompanyCode");
                String changeComChName = intent.getStringExtra("chooseCompanyChName");
                // Freight is locked only when both conditions hold. Otherwise it stays editable.
                if (canNotChangeFreight(changeComCode) && Constant.COURIER_TYPE == 131) {
                    mFreight.setEnabled(false);
                } else {
                    mFreight.setEnabled(true);
                }
                // Picking the same company again changes nothing. A new company resets the print
                // button label, reloads service types, clears the order number and updates the
                // print info.
                if (!changeComCode.equals(comcode)) {
                    kuaidiCom = changeComChName;
                    setPayWay();
                    mCom.setText(changeComChName);
                    mPrint.setText("获取单号");
                    comcode = changeComCode;
                    getServiceType();
                    // The watcher is detached while the old number is cleared, so the clear does
                    // not count as an edit, and then re-attached for later typing.
                    etOrder.removeTextChangedListener(orderWatcher);
                    etOrder.setText("");
                    etOrder.addTextChangedListener(orderWatcher);
                    info.compangyNameCh = changeComChName;
                    info.comcode = changeComCode;
                }
            }
        } else if (requestCode == 888) {
            quit_detail(null);
        } else if (requestCode == 889) {
            if (resultCode == RESULT_OK) {
                // 444 is passed on to this activity's caller before closing.
                setResult(444);
                finish();
            } else if (resultCode == 202) {
                // Result 202 fills the form from the returned extras: cash payment, the total and
                // the order number.
                isAutoGet = true;
                rbCash.setChecked(true);
                price = intent.getStringExtra("fill_info_price");
                etMoney.setText("合计" + price + "元");
                // The watcher is detached before the returned number is set, so setting it does
                // not count as an edit; the number is sent by posting sendOrderNumberTask directly
                // below.
                etOrder.removeTextChangedListener(orderWatcher);
                etOrder.setText(intent.getStringExtra("fill_info_number"));
                handler.post(sendOrderNumberTask);
            }
        } else if (requestCode == 120) {
            if (resultCode == RESULT_OK && intent != null) {
                AddressBook addressBook = intent.getParcelableExtra("SEND_ADDRESS");
                String company = intent.getStringExtra("company");
                if (addressBook != null) {
                    method_contactsmod(addressBook, "SENDER", company);
                }
            }
        } else if (requestCode == 121) {
            if (resultCode == RESULT_OK && intent != null) {
                AddressBook addressBook = intent.getParcelableExtra("SEND_ADDRESS");
                String company = intent.getStringExtra("company");
                if (addressBook != null) {
                    method_contactsmod(addressBook, "ADDRESSEE", company);
                }
            }
        } else if (requestCode == 890) {
            if (resultCode == RESULT_OK && intent != null) {
                String name = intent.getStringExtra("name");
                String cardNo = intent.getStringExtra("cardno");
                refreshJson(jo, "realname", name);
                refreshJson(jo, "cardno", cardNo);
                // The masked form keeps the first 8 and last 2 characters with 8 asterisks
                // between, e.g. "123456789012345678" becomes "12345678********78". A null or
                // shorter number throws here. The exception is caught, so realname and cardno are
                // still stored and only encryptcardinfo keeps its old value.
                try {
                    refreshJson(jo, "encryptcardinfo",
                            "实名寄件：" + name + " " + cardNo.substring(0, 8) + "********" +
                                    cardNo.substring(cardNo.length() - 2));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                setTvCardInfo(name, cardNo);
            }
        } else if (requestCode == 891) {
            // The guide dialog is only offered for orders opened from the wait-print list that
            // have not been taken yet. It is built once and reused on later results.
            if (fromWaitPrint && !isRobed) {
                if (phoneCallGuideDialog == null) {
                    phoneCallGuideDialog = new PhoneCallGuideDialog(DetailPlusActivity.this);
                    phoneCallGuideDialog.setWidthScale(0.90909094f);
                    phoneCallGuideDialog.setClickListener(new PhoneCallGuideDialog.ClickListener() {
                        @Override
                        public void getOrderClick() {
                            showTipsDialog("正在接单...");
                            new Thread() {
                                @Override
                                public void run() {
                                    // robOrder runs on a worker thread. Every UI change after it
                                    // goes through runOnUiThread.
                                    String s = HttpFunction.robOrder(expid);
                                    dismissDialog();
                                    try {
                                        JSONObject jo = new JSONObject(s);
                                        String status = jo.optString("status");
                                        // optString returns "" for a missing status, so any
                                        // response without "200" takes the failure path.
                                        if (status.equals("200")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Setting isRobed stops the guide dialog from being
                                                    // offered again on later 891 results.
                                                    isRobed = true;
                                                    if (mRobTipDialog == null) {
                                                        mRobTipDialog = new RobTipDialog(DetailPlusActivity.this);
                                                        mRobTipDialog.setWidthScale(0.8f);
                                                        mRobTipDialog.setWidthHeightScale(0.78909093f);
                                                    }
                                                    mRobTipDialog.show();
                                                }
                                            });
                                        } else {
                                            final String message = jo.optString("message");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.show(DetailPlusActivity.this,"抢单失败\r\n" + message);
                                                }
                                            });
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.show(DetailPlusActivity.this,"抢单失败（E）");
                                            }
                                        });

                                    }

                                }
                            }.start();
                        }

                        @Override
                        public void canNotConnectClick() {
                            showTipsDialog("正在短信通知客户...");
                            CourierHelperApi.sendMsgToSender(expid, new CourierHelperApi.SendMsgToSenderCallBack() {
                                @Override
                                public void sendMsgToSenderSuc() {
                                    dismissDialog();
                                    ToastUtil.show(DetailPlusActivity.this,"已通知客户");
                                }

                                @Override
                                public void sendMsgToSenderFail(String errorInfo) {
                                    dismissDialog();
                                    ToastUtil.show(DetailPlusActivity.this,"通知客户失败，" + errorInfo);
                                }
                            });
                        }

                        @Override
                        public void cancelClick() {
                            cancelOrder();
                        }
                    });

                }
                phoneCallGuideDialog.show();

            }
        }
    }

    /**
     * send selects which party changes, "SENDER" or "ADDRESSEE".
     */
    private void method_contactsmod(AddressBook addressBook, String send, String company) {
        changeInfo(send, addressBook.getName(), addressBook.getPhone(),
                addressBook.getFixedPhone(), company, addressBook.getXzqName(), addressBook.getAddress());
    }


    /**
     * Returns 0 when the platform does not define the status bar height resource.
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Collapses from the given dp height to 0. showAnim does the reverse.
     */
    private void hideAnim(int Value, View... views) {
        int start = ToolUtil.dp2px(Value);
        int end = 0;
        animationStart(start, end, views);
    }

    private void showAnim(int Value, View... views) {
        int start = 0;
        int end = ToolUtil.dp2px(Value);
        animationStart(start, end, views);
    }

    /**
     * Only views not already at the target height are animated. The top margin becomes 2 dp when
     * expanding and 0 when collapsing, and is applied before the height starts to change.
     */
    private void animationStart(int start, int end, View[] views) {
        final List<View> animViews = new ArrayList<>();
        animViews.clear();
        for (int i = 0; i < views.length; i++) {
            if (views[i].getLayoutParams().height != end) {
                animViews.add(views[i]);
            }
        }

        int topM = end == 0 ? 0 : ToolUtil.dp2px(2);
        for (int i = 0; i < animViews.size(); i++) {
            View view = animViews.get(i);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                int topMargin = ((RelativeLayout.LayoutParams) layoutParams).topMargin;
                if (topMargin != topM) {
                    ((RelativeLayout.LayoutParams) layoutParams).topMargin = topM;
                    ToggleLog.d("topM", "RL topM->" + topM);
                }
            }
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                int topMargin = ((LinearLayout.LayoutParams) layoutParams).topMargin;
                if (topMargin != topM) {
                    ((LinearLayout.LayoutParams) layoutParams).topMargin = topM;
                    ToggleLog.d("topM", "LL topM->" + topM);
                }
            }
            view.setLayoutParams(layoutParams);
        }
        // The height runs from start to end in pixels over 400 ms and is reapplied to every
        // collected view on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int Value = (Integer) animation.getAnimatedValue();
                for (int i = 0; i < animViews.size(); i++) {
                    View view = animViews.get(i);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = Value;
                    view.setLayoutParams(layoutParams);
                }
            }
        });
        animator.start();
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is moved to the weight field, with the cursor at the end, so that getCurrentFocus
        // has a view whose window token can close the keyboard.
        etWeight.requestFocus();
        etWeight.setSelection(etWeight.getText().toString().length());
        View curFocusView = this.getCurrentFocus();
        imm.hideSoftInputFromWindow(curFocusView.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
    private void initComIcon() {
        showTipsDialog("正在获取打印信息");
        String comIconUrl = DBHelper.getCompanyLogoUrlByNumber(DetailPlusActivity.this, comcode);
        ToggleLog.d("com", "kuaidiCom=" + kuaidiCom);
        // Shunfeng uses a fixed logo URL instead of the database one. isSF is also passed to the
        // black-and-white conversion.
        isSF = comcode.equals("shunfeng");
        if (isSF) {
            comIconUrl = "http://cdn.courier-app.example/images/user/history/ent/sf_logo.jpg";
        }
        // edge must be set before the icon arrives, because onResourceReady passes it to
        // convertToBlackWhite.
        changeEdge();
        ToggleLog.d("loadIcon", "iconUrl=" + comIconUrl);
        // The application context keeps the load from being tied to this activity's lifecycle.
        Glide.with(MyApplication.getInstance().getApplicationContext())
                .load(comIconUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ToggleLog.d("loadIcon", "isBack!!!!!!!!!!");
                        info.Icon = BitmapUtil.convertToBlackWhite(resource, edge, isSF);
                        if (info.Icon == null) {
                            Toast.makeText(DetailPlusActivity.this, "图片加载失败,请检查网络", Toast.LENGTH_SHORT).show();
                        } else {
                            // Printing waits for the icon. An unconnected printer is connected
                            // first by AutoConnectTask instead of printing directly.
                            if (!printer.isConnected()) {
                                new AutoConnectTask().execute();
                            } else {
                                updateAndPrint();
                            }
                        }
                    }
                });

    }

    /**
     * Threshold per company name for the black-and-white logo conversion. Names not listed get
     * 200.
     */
    private void changeEdge() {
        switch (kuaidiCom) {
            case "申通":
                edge = 200;
                break;
            case "EMS":
                edge = 100;
                break;
            case "顺丰":
                edge = 200;
                break;
            case "圆通":
                edge = 140;
                break;
            case "韵达":
                edge = 180;
                break;
            case "汇通":
                edge = 150;
                break;
            case "德邦":
                edge = 150;
                break;
            case "优速":
                edge = 200;
                break;
            case "中通":
                edge = 200;
                break;
            case "京东":
                edge = 200;
                break;
            case "安能":
                edge = 200;
                break;
            case "FedEx":
                edge = 150;
                break;
            case "UPS":
                edge = 150;
                break;
            case "DHL":
                edge = 195;
                break;
            case "TNT":
                edge = 200;
                break;
            default:
                edge = 200;
                break;
        }
    }

    private int mGetPriceType = -1;
    private String payAccountId;

    private void initWeightListener() {
        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // mGetPriceType is set before the delayed task is scheduled, so it is already in
                // place when the task runs.
                mGetPriceType = 33;
                weight = s.toString();
                // Each edit cancels any pending price request and schedules a new one 1000 ms
                // later. Typing "1", ".", "5" quickly sends one request, for "1.5".
                handler.removeCallbacks(getPriceByWeightAndValins);
                handler.postDelayed(getPriceByWeightAndValins, 1000);
            }
        });
    }

    private void initCommentListener() {

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentDialog == null) {
                    mCommentDialog = new CommentDialog(DetailPlusActivity.this, new CommentDialog.OnSaveClickListener() {
                        @Override
                        public void saveClick(String id, String msg) {
                            // The comment is stored as "#id#msg". splitComment breaks the shown
                            // text back into those two parts to prefill the dialog.
                            String comment = "#" + id + "#" + msg;
                            tvComment.setText(comment);
                            handler.post(setComment);
                        }
                    });
                }
                String comment = tvComment.getText().toString();
                String[] commentSplit = new String[2];
                StringUtils.splitComment(comment, commentSplit);
                mCommentDialog.show(commentSplit[0], commentSplit[1]);
            }
        });
    }

    /**
     * 关闭弹出框
     */
    private void dismissDialog() {
        // Dismissing is skipped while finishing or when nothing is showing.
        if (!DetailPlusActivity.this.isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void setTranslucentStatus(boolean on) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

}
