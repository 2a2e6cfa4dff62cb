/*
 * Common view of a network point: its name and selectable addresses.
 */
package com.eltara.courier.ele.model;

import java.util.List;

public interface OrderedInfo {

    public String getNetName();

    public List<NetAddress> getNetAddresses();
}
