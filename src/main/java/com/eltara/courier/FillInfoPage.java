/*
 * Shows a form where the user enters a number and a price, each optionally prefilled from the
 * MAYBE_NUMBER and MAYBE_PRICE extras of the launching intent. The number can also come from a
 * scanner screen started for result with request code 0x01, and its answer is written into the
 * number field. Pressing complete checks that both fields hold a value, returns them to the caller
 * under KEY_NUMBER and KEY_PRICE with RESULT_OK, and closes the page. onResume is routed through a
 * lazily built AndroidAOP join point whose invoker ends in the method that calls the superclass
 * resume.
 */
package com.eltara.courier;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.zxing.client.android.CaptureActivity2;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.util.StringUtils;

public class FillInfoPage extends TitleFragmentActivity {
    /**
     * Result extras set on completion; the caller reads the entered number and price under these
     * two keys.
     */
    public static final String KEY_NUMBER = "fill_info_number";
    public static final String KEY_PRICE = "fill_info_price";
    /**
     * Argument key that FlowStateFragment uses both for its bundle and as the name of its request
     * parameter.
     */
    public static final String KEY_EXPID = "expid";
    /**
     * Incoming extras; a value that StringUtils.noValue does not reject prefills the matching
     * field, and anything else leaves the field as laid out.
     */
    public static final String MAYBE_NUMBER = "fill_info_maybe_number";
    public static final String MAYBE_PRICE = "fill_info_maybe_price";
    @FVBId(R.id.page_fill_info_scan)
    @Click
    private ImageView mScan;
    @FVBId(R.id.page_fill_info_complete)
    @Click
    private TextView mComplete;
    @FVBId(R.id.page_fill_info_et_number)
    private EditText mEtNumber;
    @FVBId(R.id.page_fill_info_et_price)
    private EditText mEtPrice;
    /**
     * Built once, on the first onResume, under a lock on this activity. It is volatile so that a
     * thread passing the unlocked null check sees a point that is fully set up.
     */
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_fill_info;
    }

    @Override
    protected String getTitleText() {
        return "补充信息";
    }

    @Override
    protected void childCreateThing() {
        Intent intent = getIntent();
        String maybeNumber = intent.getStringExtra(MAYBE_NUMBER);
        String maybePrice = intent.getStringExtra(MAYBE_PRICE);
        if (!StringUtils.noValue(maybeNumber)) {
            mEtNumber.setText(maybeNumber);
            // The caret moves to the end so typing continues after the prefilled text; for example
            // "12345" puts it at index 5.
            mEtNumber.setSelection(maybeNumber.length());
        }
        if (!StringUtils.noValue(maybePrice)) {
            mEtPrice.setText(maybePrice);
            mEtPrice.setSelection(maybePrice.length());
        }

    }

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()){
            case R.id.page_fill_info_complete:{
                String number = mEtNumber.getText().toString();
                // A number without value stops here with a toast, so nothing is returned and the
                // page stays open; the price is checked only after the number passes.
                if (StringUtils.noValue(number)) {
                    Toast.makeText(this, "请输入单号", Toast.LENGTH_SHORT).show();
                    return;
                }
                String price = mEtPrice.getText().toString();
                if (StringUtils.noValue(price)) {
                    Toast.makeText(this, "请输入价格", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(KEY_NUMBER, number);
                intent.putExtra(KEY_PRICE, price);
                // The result must be set before finish so that the caller's onActivityResult
                // receives RESULT_OK with both extras.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            }
            case R.id.page_fill_info_scan:{
                Intent intent = new Intent(this, CaptureActivity2.class);
                // Request code 0x01 must match the check in onActivityResult, or the scanned text
                // is ignored.
                startActivityForResult(intent, 0x01);
                break;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner returns the decoded text under "text"; it fills the number field.
        if (requestCode == 0x01 && resultCode == Activity.RESULT_OK) {
            mEtNumber.setText(data.getStringExtra("text"));
        }
    }

    // Routes the call through the AOP join point so that matching aspects run around it.
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Double-checked: the outer null test avoids taking the lock on every resume, and the
            // inner test stops two threads from each building a point.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_FillInfoPage$Invoke32458fe94eaae15d6f8a41232993ca23",
                                FillInfoPage.class, "onResume",
                                "onResume$$11a86e34663838637c10c218b6e572e8$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FillInfoPage$Invoke32458fe94eaae15d6f8a41232993ca23(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // No arguments are passed; the invoker ignores the array and calls the resume body
            // below.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void onResume$$11a86e34663838637c10c218b6e572e8$$AndroidAOP() {
        // This is the only place where this class calls the superclass onResume, which the Android
        // framework requires on every resume.
        super.onResume();
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions thrown by joinPointExecute pass out of
        // methods that declare none. The RuntimeException return type only lets call sites write
        // "throw rethrow(...)".
        throw (T) thrown;
    }

}
