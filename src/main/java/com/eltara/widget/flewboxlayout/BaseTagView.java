/*
 * Renders one selectable tag as a FrameLayout wrapping a single TextView, holding the data item it
 * stands for and the drawable and colour pairs for its default and selected looks. Callers set
 * those pairs first, then change state with setItemSelected or the toggle
 * selectItemChangeColorState; both read and write the same mIsTagSelected flag. A click enters
 * onClick, which lazily builds one AndroidAopJoinPoint per view and passes it the View argument.
 * The join point calls back through the InvokeMethod adapter into the click body, which forwards
 * the item to the registered listener.
 */
package com.eltara.widget.flewboxlayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

/**
 * 流式布局中的标签View
 */
public class BaseTagView<T> extends FrameLayout implements View.OnClickListener {
    /**
     * Receives the item on each click; while null, clicks do nothing.
     */
    public TagClickedListener<T> mListener;

    private T itemObject;
    private TextView tvTag;

    /**
     * Keeps the background and text colour in step, since both selection methods read or write it.
     */
    private boolean mIsTagSelected;

    //多选
    public static final int TYPE_MULTI_SELECT = 0;
    //单选
    public static final int TYPE_SINGLE_SELECT = 1;

    /**
     * Drawable ids and colour ints all stay 0 until their setters run, so selecting before
     * setItemSelectBgDrawable passes 0 to setBackgroundResource, which clears the background.
     */
    private int itemDefaultBackground;
    private int itemSelectBackground;
    private int itemDefaultTextColor;
    private int itemSelectTextColor;
    private int maxSelectionCount;

    //选择类型：单选或多选
    private final int selectType;
    //是否显示自定义效果
    private boolean mIsShowCustomEffect;

    /**
     * Built on the first click and reused afterwards; volatile so the double-checked creation in
     * onClick publishes a fully configured join point.
     */
    private volatile AndroidAopJoinPoint onClick$$e2048f13756036471784a6eef05b5640$$AndroidAOPField;

    public BaseTagView(Context context) {
        this(context, null);
    }

    public BaseTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectType = TYPE_MULTI_SELECT;
        mIsShowCustomEffect = false;
        init();
    }

    private void init() {
        // A subclass may supply its own TextView by overriding customTextView; the size and
        // centring below are then applied over its settings.
        if (customTextView() != null) {
            tvTag = customTextView();
        } else {
            tvTag = new TextView(getContext());
        }
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTag.setGravity(Gravity.CENTER);
        addView(tvTag);
        // Registering on the frame makes taps anywhere in the tag reach onClick.
        setOnClickListener(this);
    }

    public void setItem(T item) {
        this.itemObject = item;
    }

    public T getItem() {
        return itemObject;
    }

    public void setTagClickedListener(TagClickedListener<T> listener) {
        mListener = listener;
    }

    @AopKeep
    public final void onClick$$e2048f13756036471784a6eef05b5640$$AndroidAOP(View v) {
        if (mListener == null) {
            return;
        }
        // Passes the stored item, which is null if setItem was never called.
        mListener.onTagClicked(itemObject);
    }

    /**
     * 每个Item的选中的时候的颜色变化
     */
    public void selectItemChangeColorState() {
        // Flips the look each call, e.g. two calls on a fresh tag end back in the default look.
        if (mIsTagSelected) {
            setBackgroundResource(itemDefaultBackground);
            tvTag.setTextColor(itemDefaultTextColor);
            mIsTagSelected = false;
        } else {
            setBackgroundResource(itemSelectBackground);
            tvTag.setTextColor(itemSelectTextColor);
            mIsTagSelected = true;
        }
    }

    public boolean getIsItemSelected() {
        return mIsTagSelected;
    }

    public void setTagContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvTag.setText(content);
        } else {
            // Empty or null content shows a fixed placeholder label instead of blank text.
            tvTag.setText("未知数据");
        }
    }

    /**
     * Unlike the toggle, this sets the state outright, so calling it twice with true leaves the
     * tag selected.
     */
    public void setItemSelected(boolean itemSelected) {
        this.mIsTagSelected = itemSelected;

        if (itemSelected) {
            setBackgroundResource(itemSelectBackground);
            tvTag.setTextColor(itemSelectTextColor);
        } else {
            setBackgroundResource(itemDefaultBackground);
            tvTag.setTextColor(itemDefaultTextColor);
        }
    }

    //设置每个条目默认下的Bg色
    public void setItemDefaultBgDrawable(@DrawableRes int defaultDrawable) {
        itemDefaultBackground = defaultDrawable;
        // Applied at once because a new tag starts unselected; the select drawable only shows on
        // the next selection.
        setBackgroundResource(itemDefaultBackground);
    }

    public void setItemSelectBgDrawable(@DrawableRes int selectDrawable) {
        itemSelectBackground = selectDrawable;
    }

    public void setItemDefaultTextColor(int itemDefaultTextColor) {
        this.itemDefaultTextColor = itemDefaultTextColor;
        tvTag.setTextColor(itemDefaultTextColor);
    }

    public void setItemSelectTextColor(int itemSelectTextColor) {
        this.itemSelectTextColor = itemSelectTextColor;
    }

    public void setIsShowCustomEffect(boolean isShowCustomEffect) {
        mIsShowCustomEffect = isShowCustomEffect;
    }

    public boolean getIsShowCustomEffect() {
        return mIsShowCustomEffect;
    }

    public interface TagClickedListener<T> {
        void onTagClicked(T item);
    }

    public TextView getTvTag() {
        return tvTag;
    }

    /**
     * Hook for subclasses; returning null means init creates a plain TextView.
     */
    protected TextView customTextView() {
        return null;
    }

    // Click handling is routed through the AOP join point, which invokes the method above
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Double-checked locking on this view: only the first click builds the join point.
            if (onClick$$e2048f13756036471784a6eef05b5640$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$e2048f13756036471784a6eef05b5640$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_flewboxlayout_BaseTagView$Invoked74c91e21eec0889a713166e56dcc44d",
                                BaseTagView.class, "onClick", "onClick$$e2048f13756036471784a6eef05b5640$$AndroidAOP",
                                false, this);
                        // Binds the join point to the click-matching aspect named here, with one
                        // View parameter called v and a void return.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        // This adapter instance is how the join point reaches the click body.
                        point.setInvokeMethod(new BaseTagView$Invoked74c91e21eec0889a713166e56dcc44d(), false);
                        onClick$$e2048f13756036471784a6eef05b5640$$AndroidAOPField = point;
                    }
                }
            }
            // Runs the matched aspect around the click body with v as the sole argument.
            onClick$$e2048f13756036471784a6eef05b5640$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            // Lets checked throwables leave a method that declares none, without wrapping them.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (E) thrown;
    }
}
