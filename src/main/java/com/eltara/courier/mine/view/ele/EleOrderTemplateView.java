/*
 * Shows one electronic waybill template as a card: a small or big type label with its printer
 * hint, a name, a size, a with/without logo note, a preview image and an edit area. A layout
 * attribute picks the type at inflation, and callers fill in the rest through the setters. Taps on
 * the preview and on the edit area first enter onClick. That method routes them through a lazily
 * built AndroidAOP join point, whose Invoke class calls the id dispatch in
 * onClick$$84830e397668ffbebf69fee22418d3c0$$AndroidAOP. That dispatch then reports the tap to a
 * Dedicate callback.
 */
package com.eltara.courier.mine.view.ele;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

/**
 * 电子面单模板
 */
public class EleOrderTemplateView extends FrameLayout implements View.OnClickListener {
    /**
     * These are the values of the styleable attribute read at index 0: 0 selects the small-sheet
     * texts and 1 the big-sheet texts.
     */
    private static final int TYPE_SMALL = 0;
    private static final int TYPE_BIG = 1;
    /**
     * 小面单还是大面单
     */
    @FVBId(R.id.view_ele_order_template_big_or_small)
    private TextView mBigOrSmall;
    @FVBId(R.id.view_ele_order_template_fit)
    private TextView mFit;
    @Click
    @FVBId(R.id.view_ele_order_template_preview)
    private ImageView mPreview;
    //电子面单模板名
    @FVBId(R.id.view_ele_order_template_name)
    private TextView mName;
    //面单尺寸
    @FVBId(R.id.view_ele_order_template_size)
    private TextView mSize;
    //带/不带logo
    @FVBId(R.id.view_ele_order_template_if_logo)
    private TextView mIfLogo;
    //编辑区域
    @Click
    @FVBId(R.id.view_ele_order_template_edit)
    private LinearLayout mEditPart;
    /**
     * Receives edit and preview taps; while it is null, taps are dropped.
     */
    private Dedicate dedicate;
    // 点击切面的连接点，首次点击时创建
    private volatile AndroidAopJoinPoint onClickJoinPoint;

    /**
     * This constructor leaves the layout uninflated and every view field null, which setType,
     * setName, setIfLogo and setSize all dereference.
     */
    public EleOrderTemplateView(Context context) {
        super(context);
    }

    public EleOrderTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The card must be inflated into this frame before the findViewById lookups below can find
        // its children.
        inflate(context, R.layout.view_ele_order_template, this);
        LW.go(this);

        mBigOrSmall = findViewById(R.id.view_ele_order_template_big_or_small);
        mFit = findViewById(R.id.view_ele_order_template_fit);
        mPreview = findViewById(R.id.view_ele_order_template_preview);
        // This view listens to both the preview and the edit area, so the click dispatch has to
        // tell them apart by id.
        mPreview.setOnClickListener(this);
        mName = findViewById(R.id.view_ele_order_template_name);
        mSize = findViewById(R.id.view_ele_order_template_size);
        mIfLogo = findViewById(R.id.view_ele_order_template_if_logo);
        mEditPart = findViewById(R.id.view_ele_order_template_edit);
        mEditPart.setOnClickListener(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EleOrderTemplateView);
        // A missing attribute yields -1, which setType ignores, so the layout's own texts stay; a
        // value of 1 shows the big-sheet label and the cloud printer hint.
        setType(ta.getInt(0, -1));
        ta.recycle();
    }

    public void setType(int type) {
        // Every value other than 0 and 1 returns with no change.
        if (type != TYPE_SMALL && type != TYPE_BIG) {
            return;
        }

        if (type == TYPE_SMALL) {
            mBigOrSmall.setText("小面单");
            mFit.setText("适用于便携打印机");
        } else {
            mBigOrSmall.setText("大面单");
            mFit.setText("适用于云打印机");
        }
    }

    public void setName(String name) {
        mName.setText(name);
    }

    public void setIfLogo(boolean ifLogo) {
        // True gives （带logo） and false gives （不带logo）.
        mIfLogo.setText(new StringBuilder().append("（").append(ifLogo ? "带" : "不带").append("logo）").toString());
    }

    public void setSize(String size) {
        mSize.setText(size);
    }

    @AopKeep
    public final void onClick$$84830e397668ffbebf69fee22418d3c0$$AndroidAOP(View v) {
        // The edit area calls onEditClick and the preview calls onPicClick; any other id, or a
        // null dedicate, does nothing.
        int id = v.getId();
        if (id == R.id.view_ele_order_template_edit) {
            if (dedicate != null) {
                dedicate.onEditClick();
            }
        } else if (id == R.id.view_ele_order_template_preview) {
            if (dedicate != null) {
                dedicate.onPicClick();
            }
        }
    }

    public void setDedicate(Dedicate dedicate) {
        this.dedicate = dedicate;
    }

    public ImageView getPreview() {
        return mPreview;
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Double-checked creation: the volatile field lets later clicks skip the lock, and the
            // lock stops two first clicks from both building a join point.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_ele_EleOrderTemplateView$Invoke2f2a97d45df883a35f7fba965a1d279a",
                                EleOrderTemplateView.class, "onClick",
                                "onClick$$84830e397668ffbebf69fee22418d3c0$$AndroidAOP", false, this);
                        // The matched cut, the single View parameter v and the void return must
                        // stay in step with the body's signature and the argument array passed
                        // below.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new EleOrderTemplateView$Invoke2f2a97d45df883a35f7fba965a1d279a(), false);
                        // The field is assigned only after the point is fully configured, so a
                        // click never sees it half built.
                        onClickJoinPoint = point;
                    }
                }
            }
            // Passes the clicked view as the only argument; the join point, not this method, leads
            // on to the body.
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            // Any Throwable from the join point propagates unchanged and unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws its argument as itself: the cast to T is unchecked under erasure, so checked
     * exceptions pass through without a throws clause, and the RuntimeException return type just
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface Dedicate {
        void onEditClick();

        void onPicClick();
    }
}
