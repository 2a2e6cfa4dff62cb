/*
 * Static ARouter helpers for the electronic waybill pages. Account auth is opened by direct
 * navigation with an account type. The template preview is opened for a result that comes back to
 * the calling Fragment.
 */
package com.eltara.courier.router;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class EleRouter {

    /**
     * Values passed as accountType to navToEleAcctAuthPage.
     */
    public static final int TYPE_BLUE_TOOTH = 0;
    public static final int TYPE_CLOUD = 1;

    /**
     * 电子面单页面补录账号
     * @param context
     * @param accountType 账户类型，TYPE_BLUE_TOOTH，TYPE_CLOUD
     */
    public static void navToEleAcctAuthPage(Context context, int accountType) {
        ARouter.getInstance().build("/ele/acct/auth")
                .withInt("accountType", accountType)
                .navigation(context);
    }

    /**
     * Opens the template preview with type, comcode and id extras, and delivers its result to this
     * fragment under requestCode.
     */
    public static void navToEleTemplatePage(Fragment fragment, int type, String comCode, String id, int requestCode) {
        Postcard postcard = ARouter.getInstance()
                .build("/ele/template/preview")
                .withInt("extra_type", type)
                .withString("comcode", comCode)
                .withString("id", id);
        // Resolves the route so the postcard has a destination class, which is needed to build the
        // explicit Intent below.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(fragment.requireContext(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        // Started from the Fragment rather than through ARouter navigation, so the result reaches
        // this fragment's onActivityResult with requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as navToEleTemplatePage, but it also passes elecType under the key "extra_data".
     */
    public static void navToEleTemplatePageNew(Fragment fragment, int type, String comCode, String id, String elecType, int requestCode) {
        Postcard postcard = ARouter.getInstance()
                .build("/ele/template/preview")
                .withInt("extra_type", type)
                .withString("comcode", comCode)
                .withString("id", id)
                .withString("extra_data",elecType);
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(fragment.requireContext(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        fragment.startActivityForResult(intent, requestCode);
    }

}
