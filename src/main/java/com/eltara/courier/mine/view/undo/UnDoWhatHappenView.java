/*
 * Builds a vertical list of numbered grey 14sp text lines, one per WHAT_HAPPEN entry, from either
 * constructor, with no layout XML for the items.
 */
package com.eltara.courier.mine.view.undo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

public class UnDoWhatHappenView extends LinearLayout {

    /**
     * Array order sets the numbering, and each added entry becomes one more line.
     */
    private static final String[] WHAT_HAPPEN = {
            "身份证以及认证信息会清空",
            "微信以及银行卡绑定信息会清空",
            "短信余额将会被清零",
            "所有的优惠券全部失效",
            "店铺、价格表以及电子面单信息会清空",
            "所有客户、粉丝关系会清空",
            "所有寄件二维码失效",
            "所有的收、派件订单与记录会清空",
            "快递100平台的其它服务也会被注销"
    };

    public UnDoWhatHappenView(Context context) {
        this(context,null);
    }

    public UnDoWhatHappenView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initWhatHappen();
    }

    private void initWhatHappen() {
        setOrientation(VERTICAL);

        for (int i = 0;i < WHAT_HAPPEN.length;i++){
            String happen = WHAT_HAPPEN[i];
            TextView tv = new TextView(getContext());
            tv.setTextSize(14);
            tv.setTextColor(getResources().getColor(R.color.grey_878787));
            // Numbering is index plus one, so entry 0 shows as "1、" followed by its text.
            tv.setText((i + 1)+"、"+happen);

            // Only lines after the first get an 8dp top margin, so the list has no gap above its
            // first line.
            if (i != 0){
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                params.topMargin = ToolUtil.dp2px(8);

                addView(tv,params);
            }else {
                addView(tv);
            }
        }


    }
}
