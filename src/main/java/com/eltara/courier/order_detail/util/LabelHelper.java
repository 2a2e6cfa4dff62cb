/*
 * Places label views inside a RelativeLayout so they read as inline tags that follow the
 * EditText's text. It first finds where the text ends: the hint's width when the field is empty,
 * otherwise the layout position of the last character. It then walks the labels in order, setting
 * each one's left and top margins and advancing the used width with 3dp gaps. When wrapping is
 * allowed and a label doesn't fit the remaining width, it moves to a new line of the same height
 * below. The input must already be measured and laid out, because measured widths, getLayout and
 * getTop/getBottom are read.
 */
package com.eltara.courier.order_detail.util;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.util.ToolUtil;

public class LabelHelper {
    /**
     * Wrapping to a new line is on by default.
     */
    public static void adjustLabel(EditText input, TextView ...labelGroup)
    {
        adjustLabel(input,true,labelGroup);
    }

    public static void adjustLabel(EditText input, boolean changeToSingleRow,TextView ...labelGroup)
    {
        int totalWidth = input.getMeasuredWidth();
        String content = input.getText().toString();


        //已用宽度
        int usedWidth;
        int currentLineTop,currentLineBottom;
        // With no text, the whole view's top and bottom serve as the single line.
        if (TextUtils.isEmpty(content))
        {
            //无内容时按提示文字的宽度计算
            Paint paint = new Paint();
            paint.setTextSize(input.getTextSize());
            usedWidth=(int)(paint.measureText(input.getHint().toString())+0.5);
            currentLineTop=input.getTop();
            currentLineBottom=input.getBottom();
        }
        else
        {
            Layout layout = input.getLayout();
            // Before the first layout pass there is no Layout, so the labels are left where they
            // are.
            if (layout==null)
            {
                return;
            }
            Rect rect = new Rect();
            // The line holding the end of the text decides both where the first label starts and
            // its vertical band.
            int line = layout.getLineForOffset(content.length());
            layout.getLineBounds(line, rect);
            currentLineBottom=rect.bottom;
            currentLineTop=rect.top;
            float horizontal = layout.getPrimaryHorizontal(content.length());
            usedWidth=(int)(layout.getSecondaryHorizontal(content.length())+0.5);
        }

        for (int i = 0; i < labelGroup.length; i++) {
            TextView label = labelGroup[i];
            if (label==null)continue;
            if (label.getVisibility()==View.GONE)continue;

            int labelWidth = label.getMeasuredWidth();

            int labelHeight = label.getMeasuredHeight();

            // The 3dp gap counts toward the fit test whenever the label isn't at the start of a
            // line.
            if(usedWidth!=0)labelWidth+= ToolUtil.dp2px(3);

            // Example: totalWidth 300, usedWidth 250 leaves 50px, so a label measuring 66px with
            // its gap wraps, while one measuring 40px stays on the line.
            if (totalWidth - usedWidth <labelWidth&&changeToSingleRow)
            {
                label.setLayoutParams((RelativeLayout.LayoutParams) label.getLayoutParams());
                //换行，即换列
                int nextLineBottom = currentLineBottom - currentLineTop + currentLineBottom;
                usedWidth = 0;
                currentLineTop=currentLineBottom;
                currentLineBottom=nextLineBottom;
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) label.getLayoutParams();
            // Margins are relative to the parent, so the input's own left offset is added to the
            // text width.
            layoutParams.leftMargin = input.getLeft()
                    //已用宽度
                    +usedWidth;

            if(usedWidth!=0)layoutParams.leftMargin+= ToolUtil.dp2px(3);

            // Centers the label in the current line: top 50, bottom 90 and height 20 give
            // topMargin 60.
            layoutParams.topMargin = (currentLineBottom - currentLineTop - labelHeight) / 2 + currentLineTop;
            label.setLayoutParams(layoutParams);

            // The next label starts after this one's width plus a further 3dp gap.
            usedWidth+=labelWidth;
            if(usedWidth!=0)usedWidth+= ToolUtil.dp2px(3);
        }
    }
}
