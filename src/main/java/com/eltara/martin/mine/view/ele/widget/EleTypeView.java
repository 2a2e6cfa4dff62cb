/*
 * Builds a vertical card from the ele_type layout. The type attribute then decides the top
 * picture's size and image, the top part's padding and the bottom label.
 */
package com.eltara.martin.mine.view.ele.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

public class EleTypeView extends LinearLayout {

    public static final int TYPE_NET_POINT = 0;
    public static final int TYPE_CAI_NIAO = 1;
    public static final int TYPE_JING_DONG = 2;

    /**
     * Holds one of the TYPE_ constants; the default 0 gives the net point style.
     */
    private int type = 0;

    @FVBId(R.id.ele_type_top_pic)
    private ImageView mTopPic;

    @FVBId(R.id.ele_type_top_part_container)
    private RelativeLayout mTopPartContainer;

    @FVBId(R.id.ele_type_text_bottom)
    private TextView mTextBottom;

    public EleTypeView(Context context) {
        this(context, null);
    }

    public EleTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the card's views directly into this LinearLayout, with no extra wrapper.
        View.inflate(context, R.layout.ele_type, this);
        LW.go(this);
        setOrientation(VERTICAL);
        setBackground(getResources().getDrawable(R.drawable.back_ele_type));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EleTypeView);
        // Reads attribute index 0; when the attribute is absent, the default 0 is kept.
        type = array.getInt(0, type);

        ViewGroup.LayoutParams params = mTopPic.getLayoutParams();
        switch (type) {
            // Net point only resizes the picture and keeps whatever image the inflated layout
            // already set.
            case TYPE_NET_POINT:
                params.width = ToolUtil.dp2px(51);
                params.height = ToolUtil.dp2px(51);
                mTopPartContainer.setPadding(0, ToolUtil.dp2px(13), 0, ToolUtil.dp2px(15));
                mTextBottom.setText("网点电子面单");
                break;
            case TYPE_CAI_NIAO:
                params.width = ToolUtil.dp2px(90);
                params.height = ToolUtil.dp2px(35);
                mTopPartContainer.setPadding(0, ToolUtil.dp2px(25), 0, ToolUtil.dp2px(19));
                mTopPic.setImageResource(R.drawable.choose_ele_type_pic_cainiao);
                mTextBottom.setText("菜鸟电子面单");
                break;
            case TYPE_JING_DONG:
                params.width = ToolUtil.dp2px(90);
                params.height = ToolUtil.dp2px(35);
                mTopPartContainer.setPadding(0, ToolUtil.dp2px(25), 0, ToolUtil.dp2px(19));
                mTopPic.setImageResource(R.drawable.ele_type_jd);
                mTextBottom.setText("京东无界电子面单");
                break;
            // An unknown value shrinks the picture to 0×0 and shows an "unknown" label.
            default:
                params.width = 0;
                params.height = 0;
                mTextBottom.setText("未知电子面单");
                break;
        }
        // Setting the edited params back applies the new width and height to the picture.
        mTopPic.setLayoutParams(params);
        array.recycle();
    }

    /**
     * Exposes the picture so callers can change it after construction.
     */
    public ImageView getTopImageView() {
        return mTopPic;
    }
}
