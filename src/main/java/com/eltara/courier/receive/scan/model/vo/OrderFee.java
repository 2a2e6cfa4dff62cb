/*
 * Holds an order's fees as strings, and equality takes in all six, freight, insured-value fee,
 * visit fee, collection fee, other fee and total. Two fees are equal only when every field
 * matches, with null equal only to null. The hash combines the same fields in the same order, so
 * equal objects always give equal hashes.
 */
package com.eltara.courier.receive.scan.model.vo;

/**
 * The amounts are kept as text, so equality compares strings: "5" and "5.0" count as different
 * fees.
 */
public class OrderFee {
    /**
     * 运费
     */
    private String freight;
    /**
     * 保价费
     */
    private String valinsPay;
    /**
     * 上门费
     */
    private String visitFee;
    /**
     * 揽件费
     */
    private String transFee;
    /**
     * 其他费用
     */
    private String otherFee;
    /**
     * 费用总价
     */
    private String price;

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getValinsPay() {
        return valinsPay;
    }

    public void setValinsPay(String valinsPay) {
        this.valinsPay = valinsPay;
    }

    public String getVisitFee() {
        return visitFee;
    }

    public void setVisitFee(String visitFee) {
        this.visitFee = visitFee;
    }

    public String getTransFee() {
        return transFee;
    }

    public void setTransFee(String transFee) {
        this.transFee = transFee;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        OrderFee orderFee = (OrderFee) object;

        // Null-safe field comparison: a null field matches only a null field, otherwise
        // String.equals decides. Any mismatch returns at once.
        if (freight != null ? !freight.equals(orderFee.freight) : orderFee.freight != null)
            return false;
        if (valinsPay != null ? !valinsPay.equals(orderFee.valinsPay) : orderFee.valinsPay != null)
            return false;
        if (visitFee != null ? !visitFee.equals(orderFee.visitFee) : orderFee.visitFee != null)
            return false;
        if (transFee != null ? !transFee.equals(orderFee.transFee) : orderFee.transFee != null)
            return false;
        if (otherFee != null ? !otherFee.equals(orderFee.otherFee) : orderFee.otherFee != null)
            return false;
        // Price is compared last, and its result is returned directly.
        return price != null ? price.equals(orderFee.price) : orderFee.price == null;
    }

    @Override
    public int hashCode() {
        // A null field adds 0, so an object with all fields null hashes to 0.
        int result = freight != null ? freight.hashCode() : 0;
        result = 31 * result + (valinsPay != null ? valinsPay.hashCode() : 0);
        result = 31 * result + (visitFee != null ? visitFee.hashCode() : 0);
        result = 31 * result + (transFee != null ? transFee.hashCode() : 0);
        result = 31 * result + (otherFee != null ? otherFee.hashCode() : 0);
        // Each step multiplies by 31 and wraps on int overflow. With only freight set to "a" (hash
        // 97), the total is 97 times 31 to the fifth, 2777027647, which wraps to -1517939649.
        result = 31 * result + (price != null ? price.hashCode() : 0);
        return result;
    }
}
