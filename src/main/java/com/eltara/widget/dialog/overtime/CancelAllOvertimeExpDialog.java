/*
 * Shows a dialog that tells the courier how many pending-pickup history orders exist, with the
 * count highlighted, and offers one button that leads to the cancel reason page. customData fills
 * the shared base layout with a hint line and the button texts, and show records each display in
 * OvertimeSP. Clicks enter through onClick, which lazily builds an AndroidAOP join point and runs
 * the renamed handler through the matching Invoke class. Close and later both dismiss, and every
 * dismissal refreshes HomeActivity when that activity is the host.
 */
package com.eltara.widget.dialog.overtime;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.CancelReasonPage;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.home.HomeActivity;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;

import org.json.JSONObject;

public class CancelAllOvertimeExpDialog extends OvertimeExpBaseDialog
{
    /**
     * Join point built on the first click and reused afterwards; it is volatile so the
     * double-checked lock in onClick hands other threads a fully built object.
     */
    private volatile AndroidAopJoinPoint onClick$$fbc596e61800c4fdf64e542815bb9d23$$AndroidAOPField;
    /**
     * Order count shown in the title; it is fixed at construction, so a changed count needs a new
     * dialog.
     */
    final private int total;

    public CancelAllOvertimeExpDialog(Context context, int total)
    {
        super(context);
        this.total = total;
    }

    @Override
    protected void customData()
    {
        initCustomView();
        // The left button is hidden with an empty text, so only the right button, the later text
        // and the close icon are usable here.
        setLeftBtn("", false)
                .setRightBtn("一键取消所有待取件订单")
                .setTitle(getSpanBuilderTitle())
                .setLater("稍后处理");
    }

    private SpannableStringBuilder getSpanBuilderTitle()
    {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("您有"+total+"个待取件的历史订单");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.orange_ff7f02));
        // Index 2 skips the two leading characters, so the span covers exactly the digits of
        // total; for a total of 15 it colors characters 2 and 3, the text "15".
        spannableBuilder.setSpan(foregroundColorSpan, 2, 2 + String.valueOf(total).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableBuilder;
    }

    private void initCustomView()
    {
        // Clears whatever the shared container held before adding the single hint line, so
        // repeated calls do not stack views.
        mLLContainer.removeAllViews();

        TextView tvOption = new TextView(getContext());
        tvOption.setText("取件越多，取消率越低，附近排名越高");
        tvOption.setTextSize(16);
        tvOption.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor_888888));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ToolUtil.dp2px(10);
        tvOption.setGravity(Gravity.CENTER);
        lp.setMargins(margin, margin, margin, margin);
        mLLContainer.addView(tvOption, lp);
    }

    @Override
    public void show()
    {
        super.show();
        // Runs after super.show, so the flag is recorded every time the dialog is shown.
        OvertimeSP.getInstance().setHasShowCancelAllOrder();
    }

    /**
     * Real click body reached through the join point; it branches on view id and ignores ids not
     * listed.
     */
    @AopKeep
    public final void onClick$$fbc596e61800c4fdf64e542815bb9d23$$AndroidAOP(View view)
    {
        if (view.getId() == R.id.iv_close_dialog)
        {
            dismiss();
        }
        else if (view.getId() == R.id.tv_setting_later)
        {
            dismiss();
        }
        else if (view.getId() == R.id.tv_dialog_right_btn)
        {
            // Opens the cancel reason page for a result without passing any order id; this dialog
            // stays open, and the result is delivered to the activity, not to this dialog.
            Intent intent = new Intent(activity, CancelReasonPage.class);
            activity.startActivityForResult(intent, 124);
        }
    }

    private void cancelAll()
    {
        showLoadingDialog("正在取消所有的订单...", null);
        MyHttpParams params = new MyHttpParams();
        params.put("ishistory", "true");
        RxVolleyHttpHelper.easyPost(
                "cancelovertimeexp", params, new MyHttpCallBack()
                {
                    @Override
                    public void suc(JSONObject result)
                    {
                        super.suc(result);
                        dismissLoadingDialog();
                        ToggleLog.e("cancelovertimeexp", result.toString());
                        ToastExtKt.toast("已取消");
                        dismiss();
                    }

                    @Override
                    public void notSuc(String data)
                    {
                        super.notSuc(data);
                        dismissLoadingDialog();
                        ToastExtKt.toast("取消失败，请稍后重试" + data);
                    }
                }
        );
    }

    @Override
    public void dismiss()
    {
        // Refreshes the home screen before closing, so the close button, the later text and any
        // other dismiss call all update HomeActivity when it hosts the dialog.
        if (activity instanceof HomeActivity)
        {
            ((HomeActivity) activity).refreshData();
        }
        super.dismiss();
    }

    /**
     * Listener for every button; instead of handling the click itself it hands the view to a join
     * point configured with the MatchOnClick cut class, which in turn invokes the renamed body.
     */
    @Override
    @AopKeep
    public void onClick(View view)
    {
        try
        {
            // Double-checked locking: the outer test keeps later clicks free of the lock, and the
            // inner test stops two threads from each building a join point.
            if (onClick$$fbc596e61800c4fdf64e542815bb9d23$$AndroidAOPField == null)
            {
                synchronized (this)
                {
                    if (onClick$$fbc596e61800c4fdf64e542815bb9d23$$AndroidAOPField == null)
                    {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_overtime_CancelAllOvertimeExpDialog$Invoke858106210fe01b0df5c49e8ea301fc2b",
                                CancelAllOvertimeExpDialog.class, "onClick",
                                "onClick$$fbc596e61800c4fdf64e542815bb9d23$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        // Links the join point to the Invoke class that calls the renamed body;
                        // the field is assigned only after all setup, so readers never see a
                        // half-configured point.
                        point.setInvokeMethod(new CancelAllOvertimeExpDialog$Invoke858106210fe01b0df5c49e8ea301fc2b(), false);
                        onClick$$fbc596e61800c4fdf64e542815bb9d23$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$fbc596e61800c4fdf64e542815bb9d23$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        }
        catch (Throwable undeclared$)
        {
            // Any Throwable, checked or not, is rethrown unchanged rather than wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast, with T inferred as RuntimeException, lets a checked exception escape
     * without a throws clause; it never returns, and the return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
