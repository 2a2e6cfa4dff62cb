/*
 * A row of four tabs, each with its own count TextView; a click highlights the pressed tab and
 * reports its TAB_* constant to one optional listener. Clicks enter onClick, which builds an
 * AndroidAOP join point once and runs it. The join point calls back through the Invoke adapter
 * into the handler method, which maps the view id to a tab constant. curTab keeps the last
 * reported tab, so repeated clicks on the same tab notify only once. setCount fills a tab's count
 * view whatever tab is selected.
 */
package com.eltara.courier.receive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.receive.R;
import com.eltara.courier.receive.databinding.AlreadyGetTabBinding;
import com.eltara.util.ToolUtil;

public class AlreadyGetTab extends LinearLayout implements View.OnClickListener {
    public static final int TAB_UNSURE=0;
    public static final int TAB_NOT_PAY=1;
    public static final int TAB_PAYED=2;
    public static final int TAB_ALL=3;

    /**
     * Volatile so the double-checked lazy set-up in onClick publishes a fully configured join
     * point to other threads.
     */
    private volatile AndroidAopJoinPoint onClick$$15e062c0885abaf4d7431b4b3abf364e$$AndroidAOPField;
    private AlreadyGetTabBinding mViewBinding;
    /**
     * Starts at TAB_UNSURE to match the initial highlight, so a first click on that tab does not
     * notify the listener.
     */
    private int curTab=TAB_UNSURE;


    public AlreadyGetTab(Context context){
        this(context,null);
    }

    public AlreadyGetTab(Context context,AttributeSet attr){
        super(context,attr);
        mViewBinding = AlreadyGetTabBinding.inflate(LayoutInflater.from(context), this);

        // Padding is given in dp (left 16, top 14, right 21, bottom 12) and converted to pixels.
        mViewBinding.getRoot().setPadding(ToolUtil.dp2px(16),ToolUtil.dp2px(14),ToolUtil.dp2px(21),ToolUtil.dp2px(12));
        ((LinearLayout) mViewBinding.getRoot()).setBackgroundResource(R.color.white);
        // Highlights the first tab without calling tabClick, so no listener call happens during
        // construction.
        setSelect(mViewBinding.alreadyGetTabUnsure.getId());

        mViewBinding.alreadyGetTabUnsure.setOnClickListener(this);
        mViewBinding.alreadyGetTabNotPay.setOnClickListener(this);
        mViewBinding.alreadyGetTabPayed.setOnClickListener(this);
        mViewBinding.alreadyGetTabAll.setOnClickListener(this);

    }

    @AopKeep
    public final void onClick$$15e062c0885abaf4d7431b4b3abf364e$$AndroidAOP(View v) {
        // Reached only through the join point, with args[0] passed in by the Invoke adapter.
        int id = v.getId();

        // Highlighting runs before the curTab check in tabClick, so even a repeated click
        // re-applies the selected state.
        setSelect(id);
        if (id == R.id.already_get_tab_unsure) {
            tabClick(TAB_UNSURE);
        } else if (id == R.id.already_get_tab_not_pay) {
            tabClick(TAB_NOT_PAY);
        } else if (id == R.id.already_get_tab_payed) {
            tabClick(TAB_PAYED);
        } else if (id == R.id.already_get_tab_all) {
            tabClick(TAB_ALL);
        }
    }

    // Routes the click through the AOP join point, which then calls the method above
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Double-checked locking: the join point is built at most once per instance, and later
            // clicks skip the lock.
            if (onClick$$15e062c0885abaf4d7431b4b3abf364e$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$15e062c0885abaf4d7431b4b3abf364e$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_receive_widget_AlreadyGetTab$Invoke682a4bf48024809563c4915b2bcd9f50",
                                AlreadyGetTab.class, "onClick", "onClick$$15e062c0885abaf4d7431b4b3abf364e$$AndroidAOP",
                                false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new AlreadyGetTab$Invoke682a4bf48024809563c4915b2bcd9f50(), false);
                        onClick$$15e062c0885abaf4d7431b4b3abf364e$$AndroidAOPField = point;
                    }
                }
            }
            // Runs the join point with the clicked view; it ends by calling the handler method
            // through the adapter set above.
            onClick$$15e062c0885abaf4d7431b4b3abf364e$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            // Any Throwable from the join point leaves onClick unchanged and unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Sneaky rethrow: the unchecked cast to T is erased, so checked exceptions pass through
     * without being declared. The return type only lets callers write "throw", and the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void setSelect(int selectTabId){

        // Only LinearLayout children of the root count as tabs. Every TextView inside a tab is set
        // selected only when that tab's id equals selectTabId, so an unknown id clears all
        // highlights.
        for(int i=0;i<((LinearLayout) mViewBinding.getRoot()).getChildCount();i++){
            View selectV = ((LinearLayout) mViewBinding.getRoot()).getChildAt(i);
            if(selectV instanceof LinearLayout){
                for(int j=0;j<((LinearLayout)selectV).getChildCount();j++){
                    View textV = ((LinearLayout)selectV).getChildAt(j);
                    if(textV instanceof TextView){
                        textV.setSelected( (selectTabId==selectV.getId()) );
                    }
                }
            }
        }

    }

    private void tabClick(int clickTab){
        // Duplicate clicks are ignored. For example, clicking the not-pay tab twice gives one
        // tabChanged(1) call.
        if(curTab==clickTab){
            return;
        }
        curTab = clickTab;
        if(tabChangedListener!=null){
            tabChangedListener.tabChanged(clickTab);
        }

    }


    public void setCount(int whichTab,String tabCount){

        TextView selectTV = getTabTextView(whichTab);
        // Any whichTab outside 0..3 is ignored without error.
        if(selectTV==null){return;}

        tabCount = getTabCount(tabCount);

        // The count view is shown every time a count is set, even an empty one.
        selectTV.setVisibility(View.VISIBLE);
        selectTV.setText(tabCount);
    }

    private String getTabCount(String count){
        try {
            // Values above 9999 collapse to "...": "12000" becomes "..." while "9999" stays as it
            // is.
            if(Integer.parseInt(count)>9999){
                return "...";
            }
            return count;
        } catch (Exception e) {
            // Non-numeric text is logged and then shown as it was given.
            e.printStackTrace();
        }
        return count;
    }

    private TextView getTabTextView(int whichTab){
        TextView selectTV;
        switch (whichTab){
            case TAB_UNSURE:
                selectTV = mViewBinding.alreadyGetTabUnsureCount;
                break;
            case TAB_NOT_PAY:
                selectTV = mViewBinding.alreadyGetTabNotPayCount;
                break;
            case TAB_PAYED:
                selectTV = mViewBinding.alreadyGetTabPayedCount;
                break;
            case TAB_ALL:
                selectTV = mViewBinding.alreadyGetTabAllCount;
                break;
            // Lets setCount ignore unknown tab constants.
            default:
                return null;
        }
        return selectTV;
    }

    /**
     * Only one listener is kept; setting another replaces the previous one, and null stops
     * notifications.
     */
    private TabChangedListener tabChangedListener;
    public interface TabChangedListener{
        void tabChanged(int newTab);
    }
    public void setTabChangedListener(TabChangedListener tn){
        tabChangedListener=tn;
    }


    public int getCurTab() {
        // The last tab reported through a click. setSelect alone never changes it.
        return curTab;
    }
}
