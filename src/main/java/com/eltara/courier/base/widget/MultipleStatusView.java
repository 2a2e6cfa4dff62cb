/*
 * Switches one frame between its declared content and lazily built loading, empty and error
 * panels. After inflation the declared children are sorted into content views and at most one top
 * bar. Each show call hides or shows the content, makes exactly one panel visible and pushes that
 * panel below the top bar with a top margin. Panels are added as children on first request and
 * reused after that. Text setters store the message and touch a panel only if it exists, so they
 * may run before or after creation.
 */
package com.eltara.courier.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltara.courier.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Container that shows either its content (the children declared in the layout) or one of the
 * states loading, empty and error over the same area. A top bar child (a view whose class is a
 * "TopBar") stays visible in every state. Tapping the empty or error view runs the retry listener.
 * The empty view is the layout named by app:emptyView when given (callers look up its views), else a text.
 */
public class MultipleStatusView extends FrameLayout {

    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;

    private static final int TEXT_COLOR = Color.parseColor("#999999");

    /**
     * Declared children other than the top bar and the panels; these are visible only in
     * STATUS_CONTENT.
     */
    private final List<View> contentViews = new ArrayList<>();
    private View topBarView;
    private LinearLayout loadingView;
    private TextView loadingText;
    private View emptyView;
    /**
     * Zero when app:emptyView is absent, which selects the plain text panel.
     */
    private final int emptyViewLayout;
    private TextView errorView;
    private CharSequence loadingMessage = "加载中...";
    private CharSequence emptyMessage = "暂无数据";
    private CharSequence errorMessage = "加载失败，点击重试";
    private OnClickListener retryListener;
    private int status = STATUS_CONTENT;
    /**
     * When true, stateParams gives no top margin, so panels also cover the area the hidden bar
     * leaves.
     */
    private boolean hideTopView;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultipleStatusView, defStyleAttr, 0);
        emptyViewLayout = a.getResourceId(R.styleable.MultipleStatusView_emptyView, 0);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collectChildren();
    }

    private void collectChildren() {
        contentViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Panels become children once created; skipping them keeps a later re-collection from
            // counting them as content.
            if (child == loadingView || child == emptyView || child == errorView) continue;
            // Matched by class simple name, so any class ending in TopBar qualifies. Only the
            // first such child becomes the bar; later ones count as content.
            if (topBarView == null && child.getClass().getSimpleName().endsWith("TopBar")) {
                topBarView = child;
                continue;
            }
            contentViews.add(child);
        }
    }

    private LayoutParams stateParams() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (topBarView != null && !hideTopView) {
            // Before layout the bar's height is still 0, so the declared height is used. A
            // wrap_content or match_parent value is negative and is clamped to 0 below; a 48 px
            // bar gives a 48 px margin.
            params.topMargin = topBarView.getHeight() > 0 ? topBarView.getHeight() : topBarView.getLayoutParams().height;
            if (params.topMargin < 0) params.topMargin = 0;
        }
        return params;
    }

    private TextView newTextView(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(TEXT_COLOR);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setText(text);
        int pad = dp(16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private int dp(int dp) {
        // Rounds to nearest: 16dp at density 1.33 is 21.28 + 0.5, truncated to 21 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public View getLoadingView() {
        if (loadingView == null) {
            loadingView = new LinearLayout(getContext());
            loadingView.setOrientation(LinearLayout.VERTICAL);
            loadingView.setGravity(Gravity.CENTER);
            // Clickable, so the panel consumes taps instead of passing them to views behind it.
            loadingView.setClickable(true);
            loadingView.addView(new ProgressBar(getContext()));
            loadingText = newTextView(loadingMessage);
            loadingView.addView(loadingText);
            addView(loadingView, stateParams());
        }
        return loadingView;
    }

    public View getEmptyView() {
        if (emptyView == null) {
            // The layout is inflated against this view only to get its layout params, then added
            // below. With a custom layout, setEmptyText can't change what is shown.
            emptyView = emptyViewLayout != 0
                    ? LayoutInflater.from(getContext()).inflate(emptyViewLayout, this, false)
                    : newTextView(emptyMessage);
            // The listener is read at click time, so setting it after the panel exists still
            // works. Without a listener, a tap does nothing.
            emptyView.setOnClickListener(v -> {
                if (retryListener != null) retryListener.onClick(v);
            });
            addView(emptyView, stateParams());
        }
        return emptyView;
    }

    public View getErrorView() {
        if (errorView == null) {
            errorView = newTextView(errorMessage);
            errorView.setOnClickListener(v -> {
                if (retryListener != null) retryListener.onClick(v);
            });
            addView(errorView, stateParams());
        }
        return errorView;
    }

    /** The top bar declared inside this view, or null. */
    public View getTopBarView() {
        // Collects on demand if onFinishInflate hasn't run, for example for a view built in code.
        if (topBarView == null && contentViews.isEmpty()) collectChildren();
        return topBarView;
    }

    /** Hides (true) or shows again (false) the top bar declared inside this view. */
    public void setHideTopView(boolean hide) {
        hideTopView = hide;
        View topBar = getTopBarView();
        // Visibility changes at once, but stateParams reads hideTopView only on the next show
        // call, so a visible panel's margin updates then.
        if (topBar != null) topBar.setVisibility(hide ? GONE : VISIBLE);
    }

    public int getViewStatus() {
        return status;
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        this.retryListener = listener;
    }

    public void setLoadingText(CharSequence text) {
        loadingMessage = text;
        if (loadingText != null) loadingText.setText(text);
    }

    public void setEmptyText(CharSequence text) {
        emptyMessage = text;
        // With a custom empty layout only the stored message changes, and it is never displayed.
        if (emptyView instanceof TextView) ((TextView) emptyView).setText(text);
    }

    public void setErrorText(CharSequence text) {
        errorMessage = text;
        if (errorView != null) errorView.setText(text);
    }

    public void showLoading() {
        show(STATUS_LOADING, getLoadingView());
    }

    public void showEmpty() {
        show(STATUS_EMPTY, getEmptyView());
    }

    public void showError() {
        showError(null);
    }

    /** Error state; the error's message, when it has one, is shown above the retry hint. */
    public void showError(Throwable error) {
        getErrorView();
        String message = error == null ? null : error.getMessage();
        // A Throwable with message "timeout" shows "timeout", a line break, then the hint. A null
        // or empty message shows only the hint. Each call rewrites the text.
        errorView.setText(message == null || message.isEmpty() ? errorMessage : message + "\n" + errorMessage);
        show(STATUS_ERROR, errorView);
    }

    public void showContent() {
        show(STATUS_CONTENT, null);
    }

    private void show(int newStatus, View stateView) {
        // Same on-demand collection as getTopBarView, for a first show that comes before inflation
        // finishes.
        if (contentViews.isEmpty() && topBarView == null) collectChildren();
        status = newStatus;
        for (View content : contentViews) {
            content.setVisibility(newStatus == STATUS_CONTENT ? VISIBLE : GONE);
        }
        // Panels never created are null and skipped. For showContent stateView is null, so every
        // panel is hidden.
        setStateVisible(loadingView, stateView);
        setStateVisible(emptyView, stateView);
        setStateVisible(errorView, stateView);
        if (stateView != null) {
            // Params are rebuilt each time because the bar may have been measured or hidden since
            // the panel was added. bringToFront draws the panel above the content.
            stateView.setLayoutParams(stateParams());
            stateView.bringToFront();
        }
    }

    private static void setStateVisible(View view, View shown) {
        if (view != null) view.setVisibility(view == shown ? VISIBLE : GONE);
    }
}
