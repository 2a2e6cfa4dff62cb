package com.eltara.courier.print.task;

/**
 * Position of a task within a job: index out of total, plus an optional subIndex out of subTotal
 * for split parts.
 */
public class TaskIndex {

    /**
     * 总体数量
     */
    public int total;

    /**
     * 总体编号
     */
    public int index;

    /**
     * 小任务总体数量
     */
    public int subTotal = 0;

    /**
     * 小任务总体编号
     */
    public int subIndex = -1;

    public boolean isLast() {
        // With the two-argument constructor, the defaults of 0 and -1 make the sub check pass. For
        // example, total 3 and index 2 gives true; adding subTotal 2 and subIndex 0 gives false.
        return index == total - 1 && subIndex == subTotal - 1;
    }

    public boolean isMulti() {
        return total > 1;
    }

    public TaskIndex(int total, int index) {
        this.total = total;
        this.index = index;
    }

    public TaskIndex(int total, int index, int subTotal, int subIndex) {
        this.total = total;
        this.index = index;
        this.subTotal = subTotal;
        this.subIndex = subIndex;
    }
}
