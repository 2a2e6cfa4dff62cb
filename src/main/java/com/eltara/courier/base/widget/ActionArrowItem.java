/*
 * Builds a settings row entirely in code, as a horizontal LinearLayout with four children in a
 * fixed order. The children are a title, an icon strip weighted to fill the free width with its
 * icons pushed to the end, a grey value text, and an arrow glyph. Callers change the row through
 * setters that reach straight into those child views, and setItemContent and setRightText write
 * the same view. setRightIconUrls rebuilds the icon views on each call and loads them with Glide.
 */
package com.eltara.courier.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A settings row: title on the left, then (right-aligned) optional small icons, the content text
 * and an arrow "›" telling the row opens something.
 */
public class ActionArrowItem extends LinearLayout {

    private final TextView titleView;
    private final LinearLayout iconsLayout;
    private final TextView rightTextView;
    private final TextView arrowView;

    public ActionArrowItem(Context context) {
        this(context, null);
    }

    public ActionArrowItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionArrowItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(15);
        setPadding(pad, dp(12), pad, dp(12));
        setMinimumHeight(dp(48));

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (attrs != null) {
            // Reads android:text straight from the XML attribute set as its raw string value,
            // without resolving it through a TypedArray. When the attribute is absent, the title
            // starts empty.
            CharSequence title = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            if (title != null) titleView.setText(title);
        }
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        iconsLayout = new LinearLayout(context);
        iconsLayout.setOrientation(HORIZONTAL);
        iconsLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 makes this strip take all the width left over by the title, value
        // and arrow. That pushes the value and arrow to the row's end, even with no icons.
        addView(iconsLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        rightTextView = new TextView(context);
        rightTextView.setTextColor(Color.parseColor("#999999"));
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.leftMargin = dp(6);
        addView(rightTextView, rightParams);

        arrowView = new TextView(context);
        arrowView.setText("›");
        arrowView.setTextColor(Color.parseColor("#BBBBBB"));
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(6);
        addView(arrowView, arrowParams);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel by adding 0.5 before truncating; for example, 15 dp at
        // density 2.75 is 41.25 and becomes 41.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setItemTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setItemTitleFakeBold(boolean bold) {
        titleView.getPaint().setFakeBoldText(bold);
        // Sets both the paint's fake-bold flag and the bold typeface, and clears both when bold is
        // false. invalidate then redraws the title with the changed paint.
        titleView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        titleView.invalidate();
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
    }

    /** Same as {@link #setRightText}: the value shown at the right. */
    public void setItemContent(CharSequence content) {
        setRightText(content);
    }

    public CharSequence getRightText() {
        return rightTextView.getText();
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    public int getRightTextColor() {
        // Returns the colour for the view's current drawable state, which can differ from a plain
        // colour passed to setRightTextColor when a state list was set.
        return rightTextView.getCurrentTextColor();
    }

    public void hideRightArrow() {
        // GONE removes the arrow from layout, so the value text moves up to the row's end.
        arrowView.setVisibility(View.GONE);
    }

    public void showRightArrow() {
        arrowView.setVisibility(View.VISIBLE);
    }

    /** Small round-cornered icons (e.g. company logos) shown before the content text. */
    public void setRightIconUrls(List<String> urls) {
        // Old icons are removed first, so each call replaces the whole set; a null or empty list
        // leaves the strip empty.
        iconsLayout.removeAllViews();
        if (urls == null) return;
        int size = dp(20);
        for (String url : urls) {
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = dp(4);
            iconsLayout.addView(icon, params);
            // Glide loads each URL asynchronously into its own 20x20 dp view, with a 4 dp gap
            // before it. Icons appear in list order.
            Glide.with(icon).load(url).into(icon);
        }
    }
}
