/*
 * Abstract page that puts two subclass-supplied layouts into a shared scrolling layout: one goes
 * into a middle section, the other into a header that is shown only once the scroll reaches that
 * section's top. Subclasses give both layout ids and finish setup in childCreateThingSecondCall,
 * which runs after both views are inserted.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders;

import android.view.View;
import android.widget.FrameLayout;

import com.eltara.annotation.LW;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.martin.order_detail.widget.MyScrollView;

public abstract class OpenPDOConditionPage extends TitleFragmentActivity {
    private MyScrollView mScrollView;
    private FrameLayout mDiffPart;
    private FrameLayout mHeadPart;

    @Override
    protected String getTitleText() {
        return "平台推单";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_open_pdo_condition;
    }

    @Override
    protected void childCreateThing() {
        mScrollView = (MyScrollView) findViewById(R.id.page_open_pdo_condition_scrollview);
        mDiffPart = (FrameLayout) findViewById(R.id.page_open_pdo_condition_different_part);
        mDiffPart.addView(View.inflate(this, getDifferentPartLayoutId(), null));
        mHeadPart = (FrameLayout) findViewById(R.id.page_open_pdo_condition_head_part);
        mHeadPart.addView(View.inflate(this, getHeadPartLayoutId(), null));

        mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll() {
                // Read on each scroll so the comparison uses the section's current position; for
                // example, with top 400, scrollY 450 shows the header and scrollY 399 hides it.
                int topTo = mDiffPart.getTop();

                int scrollY = mScrollView.getScrollY();

                if (scrollY >= topTo) {
                    mHeadPart.setVisibility(View.VISIBLE);
                } else {
                    mHeadPart.setVisibility(View.GONE);
                }
            }
        });

        LW.go(this);

        // Called last so subclass setup can rely on both inflated parts already being attached.
        childCreateThingSecondCall();
    }

    protected abstract void childCreateThingSecondCall();

    protected abstract int getDifferentPartLayoutId();

    protected abstract int getHeadPartLayoutId();

    @Override
    protected boolean autoCallGo() {
        return false;
    }
}
