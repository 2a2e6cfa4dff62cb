/*
 * Walks the courier through overtime pending-pickup orders one at a time, showing the position,
 * sender name, phone and address of the current entry. The 1-based currentPosition selects an
 * entry from overTimeOrder, and update copies its expid and company into fields that the click
 * actions then read. Confirming pickup opens RefillExpNumberDialog, whose success callback moves
 * to the next entry; pick up later posts ignoreovertimeexp and advances through cancelSuccess;
 * cancel opens the reason page for the current expid. Once the position passes the total the
 * dialog dismisses, refreshing HomeActivity when that is the host.
 */
package com.eltara.widget.dialog.overtime;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.OverTimeOrder;
import com.eltara.courier.CancelReasonPage;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.home.HomeActivity;

import org.json.JSONObject;

public class OvertimeExpDialog extends OvertimeExpBaseDialog implements RefillExpNumberDialog.ReFillResult
{
    /**
     * Lazily built join point for this class's onClick, kept apart from the base class's own
     * field.
     */
    private volatile AndroidAopJoinPoint onClick$$fdaa2f34770a1bff1631e1fdf10836a0$$AndroidAOPField;
    /**
     * Source of the total and the entry list; every position check compares against getTotal
     * rather than the list size.
     */
    private final OverTimeOrder overTimeOrder;
    private TextView tv_num, tv_send_name_and_tel, tv_send_address;
    /**
     * 1-based index of the shown entry: position 1 reads list index 0.
     */
    private int currentPosition;
    /**
     * Expid and courier company of the shown entry, refreshed by update and read by the cancel,
     * refill and later actions.
     */
    private String currnetExpId;
    private String currnetKuaidiCom;

    public OvertimeExpDialog(Context context, OverTimeOrder overTimeOrder, int pos)
    {
        super(context);
        currentPosition = pos;
        this.overTimeOrder = overTimeOrder;
    }

    /**
     * Builds the entry view before setting the texts, so update has its text views when the
     * constructor's position is first shown.
     */
    @Override
        protected void customData()
    {
        initCustomView();
        setLeftBtn("稍后取件", true)
                .setRightBtn("我已取件")
                .setTitle(getSpanBuilderTitle())
                .setLater("无法取件,取消订单");
    }

