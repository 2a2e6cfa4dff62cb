/*
 * Serializable record of one unprinted receipt, identified by expid, with equality and duplication
 * based on that id.
 */
package com.eltara.courier.mine.bean;

import java.io.Serializable;

/**
 * 单个 未打印 小票列表对象
 */
public class DidNotGenerateBillInfo implements Serializable {

    public String sender;

    public String receiver;

    /**
     * 快递单号
     */
    public String kuaidiNumber;

    /**
     * 快递公司编码
     */
    public String kuaidiComcode;

    public String weight;

    public String price;

    public String time;

    public String expid;

    public String recAddr; // 收件地址

    /**
     * 是否正在动画执行过程中
     */
    public boolean animDoing = false;

    /**
     * Equal when the expid strings match, whatever the other fields hold; objects of another type
     * are unequal.
     */
    @Override
    public boolean equals(Object other) {

        if (other == null) {
            return false;
        }

        if (other instanceof DidNotGenerateBillInfo) {
            return expid.equals(((DidNotGenerateBillInfo) other).expid);
        }

        return false;
    }

    /**
     * New instance sharing the same references for eight fields; recAddr stays null and animDoing
     * false in the copy.
     */
    public DidNotGenerateBillInfo copy() {
        DidNotGenerateBillInfo dup = new DidNotGenerateBillInfo();
        dup.sender = sender;
        dup.receiver = receiver;
        dup.kuaidiNumber = kuaidiNumber;
        dup.kuaidiComcode = kuaidiComcode;
        dup.weight = weight;
        dup.price = price;
        dup.time = time;
        dup.expid = expid;
        return dup;
    }

    /**
     * Stricter than equals: weight and price must also match, so a record whose price went from
     * "12" to "15" is equal but not the same.
     */
    public boolean isSame(DidNotGenerateBillInfo other) {
        return expid.equals(other.expid)
                && weight.equals(other.weight)
                && price.equals(other.price);
    }
}
