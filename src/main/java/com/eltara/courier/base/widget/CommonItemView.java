package com.eltara.courier.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;

import com.eltara.courier.base.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A row built from common_item: an optional icon, a title with an optional description, a
 * right-hand text, an accessory fixed at construction, and an optional divider along the bottom
 * edge.
 */
public class CommonItemView extends LinearLayout {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CHEVRON = 1;
    public static final int ACCESSORY_TYPE_SWITCH = 2;
    public static final int ACCESSORY_TYPE_BUTTON = 3;
    public static final int ACCESSORY_TYPE_CUSTOM = 4;

    @IntDef({VERTICAL, HORIZONTAL})
    @Retention(RetentionPolicy.SOURCE)
    @interface CommonListItemOrientation {
    }

    @IntDef({ACCESSORY_TYPE_NONE, ACCESSORY_TYPE_CHEVRON, ACCESSORY_TYPE_SWITCH, ACCESSORY_TYPE_BUTTON, ACCESSORY_TYPE_CUSTOM})
    @Retention(RetentionPolicy.SOURCE)
    @interface AccessoryType {
    }

    protected ImageView mImageView;
    protected TextView mTitleTextView;
    protected TextView mDescTextView;
    protected TextView mRightTextView;
    protected QMUIRoundButton mButton;
    protected CheckBox mSwitch;
    protected LinearLayout mTextContainer;

    private Paint mLinePaint;
    private boolean mShowDivider;

