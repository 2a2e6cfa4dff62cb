/*
 * Data holder for one fan: order total, nickname, gender, avatar URL.
 */
package com.eltara.courier.mine.bean;

public class MyFansInfo {

    public int orderTotal;

    public String nickName;

    public int gender;

    /**
     * 头像 url
     */
    public String avatarurl;
}
