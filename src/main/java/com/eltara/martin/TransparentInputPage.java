/*
 * Shows a transparent, title-less input screen and returns its text to the caller. Tapping publish
 * with non-empty text finishes with RESULT_OK and the text under the "content" extra. Tapping the
 * surrounding layout, or the keyboard closing, finishes without setting a result. childCreateThing
 * relies on the annotated fields being bound before it runs, and onClickNotBack handles the ids of
 * the two fields marked @Click.
 */
package com.eltara.martin;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.customwidget.KeyboardListenRelativeLayout;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.util.ToggleLog;

/**
 * <p>
 * 透明输入界面，键盘收起时关闭页面
 * </p>
 */
public class TransparentInputPage extends TitleFragmentActivity {

    @Click
    @FVBId(R.id.page_transparent_input_keyboard_listen_layout)
    private KeyboardListenRelativeLayout mKeyBoardListenLayout;
    @Click
    @FVBId(R.id.page_transparent_input_publish)
    private TextView mPublish;
    @FVBId(R.id.page_transparent_input_input)
    private EditText mInput;
    @FVBId(R.id.page_transparent_input_move_part)
    private FrameLayout mMovePart;


    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_transparent_input_keyboard_listen_layout:
                finish();
                break;
            case R.id.page_transparent_input_publish:
                String content = mInput.getText().toString();
                // Empty input shows a toast and returns without finishing, so the page stays open
                // for another try.
                if (StringUtils.noValue(content)) {
                    showToast("请输入内容");
                    return;
                }

                Intent intent = new Intent();
                // The caller reads the entered text back from the result Intent under this key.
                intent.putExtra("content", content);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_transparent_input;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void childCreateThing() {
        hideTitle();
        setBackGroundTrans();
        setStatusBarTint(getResources().getColor(R.color.defense_status));

        // Focusing the input lets the keyboard open; when the keyboard later hides, the listener
        // below closes the page.
        mInput.requestFocus();
        mKeyBoardListenLayout.setOnKeyboardStateChangedListener(
                new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
                    @Override
                    public void onKeyboardStateChanged(int
                                                               state, int diff) {
                        // -2: keyboard hidden, -3: keyboard shown
                        if (state == -2) {
                            finish();
                        } else if (state == -3) {
                            ToggleLog.d("onKeyboardStateChanged", "KEYBOARD_STATE_SHOW");
                        }
                    }
                });
    }
}
