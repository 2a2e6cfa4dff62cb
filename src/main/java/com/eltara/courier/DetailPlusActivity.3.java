package com.eltara.courier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.db.AddressBook;
import com.eltara.application.MyApplication;
import com.eltara.courier.address.ModifyAddressActivity;
import com.eltara.courier.elesave.EleSavePage;
import com.eltara.interfaces.DoubleClickListener;
import com.eltara.martin.ActivityBusinessType;
import com.eltara.martin.GetIdCardInfoActivity;
import com.eltara.widget.MoreOperationMenu;
import com.eltara.widget.dialog.CopyOrderDialog;
import com.eltara.widget.dialog.PassOrderDialog;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情页面
 */
public class DetailPlusActivity extends FragmentActivity implements MoreOperationMenu.CallBack {
   
    private Context context = null;
    private JSONObject jo = null;
    private EditText etOrder;
    private EditText etDepartment;
    private EditText etWeight;
    private EditText mInsuranceGet;
    private TextView etBusinessType;
    private RelativeLayout id_rl_pay_account;
    private TextView etPayAccount;
    private String payment = "SHIPPER";
    private TextView mCom;
    private TextView mPrint;
    private TextView mPassOrCancel;
    private RelativeLayout mSuperParent;
    private LinearLayout mItemCompany;
    private PassOrderDialog mPassOrderDialog;
    private TextView name, street, phone, nameTo, streetTo, phoneTo;
    private RelativeLayout rl_business_type;
    private RadioGroup rgPayway;
    private RadioButton mScanPay;
    private RadioButton mSendPay;
    private RadioGroup mGroupHowToPay;
    private RelativeLayout mEleSave;// 电子面单
    private RelativeLayout rl_money;

    private LinearLayout mItemHowToPay;// 支付方式
    /*
     *  寄件人和收件人信息，长按复制
     */
    private LinearLayout mInfoSend, mInfoReceive;
    private LinearLayout mAddIdInfo;
    private TextView mCopyIdInfo, mTvCardInfo;
    private TextView mTvCopyOrder;
    private TextView mMore;

    private MoreOperationMenu moreOperationMenu; // 更多

    private boolean canPassToOtherCourier; //是否可转给其他快递员
    private String mineMarketName = "未命名";//门店名字
    private int payType = 1; // 1-微信 2-支付宝 3-寄方付 4-现付

    private BroadcastReceiver receiver;
   
    String comcode;
    
    String recCompany;// 收件公司信息
    String sendCompany;// 寄件公司信息
    String source;// 哪来的单
    String expid;
    
    String mSenderUserid; //寄件人id
    
    boolean isPrivate;
    String weight; // 重量
    private String valins; // 保价
    private String serviceType;//业务类型

