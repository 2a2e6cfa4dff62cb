/*
 * A dialog showing a worker item and a shop item, plus cancel and ensure buttons, laid out by the
 * base dialog. Taps on either item arrive through PassOrderItem's content click callback and are
 * forwarded by view id to OnContentClickListener. Taps on cancel or ensure go through onClick, an
 * AndroidAOP join point with the com.eltara.aop.MatchOnClick cut, into the id switch in the body
 * method. None of these taps dismisses the dialog. getName and getShowMarket read back the current
 * item contents.
 */
package com.eltara.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;
import com.eltara.widget.view.PassOrderItem;

/**
 *  验单
 */

public class PassOrderDialog extends MineDialog
        implements PassOrderItem.OnContentClickListener,View.OnClickListener{

    private RadioGroup notifyWayGroup;
    private PassOrderItem workerItem;
    private PassOrderItem shopItem;
    private OnCancelEnsureClickListener onCancelEnsureClickListener;
    private OnContentClickListener onContentClickListener;
    /**
     * Join point for the cancel and ensure clicks, built on the first click. It is volatile for
     * the double-checked test in onClick.
     */
    private volatile AndroidAopJoinPoint onClick$$397f71fa32f473733c938a903c4d3d5f$$AndroidAOPField;
    public final int NOTIFYWAY_WEIXIN=0;
    public final int NOTIFYWAY_MESSAGE=1;
    /**
     * Final and fixed at NOTIFYWAY_WEIXIN, so getNotifyWay always returns 0.
     */
    private final int notifyWay=NOTIFYWAY_WEIXIN;//默认为微信提醒 0
    private final Context context;

    public PassOrderDialog(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void initDialog(View view) {
        workerItem = (PassOrderItem) view.findViewById(R.id.dialog_pass_order_worker);
        shopItem = (PassOrderItem) view.findViewById(R.id.dialog_pass_order_shop);
        // Both buttons share this dialog as their listener, so the click body tells them apart by
        // view id.
        view.findViewById(R.id.dialog_pass_order_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_pass_order_ensure).setOnClickListener(this);
        // Both items report to onContentClick, which also switches on the view id.
        workerItem.setOnContentClickListener(this);
        shopItem.setOnContentClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pass_order;
    }

    @Override
    public void onContentClick(View view) {
        // Ids other than the two items are ignored, and a null onContentClickListener drops the
        // tap.
        switch (view.getId())
        {
            case R.id.dialog_pass_order_worker:
                if(onContentClickListener!=null)
                {
                    onContentClickListener.onWorkerClick();
                }
                break;
            case R.id.dialog_pass_order_shop:
                if(onContentClickListener!=null)
                {
                    onContentClickListener.onShopClick();
                }
                break;
        }
    }


    @AopKeep
    public final void onClick$$397f71fa32f473733c938a903c4d3d5f$$AndroidAOP(View view) {
        // Only the cancel and ensure ids dispatch. The dialog stays open, so a listener that wants
        // it closed must call dismiss itself.
        switch (view.getId())
        {
            case R.id.dialog_pass_order_cancel:
                if(onCancelEnsureClickListener!=null)
                {
                    onCancelEnsureClickListener.onCancelClick();
                }
                break;
            case R.id.dialog_pass_order_ensure:
                if(onCancelEnsureClickListener!=null)
                {
                    onCancelEnsureClickListener.onEnsureClick();
                }
                break;
        }
    }

    // 点击经由 AOP 切点分发，MatchOnClick 切面先执行
    @AopKeep
    @Override
    public void onClick(View v) {
        try {
            if (onClick$$397f71fa32f473733c938a903c4d3d5f$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$397f71fa32f473733c938a903c4d3d5f$$AndroidAOPField == null) {
                        // Unlike the listeners in MineYesOrNotDialog, this names the class
                        // directly, and its InvokeMethod calls the public final body by a cast
                        // rather than by reflection.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_PassOrderDialog$Invokeb991046ea19de330fc0a58478b26b7b3",
                                PassOrderDialog.class, "onClick",
                                "onClick$$397f71fa32f473733c938a903c4d3d5f$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PassOrderDialog$Invokeb991046ea19de330fc0a58478b26b7b3(), false);
                        onClick$$397f71fa32f473733c938a903c4d3d5f$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$397f71fa32f473733c938a903c4d3d5f$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unwrapped through an erased cast. The return type only lets onClick
     * write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public String getName()
    {
        // Returns the worker item's current content, such as the name last passed to
        // setWorkerHeadAndName.
        return workerItem.getContent();
    }
    public String getShowMarket()
    {
        return shopItem.getContent();
    }
    public void setOnCancelEnsureClickListener(OnCancelEnsureClickListener onCancelEnsureClickListener) {
        this.onCancelEnsureClickListener = onCancelEnsureClickListener;
    }

    public void setOnContentClickListener(OnContentClickListener onContentClickListener) {
        this.onContentClickListener = onContentClickListener;
    }

    public void setShopContent(String content) {
        shopItem.setContent(content);
    }

    /**
     * Sets the worker item's head from url and its content from name. getName reads that content
     * back.
     */
    public void setWorkerHeadAndName(String url,String name) {
        workerItem.setHead(url);
        workerItem.setContent(name);
    }
    public int getNotifyWay()
    {
        return notifyWay;
    }
    public interface OnCancelEnsureClickListener
    {
        void onCancelClick();
        void onEnsureClick();
    }
    public interface OnContentClickListener
    {
        void onWorkerClick();
        void onShopClick();
    }
}
