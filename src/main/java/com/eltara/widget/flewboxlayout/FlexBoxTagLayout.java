/*
 * Extends FlexboxLayout into a tag container whose per-item look and selection behaviour are read
 * once from XML attributes and kept in fields. Every constructor routes through initData, so each
 * field holds either the XML value or its default before any setter runs. The getters and setters
 * only read and write these fields. setAdapter hands the layout to a FlexBoxTagAdapter, asks it to
 * add its tags, and keeps the adapter so getAdapter can return it.
 */
package com.eltara.widget.flewboxlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;
import com.eltara.courier.R;

public class FlexBoxTagLayout extends FlexboxLayout {

    /**
     * 多选
     */
    public static final int TYPE_MULTI_SELECT = 0;
    /**
     * 单选
     */
    public static final int TYPE_SINGLE_SELECT = 1;

    private static final String TAG = "FlexBoxTagLayout";
    /**
     * 默认背景
     */
    private int itemDefaultBackground;
    /**
     * 被选中的背景
     */
    private int itemSelectBackground;
    /**
     * 默认文字颜色
     */
    private int itemDefaultTextColor;
    /**
     * 被选中的文字颜色
     */
    private int itemSelectTextColor;

    /**
     * 子view上下左右的外间距
     */
    private float itemMarginTop;
    private float itemMarginBottom;
    private float itemMarginLeft;
    private float itemMarginRight;
    /**
     * 子view内间距
     */
    private float itemPaddingTop;
    private float itemPaddingBottom;
    private float itemPaddingLeft;
    private float itemPaddingRight;
    /**
     * 子view允许的最小宽高
     */
    private float itemMinWidth;
    private float itemMinHeight;

    /**
     * 子view宽高
     */
    private int itemWidth;
    /**
     * Like itemWidth, this is a whole-pixel value or a LayoutParams size constant, so a negative
     * value here is a size mode, not a length.
     */
    private int itemHeight;
    /**
     * 默认文字大小
     */
    private float itemTextSize;
    /**
     * 控件的模式
     * {@link FlexBoxTagLayout#TYPE_MULTI_SELECT} 多选模式
     * {@link FlexBoxTagLayout#TYPE_SINGLE_SELECT} 单选模式
     */
    private int selectType = 0;
    /**
     * 当控件为单选模式时，是否可以点击选中的item取消选中
     */
    private boolean singleCancelSelectedEnable = false;
    /**
     * 最大可选择的项目数量
     */
    private int maxSelectionCount;
    /**
     * 是否显示选中状态
     */
    private boolean mIsShowSelectedState = true;
    /**
     * 子View是否可以点击
     */
    private boolean mTagClickable = true;
    /**
     * Stays null until setAdapter receives a non-null adapter.
     */
    private FlexBoxTagAdapter mAdapter = null;


