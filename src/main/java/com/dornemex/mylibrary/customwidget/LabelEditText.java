/*
 * EditText that can show an image label before its text by placing an image span over the first of
 * two leading spaces; setShowLabel switches between labelled and plain text.
 */
package com.dornemex.mylibrary.customwidget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.eltara.courier.base.R;

/**
 * @description: 带前缀的EditText
 */
public class LabelEditText extends AppCompatEditText {

    VerticalImageSpan span;

    public static String prex = " " + " ";

    public boolean showLabel = true;

    public LabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The label appears only once init or setShowLabel runs; the constructor just prepares the
        // span.
        span = new VerticalImageSpan(context, R.drawable.image_seq);
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
        init();
    }

    public void reset() {
        setText(getEditableText().toString().trim());
        setSelection(getEditableText().toString().trim().length());
    }

    public void init() {
        if (showLabel) {
            // Trimming first drops any earlier prefix, since the span sits on a space, so repeated
            // calls do not stack: "abc" becomes two spaces plus "abc" each time.
            String content = prex + getEditableText().toString().trim();
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            //在前缀位置显示标签图片
            style.setSpan(span, 0, prex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            setText(style);
            if (getText() != null) {
                setSelection(getText().toString().length());
            }
        } else {
            reset();
        }
    }
}
