/*
 * A lazily refreshed fragment whose view setup does nothing and whose tab title is the fixed text
 * 今日收件.
 */
package com.eltara.courier.trend;

import androidx.annotation.NonNull;
import android.view.View;

import com.eltara.base.BaseRefreshLazyFragment;

public class TrendFragment extends BaseRefreshLazyFragment {



    @Override
    protected void initViewAndData(View rootView) {

    }

    @NonNull
    @Override
    public String getTitle() {
        return "今日收件";
    }





}
