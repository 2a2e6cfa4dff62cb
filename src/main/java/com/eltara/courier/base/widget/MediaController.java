/*
 * A playback control bar. It inflates a play button, a time label and a MediaProgressView, and
 * drives them from a MediaPlayerControl set through setMediaPlayer. The host reports player state
 * through onStart, onPause, onError and onComplete; these swap the button icon and start or stop a
 * ticker that refreshes progress and remaining time about every 100 ms. A click on the play button
 * toggles between pause and start; it is routed through an AndroidAOP join point, which calls the
 * real handler. Detaching removes the ticker, so it stops reposting itself.
 */
package com.eltara.courier.base.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.base.R;

import java.util.Locale;

/**
 * 音视频播放基本控制栏
 */

public class MediaController extends LinearLayout {

    private ImageButton mPlayButton;
    private TextView mTimeView;
    private MediaProgressView mMediaProgressView;

    /**
     * May be null. The click body, onTimeChanged and displayPosition check for null, so the bar
     * can be shown before a player is set.
     */
    private MediaPlayerControl mPlayer;
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            onTimeChanged();

            // Aligns each tick to the next multiple of 100 ms of uptime: at uptime 12345 ms, next
            // is 55, so the tick lands at 12400.
            long next = 100 - (SystemClock.uptimeMillis() % 100);
            // Reposts itself until removeCallbacks runs in onPause, onError, onComplete, onStart
            // or onDetachedFromWindow.
            postDelayed(mTicker, next);
        }
    };

    public MediaController(Context context) {
        super(context);
        init();
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflates into this layout so the findViewById calls below find the children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_media_controller, this);

        mPlayButton = (ImageButton) findViewById(R.id.btn_play);
        mTimeView = (TextView) findViewById(R.id.tv_time);
        mMediaProgressView = (MediaProgressView) findViewById(R.id.progress_bar);

        mPlayButton.setImageResource(R.drawable.ic_mc_play);
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            // Built on the first click and reused afterwards; volatile so the double-checked
            // creation below publishes a fully built join point.
            private volatile AndroidAopJoinPoint onClick$$4223fa51c74b1caec203fe4c85be006f$$AndroidAOPField;

            @AopKeep
            public final void onClick$$4223fa51c74b1caec203fe4c85be006f$$AndroidAOP(View v) {
                // Without a player the click does nothing; otherwise it toggles based on whether
                // the player is playing right now.
                if (mPlayer == null) return;
                if (mPlayer.isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }

            @Override
            @AopKeep
            public void onClick(View v) {
                try {
                    // The click is routed through the MatchOnClick aspect; the join point is created once
                    if (onClick$$4223fa51c74b1caec203fe4c85be006f$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$4223fa51c74b1caec203fe4c85be006f$$AndroidAOPField == null) {
                                // Describes the click to the AndroidAOP runtime: the invoker class
                                // name, the intercepted and real method names, and this listener
                                // as the target.
                                AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(
                                        "com_eltara_courier_base_widget_MediaController$1$Invoke3d0414be22fa5495b377a82aa5b1fdd2",
                                        getClass(), "onClick",
                                        "onClick$$4223fa51c74b1caec203fe4c85be006f$$AndroidAOP", false, this);
                                joinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                joinPoint.setArgClasses(new Class[]{View.class});
                                joinPoint.setParamNames(new String[]{"v"});
                                joinPoint.setReturnClass(void.class);
                                // This InvokeMethod instance is what calls the real click body by
                                // reflection.
                                joinPoint.setInvokeMethod(
                                        new MediaController$1$Invoke3d0414be22fa5495b377a82aa5b1fdd2(), false);
                                onClick$$4223fa51c74b1caec203fe4c85be006f$$AndroidAOPField = joinPoint;
                            }
                        }
                    }
                    onClick$$4223fa51c74b1caec203fe4c85be006f$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable t) {
                    // rethrow$ casts the Throwable to its unchecked type parameter, so checked
                    // exceptions leave onClick unwrapped; its return value is never reached.
                    throw rethrow$(t);
                }
            }

            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });

        // Shows 00:00 and an empty bar before any player is attached.
        displayPosition(0);
    }

    private void start() {
        // mPlayer is non-null here, because the only caller is the click body and it checks for
        // null first; canStart and canPause gate the calls.
        if (mPlayer.canStart()) {
            mPlayer.start();
        }
    }

    private void pause() {
        if (mPlayer.canPause()) {
            mPlayer.pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        removeCallbacks(mTicker);
    }

    private void onTimeChanged() {
        long position = mPlayer != null ? mPlayer.getCurrentPosition() : 0;
        displayPosition(position);
    }

    private void displayPosition(long position) {
        long duration = mPlayer != null ? mPlayer.getDuration() : 0;
        // A zero duration would make the ratio NaN or infinite, so progress is pinned to 0.
        if (duration == 0) {
            mMediaProgressView.setProgress(0);
        } else {
            mMediaProgressView.setProgress((float) position / duration);
        }

        // Shows the remaining time, rounded up to whole seconds: duration 125000 with position
        // 4200 leaves 120.8 s, which shows as 02:01.
        int second = (int) Math.ceil((duration - position) / 1000f);
        StringBuilder sb = new StringBuilder();
        // Hours appear only when the total duration is at least one hour; for example, 3725 s
        // remaining gives 01:02:05.
        if (duration >= 3600000) {
            int ss = second % 60;
            int mm = second / 60;
            int hh = mm / 60;
            sb.append(String.format(Locale.getDefault(), "%02d", hh));
            sb.append(":");
            sb.append(String.format(Locale.getDefault(), "%02d", mm % 60));
            sb.append(":");
            sb.append(String.format(Locale.getDefault(), "%02d", ss));
        } else {
            int mm = second / 60;
            int ss = second % 60;
            sb.append(String.format(Locale.getDefault(), "%02d", mm));
            sb.append(":");
            sb.append(String.format(Locale.getDefault(), "%02d", ss));
        }
        mTimeView.setText(sb);
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
    }

    /**
     * Resets the display and restarts the ticker; removing it first keeps a repeated onStart from
     * running two ticker chains.
     */
    public void onStart() {
        mPlayButton.setImageResource(R.drawable.ic_mc_stop);
        displayPosition(0);
        removeCallbacks(mTicker);
        post(mTicker);
    }

    public void onPause() {
        mPlayButton.setImageResource(R.drawable.ic_mc_play);
        removeCallbacks(mTicker);
    }

    public void onError() {
        mPlayButton.setImageResource(R.drawable.ic_mc_play);
        displayPosition(0);
        removeCallbacks(mTicker);
    }

    public void onComplete() {
        mPlayButton.setImageResource(R.drawable.ic_mc_play);
        // Shows a full bar and 00:00; this needs a player to be set, since it calls getDuration
        // directly.
        displayPosition(mPlayer.getDuration());
        removeCallbacks(mTicker);
    }

    /**
     * 播放器的接口，需要接入播放器在这里实现
     */
    public interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();

        boolean canPause();

        boolean canStart();
    }
}
