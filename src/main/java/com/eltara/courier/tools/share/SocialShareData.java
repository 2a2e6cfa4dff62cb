/*
 * Builds the two ShareData payloads the app shares: one opens a result page for a given number,
 * the other opens a self-service tracking list tagged with the current login's mktSign. Both fill
 * the same fields the same way and differ only in path, title and bundled image. Each call decodes
 * its image from resources again.
 */
package com.eltara.courier.tools.share;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.eltara.courier.R;
import com.eltara.courier.pojo.login.LoginData;

public class SocialShareData {
    private static final String USER_NAME_P = "gh_000000000000";

    /**
     * kdNumber goes into the nu query value as is, so "123" gives
     * /pages/result/result?nu=123&isFrom=chajianduan.
     */
    public static ShareData shareExpressNumber(Context context, String kdNumber) {
        ShareData shareData = new ShareData();
        shareData.setUrl("https://m.courier.example");
        //跳转小程序
        shareData.setType(0);
        shareData.setPath(String.format("/pages/result/result?nu=%s&isFrom=chajianduan", kdNumber));
        shareData.setUserName(USER_NAME_P);

        shareData.setTitle("点击查询您的单号和物流动态");
        shareData.setImageType(2);
        shareData.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share_number));
        return shareData;
    }

    public static ShareData shareQueryPkgCode(Context context) {
        ShareData shareData = new ShareData();
        shareData.setUrl("https://m.courier.example");
        //跳转小程序
        shareData.setType(0);
        shareData.setPath("pages/order/selfServiceTrack/selfServiceTrackingList?mktSign=" + LoginData.getMktSign());
        shareData.setUserName(USER_NAME_P);

        shareData.setTitle("寄件人/收件人授权手机号，轻松自助查快递");
        shareData.setImageType(2);
        shareData.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_share_query));
        return shareData;
    }
}
