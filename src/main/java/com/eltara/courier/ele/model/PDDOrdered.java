/*
 * Holds one network point's name, a rest count and raw address strings, and exposes them through
 * OrderedInfo.
 */
package com.eltara.courier.ele.model;

import java.util.ArrayList;
import java.util.List;

public class PDDOrdered implements OrderedInfo {
    private static final long serialVersionUID = 1L;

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
        // tbNet serves as the network name.
        return tbNet;
    }

    @Override
    public List<NetAddress> getNetAddresses() {
        // Builds a new list on every call, and a null addresses list gives an empty result. Each
        // raw string is kept as the upload format, while the display format drops every '#' and
        // '|', so "A#12|B" displays as "A12B".
        List<NetAddress> NetAddresses = new ArrayList<>();
        if (getAddresses() != null) {
            for (String address : getAddresses()) {
                String displayAddress = address.replace("#", "").replace("|", "");
                NetAddresses.add(new NetAddress(address, displayAddress));
            }
        }
        return NetAddresses;
    }
}
