/*
 * Holds an outlet name and its list of address strings, and presents them through the OrderedInfo
 * interface: getNetName returns tbNet, and getNetAddresses turns each address into a NetAddress.
 */
package com.eltara.courier.ele.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A Cainiao / Taobao e-waybill outlet of the "cainiaoordered" query (net "cainiao" or "taobao"):
 * the outlet name and its shipping addresses, read like the PDD answer of the same query family.
 */
public class CaiNiaoOrdered implements OrderedInfo {

    private String tbNet;
    private int rest;
    private List<String> addresses;

    public String getTbNet() {
        return tbNet;
    }

    public void setTbNet(String tbNet) {
        this.tbNet = tbNet;
    }

    public int getRest() {
        return rest;
    }

    public void setRest(int rest) {
        this.rest = rest;
    }

    public List<String> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<String> addresses) {
        this.addresses = addresses;
    }

    @Override
    public String getNetName() {
        return tbNet;
    }

    @Override
    public List<NetAddress> getNetAddresses() {
        // Always returns a new list, which is empty when addresses is null; null entries are
        // skipped.
        List<NetAddress> netAddresses = new ArrayList<>();
        if (addresses != null) {
            for (String address : addresses) {
                if (address != null) {
                    // The first argument keeps the raw string and the second removes every # and
                    // |, so "A#B|C" becomes "ABC".
                    netAddresses.add(new NetAddress(address, address.replace("#", "").replace("|", "")));
                }
            }
        }
        return netAddresses;
    }
}
