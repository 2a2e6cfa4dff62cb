/*
 * Shows a web authorization page for one of three account types and checks each URL passed to jump
 * for a bind callback. getUrl reads the account type and a step flag from the starting intent and
 * picks the page to load. When a URL is on the callback host and carries type=elecbind, jump pulls
 * the msg query value out, sets a result code with either a "want" or a "reason" extra, and
 * finishes. ChooseEleTypePage starts it for a result and reads RESULT_CODE_GET_PARAMS_SUCCESS or
 * RESULT_CODE_GET_PARAMS_FAIL back in its onActivityResult.
 */
package com.eltara.martin.mine.view;

import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;

import com.eltara.base.BaseWebViewActivity;
import com.eltara.util.ToggleLog;

public class EleOrderAuthWebView extends BaseWebViewActivity {
    /**
     * Result codes sent back to the starting activity: a success carries the msg value under
     * "want", and a failure carries a text under "reason".
     */
    public static final int RESULT_CODE_GET_PARAMS_SUCCESS = 0;//获取参数成功
    public static final int RESULT_CODE_GET_PARAMS_FAIL = 1;//获取参数失败

    /**
     * Intent extra holding one of the ACCOUNT_TYPE_* values below; an absent extra reads as -1,
     * which matches no case in getUrl.
     */
    public static final String KEY_ACCOUNT_TYPE = "accountType";//从外部获得，账号类型

    /**
     * This numbering differs from ChooseEleTypePage's own account constants, where ACCOUNT_TYPE_JD
     * is 3 rather than 2; that page converts with getKeyAccountType before launching.
     */
    public static final int ACCOUNT_TYPE_CAI_NIAO = 0;//菜鸟账号
    public static final int ACCOUNT_TYPE_TAO_BAO = 1;//淘宝账号
    public static final int ACCOUNT_TYPE_JD = 2;//京东账号
    private int accountType;

    @Override
    protected String getUrl() {

        accountType = getIntent().getIntExtra(KEY_ACCOUNT_TYPE, -1);

        // An absent "step" extra counts as 1, so the first set of URLs is used unless a caller
        // passes another value; ChooseEleTypePage passes no step.
        boolean ifTaoBaoStep2 = getIntent().getIntExtra("step", 1) == 1;

        String url = "";

        if (ifTaoBaoStep2) {
            switch (accountType) {
                case ACCOUNT_TYPE_CAI_NIAO:
                    url = "http://c.courier-app.example/open/elec/authorize.do?plat=cainiao&view=wap";
                    break;
                case ACCOUNT_TYPE_TAO_BAO:
                    url = "http://c.courier-app.example/open/elec/authorize.do?plat=tb&view=wap";
                    break;
                case ACCOUNT_TYPE_JD:
                    url = "http://c.courier-app.example/open/elec/authorize.do?plat=jdalpha";
                    break;
                // An unknown or missing account type only shows a toast, and url keeps its initial
                // value; the else branch below does the same.
                default:
                    showToast("未知类型");
                    break;
            }
        } else {
            switch (accountType) {
                case ACCOUNT_TYPE_CAI_NIAO:
                    url = "https://page.cainiao.com/cn/waybill-merchant-center/index.html?user_type=cainiao";
                    break;
                case ACCOUNT_TYPE_TAO_BAO:
                    url = "https://page.cainiao.com/cn/waybill-merchant-center/index.html?user_type=taobao";
                    break;
                case ACCOUNT_TYPE_JD:
                    url = "http://order.shop.jd.com/eps/eps_electronicSurface.action";
                    break;
                default:
                    showToast("未知类型");
                    break;
            }
        }
        return url;
    }


    @Override
    public boolean jump(String url) {
        ToggleLog.d("taobaoWeb", "jump to " + url);

        // Both checks must pass: the host must match, ignoring case, and the type marker may
        // appear anywhere in the URL. All other URLs go to the base class at the end.
        if (isBindCallbackHost(url) && url.contains("type=elecbind")) {
            CookieManager cook = CookieManager.getInstance();

            String cookie = cook.getCookie(url);

            Intent bundle = new Intent();
            // Splitting on the literal question mark: no "?", or a trailing "?" with nothing after
            // it, gives one piece; a normal query gives two; a second "?" gives three or more.
            String[] splits = url.split("\\?");
            if (splits.length == 2) {
                String params = splits[1];
                String[] nvs = params.split("&");
                boolean ifGetMsg = false;
                for (int i = 0; i < nvs.length; i++) {
                    String nv = nvs[i];
                    // For "msg=", split drops the trailing empty piece, giving length 1 and the
                    // failure branch; "msg=a=b" gives length 3 and also fails. Example: the query
                    // "type=elecbind&msg=abc" reaches msg on the second pair and returns "abc" as
                    // "want".
                    String[] eachnvs = nv.split("=");
                    if (eachnvs[0].equals("msg")) {
                        ifGetMsg = true;
                        if (eachnvs.length == 2) {
                            String msgValue = eachnvs[1];
                            bundle.putExtra("want", msgValue);

                            setResult(RESULT_CODE_GET_PARAMS_SUCCESS, bundle);
                        } else {
                            bundle.putExtra("reason", "msg没有值");
                            setResult(RESULT_CODE_GET_PARAMS_FAIL, bundle);
                        }
                        // Only the first pair named msg counts; the page closes, and true reports
                        // the navigation as handled.
                        finish();
                        return true;
                    }
                }
                // Reached only when no pair is named msg, since a match returns inside the loop.
                if (!ifGetMsg) {
                    bundle.putExtra("reason", "没有msg");
                    setResult(RESULT_CODE_GET_PARAMS_FAIL, bundle);
                    finish();
                    return true;
                }
            } else if (splits.length < 2) {
                bundle.putExtra("reason", "没有参数");
                setResult(RESULT_CODE_GET_PARAMS_FAIL, bundle);
                finish();
                return true;
            } else {
                bundle.putExtra("reason", "url异常，存在多个问号");
                setResult(RESULT_CODE_GET_PARAMS_FAIL, bundle);
                finish();
                return true;
            }
        }

        return super.jump(url);
    }

    /**
     * A null URL, or one in which Uri.parse finds no host, gives false; the host comparison
     * ignores case.
     */
    private static boolean isBindCallbackHost(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return "www.courier-app.example".equalsIgnoreCase(host);
    }

    @Override
    protected String getTitleText() {
        return null;
    }
}
