/*
 * EditText that reports two events to an optional ContentWatcher: the text going from empty to
 * non-empty, and a delete key release that changed no text. The TextWatcher records whether text
 * existed before and after each edit and sets textChangedTrigger. dispatchKeyEvent clears that
 * flag on delete key down, before the edit runs, and checks it on key up.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ContentWatchEditText extends AppCompatEditText {
    public ContentWatchEditText(Context context) {
        this(context, null);
    }

    /**
     * Set by afterTextChanged and cleared on delete key down. If it is still false at delete key
     * up, that press changed nothing, for example backspace in an empty field.
     */
    private boolean textChangedTrigger = false;
    /**
     * 文本改变前text是否有内容
     */
    private boolean textChangedBeforeHasContent = false;
    /**
     * 文本改变后text是否有内容
     */
    private boolean textChangedAfterHasContent = false;

    public ContentWatchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Reads the view's current text, which at this point is still the content before
                // the change.
                String text = getText().toString();
                textChangedBeforeHasContent = !TextUtils.isEmpty(text);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textChangedTrigger = true;
                String text = getText().toString();
                textChangedAfterHasContent = !TextUtils.isEmpty(text);
                // isInput fires only on the empty-to-non-empty transition, so typing more
                // characters into existing text does not fire it again.
                if (!textChangedBeforeHasContent && textChangedAfterHasContent && contentWatcher != null)
                    contentWatcher.isInput();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //删除事件按下，就可以重置标志位为false
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Cleared before super.dispatchKeyEvent below, so an edit caused by this key down sets
            // it again.
            textChangedTrigger = false;
        }

        // Key up arrives after super has applied any deletion from key down, so a false flag here
        // means no afterTextChanged ran for this press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP && !textChangedTrigger) {
            if (contentWatcher != null) {
                contentWatcher.isDeleteButNoContent();
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Null until setContentWatcher is called; every callback site checks for null.
     */
    private ContentWatcher contentWatcher;

    public void setContentWatcher(ContentWatcher contentWatcher) {
        this.contentWatcher = contentWatcher;
    }

    public interface ContentWatcher {
        /**
         * 按下退格键删除的时候  但是没有内容
         */
        void isDeleteButNoContent();

        void isInput();
    }
}
