/* Stand-in for hosle TagEditor (com.hosle.tageditor), not served by the registry; written from this app's callers. */
package com.hosle.tageditor.listener;

import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.util.Collection;
import java.util.List;

/** Makes the delete key remove a whole "#keyword#" tag when the cursor is at its end or inside it. */
public class RichOnKeyListener implements View.OnKeyListener {
    private final Collection<String> keywords;

    public RichOnKeyListener(Collection<String> keywords) {
        this.keywords = keywords;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN || !(v instanceof EditText)) {
            return false;
        }
        Editable text = ((EditText) v).getText();
        if (text == null) {
            return false;
        }
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        if (start != end || start <= 0) {
            return false;
        }
        List<int[]> ranges = TagRanges.find(text, keywords);
        for (int[] range : ranges) {
            if (start > range[0] && start <= range[1]) {
                text.delete(range[0], range[1]);
                return true;
            }
        }
        return false;
    }
}
