package com.eltara.widget.floating;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltara.widget.floating.listener.provider.IFxHolderProvider;
import com.eltara.widget.floating.view.FxViewHolder;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;

/**
 * Shows the floating view on one activity at a time: it is added on top of the activity's
 * content, can be dragged, and snaps to the nearest side when released (if configured). Activities
 * not allowed by the configuration never get it.
 */
public class FxAppControl {

    private final Function0<FxConfig> configProvider;
    private WeakReference<Activity> bindActivity = new WeakReference<>(null);
    private View view;
    private FxViewHolder holder;

    FxAppControl(Function0<FxConfig> configProvider) {
        this.configProvider = configProvider;
    }

    private FxConfig config() {
        return configProvider.invoke();
    }

    /** Adds the view to activity (moving it from another one); ignored for activities not allowed. */
    public void show(Activity activity) {
        FxConfig config = config();
        if (!config.getAllInstall() && !config.getWhiteClasses().contains(activity.getClass())) {
            return;
        }
        if (config.getLayoutRes() == 0) {
            return;
        }
        Activity current = bindActivity.get();
        if (current == activity && view != null && view.getParent() != null) {
            view.setVisibility(View.VISIBLE);
            return;
        }
        detach();
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (view == null) {
            view = LayoutInflater.from(activity.getApplicationContext()).inflate(config.getLayoutRes(), content, false);
            holder = new FxViewHolder(view);
            initTouch(view);
            if (config.getViewCallback() != null) {
                config.getViewCallback().initView(view);
            }
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                config.getStartGravity().getValue());
        params.topMargin = (int) config.getBorderMargin().getT();
        params.bottomMargin = (int) config.getBorderMargin().getB();
        params.leftMargin = (int) config.getBorderMargin().getL();
        params.rightMargin = (int) config.getBorderMargin().getR();
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setVisibility(View.VISIBLE);
        content.addView(view, params);
        bindActivity = new WeakReference<>(activity);
        if (config.getTagLifecycle() != null) {
            config.getTagLifecycle().onCreated(activity, null);
        }
    }

    /** Removes the view from the activity it is on. */
    public void hide() {
        detach();
    }

    public boolean isShow() {
        return view != null && view.getParent() != null && view.getVisibility() == View.VISIBLE;
    }

    /** The activity the view is on, or null. */
    public Activity getBindActivity() {
        return isShow() ? bindActivity.get() : null;
    }

    /** Updates the views inside the floating view (no-op before it was first shown). */
    public void updateViewContent(IFxHolderProvider provider) {
        if (holder != null) {
            provider.apply(holder);
        }
    }

    private void detach() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        bindActivity = new WeakReference<>(null);
    }

    private void initTouch(View target) {
        final int touchSlop = ViewConfiguration.get(target.getContext()).getScaledTouchSlop();
        target.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private float startTx;
            private float startTy;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FxConfig config = config();
                if (config.getScrollCallback() != null) {
                    config.getScrollCallback().eventIng(event);
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startTx = v.getTranslationX();
                        startTy = v.getTranslationY();
                        dragging = false;
                        if (config.getScrollCallback() != null) {
                            config.getScrollCallback().down();
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE: {
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                            dragging = true;
                        }
                        if (dragging) {
                            v.setTranslationX(startTx + dx);
                            v.setTranslationY(startTy + dy);
                            if (config.getScrollCallback() != null) {
                                config.getScrollCallback().dragIng(event, v.getX(), v.getY());
                            }
                        }
                        return true;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (config.getScrollCallback() != null) {
                            config.getScrollCallback().up();
                        }
                        if (dragging) {
                            settle(v, config);
                        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                                && config.getClick() != null) {
                            config.getClick().onClick(v);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /** After a drag: keep the view inside its parent and, if configured, snap it to a side. */
    private void settle(View v, FxConfig config) {
        View parent = (View) v.getParent();
        if (parent == null) {
            return;
        }
        float minY = config.getBorderMargin().getT();
        float maxY = parent.getHeight() - config.getBorderMargin().getB() - v.getHeight();
        float y = Math.max(minY, Math.min(v.getY(), Math.max(minY, maxY)));
        v.setTranslationY(v.getTranslationY() + (y - v.getY()));
        float minX = config.getBorderMargin().getL();
        float maxX = parent.getWidth() - config.getBorderMargin().getR() - v.getWidth();
        if (config.getEdgeAdsorption()) {
            boolean toLeft = v.getX() + v.getWidth() / 2f < parent.getWidth() / 2f;
            float targetX = toLeft ? minX : maxX;
            v.animate().translationX(v.getTranslationX() + (targetX - v.getX())).setDuration(200).start();
        } else {
            float x = Math.max(minX, Math.min(v.getX(), Math.max(minX, maxX)));
            v.setTranslationX(v.getTranslationX() + (x - v.getX()));
        }
    }
}
