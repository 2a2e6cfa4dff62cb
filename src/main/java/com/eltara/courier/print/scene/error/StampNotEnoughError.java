/*
 * Checked exception whose total and remaining counts are public mutable fields; it sets no
 * message.
 */
package com.eltara.courier.print.scene.error;

public class StampNotEnoughError extends Exception {
    public int total;// 总张数
    public int remainCount; // 剩余张数

    public StampNotEnoughError(int total, int remainCount) {
        this.total = total;
        this.remainCount = remainCount;
    }
}