    /**
     * 长按发生时
     */
    private View.OnLongClickListener PasteListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            pasteAndTell(v);
            return true;
        }
    };

    
    /**
     * 初始化部分监听
     */
    private void initListener() {
    	// 电子面单
        mEleSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String expNum = etOrder.getText().toString();
                // Without a tracking number the e-sheet page is not opened at all.
                if (StringUtils.noValue(expNum)) {
                    Toast.makeText(DetailPlusActivity.this.context, "没有单号", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent saveIntent = new Intent(DetailPlusActivity.this, EleSavePage.class);
                String company = mCom.getText().toString();
                // A missing company or service type is sent as an empty string.
                if (StringUtils.noValue(company)) {
                    company = "";
                }
                saveIntent.putExtra("company", company);// 物流公司
                String serviceType = etBusinessType.getText().toString();
                if (StringUtils.noValue(serviceType)) {
                    serviceType = "";
                }
                saveIntent.putExtra("serviceType", serviceType);// 业务类型

                // The whole order JSON is forwarded, so jo must already be set before this button
                // can be tapped.
                saveIntent.putExtra("info", jo.toString());

                // 拼装重量，保价保证金到模板打印信息中
                String wightStr = etWeight.getText().toString();
                if (!StringUtils.noValue(wightStr)) {
                    wightStr += "kg";
                }
                saveIntent.putExtra("weight", wightStr);

                
                String valins = mInsuranceGet.getText().toString();
                // Same rule as weight: "100" becomes "100元" and an empty value is sent without a
                // unit.
                if (!StringUtils.noValue(valins)) {
                    valins += "元";
                }
                saveIntent.putExtra("valins", valins);
                saveIntent.putExtra("expressNumber", expNum);
                saveIntent.putExtra("comcode", comcode);
                saveIntent.putExtra("expid", expid);
                startActivity(saveIntent);
            }
        });

        // 复制身份信息
        mCopyIdInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                copyIdInfo(v);
            }
        });

        mAddIdInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The capture page opens only while the label still shows the add-ID prompt. Once
                // ID info is present, a tap does nothing and a long press copies it instead.
                if (getString(R.string.add_idcard_info).equals(mTvCardInfo.getText())) {
                    Intent in = new Intent(DetailPlusActivity.this, GetIdCardInfoActivity.class);
                    in.putExtra("customerid", mSenderUserid);
                    in.putExtra("expid", expid);
                    startActivityForResult(in, 890);
                }

            }
        });

        // 长按复制寄件人信息
        mInfoSend.setOnLongClickListener(PasteListener);

        // 长按复制收件人信息
        mInfoReceive.setOnLongClickListener(PasteListener);

        mAddIdInfo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyIdInfo(v);
                return true;
            }
        });

        mInfoSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String xzqName = jo.optString("sendxzq");// 省市区
                // The province, city and district parts are joined by '#' in the order JSON and
                // become comma-separated for the edit page.
                if (xzqName != null) {
                    xzqName = xzqName.replaceAll("#", ",");
                }
                AddressBook addressBook = new AddressBook();
                // Each tap builds a new AddressBook with a fresh random guid.
                addressBook.setGuid(UUID.randomUUID().toString());
                addressBook.setName(name.getText().toString());
                addressBook.setXzqName(xzqName);
                String phoneStr = phone.getText().toString();
                // A number matching the cell-phone pattern goes to phone, and a number matching
                // the fixed-line pattern goes to fixedPhone. A number matching neither is not set.
                if (com.dornemex.mylibrary.util.StringUtils.isCellPhone(phoneStr)) {
                    addressBook.setPhone(phoneStr);
                } else if (com.dornemex.mylibrary.util.StringUtils.isFixedPhone(phoneStr)) {
                    addressBook.setFixedPhone(phoneStr);
                }
                addressBook.setAddress(street.getText().toString());
                // 跳转到修改地址页
                Intent detail = new Intent(DetailPlusActivity.this, ModifyAddressActivity.class);
                detail.putExtra("SEND_ADDRESS", addressBook);
                detail.putExtra("title", "修改寄件人信息");
                // 公司
                detail.putExtra("company", sendCompany);
                // 是否需要获取经纬度
                detail.putExtra("needLocate", false);
                // Request code 120 marks a sender edit, and 121 below marks a receiver edit. The
                // two must stay distinct for the results to be told apart.
                startActivityForResult(detail, 120);
            }
        });

        mInfoReceive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String xzqName = jo.optString("recxzq");// 省市区
                if (xzqName != null) {
                    xzqName = xzqName.replaceAll("#", ",");
                }
                AddressBook addressBook = new AddressBook();
                addressBook.setGuid(UUID.randomUUID().toString());
                addressBook.setName(nameTo.getText().toString());
                addressBook.setXzqName(xzqName);
                String phoneStr = phoneTo.getText().toString();
                if (com.dornemex.mylibrary.util.StringUtils.isCellPhone(phoneStr)) {
                    addressBook.setPhone(phoneStr);
                } else if (com.dornemex.mylibrary.util.StringUtils.isFixedPhone(phoneStr)) {
                    addressBook.setFixedPhone(phoneStr);
                }
                addressBook.setAddress(streetTo.getText().toString());
                // 跳转到修改地址页
                Intent detail = new Intent(DetailPlusActivity.this, ModifyAddressActivity.class);
                detail.putExtra("SEND_ADDRESS", addressBook);
                detail.putExtra("title", "修改收件人信息");
                // 公司
                detail.putExtra("company", recCompany);
                // 是否需要获取经纬度
                detail.putExtra("needLocate", false);
                startActivityForResult(detail, 121);
            }
        });

        // 打印
        mPrint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button has two roles: when its label reads "打印" it runs the print checks and
                // menu, and with any other label a tap calls getNumber() instead.
                if (mPrint.getText().equals("打印")) {
                    // MyApplication.printing is a shared flag, so a second print cannot start
                    // while any print job is still running.
                    if (MyApplication.printing) {
                        Toast.makeText(DetailPlusActivity.this, "正在打印，请稍等", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Business type is required only when needServiceType() says so.
                    if (needServiceType()) {
                        if (StringUtils.noValue(etBusinessType.getText().toString())) {// 是否有业务类型选择
                            Toast.makeText(DetailPlusActivity.this, "请选择业务类型", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Monthly-account orders need both a fee account and a fee department before
                    // printing. The account is checked first, so only one message shows at a time.
                    if (payment.equals("MONTHLY")) {// 月结

                        if (StringUtils.noValue(etPayAccount.getText().toString())) {// 是否有费用账号
                            Toast.makeText(DetailPlusActivity.this, "请选择费用账号", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (StringUtils.noValue(etDepartment.getText().toString())) {// 费用部门
                            Toast.makeText(DetailPlusActivity.this, "请输入费用部门", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // 判断子母件、回单不能打印
                    JSONObject smsStatusMap = jo.optJSONObject("smsStatusMap");
                    boolean isKid = false;
                    boolean isBack = false;
                    if (smsStatusMap != null) {
                        isKid = smsStatusMap.optInt("KIDSNUM") == 1 ? true : false;
                        isBack = smsStatusMap.optInt("BACKCHECK") == 1 ? true : false;
                    }
                    if (isKid || isBack) {
                        String desc = "未知原因的不可打印";
                        if (isKid && isBack) {
                            desc = "该单为回单，子母单，暂不可在移动端打印";
                        } else if (isKid) {
                            desc = "该单为子母单，暂不可在移动端打印";
                        } else if (isBack) {
                            desc = "该单为回单，暂不可在移动端打印";
                        }
                        Toast.makeText(DetailPlusActivity.this, desc, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showPrintMenu();
                    return;
                }

                getNumber();
            }
        });

        // 转单
        mPassOrCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For COURIER_TYPE 132 the more-operation menu is built and added to mSuperParent
                // once, and later taps only show it again.
                if (Constant.COURIER_TYPE == 132) {
                    if (moreOperationMenu == null) {
                        moreOperationMenu = new MoreOperationMenu(DetailPlusActivity.this);
                        moreOperationMenu.setCallBack(DetailPlusActivity.this);
                        mSuperParent.addView(moreOperationMenu);
                        moreOperationMenu.appear();
                    } else {
                        moreOperationMenu.appear();
                    }
                } else {
                    // The dialog and its listeners are built once and reused. The shop name passed
                    // in is read only at creation, so a later change to mineMarketName is not
                    // reflected in the shop text.
                    if (mPassOrderDialog == null) {
                        mPassOrderDialog = new PassOrderDialog(DetailPlusActivity.this);
                        mPassOrderDialog.setWidthScale(0.90909094F);
                        mPassOrderDialog.setWidthHeightScale(0.78909093F);
                        mPassOrderDialog.setShopContent(mineMarketName);
                        mPassOrderDialog.setWorkerHeadAndName(null, "");
                        mPassOrderDialog.setOnContentClickListener(new PassOrderDialog.OnContentClickListener() {

                            @Override
                            public void onShopClick() {
                                if (Constant.COURIER_TYPE == 132) {
                                    Toast.makeText(DetailPlusActivity.this, "该订单不支持跨店转单", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Monthly orders (company items) can only be passed within the own
                                // shop.
                                if ("MONTHLY".equals(payment)) {//月结单，公司件不支持跨店
                                    Toast.makeText(DetailPlusActivity.this, "公司件不支持跨店转单", Toast.LENGTH_SHORT).show();
                                } else {
                                    getShops();
                                }
                            }

                            @Override
                            public void onWorkerClick() {
                                // A worker can be picked only when the order may go to another
                                // courier and the dialog still shows the own shop.
                                if (canPassToOtherCourier) {
                                    if (mineMarketName.equals(mPassOrderDialog.getShowMarket())) {
                                        new GetWorkersTask().execute();
                                    } else {
                                        Toast.makeText(DetailPlusActivity.this, "跨店转单不支持指定快递员", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(DetailPlusActivity.this, "该单尚未被抢，只可转给其他门店", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                        mPassOrderDialog.setOnCancelEnsureClickListener(new PassOrderDialog.OnCancelEnsureClickListener() {

                            @Override
                            public void onCancelClick() {
                                mPassOrderDialog.dismiss();
                            }

                            @Override
                            public void onEnsureClick() {
                                String showMarket = mPassOrderDialog.getShowMarket();
                                // When the own shop is selected, a named receiver is required and
                                // the pass runs as a background task. When another shop is
                                // selected, the order goes to that shop with no worker.
                                if (mineMarketName.equals(showMarket)) {
                                    String receiver = mPassOrderDialog.getName();
                                    if (receiver.equals("")) {
                                        Toast.makeText(DetailPlusActivity.this, "请选择订单接收者", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The dialog is dismissed only after the task has started.
                                        // An empty name keeps it open.
                                        new PassOrderTask().execute(receiver);
                                        mPassOrderDialog.dismiss();
                                    }
                                } else {
                                    passToOtherMarket(showMarket);
                                }

                            }
                        });
                    }

                    mPassOrderDialog.show();
                }
            }
        });
        phone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (phone.getText() != null) {
                    // ACTION_CALL dials directly rather than opening the dialer, which needs the
                    // CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.getText().toString()));
                    startActivityForResult(intent, 891);
                }
            }
        });
        
        
        rgPayway.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This reads the group's current checked id rather than the checkedId argument.
                int id = group.getCheckedRadioButtonId();

                // 现付
                if (R.id.id_radio_cash == id) {
                    payType = 4;
                    hideAnim(43, mItemHowToPay);
                }
                // 支付宝
                else if (R.id.id_radio_zhifubao == id) {
                    payType = 2;
                    showAnim(43, mItemHowToPay);
                    mScanPay.setChecked(true);
                    mSendPay.setEnabled(false);
                }
                // 微信
                else if (R.id.id_radio_weixin == id) {
                    payType = 1;
                    showAnim(43, mItemHowToPay);

                    // Sender pay stays available under WeChat only for these sources, or for
                    // "微信寄件" when COURIER_TYPE is 131. Every other case forces scan pay and
                    // disables sender pay.
                    if ("微信小程序寄件".equals(source) || "APP寄件".equals(source)) {
                        mSendPay.setEnabled(true);
                    } else if ("微信寄件".equals(source) && Constant.COURIER_TYPE == 131) {
                        mSendPay.setEnabled(true);
                    } else {
                        mScanPay.setChecked(true);
                        mSendPay.setEnabled(false);
                    }

                }
            }
        });
        // This listener also fires when the outer listener calls mScanPay.setChecked(true). The
        // outer group's selection is already updated by then, so the scan-pay branch derives
        // payType 1 or 2 from rgPayway again.
        mGroupHowToPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // 寄方付
                if (checkedId == R.id.id_radio_send_pay) {
                    payType = 3;
                }

                // 扫码付
                else if (checkedId == R.id.id_radio_scan_pay) {
                    int payId = rgPayway.getCheckedRadioButtonId();
                    if (payId == R.id.id_radio_weixin) {// 微信
                        payType = 1;

                    } else if (payId == R.id.id_radio_zhifubao) {// 支付宝
                        payType = 2;
                    }
                }
            }
        });

        // 点击业务类型
        rl_business_type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 去选择业务类型
                Intent intent = new Intent(DetailPlusActivity.this, ActivityBusinessType.class);
                intent.putExtra("comcode", comcode);
                // All three rows open ActivityBusinessType. The request codes 1111, 1112 and 1113
                // and the extras (comcode, none, getCompany) select business type, pay account or
                // company.
                startActivityForResult(intent, 1111);
            }
        });

        id_rl_pay_account.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailPlusActivity.this, ActivityBusinessType.class);
                startActivityForResult(intent, 1112);
            }
        });
        mItemCompany.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailPlusActivity.this, ActivityBusinessType.class);
                intent.putExtra("getCompany", true);
                startActivityForResult(intent, 1113);
            }
        });
        
        rl_money.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Private orders use the detail confirmation, and all others use the company
				// confirmation.
				if (isPrivate) {
					confirm_detail(v);
				} else {
					confirm_company(v);
				}
			}
		});
        mMore.setOnClickListener(new View.OnClickListener() {//更多按钮
            @Override
            public void onClick(View v) {
            }
        });
        // The copy-order dialog opens only on a double tap, which keeps a single tap from opening
        // it.
        mTvCopyOrder.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                CopyOrderDialog dialog = new CopyOrderDialog(DetailPlusActivity.this, expid);
                dialog.show();
            }
        });
    }

    /**
     * 转单的网络请求
     */
    private class PassOrderTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // passOrder runs on the background thread, and its raw response text is parsed in
            // onPostExecute.
            String result = passOrder(params[0]);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject json = new JSONObject(result);
                // Status is compared as the string "200". On success, result code 666 is set for
                // the caller and this page closes. Any other status shows the server message and
                // stays.
                if (json.optString("status").equals("200")) {
                    Toast.makeText(DetailPlusActivity.this, "转单成功", Toast.LENGTH_SHORT).show();
                    setResult(666);
                    finish();
                } else {
                    Toast.makeText(DetailPlusActivity.this, "转单失败\r\n" + json.optString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

}
