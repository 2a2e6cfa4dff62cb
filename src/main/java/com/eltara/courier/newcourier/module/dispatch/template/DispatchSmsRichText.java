/*
 * Turns an SMS template into styled text in which each placeholder such as {快递单号} is shown as a
 * small blue rounded tag image instead of plain text. convert first rewrites every known {name}
 * into #name#, then scans for pairs of '#' marks and covers each pair that encloses a keyword with
 * an ImageSpan. Each tag image comes from building a TextView for the keyword, laying it out at
 * its natural size and copying its drawing cache into a bitmap drawable. Text between '#' marks
 * that is not in KEYWORDS stays as ordinary characters.
 */
package com.eltara.courier.newcourier.module.dispatch.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.eltara.courier.R;

import java.util.HashSet;
import java.util.Set;

public class DispatchSmsRichText {

    private static final char TAG_FLAG_CHAR = '#';

    /**
     * Must hold the same names that convert rewrites; a name rewritten there but missing here is
     * left as plain #name# text.
     */
    private static Set<String> KEYWORDS = new HashSet<>();


    /**
     * 如有添加需要添加至这里
     */
    static {
        KEYWORDS.add("快递公司");
        KEYWORDS.add("快递单号");
        KEYWORDS.add("包裹编码");
        KEYWORDS.add("寄件链接");
        KEYWORDS.add("短信编号");
    }


    /**
     * Example: "单号{快递单号}" becomes "单号#快递单号#"; the '#' at 2 only sets startPos, and the '#' at 7
     * yields the word between 3 and 7, which matches, so the span covers 2 to 8 including both
     * marks.
     */
    public static SpannableStringBuilder convert(Context context, String template) {

        //替换模板中特殊字符：变量参考
        String replaceContent = template.replace("{快递公司}", TAG_FLAG_CHAR + "快递公司" + TAG_FLAG_CHAR)
                .replace("{快递单号}", TAG_FLAG_CHAR + "快递单号" + TAG_FLAG_CHAR)
                .replace("{包裹编码}", TAG_FLAG_CHAR + "包裹编码" + TAG_FLAG_CHAR)
                .replace("{寄件链接}", TAG_FLAG_CHAR + "寄件链接" + TAG_FLAG_CHAR)
                .replace("{短信编号}", TAG_FLAG_CHAR + "短信编号" + TAG_FLAG_CHAR);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(replaceContent);

        int startPos = -1;

        // Taking the length once is enough because setSpan adds styling without changing the
        // characters.
        int charCount = spannableString.length();
        String word;

        for (int i = 0; i < charCount; i++) {
            // Every '#' closes the previous pair and opens the next, so "#快递公司##快递单号#" matches
            // 0–5, skips the empty word between 5 and 6, then matches 6–11.
            if (spannableString.charAt(i) == TAG_FLAG_CHAR) {
                if (startPos == -1) {
                    // For the first '#' there is no opening mark yet; the empty word is never used
                    // because isFlagChanged is false.
                    word = spannableString.subSequence(i, i).toString();
                } else {
                    word = spannableString.subSequence(startPos + 1, i).toString();
                }
                if (isFlagChanged(startPos, i)) {
                    //is keyword
                    if (KEYWORDS.contains(word)) {
                        // The end is i + 1 so the closing '#' is hidden under the image along with
                        // the opening one.
                        spannableString.setSpan(getTagSpan(context, word), startPos, i + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
                startPos = i;
            }
        }
        return spannableString;
    }

    /**
     * The bounds must be set to the bitmap's size, or the ImageSpan would draw an empty area; the
     * keyword is kept as the span's source text.
     */
    private static ImageSpan getTagSpan(Context context, String text) {
        TextView tv = createTextView(context, text);
        Drawable bd = convertViewToDrawable(context, tv);
        bd.setBounds(0, 0, bd.getIntrinsicWidth(), bd.getIntrinsicHeight());
        return new ImageSpan(bd, tv.getText().toString());
    }

    /**
     * 将View转成图片Drawable
     *
     * @param view View对象
     */
    private static Drawable convertViewToDrawable(Context context, View view) {
        // UNSPECIFIED in both directions lets the TextView take its natural size for the text and
        // background.
        int spec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // 测量使用workspace的widthMeasureSpec和heightMeasureSpec
        view.measure(spec, spec);
        // 调用layout方法布局后，可以得到view的尺寸大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(c);
        view.setDrawingCacheEnabled(true);
        // The cache bitmap is copied as a mutable ARGB_8888 bitmap before destroyDrawingCache
        // releases it, so the returned drawable keeps its own pixels.
        Bitmap cacheBmp = view.getDrawingCache();
        Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
        // destroy
        view.destroyDrawingCache();
        return new BitmapDrawable(context.getResources(), viewBmp);
    }


    private static TextView createTextView(Context mContext, String text) {
        TextView textView = new TextView(mContext);
        textView.setTextColor(mContext.getResources().getColor(R.color.font_color_blue));
        textView.setText(text);
        textView.setBackground(mContext.getResources().getDrawable(R.drawable.round_rect_shape));
        return textView;
    }

    /**
     * True only once an earlier '#' has been seen at a lower position.
     */
    private static boolean isFlagChanged(int startPos, int curPos) {
        return startPos < curPos && startPos > -1;
    }

}