    private ViewGroup mAccessoryView;
    private int mAccessoryType;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.common_item, this, true);

        // Values resolve from the XML attributes first, then the theme attribute defStyleAttr,
        // then CommonItemViewStyle. The fallback passed to each getter below applies last.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonItemView, defStyleAttr, R.style.CommonItemViewStyle);

        @AccessoryType
        int accessoryType = a.getInt(R.styleable.CommonItemView_civ_accessory_type, ACCESSORY_TYPE_NONE);
        int titleColor = a.getColor(R.styleable.CommonItemView_civ_title_color, getResources().getColor(R.color.font_color_black));
        int descColor = a.getColor(R.styleable.CommonItemView_civ_desc_color, getResources().getColor(R.color.font_color_gray));
        int rightColor = a.getColor(R.styleable.CommonItemView_civ_right_color, getResources().getColor(R.color.font_color_gray));

        String title = a.getString(R.styleable.CommonItemView_civ_title);
        String desc = a.getString(R.styleable.CommonItemView_civ_desc);
        String right = a.getString(R.styleable.CommonItemView_civ_right);

        int titleSize = a.getDimensionPixelSize(R.styleable.CommonItemView_civ_title_size, getResources().getDimensionPixelSize(R.dimen.civ_title_size_default));
        int descSize = a.getDimensionPixelSize(R.styleable.CommonItemView_civ_desc_size, getResources().getDimensionPixelSize(R.dimen.civ_desc_size_default));
        int rightSize = a.getDimensionPixelSize(R.styleable.CommonItemView_civ_right_size, getResources().getDimensionPixelSize(R.dimen.civ_right_size_default));

        int textVerticalSpace = a.getDimensionPixelSize(R.styleable.CommonItemView_civ_text_vertical_space, getResources().getDimensionPixelSize(R.dimen.civ_vertical_space_default));

        Drawable icon = a.getDrawable(R.styleable.CommonItemView_civ_icon);
        int iconWidth = a.getDimensionPixelSize(R.styleable.CommonItemView_civ_icon_width, 0);
        int iconHeight = a.getDimensionPixelSize(R.styleable.CommonItemView_civ_icon_height, 0);
        int iconMargin = a.getDimensionPixelSize(R.styleable.CommonItemView_civ_icon_margin, 0);

        mShowDivider = a.getBoolean(R.styleable.CommonItemView_civ_show_divider, false);
        float dividerWidth = a.getDimension(R.styleable.CommonItemView_civ_divider_width, 0);
        int dividerColor = a.getColor(R.styleable.CommonItemView_civ_divider_color, Color.parseColor("#E9E9E9"));

        // Every attribute read must come before this recycle, since the TypedArray is not to be
        // used afterwards.
        a.recycle();

        mImageView = findViewById(R.id.common_item_imageView);

        mTextContainer = findViewById(R.id.common_item_text_container);

        mTitleTextView = findViewById(R.id.common_item_textView);
        mTitleTextView.setTextColor(titleColor);
        mTitleTextView.setText(title);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        mDescTextView = findViewById(R.id.common_item_desc_textView);
        mDescTextView.setTextColor(descColor);
        // This goes through setDescText so that an empty or missing description hides the view.
        setDescText(desc);
        mDescTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSize);
        LayoutParams descLp = (LayoutParams) mDescTextView.getLayoutParams();
        // The vertical gap sits on the description, so when the description is GONE the title
        // carries no extra spacing.
        descLp.topMargin = textVerticalSpace;

        mRightTextView = findViewById(R.id.common_item_right_textView);
        mRightTextView.setTextColor(rightColor);
        mRightTextView.setText(right);
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);

        mAccessoryView = findViewById(R.id.common_item_accessoryView);
        setAccessoryType(accessoryType);

        LayoutParams lp = (LayoutParams) mImageView.getLayoutParams();
        lp.leftMargin = iconMargin;
        lp.rightMargin = iconMargin;

        // A custom icon size applies only when both dimensions are given; with just one, the
        // layout's own size is kept.
        if (iconWidth != 0 && iconHeight != 0) {
            lp.width = iconWidth;
            lp.height = iconHeight;
        }

        mImageView.setLayoutParams(lp);

        setImageDrawable(icon);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(dividerColor);
        mLinePaint.setStrokeWidth(dividerWidth);

        // LinearLayout does not call onDraw by default, so without this the divider is never
        // drawn.
        setWillNotDraw(false);
    }

    public void setImageDrawable(Drawable drawable) {
        if (drawable == null) {
            mImageView.setVisibility(GONE);
        } else {
            mImageView.setImageDrawable(drawable);
            mImageView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void showDivider(boolean showDivider) {
        this.mShowDivider = showDivider;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The divider starts at the text container's left edge rather than at x = 0.
        float startX = mTextContainer.getLeft();
        // Keeps the whole stroke inside the view by centering it half its width above the bottom
        // edge. With a 2 px divider on a 100 px tall view, y is 99 and the line covers 98 to 100.
        float y = getHeight() - mLinePaint.getStrokeWidth() / 2f;
        if (mShowDivider) {
            canvas.drawLine(startX, y, getWidth(), y, mLinePaint);
        }
    }

    public CharSequence getTitle() {
        return mTitleTextView.getText();
    }

    public void setTitle(CharSequence title) {
        mTitleTextView.setText(title);
        // The text is stored before the check, so an empty title is kept and the view is hidden.
        if (TextUtils.isEmpty(title)) {
            mTitleTextView.setVisibility(GONE);
        } else {
            mTitleTextView.setVisibility(VISIBLE);
        }
    }

    public TextView getDescTextView() {
        return mDescTextView;
    }

    public CharSequence getDescText() {
        return this.mDescTextView.getText();
    }

    public void setDescTextColor(@ColorInt int color) {
        this.mDescTextView.setTextColor(color);
    }

    /**
     * Empty input only hides the view. The previous text stays, so getDescText keeps returning it.
     */
    public void setDescText(CharSequence desc) {
        if (TextUtils.isEmpty(desc)) {
            this.mDescTextView.setVisibility(GONE);
        } else {
            this.mDescTextView.setVisibility(VISIBLE);
            this.mDescTextView.setText(desc);
        }
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    public CharSequence getRightText() {
        return this.mRightTextView.getText();
    }

    public void setRightTextColor(@ColorInt int color) {
        this.mRightTextView.setTextColor(color);
    }

    public void setRightText(CharSequence right) {
        this.mRightTextView.setText(right);
        if (TextUtils.isEmpty(right)) {
            this.mRightTextView.setVisibility(GONE);
        } else {
            this.mRightTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * This is called only from init, so the accessory type is fixed once the view is built. Any
     * children from an earlier call are removed first.
     */
    private void setAccessoryType(int accessoryType) {
        mAccessoryView.removeAllViews();
        mAccessoryType = accessoryType;
        switch (accessoryType) {
            case ACCESSORY_TYPE_NONE:
                mAccessoryView.setVisibility(GONE);
                break;
            case ACCESSORY_TYPE_CHEVRON:
                ImageView accessoryImageView = getAccessoryImageView();
                accessoryImageView.setImageDrawable(getResources().getDrawable(R.drawable.civ_icon_chevron));
                mAccessoryView.addView(accessoryImageView);
                mAccessoryView.setVisibility(VISIBLE);
                break;
            case ACCESSORY_TYPE_SWITCH:
                if (mSwitch == null) {
                    mSwitch = new CheckBox(getContext());
                    // The switch is display-only: it is not clickable and is disabled, so taps go
                    // to the accessory container (see setToggleClickListener). Its state changes
                    // only through setChecked.
                    mSwitch.setButtonDrawable(getResources().getDrawable(R.drawable.civ_icon_switch));
                    mSwitch.setLayoutParams(getAccessoryLayoutParams());
                    mSwitch.setClickable(false);
                    mSwitch.setEnabled(false);
                }
                mAccessoryView.addView(mSwitch);
                mAccessoryView.setVisibility(VISIBLE);
                break;
            case ACCESSORY_TYPE_BUTTON:
                if (mButton == null) {
                    mButton = (QMUIRoundButton) View.inflate(getContext(), R.layout.common_item_button, null);
                    mButton.setLayoutParams(getAccessoryLayoutParams());
                }
                mAccessoryView.addView(mButton);
                mAccessoryView.setVisibility(VISIBLE);
                // The button starts hidden, and only setButtonText with non-empty text makes it
                // visible.
                mButton.setVisibility(GONE);
                break;
            case ACCESSORY_TYPE_CUSTOM:
                mAccessoryView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    private ViewGroup.LayoutParams getAccessoryLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private ImageView getAccessoryImageView() {
        ImageView accessoryImageView = new ImageView(getContext());
        accessoryImageView.setLayoutParams(getAccessoryLayoutParams());
        accessoryImageView.setScaleType(ImageView.ScaleType.CENTER);
        return accessoryImageView;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /**
     * mButton exists only when the item was built with the BUTTON accessory type. Call this and
     * the button setters below only on such an item.
     */
    public QMUIRoundButtonDrawable getButtonDrawable() {
        return (QMUIRoundButtonDrawable) mButton.getBackground();
    }

    public void setButtonText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            mButton.setVisibility(GONE);
        } else {
            mButton.setVisibility(VISIBLE);
            mButton.setText(text);
        }
    }

    public void setButtonClickable(boolean enabled) {
        mButton.setClickable(enabled);
        mButton.setLongClickable(enabled);
    }

    public void setButtonTextColor(int color) {
        mButton.setTextColor(color);
    }

    public void setButtonStrokeColor(int color) {
        // The stroke width is 1 dp converted to pixels for the current screen density.
        getButtonDrawable().setStroke(QMUIDisplayHelper.dp2px(getContext(), 1), color);
    }

    public ViewGroup getAccessoryContainerView() {
        return mAccessoryView;
    }

    public void addAccessoryCustomView(View v) {
        // Views are accepted only when the item was built with the CUSTOM accessory type;
        // otherwise the call does nothing.
        if (mAccessoryType == ACCESSORY_TYPE_CUSTOM) {
            mAccessoryView.addView(v);
        }
    }

    public void setChecked(boolean checked) {
        // This has no effect unless the item was built with the SWITCH accessory type.
        if (mSwitch != null) {
            mSwitch.setChecked(checked);
        }
    }

    public void setToggleClickListener(OnClickListener onClickListener) {
        // The listener goes on the container rather than the switch, because the switch itself
        // ignores clicks.
        mAccessoryView.setOnClickListener(onClickListener);
    }

}
