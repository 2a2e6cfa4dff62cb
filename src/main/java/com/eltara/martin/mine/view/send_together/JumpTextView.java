/*
 * Shows text as one TextView per character laid out in a row. A background loop started by
 * openThread wakes every 100 ms and posts layout calls to the handler: the current character goes
 * back to vertical centre and the next one is lifted to the top, so the raised letter walks along
 * the text. endThread clears the flag the loop checks on each pass.
 */
package com.eltara.martin.mine.view.send_together;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.R;
import com.eltara.util.ToggleLog;

public class JumpTextView extends LinearLayout {

    public JumpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public JumpTextView(Context context) {
        this(context, null);
    }

    private String text;

    /**
     * All children are rebuilt, one per character, so the child count matches text.length() for
     * the loop's wrap-around.
     */
    public void setText(String text) {
        this.text = text;
        removeAllViews();
        for(int i = 0; i<text.length(); i++) {
            String s = text.substring(i, i + 1);
            TextView textView = new TextView(getContext());
            textView.setText(s);
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.white));
            addView(textView);
        }
    }

    public void openThread() {
        JumpCalcThread jumpCalcThread = new JumpCalcThread();
        jumpCalcThread.start();
    }

    private boolean threadAlive = true;

    public void endThread() {
        threadAlive = false;
    }

    private int jumpIndex = 0;

    /**
     * The handler is bound to the looper of the thread that constructs the view, and the posted
     * layout calls run there.
     */
    private Handler handler = new Handler();

    private class JumpCalcThread extends Thread{

        @Override
        public void run() {
            while (threadAlive) {
                try{
                    if (text != null &&
                            getChildCount() != 0) {
                        // A missing child at jumpIndex restarts from 0. The continue skips the
                        // sleep, so the retry is immediate.
                        TextView child = (TextView) getChildAt(jumpIndex);
                        if (child == null){
                            jumpIndex = 0;
                            continue;
                        }
                        int measuredHeight = getMeasuredHeight();
                        int height = child.getMeasuredHeight();
                        // The top offset centres the child. For example, a 60px row and a 20px
                        // letter give top 20.
                        final int top = (measuredHeight - height) / 2;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Height and top are read on the background thread and the layout
                                // itself runs through the handler.
                                child.layout(child.getLeft(),
                                        top,
                                        child.getRight(),
                                        top+height);
                            }
                        });
                        // The index wraps by text length. With three letters it runs 0, 1, 2, 0,
                        // and so on.
                        jumpIndex++;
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
                                // The next letter keeps the current letter's height but starts at
                                // 0, so it sits raised until the next pass re-centres it.
                                childNext.layout(childNext.getLeft(), 0,
                                        childNext.getRight(), height);
                            }
                        });
                    }
                }catch(Exception e) {
                    e.printStackTrace();
                    ToggleLog.d("jumpText", "error");
                    // Any failure in a pass resets the index, and the loop carries on after the
                    // usual pause.
                    jumpIndex = 0;
                }
                // The sleep is outside the try, so every pass that does not hit a continue waits
                // 100 ms before the next step.
                SystemClock.sleep(100);
            }
        }
    }


}
