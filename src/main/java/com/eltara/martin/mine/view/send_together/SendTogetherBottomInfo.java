/*
 * Holds one tab's order list, the scroll position to restore when the tab is shown again, and
 * whether a load has ever succeeded or come back empty.
 */
package com.eltara.martin.mine.view.send_together;

import com.eltara.bean.ListItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼单的底部信息
 */
public class SendTogetherBottomInfo {
    private List<ListItemInfo> orders = new ArrayList<>();                //列表信息
    private int firstPosition;                  //记住的位置
    /**
     * Pixel offset of the first visible row, used with firstPosition.
     */
    private int top;

    private boolean alreadyGetData;             //是否已经获取了数据

    public void clear() {
        orders.clear();
    }

    public void addAll(List<ListItemInfo> ordersAdd) {
        orders.addAll(ordersAdd);
    }

    public int getSize() {
        return orders.size();
    }

    /**
     * Returns the live list rather than a copy; the page hands it to the shared adapter, so clear
     * and addAll show up directly in the list.
     */
    public List<ListItemInfo> getData() {
        return orders;
    }

    public void saveData(int firstPosition, int top) {
        this.firstPosition = firstPosition;
        this.top = top;
    }

    public int getFirstPosition() {
        return firstPosition;
    }

    public int getTop() {
        return top;
    }

    public boolean alreadyGetData() {
        return alreadyGetData;
    }

    public void setAlreadyGetData() {
        this.alreadyGetData = true;
    }
}
