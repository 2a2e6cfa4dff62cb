/* Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), not served by the registry; written from this app's callers. */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A paging banner: pages made by a CBViewHolderCreator, one per item, scrolled one at a time
 * (looping when setCanLoop), turned automatically by startTurning, with dot indicators in the
 * view "loPageTurningPoint".
 */
public class ConvenientBanner<T> extends RelativeLayout {
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private static final int LOOP_FACTOR = 300;

    private final RecyclerView viewPager;
    private final LinearLayout loPageTurningPoint;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> points = new ArrayList<>();
    private List<T> datas = new ArrayList<>();
    private CBViewHolderCreator creator;
    private PageAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private int[] pageIndicatorId;
    private boolean canLoop = true;
    private boolean turning;
    private boolean canTurn;
    private long autoTurningTime = 3000;
    private int currentPosition;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && adapter != null && adapter.getItemCount() > 1) {
                int next = currentPosition + 1;
                if (next >= adapter.getItemCount()) {
                    next = canLoop ? startPosition() : 0;
                    viewPager.scrollToPosition(next);
                } else {
                    viewPager.smoothScrollToPosition(next);
                }
                setCurrent(next);
                handler.postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        // XML attributes reach only RelativeLayout here, while the library also reads its canLoop
        // and autoTurningTime attributes from them.
        super(context, attrs);
        viewPager = new RecyclerView(context);
        viewPager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        viewPager.setOverScrollMode(OVER_SCROLL_NEVER);
        snapHelper.attachToRecyclerView(viewPager);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loPageTurningPoint = new LinearLayout(context);
        loPageTurningPoint.setOrientation(LinearLayout.HORIZONTAL);
        int id = context.getResources().getIdentifier("loPageTurningPoint", "id", context.getPackageName());
        loPageTurningPoint.setId(id != 0 ? id : View.generateViewId());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        lp.bottomMargin = margin;
        addView(loPageTurningPoint, lp);
        viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snap = snapHelper.findSnapView(recyclerView.getLayoutManager());
                    if (snap != null) {
                        setCurrent(recyclerView.getChildAdapterPosition(snap));
                    }
                }
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.creator = holderCreator;
        this.datas = datas == null ? new ArrayList<T>() : datas;
        adapter = new PageAdapter();
        viewPager.setAdapter(adapter);
        if (pageIndicatorId != null) {
            setPageIndicator(pageIndicatorId);
        }
        int start = startPosition();
        viewPager.scrollToPosition(start);
        setCurrent(start);
        return this;
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (pageIndicatorId != null) {
                setPageIndicator(pageIndicatorId);
            }
            int start = startPosition();
            viewPager.scrollToPosition(start);
            setCurrent(start);
        }
    }

    private int startPosition() {
        int size = datas.size();
        if (!canLoop || size == 0) {
            return 0;
        }
        return size * (LOOP_FACTOR / 2);
    }

    private void setCurrent(int position) {
        if (position < 0) {
            return;
        }
        currentPosition = position;
        int real = getCurrentItem();
        for (int i = 0; i < points.size(); i++) {
            points.get(i).setImageResource(i == real ? pageIndicatorId[1] : pageIndicatorId[0]);
        }
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        if (this.canLoop != canLoop) {
            this.canLoop = canLoop;
            notifyDataSetChanged();
        }
        return this;
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        loPageTurningPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Dots, one per page: page_indicator[0] for the others, page_indicator[1] for the current page. */
    public ConvenientBanner setPageIndicator(int[] page_indicator) {
        loPageTurningPoint.removeAllViews();
        points.clear();
        this.pageIndicatorId = page_indicator;
        if (datas == null || page_indicator == null || page_indicator.length < 2) {
            return this;
        }
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(pad, 0, pad, 0);
            point.setImageResource(i == getCurrentItem() ? page_indicator[1] : page_indicator[0]);
            points.add(point);
            loPageTurningPoint.addView(point);
        }
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) loPageTurningPoint.getLayoutParams();
        lp.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        lp.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        lp.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        loPageTurningPoint.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        viewPager.setLayoutManager(layoutManager);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public int getCurrentItem() {
        int size = datas == null ? 0 : datas.size();
        return size == 0 ? 0 : currentPosition % size;
    }

    public ConvenientBanner setCurrentItem(int page, boolean smoothScroll) {
        int size = datas.size();
        int target = canLoop && size > 0 ? startPosition() + page : page;
        if (smoothScroll) {
            viewPager.smoothScrollToPosition(target);
        } else {
            viewPager.scrollToPosition(target);
        }
        setCurrent(target);
        return this;
    }

    public boolean isTurning() {
        return turning;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        if (turning) {
            stopTurning();
        }
        canTurn = true;
        this.autoTurningTime = autoTurningTime;
        turning = true;
        handler.postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public ConvenientBanner startTurning() {
        return startTurning(autoTurningTime);
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
            if (canTurn) {
                startTurning(autoTurningTime);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (canTurn) {
                turning = false;
                handler.removeCallbacks(turnTask);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turnTask);
    }

    private class PageAdapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            // every page fills the banner
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            return creator.createHolder(view);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final int real = position % datas.size();
            holder.updateUI(datas.get(real));
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(real);
                }
            });
        }

        @Override
        public int getItemCount() {
            int size = datas == null ? 0 : datas.size();
            if (size == 0) {
                return 0;
            }
            return canLoop ? size * LOOP_FACTOR : size;
        }
    }
}
