/*
 * Plain holder with public, mutable String fields and no methods; every field may be null.
 */
package com.eltara.bean;

/** A cloud printer of the account: its id, display name, device type, and the siid / upsign keys used to print on it. */
public class PrinterMachineInfo {
    public String id;
    public String name;
    public String type;
    public String siid;
    public String upsign;
}
