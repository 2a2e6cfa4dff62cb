/*
 * Read-only result of the overtime query. Gson fills total and the data list by reflection, since
 * the class has no setters. Each DataBean carries the expid, kuaidiCom and sender name, mobile and
 * address of one waiting order.
 */
package com.eltara.bean;

import java.util.List;

/**
 * Orders waiting too long to be picked up (m=findovertimeexp), parsed with Gson: the total and one
 * entry per order for the overtime dialog.
 */
public class OverTimeOrder {

    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    /**
     * This is null when the reply has no data key, so callers must check it before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String expid;
        private String kuaidiCom;
        private String sendName;
        private String sendmobile;
        private String sendaddr;

        public String getExpid() {
            return expid;
        }

        public String getKuaidiCom() {
            return kuaidiCom;
        }

        public String getSendName() {
            return sendName;
        }

        public String getSendmobile() {
            return sendmobile;
        }

        public String getSendaddr() {
            return sendaddr;
        }
    }
}
