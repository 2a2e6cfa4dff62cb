/*
 * Base activity that shows a loading animation, and a retry panel on failure, until a subclass
 * reports the outcome of its own loadData. childCreateThing wires the state views and starts the
 * first load; a tap on the failure panel starts the load again. The subclass then calls loadSuc,
 * which swaps the state container for its success layout (optionally inside a pull-to-refresh
 * wrapper), or loadFail, which shows the retry panel. Once loadSuc has run, alreadyRemoveStatPart
 * makes showLoading, loadSuc and loadFail return early, and all three also return once the
 * lifecycle is DESTROYED.
 */
package com.eltara.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.courier.order_detail.widget.GifLoader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public abstract class ReLoadActivity extends TitleFragmentActivity{

    private FrameLayout mStateContainer;
    private GifLoader mLoading;
    private View mFailPart;
    /**
     * Cleared once the gif has been handed to Glide, so repeated loads reuse it instead of loading
     * it again.
     */
    private boolean NotLoadLoadingGif = true;
    /**
     * Set once the state container has been removed; from then on the state views are detached and
     * the state methods return early.
     */
    protected boolean alreadyRemoveStatPart = false;
    /**
     * Set in onStop and cleared in the next onResume, so resumeAfterStop runs only when returning
     * from a stopped state, not on the first start.
     */
    private boolean callResumeAfterStop;


    protected abstract int getSucLayout();

    @Override
    protected int getContentLayoutId() {
        return R.layout.content_reload;
    }

    @Override
    protected void childCreateThing() {
        mStateContainer = (FrameLayout) findViewById(R.id.content_fl);
        mLoading = (GifLoader) findViewById(R.id.content_reload_loading);

        mFailPart = findViewById(R.id.content_reload_fail_part);
        mFailPart.setOnClickListener(new View.OnClickListener() {
            @AopKeep
            @Override
            public void onClick(View v) {
                // A retry repeats the full start sequence: loading view, then loadData.
                startLoadData();
            }
        });

        startLoadData();

    }

    private void startLoadData() {
        // showLoading comes first so that a loadData which reports its result at once ends on the
        // matching state view instead of having it overwritten.
        showLoading();
        loadData();
    }

    protected abstract void loadData();


    protected void showLoading() {
        if (getLifecycle().getCurrentState()==Lifecycle.State.DESTROYED) {
            return;
        }

        if (alreadyRemoveStatPart) { //已经移除，isfinishing
            return;
        }

        // Hides the retry panel in case this is a retry after loadFail.
        mFailPart.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
        if (NotLoadLoadingGif) {
            NotLoadLoadingGif = false;
            //加载gif动画
            Glide.with(this).asGif().load(R.drawable.find_order_info_finding).diskCacheStrategy(DiskCacheStrategy.DATA).into(mLoading);
        }
    }

    /**
     * 仅限于手动调用
     */
    protected void loadSuc() {
        if (getLifecycle().getCurrentState()==Lifecycle.State.DESTROYED) {
            return;
        }
        if (alreadyRemoveStatPart) { //已经移除，isfinishing
            return;
        }

        mLoading.stopAnimThread();
        // The state container is removed only once; the flag set next blocks a second removal and
        // any later state change.
        mContent.removeView(mStateContainer);
        alreadyRemoveStatPart = true;

        View sucLayout = View.inflate(this, getSucLayout(), null);
        // With canRefresh true, the success layout fills a new SmartRefreshLayout that is added to
        // mContent; otherwise the layout is added directly, filling mContent.
        if(canRefresh()){
            initRefreshPart();
            mSmartRefreshLayout.addView(sucLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            mContent.addView(mSmartRefreshLayout);
        }else{
            mContent.addView(sucLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        LW.go(this, getReflectDoTime());
        // initSucLayout runs last, after the success layout is attached.
        initSucLayout();
    }



    /**
     * Stays null unless canRefresh returned true when loadSuc ran; doRefresh and doLoadMore use it
     * and are reached only through its listeners.
     */
    protected SmartRefreshLayout mSmartRefreshLayout;

    private void initRefreshPart(){
        mSmartRefreshLayout = new SmartRefreshLayout(this);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
            }
        });
        if(!canLoadMore()){
            mSmartRefreshLayout.setEnableLoadMore(false);
        }else{
            mSmartRefreshLayout.setEnableLoadMore(true);
            mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
            mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    doLoadMore();
                }
            });
        }
    }

    /**
     * Follows canRefresh by default, so turning on refresh also adds the load-more footer unless
     * this is overridden.
     */
    protected boolean  canLoadMore() {
        return canRefresh();
    }

    protected void doRefresh() {
        // The default only closes the header after a 2000 ms delay, without loading anything.
        mSmartRefreshLayout.finishRefresh(2000);
    }

    protected void doLoadMore(){
        mSmartRefreshLayout.finishLoadMore(2000);
    }

    protected boolean  canRefresh() {
        return false;
    }

    protected abstract void initSucLayout();

    protected void loadFail() {
        if (getLifecycle().getCurrentState()==Lifecycle.State.DESTROYED) {
            return;
        }
        if (alreadyRemoveStatPart) { //已经移除，isfinishing
            return;
        }
        // The retry panel replaces the loader; the container stays attached so a tap can retry.
        mLoading.setVisibility(View.GONE);
        mFailPart.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the animation only if loadSuc has not already stopped it and removed the
        // container.
        if (!alreadyRemoveStatPart) {
            mLoading.stopAnimThread();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(callResumeAfterStop){
            callResumeAfterStop = false;
            resumeAfterStop();
        }
    }

    protected void resumeAfterStop() {

    }

    @Override
    protected boolean autoCallGo() {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks the next onResume as a return from the stopped state.
        callResumeAfterStop = true;
    }
}
