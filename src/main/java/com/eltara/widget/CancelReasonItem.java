/*
 * Builds the row in code as a horizontal LinearLayout holding a weighted text view and a check
 * icon, and draws its own separator lines in onDraw. The reason and check fields update the child
 * views at once. The line flags and margin only take effect at the next draw, which their setters
 * request. The constructor reads android:text from the layout and always leaves the row unchecked.
 */
package com.eltara.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One reason row of the cancel-order pages: the reason text on the left and a check mark on the
 * right, with optional thin lines above and below. The pages make the rows behave as a radio
 * group through setCheck / isCheck and read the chosen text with getReason. In a layout the
 * reason may be given as android:text.
 */
public class CancelReasonItem extends LinearLayout {

    private final TextView reasonView;
    private final ImageView checkView;
    private final Paint linePaint = new Paint();

    private String reason = "";
    private boolean check;
    private boolean hasTopLine;
    private boolean hasBottomLine;
    private int bottomLineMargin;

    public CancelReasonItem(Context context) {
        this(context, null);
    }

    public CancelReasonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A ViewGroup skips onDraw by default; this turns it back on so the separator lines are
        // drawn.
        setWillNotDraw(false);
        int padding = dp(15);
        setPadding(padding, dp(14), padding, dp(14));
        setBackgroundColor(Color.WHITE);
        linePaint.setColor(Color.parseColor("#E5E5E5"));

        reasonView = new TextView(context);
        reasonView.setTextColor(Color.parseColor("#333333"));
        reasonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1: the text takes all the width left after the check icon.
        addView(reasonView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        checkView = new ImageView(context);
        checkView.setImageResource(android.R.drawable.checkbox_on_background);
        addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            // Only android:text is read; the CharSequence is taken out before the TypedArray is
            // recycled.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence text = a.getText(0);
            a.recycle();
            if (text != null) {
                setReason(text.toString());
            }
        }
        // Every row starts unchecked, whatever the layout says.
        setCheck(false);
    }

    public void setReason(String reason) {
        // null becomes "", so getReason never returns null.
        this.reason = reason == null ? "" : reason;
        reasonView.setText(this.reason);
    }

    public String getReason() {
        return reason;
    }

    public void setCheck(boolean check) {
        this.check = check;
        // INVISIBLE rather than GONE keeps the icon's space, so the text does not change width
        // when the row is checked.
        checkView.setVisibility(check ? VISIBLE : INVISIBLE);
    }

    public boolean isCheck() {
        return check;
    }

    public void setHasTopLine(boolean hasTopLine) {
        this.hasTopLine = hasTopLine;
        invalidate();
    }

    public void setHasBottomLine(boolean hasBottomLine) {
        this.hasBottomLine = hasBottomLine;
        invalidate();
    }

    /** Inset of the bottom line from the left edge, in px. */
    public void setBottomLineMargin(int bottomLineMargin) {
        this.bottomLineMargin = bottomLineMargin;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Hairline thickness: half a dp but never below 1 px, so 1.5 px at density 3 and 1 px at
        // density 1.
        float line = Math.max(1f, getResources().getDisplayMetrics().density / 2f);
        if (hasTopLine) {
            canvas.drawRect(0, 0, getWidth(), line, linePaint);
        }
        if (hasBottomLine) {
            // Drawn inside the row's bottom edge; bottomLineMargin moves only its left end.
            canvas.drawRect(bottomLineMargin, getHeight() - line, getWidth(), getHeight(), linePaint);
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 15 dp at density 2.75 gives 41.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
