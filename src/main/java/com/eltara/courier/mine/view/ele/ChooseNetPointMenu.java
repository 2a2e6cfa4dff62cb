/*
 * Shows a menu where the user picks a network point. A wheel lists each NetPointData by its menu
 * text, in list order. Editing the search field schedules a search 2 seconds after the last
 * change, and the keyboard's search action runs it at once. The search scrolls the wheel to the
 * first entry containing the text, then hides the keyboard. Clicks pass through an AOP join point
 * to the handler, which closes the menu and tells the CallBack which entry was chosen, or that
 * another area was requested.
 */
package com.eltara.courier.mine.view.ele;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cncoderx.wheelview.WheelView;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.courier.R;
import com.eltara.util.StringUtils;
import com.eltara.widget.MenuFitMyBaseAc;

import java.util.List;

public class ChooseNetPointMenu extends MenuFitMyBaseAc {

    @FVBId(R.id.menu_choose_net_point_wheel)
    private WheelView mWheel;
    @FVBId(R.id.menu_choose_net_point_search_input)
    private EditText mSearchInput;

    @FVBId(R.id.menu_choose_net_point_other_area)
    @Click
    private TextView mOtherArea;
    @FVBId(R.id.menu_choose_net_point_complete)
    @Click
    private TextView mComplete;
    @FVBId(R.id.menu_choose_net_point_search_input_container)
    @Click
    private RelativeLayout mInputContainer;

    private CallBack callBack;

    private volatile AndroidAopJoinPoint onClickJoinPoint;

    /**
     * Entry i on the wheel is element i of this list, so search indexes and the completion lookup
     * depend on that order staying the same.
     */
    List<NetPointData> netPointDatas;

    public ChooseNetPointMenu(Context context) {
        super(context);
    }

    /**
     * Uses the bound views right after super(context), so they must already be set when it
     * returns. The one-argument constructor leaves the list null and adds no listeners.
     */
    public ChooseNetPointMenu(Context context, List<NetPointData> data) {
        super(context);

        netPointDatas = data;

        String[] entries = getEntryData();
        mWheel.setEntries(entries);
        mWheel.setUnselectedColor(context.getResources().getColor(R.color.grey_878787));
        mWheel.setSelectedColor(context.getResources().getColor(R.color.grey_333333));

        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cancelling first makes only the last edit within 2000 ms start a search. Typing
                // "ab" quickly gives one search, 2 s after the "b". Clearing the field cancels any
                // pending search.
                getHandler().removeCallbacks(searchTask);
                if (TextUtils.isEmpty(editable.toString())) {
                    mSearchInput.setHint("请输入网点");
                } else {
                    mSearchInput.setHint("");
                    getHandler().postDelayed(searchTask, 2000);
                }
            }
        });
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs the search at once and consumes the action. Any other IME action returns
                // false so default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getHandler().removeCallbacks(searchTask);
                    getHandler().post(searchTask);
                    return true;
                }
                return false;
            }
        });
        mInputContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Forwards every touch on the container to the input field and consumes it, so a
                // tap anywhere in the container acts on the field.
                mSearchInput.onTouchEvent(event);
                return true;
            }
        });

    }

    private final Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            search();
            hideKeyboard();
        }
    };

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void search() {
        String key = mSearchInput.getText().toString();
        // Empty input, as judged by StringUtils.noValue, leaves the wheel where it is.
        if (StringUtils.noValue(key)) return;
        for (int i = 0; i < netPointDatas.size(); i++) {
            NetPointData datum = netPointDatas.get(i);
            // Case-sensitive substring match, and the first hit wins. With entries "East Hub" and
            // "Eastgate", the key "East" selects index 0.
            if (datum.getShowInMenu().contains(key)) {
                mWheel.setCurrentIndex(i, true);
                break;
            }
        }
    }

    private String[] getEntryData() {
        String[] entries = new String[netPointDatas.size()];
        int i = 0;
        for (NetPointData datum : netPointDatas) {
            entries[i] = datum.getShowInMenu();
            i++;
        }
        return entries;
    }

    @AopKeep
    public final void onClick$$30edf32c2ed4b5f77274e2b778fc7b2f$$AndroidAOP(View v) {
        // Each branch closes the menu before the callback check, so the menu closes even when no
        // CallBack is set.
        switch (v.getId()) {
            case R.id.menu_choose_net_point_complete:
                disappear();
                if (callBack == null) return;
                // The selection is matched back by display text, so duplicate texts resolve to the
                // first NetPointData. If nothing matches, completeClick gets null.
                String sel = mWheel.getCurrentItem().toString();
                for (NetPointData netPointData : netPointDatas) {
                    if (netPointData.getShowInMenu().equals(sel)) {
                        callBack.completeClick(this, netPointData);
                        return;
                    }
                }
                callBack.completeClick(this, null);
                break;
            case R.id.menu_choose_net_point_other_area:
                disappear();
                if (callBack == null) return;
                callBack.otherAreaClick();
                break;
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getLayout() {
        return R.layout.menu_choose_net_point;
    }

    // Routes the click through the AOP join point so matching aspects run before the real handler.
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Double-checked locking on the volatile field builds the join point once, even if
            // clicks come from several threads.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_ele_ChooseNetPointMenu$Invoke8642835712fe2cc23d627c7b73ecce9f",
                                ChooseNetPointMenu.class, "onClick",
                                "onClick$$30edf32c2ed4b5f77274e2b778fc7b2f$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        // The adapter instance is what the join point finally calls to reach the
                        // real handler.
                        point.setInvokeMethod(new ChooseNetPointMenu$Invoke8642835712fe2cc23d627c7b73ecce9f(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * The unchecked cast to T lets checked throwables escape unwrapped. The RuntimeException
     * return type lets callers write "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface CallBack {
        void completeClick(ChooseNetPointMenu menu, NetPointData sel);

        void otherAreaClick();
    }
}
