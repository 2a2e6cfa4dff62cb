/*
 * Serializable holder for a chosen company's comcode, logo URL and name.
 */
package com.eltara.courier.mine.bean;

import java.io.Serializable;

public class ChooseCompanyInfo implements Serializable {
    //  大厅内使用的公司 id
    public String comcode;
    public String logoUrl;
    public String name;
}
