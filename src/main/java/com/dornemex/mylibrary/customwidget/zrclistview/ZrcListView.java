/*
 * Adds pull-to-refresh, load-more, entry animations and swipe-open rows to ListView. The header is
 * not a child view. A pull or refresh() raises mHeaderOffset, updatePadding adds it to the top
 * padding to push the rows down, and dispatchDraw paints the Headable into that gap. Loading more
 * likewise adds the footer's height to the bottom padding. In onInterceptTouchEvent and
 * onTouchEvent, startsGesture picks a row swipe or a header pull from the first clear move. A
 * private scroll listener drives the animations and the load-more trigger, then forwards events to
 * the caller's listener.
 */
package com.dornemex.mylibrary.customwidget.zrclistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;

/**
 * A ListView with pull-down refresh (drawn by a {@link Headable}), load-more at the end of the list
 * (drawn by a {@link Footable}), entry animations for rows that scroll into view, and rows that
 * swipe left to show a right-hand view of {@link #getRightViewWidth()} pixels (for example a delete
 * button); {@link #mPreItemView} is the row whose right view is open.
 */
public class ZrcListView extends ZrcAbsListView {

    /** Called when a refresh or a load-more starts. */
    public interface OnStartListener {
        void onStart();
    }

    /** Row click listener that receives this list. */
    public interface OnItemClickListener {
        void onItemClick(ZrcListView parent, View view, int position, long id);
    }

    /**
     * How long a refresh result stays shown before the header closes, and the length of the header
     * and row settle animations, in milliseconds.
     */
    private static final long RESULT_SHOW_MS = 800;
    private static final long SETTLE_MS = 200;

    /** The row whose right view is open, or null. */
    public View mPreItemView;

    private Headable mHeadable;
    private Footable mFootable;
    private OnStartListener mRefreshStartListener;
    private OnStartListener mLoadMoreStartListener;
    private AbsListView.OnScrollListener mUserScrollListener;

    /**
     * Animation resources for rows entering at the top or the bottom; 0 means none.
     */
    private int mTopInAnim;
    private int mBottomInAnim;
    /**
     * First and last visible positions at the previous scroll callback; -1 before the first
     * callback.
     */
    private int mLastFirst = -1;
    private int mLastLast = -1;
    /**
     * Set by the private scroll listener. Only non-idle scrolls start row animations or a
     * load-more.
     */
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;

    private int mRightViewWidth;

    /**
     * Read once at construction; updatePadding always rebuilds the top and bottom padding from
     * these base values.
     */
    private final int mTouchSlop;
    private final int mBasePaddingTop;
    private final int mBasePaddingBottom;

    /** Distance the content is pulled down by the header. */
    private int mHeaderOffset;
    /**
     * The state now shown; setHeaderState keeps the Headable's own state in step.
     */
    private int mHeaderState = Headable.STATE_REST;
    /**
     * The running header animation. It is cancelled when a new one starts, so two animations never
     * set the offset at once.
     */
    private ValueAnimator mHeaderAnimator;

    /**
     * mLoadMoreEnabled lets a scroll to the end start a load. mLoadingMore is true while a load
     * runs and the footer shows.
     */
    private boolean mLoadMoreEnabled;
    private boolean mLoadingMore;

    /**
     * Per-gesture touch state, set on each down. mSwipeStartScroll is the row's horizontal scroll
     * at the down, so a swipe can also start from an already open row.
     */
    private float mDownX;
    private float mDownY;
    private boolean mPulling;
    private boolean mSwiping;
    private View mSwipeView;
    private int mSwipeStartScroll;

    public ZrcListView(Context context) {
        this(context, null);
    }

