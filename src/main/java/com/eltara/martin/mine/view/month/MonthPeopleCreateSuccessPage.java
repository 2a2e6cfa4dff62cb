/*
 * Shows the screen after an agreement customer has been created. From it the user can leave, open
 * that customer's price table, resend the activation SMS, share a WeChat invitation through Umeng,
 * copy a portal link, or delete the customer while it is still inactive. Every action that needs
 * the customer reads it from the launching intent's extras "id", "params" and "url", so whoever
 * starts this page must supply them. onCreate must bind the annotated views before initTitleThing
 * and onClick use them. onClick then dispatches on the view id, and deletion passes through a
 * reused confirmation dialog before calling the server.
 */
package com.eltara.martin.mine.view.month;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.ToggleLog;
import com.dornemex.mylibrary.util.UmengUtil;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.view.price.PriceTableListMonth;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * Description: 企事业协议客户添加成功状态页
 */
public class MonthPeopleCreateSuccessPage extends BaseFragmentActivity implements View.OnClickListener {


    @FVBId(R.id.page_month_people_create_success_ignore)
    @Click
    private TextView mIgnore;
    @FVBId(R.id.page_month_people_create_success_to_price)
    @Click
    private TextView mToPrice;
    @FVBId(R.id.resend_activation_sms)
    @Click
    private TextView mTvResend;
    @FVBId(R.id.page_scan_bind_month_wechat)
    @Click
    private TextView mWeChat;
    @FVBId(R.id.page_month_people_create_copy_url)
    @Click
    private TextView mTvCopyUrl;
    @FVBId(R.id.title_center_text)
    private TextView mTitle;
    @FVBId(R.id.title_back)
    @Click
    private ImageButton mBack;
    @FVBId(R.id.title_two)
    @Click
    private TextView mDelete;
    /**
     * Built on the first delete tap and kept, so later taps reuse the same dialog and listener.
     */
    private MineYesOrNotDialog ensureDeleteDialog;
    /**
     * Used only by the resend case, which hands it the customer id.
     */
    public MonthPeopleHelper monthPeopleHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_month_people_create_success);
        // Must follow setContentView and come before initTitleThing, because mTitle and mDelete
        // stay null until this binding runs.
        LW.go(this);
        initTitleThing();
        monthPeopleHelper = new MonthPeopleHelper().bind(this);
    }

    private void initTitleThing() {
        mTitle.setText("协议客户管理");
        mDelete.setText("删除");
        mDelete.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.page_month_people_create_success_ignore:
                finish();
                break;
            case R.id.page_month_people_create_success_to_price:
                Intent intent = new Intent(this, PriceTableListMonth.class);
                // The customer id arrives under the key "id" but the price page receives it under
                // "customerId".
                intent.putExtra("customerId", getIntent().getStringExtra("id"));
                startActivity(intent);
                break;
            case R.id.resend_activation_sms:
                // Resending first goes through an image captcha dialog owned by the helper, not
                // straight to an SMS request.
                monthPeopleHelper.showImageCaptchaDialog(getIntent().getStringExtra("id"));
                break;
            case R.id.page_scan_bind_month_wechat:
                shareMonth();
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_two: //删除
                // Lazy creation means the title, button texts and listener are set once, no matter
                // how often delete is tapped.
                if (ensureDeleteDialog == null) {
                    ensureDeleteDialog = new MineYesOrNotDialog(this);
                    ensureDeleteDialog.setDialogTitle("该客户处于待激活状态，确定要删除吗？");
                    ensureDeleteDialog.setLeftButtonText("取消");
                    ensureDeleteDialog.setRightButtonText("确定");
                    ensureDeleteDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                        @Override
                        public void rightButtonClick() {
                            delete();
                        }

                        @Override
                        public void leftButtonClick() {
                        }
                    });
                }
                ensureDeleteDialog.show();
                break;
            case R.id.page_month_people_create_copy_url:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is null and the text is a fixed address that does not depend on
                // the customer.
                ClipData mClipData = ClipData.newPlainText(null, "http://b.portal.example");
                cm.setPrimaryClip(mClipData);
                ToastExtKt.toast("链接已复制到剪切板");
                break;
        }
    }

    /**
     * 删除企事业协议客户
     */
    private void delete() {
        progressShow("正在删除...");
        // The request runs asynchronously, so the progress dialog stays up until one of the two
        // callbacks hides it.
        CourierHelperApi.deleteMonthUnactive(getIntent().getStringExtra("id"), new CourierHelperApi.DeleteMonthUnactiveCallBack() {
            @Override
            public void deleteMonthUnactiveSuc() {
                // The static flag tells MonthPeopleListPage that a customer was removed, so it
                // must be set before this page closes.
                MonthPeopleListPage.needRefreshData = true;
                // The page finishes before the progress dialog is hidden and the toast is shown,
                // so the toast appears over whatever screen is underneath.
                finish();
                progressHide();
                showToast("删除成功");
            }

            @Override
            public void deleteMonthUnactiveFail(String msg) {
                progressHide();
                showToast("删除失败，" + msg);
            }
        });
    }

    /**
     * 分享
     */
    private void shareMonth() {
        try {
            // Sharing is refused with a toast when no WeChat package is found, and no Umeng call
            // is made.
            if (!isWeixinAvilible(this)) {
                Toast.makeText(this, "没有安装微信无法分享", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // The invitation title puts the logged-in user's name in front of fixed text,
                // while params and url come from the intent. A failure while building it, such as
                // missing login data, lands in the catch below.
                UmengUtil.shareUMMin(this, UmengUtil.getMonthUMMin(this, LoginData.getInstance().getLoginData().getName() + "邀请您成为周期协议客户", "可以批量下单啦", getIntent().getStringExtra("params"), getIntent().getStringExtra("url")), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // Progress opens when sharing starts, and each of the result, error and
                        // cancel callbacks closes it.
                        progressShow("正在进行微信分享...");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(MonthPeopleCreateSuccessPage.this, "分享成功", Toast.LENGTH_SHORT).show();
                        progressHide();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(MonthPeopleCreateSuccessPage.this, "分享出错", Toast.LENGTH_SHORT).show();
                        progressHide();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(MonthPeopleCreateSuccessPage.this, "分享取消", Toast.LENGTH_SHORT).show();
                        progressHide();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressHide();
            Toast.makeText(this, "分享出错", Toast.LENGTH_SHORT).show();
        }
    }


    private boolean isWeixinAvilible(Context context) {

        final PackageManager packageManager = context.getPackageManager();

        // Flag 0 asks only for basic package info; on newer Android versions the list holds only
        // packages visible to this app.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Every installed package is logged until WeChat is found.
                ToggleLog.d("install", "已安装 " + pn);
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        // A null list or a list without "com.tencent.mm" both count as WeChat not installed.
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to Umeng so it can finish share flows that return through this
        // activity and fire the listener set in shareMonth.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
