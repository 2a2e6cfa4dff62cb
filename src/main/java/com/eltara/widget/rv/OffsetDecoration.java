/*
 * Gives every RecyclerView item a bottom gap of the given number of dp, converted to pixels with
 * the screen density. No other side gets space.
 */
package com.eltara.widget.rv;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class OffsetDecoration extends RecyclerView.ItemDecoration {

    private int offset;

    public OffsetDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //设置底部间距
        outRect.set(0, 0, 0, dp2px(view.getContext(), offset));

    }

    /**
     * Example: offset 10 at density 3 gives 30.5, which casts to 30 px. The conversion runs on
     * every getItemOffsets call.
     */
    private int dp2px(Context context, int dpValue) {
        // 获取屏幕密度
        float scale = getResources(context).getDisplayMetrics().density;
        // 加0.5是为了四舍五入
        return (int) (dpValue * scale + 0.5f);
    }

    private Resources getResources(Context context) {
        // With no context, the system resources' density is used.
        if (context == null) {
            return Resources.getSystem();
        }
        return context.getResources();
    }
}
