/*
 * A prompt that asks the user to enter an express waybill number for one order, by typing or
 * scanning, and posts it to the server. Clicks enter onClick, which builds a join point once and
 * runs it. Through the invoke adapter, the join point reaches the handler method, which dispatches
 * on view id. While the dialog is showing, an EventScanResult posted on EventBus fills the input.
 * After a successful post, the ReFillResult callback receives the constructor's position and id,
 * and the dialog closes.
 */
package com.eltara.widget.dialog.overtime;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.zxing.client.android.CaptureActivity2;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.event.EventScanResult;
import com.eltara.courier.mine.model.VideoTutorialsData;
import com.eltara.courier.web.VideoPlayWithWebView;
import com.eltara.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 回填快递单号提示
 */
public class RefillExpNumberDialog extends OvertimeExpBaseDialog {

    /**
     * The scan activity is started on the host activity under this code, so the result comes back
     * there.
     */
    public static final int REQUESTCODE_SCAN_BARCODE = 111;
    private final String expId;
    private final String kuaidiCom;
    private final int currentPos;
    ReFillResult callBack;
    EditText et_exp_no;
    /**
     * Volatile, so the double-checked setup in onClick publishes a fully built join point to other
     * threads.
     */
    private volatile AndroidAopJoinPoint onClick$$9697802fa353919b95e16eec8bb1ed92$$AndroidAOPField;

    public void setCallBack(ReFillResult callBack) {
        this.callBack = callBack;
    }

    /**
     * expId and kuaidiCom are sent as "id" and "kuaidicom". currentPos is only passed back to the
     * callback.
     */
    public RefillExpNumberDialog(Context context, String expId, int currentPos, String kuaidiCom) {
        super(context);
        this.expId = expId;
        this.currentPos = currentPos;
        this.kuaidiCom = kuaidiCom;
    }

    @Override
    protected void customData() {
        initCustomView();
        setLeftBtn("", false).setRightBtn("回填单号")
                .setTitle("请回填快递单号")
                .setLater("如何回填传统纸质面单的单号？");
    }


    private void initCustomView() {
        // Clearing first stops a repeated call from stacking two copies of the layout.
        mLLContainer.removeAllViews();
        // Inflating with a root attaches the layout and returns that root, so the lookup searches
        // inside the container.
        View view = View.inflate(getContext(), R.layout.refill_dialog_self, mLLContainer).findViewById(R.id.et_exp_no);
        et_exp_no = (EditText) view;
        // The dialog is the listener, so scan taps also pass through onClick.
        ImageView iv_scan = findViewById(R.id.iv_scan);
        iv_scan.setOnClickListener(this);
    }

    @AopKeep
    public final void onClick$$9697802fa353919b95e16eec8bb1ed92$$AndroidAOP(View v) {
        if (v.getId() == R.id.iv_close_dialog) {
            dismiss();
        } else if (v.getId() == R.id.tv_setting_later) {
            VideoPlayWithWebView.startAct(activity, VideoTutorialsData.getInstance().getVideoUrlByTag("usePaperOrder"));
        } else if (v.getId() == R.id.tv_dialog_right_btn) {
            String expNo = et_exp_no.getText().toString();
            // The input goes through getExpressNumber. If that yields empty, an error toast
            // appears and no request is sent.
            expNo = StringUtils.getExpressNumber(expNo);
            if (StringUtils.isEmpty(expNo)) {
                ToastExtKt.toast("填入的单号有误");
                return;
            }
            refillExpNo(expId, expNo, kuaidiCom);
        } else if (v.getId() == R.id.iv_scan) {
            Intent intent = new Intent(activity, CaptureActivity2.class);
            activity.startActivityForResult(intent, REQUESTCODE_SCAN_BARCODE);
        } else {
            // Ids not handled here fall through to the base dialog's handler.
            super.onClick(v);
        }
    }

    @Override
    public void show() {
        super.show();
        // Registering after show and unregistering in dismiss means scan events are received only
        // while the dialog is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventScanResult(EventScanResult result) {
        et_exp_no.setText(result.result);
        // Places the cursor after the text. A null result leaves it at position 0.
        et_exp_no.setSelection(result.result != null ? result.result.length() : 0);
    }

    private void refillExpNo(final String expId, String expNo, String kuaidiCom) {
        // The loading dialog stays up until one of the two callbacks closes it.
        showLoadingDialog("正在回填快递单号...", null);
        MyHttpParams paramsObj = new MyHttpParams();
        paramsObj.put("kuaidinum", expNo);
        paramsObj.put("kuaidicom", kuaidiCom);
        paramsObj.put("id", expId);
        // Posts the three form fields to the "resent" endpoint.
        RxVolleyHttpHelper.easyPost("resent", paramsObj, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                dismissLoadingDialog();
                // If the host is finishing, the toast, callback and dismiss are all skipped. The
                // loading dialog has already been closed.
                if (activity.isFinishing()) {
                    return;
                }
                ToastExtKt.toast("快递单号回填成功");
                if (callBack != null) {
                    callBack.success(currentPos, expId);
                }
                // Dismissing also unregisters from EventBus.
                dismiss();
            }

            @Override
            public void notSuc(String resultInfo) {
                super.notSuc(resultInfo);
                dismissLoadingDialog();
                // The dialog stays open on failure so the number can be corrected and sent again.
                // The server's message is appended to the toast.
                Toast.makeText(mContext, "回填单号失败," + resultInfo, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Click entry woven by AndroidAOP; routes through the join point to the real handler above
    @Override
    @AopKeep
    public void onClick(View v) {
        // Builds the join point once per dialog. It holds the target class, both method names, the
        // matcher class, the argument types, the parameter names, the return type and the adapter
        // that calls back into the real handler.
        try {
            if (onClick$$9697802fa353919b95e16eec8bb1ed92$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$9697802fa353919b95e16eec8bb1ed92$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_overtime_RefillExpNumberDialog$Invoke989a46d1fdc3c72fa2324ae69fb9abcf",
                                RefillExpNumberDialog.class, "onClick",
                                "onClick$$9697802fa353919b95e16eec8bb1ed92$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new RefillExpNumberDialog$Invoke989a46d1fdc3c72fa2324ae69fb9abcf(), false);
                        onClick$$9697802fa353919b95e16eec8bb1ed92$$AndroidAOPField = point;
                    }
                }
            }
            // Every click runs through the join point with v as its only argument.
            onClick$$9697802fa353919b95e16eec8bb1ed92$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            // Any throwable, checked ones included, is rethrown as is, without wrapping.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape undeclared. The method never returns;
        // its return type only lets callers write "throw".
        throw (T) thrown;
    }

    /**
     * Receives the position and id given to the constructor once the server accepts the number.
     */
    public interface ReFillResult {
        void success(int currentPos, String expId);
    }
}
