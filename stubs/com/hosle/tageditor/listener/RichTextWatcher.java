/* Stand-in for hosle TagEditor (com.hosle.tageditor), not served by the registry; written from this app's callers. */
package com.hosle.tageditor.listener;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import java.util.List;

/** Colours every "#keyword#" tag of the edited text (tagColor, or blue when null). */
public class RichTextWatcher implements TextWatcher {
    private static final int DEFAULT_TAG_COLOR = 0xFF317EE7;

    private final List<String> keywords;
    private final Context context;
    private final int tagColor;

    /** The span this watcher puts on tags (so that it can remove its own spans again). */
    private static final class TagSpan extends ForegroundColorSpan {
        TagSpan(int color) {
            super(color);
        }
    }

    public RichTextWatcher(List<String> keywords, Context context, Integer tagColor) {
        this.keywords = keywords;
        this.context = context;
        this.tagColor = tagColor != null ? tagColor : DEFAULT_TAG_COLOR;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (TagSpan span : s.getSpans(0, s.length(), TagSpan.class)) {
            s.removeSpan(span);
        }
        for (int[] range : TagRanges.find(s, keywords)) {
            s.setSpan(new TagSpan(tagColor), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
