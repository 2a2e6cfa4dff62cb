/*
 * Holds a handful of int counters and a status code returned together, each exposed by a plain
 * getter and setter with no checks, so every value reads 0 until set.
 */
package com.eltara.courier.newcourier.data.remote.entity.resulte;

public class RetrofitEntity {

    private int monthfreeleft;
    private int normalleft;
    private int status;
    private int willsendleft;

    /**
     * avgcount is declared apart from the others but is stored and accessed the same way.
     */
    private int avgcount;

    public int getAvgcount() {
        return avgcount;
    }

    public void setAvgcount(int avgcount) {
        this.avgcount = avgcount;
    }

    public int getMonthfreeleft() {
        return monthfreeleft;
    }

    public void setMonthfreeleft(int monthfreeleft) {
        this.monthfreeleft = monthfreeleft;
    }

    public int getNormalleft() {
        return normalleft;
    }

    public void setNormalleft(int normalleft) {
        this.normalleft = normalleft;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWillsendleft() {
        return willsendleft;
    }

    public void setWillsendleft(int willsendleft) {
        this.willsendleft = willsendleft;
    }
}
