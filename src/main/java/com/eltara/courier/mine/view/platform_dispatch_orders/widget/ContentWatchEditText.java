/*
 * Tells a ContentWatcher when the field goes from empty to non-empty (isInput). It also reports
 * when a delete key press and release change no text, such as deleting in an already empty field
 * (isDeleteButNoContent). The text watcher records whether text existed before each edit and sets
 * textChangedTrigger after it. dispatchKeyEvent clears that flag on delete down and checks it on
 * delete up, so it relies on any text change landing between those two events.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ContentWatchEditText extends AppCompatEditText {
    private boolean textChangedTrigger = false;
    private boolean textChangedBeforeHasContent = false;
    private boolean textChangedAfterHasContent = false;

    private ContentWatcher contentWatcher;

    public ContentWatchEditText(Context context) {
        this(context, null);
    }

    public ContentWatchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String content = getText().toString();
                textChangedBeforeHasContent = !TextUtils.isEmpty(content);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textChangedTrigger = true;
                String content = getText().toString();
                textChangedAfterHasContent = !TextUtils.isEmpty(content);
                // Fires only on the empty-to-non-empty step: typing "a" into an empty field calls
                // isInput, but typing "b" after it does not.
                if (!textChangedBeforeHasContent && textChangedAfterHasContent && contentWatcher != null) {
                    contentWatcher.isInput();
                }
            }
        });
    }

    /**
     * 监听EditText有无内容的获取
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            textChangedTrigger = false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
            // With "ab" in the field, the deletion runs afterTextChanged between down and up and
            // sets the flag, so nothing is reported here.
            if (!textChangedTrigger && contentWatcher != null) {
                contentWatcher.isDeleteButNoContent();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public interface ContentWatcher {
        void isDeleteButNoContent();

        void isInput();
    }

    public void setContentWatcher(ContentWatcher contentWatcher) {
        this.contentWatcher = contentWatcher;
    }
}
