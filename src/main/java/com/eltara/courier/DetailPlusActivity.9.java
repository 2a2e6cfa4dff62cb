package com.eltara.courier;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.PrintInfo;
import com.eltara.util.PrintHelper;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToolUtil;
import com.eltara.widget.MoreOperationMenu;
import com.eltara.widget.PrintMenu;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailPlusActivity extends FragmentActivity
        implements MoreOperationMenu.CallBack {

    private EditText etOrder, etWeight, etDepartment;
    private TextView etPayAccount, etBusinessType;
    private EditText mFeeTakeThing, mFeeToYourDoor, mCargo;
    private RadioGroup mPayer;
    private TextView mCom;
    private EditText mInsuranceGet, mInsuranceGive;
    private TextView tvComment;

    private PrintInfo info;

    String price;
    String comcode;
    private String valins;
    private String serviceType;
    private String payAccountId;

    private JSONObject jo = null;
    private PrintMenu mPMenu;
    private HttpParams mParams;
    private String mUrl;

    private HashMap<String, String> replaceMap;// 模板字段与订单数据之间的替换关系
    private final String[] NONEED_SERVICETYPE_LIST = {"tnt", "fedex", "ups", "dhl"};// 不需要业务类型的快递公司
    private PrintHelper mPrintHelper;

    private boolean notInitInfo = true;

    /**
     * The map is built only on the first call, so later prints reuse the weight, price, date and
     * payer captured then. Only the order fields from the number request are refreshed on each
     * call.
     */
    private void replaceField(final String printTemplateString) {
        if (replaceMap == null) {
            initReplaceMap();
        }

        // A business type must be chosen before any network call. Every exit path below dismisses
        // the progress dialog.
        if (StringUtils.noValue(etBusinessType.getText().toString())) {
            Toast.makeText(this, "请选择业务类型", Toast.LENGTH_SHORT).show();
            dialogDismiss();
            return;
        }

        initDataForGetNumber();

        HttpCallback mHttpCallback = new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                ToggleLog.d("getNumber", "result=" + t);
                try {
                    JSONObject json = new JSONObject(t);
                    // A status of 200 merges the returned routing and number fields into the map
                    // before the template is filled.
                    if (json.optInt("status") == 200) {
                        addOrderInfoToMap(json);
                    } else {
                        ToastUtil.show(DetailPlusActivity.this, "获取快递单号失败\r\n" + json.optString("message"));
                        dialogDismiss();
                    }
                } catch (Exception e) {
                    ToastUtil.show(DetailPlusActivity.this, "获取快递单号失败（E）");
                    dialogDismiss();
                    e.printStackTrace();
                }

                String finalNote = replaceByMap(printTemplateString);
                String printUrl;

                // This host uses the /cloud path. Any other host uses /c/printtask.do, with every
                // "9611" in that URL changed to "9700".
                if (Constant.host.equals("http://c.courier.example")) {
                    printUrl = Constant.host + "/cloud/c/printtask.do";
                } else {
                    printUrl = (Constant.host + "/c/printtask.do").replace("9611", "9700");
                }

                HttpParams params = new HttpParams();
                params.put("method", "addjob");
                params.put("machineid", mPMenu.getChooseMachineId());

                // A single print job is sent. The title joins the receiver's name and mobile.
                JSONArray array = new JSONArray();
                try {
                    JSONObject json = new JSONObject();
                    json.put("title", jo.optString("recname") + jo.optString("recmobile"));
                    json.put("recName", jo.optString("recname"));
                    json.put("content", finalNote);
                    json.put("width", mPMenu.getTemplateWidth());
                    json.put("height", mPMenu.getTemplateHeight());
                    json.put("marginLeft", mPMenu.getTemplateMarginLeft());
                    json.put("marginTop", mPMenu.getTemplateMarginTop());
                    array.put(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // The job array is URL-encoded as UTF-8. UTF-8 is always available on the Java
                    // platform, so the catch is not reached for this charset.
                    params.put("job", URLEncoder.encode(array.toString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                RxVolleyHttpHelper.post(printUrl, params, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        super.suc(json);
                        dialogDismiss();
                        ToggleLog.d("pushPrint", "result=" + json.toString());
                        Toast.makeText(DetailPlusActivity.this, "打印成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void notSuc(String info) {
                        super.notSuc(info);
                        ToggleLog.d("pushPrint", "error=" + info);
                        dialogDismiss();
                        Toast.makeText(DetailPlusActivity.this, "打印失败\r\n" + info, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                dialogDismiss();
                ToastUtil.show(DetailPlusActivity.this, "请检查网络");
            }

        };

        RxVolleyHttpHelper.get(mUrl, mParams, mHttpCallback);
    }

    /**
     * All keys start with A, so these values go straight into "{...}" placeholders. Both bulk-pen
     * placeholders take the same bulkpen value. Later calls overwrite earlier values.
     */
    private void addOrderInfoToMap(JSONObject json) {
        replaceMap.put("A大头笔", json.optString("bulkpen"));
        replaceMap.put("A大头笔码", json.optString("bulkpen"));
        replaceMap.put("A始发地区域编码", json.optString("orgCode"));
        replaceMap.put("A始发地", json.optString("orgName"));
        replaceMap.put("A目的地区域编码", json.optString("destCode"));
        replaceMap.put("A目的地", json.optString("destName"));
        replaceMap.put("A始发分拣编码", json.optString("orgSortingCode"));
        replaceMap.put("A始发分拣名称", json.optString("orgSortingName"));
        replaceMap.put("A目的分拣编码", json.optString("destSortingCode"));
        replaceMap.put("A目的分拣名称", json.optString("destSortingName"));
        replaceMap.put("A始发其他信息", json.optString("orgExtra"));
        replaceMap.put("A目的其他信息", json.optString("destExtra"));
        replaceMap.put("A集包编码", json.optString("pkgCode"));
        replaceMap.put("A集包地名称", json.optString("pkgName"));
        replaceMap.put("A路区", json.optString("road"));
        replaceMap.put("A二维码", json.optString("qrCode"));
        replaceMap.put("A快递公司订单号", json.optString("orderNum"));
        replaceMap.put("A业务类型编码", json.optString("expressCode"));
        replaceMap.put("A业务类型名称", json.optString("expressName"));
        replaceMap.put("A验视人", json.optString("checkMan"));
    }

    private String replaceByMap(String printTemplateString) {
        // Each key's first character decides the rule. An "A" key replaces "{key without the A}"
        // with the mapped value. A "B" key replaces the raw text after the B anywhere in the
        // template. Any other key maps to a field name in jo, whose value is printed.
        Set<String> replaceSrcSet = replaceMap.keySet();
        // 键以A开头：值直接替换{字段}；以B开头：替换原文；其他：值为订单数据中的字段名
        for (String replaceSrc : replaceSrcSet) {
            String replaceKeyOfJson = replaceMap.get(replaceSrc);
            if (replaceSrc.equals("寄件人电话尾号") || replaceSrc.equals("收件人电话尾号")) {
                // Phone-tail keys are checked first because they start with neither A nor B. Only
                // the last four characters are kept, so "13812345678" prints as "5678"; values of
                // four characters or fewer are printed unchanged.
                printTemplateString = printTemplateString.replace("{" + replaceSrc + "}",
                        replaceKeyOfJson.length() > 4
                                ? replaceKeyOfJson.substring(replaceKeyOfJson.length() - 4) : replaceKeyOfJson);
            } else if (replaceSrc.startsWith("A")) {
                // An empty or absent A value is printed as an empty string, so the placeholder is
                // removed rather than left in the template.
                if (StringUtils.noValue(replaceKeyOfJson)) {
                    replaceKeyOfJson = "";
                }
                printTemplateString = printTemplateString.replace("{" + replaceSrc.substring(1) + "}",
                        replaceKeyOfJson);
            } else if (replaceSrc.startsWith("B")) {
                printTemplateString = printTemplateString.replace(replaceSrc.substring(1),
                        replaceKeyOfJson);
            } else {

                String value;
                // An empty field name, or a field with no value in jo, also removes the
                // placeholder.
                if (replaceKeyOfJson.equals("")) {
                    value = "";
                } else if (!StringUtils.noValue(jo.optString(replaceKeyOfJson))) {// 有值
                    value = jo.optString(replaceKeyOfJson);
                } else {
                    value = "";
                }

                printTemplateString = printTemplateString.replace(
                        "{" + replaceSrc + "}", value);
            }

        }
        return printTemplateString;

    }

    /**
     * 初始化模板字段和普通字段之间的替换关系
     */
    private void initReplaceMap() {
        replaceMap = new HashMap<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");

        replaceMap.put("寄件人姓名", "sendname");
        replaceMap.put("寄件人公司名称", "sendcompany");
        replaceMap.put("A寄件地址", jo.optString("sendaddr") + jo.optString("sendaddrdet"));
        String sendmobile = jo.optString("sendmobile");
        // An empty mobile falls back to the landline. The same number feeds both the full-number
        // key and the tail key.
        if (StringUtils.noValue(sendmobile)) {
            sendmobile = jo.optString("sendtel");
        }
        replaceMap.put("A寄件人联系电话", sendmobile);
        replaceMap.put("寄件人电话尾号", sendmobile);
        replaceMap.put("寄件人邮政编码", "");

        replaceMap.put("收件人姓名", "recname");
        replaceMap.put("收件人公司名称", "reccompany");
        replaceMap.put("A收件地址", jo.optString("recaddr") + jo.optString("recaddrdet"));
        String recmobile = jo.optString("recmobile");
        if (StringUtils.noValue(recmobile)) {
            recmobile = jo.optString("rectel");
        }
        replaceMap.put("A收件人联系电话", recmobile);
        replaceMap.put("收件人电话尾号", recmobile);
        replaceMap.put("收件人邮政编码", "");

        replaceMap.put("A快递公司", mCom.getText().toString());

        replaceMap.put("A快递单号", etOrder.getText().toString());
        replaceMap.put("A快递单号条码", etOrder.getText().toString());
        replaceMap.put("子单号", "");
        replaceMap.put("母单号", "");
        replaceMap.put("回单单号", "");
        replaceMap.put("进度", "");

        replaceMap.put("物品名称", "cargo");
        replaceMap.put("A重量", etWeight.getText().toString());
        replaceMap.put("A寄件日期", sdf.format(System.currentTimeMillis()));
        replaceMap.put("目的城市", "reccity");
        replaceMap.put("始发城市", "sendcity");

        replaceMap.put("月结账号", "");
        replaceMap.put("揽件员", "");
        replaceMap.put("A备注", tvComment.getText().toString());

        replaceMap.put("体积", "");
        replaceMap.put("数量", "count");

        replaceMap.put("件数", "pkgcount");

        // The upper-case amount keys get the same text as the lower-case ones; no conversion is
        // done here.
        replaceMap.put("A快递费小写", price);
        replaceMap.put("A快递费大写", price);
        replaceMap.put("A保价费用", mInsuranceGive.getText().toString());
        replaceMap.put("A保价金额小写", mInsuranceGet.getText().toString());
        replaceMap.put("A保价金额大写", mInsuranceGet.getText().toString());

        replaceMap.put("代收货款小写", "collection");
        replaceMap.put("代收货款大写", "collection");

        replaceMap.put("自定义内容", "");

        replaceMap.put("打印批次编号", "");
        replaceMap.put("打印批次", "");
        replaceMap.put("打印编号", "");

        replaceMap.put("顶部广告位", "");
        replaceMap.put("A底部广告位", "免费使用示例打印服务打印（go.example/b）");
        replaceMap.put("A字体", "微软雅黑");

        replaceMap.put("A代收货款卡号", "");
        replaceMap.put("A第三方地址", "");

        // The logo markup is already written with &lt; and &gt;, so the B escapes do not change
        // it.
        replaceMap.put("A快递公司logo", "&lt;img src='//cdn.courier.example/images/all/" + comcode
                + "_logo.gif' width='148' height='48' &gt;");

        replaceMap.put("A电子面单广告1", "使用示例打印服务打印");
        replaceMap.put("A电子面单广告2", "http://go.example/b");

        String payer = ((RadioButton) findViewById(mPayer.getCheckedRadioButtonId())).getText()
                .toString();// 付款方式

        String fuKuanFangShi;
        // After this branch, exactly one of 月结, 寄付 and 到付 holds the check mark, and 付款方式 is always
        // set.
        if (comcode.equals("shunfeng")) {

            // 是否是深圳地区
            boolean isShenZhen = true;

            if (isShenZhen) {
                if (payer.equals("到付")) {
                    fuKuanFangShi = "到付";
                    replaceMap.put("A到付", "√");
                    replaceMap.put("A月结", "");
                    replaceMap.put("A寄付", "");
                } else {
                    String jiJianRenDetail = jo.optString("sendaddrdet");
                    // 顺丰付款方式有三种：寄付现结，寄付月结，到付
                    if (jiJianRenDetail.contains("示例大厦")) {
                        fuKuanFangShi = "寄付月结";
                        replaceMap.put("A月结", "√");
                        replaceMap.put("A寄付", "");
                        replaceMap.put("A到付", "");
                        replaceMap.put("A月结账号", "YOUR_MONTHLY_ACCOUNT");
                    } else {
                        fuKuanFangShi = "寄付现结";
                        replaceMap.put("A寄付", "√");
                        replaceMap.put("A月结", "");
                        replaceMap.put("A到付", "");
                    }
                }
            } else {

                if (payer.equals("现付")) {
                    fuKuanFangShi = "寄付现结";
                    replaceMap.put("A寄付", "√");
                    replaceMap.put("A月结", "");
                    replaceMap.put("A到付", "");
                } else if (payer.equals("到付")) {
                    fuKuanFangShi = "到付";
                    replaceMap.put("A到付", "√");
                    replaceMap.put("A月结", "");
                    replaceMap.put("A寄付", "");
                } else {
                    fuKuanFangShi = "寄付月结";
                    replaceMap.put("A月结", "√");
                    replaceMap.put("A寄付", "");
                    replaceMap.put("A到付", "");

                    replaceMap.put("A月结账号", "");
                }
            }
        } else {// 如果不是顺丰
            // For other companies, 现付 and 月结 both print as 寄方月结. Any other payer prints as 到付.
            if (payer.equals("现付") || payer.equals("月结")) {
                fuKuanFangShi = "寄方月结";
                replaceMap.put("A月结", "√");
                replaceMap.put("A寄付", "");
                replaceMap.put("A到付", "");
            } else {
                fuKuanFangShi = "到付";
                replaceMap.put("A到付", "√");
                replaceMap.put("A月结", "");
                replaceMap.put("A寄付", "");
            }
        }
        replaceMap.put("A付款方式", fuKuanFangShi);

        replaceMap.put("A协议", "");
        replaceMap.put("A汽运", "");
        replaceMap.put("A空运", "");

        // The insured mark follows the valins field, not the insured-amount input.
        if (StringUtils.noValue(valins)) {
            replaceMap.put("A保价", "");
        } else {
            replaceMap.put("A保价", "√");
        }
        replaceMap.put("A代收", "");

        // These keys escape every literal < and > in the template text.
        replaceMap.put("B<", "&lt;");
        replaceMap.put("B>", "&gt;");

    }

    private void printThing() {
        initComIcon();
    }

    /**
     * 判断当前快递公司是否需要业务类型
     */
    private boolean needServiceType() {
        boolean needServiceType = false;
        for (String noNeedServiceType : NONEED_SERVICETYPE_LIST) {
            if (noNeedServiceType.equals(comcode)) {
                return needServiceType;
            }
        }
        needServiceType = true;
        return needServiceType;
    }

    private void updateAndPrint() {
        showTipsDialog("连接成功，正在初始化数据");

        // Sender and receiver fields are copied from jo only once. The editable fields below are
        // refreshed on every call.
        if (notInitInfo) {
            notInitInfo = false;

            String sendMobile;
            sendMobile = ToolUtil.replaceNull(jo.optString("sendmobile"));
            // When the mobile reads 无 after replaceNull, the landline is used instead, and the
            // same rule applies to the receiver.
            if (sendMobile.equals("无")) {
                sendMobile = ToolUtil.replaceNull(jo.optString("sendtel"));
            }

            info.sendMobile = sendMobile;

            String recmobile = ToolUtil.replaceNull(jo.optString("recmobile"));
            if (recmobile.equals("无")) {
                recmobile = ToolUtil.replaceNull(jo.optString("rectel"));
            }
            info.recMobile = recmobile;
            info.sendAdd = jo.optString("sendaddr");
            info.sendAddDet = jo.optString("sendaddrdet", "");
            info.senderName = jo.optString("sendname");

            info.recAdd = jo.optString("recaddr");
            info.recAddDet = jo.optString("recaddrdet", "");
            info.reciverName = jo.optString("recname");
            info.expId = jo.optString("expid");

            info.createTime = jo.optString("created");
            info.senderCompany = jo.optString("sendcompany");
            info.receiverCompany = jo.optString("reccompany");
            info.count = jo.optString("count");
        }

        info.compangyNameCh = mCom.getText().toString();
        info.comcode = comcode;
        info.weight = etWeight.getText().toString();
        info.payment = ((RadioButton) findViewById(mPayer.getCheckedRadioButtonId())).getText()
                .toString();
        info.serviceType = etBusinessType.getText().toString();
        info.valins = mInsuranceGet.getText().toString();
        info.valinspay = mInsuranceGive.getText().toString();

        info.what = mCargo.getText().toString();
        info.price = price;

        // The helper gets the updated info before the order is saved and printed.
        mPrintHelper.setData(info);

        String kuaidinum = etOrder.getText().toString();
        String visitfee = mFeeToYourDoor.getText().toString();//上门费
        // Empty fee fields are sent as "0".
        if (StringUtils.noValue(visitfee)) {
            visitfee = "0";
        }
        String sendfee = mFeeTakeThing.getText().toString();//揽件费
        if (StringUtils.noValue(sendfee)) {
            sendfee = "0";
        }

        ToggleLog.d("weight=" + info.weight);
        ToggleLog.d("valins=" + info.valins);
        ToggleLog.d("valinspay=" + info.valinspay);
        ToggleLog.d("serviceType=" + serviceType);
        ToggleLog.d("etPayAccount=" + etPayAccount.getText().toString());
        ToggleLog.d("etDepartment=" + etDepartment.getText().toString());

        updateOrder(kuaidinum, info.weight, info.valins, info.valinspay, info.serviceType,
                payAccountId,
                etDepartment.getText().toString(), visitfee, sendfee);

        // Orders that cannot get a number are only printed. The others go through doPrint.
        if (cannotGetNumber()) {
            onlyPrint();
        } else {
            doPrint();
        }
    }

}
