/*
 * Plain data holder pairing a bank's id with its display name.
 */
package com.eltara.courier.mine.view.getcash;

public class BankInfo {
    public String id;
    public String name;
}
