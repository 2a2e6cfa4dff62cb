/*
 * Dialog for entering one order's weight and fees and getting its total price from the server.
 * initDialog, run from the MineDialog constructor, binds the views and attaches one text watcher
 * to the weight, other, visit-fee and transfer-fee fields. Each edit cancels any pending pricing
 * request and, when a weight is present, schedules getTotalPrice one second later. The pricing
 * response fills the total field and stores the valuable and freight figures, which Save hands to
 * the listener along with the entered values. Callers pick the order with setExpid and fill or
 * hide fee rows through the setters before calling show.
 */
package com.google.zxing.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.callback.MyHttpCallBack;
import com.google.zxing.client.android.R;
import com.eltara.constants.Constants;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.util.StringUtils;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONObject;

@Deprecated
public class InputGetAlotOrdersInfoDialog extends MineDialog {

    /**
     * 单号、重量、上门费、转寄费、其他费用（不显示则传空字符串）、总价
     */
    public interface ClickListener {
        void cancelClick();

        /**
         * The last two arguments are the valuable and freight strings from the latest pricing
         * response, or "0" if none has arrived since setExpid chose a different order.
         */
        void saveClick(String number, String weight, String visitFee, String transFee, String otherFee, String total, String valuable, String freight);
    }

    // Views are assigned in initDialog, which runs from the super constructor
    private TextView mWeightHalf;
    private TextView mWeightOne;
    private TextView mWeightLastTv;
    private RelativeLayout mWeightLastRl;
    private RelativeLayout mOtherRl;
    private View mLineBelowOtherFee;
    private EditText mOther;
    private EditText mWeight;
    private TextView mCancel;
    private TextView mSave;
    private RelativeLayout mVisitfeePart;
    private RelativeLayout mTransfeePart;
    private View mLineBelowTransfee;
    private View mLineBelowVisitfee;
    private EditText mVisitfee;
    private EditText mTransfee;
    private EditText mTotalFee;
    private TextView mNumber;

    /**
     * Weight from the last Save that got past the weight check; show puts it on the last-weight
     * label as, for example, "2.5Kg".
     */
    private String lastWeight = "0";

    private ClickListener clickListener;

    /**
     * Created with the default constructor, so pricing runs on the looper of the thread that built
     * the dialog.
     */
    private final Handler handler = new Handler();
    private String expid; //当前设置的是哪一单的信息

    public InputGetAlotOrdersInfoDialog(Context context) {
        super(context);
    }

    private void inputWeight(String weight) {
        mWeight.setText(weight);
        // Puts the cursor after the text, so typing carries on from the end of the preset value.
        mWeight.setSelection(weight.length());
    }


    @Override
    public void show() {
        mWeightLastTv.setText(lastWeight + "Kg");
        // Weight is cleared before the other fields, so when their clears fire the watcher the
        // weight is already empty and no pricing request is scheduled.
        mWeight.setText("");
        mTotalFee.setText("");
        mOther.setText("");
        super.show();
    }

    /**
     * With clear false, the fields and the total from the last use stay as they were.
     */
    public void show(boolean clear) {
        if (clear) {
            mWeight.setText("");
            mTotalFee.setText("");
            mOther.setText("");
        }
        mWeightLastTv.setText(lastWeight + "Kg");
        super.show();
    }

    public void hideVisitFee() {
        this.mVisitfeePart.setVisibility(View.GONE);
        this.mLineBelowVisitfee.setVisibility(View.GONE);
        // Clearing the text fires the watcher, so a reprice is scheduled if a weight is present,
        // and Save then sends "0" for this fee.
        this.mVisitfee.setText("");

    }

    public void showVisitFee(double visitfee) {
        this.mVisitfeePart.setVisibility(View.VISIBLE);
        this.mLineBelowVisitfee.setVisibility(View.VISIBLE);
        // A double is shown in Java's form, so 5 becomes "5.0".
        this.mVisitfee.setText(visitfee + "");

    }

