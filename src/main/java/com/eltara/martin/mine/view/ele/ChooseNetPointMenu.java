/*
 * Presents a wheel picker of network points, each labelled with its NetPointData's getShowInMenu
 * text, plus a search box and two action buttons. Each text change restarts a 2000 ms delay before
 * searchTask runs on the view's Handler, while the keyboard search action runs it at once. The
 * task scrolls the wheel to the first label containing the query and hides the keyboard.
 * "Complete" maps the wheel's current label back to its NetPointData and passes it to CallBack,
 * and "other area" only notifies CallBack; both close the menu first.
 */
package com.eltara.martin.mine.view.ele;

import android.content.Context;
import android.os.Handler;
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
import com.google.zxing.common.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.courier.R;
import com.eltara.widget.MenuFitMyBaseAc;

import java.util.List;

public class ChooseNetPointMenu extends MenuFitMyBaseAc {
    @FVBId(R.id.menu_choose_net_point_wheel)
    private WheelView mWheel;
    /**
     * Labels are read from this list in order, so wheel index i corresponds to element i.
     */
    List<NetPointData> netPointDatas;
    private CallBack callBack;
    @FVBId(R.id.menu_choose_net_point_search_input)
    private EditText mSearchInput;
    @Click
    @FVBId(R.id.menu_choose_net_point_search_input_container)
    private RelativeLayout mInputContainer;
    @Click
    @FVBId(R.id.menu_choose_net_point_other_area)
    private TextView mOtherArea;
    @Click
    @FVBId(R.id.menu_choose_net_point_complete)
    private TextView mComplete;

    /**
     * This constructor sets neither netPointDatas, the wheel entries nor the search listeners.
     */
    public ChooseNetPointMenu(Context cxt) {
        super(cxt);
    }

    public ChooseNetPointMenu(Context cxt, List<NetPointData> netPointDatas) {
        super(cxt);
        this.netPointDatas = netPointDatas;
        String[] data = getEntryData();
        mWheel.setEntries(data);
        mWheel.setUnselectedColor(cxt.getResources().getColor(R.color.grey_878787));
        mWheel.setSelectedColor(cxt.getResources().getColor(R.color.grey_333333));

        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the pending task before posting a new one keeps only the latest edit
                // alive. Typing "ab" and then "abc" within 2000 ms searches once, for "abc".
                Handler handler = getHandler();
                //取消已有的任务
                handler.removeCallbacks(searchTask);
                //延迟发送任务，延迟时间为2000ms，延迟时间内再次调用此方法，将取消此次任务，防止搜索不必要的内容
                if (TextUtils.isEmpty(s.toString())) {
                    mSearchInput.setHint("请输入网点");
                } else {
                    mSearchInput.setHint("");
                    handler.postDelayed(searchTask, 2000);
                }
            }
        });
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search key, while other editor actions fall through
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Handler handler = getHandler();
                    //取消已有的任务
                    handler.removeCallbacks(searchTask);
                    handler.post(searchTask);
                    return true;
                }
                return false;
            }
        });
        mInputContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //把触摸事件转交给输入框
                mSearchInput.onTouchEvent(event);
                return true;
            }
        });
    }

    private Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            search();
            //收回键盘
            hideKeyboard();
        }
    };

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 搜索功能
     */
    private void search() {
        String search = mSearchInput.getText().toString();
        // Queries rejected by StringUtils.noValue leave the wheel where it is.
        if (!StringUtils.noValue(search)) {
            // position stays -1 when no label contains the text, and then the wheel is not moved.
            // With labels "A1", "B2" and "B3" and the query "B", the scan stops at index 1.
            int position = -1;
            int size = netPointDatas.size();
            for (int i = 0; i < size; i++) {
                NetPointData data = netPointDatas.get(i);
                if (data.getShowInMenu().contains(search)) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                mWheel.setCurrentIndex(position, true);
            }
        }
    }

    /**
     * Builds the wheel entries in list order, so a duplicated label appears twice on the wheel.
     */
    private String[] getEntryData() {
        int size = netPointDatas.size();
        String[] result = new String[size];
        int index = 0;
        for (NetPointData netPointData : netPointDatas) {
            result[index++] = netPointData.getShowInMenu();
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_choose_net_point_other_area:
                // The menu closes even when no CallBack has been set.
                disappear();
                if (callBack == null) {
                    return;
                }
                callBack.otherAreaClick();
                break;
            case R.id.menu_choose_net_point_complete:
                disappear();
                if (callBack == null) {
                    return;
                }
                // Matching on an equal label picks the first NetPointData with that text. target
                // stays null if no label equals the text, and the callback receives that null as
                // is.
                Object o = mWheel.getCurrentItem();
                String select = o.toString();
                NetPointData target = null;
                for (NetPointData netPointData : netPointDatas) {
                    if (netPointData.getShowInMenu().equals(select)) {
                        target = netPointData;
                        break;
                    }
                }
                callBack.completeClick(this, target);
                break;
        }
    }

    /**
     * Must be set before a button is pressed, or the choice is not reported.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void otherAreaClick();

        /**
         * 点击完成回调
         *
         * @param me Menu本身
         * @param i  滚轮选中的数据
         */
        void completeClick(ChooseNetPointMenu me, NetPointData i);
    }

    @Override
    protected int getLayout() {
        return R.layout.menu_choose_net_point;
    }
}
