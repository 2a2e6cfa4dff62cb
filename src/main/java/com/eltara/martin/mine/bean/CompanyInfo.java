/*
 * Plain data holder for one company entry, with several template identifiers, a remaining template
 * count, a print-logo value, an open flag and two account-type flags.
 */
package com.eltara.martin.mine.bean;

public class CompanyInfo {
    public String id;
    public String name;
    public String value;
    public String logoUrl;
    public String tempId;// 子账号的模板ID，去电子面单中获取
    public int leftCount;// 子账号模板剩余份数，去电子面单中获取
    public String userTempId;// 编辑资料中获取到的id
    public String appTempId;// 子账号/主账号都请使用该标识
    public int printLogo;

    /**
     * 模板名称(使用模板审核中的数据)； template,审核通过的才展示，未通过则不展示
     */
    public String field;
    public boolean open;

    public boolean isCaiNiaoAccount;
    public boolean isTaoBaoAccount;
}
