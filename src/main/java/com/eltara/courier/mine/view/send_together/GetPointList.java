/*
 * Shows GetPointInfo entries as a vertical column of GetPointView rows, keeping the datas list and
 * the child views in the same order. Each entry's position is its index plus one, and it also
 * serves as the lookup key when its row is removed. After a removal every row is renumbered and
 * given a 1dp top margin unless it is first.
 */
package com.eltara.courier.mine.view.send_together;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.eltara.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class GetPointList extends LinearLayout {

    private final List<GetPointInfo> datas = new ArrayList<>();
    private OnGetPointClickListener onGetPointClickListener;

    public GetPointList(Context context) {
        this(context, null);
    }

    public GetPointList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addPoint(GetPointInfo info) {
        // The position is taken before adding, so an empty list gives 1. That first row is added
        // with the default vertical LinearLayout params (full width, wrapped height) and no
        // margin.
        info.position = datas.size() + 1;
        datas.add(info);
        GetPointView getPointView = new GetPointView(getContext());
        getPointView.setPosition(info.position);
        getPointView.setTime(info.time);
        getPointView.setAddress(info.signName);
        getPointView.adjustAddressPosition();
        getPointView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGetPointClickListener != null) {
                    onGetPointClickListener.getPointClick(info);
                }
            }
        });
        if (info.position != 1) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = ToolUtil.dp2px(1);
            addView(getPointView, params);
        } else {
            addView(getPointView);
        }
    }

    public void setOnGetPointClickListener(OnGetPointClickListener onGetPointClickListener) {
        this.onGetPointClickListener = onGetPointClickListener;
    }

    public int getSize() {
        return datas.size();
    }

    public void removeGetPoint(GetPointInfo info) {
        // Removal from datas matches by equals, which GetPointInfo doesn't override, so the same
        // instance given to addPoint must be passed. Its position must still be current.
        datas.remove(info);
        removeViewAt(info.position - 1);
        reSetPositionAndTopMargin();
    }

    /**
     * Example: rows sit at positions 1, 2 and 3. Removing position 2 drops child index 1, then the
     * remaining rows become 1 and 2, with top margins of 0 and 1dp.
     */
    private void reSetPositionAndTopMargin() {
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof GetPointView) {
                GetPointInfo info = datas.get(i);
                info.position = i + 1;
                ((GetPointView) childAt).setPosition(info.position);
                LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();
                if (i == 0) {
                    layoutParams.topMargin = 0;
                } else {
                    layoutParams.topMargin = ToolUtil.dp2px(1);
                }
                childAt.setLayoutParams(layoutParams);
            }
        }
    }

    public int getPointCount() {
        return datas.size();
    }

    public void clearData() {
        datas.clear();
        removeAllViews();
    }

    /**
     * addPoint renumbers each item from 1, overwriting any position it carried.
     */
    public void setDatas(List<GetPointInfo> pointList) {
        clearData();
        for (int i = 0; i < pointList.size(); i++) {
            addPoint(pointList.get(i));
        }
    }

    /**
     * Returns the internal list itself, so changes made to it bypass the views.
     */
    public List<GetPointInfo> getDatas() {
        return datas;
    }

    public interface OnGetPointClickListener {
        void getPointClick(GetPointInfo info);
    }
}