    public ZrcListView(Context context, AttributeSet attrs) {
        // Passes the default list style, so this view looks like a plain ListView when inflated
        // without a style.
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ZrcListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mBasePaddingTop = getPaddingTop();
        mBasePaddingBottom = getPaddingBottom();
        // The list keeps its own scroll listener for animations and load-more; listeners given to
        // setOnScrollListener are stored and called from here.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;
                if (mUserScrollListener != null) {
                    mUserScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                onListScroll(firstVisibleItem, visibleItemCount, totalItemCount);
                if (mUserScrollListener != null) {
                    mUserScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stored, not registered, so the private listener from the constructor stays in place.
        mUserScrollListener = l;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        // Wraps the caller's listener so it receives this ZrcListView instead of a plain
        // AdapterView.
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(ZrcListView.this, view, position, id);
            }
        });
    }

    // ---- header: pull-down refresh ----

    public void setHeadable(Headable headable) {
        mHeadable = headable;
        invalidate();
    }

    public Headable getHeadable() {
        return mHeadable;
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        mRefreshStartListener = listener;
    }

    /** Shows the header loading and calls the refresh listener. */
    public void refresh() {
        // Does nothing when there is no header or a refresh is already loading.
        if (mHeadable == null || mHeaderState == Headable.STATE_LOADING) {
            return;
        }
        setHeaderState(Headable.STATE_LOADING, null);
        animateHeaderTo(mHeadable.getHeight());
        // Scrolls to the top so the opening header is in view.
        setSelection(0);
        if (mRefreshStartListener != null) {
            mRefreshStartListener.onStart();
        }
    }

    public void setRefreshSuccess() {
        setRefreshSuccess(null);
    }

    public void setRefreshSuccess(String msg) {
        finishRefresh(Headable.STATE_SUCCESS, msg);
    }

    public void setRefreshFail() {
        setRefreshFail(null);
    }

    public void setRefreshFail(String msg) {
        finishRefresh(Headable.STATE_FAIL, msg);
    }

    /**
     * Shows the result, then after RESULT_SHOW_MS returns the header to rest and slides it shut.
     */
    private void finishRefresh(int state, String msg) {
        if (mHeadable == null) {
            return;
        }
        setHeaderState(state, msg);
        // A zero offset means the header is closed. Any running header animation is stopped and
        // the state returns to rest at once, with no delayed close.
        if (mHeaderOffset == 0) {
            if (mHeaderAnimator != null) {
                mHeaderAnimator.cancel();
            }
            // The header is not on screen: the result is reported another way.
            mHeadable.toastResultInOtherWay(getContext(), state);
            setHeaderState(Headable.STATE_REST, null);
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, because a new pull or refresh may have moved the
                // state on from the result in the meantime.
                if (mHeaderState == Headable.STATE_SUCCESS || mHeaderState == Headable.STATE_FAIL) {
                    setHeaderState(Headable.STATE_REST, null);
                    animateHeaderTo(0);
                }
            }
        }, RESULT_SHOW_MS);
        invalidate();
    }

    private void setHeaderState(int state, String text) {
        mHeaderState = state;
        if (mHeadable != null) {
            mHeadable.stateChange(state, text);
        }
        invalidate();
    }

    private void setHeaderOffset(int offset) {
        // Never negative; 0 means the header is fully hidden.
        mHeaderOffset = Math.max(0, offset);
        updatePadding();
        invalidate();
    }

    private void animateHeaderTo(int target) {
        if (mHeaderAnimator != null) {
            mHeaderAnimator.cancel();
        }
        // Starts from the current offset, so an interrupted animation carries on smoothly; at
        // offset 30 with a header of 150, the offset runs from 30 to 150 in 200 ms.
        mHeaderAnimator = ValueAnimator.ofInt(mHeaderOffset, target);
        mHeaderAnimator.setDuration(SETTLE_MS);
        mHeaderAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderOffset((Integer) animation.getAnimatedValue());
            }
        });
        mHeaderAnimator.start();
    }

    private void updatePadding() {
        // With a base bottom padding of 0 and a footer of 120 pixels, the bottom padding is 120
        // while loading, which makes room for the footer drawn in dispatchDraw.
        int bottom = mBasePaddingBottom + (mLoadingMore && mFootable != null ? mFootable.getHeight() : 0);
        // Top padding grows with the header offset, pushing the rows down below the drawn header.
        setPadding(getPaddingLeft(), mBasePaddingTop + mHeaderOffset, getPaddingRight(), bottom);
    }

    private boolean isAtTop() {
        // The list is at its top when the first row is visible and not scrolled above the top
        // padding; an empty list also counts as at the top.
        if (getFirstVisiblePosition() != 0) {
            return false;
        }
        View first = getChildAt(0);
        return first == null || first.getTop() >= getPaddingTop();
    }

    // ---- footer: load more ----

    public void setFootable(Footable footable) {
        mFootable = footable;
        updatePadding();
    }

    public Footable getFootable() {
        return mFootable;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        mLoadMoreStartListener = listener;
    }

    /** Turns load-more on and shows the footer loading (the caller fetches the page). */
    public void startLoadMore() {
        // Sets the loading state directly without calling the load-more listener.
        mLoadMoreEnabled = true;
        setLoadingMore(true);
    }

    /** The page asked for has arrived: the footer hides until the list is scrolled to the end again. */
    public void setLoadMoreSuccess() {
        // Load-more stays enabled, so the next scroll to the end starts another load.
        setLoadingMore(false);
    }

    /** Turns load-more off (nothing more to load). */
    public void stopLoadMore() {
        mLoadMoreEnabled = false;
        setLoadingMore(false);
    }

    private void setLoadingMore(boolean loading) {
        mLoadingMore = loading;
        updatePadding();
        invalidate();
    }

    private void onListScroll(int first, int visible, int total) {
        // Scrolls that arrive while idle, such as those from layout or setSelection, start no
        // animations and no load-more.
        boolean userScroll = mScrollState != OnScrollListener.SCROLL_STATE_IDLE;
        int last = first + visible - 1;
        // A previous callback is needed for comparison. A smaller first position means a row came
        // in at the top, and a larger last position means one came in at the bottom.
        if (userScroll && visible > 0 && mLastFirst >= 0) {
            if (mTopInAnim != 0 && first < mLastFirst) {
                startItemAnim(getChildAt(0), mTopInAnim);
            }
            if (mBottomInAnim != 0 && last > mLastLast) {
                startItemAnim(getChildAt(visible - 1), mBottomInAnim);
            }
        }
        mLastFirst = first;
        mLastLast = last;
        // Triggers once the last position is visible; with 30 items, first 24 and 6 visible give
        // last 29, so a load starts. mLoadingMore blocks repeats until setLoadMoreSuccess or
        // stopLoadMore.
        if (userScroll && mLoadMoreEnabled && !mLoadingMore && total > 0 && last >= total - 1) {
            setLoadingMore(true);
            if (mLoadMoreStartListener != null) {
                mLoadMoreStartListener.onStart();
            }
        }
    }

    // ---- row entry animations ----

    public void setItemAnimForTopIn(int animRes) {
        mTopInAnim = animRes;
    }

    public void setItemAnimForBottomIn(int animRes) {
        mBottomInAnim = animRes;
    }

    private void startItemAnim(View child, int animRes) {
        if (child != null) {
            // The animation is loaded again from the resource id on each call.
            child.startAnimation(AnimationUtils.loadAnimation(getContext(), animRes));
        }
    }

    // ---- rows with a right view ----

    public void setRightViewWidth(int width) {
        mRightViewWidth = width;
    }

    public int getRightViewWidth() {
        return mRightViewWidth;
    }

    /** Closes the right view of the given row. */
    public void hiddenRight(View view) {
        if (view == null) {
            return;
        }
        // Animates the row back to scroll 0, then forgets it if it was the open row.
        scrollRowTo(view, 0);
        if (view == mPreItemView) {
            mPreItemView = null;
        }
    }

    private void showRight(View view) {
        // Opening scrolls the whole row sideways by the right view's width, which reveals whatever
        // the row draws that many pixels beyond its right edge.
        scrollRowTo(view, mRightViewWidth);
        mPreItemView = view;
    }

    private void scrollRowTo(final View view, int x) {
        // Starts from the row's current scroll, so a half-dragged row settles from where the
        // finger left it.
        ValueAnimator animator = ValueAnimator.ofInt(view.getScrollX(), x);
        animator.setDuration(SETTLE_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    private View rowAt(float x, float y) {
        // Children are indexed from the first visible position, so the adapter position is shifted
        // before getChildAt.
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        return getChildAt(position - getFirstVisiblePosition());
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPulling = false;
                mSwiping = false;
                // The row under the down becomes the swipe candidate. An open row elsewhere is
                // closed on this down, while touching the open row itself keeps it open.
                mSwipeView = rowAt(mDownX, mDownY);
                mSwipeStartScroll = mSwipeView == null ? 0 : mSwipeView.getScrollX();
                if (mPreItemView != null && mPreItemView != mSwipeView) {
                    hiddenRight(mPreItemView);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once startsGesture claims the move, returning true takes the rest of the gesture
                // from the children and sends it to onTouchEvent.
                if (startsGesture(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** Decides from a move whether a row swipe or a header pull begins. */
    private boolean startsGesture(MotionEvent ev) {
        // A gesture already chosen keeps its claim.
        if (mPulling || mSwiping) {
            return true;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // A swipe needs rows with a right view, a row under the down, and a mostly horizontal move
        // past the slop; with slop 16, dx -30 and dy 10 start a swipe.
        if (mRightViewWidth > 0 && mSwipeView != null && Math.abs(dx) > mTouchSlop
                && Math.abs(dx) > Math.abs(dy)) {
            mSwiping = true;
            return true;
        }
        // A pull needs a header that is not already loading, a mostly downward move past the slop,
        // and the list at its top.
        if (mHeadable != null && mHeaderState != Headable.STATE_LOADING && dy > mTouchSlop
                && dy > Math.abs(dx) && isAtTop()) {
            mPulling = true;
            // mDownY is reset so the pulled distance counts from where the pull began, and the
            // slop travel is not added to the header.
            mDownY = ev.getY();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Moves that reach onTouchEvent without passing through onInterceptTouchEvent, as when no
        // child took the down, are checked here too.
        if (action == MotionEvent.ACTION_MOVE && !mPulling && !mSwiping) {
            startsGesture(ev);
        }
        if (mSwiping) {
            if (action == MotionEvent.ACTION_MOVE) {
                // Moving the finger left by d pixels scrolls the row by d from where it started,
                // clamped to 0..mRightViewWidth; a start of 0, a finger 50 to the left and a width
                // of 160 give 50.
                int x = (int) (mSwipeStartScroll - (ev.getX() - mDownX));
                mSwipeView.scrollTo(Math.max(0, Math.min(mRightViewWidth, x)), 0);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // On release the row snaps open when more than half of the right view shows; with
                // a width of 160, a scroll of 90 opens it and 70 closes it.
                if (mSwipeView.getScrollX() > mRightViewWidth / 2) {
                    showRight(mSwipeView);
                } else {
                    hiddenRight(mSwipeView);
                }
                mSwiping = false;
            }
            return true;
        }
        if (mPulling) {
            if (action == MotionEvent.ACTION_MOVE) {
                // The header follows half the finger's travel, so 200 pixels down gives an offset
                // of 100.
                int offset = (int) Math.max(0, (ev.getY() - mDownY) / 2);
                setHeaderOffset(offset);
                // At or past the header's full height the state becomes release. The state is set
                // only when it changes, so stateChange is not called on every move.
                int state = offset >= mHeadable.getHeight() ? Headable.STATE_RELEASE : Headable.STATE_PULL;
                if (state != mHeaderState) {
                    setHeaderState(state, null);
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mPulling = false;
                // Only an up in release state starts a refresh; a cancel or a short pull slides
                // the header shut.
                if (action == MotionEvent.ACTION_UP && mHeaderState == Headable.STATE_RELEASE) {
                    setHeaderState(Headable.STATE_LOADING, null);
                    animateHeaderTo(mHeadable.getHeight());
                    if (mRefreshStartListener != null) {
                        mRefreshStartListener.onStart();
                    }
                } else {
                    setHeaderState(Headable.STATE_REST, null);
                    animateHeaderTo(0);
                }
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    // ---- drawing ----

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header and footer are drawn after the children, on top of them.
        super.dispatchDraw(canvas);
        boolean more = false;
        if (mHeadable != null && mHeaderOffset > 0) {
            canvas.save();
            // The header is drawn in the gap between the base top padding and the pushed-down
            // rows, clipped to the current offset.
            canvas.translate(0, mBasePaddingTop);
            canvas.clipRect(0, 0, getWidth(), mHeaderOffset);
            // The offset is passed both as scrollY and as the view height, so the Headable knows
            // how far it has been pulled in.
            more = mHeadable.draw(canvas, mHeaderOffset, getWidth(), mHeaderOffset, mHeaderState);
            canvas.restore();
        }
        if (mFootable != null && mLoadingMore) {
            int h = mFootable.getHeight();
            canvas.save();
            // The footer sits just above the base bottom padding, in the space updatePadding
            // added.
            canvas.translate(0, getHeight() - mBasePaddingBottom - h);
            canvas.clipRect(0, 0, getWidth(), h);
            more |= mFootable.draw(canvas, 0, getWidth(), h, Headable.STATE_LOADING);
            canvas.restore();
        }
        if (more) {
            // If either the Headable or the Footable asks for more, frames keep coming while they
            // animate.
            postInvalidateOnAnimation();
        }
    }
}
