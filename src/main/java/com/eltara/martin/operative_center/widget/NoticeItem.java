/*
 * Compound notice row that inflates item_notice into itself and fills its content text, time text
 * and new-badge from XML attributes declared in the NoticeItem styleable.
 */
package com.eltara.martin.operative_center.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.courier.R;

/**
 * 运营中心，简洁模式中显示的通知
 */
public class NoticeItem extends RelativeLayout {
    public NoticeItem(Context context) {
        this(context, null);
    }

    public NoticeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_notice, this);
        TextView content = (TextView) findViewById(R.id.notice_content);
        TextView time = (TextView) findViewById(R.id.notice_time);
        ImageView isNew = (ImageView) findViewById(R.id.notice_new);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NoticeItem);
        String contentStr = a.getString(0);
        String timeStr = a.getString(2);
        // Attributes are read by index: 0 is the content, 2 is the time and 1 is the badge flag.
        // When the view is built in code, attrs is null, so both texts are null and the badge
        // stays hidden.
        Boolean isNewBoolean = a.getBoolean(1, false);
        content.setText(contentStr);
        time.setText(timeStr);
        isNew.setVisibility(isNewBoolean ? VISIBLE : GONE);
    }
}
