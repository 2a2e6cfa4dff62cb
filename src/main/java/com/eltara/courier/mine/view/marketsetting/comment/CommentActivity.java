/*
 * Shows a paged list of market comments that can be filtered by star level. onCreate builds the
 * views, subscribes to the ViewModel's comment-list LiveData, then asks for the first page. Every
 * request goes through commentVM.getCommentList with a time string, an offset (start), a page size
 * (limit) and a level: the first load, pull-to-refresh, load-more and a filter change all do. One
 * observer merges each response into mData, and start decides whether the response replaces the
 * list or extends it. Both click handlers and onResume go through lazily built AndroidAOP join
 * points, which call back into public @AopKeep methods that hold the real behavior.
 */
package com.eltara.courier.mine.view.marketsetting.comment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.market.MarketCommentBean;
import com.eltara.util.ToolUtil;
import com.eltara.widget.popup.ActionItem;
import com.eltara.widget.popup.TitlePopup;
import com.eltara.widget.rv.MyRecyclerViewItemDecoration;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseFragmentActivity {
    private MultipleStatusView multipleStatusView;
    private CommentVM commentVM;
    private TitlePopup mTitlePopup;
    private Button mRightTextButton;
    private MyCommentAdapter mAdapter;
    /**
     * Backing list given to MyCommentAdapter; the observer clears it and appends to it, then
     * notifies the adapter.
     */
    private final List<MarketCommentBean> mData = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page size; a response shorter than this turns load-more off.
     */
    private int limit = 20;
    /**
     * Offset of the latest request; 0 marks a first page, so the observer clears mData and may
     * show the empty state.
     */
    private int start;
    /**
     * Either "all" or a star count from "1" to "5", set from the filter popup.
     */
    private String level = "all";
    /**
     * Join points are built on first use, one per routed method, and are volatile for the
     * double-checked locking around them.
     */
    private volatile AndroidAopJoinPoint lambda$initView$0$$dd6d44e71b0d6c371b80f06cf1ea6e9a$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$initView$1$$dd6d44e71b0d6c371b80f06cf1ea6e9a$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$540967844d766fa182d3df1cf628ad8f$$AndroidAOPField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAnalyticsUtil.countEvent("comment");
        setContentView(R.layout.activity_comment);
        commentVM = ExtensionsKt.getViewModel(this, CommentVM.class);
        // Order matters: the observer uses multipleStatusView, smartRefreshLayout and mAdapter,
        // and initData uses multipleStatusView, so the views must exist first.
        initView();
        registerObserver();
        initData();
    }


    private void initView() {
        multipleStatusView = findViewById(R.id.comment_status_view);
        // If the top bar is not a QMUITopBar, no buttons are added and mRightTextButton stays
        // null, which is why later code null-checks it.
        if (multipleStatusView.getTopBarView() instanceof QMUITopBar) {
            QMUITopBar topBar = (QMUITopBar) multipleStatusView.getTopBarView();
            topBar.setTitle("用户评价");

            mRightTextButton = topBar.addRightTextButton("全部", QMUIViewHelper.generateViewId());
            // Clicks are routed through AndroidAOP join points matching MatchOnClick
            topBar.addLeftBackImageButton().setOnClickListener(v -> {
                try {
                    // Double-checked lock so the join point is built once per activity even if
                    // clicks race.
                    if (lambda$initView$0$$dd6d44e71b0d6c371b80f06cf1ea6e9a$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (lambda$initView$0$$dd6d44e71b0d6c371b80f06cf1ea6e9a$$AndroidAOPField == null) {
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_marketsetting_comment_CommentActivity$Invokea7970263467f04afb21327a0c0cb5269",
                                        CommentActivity.class, "lambda$initView$0",
                                        "lambda$initView$0$$dd6d44e71b0d6c371b80f06cf1ea6e9a$$AndroidAOP", true, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new CommentActivity$Invokea7970263467f04afb21327a0c0cb5269(), false);
                                lambda$initView$0$$dd6d44e71b0d6c371b80f06cf1ea6e9a$$AndroidAOPField = point;
                            }
                        }
                    }
                    // Hands the clicked View to the join point, which reaches the back handler
                    // through the Invoke class set above.
                    lambda$initView$0$$dd6d44e71b0d6c371b80f06cf1ea6e9a$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable throwable) {
                    // rethrow lets any throwable, checked ones included, leave a lambda that
                    // cannot declare them.
                    throw rethrow(throwable);
                }
            });
            // Same routing as the back button, but it ends in showFilterPop.
            mRightTextButton.setOnClickListener((View v) -> {
                try {
                    if (lambda$initView$1$$dd6d44e71b0d6c371b80f06cf1ea6e9a$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (lambda$initView$1$$dd6d44e71b0d6c371b80f06cf1ea6e9a$$AndroidAOPField == null) {
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_marketsetting_comment_CommentActivity$Invoke679895bc5ca44dcbccc2d6e59c7199e4",
                                        CommentActivity.class, "lambda$initView$1",
                                        "lambda$initView$1$$dd6d44e71b0d6c371b80f06cf1ea6e9a$$AndroidAOP", true, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new CommentActivity$Invoke679895bc5ca44dcbccc2d6e59c7199e4(), false);
                                lambda$initView$1$$dd6d44e71b0d6c371b80f06cf1ea6e9a$$AndroidAOPField = point;
                            }
                        }
                    }
                    lambda$initView$1$$dd6d44e71b0d6c371b80f06cf1ea6e9a$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            });
        }

        RecyclerView list = findViewById(R.id.comment_list);
        list.addItemDecoration(new MyRecyclerViewItemDecoration(
                Color.parseColor("#FFF0F0F0"),
                ToolUtil.dp2px(10)
        ));
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh turns load-more back on, since a short or empty page may have
                // turned it off.
                smartRefreshLayout.setEnableLoadMore(true);
                CommentActivity.this.onRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoad();
            }
        });

        mAdapter = new MyCommentAdapter(mData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(mAdapter);
    }

    @AopKeep
    public final void _lambda$initView$0$$dd6d44e71b0d6c371b80f06cf1ea6e9a$$AndroidAOP(View v) {
        finish();
    }

    @AopKeep
    public final void _lambda$initView$1$$dd6d44e71b0d6c371b80f06cf1ea6e9a$$AndroidAOP(View v) {
        showFilterPop();
    }

    private void registerObserver() {
        // start still holds the offset of the most recent request when a response arrives, so the
        // two cases below follow from it.
        commentVM.getMCommentListData().observe(this, data -> {
            if (start == 0) mData.clear();
            // Both indicators are stopped whatever gesture started the request.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();

            int size = data.size();
            // Empty response: a first page shows the empty state, and a later page turns load-more
            // off so no further requests are made.
            if (size <= 0) {
                ToastExtKt.toast(start == 0 ? "没有数据" : "没有更多了");
                if (start == 0) {
                    multipleStatusView.showEmpty();
                    mAdapter.notifyDataSetChanged();
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                // With limit 20, a page of 12 rows turns load-more off, while a full page of 20
                // leaves it on.
                if (size < limit) smartRefreshLayout.setEnableLoadMore(false);
                multipleStatusView.showContent();
                mData.addAll(data);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        // Shows the loading state until the observer switches to content or empty.
        multipleStatusView.showLoading();
        start = 0;
        commentVM.getCommentList(System.currentTimeMillis() + "", start, limit, level);
    }

    private void showFilterPop() {
        // Built once, then reused on later taps.
        if (mTitlePopup == null) {
            mTitlePopup = new TitlePopup(this);
            mTitlePopup.addAction(new ActionItem(this, "全部"));
            mTitlePopup.addAction(new ActionItem(this, "仅5星"));
            mTitlePopup.addAction(new ActionItem(this, "仅4星"));
            mTitlePopup.addAction(new ActionItem(this, "仅3星"));
            mTitlePopup.addAction(new ActionItem(this, "仅2星"));
            mTitlePopup.addAction(new ActionItem(this, "仅1星"));

            mTitlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
                @Override
                public void onItemClick(ActionItem item, int position) {
                    updateTitleRightText(item.mTitle.toString());
                    // Position 0 gives "all"; position 1 gives 6 - 1 = "5" and position 5 gives
                    // "1", matching the labels from five stars down to one.
                    level = position == 0 ? "all" : (6 - position) + "";
                    // A new filter starts over from offset 0 with load-more turned back on.
                    smartRefreshLayout.setEnableLoadMore(true);
                    onRefresh();
                }
            });
        }
        // Each tap on the button toggles the popup.
        if (mTitlePopup.isShowing()) {
            mTitlePopup.dismiss();
        } else {
            if (mRightTextButton != null)
                mTitlePopup.show(mRightTextButton, ToolUtil.dp2px(9));
        }
    }

    private void hideFilterPop() {
        if (mTitlePopup != null) {
            mTitlePopup.dismiss();
        }
    }

    private void updateTitleRightText(String text) {
        if (mRightTextButton != null)
            mRightTextButton.setText(text);
    }

    public void onRefresh() {
        // Offset 0 makes the observer replace the list rather than extend it.
        start = 0;
        commentVM.getCommentList(System.currentTimeMillis() + "", start, limit, level);
    }

    public void onLoad() {
        // The offset is the number of rows already held; with 40 rows it asks for rows 40 to 59 at
        // the current level.
        start = mData.size();
        commentVM.getCommentList(System.currentTimeMillis() + "", start, limit, level);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter popup first and leaves the activity only when no popup is
        // showing.
        if (mTitlePopup != null && mTitlePopup.isShowing()) {
            hideFilterPop();
        } else {
            super.onBackPressed();
        }
    }

    // Routed through an AndroidAOP join point matching MatchActLifecycle
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Same lazy, double-checked construction as the click join points.
            if (onResume$$540967844d766fa182d3df1cf628ad8f$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$540967844d766fa182d3df1cf628ad8f$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_marketsetting_comment_CommentActivity$Invoke4a3d98d8db3c77b7feacc37fffd8d2d3",
                                CommentActivity.class, "onResume",
                                "onResume$$540967844d766fa182d3df1cf628ad8f$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new CommentActivity$Invoke4a3d98d8db3c77b7feacc37fffd8d2d3(), false);
                        onResume$$540967844d766fa182d3df1cf628ad8f$$AndroidAOPField = point;
                    }
                }
            }
            // Passes null args because onResume takes no parameters.
            onResume$$540967844d766fa182d3df1cf628ad8f$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void onResume$$540967844d766fa182d3df1cf628ad8f$$AndroidAOP() {
        // The join point ends here; super.onResume must still run, because Android requires it
        // during the Activity lifecycle.
        super.onResume();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown unchanged; the RuntimeException
        // return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
