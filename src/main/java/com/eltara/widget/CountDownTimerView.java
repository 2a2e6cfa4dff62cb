package com.eltara.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * TextView counting down a time span as mm:ss (hh:mm:ss above an hour). The alarm image given to
 * {@link #setAlarm(ImageView)} is shown while counting and hidden when the time is up; the
 * listener gets every second and the end.
 */
public class CountDownTimerView extends AppCompatTextView {

    public interface TimerListener {
        void onTick(long second);

        void onFinish();
    }

    private long timeMillis;
    private CountDownTimer timer;
    private ImageView alarm;
    private TimerListener timerListener;

    public CountDownTimerView(Context context) {
        super(context);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The span to count down, in milliseconds. */
    public void setTime(long millis) {
        this.timeMillis = Math.max(0L, millis);
        setText(format(timeMillis));
    }

    public void setAlarm(ImageView alarm) {
        this.alarm = alarm;
        if (alarm != null) alarm.setVisibility(timer != null ? VISIBLE : alarm.getVisibility());
    }

    public void setOnTimerListener(TimerListener listener) {
        this.timerListener = listener;
    }

    public void startCountDown() {
        stopCountDown();
        if (timeMillis <= 0L) {
            finish();
            return;
        }
        if (alarm != null) alarm.setVisibility(VISIBLE);
        timer = new CountDownTimer(timeMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeMillis = millisUntilFinished;
                setText(format(millisUntilFinished));
                if (timerListener != null) timerListener.onTick(millisUntilFinished / 1000L);
            }

            @Override
            public void onFinish() {
                timer = null;
                timeMillis = 0L;
                finish();
            }
        };
        timer.start();
    }

    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void finish() {
        setText(format(0L));
        if (alarm != null) alarm.setVisibility(GONE);
        if (timerListener != null) timerListener.onFinish();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCountDown();
        super.onDetachedFromWindow();
    }

    private static String format(long millis) {
        long total = (millis + 999L) / 1000L;
        long h = total / 3600L;
        long m = (total % 3600L) / 60L;
        long s = total % 60L;
        return h > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }
}
