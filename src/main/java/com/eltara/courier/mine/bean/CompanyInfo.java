/*
 * Plain data holder for one logistics company: identity, display data, template ids and flags,
 * with field carrying a JSON string.
 */
package com.eltara.courier.mine.bean;

/**
 * 单个物流公司信息
 */
public class CompanyInfo {
    public String id;

    public String name;

    public String logoUrl;

    /**
     * json 格式的字符串
     */
    public String field;

    public boolean isCaiNiaoAccount;

    public boolean isTaoBaoAccount;

    public int printLogo;

    public boolean open;

    public int leftCount;

    public String tempId;

    public String appTempId;

    public String userTempId;

    public String value;
}
