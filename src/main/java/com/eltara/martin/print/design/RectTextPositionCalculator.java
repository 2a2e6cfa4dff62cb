/*
 * Splits text into lines that fit a given width and draws each one through the printer's
 * single-line drawText, moving down by the font size for each line. Width is estimated from the
 * GBK byte count: a two-byte character counts as textSize and a one-byte character as half of
 * that.
 */
package com.eltara.martin.print.design;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import com.eltara.application.CourierApplication;
import com.eltara.util.ToggleLog;

import java.io.UnsupportedEncodingException;

/**
 * Describe: 根据打印矩形的宽度，根据长度，动态换行
 */
public abstract class RectTextPositionCalculator {

    public static void calculatePosition(int startX, int startY, int rectWidth, String content, int textSize, boolean isBold, boolean isReverse, BTPrinterBridge printer) {

        // With textSize 24, "ab中" is 4 GBK bytes and is estimated at 48, so it is drawn whole when
        // rectWidth is 47 or more.
        if (calcTextLen(content, textSize) <= rectWidth + 1) { // 如果不超过矩形宽度，直接打印
            printer.drawText(startX, startY, content, textSize, isBold, isReverse);
            return;
        }
        String cutStr;
        String printStr;
        String tmpStr;
        Log.d("cutText", "截取开始------------------------");
        tmpStr = content;
        while (!TextUtils.isEmpty(tmpStr)){
            Log.d("cutText", "content=" + tmpStr);
            int index = 1; // 起始指针位置
            int oneLength = calcTextLen(tmpStr.substring(0, index), textSize); // 第一个字的长度
            boolean stop = oneLength>rectWidth + 1; // 如果第一个字刚好超过，就不截取了
            // Grows the prefix one character at a time until its estimate reaches rectWidth + 1 or
            // the whole remainder fits. With textSize 24, rectWidth 50 and "abcd中", the prefix
            // stops at "abcd中" (72) and backs off to "abcd". Because "d" is one byte, it drops
            // again to "abc". The next pass fits "d中" (36) and prints it whole.
            while (!stop && index < tmpStr.length()) {
                index++;
                cutStr = tmpStr.substring(0, index);
                Log.d("cutText", "cutStr=" + cutStr);
                if (calcTextLen(cutStr, textSize) >= rectWidth + 1) { // 如果达到或者刚好大于矩形宽度
                    stop = true;
                }
            }
            if (stop){ // 如果达到结束条件了
                index--; // 减1是因为当前的字串，是长了一个字符的
                if (index > 1) {
                    String lastOneStr = tmpStr.substring(index - 1, index);
                    try {
                        // 如果最后一个字符是单字节字符
                        if (lastOneStr.getBytes("GBK").length == 1){
                            index--;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } // 默认没结束，末尾的字符一次性打印完毕
            // A first character wider than the rectangle leaves index at 0 after the decrement.
            // Forcing 1 prints that character alone, so every pass consumes input and the loop
            // ends.
            if (index < 1){ // 如果一个都没截取到，那么进行一个正常的字符截取
                index = 1;
            }
            printStr = tmpStr.substring(0, index);
            ToggleLog.d("cutText", "print text = " + printStr);
            printer.drawText(startX, startY, printStr, textSize, isBold, isReverse);
            tmpStr = tmpStr.substring(index);
            startY += textSize;
        }
        Log.d("cutText", "截取结束------------------------");
    }

    private static int calcTextLen(String content, int textSize){
        return calcTextLen(content, textSize, false);
    }
    /**
     * The two-argument overload always passes false, so calculatePosition never reaches the Paint
     * measurement with the bundled font. Integer division truncates: 3 bytes at size 25 gives 37.
     * If GBK is unavailable, len stays 0 and every string measures 0.
     */
    private static int calcTextLen(String content, int textSize, boolean useTypeface) {
        if (useTypeface){
            Paint paint = new Paint();
            paint.setTypeface(getSongTiTypeFace());
            paint.setTextSize(textSize);
            return (int) paint.measureText(content);
        } else {
            int len = 0;
            try  {
                len= content.getBytes("GBK").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return len * textSize / 2;
        }

    }

    private static Typeface songTiTypeFace;
    /**
     * The font is loaded from assets on first use and cached in the static field.
     */
    private static Typeface getSongTiTypeFace(){
        if(songTiTypeFace == null){
            songTiTypeFace = Typeface.createFromAsset(CourierApplication.getInstance().getAssets(), "songti.TTF");
        }
        return songTiTypeFace;
    }
}
