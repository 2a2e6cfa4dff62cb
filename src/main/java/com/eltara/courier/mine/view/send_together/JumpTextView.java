/*
 * Row of single-character TextViews that animates a moving jump. A background thread walks the
 * characters every 100 ms and posts layout changes to the handler. Each step puts the current
 * character back at the vertical centre and raises the next one to the top. openThread starts the
 * loop, and endThread stops it through the shared threadAlive flag. jumpIndex is the cursor the
 * loop advances.
 */
package com.eltara.courier.mine.view.send_together;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.util.ToggleLog;

public class JumpTextView extends LinearLayout {

    private String text;
    /**
     * Never set back to true, so once endThread has run, any later openThread loop exits at once.
     */
    private boolean threadAlive = true;
    private int jumpIndex = 0;
    private final Handler handler;

    public JumpTextView(Context context) {
        this(context, null);
    }

    public JumpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The Handler is bound to the constructing thread's looper, so the posted layout calls run
        // there.
        handler = new Handler();
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setText(String text) {
        this.text = text;
        // Old characters are removed first, so calling setText again replaces the row. Each char
        // becomes its own view: ab gives two TextViews, a and b.
        removeAllViews();
        int i = 0;
        while (i < text.length()) {
            String str = text.substring(i, i + 1);
            TextView textView = new TextView(getContext());
            textView.setText(str);
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.white));
            addView(textView);
            ++i;
        }
    }

    public void openThread() {
        new JumpCalcThread().start();
    }

    public void endThread() {
        threadAlive = false;
    }

    private class JumpCalcThread extends Thread {
        @Override
        public void run() {
            while (threadAlive) {
                try {
                    if (text == null) {
                        continue;
                    }
                    if (getChildCount() == 0) {
                        continue;
                    }
                    // getChildAt returns null past the end, for example after setText shortened
                    // the row, so the cursor wraps to 0.
                    final TextView child = (TextView) getChildAt(jumpIndex);
                    if (child == null) {
                        jumpIndex = 0;
                        continue;
                    }
                    int viewHeight = getMeasuredHeight();
                    int childHeight = child.getMeasuredHeight();
                    // Top for a centred child: a 60 px row and a 40 px child give top 10. The next
                    // child is then laid out from 0 to 40, which is 10 px higher.
                    int top = (viewHeight - childHeight) / 2;
                    final int height = childHeight;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            child.layout(child.getLeft(), top, child.getRight(), top + height);
                        }
                    });
                    jumpIndex++;
                    // Wraps by text length, which matches the child count because setText adds one
                    // view per char.
                    if (jumpIndex >= text.length()) {
                        jumpIndex = 0;
                    }
                    final TextView childNext = (TextView) getChildAt(jumpIndex);
                    if (childNext == null) {
                        continue;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            childNext.layout(childNext.getLeft(), 0, childNext.getRight(), height);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ToggleLog.d("jumpText", "error");
                    jumpIndex = 0;
                }
                // Each step takes 100 ms, so a 5-character row completes a cycle in about half a
                // second.
                SystemClock.sleep(100);
            }
        }
    }

}
