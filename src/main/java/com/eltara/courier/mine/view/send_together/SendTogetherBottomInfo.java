/*
 * Holds one tab's state: its order list, whether a fetch has completed for it, and the scroll
 * position saved when the user left it. getData hands out the same list object that clear and
 * addAll change, so an adapter holding it sees changes after a notify.
 */
package com.eltara.courier.mine.view.send_together;

import com.eltara.bean.ListItemInfo;

import java.util.ArrayList;
import java.util.List;

public class SendTogetherBottomInfo {

    /**
     * Only ever moves from false to true.
     */
    private boolean alreadyGetData = false;
    private int firstPosition;
    private int top;
    private final List<ListItemInfo> orders = new ArrayList<>();

    public void clear() {
        orders.clear();
    }

    public void addAll(List<ListItemInfo> nextData) {
        this.orders.addAll(nextData);
    }

    public int getSize() {
        return this.orders.size();
    }

    public List<ListItemInfo> getData() {
        return this.orders;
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
        return this.alreadyGetData;
    }

    public void setAlreadyGetData() {
        this.alreadyGetData = true;
    }

}
