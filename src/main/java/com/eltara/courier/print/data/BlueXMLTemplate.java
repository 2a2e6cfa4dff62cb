/*
 * Plain holder for one print template: its own id and name, the matching id and type in a
 * third-party system, and a name the customer chose.
 */
package com.eltara.courier.print.data;

public class BlueXMLTemplate {
    /**
     * 模板名称
     */
    public String name;
    /**
     * 模板id
     */
    public String id;
    /**
     * 模板对应第三方系统的id
     */
    public String thirdTempId;
    /**
     * 模板对应第三方系统的类型
     */
    public String thirdType;
    /**
     * 客户自定义的模板名称
     */
    public String customName;
}
