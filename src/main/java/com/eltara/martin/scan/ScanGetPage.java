/*
 * Handles payment for a batch pickup from the scan page. showChoosePaywayDialog builds one
 * ChoosePayWayDialog lazily and reuses it, and its save click posts a batchpay request for the ids
 * from getIds. On success with payment CONSIGNEE, or with payway CASH, the stored batch orders are
 * deleted and the page is refreshed. Any other payway opens QRcodeActivity with the fee breakdown
 * from getInfo and the pay URL from the response. On failure the progress dialog is hidden and the
 * message is shown in a toast.
 */
package com.eltara.martin.scan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.callback.MyHttpCallBack;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.courier.scan.OtherScanSupportBase;
import com.eltara.widget.dialog.ChoosePayWayDialog;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONObject;

/**
 * 扫码取件页面
 */

public class ScanGetPage extends OtherScanSupportBase {

    private boolean open = false;
    private ChoosePayWayDialog choosePaywayDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void showChoosePaywayDialog(double price) {
        // The dialog and its listener are created once; later calls only show it again with the
        // new price. This works because the listener reads ids and params at click time through
        // getIds and getParams_2.
        if (choosePaywayDialog == null) {
            choosePaywayDialog = new ChoosePayWayDialog(this);
            choosePaywayDialog.setWidthScale(0.90909090909f);
            choosePaywayDialog.setSaveClickListener(new ChoosePayWayDialog.SaveClickListener() {
                @Override
                public void saveClick(final String payment, final String payway) {
                    HttpParams params = new HttpParams();
                    params.put("method", "batchpay");
                    params.put("ids", getIds());
                    params.put("isall", "false");
                    // payment and payway come straight from the user's choice in the dialog and
                    // also pick the success branch below.
                    params.put("payment", payment);
                    params.put("payway", payway);
                    params.put("type", "disunity");
                    params.put("params", getParams_2());
                    // The progress dialog stays up until suc or notSuc calls dialogHide.
                    dialogShow("正在批量取件...");
                    RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {
                        @Override
                        public void suc(JSONObject o) {
                            // Only the success path dismisses the pay-way dialog; notSuc leaves it
                            // open.
                            choosePaywayDialog.dismiss();
                            dialogHide();
                            // CONSIGNEE, and otherwise CASH, end here: stored batch orders are
                            // deleted from the database and the list is reloaded. QR payways keep
                            // the stored orders and hand off to the QR page instead.
                            if (payment.equals("CONSIGNEE")) {
                                DBHelper.deleteAllGetALotOrder(ScanGetPage.this);
                                refreshData();
                                Toast.makeText(ScanGetPage.this, "批量取件成功", Toast.LENGTH_SHORT).show();
                            } else {
                                if (payway.equals("CASH")) {
                                    DBHelper.deleteAllGetALotOrder(ScanGetPage.this);
                                    refreshData();
                                    Toast.makeText(ScanGetPage.this, "已完成收款", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ScanGetPage.this, "二维码已生成", Toast.LENGTH_SHORT).show();
                                    Intent intent = null;
                                    try {
                                        // The activity is looked up by class name at runtime
                                        // rather than referenced as a class literal.
                                        intent = new Intent(ScanGetPage.this, Class.forName("com.eltara.courier.QRcodeActivity"));
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    if (payway.equals("QR_WEIXIN")) {
                                        intent.putExtra("paytype", "QR_WEIXIN");
                                    } else {
                                        intent.putExtra("paytype", "QR_ZHIFUBAO");
                                    }
                                    // getInfo is read by index: 0 price, 1 freight, 2 valinspay, 3
                                    // visitfee, 4 transfee, 5 otherfee. Each is sent as a string
                                    // by appending "", so 12.5 becomes "12.5".
                                    double[] info = getInfo();

                                    intent.putExtra("isalot", true);
                                    intent.putExtra("price", info[0] + "");
                                    intent.putExtra("freight", info[1] + "");
                                    intent.putExtra("valinspay", info[2] + "");
                                    intent.putExtra("visitfee", info[3] + "");
                                    intent.putExtra("transfee", info[4] + "");
                                    intent.putExtra("otherfee", info[5] + "");
                                    intent.putExtra("priceJsonBack", "{}");
                                    // The URL field depends on the payway: QR_WEIXIN reads
                                    // codeUrl, and any other QR payway reads message.
                                    if (payway.equals("QR_WEIXIN")) {
                                        intent.putExtra("payurl", o.optString("codeUrl"));
                                    } else {
                                        intent.putExtra("payurl", o.optString("message"));
                                    }
                                    intent.putExtra("orderid", o.optString("orderid"));
                                    // Request code 1 marks the QR page's result when it returns to
                                    // this activity.
                                    startActivityForResult(intent, 1);
                                    // super.suc runs only in the QR branch, after the activity has
                                    // been started.
                                    super.suc(o);
                                }
                            }
                        }

                        @Override
                        public void notSuc(String msg) {
                            dialogHide();
                            Toast.makeText(ScanGetPage.this, "批量取件失败，" + msg, Toast.LENGTH_SHORT).show();
                            super.notSuc(msg);
                        }
                    });
                }
            });
        }
        // The price is passed as text through string concatenation, so 8.0 shows as "8.0".
        choosePaywayDialog.show("个人件", price + "");
    }
}
