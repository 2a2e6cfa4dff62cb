package com.eltara.courier.market;

/**
 * Holder for one market comment. Fields are public and unvalidated, so unset ones stay null or
 * zero.
 */
public class MarketCommentBean {
    public String id;
    public String avatarurl;
    public String name;
    public String content;
    public String created;
    public int level;
}
