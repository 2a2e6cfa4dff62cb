/*
 * Shows one bound bank card, read from the "info" intent extra, and starts unbinding by opening
 * the phone verification-code page for a result. When that page comes back with RESULT_OK, this
 * page closes itself. onResume is routed through a lazily built AndroidAOP join point. The join
 * point calls back through the Invoke class into onResume$$…$$AndroidAOP, which is where
 * super.onResume actually runs.
 */
package com.eltara.courier.mine.view.getcash;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.util.glide.GlideCircleTransform;

public class BindBankCardInfoDetailPage extends TitleFragmentActivity {

    /**
     * Matched in onActivityResult to recognise the return from the verification page.
     */
    public static final int REQUEST_CODE_VALID_CODE = 11;

    @FVBId(R.id.page_bind_bank_card_info_detail_icon)
    private ImageView mIcon;
    @FVBId(R.id.page_bind_bank_card_info_detail_name)
    private TextView mName;
    @FVBId(R.id.page_bind_bank_card_info_detail_number)
    private TextView mNum;
    @FVBId(R.id.page_bind_bank_card_info_detail_type)
    private TextView mType;
    @Click
    @FVBId(R.id.page_bind_bank_card_info_detail_delete)
    private TextView mDelete;

    /**
     * Set in childCreateThing; toValidCodePage reads its id and phone, so it depends on that
     * having run first.
     */
    private BindBankCardInfo info;

    /**
     * Cached join point, built once per activity instance; volatile so the double-checked locking
     * in onResume publishes it safely.
     */
    private volatile AndroidAopJoinPoint onResume$$cb8cf3b910edd8e478c869e3786b1805$$AndroidAOPField;

    @Override
    protected String getTitleText() {
        return "银行卡";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_bind_bank_card_info_detail;
    }

    @Override
    protected void onClickNotBack(View view) {
        // Only the delete view is handled; other clicks fall through with no effect.
        if (view.getId() == R.id.page_bind_bank_card_info_detail_delete) {
            toValidCodePage();
        }
    }

    private void toValidCodePage() {
        // The extras are the verification page's only input from here: a fixed "unbind" source
        // marker plus this card's id and phone.
        Intent intent = new Intent(this, VerifyBindBankPhoneValidCodePage.class);
        intent.putExtra("source", "unbind");
        intent.putExtra("cardID", info.id);
        intent.putExtra("phone", info.phone);
        startActivityForResult(intent, REQUEST_CODE_VALID_CODE);
    }

    @Override
    protected void childCreateThing() {
        // The cast works because BindBankCardInfo implements Serializable; the extra must be
        // stored under the key "info".
        info = (BindBankCardInfo) getIntent().getSerializableExtra("info");
        mName.setText(info.name);
        mNum.setText(info.number);
        mType.setText(info.type);
        // The icon is loaded asynchronously from the card's URL with GlideCircleTransform applied
        // before it is set on mIcon.
        Glide.with(this).load(info.iconUrl).transform(new GlideCircleTransform()).into(mIcon);
    }

    // Lifecycle call routed through the AOP join point (MatchActLifecycle)
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Double-checked locking: the outer check skips the lock once the point exists, and
            // the inner check stops two threads from building it twice.
            if (onResume$$cb8cf3b910edd8e478c869e3786b1805$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$cb8cf3b910edd8e478c869e3786b1805$$AndroidAOPField == null) {
                        // The point gets the Invoke class key, the declaring class, the public
                        // method name, the renamed body's name and this instance as target.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_BindBankCardInfoDetailPage$Invokef59e19337f8f22d4acbb9b4f213f9113",
                                BindBankCardInfoDetailPage.class, "onResume",
                                "onResume$$cb8cf3b910edd8e478c869e3786b1805$$AndroidAOP", false, this);
                        // This match class name selects which aspect handles this lifecycle call.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        // The Invoke instance is how the join point reaches the renamed body, and
                        // so super.onResume.
                        point.setInvokeMethod(new BindBankCardInfoDetailPage$Invokef59e19337f8f22d4acbb9b4f213f9113(),
                                false);
                        onResume$$cb8cf3b910edd8e478c869e3786b1805$$AndroidAOPField = point;
                    }
                }
            }
            // Both arguments are null because onResume takes no parameters and has no return
            // value.
            onResume$$cb8cf3b910edd8e478c869e3786b1805$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable, checked ones included, leave onResume unchanged instead
            // of wrapped.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$cb8cf3b910edd8e478c869e3786b1805$$AndroidAOP() {
        // If the aspect never proceeds to this method, super.onResume is skipped, which Android's
        // Activity rejects at runtime.
        super.onResume();
    }

    /**
     * The unchecked cast to T is erased, so the original throwable is thrown as is; the
     * RuntimeException return type only lets callers write "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful verification closes this page; a cancelled or failed one leaves the
        // card details showing.
        if (requestCode == REQUEST_CODE_VALID_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }
}
