/*
 * Builds a two-column row in code: the title keeps its natural width and the content fills the
 * rest, right-aligned. The title can come from android:text in the layout or from setTitle, and
 * the value only from setContent, so pages fill the values at run time.
 */
package com.eltara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One line of the certification result page: a title on the left and its value on the right.
 */
public class CertifyItem extends LinearLayout {

    private final TextView mTitle;
    private final TextView mContent;

    public CertifyItem(Context context) {
        this(context, null);
    }

    public CertifyItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CertifyItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15 dp truncated to whole pixels, so 41 at density 2.75, used on all four sides.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mTitle = new TextView(context);
        mTitle.setTextColor(0xff333333);
        mContent = new TextView(context);
        mContent.setTextColor(0xff666666);
        mContent.setGravity(Gravity.END);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the content all the space left of the title.
        addView(mContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (attrs != null) {
            // android:text may be a string resource or a literal; getAttributeResourceValue
            // returns 0 when it is not a reference, and then the raw value is used.
            int titleRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            CharSequence title = titleRes != 0 ? context.getText(titleRes)
                    : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            if (title != null) {
                mTitle.setText(title);
            }
        }
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setContent(CharSequence content) {
        mContent.setText(content);
    }
}
