/*
 * Vertical list of GetPointView rows mirroring the datas list, so that child view i always belongs
 * to datas.get(i), whose position is i + 1. Adding appends a record and a view at the same index.
 * Removing drops both and renumbers the rest. Each row's click reports its own record to the
 * listener.
 */
package com.eltara.martin.mine.view.send_together;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.eltara.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class GetPointList extends LinearLayout {

    public GetPointList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public GetPointList(Context context) {
        this(context, null);
    }

    /**
     * The listener is read at click time, so one set after rows were added still receives their
     * clicks.
     */
    private OnGetPointClickListener onGetPointClickListener;
    private List<GetPointInfo> datas = new ArrayList<>();

    public void addPoint(GetPointInfo info) {
        // The position comes from the size before the add, so the first point gets 1, the second
        // 2, and so on.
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
        // Every row except the first gets a 1dp gap above it. The first row keeps default layout
        // params with no margin.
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

    /**
     * The view index is found from info.position, so the record must still hold the number this
     * list gave it. For example, removing position 2 of 3 drops child 1, and the old third row is
     * then renumbered to 2.
     */
    public void removeGetPoint(GetPointInfo info) {
        datas.remove(info);
        removeViewAt(info.position - 1);
        reSetPositionAndTopMargin();
    }

    /**
     * The loop pairs each child with datas by index and rewrites both the label and the margin. It
     * therefore relies on the two lists having the same order and length.
     */
    private void reSetPositionAndTopMargin() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof GetPointView) {
                GetPointInfo info = datas.get(i);
                info.position = i + 1;
                ((GetPointView) child).setPosition(info.position);
                LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                // A row that moves to the top loses its gap, and every other row gets the 1dp gap
                // back.
                if (i == 0) {
                    layoutParams.topMargin = 0;
                } else {
                    layoutParams.topMargin = ToolUtil.dp2px(1);
                }
                child.setLayoutParams(layoutParams);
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

    public interface OnGetPointClickListener {
        void getPointClick(GetPointInfo info);
    }

    /**
     * The list is cleared first so the positions restart at 1 for the new records.
     */
    public void setDatas(List<GetPointInfo> infos) {
        clearData();
        for (int i = 0; i < infos.size(); i++) {
            addPoint(infos.get(i));
        }
    }

    /**
     * The live list is returned, so any change made through it is not reflected in the views.
     */
    public List<GetPointInfo> getDatas() {
        return datas;
    }
}
