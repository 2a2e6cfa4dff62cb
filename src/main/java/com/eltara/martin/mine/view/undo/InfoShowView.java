/*
 * Vertical list of numbered text lines, for example step instructions. setInfos replaces all
 * children with one grey 14sp TextView per string.
 */
package com.eltara.martin.mine.view.undo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

/**
 * description：增加垂直间隔，操作序号
 */
public class InfoShowView extends LinearLayout {
    public InfoShowView(Context context) {
        this(context, null);
    }

    public InfoShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //设置成纵向
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * A null array keeps the current children, while an empty array clears them. For example,
     * {"a","b"} gives "1.a" and then "2.b", with a 10dp top margin on the second line only.
     */
    public void setInfos(String[] infos) {

        if (infos == null) {
            return;
        }

        removeAllViews();

        for (int i = 0; i < infos.length; i++) {
            TextView infoTv = new TextView(getContext());
            infoTv.setText(i + 1 + "." + infos[i]);
            infoTv.setTextSize(14);
            infoTv.setTextColor(getResources().getColor(R.color.grey_878787));
            //不是第一个，设置margin
            if (i != 0) {
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = ToolUtil.dp2px(10);
                addView(infoTv, layoutParams);
            } else {
                addView(infoTv);
            }
        }

    }
}
