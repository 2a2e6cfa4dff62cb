/*
 * Wraps one or more pieces of text in a single span such as bold, italic, color, relative size,
 * underline, click, or an image with text. Each public helper creates a fresh span object and
 * passes it to apply, which concatenates the pieces into a new SpannableStringBuilder. openTags
 * attaches the spans at position 0 before appending, and closeTags then stretches them over the
 * full appended length.
 */
package com.eltara.util;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

public class SpannableUtil {

    /**
     * The result is a new builder holding the concatenation of every piece. A zero-length result
     * carries no spans.
     */
    private static CharSequence apply(CharSequence[] text, Object... spans) {
        SpannableStringBuilder str = new SpannableStringBuilder();
        openTags(str, spans);
        for (CharSequence t : text) {
            str.append(t);
        }
        // The final range is set here, after all appends, so the span always covers exactly the
        // combined text.
        closeTags(str, spans);
        return str;
    }

    private static void openTags(Spannable sb, Object[] tags) {
        for (Object tag : tags) {
            sb.setSpan(tag, 0, 0, Spannable.SPAN_POINT_MARK);
        }
    }

    private static void closeTags(Spannable sb, Object[] tags) {
        int len = sb.length();
        for (Object tag : tags) {
            if (len > 0) {
                // Setting a span that is already attached moves it, so the zero-length span from
                // openTags becomes the 0 to len range.
                sb.setSpan(tag, 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // An empty result would leave a meaningless zero-length span, so it is removed
                // instead.
                sb.removeSpan(tag);
            }
        }
    }


    public static CharSequence bold(CharSequence... text) {
        return apply(text, new StyleSpan(Typeface.BOLD));
    }


    public static CharSequence italic(CharSequence... text) {
        return apply(text, new StyleSpan(Typeface.ITALIC));
    }


    public static CharSequence color(int color, CharSequence... text) {
        return apply(text, new ForegroundColorSpan(color));
    }


    public static CharSequence relativeSize(float proportion, CharSequence... text) {
        return apply(text, new RelativeSizeSpan(proportion));
    }


    public static CharSequence underLine(CharSequence... text) {
        return apply(text, new UnderlineSpan());
    }

    /**
     * @param listener    点击响应事件
     * @param text       可变参数，被click的文本
     */
    public static CharSequence click(final View.OnClickListener listener, CharSequence... text) {
        return apply(text, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // listener must be non-null, because it is called without a check when the span is
                // tapped.
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // super still applies the link color, and only the default underline is turned
                // off.
                ds.setUnderlineText(false);
            }
        });
    }

    public static CharSequence textImage(Drawable drawable, String text, int color, int textSize) {
        // If the drawable has no bounds yet, its intrinsic size is used, so it would not otherwise
        // draw with zero size.
        if (drawable.getBounds().width() == 0 || drawable.getBounds().height() == 0) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        AlignCenterImageSpan span = new AlignCenterImageSpan(drawable);
        span.setText(text);
        span.setTextColor(color);
        // textSize is treated as sp and converted to pixels with the system display metrics,
        // because no Context is passed.
        span.setTextSize(ScreenUtils.sp2px(textSize));
        return apply(new CharSequence[]{text}, span);
    }

    public static CharSequence image(Drawable drawable) {
        // A single space gives the image span a character to replace, and color and size 0 carry
        // no visible text style.
        return textImage(drawable, " ", 0, 0);
    }
}
