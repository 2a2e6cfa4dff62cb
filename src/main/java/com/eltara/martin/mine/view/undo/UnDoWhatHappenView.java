/*
 * Vertical list of nine numbered lines describing what closing the account clears, built in code
 * when the view is constructed.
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
 *<pre>
 *  注销账号将会后发生的事
 *</pre>
 */

public class UnDoWhatHappenView extends LinearLayout {


    private static final String[] WHAT_HAPPEN = {"身份证以及认证信息会清空", "微信以及银行卡绑定信息会清空",
            "短信余额将会被清零", "所有的优惠券全部失效", "店铺、价格表以及电子面单信息会清空", "所有客户、粉丝关系会清空",
            "所有寄件二维码失效", "所有的收、派件订单与记录会清空", "快递100平台的其它服务也会被注销"};

    /**
     * Chains to the two-argument constructor, so views created in code and views inflated from XML
     * both get the rows.
     */
    public UnDoWhatHappenView(Context context) {
        this(context, null);
    }

    public UnDoWhatHappenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWhatHappen();
    }

    private void initWhatHappen() {
        setOrientation(VERTICAL);
        for (int i = 0; i < WHAT_HAPPEN.length; i++) {
            String content = WHAT_HAPPEN[i];
            TextView text = new TextView(getContext());
            text.setTextSize(14);
            text.setTextColor(getResources().getColor(R.color.grey_878787));
            text.setText((i + 1) + "、" + content);
            // Each line after the first gets an 8dp top margin, so spacing appears only between
            // rows.
            if (i != 0) {
                LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.topMargin = ToolUtil.dp2px(8);
                addView(text, param);
            } else {
                addView(text);
            }
        }
    }
}
