/*
 * Holds the values for creating one coupon as plain strings, each with a getter and setter and no
 * checks. Numbers, times and flags therefore arrive already formatted by the caller, and any field
 * never set stays null. Only the default constructor exists, so the object is filled through
 * setters, and nothing here reads, validates or combines its fields.
 */
package com.eltara.courier.newcourier.data.remote.entity.request.base;

import java.io.Serializable;

/**
 * The new coupon sent to the server (serialized field by field): its type, texts, amounts in
 * cents, discount in tenths, counts and limits, validity and the SMS check code.
 */
public class CreateCouponRequest implements Serializable {

    /**
     * Java serialization compares this fixed UID, so a stream written before a field was added
     * still reads back, with that field null. Changing a field's type breaks that.
     */
    private static final long serialVersionUID = 1L;

    /**
     * cardType and dateType are camelCase while most fields use underscores, and fixed_end_Time
     * mixes both. The accessors copy each spelling exactly, so renaming a field means renaming its
     * getter and setter too.
     */
    private String cardType;
    private String title;
    private String description;
    /**
     * top_limit, discount, least_cost and quantity are strings rather than numbers, so empty or
     * non-numeric text is stored exactly as given.
     */
    private String top_limit;
    private String discount;
    private String least_cost;
    private String quantity;
    /**
     * begin_time and end_time, like fixed_end_Time, are kept as text in whatever format the caller
     * writes.
     */
    private String begin_time;
    private String end_time;
    private String user_type;
    private String get_limit;
    private String use_limit;
    private String dateType;
    private String fixed_end_Time;
    private String use_all_com;
    private String use_channel;
    private String payway;
    /**
     * checkcode is stored like every other field, and nothing here ties it to the other values.
     */
    private String checkcode;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTop_limit() {
        return top_limit;
    }

    public void setTop_limit(String top_limit) {
        this.top_limit = top_limit;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getLeast_cost() {
        return least_cost;
    }

    public void setLeast_cost(String least_cost) {
        this.least_cost = least_cost;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getGet_limit() {
        return get_limit;
    }

    public void setGet_limit(String get_limit) {
        this.get_limit = get_limit;
    }

    public String getUse_limit() {
        return use_limit;
    }

    public void setUse_limit(String use_limit) {
        this.use_limit = use_limit;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getFixed_end_Time() {
        return fixed_end_Time;
    }

    public void setFixed_end_Time(String fixed_end_Time) {
        this.fixed_end_Time = fixed_end_Time;
    }

    public String getUse_all_com() {
        return use_all_com;
    }

    public void setUse_all_com(String use_all_com) {
        this.use_all_com = use_all_com;
    }

    public String getUse_channel() {
        return use_channel;
    }

    public void setUse_channel(String use_channel) {
        this.use_channel = use_channel;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getCheckcode() {
        return checkcode;
    }

    public void setCheckcode(String checkcode) {
        this.checkcode = checkcode;
    }
}
