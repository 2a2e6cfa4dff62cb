/*
 * A notice row whose content text, time text and new-flag icon come from XML attributes. The
 * constructor inflates item_notice into this layout, finds the three child views, then reads the
 * NoticeItem styleable values into them. The one-argument constructor passes null attributes, so
 * both texts are set to null and the icon stays hidden.
 */
package com.eltara.courier.operative_center.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.courier.R;

public class NoticeItem extends RelativeLayout {

    public NoticeItem(Context context) {
        this(context, null);
    }

    public NoticeItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.item_notice, this);
        TextView tv_content = (TextView) findViewById(R.id.notice_content);
        TextView tv_time = (TextView) findViewById(R.id.notice_time);
        ImageView iv_isNew = (ImageView) findViewById(R.id.notice_new);



        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NoticeItem);
        String content = a.getString(R.styleable.NoticeItem_content);
        String time = a.getString(R.styleable.NoticeItem_time);
        boolean isNew = a.getBoolean(R.styleable.NoticeItem_isnew,false);

        tv_content.setText(content);
        tv_time.setText(time);

        // GONE rather than INVISIBLE, so a hidden icon takes no space in the row.
        iv_isNew.setVisibility(isNew?View.VISIBLE:View.GONE);
    }

}