    /**
     * Inflation constructor; like the others it ends in initData, so attribute values are in place
     * before anything else reads the fields.
     */
    public FlexBoxTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }

    public FlexBoxTagLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context, attrs);
    }

    /**
     * Passes a null AttributeSet, so no XML attributes are read and the defaults given in initData
     * apply unless the theme supplies values.
     */
    public FlexBoxTagLayout(Context context) {
        this(context, null);
    }

    private void initData(Context context, AttributeSet attributeSet) {
        // Values are looked up by position in the R.styleable.FlexBoxTagLayout array, so each
        // numeric index must stay in step with the attribute order declared there; a mismatch
        // silently assigns a value to the wrong field.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.FlexBoxTagLayout);

        mTagClickable = a.getBoolean(21, true);

        mIsShowSelectedState = a.getBoolean(19, true);

        // getResourceId yields 0 when the attribute is absent, and getColor yields 0, which as a
        // colour integer is fully transparent.
        itemDefaultBackground = a.getResourceId(0, 0);
        itemSelectBackground = a.getResourceId(16, 0);
        itemDefaultTextColor = a.getColor(1, 0);
        itemSelectTextColor = a.getColor(17, 0);

        // Margins, paddings and minimum sizes come from getDimension, already converted to pixels
        // as floats, and are 0 when absent.
        itemMarginTop = a.getDimension(6, 0);
        itemMarginBottom = a.getDimension(3, 0);
        itemMarginLeft = a.getDimension(4, 0);
        itemMarginRight = a.getDimension(5, 0);

        itemPaddingTop = a.getDimension(12, 0);
        itemPaddingBottom = a.getDimension(9, 0);
        itemPaddingLeft = a.getDimension(10, 0);
        itemPaddingRight = a.getDimension(11, 0);

        itemMinWidth = a.getDimension(8, 0);
        itemMinHeight = a.getDimension(7, 0);

        // getDimensionPixelSize rounds to whole pixels; without the attribute the field holds
        // ViewGroup.LayoutParams.WRAP_CONTENT (-2).
        itemWidth = a.getDimensionPixelSize(14, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemHeight = a.getDimensionPixelSize(2, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The default is 14sp converted by sp2px, so the fraction is dropped before it is stored
        // as a float; for example, 38.5 px becomes 38.
        itemTextSize = a.getDimension(13, sp2px(context, 14));

        // The XML default is TYPE_SINGLE_SELECT, and because every constructor calls initData it
        // always replaces the field initializer of 0.
        selectType = a.getInt(18, TYPE_SINGLE_SELECT);
        singleCancelSelectedEnable = a.getBoolean(20, false);

        // This is -1 when absent; the value is stored here and exposed through
        // getMaxSelectionCount.
        maxSelectionCount = a.getInt(15, -1);

        // Recycled only after every value has been copied into fields, because a TypedArray must
        // not be read once recycled.
        a.recycle();
    }

    public int getItemDefaultBgDrawable() {
        return itemDefaultBackground;
    }

    /**
     * Setters such as this one only assign the field; nothing in this class re-applies the value
     * to tags already added.
     */
    public void setItemDefaultBgDrawable(int drawable) {
        itemDefaultBackground = drawable;
    }

    public int getItemSelectBgDrawable() {
        return itemSelectBackground;
    }

    public void setItemSelectBgDrawable(int drawable) {
        itemSelectBackground = drawable;
    }

    public int getItemDefaultTextColor() {
        return itemDefaultTextColor;
    }

    public void setItemDefaultTextColor(int textColor) {
        itemDefaultTextColor = textColor;
    }

    public int getItemSelectTextColor() {
        return itemSelectTextColor;
    }

    public void setItemSelectTextColor(int textColor) {
        itemSelectTextColor = textColor;
    }

    public float getItemMarginTop() {
        return itemMarginTop;
    }

    public void setItemMarginTop(float margin) {
        itemMarginTop = margin;
    }

    public float getItemMarginBottom() {
        return itemMarginBottom;
    }

    public void setItemMarginBottom(float margin) {
        itemMarginBottom = margin;
    }

    public float getItemMarginLeft() {
        return itemMarginLeft;
    }

    public void setItemMarginLeft(float margin) {
        itemMarginLeft = margin;
    }

    public float getItemMarginRight() {
        return itemMarginRight;
    }

    public void setItemMarginRight(float margin) {
        itemMarginRight = margin;
    }

    public float getItemPaddingTop() {
        return itemPaddingTop;
    }

    public void setItemPaddingTop(float padding) {
        itemPaddingTop = padding;
    }

    public float getItemPaddingBottom() {
        return itemPaddingBottom;
    }

    public void setItemPaddingBottom(float padding) {
        itemPaddingBottom = padding;
    }

    public float getItemPaddingLeft() {
        return itemPaddingLeft;
    }

    public void setItemPaddingLeft(float padding) {
        itemPaddingLeft = padding;
    }

    public float getItemPaddingRight() {
        return itemPaddingRight;
    }

    public void setItemPaddingRight(float padding) {
        itemPaddingRight = padding;
    }

    public float getItemMinWidth() {
        return itemMinWidth;
    }

    public void setItemMinWidth(float minWidth) {
        itemMinWidth = minWidth;
    }

    public float getItemMinHeight() {
        return itemMinHeight;
    }

    public void setItemMinHeight(float minHeight) {
        itemMinHeight = minHeight;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int width) {
        itemWidth = width;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int height) {
        itemHeight = height;
    }

    public float getItemTextSize() {
        return itemTextSize;
    }

    public void setItemTextSize(float textSize) {
        itemTextSize = textSize;
    }

    public int getSelectType() {
        return selectType;
    }

    /**
     * Any int is stored; no check here limits it to TYPE_MULTI_SELECT or TYPE_SINGLE_SELECT.
     */
    public void setSelectType(int type) {
        selectType = type;
    }

    public boolean getSingleCancelSelectedEnable() {
        return singleCancelSelectedEnable;
    }

    public void setSingleCancelSelectedEnable(boolean enable) {
        singleCancelSelectedEnable = enable;
    }

    public int getMaxSelectionCount() {
        return maxSelectionCount;
    }

    public void setMaxSelectionCount(int maxSelectCount) {
        maxSelectionCount = maxSelectCount;
    }

    public boolean getIsShowSelectedState() {
        return mIsShowSelectedState;
    }

    public void setIsShowSelectedState(boolean isShowSelectedState) {
        mIsShowSelectedState = isShowSelectedState;
    }

    public boolean getTagClickable() {
        return mTagClickable;
    }

    public void setTagClickable(boolean clickable) {
        mTagClickable = clickable;
    }

    /**
     * 设置adapter，初始化子view
     *
     * @param adapter FlexBoxTagAdapter
     */
    public void setAdapter(FlexBoxTagAdapter adapter) {
        // A null adapter just clears all child views.
        if (adapter == null) {
            removeAllViews();
        } else {
            // bindView receives this layout before addTags runs, and mAdapter is assigned only
            // after both return, so if either throws, getAdapter still returns the previous
            // adapter.
            adapter.bindView(this);
            adapter.addTags();
            mAdapter = adapter;
        }
    }

    public FlexBoxTagAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * sp 转 px
     *
     * @param context 上下文
     * @param spVal   sp
     * @return px
     */
    private int sp2px(Context context, float spVal) {
        // Converts sp to pixels using the current display metrics; the int cast drops the fraction
        // rather than rounding.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, context.getResources().getDisplayMetrics()));
    }

}
