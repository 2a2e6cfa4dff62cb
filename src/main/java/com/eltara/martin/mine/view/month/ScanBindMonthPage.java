/*
 * Screen that shows a QR code whose link carries the logged-in account's mktId and the courier's
 * worker id, and lets the user share that same link through the Umeng share helper or open the
 * manual-entry page. onCreate sets the layout, runs LW.go, fills the title bar and then builds the
 * link into the url field. shareMonth later reads that field, so sharing depends on initQrCode
 * having succeeded.
 */
package com.eltara.martin.mine.view.month;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.QRCodeView;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.ToggleLog;
import com.dornemex.mylibrary.util.UmengUtil;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.util.CourierListUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 扫码绑定月结客户
 */

public class ScanBindMonthPage extends BaseFragmentActivity implements View.OnClickListener{

    @Click
    @FVBId(R.id.page_base_back)
    private ImageButton mBack;//返回

    @FVBId(R.id.page_base_title)
    private TextView mTitle;//标题

    @Click
    @FVBId(R.id.page_base_more)
    private TextView mInputHand;//手工添加

    @FVBId(R.id.page_scan_bind_month_qrcode)
    private QRCodeView mQrcode;//二维码展示View

    @Click
    @FVBId(R.id.page_scan_bind_month_wechat)
    private TextView mWeChat;//微信分享

    private String url;//二维码链接

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_scan_bind_month);
        // initTitleThing and initQrCode touch the annotated view fields, so they run only after
        // setContentView and LW.go(this).
        LW.go(this);
        initTitleThing();
        initQrCode();
    }

    private void initQrCode() {
        long mktId= LoginData.getInstance().getLoginData().getMktInfo().getId();
        // A zero or negative id stops here with a toast, leaving url unset and the QR view without
        // content.
        if(mktId<=0){
            showToast("生成二维码异常，mktId为"+mktId);
            return;
        }
        // The link's query has two parameters: mktid from the login data and workerid read as a
        // String through CourierListUtil.
        url="http://cc.courier-service.example/sa/oauth.shtml?mktid="+mktId+"&workerid="+
                CourierListUtil.getMyInfo("id",String.class);
        ToggleLog.d("scanBindMonth","url="+ url);
        mQrcode.setContent(url);
    }

    private void initTitleThing(){
        mTitle.setText("协议客户管理");
        mInputHand.setVisibility(View.VISIBLE);
        mInputHand.setText("手工添加");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.page_base_back:
                finish();
                break;
            case R.id.page_base_more:
                //手工添加
                startActivity(new Intent(this, CreateOrModifyMonthPeopleInfoPage.class));
                break;
            case R.id.page_scan_bind_month_wechat:
                shareMonth();
                break;
        }
    }

    /**
     * 使用微信分享出去
     */
    private void shareMonth() {
        // Sharing is refused with a toast unless the chat app's package is found installed; the
        // title and remark strings are fixed.
        try {
            final String title="邀请您成为周期协议客户";
            final String remark="可以批量下单啦";

            //检测是否有微信
            if (!isWeixinAvilible(this)) {
                Toast.makeText(this, "没有安装微信无法分享", Toast.LENGTH_SHORT).show();
                return;
            }
            // The share listener shows a progress dialog on start, and each of result, error and
            // cancel hides it and shows its own toast.
            UmengUtil.shareUMMin(this, UmengUtil.getMonthCreateUMMin(this, title, remark, url,url), new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                    progressShow("正在分享...");
                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    progressHide();
                    Toast.makeText(ScanBindMonthPage.this, "分享成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    progressHide();
                    Toast.makeText(ScanBindMonthPage.this, "分享失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    progressHide();
                    Toast.makeText(ScanBindMonthPage.this, "分享取消", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Any exception thrown while building or starting the share is caught here, so the
            // progress dialog is hidden and a generic failure toast is shown instead of crashing.
            e.printStackTrace();
            progressHide();
            Toast.makeText(this, "分享出错", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断微信是否可用
     */
    private boolean isWeixinAvilible(Context context) {
        // Scans every installed package (flags 0), logging each name, and returns true at the
        // first exact match with the chat app's package name; a null list or no match gives false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                ToggleLog.d("install", "已安装 " + pn);
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
