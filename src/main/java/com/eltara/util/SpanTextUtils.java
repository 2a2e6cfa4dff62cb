/*
 * Builds styled text for TextViews. The spanColorBuilder overloads color, and can also bold, the
 * first occurrence of a substring inside a string. getTagSpan renders a centered, styled TextView
 * into a bitmap and wraps it in an ImageSpan, so a label with a background can sit inline in text.
 * createTextView builds the view, convertViewToDrawable measures, lays out and draws it, and
 * getTagSpan then sizes the drawable for the span.
 */
package com.eltara.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class SpanTextUtils {
    public static SpannableStringBuilder spanColorBuilder(String text,String subString,int color){
        // StringUtils.isEmpty also treats the literal "null" as empty, so such text yields null
        // rather than a builder.
        if (StringUtils.isEmpty(text)){
            return null;
        }
        // With no usable substring, the text is returned unstyled, so callers always get a builder
        // for non-empty text.
        if (StringUtils.isEmpty(subString) || !text.contains(subString)){
            return new SpannableStringBuilder(text);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Only the first occurrence is styled. For example, text "abcdef" with subString "cd"
        // gives i = 2 and end = 4, so characters 2 and 3 are colored.
        int i = text.indexOf(subString);
        int end = subString.length() + i;
        builder.setSpan(new ForegroundColorSpan(color),i,end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder spanColorBuilder(String text,String subString,int color,boolean bold){
        if (StringUtils.isEmpty(text)){
            return null;
        }
        if (StringUtils.isEmpty(subString) || !text.contains(subString)){
            return new SpannableStringBuilder(text);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int i = text.indexOf(subString);
        int end = subString.length() + i;
        builder.setSpan(new ForegroundColorSpan(color),i,end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The bold span covers the same range as the color span, so the two always line up.
        if (bold){
            builder.setSpan(new StyleSpan(Typeface.BOLD),i,end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static ImageSpan getTagSpan(Context context, String text, int textColor, int textSize, Drawable background, int width, int height) {
        TextView textView = createTextView(context, text, textColor, textSize, background, width, height);
        Drawable drawable = convertViewToDrawable(context, textView, width, height);
        // Bounds must be set before the drawable is used in an ImageSpan, or it has no size. Here
        // they take the bitmap's intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The TextView's text becomes the span's source text, so copying the spanned text yields
        // the label string.
        return new ImageSpan(drawable, textView.getText().toString());
    }

    private static Drawable convertViewToDrawable(Context context, View view, int width, int height) {
        // An UNSPECIFIED spec of 0 lets the view report its natural size, driven by the text and
        // by any width and height set in createTextView.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int measureWidth;
        int measureHeight;

        // The measured size is used only when both width and height are 0. Otherwise both given
        // values are used, so callers should pass both as positive values, because a zero
        // dimension is rejected by Bitmap.createBitmap.
        if (width == 0 && height == 0) {
            measureWidth = view.getMeasuredWidth();
            measureHeight = view.getMeasuredHeight();
        } else {
            measureWidth = width;
            measureHeight = height;
        }

        // Layout must run before drawing, or the view has no bounds and draws nothing.
        view.layout(0, 0, measureWidth, measureHeight);

        Bitmap b = Bitmap.createBitmap(
                measureWidth, measureHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(c);
        // The returned drawable comes from a mutable copy of the drawing cache. The copy keeps the
        // pixels valid after destroyDrawingCache releases the cache.
        view.setDrawingCacheEnabled(true);
        Bitmap cacheBmp = view.getDrawingCache();
        Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
        view.destroyDrawingCache();

        return new BitmapDrawable(context.getResources(), viewBmp);
    }

    private static TextView createTextView(Context context, String text, int textColor, int textSize, Drawable background, int width, int height) {
        TextView textView = new TextView(context);
        // A zero width or height leaves that dimension to wrap the text.
        if (width != 0) {
            textView.setWidth(width);
        }
        if (height != 0) {
            textView.setHeight(height);
        }
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(textColor);
        // setTextSize with no unit is read as sp.
        textView.setTextSize(textSize);
        textView.setText(text);
        textView.setBackground(background);
        return textView;
    }
}
