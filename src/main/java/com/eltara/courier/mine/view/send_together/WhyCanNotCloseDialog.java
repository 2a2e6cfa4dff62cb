/*
 * Dialog that tells the user how many orders are still running and that they must finish first.
 * show(int) writes that count into the text and then shows the dialog. Clicks go through an AOP
 * join point tied to a click cut, which then runs the real body; that body dismisses the dialog
 * only for the acknowledge button.
 */
package com.eltara.courier.mine.view.send_together;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.widget.dialog.MineDialog;

public class WhyCanNotCloseDialog extends MineDialog implements View.OnClickListener {

    @FVBId(R.id.dialog_why_can_not_close_text)
    private TextView mText;
    @Click
    @FVBId(R.id.dialog_why_can_not_close_know)
    private TextView mKnow;
    private volatile AndroidAopJoinPoint onClickJoinPoint;

    /**
     * Protected, so only this package or a subclass can create it.
     */
    protected WhyCanNotCloseDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog(View rootView) {
        // Fills the annotated view fields from rootView, and show(int) relies on mText being set
        // here.
        LW.go(this, rootView);
    }

    public void show(int size) {
        // The count is written as given, so a size of 0 still shows the message.
        String str = "您有" + size + "个拼单正在运行中，请先完成订单才能关闭拼单收件";
        mText.setText(str);
        show();
    }

    @AopKeep
    public final void onClick$$64ddc315c22a1470972af9ef2d73643f$$AndroidAOP(View v) {
        // Clicks on any other view leave the dialog open.
        if (v.getId() == R.id.dialog_why_can_not_close_know) {
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_why_can_not_close;
    }

    /**
     * Routes clicks through the AOP join point matched by the click cut.
     */
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // The join point is built on the first click only; the volatile field with the second
            // check under the lock keeps it to one instance.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_send_together_WhyCanNotCloseDialog$Invoke7db7f2b8d0dd621c1a8cc70cb031c9c6",
                                WhyCanNotCloseDialog.class, "onClick",
                                "onClick$$64ddc315c22a1470972af9ef2d73643f$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new WhyCanNotCloseDialog$Invoke7db7f2b8d0dd621c1a8cc70cb031c9c6(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            // The clicked view is passed as the only argument to the cut and then to the body.
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchecked; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
