/*
 * Plain record for one fuzzy-search hit, with its type, subtype, ids, change time, match count,
 * text and parsed object, plus string forms for logging.
 */
package com.kd100.imlib.search;

/**
 * Search 返回的结果
 */
public class NIMIndexRecord {

    /**
     * A single set bit: 1<<16 = 65536.
     */
    public static final long TYPE_MSG = 1<<16;

    /**
     * 表示模糊搜索查询的结果类型，如：{@link #TYPE_MSG}
     */
    public long type;

    /**
     * 表示模糊搜索查询的子结果类型，具体要看上面的type
     */
    public long subtype;

    /**
     * 与type对应的数据 id
     */
    public long dataid;

    /**
     * 与type对应的 id
     */
    public String id;

    /**
     * 数据变更时间
     */
    public long time;

    /**
     * 匹配数量
     */
    public int count;

    /**
     * 文本
     */
    public String content;

    /**
     * 解析后的可读对象
     */
    public Object doc;

    @Override
    public String toString() {
        return toBriefString() + " content " + content;
    }

    /**
     * Covers every field except content and doc; toString appends content after this.
     */
    public String toBriefString() {
        return "type " + type + " subtype " + subtype + " dataid " + dataid + " id " + id + " time " + time + " count " + count;
    }
}