    public void hideTransFee() {
        this.mTransfeePart.setVisibility(View.GONE);
        this.mLineBelowTransfee.setVisibility(View.GONE);
        mTransfee.setText("");

    }

    public void showTransFee(double transfee) {
        this.mTransfeePart.setVisibility(View.VISIBLE);
        this.mLineBelowTransfee.setVisibility(View.VISIBLE);
        mTransfee.setText(transfee + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_getalot_info2;
    }

    @Override
    protected void initDialog(View rootView) {
        // Field initializers have not run yet here, so the watcher is local
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancelling first debounces the request: typing "1.25" quickly leaves only one
                // request, sent one second after the last keystroke.
                handler.removeCallbacks(getPriceTask);
                // An empty weight also cancels a pending request without scheduling a new one.
                if (StringUtils.noValue(mWeight.getText().toString())) {
                    return;
                }
                handler.postDelayed(getPriceTask, 1000);
            }
        };

        mNumber = (TextView) rootView.findViewById(R.id.dialog_input_getalot_info_number);
        mWeight = (EditText) rootView.findViewById(R.id.dialog_input_getalot_info_weight);
        mWeight.addTextChangedListener(watcher);

        mWeightHalf = (TextView) rootView.findViewById(R.id.dialog_input_getalot_info_half);
        mWeightHalf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputWeight("0.5");
            }
        });
        mWeightOne = (TextView) rootView.findViewById(R.id.dialog_input_getalot_info_one);
        mWeightOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputWeight("1.0");
            }
        });
        mWeightLastTv = (TextView) rootView.findViewById(R.id.dialog_input_getalot_info_last_weight);

        mWeightLastTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String weight = mWeightLastTv.getText().toString();
                // Drops the two-character "Kg" suffix that show appends, so "2.5Kg" becomes "2.5"
                // and the initial "0Kg" becomes "0".
                weight = weight.substring(0, weight.length() - 2);
                inputWeight(weight);
            }
        });

        mOtherRl = (RelativeLayout) rootView.findViewById(R.id.dialog_input_getalot_info_otherfee_rl);
        mLineBelowOtherFee = rootView.findViewById(R.id.dialog_input_getalot_info_line_below_otherfee);
        mOther = (EditText) rootView.findViewById(R.id.dialog_input_getalot_info_other);
        mOther.addTextChangedListener(watcher);

        mCancel = (TextView) rootView.findViewById(R.id.dialog_input_getalot_info_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs; Save, by contrast, leaves the dialog
                // open.
                dismiss();
                if (clickListener != null) {
                    clickListener.cancelClick();
                }
            }
        });
        mSave = (TextView) rootView.findViewById(R.id.dialog_input_getalot_info_save);
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String weight = mWeight.getText().toString().trim();
                if (TextUtils.isEmpty(weight)) {
                    Toast.makeText(mContext, "重量不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // lastWeight is updated even when a later check fails, for example when the number
                // is empty.
                lastWeight = weight;
                String transFee = mTransfee.getText().toString().trim();
                if (TextUtils.isEmpty(transFee)) {
                    // Blank fees become "0" so the listener always gets a value for them.
                    transFee = "0";
                }
                String visitFee = mVisitfee.getText().toString().trim();
                if (TextUtils.isEmpty(visitFee)) {
                    visitFee = "0";
                }
                String number = mNumber.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    Toast.makeText(mContext, "请输入单号", Toast.LENGTH_SHORT).show();
                    return;
                }
                String totalFee = mTotalFee.getText().toString().trim();
                if (TextUtils.isEmpty(totalFee)) {
                    Toast.makeText(mContext, "请输入总价", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (clickListener != null) {
                    // The other fee is passed as typed, without trimming and without defaulting to
                    // "0".
                    clickListener.saveClick(number, weight, visitFee, transFee, mOther.getText().toString(), totalFee,
                            valuable, freightStr);
                }
            }
        });

        mVisitfeePart = (RelativeLayout) rootView.findViewById(R.id.dialog_input_getalot_info_visitfee_rl);
        mTransfeePart = (RelativeLayout) rootView.findViewById(R.id.dialog_input_getalot_info_transfee_rl);
        mLineBelowTransfee = rootView.findViewById(R.id.dialog_input_getalot_info_line_below_transfee);
        mLineBelowVisitfee = rootView.findViewById(R.id.dialog_input_getalot_info_line_below_visitfee);
        mVisitfee = (EditText) rootView.findViewById(R.id.dialog_input_getalot_info_visitfee);
        mVisitfee.addTextChangedListener(watcher);
        mTransfee = (EditText) rootView.findViewById(R.id.dialog_input_getalot_info_transfee);
        mTransfee.addTextChangedListener(watcher);
        // The total field has no watcher, so setting it from the pricing response does not trigger
        // another request.
        mTotalFee = (EditText) rootView.findViewById(R.id.dialog_input_getalot_info_total);
        if (Constants.COURIER_TYPE == 131) {
            // For this courier type the total cannot be edited by hand; it is filled only through
            // setTotalFee or the pricing response.
            mTotalFee.setEnabled(false);
        }
    }

    public void setNumber(String number) {
        this.mNumber.setText(number);

    }

    public void setOtherFee(String other) {
        this.mOther.setText(other);

    }

    public void setWeight(String weightStr) {
        this.mWeight.setText(weightStr);

    }

    public void setExpid(String expid) {
        // TextUtils.equals treats two nulls as equal. Selecting a different order drops the
        // previous order's valuable and freight figures, so they cannot be sent with the new
        // order.
        if (!TextUtils.equals(this.expid, expid)) {
            valuable = "0";
            freightStr = "0";
        }
        this.expid = expid;

    }

    public void hideOtherFee() {
        this.mLineBelowOtherFee.setVisibility(View.GONE);
        this.mOtherRl.setVisibility(View.GONE);
        this.mOther.setText("");

    }

    public void setTotalFee(String fee) {
        this.mTotalFee.setText(fee);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * One shared Runnable instance, so handler.removeCallbacks can cancel a run that has been
     * posted but has not started yet.
     */
    public Runnable getPriceTask = new Runnable() {
        @Override
        public void run() {
            getTotalPrice();
        }
    };

    private final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            handler.removeCallbacks(getPriceTask);
            handler.postDelayed(getPriceTask, 1000);
        }
    };

    /**
     * Not reset by show(). They go back to "0" when setExpid selects another order, and otherwise
     * hold whatever the most recent pricing response returned.
     */
    private String valuable = "0";
    private String freightStr = "0";

    /**
     * Sends the current field values for the order in expid. Blank fields go out as "0" via
     * getWellString.
     */
    private void getTotalPrice() {
        final HttpParams httpParams = new HttpParams();
        httpParams.put("method", "sentpricenewbatch");
        httpParams.put("ids", expid);
        httpParams.put("isall", "false");
        httpParams.put("weight", getWellString(mWeight.getText().toString()));
        httpParams.put("visitfee", getWellString(mVisitfee.getText().toString()));
        httpParams.put("transfee", getWellString(mTransfee.getText().toString()));
        httpParams.put("otherfee", getWellString(mOther.getText().toString()));
        RxVolleyHttpHelper.easyPost(httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                super.suc(result);
                // optString returns an empty string for a missing key, so the total can end up
                // blank and Save will then ask for it.
                String price = result.optString("price");
                valuable = result.optString("valinspay");
                freightStr = result.optString("freight");
                mTotalFee.setText(price);
            }

            @Override
            public void notSuc(String msg) {
                // On failure the total, valuable and freight keep their previous values.
                Toast.makeText(mContext, "计价失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String getWellString(String data) {
        // Any value that StringUtils.noValue rejects is sent as "0".
        return StringUtils.noValue(data) ? "0" : data;
    }

}
