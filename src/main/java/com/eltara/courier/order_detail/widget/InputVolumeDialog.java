/*
 * Collects a parcel's length, width and height and asks CourierHelperApi for its volume weight.
 * Callers set a CallBack and open the dialog with show(comcode, serviceType), which stores the two
 * values the request sends. Clicks go from onClick through a lazily built AndroidAOP join point to
 * the $$AndroidAOP click method. Ensure leads to checkAndCalc, which validates the fields and
 * shows progress. It then either hands the weight and dimensions to the CallBack and dismisses, or
 * toasts the failure and stays open.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.courier.R;
import com.eltara.widget.dialog.MineDialog;

public class InputVolumeDialog extends MineDialog implements View.OnClickListener {

    @Click
    @FVBId(R.id.dialog_input_volume_close)
    private ImageView mClose;
    @Click
    @FVBId(R.id.dialog_input_volume_cancel)
    private TextView mCancel;
    @Click
    @FVBId(R.id.dialog_input_volume_ensure)
    private TextView mEnsure;

    @FVBId(R.id.dialog_input_volume_length)
    private EditText mLength;
    @FVBId(R.id.dialog_input_volume_width)
    private EditText mWidth;
    @FVBId(R.id.dialog_input_volume_height)
    private EditText mHeihgt;

    /**
     * Set only by show(String, String) and passed unchanged to calcVolumeWeight, so it stays null
     * if the dialog was opened another way.
     */
    private String comcode;
    private String serviceType;
    private CallBack callBack;

    private volatile AndroidAopJoinPoint onClickJoinPoint;


    public InputVolumeDialog(Context context) {
        super(context);
        
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_volume;
    }

    @Override
    protected void initDialog(View view) {
        // Passes this dialog and its inflated view to LW.go; the annotated view fields are only
        // read after this, in clicks and checkAndCalc.
        LW.go(InputVolumeDialog.this, view);
    }

    @AopKeep
    public final void onClick$$182ec76f9ad84dc73cb6cab2de2dad50$$AndroidAOP(View v) {
        // Close and cancel both just dismiss, and ids other than these three are ignored.
        switch (v.getId()) {
            case R.id.dialog_input_volume_close:
            case R.id.dialog_input_volume_cancel:
                dismiss();
                break;
            case R.id.dialog_input_volume_ensure:
                checkAndCalc();
                break;
        }
    }

    /**
     * Dispatches the click through the AndroidAOP join point matched by MatchOnClick.
     */
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Double-checked locking on a volatile field: later clicks skip the lock, and the
            // second check stops two threads from each building a join point.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_order_detail_widget_InputVolumeDialog$Invoke8d7356639449ba479de0161c27950eff",
                                InputVolumeDialog.class, "onClick",
                                "onClick$$182ec76f9ad84dc73cb6cab2de2dad50$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new InputVolumeDialog$Invoke8d7356639449ba479de0161c27950eff(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void checkAndCalc() {
        // Fields are checked in the order length, width, height, and the first bad one toasts and
        // stops. Example: length "30", width "abc" gives -1 for width, so only the width toast
        // shows and no request is sent.
        final String length = mLength.getText().toString().trim();
        int length_value = getIntValue(length);
        if (length_value == -1 || length_value == 0) {
            toast("请输入正确的长度");
            return;
        }
        final String width = mWidth.getText().toString().trim();
        int width_value = getIntValue(width);
        if (width_value == -1 || width_value == 0) {
            toast("请输入正确的宽度");
            return;
        }
        final String height = mHeihgt.getText().toString().trim();
        int height_value = getIntValue(height);
        if (height_value == -1 || height_value == 0) {
            toast("请输入正确的高度");
            return;
        }
        // The trimmed strings, not the parsed ints, go to the request, so "030" is sent as typed.
        proShow("正在计算体积重...");

        CourierHelperApi.calcVolumeWeight(comcode, serviceType, length, width, height, new CourierHelperApi.CalcVolumeWeightCallBack() {
            @Override
            public void calcVolumeWeightSuc(String weight) {
                // Progress is hidden on both outcomes, but only success dismisses, so after a
                // failure the user can edit and press ensure again.
                proHide();
                if (callBack != null) {
                    callBack.volumeWeightCalcSuc(weight, length, width, height);
                }
                dismiss();
            }

            @Override
            public void calcVolumeWeightFail(String reason) {
                proHide();
                toast("计算体积重失败，" + reason);
            }
        });
    }

    public void show(String comcode, String serviceType) {
        this.comcode = comcode;
        this.serviceType = serviceType;
        super.show();
    }

    /**
     * Any text Integer.parseInt rejects, blank included, yields -1, which checkAndCalc refuses
     * along with 0.
     */
    private int getIntValue(String text) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    public interface CallBack {
        void volumeWeightCalcSuc(String weight, String length, String width, String height);
    }

    public View getLengthView() {
        return mLength;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
