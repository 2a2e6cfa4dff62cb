/*
 * Plain holder for one express market entry, with only an id and a name.
 */
package com.eltara.bean;

public class KuaidiMarketInfo {//快递超市
    public String id;
    public String name;
}