    private SpannableStringBuilder getSpanBuilderTitle()
    {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("您有"+overTimeOrder.getTotal()+"个超时待取件的订单");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.orange_ff7f02));
        // Offset 2 skips the two leading characters so only the count is colored; with a total of
        // 7 the span covers the single character at index 2.
        spannableBuilder.setSpan(foregroundColorSpan,2,2+String.valueOf(overTimeOrder.getTotal()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableBuilder;
    }

    private void initCustomView()
    {
        mLLContainer.removeAllViews();
        // View.inflate with a root attaches the layout to mLLContainer and returns that container,
        // so the lookups below search within it.
        View customView = View.inflate(getContext(), R.layout.overtime_dialog_self, mLLContainer);

        tv_num = customView.findViewById(R.id.tv_num);
        tv_send_name_and_tel = customView.findViewById(R.id.tv_send_name_and_tel);
        tv_send_address = customView.findViewById(R.id.tv_send_address);
        update(currentPosition);
    }

    /**
     * Must run after initCustomView, since it writes to the text views bound there; it stores
     * currentPos as the new currentPosition before any check.
     */
    public void update(int currentPos)
    {
        this.currentPosition = currentPos;
        if (currentPos - 1 < 0&&currentPos>=overTimeOrder.getTotal())
        {
            ToastExtKt.toast("数据异常");
            dismiss();
            return;
        }
        // At position 3 of 5 this shows "(3/5)" and the next line reads list index 2.
        tv_num.setText("(" + currentPosition + "/" + overTimeOrder.getTotal() + ")");
        OverTimeOrder.DataBean databean = overTimeOrder.getData().get(currentPosition - 1);
        // A null entry leaves the previous expid, company and texts in place, so the actions still
        // target the earlier entry.
        if (null != databean)
        {
            currnetExpId = databean.getExpid();
            currnetKuaidiCom = databean.getKuaidiCom();
            tv_send_name_and_tel.setText(databean.getSendName() + " " + databean.getSendmobile());
            tv_send_address.setText(databean.getSendaddr());
        }
    }

    /**
     * Real click handler reached through the join point; it branches on view id and ignores all
     * other ids.
     */
    @AopKeep
    public final void onClick$$fdaa2f34770a1bff1631e1fdf10836a0$$AndroidAOP(View view)
    {
        if (view.getId() == R.id.iv_close_dialog)
        {
            // Records the later choice in OvertimeSP before closing.
            OvertimeSP.getInstance().setHandleLater();
            dismiss();
        }
        else if (view.getId() == R.id.tv_setting_later)
        {
            Intent intent = new Intent(activity, CancelReasonPage.class);
            // Concatenating with an empty string turns a null expid into the text "null" instead
            // of leaving the extra out.
            intent.putExtra("expid", "" + currnetExpId);
            activity.startActivityForResult(intent, 123);
        }
        else if (view.getId() == R.id.tv_dialog_right_btn)
        {
            // Passes the current position so the refill dialog can hand it back to success, which
            // advances from it.
            RefillExpNumberDialog dialog1 = new RefillExpNumberDialog(activity, currnetExpId, currentPosition, currnetKuaidiCom);
            dialog1.setCallBack(OvertimeExpDialog.this);
            dialog1.show();
        }
        else if (view.getId() == R.id.tv_dialog_left_btn)
        {
            setLaterGet();
        }
    }

    /**
     * Posts the ignoreovertimeexp method for the current expid; only a successful reply advances,
     * while a failure toasts the returned data and stays on the same entry.
     */
    private void setLaterGet()
    {
        MyHttpParams params = new MyHttpParams();
        params.put("expid", currnetExpId);
        params.put("method", "ignoreovertimeexp");
        RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack()
        {
            @Override
            public void suc(JSONObject result)
            {
                super.suc(result);
                ToastExtKt.toast("设置成功,请继续处理下一条");
                cancelSuccess();
            }

            @Override
            public void notSuc(String data)
            {
                super.notSuc(data);
                ToastExtKt.toast("稍后取件设置失败，" + data);
            }
        });
    }

    /**
     * Advances from the position the refill dialog reports, not from currentPosition; with 5
     * orders, success at 5 gives 6, which passes the total and dismisses.
     */
    @Override
    public void success(int position, String newExpId)
    {
        int nextPosition = position + 1;
        if (nextPosition > overTimeOrder.getTotal())
        {
            ToastExtKt.toast("全部回填完毕");
            dismiss();
            return;
        }
        update(nextPosition);
    }

    /**
     * Moves on after an entry is handled; with 4 orders, a call at position 4 raises it to 5, past
     * the total, so the dialog toasts and dismisses without calling update.
     */
    public void cancelSuccess()
    {
        currentPosition++;
        if (currentPosition > overTimeOrder.getTotal())
        {
            ToastExtKt.toast("已处理完毕");
            dismiss();
            return;
        }
        update(currentPosition);
    }

    @Override
    public void dismiss()
    {
        // Refreshes HomeActivity before closing, so both finishing the list and closing it early
        // update the home data.
        if (activity instanceof HomeActivity)
        {
            ((HomeActivity) activity).refreshData();
        }
        super.dismiss();
    }

    /**
     * Routes the click through this class's own join point, so this class's handler runs instead
     * of the base class's empty one.
     */
    @Override
    @AopKeep
    public void onClick(View view)
    {
        try
        {
            if (onClick$$fdaa2f34770a1bff1631e1fdf10836a0$$AndroidAOPField == null)
            {
                synchronized (this)
                {
                    if (onClick$$fdaa2f34770a1bff1631e1fdf10836a0$$AndroidAOPField == null)
                    {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_overtime_OvertimeExpDialog$Invokecfaeaa0b8fd0f893e19737abcaddd889",
                                OvertimeExpDialog.class, "onClick",
                                "onClick$$fdaa2f34770a1bff1631e1fdf10836a0$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new OvertimeExpDialog$Invokecfaeaa0b8fd0f893e19737abcaddd889(), false);
                        onClick$$fdaa2f34770a1bff1631e1fdf10836a0$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$fdaa2f34770a1bff1631e1fdf10836a0$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows the caught Throwable unchanged through an unchecked cast; it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
